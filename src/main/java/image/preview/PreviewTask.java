/*
 * Abstract Runnable carrying an ImagePreviewFragment; subclasses supply run.
 */
package image.preview;

public abstract class PreviewTask implements Runnable {
    public ImagePreviewFragment fragment;
}
