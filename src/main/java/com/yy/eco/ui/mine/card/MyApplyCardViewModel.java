/*
 * Extends CardViewModel with one public field: four CardTab entries built once per instance, with
 * type values 0 through 3 in list order.
 */
package com.yy.eco.ui.mine.card;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MyApplyCardViewModel extends CardViewModel {
    public final List<CardViewModel.CardTab> tabs = CollectionsKt.listOf(new CardViewModel.CardTab("全部", 0), new CardViewModel.CardTab("待处理", 1), new CardViewModel.CardTab("已同意", 2), new CardViewModel.CardTab("联系用户", 3));
}
