/*
 * Drives the screen where a user picks a boarding and an alighting reminder station on one bus
 * line. initData loads the line's stations and any reminder saved under the key built from line id
 * and direction. Row clicks record selectedPosition, and setOnStation or setOffStation checks it
 * against the other choice before writing into BusTransReminderModel the position, the offset and
 * the station that offset steps before it. The adapter draws each station from the model, marking
 * start, end, boarding and alighting rows. saveReminder and deleteReminder write or remove the
 * reminder through SPHelper. createAdapter must run before initData or either set method, since
 * they notify the adapter.
 */
package com.peltadex.cxbt.mvp.transreminder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusLineDetailBean;
import com.peltadex.cxbt.bean.apibean.BusLineReminderBean;
import com.peltadex.cxbt.common.utils.SPHelper;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.BusStationModel;
import com.peltadex.cxbt.model.BusTransReminderModel;
import com.peltadex.cxbt.mvp.MvpPresenter;

import java.util.List;

public class BusTransReminderPresenter extends MvpPresenter<BusTransReminderView> {

    /**
     * -1 until a row is clicked; clicks on rows 0 and 1 never change it.
     */
    private int selectedPosition = -1;

    private BusTransReminderModel model;
    private RecyclerView.Adapter adapter;

    public BusTransReminderPresenter(BusTransReminderView view) {
        attachView(view);
        model = new BusTransReminderModel();
    }

    public RecyclerView.Adapter createAdapter(final Context context) {
        this.adapter = new RecyclerView.Adapter() {
            @Override
            public TransReminderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new TransReminderViewHolder(LayoutInflater.from(context).inflate(R.layout.wrapper_bus_trans_reminder,
                        viewGroup, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                TransReminderViewHolder holder = (TransReminderViewHolder) viewHolder;
                BusStationModel bean = model.getStations().get(position);
                // The end case is tested first, so in a one-station list position 0 is size 1
                // minus 1 and is drawn as "终", not "始"; the connector hidden is the one past the
                // list's edge.
                if (position == model.getStations().size() - 1) {
                    //如果是终点
                    holder.startEndFlag.setText("终");
                    holder.lineBottom.setVisibility(View.INVISIBLE);
                    holder.lineTop.setVisibility(View.VISIBLE);
                    holder.startEndFlag.setVisibility(View.VISIBLE);
                } else if (position == 0) {
                    //如果是起点
                    holder.startEndFlag.setText("始");
                    holder.startEndFlag.setVisibility(View.VISIBLE);
                    holder.lineBottom.setVisibility(View.VISIBLE);
                    holder.lineTop.setVisibility(View.INVISIBLE);
                } else {
                    holder.startEndFlag.setVisibility(View.GONE);
                    holder.lineBottom.setVisibility(View.VISIBLE);
                    holder.lineTop.setVisibility(View.VISIBLE);
                }

                //显示图标状态
                if (position == model.getOn()) {
                    //如果是上车站,显示上车站图标
                    holder.onOffFlag.setVisibility(View.VISIBLE);
                    holder.onOffFlag.setText("上车站");
                    holder.stationName.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    holder.numberText.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ic_blue_arr_jpg));
                    holder.checkedMark.setVisibility(View.VISIBLE);
                } else if (position == model.getOff()) {
                    //如果是下车站,显示下车站图标
                    holder.onOffFlag.setVisibility(View.VISIBLE);
                    holder.onOffFlag.setText("下车站");
                    holder.stationName.setBackgroundColor(Color.parseColor("#f7f7f7"));
                    holder.numberText.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ic_blue_arr_jpg));
                    holder.checkedMark.setVisibility(View.VISIBLE);
                } else {
                    holder.onOffFlag.setVisibility(View.GONE);
                    holder.stationName.setBackgroundColor(Color.parseColor("#ffffff"));
                    holder.numberText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cyc_black_o));
                    holder.checkedMark.setVisibility(View.GONE);
                }

                // Row numbers are shown one-based, so position 0 reads "1".
                holder.numberText.setText(String.valueOf(position + 1));
                holder.stationName.setText(bean.getBsName());
            }

            @Override
            public int getItemCount() {
                return model.getStations().size();
            }

            class TransReminderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                TextView stationName = null;
                TextView numberText = null;
                TextView startEndFlag = null;
                TextView onOffFlag = null;
                TextView checkedMark = null;
                View lineTop = null;
                View lineBottom = null;

                public TransReminderViewHolder(View itemView) {
                    super(itemView);
                    this.stationName = (TextView) itemView.findViewById(R.id.tv_wrapper_bus_trans_reminder_station);
                    this.numberText = (TextView) itemView.findViewById(R.id.tv_wrapper_bus_trans_reminder_num);
                    this.startEndFlag = (TextView) itemView.findViewById(R.id.tv_wrapper_bus_trans_reminder_start_n_end_flag);
                    this.onOffFlag = (TextView) itemView.findViewById(R.id.tv_wrapper_bus_trans_reminder_on_off_flag);
                    this.checkedMark = (TextView) itemView.findViewById(R.id.tv_wrapper_bus_trans_reminder_checked);
                    this.lineTop = itemView.findViewById(R.id.line_top);
                    this.lineBottom = itemView.findViewById(R.id.line_bottom);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View view) {
                    // The first two rows cannot be chosen; a click there returns early and leaves
                    // any earlier selectedPosition in place.
                    if (getAdapterPosition() == 0 ||
                            getAdapterPosition() == 1) {
                        return;
                    }
                    selectedPosition = getAdapterPosition();
                    mvpView.onItemSelected(getAdapterPosition());
                }
            }
        };
        return this.adapter;
    }

    /**
     * offset is how many stations before the selected row the reminder fires, for example
     * selectedPosition 5 with offset 2 reminds at index 3; selectedPosition 2 with offset 2 gives
     * 0 and is refused as the start station.
     */
    public void setOnStation(int offset) {
        if (selectedPosition == -1) {
            return;
        }
        if (this.model.getOff() == -1) {
            // 之前未选择下车站
            if (selectedPosition - offset <= 0) {
                mvpView.showToast("提醒站不能为起始站点");
                return;
            }
        } else {
            // 之前已选择下车站
            if (selectedPosition - offset <= 0) {
                mvpView.showToast("提醒站不能为起始站点");
                return;
            }

            // When an alighting row exists, boarding must be strictly before it: with off at 4,
            // selecting 4 or later is refused.
            if (selectedPosition >= this.model.getOff()) {
                mvpView.showToast("起始站点必须在终点站之前");
                return;
            }
        }

        // The reminder station is the offset one, while on keeps the selected row itself, which is
        // what onBindViewHolder marks.
        this.model.setonRemindStation(this.model.getStations().get(selectedPosition - offset));
        this.model.setOn(selectedPosition);
        this.model.setOnOffset(offset);
        adapter.notifyDataSetChanged();
    }

    /**
     * Mirrors setOnStation: the same start-station check on selectedPosition minus offset, plus,
     * once boarding is set, alighting must be strictly after it, so on 3 refuses selections 3 and
     * below.
     */
    public void setOffStation(int offset) {
        if (selectedPosition == -1) {
            return;
        }
        if (this.model.getOn() == -1) {
            // 之前未选择上车站
            if (selectedPosition - offset <= 0) {
                mvpView.showToast("提醒站不能为起始站点");
                return;
            }
        } else {
            // 之前已选择上车站
            if (selectedPosition - offset <= 0) {
                mvpView.showToast("提醒站不能为起始站点");
                return;
            }

            if (selectedPosition <= this.model.getOn()) {
                mvpView.showToast("终点站必须在起始站之后");
                return;
            }
        }

        this.model.setoffRemindStation(this.model.getStations().get(selectedPosition - offset));
        this.model.setOff(selectedPosition);
        this.model.setOffOffset(offset);
        adapter.notifyDataSetChanged();
    }

    /**
     * 保存提醒信息
     * @param context
     */
    public void saveReminder(Context context) {
        // At least one side must be chosen; an unset side is saved with an empty BusStationModel
        // and an empty real name.
        if (this.model.getOn() == -1 &&
                this.model.getOff() == -1) {
            mvpView.showToast("尚未选择");
            return;
        }
        // The bean is built and inserted while holding a lock on the SPHelper instance obtained
        // from the application context.
        synchronized (SPHelper.newInstance(CXNTApplication.instance.getApplicationContext())) {
            BusLineReminderBean bean = new BusLineReminderBean(this.model.getId(), this.model.getName(),
                    this.model.getOn() == -1 ? new BusStationModel() : this.model.getonRemindStation(),
                    this.model.getOff() == -1 ? new BusStationModel() : this.model.getoffRemindStation(),
                    this.model.getRingType());
            bean.setOn(this.model.getOn());
            bean.setOff(this.model.getOff());
            bean.setOnOffset(this.model.getOnOffset());
            bean.setOffOffset(this.model.getOffOffset());
            // realOn and realOff name the chosen rows themselves, unlike onStation and offStation,
            // which are the offset reminder stations.
            bean.setRealOn(this.model.getOn() == -1 ? "" : this.model.getStations().get(this.model.getOn()).getBsName());
            bean.setRealOff(this.model.getOff() == -1 ? "" : this.model.getStations().get(this.model.getOff()).getBsName());
            bean.setIsUpDown(this.model.getIsUpDown());
            SPHelper.newInstance(CXNTApplication.instance.getApplicationContext()).insertBusReminder(bean);
        }
        mvpView.onReminderSaved();
    }

    /**
     * 初始化数据
     * @param context
     * @param beans
     * @param id
     * @param name
     * @param isUpDown
     * @param tBean
     */
    public void initData(Context context, List<BusStationModel> beans, String id, String name, String isUpDown, BusLineDetailBean tBean) {
        this.model.setStations(beans);
        this.model.setId(id);
        this.model.setName(name);
        this.model.setIsUpDown(isUpDown);
        this.mvpView.showLineDetail(tBean);

        // 初始化提醒信息
        BusLineReminderBean temp = SPHelper.newInstance(CXNTApplication.instance.getApplicationContext())
                .getBusReminder().get(StringUtils.generateReminderId(id, isUpDown));
        if (temp != null) {
            this.model.setRingType(temp.getRingType());
            this.mvpView.showRingType(temp.getRingType());
            this.model.setonRemindStation(temp.getOnStation());
            this.model.setoffRemindStation(temp.getOffStation());
            this.model.setOnOffset(temp.getOnOffset());
            this.model.setOffOffset(temp.getOffOffset());
            // Restored positions index into the newly passed station list and are what the bind
            // compares against row positions.
            this.model.setOn(temp.getOn());
            this.model.setOff(temp.getOff());
            mvpView.showSavedReminder();
        }
        // Notifies even when nothing was saved so the new station list is drawn.
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除提醒
     * @param context
     */
    public void deleteReminder(Context context) {
        // Deletes by the id and direction stored in the model by initData, so initData must have
        // run first.
        SPHelper.newInstance(CXNTApplication.instance.getApplicationContext())
                .deleteBusLineReminder(StringUtils.generateReminderId(this.model.getId(), this.model.getIsUpDown()));
        mvpView.onReminderDeleted();
    }
}
