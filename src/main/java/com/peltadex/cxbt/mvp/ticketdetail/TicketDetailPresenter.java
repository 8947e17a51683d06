/*
 * Builds a coach ticket order from a chosen ticket, a passenger list, half-price and child counts,
 * an insurance choice and a ticket collector, all held in one ChepiaoDetailModel. A change updates
 * the model and then pushes passengers, counts and total money to the view. setTicket must be
 * called before submitOrder, which reads its travel fields from that ticket. submitOrder posts the
 * assembled request and shows the returned order with the ticket's names, date, time and price
 * copied onto it.
 */
package com.peltadex.cxbt.mvp.ticketdetail;

import android.text.TextUtils;

import com.peltadex.cxbt.bean.OrderBean;
import com.peltadex.cxbt.bean.PassengerBean;
import com.peltadex.cxbt.bean.TicketBean;
import com.peltadex.cxbt.bean.apiqyerybean.ApiQueryBeanChepiao;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.model.ChepiaoDetailModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.ArrayList;

public class TicketDetailPresenter extends MvpPresenter<TicketDetailView> {

    /**
     * Holds the order state that the methods here read and change.
     */
    private ChepiaoDetailModel detail;

    public TicketDetailPresenter(TicketDetailView mvpView){
        attachView(mvpView);
        detail=new ChepiaoDetailModel();
    }

    public void setTicket(TicketBean ticket){
        detail.setTicketBean(ticket);
    }

    /**
     * Only the first saved passenger is taken; it becomes both the one passenger added and the
     * collector. A network failure or a server error both also show the empty state.
     */
    public void loadPassengers(){
         addSubscription(apiStores.getPassengers(),new SubscriberCallBack<>(new ApiCallback() {
             @Override
             public void onSuccess(Object o) {
                  handlePassengers((ApiResponseResult<ArrayList<PassengerBean>>) o);
             }

             @Override
             public void onFailure(int code, String msg) {
                 CXNTLoger.log("default_passenger", msg);
                 mvpView.showPassengerError(msg);
                 mvpView.showNoPassenger();
             }

             public void handlePassengers(ApiResponseResult<ArrayList<PassengerBean>> result){
                  if(result.isSuccess()){
                      if(result.getData().size()>0) {
                          PassengerBean first = result.getData().get(0);
                          detail.addPassenger(first);
                          detail.changeQupiaoren(first);
                          mvpView.showNewPassenger(first);
                          mvpView.showPassengersAndCounts(detail.getPassengers(), detail.getTeen(), detail.getChild());
                          mvpView.showTotalMoney(detail.getTotalMoney());
                      }else{
                          mvpView.showNoPassenger();
                      }
                  }else{
                      mvpView.showPassengerError(result.getMessage());
                      mvpView.showNoPassenger();
                  }
             }

             @Override
             public void onCompleted() {
                  CXNTLoger.log("default_passenger","complete");
             }
         }));
    }

    public void showPassengers(){
        ((TicketDetailView<ArrayList<PassengerBean>>)mvpView).showPassengers(detail.getPassengers());
    }

    public void showBuyer(){
        mvpView.showBuyer(detail.getQupiaoren());
    }

    public void showCounts(){
        mvpView.showCounts(detail.getPassengers().size(),detail.getTeen(),detail.getChild());
    }

    /**
     * Children are kept no more than passengers: with 2 passengers and 2 children, removing one
     * leaves child at 1. The teen count is not adjusted. The first remaining passenger becomes
     * collector, or null when none remain.
     */
    public void removePassenger(int position){
        detail.removePassenger(position);
        //当儿童票数量大于乘客数量时，儿童票数量减1
        if(detail.getChild()>detail.getPassengers().size()){
            detail.setChild(detail.getChild()-1);
        }
        if(detail.getPassengers().size()>0 ){
            detail.changeQupiaoren(detail.getPassengers().get(0));
            mvpView.highlightBuyer(detail.getPassengers().get(0));
        }else{
            detail.changeQupiaoren(null);
        }
        ((TicketDetailView<ArrayList<PassengerBean>>)mvpView).showPassengersAndCounts(detail.getPassengers(), detail.getTeen(), detail.getChild());
        mvpView.showTotalMoney(detail.getTotalMoney());
    }

    //减少一张半价票
    public void removeTeen(){
        // Decrements with no lower bound, so it should only be called while teen is above zero.
        detail.setTeen(detail.getTeen()-1);
        ((TicketDetailView<ArrayList<PassengerBean>>)mvpView).showPassengersAndCounts(detail.getPassengers(), detail.getTeen(), detail.getChild());
        mvpView.showTotalMoney(detail.getTotalMoney());
    }

    //清除所有儿童
    public void clearChild(){
        detail.setChild(0);
        ((TicketDetailView<ArrayList<PassengerBean>>)mvpView).showPassengersAndCounts(detail.getPassengers(), detail.getTeen(), detail.getChild());

        mvpView.showTotalMoney(detail.getTotalMoney());
    }

    /**
     * Replaces the list as a whole. The collector becomes the first passenger when none was set or
     * when the current one is no longer in the list by id; an empty list sets a fresh empty
     * PassengerBean. A collector still in the list is kept.
     */
    public void updatePassengers(ArrayList<PassengerBean> passengers){
        detail.reSetPassenger(passengers);
        if(detail.getQupiaoren().isNull() && passengers.size()>0){
            detail.changeQupiaoren(passengers.get(0));
            mvpView.highlightBuyer(passengers.get(0));
        }else if((!detail.getQupiaoren().isNull()) & (passengers.size()>0) && !containsPassenger(passengers,detail.getQupiaoren())){
            detail.changeQupiaoren(passengers.get(0));
            mvpView.highlightBuyer(passengers.get(0));
        }else if(passengers.size()<=0){
            detail.changeQupiaoren(new PassengerBean());
        }else if(!detail.getQupiaoren().isNull()){
            if( passengers.size()>0 && !containsPassenger(passengers,detail.getQupiaoren())){
                int index=indexOfPassenger(passengers,detail.getQupiaoren());
                if(index!=-1){
                    detail.changeQupiaoren(passengers.get(index));
                    mvpView.highlightBuyer(passengers.get(index));
                }
            }
        }

        ((TicketDetailView<ArrayList<PassengerBean>>)mvpView).showPassengersAndCounts(detail.getPassengers(), detail.getTeen(), detail.getChild());
        mvpView.showTotalMoney(detail.getTotalMoney());
    }

    /**
     * Matches on id, not identity, so a copy of the same passenger counts as present; a null id on
     * a listed passenger throws.
     */
    private boolean containsPassenger(ArrayList<PassengerBean> passengers,PassengerBean buyer){
        boolean contains=false;
        for(PassengerBean p:passengers){
             if( p.getId().equals(buyer.getId())){
                 contains=true;
                 break;
             }
        }
        return contains;
    }

    /**
     * Same id match as containsPassenger, returning the first position or -1.
     */
    private int indexOfPassenger(ArrayList<PassengerBean> passengers,PassengerBean buyer){
       for(int i=0;i<passengers.size();i++){
           if( passengers.get(i).getId().equals(buyer.getId())){
               return i;
           }
       }
       return -1;
    }

    /**
     * Expects teen,child; for example 1,2 sets teen 1 and child 2. The view is told the old
     * insurance choice before it is cleared, and the total is then worked out with insurance off.
     */
    public void loadCounts(String counts){
        if(!TextUtils.isEmpty(counts)){
            String[] str=counts.split(",");
            detail.setTeen(Integer.parseInt(str[0]));
            detail.setChild(Integer.parseInt(str[1]));
            ((TicketDetailView<ArrayList<PassengerBean>>)mvpView).showPassengersAndCounts(detail.getPassengers(), detail.getTeen(), detail.getChild());
            mvpView.showInsurance(detail.isNeedInsurance());
            detail.setNeedInsurance(false);
            mvpView.showTotalMoney(detail.getTotalMoney());

            mvpView.resetInsurance();
        }
    }

    public void selectBuyer(ArrayList<PassengerBean> passengers){
        if(passengers!=null && passengers.size()>0) {
            detail.changeQupiaoren(passengers.get(0));
            mvpView.highlightBuyer(passengers.get(0));
        }
    }

    //保险规则 : 1.如果有儿童票，不能选择保险
    //2.如果有半价票，也不能选择保险
    public void setInsurance(boolean needInsurance){
        // Turning insurance on needs no children and no half-price tickets; turning it off passes
        // whenever there are no children. Example: child 0, teen 1 and on lead to the else branch,
        // which resets the view and stores false without refreshing the total.
        if(detail.getChild()==0&&(detail.getTeen()==0 || !needInsurance)){
            detail.setNeedInsurance(needInsurance);
            mvpView.showTotalMoney(detail.getTotalMoney());
        }else{
            mvpView.resetInsurance();
            detail.setNeedInsurance(false);
        }
    }

    public void submitOrder(){
        TicketBean tik=detail.getTicketBean();
        ApiQueryBeanChepiao chepiao=new ApiQueryBeanChepiao();
        chepiao.setTkDriveDate(tik.getTravelDate());
        // depTime must be HHmm with at least four characters; 0930 is sent as 09:30.
        chepiao.setTkDeparturetime(tik.getDepTime().substring(0, 2) + ":" + tik.getDepTime().substring(2, 4));
        chepiao.setTkShift(tik.getScheduleCode());
        chepiao.setStartName(tik.getStartStationName());
        chepiao.setEndName(tik.getArrStationName());
        chepiao.setStartCode(tik.getStartStation());
        chepiao.setEndCode(tik.getArrStation());
        chepiao.setDepCode(tik.getDepStation());
        // Each passenger is counted as a full fare; half-price and child counts are sent
        // separately.
        chepiao.setTkFulltickets(String.valueOf(detail.getPassengers().size()));
        chepiao.setTkFullfare(tik.getExePrice());
        chepiao.setTkHalftickets(String.valueOf(detail.getTeen()));
        chepiao.setTkHalffare(tik.getHalfPrice());
        chepiao.setTkFreeticketno(String.valueOf(detail.getChild()));
        chepiao.setTkPolicycount(detail.getTotalInsuracen());
        // Buyer name, certificate number and phone come from the collector, so one must be set
        // before ordering.
        chepiao.setTkBuyname(detail.getQupiaoren().getPsgName());
        chepiao.setTkBuynum(detail.getQupiaoren().getPsgCertNum());
        chepiao.setTkBuytel(detail.getQupiaoren().getPsgPhone());
        chepiao.setTkPassenger(detail.getPassengerString());

        addSubscription(apiStores.sureCoachOrder(chepiao),new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                handleOrder((ApiResponseResult<OrderBean>)o);
            }

            @Override
            public void onFailure(int code, String msg) {
                CXNTLoger.log("sure_order", msg);
                mvpView.showOrderError(msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("sure_order","complete");
            }

            // Route names, travel date, the raw HHmm time and the full price are copied from the
            // local ticket onto the returned order before it is shown.
            public void handleOrder(ApiResponseResult<OrderBean> result){
                if(result.isSuccess()) {
                    OrderBean orderBean = result.getData();
                    TicketBean tik = detail.getTicketBean();
                    orderBean.setSTART_NAME(tik.getStartStationName());
                    orderBean.setEND_NAME(tik.getArrStationName());
                    orderBean.setTK_DRIVEDATE(tik.getTravelDate());
                    orderBean.setTK_DEPARTURETIME(tik.getDepTime());
                    orderBean.setTK_TICKETPRICE(tik.getExePrice());
                    mvpView.showOrder(orderBean);
                }else{
                    mvpView.showOrderError(result.getMessage());
                }
            }
        }));

    }

}
