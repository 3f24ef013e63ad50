/*
 * Response holding statistics board entries as a list of lists of StatisticsPanelVO, grouped into
 * inner lists. The getter returns the stored nested lists themselves, and they are null until set.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.feparks.model.vo.StatisticsPanelVO;
import cn.telvobex.support.http.base.Response;

import java.util.List;

public class StatisticsPanelResponse extends Response {

    private List<List<StatisticsPanelVO>> statisticsBoardList;

    public List<List<StatisticsPanelVO>> getStatisticsBoardList() {
        return statisticsBoardList;
    }

    public void setStatisticsBoardList(List<List<StatisticsPanelVO>> statisticsBoardList) {
        this.statisticsBoardList = statisticsBoardList;
    }
}
