/*
 * Callbacks for list refresh, load-more and delete: handler methods receive unwrapped data,
 * failure methods a message, and complete methods signal a request's end.
 */
package com.peltadex.cxbt.ui.view.SwapListField;

import java.util.ArrayList;

public interface SwapListFieldView<T> {
    void handlerRefreshData(T t);

    void handlerLoadMoreData(T t);

    void refreshData(ArrayList data);

    void loadMoreData(ArrayList data);

    void noRefreshData();

    void loadNoMoreData();

    void refreshFailed(String m);

    void loadMoreFailed(String m);

    void error(String m);

    void refreshComplete();

    void loadMoreComplete();

    void deleteComplete();

    void removeItem(int pos);
}
