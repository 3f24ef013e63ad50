/*
 * Returns the contract list. contractViewList has no default, so getContractViewList may return
 * null as well as an empty list.
 */
package cn.telvobex.feparks.model.protocol.service;

import cn.telvobex.feparks.model.vo.ContractVO;
import cn.telvobex.support.http.base.Response;

import java.util.List;

/** The contracts of the user's company. */
public class ContractViewListResponse extends Response {

    private List<ContractVO> contractViewList;

    public List<ContractVO> getContractViewList() {
        return contractViewList;
    }
}
