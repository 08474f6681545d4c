package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.TextItemView;

/**
 * Base for the about screen binding. The screen finds its views by id, so none of the nine view
 * arguments are stored. Arguments must come in this order.
 */
public abstract class AboutBinding extends ViewDataBinding {

    public AboutBinding(Object bindingComponent, View root, int localFieldCount,
                        View divide,
                        TextItemView tvBrand,
                        TextView tvCall,
                        TextItemView tvOfficial,
                        TextItemView tvPrivacy,
                        TextItemView tvRanking,
                        TextItemView tvSites,
                        TextItemView tvVersion,
                        TextView tvVersionCode) {
        super(bindingComponent, root, localFieldCount);
    }
}
