/*
 * Returns the service hall in two lists. Unlike the other responses, it has setters, so callers
 * can replace either list after the reply arrives. ohList is typed as ArrayList, not List, so only
 * an ArrayList can be assigned to it. Both lists may be null.
 */
package cn.telvobex.feparks.model.protocol.homepage;

import cn.telvobex.feparks.model.vo.FloorVO;
import cn.telvobex.feparks.model.vo.ServiceHallVO;
import cn.telvobex.support.http.base.Response;

import java.util.ArrayList;
import java.util.List;

/** The service hall: its sections (ohList) and the floors above them (overlyList). */
public class AllApplicationResponse extends Response {

    private ArrayList<ServiceHallVO> ohList;
    private List<FloorVO> overlyList;

    public ArrayList<ServiceHallVO> getOhList() {
        return ohList;
    }

    /**
     * Takes the caller's list as given; later changes to that list show through here.
     */
    public void setOhList(ArrayList<ServiceHallVO> ohList) {
        this.ohList = ohList;
    }

    public List<FloorVO> getOverlyList() {
        return overlyList;
    }

    public void setOverlyList(List<FloorVO> overlyList) {
        this.overlyList = overlyList;
    }
}
