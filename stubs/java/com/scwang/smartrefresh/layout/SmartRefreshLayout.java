// Stand-in for SmartRefreshLayout 1.x (not served): a layout around its one child that calls its
// OnRefreshListener when the child, scrolled to its top, is pulled down, until finishRefresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float PULL_DISTANCE = 150;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    // this stand-in has neither load-more nor an over-scroll bounce, so both stay off
    public void setEnableLoadMore(boolean enabled) {
    }

    public void setEnableOverScrollBounce(boolean enabled) {
    }

    /**
     * This only clears the flag; the library's finishRefresh also slides its refresh header back,
     * and this stub has no header.
     */
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        // a downward drag while the child is at its top belongs to the pull
        return event.getAction() == MotionEvent.ACTION_MOVE && event.getY() - downY > 0
                && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refreshes on release past a fixed 150 px; the library decides by its header's height.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() - downY > PULL_DISTANCE
                && !refreshing && refreshListener != null) {
            refreshing = true;
            refreshListener.onRefresh(this);
        }
        return true;
    }
}
