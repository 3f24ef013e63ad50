/*
 * A Parcelable holder of strings for one banner entry. writeToParcel and the Parcel constructor
 * must read and write the fields in the same order, because a Parcel stores values only by
 * position.
 */
package cn.telvobex.support.view.banner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One banner entry: picture, name and the target it opens (source type and id; isUse "0" means
 * the user may not use it). Parcelable because ModuleVO carries it in Intents.
 */
public class BannerVO implements Parcelable {
    private String id;
    private String itemname;
    private String imgPath;
    /** The picture URL the banner view shows. */
    private String imgurl;
    private String sourceType;
    private String sourceId;
    private String isUse;

    public BannerVO() {
    }

    /**
     * The reads mirror writeToParcel field for field. Adding a field means adding it at the same
     * place in both, or later values shift into the wrong fields.
     */
    protected BannerVO(Parcel in) {
        id = in.readString();
        itemname = in.readString();
        imgPath = in.readString();
        imgurl = in.readString();
        sourceType = in.readString();
        sourceId = in.readString();
        isUse = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(itemname);
        dest.writeString(imgPath);
        dest.writeString(imgurl);
        dest.writeString(sourceType);
        dest.writeString(sourceId);
        dest.writeString(isUse);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The Parcelable framework looks up this static CREATOR field to rebuild instances from a
     * Parcel.
     */
    public static final Creator<BannerVO> CREATOR = new Creator<BannerVO>() {
        @Override
        public BannerVO createFromParcel(Parcel in) {
            return new BannerVO(in);
        }

        @Override
        public BannerVO[] newArray(int size) {
            return new BannerVO[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getItemname() {
        return itemname;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }
}
