/*
 * Abstract list binding base whose constructor accepts an empty-state layout and a loading
 * recycler view but stores neither, passing only component, root and field count on.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.LoadingRecyclerView;

public abstract class EmptyListBinding extends ViewDataBinding {

  public EmptyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEmpty, LoadingRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
