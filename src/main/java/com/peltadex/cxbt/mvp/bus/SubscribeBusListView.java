/*
 * Contract for the paged bus list: a non-empty page, or an error with its code.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.model.SubscribeBusModel;

import java.util.List;

public interface SubscribeBusListView{
    void showSubscribeBusList(List<SubscribeBusModel> buses);
    void showError(int i,String msg);
}
