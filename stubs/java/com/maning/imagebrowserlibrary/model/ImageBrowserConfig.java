package com.maning.imagebrowserlibrary.model;

/**
 * Stand-in for MNImageBrowser's settings (served only from JitPack): the page indicator kinds.
 */
public class ImageBrowserConfig {
    public enum IndicatorType { Indicator_Circle, Indicator_Number }
}
