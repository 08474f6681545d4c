/*
 * Screen for raising the current pet, with a three-page pager (plan, diary, achievement), an
 * avatar, and share and message buttons. initViews builds the tabs first, then attaches observers
 * for PetManager's current pet, PetEvent broadcasts and the "RaisePetRefresh" signal, all tied to
 * the view lifecycle, and sets debounced click listeners. All view lookups go through
 * findCachedView, whose map is emptied in onDestroyView so that a recreated view is looked up
 * afresh. Tapping the avatar opens a pet picker whose choice is posted back to PetManager.
 */
package app.pet.setup;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.base.ui.FragmentExtKt;
import app.base.ui.ViewModelFragment;
import app.util2.Logger;
import app.pet.event.PetEvent;
import app.pet.event.SignalEvent;
import app.message.detail.MessageCenterFragment;
import app.dialog.picker.FragmentListAdapter;
import app.voice.dialog.SelectPetDialog;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.base.CommonActivity;
import com.uupet.R;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.ui.pet.RaisePetViewModel;
import com.yy.eco.ui.widget.AvatarView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RaisePetFragment extends ViewModelFragment<RaisePetViewModel> {
   
   /**
    * Maps view ids to views found under this fragment's root. findCachedView creates it lazily,
    * and onViewDestroyed empties it.
    */
   public HashMap viewCache;
   /**
    * Child pages in tab order. setupTabs appends to it, so index i lines up with tabTitles index
    * i.
    */
   public final List<Fragment> fragments = (List)(new ArrayList());
   /**
    * The tab listener compares against the third title to decide whether the share button is
    * shown.
    */
   public final List<String> tabTitles = CollectionsKt.listOf(new String[]{"计划", "日记", "成就"});

   static {
      // Creates a Companion instance that is not stored anywhere; Companion has only constructors.
      new RaisePetFragment.Companion((DefaultConstructorMarker)null);
   }
   
   public RaisePetFragment() {
      super(com.uupet.R.layout.fragment_raise_pet, RaisePetViewModel.class);
      Integer.valueOf(0);
   }
   
   @Override
   public boolean hasToolbar() {
      return false;
   }
   
   @Override
   public void initViews() {
      // Tabs are set up before any observer is attached, because the "RaisePetRefresh" observer
      // selects a tab by index from the same tab layout.
      this.setupTabs();
      // A null pet keeps the avatar slot in the layout (INVISIBLE) rather than collapsing it.
      PetManager.INSTANCE.getCurrentPet().observe(this.getViewLifecycleOwner(), new Observer<NetworkResponse.Entity.Pet>() {
         @Override
         public final void onChanged(NetworkResponse.Entity.Pet it) {
            if (it == null) {
               AvatarView hiddenAvatar = (AvatarView)RaisePetFragment.this.findCachedView(R.id.iv_raise_avatar);
               Intrinsics.checkExpressionValueIsNotNull(hiddenAvatar, "iv_raise_avatar");
               hiddenAvatar.setVisibility(View.INVISIBLE);
            } else {
               // A non-null pet makes the avatar visible again before its image is loaded.
               AvatarView shownAvatar = (AvatarView)RaisePetFragment.this.findCachedView(R.id.iv_raise_avatar);
               Intrinsics.checkExpressionValueIsNotNull(shownAvatar, "iv_raise_avatar");
               shownAvatar.setVisibility(View.VISIBLE);
               ((AvatarView)RaisePetFragment.this.findCachedView(R.id.iv_raise_avatar)).setPetImage(it.avatar);
            }
         }
      });
      LiveEventBus.get(PetEvent.class).observe(this.getViewLifecycleOwner(), new Observer<PetEvent>() {
         @Override
         public final void onChanged(PetEvent event) {
            // Reads the current pet at the moment the event arrives, so events that come while no
            // pet is current are dropped.
            NetworkResponse.Entity.Pet pet = (NetworkResponse.Entity.Pet)PetManager.INSTANCE.getCurrentPet().getValue();
            if (pet != null) {
               NetworkResponse.Entity.Pet it = pet;
               // Only a type 3 event for the current pet's id changes anything. The payload's
               // string form is written onto the cached pet object itself and then shown. For
               // example, with current petId 7, an event with petId 7 and type 3 updates the
               // avatar, while petId 8 or type 2 is ignored.
               if (it.petId == event.petId && event.type == 3) {
                  it.avatar = event.payload.toString();
                  ((AvatarView)RaisePetFragment.this.findCachedView(R.id.iv_raise_avatar)).setPetImage(pet.avatar);
               }
            }
         }
      });
      LiveEventBus.get("RaisePetRefresh", SignalEvent.class).observe(this.getViewLifecycleOwner(), new Observer<SignalEvent>() {
         @Override
         public final void onChanged(SignalEvent it) {
            Logger.log(it.type + "--------------------");
            // The signal's type is used as a tab index, so 0 to 2 pick the three pages. getTabAt
            // returns null for any other value, and then no tab changes.
            TabLayout.Tab tab = ((TabLayout)RaisePetFragment.this.findCachedView(R.id.tabAchievementLayout)).getTabAt(it.type);
            if (tab != null) {
               tab.select();
            }
         }
      });
      AvatarView avatarView = (AvatarView)this.findCachedView(R.id.iv_raise_avatar);
      Intrinsics.checkExpressionValueIsNotNull(avatarView, "iv_raise_avatar");
      // Function1 wrapper that lets the Kotlin extension setDebouncedClickListener call
      // showPetDialog on a tap.
      final class AvatarClickListener extends Lambda implements Function1 {
         @Override
         public Object invoke(Object view) {
            this.onClick((View)view);
            return Unit.INSTANCE;
         }
         
         public final void onClick(View it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            RaisePetFragment.this.showPetDialog();
         }

         public AvatarClickListener() {
            super(1);
         }
      }
      FragmentExtKt.setDebouncedClickListener((View)avatarView, (Function1)(new AvatarClickListener()));
      ImageView shareView = (ImageView)this.findCachedView(R.id.iv_achievement_share);
      Intrinsics.checkExpressionValueIsNotNull(shareView, "iv_achievement_share");
      // The share button reuses the singleton handler, which posts on the "share" bus channel.
      FragmentExtKt.setDebouncedClickListener((View)shareView, (Function1)ShareClickHandler.INSTANCE);
   }
   
   /**
    * Adds the pages in the same order as tabTitles. Each call appends three more fragments to the
    * list.
    */
   public final void setupTabs() {
      List fragmentList = this.fragments;
      fragmentList.add(new PlanFragment());
      fragmentList = this.fragments;
      fragmentList.add(new PetDiaryFragment());
      fragmentList = this.fragments;
      fragmentList.add(new PetAchievementFragment());
      ViewPager viewPager = (ViewPager)this.findCachedView(R.id.viewPager);
      Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
      // Using the child fragment manager scopes the pages to this fragment rather than to the
      // activity.
      viewPager.setAdapter(new FragmentListAdapter(childFragmentManager, 0, this.fragments, this.tabTitles));
      TabLayout tabLayout = (TabLayout)this.findCachedView(R.id.tabAchievementLayout);
      // setupWithViewPager fills the tabs from the adapter's page titles and keeps tab selection
      // and pager position in sync.
      tabLayout.setupWithViewPager((ViewPager)this.findCachedView(R.id.viewPager));
      ((TabLayout)this.findCachedView(R.id.tabAchievementLayout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
         // The share button is only shown on the achievement tab
         @Override
         public void onTabSelected(TabLayout.Tab tab) {
            if (tab != null) {
               // The tab text goes through String.valueOf, so a null text becomes "null" and hides
               // the share button like any non-matching title.
               if (Intrinsics.areEqual("成就", String.valueOf(tab.getText()))) {
                  ImageView shownShare = (ImageView)RaisePetFragment.this.findCachedView(R.id.iv_achievement_share);
                  Intrinsics.checkExpressionValueIsNotNull(shownShare, "iv_achievement_share");
                  shownShare.setVisibility(View.VISIBLE);
               } else {
                  ImageView hiddenShare = (ImageView)RaisePetFragment.this.findCachedView(R.id.iv_achievement_share);
                  Intrinsics.checkExpressionValueIsNotNull(hiddenShare, "iv_achievement_share");
                  hiddenShare.setVisibility(View.GONE);
               }
            }
         }
         
         @Override
         public void onTabUnselected(TabLayout.Tab tab) {
         }
         
         @Override
         public void onTabReselected(TabLayout.Tab tab) {
         }
      });
      ((ImageView)this.findCachedView(R.id.iv_msg)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Opens the message center in a separate activity with no arguments.
            CommonActivity.startFragmentActivity(RaisePetFragment.this.getContext(), MessageCenterFragment.class, null);
         }
      });
   }
   
   @Override
   public void onResume() {
      super.onResume();
      // The status bar styling is reapplied on every resume, not only when the view is first
      // built.
      this.initStatusBar();
   }
   
   @Override
   public void initStatusBar() {
      ImmersionBar immersionBar = ImmersionBar.with(this);
      immersionBar.statusBarColor(com.uupet.R.color.theme_background_EDEDED);
      this.prepareStatusBar();
      immersionBar.fitsSystemWindows(false);
      immersionBar.navigationBarColor(com.uupet.R.color.white);
      immersionBar.statusBarDarkFont(true);
      immersionBar.navigationBarDarkIcon(true);
      // The settings above take effect only once init runs, so init stays last.
      immersionBar.init();
   }
   
   /**
    * Opens the pet picker only when there is a non-empty pet list and a current pet. The current
    * pet's id is passed to the dialog along with the list.
    */
   public final void showPetDialog() {
      PetManager petManager = PetManager.INSTANCE;
      Collection petList = petManager.getPetList();
      // Nothing to choose from without any pets
      if (petList == null || petList.isEmpty()) {
         return;
      }
      
      // With pets loaded but no current pet, the method returns without showing anything.
      NetworkResponse.Entity.Pet pet = (NetworkResponse.Entity.Pet)petManager.getCurrentPet().getValue();
      if (pet != null) {
         SelectPetDialog dialog = new SelectPetDialog();
         final class PetSelectedCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object selected) {
               this.onPetSelected((NetworkResponse.Entity.Pet)selected);
               return Unit.INSTANCE;
            }
            
            public final void onPetSelected(NetworkResponse.Entity.Pet it) {
               Intrinsics.checkParameterIsNotNull(it, "it");
               // postValue delivers the change to observers asynchronously, so the avatar is also
               // set directly here instead of waiting for the current-pet observer.
               PetManager.INSTANCE.getCurrentPet().postValue(it);
               ((AvatarView)RaisePetFragment.this.findCachedView(R.id.iv_raise_avatar)).setPetImage(it.avatar);
            }

            public PetSelectedCallback() {
               super(1);
            }
         }
         dialog.setOnPetSelected((Function1)(new PetSelectedCallback()));
         dialog.show(this.getChildFragmentManager(), petManager.getPetList(), pet.petId);
      }
   }
   
   // Looks a view up by id and caches it until the view is destroyed
   public View findCachedView(int id) {
      // The map is created on the first lookup.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }
      
      View cached = (View)this.viewCache.get(id);
      View view = cached;
      // On a miss the view is found under the root and stored. For example, the first call for
      // R.id.viewPager searches the hierarchy, and later calls return the stored view. When the
      // fragment has no view, the method returns null without storing anything.
      if (cached == null) {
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
      // Clears the cache so that views from the destroyed hierarchy are not returned after the
      // view is recreated.
      this.onViewDestroyed();
   }
   
   @Override
   public void onViewDestroyed() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }
   
   }
   
   public static final class Companion {
      public Companion() {
      }
      
      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
