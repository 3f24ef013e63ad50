/*
 * Notices share NewsVO with the news list. getNoticeList can return null as well as an empty list.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.feparks.model.vo.NewsVO;
import cn.telvobex.support.http.base.Response;

import java.util.List;

/** One page of notices. */
public class NoticeListResponse extends Response {

    private List<NewsVO> noticeList;

    public List<NewsVO> getNoticeList() {
        return noticeList;
    }
}
