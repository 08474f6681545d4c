/*
 * ViewPager that asks listeners to load more pages when the user nears either end. Swipe paging is
 * off by default, inherited from NoScrollViewPager. On every onPageScrolled callback the head
 * check and then the tail check run. Each listener has isLoading and hasMore flags: isLoading is
 * set before loadMore and blocks further triggers until finishLoading is called. setHasMore(false)
 * stops that end for good.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LoadingViewPager extends NoScrollViewPager {

	public PageLoadListener tailListener;
	public PageLoadListener headerListener;

	public LoadingViewPager(Context context) {
		this(context, null);
	}

	public LoadingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new PageChangeListener());

	}

	public class PageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			headerloadingMore(position, positionOffset);
			tailloadingMore(position);

		}

		@Override
		public void onPageSelected(int position) {

		}

		private void headerloadingMore(int position, float positionOffset) {
			if (headerListener == null) {
				return;
			}
			// The head check fires only when resting exactly on a page, not during a partial
			// scroll.
			if (positionOffset != 0f) {
				return;
			}

			if (headerListener.isLoading || !headerListener.hasMore) {
				return;
			}

			// With the default threshold of 3, positions 0 to 3 trigger loading.
			if (position > headerListener.getThreshold()) {
				// do not loading, return
				return;
			}
			headerListener.isLoading = true;
			headerListener.loadMore();
		}

		private void tailloadingMore(int position) {
			if (tailListener == null) {// 没有滑动监听的，不处理跳转加载
				return;
			}
			if (tailListener.isLoading || !tailListener.hasMore) { // 正在加载，或者加载完成，不加载更多
				return;
			}

			// An adapter must be set. With 10 pages and threshold 3, positions 7 to 9 trigger
			// loading. This check ignores the offset, so it can also fire during a scroll.
			int totalItemCount = getAdapter().getCount();
			if (position < totalItemCount - tailListener.getThreshold()) {
				// do not loading, return
				return;
			}
			tailListener.isLoading = true;
			tailListener.loadMore();
		}
	}

	public void setTailOnLoadingListener(PageLoadListener listener) {
		this.tailListener = listener;
	}

	public void setHeaderOnLoadingListener(PageLoadListener listener) {
		this.headerListener = listener;
	}

	/**
	 * Subclasses implement loadMore and may override getThreshold to change the trigger distance
	 * at either end.
	 */
	public static abstract class PageLoadListener {

		/**
		 * load threshold, when less than setting value start loading(default 3)
		 */
		public int getThreshold() {
			return 3;
		}

		/**
		 * true while loading
		 */
		public boolean isLoading = false;

		/**
		 * check has more data
		 */
		public boolean hasMore = true;

		/**
		 * set has more data
		 */
		public void setHasMore(boolean hasMore) {
			this.hasMore = hasMore;
		}

		/**
		 * finish loading
		 */
		public final void finishLoading() {
			isLoading = false;
		}

		/**
		 * load more data
		 */
		public abstract void loadMore();
	}
}
