/*
 * Callbacks for passenger add, edit and delete outcomes and their errors.
 */
package com.peltadex.cxbt.mvp.passenger;

public interface PassengerEditView<T> {
    void onPassengerAdded(T passenger);

    void showError(String error);

    void onPassengerEdited(T passenger);

    void onPassengerDeleted(String id);
}
