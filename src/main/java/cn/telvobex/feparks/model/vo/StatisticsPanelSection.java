/*
 * Adapts statistics data to the adapter library's SectionEntity: the first constructor makes a
 * header row carrying a text, and the second wraps one StatisticsPanelSubVO as an item row.
 */
package cn.telvobex.feparks.model.vo;

import com.chad.library.adapter.base.entity.SectionEntity;

public class StatisticsPanelSection extends SectionEntity<StatisticsPanelSubVO> {

    public StatisticsPanelSection(boolean header, String typeValue) {
        super(header, typeValue);
    }

    public StatisticsPanelSection(StatisticsPanelSubVO subModel) {
        super(subModel);
    }
}
