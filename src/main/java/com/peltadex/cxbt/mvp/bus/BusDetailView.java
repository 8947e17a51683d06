/*
 * Callbacks BusDetailPresenter uses to deliver a loaded line detail or an error message.
 */
package com.peltadex.cxbt.mvp.bus;

import com.peltadex.cxbt.model.ApiBeanBusSubDetail;

public interface BusDetailView {
    void showSpecBusDetail(ApiBeanBusSubDetail data);

    void showSpecBusError(String message);
}
