/*
 * Returns a page of message details. msgList has no default, so it may be null as well as empty.
 */
package cn.telvobex.feparks.model.protocol;

import java.util.List;

import cn.telvobex.feparks.model.vo.NotificationDetailVO;
import cn.telvobex.support.http.base.Response;

public class NotificationDetailListResponse extends Response {

    private List<NotificationDetailVO> msgList;

    public List<NotificationDetailVO> getMsgList() {
        return msgList;
    }
}
