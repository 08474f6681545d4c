/*
 * Abstract base for the voice recording layout binding. The constructor takes ten views, including
 * the circular progress and the wave image, but stores none of them and passes only the component,
 * root and field count to the parent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.CircleProgress;

public abstract class VoiceRecordBinding extends ViewDataBinding {

    public VoiceRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageAudio,
            ImageView imageBack,
            ImageView imageDel,
            ImageView imageOk,
            ImageView imageWave,
            RelativeLayout layout1,
            RelativeLayout layoutHeader,
            CircleProgress progressBar,
            TextView textTime,
            TextView textTip) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
