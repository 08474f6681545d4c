/*
 * Wraps a device list item's views. bind looks up nine child views by id under a RelativeLayout
 * root and passes them, with the root, to the constructor, which stores each one in a public final
 * field. Lookups run in a fixed order and stop at the first absent id, which is then named in a
 * NullPointerException, so one failure reports only one missing view even if several are gone.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uupet.R;

public final class DeviceItemBinding implements ViewBinding {

    /**
     * The root passed to bind, and the value getRoot returns.
     */
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageAvatar;

    @NonNull
    public final ImageView imageAvatarBg;

    /**
     * Typed as a plain View, so the layout can use any view type for the cover without breaking
     * the lookup.
     */
    @NonNull
    public final View imageAvatarCover;

    @NonNull
    public final ImageView imageSignal;

    @NonNull
    public final ImageView imageVol;

    @NonNull
    public final LinearLayout layoutDetail;

    @NonNull
    public final TextView textDeviceTime;

    @NonNull
    public final TextView textFullName;

    @NonNull
    public final TextView textGps;

    /**
     * Stores the given views without checking them. The NonNull marks are not enforced at run
     * time, so direct callers must pass real views, as bind does.
     */
    public DeviceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageAvatar,
            @NonNull ImageView imageAvatarBg, @NonNull View imageAvatarCover,
            @NonNull ImageView imageSignal, @NonNull ImageView imageVol,
            @NonNull LinearLayout layoutDetail, @NonNull TextView textDeviceTime,
            @NonNull TextView textFullName, @NonNull TextView textGps) {
        this.rootView = rootView;
        this.imageAvatar = imageAvatar;
        this.imageAvatarBg = imageAvatarBg;
        this.imageAvatarCover = imageAvatarCover;
        this.imageSignal = imageSignal;
        this.imageVol = imageVol;
        this.layoutDetail = layoutDetail;
        this.textDeviceTime = textDeviceTime;
        this.textFullName = textFullName;
        this.textGps = textGps;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DeviceItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break out of the labeled block, it still names
        // the id that was not found.
        int id;
        missingId: {
            id = R.id.image_avatar;
            ImageView imageAvatar = rootView.findViewById(id);
            if (imageAvatar == null) {
                break missingId;
            }

            id = R.id.image_avatar_bg;
            ImageView imageAvatarBg = rootView.findViewById(id);
            if (imageAvatarBg == null) {
                break missingId;
            }

            id = R.id.image_avatar_cover;
            View imageAvatarCover = rootView.findViewById(id);
            if (imageAvatarCover == null) {
                break missingId;
            }

            id = R.id.image_signal;
            ImageView imageSignal = rootView.findViewById(id);
            if (imageSignal == null) {
                break missingId;
            }

            id = R.id.image_vol;
            ImageView imageVol = rootView.findViewById(id);
            if (imageVol == null) {
                break missingId;
            }

            id = R.id.layout_detail;
            LinearLayout layoutDetail = rootView.findViewById(id);
            if (layoutDetail == null) {
                break missingId;
            }

            id = R.id.text_device_time;
            TextView textDeviceTime = rootView.findViewById(id);
            if (textDeviceTime == null) {
                break missingId;
            }

            id = R.id.text_full_name;
            TextView textFullName = rootView.findViewById(id);
            if (textFullName == null) {
                break missingId;
            }

            id = R.id.text_gps;
            TextView textGps = rootView.findViewById(id);
            if (textGps == null) {
                break missingId;
            }

            // The root itself is cast, so a layout whose root is not a RelativeLayout throws
            // ClassCastException, and only after every child lookup has succeeded.
            return new DeviceItemBinding((RelativeLayout) rootView, imageAvatar, imageAvatarBg,
                    imageAvatarCover, imageSignal, imageVol, layoutDetail, textDeviceTime,
                    textFullName, textGps);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
