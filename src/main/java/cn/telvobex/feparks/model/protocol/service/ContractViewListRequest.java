package cn.telvobex.feparks.model.protocol.service;

import cn.telvobex.support.http.base.Request;

/** Asks for the contracts of the user's company. */
public class ContractViewListRequest extends Request {


    public ContractViewListRequest() {
        super.setNamespace("ContractViewListRequest");
    }
}
