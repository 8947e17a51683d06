/*
 * Lets the user pick a city or destination and hands the choice back as JSON in the "end_place"
 * result extra. onCreate reads the "hot_city_flag" and "place_type" extras, sets the title and
 * hint, builds two lists, and asks a CityListPresenter to load cities for the flag. The presenter
 * answers through showLetterIndex, which fills the left letter list and the right place list, and
 * through showCities, which replaces the place list with search matches. Tapping a letter asks the
 * presenter to filter by it, typing asks it to search, and tapping a place returns that place and
 * closes the screen.
 */
package com.peltadex.cxbt.ui.activity.chepiao;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.PlaceBean;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.mvp.MvpActivity;
import com.peltadex.cxbt.mvp.MvpPresenter;
import com.peltadex.cxbt.mvp.citylist.CityListPresenter;
import com.peltadex.cxbt.mvp.citylist.CityListView;
import com.peltadex.cxbt.ui.view.autochangeline.AutoChangeLineContent;
import com.peltadex.cxbt.ui.view.sortlistview.SortModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ChooseEndPlaceActivity extends MvpActivity implements CityListView {

    @Bind(R.id.et_chepiao_end_place)
    EditText etSearch;

    @Bind(R.id.auto_chepiao_end_place_hot)
    AutoChangeLineContent ctHot;

    @Bind(R.id.rv_chepiao_end_place_key)
    RecyclerView rvKey;

    @Bind(R.id.rv_chepiao_end_place_value)
    RecyclerView rvValue;

    /**
     * keyList backs the letter column and valueList the place column. Each adapter reads its list
     * directly, so contents are changed only by clearing and refilling, followed by
     * notifyDataSetChanged.
     */
    private ArrayList<String> keyList = new ArrayList<>();
    private ArrayList<SortModel> valueList = new ArrayList<>();
    private RecyclerView.Adapter keyAdapter;
    private RecyclerView.Adapter valueAdapter;
    private String hotCityFlag;
    private List<PlaceBean> placeBeans = new ArrayList<>();
    private String placeType;
    private int hotLineCount = 3;

    private int keyScrollOffset = 0;
    /**
     * -1 means no letter is selected, so pickTextColor draws every letter black until the first
     * tap.
     */
    private int selectedKeyIndex = -1;

    // Returns the place whose index matches the checked button's id
    private CompoundButton.OnCheckedChangeListener placeCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The button's view id is used as the index into placeBeans, so ids must equal list
            // positions.
            String str = new Gson().toJson(placeBeans.get(buttonView.getId()));
            getIntent().putExtra("end_place", str);
            setResult(RESULT_OK, getIntent());
            finish();
        }
    };

    @Override
    protected MvpPresenter createPresenter() {
        return createCityPresenter();
    }

    protected CityListPresenter createCityPresenter() {
        return new CityListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chepiao_choose_end_place);
        hotCityFlag = getIntent().getStringExtra("hot_city_flag");
        placeType = getIntent().getStringExtra("place_type");
        // When place_type is "start_place", the search hint switches to departure wording;
        // otherwise the layout's hint stays.
        if (!StringUtils.isEmpty(placeType) && placeType.equals("start_place"))
            etSearch.setHint("出发地：中文/全拼/首拼");
        // hot_city_flag must be supplied, because equals is called on it here and in onResume and
        // onPause. The value "hot_city_bus" switches the title and analytics page names to the
        // destination wording.
        if (hotCityFlag.equals("hot_city_bus"))
            defaultToolbar("选择到达地");
        else
            defaultToolbar("选择城市");

        initViews();
        ((CityListPresenter) mvpPresenter).loadCities(hotCityFlag);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (hotCityFlag.equals("hot_city_bus"))
            MobclickAgent.onPageStart("选择到达地");
        else
            MobclickAgent.onPageStart("选择城市");
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (hotCityFlag.equals("hot_city_bus"))
            MobclickAgent.onPageEnd("选择到达地");
        else
            MobclickAgent.onPageEnd("选择城市");
    }

    private void initViews() {
        ctHot.init(hotLineCount);

        rvKey.setLayoutManager(new LinearLayoutManager(this));
        rvValue.setLayoutManager(new LinearLayoutManager(this));

        rvKey.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // keyScrollOffset sums the letter list's vertical scroll deltas; a letter tap
                // overwrites it with the view's getScrollY.
                keyScrollOffset += dy;
            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The letter column gets a third of the display width, e.g. 360 px on a 1080 px-wide
        // screen.
        int width = getWindowManager().getDefaultDisplay().getWidth() / 3;
        lp.width = width;
        rvKey.setLayoutParams(lp);

        keyAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = getLayoutInflater().inflate(R.layout.wrapper_chepiao_end_key, parent, false);
                return new KeyViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((KeyViewHolder) holder).label.setText(keyList.get(position));
                ((KeyViewHolder) holder).label.setTextColor(
                        pickTextColor(position, selectedKeyIndex));
            }

            @Override
            public int getItemCount() {
                return keyList.size();
            }

            class KeyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                TextView label;

                public KeyViewHolder(View view) {
                    super(view);
                    label = (TextView) view.findViewById(R.id.tv_chepiao_end_key);
                    view.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // getAdapterPosition is NO_POSITION while the adapter has pending changes not
                    // yet laid out, so the tap is ignored rather than indexing keyList with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The index is stored before notifyDataSetChanged so the rebind greys the new
                    // letter and turns the previous one black again.
                    selectedKeyIndex = getAdapterPosition();
                    keyScrollOffset = rvKey.getScrollY();
                    ((CityListPresenter) mvpPresenter).filterByLetter(keyList.get(getAdapterPosition()));
                    keyAdapter.notifyDataSetChanged();
                }
            }
        };

        valueAdapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = getLayoutInflater().inflate(R.layout.wrapper_chepiao_end_value, parent, false);
                return new ValueViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ValueViewHolder) holder).label.setText(valueList.get(position).getName());
            }

            @Override
            public int getItemCount() {
                return valueList.size();
            }

            class ValueViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                TextView label;

                public ValueViewHolder(View view) {
                    super(view);
                    label = (TextView) view.findViewById(R.id.tv_chepiao_end_value);
                    view.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // The whole SortModel is serialized with Gson and set on the launching intent,
                    // which is returned with RESULT_OK as this screen closes.
                    String str = new Gson().toJson(valueList.get(getAdapterPosition()));
                    getIntent().putExtra("end_place", str);

                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        };

        rvKey.setAdapter(keyAdapter);
        rvValue.setAdapter(valueAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text triggers a search; clearing the box sends nothing, so the
                // last results stay shown.
                if (!TextUtils.isEmpty(s)) {
                    ((CityListPresenter) mvpPresenter).searchCities(s.toString());
                }
            }
        });
        hideKeyBoard(etSearch);
    }

    /**
     * Returns grey for the selected row and black for every other row, e.g. with keyIndex 2 only
     * row 2 is grey.
     */
    private int pickTextColor(int idx, int keyIndex) {
        if (idx == keyIndex) {
            return Color.parseColor("#9e9e9e");
        } else
            return Color.parseColor("#000000");
    }

    @Override
    public void showLetterIndex(List keys, Object values) {
        // Both lists are replaced whole. values must be a List of SortModel, because it is cast
        // unchecked and read as SortModel when rows bind.
        keyList.clear();
        keyList.addAll(keys);
        keyAdapter.notifyDataSetChanged();

        valueList.clear();
        valueList.addAll((List<SortModel>) values);
        valueAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void showCities(Object values) {
        List<SortModel> sortModels = (List<SortModel>) values;
        // An empty search result only shows a toast and leaves the previous place list on screen.
        if (sortModels.size() == 0) {
            toastShow("暂无该城市");
        } else {
            valueList.clear();
            valueList.addAll(sortModels);
            valueAdapter.notifyDataSetChanged();
        }
    }
}
