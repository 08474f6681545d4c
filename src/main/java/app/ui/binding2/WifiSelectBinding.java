/*
 * Abstract data-binding base for a Wi-Fi selection layout with a next button, a description text
 * and two RecyclerViews. Subclasses implement setData for the WifiStateHolder, and the constructor
 * forwards only the component, root and local field count.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class WifiSelectBinding extends ViewDataBinding {

    public WifiSelectBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , android.widget.Button btnNext
            , android.widget.TextView ivWifiDesc
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.recyclerview.widget.RecyclerView recyclerViewSelected
    , android.widget.TextView textWifiSelect
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setData(@Nullable app.pet.setup.SetPetWifiFragment.WifiStateHolder data);
}
