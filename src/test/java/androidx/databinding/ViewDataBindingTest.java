package androidx.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.yy.imui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.chat.ui.ChatHeaderBindingImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewDataBindingTest {

    @Test
    public void aLayoutsViewsLandInTheBindingBySlotAndItsRootLeadsBackToIt() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.chat_header_view, null, false);
        ChatHeaderBindingImpl binding = new ChatHeaderBindingImpl(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.header_bar), binding.headerBar);
        assertSame(root.findViewById(R.id.tv_header_title), binding.tvHeaderTitle);
        assertSame(root.findViewById(R.id.bottom_line), binding.bottomLine);
        assertNull(root.getTag());
        assertSame(binding, root.getTag(com.uupet.R.id.dataBinding));

        ShadowLooper.idleMainLooper();
        assertFalse(binding.hasPendingBindings());
    }
}
