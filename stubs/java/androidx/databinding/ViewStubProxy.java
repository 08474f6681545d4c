// Stand-in for androidx.databinding:databinding-runtime (not served here): ViewStubProxy, which binds the layout
// a ViewStub inflates through the mappers, with the component of the binding that holds the stub.
package androidx.databinding;

import android.view.ViewStub;

public class ViewStubProxy {
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        viewStub.setOnInflateListener((stub, inflated) -> binding = DataBindingUtil.bind(
                containingBinding == null ? null : containingBinding.bindingComponent, inflated,
                stub.getLayoutResource()));
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
