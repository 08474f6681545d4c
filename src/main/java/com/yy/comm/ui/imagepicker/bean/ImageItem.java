package com.yy.comm.ui.imagepicker.bean;

/**
 * A picked picture: its local file and kind (1 = image).
 */
public class ImageItem {
    public String path;
    public int mediaType = 1;

    public ImageItem(String path) {
        this.path = path;
    }
}
