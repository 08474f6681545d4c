/*
 * Holds a label's name, which the constructor requires to be non-null, and whether the label is
 * checked, which starts false.
 */
package app.model.state;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LabelBean {
    @NotNull
    public String name = "";
    public boolean checked;

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public LabelBean(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }
}
