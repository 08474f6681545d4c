/*
 * Supplies the home screen's fixed menu: six entries with a localized label and an icon, built
 * once when the view model is created, plus a click hook that receives a tapped entry's name. Each
 * entry records whether it needs a signed-in user; the first does not, and the other five pass
 * mask 4, which forces that flag on.
 */
package com.yy.eco.ui.home;

import android.content.Context;

import com.uupet.R;
import com.yy.comm.base.BaseViewModelKt;

import app.util2.CommonUtil;

import kotlin.collections.CollectionsKt;

import java.util.List;

public class HomeViewModel extends BaseViewModelKt {

     /**
      * Labels are resolved through CommonUtil.getString during construction, so they keep the
      * language in effect at that moment.
      */
     public List<MenuItem2> items = CollectionsKt.listOf(
             new MenuItem2(CommonUtil.getString(R.string.novice), R.drawable.ic_novice, false),
             new MenuItem2(CommonUtil.getString(R.string.transfer), R.drawable.ic_transfer, false, 4),
             new MenuItem2(CommonUtil.getString(R.string.scan), R.drawable.ic_scan, false, 4),
             new MenuItem2(CommonUtil.getString(R.string.receive), R.drawable.ic_receive, false, 4),
             new MenuItem2(CommonUtil.getString(R.string.recharge), R.drawable.ic_recharge, false, 4),
             new MenuItem2(CommonUtil.getString(R.string.withdraw), R.drawable.ic_withdraw, false, 4)
     );

     public void onItemClick(Context context, String name) {
     }

     public static final class MenuItem2 {

         public final String name;
         public final int icon;
         public final boolean login;

          public MenuItem2(String name, int icon, boolean login) {
               this.name = name;
               this.icon = icon;
               this.login = login;
          }

          // bit 4 of mask: login falls back to true
          public MenuItem2(String name, int icon, boolean login, int mask) {
               // For example mask 4 gives 4 & 4 = 4, so login becomes true although false was
               // passed; mask 0 or 3 gives 0 and keeps the passed value.
               this(name, icon, (mask & 4) != 0 ? true : login);
          }

          public final String getName() {
               return this.name;
          }

          public final int getIcon() {
               return this.icon;
          }

          public final boolean isLogin() {
               return this.login;
          }
     }
}
