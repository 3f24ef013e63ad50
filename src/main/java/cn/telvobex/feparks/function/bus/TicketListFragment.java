/*
 * A BaseListFragment listing the tickets of the status given to newInstance. createRequest reads
 * the status back from the arguments into a TicketListRequest, and parseList takes the ticket list
 * from the response. The adapter fills one row per TicketVO with line and count, order date, and
 * start and end stop.
 */
package cn.telvobex.feparks.function.bus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.telvobex.feparks.R;
import cn.telvobex.feparks.model.protocol.bus.TicketListRequest;
import cn.telvobex.feparks.model.protocol.bus.TicketListResponse;
import cn.telvobex.feparks.model.vo.TicketVO;
import cn.telvobex.support.component.BaseListFragment;
import cn.telvobex.support.http.base.Request;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.view.swiperefresh.BaseSwipeRefreshAdapter;
import cn.telvobex.support.view.swiperefresh.SwipeRefreshAdapter;

/** The user's bus tickets of one status, paged: line and count, date, from and to stop. */
public class TicketListFragment extends BaseListFragment {

    /**
     * The argument key, not a status value.
     */
    private static final String STATUS = "status";

    /**
     * Must be used instead of the constructor, because createRequest reads the status from the
     * arguments, which are otherwise null.
     */
    public static TicketListFragment newInstance(String status) {
        TicketListFragment fragment = new TicketListFragment();
        Bundle args = new Bundle();
        args.putString(STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Request createRequest() {
        TicketListRequest request = new TicketListRequest();
        // The status string goes into the request unchanged; the tabs pass "0" or "1".
        request.setStatus(getArguments().getString(STATUS));
        return request;
    }

    @Override
    public Class<? extends Response> getResponseClass() {
        return TicketListResponse.class;
    }

    @Override
    public List parseList(Response response) {
        return ((TicketListResponse) response).getTicketList();
    }

    @Override
    public SwipeRefreshAdapter createAdapter() {
        // getActivity is the adapter's context, so the adapter must be created while the fragment
        // is attached.
        return new BaseSwipeRefreshAdapter<TicketVO>(getActivity()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TicketVO ticket = getItem(position);
                // Reuses a recycled row when one is given, and otherwise inflates bus_ticket_item
                // without attaching it to the parent.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_ticket_item, parent, false);
                ((TextView) row.findViewById(R.id.ticket_line)).setText(
                        getString(R.string.ticket_line, ticket.getLine_name(), ticket.getNum()));
                ((TextView) row.findViewById(R.id.ticket_date)).setText(ticket.getOrder_date());
                ((TextView) row.findViewById(R.id.ticket_stops)).setText(getString(R.string.ticket_stops,
                        ticket.getLine_start_site_name(), ticket.getLine_end_site_name()));
                // All three texts are set on each call, so a reused row shows only this ticket.
                return row;
            }
        };
    }
}
