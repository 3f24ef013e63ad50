/*
 * Holds an order's fee, id, merchant name, detail, business info, body and type as a Response, and
 * is Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must walk the same seven fields in the same order. That order starts with order_id,
 * not with actual_fee as the field declarations do.
 */
package cn.telvobex.feparks.model.protocol.pay;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvobex.support.http.base.Response;

public class YftOrderResponse extends Response implements Parcelable {
    private String actual_fee;
    private String order_id;
    private String mch_name;
    private String detail;
    private String bizInfo;
    private String body;
    private int type;

    public YftOrderResponse() {
    }

    /**
     * Reads back in writeToParcel's order. Swapping two readString calls would fail silently, for
     * example putting the fee into order_id, because both are strings.
     */
    protected YftOrderResponse(Parcel in) {
        this.order_id = in.readString();
        this.actual_fee = in.readString();
        this.mch_name = in.readString();
        this.detail = in.readString();
        this.bizInfo = in.readString();
        this.body = in.readString();
        this.type = in.readInt();
    }

    public String getActual_fee() {
        return actual_fee;
    }

    public String getBizInfo() {
        return bizInfo;
    }

    public String getBody() {
        return body;
    }

    public String getDetail() {
        return detail;
    }

    public String getMch_name() {
        return mch_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getType() {
        return type;
    }

    public void setActual_fee(String actual_fee) {
        this.actual_fee = actual_fee;
    }

    public void setBizInfo(String bizInfo) {
        this.bizInfo = bizInfo;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setMch_name(String mch_name) {
        this.mch_name = mch_name;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override

    public int describeContents() {
        return 0;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.actual_fee);
        dest.writeString(this.mch_name);
        dest.writeString(this.detail);
        dest.writeString(this.bizInfo);
        dest.writeString(this.body);
        // Only these seven fields are written, so any state held by the Response base class does
        // not survive a round trip through a Parcel.
        dest.writeInt(this.type);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<YftOrderResponse> CREATOR = new Parcelable.Creator<YftOrderResponse>() {
        @Override
        public YftOrderResponse createFromParcel(Parcel source) {
            return new YftOrderResponse(source);
        }

        @Override
        public YftOrderResponse[] newArray(int size) {
            return new YftOrderResponse[size];
        }
    };
}
