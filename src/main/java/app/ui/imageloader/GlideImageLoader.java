package app.ui.imageloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.uupet.R;

import f.c.a.c;

public class GlideImageLoader implements f.o.a.a {

    /**
     * thumbnailView and failView are not used; only imageView receives the loaded image.
     */
    @Override
    public void a(Context context, String url, ImageView imageView,
                  View thumbnailView, View failView) {
        c.t(context).g()
                .w0(url)
                .k()
                .S(R.drawable.ic_default_pic)
                .j(R.drawable.ic_default_pic)
                .t0(imageView);
    }
}
