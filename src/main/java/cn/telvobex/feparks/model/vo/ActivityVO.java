/*
 * Holds one activity's display data as Strings plus one boolean: name, poster, organizer, counts,
 * times, address, description, share and enrolment flags, and integral. It can travel between
 * Android components through Parcelable or be duplicated with clone. writeToParcel and the
 * protected Parcel constructor must handle the same 26 values in the same order, with the
 * isFirstHistoryItem byte sitting between activeId and integral. The getters and setters only
 * store and return values; nothing converts or cross-checks them.
 */
package cn.telvobex.feparks.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityVO implements Parcelable, Cloneable {
    public static final String HISTORY = "1";

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private String id;
    private String activeName;
    private String activePosterUrl;
    private String activeOrganizer;
    /**
     * The counts are Strings, so any arithmetic on joinCount or commentCount needs parsing by the
     * caller, and a non-numeric value is not caught here.
     */
    private String joinCount;
    private String commentCount;
    private String startTimeStr;
    private String endTimeStr;
    private String activeAddress;
    private String activeDesc;
    /**
     * isHistory, isShare and, further down, isEnroll are String flags, not booleans, so their
     * meaning depends on the text they are given.
     */
    private String isHistory;
    private String isShare;
    private String shareUrl;
    private String day;
    private String yearMonth;
    private String progress;
    private String t1;
    private String t2;
    private String t3;
    /**
     * The start time is kept whole alongside separate activeStartMM and activeStartDD strings. No
     * setter derives one from another, so whoever fills them must keep them consistent.
     */
    private String activeStartTime;
    private String activeStartMM;
    private String activeStartDD;
    private String isEnroll;
    private String activeId;
    /**
     * Starts false for objects made with the no-argument constructor; the Parcel constructor
     * replaces it with the value read from the parcel.
     */
    private boolean isFirstHistoryItem=false;
    private String integral;

    public ActivityVO() {
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public boolean isFirstHistoryItem() {
        return isFirstHistoryItem;
    }

    /**
     * Not derived from isHistory or from any list position; whoever builds the list sets it.
     */
    public void setFirstHistoryItem(boolean firstHistoryItem) {
        isFirstHistoryItem = firstHistoryItem;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public String getActiveStartTime() {
        return activeStartTime;
    }

    public void setActiveStartTime(String activeStartTime) {
        this.activeStartTime = activeStartTime;
    }

    public String getActiveStartMM() {
        return activeStartMM;
    }

    public void setActiveStartMM(String activeStartMM) {
        this.activeStartMM = activeStartMM;
    }

    public String getActiveStartDD() {
        return activeStartDD;
    }

    public void setActiveStartDD(String activeStartDD) {
        this.activeStartDD = activeStartDD;
    }

    public String getIsEnroll() {
        return isEnroll;
    }

    public void setIsEnroll(String isEnroll) {
        this.isEnroll = isEnroll;
    }

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getShareUrl() {

        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getIsHistory() {

        return isHistory;
    }

    public void setIsHistory(String isHistory) {
        this.isHistory = isHistory;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getActiveDesc() {
        return activeDesc;
    }

    public void setActiveDesc(String activeDesc) {
        this.activeDesc = activeDesc;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(String joinCount) {
        this.joinCount = joinCount;
    }

    public String getActivePosterUrl() {
        return activePosterUrl;
    }

    /**
     * The parameter name differs from the field, but the value is stored in activePosterUrl.
     */
    public void setActivePosterUrl(String activePicAddr) {
        this.activePosterUrl = activePicAddr;
    }

    public String getActiveOrganizer() {
        return activeOrganizer;
    }

    public void setActiveOrganizer(String organizer) {
        this.activeOrganizer = organizer;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getActiveAddress() {
        return activeAddress;
    }

    public void setActiveAddress(String address) {
        this.activeAddress = address;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }


    @Override

    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only special content this flag
        // marks.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.activeName);
        dest.writeString(this.activePosterUrl);
        dest.writeString(this.activeOrganizer);
        dest.writeString(this.joinCount);
        dest.writeString(this.commentCount);
        dest.writeString(this.startTimeStr);
        dest.writeString(this.endTimeStr);
        dest.writeString(this.activeAddress);
        dest.writeString(this.activeDesc);
        dest.writeString(this.isHistory);
        dest.writeString(this.isShare);
        dest.writeString(this.shareUrl);
        dest.writeString(this.day);
        dest.writeString(this.yearMonth);
        dest.writeString(this.progress);
        dest.writeString(this.t1);
        dest.writeString(this.t2);
        dest.writeString(this.t3);
        dest.writeString(this.activeStartTime);
        dest.writeString(this.activeStartMM);
        dest.writeString(this.activeStartDD);
        dest.writeString(this.isEnroll);
        dest.writeString(this.activeId);
        // The only non-String value, written as one byte (1 or 0) in 25th position. Moving it or
        // integral changes the layout the reader expects.
        dest.writeByte(this.isFirstHistoryItem ? (byte) 1 : (byte) 0);
        dest.writeString(this.integral);
    }

    /**
     * Must read in exactly writeToParcel's order. Since all but one value are Strings, a
     * misordered read would not fail; it would quietly put values in the wrong fields.
     */
    protected ActivityVO(Parcel in) {
        this.id = in.readString();
        this.activeName = in.readString();
        this.activePosterUrl = in.readString();
        this.activeOrganizer = in.readString();
        this.joinCount = in.readString();
        this.commentCount = in.readString();
        this.startTimeStr = in.readString();
        this.endTimeStr = in.readString();
        this.activeAddress = in.readString();
        this.activeDesc = in.readString();
        this.isHistory = in.readString();
        this.isShare = in.readString();
        this.shareUrl = in.readString();
        this.day = in.readString();
        this.yearMonth = in.readString();
        this.progress = in.readString();
        this.t1 = in.readString();
        this.t2 = in.readString();
        this.t3 = in.readString();
        this.activeStartTime = in.readString();
        this.activeStartMM = in.readString();
        this.activeStartDD = in.readString();
        this.isEnroll = in.readString();
        this.activeId = in.readString();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.isFirstHistoryItem = in.readByte() != 0;
        // Read after the byte, because integral was written last.
        this.integral = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild ActivityVO instances and to size
     * arrays of them, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ActivityVO> CREATOR = new Parcelable.Creator<ActivityVO>() {
        @Override
        public ActivityVO createFromParcel(Parcel source) {
            return new ActivityVO(source);
        }

        @Override
        public ActivityVO[] newArray(int size) {
            return new ActivityVO[size];
        }
    };
}
