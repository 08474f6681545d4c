/*
 * Builds the settings screen from FragmentSettingBinding, creates a fragment-scoped
 * SettingFragViewModel, registers it as a lifecycle observer and binds it to the layout.
 * initContent relies on the binding that createContentView has already set.
 */
package app.family.removal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.uupet.R;
import com.yy.eco.model.user.UserCenter;
import com.yy.eco.ui.mine.SettingFragViewModel;

import app.base.ui.HeaderFragment;
import app.ui.binding2.FragmentSettingBinding;

public class SettingFragment extends HeaderFragment {
    public FragmentSettingBinding binding;
    public SettingFragViewModel viewModel;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initContent() {
        setupHeader(getString(R.string.set), true);
        // ViewModelProvider(this) scopes the view model to this fragment rather than the activity.
        viewModel = new ViewModelProvider(this).get(SettingFragViewModel.class);
        getLifecycle().addObserver(viewModel);
        binding.setViewModel(viewModel);
        // Visibility is set once here, so the logout button does not follow later login changes
        // while the screen stays open.
        binding.logoutButton.setVisibility(UserCenter.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addObserver in initContent so the view model stops receiving this
        // fragment's lifecycle events.
        getLifecycle().removeObserver(viewModel);
    }
}
