/*
 * Holds one news item, made of eleven strings plus an attachment list, and makes it Parcelable so
 * it can be passed between Android components. The Parcel constructor and writeToParcel move the
 * strings and then the list in one shared order. The no-arg constructor leaves every field null,
 * including the list.
 */
package cn.telvobex.feparks.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvobex.support.download.bean.Attachment;

import java.util.ArrayList;
import java.util.List;

public class NewsVO implements Parcelable {

    private String id;
    private String title;
    private String type;
    private String typename;
    private String contenturl;
    private String img;
    private String publishtime;
    private String content;
    private String isShare;
    /**
     * isShare and isRead are kept as raw strings; this class does not interpret their values.
     */
    private String isRead;
    private String url;
    /**
     * Null after the no-arg constructor, but never null on an instance built from a Parcel,
     * because that path always assigns a new list.
     */
    private List<Attachment> attachmentList;


    public NewsVO() {
    }

    /**
     * Reads the eleven strings in the order writeToParcel writes them, then the list; changing the
     * order on one side alone misaligns every later read.
     */
    protected NewsVO(Parcel in) {
        id = in.readString();
        title = in.readString();
        type = in.readString();
        typename = in.readString();
        contenturl = in.readString();
        img = in.readString();
        publishtime = in.readString();
        content = in.readString();
        isShare = in.readString();
        isRead = in.readString();
        url = in.readString();
        // readList appends into an existing list rather than returning one, so a fresh list must
        // be assigned first; elements are resolved with Attachment's class loader.
        this.attachmentList = new ArrayList<>();
        in.readList(this.attachmentList, Attachment.class.getClassLoader());
    }

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public String getContent() {
        return content;
    }

    public String getContenturl() {
        return contenturl;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypename() {
        return typename;
    }

    public String getUrl() {
        return url;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContenturl(String contenturl) {
        this.contenturl = contenturl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Required by Android's Parcelable contract; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<NewsVO> CREATOR = new Creator<NewsVO>() {
        @Override
        public NewsVO createFromParcel(Parcel in) {
            return new NewsVO(in);
        }

        @Override
        public NewsVO[] newArray(int size) {
            return new NewsVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(typename);
        dest.writeString(contenturl);
        dest.writeString(img);
        dest.writeString(publishtime);
        dest.writeString(content);
        dest.writeString(isShare);
        dest.writeString(isRead);
        dest.writeString(url);
        // The list goes last to match the constructor; writeList passes each element to
        // Parcel.writeValue, so every element must be of a type Parcel can write.
        dest.writeList(attachmentList);
    }

}
