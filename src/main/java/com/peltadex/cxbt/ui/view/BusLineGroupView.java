/*
 * Draws a bus route as a vertical list of equal-height rows, one per station, and turns taps on
 * the list into station or advert callbacks. updateStations sets the station list and row count,
 * and updateBusState sets the live bus positions. onMeasure then sizes the view to the rows and
 * makes the left quarter the road area. onDraw paints four layers in turn: the road background,
 * the bus icons, the station text with separators and optional advert banners, and the centre line
 * with one circle per station. The text and the circles both classify each row through
 * getBusStateByPosotion, so the two always agree on which stations are marked. The first time a
 * row shows a bus at its station, the time is stored in activeTimes and shown again on later
 * redraws.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusStateInLineBean;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.ImageUtils;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.model.BusStationADV;
import com.peltadex.cxbt.model.BusStationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusLineGroupView extends View {

    /**
     * Stations in display order, with row i drawn for element i. The list is replaced only by
     * updateStations, which also refreshes totalSize.
     */
    List<BusStationModel> busStations = new ArrayList<>();

    /**
     * Live bus entries. Each distance is a 1-based row position: a whole number means the bus is
     * at that station, and a fraction means it is between two stations.
     */
    List<BusStateInLineBean> busRealTimeState = new ArrayList<>();

    private OnBusStationClickListener onStationClickListener;

    /**
     * 左侧背景路图
     */
    private Bitmap busRoadBg;

    /**
     * Circle radii in px. nomalRoundSize is the inner radius, and nomalRoundSize + 2 is the outer
     * radius. smallRoundSize is the radius of the coloured dot for a row with a bus.
     */
    private int nomalRoundSize;
    private int smallRoundSize;

    /**
     * 车辆状态的图片
     */
    private Bitmap busIconNoSignal;
    /**
     * The _big icons are used when a bus sits exactly on a station, and the plain icons when it is
     * between two stations.
     */
    private Bitmap busIconNoSignal_big;

    private Bitmap busIconFull;
    private Bitmap busIconFull_big;

    private Bitmap busIconNomal;
    private Bitmap busIconNomal_big;

    private Bitmap busIconVeryFull;
    private Bitmap busIconVeryFull_big;

    /**
     * Advert icons, scaled in init to busAdvWidth × busAdvHeight.
     */
    private Bitmap busAdvIconRed;
    private Bitmap busAdvIconOranger;

    /**
     * 一行高度
     */
    private int mRowHeight;

    /**
     * 间隔线的width
     */
    private int midDlivingWidth;

    /**
     * View的整体宽度
     */
    private int mViewWidth;
    /**
     * 左边END，的宽度
     */
    private int mLeftBgWidth;
    /**
     * Text sizes, converted from sp to px once in init.
     */
    private int mTextSmallSize;
    private int mTextBigSize;
    private int mAdvTextSize;

    public OnBusStationClickListener getOnStationClickListener() {
        return onStationClickListener;
    }

    public void setOnStationClickListener(OnBusStationClickListener onStationClickListener) {
        this.onStationClickListener = onStationClickListener;
    }

    public BusLineGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BusLineGroupView(Context context) {
        this(context, null);
    }

    public BusLineGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Cached station count. It stays 0 until updateStations runs, and it bounds every per-row loop
     * and the measured height.
     */
    private int totalSize;

    /**
     * Converts all the fixed dp/sp sizes to px and decodes every bitmap once, so drawing never
     * loads resources. Each bus icon is passed through ImageUtils.reduce with a 17 × 20 dp target,
     * and the advert icons with a 10 × 12 dp target.
     */
    private void init() {
        totalSize = busStations.size();
        mRowHeight = DensityUtils.dip2px(getContext(), 65);
        midDlivingWidth = DensityUtils.dip2px(getContext(), 13);
        nomalRoundSize = DensityUtils.dip2px(getContext(), 13);
        smallRoundSize = DensityUtils.dip2px(getContext(), 11);
        mTextBigSize = DensityUtils.sp2px(getContext(), 15);
        mTextSmallSize = DensityUtils.sp2px(getContext(), 12);
        mAdvTextSize = DensityUtils.sp2px(getContext(), 13);
        getResources();

        int toReduceWidth_deaful = DensityUtils.dip2px(getContext(), 17);
        int toReduceHeight_default = DensityUtils.dip2px(getContext(), 20);

        int toReduceWidth_small = DensityUtils.dip2px(getContext(), 17);
        int toReduceHeight_small = DensityUtils.dip2px(getContext(), 20);
        busAdvWidth = DensityUtils.dip2px(getContext(), 10);
        busAdvHeight = DensityUtils.dip2px(getContext(), 12);

        busRoadBg = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_road_bg);

        busIconNomal = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_icon_nomal_small);
        busIconNomal_big = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_icon_nomal_big);

        busIconFull = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_icon_full_small);
        busIconFull_big = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_icon_full_big);

        busIconNoSignal = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_icon_nosingal_small);
        busIconNoSignal_big = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_icon_nosingal_big);


        busIconVeryFull = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_icon_veryfull_small);
        busIconVeryFull_big = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_icon_veryfull_big);


        busAdvIconRed = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_adv_icon_red);
        busAdvIconOranger = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_adv_icon_oranger);
        //压缩图片


        busIconVeryFull_big = ImageUtils.reduce(busIconVeryFull_big, toReduceWidth_deaful, toReduceHeight_default, true);
        busIconNoSignal_big = ImageUtils.reduce(busIconNoSignal_big, toReduceWidth_deaful, toReduceHeight_default, true);
        busIconFull_big = ImageUtils.reduce(busIconFull_big, toReduceWidth_deaful, toReduceHeight_default, true);
        busIconNomal_big = ImageUtils.reduce(busIconNomal_big, toReduceWidth_deaful, toReduceHeight_default, true);

        busIconNomal = ImageUtils.reduce(busIconNomal, toReduceWidth_small, toReduceHeight_small, true);
        busIconFull = ImageUtils.reduce(busIconFull, toReduceWidth_small, toReduceHeight_small, true);
        busIconNoSignal = ImageUtils.reduce(busIconNoSignal, toReduceWidth_small, toReduceHeight_small, true);
        busIconVeryFull = ImageUtils.reduce(busIconVeryFull, toReduceWidth_small, toReduceHeight_small, true);

        busAdvIconRed = ImageUtils.reduce(busAdvIconRed, busAdvWidth, busAdvHeight, true);
        busAdvIconOranger = ImageUtils.reduce(busAdvIconOranger, busAdvWidth, busAdvHeight, true);

        busOffset = DensityUtils.dip2px(getContext(), 5);


    }

    /**
     * A 5 dp shift applied leftwards to every bus icon. It is also the y reference for the plate
     * text drawn under the icon.
     */
    int busOffset;

    /**
     * The centre line and its circles are painted last, so they lie over anything drawn earlier
     * where the layers overlap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paintLeftBg(canvas);

        paintBusesPosition(canvas);

        paintRightList(canvas);

        paintMidDliving(canvas);
    }

    /**
     * 画出车的位置
     *
     * @param canvas
     */
    private void paintBusesPosition(Canvas canvas) {
        // Places one icon per live bus. The vertical offset follows the bus's distance, and the
        // column and icon size depend on whether the bus is at a station or between two.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#505050"));
        paint.setTextSize(DensityUtils.sp2px(getContext(), 12));
        paint.setAntiAlias(true);
        for (int i = 0; i < busRealTimeState.size(); i++) {
            BusStateInLineBean busState = busRealTimeState.get(i);
            float position;
            // A distance past the last row is pinned to the last row. For example, with 8 stations
            // a distance of 10 gives position 7.
            if (busState.getDistance() >= totalSize) {
                position = totalSize - 1;
            } else {
                position = busState.getDistance() - 1;
            }

            canvas.save();
            // Row i has its centre at (i + 0.5) × rowHeight. A position of 2.5 therefore lands at
            // 3 × rowHeight, halfway between the centres of rows 2 and 3.
            int translateY = (int) (mRowHeight / 2 + position * mRowHeight);
            Bitmap busIcon = null;

            String fullState = getBusFullState(i);
            int translateX = 0;
            // A whole-number position means the bus is at a station. It gets the large icon,
            // centred at 3/4 of the road width; a bus between stations gets the small icon at 1/4.
            if (position % 1 == 0) {//是整数
                if (fullState.equals("0")) {
                    busIcon = busIconNoSignal_big;
                } else if (fullState.equals("1")) {
                    busIcon = busIconNomal_big;
                } else if (fullState.equals("2")) {
                    busIcon = busIconFull_big;
                } else {
                    busIcon = busIconVeryFull_big;
                }
                // For example, with a road width of 200 px, an icon 48 px wide and busOffset 15,
                // the left edge is 150 − 24 − 15 = 111.
                translateX = (mLeftBgWidth * 3 / 4 - busIcon.getWidth() / 2) - busOffset;
            } else {
                if (fullState.equals("0")) {
                    busIcon = busIconNoSignal;
                } else if (fullState.equals("1")) {
                    busIcon = busIconNomal;
                } else if (fullState.equals("2")) {
                    busIcon = busIconFull;
                } else {
                    busIcon = busIconVeryFull;
                }
                translateX = (mLeftBgWidth / 4 - busIcon.getWidth() / 2) - busOffset;
            }
            canvas.translate(translateX, translateY);
            canvas.drawBitmap(busIcon, 0, -busIcon.getHeight() / 2, paint);
            // Plates longer than two characters are drawn as two lines: the first two characters,
            // then the rest. For example, "AB123" becomes "AB" over "123".
            if (busState.getPlate() != null && busState.getPlate().length() > 2) {
                textCenter(new String[]{busState.getPlate().substring(0, 2),
                                busState.getPlate().substring(2)},
                        paint, canvas, new Point(busIcon.getWidth() / 2, busOffset),
                        Paint.Align.CENTER);
            }
            canvas.restore();
        }
    }

    /**
     * Returns the rate string of the bus at this index in busRealTimeState. "0", "1" and "2" pick
     * the no-signal, normal and full icons, and any other value picks very-full.
     */
    private String getBusFullState(int position) {
        return busRealTimeState.get(position).getRate();
    }

    /**
     * Adv公交信息
     */
    int busAdvWidth;
    /**
     * Target size for the advert icons. Its half-height centres the icon vertically on a separator
     * line.
     */
    int busAdvHeight;

    /**
     * 画右边的
     *
     * @param canvas
     */
    private void paintRightList(Canvas canvas) {
        // Draws, for every row, the separator at the row's bottom, an optional advert banner on
        // that separator, the station title and an optional arrival line.
        canvas.save();
        int translateX = mLeftBgWidth;
        // translateY starts one row down, so separator i lies on the bottom edge of row i.
        // firstStartY tracks the centre of row i.
        int translateY = mRowHeight;
        int firstStartY = mRowHeight / 2;
        Paint line_board = new Paint();
        line_board.setColor(Color.parseColor("#d8d8d8"));
        line_board.setStrokeWidth(2);
        line_board.setAntiAlias(true);


        Paint paint_title_nomal = new Paint();
        Paint paint_title_orange = new Paint();
        Paint paint_title_red = new Paint();
        Paint paint_content_orange = new Paint();//车辆进站呀啥的
        Paint paint_content_red = new Paint();
        Paint paint_adv_paint = new Paint();//广告画笔
        Paint paint_adv_paintRed = new Paint();


        paint_title_nomal.setColor(Color.parseColor("#505050"));
        paint_title_nomal.setTextSize(mTextBigSize);
        paint_title_nomal.setAntiAlias(true);

        paint_title_orange.setColor(Color.parseColor("#f09248"));
        paint_title_orange.setTextSize(mTextBigSize);
        paint_title_orange.setAntiAlias(true);

        paint_title_red.setColor(Color.parseColor("#fa3737"));
        paint_title_red.setTextSize(mTextBigSize);
        paint_title_red.setAntiAlias(true);

        paint_content_orange.setColor(Color.parseColor("#f09248"));
        paint_content_orange.setTextSize(mTextSmallSize);
        paint_content_orange.setAntiAlias(true);

        paint_adv_paint.setColor(Color.parseColor("#f09248"));
        paint_adv_paint.setTextSize(mAdvTextSize);
        paint_adv_paint.setAntiAlias(true);

        paint_adv_paintRed.setColor(Color.parseColor("#fa3737"));
        paint_adv_paintRed.setTextSize(mAdvTextSize);
        paint_adv_paintRed.setAntiAlias(true);

        paint_content_red.setColor(Color.parseColor("#fa3737"));
        paint_content_red.setTextSize(mTextSmallSize);
        paint_content_red.setAntiAlias(true);

        // Fixed left inset in px. It is both the length of the line before an advert icon and the
        // x offset of all station text.
        int advFirstLineWidth = DensityUtils.dip2px(getContext(), 25);

        for (int i = 0; i < totalSize; i++) {

            BusStationModel station = busStations.get(i);
            BusStateInLineBean busState = getBusStateByPosotion(i);

            // For a station with an advert, the bottom separator is split. It has a short segment,
            // a 10 px gap, the red icon, the title (icon width + 20 px from the segment's end),
            // then the rest of the line.
            if (isHadADV(station)) {
                canvas.drawLine(translateX, translateY, translateX + advFirstLineWidth, translateY, line_board);

                canvas.drawBitmap(busAdvIconRed, translateX + advFirstLineWidth + 10, translateY - busAdvHeight / 2, paint_adv_paintRed);
                canvas.drawText(station.getAdv().getAdvNamingTitle(), translateX + advFirstLineWidth + busAdvIconRed.getWidth() + 20, translateY + mAdvTextSize / 2, paint_adv_paintRed);
                // The remaining line starts 10 px after the right edge of the measured title, so
                // the text never sits on the line.
                canvas.drawLine(translateX + advFirstLineWidth + 20 + 10 + (int) paint_adv_paintRed.measureText(station.getAdv().getAdvNamingTitle()) + busAdvIconRed.getWidth(), translateY, translateX + mViewWidth - mLeftBgWidth, translateY, line_board);
            } else {
                canvas.drawLine(translateX, translateY, translateX + mViewWidth - mLeftBgWidth, translateY, line_board);
            }

            String type = "0";// 0 没的 1 橙色 2红色
            String title = "";
            if (busState != null) {
                // The row is orange (type 1) when the bus is between the previous station and this
                // one, for example distance 3.4 at row 3. Otherwise the bus is exactly at this
                // station and the row is red (type 2).
                float position = busState.getDistance() - 1;
                // The time string is rounded up to whole minutes. For example, "2.3" shows as 3.
                String time = String.valueOf((int) Math.ceil(Float.valueOf(busState.getTime())));
                // The arrival time is keyed by station number. It is created the first time a bus
                // is seen at the station and then reused on every redraw.
                String arrTime = activeTimes.get(station.getBsNo());
                if (i > position && i < position + 1) {
                    type = "1";
                    title = "大约还有" + time + "分钟进站";
                } else {
                    type = "2";
                    if (TextUtils.isEmpty(arrTime)) {
                        arrTime = SystemTool.getDataTime();
                        activeTimes.put(station.getBsNo(), arrTime);
                    }
                    title = "车辆于" + arrTime + "分进站";
                }
            }

            // A row with no bus shows only its title, vertically centred. Rows with a bus show the
            // title on the centre line and the status text one small line below.
            if (type.equals("0")) {
                canvas.drawText(getStationNameByNo(i, station.getBsName()), translateX + advFirstLineWidth, mTextBigSize / 2 + firstStartY, paint_title_nomal);
            } else if (type.equals("2")) {
                canvas.drawText(getStationNameByNo(i, station.getBsName()), translateX + advFirstLineWidth, firstStartY, paint_title_red);
                canvas.drawText(title, translateX + advFirstLineWidth, mTextSmallSize + firstStartY + 5, paint_content_red);
            } else if (type.equals("1")) {
                canvas.drawText(getStationNameByNo(i, station.getBsName()), translateX + advFirstLineWidth, firstStartY, paint_title_orange);
                canvas.drawText(title, translateX + advFirstLineWidth, mTextSmallSize + firstStartY + 5, paint_content_orange);
            }
            translateY = translateY + mRowHeight;
            firstStartY = firstStartY + mRowHeight;

        }
        canvas.restore();
    }

    /**
     * A station counts as having an advert only when the advert exists and its uid is non-empty.
     */
    private boolean isHadADV(BusStationModel station) {
        if (station.getAdv() != null && !StringUtils.isEmpty(station.getAdv().getAdvUid())) {
            return true;
        }
        return false;
    }

    //根据站牌返回站号
    private String getStationNameByNo(int i, String bsName) {
        // Prefixes the 1-based row number to the name. For example, row 0 with name N yields "1N".
        i = i + 1;
        if (i < 10) {
            return i + bsName;
        }
        return i + bsName;
    }

    /**
     * 中间的实线，小红圈圈
     *
     * @param canvas
     */
    private void paintMidDliving(Canvas canvas) {
        // Draws the vertical route line, midDlivingWidth thick and centred on x = mLeftBgWidth,
        // through every row. It then draws one circle per row at the row centre.
        canvas.save();
        //line
        Paint dliving_line_paint = new Paint();
        dliving_line_paint.setAntiAlias(true);
        //标志的画笔 像素参数是用的dip
        Paint dliving_line_paint_white = new Paint();
        Paint dliving_line_paint_orange = new Paint();
        Paint dliving_line_paint_red = new Paint();
        dliving_line_paint.setColor(Color.parseColor("#3b5a9a"));
        dliving_line_paint.setStyle(Paint.Style.FILL);
        dliving_line_paint.setStrokeWidth(midDlivingWidth);
        dliving_line_paint_white.setColor(Color.WHITE);
        dliving_line_paint_white.setAntiAlias(true);
        dliving_line_paint_orange.setColor(Color.parseColor("#f09248"));
        dliving_line_paint_orange.setAntiAlias(true);
        dliving_line_paint_red.setColor(Color.parseColor("#fa3737"));
        dliving_line_paint_red.setAntiAlias(true);
        //draw line
        canvas.drawLine(mLeftBgWidth, 0, mLeftBgWidth, mRowHeight * totalSize, dliving_line_paint);
        canvas.restore();
        canvas.save();

        //画中间的圈圈
        int offsetX = mLeftBgWidth;
        int offsetY = mRowHeight / 2;

        // Uses the same classification as paintRightList, so the circle colours match the text
        // colours.
        for (int i = 0; i < totalSize; i++) {
            BusStateInLineBean busState = getBusStateByPosotion(i);
            String type = "0";//0 没的 1 橙色 2红色
            if (busState != null) {
                float position = busState.getDistance() - 1;
                if (i > position && i < position + 1) type = "1";
                else type = "2";
            }
            // A row with no bus shows a blue ring around a white disc. A row with a bus shows a
            // white disc with a red dot (at the station) or an orange dot (approaching).
            if (type.equals("0")) {
                canvas.drawCircle(offsetX, offsetY, (nomalRoundSize + 2), dliving_line_paint);
                canvas.drawCircle(offsetX, offsetY, nomalRoundSize, dliving_line_paint_white);
            } else if (type.equals("2")) {
                canvas.drawCircle(offsetX, offsetY, nomalRoundSize + 2, dliving_line_paint_white);
                canvas.drawCircle(offsetX, offsetY, smallRoundSize, dliving_line_paint_red);
            } else if (type.equals("1")) {
                canvas.drawCircle(offsetX, offsetY, nomalRoundSize + 2, dliving_line_paint_white);
                canvas.drawCircle(offsetX, offsetY, smallRoundSize, dliving_line_paint_orange);
            }
            offsetY = offsetY + mRowHeight;

        }
        canvas.restore();

    }

    /**
     * 根据位置拿到Busstate
     *
     * @param i
     * @return
     */
    private BusStateInLineBean getBusStateByPosotion(int i) {
        // Returns the first bus in list order whose position p = distance − 1 satisfies p < i < p
        // + 1 (approaching row i) or p == i (at row i). It returns null when none matches. For
        // example, row 3 matches distance 3.4 or 4.
        BusStateInLineBean busState = null;

        for (int position = 0; position < busRealTimeState.size(); position++) {
            float busStationState = busRealTimeState.get(position).getDistance() - 1;
            if (i > busStationState && i < busStationState + 1) {
                busState = busRealTimeState.get(position);
                break;
            } else {
                if (i == busStationState) {
                    busState = busRealTimeState.get(position);
                    break;
                }
            }
        }
        return busState;
    }

    /**
     * @param text      绘制的文字 数组
     * @param paint     画笔
     * @param canvas    canvas画布
     * @param rec       绘制位置
     * @param textAlign 对齐方式,垂直方向是居中
     */
    private void textCenter(String[] text, Paint paint, Canvas canvas, Point rec, Paint.Align textAlign) {
        // Draws the lines stacked upwards, each one line height (bottom − top) apart. The last
        // line is anchored relative to rec.y, with x aligned by textAlign.
        paint.setTextAlign(textAlign); //设置paint的对齐方式
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离

        int lineNum = text.length;
        float y;//计算文本坐标
        // The total height is the line spacing for every line except the last, plus the
        // ascent-to-descent height of one line.
        float totalHeight = (lineNum - 1) * (-top + bottom) // 首先计算总距离=行间距+文本高度
                + (-fontMetrics.ascent + fontMetrics.descent);

        //然后根据对齐设定文本坐标
        y = (totalHeight) / 2 - bottom;

        for (int i = 0; i < lineNum; i++) {
            canvas.drawText(text[i], rec.x, -(lineNum - i - 1) * (-top + bottom) - y * 2 + rec.y, paint);
        }
    }

    /**
     * 左侧背景路图
     *
     * @param canvas
     */
    private void paintLeftBg(Canvas canvas) {
        // Tiles the road bitmap once per row down the left area.
        canvas.save();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int width = mLeftBgWidth - midDlivingWidth / 2 + DensityUtils.dip2px(getContext(), 1);
        // The width runs up to half the centre line's thickness plus 1 dp, so the road meets the
        // line with no gap. The bitmap is re-reduced on every draw because mLeftBgWidth is only
        // known after measuring.
        busRoadBg = ImageUtils.reduce(busRoadBg, width, mRowHeight, true);
        int top = 0;
        int bottom = mRowHeight;
        //画多个 共totalSize个
        for (int i = 0; i < totalSize; i++) {
            Rect rect = new Rect(0, top, width, bottom);
            canvas.drawBitmap(busRoadBg, null, rect, paint);
            top = top + mRowHeight;
            bottom = bottom + mRowHeight;
        }

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the parent's spec, and the height depends only on the row count.
        // The left quarter of the width becomes the road area used by every paint method and by
        // touch handling.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = getMeasuredWidth();
        mLeftBgWidth = mViewWidth / 4;
        int mHeight = totalSize * mRowHeight;
        // When the last station has an advert, its banner sits on that row's bottom edge, so one
        // extra row of height is added.
        if (totalSize >= 1) {
            //最后一个站台时候广告位置 最后是添加一个广告
            if (isHadADV(busStations.get(totalSize - 1))) {
                mHeight = (totalSize + 1) * mRowHeight;
            }

        }

        setMeasuredDimension(mViewWidth, mHeight);
    }

    /**
     * Set on ACTION_DOWN and cleared on the matching ACTION_UP, so only a release after a press is
     * handled as a tap.
     */
    private boolean mPressed;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Returning true on ACTION_DOWN is what makes the later ACTION_UP reach this view.
            case MotionEvent.ACTION_DOWN:
                mPressed = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (mPressed) {
                    mPressed = false;
                    float mDownX = event.getX();
                    float mDownY = event.getY();
                    // The tap's y is mapped to a row and clamped to the station range. For
                    // example, y = 1.8 × rowHeight gives ceil(1.8) − 1 = 1, and y = 0 gives −1,
                    // which is clamped to 0.
                    int position = (int) (Math.ceil((double) mDownY / mRowHeight)) - 1;
                    if (position < 0) {
                        position = 0;
                    } else if (position > busStations.size() - 1) {
                        position = busStations.size() - 1;
                    }

                    // Only taps right of the road area count, and only when a listener is set.
                    if (mDownX > mLeftBgWidth && onStationClickListener != null && busStations != null) {
                        if (busStations.size() > 0) {
                            if (isHadADV(busStations.get(position))) {
                                // An advert banner lies on its station's bottom edge. A tap in the
                                // lowest 30 % of such a row (fraction above 0.7) opens the advert;
                                // any other tap opens the station.
                                if ((double) mDownY / mRowHeight - position > 0.7) {
                                    //点击广告
                                    onStationClickListener.onClickADV(busStations.get(position).getAdv());
                                    break;
                                }
                                onStationClickListener.onClickBusStation(busStations.get(position), true);
                            } else {
                                // A tap in the top 30 % of a row, just below the previous
                                // station's banner, opens that previous station's advert.
                                if (position > 0 && isHadADV(busStations.get(position - 1))) {//当前站牌
                                    if ((double) mDownY / mRowHeight - position <= 0.3) {//点击广告
                                        onStationClickListener.onClickADV(busStations.get(position - 1).getAdv());
                                        break;
                                    }
                                    onStationClickListener.onClickBusStation(busStations.get(position), true);
                                } else {
                                    onStationClickListener.onClickBusStation(busStations.get(position), true);
                                }
                            }
                        }
                    }
                }
                break;

        }
        // After a handled ACTION_UP, the break leaves the switch and the result comes from
        // View.onTouchEvent.
        return super.onTouchEvent(event);
    }

    /**
     * 记录各站台车辆进站的时间
     */
    private Map<String, String> activeTimes = new HashMap<>();

    /**
     * Replaces the station list and keeps the stored arrival times only for station numbers that
     * are still present with a non-empty time, dropping the rest.
     */
    public void updateStations(List<BusStationModel> busStations) {
        Map<String, String> ret = new HashMap<>();
        for (int i = 0; i < busStations.size(); i++) {
            BusStationModel station = busStations.get(i);
            if (!TextUtils.isEmpty(station.getBsNo())) {
                if (!TextUtils.isEmpty(activeTimes.get(station.getBsNo()))) {
                    ret.put(station.getBsNo(), activeTimes.get(station.getBsNo()));
                }
            }
        }
        activeTimes.clear();
        activeTimes.putAll(ret);

        this.busStations = busStations;
        totalSize = this.busStations.size();
        int w = totalSize;
        // A layout pass is needed only when the row count changes, because the height follows it;
        // otherwise a redraw is enough.
        if (w != lastTotalSize) {
            requestLayout();
            lastTotalSize = w;
        } else invalidate();
    }

    /**
     * The row count as of the last layout request. It starts at 0, so the first non-empty station
     * list always triggers a layout.
     */
    private int lastTotalSize;

    /**
     * Replaces the bus list and redraws. Stations and height are unchanged, so no layout pass is
     * needed.
     */
    public void updateBusState(List<BusStateInLineBean> states) {
        this.busRealTimeState = states;
        invalidate();
    }

    /**
     * Callbacks for taps on the text side of the view. Station taps always pass true as the second
     * argument.
     */
    public static interface OnBusStationClickListener {
        /**
         * 公交站事件
         *
         * @param station
         * @param click
         */
        void onClickBusStation(BusStationModel station, boolean click);

        /**
         * Called with the advert of the station whose bottom banner was tapped.
         */
        void onClickADV(BusStationADV adv);
    }
}
