/*
 * Contact search screen: a search bar keeps the query field current, and a submit sends a user
 * search RPC. The results go to the shared ContactSearchViewModel and open the result fragment.
 * The bar's text changes, the view model's query LiveData and the cancel button all write to
 * query. initViews creates the view model and registers it as a lifecycle observer, which
 * onDestroy removes. Clearing the text or pressing cancel resets the query everywhere and goes
 * back.
 */
package com.yy.imui.contact.search;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.base.ui.BindingActivity;
import app.base.ui.FragmentExtKt;
import app.util2.LambdaObserver;
import contact.model.ContactManager;
import contact.model.data.ContactUser;
import app.contact.friend.ContactRepo;
import app.contact.search.ContactResultFragment;
import app.contact.search.ContactSearchFragment;
import app.chat.ui.ActivityContactSearchBinding;
import net.braretro.NettyClient;
import app.message.fetch.RpcResponse;

import com.yy.comm.base.nav.NavActController;
import com.yy.comm.widget.SearchBar;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.uupet.R;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.telegram.xlnet.XLRpcStructure;
import org.telegram.xlnet.XLUserRpc;

public class ContactSearchActivity extends BindingActivity<ActivityContactSearchBinding> {

    static {
        new Companion(null);
    }

    /**
     * Current search text; searchUsers sends whatever this holds at the moment it is called.
     */
    public String query = "";
    public final String getQuery() { return query; }
    public final void setQuery(String query) { this.query = query; }

    public ContactSearchViewModel viewModel;

    public final ContactSearchViewModel getViewModel() {
        return this.viewModel;
    }
    
    @Override
    public ActivityContactSearchBinding createBinding() {
        ActivityContactSearchBinding binding = ActivityContactSearchBinding.inflate(this.getLayoutInflater());
        return binding;
    }

    @Override
    public void initViews() {
        // Assigned only here, so getViewModel returns null until initViews has run.
        this.viewModel = FragmentExtKt.getActivityViewModel(this, ContactSearchViewModel.class);
        this.getLifecycle().addObserver(this.getViewModel());
        MutableLiveData<String> it = this.getViewModel().getQueryLiveData();
        it.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String it) {
                // Only a value that differs from the current query is applied, because searchUsers
                // posts the query back here after each success. Example: after a search for "ann",
                // "ann" comes back, is equal and is ignored. A different value such as "bob"
                // updates the bar and runs a search.
                if (!Objects.equals(it, getQuery())) {
                    setQuery(it);
                    SearchBar bar = (SearchBar) findViewCached(R.id.search_bar);
                    bar.setInputText(it);
                    searchUsers();
                }
            }
        });
        ((SearchBar) this.findViewCached(R.id.search_bar)).observeTextChanges().compose(this.bindUntilEvent(ActivityEvent.DESTROY)).filter(new Predicate<CharSequence>() {
            @Override
            public boolean test(CharSequence charSequence) {
                // 输入被清空时重置查询并退回上一页
                if (charSequence.toString().length() == 0) {
                    setQuery("");
                    getViewModel().getQueryLiveData().postValue(getQuery());
                    ContactSearchActivity.getNavController(ContactSearchActivity.this).popBackStack();
                    // Returning false keeps the empty text from reaching the subscriber, so the
                    // query stays the empty string set above.
                    return false;
                }
                return true;
            }
        }).subscribe(new LambdaObserver(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence it) {
                setQuery(it.toString());
            }
        }));
        ((SearchBar) this.findViewCached(R.id.search_bar)).observeEditorActions().subscribe(new LambdaObserver(new Consumer() {
            @Override
            public void accept(Object o) {
                this.onSubmit();
            }

            public final void onSubmit() {
                searchUsers();
            }
        }));
        SearchBar bar = (SearchBar) this.findViewCached(R.id.search_bar);
        TextView cancelView = bar.getCancelView();

        final class CancelClickListener implements Function1 {
            @Override
            public Object invoke(Object view) {
                this.onCancel((View) view);
                return Unit.INSTANCE;
            }

            public final void onCancel(View it) {
                SearchBar sb = (SearchBar) findViewCached(R.id.search_bar);
                sb.setInputText("");
                setQuery("");
                getViewModel().getQueryLiveData().postValue(getQuery());
                onBackPressed();
            }
        }

        FragmentExtKt.setDebouncedClickListener(cancelView, new CancelClickListener());
        // The search fragment is the first screen in the container; searchUsers later places
        // results above it.
        navController.replaceFragment(R.id.fragment_container, new ContactSearchFragment(), ContactSearchFragment.class.getSimpleName());
    }

    /**
     * Requests page 1 with at most 20 users. Only when errorCode is 0 does it save the query to
     * history, republish it, map each user into a ContactUser, update ContactManager's copy and
     * post the list. Other error codes change nothing.
     */
    public final void searchUsers() {
        XLUserRpc.SearchUserReq.Builder req = XLUserRpc.SearchUserReq.newBuilder();
        req.setQuery(this.query);
        req.setPageNo(1);
        req.setPageSize(20);
        NettyClient.getInstance().sendObservable(req.build()).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new LambdaObserver(new Consumer<RpcResponse<XLUserRpc.SearchUserResp>>() {
            @Override
            public void accept(RpcResponse<XLUserRpc.SearchUserResp> it) {
                if (it.errorCode == 0) {
                    getViewModel().saveSearchKey(getQuery());
                    getViewModel().getQueryLiveData().postValue(getQuery());
                    ArrayList<ContactUser> list = new ArrayList<>();
                    // A missing body or zero users still posts an empty list, which replaces
                    // earlier results.
                    if (it.body != null) {
                        if (((XLUserRpc.SearchUserResp) it.body).getUsersCount() > 0) {
                            for (XLRpcStructure.User rpcUser : ((XLUserRpc.SearchUserResp) it.body).getUsersList()) {
                                ContactUser u = ContactRepo.mapUser(null, rpcUser);
                                ContactManager.getInstance().updateUser(u);
                                list.add(u);
                            }
                        }
                    }

                    getViewModel().getUserList().postValue(list);
                    // Reuses an existing result fragment by tag instead of pushing a new one on
                    // every search.
                    if (ContactSearchActivity.getNavController(ContactSearchActivity.this).findFragment(ContactResultFragment.class.getSimpleName()) != null) {
                        ContactSearchActivity.getNavController(ContactSearchActivity.this).showFragmentByTag(ContactResultFragment.class.getSimpleName(), false);
                    } else {
                        ContactSearchActivity.getNavController(ContactSearchActivity.this).pushFragmentWithTag(new ContactResultFragment(), ContactResultFragment.class.getSimpleName());
                    }
                }

            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Lifecycle lifecycle = this.getLifecycle();
        // Pairs with addObserver in initViews, so the view model stops getting this activity's
        // lifecycle events.
        lifecycle.removeObserver(this.viewModel);
    }

    public HashMap viewCache;

    /**
     * Static accessor for the inherited navController, used by the anonymous listeners.
     */
    public static final NavActController getNavController(ContactSearchActivity activity) {
        return activity.navController;
    }

    /**
     * Finds a view once and caches it by id; a null result is stored but reads as absent, so it is
     * looked up again.
     */
    public View findViewCached(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(Integer.valueOf(resId));
        View found;
        if (view == null) {
            found = this.findViewById(resId);
            viewCache.put(Integer.valueOf(resId), found);
            view = found;
        }

        return view;
    }

    // Companion object
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
