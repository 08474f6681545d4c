package com.yy.eco.ui.subscribe.widget;

import android.view.View;

import com.yy.eco.model.http.bean.NetworkResponse;

import h.Unit;
import h.v.a.Function1;
import h.v.b.Intrinsics;
import h.v.b.Lambda;

/**
 * Stores the tapped package as the selection, then refreshes the page. Every card rebinds, so the
 * previous choice loses its highlight and the new one gains it.
 */
public final class SubsCardClickListener extends Lambda implements Function1 {

    public SubsCardClickListener(com.yy.eco.ui.subscribe.SubscriptionListFragment.Model model, NetworkResponse.Entity.Package pkg) {
        super(1);
        this.model = model;
        this.pkg = pkg;
    }

    @Override
    public Object invoke(Object view) {
        this.onClick((View)view);
        return Unit.a;
    }

    public final void onClick(View it) {
        Intrinsics.f(it, "it");
        model.setSelectedPackage(pkg);
        model.refresh();
    }

    public final com.yy.eco.ui.subscribe.SubscriptionListFragment.Model model;
    public final NetworkResponse.Entity.Package pkg;
}
