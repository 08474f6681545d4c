package app.diary.adapter;

import android.widget.ImageView;

import com.uupet.R;

import app.main.base.image.ImageLoader;
import f.d.a.a.a.a;
import f.d.a.a.a.b;

import java.util.List;

/**
 * Each item is an image string passed to ImageLoader, one image per row.
 */
public class DiaryImageAdapter extends a<String,b> {

    public DiaryImageAdapter(List<String> data) {
        super(R.layout.layout_diary_img, data);
    }

    @Override
    public void h(b helper, String item) {
        ImageView imageView=(ImageView) helper.b(R.id.image);
        ImageLoader.loadImage(item, imageView, R.drawable.ic_default_pic, 8);
    }
}
