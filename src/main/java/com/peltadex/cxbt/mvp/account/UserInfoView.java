/*
 * Callbacks for UserInfoPresenter: the user, or null when none is stored; sign-in success or error
 * text; and citizen card details or their absence.
 */
package com.peltadex.cxbt.mvp.account;

import com.peltadex.cxbt.bean.User;
import com.peltadex.cxbt.bean.apibean.citizen.ApiBeanCitizenCardInfo;

public interface UserInfoView<T> {
    /**
     * 展示用户信息
     * @param user
     */
    void showUser(User user);

    /**
     * 展示用户签到成功
     */
    void showSignSuccess();

    void showError(String err);

    void showCardInfo(ApiBeanCitizenCardInfo beanCitizenCardInfo);

    void showCardUnavailable();
}
