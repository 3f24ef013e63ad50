/*
 * Returns the points balance and the goods. integral is a string that must be parsed to compare
 * with prices, and goodsList may be null.
 */
package cn.telvobex.feparks.model.protocol.pointmall;

import java.util.List;

import cn.telvobex.feparks.model.vo.GoodsVO;
import cn.telvobex.support.http.base.Response;

public class MallGoodsListResponse extends Response {

    private String integral;
    private List<GoodsVO> goodsList;

    public String getIntegral() {
        return integral;
    }

    public List<GoodsVO> getGoodsList() {
        return goodsList;
    }
}
