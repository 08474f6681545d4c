/*
 * Shows the signed-in user's profile header and pet list, and sends taps to messages, adding a
 * pet, profile editing, settings and QR scanning. initView fills the header from UserCenter,
 * builds the Tangram page over the recycler view and calls loadPets. loadPets fetches pets through
 * PetManager and refills the page on the main thread. PetEvent and CodeEvent observers, bound to
 * the view lifecycle, reload the list or parts of the header. Views come through findViewCached,
 * whose map is cleared when the view is destroyed, and statusBarPending holds back bar styling
 * until the fragment is both visible and attached.
 */
package app.family.removal;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.uupet.R;
import com.yy.comm.base.CommonActivity;
import com.yy.comm.tangram.Page;
import com.yy.comm.tangram.card.LinearLayoutCard;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.model.user.UserCenter;
import com.yy.eco.ui.mine.widget.PetItemView;
import com.yy.eco.ui.widget.AvatarView;

import app.base.ui.BaseLayoutFragment;
import app.base.ui.FragmentExtKt;
import app.message.detail.MessageCenterFragment;
import app.pet.event.CodeEvent;
import app.pet.event.PetEvent;
import app.pet.setup.CreatePetInfoFragment;
import app.pet.setup.PetManager;
import app.qrcode.QrScanFragment;
import app.util2.LambdaObserver;
import app.util2.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;

public final class MineFragment extends BaseLayoutFragment {

    public static final Companion Companion = new Companion();

    /**
     * Set from setUserVisibleHint; it stays true only when the fragment became visible while no
     * activity was attached, so onResume still has to style the bars and then reset it.
     */
    public boolean statusBarPending;

    /**
     * Tangram page over the recycler view, built in initView with one linear card of PetItemView
     * cells; loadPets replaces its items through getPage.
     */
    public Page page;

    /**
     * Maps view ids to looked-up views; created lazily by findViewCached and emptied in
     * onViewDestroyed.
     */
    public HashMap<Integer, View> viewCache;

    public MineFragment() {
        super(R.layout.fragment_mine);
    }

    public final Page getPage() {
        return page;
    }

    @Override
    public void loadData() {
        super.loadData();
        loadPets();
    }

    /**
     * 仅当 statusBarPending 为 true 时设置状态栏
     */
    @Override
    public void applyPendingStatusBar() {
        if (!statusBarPending) {
            return;
        }
        // Transparent status bar with dark text, white navigation bar with dark icons; the same
        // settings as applyStatusBar.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarColor(R.color.transparent);
        statusBar.navigationBarColor(R.color.white);
        statusBar.statusBarDarkFont(true);
        statusBar.navigationBarDarkIcon(true);
        statusBar.init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is recorded first; with no activity the styling cannot run yet, so the flag
        // stays true for onResume.
        statusBarPending = isVisibleToUser;
        if (isVisibleToUser && getActivity() != null) {
            applyPendingStatusBar();
            // Cleared once applied so the next onResume does not style the bars a second time.
            statusBarPending = false;
        }
    }

    @Override
    public void onResume() {
        // Bar styling runs on every resume whatever the flag says; the branch below only adds the
        // pending pass left by a visibility change made while detached.
        applyStatusBar();
        super.onResume();
        if (statusBarPending) {
            applyPendingStatusBar();
            statusBarPending = false;
        }
    }

    public final void applyStatusBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarColor(R.color.transparent);
        statusBar.navigationBarColor(R.color.white);
        statusBar.statusBarDarkFont(true);
        statusBar.navigationBarDarkIcon(true);
        statusBar.init();
    }

    @Override
    public void initView() {
        bindUserInfo();
    }

    /**
     * Fills the header from UserCenter and wires every click target; called once per view from
     * initView.
     */
    public final void bindUserInfo() {
        ((AvatarView) findViewCached(R.id.avatar_view)).setImage(UserCenter.getInstance().originalAvatarUrl); // 显示用户头像
        String nickName = UserCenter.getInstance().nickName;
        TextView textName = (TextView) findViewCached(R.id.text_name);
        // A null or blank nickname such as "  " shows just "Hi"; "Tom" shows "Hi，Tom".
        if (nickName == null || StringsKt.isBlank(nickName)) {  // 显示用户nickName
            textName.setText("Hi");
        } else {
            textName.setText("Hi，" + UserCenter.getInstance().nickName);
        }
        String phone = UserCenter.getInstance().phone;
        TextView textPhone = (TextView) findViewCached(R.id.text_phone);
        // A missing or blank phone sets empty text, so no old value stays on screen.
        if (phone == null || StringsKt.isBlank(phone)) {  // 显示用户phone
            textPhone.setText("");
        } else {
            textPhone.setText(UserCenter.getInstance().phone);
        }

        // Each listener is debounced and returns Unit because the helper takes a Kotlin function.
        FragmentExtKt.setDebouncedClickListener(findViewCached(R.id.image_msg), it -> {   // 消息
            CommonActivity.startFragmentActivity(getContext(), MessageCenterFragment.class, null);
            return Unit.INSTANCE;
        });
        FragmentExtKt.setDebouncedClickListener(findViewCached(R.id.text_add_pet), it -> {   // 添加宠物
            CommonActivity.startFragmentActivity(getContext(), CreatePetInfoFragment.class, null);
            return Unit.INSTANCE;
        });
        FragmentExtKt.setDebouncedClickListener(findViewCached(R.id.layout_avatar), it -> {   // 完善资料
            CommonActivity.startFragmentActivity(getContext(), PersonalInfoFragment.class, null);
            return Unit.INSTANCE;
        });
        FragmentExtKt.setDebouncedClickListener(findViewCached(R.id.image_setting), it -> {   // 设置
            CommonActivity.startFragmentActivity(getContext(), SettingFragment.class, null);
            return Unit.INSTANCE;
        });

        FragmentExtKt.setDebouncedClickListener(findViewCached(R.id.image_scan), it -> {  // 扫一扫
            // 请求相机权限
            XXPermissions permissionReq = XXPermissions.with(this);
            permissionReq.permission(Manifest.permission.CAMERA);
            permissionReq.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean allGranted) { //已授权
                    CommonActivity.startFragmentActivity(getContext(), QrScanFragment.class, null);
                }

                // A plain denial does nothing and the user can tap again; only a permanent denial
                // shows the toast and opens the permission settings page.
                @Override
                public void onDenied(List<String> permissions, boolean permanentlyDenied) {
                    // 被永久拒绝时提示并跳转到权限设置页
                    if (permanentlyDenied) {
                        ToastUtil.showShort("相机权限已被拒绝授权，请手动授予相机权限");
                        XXPermissions.startPermissionActivity(getContext(), permissions);
                    }
                }
            });
            return Unit.INSTANCE;
        });

        // One LinearLayoutCard holds PetItemView cells; loadPets fills it with setItems under the
        // name "LinearLayoutCard".
        page = Page.newPage((RecyclerView) findViewCached(R.id.recycler_view))
                .registerCell(PetItemView.Companion.getType(), PetItemView.class)
                .addCard(new LinearLayoutCard<>())
                .build();
        // First fetch, made once the page exists for loadPets to write into.
        loadPets();

        // Observers use the view lifecycle owner, so they stop with the view and are registered
        // again on the next initView.
        LiveEventBus.get(PetEvent.class)
                .observe(getViewLifecycleOwner(), it -> {
                    // Every change (3 avatar, 4 name, 5 collar), or a null event, reloads the pets.
                    loadPets();
                });

        // Type 3 refreshes only the avatar and type 6 the name and phone. Other types are ignored.
        LiveEventBus.get(CodeEvent.class)
                .observe(getViewLifecycleOwner(), it -> {
                    int type = it.type;
                    if (type == 3) {
                        ((AvatarView) findViewCached(R.id.avatar_view)).setImage(UserCenter.getInstance().originalAvatarUrl);
                    } else if (type == 6) {
                        // Same "Hi" rule as bindUserInfo, but the phone is set directly, without
                        // the blank check.
                        String name = UserCenter.getInstance().nickName;
                        ((TextView) findViewCached(R.id.text_name)).setText(name == null || StringsKt.isBlank(name) ? "Hi" : "Hi，" + name);
                        ((TextView) findViewCached(R.id.text_phone)).setText(UserCenter.getInstance().phone);
                    }
                });
    }

    /**
     * Fetches the pet list and switches to the main thread before touching views. It then toggles
     * the empty placeholder, replaces the page items, sets the add button and pushes each pet back
     * into PetManager.
     */
    public final void loadPets() {
        PetManager.instance.fetchPetList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LambdaObserver<List<? extends NetworkResponse.Entity.Pet>>(it -> {
                    View layoutEmpty = findViewCached(R.id.layout_empty);
                    // A null or empty list shows the empty layout; any pet hides it.
                    if (it == null || it.isEmpty()) {
                        layoutEmpty.setVisibility(View.VISIBLE);
                    } else {
                        layoutEmpty.setVisibility(View.GONE);
                    }

                    getPage().setItems("LinearLayoutCard", PetItemView.Companion.getType(), it);

                    //  若宠物已达上限（5个），则隐藏button
                    View textAddPet = findViewCached(R.id.text_add_pet);
                    // INVISIBLE keeps the button's space in the layout; for example 5 pets hide it
                    // and 4 show it.
                    if (!it.isEmpty() && it.size() >= 5) {
                        textAddPet.setVisibility(View.INVISIBLE);
                    } else {
                        textAddPet.setVisibility(View.VISIBLE);
                    }

                    // 逐个更新宠物数据
                    for (NetworkResponse.Entity.Pet pet : it) {
                        PetManager.instance.updatePet(pet);
                    }
                }));
    }

    @Override
    public boolean hasToolbar() {
        // No toolbar; the layout draws its own header with the message, scan and settings icons.
        return false;
    }

    @Nullable
    public View findViewCached(@IdRes int id) {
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
        // Clears cached views after the base teardown so a recreated view gets fresh lookups
        // instead of views from the old hierarchy.
        onViewDestroyed();
    }

    @Override
    public void onViewDestroyed() {
        HashMap<Integer, View> cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Static holder whose newInstance builds the fragment with no arguments.
     */
    public static final class Companion {
        public Companion() {
        }

        public final MineFragment newInstance() {
            return new MineFragment();
        }
    }
}
