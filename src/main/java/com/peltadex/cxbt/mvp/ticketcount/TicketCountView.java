/*
 * Display callbacks for teen and child counts, errors and the summary.
 */
package com.peltadex.cxbt.mvp.ticketcount;

public interface TicketCountView<T>{
     void showCounts(int teen,int child);
     void showError(String msg);
     void showSummary(int teen,int child);
}
