/*
 * Lists the user's collected forum posts as one tab of the collections screen. The base fragment
 * fetches pages through initDataObservable, passes them through parseData, and hands them to the
 * adapter built in initAdapter. Tapping a row's delete icon sends the post's uid and row position
 * to prepareDeleteItem, and initDeleteObservable supplies the cancel-collection request. Other
 * taps reach itemClick, which opens DetailActivity with the post. ready2showHint supplies the
 * empty-list text.
 */
package com.peltadex.cxbt.ui.activity.user.collections;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BBSPosts;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.ui.activity.localloop.DetailActivity;
import com.peltadex.cxbt.ui.view.RoundImageView;
import com.peltadex.cxbt.ui.view.SwapListField.SwapListFiledFragment;
import com.peltadex.cxbt.ui.view.listfield.ListFieldAdapter;

import java.util.ArrayList;

import rx.Observable;

public class FragmentCollectBBS extends SwapListFiledFragment {

    @Override
    protected ListFieldAdapter initAdapter() {
        return new ListFieldAdapter() {

            @Override
            public void itemClick(Object ibean) {
                openDetail((BBSPosts) ibean);
            }

            @Override
            public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
                // Inflated without a parent, so layout params declared on the row's root in XML
                // are not applied.
                View view = View.inflate(FragmentCollectBBS.this.getActivity(), R.layout.wrapper_simple_bbs_ports, null);
                return new BBSViewHolder(view);
            }

            @Override
            public void bindVH(RecyclerView.ViewHolder holder, int position) {
                BBSPosts bbsPosts = (BBSPosts) getData().get(position);
                BBSViewHolder viewHolder = (BBSViewHolder) holder;
                // When the nickname is null or empty, the username is shown after passing through
                // StringUtils.parsePhoneNum.
                if (TextUtils.isEmpty(bbsPosts.getUser().getUsrNickname())) {
                    viewHolder.username.setText(StringUtils.parsePhoneNum(bbsPosts.getUser().getUsrUsername()));
                } else {
                    viewHolder.username.setText(bbsPosts.getUser().getUsrNickname());
                }
                // A non-null image address is loaded by Glide, with the default head image on
                // error. A null address sets the default directly, so a recycled row does not keep
                // a previous avatar.
                if (bbsPosts.getUser().getUsrImage() != null) {
                    Glide.with(FragmentCollectBBS.this.getActivity()).load(bbsPosts.getUser().getUsrImage()).error(R.mipmap.common_head_img).into(viewHolder.avatar);
                } else {
                    viewHolder.avatar.setImageResource(R.mipmap.common_head_img);
                }
                String mString = bbsPosts.getPostBody();
                if (!TextUtils.isEmpty(mString)) {
                    viewHolder.content.setVisibility(View.VISIBLE);
                    // The body is cut to its first 20 characters: a 35-character body shows
                    // characters 0 to 19, while a body of 20 or fewer shows whole. An empty body
                    // is made INVISIBLE, which keeps its space in the row.
                    viewHolder.content.setText(mString.length() >= 20 ? mString.substring(0, 20) : mString);
                } else {
                    viewHolder.content.setVisibility(View.INVISIBLE);
                }
                // A null or empty position becomes an empty string, so a recycled row drops the
                // previous row's text.
                viewHolder.position.setText(!TextUtils.isEmpty(bbsPosts.getPostPosition()) ? bbsPosts.getPostPosition() : "");
                viewHolder.postTime.setText(StringUtils.friendlyTime(bbsPosts.getCreateDate()));
            }

            public void openDetail(BBSPosts bbsPosts) {
                Intent intent = new Intent(FragmentCollectBBS.this.mActivity, DetailActivity.class);
                // The post travels as an intent extra, so BBSPosts must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("post_Detail_Data", bbsPosts);
                intent.putExtra("intent_data", "0");
                FragmentCollectBBS.this.startActivity(intent);
            }

            class BBSViewHolder extends ListFieldAdapter.VH {

                RoundImageView avatar;
                TextView username, content, postTime, position;
                ImageView deleteButton;

                public BBSViewHolder(View itemView) {
                    super(itemView);

                    avatar = (RoundImageView) itemView.findViewById(R.id.loop_user_img);
                    username = (TextView) itemView.findViewById(R.id.loop_username);
                    postTime = (TextView) itemView.findViewById(R.id.loop_item_time);
                    position = (TextView) itemView.findViewById(R.id.loop_item_position);
                    deleteButton = (ImageView) itemView.findViewById(R.id.cb_simple_bbs_ports);
                    content = (TextView) itemView.findViewById(R.id.loop_item_content);

                    // The row and the delete icon both route to onClick below, which tells them
                    // apart by view id.
                    itemView.setOnClickListener(this);
                    deleteButton.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {

                    if (v.getId() == R.id.cb_simple_bbs_ports) {
                        // getAdapterPosition is read at click time, so the index reflects the
                        // row's current place after earlier deletions. The post's uid and that
                        // index go to the base fragment.
                        FragmentCollectBBS.this.prepareDeleteItem(((BBSPosts) getData().get(getAdapterPosition())).getPostUid(), getAdapterPosition());
                    } else {
                        super.onClick(v);
                    }

                }
            }
        };
    }

    @Override
    protected Observable initDeleteObservable(String Uid) {
        return apiStores.cancelCollectBBS(Uid);
    }

    @Override
    protected Observable initDataObservable(int Offset, int Limit) {
        // Paging values are sent as strings; for example, offset 20 and limit 10 become "20" and
        // "10".
        return apiStores.getMyBBS(String.valueOf(Offset), String.valueOf(Limit), "0");
    }

    @Override
    protected ArrayList parseData(Object data) {
        // The response data is taken to already be the ArrayList of posts; nothing is converted
        // here.
        return (ArrayList) data;
    }

    @Override
    protected void ready2showHint() {
        showHintCollect(true, "暂无收藏记录");
    }

}
