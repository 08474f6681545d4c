// Stand-in for XXPermissions (see XXPermissions.java): the result of a request. all is true when every asked
// permission is granted; never is true when a denied one may not be asked again.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
