/*
 * Returns the topic; it may be null until filled.
 */
package cn.telvobex.feparks.model.protocol.topic;

import cn.telvobex.feparks.model.vo.square.TopicVO;
import cn.telvobex.support.http.base.Response;

public class TopicDetailResponse extends Response {

    private TopicVO topic;

    public TopicVO getTopic() {
        return topic;
    }
}
