/*
 * Holds a person's real name, job, phone, description and company name plus an isSelected flag. It
 * implements Parcelable so these objects can be passed between Android components. The parcel
 * carries the five strings and then the flag as one byte, and the protected constructor reads them
 * back in that same order.
 */
package cn.telvobex.feparks.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityJoinerVO implements Parcelable {
    private String realName;
    private String job;
    private String phone;
    private String descr;
    private String cpyName;
    /**
     * The selection state travels in the parcel too, so a rebuilt object keeps whether it was
     * selected.
     */
    private boolean isSelected;

    public ActivityJoinerVO() {
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getCpyName() {
        return cpyName;
    }

    public void setCpyName(String cpyName) {
        this.cpyName = cpyName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * This and setIsSelected both write the same field, so either name has the same effect.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realName);
        dest.writeString(this.job);
        dest.writeString(this.phone);
        dest.writeString(this.descr);
        dest.writeString(this.cpyName);
        // Stored as one byte, 1 for true and 0 for false; the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected ActivityJoinerVO(Parcel in) {
        this.realName = in.readString();
        this.job = in.readString();
        this.phone = in.readString();
        this.descr = in.readString();
        this.cpyName = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ActivityJoinerVO> CREATOR = new Parcelable.Creator<ActivityJoinerVO>() {
        @Override
        public ActivityJoinerVO createFromParcel(Parcel source) {
            return new ActivityJoinerVO(source);
        }

        @Override
        public ActivityJoinerVO[] newArray(int size) {
            return new ActivityJoinerVO[size];
        }
    };
}
