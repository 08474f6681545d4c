/*
 * Stateless click handler that posts true on the "share" LiveEventBus channel, where observers of
 * that channel receive it. RaisePetFragment attaches the shared INSTANCE to its share button.
 */
package app.pet.setup;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareClickHandler extends Lambda implements Function1 {
   public static final ShareClickHandler INSTANCE = new ShareClickHandler();
   
   public final void onShareClick(View it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      LiveEventBus.get("share").post(true);
   }
   
   @Override
   public Object invoke(Object view) {
      this.onShareClick((View)view);
      return Unit.INSTANCE;
   }
   
   public ShareClickHandler() {
      super(1);
   }
}
