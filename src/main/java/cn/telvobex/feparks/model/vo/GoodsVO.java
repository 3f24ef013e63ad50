/*
 * A points-mall item's name and its price in points; integral is a string, so it needs parsing
 * before comparing or adding.
 */
package cn.telvobex.feparks.model.vo;

/** A goods item of the points mall: its name and its price in points. */
public class GoodsVO {

    private String name;
    private String integral;

    public String getName() {
        return name;
    }

    public String getIntegral() {
        return integral;
    }
}
