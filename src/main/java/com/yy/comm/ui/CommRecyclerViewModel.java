package com.yy.comm.ui;

import com.yy.comm.base.BaseViewModelKt;

/**
 * Base of the view models behind a list page; the card pages' view models extend it and add nothing.
 */
public class CommRecyclerViewModel extends BaseViewModelKt {
}
