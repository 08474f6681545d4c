package com.yy.comm.ui.imagepicker.bean;

/**
 * A picked image: the path of its copy in the app's files.
 */
public class ImageItem {
    public String path;
    /** 1: an image. */
    public int mediaType = 1;

    public ImageItem(String path) {
        this.path = path;
    }
}
