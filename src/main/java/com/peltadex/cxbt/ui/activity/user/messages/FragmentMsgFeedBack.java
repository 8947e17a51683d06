/*
 * Shows the paged feedback list for one tab of the messages screen. The superclass fetches pages
 * through initDataObservable and turns each result into the adapter's list through parseData. The
 * anonymous adapter then renders each ApiBeanFeedBack with its description, date and one extra row
 * per reply. When the list is empty the superclass calls ready2showHint to show the empty-state
 * text.
 */
package com.peltadex.cxbt.ui.activity.user.messages;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.ApiBeanFeedBack;
import com.peltadex.cxbt.bean.ApiBeanFeedBackReply;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListFiledFragment;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;

import java.util.ArrayList;

import rx.Observable;

public class FragmentMsgFeedBack extends SwapListFiledFragment {
  @Override
  protected ListFieldAdapter initAdapter() {
    return new ListFieldAdapter<ApiBeanFeedBack>() {
      @Override
      public void itemClick(ApiBeanFeedBack m) {
        onFeedBackClicked(m);
      }

      @Override
      public VH createVH(ViewGroup parent, int type) {
        // The item layout is inflated with a null parent, so its root keeps no size from the XML;
        // bindVH therefore sets explicit layout params on every bind.
        FeedBackViewHolder holder = new FeedBackViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.wrapper_message_service_nomal, null));
        return holder;
      }

      public void onFeedBackClicked(ApiBeanFeedBack msg) {

      }

      @Override
      public void bindVH(RecyclerView.ViewHolder holder, int position) {
        FeedBackViewHolder hotlineHolder = (FeedBackViewHolder) holder;
        // The position indexes the adapter's data list, which holds the beans produced by
        // parseData.
        ApiBeanFeedBack bi = getData().get(position);
        hotlineHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(GridLayoutManager.LayoutParams.MATCH_PARENT,
            GridLayoutManager.LayoutParams.WRAP_CONTENT));
        ((FeedBackViewHolder) holder).msgText.setText(bi.getFdDesc());
        ((FeedBackViewHolder) holder).timeText.setText(bi.getCreateDate());
        ((FeedBackViewHolder) holder).replyLayout.removeAllViews();
        ((FeedBackViewHolder) holder).imageView.setVisibility(View.GONE);
        // An empty reply list gives a plain white card. A non-empty list, say with two replies,
        // switches to the grey drawable and appends two rows in list order. Each item is expected
        // to carry a reply list, possibly empty.
        if(bi.getReply().size()==0){
          ((FeedBackViewHolder) holder).normalLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }else{
          ((FeedBackViewHolder) holder).normalLayout.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_light_grey_rect));
          ArrayList<ApiBeanFeedBackReply> replyList = bi.getReply();
          for (int i = 0; i < replyList.size(); i++) {
            // A fresh row is inflated for every reply and given its own full-width, wrap-height
            // params, since it too has no parent at inflation; only the message and date differ
            // between rows.
            View wp = LayoutInflater.from(getActivity()).inflate(R.layout.wrapper_message_reply, null);
            wp.setLayoutParams(new ViewGroup.LayoutParams(GridLayoutManager.LayoutParams.MATCH_PARENT,
                GridLayoutManager.LayoutParams.WRAP_CONTENT));
            TextView numText = (TextView) wp.findViewById(R.id.tv_wrapper_message_reply_num);
            TextView replyMsgText = (TextView) wp.findViewById(R.id.tv_wrapper_message_reply_msg);
            TextView timeTV = (TextView) wp.findViewById(R.id.tv_wrapper_message_reply_time);
            numText.setText("系统回复：");
            replyMsgText.setText(replyList.get(i).getFdrMessage());
            timeTV.setText(replyList.get(i).getCreateDate());
            ((FeedBackViewHolder) holder).replyLayout.addView(wp);
          }
        }
      }

      // Looks up the item layout's views once per holder, so bindVH can reuse them on every bind.
      class FeedBackViewHolder extends VH {
        LinearLayout normalLayout;
        LinearLayout replyLayout;
        TextView timeText;
        TextView msgText;
        TextView replyTimeText;
        ImageView imageView;

        public FeedBackViewHolder(View itemView) {
          super(itemView);
          normalLayout = (LinearLayout) itemView.findViewById(R.id.ct_wrapper_message_service_nomal);
          replyLayout = (LinearLayout) itemView.findViewById(R.id.ct_wrapper_message_service_reply);
          timeText = (TextView) itemView.findViewById(R.id.tv_wrapper_message_service_nomal_time);
          msgText = (TextView) itemView.findViewById(R.id.tv_wrapper_message_service_nomal_msg);
          replyTimeText = (TextView) itemView.findViewById(R.id.tv_wrapper_message_service_reply_time);
          imageView = (ImageView) itemView.findViewById(R.id.iv_wrapper_message_service_nomal);
        }
      }
    };
  }

  @Override
  protected Observable initDataObservable(int page, int size) {
    // Page index and page size reach the API as strings.
    return apiStores.getFeedBack(String.valueOf(page), String.valueOf(size));
  }

  @Override
  protected ArrayList parseData(Object data) {
    // The emitted API result must already be a list of feedback beans, or this cast fails.
    return (ArrayList) data;
  }

  @Override
  protected void ready2showHint() {
    // Fixed text for the empty state.
    showHint(true, "暂无意见反馈");
  }


}
