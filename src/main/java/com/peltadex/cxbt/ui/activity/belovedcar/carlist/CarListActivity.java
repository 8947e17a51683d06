/*
 * Shows the user's bound cars in a list that works either as an editor or as a picker, depending
 * on a mode string passed in the intent. The list arrives in the launching intent. Each change is
 * written back onto that same intent under intent_data2 and set as the OK result, so the caller
 * can refresh its copy. Tapping a row either opens BindMyCarActivity in edit mode (request 35) or
 * returns that car and finishes. The bind button opens it in bind mode (request 34).
 * onActivityResult merges the answer into carList, using selectedIndex recorded before an edit was
 * launched.
 */
package com.peltadex.cxbt.ui.activity.belovedcar.carlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.apibean.belovedcar.ApiBeanMyCar;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.mycar.info.CarInfoPresenter;
import com.peltadex.cxbt.mvp.mycar.info.CarInfoView;
import com.peltadex.cxbt.ui.activity.belovedcar.bind.BindMyCarActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 爱车列表
 */
public class CarListActivity extends MvpActivity implements CarInfoView {

    @Bind(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Starts empty and is replaced by the intent's list when one is passed. The adapter reads this
     * field each time it is asked, so a replaced or changed list only needs a notify.
     */
    private ArrayList<ApiBeanMyCar> carList = new ArrayList<>();
    /**
     * Assigned inside createAdapter, which onCreate calls before any notifyDataSetChanged here or
     * in onActivityResult.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Row last tapped. -1 means none, and an edit result is ignored while it is -1.
     */
    private int selectedIndex = -1;
    /**
     * Overwritten in onCreate by the intent extra, which is null when the caller omits it. The row
     * click treats null or empty the same as type_edit.
     */
    private String type = "type_edit";  // 默认是type_edit，可编辑

    // type_edit 点击进入编辑爱车页，其他类型点击选中车并返回上级

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Opens the bind screen for a new car: mode 1 gives request code 34, and -1 means no existing
     * car is passed.
     */
    @OnClick(R.id.ct_bind)
    void bind() {
        startBindActivity(1, -1);
    }

    /**
     * 实例化presenter
     *
     * @return presenter
     */
    protected CarInfoPresenter newPresenter() {
        return new CarInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        defaultToolbar("我的爱车");

        type = getIntent().getStringExtra("intent_data_2");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // createAdapter also fills the adapter field, which the notify below depends on.
        rvList.setAdapter(createAdapter());

        // 绑定车辆信息从上一个页面传递进来，直接读取即可
        ArrayList<ApiBeanMyCar> tmp = (ArrayList<ApiBeanMyCar>) getIntent().getSerializableExtra("intent_data");
        // A passed list is echoed straight back as the OK result under intent_data2, so backing
        // out still hands the caller the list.
        if (tmp != null) {
            carList = tmp;
            getIntent().putExtra("intent_data2", carList);
            setResult(RESULT_OK, getIntent());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的爱车列表");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的爱车列表");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A new car from bind mode is appended and returned, and this screen then closes at
            // once.
            if (requestCode == 34) {
                ApiBeanMyCar tmp = (ApiBeanMyCar) data.getSerializableExtra("intent_data1");
                if (tmp != null) {
                    carList.add(tmp);
                    adapter.notifyDataSetChanged();
                    getIntent().putExtra("intent_data2", carList);
                    // 返回刷新爱车信息
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            } else if (requestCode == 35) {
                ApiBeanMyCar tmp = (ApiBeanMyCar) data.getSerializableExtra("intent_data1");
                // 解绑或者修改，服务返回正确，则修改本地列表
                if (tmp != null && selectedIndex != -1) {
                    // An edited car keeps its id and replaces the tapped row, while an empty id
                    // marks an unbind and the row is dropped. For example, with three cars and
                    // selectedIndex 1, an empty id shrinks the list to two and the former third
                    // car moves to index 1.
                    if (!TextUtils.isEmpty(tmp.getId())) {
                        // 可以用修改过的字段进行本地更新显示
                        carList.set(selectedIndex, tmp);
                    } else {
                        // 解绑后，移除该条
                        carList.remove(selectedIndex);
                    }
                    adapter.notifyDataSetChanged();
                    // Unlike bind mode, the screen stays open after an edit, but the result is
                    // refreshed so the caller gets the new list when it does close.
                    getIntent().putExtra("intent_data2", carList);
                    // 返回刷新爱车信息
                    setResult(RESULT_OK, getIntent());
                }
            }
        }
    }

    /**
     * 创建 adapter<br>
     * 拿到 RecyclerView 的 adapter，方便直接通知刷新数据
     *
     * @return RecyclerView.Adapter
     */
    private RecyclerView.Adapter createAdapter() {
        // Anonymous adapter bound to carList. Each holder attaches its own click handler, so no
        // per-position listener is set in onBindViewHolder.
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new CarViewHolder(View.inflate(CarListActivity.this, R.layout.wrapper_car_list, null));
            }

            // Plate text is a fixed prefix plus the number, e.g. a stored ab123 is shown as the
            // prefix followed by AB123.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The plate and engine number are upper-cased; a missing one shows empty.
                ApiBeanMyCar bean = carList.get(position);

                ((CarViewHolder) holder).plateText.setText("蒙B·" + (TextUtils.isEmpty(bean.getCarNum()) ? "" : bean.getCarNum().toUpperCase()));
                ((CarViewHolder) holder).engineText.setText("发动机号：" + (TextUtils.isEmpty(bean.getCarEngineNum()) ? "" : bean.getCarEngineNum().toUpperCase()));
            }

            @Override
            public int getItemCount() {
                return carList.size();
            }

            class CarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                TextView plateText;
                TextView engineText;

                public CarViewHolder(View itemView) {
                    super(itemView);
                    plateText = (TextView) itemView.findViewById(R.id.tv_carno);
                    engineText = (TextView) itemView.findViewById(R.id.tv_engineno);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // The mode is checked on each tap. Null, empty or type_edit opens the editor,
                    // and any other value makes the list a picker.
                    if (TextUtils.isEmpty(type) || "type_edit".equals(type)) {
                        openEditCar(getAdapterPosition());
                    } else {
                        selectCarAndFinish(getAdapterPosition());
                    }
                }
            }
        };
        return adapter;
    }

    /**
     * 选中车辆并结束当前activity
     *
     * @param position List index
     */
    private void selectCarAndFinish(int position) {
        selectedIndex = position;
        // The index is bounds-checked before reading, but the screen finishes either way.
        if (carList != null && carList.size() > position) {
            // The chosen car goes back under intent_data1, alongside the intent_data2 list that
            // may already be on this intent.
            getIntent().putExtra("intent_data1", carList.get(position));
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }

    /**
     * 编辑已有车辆
     *
     * @param position List index
     */
    public void openEditCar(int position) {
        // Recorded before launching so onActivityResult knows which row the edit result belongs
        // to.
        selectedIndex = position;
        startBindActivity(0, position);
    }

    /**
     * 开启编辑或绑定爱车页面
     *
     * @param type   编辑或绑定类型标志，1 为绑定，0 为编辑
     * @param carNum 待编辑车辆在列表中的位置，-1 表示新绑定
     */
    private void startBindActivity(int type, int carNum) {
        // The parameter type hides the field of the same name, so this method uses the 0/1 mode,
        // not the intent's mode string.
        Intent intent = new Intent(CarListActivity.this, BindMyCarActivity.class);
        // The mode is sent as the string 1 or 0, not as an int extra.
        intent.putExtra("intent_data", String.valueOf(type));
        if (carNum != -1) {
            intent.putExtra("intent_data_2", carList.get(carNum));
        }
        // The request code encodes the mode, so onActivityResult can tell an append (34) from a
        // replace or remove (35).
        startActivityForResult(intent, type == 1 ? 34 : 35);
    }
}
