/*
 * Shows the outcome of a violation query for one plate, with every input read from the launching
 * intent. A "code" extra of "-1" shows the no-content panel. Otherwise the serialized model
 * chooses between the no-violation panel and the result panel, which holds total money, total
 * points and a list of entries. The list adapter reads the illegalItems field on every call, so
 * onCreate only has to swap that field and notify. Resume and pause report the page to Umeng
 * analytics under one shared name.
 */
package com.peltadex.cxbt.ui.activity.illegal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.base.BaseActivity;
import com.peltadex.cxbt.bean.IllegalBean;
import com.peltadex.cxbt.model.IllegalModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class IllegalResultActivity extends BaseActivity {


    /**
     * onCreate makes exactly one of the three LinearLayout panels below visible; which one depends
     * on the intent's code and the model's totals.
     */
    @Bind(R.id.tv_money)
    TextView money;
    @Bind(R.id.tv_score)
    TextView score;
    @Bind(R.id.illegal_list)
    RecyclerView rvList;
    @Bind(R.id.haveIllegal)
    LinearLayout haveIllegal;
    @Bind(R.id.noIllegal)
    LinearLayout noIllegal;
    @Bind(R.id.noContent)
    LinearLayout noContent;
    private RecyclerView.Adapter adapter;

    /**
     * Starts empty so getItemCount reports 0 until onCreate replaces the reference with the
     * model's list.
     */
    private List<IllegalBean> illegalItems = new ArrayList<>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_result);
        // The title is "蒙B " plus the "carno" extra by string concatenation, so a missing extra
        // shows as "蒙B null".
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("蒙B " + (intent.getStringExtra("carno")));
        findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IllegalResultActivity.this.finish();
            }
        });
        findViewById(R.id.toolbar).setBackgroundColor(Color.parseColor("#ffffff"));
        // Both bottom buttons close the screen, the same as the toolbar back arrow.
        findViewById(R.id.illegalNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IllegalResultActivity.this.finish();
            }
        });

        findViewById(R.id.illegalNext2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IllegalResultActivity.this.finish();
            }
        });


        String code = intent.getStringExtra("code");
        // The constant is compared first, so a missing code (null) falls through to the else
        // branch and reads the model.
        if ("-1".equals(code)) {
            haveIllegal.setVisibility(View.GONE);
            noIllegal.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
        } else {
            // The adapter is attached before any data is known. initAdapter also stores it in the
            // adapter field, which the notify call below depends on.
            RecyclerView.Adapter a = initAdapter();
            rvList.setAdapter(a);//设置适配器
            rvList.setLayoutManager(new LinearLayoutManager(this));//设置布局管理器


            IllegalModel model = (IllegalModel) intent.getSerializableExtra("model");
            // The totals are compared as strings, so only the exact text "0" counts as zero. Money
            // "0" and points "0" show the no-violation panel, while "0.0" or "00" would show the
            // result panel.
            if ("0".equals(model.getTotalMoney()) && "0".equals(model.getTotalFen())) {
                haveIllegal.setVisibility(View.GONE);
                noIllegal.setVisibility(View.VISIBLE);
                noContent.setVisibility(View.GONE);
            } else {
                haveIllegal.setVisibility(View.VISIBLE);
                noIllegal.setVisibility(View.GONE);
                noContent.setVisibility(View.GONE);
                money.setText(model.getTotalMoney());
                score.setText(model.getTotalFen());
                //设置数据源
                illegalItems = model.getList();
                // Notifying is needed because the adapter was attached while the list was empty.
                // Reassigning the field above is enough, since the anonymous adapter reads
                // illegalItems on every call rather than holding its own reference.
                adapter.notifyDataSetChanged();
            }


        }


    }





    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must equal the one passed to onPageEnd in onPause for the visit to be
        // paired.
        MobclickAgent.onPageStart("违章查询结果");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("违章查询结果");
    }

    protected RecyclerView.Adapter initAdapter() {
        adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView adds the row to the parent itself;
                // the parent is passed so the row's layout params are resolved.
                View v = LayoutInflater.from(IllegalResultActivity.this).inflate(R.layout.wrapper_illegal, parent, false);
                return new IllegalViewHolder(v);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((IllegalViewHolder) holder).tvTime.setText(illegalItems.get(position).getDate());
                // Only the exact string "0" shows the unhandled label; any other value, including
                // null, shows the handled label.
                if ("0".equals(illegalItems.get(position).getHandled())) {
                    ((IllegalViewHolder) holder).tvResolve.setText("未处理");
                } else {
                    ((IllegalViewHolder) holder).tvResolve.setText("已处理");
                }
                ((IllegalViewHolder) holder).tvAddress.setText(illegalItems.get(position).getArea());
                ((IllegalViewHolder) holder).tvReason.setText(illegalItems.get(position).getAct());
                ((IllegalViewHolder) holder).tvMoney.setText(illegalItems.get(position).getMoney());
                ((IllegalViewHolder) holder).tvFen.setText(illegalItems.get(position).getFen());
            }

            @Override
            public int getItemCount() {
                return illegalItems.size();
            }

            // Holds the six row TextViews, found once per inflated row, so rebinding a recycled
            // row only sets text.
            class IllegalViewHolder extends RecyclerView.ViewHolder {
                TextView tvTime;
                TextView tvResolve;
                TextView tvAddress;
                TextView tvReason;
                TextView tvMoney;
                TextView tvFen;

                public IllegalViewHolder(View itemView) {
                    super(itemView);
                    tvTime = (TextView) itemView.findViewById(R.id.illegal_time);
                    tvResolve = (TextView) itemView.findViewById(R.id.illegal_resolve);
                    tvAddress = (TextView) itemView.findViewById(R.id.illegal_address);
                    tvReason = (TextView) itemView.findViewById(R.id.illegal_reason);
                    tvMoney = (TextView) itemView.findViewById(R.id.illegal_money);
                    tvFen = (TextView) itemView.findViewById(R.id.illegal_fen);
                }


            }
        };
        return adapter;
    }


}
