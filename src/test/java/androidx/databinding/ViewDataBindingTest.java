/*
 * Robolectric tests of generated data bindings. One test goes through the DataBinderMapperImpl of
 * com.yy.imui for chat_header_view. The other builds MineFragmentBinding directly on an inflated
 * fragment_mine layout.
 */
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

import app.chat.ui.ChatHeaderBinding;
import app.ui.binding2.MineFragmentBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewDataBindingTest {

    /**
     * Inflates without a parent, so the returned view is the layout's own root.
     */
    private static View inflate(int layoutId) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layoutId, null, false);
    }

    @Test
    public void theMapperBindsItsLayoutsViewsByIdAndKnowsNoOtherLayout() {
        DataBinderMapper mapper = new com.yy.imui.DataBinderMapperImpl();
        View root = inflate(R.layout.chat_header_view);
        ChatHeaderBinding binding = (ChatHeaderBinding) mapper.getDataBinder(null, root, R.layout.chat_header_view);

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.header_bar), binding.headerBar);
        assertSame(root.findViewById(R.id.tv_header_title), binding.tvHeaderTitle);
        assertSame(root.findViewById(R.id.bottom_line), binding.bottomLine);
        // The binding stores itself on the root under R.id.dataBinding.
        assertSame(binding, root.getTag(R.id.dataBinding));
        // fragment_mine is not among this mapper's layouts, so the mapper returns null instead of
        // a binding.
        assertNull(mapper.getDataBinder(null, inflate(R.layout.fragment_mine), R.layout.fragment_mine));
    }

    @Test
    public void viewsTaggedBindingNLandInSlotNAndTheBindingsRunOnTheMainLoop() {
        View root = inflate(R.layout.fragment_mine);
        // Found by its tag before the binding is built, because the binding clears the tags it
        // reads.
        View tagged = root.findViewWithTag("binding_1");
        MineFragmentBinding binding = new MineFragmentBinding(null, root);

        assertSame(root, binding.mboundView0);
        assertSame(tagged, binding.mboundView1);
        // Both tags are null afterwards, since the constructor clears them once the views sit in
        // their slots.
        assertNull(root.getTag());
        assertNull(tagged.getTag());
        // The first binding is only scheduled; idling the main looper runs it and clears the
        // pending state.
        assertTrue(binding.hasPendingBindings());
        ShadowLooper.idleMainLooper();
        assertFalse(binding.hasPendingBindings());
    }
}
