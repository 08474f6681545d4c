/*
 * Wraps the platform MediaDescription and its Builder behind static methods that take and return
 * plain Object, so callers can build, read and parcel descriptions without naming those types. To
 * make a description, call newBuilder, pass the returned object to the set methods, then pass it
 * to build2. The getters and writeDescriptionToParcel expect an object returned by build2 or
 * createFromParcel. Each method casts its argument, so passing any other type throws
 * ClassCastException.
 */
package app.media.compat;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Helper for accessing features in {@link MediaDescription}.
 */
public class MediaDescriptionHelper {

    /**
     * Builder steps: every setter changes the same builder object, so all of them must run before
     * build2 for their values to appear in the result.
     */
    public static class BuilderHelper {

        /**
         * Returns an untyped MediaDescription.Builder; keep it and pass it to each set method and
         * finally to build2.
         */
        public static Object newBuilder() {
            return new MediaDescription.Builder();
        }

        public static void setMediaId2(Object builderObj, String mediaId) {
            ((MediaDescription.Builder) builderObj).setMediaId(mediaId);
        }

        public static void setTitle2(Object builderObj, CharSequence title) {
            ((MediaDescription.Builder) builderObj).setTitle(title);
        }

        public static void setSubtitle2(Object builderObj, CharSequence subtitle) {
            ((MediaDescription.Builder) builderObj).setSubtitle(subtitle);
        }

        public static void setDescription2(Object builderObj, CharSequence description) {
            ((MediaDescription.Builder) builderObj).setDescription(description);
        }

        public static void setIconBitmap2(Object builderObj, Bitmap iconBitmap) {
            ((MediaDescription.Builder) builderObj).setIconBitmap(iconBitmap);
        }

        public static void setIconUri2(Object builderObj, Uri iconUri) {
            ((MediaDescription.Builder) builderObj).setIconUri(iconUri);
        }

        public static void setExtras2(Object builderObj, Bundle extras) {
            ((MediaDescription.Builder) builderObj).setExtras(extras);
        }

        /**
         * Call after the setters; the returned Object is what the getters and
         * writeDescriptionToParcel accept.
         */
        public static Object build2(Object builderObj) {
            return ((MediaDescription.Builder) builderObj).build();
        }
    }

    public static String getMediaId2(Object descriptionObj) {
        return ((MediaDescription) descriptionObj).getMediaId();
    }

    public static CharSequence getTitle2(Object descriptionObj) {
        return ((MediaDescription) descriptionObj).getTitle();
    }

    public static CharSequence getSubtitle2(Object descriptionObj) {
        return ((MediaDescription) descriptionObj).getSubtitle();
    }

    public static CharSequence getDescription2(Object descriptionObj) {
        return ((MediaDescription) descriptionObj).getDescription();
    }

    public static Bitmap getIconBitmap2(Object descriptionObj) {
        return ((MediaDescription) descriptionObj).getIconBitmap();
    }

    public static Uri getIconUri2(Object descriptionObj) {
        return ((MediaDescription) descriptionObj).getIconUri();
    }

    public static Bundle getExtras2(Object descriptionObj) {
        return ((MediaDescription) descriptionObj).getExtras();
    }

    /**
     * Writes through the description's own Parcelable method, so createFromParcel can read the
     * same data back.
     */
    public static void writeDescriptionToParcel(Object descriptionObj, Parcel out, int flags) {
        ((MediaDescription) descriptionObj).writeToParcel(out, flags);
    }

    /**
     * Reads with the platform CREATOR; the Parcel must be positioned at data written by
     * writeDescriptionToParcel.
     */
    public static Object createFromParcel(Parcel in) {
        return MediaDescription.CREATOR.createFromParcel(in);
    }
}
