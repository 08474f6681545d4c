// Stand-in for androidx.databinding:databinding-runtime (not served here): DataBindingComponent, which the real
// build generates in the app. No binding adapter of this app needs one, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
