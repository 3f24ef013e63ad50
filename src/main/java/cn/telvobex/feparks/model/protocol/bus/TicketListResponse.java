/*
 * Returns a page of tickets. ticketList may be null as well as empty.
 */
package cn.telvobex.feparks.model.protocol.bus;

import java.util.List;

import cn.telvobex.feparks.model.vo.TicketVO;
import cn.telvobex.support.http.base.Response;

public class TicketListResponse extends Response {

    private List<TicketVO> ticketList;

    public List<TicketVO> getTicketList() {
        return ticketList;
    }
}
