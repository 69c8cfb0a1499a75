/*
 * Small working replacement for the pull-to-refresh layout, which was only ever published as
 * source. It holds one content view (a list, grid, web or scroll view): dragging it down from its
 * top calls onRefresh, dragging it up from its bottom calls onLoadMore, until the caller reports the
 * end with refreshFinish or loadmoreFinish.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnPullListener listener;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    private int state = IDLE;
    private float downY;
    private final int touchSlop;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    /**
     * The result code is ignored here, and only the state goes back to idle. The published layout
     * shows success or failure in its header before hiding it.
     */
    public void refreshFinish(int refreshResult) {
        if (state == REFRESHING) {
            state = IDLE;
        }
    }

    public void loadmoreFinish(int loadResult) {
        if (state == LOADING) {
            state = IDLE;
        }
    }

    /**
     * Child 0 is taken as the content, and any view works, judged by canScrollVertically. The
     * published layout expects three children: a head view, a content view that implements its
     * Pullable interface, and a load-more view.
     */
    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown(float dy) {
        View c = content();
        return pullDownEnable && dy > touchSlop && (c == null || !c.canScrollVertically(-1));
    }

    private boolean canPullUp(float dy) {
        View c = content();
        return pullUpEnable && dy < -touchSlop && (c == null || !c.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE) {
            float dy = ev.getY() - downY;
            return canPullDown(dy) || canPullUp(dy);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (c != null) {
                    c.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (c != null) {
                    c.setTranslationY(0);
                }
                if (state == IDLE && listener != null) {
                    if (canPullDown(dy)) {
                        state = REFRESHING;
                        listener.onRefresh(this);
                    } else if (canPullUp(dy)) {
                        state = LOADING;
                        listener.onLoadMore(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (c != null) {
                    c.setTranslationY(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
