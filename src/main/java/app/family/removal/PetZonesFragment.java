/*
 * Shows a pet's safety zones in a list. Each row lets the user toggle the zone's access
 * restriction, or open a map screen to edit or delete the zone, and a toolbar button adds a new
 * zone. The pet comes from an activity-scoped view model in initViews. Its zones list is shared
 * with the adapter, so adds and deletes change pet.zones and then pass it back to the adapter.
 * Every server change that succeeds marks the pet list as not loaded and posts a PetEvent of type
 * 1 for the pet. Blank addresses are filled in by reverse geocoding, which refreshes the list when
 * a result arrives.
 */
package app.family.removal;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.uupet.R;
import com.yy.comm.base.nav.NavActController;
import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse.Entity.Pet;
import com.yy.eco.model.http.bean.NetworkResponse.Entity.Zone;
import com.yy.eco.ui.mine.PetInfoFragViewModel;

import app.base.ui.BaseLayoutFragment;
import app.base.ui.FragmentExtKt;
import app.key.OssService;
import app.pet.api.PetApi;
import app.pet.event.PetEvent;
import app.pet.setup.PetManager;
import app.pet.setup.SafetyZoneMapFragment;
import app.ui.binding2.ImageCheckBinding;
import app.ui.list.GenericAdapter;
import app.util.ImageLoader;
import app.util2.LambdaObserver;
import app.util2.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 宠物安全区域列表
 */
public final class PetZonesFragment extends BaseLayoutFragment {

    /**
     * Set at the end of initViews and null before that, which is why the delete callback checks
     * it.
     */
    public GenericAdapter<Zone> zoneAdapter;

    public PetZonesFragment() {
        super(R.layout.fragment_pet_zones_list);
    }

    public final Pet getPet() {
        return pet;
    }

    public final GenericAdapter<Zone> getZoneAdapter() {
        return zoneAdapter;
    }

    @Override
    public void initViews() {
        setupHeader("安全区域", true);
        FragmentActivity activity = getActivity();
        // Requires an attached activity whose PetInfoFragViewModel already holds the pet. The
        // fragment keeps that same Pet reference for all later edits.
        PetInfoFragViewModel viewModel = activity != null
                ? FragmentExtKt.getViewModelWithActivity(this, activity, PetInfoFragViewModel.class) : null;
        pet = viewModel.getPet();
        // 显示空视图的条件
        if (pet.zones == null || pet.zones.isEmpty()) {
            // initViews can only make the empty view visible; it is hidden again only after a
            // successful add.
            LinearLayout layout_empty = (LinearLayout) findCachedView(R.id.layout_empty);
            layout_empty.setVisibility(View.VISIBLE);
        }
        RecyclerView rv = (RecyclerView) findCachedView(R.id.recycler_view);
        // The adapter is given pet.zones itself, which may be null, so later code edits that list
        // and hands it back through replaceItems.
        GenericAdapter.Builder<Zone> builder = new GenericAdapter.Builder<>(rv);
        builder.items(pet.zones);
        builder.layoutId(R.layout.layout_zone_item);
        // Runs each time a row is bound, so the listeners are set again on every bind. A zone
        // whose address is still blank starts a new lookup on each bind until a lookup fills it
        // in.
        builder.itemBinder((view, data, position) -> {
                    ImageCheckBinding binding = ImageCheckBinding.bind(view);
                    // 标题
                    binding.textCheck.setTitle(data.name);
                    // 副标题
                    binding.textCheck.setSubTitle(data.detailAddress);
                    String address = data.detailAddress;
                    if (address == null || StringsKt.isBlank(address)) {
                        lookupAddress(data);
                    }
                    // 缩略图
                    ImageLoader.loadImage(OssService.getInstance().resolveAvatarUrl(data.url), binding.image, R.drawable.ic_default_image);
                    FragmentExtKt.setDebouncedClickListener(binding.textCheck.getCheckBox(), (v) -> {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("zoneId", String.valueOf(data.zoneId));
                        map.put("accessRestricted", binding.textCheck.isChecked() ? "0" : "1");
                        Observable request = PetApi.updateZoneProfile(map);
                        request.observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new LambdaObserver(new Consumer() {
                                    @Override
                                    public final void accept(Object obj) {
                                        BaseBean<Object> response = (BaseBean) obj;
                                        // On success the local zone takes the same value that was
                                        // sent; on any other code the check state is flipped back,
                                        // so the box again matches the unchanged zone.
                                        if (response.code == 0) {
                                            PetManager.Companion.setPetListLoaded(false);
                                            LiveEventBus.get(PetEvent.class).post(PetEvent.createWithType(data.petId, 1));
                                            data.accessRestricted = (byte) (binding.textCheck.isChecked() ? 0 : 1);
                                        }
                                        // 状态恢复原来
                                        else {
                                            binding.textCheck.setChecked(!binding.textCheck.isChecked());
                                        }
                                    }

                                }));
                        return Unit.INSTANCE;
                    });
                    // textCheck is made non-clickable but checkable, which leaves toggling to the
                    // checkbox listener above and row taps to the root listener below.
                    binding.textCheck.setClickable(false);
                    binding.textCheck.setCheckable(true);
                    // A row tap opens SafetyZoneMapFragment with the zone serialized to JSON under
                    // "zone". The callback's type 0 means delete, and any other type means edit.
                    FragmentExtKt.setDebouncedClickListener(binding.getRoot(), (v) -> {
                        SafetyZoneMapFragment fragment = new SafetyZoneMapFragment();
                        Bundle args = new Bundle();
                        args.putString("zone", JSON.toJSONString(data));
                        fragment.setArguments(args);
                        fragment.setCallback((type, name, iconFlag, lat, lng, radius, image) -> {
                            // 0 删除
                            if (type == 0) {
                                // No request is made here for a delete; only the local list
                                // changes. data must still be in pet.zones, because indexOf
                                // returns -1 otherwise and remove(int) is then given an invalid
                                // index.
                                pet.zones.remove(pet.zones.indexOf(data));
                                if (zoneAdapter != null) {
                                    zoneAdapter.replaceItems(pet.zones);
                                }
                                if (zoneAdapter != null) {
                                    zoneAdapter.notifyDataSetChanged();
                                }
                                // 显示空视图的条件
                                if (pet.zones.isEmpty()) {
                                    LinearLayout layout_empty = (LinearLayout) findCachedView(R.id.layout_empty);
                                    layout_empty.setVisibility(View.VISIBLE);
                                }
                                // onChangeListener gets the name passed by the map screen, both
                                // here on delete and after a successful add.
                                if (onChangeListener != null) {
                                    onChangeListener.invoke(name);
                                }
                            }
                            // 编辑
                            else {
                                // The new centre goes out as x = longitude and y = latitude, along
                                // with radius, image URL and icon flag. The row is changed only
                                // after a zero response code.
                                HashMap<String, String> map = new HashMap<>();
                                map.put("zoneId", String.valueOf(data.zoneId));
                                map.put("name", name);
                                map.put("geomDetailX", String.valueOf(lng));
                                map.put("geomDetailY", String.valueOf(lat));
                                map.put("geomDetailR", String.valueOf(radius));
                                map.put("url", image);
                                map.put("iconFlag", String.valueOf(iconFlag));
                                Observable request = PetApi.updateZoneProfile(map);
                                request.observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new LambdaObserver(new Consumer() {
                                            @Override
                                            public final void accept(Object obj) {
                                                BaseBean<Object> response = (BaseBean) obj;
                                                if (response.code == 0) {
                                                    PetManager.Companion.setPetListLoaded(false);
                                                    LiveEventBus.get(PetEvent.class).post(PetEvent.createWithType(data.petId, 1));
                                                    // The local copy is overwritten only on success,
                                                    // with what was sent, the centre as a read converts it.
                                                    data.name = name;
                                                    binding.textCheck.setTitle(name);
                                                    data.geomDetailX = String.valueOf(lng);
                                                    data.geomDetailY = String.valueOf(lat);
                                                    PetApi.convertZoneCoords(data);
                                                    data.geomDetailR = String.valueOf(radius);
                                                    data.url = image;
                                                    data.iconFlag = iconFlag;
                                                    ImageLoader.loadImage(OssService.getInstance().resolveAvatarUrl(data.url),
                                                            binding.image, R.drawable.ic_default_image);
                                                    // The centre may have moved, so the address is
                                                    // looked up again even when one exists. The
                                                    // bind-time lookup only covers blank addresses.
                                                    lookupAddress(data);
                                                } else {
                                                    // On failure the zone and row are left as they were,
                                                    // and only the server message is shown.
                                                    ToastUtil.showShort(response.message);
                                                }
                                            }
                                        }));
                            }
                            return Unit.INSTANCE;
                        });
                        // With no navigation controller, the tap opens nothing.
                        NavActController nav = FragmentExtKt.getNavController(this);
                        if (nav != null) {
                            nav.pushFragment(fragment);
                        }
                        return Unit.INSTANCE;
                    });
                    // Checked means unrestricted, that is accessRestricted 0; any other value
                    // leaves it unchecked.
                    binding.textCheck.setChecked(data.accessRestricted == 0 ? true : false);
                    // Every row except the last, judged by the current size of pet.zones, gets a
                    // divider.
                    if (position != pet.zones.size() - 1) {
                        binding.textCheck.enableDivider();
                    }
                    return Unit.INSTANCE;
                });
        zoneAdapter = builder.build();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the shared right-button menu and swaps its icon; onOptionsItemSelected matches
        // the same toolbar_right_icon id.
        inflater.inflate(R.menu.header_right_btn, menu);
        MenuItem item = menu.findItem(R.id.toolbar_right_icon);
        item.setIcon(getResources().getDrawable(R.drawable.ic_add3));
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Collects zone names in list order, keeping duplicates, and returns an empty list when the
     * pet has no zones. The add screen receives this list under "zoneNames".
     */
    public final ArrayList<String> getZoneNames() {
        ArrayList<String> result = new ArrayList<>();
        if (pet.zones != null && !pet.zones.isEmpty()) {
            for (Zone zone : pet.zones) {
                result.add(zone.name);
            }
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.toolbar_right_icon) {
            SafetyZoneMapFragment fragment = new SafetyZoneMapFragment();
            Bundle args = new Bundle();
            args.putStringArrayList("zoneNames", getZoneNames());
            fragment.setArguments(args);
            // For an add the callback ignores type and always creates a zone from the returned
            // name, position, radius, icon flag and image.
            fragment.setCallback((type, name, iconFlag, lat, lng, radius, image) -> {
                // addZone takes longitude before latitude, matching the x/y order used for edits.
                Observable request = PetApi.addZone(pet.petId, lng, lat, radius, name, iconFlag, image);
                request.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LambdaObserver(new Consumer() {
                            @Override
                            public final void accept(Object obj) {
                                BaseBean<Zone> response = (BaseBean) obj;
                                if (response.code == 0) {
                                    PetManager.Companion.setPetListLoaded(false);
                                    LiveEventBus.get(PetEvent.class).post(PetEvent.createWithType(pet.petId, 1));
                                    // pet.zones is null when the pet had no zones. A new list is
                                    // created here, and replaceItems below hands it to the
                                    // adapter.
                                    if (pet.zones == null) {
                                        pet.zones = new ArrayList<>();
                                    }
                                    // The zone added locally is the one the server returned in
                                    // data, not one built from the callback values.
                                    pet.zones.add(response.data);
                                    if (onChangeListener != null) {
                                        onChangeListener.invoke(name);
                                    }
                                    // 隐藏空视图
                                    findCachedView(R.id.layout_empty).setVisibility(View.GONE);
                                    // The adapter is read back from the RecyclerView and cast to
                                    // GenericAdapter, so it must be the one built in initViews.
                                    RecyclerView rv = (RecyclerView) findCachedView(R.id.recycler_view);
                                    RecyclerView.Adapter adapter = rv.getAdapter();
                                    if (adapter != null) {
                                        ((GenericAdapter) adapter).replaceItems(pet.zones);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }));
                return Unit.INSTANCE;
            });
            NavActController nav = FragmentExtKt.getNavController(this);
            if (nav != null) {
                nav.pushFragment(fragment);
            }
        }
        // super is called for every item, including the one handled above.
        return super.onOptionsItemSelected(item);
    }

    public Pet pet;

    /**
     * Optional; when null, deletes and adds notify no one.
     */
    public Function1<? super String, Unit> onChangeListener;

    /**
     * Returns this so the listener can be set while creating the fragment.
     */
    public final PetZonesFragment setOnChangeListener(Function1<? super String, Unit> change) {
        onChangeListener = change;
        return this;
    }

    /**
     * 查询详细地址
     */
    public final void lookupAddress(final Zone zone) {
        // Each call creates its own GeoCoder, which is destroyed in the reverse-geocode callback.
        GeoCoder geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // destroy runs before any check, so the coder is released even for a null or
                // failed result.
                geoCoder.destroy();
                if (result == null) {
                    return;
                }
                // On any error the zone is left unchanged and the list is not refreshed.
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // 兴趣点
                    if (result.getPoiList() != null && result.getPoiList().size() > 0) {
                        zone.detailAddress = result.getPoiList().get(0).address;
                    } else {
                        zone.detailAddress = result.getAddress();
                    }
                    // The view may already be gone when the result arrives, so the RecyclerView
                    // and adapter are null-checked. The whole list is refreshed, not one row.
                    RecyclerView rv = (RecyclerView) findCachedView(R.id.recycler_view);
                    RecyclerView.Adapter adapter = rv != null ? rv.getAdapter() : null;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        // 逆地理编码
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption()
                .location(new LatLng(Double.parseDouble(zone.geomDetailY), Double.parseDouble(zone.geomDetailX)))
                .newVersion(0)
                .radius(1000)
                .pageNum(0);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    public HashMap<Integer, View> viewCache;

    /**
     * Caches views by id after the first successful lookup. It returns null without caching while
     * the fragment has no view. A cached null reads back as null, so that id is looked up again on
     * the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps the cache from returning views of the old
        // hierarchy once the view is recreated.
        clearFindViewCache();
    }

    @Override
    public void clearFindViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
