/*
 * Asks for the points mall, identified only by the session key.
 */
package cn.telvobex.feparks.model.protocol.pointmall;

import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.utils.SessionUtils;

/** The logged-in user's points and the goods of the points mall. */
public class MallGoodsListRequest extends Request {

    /**
     * Captured at construction, so build the request after login.
     */
    private String openKey = SessionUtils.getOpenKey();

    public MallGoodsListRequest() {
        super.setNamespace("MallGoodsListRequest");
    }
}
