/*
 * Holds an activity's detail reply. Every field is a String that is stored and returned unchanged,
 * including counts such as joinCount and commentCount, which are never parsed here. Two methods
 * derive display values from activeStatus and isEnroll, using the constants at the end of the
 * class: getBtnStr picks a button label and getStatusImage picks a status drawable. Both follow
 * the same order of checks, so a change to one must be mirrored in the other or the label and the
 * icon will disagree.
 */
package cn.telvobex.feparks.model.protocol;

import android.graphics.drawable.Drawable;

import cn.telvobex.AppContext;
import cn.telvobex.feparks.R;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.utils.ResourceUtils;
import cn.telvobex.support.utils.StringUtils;

import java.io.Serializable;

public class ActivityDetailResponse extends Response implements Serializable {

    private String activeAddress;
    private String activeName;
    private String activeOrganizer;
    private String activePosterUrl;
    private String activeRange;
    private String activeStatus;
    private String commentCount;
    private String contentUrl;
    private String endTimeStr;
    private String id;
    /**
     * Compared only against ACT_ENROLL, so any other value counts as not enrolled, not just
     * ACT_NOT_ENROLL.
     */
    private String isEnroll;
    private String isShare;
    private String isSign;
    private String joinCount;
    private String joinCountStr;
    private String shareUrl;
    private String startTimeStr;
    private String totalPerson;
    private String unitPerson;

    public String getActiveAddress() {
        return activeAddress;
    }

    public String getActiveName() {
        return activeName;
    }

    public String getActiveOrganizer() {
        return activeOrganizer;
    }

    public String getActivePosterUrl() {
        return activePosterUrl;
    }

    public String getActiveRange() {
        return activeRange;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    /**
     * Checks run in a fixed order: finished, then cancelled, then enrolled, and otherwise the join
     * label. Status beats enrollment, so activeStatus 0 with isEnroll 1 gives act_end, while
     * activeStatus 2 with isEnroll 1 gives already_join. Any status other than 0 or 1, including
     * 2, falls through to the enrollment check. The text is read from AppContext on each call.
     */
    public String getBtnStr() {
        return StringUtils.isEqual(activeStatus, ACT_FINISH)
                ? AppContext.getContext().getString(R.string.act_end)
                : StringUtils.isEqual(activeStatus, ACT_CANCEL)
                ? AppContext.getContext().getString(R.string.act_cancel)
                : StringUtils.isEqual(isEnroll, ACT_ENROLL)
                ? AppContext.getContext().getString(R.string.already_join)
                : AppContext.getContext().getString(R.string.join);
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public String getId() {
        return id;
    }

    public String getIsEnroll() {
        return isEnroll;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getIsSign() {
        return isSign;
    }

    public String getJoinCount() {
        return joinCount;
    }

    public String getJoinCountStr() {
        return joinCountStr;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    /**
     * Uses the same order as getBtnStr: finish icon, then cancel icon, then already-joined icon,
     * and otherwise the timing icon. For example, activeStatus 1 gives the cancel icon whatever
     * isEnroll holds.
     */
    public Drawable getStatusImage() {
        return StringUtils.isEqual(activeStatus, ACT_FINISH)
                ? ResourceUtils.getDrawable(R.drawable.act_finish_icon)
                : StringUtils.isEqual(activeStatus, ACT_CANCEL)
                ? ResourceUtils.getDrawable(R.drawable.act_cancel_icon)
                : StringUtils.isEqual(isEnroll, ACT_ENROLL)
                ? ResourceUtils.getDrawable(R.drawable.act_already_join_icon)
                : ResourceUtils.getDrawable(R.drawable.act_timing_icon);
    }

    public String getTotalPerson() {
        return totalPerson;
    }

    public String getUnitPerson() {
        return unitPerson;
    }

    public void setActiveAddress(String activeAddress) {
        this.activeAddress = activeAddress;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public void setActiveOrganizer(String activeOrganizer) {
        this.activeOrganizer = activeOrganizer;
    }

    public void setActivePosterUrl(String activePosterUrl) {
        this.activePosterUrl = activePosterUrl;
    }

    public void setActiveRange(String activeRange) {
        this.activeRange = activeRange;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEnroll(String isEnroll) {
        this.isEnroll = isEnroll;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public void setJoinCount(String joinCount) {
        this.joinCount = joinCount;
    }

    public void setJoinCountStr(String joinCountStr) {
        this.joinCountStr = joinCountStr;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setTotalPerson(String totalPerson) {
        this.totalPerson = totalPerson;
    }

    public void setUnitPerson(String unitPerson) {
        this.unitPerson = unitPerson;
    }

    /**
     * PERSONAL_ACT and BUSINESS_ACT share values with ACT_CANCEL and ACT_FINISH, so a value only
     * has meaning together with the field it is compared against.
     */
    public static final String PERSONAL_ACT = "1";
    public static final String BUSINESS_ACT = "0";
    /**
     * getBtnStr and getStatusImage test only ACT_FINISH and ACT_CANCEL here, so status 2 reaches
     * the enrollment check like any other value.
     */
    public static final String ACT_FINISH = "0";// 活动已经结束
    public static final String ACT_OK = "2";// 活动正在进行中
    public static final String ACT_CANCEL = "1";// 活动已经取消
    public static final String ACT_ENROLL = "1"; // 已经报名
    public static final String ACT_NOT_ENROLL = "0"; // 未报名
}
