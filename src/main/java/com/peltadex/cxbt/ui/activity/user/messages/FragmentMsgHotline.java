/*
 * Shows the paged service-hotline messages for one tab of the messages screen. The superclass
 * loads pages through initDataObservable and gets the list back through parseData. The adapter
 * binds each ApiBeanServiceMsg: an optional first image, an optional title, description, date and
 * one appended row per reply. Because holders are recycled, each optional part is shown or hidden
 * explicitly on every bind. ready2showHint supplies the empty-state text.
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

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.ApiBeanServiceMsg;
import com.peltadex.cxbt.bean.ApiServiceMsgReply;
import com.peltadex.cxbt.common.utils.ImageUtils;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListFiledFragment;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;

import java.util.ArrayList;

import rx.Observable;

public class FragmentMsgHotline extends SwapListFiledFragment {

  @Override
  protected ListFieldAdapter initAdapter() {
    return new ListFieldAdapter<ApiBeanServiceMsg>() {
      @Override
      public void itemClick(ApiBeanServiceMsg m) {
        onHotlineMsgClicked(m);
      }

      @Override
      public VH createVH(ViewGroup parent, int type) {
        // Inflated with a null parent, so bindVH must set the item's width and height params
        // itself.
        HotlineViewHolder holder = new HotlineViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.wrapper_message_service_nomal, null));
        return holder;
      }

      public void onHotlineMsgClicked(ApiBeanServiceMsg msg) {

      }

      @Override
      public void bindVH(RecyclerView.ViewHolder holder, int position) {
        HotlineViewHolder hotlineHolder = (HotlineViewHolder) holder;
        ApiBeanServiceMsg bi = getData().get(position);
        // Full width and content height for the recycled item view, since the inflated root
        // carries no params of its own.
        hotlineHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(GridLayoutManager.LayoutParams.MATCH_PARENT,
            GridLayoutManager.LayoutParams.WRAP_CONTENT));
        // A null or empty image list hides the image view. Otherwise only the first image is
        // shown, loaded center-cropped, and the same first URL is passed to ImageUtils.fullScreen
        // with the view. With three images, for example, only element 0 is used.
        if (bi.getHlImages() != null) {
          if (bi.getHlImages().size() > 0) {
            hotlineHolder.imageView.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(bi.getHlImages().get(0)).centerCrop().into(hotlineHolder.imageView);
            ImageUtils.fullScreen(getActivity(), hotlineHolder.imageView, bi.getHlImages().get(0));
          } else {
            hotlineHolder.imageView.setVisibility(View.GONE);
          }
        } else {
          hotlineHolder.imageView.setVisibility(View.GONE);
        }
        // The title is hidden when it is null or empty and shown otherwise; both branches set
        // visibility because a recycled holder may still show the previous item's state.
        if (bi.getHlTitle() == null || bi.getHlTitle().isEmpty()) {
          hotlineHolder.titleText.setVisibility(View.GONE);
        } else {
          hotlineHolder.titleText.setVisibility(View.VISIBLE);
          hotlineHolder.titleText.setText(bi.getHlTitle());
        }
        hotlineHolder.msgText.setText(bi.getHlDesc());
        hotlineHolder.timeText.setText(bi.getCreateDate());
        // Clears reply rows left from an earlier bind before any new ones are added.
        hotlineHolder.replyLayout.removeAllViews();
        // No replies gives a white card, while any replies give the grey drawable plus one row
        // each. The reply list must be present, even if empty, since its size is read directly.
        if (bi.getReply().size() == 0) {
          hotlineHolder.normalLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
          hotlineHolder.normalLayout.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_light_grey_rect));
          ArrayList<ApiServiceMsgReply> replyList = bi.getReply();
          for (int i = 0; i < replyList.size(); i++) {
            // Each reply gets its own inflated row with explicit full-width params; the label is
            // fixed and only the message and date come from the reply.
            View wp = LayoutInflater.from(getActivity()).inflate(R.layout.wrapper_message_reply, null);
            wp.setLayoutParams(new ViewGroup.LayoutParams(GridLayoutManager.LayoutParams.MATCH_PARENT,
                GridLayoutManager.LayoutParams.WRAP_CONTENT));
            TextView numText = (TextView) wp.findViewById(R.id.tv_wrapper_message_reply_num);
            TextView replyMsgText = (TextView) wp.findViewById(R.id.tv_wrapper_message_reply_msg);
            TextView timeTV = (TextView) wp.findViewById(R.id.tv_wrapper_message_reply_time);
            numText.setText("系统回复：");
            replyMsgText.setText(replyList.get(i).getHrMessage());
            timeTV.setText(replyList.get(i).getCreateDate());
            hotlineHolder.replyLayout.addView(wp);
          }
        }
      }

      // Keeps the looked-up child views of the item layout so they are found only once per holder.
      class HotlineViewHolder extends VH {
        LinearLayout normalLayout;
        LinearLayout replyLayout;
        TextView titleText;
        TextView timeText;
        TextView msgText;
        ImageView imageView;

        public HotlineViewHolder(View itemView) {
          super(itemView);
          normalLayout = (LinearLayout) itemView.findViewById(R.id.ct_wrapper_message_service_nomal);
          replyLayout = (LinearLayout) itemView.findViewById(R.id.ct_wrapper_message_service_reply);
          titleText = (TextView) itemView.findViewById(R.id.tv_wrapper_message_service_nomal_title);
          timeText = (TextView) itemView.findViewById(R.id.tv_wrapper_message_service_nomal_time);
          msgText = (TextView) itemView.findViewById(R.id.tv_wrapper_message_service_nomal_msg);
          imageView = (ImageView) itemView.findViewById(R.id.iv_wrapper_message_service_nomal);
        }
      }
    };
  }

  @Override
  protected Observable initDataObservable(int page, int size) {
    // Page and size are passed to the hotline endpoint as strings.
    return apiStores.getServiceHotLineMsg(String.valueOf(page), String.valueOf(size));
  }

  @Override
  protected ArrayList parseData(Object data) {
    // The emitted result is cast straight to a list, so it must already hold the message beans.
    return (ArrayList) data;
  }

  @Override
  protected void ready2showHint() {
    // Fixed empty-state text for this tab.
    showHint(true, "暂无服务热线");
  }
}
