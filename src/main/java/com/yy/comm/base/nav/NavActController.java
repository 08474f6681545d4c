/*
 * Manages the fragments of one activity container by hand through FragmentManager transactions.
 * replaceFragment has to run first. It records the container id and the root fragment, links the
 * container view to this controller, and registers a back-stack listener that keeps
 * currentFragment on the visible fragment. pushFragment and its aliases hide the current fragment
 * and add a new one as a back-stack entry. switchFragment shows one tagged fragment and hides the
 * rest, and handleBack either pops or passes the press to the activity. bindLifecycle lets the
 * owner's ON_DESTROY drop the activity, manager and current-fragment references.
 */
package com.yy.comm.base.nav;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.nav.NavActHelper;

import com.yy.comm.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.SupportRequestBarManagerFragment;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class NavActController {

    /**
     * On ON_DESTROY the observer removes itself and nulls the references, so methods called
     * afterwards find activity and fragmentManager null. It ignores every other event.
     */
    public final LifecycleObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            switch (event) {
                case ON_DESTROY:{
                    lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
                    activity = null;
                    fragmentManager = null;
                    currentFragment = null;
                }
                break;
                default:{

                }
            };
        }
    };

    public AppCompatActivity activity;
    public FragmentManager fragmentManager;
    /**
     * Only replaceFragment sets this. addFragmentToStack adds into it, so it stays 0 until
     * replaceFragment has run.
     */
    public int containerId;
    /**
     * addFragmentToStack hides this fragment next. replaceFragment, the pushes, switchFragment and
     * the back-stack listener all update it.
     */
    public Fragment currentFragment;

    public Fragment getCurrentFragment() {
        return this.currentFragment;
    }

    /**
     * bindLifecycle sets this, and the destroy observer unregisters itself from it.
     */
    public LifecycleOwner lifecycleOwner;

    /**
     * fragmentManager stays null here until replaceFragment or addFragmentToStack takes it from
     * activity.getSupportFragmentManager().
     */
    public NavActController(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Lets the caller supply the manager instead of taking the activity's own.
     */
    public NavActController(AppCompatActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public void replaceFragment(@IdRes int resourceId, @NotNull Fragment fragment, String tag) {
        View view = this.activity.findViewById(resourceId);
        // Attaches this controller to the container view through NavActHelper, when the activity
        // layout has that view.
        if(view != null){
            NavActHelper.setControllerTag(view, this);
        }
        this.containerId = resourceId;
        this.currentFragment = fragment;

        if(this.fragmentManager == null) this.fragmentManager = this.activity.getSupportFragmentManager();
        // Each call registers one more listener, and each listener scans the manager's fragments
        // after every back-stack change.
        this.fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // back stack changed: track the visible fragment
                List<Fragment> fragments = fragmentManager.getFragments();
                // The last visible fragment in list order wins. For [A hidden, B visible],
                // currentFragment becomes B. When none is visible it stays unchanged.
                for(Fragment f:fragments){
                    if(f != null && f.isVisible()){
                        NavActController.this.currentFragment = f;
                    }
                }
            }
        });
        // When findFragmentByTag(tag) returns a fragment, nothing is added for this tag.
        Fragment existsFragment = this.fragmentManager.findFragmentByTag(tag);
        if(existsFragment != null){
            this.currentFragment = existsFragment;
            return;
        }
        try {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.add(resourceId, fragment, tag);
            // executePendingTransactions applies the add at once, so the fragment is attached when
            // this method returns. Any exception is only printed.
            transaction.commitAllowingStateLoss();
            this.fragmentManager.executePendingTransactions();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Without this call the ON_DESTROY observer never runs and the references are kept.
     */
    public void bindLifecycle(LifecycleOwner owner){
        this.lifecycleOwner = owner;
        this.lifecycleOwner.getLifecycle().addObserver(this.lifecycleObserver);
    }

    public void popBackStack() {
        // Undoes the latest push and shows again the fragment it hid, because the push recorded
        // the hide and the add in one back-stack entry.
        this.fragmentManager.popBackStack();
    }

    /**
     * need to call activity.onBackPressed() or not
     * @param fragment Fragment need to finish
     */
    public void handleBack(Fragment fragment) {
        // The fragment's position decides the action. Index 0, or index 1 behind ImmersionBar's
        // SupportRequestBarManagerFragment, passes the press to the activity. Any other index, including -1 for a fragment not in the list,
        // pops instead.
        List<Fragment> fragmentList = this.fragmentManager.getFragments();
        // Example: with [SupportRequestBarManagerFragment, A, B], handleBack(A) gets index 1 and
        // calls activity.onBackPressed, while handleBack(B) gets index 2 and pops.
        int index = fragmentList.indexOf(fragment);
        if (index == 0) {
            this.activity.onBackPressed();
        } else if(index == 1 && fragmentList.get(0) instanceof SupportRequestBarManagerFragment){
            this.activity.onBackPressed();
        } else {
            this.popBackStack();
        }
    }

    public void pushFragment(@NotNull Fragment fragment) {
        // The tag is the class's simple name, so two pushes of the same class share a tag and
        // findFragment returns only one of them.
        this.addFragmentToStack(fragment, fragment.getClass().getSimpleName(), true);
    }


    /**
     * navigateTo, addFragment and startFragment each only forward to pushFragment.
     */
    public void navigateTo(@NotNull Fragment fragment) {
        pushFragment(fragment);
    }

    public void addFragment(@NotNull Fragment fragment) {
        pushFragment(fragment);
    }

    public void startFragment(@NotNull Fragment fragment) {
        pushFragment(fragment);
    }

    public void pushFragmentWithTag(@NotNull Fragment fragment, String tag) {
        this.addFragmentToStack(fragment, tag, true);
    }

    public void addFragmentToStack(@NotNull Fragment fragment, String tag, boolean animationEnable) {
        // This depends on replaceFragment having set containerId and currentFragment, which this
        // transaction uses.
        if(this.fragmentManager == null) this.fragmentManager = this.activity.getSupportFragmentManager();
        try{
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            if (animationEnable) {
                transaction.setCustomAnimations(R.anim.open_enter, R.anim.open_exit, R.anim.close_enter, R.anim.close_exit);
            }
            transaction.hide(currentFragment);
            transaction.add(containerId, fragment, tag);
            // A null name makes the entry anonymous, and popBackStack undoes the hide and the add
            // together.
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            // The new fragment becomes current only after the commit. An exception leaves
            // currentFragment unchanged.
            this.currentFragment.setUserVisibleHint(false);
            this.currentFragment = fragment;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void clearBackStack() {
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry and returns to the state
        // before the first push. The listener that replaceFragment registered then updates
        // currentFragment.
        this.fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public Fragment findFragment(String tag) {
        Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
        return fragment;
    }

    /**
     * With force false, nothing happens when the target is already showing.
     */
    public void showFragmentByTag(String tag, boolean animationEnable) {
        switchFragment(tag, false, animationEnable);
    }

    public void switchFragment(String tag, boolean force, boolean animationEnable) {
        try{
            Fragment toFragment = this.fragmentManager.findFragmentByTag(tag);
            if (toFragment == null) {
                return;
            }
            // A hidden target is always switched to. force also redoes the switch for a target
            // that is already shown, hiding the others again.
            if (force || toFragment.isHidden()) { // show target fragment
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                if(animationEnable){
                    transaction.setCustomAnimations(R.anim.open_enter, R.anim.open_exit, R.anim.close_enter, R.anim.close_exit);
                }
                // Every other fragment is hidden and marked not visible, and the target is shown,
                // all in one transaction.
                List<Fragment> fragmentList = this.fragmentManager.getFragments();
                for (Fragment f : fragmentList) {
                    if (f != null && f != toFragment) {
                        transaction.hide(f);
                        f.setUserVisibleHint(false);
                    }
                }

                for (Fragment f : fragmentList) {
                    if (f != null && f == toFragment) {
                        transaction.show(f);
                        f.setUserVisibleHint(true);
                        // currentFragment changes here, before the commit below is applied.
                        currentFragment = f;
                    }
                }
                // Unlike replaceFragment, this does not call executePendingTransactions, so the
                // hide and show are applied later on the main thread.
                transaction.commitAllowingStateLoss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
