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
    public HashMap _$_findViewCache;
    /**
     * Starts at 0, not null, so a request can go out before any pet is known; syncPetId may later
     * set it to null, which stops loading and the editor button.
     */
    public Long petId = Long.valueOf(0);
    /**
     * Pages are 1-based; refresh resets to 1 and load-more increments before checking totalPages.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public List<NetworkResponse.Records> records = new ArrayList<>();
    /**
     * Stays 0 until a successful response, so a load-more before that sees page 2 > 0 and requests
     * nothing.
     */
    public int totalPages;

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    public static final int access$getPageIndex$p(PetDiaryFragment $this) {
        return $this.pageIndex;
    }

    public static final Long access$getPetId$p(PetDiaryFragment $this) {
        return $this.petId;
    }

    public static final int access$getTotalPages$p(PetDiaryFragment $this) {
        return $this.totalPages;
    }

    public static final void access$reloadDiary(PetDiaryFragment $this) {
        $this.loadDiary();
    }

    public static final void access$setPageIndex$p(PetDiaryFragment $this, int i) {
        $this.pageIndex = i;
    }

    public static final void access$setPetId$p(PetDiaryFragment $this, Long l) {
        $this.petId = l;
    }

    public static final void access$setTotalPages$p(PetDiaryFragment $this, int i) {
        $this.totalPages = i;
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
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_empty_mssager);
        textView.setText("当前无日记，请点击右下角开始写日记吧~");
        PetManager.INSTANCE.getCurrentPet().observe(getViewLifecycleOwner(), new Observer<NetworkResponse.Entity.Pet>() {
            @Override
            public final void onChanged(NetworkResponse.Entity.Pet pet) {
                // With no current pet only the empty view is shown; petId and the shown records
                // stay as they were.
                if (pet == null) {
                    LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.layout_empty);
                    linearLayout.setVisibility(0);
                } else {
                    LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.layout_empty);
                    linearLayout.setVisibility(8);
                    // A new current pet triggers a reload from page 1.
                    access$setPetId$p(PetDiaryFragment.this, pet.petId);
                    access$setPageIndex$p(PetDiaryFragment.this, 1);
                    access$reloadDiary(PetDiaryFragment.this);
                }
            }
        });
        // Runs after the observer is set up; once the pet list arrives it copies the current pet's
        // id (or null) into petId without reloading.
        syncPetId();
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_dragFloat);
        // Opens the diary editor once a pet id is known
        final class DragFloatClickAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Number number = access$getPetId$p(PetDiaryFragment.this);
                // The editor opens only when petId is set; the id itself is not passed on.
                if (number != null) {
                    number.longValue();
                    CommonActivity.startFragmentActivity(PetDiaryFragment.this.getActivity(), PushDiaryFragment.class, null);
                }
            }

            DragFloatClickAction() {
                super(1);
            }
        }
        FragmentExtKt.setDebouncedClickListener(imageView, new DragFloatClickAction());
        LiveEventBus.get(PetEvent.class).observe(getViewLifecycleOwner(), new Observer<PetEvent>() {
            @Override
            public final void onChanged(PetEvent event) {
                // Any PetEvent reloads page 1 for the current pet; nothing happens when there is
                // none.
                NetworkResponse.Entity.Pet curPet = PetManager.INSTANCE.getCurrentPet().getValue();
                if (curPet != null) {
                    long petId = curPet.petId;
                    // A type 3 event for the current pet also copies event.payload into its avatar,
                    // so value must be non-null there.
                    if (petId == event.petId && event.type == 3) {
                        curPet.avatar = event.payload.toString();
                        access$setPetId$p(PetDiaryFragment.this, curPet.petId);
                        access$setPageIndex$p(PetDiaryFragment.this, 1);
                        access$reloadDiary(PetDiaryFragment.this);
                        return;
                    }
                    access$setPetId$p(PetDiaryFragment.this, petId);
                    access$setPageIndex$p(PetDiaryFragment.this, 1);
                    access$reloadDiary(PetDiaryFragment.this);
                }
            }
        });
        LiveEventBus.get("refresh", Boolean.TYPE).observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                // Only true reloads; a false event is ignored.
                if (it) {
                    access$setPageIndex$p(PetDiaryFragment.this, 1);
                    access$reloadDiary(PetDiaryFragment.this);
                }
            }
        });
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refresh_layout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                // Refresh waits 1000 ms, then starts again from page 1 without waiting for the
                // response.
                EventDispatcher.getInstance().postToMainDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (getView() == null) {
                            return;
                        }
                        access$setPageIndex$p(PetDiaryFragment.this, 1);
                        access$reloadDiary(PetDiaryFragment.this);
                        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refresh_layout)).finishRefresh();
                    }
                }, 1000);
            }
        });
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refresh_layout)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout it) {
                EventDispatcher.getInstance().postToMainDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (getView() == null) {
                            return;
                        }
                        PetDiaryFragment fragment = PetDiaryFragment.this;
                        // Increment first, then compare: with 3 pages, page 3 becomes 4 > 3 and no
                        // request goes out. pageIndex stays at 4 until a refresh resets it.
                        access$setPageIndex$p(fragment, access$getPageIndex$p(fragment) + 1);
                        if (access$getPageIndex$p(PetDiaryFragment.this) > access$getTotalPages$p(PetDiaryFragment.this)) {
                            ((SmartRefreshLayout) _$_findCachedViewById(R.id.refresh_layout)).finishLoadMoreWithNoMoreData();
                            return;
                        }
                        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refresh_layout)).finishLoadMore();
                        ((SmartRefreshLayout) _$_findCachedViewById(R.id.refresh_layout)).setNoMoreData(false);
                        access$reloadDiary(PetDiaryFragment.this);
                    }
                }, 1000);
            }
        });
    }

    @SuppressLint({"CheckResult"})
    public final void loadDiary() {
        // Only a null petId skips the request.
        Long l = this.petId;
        if (l != null) {
            // Results are handled on the main thread because the callback touches views.
            PetApi.getDiaries(l.longValue(), this.pageIndex, this.pageSize).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver(new Consumer<BaseBean<NetworkResponse.DiaryInfo>>() {
                @Override
                public final void accept(BaseBean<NetworkResponse.DiaryInfo> it) {
                    if (getView() == null) {
                        return;
                    }
                    // A null response or nonzero code shows the empty view but keeps the current
                    // list.
                    if (it != null && it.code == 0) {
                        NetworkResponse.DiaryInfo diary = it.data;
                        // Null data or size 0 changes nothing on screen.
                        if (diary != null && diary.size != 0) {
                            Collection list = diary.records;
                            // The empty state needs both no records and zero pages; empty records
                            // with pages > 0 go on to the list path.
                            if ((list == null || list.isEmpty()) && it.data.pages == 0) {
                                LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.layout_empty);
                                linearLayout.setVisibility(0);
                                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
                                recyclerView.setAdapter(null);
                                createAdapter();
                                return;
                            }
                            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.layout_empty);
                            linearLayout2.setVisibility(8);
                            // totalPages is refreshed from every successful page, so load-more
                            // uses the latest count.
                            access$setTotalPages$p(PetDiaryFragment.this, it.data.pages);
                            diary = it.data;
                            // Page 1 replaces records with the response's list; later pages append
                            // to the existing list.
                            if (diary.current == 1) {
                                setRecords(diary.records);
                            } else {
                                List<NetworkResponse.Records> $this$apply = getRecords();
                                if ($this$apply != null) {
                                    $this$apply.addAll(it.data.records);
                                }
                                createAdapter();
                            }
                            // A new adapter over the whole list is set after every page.
                            DiaryDayAdapter diaryAdapter = new DiaryDayAdapter(getRecords());
                            RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
                            recyclerView3.setAdapter(diaryAdapter);
                        }
                    } else {
                        LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(R.id.layout_empty);
                        linearLayout3.setVisibility(0);
                    }
                }
            }));
        }
    }

    public final void syncPetId() {
        PetManager.INSTANCE.fetchPetList().subscribe(new LambdaObserver(new Consumer<List<NetworkResponse.Entity.Pet>>() {
            @Override
            public void accept(List<NetworkResponse.Entity.Pet> list) {
                updatePetId();
            }

            public final void updatePetId() {
                NetworkResponse.Entity.Pet value = PetManager.INSTANCE.getCurrentPet().getValue();
                access$setPetId$p(PetDiaryFragment.this, value != null ? Long.valueOf(value.petId) : null);
            }
        }));
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Returns null while there is no view; found views are kept per id until onDestroyView clears
     * the cache, so views from an old layout are not reused.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
