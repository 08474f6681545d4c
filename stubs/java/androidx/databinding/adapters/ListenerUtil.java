// Stand-in for androidx.databinding:databinding-adapters (not served here): ListenerUtil, which keeps the
// listener an adapter set on a view under a tag id so that the next call can remove it.
package androidx.databinding.adapters;

import android.view.View;

public class ListenerUtil {
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T oldValue = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return oldValue;
    }
}
