/*
 * Callbacks the reminder presenter makes into its screen: row selection, line details, ring type,
 * toasts, and notices that a reminder was found, saved or deleted.
 */
package com.peltadex.cxbt.mvp.transreminder;

import com.peltadex.cxbt.bean.BusLineDetailBean;
import com.peltadex.cxbt.model.BusStationModel;

public interface BusTransReminderView<T> {

    void onItemSelected(int position);

    void showLineDetail(BusLineDetailBean bean);

    void showRingType(BusStationModel.RingType ringType);

    void showToast(String msg);

    void showSavedReminder();

    void onReminderSaved();

    void onReminderDeleted();
}
