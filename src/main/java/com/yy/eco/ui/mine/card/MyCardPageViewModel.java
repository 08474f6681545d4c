/*
 * Empty final subclass of CommRecyclerViewModel; all behavior comes from that base class.
 */
package com.yy.eco.ui.mine.card;

import com.yy.comm.ui.CommRecyclerViewModel;

public final class MyCardPageViewModel extends CommRecyclerViewModel {
}
