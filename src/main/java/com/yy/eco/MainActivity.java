/*
 * Hosts the app's main screen: a tab bar over a view pager of four pages (health, navigation map,
 * pet raising, mine), plus app-wide reactions to bus events. onCreate inflates the binding, then
 * initTabs builds two parallel lists, fragments and tabs, that the pager adapter reads by
 * position. initTabs also wires custom tab views and subscribes to LiveEventBus events. Those
 * events switch tabs, update a badge, or turn server notifications into dialogs. currentTab is
 * shared by the tab click handler, the navigation event and the dialog handlers, and holds the
 * last tab the user was allowed onto.
 */
package com.yy.eco;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.uupet.R;
import com.yy.comm.base.CommonActivity;
import com.yy.comm.widget.BadgeTextView;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.model.user.UserCenter;
import com.yy.eco.ui.login.LoginActivity;

import androidx.fragment.app.FragmentPagerAdapter;

import app.base.ui.BaseActivity;
import app.dialog2.ConfirmDialog;
import app.dialog2.SingleConfirmDialog;
import app.ui.binding2.MainActivityBinding;
import app.pet.event.NotifyEvent;
import app.pet.event.PetEvent;
import app.pet.event.TypeEvent;
import app.device.PushManager;
import app.health.ui.HealthFragment;
import app.pet.map.MapFragment;
import app.family.removal.MineFragment;
import app.pet.setup.MedalDetailsFragment;
import app.pet.setup.PetManager;
import app.pet.setup.RaisePetFragment;
import app.dialog3.ActionEvent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Found lazily inside the pet tab's custom view on the first badge event and cached; it stays
     * null until then.
     */
    public BadgeTextView badgeView;
    public MainActivityBinding binding;
    public List<Fragment> fragments;
    /**
     * Kept index-aligned with fragments: entry i gives the title and icon for page i.
     */
    public List<TabInfo> tabs = new ArrayList<>();
    /**
     * Last permitted tab index; the click handler reverts the pager to it when a guest taps the
     * pet tab.
     */
    public int currentTab = 0;

    /**
     * Pairs a tab's display title with its icon drawable resource.
     */
    public class TabInfo {
        public String title;
        public int iconRes;

        public TabInfo(String tabName, int tabIcon) {
            this.title = tabName;
            this.iconRes = tabIcon;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initTabs, which reads viewPager and tabLayout from it.
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTabs();
        
        initStartup();
    }

    public final void initTabs() {

        // Each fragment is added together with its TabInfo, so positions 0 to 3 match in both
        // lists and in the adapter.
        fragments = new ArrayList<>();

        fragments.add(HealthFragment.Companion.create());
        tabs.add(new TabInfo(getString(R.string.health), R.drawable.main_tab_health));

        fragments.add(new MapFragment());
        tabs.add(new TabInfo(getString(R.string.navigation), R.drawable.main_tab_map));

        fragments.add(new RaisePetFragment());
        tabs.add(new TabInfo(getString(R.string.reaise_pet), R.drawable.main_tab_pet));

        fragments.add(MineFragment.Companion.newInstance());
        tabs.add(new TabInfo(getString(R.string.my), R.drawable.main_tab_mine));

        binding.viewPager.setNoScroll(true);
        // The limit equals the page count (4), so every page is retained instead of being
        // recreated on each switch.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager creates one tab per adapter page, which is why getTabAt(j) below can
        // find a tab for each entry.
        binding.tabLayout.setupWithViewPager(binding.viewPager);


        for(int j = 0; j < tabs.size(); ++j) {
            // The loop variable changes each pass, so the click lambda captures this per-iteration
            // copy instead.
            int index = j;
            TabLayout.Tab itemTab = binding.tabLayout.getTabAt(j);
            if (itemTab != null) {
                itemTab.setCustomView(R.layout.item_main_tab);
                TextView textView = (TextView) itemTab.getCustomView().findViewById(R.id.tab_title);
                textView.setText(tabs.get(j).title);
                ImageView imageView = (ImageView) itemTab.getCustomView().findViewById(R.id.tab_icon);
                imageView.setImageResource(tabs.get(j).iconRes);

                // 未登录时不允许切换到养宠页面
                itemTab.getCustomView().setOnClickListener(v -> {
                    // For example, a guest on tab 0 who taps tab 2 stays on tab 0 while the login
                    // screen opens; every other tap is recorded and selected.
                    if (!UserCenter.getInstance().isLogin() && index == 2) {
                        binding.viewPager.setCurrentItem(currentTab);
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        currentTab = index;
                        binding.tabLayout.getTabAt(index).select();
                    }
                });
            }
        }//end-for

        // on Navigation refresh
        LiveEventBus.get("NavigationRefresh", TypeEvent.class).observe(this, this::onNavigationRefresh);

        // Badge update
        LiveEventBus.get(ActionEvent.class).observe(this, this::updateBadge);

        // NotifyEvent
        LiveEventBus.get(NotifyEvent.class).observe(this, new Observer<NotifyEvent>() {

            @Override
            public void onChanged(NotifyEvent notifyEvent) {

                NetworkResponse.Entity.Notify notify = notifyEvent.notify;

                // Each case parses notify.content as JSON into the bean that matches its type;
                // unlisted types fall through with nothing shown.
                switch(notify.notifyType){

                    case 11: {    // 共享请求

                        // Types 11 to 14 all parse the same bean and differ only in wording; only
                        // type 12 also refreshes pets.
                        NetworkResponse.Entity.SharedPetContactApply contact =
                                JSON.parseObject(notifyEvent.notify.content, NetworkResponse.Entity.SharedPetContactApply.class);

                        String message = "您的好友“" + contact.applyNickName + "”正在申请共享宠物“" + contact.petName + "”请您确认";

                        showCommonDialog("重要提示", message, "我知道了", null);
                    }
                    break;

                    case 12: {    // 同意请求

                        NetworkResponse.Entity.SharedPetContactApply contact =
                                JSON.parseObject(notifyEvent.notify.content, NetworkResponse.Entity.SharedPetContactApply.class);

                        String message = "您的好友“" + contact.applyNickName + "”申请共享宠物“" + contact.petName + "”现已申请同意";

                        showCommonDialog("重要提示", message, "我知道了", null);

                        //refresh Pet list
                        PetManager.INSTANCE.setPetListLoaded(false);
                        LiveEventBus.get(PetEvent.class).post(PetEvent.create());
                    }
                    break;

                    case 13: {  // 拒绝请求

                        NetworkResponse.Entity.SharedPetContactApply contact =
                                JSON.parseObject(notifyEvent.notify.content, NetworkResponse.Entity.SharedPetContactApply.class);

                        String message = "您的好友“" + contact.applyNickName + "”申请共享宠物“" + contact.petName + "”现已申请拒绝";

                        showCommonDialog("重要提示", message, "我知道了", null);
                    }
                    break;

                    case 14: { // 删除共享提醒

                        NetworkResponse.Entity.SharedPetContactApply contact =
                                JSON.parseObject(notifyEvent.notify.content, NetworkResponse.Entity.SharedPetContactApply.class);

                        String message = "您的好友“" + contact.applyNickName + "”已删除共享宠物“" + contact.petName + "”请您知悉.";

                        showCommonDialog("重要提示", message, "我知道了", null);
                    }
                    break;

                    case 71: { // 宠物解锁成就勋章

                        NetworkResponse.Entity.AchievementMedal medal =
                                JSON.parseObject(notifyEvent.notify.content, NetworkResponse.Entity.AchievementMedal.class);

                        String message = "您的宠物“" + medal.petName + "”解锁成就["+medal.itemIndexName+"]," +
                                "奖励一枚勋章!";

                        // Two-button dialog; both buttons end up opening the same medal details
                        // page.
                        showConfirmDialog("解锁成就", message, "分享", "查看", dialog -> {
                            onMedalShare(medal, dialog);
                        }, dialog -> {
                            onMedalView(medal, dialog);
                        });
                    }
                    break;

                    case 31: { // 离开区域提醒

                        NetworkResponse.Entity.SafetyAlarmNotification safety =
                                JSON.parseObject(notifyEvent.notify.content, NetworkResponse.Entity.SafetyAlarmNotification.class);

                        String message = "您的宠物“" + safety.petName + "”已离开区域“" + safety.wifiName + "”大致距离“" + safety.distance + "”米";

                        // The confirm handler ignores the dialog argument and only switches back
                        // to the first tab.
                        showCommonDialogFull("重要提示", message, "查看位置", null, dialog -> {onLeaveZoneConfirm(dialog);}, true, true);
                    }
                    break;

                    case 32: { // 进入安全区域提醒

                        NetworkResponse.Entity.SafetyAlarmNotification safety =
                                JSON.parseObject(notifyEvent.notify.content, NetworkResponse.Entity.SafetyAlarmNotification.class);

                        String message = "您的宠物“" + safety.petName + "”进入安全区域“" + safety.wifiName + "”点击查看轨迹.";

                        showCommonDialogFull("重要提示", message, "查看位置", null, dialog -> {onEnterZoneConfirm(dialog);}, true, true);
                    }
                    break;

                    case 33: { // 提示绑定常往位置

                        NetworkResponse.Entity.SafetyAlarmNotification safety =
                                JSON.parseObject(notifyEvent.notify.content, NetworkResponse.Entity.SafetyAlarmNotification.class);

                        String message = "您的宠物“" + safety.petName + "”当前还未绑定常往位置 家庭WIFI,是否立即绑定?";

                        showCommonDialogFull("重要提示", message, "去连接", null, dialog -> {onBindWifiConfirm(dialog);}, true, true);
                    }
                    break;
                }

            }

            // 分享
            private void onMedalShare(NetworkResponse.Entity.AchievementMedal medal, ConfirmDialog dialog) {
                // The bundle keys petName, avatar, petId and id are what MedalDetailsFragment is
                // started with; avatar is always passed as null.
                Bundle bundle = new Bundle();
                bundle.putString("petName", medal.petName);
                bundle.putString("avatar", null);
                bundle.putLong("petId", medal.petId);
                bundle.putLong("id", medal.finishAchievementId);
                CommonActivity.startFragmentActivity(MainActivity.this, MedalDetailsFragment.class, bundle);
                // The dialog is dismissed only after the detail screen has been launched.
                dialog.dismiss();
            }

            // 查看
            private void onMedalView(NetworkResponse.Entity.AchievementMedal medal, ConfirmDialog dialog) {
                Bundle bundle = new Bundle();
                bundle.putString("petName", medal.petName);
                bundle.putString("avatar", null);
                bundle.putLong("petId", medal.petId);
                bundle.putLong("id", medal.finishAchievementId);
                CommonActivity.startFragmentActivity(MainActivity.this, MedalDetailsFragment.class, bundle);
                dialog.dismiss();
            }

            // 查看位置
            private void onLeaveZoneConfirm(SingleConfirmDialog dialog) {
                // 切换到第一个标签页
                currentTab = 0;
                // currentTab is updated together with the selection, so a later rejected tap on
                // the pet tab reverts to this tab.
                binding.tabLayout.getTabAt(0).select();
            }

            // 查看位置
            private void onEnterZoneConfirm(SingleConfirmDialog dialog) {
                // 切换到第一个标签页
                currentTab = 0;
                binding.tabLayout.getTabAt(0).select();
            }

            // 去连接
            private void onBindWifiConfirm(SingleConfirmDialog dialog) {
                // 切换到第一个标签页
                currentTab = 0;
                // All three location handlers share this body, so each leads to the first tab.
                binding.tabLayout.getTabAt(0).select();
            }
        });
    }

    // 监听 切换底部页面显示
    private void onNavigationRefresh(TypeEvent msgEvent) {
        // The event type is used directly as a tab index and is expected to be 0 to 3; getTabAt
        // returns null outside that range.
        if(msgEvent != null) {
            currentTab = msgEvent.getType();
            binding.tabLayout.getTabAt(currentTab).select();
        }
    }

    private void updateBadge(ActionEvent msgEvent) {
        // Only action type 12 carries a badge count, and its obj must be an Integer, since it is
        // cast without checking.
        if(msgEvent.actionType == 12) {
            if(badgeView == null) {
                // Tab 2 is the pet-raising tab; its custom view comes from item_main_tab, which
                // includes the badge view.
                TabLayout.Tab petTab = binding.tabLayout.getTabAt(2);
                if(petTab != null) {
                    View view = petTab.getCustomView();
                    if(view != null) {
                        badgeView = view.findViewById(R.id.badge);
                    }
                }
            }
            // Checked again because the lookup can fail if the tab or its custom view is missing;
            // the event is then dropped.
            if(badgeView != null) {
                badgeView.setNum((Integer) msgEvent.obj);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background instead of finishing, so the activity
            // and its retained pages survive.
            moveTaskToBack(false);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public final void initStartup() {
        // Runs once from onCreate, after the tabs and bus observers are set up.
        PushManager.INSTANCE.enablePush(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Serves the fragments built in initTabs rather than creating new ones; count and titles come
     * from the two parallel lists, so they must stay the same length.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the pre-built instance at position i; the fragment manager calls this only
            // when it has no fragment for that page yet.
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }
    }

}
