/*
 * Returns one page of records. list has no default, so it may be null as well as empty.
 */
package cn.telvobex.feparks.model.protocol.service;

import cn.telvobex.feparks.model.vo.FormListItemVO;
import cn.telvobex.support.http.base.Response;

import java.util.List;

/** One page of saved records of a form. */
public class FormListResponse extends Response {

    private List<FormListItemVO> list;

    public List<FormListItemVO> getList() {
        return list;
    }
}
