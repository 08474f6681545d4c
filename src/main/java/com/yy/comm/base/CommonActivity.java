/*
 * Hosts one fragment whose class name travels in the launching Intent. createIntent packs the
 * class name and an optional argument bundle, and startFragmentActivity and start launch the
 * activity with it. onCreate builds the fragment by reflection before super.onCreate, then adds it
 * to layout_content under its simple class name. When that fragment implements BackPressHandler,
 * or after recreation the restored fragment with that tag does, it gets each back press before the
 * activity handles it.
 */
package com.yy.comm.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base.ui.BaseActivity;
import app.util2.Logger;

import com.yy.comm.R;

/**
 * Display a single instance of fragment class.
 */
public class CommonActivity extends BaseActivity {
    public static final String TAG = CommonActivity.class.getSimpleName();

    public static <T extends Fragment> Intent createIntent(
            Context context,
            Class<T> cls,
            Bundle argsBundle) {
        Intent intent = new Intent(context, CommonActivity.class);
        // An Application context has no task of its own, so the activity has to start in a new
        // task.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // onCreate reads back these two extra keys. A null bundle leaves args absent, and onCreate
        // then sets no arguments.
        intent.putExtra("fragmentClass", cls.getName());
        if (argsBundle != null) {
            intent.putExtra("args", argsBundle);
        }
        return intent;
    }

    public static <T extends Fragment> void startFragmentActivity(
            Context context,
            Class<T> cls,
            Bundle argsBundle) {
        Intent intent = createIntent(context, cls, argsBundle);
        context.startActivity(intent);
    }

    /**
     * Does the same as startFragmentActivity under a shorter name.
     */
    public static <T extends Fragment> void start(Context context, Class<T> cls, Bundle argsBundle) {
        startFragmentActivity(context, cls, argsBundle);
    }

    public BackPressHandler backHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String clsName = getIntent().getStringExtra("fragmentClass");
        Bundle args = getIntent().getBundleExtra("args");
        Fragment fragment = null;
        try {
            // A null or unknown class name, a class without a public no-argument constructor, or a
            // class that is not a Fragment throws here. The catch logs it and finishes the
            // activity.
            Class clazz = Class.forName(clsName);
            fragment = (Fragment) clazz.newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            if (fragment instanceof BackPressHandler) {
                this.backHandler = (BackPressHandler) fragment;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            this.finish();
        }
        // Fragments saved before recreation are restored during super.onCreate, which is why the
        // tag lookup below comes after it.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && fragment != null) {
            // After recreation the restored root fragment, under the tag it was added with, handles back presses.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
            if (restored instanceof BackPressHandler) {
                this.backHandler = (BackPressHandler) restored;
            }
        }
        setContentView(R.layout.activity_common);
        if (fragment != null) {
            navController.replaceFragment(R.id.layout_content, fragment, fragment.getClass().getSimpleName());
        }

    }

    /**
     * The back key reaches the fragment's handler first, then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (this.backHandler != null) {
            this.backHandler.handleBackPress();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Clears the reference so the handler fragment is no longer held once the activity is
        // destroyed.
        this.backHandler = null;
        super.onDestroy();
    }

    public interface BackPressHandler {
        void handleBackPress();
    }

}
