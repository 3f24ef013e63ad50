/*
 * Carries a payment reward between screens as a Parcelable. method and resource_id say where a tap
 * leads, total_fee is the amount, and title and background_picture dress the card. The fields are
 * read-only, and writeToParcel and the Parcel constructor keep the same order.
 */
package cn.telvobex.feparks.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reward earned by a payment; total_fee is in cents, method and resource_id say where a tap
 * leads.
 */
public class PayRewardVO implements Parcelable {

    private String method;
    private String resource_id;
    /**
     * An int in cents, so 150 is 1.50 and 5 is 0.05.
     */
    private int total_fee;
    private String title;
    private String background_picture;

    public PayRewardVO() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected PayRewardVO(Parcel in) {
        method = in.readString();
        resource_id = in.readString();
        // readInt must pair with writeInt; reading this slot as a string would shift every later
        // field.
        total_fee = in.readInt();
        title = in.readString();
        background_picture = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // method is a source type in ModuleRouter's sense, so route(context, method, resource_id)
        // opens the target.
        dest.writeString(method);
        dest.writeString(resource_id);
        dest.writeInt(total_fee);
        dest.writeString(title);
        dest.writeString(background_picture);
    }

    public static final Creator<PayRewardVO> CREATOR = new Creator<PayRewardVO>() {
        @Override
        public PayRewardVO createFromParcel(Parcel source) {
            return new PayRewardVO(source);
        }

        @Override
        public PayRewardVO[] newArray(int size) {
            return new PayRewardVO[size];
        }
    };

    public String getMethod() {
        return method;
    }

    public String getResource_id() {
        return resource_id;
    }

    public int getTotal_fee() {
        return total_fee;
    }

    public String getTitle() {
        return title;
    }

    public String getBackground_picture() {
        return background_picture;
    }
}
