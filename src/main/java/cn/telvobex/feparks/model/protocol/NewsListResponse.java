/*
 * Nothing here defaults newsList, so getNewsList can return null as well as an empty list.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.feparks.model.vo.NewsVO;
import cn.telvobex.support.http.base.Response;

import java.util.List;

/** One page of news. */
public class NewsListResponse extends Response {

    private List<NewsVO> newsList;

    public List<NewsVO> getNewsList() {
        return newsList;
    }
}
