/*
 * Shows the add-friend screen, where each of three tappable areas gets a debounced click handler
 * once the layout is inflated. Tapping the search field opens the contact search activity. Views
 * are found through a per-fragment id-to-view cache, which is emptied when the view hierarchy is
 * destroyed.
 */
package app.contact.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uupet.R;
import com.yy.imui.contact.search.ContactSearchActivity;

import app.base.ui.BaseLayoutFragment;
import app.base.ui.FragmentExtKt;
import app.controller.SessionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

/**
 * 添加好友
 */
public final class AddFriendFragment extends BaseLayoutFragment {

   public AddFriendFragment() {
      super(R.layout.fragment_add_friend);
   }

   @Override
   public void initViews() {
      setTitle(getString(R.string.addFriend), true);

      // findView returns null when the fragment has no view yet, so this cast and the listener
      // call rely on initViews running after the layout exists.
      TextView view = (TextView) findView(R.id.text_search);
      FragmentExtKt.setDebouncedClickListener(view, new Function1<View, Unit>() {
         @Override
         public Unit invoke(View it) {
            FragmentExtKt.startActivityByClass(AddFriendFragment.this, ContactSearchActivity.class);
            return Unit.INSTANCE;
         }
      });

      LinearLayout layout1 = (LinearLayout) findView(R.id.layout_scan);
      FragmentExtKt.setDebouncedClickListener(layout1, new Function1<View, Unit>() {
         @Override
         public Unit invoke(View it) {
            SessionManager.getInstance().getAccount();
            AddFriendFragment.this.getContext();
            return Unit.INSTANCE;
         }
      });

      LinearLayout layout2 = (LinearLayout) findView(R.id.layout_my_qr);
      FragmentExtKt.setDebouncedClickListener(layout2, new Function1<View, Unit>() {
         @Override
         public Unit invoke(View it) {
            SessionManager.getInstance().getAccount();
            AddFriendFragment.this.getContext();
            return Unit.INSTANCE;
         }
      });
   }

   /**
    * Raw map from boxed layout id to View, created lazily on the first lookup and shared by all
    * findView calls of this fragment.
    */
   public HashMap viewCache;

   /**
    * Looks the id up in the cache first and only walks the hierarchy on a miss. A miss before the
    * root view exists returns null without caching. A null found by findViewById is stored, but
    * get then returns null again, so the next call searches once more.
    */
   public View findView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing here keeps views from a destroyed hierarchy from being handed out after the view
      // is created again.
      this.onViewDestroyed();
   }

   @Override
   public void onViewDestroyed() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }
   }
}
