/*
 * A RelativeLayout that shows five tappable image tiles for a menu column. setImagesData takes the
 * content list of the first HColumn and inflates the five-tile layout. It then loads one image per
 * tile with Glide, binds the tile containers through ButterKnife and adds the layout as its child.
 * Each tile click takes the item at that tile's index and passes it to the MultiItemClickListener
 * if one is set. setImagesData must run before any click, because the click handlers read
 * mImagesData.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltadex.cxbt.R;
import com.peltadex.cxbt.model.UiConfigModel;

import java.util.List;

public class MultiImageView extends RelativeLayout {
    /**
     * Filled by setImagesData; tiles map to indexes 0 to 4 in order, both for image loading and
     * for click callbacks.
     */
    private List<UiConfigModel.HMenuItem> mImagesData;
    private MultiItemClickListener listener;
    private String showType;
    private int counts;

    public MultiItemClickListener getMultiItemClickListener() {
        return listener;
    }

    public void setMultiItemClickListener(MultiItemClickListener listener) {
        this.listener = listener;
    }

    private Context mContext;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both other constructors end here, so init runs whether the view is created in code or from
     * XML.
     */
    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.mContext = context;
    }

    /**
     * Only element 0 of imagesColumn is read, and its content list needs at least five entries
     * because initLayout reads indexes 0 to 4; a shorter list throws IndexOutOfBoundsException.
     */
    public void setImagesData(List<UiConfigModel.HColumn> imagesColumn) {
        mImagesData = imagesColumn.get(0).getCONTENT();
        counts = mImagesData.size();
        // initLayout reads mImagesData, so the assignment above must stay before this call.
        initLayout(imagesColumn);
        switch (counts) {
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            default:
        }

    }

    /**
     * Looked up with plain findViewById in initLayout rather than by ButterKnife, and used as
     * Glide targets.
     */
    ImageView columnImageFiveOne;
    ImageView columnImageFiveTwo;
    ImageView columnImageFiveThree;
    ImageView columnImageFiveFour;
    ImageView columnImageFiveFive;

    private void initLayout(List<UiConfigModel.HColumn> imagesColumn) {
        View view;
        // With a null parent the root's layout_ attributes are dropped, and addView later gives it
        // RelativeLayout's default wrap-content params.
        view = LayoutInflater.from(mContext).inflate(R.layout.home_column_five, null);
        view.setBackgroundColor(Color.WHITE);
        columnImageFiveOne = (ImageView) view.findViewById(R.id.columnImage_five_one);
        columnImageFiveTwo = (ImageView) view.findViewById(R.id.columnImage_five_two);
        columnImageFiveThree = (ImageView) view.findViewById(R.id.columnImage_five_three);
        columnImageFiveFour = (ImageView) view.findViewById(R.id.columnImage_five_four);
        columnImageFiveFive = (ImageView) view.findViewById(R.id.columnImage_five_five);
        // asBitmap decodes the image as a still bitmap, and DiskCacheStrategy.SOURCE caches the
        // downloaded source data rather than the resized result.
        Glide.with(mContext).load(mImagesData.get(0).getIMAGE()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(columnImageFiveOne);
        Glide.with(mContext).load(mImagesData.get(1).getIMAGE()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(columnImageFiveTwo);
        Glide.with(mContext).load(mImagesData.get(2).getIMAGE()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(columnImageFiveThree);
        Glide.with(mContext).load(mImagesData.get(3).getIMAGE()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(columnImageFiveFour);
        Glide.with(mContext).load(mImagesData.get(4).getIMAGE()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(columnImageFiveFive);
        // This must come after inflation, since the lookups for the @Bind fields and @OnClick
        // methods run against the inflated view.
        ButterKnife.bind(this, view);
        addView(view);

    }

    /**
     * The binder casts to these exact container types, so changing a container's type in the XML
     * breaks binding.
     */
    @Bind(R.id.column_five_one)
    RelativeLayout columnFiveOne;
    @Bind(R.id.column_five_two)
    LinearLayout columnFiveTwo;
    @Bind(R.id.column_five_three)
    LinearLayout columnFiveThree;
    @Bind(R.id.column_five_four)
    LinearLayout columnFiveFour;
    @Bind(R.id.column_five_five)
    LinearLayout columnFiveFive;

    /**
     * Each handler maps one tile to a fixed list index, and clicks made while no listener is set
     * are dropped.
     */
    @OnClick(R.id.column_five_one)
    public void onClickColumnItemOne() {
        if (listener != null) {
            listener.clickMultiItem(mImagesData.get(0));
        }
    }

    @OnClick(R.id.column_five_two)
    public void onClickColumnItemTwo() {
        if (listener != null) {
            listener.clickMultiItem(mImagesData.get(1));
        }
    }

    @OnClick(R.id.column_five_three)
    public void onClickColumnItemThree() {
        if (listener != null) {
            listener.clickMultiItem(mImagesData.get(2));
        }
    }

    @OnClick(R.id.column_five_four)
    public void onClickColumnItemFour() {
        if (listener != null) {
            listener.clickMultiItem(mImagesData.get(3));
        }
    }

    @OnClick(R.id.column_five_five)
    public void onClickColumnItemFive() {
        if (listener != null) {
            listener.clickMultiItem(mImagesData.get(4));
        }
    }

    /**
     * 点击事件回调接口
     */
    public interface MultiItemClickListener {
        /**
         * Receives the HMenuItem behind the tapped tile, taken straight from mImagesData.
         */
        void clickMultiItem(UiConfigModel.HMenuItem content);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
