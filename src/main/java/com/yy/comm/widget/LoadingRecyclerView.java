/*
 * RecyclerView that reacts each time scrolling comes to rest. When its layout manager is a
 * LinearLayoutManager, it runs a tail check and then a head check. The layout manager is fetched
 * lazily on the first scroll-state change and cached.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoadingRecyclerView extends RecyclerView {

	public RecyclerView.LayoutManager layoutManager;

	public LoadingRecyclerView(Context context) {
		this(context, null);
	}

	public LoadingRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addOnScrollListener(new ScrollListener());
	}

	/**
	 * Only the first non-null manager is kept. A manager set later through setLayoutManager is not
	 * picked up once one is cached.
	 */
	private void getManager() {
		if (layoutManager == null) {
			layoutManager = getLayoutManager();
		}
	}

	public class ScrollListener extends RecyclerView.OnScrollListener {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			getManager();
			// Nothing happens until a layout manager has been set.
			if (layoutManager == null) {
				return;
			}

			// This reads the view's current state, not newState, so the checks run only once the
			// list is idle.
			if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) { // 停止滚动
				if (layoutManager instanceof LinearLayoutManager) {
					checkTailLoading();
					checkHeaderLoading();
				}

			}
		}
	}

	private void checkTailLoading() {
	}

	private void checkHeaderLoading() {
	}

	public void setTailOnLoadingListener(LoadingListener listener) {
	}

	public void setHeaderOnLoadingListener(LoadingListener listener) {
	}

	public abstract static class LoadingListener {
	}

}
