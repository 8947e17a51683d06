/*
 * Display callbacks the ticket detail presenter drives: passengers and counts, the highlighted
 * collector, total money, the insurance switch and order results or errors.
 */
package com.peltadex.cxbt.mvp.ticketdetail;

import com.peltadex.cxbt.bean.OrderBean;
import com.peltadex.cxbt.bean.PassengerBean;

import java.util.ArrayList;

public interface TicketDetailView<T> {
    void showNoPassenger();
    void showNewPassenger(PassengerBean newPassenger);
    void showPassengers(ArrayList<PassengerBean> passengers);
    void showBuyer(PassengerBean buyer);
    void showCounts(int passenger,int teen,int child);
    /**
     * The model supplies the total already formatted as a string.
     */
    void showTotalMoney(String money);
    void showPassengersAndCounts(ArrayList<PassengerBean> passengers,int teen,int child);
    void highlightBuyer(PassengerBean buyer);
    void showInsurance(boolean show);
    void resetInsurance();
    void showOrder(OrderBean orderBean);
    void showOrderError(String msg);
    void showPassengerError(String msg);
}
