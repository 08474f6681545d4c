/*
 * Holds a fixed list of four MenuItem2 tabs on top of HomeViewModel; each entry pairs a label with
 * a drawable and passes false and 4 to the MenuItem2 constructor.
 */
package com.yy.eco.ui.live;

import android.content.Context;

import com.uupet.R;
import com.yy.eco.ui.home.HomeViewModel;

import kotlin.collections.CollectionsKt;

import java.util.List;

public class LiveViewModel extends HomeViewModel {
	/**
	 * CollectionsKt.listOf gives a read-only list, so the tabs can only change by replacing the
	 * whole field; every instance starts with the same four items in this order.
	 */
	public List<MenuItem2> tabs = CollectionsKt.listOf(
			new MenuItem2("Phone bill", R.drawable.ic_novice, false, 4),
			new MenuItem2("Utility bill", R.drawable.ic_transfer, false, 4),
			new MenuItem2("Game", R.drawable.ic_scan, false, 4),
			new MenuItem2("Red", R.drawable.ic_receive, false, 4)
	);

	@Override
	public void onItemClick(Context context, String name) {
	}
}
