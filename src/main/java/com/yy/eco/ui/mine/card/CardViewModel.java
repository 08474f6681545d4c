/*
 * Abstract base view model extending BaseViewModelKt, with a nested CardTab type that the
 * subclasses use for their tab lists.
 */
package com.yy.eco.ui.mine.card;

import com.yy.comm.base.BaseViewModelKt;

public abstract class CardViewModel extends BaseViewModelKt {
    public static final class CardTab {
        public CardTab() {
        }

        public CardTab(String tabName, int type) {
            this();
        }
    }
}
