/*
 * getTypeList returns the field itself, not a copy, so any change a caller makes edits this
 * response's own list.
 */
package cn.telvobex.feparks.model.protocol;

import cn.telvobex.feparks.model.vo.TypeVO;
import cn.telvobex.support.http.base.Response;

import java.util.List;

/** The news categories; the list may be changed by the caller. */
public class AllTypeListResponse extends Response {

    private List<TypeVO> typeList;

    public List<TypeVO> getTypeList() {
        return typeList;
    }
}
