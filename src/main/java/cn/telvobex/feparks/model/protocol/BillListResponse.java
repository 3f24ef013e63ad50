/*
 * Response holding a list of BillVO; getBillList returns the field itself, and there is no setter
 * here.
 */
package cn.telvobex.feparks.model.protocol;

import java.util.List;

import cn.telvobex.feparks.model.vo.BillVO;
import cn.telvobex.support.http.base.Response;

public class BillListResponse extends Response {

    private List<BillVO> billList;

    public List<BillVO> getBillList() {
        return billList;
    }
}
