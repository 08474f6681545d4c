/*
 * Shows picked photos followed by one trailing add button and reports taps to an
 * OnPhotoClickListener. getItemViewType marks the position after the last photo as type 2.
 * onCreateViewHolder inflates an AddViewHolder for that type and a PhotoViewHolder for the rest.
 * onBindViewHolder wires the clicks and hides the add button once nine photos are present. The
 * data list is kept by reference, not copied, so changes to the caller's list show up once the
 * adapter is notified.
 */
package app.diary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.uupet.R;

import app.util.ImageLoader;

import java.util.List;

public class PhotoPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<String> data;
    public OnPhotoClickListener listener;

    /**
     * The context argument is not stored; inflation uses the parent's context instead.
     */
    public PhotoPickerAdapter(Context context, List<String> data) {
        this.data = data;
    }

    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.defult_add_img, parent, false);
            viewHolder = new AddViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_push_photo, parent, false);
            viewHolder = new PhotoViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A View keeps only one OnClickListener, so the listeners set here replace the ones each
        // holder installs in its constructor. They pass on the image view and the bound position,
        // not itemView.
        if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).addImage.setOnClickListener(view -> onAddClicked(holder, position, view));
            // With nine or more photos the add item stays in the list but is set to GONE, so 9
            // photos still give 10 items, the tenth one hidden.
            if (!data.isEmpty() && data.size() >= 9) {
                ((AddViewHolder) holder).addImage.setVisibility(View.GONE);
            } else {
                ((AddViewHolder) holder).addImage.setVisibility(View.VISIBLE);
            }
        } else {
            ((PhotoViewHolder) holder).photoImage.setOnClickListener(view -> onPhotoClicked(holder, position, view));
            // position is a valid photo index here, because only positions below data.size() get
            // type 1.
            ImageLoader.loadImage(data.get(position), ((PhotoViewHolder) holder).photoImage, R.drawable.ic_def_plus, 10);
        }
    }

    private void onAddClicked(RecyclerView.ViewHolder holder, int position,View v) {
        if (listener != null) {
            listener.onAddPhoto(((AddViewHolder) holder).addImage, position);
        }
    }
    private void onPhotoClicked(RecyclerView.ViewHolder holder, int position,View v) {
        if (listener != null) {
            listener.onPhotoPreview(((PhotoViewHolder) holder).photoImage, position);
        }
    }
    @Override
    public int getItemCount() {
        // One extra slot holds the add button: 3 photos give 4 items, with positions 0 to 2 for
        // photos and 3 for the button.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项为添加图片按钮
        if (data == null) {
            return 2;
        }
        // Any position at or past data.size() is the add item; with an empty list, position 0 is
        // the add item.
        if (position > data.size() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    public interface OnPhotoClickListener {
        /**
         * 图片添加
         */
        void onAddPhoto(View itemView, int position);

        /**
         * 图片预览
         */
        void onPhotoPreview(View itemView, int position);

        /**
         * 图片删除
         */
        void onRemovePhoto(View itemView, int position);
    }

    /**
     * removeImage keeps this holder's listener, so it reports onRemovePhoto with itemView and
     * getAdapterPosition; the listener on photoImage is replaced on bind.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView photoImage;
        public ImageView removeImage;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.iv_photo);
            removeImage = itemView.findViewById(R.id.iv_remove_photo);
            photoImage.setOnClickListener(this);
            removeImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_photo:
                    if (listener != null) {
                        listener.onPhotoPreview(itemView, getAdapterPosition());
                    }
                    break;
                case R.id.iv_remove_photo:
                    if (listener != null) {
                        listener.onRemovePhoto(itemView, getAdapterPosition());
                    }
                    break;
            }
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView addImage;

        public AddViewHolder(View itemView) {
            super(itemView);
            addImage = itemView.findViewById(R.id.iv_add_photo);
            addImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onAddPhoto(itemView, getAdapterPosition());
            }
        }
    }
}
