/*
 * Shows a list of strings as side-by-side items in a RecyclerView, each sized to a quarter of the
 * screen width. The width is measured once, when the adapter is built. onCreateViewHolder inflates
 * and sizes each item. onBindViewHolder fills in the text and, if a listener has been set, reports
 * taps with the bound position.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltadex.cxbt.R;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder>
{

    private LayoutInflater mInflater;
    private List<String> mDatas;
    /**
     * Screen width in pixels, read once at construction and reused for every item.
     */
    private int width;

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Set this before items are bound, because rows bound while no listener is set get no click
     * handler.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GalleryAdapter(Context context, List<String> datats)
    {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(R.layout.video_place_item,
                parent, false);
        final  ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.mTxt = (TextView) view.findViewById(R.id.video_place);
        viewHolder.layoutDiv = (TextView) view.findViewById(R.id.item_div);
        viewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);

        // Each item takes a quarter of the screen width
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.itemLayout.getLayoutParams();
        // Integer division drops the remainder: a 1080-pixel screen gives 270-pixel items, and
        // 1081 pixels also gives 270.
        lp.width = width / 4;
        viewHolder.itemLayout.setLayoutParams(lp);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position)
    {
        // The list is the same object the caller passed in, so changes the caller makes to it show
        // here once the adapter is notified.
        viewHolder.mTxt.setText(mDatas.get(position));
        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Passes the whole row view along with the position captured when the row was
                    // bound.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView,position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        TextView mTxt;
        TextView layoutDiv;
        RelativeLayout itemLayout;

        public ViewHolder(View view)
        {
            super(view);
        }
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

}
