package com.yy.imui.image;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import app.base.ui.BaseActivity;

/**
 * A chat's animated image (extra "path", its file here), playing on a black screen; a tap closes it.
 */
public class ImageGifActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        Glide.with(this).asGif().load(new File(getIntent().getStringExtra("path"))).into(imageView);
    }
}
