/*
 * Part of the stand-in for SmartRefreshLayout 1.x (not served by any registry): the header and
 * footer that SmartRefreshLayout gets when the layout names none (1.x came with built-in ones).
 * A served-kernel 2.x component that shows the refresh / load-more state as one line of text.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Shows the refresh or load-more state as one line of text, ignoring states that belong to the
 * other end; once setNoMoreData(true) is called, a footer shows "No more data" whatever the state
 * until it is reset.
 */
class StateTextComponent extends SimpleComponent implements RefreshHeader, RefreshFooter {

    private final boolean footer;
    private final TextView text;
    private boolean noMoreData;

    StateTextComponent(Context context, boolean footer) {
        super(context, null, 0);
        this.footer = footer;
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(text, lp);
        text.setText(footer ? "Pull up to load more" : "Pull down to refresh");
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (footer && noMoreData) {
            text.setText("No more data");
            return;
        }
        if (newState == RefreshState.None) {
            text.setText(footer ? "Pull up to load more" : "Pull down to refresh");
            return;
        }
        if (footer ? newState.isHeader : newState.isFooter) {
            return; // the other end's state
        }
        switch (newState) {
            case PullDownToRefresh:
                text.setText("Pull down to refresh");
                break;
            case ReleaseToRefresh:
                text.setText("Release to refresh");
                break;
            case Refreshing:
            case RefreshReleased:
                text.setText("Refreshing…");
                break;
            case RefreshFinish:
                text.setText("Refreshed");
                break;
            case PullUpToLoad:
                text.setText("Pull up to load more");
                break;
            case ReleaseToLoad:
                text.setText("Release to load more");
                break;
            case Loading:
            case LoadReleased:
                text.setText("Loading…");
                break;
            case LoadFinish:
                text.setText("Loaded");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer) {
            text.setText(noMoreData ? "No more data" : "Pull up to load more");
        }
        return true;
    }
}
