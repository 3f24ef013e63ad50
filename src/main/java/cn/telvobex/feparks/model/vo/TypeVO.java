/*
 * Carries a news category's type code and display name between screens as a Parcelable. Both
 * strings are written and read in the same order, type first.
 */
package cn.telvobex.feparks.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

/** A news category: its type code and display name. */
public class TypeVO implements Parcelable {

    private String type;
    private String name;

    public TypeVO() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected TypeVO(Parcel in) {
        // Swapping these two reads would silently exchange type and name, since both are strings
        // and nothing checks which is which.
        type = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
    }

    /**
     * Android finds this creator by name when unparcelling, so it must stay public, static and
     * called CREATOR.
     */
    public static final Creator<TypeVO> CREATOR = new Creator<TypeVO>() {
        @Override
        public TypeVO createFromParcel(Parcel source) {
            return new TypeVO(source);
        }

        @Override
        public TypeVO[] newArray(int size) {
            return new TypeVO[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
