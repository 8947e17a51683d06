/*
 * Builds one image column of the home page from a HomeConfigBody. setImagesData copies the body's
 * SHOW_TYPE, CONTENT and TITLE into fields and, for SHOW_TYPE 1 to 4, calls the matching init
 * method. Each init method inflates its own layout, looks up its views by id and fills image slots
 * in list order with Glide. It attaches click handlers that pass the slot's content item to the
 * listener, shows the title bar when a title exists, and adds the inflated view as a child.
 * Handlers read the listener and the data list when clicked, so the latest values of those fields
 * decide what a click does.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.model.model.HomeConfigBody;
import com.peltadex.cxbt.model.model.HomeConfigContent;

import java.util.List;

/**
 * A RelativeLayout that holds the column layouts added by setImagesData; construction adds no
 * children.
 */
public class HomeMultiImageView extends RelativeLayout {

    /**
     * Context given to the constructor, used both to inflate the column layouts and as the Glide
     * request context.
     */
    private Context mContext;
    /**
     * Raw SHOW_TYPE string from the body; it is parsed as an integer to choose one of the four
     * layouts.
     */
    private String showType;
    /**
     * Content list from the most recent setImagesData call. Click handlers read this field when
     * they fire, not when they are created, so a later call makes clicks on earlier slots use the
     * new list.
     */
    private List<HomeConfigContent> mImagesData;
    /**
     * Read on every click, so a null value turns each click into a no-op.
     */
    private HomeView.HomeItemClickListener listener;
    /**
     * Column title; when StringUtils.isEmpty judges it empty, the title bar keeps the visibility
     * the layout gives it.
     */
    private String title;

    /**
     * Views of the type 1 layout, assigned in initTypeOneLayout; like the other per-type groups
     * below, they stay null unless that type has been built.
     */
    RelativeLayout columnImageType1TitleLayout;

    TextView columnImageType1Title;

    ImageView columnImageType1One;

    ImageView columnImageType1Two;

    ImageView columnImageType1Three;

    ImageView columnImageType1Four;

    ImageView columnImageType1Five;

    RelativeLayout columnImageType2TitleLayout;

    TextView columnImageType2Title;

    ImageView columnImageType2One;

    ImageView columnImageType2Two;

    ImageView columnImageType2Three;

    ImageView columnImageType2Four;

    RelativeLayout columnImageType3TitleLayout;

    TextView columnImageType3Title;

    ImageView columnImageType3One;

    ImageView columnImageType3Two;

    ImageView columnImageType3Three;

    ImageView columnImageType3Four;

    ImageView columnImageType3Five;

    ImageView columnImageType3Six;

    RelativeLayout columnImageType4TitleLayout;

    TextView columnImageType4Title;

    ImageView columnImageType4One;

    ImageView columnImageType4Two;

    ImageView columnImageType4Three;

    ImageView columnImageType4Four;

    /**
     * One bottom divider per layout type; each is made visible only for the column that HomeView
     * flags as last.
     */
    TextView oneBottomDiv;

    TextView twoBottomDiv;

    TextView threeBottomDiv;

    TextView fourBottomDiv;

    /**
     * May be called before or after setImagesData, since every click handler reads the listener
     * field when it fires.
     */
    public void setMultiItemClickListener(HomeView.HomeItemClickListener listener) {
        this.listener = listener;
    }

    public HomeMultiImageView(Context context) {
        this(context, null);
    }

    public HomeMultiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, and init only stores the context, so no child view exists until
     * setImagesData runs.
     */
    public HomeMultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    /**
     * Builds the column for one config body. A null CONTENT returns before any field changes or
     * any view is added. Each further call adds another child without removing earlier ones, and
     * replaces the shared fields that older click handlers read.
     */
    public void setImagesData(HomeConfigBody imagesData, boolean isLastColumnOfOneType) {
        if (imagesData.getCONTENT() == null) {
            return;
        }
        showType = imagesData.getSHOW_TYPE();
        mImagesData = imagesData.getCONTENT();
        title = imagesData.getTITLE();
        // SHOW_TYPE must be a decimal integer: a null or non-numeric value makes parseInt throw
        // NumberFormatException. Example: "3" gives 3, which selects initTypeThreeLayout.
        int showIndex = Integer.parseInt(showType);
        // Values other than 1 to 4 match no case, so the fields are updated but no child is added.
        switch (showIndex) {
            case 1:
                initTypeOneLayout(isLastColumnOfOneType);
                break;
            case 2:
                initTypeTwoLayout(isLastColumnOfOneType);
                break;
            case 3:
                initTypeThreeLayout(isLastColumnOfOneType);
                break;
            case 4:
                initTypeFourLayout(isLastColumnOfOneType);
                break;
        }
    }

    /**
     * Type 1 layout with five image slots. Slot k (0-based) is filled only when the list has more
     * than k items. With 3 items, slots one to three get an image and a handler while four and
     * five get neither. Items past the fifth are ignored.
     */
    private void initTypeOneLayout(boolean isLastColumnOfOneType) {
        // Inflating with a null root leaves the layout's root parameters from XML unapplied;
        // addView then gives the view this RelativeLayout's default parameters.
        View typeOneView = LayoutInflater.from(mContext).inflate(R.layout.home_column_one, null);
        columnImageType1TitleLayout = (RelativeLayout) typeOneView.findViewById(R.id.column_one_title_layout);
        columnImageType1Title = (TextView) typeOneView.findViewById(R.id.column_one_title);
        columnImageType1One = (ImageView) typeOneView.findViewById(R.id.columnImage_type1_one);
        columnImageType1Two = (ImageView) typeOneView.findViewById(R.id.columnImage_type1_two);
        columnImageType1Three = (ImageView) typeOneView.findViewById(R.id.columnImage_type1_three);
        columnImageType1Four = (ImageView) typeOneView.findViewById(R.id.columnImage_type1_four);
        columnImageType1Five = (ImageView) typeOneView.findViewById(R.id.columnImage_type1_five);
        oneBottomDiv = (TextView) typeOneView.findViewById(R.id.one_bottom_div);
        // The divider is only ever switched on here; when the flag is false it keeps the
        // visibility set in the layout.
        if (isLastColumnOfOneType) {
            oneBottomDiv.setVisibility(VISIBLE);
        }
        // The first of five bounds checks, one per slot. Each handler captures a fixed index but
        // reads mImagesData only at click time.
        if (mImagesData.size() != 0) {
            columnImageType1One.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(0));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(0).getIMAGE()).into(columnImageType1One);
        }
        if (mImagesData.size() > 1) {
            columnImageType1Two.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(1));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(1).getIMAGE()).into(columnImageType1Two);
        }
        if (mImagesData.size() > 2) {
            columnImageType1Three.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(2));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(2).getIMAGE()).into(columnImageType1Three);
        }
        if (mImagesData.size() > 3) {
            columnImageType1Four.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(3));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(3).getIMAGE()).into(columnImageType1Four);
        }
        if (mImagesData.size() > 4) {
            columnImageType1Five.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(4));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(4).getIMAGE()).into(columnImageType1Five);
        }
        // The title bar is shown only for a non-empty title. HomeView likewise adds 35dp to the
        // column height only when TITLE is non-empty, so the two stay in step.
        if (!StringUtils.isEmpty(title)) {
            columnImageType1TitleLayout.setVisibility(VISIBLE);
            columnImageType1Title.setText(title);
        }
        // Binding uses the inflated column as the view source and this object as target. The
        // fields above are already assigned by findViewById, so they do not depend on this call.
        ButterKnife.bind(this, typeOneView);
        // The column is attached only after its slots, divider and title are set up.
        addView(typeOneView);
    }

    /**
     * Type 2 follows the same steps as type 1 with four slots and its own layout ids. With 6
     * items, only the first 4 are shown.
     */
    private void initTypeTwoLayout(boolean isLastColumnOfOneType) {
        View typeTwoView = LayoutInflater.from(mContext).inflate(R.layout.home_column_two, null);
        columnImageType2TitleLayout = (RelativeLayout) typeTwoView.findViewById(R.id.column_two_title_layout);
        columnImageType2Title = (TextView) typeTwoView.findViewById(R.id.column_two_title);
        columnImageType2One = (ImageView) typeTwoView.findViewById(R.id.columnImage_type2_one);
        columnImageType2Two = (ImageView) typeTwoView.findViewById(R.id.columnImage_type2_two);
        columnImageType2Three = (ImageView) typeTwoView.findViewById(R.id.columnImage_type2_three);
        columnImageType2Four = (ImageView) typeTwoView.findViewById(R.id.columnImage_type2_four);
        twoBottomDiv = (TextView) typeTwoView.findViewById(R.id.two_bottom_div);
        if (isLastColumnOfOneType) {
            twoBottomDiv.setVisibility(VISIBLE);
        }

        if (mImagesData.size() != 0) {
            columnImageType2One.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(0));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(0).getIMAGE()).into(columnImageType2One);
        }
        if (mImagesData.size() > 1) {
            columnImageType2Two.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(1));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(1).getIMAGE()).into(columnImageType2Two);
        }
        if (mImagesData.size() > 2) {
            columnImageType2Three.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(2));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(2).getIMAGE()).into(columnImageType2Three);
        }
        if (mImagesData.size() > 3) {
            columnImageType2Four.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(3));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(3).getIMAGE()).into(columnImageType2Four);
        }
        if (!StringUtils.isEmpty(title)) {
            columnImageType2TitleLayout.setVisibility(VISIBLE);
            columnImageType2Title.setText(title);
        }
        ButterKnife.bind(this, typeTwoView);
        addView(typeTwoView);
    }

    /**
     * Type 3 has six slots, the most of any type, filled by the same rule. A list of 6 or more
     * items fills every slot.
     */
    private void initTypeThreeLayout(boolean isLastColumnOfOneType) {
        View typeThreeView = LayoutInflater.from(mContext).inflate(R.layout.home_column_three, null);
        columnImageType3TitleLayout = (RelativeLayout) typeThreeView.findViewById(R.id.column_three_title_layout);
        columnImageType3Title = (TextView) typeThreeView.findViewById(R.id.column_three_title);
        columnImageType3One = (ImageView) typeThreeView.findViewById(R.id.columnImage_type3_one);
        columnImageType3Two = (ImageView) typeThreeView.findViewById(R.id.columnImage_type3_two);
        columnImageType3Three = (ImageView) typeThreeView.findViewById(R.id.columnImage_type3_three);
        columnImageType3Four = (ImageView) typeThreeView.findViewById(R.id.columnImage_type3_four);
        columnImageType3Five = (ImageView) typeThreeView.findViewById(R.id.columnImage_type3_five);
        columnImageType3Six = (ImageView) typeThreeView.findViewById(R.id.columnImage_type3_six);
        threeBottomDiv = (TextView) typeThreeView.findViewById(R.id.three_bottom_div);
        if (isLastColumnOfOneType) {
            threeBottomDiv.setVisibility(VISIBLE);
        }

        if (mImagesData.size() != 0) {
            columnImageType3One.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(0));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(0).getIMAGE()).into(columnImageType3One);
        }
        if (mImagesData.size() > 1) {
            columnImageType3Two.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(1));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(1).getIMAGE()).into(columnImageType3Two);
        }
        if (mImagesData.size() > 2) {
            columnImageType3Three.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(2));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(2).getIMAGE()).into(columnImageType3Three);
        }
        if (mImagesData.size() > 3) {
            columnImageType3Four.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(3));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(3).getIMAGE()).into(columnImageType3Four);
        }
        if (mImagesData.size() > 4) {
            columnImageType3Five.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(4));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(4).getIMAGE()).into(columnImageType3Five);
        }
        // Only this layout has a sixth slot; index 5 is reached only when the list holds at least
        // 6 items.
        if (mImagesData.size() > 5) {
            columnImageType3Six.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(5));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(5).getIMAGE()).into(columnImageType3Six);
        }

        if (!StringUtils.isEmpty(title)) {
            columnImageType3TitleLayout.setVisibility(VISIBLE);
            columnImageType3Title.setText(title);
        }
        ButterKnife.bind(this, typeThreeView);
        addView(typeThreeView);
    }

    /**
     * Type 4 has four slots like type 2 but uses the home_column_four layout and its ids.
     */
    private void initTypeFourLayout(boolean isLastColumnOfOneType) {
        View typeFourView = LayoutInflater.from(mContext).inflate(R.layout.home_column_four, null);
        columnImageType4TitleLayout = (RelativeLayout) typeFourView.findViewById(R.id.column_four_title_layout);
        columnImageType4Title = (TextView) typeFourView.findViewById(R.id.column_four_title);
        columnImageType4One = (ImageView) typeFourView.findViewById(R.id.columnImage_type4_one);
        columnImageType4Two = (ImageView) typeFourView.findViewById(R.id.columnImage_type4_two);
        columnImageType4Three = (ImageView) typeFourView.findViewById(R.id.columnImage_type4_three);
        columnImageType4Four = (ImageView) typeFourView.findViewById(R.id.columnImage_type4_four);
        fourBottomDiv = (TextView) typeFourView.findViewById(R.id.four_bottom_div);
        if (isLastColumnOfOneType) {
            fourBottomDiv.setVisibility(VISIBLE);
        }

        if (mImagesData.size() != 0) {
            columnImageType4One.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(0));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(0).getIMAGE()).into(columnImageType4One);
        }
        if (mImagesData.size() > 1) {
            columnImageType4Two.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(1));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(1).getIMAGE()).into(columnImageType4Two);
        }
        if (mImagesData.size() > 2) {
            columnImageType4Three.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(2));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(2).getIMAGE()).into(columnImageType4Three);
        }
        if (mImagesData.size() > 3) {
            columnImageType4Four.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.clickItem(mImagesData.get(3));
                    }
                }
            });
            Glide.with(mContext).load(mImagesData.get(3).getIMAGE()).into(columnImageType4Four);
        }

        if (!StringUtils.isEmpty(title)) {
            columnImageType4TitleLayout.setVisibility(VISIBLE);
            columnImageType4Title.setText(title);
        }
        ButterKnife.bind(this, typeFourView);
        addView(typeFourView);
    }
}
