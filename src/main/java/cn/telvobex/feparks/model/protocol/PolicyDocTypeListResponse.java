/*
 * Response holding policy document types as an ArrayList of DocTypeVO. The list is null until set,
 * and the getter hands back that same list rather than a copy.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.feparks.model.vo.DocTypeVO;
import cn.telvobex.support.http.base.Response;

import java.util.ArrayList;

public class PolicyDocTypeListResponse extends Response {

    private ArrayList<DocTypeVO> policyTypeStringList;

    public ArrayList<DocTypeVO> getPolicyTypeStringList() {
        return policyTypeStringList;
    }

    public void setPolicyTypeStringList(ArrayList<DocTypeVO> policyTypeStringList) {
        this.policyTypeStringList = policyTypeStringList;
    }
}
