package com.yy.comm.ui.imagepicker.view;

/**
 * Crop frame settings of the image picker.
 */
public class CropImageView {
    public enum Style { RECTANGLE, CIRCLE }

    public enum Shape { RECTANGLE, CIRCLE }
}
