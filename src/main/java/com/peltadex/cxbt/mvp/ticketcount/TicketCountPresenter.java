/*
 * Tracks how many teen and child tickets go with a number of normal tickets, parsed from a comma
 * string and then changed one at a time within limits. Each accepted change sends the teen and
 * child counts to the view.
 */
package com.peltadex.cxbt.mvp.ticketcount;

import android.text.TextUtils;

import com.peltadex.cxbt.bean.ChildTikBean;
import com.peltadex.cxbt.mvp.MvpPresenter;

public class TicketCountPresenter extends MvpPresenter<TicketCountView>{

    private ChildTikBean ticketCount;

    public TicketCountPresenter(TicketCountView mvpView){
        attachView(mvpView);
        ticketCount=new ChildTikBean();
    }

    /**
     * Expects normal,teen,child, for example 3,1,0; fewer than three parts or a non-number throws,
     * and null or empty input is ignored.
     */
    public void loadCounts(String counts){
        if(!TextUtils.isEmpty(counts)){
            String[] str=counts.split(",");
             ticketCount.setNomal(Integer.parseInt(str[0]));
             ticketCount.setTeenNum(Integer.parseInt(str[1]));
             ticketCount.setChildNum(Integer.parseInt(str[2]));
             mvpView.showCounts(ticketCount.getTeenNum(),ticketCount.getChildNum());
        }
    }

    public void addChild(){
        if(canAddChild()) {
            ticketCount.childAdd();
            mvpView.showCounts(ticketCount.getTeenNum(), ticketCount.getChildNum());
        }else {
            mvpView.showError("不能添加更多");
        }
    }

    public void addTeen(){
        if(canAddTeen()) {
            ticketCount.teenAdd();
            mvpView.showCounts(ticketCount.getTeenNum(), ticketCount.getChildNum());
        }else{
            mvpView.showError("不能添加更多");
        }
    }

    /**
     * At zero nothing happens and no error is shown, unlike the add methods.
     */
    public void removeTeen(){
        if(canRemoveTeen()) {
            ticketCount.teenSub();
            mvpView.showCounts(ticketCount.getTeenNum(), ticketCount.getChildNum());
        }
    }

    public void removeChild(){
        if(canRemoveChild()) {
            ticketCount.childSub();
            mvpView.showCounts(ticketCount.getTeenNum(), ticketCount.getChildNum());
        }
    }

    boolean canAddTeen(){
        // Example: with 2 normal tickets, teen can rise to 2.
        return (ticketCount.getTeenNum() < ticketCount.getNomal() && ticketCount.getNomal()>0);
    }

    boolean canAddChild(){
        // Child is capped at 3 and at the normal count: 5 normal allows 3, 1 normal allows 1.
        return (ticketCount.getChildNum() < 3 && ticketCount.getChildNum() < ticketCount.getNomal() && ticketCount.getNomal()>0 );
    }

    boolean canRemoveTeen(){
        return ticketCount.getTeenNum()>0;
    }

    boolean canRemoveChild(){
        return ticketCount.getChildNum()>0;
    }

    public void showSummary(){
        mvpView.showSummary(ticketCount.getTeenNum(),ticketCount.getChildNum());
    }
}
