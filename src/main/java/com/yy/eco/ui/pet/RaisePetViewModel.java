/*
 * A view model with no fields or methods beyond what BaseViewModelKt provides, and its nested
 * Companion declares no members either.
 */
package com.yy.eco.ui.pet;

import com.yy.comm.base.BaseViewModelKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RaisePetViewModel extends BaseViewModelKt {
    static {
        new RaisePetViewModel.Companion((DefaultConstructorMarker)null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
