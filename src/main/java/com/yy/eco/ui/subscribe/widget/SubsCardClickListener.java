/*
 * Handles a tap on one SubsCard. It records that card's package as the shared model's selection
 * and refreshes the page, so every card rebinds and shows the new highlight.
 */
package com.yy.eco.ui.subscribe.widget;

import android.view.View;

import com.yy.eco.model.http.bean.NetworkResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubsCardClickListener extends Lambda implements Function1 {

    public SubsCardClickListener(com.yy.eco.ui.subscribe.SubscriptionListFragment.Model model, NetworkResponse.Entity.Package pkg) {
        super(1);
        this.model = model;
        this.pkg = pkg;
    }

    @Override
    public Object invoke(Object view) {
        this.onClick((View)view);
        return Unit.INSTANCE;
    }

    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        model.setSelectedPackage(pkg);
        // The refresh must follow the assignment, or cards would keep drawing the previous
        // selection.
        model.refresh();
    }

    public final com.yy.eco.ui.subscribe.SubscriptionListFragment.Model model;
    public final NetworkResponse.Entity.Package pkg;
}
