/*
 * Callbacks MyCarPresenter uses to report edit and delete outcomes, each with message text.
 */
package com.peltadex.cxbt.mvp.mycar.edit;

public interface MyCarView<T> {

    void showEditSuccess(String msg);

    void showEditError(String errorMsg);

    void showDeleteError(String errorMsg);

    void showDeleteSuccess(String success);

    void showDeleteFailure(String message);
}
