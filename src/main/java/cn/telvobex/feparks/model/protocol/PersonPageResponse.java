/*
 * Returns the page. personInfo may be null, since nothing here sets it.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.feparks.model.vo.PersonInfoVO;
import cn.telvobex.support.http.base.Response;

/** A user's public page. */
public class PersonPageResponse extends Response {

    private PersonInfoVO personInfo;

    public PersonInfoVO getPersonInfo() {
        return personInfo;
    }
}
