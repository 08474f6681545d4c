/*
 * Renders one subscription package as a selectable card inside SubscriptionListFragment's page.
 * postBindView reads the package from the cell and the shared SubscriptionListFragment.Model from
 * the cell's view model. It shows the device's pet avatar and IMEI, the sale price, an optional
 * struck-through original price, and the selected or disabled look. It also attaches a
 * SubsCardClickListener that changes the selection, and it builds the billing-period text with an
 * approximate monthly price. The whole card is redrawn on each bind, so a refresh after a
 * selection change updates every card.
 */
package com.yy.eco.ui.subscribe.widget;

import android.graphics.Paint;
import android.view.View;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.comm.tangram.card.TDataHelper;
import com.yy.comm.tangram.widgets.TBaseItemViewKt;
import com.uupet.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.ui.subscribe.SubscriptionListFragment;
import com.yy.eco.ui.widget.AvatarView;

import app.base.ui.FragmentExtKt;
import app.util2.AmountFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubsCard extends TBaseItemViewKt<Object> {
    /**
     * The type string that the fragment registers and passes back with loaded packages, so each
     * package becomes a SubsCard.
     */
    private static String TYPE = "SubsCard";
    public static final SubsCard.Companion Companion = new SubsCard.Companion((DefaultConstructorMarker)null);

    @Override
    public void postBindView(BaseCell<?> cell) {
        Object data = TDataHelper.getData(cell, NetworkResponse.Entity.Package.class);
        final NetworkResponse.Entity.Package pkg = (NetworkResponse.Entity.Package)data;
        // The cast holds because the fragment adds its card with a Model as the view model.
        final com.yy.eco.ui.subscribe.SubscriptionListFragment.Model model = (SubscriptionListFragment.Model)TDataHelper.getViewModel(cell);
        ((AvatarView)this.findViewById(R.id.image_avatar)).setPetImage(model.getDevice().petAvatarUrl);
        TextView idView = (TextView)this.findViewById(R.id.text_id);
        Intrinsics.checkNotNullExpressionValue(idView, "text_id");
        idView.setText("设备ID " + model.getDevice().imei);
        TextView moneyView = (TextView)this.findViewById(R.id.text_money);
        Intrinsics.checkNotNullExpressionValue(moneyView, "text_money");
        moneyView.setText(AmountFormatter.format(pkg.salePrice));
        LinearLayout originPriceLayout;
        // The struck-through original price shows only when it is positive. Otherwise the whole
        // row is gone.
        if (pkg.originPrice > 0L) {
            originPriceLayout = (LinearLayout)this.findViewById(R.id.layout_origin_price);
            Intrinsics.checkNotNullExpressionValue(originPriceLayout, "layout_origin_price");
            originPriceLayout.setVisibility(View.VISIBLE);
            TextView oldMarkView = (TextView)this.findViewById(R.id.text_old_m);
            Intrinsics.checkNotNullExpressionValue(oldMarkView, "text_old_m");
            // Strike-through is added to the existing flags rather than replacing them.
            oldMarkView.setPaintFlags(oldMarkView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            TextView oldMoneyView = (TextView)this.findViewById(R.id.text_old_money);
            Intrinsics.checkNotNullExpressionValue(oldMoneyView, "text_old_money");
            oldMoneyView.setPaintFlags(oldMoneyView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            oldMoneyView = (TextView)this.findViewById(R.id.text_old_money);
            Intrinsics.checkNotNullExpressionValue(oldMoneyView, "text_old_money");
            oldMoneyView.setText(AmountFormatter.format(pkg.originPrice));
        } else {
            originPriceLayout = (LinearLayout)this.findViewById(R.id.layout_origin_price);
            Intrinsics.checkNotNullExpressionValue(originPriceLayout, "layout_origin_price");
            originPriceLayout.setVisibility(View.GONE);
        }

        // For example, after the first load the first package is selected, so only its card gets
        // ic_subs_card and the tick, while all the others get the disabled background.
        NetworkResponse.Entity.Package selectedPackage = model.getSelectedPackage();
        if (selectedPackage != null && selectedPackage.packageId == pkg.packageId) {
            ((LinearLayout)this.findViewById(R.id.layout_content)).setBackgroundResource(com.uupet.R.drawable.ic_subs_card);
            ImageView selectView = (ImageView)this.findViewById(R.id.image_select);
            Intrinsics.checkNotNullExpressionValue(selectView, "image_select");
            selectView.setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout)this.findViewById(R.id.layout_content)).setBackgroundResource(com.uupet.R.drawable.ic_subs_card_disable);
            ImageView selectView = (ImageView)this.findViewById(R.id.image_select);
            Intrinsics.checkNotNullExpressionValue(selectView, "image_select");
            selectView.setVisibility(View.GONE);
        }

        LinearLayout contentLayout = (LinearLayout)this.findViewById(R.id.layout_content);
        Intrinsics.checkNotNullExpressionValue(contentLayout, "layout_content");
        // Each bind attaches a listener tied to this cell's package, so a recycled view always
        // selects the package it currently shows.
        FragmentExtKt.setDebouncedClickListener(contentLayout, new SubsCardClickListener(model, pkg));
        // For example, year 1, month 6 and day 0 give "按照1年6月收费（即约X/月）", where X is salePrice
        // divided by 18. A package with only days gets no per-month part.
        String timeText = "按照";
        if (pkg.year > 0) {
            timeText = timeText + pkg.year + "年";
        }

        if (pkg.month > 0) {
            timeText = timeText + pkg.month + "月";
        }

        if (pkg.day > 0) {
            timeText = timeText + pkg.day + "天";
        }

        // Days are left out of the month count, and the count of zero guards the division below.
        int months = pkg.year * 12 + pkg.month;
        timeText = timeText + "收费" + (months != 0 ? "（即约" + AmountFormatter.format(pkg.salePrice / months) + "/月）" : "");
        TextView timeView = (TextView)this.findViewById(R.id.text_time);
        Intrinsics.checkNotNullExpressionValue(timeView, "text_time");
        timeView.setText(timeText);
    }

    public SubsCard(Context context) {
        // Inflates layout_subs_card, which must contain every view id that postBindView looks up.
        super(context, com.uupet.R.layout.layout_subs_card);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Exposes TYPE so the fragment can register this class and tag loaded cells with the same
         * string.
         */
        public final String getType() {
            return SubsCard.TYPE;
        }
    }
}
