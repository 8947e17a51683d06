/*
 * Shows a paged list of user messages, each with a title and a body. The single msgType field
 * selects both which messages the API returns and which empty-state text appears. The superclass
 * drives loading through initDataObservable and parseData and calls ready2showHint when there is
 * nothing to show.
 */
package com.peltadex.cxbt.ui.activity.user.messages;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.ApiBeanMessageOrder;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListFiledFragment;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;

import java.util.ArrayList;

import rx.Observable;

public class FragmentMsgSystem extends SwapListFiledFragment {

  /**
   * Defaults to "0". It is read each time a page is requested, so setMsgType has to run before the
   * fragment starts loading.
   */
  private String msgType = "0";

  public void setMsgType(String msgType) {
    this.msgType = msgType;
  }

  @Override
  protected ListFieldAdapter initAdapter() {
    return new ListFieldAdapter<ApiBeanMessageOrder>() {
      @Override
      public void itemClick(ApiBeanMessageOrder m) {
        onOrderClicked(m);
      }

      @Override
      public VH createVH(ViewGroup parent, int type) {
        // The item layout is inflated without a parent; bindVH only sets the two texts.
        SystemViewHolder holder = new SystemViewHolder(View.inflate(getActivity(), R.layout.wrapper_message_order, null));
        return holder;
      }

      @Override
      public void bindVH(RecyclerView.ViewHolder holder, int position) {
        ((SystemViewHolder) holder).titleText.setText(getData().get(position).getMesTitle());
        ((SystemViewHolder) holder).msgText.setText(getData().get(position).getMesBody());
      }

      public void onOrderClicked(ApiBeanMessageOrder order) {

      }

      class SystemViewHolder extends ListFieldAdapter.VH {
        TextView titleText;
        TextView msgText;

        public SystemViewHolder(View itemView) {
          super(itemView);
          titleText = (TextView) itemView.findViewById(R.id.tv_wrapper_message_order_title);
          msgText = (TextView) itemView.findViewById(R.id.tv_wrapper_message_order_msg);
        }
      }
    };
  }

  @Override
  protected Observable initDataObservable(int page, int size) {
    // msgType is sent along with the page and size strings, so the same fragment class can list
    // different message kinds.
    return apiStores.getUserMessages(msgType, String.valueOf(page), String.valueOf(size));
  }

  @Override
  protected ArrayList parseData(Object data) {
    // The emitted result must already be a list of message beans for this cast to succeed.
    return (ArrayList) data;
  }


  @Override
  protected void ready2showHint() {
    // "0" picks the first text; any other value, including null, picks the second.
    showHint(true, "0".equals(msgType) ? "暂无系统消息" : "暂无订单信息");
  }
}
