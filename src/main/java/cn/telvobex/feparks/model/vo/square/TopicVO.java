/*
 * Holds one square topic as strings: id, title, author, time, the follow flag and three counters.
 * The follow flag and the counters have setters, so the object can be updated in place.
 */
package cn.telvobex.feparks.model.vo.square;

/** A topic of the square, by its author (userId); is_follow "1" means the user follows it. Counters are numeric strings. */
public class TopicVO {

    private String id;
    private String title;
    private String userId;
    private String nickname;
    private String createTime;
    /**
     * is_follow is compared as text; only "1" means followed.
     */
    private String is_follow;
    /**
     * Counters are text, so a change needs a parse and a format: adding one to "9" gives 9 + 1 =
     * 10, stored back as "10".
     */
    private String comment_count;
    private String follow_count;
    private String read_count;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The author. */
    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }
}
