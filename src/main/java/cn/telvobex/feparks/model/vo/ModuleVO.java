/*
 * Carries a service module between screens as a Parcelable. Six strings are written first and the
 * optional BannerVO last, and the Parcel constructor reads them back in exactly that order.
 * Android rebuilds the object through CREATOR.
 */
package cn.telvobex.feparks.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvobex.support.view.banner.BannerVO;

/**
 * A service module (a tile of the function grid). A module built from a floor banner carries that
 * banner and opens through it.
 */
public class ModuleVO implements Parcelable {

    private String id;
    private String itemcod;
    private String itemname;
    private String imgPath;
    /**
     * isUse "0" makes ModuleRouter.openModule show the no-right screen instead of opening the
     * module.
     */
    private String isUse;
    private String menu_type;
    private BannerVO bannerVO;

    public ModuleVO() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected ModuleVO(Parcel in) {
        id = in.readString();
        itemcod = in.readString();
        itemname = in.readString();
        imgPath = in.readString();
        isUse = in.readString();
        menu_type = in.readString();
        // The BannerVO class loader lets the nested Parcelable be rebuilt; a banner written as
        // null reads back as null, so a module without a banner survives the round trip.
        bannerVO = in.readParcelable(BannerVO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added here and in the Parcel constructor at the same position; a
        // mismatch shifts every later value into the wrong field.
        dest.writeString(id);
        dest.writeString(itemcod);
        dest.writeString(itemname);
        dest.writeString(imgPath);
        dest.writeString(isUse);
        dest.writeString(menu_type);
        dest.writeParcelable(bannerVO, flags);
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<ModuleVO> CREATOR = new Creator<ModuleVO>() {
        @Override
        public ModuleVO createFromParcel(Parcel source) {
            return new ModuleVO(source);
        }

        @Override
        public ModuleVO[] newArray(int size) {
            return new ModuleVO[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getItemcod() {
        return itemcod;
    }

    public void setItemcod(String itemcod) {
        this.itemcod = itemcod;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public String getMenu_type() {
        return menu_type;
    }

    public BannerVO getBannerVO() {
        return bannerVO;
    }

    public void setBannerVO(BannerVO bannerVO) {
        this.bannerVO = bannerVO;
    }
}
