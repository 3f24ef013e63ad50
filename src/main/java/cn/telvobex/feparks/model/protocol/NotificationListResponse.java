/*
 * Returns the category list. msgTypeList has no default, so it may be null.
 */
package cn.telvobex.feparks.model.protocol;

import java.util.List;

import cn.telvobex.feparks.model.vo.NotificationVO;
import cn.telvobex.support.http.base.Response;

public class NotificationListResponse extends Response {

    private List<NotificationVO> msgTypeList;

    public List<NotificationVO> getMsgTypeList() {
        return msgTypeList;
    }
}
