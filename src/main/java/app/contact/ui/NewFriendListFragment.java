/*
 * Shows the list of incoming friend applications as a Tangram page in a RecyclerView. Opening the
 * screen resets the stored new-friend count to 0 and posts an ActionEvent. Each page of
 * applications is loaded by the inner PageLoader. It fetches the page number requested by the page
 * framework and lets ApplyListConsumer turn the response into rows.
 */
package app.contact.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.tangram.Page;
import com.yy.comm.tangram.card.LinearLayoutCard;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.uupet.R;
import com.yy.imui.contact.widget.TContactItemCell;

import app.base.ui.BaseLayoutFragment;
import app.chat.event.ActionEvent;
import app.contact.friend.FriendApplyApi;
import contact.model.ContactManager;
import app.util2.LambdaObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

public final class NewFriendListFragment extends BaseLayoutFragment {

   public NewFriendListFragment() {
      super(R.layout.fragment_new_friend_list);
   }

   @Override
   public void initViews() {
      setTitle("新的朋友", true);

      RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
      // The cell name registered here must equal the type string ApplyListConsumer passes to
      // onLoaded, or loaded rows have no cell class.
      Page page = Page.newPage(recyclerView);
      page.registerCell("TContactItemCell", TContactItemCell.class);
      page.addCard(new LinearLayoutCard(), new PageLoader());
      page.build();

      // This runs on every initViews, so returning to the screen resets the count again.
      ContactManager.getInstance().setNewFriendNum(0);
      LiveEventBus.get(ActionEvent.class).post(new ActionEvent(6, 0));
   }

   public HashMap viewCache;

   /**
    * Cached id-to-view lookup, filled lazily. It returns null, without caching, when the fragment
    * has no view.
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
      this.onViewDestroyed();
   }

   @Override
   public void onViewDestroyed() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }
   }

   /**
    * 新好友申请列表
    */
   public final class PageLoader implements Page.PageDataLoader {
      @Override
      public void loadPage(Card card, int pageNo, Page.PageDataLoader.Callback callback) {
         // The result is observed on the Android main thread so that the callback updates the page
         // from the UI thread. A new consumer per request keeps each callback paired with its own
         // page.
         FriendApplyApi.fetchFriendApplies(pageNo).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver<>(new ApplyListConsumer(callback)));
      }
   }
}
