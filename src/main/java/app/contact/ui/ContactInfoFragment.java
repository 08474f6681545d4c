/*
 * Shows one user's avatar and nickname, plus a button that opens a chat with that user. The user
 * id comes from the fragment arguments. The locally known ContactUser is used when ContactManager
 * has it. Otherwise the profile is fetched over RPC, the first returned user is mapped and cached
 * in DialogManager, and then shown. Launcher is the entry point that builds those arguments and
 * starts the hosting activity.
 */
package app.contact.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.protobuf.Message;
import com.yy.comm.base.CommonActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.uupet.R;

import app.base.ui.BaseLayoutFragment;
import app.chat.ChatUtil;
import app.chat.DialogManager;
import app.chat.UserProfileApi;
import app.contact.friend.ContactRepo;
import contact.model.ContactManager;
import contact.model.data.ContactUser;
import app.controller.SessionManager;
import app.message.fetch.RpcResponse;
import app.util2.LambdaObserver;
import app.util2.ToastUtil;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.List;

import org.telegram.xlnet.XLRpcStructure;
import org.telegram.xlnet.XLUserRpc;

/**
 * 个人信息
 */
public final class ContactInfoFragment extends BaseLayoutFragment implements CommonActivity.BackPressHandler {

   @Override
   public boolean isNetworkRequired() {
      return false;
   }

   public ContactInfoFragment() {
      super(R.layout.fragment_contact_info);
   }

   /**
    * Shared static entry point, built through the marker constructor.
    */
   public static final ContactInfoFragment.Launcher launcher = new ContactInfoFragment.Launcher(null);

   @Override
   public void initViews() {
      // Stays null when there are no arguments. Bundle.getLong yields 0 when the "userId" key is
      // missing.
      Long uin = null;
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         uin = arguments.getLong("userId");
      }
      ContactManager manager = ContactManager.getInstance();

      ContactUser user = manager.getUserByUin(uin);
      if (user != null) {
         this.showUser(user);
      } else {
         // The loading indicator is hidden as the first step of the response handler, so it ends
         // on both success and error.
         showLoading("");

         UserProfileApi.fetchUserProfiles(uin).subscribe(new LambdaObserver<>(new Consumer<RpcResponse<XLUserRpc.GetUserProfilesByUidsResp>>() {
            @Override
            public void accept(RpcResponse<XLUserRpc.GetUserProfilesByUidsResp> response) {
               hideLoading();
               if (response.errorCode == 0) {
                  Message resp = response.body;
                  List users = ((XLUserRpc.GetUserProfilesByUidsResp)resp).getUserList();
                  // An empty or null user list leaves the screen blank with no message. Only the
                  // first user is used, since a single id was requested.
                  if (users != null && !users.isEmpty()) {
                     XLRpcStructure.User user = (XLRpcStructure.User)users.get(0);
                     ContactUser cacheUser = ContactRepo.mapUser(null, user);
                     DialogManager.getInstance().cacheUser(cacheUser);
                     ContactUser cacheUser1 = cacheUser;
                     ContactInfoFragment.this.showUser(cacheUser1);
                  }
               } else {
                  // A non-zero error code shows the server's message in a short toast.
                  ToastUtil.showShort(response.errorMessage);
               }
            }
         }));
      }
   }

   /**
    * The RPC result can arrive after the view is destroyed. The early return avoids calling
    * findView, which would then give null and cause a null pointer exception.
    */
   public final void showUser(ContactUser user) {
      if (this.getView() == null) {
         return;
      }
      ChatUtil.INSTANCE.loadAvatar(
              (ImageView) this.findView(R.id.image_avatar),
              user.avatar, R.drawable.ic_default_user);
      ((TextView) this.findView(R.id.text_name)).setText(user.nickName);
      // The listener captures the user, so the chat opens for the uin shown at the time of
      // binding.
      this.findView(R.id.btn_friend_chat).setOnClickListener(v -> DialogManager.getInstance().openChat(0L, user.uin));
   }

   @Override
   public void handleBackPress() {
   }

   /**
    * Makes the status bar transparent with content drawn under it, and uses dark status and
    * navigation icons over the light navigation bar color.
    */
   @Override
   public void setupStatusBar() {
      ImmersionBar bar = ImmersionBar.with(this);
      bar.statusBarColor(R.color.transparent);
      bar.fitsSystemWindows(false);
      bar.navigationBarColor(R.color.theme_background_F5F7FA);
      bar.statusBarDarkFont(true);
      bar.navigationBarDarkIcon(true);
      bar.init();
   }

   public HashMap viewCache;

   /**
    * Cached lookup keyed by layout id, filled lazily. It returns null, without caching, while the
    * fragment has no view.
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
    * Drops the request when the uin is 0, when it equals the signed-in account's id, or when the
    * context is null. Otherwise it passes the uin as the "userId" argument read in initViews.
    */
   public static final class Launcher {
      public final void launch(Context context, long uin) {
         // Don't open the profile of the current user
         if (uin != 0L && uin != SessionManager.getInstance().getAccount().getUserId()) {
            if (context != null) {
               Bundle bundle = new Bundle();
               bundle.putLong("userId", uin);
               CommonActivity.startFragmentActivity(context, ContactInfoFragment.class, bundle);
            }
         }
      }

      public Launcher() {
      }

      public Launcher(DefaultConstructorMarker marker) {
         this();
      }
   }
}
