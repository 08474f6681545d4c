/*
 * Wraps an inflated item view with a FrameLayout root and exposes its one required child, a
 * TextItemView, as a final field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.uupet.R;
import com.yy.comm.widget.TextItemView;

public final class AudioItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextItemView tivAudio;

  public AudioItemBinding(FrameLayout rootView, TextItemView tivAudio) {
    this.rootView = rootView;
    this.tivAudio = tivAudio;
  }

  @Override
  
  public FrameLayout getRoot() {
    return this.rootView;
  }

  
  /**
   * Looks up the child by ID and casts the root to FrameLayout. If the child is absent, the
   * labeled block is exited and the resource name of the ID tried goes into a
   * NullPointerException, so a wrong layout fails at bind time rather than later.
   */
  public static AudioItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tiv_audio;
      TextItemView tivAudio = rootView.findViewById(id);
      if (tivAudio == null) {
        break missingId;
      }

      return new AudioItemBinding((FrameLayout) rootView, tivAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
