/*
 * Shows a list of image address strings, loading each one into the row's ImageView through
 * ImageLoader, with the default picture drawable passed as the placeholder.
 */
package app.diary.adapter;

import android.widget.ImageView;

import com.uupet.R;

import app.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DiaryImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DiaryImageAdapter(List<String> data) {
        super(R.layout.layout_diary_img, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView imageView=(ImageView) helper.getView(R.id.image);
        ImageLoader.loadImage(item, imageView, R.drawable.ic_default_pic, 8);
    }
}
