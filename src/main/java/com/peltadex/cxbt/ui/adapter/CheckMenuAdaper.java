/*
 * Shows strings as checkboxes in a RecyclerView where clicks keep at most one box checked, with
 * the states held in a parallel Boolean list built in the constructor. A click clears the
 * previously clicked row and either checks the clicked row or toggles it if it is clicked again.
 * It then reports the title and new state to the listener and redraws every row. The state list is
 * sized only once, so items added to the data list later have no state entry.
 */
package com.peltadex.cxbt.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peltadex.cxbt.R;

import java.util.ArrayList;
import java.util.List;

public class CheckMenuAdaper extends RecyclerView.Adapter {

    private Context context;
    private List<String> datas = new ArrayList<>();
    private List<Boolean> selectedStates = new ArrayList<>();
    private OnCheckMenuAdapterListener listener;
    private int lastPosition = -1;
    private int currentPosition = -1;

    public CheckMenuAdaper(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
        // Adds one false per item; a null or empty list leaves the state list empty.
        initStates();
    }

    private void initStates(){
        if(datas != null && datas.size() > 0){
            for(int i = 0; i < datas.size(); i++){
                selectedStates.add(false);
            }
        }
    }

    public void addAdapterClickListener(OnCheckMenuAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VH vh;

        View view = LayoutInflater.from(context).inflate(R.layout.wrapper_checkbox_menu_item, null, false);
        vh = new VH(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String s = datas.get(position);
        // The checkbox shows the stored state rather than its own toggle, so the redraw after a
        // click decides what is checked.
        boolean isChecked = selectedStates.get(position);
        ((VH)holder).checkBox.setText(s);
        ((VH)holder).checkBox.setChecked(isChecked);
        // Hides the divider on the last two rows; with 5 items, positions 3 and 4 are greater than
        // 2.
        if(position > datas.size() - 3){
            ((VH)holder).checkDiling.setVisibility(View.GONE);
        }else{
            ((VH)holder).checkDiling.setVisibility(View.VISIBLE);
        }
    }

    public interface OnCheckMenuAdapterListener {

        void onClick(String title, boolean isChecked);
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {

        CheckBox checkBox;
        TextView checkDiling;

        public VH(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_item);
            checkDiling = (TextView) itemView.findViewById(R.id.checkbox_diling);

            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignoring clicks without a position keeps the indices into both lists valid.
            if(getAdapterPosition() == RecyclerView.NO_POSITION){
                return;
            }
            currentPosition = getAdapterPosition();
            // A value of -1 means no row has been clicked yet, so nothing is cleared.
            if(lastPosition != -1){
                if(currentPosition != lastPosition){
                    selectedStates.set(lastPosition, false);
                }
            }

            // Clicking row 2, then row 2 again, then row 4 makes row 2 true, then false, and
            // finally leaves row 4 true with row 2 false.
            if(currentPosition == lastPosition){ //再次点击，切换选中状态
                boolean tempStatus = selectedStates.get(currentPosition);
                selectedStates.set(currentPosition, !tempStatus);
            }else{
                selectedStates.set(currentPosition, true);
            }
            lastPosition = currentPosition;

            if(listener != null){
                // The listener runs before the redraw and receives the state just stored.
                listener.onClick(datas.get(currentPosition), selectedStates.get(currentPosition));
            }
            notifyDataSetChanged();
        }
    }
}
