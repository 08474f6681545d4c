/*
 * Observable data-binding item whose title, subtitle and icon getters all return null and whose
 * click handler takes no action.
 */
package app.family.removal;

import android.view.View;

import androidx.databinding.BaseObservable;

public final class DefaultClickItem extends BaseObservable {
    public final String getTitle() {
        return null;
    }

    public final String getSubtitle() {
        return null;
    }

    public final String getIcon() {
        return null;
    }

    public void onClick(View v) {
        
    }
}
