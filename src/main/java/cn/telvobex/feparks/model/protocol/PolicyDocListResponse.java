/*
 * Response carrying policy documents as an ArrayList of DocVO. The getter returns the stored list
 * itself, which is null until set.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.feparks.model.vo.DocVO;
import cn.telvobex.support.http.base.Response;

import java.util.ArrayList;

public class PolicyDocListResponse extends Response {

    private ArrayList<DocVO> policyDocStringList;

    public ArrayList<DocVO> getPolicyDocStringList() {
        return policyDocStringList;
    }

    public void setPolicyDocStringList(ArrayList<DocVO> policyDocStringList) {
        this.policyDocStringList = policyDocStringList;
    }

}
