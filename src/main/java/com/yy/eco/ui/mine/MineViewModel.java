/*
 * Declares a view model type with no members beyond BaseViewModelKt.
 */
package com.yy.eco.ui.mine;

import com.yy.comm.base.BaseViewModelKt;

public class MineViewModel extends BaseViewModelKt {
}
