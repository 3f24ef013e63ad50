/*
 * Holds a user's public page data as read-only strings, counters included; topicCount, followCount
 * and fansCount must be parsed before any arithmetic on them.
 */
package cn.telvobex.feparks.model.vo;

/**
 * A user's public page: name, avatar, counters, and whether the viewer follows them ("0" = not
 * followed).
 */
public class PersonInfoVO {

    private String userId;
    private String nickname;
    private String userimage;
    private String topicCount;
    private String followCount;
    private String fansCount;
    /**
     * isFollow is text and is never parsed here; it is compared with "0" as a string.
     */
    private String isFollow;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserimage() {
        return userimage;
    }

    public String getTopicCount() {
        return topicCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getIsFollow() {
        return isFollow;
    }
}
