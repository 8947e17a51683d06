/*
 * Callbacks TicketListPresenter uses for loading, results, errors and the route header.
 */
package com.peltadex.cxbt.mvp.booking.ticketlist;

import com.peltadex.cxbt.bean.TicketBean;

import java.util.List;

public interface TicketListView<T>{
    void showMessage(String msg);

    void showError(String msg);

    void hideLoading();

    /**
     * Receives the item from the adapter's data at the clicked position.
     */
    void openTicket(T ticket);

    void showLoading();

    void showEmpty();

    void showTickets(List<TicketBean> tickets);

    void showRoute(String start_end, String time_start);
}
