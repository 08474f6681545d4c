/*
 * Shows the current pet's diary as a paged list with pull-to-refresh and load-more. The current
 * pet's LiveData, a PetEvent bus event, a true "refresh" bus event and pull-to-refresh each set
 * pageIndex to 1 and call loadDiary. Load-more raises pageIndex and appends the next page. petId,
 * pageIndex, totalPages and records are shared by all these callbacks, and loadDiary reads them
 * when it builds the request. Views are found through findCachedView, whose cache lives only as
 * long as the fragment's view.
 */
package app.pet.setup;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yy.comm.base.CommonActivity;
import com.uupet.R;
import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.base.ui.BaseLayoutFragment;
import app.base.ui.FragmentExtKt;
import app.diary.adapter.DiaryDayAdapter;
import app.pet.api.PetApi;
import app.pet.event.PetEvent;
import app.util2.EventDispatcher;
import app.util2.LambdaObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PetDiaryFragment extends BaseLayoutFragment {
    /**
     * Created lazily by findCachedView and maps a layout id to its view; emptied in onDestroyView
     * so a recreated view is never served the old one's children.
     */
    public HashMap viewCache;
    /**
     * Starts at 0 and becomes null when syncPetId finds no current pet; while it is null,
     * loadDiary and the floating button do nothing.
     */
    public Long petId = Long.valueOf(0);
    /**
     * The 1-based page that loadDiary requests next.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public List<NetworkResponse.Records> records = new ArrayList<>();
    /**
     * Page count from the last successful non-empty response; load-more stops once pageIndex
     * passes it. It starts at 0, so a load-more before any load reports no more data.
     */
    public int totalPages;

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    public PetDiaryFragment() {
        super(com.uupet.R.layout.fragment_diary);
    }

    public final List<NetworkResponse.Records> getRecords() {
        return this.records;
    }

    public final void setRecords(List<NetworkResponse.Records> list) {
        this.records = list;
    }

    public final DiaryDayAdapter createAdapter() {
        return null;
    }

    @Override
    public void initView() {
        TextView textView = (TextView) findCachedView(R.id.tv_empty_mssager);
        textView.setText("当前无日记，请点击右下角开始写日记吧~");
        // Observed with the view lifecycle owner, so the observer ends with the view. LiveData
        // also hands a new observer the value it already holds, so a pet that is already current
        // triggers the first load here.
        PetManager.INSTANCE.getCurrentPet().observe(getViewLifecycleOwner(), new Observer<NetworkResponse.Entity.Pet>() {
            @Override
            public final void onChanged(NetworkResponse.Entity.Pet pet) {
                if (pet == null) {
                    LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.layout_empty);
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.layout_empty);
                    linearLayout.setVisibility(View.GONE);
                    // A new current pet triggers a reload from page 1.
                    PetDiaryFragment.this.petId = pet.petId;
                    PetDiaryFragment.this.pageIndex = 1;
                    PetDiaryFragment.this.loadDiary();
                }
            }
        });
        // Runs in parallel with the observer above; it only refreshes petId from whatever pet is
        // current once the pet list has been fetched.
        syncPetId();
        ImageView imageView = (ImageView) findCachedView(R.id.iv_dragFloat);
        // Opens the diary editor once a pet id is known
        final class DragFloatClickAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Number number = PetDiaryFragment.this.petId;
                if (number != null) {
                    number.longValue();
                    CommonActivity.startFragmentActivity(PetDiaryFragment.this.getActivity(), PushDiaryFragment.class, null);
                }
            }

            DragFloatClickAction() {
                super(1);
            }
        }
        // The debounced listener keeps rapid taps from opening the editor several times.
        FragmentExtKt.setDebouncedClickListener(imageView, new DragFloatClickAction());
        LiveEventBus.get(PetEvent.class).observe(getViewLifecycleOwner(), new Observer<PetEvent>() {
            @Override
            public final void onChanged(PetEvent event) {
                // Any PetEvent reloads page 1 for the pet that is current, whatever pet the event
                // names; with no current pet the event is ignored.
                NetworkResponse.Entity.Pet curPet = PetManager.INSTANCE.getCurrentPet().getValue();
                if (curPet != null) {
                    long petId = curPet.petId;
                    // A type 3 event for the current pet also copies event.payload into its avatar,
                    // so value must be non-null there.
                    if (petId == event.petId && event.type == 3) {
                        curPet.avatar = event.payload.toString();
                        PetDiaryFragment.this.petId = curPet.petId;
                        PetDiaryFragment.this.pageIndex = 1;
                        PetDiaryFragment.this.loadDiary();
                        return;
                    }
                    PetDiaryFragment.this.petId = petId;
                    PetDiaryFragment.this.pageIndex = 1;
                    PetDiaryFragment.this.loadDiary();
                }
            }
        });
        LiveEventBus.get("refresh", Boolean.TYPE).observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                // Only a true value reloads; false is ignored.
                if (it) {
                    PetDiaryFragment.this.pageIndex = 1;
                    PetDiaryFragment.this.loadDiary();
                }
            }
        });
        ((SmartRefreshLayout) findCachedView(R.id.refresh_layout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                // The reload runs 1000 ms later on the main thread. By then the view may be
                // destroyed, so the null check stops findCachedView from returning null for the
                // refresh layout.
                EventDispatcher.getInstance().postToMainDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (getView() == null) {
                            return;
                        }
                        PetDiaryFragment.this.pageIndex = 1;
                        PetDiaryFragment.this.loadDiary();
                        ((SmartRefreshLayout) findCachedView(R.id.refresh_layout)).finishRefresh();
                    }
                }, 1000);
            }
        });
        ((SmartRefreshLayout) findCachedView(R.id.refresh_layout)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout it) {
                EventDispatcher.getInstance().postToMainDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (getView() == null) {
                            return;
                        }
                        PetDiaryFragment fragment = PetDiaryFragment.this;
                        // The page is advanced before the check: with totalPages 3 and pageIndex 3
                        // it becomes 4, which is over 3, so the layout shows no more data and no
                        // request is made. pageIndex stays raised, so each later pull goes on past
                        // totalPages.
                        fragment.pageIndex = fragment.pageIndex + 1;
                        if (PetDiaryFragment.this.pageIndex > PetDiaryFragment.this.totalPages) {
                            ((SmartRefreshLayout) findCachedView(R.id.refresh_layout)).finishLoadMoreWithNoMoreData();
                            return;
                        }
                        ((SmartRefreshLayout) findCachedView(R.id.refresh_layout)).finishLoadMore();
                        ((SmartRefreshLayout) findCachedView(R.id.refresh_layout)).setNoMoreData(false);
                        // The load-more indicator has already been finished above, so it stops
                        // before this page's data arrives.
                        PetDiaryFragment.this.loadDiary();
                    }
                }, 1000);
            }
        });
    }

    @SuppressLint({"CheckResult"})
    public final void loadDiary() {
        Long l = this.petId;
        if (l != null) {
            // Results are handled on the main thread because the callback touches views.
            PetApi.getDiaries(l.longValue(), this.pageIndex, this.pageSize).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver(new Consumer<BaseBean<NetworkResponse.DiaryInfo>>() {
                @Override
                public final void accept(BaseBean<NetworkResponse.DiaryInfo> it) {
                    // The response can arrive after the view is destroyed; without a view the
                    // result is dropped.
                    if (getView() == null) {
                        return;
                    }
                    if (it != null && it.code == 0) {
                        NetworkResponse.DiaryInfo diary = it.data;
                        // Null data or a size of 0 leaves the list and the empty layout as they
                        // are.
                        if (diary != null && diary.size != 0) {
                            Collection list = diary.records;
                            // The empty state is shown only when there are no records and the
                            // server reports zero pages; the adapter is removed so no old entries
                            // stay visible.
                            if ((list == null || list.isEmpty()) && it.data.pages == 0) {
                                LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.layout_empty);
                                linearLayout.setVisibility(View.VISIBLE);
                                RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler_view);
                                recyclerView.setAdapter(null);
                                createAdapter();
                                return;
                            }
                            LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.layout_empty);
                            linearLayout2.setVisibility(View.GONE);
                            PetDiaryFragment.this.totalPages = it.data.pages;
                            diary = it.data;
                            // Page 1 makes the response's own list the records list, and later
                            // pages are appended to that same list. If page 1 had no list, records
                            // is null and later pages are not added.
                            if (diary.current == 1) {
                                setRecords(diary.records);
                            } else {
                                List<NetworkResponse.Records> recordList = getRecords();
                                if (recordList != null) {
                                    recordList.addAll(it.data.records);
                                }
                                createAdapter();
                            }
                            // A new adapter over the whole records list is set after every
                            // successful page.
                            DiaryDayAdapter diaryAdapter = new DiaryDayAdapter(getRecords());
                            RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.recycler_view);
                            recyclerView3.setAdapter(diaryAdapter);
                        }
                    } else {
                        // A null response or a nonzero code shows the empty layout but leaves the
                        // current adapter in place.
                        LinearLayout linearLayout3 = (LinearLayout) findCachedView(R.id.layout_empty);
                        linearLayout3.setVisibility(View.VISIBLE);
                    }
                }
            }));
        }
    }

    public final void syncPetId() {
        // fetchPetList emits the cached list or fetches it from the network; either way, only the
        // current pet is read afterwards, not the emitted list.
        PetManager.INSTANCE.fetchPetList().subscribe(new LambdaObserver(new Consumer<List<NetworkResponse.Entity.Pet>>() {
            @Override
            public void accept(List<NetworkResponse.Entity.Pet> list) {
                updatePetId();
            }

            public final void updatePetId() {
                NetworkResponse.Entity.Pet value = PetManager.INSTANCE.getCurrentPet().getValue();
                // With no current pet, petId becomes null, which disables loadDiary.
                PetDiaryFragment.this.petId = value != null ? Long.valueOf(value.petId) : null;
            }
        }));
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Returns the cached view for an id, looking it up in the fragment's view on first use.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // Without a view, null is returned and nothing is cached, so a later call after
                // the view exists looks it up again.
                return null;
            }
            view = view2.findViewById(i);
            // If findViewById returns null, that null is stored but counts as a miss, so the next
            // call searches again.
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
