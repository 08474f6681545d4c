/*
 * Stores the login token and the user profile, serialized as JSON, under fixed keys in user-scoped
 * preferences. Each value has its own save, read and clear methods.
 */
package app.user.session;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yy.eco.model.user.UserCenter;

import app.util2.PrefUtils;

public class UserSession {
    public static void saveToken(Context context, String token) {
        PrefUtils.putString(PrefUtils.Scope.USER, context, "u.token", token);
    }

    public static String getToken(Context context) {
        // Returns an empty string, not null, when no token has been saved or it was cleared.
        return PrefUtils.getString(PrefUtils.Scope.USER, context, "u.token", "");
    }

    public static void clearToken(Context context) {
        PrefUtils.remove(PrefUtils.Scope.USER, context, "u.token");
    }

    public static void saveUser(Context context, UserCenter user) {
        PrefUtils.putString(PrefUtils.Scope.USER, context, "userJson", JSON.toJSONString(user));
    }

    public static void clearUser(Context context) {
        PrefUtils.remove(PrefUtils.Scope.USER, context,"userJson");
    }

    public static UserCenter getUser(Context context) {
        String user = PrefUtils.getString(PrefUtils.Scope.USER, context, "userJson", "");
        // A missing or cleared profile yields null, so callers must check the result before use.
        if (TextUtils.isEmpty(user)) {
            return null;
        }
        return JSON.parseObject(user, UserCenter.class);
    }
}
