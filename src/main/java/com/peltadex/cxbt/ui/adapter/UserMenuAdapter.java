/*
 * Feeds user menu entries, each a UserMenuBean with a title and an image resource, to a grid
 * through a BaseAdapter. getView inflates user_menu_item only when there is no recycled cell and
 * caches its child views in a ViewHolder stored as the view's tag. The item id is simply the
 * position.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.UserMenuBean;

import java.util.Collection;
import java.util.List;

public class UserMenuAdapter extends BaseAdapter {

    private List<UserMenuBean> mMenuDatas;
    private Context mContext;

    /**
     * The collection is cast to List, so passing a non-List collection such as a Set throws
     * ClassCastException here.
     */
    public UserMenuAdapter(Context mContext, Collection<UserMenuBean> mMenuDatas) {
        this.mContext = mContext;
        this.mMenuDatas = (List<UserMenuBean>) mMenuDatas;
    }

    @Override
    public int getCount() {
        return mMenuDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mMenuDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled cell; otherwise the holder from its tag is
        // reused and findViewById is skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_menu_item, null);

            viewHolder = new ViewHolder();
            viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.itemImage);
            viewHolder.mtTextView = (TextView) convertView.findViewById(R.id.itemText);
            viewHolder.mDivilingLine=(TextView)convertView.findViewById(R.id.item_dividing_line);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserMenuBean bean = mMenuDatas.get(position);

        String menuTitle = bean.getMenuTitle();

        // A null title is written as empty text so that a recycled cell does not keep the previous
        // entry's title.
        if (menuTitle != null) {
            viewHolder.mtTextView.setText(menuTitle);
        } else {
            viewHolder.mtTextView.setText("");
        }
        viewHolder.mImageView.setImageResource(bean.getMenuImageResId());

        //解决gridview中element垂直和水平分割线重叠问题
        if(position%2!=0){
            // Odd positions hide their divider: position 3 gives 3 % 2 = 1, so GONE, while
            // position 2 shows it. Both branches set visibility because the cell may be recycled
            // from the other parity.
            viewHolder.mDivilingLine.setVisibility(View.GONE);
        }else{
            viewHolder.mDivilingLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    //用來保存View實例
    private class ViewHolder {
        ImageView mImageView;

        TextView mtTextView;

        TextView mDivilingLine;

    }
}
