/*
 * Returns one page of users for either list type. personList has no default, so it may be null.
 */
package cn.telvobex.feparks.model.protocol;

import java.util.List;

import cn.telvobex.feparks.model.vo.PersonInfoVO;
import cn.telvobex.support.http.base.Response;

/** One page of the users a user follows, or of their fans. */
public class PersonFollowResponse extends Response {

    private List<PersonInfoVO> personList;

    public List<PersonInfoVO> getPersonList() {
        return personList;
    }
}
