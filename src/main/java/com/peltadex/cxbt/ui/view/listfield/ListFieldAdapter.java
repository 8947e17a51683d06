/*
 * An abstract RecyclerView adapter that keeps its items in a list it owns and leaves holder
 * creation and binding to subclasses through createVH and bindVH. Subclasses whose holders extend
 * VH receive taps through itemClick with the tapped item. The adapter also holds a total string
 * and a last-page flag, which MultiListField reads and writes per adapter.
 */
package com.peltadex.cxbt.ui.view.listfield;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class ListFieldAdapter<T> extends RecyclerView.Adapter
{
    /**
     * getData returns this same list, so changes made through it alter the adapter without any
     * notify call.
     */
    private ArrayList<T> data=new ArrayList<>();
    /**
     * A single slot that holds the total. It is null until setTotal is called and is reset to null
     * by clearData.
     */
    private String[] total = new String[1];
    public String getTotal() {
        return total[0];
    }
    public void setTotal(String total)
    {
        this.total[0] = total;
    }
    private boolean last=false;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createVH(parent, viewType);
    }

    public abstract RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindVH(holder,position);
    }

    public abstract void bindVH(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    public abstract void itemClick(T item);

    public ArrayList<T> getData()
    {
        return data;
    }

    /**
     * A null list leaves the current items untouched. Because the parameter is a raw ArrayList,
     * its elements are not checked against T.
     */
    public void reSetData(ArrayList append)
    {
        if(append!=null)
        {
            data.clear();
            data.addAll(append);
        }
    }
    public void addData(ArrayList<T> append)
    {
        if(append!=null)
        {
            data.addAll(append);
        }
    }

    public class VH extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public VH(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) when the holder has no
            // current position, so such taps are ignored.
            int position=getAdapterPosition();
            if (position >= 0)
                itemClick(data.get(position));
        }
    }
    /**
     * No notify happens here; MultiListField.removeItem notifies after calling this.
     */
    public void removeItem(int position)
    {
        data.remove(position);
    }

    public void clearData(){
        data.clear();
        total[0] = null;
    }
    public boolean getIsLast()
    {
        return last;
    }
    public void setLast(boolean last) {
        this.last = last;
    }
}
