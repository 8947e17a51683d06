/*
 * Keeps a ticket order's passengers, ticket collector, teen and child counts and insurance choice,
 * and derives ticket count, money and insurance totals from them. setTicketBean parses the full
 * and half fares into cached doubles. The totals read those doubles, so setTicketBean must run
 * before a total means anything; until then both fares are 0.
 */
package com.peltadex.cxbt.model;

import com.peltadex.cxbt.bean.PassengerBean;
import com.peltadex.cxbt.bean.TicketBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class ChepiaoDetailModel {
    private TicketBean ticketBean = new TicketBean();
    private ArrayList<PassengerBean> passengers = new ArrayList<PassengerBean>();// 乘车人
    private PassengerBean quPiaoren = new PassengerBean();// 取票人
    private int teen = 0;
    private int child = 0;
    private boolean needInsurance = false;
    /**
     * 票价
     */
    private double price = 0;
    /**
     * Half fare parsed from the ticket; in getTotalMoney only the teen count is charged at this
     * rate.
     */
    private double halfPrice = 0;
    private String API_KEY;

    public ChepiaoDetailModel() {
    }

    public ArrayList<PassengerBean> getPassengers() {
        return passengers;
    }

    public void removePassenger(int idx) {
        passengers.remove(idx);
    }

    public void addPassenger(PassengerBean pb) {
        passengers.add(pb);
    }

    /**
     * The argument must not be the list getPassengers returns, because that list is cleared before
     * the copy.
     */
    public void reSetPassenger(ArrayList<PassengerBean> _passengers) {
        passengers.clear();
        passengers.addAll(_passengers);
    }// 更改取票人

    public void changeQupiaoren(PassengerBean pb) {
        quPiaoren = null;
        // A null argument becomes an empty bean, so getQupiaoren never returns null.
        if (pb == null) {
            quPiaoren = new PassengerBean();
        } else {
            quPiaoren = pb;
        }
    }

    public PassengerBean getQupiaoren() {
        return quPiaoren;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        this.child = child;
        // A positive count clears the insurance flag; calling setNeedInsurance(true) afterwards
        // turns it back on, so call order matters.
        if (this.child > 0) {
            this.needInsurance = false;
        }
    }

    public int getTeen() {
        return teen;
    }

    public void setTeen(int teen) {
        this.teen = teen;
        if (this.teen > 0) {
            this.needInsurance = false;
        }
    }

    public boolean isNeedInsurance() {
        return needInsurance;
    }

    public void setNeedInsurance(boolean isNeed) {
        this.needInsurance = isNeed;
    }

    public TicketBean getTicketBean() {
        return ticketBean;
    }

    public void setTicketBean(TicketBean ticketBean) {
        this.ticketBean = ticketBean;

        // Both strings must parse as numbers or a NumberFormatException is thrown, after
        // ticketBean has already been replaced.
        price = Double.parseDouble(ticketBean.getExePrice());
        halfPrice = Double.parseDouble(ticketBean.getHalfPrice());
    }

    /**
     * 得到总票数
     */
    public String getTotalTickNum() {
        int tickNum = teen + child + passengers.size();
        return String.valueOf(tickNum);
    }

    public String getTotalMoney() {
        double totalMoney = 0;
        // 计算成人票
        totalMoney += price * passengers.size();
        // 计算学生票
        totalMoney += teen * halfPrice;
        // Insurance adds 2 per listed passenger. Example: fare 30, half fare 15, two passengers,
        // one teen, insured gives 60 + 15 + 4 = 79.
        if (needInsurance)
            totalMoney += passengers.size() * 2;
        // At most one decimal digit is printed and a zero fraction is dropped, so 79.0 becomes
        // "79".
        DecimalFormat dF = new DecimalFormat("##.#");
        return dF.format(totalMoney);
    }

    public String getTotalInsuracen() {
        String toolmoney;// 保险
        if (needInsurance) {
            toolmoney = new DecimalFormat("##.#").format(passengers.size() * 2);
        } else {
            toolmoney = 0 + "";
        }
        return toolmoney;
    }

    public String getPassengerString() {
        StringBuilder builder = new StringBuilder();
        Iterator<PassengerBean> iterator = passengers.iterator();
        while (iterator.hasNext()) {
            PassengerBean b = iterator.next();
            // Each id gets a leading comma: ids x and y build ",x,y", and deleting the first char
            // gives "x,y". An empty list returns "".
            builder.append("," + b.getId());
        }
        // 去掉开头的逗号
        if (builder.length() > 0) {
            builder.deleteCharAt(0);
        }
        return builder.toString();
    }

    public String getAPI_KEY() {
        return API_KEY;
    }

    public void setAPI_KEY(String aPI_KEY) {
        API_KEY = aPI_KEY;
    }
}
