/*
 * Lists a pet's training voices and opens the recorder to add one or edit one. initView takes the
 * pet from the activity-scoped PetInfoFragViewModel, builds a GenericAdapter whose binder titles
 * each row and handles its taps, then calls loadVoices. loadVoices fetches the voice list and
 * count through PetApi and replaces the adapter items on the main thread. It also shows the add
 * menu icon only below five voices and updates the tip text. A PetEvent of type 2 for this pet
 * reloads the list, and findViewCached keeps a per-view map that is cleared when the view is
 * destroyed.
 */
package app.family.removal;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.uupet.R;
import com.yy.comm.base.CommonActivity;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.ui.mine.PetInfoFragViewModel;

import app.base.ui.BaseLayoutFragment;
import app.base.ui.FragmentExtKt;
import app.pet.api.PetApi;
import app.pet.event.PetEvent;
import app.pet.map.AudioRecordFragment;
import app.ui.binding2.AudioItemBinding;
import app.ui.list.GenericAdapter;
import app.util2.CommonUtil;
import app.util2.LambdaObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.HashMap;

public final class PetAudioListFragment extends BaseLayoutFragment {
    public NetworkResponse.Entity.Pet pet;//宠物对象

    /**
     * Backs the recycler view; its current items are also turned into JSON for the recorder
     * arguments.
     */
    public GenericAdapter<NetworkResponse.Entity.Voice> adapter;

    public PetAudioListFragment() {
        super(R.layout.fragment_pet_audio_list);
    }

    public final NetworkResponse.Entity.Pet getPet() {
        return pet;
    }

    public final GenericAdapter<NetworkResponse.Entity.Voice> getAdapter() {
        return adapter;
    }

    @Override
    public void initView() {
        setupHeader("语音训宠", true);

        PetInfoFragViewModel viewModel;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoped to the activity, so the pet comes from the model instance shared by that
            // activity's fragments.
            viewModel = FragmentExtKt.getViewModelWithActivity(this, activity, PetInfoFragViewModel.class);
        } else {
            viewModel = null;
        }
        pet = viewModel.getPet();

        adapter = new GenericAdapter.Builder<NetworkResponse.Entity.Voice>((RecyclerView) findViewCached(R.id.recycler_view))
                .layoutId(R.layout.layout_audio_item)
                .itemBinder(new Function3<View, NetworkResponse.Entity.Voice, Integer, Unit>() {  //点击列表，跳转语音录制页面
                    @Override
                    public Unit invoke(View v, NetworkResponse.Entity.Voice voice, Integer integer) {
                        // Every bind makes a new binding and a new debounced listener for that
                        // row.
                        AudioItemBinding binding = AudioItemBinding.bind(v);
                        binding.tivAudio.setTitle(voice.name);
                        FragmentExtKt.setDebouncedClickListener(binding.tivAudio, it -> {
                            // Position 0 is the default voice and cannot be edited. Other rows
                            // open the recorder with that voice as JSON under "voice", and the
                            // list under "voices" for the name check.
                            if (integer == 0) {
                                showMessage("默认语音不能修改");
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putLong("petId", getPet().petId);
                                bundle.putString("voice", JSON.toJSONString(voice));
                                // adapter.getItems() is read at tap time, so the list passed
                                // matches the latest load.
                                bundle.putString("voices", JSON.toJSONString(adapter.getItems()));
                                CommonActivity.startFragmentActivity(getContext(), AudioRecordFragment.class, bundle);
                            }
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    }
                })
                .build();

        loadVoices();

        LiveEventBus.get(PetEvent.class)
                .observe(getViewLifecycleOwner(), it -> {
                    // Only type 2 events for this same pet reload; events for other pets or types
                    // are ignored.
                    if (it.petId == getPet().petId && it.type == 2) {
                        loadVoices();
                    }
                });
    }

    public final void loadVoices() {
        // Uses the pet set in initView before the first call.
        PetApi.getVoiceTotal(pet.petId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LambdaObserver<>(it -> {
                    // A non-zero code leaves the list, menu and tip unchanged.
                    if (it.code == 0) {
                        getAdapter().replaceItems(it.data.voiceList);
                        // The items are replaced and then every row is redrawn with a full notify.
                        getAdapter().notifyDataSetChanged();

                        // The menu may not exist yet, so each step checks for null; with 4 voices
                        // the add icon shows, with 5 it hides.
                        if (getHeaderBar() != null) {
                            Menu menu = getHeaderBar().getMenu();
                            if (menu != null) {
                                MenuItem item = menu.findItem(R.id.toolbar_right_icon);
                                if (item != null) {
                                    item.setVisible(it.data.voiceList.size() < 5);
                                }
                            }
                        }

                        TextView textTip = (TextView) findViewCached(R.id.text_tip);
                        // The tip gets 30 minus the returned count; a count of 12 gives 18.
                        textTip.setText(CommonUtil.getString(R.string.audioTip, new Object[]{30 - it.data.count}));
                    }
                }));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the shared right-button menu and swaps in the add icon; loadVoices later shows
        // or hides that item.
        inflater.inflate(R.menu.header_right_btn, menu);
        MenuItem item = menu.findItem(R.id.toolbar_right_icon);
        item.setIcon(getResources().getDrawable(R.drawable.ic_add3));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add icon opens the recorder with only the pet id and the current list, without the
        // "voice" argument a row tap sends for editing.
        if (item.getItemId() == R.id.toolbar_right_icon) {
            Bundle args = new Bundle();
            args.putLong("petId", pet.petId);
            args.putString("voices", JSON.toJSONString(adapter.getItems()));
            CommonActivity.startFragmentActivity(getContext(), AudioRecordFragment.class, args);
        }
        // Every item, handled or not, still goes through the base handling.
        return super.onOptionsItemSelected(item);
    }

    public HashMap<Integer, View> viewCache;

    @Nullable
    public View findViewCached(@IdRes final int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache after the base teardown so a recreated view does not get views from the
        // old hierarchy.
        this.onViewDestroyed();
    }

    @Override
    @CallSuper
    public void onViewDestroyed() {
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
