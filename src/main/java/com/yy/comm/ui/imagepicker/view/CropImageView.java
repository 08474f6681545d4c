package com.yy.comm.ui.imagepicker.view;

/**
 * The shapes ImagePicker crops to.
 */
public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }

    public enum Shape {
        CIRCLE
    }
}
