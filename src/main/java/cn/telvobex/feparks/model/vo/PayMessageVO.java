/*
 * Carries a paid bill between screens as a Parcelable. Four strings are written first and the
 * optional PayRewardVO last, and the Parcel constructor reads them back in that order. The reward
 * has only a getter here.
 */
package cn.telvobex.feparks.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

/** A paid bill as shown on the bill screen; rewardVO is null when the payment earned no reward. */
public class PayMessageVO implements Parcelable {

    /**
     * actual_fee is kept as text exactly as received; nothing here parses or formats it.
     */
    private String actual_fee;
    private String order_id;
    private String mch_name;
    private String detail;
    private PayRewardVO rewardVO;

    public PayMessageVO() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected PayMessageVO(Parcel in) {
        actual_fee = in.readString();
        order_id = in.readString();
        mch_name = in.readString();
        detail = in.readString();
        // PayRewardVO's class loader rebuilds the nested reward; a null written by writeParcelable
        // reads back as null, which keeps the no-reward case intact.
        rewardVO = in.readParcelable(PayRewardVO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the Parcel constructor; moving one line without the other puts
        // values into the wrong fields.
        dest.writeString(actual_fee);
        dest.writeString(order_id);
        dest.writeString(mch_name);
        dest.writeString(detail);
        dest.writeParcelable(rewardVO, flags);
    }

    /**
     * Android finds this creator by its name when unparcelling, so it must stay public, static and
     * called CREATOR.
     */
    public static final Creator<PayMessageVO> CREATOR = new Creator<PayMessageVO>() {
        @Override
        public PayMessageVO createFromParcel(Parcel source) {
            return new PayMessageVO(source);
        }

        @Override
        public PayMessageVO[] newArray(int size) {
            return new PayMessageVO[size];
        }
    };

    public String getActual_fee() {
        return actual_fee;
    }

    public void setActual_fee(String actual_fee) {
        this.actual_fee = actual_fee;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getMch_name() {
        return mch_name;
    }

    public void setMch_name(String mch_name) {
        this.mch_name = mch_name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public PayRewardVO getRewardVO() {
        return rewardVO;
    }
}
