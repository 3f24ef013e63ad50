/*
 * Names a mobile data package and its price, both kept as strings, so the price must be parsed
 * before any arithmetic.
 */
package cn.telvobex.feparks.model.vo;

/** A mobile data package offered for top-up. */
public class FlowRechargeVO {

    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
