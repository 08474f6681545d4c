/*
 * Shows the phone number stored in UserCenter, prefixed by its langCode and a space, and pushes
 * ChangePhoneFragment when the change button is tapped. Views are found through an id cache that
 * is emptied in onDestroyView.
 */
package app.family.removal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.uupet.R;
import com.yy.comm.base.nav.NavActController;
import com.yy.eco.model.user.UserCenter;

import app.base.ui.BaseLayoutFragment;
import app.base.ui.FragmentExtKt;

import kotlin.Unit;

import java.util.HashMap;

/**
 * 修改手机号码
 */
public final class PhoneFragment extends BaseLayoutFragment {

    public HashMap<Integer, View> viewCache;

    public PhoneFragment() {
        super(R.layout.fragment_phone);
    }

    @Override
    public void initViews() {
        setupHeader(getString(R.string.phone), true);
        TextView textPhone = (TextView) findCachedView(R.id.text_phone);
        // langCode and phone are read straight from the UserCenter singleton, so the text reflects
        // their values at the time initViews runs.
        textPhone.setText(UserCenter.getInstance().langCode + " " + UserCenter.getInstance().phone);
        Button button = (Button) findCachedView(R.id.btn_change_phone);
        // When no navigation controller is found, the tap does nothing.
        FragmentExtKt.setDebouncedClickListener(button, (v) -> {
            NavActController nav = FragmentExtKt.getNavController(this);
            if (nav != null) {
                nav.pushFragment(new ChangePhoneFragment());
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Same caching as in the zones list: null while the fragment has no view, found views stored
     * by id, and a cached null looked up again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view is destroyed so a recreated view is not served stale references.
        clearFindViewCache();
    }

    @Override
    public void clearFindViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
