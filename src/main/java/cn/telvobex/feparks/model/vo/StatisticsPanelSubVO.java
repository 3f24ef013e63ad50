/*
 * One labelled figure of a statistics panel: its name and value, both read-only strings.
 */
package cn.telvobex.feparks.model.vo;

/** One figure of a statistics panel. */
public class StatisticsPanelSubVO {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
