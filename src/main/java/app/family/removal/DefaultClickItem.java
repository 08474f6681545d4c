package app.family.removal;

import android.view.View;

/**
 * Every accessor returns null and a click does nothing.
 */
public final class DefaultClickItem extends e.j.a {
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
