/*
 * Shows the subscription packages for one device and lets the user pick one and go on to payment.
 * initPage parses the device from the "data" argument and builds a Tangram page with one linear
 * card. The card's loader fetches the device's packages, preselects the first, and renders each as
 * a SubsCard. A single Model carries the device and the current selection and is shared by the
 * cards, their click listeners and the pay button. Tapping a card changes the selection and
 * refreshes the page, and the button hands the selected package, device id and IMEI to
 * PayOrderFragment.
 */
package com.yy.eco.ui.subscribe;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.yy.comm.base.BaseViewModelKt;
import com.yy.comm.base.nav.NavActController;
import com.yy.comm.tangram.Page;
import com.yy.comm.tangram.card.LinearLayoutCard;
import com.uupet.R;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.ui.subscribe.widget.SubsCard;

import app.base.ui.BaseLayoutFragment;
import app.base.ui.FragmentExtKt;
import app.util2.LambdaObserver;
import app.order.pay.PayOrderFragment;
import app.pet.api.PetApi;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class SubscriptionListFragment extends BaseLayoutFragment {
    /**
     * Maps a view id to the View found for it, filled lazily by findCachedView and emptied in
     * onDestroyView so that views from a destroyed layout are not handed back.
     */
    public HashMap viewCache;

    /**
     * Assigned only at the end of initPage, and getPage throws if it is read before then.
     */
    public Page page;

    /**
     * An inner class, so it can reach the fragment's page in refresh, and every SubsCard receives
     * this same instance as its view model.
     */
    public final class Model extends BaseViewModelKt {

        public NetworkResponse.Entity.Device device;

        public Model(NetworkResponse.Entity.Device device) {
            Intrinsics.checkNotNullParameter(device, "device");

            this.device = device;
        }

        public final NetworkResponse.Entity.Device getDevice() {
            return device;
        }

        public final NetworkResponse.Entity.Package getSelectedPackage() {
            return selectedPackage;
        }

        public final void setSelectedPackage(NetworkResponse.Entity.Package selectedPackage) {
            this.selectedPackage = selectedPackage;
        }

        /**
         * Stays null until a load returns at least one package, and SubsCard compares packageId
         * against it to decide which card is highlighted.
         */
        public NetworkResponse.Entity.Package selectedPackage;

        /**
         * Rebinds every card, so each one redraws its selected or disabled state from the current
         * selectedPackage.
         */
        public final void refresh() {
           getPage().refresh();
        }
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null while initPage has not
     * yet assigned the page.
     */
    public final Page getPage() {
        Page page = this.page;
        if (page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("page");
            throw null;
        }
        return page;
    }

    @Override
    public void initPage() {
        setTitle("订阅计划", true);

        // The device arrives as JSON under the "data" argument, and the next check throws if
        // parsing yields null.
        final NetworkResponse.Entity.Device device = JSON.parseObject(FragmentExtKt.getStringArgumentWithDefault(this, "data", ""), NetworkResponse.Entity.Device.class);
        Intrinsics.checkNotNullExpressionValue(device, "device");

        final Model model = new Model(device);

        Page page = Page.newPage((RecyclerView)findCachedView(R.id.recycler_view));
        // The SubsCard type is registered before the card is added, so that the type string the
        // loader passes back maps to that view class.
        page.registerCell(SubsCard.Companion.getType(), SubsCard.class);
        page.addCard(new LinearLayoutCard<>(), model, new Page.CardLoader() {

            @Override
            public final void loadPackages(Card card, final Page.CardLoader.Callback callback) {

                // Requests page 1 with up to 100 packages, and the result is observed on the main
                // thread because the callback changes the model and the UI.
                PetApi.getDevicePackages(device.deviceId, 1, 100)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LambdaObserver(new Consumer<BaseBean<List<NetworkResponse.Entity.Package>>>() {
                            @Override
                            public final void accept(BaseBean<List<NetworkResponse.Entity.Package>> it) {
                                // A code of 0 means success, and any other code reports failure
                                // and leaves the selection unchanged.
                                if (it.code == 0) {
                                    int size = it.data.size();

                                    // The first package starts out selected
                                    if (size > 0) {
                                        model.setSelectedPackage(it.data.get(0));
                                    }

                                    // An empty list still counts as loaded, and then no package is
                                    // selected.
                                    callback.onLoaded(SubsCard.Companion.getType(), it.data);
                                } else {
                                    callback.onFailed();
                                }
                            }
                        }));
            }
        });
        // The page is built before it is stored in the field, so getPage and Model.refresh only
        // ever see a built page.
        page.build();
        Intrinsics.checkNotNullExpressionValue(page, "Page.newPage(recycler_vi…\n                .build()");
        this.page = page;

        Button btn = (Button)findCachedView(R.id.btn);
        Intrinsics.checkNotNullExpressionValue(btn, "btn");

        // The debounced listener drops rapid repeat taps, and the Function1 wrapper returns Unit
        // as the listener expects.
        FragmentExtKt.setDebouncedClickListener((View)btn, new Function1() {
            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");

                PayOrderFragment payOrderFragment = new PayOrderFragment();
                Bundle args = new Bundle();
                // Sends whichever package is selected at the moment of the tap, serialized as
                // JSON.
                args.putString("data", JSON.toJSONString(model.getSelectedPackage()));
                args.putLong("deviceId", device.deviceId);
                args.putString("imei", device.imei);
                payOrderFragment.setArguments(args);

                // Navigation is skipped without notice when no controller is available.
                NavActController navActController = FragmentExtKt.getNavController(SubscriptionListFragment.this);
                if (navActController != null) {
                    navActController.navigateTo(payOrderFragment);
                }
            }
        });

    }

    public SubscriptionListFragment() {
        super(com.uupet.R.layout.fragment_subscription_list);
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns null without caching when the fragment has no view yet. A lookup that finds nothing
     * is stored as null, and because get then returns null the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = getView();
            if (view == null) {
                return null;
            }

            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The cached views belong to the hierarchy being destroyed, so the cache is emptied after
        // the base teardown.
        super.onDestroyView();
        clearViewCache();
    }
}
