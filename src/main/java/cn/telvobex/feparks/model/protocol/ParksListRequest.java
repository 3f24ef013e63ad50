/*
 * Request for a list of parks around a coordinate, tagged with the namespace ParksListRequest. The
 * constructor presets platformCode from ApiConfig, and its setter can override it.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.ApiConfig;
import cn.telvobex.support.http.base.Request;

public class ParksListRequest extends Request {

    /**
     * These values are meant for requestType, but setRequestType accepts any string and checks it
     * against none of them.
     */
    public static final String ALL_PARK = "0";
    public static final String NEARBY_PARK = "1";
    public static final String ALL__NEARBY_PARK = "2";

    /**
     * Doubles default to 0.0, so coordinates left unset read as 0,0.
     */
    private double lat;
    private double lng;
    private String platformCode;
    private String requestType;

    public ParksListRequest() {
        super.setNamespace("ParksListRequest");
        platformCode = ApiConfig.PLATFORM_CODE;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}
