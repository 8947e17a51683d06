/*
 * Shows lost-and-found listings in three categories chosen by tabs, each with its own hotline that
 * a dial intent opens. Every query takes the same path: queryPickUps empties the list, packs the
 * search text and the tab code from pickType into a PickUpBean, and passes it to the presenter.
 * Results come back through showPickUps, showError and hideProgress. One adapter, which reads the
 * pickups field, backs all three RecyclerViews, and tab clicks only change which list is visible.
 * So replacing that field in showPickUps refreshes whichever list is showing.
 */
package com.peltadex.cxbt.ui.activity.pickup;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.PickUpBean;
import com.peltadex.cxbt.common.utils.ImageUtils;
import com.peltadex.cxbt.model.PickUpModel;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.pickup.PickUpListPresenter;
import com.peltadex.cxbt.mvp.pickup.PickUpListView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.ui.view.dialogextra.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PickUpActivity extends MvpActivity implements PickUpListView {

    @Bind(R.id.bus_layout)
    LinearLayout busLayout;
    @Bind(R.id.taxi_layout)
    LinearLayout taxiLayout;
    @Bind(R.id.coach_layout)
    LinearLayout coachLayout;

    @Bind(R.id.bus_img)
    ImageView busImg;
    @Bind(R.id.taxi_img)
    ImageView taxiImg;
    @Bind(R.id.coach_img)
    ImageView coachImg;

    @Bind(R.id.bus_text)
    TextView busText;
    @Bind(R.id.taxi_text)
    TextView taxiText;
    @Bind(R.id.coach_text)
    TextView coachText;

    @Bind(R.id.pickup_et)
    EditText pickupEt;
    @Bind(R.id.pickup_search)
    TextView search;
    @Bind(R.id.pick_up_type)
    TextView telType;
    @Bind(R.id.pick_up_tel)
    TextView telNum;

    @Bind(R.id.pickup_bus_list)
    RecyclerView busList;
    @Bind(R.id.pickup_taxi_list)
    RecyclerView taxiList;
    @Bind(R.id.pickup_coach_list)
    RecyclerView coachList;

    /**
     * Replaced rather than refilled by showPickUps. The adapter and the row click handler read
     * this field on every call, so they always see the latest list.
     */
    private List<PickUpModel> pickups = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    /**
     * Category code sent as the bean's lostaddr: "0" for the bus tab, "1" for taxi, "2" for coach.
     * It starts at "0" to match the bus tab that onCreate highlights.
     */
    private String pickType = "0";
    /**
     * Created in onCreate; dismissLoading relies on that because it does no null check.
     */
    private LoadingDialog loadingDialog;

    /**
     * Delegates to buildPresenter, which returns a PickUpListPresenter with this activity as its
     * view.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Order matters here. createAdapter must run before the lists receive the adapter and before
     * queryPickUps calls adapter.notifyDataSetChanged. loadingDialog must also exist before
     * queryPickUps calls showLoading. The starting icon, colour, hotline label and dial listener
     * repeat what the bus tab's click handler sets, matching pickType's initial "0".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup);
        defaultToolbar("招领信息");
        setupTabs();
        loadingDialog = new LoadingDialog(this);
        // Only toggles the search button's visibility; typing alone never starts a query.
        pickupEt.addTextChangedListener(new SearchTextWatcher());
        createAdapter();
        // The same adapter instance goes to all three lists, so they always hold identical data.
        // The tabs differ only in which list is visible and in the pickType used for the next
        // query.
        busList.setAdapter(adapter);
        busList.setLayoutManager(new LinearLayoutManager(this));
        taxiList.setAdapter(adapter);
        taxiList.setLayoutManager(new LinearLayoutManager(this));
        coachList.setAdapter(adapter);
        coachList.setLayoutManager(new LinearLayoutManager(this));
        busImg.setImageResource(R.mipmap.pickup_bus_pre);
        busText.setTextColor(Color.parseColor("#5A9EF5"));
        telType.setText("公交车失物招领热线：");
        telNum.setText("0513-85896196");
        // ACTION_DIAL with a tel: URI opens the dialler with the number filled in; it places no
        // call itself.
        telNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "0513-85896196"));
                startActivity(intent);
            }
        });
        // The first query uses pickType "0" and whatever the edit text currently holds as the
        // goods name.
        queryPickUps();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause bracket the time this screen is in the
        // foreground for analytics.
        MobclickAgent.onPageStart("招领信息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("招领信息");
    }

    /**
     * Each tab handler follows the same sequence. It sets pickType, highlights its own icon and
     * label in the selected colour, greys the other two, shows only its own list, and swaps the
     * hotline label, number and dial listener before querying again. setOnClickListener replaces
     * the earlier dial listener, so only the current tab's number is dialled. The search button
     * re-queries without changing the tab.
     */
    public void setupTabs() {
        busLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickType = "0";
                busImg.setImageResource(R.mipmap.pickup_bus_pre);
                busText.setTextColor(Color.parseColor("#5A9EF5"));
                taxiImg.setImageResource(R.mipmap.pickup_taxi_nor);
                taxiText.setTextColor(Color.parseColor("#9e9e9e"));
                coachImg.setImageResource(R.mipmap.pickup_coach_nor);
                coachText.setTextColor(Color.parseColor("#9e9e9e"));
                busList.setVisibility(View.VISIBLE);
                taxiList.setVisibility(View.GONE);
                coachList.setVisibility(View.GONE);
                telType.setText("公交车失物招领热线：");
                telNum.setText("0513-85896196");
                telNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + "0513-85896196"));
                        startActivity(intent);
                    }
                });
                // Re-queries with the new pickType but keeps the current search text as the goods
                // name filter.
                queryPickUps();
            }
        });
        taxiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickType = "1";
                busImg.setImageResource(R.mipmap.pickup_bus_nor);
                busText.setTextColor(Color.parseColor("#9e9e9e"));
                taxiImg.setImageResource(R.mipmap.pickup_taxi_pre);
                taxiText.setTextColor(Color.parseColor("#5A9EF5"));
                coachImg.setImageResource(R.mipmap.pickup_coach_nor);
                coachText.setTextColor(Color.parseColor("#9e9e9e"));
                busList.setVisibility(View.GONE);
                taxiList.setVisibility(View.VISIBLE);
                coachList.setVisibility(View.GONE);
                telType.setText("出租车失物招领热线：");
                telNum.setText("96520");
                telNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + "96520"));
                        startActivity(intent);
                    }
                });
                queryPickUps();
            }
        });
        coachLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickType = "2";
                busImg.setImageResource(R.mipmap.pickup_bus_nor);
                busText.setTextColor(Color.parseColor("#9e9e9e"));
                taxiImg.setImageResource(R.mipmap.pickup_taxi_nor);
                taxiText.setTextColor(Color.parseColor("#9e9e9e"));
                coachImg.setImageResource(R.mipmap.pickup_coach_pre);
                coachText.setTextColor(Color.parseColor("#5A9EF5"));
                busList.setVisibility(View.GONE);
                taxiList.setVisibility(View.GONE);
                coachList.setVisibility(View.VISIBLE);
                telType.setText("长途汽车失物招领热线：");
                telNum.setText("0513-85582816");
                telNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + "0513-85582816"));
                        startActivity(intent);
                    }
                });
                queryPickUps();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryPickUps();
            }
        });
    }

    /**
     * Clearing and notifying first empties the visible list at once, so rows from the previous
     * category or search do not linger while the request runs. Example: on the taxi tab with
     * "wallet" typed, the bean carries goodname "wallet" and lostaddr "1".
     */
    public void queryPickUps() {
        pickups.clear();
        adapter.notifyDataSetChanged();
        PickUpBean pickUpBean = new PickUpBean();
        pickUpBean.setGoodname(pickupEt.getText().toString());
        pickUpBean.setLostaddr(pickType);
        ((PickUpListPresenter) mvpPresenter).loadPickUpList(pickUpBean);
        // The request goes out before the dialog appears, and the dialog is closed only through
        // hideProgress.
        showLoading();
    }

    protected PickUpListPresenter buildPresenter() {
        return new PickUpListPresenter(this);
    }

    @Override
    public void showError(String msg) {
        toastShow(msg);
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    /**
     * Swaps the field to the returned list, which the adapter then reads. An empty result leaves
     * the list blank and only shows a toast.
     */
    @Override
    public void showPickUps(ApiResponseResult result) {
        pickups = (List<PickUpModel>) result.getData();
        adapter.notifyDataSetChanged();
        if (pickups.size() == 0) {
            toastShow("暂无数据!");
        }
    }

    /**
     * Only afterTextChanged does anything. INVISIBLE, rather than GONE, keeps the search button's
     * space in the layout while it is hidden.
     */
    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                search.setVisibility(View.INVISIBLE);
            } else {
                search.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Assigns the field as well as returning it; onCreate ignores the return value and relies on
     * the field. Every callback indexes pickups directly, so positions are valid only against the
     * list that the last notifyDataSetChanged announced.
     */
    protected RecyclerView.Adapter createAdapter() {
        adapter = new RecyclerView.Adapter() {

            class PickUpViewHolder extends RecyclerView.ViewHolder {
                TextView timeView;
                TextView descView;
                TextView contactView;
                ImageView imageView;

                public PickUpViewHolder(View itemView) {
                    super(itemView);
                    timeView = (TextView) itemView.findViewById(R.id.pickup_time);
                    descView = (TextView) itemView.findViewById(R.id.pickup_desc);
                    contactView = (TextView) itemView.findViewById(R.id.pickup_contact);
                    imageView = (ImageView) itemView.findViewById(R.id.pickup_img);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is NO_POSITION while the holder's item is being removed
                            // or new data has not yet been laid out. A tap at that moment is
                            // ignored instead of indexing pickups with -1.
                            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            Intent intent = new Intent();
                            // The detail screen receives the tapped item's uid under the key "id".
                            intent.putExtra("id", pickups.get(getAdapterPosition()).getPickUid());
                            intent.setClass(PickUpActivity.this, PickUpDetailActivity.class);
                            startActivity(intent);
                        }
                    });
                }

            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Passing false for attachToRoot lets the RecyclerView add the row itself while
                // the row still takes the parent's layout params.
                View view = LayoutInflater.from(PickUpActivity.this).inflate(R.layout.wrapper_pickup, parent, false);
                return new PickUpViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((PickUpViewHolder) holder).timeView.setText(pickups.get(position).getPickPicktime());
                ((PickUpViewHolder) holder).descView.setText(pickups.get(position).getPickGoodname());
                ((PickUpViewHolder) holder).contactView.setText("联系方式:" + pickups.get(position).getPickContactphone());
                // Only the first image of an item is shown. Items with a null or empty image list
                // skip image loading and have the image view cleared.
                if (pickups.get(position).getPickImage() != null && pickups.get(position).getPickImage().size() != 0) {
                    // The image view and the first URL go both to ImageUtils.fullScreen and to
                    // Glide. DiskCacheStrategy.ALL keeps both the source and the transformed image
                    // on disk, so rebinding the row does not download it again.
                    ImageUtils.fullScreen(PickUpActivity.this, ((PickUpViewHolder) holder).imageView, pickups.get(position).getPickImage().get(0));
                    Glide.with(PickUpActivity.this)
                            .load(pickups.get(position).getPickImage().get(0))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(((PickUpViewHolder) holder).imageView);
                } else {
                    // Glide.clear cancels any load still pending for this recycled view, so an
                    // earlier item's image cannot arrive after the view was emptied.
                    Glide.clear(((PickUpViewHolder) holder).imageView);
                    ((PickUpViewHolder) holder).imageView.setImageDrawable(null);
                    ((PickUpViewHolder) holder).imageView.setOnClickListener(null);
                    ((PickUpViewHolder) holder).imageView.setClickable(false);
                }
            }

            @Override
            public int getItemCount() {
                // Reads the current field, so once showPickUps replaces the list the count follows
                // the new one.
                return pickups.size();
            }
        };
        return adapter;
    }

    /**
     * The isShowing check stops a repeated query from showing the dialog again while it is already
     * up.
     */
    private void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Reached only through hideProgress, and assumes onCreate has already created loadingDialog.
     */
    private void dismissLoading() {
        loadingDialog.dismiss();
    }

}
