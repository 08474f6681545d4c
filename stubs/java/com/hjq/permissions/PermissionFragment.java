// Stand-in for XXPermissions (see XXPermissions.java): the headless fragment that asks the platform and reports back.
package com.hjq.permissions;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1025;
    private List<String> permissions;
    private OnPermissionCallback callback;

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (permissions == null) {
            remove();
        } else if (callback != null) {
            // Every name, MANAGE_EXTERNAL_STORAGE included, goes through the runtime permission
            // dialog here. XXPermissions itself sends that special permission to the system
            // settings page, because the platform turns down a runtime request for it.
            requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
        OnPermissionCallback listener = callback;
        callback = null;
        remove();
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < names.length; i++) {
            if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(names[i]);
            } else {
                denied.add(names[i]);
                never |= !shouldShowRequestPermissionRationale(names[i]);
            }
        }
        if (!granted.isEmpty()) {
            listener.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            listener.onDenied(denied, never);
        }
    }

    private void remove() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
