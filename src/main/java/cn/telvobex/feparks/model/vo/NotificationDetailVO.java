/*
 * Models one notification message and decides where tapping it should lead. cannotShowDetail
 * filters by msgType using the static set canShowDetailMsgType, or, for SYSTEM messages, by
 * whether a URL is present. getIntent runs that check first, then picks the target screen for the
 * type, and returns null when no screen applies. The remaining members are plain accessors for the
 * message fields.
 */
package cn.telvobex.feparks.model.vo;

import android.content.Context;
import android.content.Intent;

import cn.telvobex.feparks.function.bus.MyTicketTabMainActivity;
import cn.telvobex.feparks.function.find.ActDetailActivity;
import cn.telvobex.feparks.function.news.NewsDetailActivity;
import cn.telvobex.feparks.function.service.form.FormViewActivity;
import cn.telvobex.feparks.function.topicv4.TopicDetailActivity;
import cn.telvobex.support.component.ShopWebViewActivity;
import cn.telvobex.support.component.WebViewActivity;
import cn.telvobex.support.download.bean.Attachment;
import cn.telvobex.support.push.NotificationIntentFactory;
import cn.telvobex.support.utils.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationDetailVO {

    /**
     * msgType codes are compared with equals and used as switch labels, so they must stay
     * compile-time constants. REPAIRS and PAY are defined but left out of the detail set, so
     * getIntent yields null for them.
     */
    public static final String SYSTEM = "1";
    public static final String NEWS = "2";
    public static final String NOTICES = "3";
    public static final String ACTIVITY = "4";
    public static final String REPAIRS = "5";
    public static final String SERVICE = "6";
    public static final String TOPIC = "50";
    public static final String ORDER = "20";
    public static final String PARK_BUS = "18";
    public static final String PAY = "40";

    private List<Attachment> attachmentList;

    private String msgCount;
    private String title;
    private String msgname;
    private String datetime;
    private String content;
    private String id;
    private String showtime;
    private String msgimg;
    private String msgType;
    private String url;

    /**
     * Types that open a detail screen, filled once by the static block below. SYSTEM is left out
     * because its check depends on the URL instead.
     */
    private static Set<String> canShowDetailMsgType = new HashSet<>();

    static {
        canShowDetailMsgType.add(ACTIVITY);
        canShowDetailMsgType.add(NEWS);
        canShowDetailMsgType.add(NOTICES);
        canShowDetailMsgType.add(ORDER);
        canShowDetailMsgType.add(TOPIC);
        // Type 15 has no named constant and is written as a literal both here and in getIntent, so
        // the two places must change together.
        canShowDetailMsgType.add("15");
        canShowDetailMsgType.add(PARK_BUS);
        canShowDetailMsgType.add(SERVICE);
    }

    /**
     * Returns true when no detail screen applies, and info itself must not be null. A null msgType
     * fails both the equals test and the set lookup, so it gives true. For example, msgType "5"
     * gives true and "4" gives false, while "1" gives true only when StringUtils.isEmpty reports
     * the URL empty.
     */
    public static boolean cannotShowDetail(NotificationDetailVO info) {
        if (SYSTEM.equals(info.getMsgType())) {
            return StringUtils.isEmpty(info.getUrl());
        } else {
            return !canShowDetailMsgType.contains(info.getMsgType());
        }
    }

    public static Intent getIntent(Context context, NotificationDetailVO info) {
        Intent intent = null;
        // This guard also keeps a null msgType away from the String switch, which would otherwise
        // throw NullPointerException.
        if (!cannotShowDetail(info)) {
            switch (info.getMsgType()) {
                case ACTIVITY:
                    intent = ActDetailActivity.createIntent(context, info.getId());
                    break;
                case NEWS:
                case NOTICES:
                    // News and notices share one screen, opened from the URL and attachment list
                    // with a fixed title string.
                    intent = NewsDetailActivity.newIntent(context, info.getUrl(), info.getAttachmentList(), "资讯详情", false);
                    break;
                case ORDER:
                    intent = ShopWebViewActivity.newIntent(context, info.getUrl());
                    break;
                case TOPIC:
                    intent = TopicDetailActivity.newIntent(context, info.getId());
                    break;
                case "15":
                    intent = NotificationIntentFactory.createOneYuanIntent(context, info.getId(), info.getUrl());
                    break;
                case PARK_BUS:
                    intent = MyTicketTabMainActivity.newIntent(context);
                    break;
                case SYSTEM:
                    intent = WebViewActivity.newIntent(context, info.getUrl(), "");
                    break;
                case SERVICE:
                    // For service messages, id becomes the form's data id and url carries the form
                    // id, so both fields take on a different meaning here.
                    FormListItemVO vo = new FormListItemVO();
                    vo.setDataid(info.getId());
                    vo.setForm_id(info.getUrl());
                    intent = FormViewActivity.newIntent(context, vo);
                    break;
            }
        }
        // Null when cannotShowDetail is true or the type matches no case, so callers must check it
        // before starting an activity.
        return intent;
    }

    public List<Attachment> getAttachmentList() {
        return attachmentList;
    }

    public String getContent() {
        return content;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getId() {
        return id;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgimg() {
        return msgimg;
    }

    public String getMsgname() {
        return msgname;
    }

    public String getShowtime() {
        return showtime;
    }

    public String getTitle() {
        return title;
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

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgimg(String msgimg) {
        this.msgimg = msgimg;
    }

    public void setMsgname(String msgname) {
        this.msgname = msgname;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
