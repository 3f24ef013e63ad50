/*
 * Carries one contract's name and status as plain strings, exposed through getters only, with no
 * setters.
 */
package cn.telvobex.feparks.model.vo;

/** One contract of the user's company and its status ("制定", "终止", "已续签", "变更", "续签"). */
public class ContractVO {

    private String name;
    private String status;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
