package app.media.compat;

import android.media.MediaDescription;
import android.net.Uri;

/**
 * Helper for reading and setting the media URI of a {@link MediaDescription}.
 */
public class MediaUriHelper {

    /**
     * Follows the same Object-typed pattern. The media URI accessors exist on MediaDescription
     * only from API 23.
     */
    public static Uri getMediaUri2(Object descriptionObj) {
        return ((MediaDescription) descriptionObj).getMediaUri();
    }

    public static class UriBuilderHelper {

        public static void setMediaUri2(Object builderObj, Uri mediaUri) {
            ((MediaDescription.Builder) builderObj).setMediaUri(mediaUri);
        }
    }
}
