package com.yy.comm.image.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

@com.bumptech.glide.annotation.GlideModule
public class GlideModule extends AppGlideModule {

    /**
     * Read on each applyOptions() call, so a change affects only builders configured afterwards.
     */
    public DiskCacheStrategy sDiskCacheStrategy = DiskCacheStrategy.DATA;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Options are applied to the builder before super.applyOptions runs.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(sDiskCacheStrategy);
        builder.setDefaultRequestOptions(options);
        super.applyOptions(context, builder);
    }
}
