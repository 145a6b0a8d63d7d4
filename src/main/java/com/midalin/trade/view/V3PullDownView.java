/*
 * Keeps header and footer views and the pull, refresh and load-more state in package-private
 * fields. loadMoreListener starts as an EmptyLoadMoreListener, so it is never null, and handler is
 * an UpdateHandler bound to this view.
 */
package com.midalin.trade.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、底部"更多"的容器：头部高度由定时任务逐步改变，视图更新经 handler 回到主线程
 */
public class V3PullDownView extends LinearLayout {

	View headerView;
	ViewGroup.LayoutParams headerLayoutParams;
	View arrowView;
	View headerProgress;
	TextView headerDateText;
	View loadMoreView;
	View footerProgress;
	TextView footerText;

	int headerHeight;
	int pullState;
	boolean refreshing;
	boolean loadingMore;
	boolean stopHeaderScroll;
	LoadMoreListener loadMoreListener = new EmptyLoadMoreListener(this);
	Handler handler = new UpdateHandler(this);

	public V3PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 头部显示的更新时间 */
	void updateHeader() {
		// The header date view is optional; without it the update is skipped.
		if (headerDateText != null) {
			headerDateText.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
		}
	}

	void setHeaderHeight(int height) {
		// headerView and headerLayoutParams must be set before this runs; setting the changed
		// params again makes the header re-layout at the new height.
		headerLayoutParams.height = height;
		headerView.setLayoutParams(headerLayoutParams);
	}
}
