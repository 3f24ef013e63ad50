/*
 * One message category's title, latest content, unread count and time, all strings; msgCount must
 * be parsed before it is compared with zero.
 */
package cn.telvobex.feparks.model.vo;

/** One message category in the message centre; msgCount is its unread count. */
public class NotificationVO {

    private String title;
    private String content;
    private String msgCount;
    private String datetime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public String getDatetime() {
        return datetime;
    }
}
