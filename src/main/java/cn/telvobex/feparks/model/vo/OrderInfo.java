/*
 * Holds a payment order's id, fee, merchant name, detail, body and an int type, and is Parcelable
 * so it can be passed between Android components. isApproved treats any non-empty order id as
 * approved.
 */
package cn.telvobex.feparks.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvobex.support.utils.StringUtils;

public class OrderInfo implements Parcelable {

    private String order_id;
    /**
     * The fee is kept as a String, so this class does no numeric parsing or rounding.
     */
    private String actual_fee;
    private String mch_name;
    private String detail;
    private String body;
    private int type;

    /**
     * Pay-type codes are kept as Strings while the type field is an int, so any comparison needs a
     * conversion. They are public, static and not final, so any class can reassign them.
     */
    public static String PAY_TYPE_QNQ = "1";
    public static String PAY_TYPE_JF = "3";

    public OrderInfo() {
    }

    /**
     * Depends only on order_id: a null or empty id gives false through StringUtils.isNotEmpty, and
     * no other field is checked.
     */
    public boolean isApproved() {
        return StringUtils.isNotEmpty(order_id);
    }

    /**
     * Reads five strings and then one int, the same order writeToParcel writes them; changing one
     * side alone misaligns the values.
     */
    protected OrderInfo(Parcel in) {
        order_id = in.readString();
        actual_fee = in.readString();
        mch_name = in.readString();
        detail = in.readString();
        body = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeString(actual_fee);
        dest.writeString(mch_name);
        dest.writeString(detail);
        dest.writeString(body);
        dest.writeInt(type);
    }

    public String getActual_fee() {
        return actual_fee;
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

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
