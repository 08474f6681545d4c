/*
 * Forwards each click to the callback along with the sourceId fixed at construction, so one
 * callback can serve many views and tell them apart by that id.
 */
package app.ui.listener;

import android.view.View;

public final class BindingClickListener implements View.OnClickListener {
    public final ClickCallback callback;
    public final int sourceId;


    public BindingClickListener(ClickCallback listener, int sourceId) {
        this.callback = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onViewClick(sourceId, view);

    }

    public interface ClickCallback{
        void onViewClick(int sourceId,View view);
    }
}
