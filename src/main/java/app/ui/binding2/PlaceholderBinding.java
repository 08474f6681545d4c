/*
 * Minimal ViewBinding that wraps any given view as its root and exposes no children.
 */
package app.ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {
  public final View rootView;

  public PlaceholderBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return this.rootView;
  }
}
