package androidx.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.uupet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.ui.binding2.MineFragmentBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewDataBindingTest {

    @Test
    public void aLayoutsViewsLandInTheBindingByTagAndRootAndItsRootLeadsBackToIt() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fragment_mine, null, false);
        View tagged = root.findViewWithTag("binding_1");
        MineFragmentBinding binding = new MineFragmentBinding(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root, binding.mboundView0);
        assertSame(tagged, binding.mboundView1);
        assertNull(root.getTag());
        assertNull(tagged.getTag());
        assertSame(binding, root.getTag(R.id.dataBinding));

        assertTrue(binding.hasPendingBindings());
        ShadowLooper.idleMainLooper();
        assertFalse(binding.hasPendingBindings());
    }
}
