// Stand-in for androidx.databinding:databinding-runtime (not served here): ViewStubProxy, which binds the layout
// a ViewStub inflates through the mappers, with the component of the binding that holds the stub.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private final ViewStub viewStub;
    private View root;
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener((stub, inflated) -> {
            root = inflated;
            binding = DataBindingUtil.bind(containingBinding == null ? null : containingBinding.bindingComponent,
                    inflated, stub.getLayoutResource());
        });
    }

    public ViewStub getViewStub() {
        return viewStub;
    }

    public boolean isInflated() {
        return root != null;
    }

    /** The view the stub inflated, null until then. */
    public View getRoot() {
        return root;
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
