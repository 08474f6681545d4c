/*
 * View binding for a Wi-Fi list row: a LinearLayout root with a delete image, a marker image and
 * three TextViews. There is no inflate method. bind looks up the five views in a fixed order, then
 * either builds the binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uupet.R;

public final class WifiItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView ivWifiMarker;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvWifiAddress;

  @NonNull
  public final TextView tvWifiStatus;

  /**
   * All five views are stored. ImageTextItemBinding uses the same img_delete and text ids but
   * keeps only the text.
   */
  public WifiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDelete,
      @NonNull ImageView ivWifiMarker, @NonNull TextView text, @NonNull TextView tvWifiAddress,
      @NonNull TextView tvWifiStatus) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.ivWifiMarker = ivWifiMarker;
    this.text = text;
    this.tvWifiAddress = tvWifiAddress;
    this.tvWifiStatus = tvWifiStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported: if several views are missing, the earliest
      // in this sequence is named.
      id = R.id.img_delete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.iv_wifi_marker;
      ImageView ivWifiMarker = rootView.findViewById(id);
      if (ivWifiMarker == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_wifi_address;
      TextView tvWifiAddress = rootView.findViewById(id);
      if (tvWifiAddress == null) {
        break missingId;
      }

      id = R.id.tv_wifi_status;
      TextView tvWifiStatus = rootView.findViewById(id);
      if (tvWifiStatus == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. The three TextViews share a type, so
      // swapping them compiles but shows data in the wrong view.
      return new WifiItemBinding((LinearLayout) rootView, imgDelete, ivWifiMarker, text,
          tvWifiAddress, tvWifiStatus);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
