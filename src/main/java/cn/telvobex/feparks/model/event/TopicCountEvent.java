/*
 * Immutable event carrying a topic's list position together with its fresh comment, follow and
 * read counts and its follow state, so the square list can update that one row in place.
 */
package cn.telvobex.feparks.model.event;

/** New counters and follow state of the topic at position in the square list. */
public class TopicCountEvent {

    /**
     * This is an index into the square list, not a topic id. It stays valid only while the list
     * keeps its order.
     */
    private final int position;
    private final String commentCount;
    private final String followCount;
    private final String readCount;
    /**
     * The counts and the follow state are kept as strings and never parsed here.
     */
    private final String isFollow;

    public TopicCountEvent(int position, String commentCount, String followCount, String readCount, String isFollow) {
        this.position = position;
        this.commentCount = commentCount;
        this.followCount = followCount;
        this.readCount = readCount;
        this.isFollow = isFollow;
    }

    public int getPosition() {
        return position;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getIsFollow() {
        return isFollow;
    }
}
