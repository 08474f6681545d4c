/*
 * Abstract base for the safety zone map editing layout binding. Its constructor takes the map, the
 * seek bar and other views but stores only the seven image views, as imageSlot1 to imageSlot7, in
 * the order given. Subclasses supply setData.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.MapView;

import app.pet.setup.SafetyZoneMapFragment;

public abstract class MapEditBinding extends ViewDataBinding {

    /**
     * Public and not final; this class never sets it, and setData is left to subclasses.
     */
    public SafetyZoneMapFragment.ZoneModel mData;

    /**
     * Arguments image1 to image7 map one to one onto imageSlot1 to imageSlot7. The delete button,
     * location button, name layout, map view, seek bar and radius text are not kept.
     */
    public MapEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnDel,
            ImageView image1,
            ImageView image2,
            ImageView image3,
            ImageView image4,
            ImageView image5,
            ImageView image6,
            ImageView image7,
            ImageButton imageLocation,
            LinearLayout layoutName,
            MapView mapView,
            SeekBar seekBar,
            TextView textRadius) {
        super(_bindingComponent, _root, _localFieldCount);

        this.imageSlot1 = image1;
        this.imageSlot2 = image2;
        this.imageSlot3 = image3;
        this.imageSlot4 = image4;
        this.imageSlot5 = image5;
        this.imageSlot6 = image6;
        this.imageSlot7 = image7;
    }

    /**
     * Null is allowed; how the zone model is stored is up to the subclass.
     */
    public abstract void setData(@Nullable SafetyZoneMapFragment.ZoneModel data);

    /**
     * The NonNull mark is not checked here. The field holds whatever image1 was passed.
     */
    @NonNull
    public final ImageView imageSlot1;

    @NonNull
    public final ImageView imageSlot2;

    @NonNull
    public final ImageView imageSlot3;

    @NonNull
    public final ImageView imageSlot4;

    @NonNull
    public final ImageView imageSlot5;

    @NonNull
    public final ImageView imageSlot6;

    @NonNull
    public final ImageView imageSlot7;
}
