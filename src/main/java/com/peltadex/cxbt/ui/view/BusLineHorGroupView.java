/*
 * Draws a horizontal bus route as a strip of equal-width columns, one per station: bus icons in
 * the top band, a thick route line with one circle marker per station along that band's lower
 * edge, and each station name written vertically below it. updateStations sets the station list
 * and the column count, and requests a new layout when the count changes so onMeasure can set the
 * width to count times column width. updateBusState swaps in the live bus list and redraws. onDraw
 * paints buses, then names and dividers, then the route line and markers, and each station's
 * colour comes from matching bus distances to its column. A tap released below the top band
 * reports the station under the finger.
 */
package com.peltadex.cxbt.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peltadex.cxbt.R;
import com.peltadex.cxbt.bean.BusStateInLineBean;
import com.peltadex.cxbt.common.utils.DensityUtils;
import com.peltadex.cxbt.common.utils.ImageUtils;
import com.peltadex.cxbt.model.BusStationModel;

import java.util.ArrayList;
import java.util.List;

public class BusLineHorGroupView extends View {

    /**
     * Width in pixels of one station column (60dp); x positions, the measured width and the
     * touch-to-station mapping are all multiples of it.
     */
    private int mColWidth;
    /**
     * Height of the band that holds the bus icons; the route line is drawn at this y, and a touch
     * must be released below it to count as a station click.
     */
    private int mTopAreaHeight;
    private int midDlivingWidth;
    private int nomalRoundSize;
    private int smallRoundSize;
    private int mTextBigSize;
    private int mTextSmallSize;

    /**
     * Set in onMeasure; mViewHeight is also the lower end of the divider lines between station
     * names.
     */
    private int mViewWidth;
    private int mViewHeight;

    private Bitmap busIconNoSignal;
    private Bitmap busIconNomal;
    private Bitmap busIconFull;
    private Bitmap busIconVeryFull;

    /**
     * Set on ACTION_DOWN and checked on ACTION_UP, so a release only reports a click after a
     * matching press.
     */
    private boolean mPressed;
    public BusLineGroupView.OnBusStationClickListener getOnStationClickListener() {
        return onStationClickListener;
    }

    public void setOnStationClickListener(BusLineGroupView.OnBusStationClickListener onStationClickListener) {
        this.onStationClickListener = onStationClickListener;
    }

    private BusLineGroupView.OnBusStationClickListener onStationClickListener;

    /**
     * Both lists are replaced by reference in updateStations and updateBusState, so they are the
     * caller's own list objects.
     */
    List<BusStationModel> busStations = new ArrayList<>();
    List<BusStateInLineBean> busRealTimeState = new ArrayList<>();
    /**
     * Starts at 0 and is compared with the new count in updateStations to decide between re-layout
     * and redraw.
     */
    private int lastTotalSize;

    public BusLineHorGroupView(Context context) {
        this(context,null);
    }

    public BusLineHorGroupView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public BusLineHorGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The station list is still empty here, so totalSize is 0 and the view has no width until
        // updateStations is called.
        totalSize = busStations.size();
        mColWidth = DensityUtils.dip2px(getContext(),60);
        mTopAreaHeight = DensityUtils.dip2px(getContext(),60);
        midDlivingWidth = DensityUtils.dip2px(getContext(),13);
        nomalRoundSize = DensityUtils.dip2px(getContext(),13);
        smallRoundSize = DensityUtils.dip2px(getContext(),11);
        mTextBigSize = DensityUtils.sp2px(getContext(),11);
        mTextSmallSize = DensityUtils.sp2px(getContext(),9);

        // Target size of 30x16dp passed to ImageUtils.reduce for all four bus icons, which then
        // replace the decoded bitmaps.
        int mImgWidth = DensityUtils.dip2px(getContext(),30);
        int mImgHeight = DensityUtils.dip2px(getContext(),16);

        busIconNomal = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_img_nomal);
        busIconFull = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_img_full);
        busIconNoSignal = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_img_nosinglal);
        busIconVeryFull = BitmapFactory.decodeResource(getResources(), R.mipmap.bus_img_veryfull);

        busIconNomal = ImageUtils.reduce(busIconNomal,mImgWidth,mImgHeight,true);
        busIconFull = ImageUtils.reduce(busIconFull,mImgWidth,mImgHeight,true);
        busIconNoSignal = ImageUtils.reduce(busIconNoSignal,mImgWidth,mImgHeight,true);
        busIconVeryFull = ImageUtils.reduce(busIconVeryFull,mImgWidth,mImgHeight,true);
    }

    /**
     * Cached station count, used as the column count by onMeasure, both drawing loops and
     * updateStations.
     */
    private int totalSize;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Later paints cover earlier ones; the route line and markers come last, so they sit on
        // top of the divider lines that start at mTopAreaHeight.
        paintBusesPosition(canvas);
        paintBottomList(canvas);
        paintMidDliving(canvas);
    }

    private void paintBusesPosition(Canvas canvas) {
        Paint paint_bus = new Paint();
        paint_bus.setStyle(Paint.Style.FILL);
        for(int i = 0; i < busRealTimeState.size(); i++){
            BusStateInLineBean busStateInLineBean = busRealTimeState.get(i);
            // Distance is a 1-based station position turned into a 0-based column, clamped to the
            // last column when it is at or past the station count. Example with 10 stations:
            // distance 3 gives pos 2, so x is half a column plus two columns, the centre of the
            // third column; distance 12 gives pos 9.
            float pos = busStateInLineBean.getDistance() >= totalSize ? totalSize-1 : busStateInLineBean.getDistance()-1;
            canvas.save();
            /**画bus图片*/
            int x = (int) (mColWidth/2 + pos*mColWidth);
            String bus_full = getBusFullState(i);
            int y = mTopAreaHeight/2;
            Bitmap img = null;
            // Rate "0" picks the no-signal icon, "1" the normal one, "2" the full one; any other
            // value falls through to the very-full icon.
            if(bus_full.equals("0")){
                img = busIconNoSignal;
            }else if(bus_full.equals("1")){
                img = busIconNomal;
            }else if(bus_full.equals("2")){
                img = busIconFull;
            }else{
                img = busIconVeryFull;
            }
            // Translating to the column centre and drawing at minus half the bitmap size centres
            // the icon there; save and restore undo the translation for each bus.
            canvas.translate(x, y);
            canvas.drawBitmap(img, - img.getWidth()/2, - img.getHeight()/2, paint_bus);
            canvas.restore();
        }
    }

    private String getBusFullState(int position){
        return busRealTimeState.get(position).getRate();
    }

    /**
     * Divider lines sit on column right edges (x starts at one column width), while names are
     * centred on column centres (startX starts at half a column).
     */
    private void paintBottomList(Canvas canvas) {
        canvas.save();
        int x = mColWidth;
        int y = mTopAreaHeight;
        int startX = mColWidth/2;
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#d8d8d8"));
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        Paint paint_text = new Paint();
        Paint paint_text_ycd = new Paint();
        Paint paint_text_yd = new Paint();
        paint_text_yd.setColor(Color.parseColor("#505050"));
        paint_text_yd.setTextSize(mTextBigSize);
        paint_text_yd.setAntiAlias(true);
        paint_text_ycd.setColor(Color.parseColor("#f09248"));
        paint_text_ycd.setTextSize(mTextBigSize);
        paint_text_ycd.setAntiAlias(true);
        paint_text.setColor(Color.parseColor("#fa3737"));
        paint_text.setTextSize(mTextBigSize);
        paint_text.setAntiAlias(true);

        // Names start 5dp below the route line so the first character clears the station marker.
        int topOffst = DensityUtils.dip2px(getContext(),5);

        for (int i = 0; i < totalSize; i++) {
            // The line ends at mViewHeight, since y equals mTopAreaHeight here.
            canvas.drawLine(x, y, x, mViewHeight + y-mTopAreaHeight, paint);

            String stationName = busStations.get(i).getBsName();
            String[] stationNameByNo = getStationNameByNo(i,stationName);
            BusStateInLineBean busStateInLineBean = getBusStateByPosotion(i);
            // "0" means no bus matched this column; "1" means a bus sits strictly between pos and
            // pos+1, e.g. distance 3.5 gives pos 2.5 and column 3; "2" covers a bus exactly on the
            // station, e.g. distance 4 and column 3.
            String bus_full = "0";
            if(busStateInLineBean != null){
                float pos = busStateInLineBean.getDistance()-1;
                if(i > pos && i < pos+1){
                    // 有车过来
                    bus_full = "1";
                }else{
                    // 车已过去
                    bus_full = "2";
                }
            }

            Point censtart = new Point(startX,y+topOffst);
            if(bus_full.equals("0")){
                // 无车
                textCenter(stationNameByNo, paint_text_yd, canvas, censtart, Paint.Align.CENTER);
            }else if(bus_full.equals("2")){
                // 车已过
                textCenter(stationNameByNo, paint_text, canvas, censtart, Paint.Align.CENTER);
            }else if(bus_full.equals("1")){
                // 车将到
                textCenter(stationNameByNo, paint_text_ycd, canvas, censtart, Paint.Align.CENTER);
            }
            // Both the divider x and the text centre move one column right per station.
            x += mColWidth;
            startX += mColWidth;
        }
        canvas.restore();
    }

    /**
     * The station state is classified exactly as in paintBottomList, so each marker's dot matches
     * the colour of its name; changing one test without the other makes them disagree.
     */
    private void paintMidDliving(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Paint paint_nobus = new Paint();
        Paint paint_pass = new Paint();
        Paint paint_comeing = new Paint();
        paint.setColor(Color.parseColor("#3b5a9a"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(midDlivingWidth);
        paint_nobus.setColor(Color.WHITE);
        paint_nobus.setAntiAlias(true);
        paint_pass.setColor(Color.parseColor("#f09248"));
        paint_pass.setAntiAlias(true);
        paint_comeing.setColor(Color.parseColor("#fa3737"));
        paint_comeing.setAntiAlias(true);

        // Draws one route line across the full width at mTopAreaHeight, with a stroke of
        // midDlivingWidth centred on that y.
        canvas.drawLine(0, mTopAreaHeight, mColWidth * totalSize, mTopAreaHeight, paint);
        canvas.restore();
        canvas.save();


        int x = mColWidth/2;
        int y = mTopAreaHeight;
        for (int i = 0; i < totalSize; i++) {
            String bus_full = "0";
            BusStateInLineBean busStateInLineBean = getBusStateByPosotion(i);
            if(busStateInLineBean != null){
                float pos = busStateInLineBean.getDistance()-1;
                if(i > pos && i < pos+1){
                    // 有车过来
                    bus_full = "1";
                }else{
                    // 车已过去
                    bus_full = "2";
                }
            }


            if(bus_full.equals("0")){
                // Each marker is a ring 2px wider than its inner disc: no bus gives a ring in the
                // line colour filled white, while "2" and "1" give a white ring with a smaller dot
                // in paint_comeing or paint_pass.
                canvas.drawCircle(x, y, nomalRoundSize+2, paint);
                canvas.drawCircle(x, y, nomalRoundSize, paint_nobus);
            }else if(bus_full.equals("2")){
                canvas.drawCircle(x, y, nomalRoundSize+2, paint_nobus);
                canvas.drawCircle(x, y, smallRoundSize, paint_comeing);
            }else if(bus_full.equals("1")){
                canvas.drawCircle(x, y, nomalRoundSize + 2, paint_nobus);
                canvas.drawCircle(x, y, smallRoundSize, paint_pass);
            }

            x += mColWidth;
        }
        canvas.restore();
    }


    /**
     * Splits the name into one-character strings after a leading empty entry, e.g. "ABC" becomes
     * four entries: an empty one, then "A", "B" and "C". textCenter gives the empty entry its own
     * row too.
     */
    private String[] getStationNameByNo(int i, String station) {
        String[] chars = new String[station.length() + 1];
        chars[0] = "";
        for (int j = 0; j < station.length(); j++) {
            chars[j+1] = station.substring(j,j+1);
        }

        return chars;
    }

    /**
     * Returns the first bus, in list order, whose 0-based position equals this column or lies
     * strictly between column minus one and the column; later buses matching the same column are
     * ignored, and null means none matched.
     */
    private BusStateInLineBean getBusStateByPosotion(int position){
        BusStateInLineBean busStateInLineBean = null;
        for (int i =0; i < busRealTimeState.size(); i++){
            BusStateInLineBean busStateInLineBean1 = busRealTimeState.get(i);
            float pos = busStateInLineBean1.getDistance()-1;
            if (position > pos && position < pos+1){
                busStateInLineBean = busRealTimeState.get(i);
                return busStateInLineBean;
            }else if(position == pos){
                busStateInLineBean = busRealTimeState.get(i);
                return busStateInLineBean;
            }
        }
        return null;
    }

    private void paintLeftBg() {
    }

    /**
     * Draws each entry on its own row going down. The first row's baseline works out to
     * centerPoint.y + descent - ascent - 2*bottom whatever the entry count, and each later row
     * sits lineHeight lower. lineHeight is the font's full top-to-bottom height minus 3dp, which
     * packs the rows tighter.
     */
    private void textCenter(String[] val, Paint paint, Canvas canvas, Point centerPoint, Paint.Align align) {
        paint.setTextAlign(align);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        int spx = DensityUtils.dip2px(getContext(),3);
        // 每个字占一行，竖排绘制
        float lineHeight = -fontMetrics.top + fontMetrics.bottom - spx;
        float textCenterVerticalBaselineY = (fontMetrics.descent - fontMetrics.ascent + (val.length-1)*lineHeight) / 2 - fontMetrics.bottom;
        for(int i = 0; i < val.length; i++){
            canvas.drawText(val[i], centerPoint.x, -(val.length-i-1)*lineHeight + 2*textCenterVerticalBaselineY + centerPoint.y, paint);
        }
    }

    /**
     * Height comes from the normal measurement, but width is forced to one column per station,
     * ignoring the width spec; zero stations give zero width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = totalSize * mColWidth;
        mViewHeight = getMeasuredHeight();
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    /**
     * ACTION_DOWN returns true so the view receives the matching ACTION_UP; other actions return
     * the superclass result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mPressed = true;
                return true;
            case MotionEvent.ACTION_UP:
                if(mPressed){
                    mPressed = false;
                    float x = event.getX();
                    float y = event.getY();

                    // Maps x to a 0-based column, clamped to 0 and to the last station. Example
                    // with 180px columns: x=400 gives ceil(2.22)=3, then index 2, the third
                    // station; x=0 gives -1, clamped to 0.
                    int pressPos = (int) Math.ceil((double) x/mColWidth);

                    int sn = pressPos-1 > 0 ? pressPos-1 : 0;

                    if(y>mTopAreaHeight&&onStationClickListener!=null&&busStations!=null&&busStations.size()>0){
                        onStationClickListener.onClickBusStation(busStations.get(Math.min(sn, busStations.size()-1)),false);
                    }
                }

                break;
        }

        return super.onTouchEvent(event);
    }



    /**
     * Width depends only on the station count, so a full layout pass is requested only when the
     * count changes; otherwise a redraw is enough.
     */
    public void updateStations(List<BusStationModel> stations){

        busStations = stations;
        totalSize = busStations.size();
        if(totalSize != lastTotalSize){
            requestLayout();
            lastTotalSize = totalSize;
        }else{
            invalidate();
        }
    }

    /**
     * Bus positions do not affect the view's size, so only a redraw is requested.
     */
    public void updateBusState(List<BusStateInLineBean> bss){
        busRealTimeState = bss;
        invalidate();
    }

}
