/*
 * Holds one group of statistics: a type string and its list of StatisticsPanelSubVO entries, the
 * same header-text and item shapes that StatisticsPanelSection accepts.
 */
package cn.telvobex.feparks.model.vo;

import java.util.List;

public class StatisticsPanelVO {
    private String type;
    private List<StatisticsPanelSubVO> list;

    public List<StatisticsPanelSubVO> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public void setList(List<StatisticsPanelSubVO> list) {
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }
}
