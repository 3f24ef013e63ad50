/*
 * Asks for one page of contracts; only the page number is set by the caller.
 */
package cn.telvobex.feparks.model.protocol.service;

import cn.telvobex.support.http.base.Request;

/** Asks for one page of the contracts of the user's company. */
public class ContractViewListRequest extends Request {

    /**
     * A string page index; unset, it stays null.
     */
    private String pageNumber;

    public ContractViewListRequest() {
        super.setNamespace("ContractViewListRequest");
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
