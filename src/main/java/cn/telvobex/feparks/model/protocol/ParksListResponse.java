/*
 * Returns the park list. parksList has no setter or default here, so it may be null.
 */
package cn.telvobex.feparks.model.protocol;

import java.util.List;

import cn.telvobex.feparks.model.vo.ParkVO;
import cn.telvobex.support.http.base.Response;

/** The parks of a ParksListRequest. */
public class ParksListResponse extends Response {
    private List<ParkVO> parksList;

    public List<ParkVO> getParksList() {
        return parksList;
    }
}
