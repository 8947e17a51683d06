/*
 * Lets a user pick passengers from the account's saved list and hands the picks back to the view.
 * The mode set by selectType decides how loadOldOnes parses earlier picks, and whether taps allow
 * up to three rows or go through reCheck. The adapter from createAdapter reads rows and check
 * marks from the model, and the load handler calls notifyDataSetChanged on it, so createAdapter
 * must run before a load succeeds. Selection is keyed by row position as a string, so each load
 * clears it and re-marks earlier picks by finding them in the new list.
 */
package com.peltadex.cxbt.mvp.passenger;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.PassengerBean;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.ChoosePassengerModel;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.rxjava.ApiCallback;
import com.peltadex.cxbt.rxjava.SubscriberCallBack;

import java.util.ArrayList;

public class ChoosePassengerPresenter extends MvpPresenter<ChoosePassengerView> {
    private ChoosePassengerModel model;
    private RecyclerView.Adapter adapter;


    public ChoosePassengerPresenter(ChoosePassengerView view) {
        super();
        attachView(view);
        model = new ChoosePassengerModel();
    }

    /**
     * Parses the mode text, so non-numeric input throws NumberFormatException; call it before
     * loadOldOnes, whose switch reads the stored type.
     */
    public void selectType(String passenger_type) {
        model.setType(Integer.parseInt(passenger_type));
        mvpView.showType(Integer.parseInt(passenger_type));
    }

    /**
     * Empty or null json is ignored, and any type other than 1 or 2 leaves the earlier picks
     * unset.
     */
    public void loadOldOnes(String json) {
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            switch (model.getType()) {
                // several passengers
                case 1:
                    ArrayList<PassengerBean> arrayList = gson.fromJson(json, new TypeToken<ArrayList<PassengerBean>>() {
                    }.getType());
                    model.setOldOnes(arrayList);
                    break;
                // single passenger
                case 2:
                    PassengerBean bean = gson.fromJson(json, PassengerBean.class);
                    model.setOldOnes(bean);
                    break;
            }
        }
    }

    public RecyclerView.Adapter createAdapter(Context context) {

        // Kept in a field so the click and load callbacks refresh this same instance.
        adapter = new RecyclerView.Adapter() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PassengerViewHolder(LayoutInflater.from(context).inflate(R.layout.wrapper_choosepassenger, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Rows come straight from the model list by position, the ID number is masked by
                // blurIdentity, and row 2, for example, shows checked when hasChecked("2") is
                // true.
                PassengerBean bean = model.getPlayers().get(position);
                ((PassengerViewHolder) holder).nameView.setText(bean.getPsgName());
                ((PassengerViewHolder) holder).idCardView.setText("身份证:" + StringUtils.blurIdentity(bean.getPsgCertNum()));
                ((PassengerViewHolder) holder).checkBox.setChecked(model.hasChecked(String.valueOf(position)));
            }

            @Override
            public int getItemCount() {
                return model.passengerSize();
            }

            class PassengerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                TextView idCardView;
                TextView nameView;
                CheckBox checkBox;

                ImageView editView;

                public PassengerViewHolder(View itemView) {
                    super(itemView);
                    this.checkBox = (CheckBox) itemView.findViewById(R.id.cb_wrapper_choosepassenger);

                    this.nameView = (TextView) itemView.findViewById(R.id.tv_wrapper_passenger_name);
                    this.idCardView = (TextView) itemView.findViewById(R.id.tv_wrapper_passenger_id_card);
                    this.editView = (ImageView) itemView.findViewById(R.id.iv_wrapper_passenger_edit);
                    // The edit icon and the whole row share one listener, and onClick tells them
                    // apart by view id, so tapping the icon opens the editor without toggling
                    // selection.
                    this.editView.setOnClickListener(this);

                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // A row being removed or not yet laid out reports NO_POSITION, which would
                    // point the key or list index at no real passenger.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (v.getId() == R.id.iv_wrapper_passenger_edit) {
                        mvpView.showPassengerEditor(model.getPssengerAt(getAdapterPosition()), getAdapterPosition());
                    } else {
                        // type 1 allows up to three passengers, otherwise only one
                        if (model.getType() == 1) {
                            if (!model.hasChecked(String.valueOf(getAdapterPosition()))) {
                                // With three already checked, a fourth tap only shows the limit
                                // message, while a tap on a checked row always unchecks it.
                                if (model.getChoosenSize() < 3) {
                                    model.check(String.valueOf(getAdapterPosition()));
                                } else mvpView.showMaxSelected();
                            } else model.unCheck(String.valueOf(getAdapterPosition()));
                        } else model.reCheck(String.valueOf(getAdapterPosition()));
                        // Rebinds every row so all check boxes mirror the model.
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        };
        return adapter;
    }

    public void confirmChoice() {
        // Hands the model's current picks to the view as the final choice.
        mvpView.returnChosenPassengers(model.getChoosenPlayers());
    }

    public void loadPassengers() {
        addSubscription(apiStores.getPassengers(), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object s) {
                handlePassengers((ApiResponseResult<ArrayList<PassengerBean>>) s);
            }

            public void handlePassengers(ApiResponseResult<ArrayList<PassengerBean>> result) {
                if (result.isSuccess()) {
                    // Clearing first matters because position keys may point at different
                    // passengers in the fresh list.
                    model.clearCheck();
                    if (result.getData().size() > 0) {
                        model.reSetPassenger(result.getData());
                    } else {
                        model.reSetPassenger(new ArrayList<PassengerBean>());
                    }

                    //把已选乘客选中
                    for (PassengerBean bean : model.getOldOnes()) {
                        // The loop stops at the first null entry, so later picks are not
                        // re-marked, and a pick whose itemPosition is -1 is no longer listed and
                        // is skipped.
                        if (bean == null) break;
                        int item = model.itemPosition(bean);
                        if (item != -1) {
                            model.check(String.valueOf(item));
                        }
                    }

                    adapter.notifyDataSetChanged();

                    mvpView.showChosenPassengers(model.getChoosenPlayers());
                } else mvpView.showError(result.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Transport failures are only logged, and the view gets no error, unlike an
                // unsuccessful response.
                CXNTLoger.log("default_passenger", msg);
            }

            @Override
            public void onCompleted() {
                CXNTLoger.log("default_passenger", "complete");
            }
        }));
    }

    public void refresh() {
        loadPassengers();
    }

    public void sendChosenIds() {
        mvpView.showLoadError(model.getIds());
    }

    public void showPassengerAt(int adapterPosition) {
        // The passenger and its ids text are looked up by the same position, which must still be
        // valid in the current list.
        mvpView.showPassengerInfo(model.getPssengerAt(adapterPosition), model.getIds(adapterPosition));
    }
}
