/*
 * Callbacks through which HomeConfigPresenter shows scroll messages, the home config, an empty
 * list or a config error.
 */
package com.peltadex.cxbt.mvp.homeconfig;

import com.peltadex.cxbt.bean.ApiBeanScrollMessage;
import com.peltadex.cxbt.model.model.HomeConfig;

import java.util.List;

public interface HomeConfigView {
    void showEmptyScrollMessages();

    void showHomeConfig(HomeConfig homeConfig);

    void showScrollMessages(List<ApiBeanScrollMessage> messages);

    void showConfigError();

}
