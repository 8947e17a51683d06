package com.peltadex.cxbt.ui.view.flipviewlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * 上下翻页的视图：每次显示适配器的一页，上下拖动（或 smoothFlipTo）翻到相邻页。
 * Dragging past the first or last page is reported to OnOverFlipListener; in RUBBER_BAND mode
 * the page also follows the finger with resistance. After each completed flip
 * OnFlipListener.onFlippedToPage is called with the new position and the adapter's item id.
 */
public class FlipView extends FrameLayout {

    private static final int FLIP_DURATION = 300;
    private static final float RUBBER_FACTOR = 0.3f;

    private ListAdapter adapter;
    private int pageCount = 0;
    private int currentPage = -1;
    private View currentView;
    private View neighbourView;
    private int neighbourPage = -1;

    private OverFlipMode overFlipMode = OverFlipMode.GLOW;
    private boolean peakNext = false;
    private boolean peaked = false;
    private View emptyView;
    private OnFlipListener onFlipListener;
    private OnOverFlipListener onOverFlipListener;

    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX, downY;
    private boolean dragging = false;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onInvalidated() {
            dataChanged();
        }
    };

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        currentPage = -1;
        dataChanged();
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    public void setOnOverFlipListener(OnOverFlipListener onOverFlipListener) {
        this.onOverFlipListener = onOverFlipListener;
    }

    public void setOverFlipMode(OverFlipMode overFlipMode) {
        this.overFlipMode = overFlipMode;
    }

    /**
     * true makes the next page peek in once, after the first layout, as a hint that the view can
     * be flipped.
     */
    public void peakNext(boolean peak) {
        this.peakNext = peak;
    }

    /**
     * Shown instead of this view while the adapter has no pages.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /**
     * 动画翻到 page；超出范围或就是当前页时不做任何事。
     */
    public void smoothFlipTo(int page) {
        if (page < 0 || page >= pageCount || page == currentPage) {
            return;
        }
        cancelAnimation();
        prepareNeighbour(page);
        final int direction = page > currentPage ? -1 : 1;
        animateTo(0, direction * getHeight(), true);
    }

    private void dataChanged() {
        pageCount = adapter == null ? 0 : adapter.getCount();
        updateEmptyView();
        cancelAnimation();
        if (pageCount == 0) {
            removeAllViews();
            currentView = null;
            neighbourView = null;
            currentPage = -1;
            return;
        }
        showPage(currentPage < 0 ? 0 : Math.min(currentPage, pageCount - 1));
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(pageCount == 0 ? VISIBLE : GONE);
            setVisibility(pageCount == 0 ? GONE : VISIBLE);
        }
    }

    private void showPage(int page) {
        removeAllViews();
        neighbourView = null;
        neighbourPage = -1;
        currentPage = page;
        currentView = adapter.getView(page, null, this);
        addView(currentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void prepareNeighbour(int page) {
        if (neighbourView != null && neighbourPage == page) {
            return;
        }
        if (neighbourView != null) {
            removeView(neighbourView);
        }
        neighbourPage = page;
        neighbourView = adapter.getView(page, null, this);
        addView(neighbourView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void dropNeighbour() {
        if (neighbourView != null) {
            removeView(neighbourView);
            neighbourView = null;
            neighbourPage = -1;
        }
    }

    /**
     * Places the pages for a drag of distance pixels (negative = towards the next page).
     */
    private void applyDistance(float distance) {
        if (currentView == null) {
            return;
        }
        currentView.setTranslationY(distance);
        if (neighbourView != null) {
            int h = getHeight();
            neighbourView.setTranslationY(neighbourPage > currentPage ? distance + h : distance - h);
        }
    }

    private void animateTo(float from, final float to, final boolean commit) {
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(FLIP_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyDistance((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (cancelled) {
                    return;
                }
                if (commit && neighbourView != null) {
                    finishFlip();
                } else {
                    applyDistance(0);
                    dropNeighbour();
                }
            }
        });
        animator.start();
    }

    private void finishFlip() {
        View old = currentView;
        currentView = neighbourView;
        currentPage = neighbourPage;
        neighbourView = null;
        neighbourPage = -1;
        removeView(old);
        currentView.setTranslationY(0);
        if (onFlipListener != null) {
            onFlipListener.onFlippedToPage(this, currentPage, adapter.getItemId(currentPage));
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (peakNext && !peaked && pageCount > 1 && getHeight() > 0) {
            peaked = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (animator != null || currentPage + 1 >= pageCount) {
                        return;
                    }
                    prepareNeighbour(currentPage + 1);
                    // 先露出下一页的一小部分，再收回
                    final ValueAnimator peek = ValueAnimator.ofFloat(0, -getHeight() * 0.15f, 0);
                    peek.setDuration(FLIP_DURATION * 3);
                    peek.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            applyDistance((Float) animation.getAnimatedValue());
                        }
                    });
                    peek.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (!dragging && animator == null) {
                                applyDistance(0);
                                dropNeighbour();
                            }
                        }
                    });
                    peek.start();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pageCount == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - downY);
                float dx = Math.abs(ev.getX() - downX);
                if (dy > touchSlop && dy > dx) {
                    dragging = true;
                    cancelAnimation();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pageCount == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = true;
                cancelAnimation();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    drag(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    release(ev.getY() - downY, velocityTracker.getYVelocity(),
                            ev.getActionMasked() == MotionEvent.ACTION_CANCEL);
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void drag(float distance) {
        int target = distance < 0 ? currentPage + 1 : currentPage - 1;
        if (distance == 0) {
            applyDistance(0);
            return;
        }
        if (target < 0 || target >= pageCount) {
            // 翻过头
            dropNeighbour();
            if (onOverFlipListener != null) {
                onOverFlipListener.onOverFlip(this, overFlipMode, distance > 0, Math.abs(distance), getHeight());
            }
            applyDistance(overFlipMode == OverFlipMode.RUBBER_BAND ? distance * RUBBER_FACTOR : 0);
            return;
        }
        prepareNeighbour(target);
        applyDistance(distance);
    }

    private void release(float distance, float velocity, boolean cancelled) {
        float from = currentView == null ? 0 : currentView.getTranslationY();
        boolean towardsNeighbour = neighbourView != null && !cancelled
                && (Math.abs(distance) > getHeight() / 3f
                || (Math.abs(velocity) > minFlingVelocity && Math.signum(velocity) == Math.signum(distance)));
        if (towardsNeighbour) {
            animateTo(from, neighbourPage > currentPage ? -getHeight() : getHeight(), true);
        } else {
            animateTo(from, 0, false);
        }
    }

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    public interface OnOverFlipListener {
        void onOverFlip(FlipView v, OverFlipMode mode, boolean overFlippingPrevious, float overFlipDistance, float flipDistancePerPage);
    }
}
