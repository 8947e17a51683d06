package com.peltadex.cxbt.ui.view.sortlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 按首字母分组的列表适配器：每组第一项上方显示该组字母。
 * The list is expected to be sorted by sort letter already (see PinyinComparator).
 */
public class SortAdapter extends BaseAdapter {
    private List<SortModel> list;
    private final Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 数据变化时更新列表
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = createItemView(holder);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SortModel model = list.get(position);
        String letter = model.getSortLetters();
        // 如果当前位置是该分类字母第一次出现的位置，则显示字母标题
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(model.getName());
        return view;
    }

    private View createItemView(ViewHolder holder) {
        int pad = dp(10);
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);

        holder.tvLetter = new TextView(mContext);
        holder.tvLetter.setBackgroundColor(Color.parseColor("#f2f2f2"));
        holder.tvLetter.setTextColor(Color.parseColor("#666666"));
        holder.tvLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        holder.tvLetter.setPadding(pad, dp(4), pad, dp(4));
        item.addView(holder.tvLetter, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        holder.tvTitle = new TextView(mContext);
        holder.tvTitle.setTextColor(Color.parseColor("#333333"));
        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        holder.tvTitle.setPadding(pad, pad, pad, pad);
        item.addView(holder.tvTitle, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return item;
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /**
     * 根据位置获取分类字母的 char 值；no letter gives '#'.
     */
    private int getSectionForPosition(int position) {
        String letter = list.get(position).getSortLetters();
        return (letter == null || letter.isEmpty()) ? '#' : letter.charAt(0);
    }

    /**
     * 根据分类字母获取该字母第一次出现的位置，没有时为 -1。
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letter = list.get(i).getSortLetters();
            char first = (letter == null || letter.isEmpty()) ? '#' : Character.toUpperCase(letter.charAt(0));
            if (first == section) {
                return i;
            }
        }
        return -1;
    }
}
