/*
 * Same do-nothing click handler as NoOpClickListener, kept as its own shared INSTANCE;
 * AboutFragment attaches it to the ranking row, so clicks there have no effect.
 */
package app.family.removal;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpRankingClickListener extends Lambda implements Function1 {
    public static final NoOpRankingClickListener INSTANCE = new NoOpRankingClickListener();


    @Override
    public Object invoke(Object o) {
        onViewClicked((View)o);
        return Unit.INSTANCE;
    }

    public final void onViewClicked(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    public NoOpRankingClickListener() {
        super(1);
    }
}
