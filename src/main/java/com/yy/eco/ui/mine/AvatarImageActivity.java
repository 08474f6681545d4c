/*
 * Shows a pet's avatar and lets the user replace it. initViews parses the pet from the "pet"
 * intent extra, displays it, and makes the change label open a two-item bottom dialog. The camera
 * path asks for the camera permission, captures a photo, and returns through onActivityResult,
 * which crops the image. The gallery path asks for storage permission and uses ImagePicker with a
 * circular crop. Both paths end in uploadAvatar: it uploads the file through OssService, then
 * sends the returned key to PetApi.updateAvatar. On success it shows the new avatar and posts a
 * PetEvent. uploadResult carries the key between those two steps.
 */
package com.yy.eco.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.uupet.R;
import com.yy.comm.ui.imagepicker.ImagePicker;
import com.yy.comm.ui.imagepicker.bean.ImageItem;
import com.yy.comm.ui.imagepicker.view.CropImageView;
import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.ui.widget.AvatarView;

import app.base.ui.BindingActivity;
import app.base.ui.FragmentExtKt;
import app.dialog.BottomListDialogFragment;
import app.key.OssService;
import app.util2.CommonUtil;
import app.util.ImageLoader;
import app.util2.FileManager;
import app.util2.FileProviderHelper;
import app.util2.LambdaObserver;
import app.util2.ToastUtil;
import app.ui.binding2.AvatarImageBinding;
import app.pet.api.PetApi;
import app.pet.event.PetEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AvatarImageActivity extends BindingActivity<AvatarImageBinding> {
   /**
    * Exposes requestCode through getRequestCode.
    */
   public static final Companion Companion = new Companion();
   /**
    * The request code passed with the camera intent. It is static and not final, so it is shared
    * by every instance.
    */
   public static int requestCode = 1000;
   /**
    * Created lazily by findViewCached and maps view ids to views.
    */
   public HashMap viewCache;
   /**
    * Set inside uploadAvatar's concatMap before updateAvatar runs, and read by the success
    * handler. It holds the key from the most recent upload.
    */
   public OssService.AvatarKey uploadResult;

   public final OssService.AvatarKey getUploadResult() {
      return this.uploadResult;
   }

   public final void setUploadResult(OssService.AvatarKey uploadResult) {
      this.uploadResult = uploadResult;
   }

   @Override
   public AvatarImageBinding createBinding() {
      // Inflated without a parent, leaving BindingActivity to attach the root.
      AvatarImageBinding binding = AvatarImageBinding.inflate(LayoutInflater.from(this));
      return binding;
   }

   @Override
   public void initStatusBar() {
      // The bars get the back000 color with light icons, and content stays clear of the system
      // bars. None of these settings take effect until init() is called last.
      ImmersionBar statusBar = ImmersionBar.with(this);
      statusBar.statusBarColor(R.color.back000);
      statusBar.fitsSystemWindows(true);
      statusBar.navigationBarColor(R.color.back000);
      statusBar.statusBarDarkFont(false);
      statusBar.navigationBarDarkIcon(false);
      statusBar.init();
   }

   public final void showAvatar(String avatar, String name) {
      // A null avatar, or one that is blank, goes to AvatarView together with the name. Anything
      // else is resolved to a URL and loaded, with ic_def_avatar as fallback.
      boolean emptyAvatar = avatar == null || StringsKt.isBlank(avatar);

      if(emptyAvatar) {
         AvatarView avatarView = (AvatarView)this.findViewCached(R.id.avatar_view);
         avatarView.setVisibility(View.VISIBLE);
         ImageView imageView = (ImageView)this.findViewCached(R.id.image);
         imageView.setVisibility(View.GONE);
         ((AvatarView)this.findViewCached(R.id.avatar_view)).setAvatarData(avatar, name);
      } else {
         AvatarView avatarView = (AvatarView)this.findViewCached(R.id.avatar_view);
         avatarView.setVisibility(View.GONE);
         ImageView imageView = (ImageView)this.findViewCached(R.id.image);
         imageView.setVisibility(View.VISIBLE);
         // The avatar value is a stored object key, so resolveObjectUrl turns it into a URL before
         // loading. The key that uploadAvatar shows takes this same branch.
         ImageLoader.loadImage(OssService.getInstance().resolveObjectUrl(avatar), ((AvatarImageBinding)this.getBinding()).image, R.drawable.ic_def_avatar);
      }

   }

   @Override
   public void initViews() {
      // pet is dereferenced on the next lines, so the activity must be started with a "pet" extra
      // that parses as a Pet.
      NetworkResponse.Entity.Pet pet = JSON.parseObject(this.getIntent().getStringExtra("pet"), NetworkResponse.Entity.Pet.class);
      this.initToolbar("", true);
      this.showAvatar(pet.avatar, pet.nickname);
      TextView changeView = (TextView)this.findViewCached(R.id.text_change);
      FragmentExtKt.setDebouncedClickListener(changeView, new Function1<View, Unit>() {
         @Override
         public Unit invoke(View it) {
            // The order of these items sets the dialog positions. Position 0 is take photo. Any
            // other position is treated as choose from photos.
            List<String> items = new ArrayList<>();
            items.add(CommonUtil.getString(R.string.take_photo));
            items.add(CommonUtil.getString(R.string.choose_from_photos));
            BottomListDialogFragment dialog = BottomListDialogFragment.newInstance();
            dialog.setListener(new BottomListDialogFragment.OnItemClickListener() {
               @Override
               public final void onItemClick(int position, String item) {

               	if (position == 0) {

					XXPermissions cameraRequest = XXPermissions.with(AvatarImageActivity.this);
					cameraRequest.permission("android.permission.CAMERA");
					cameraRequest.request(new OnPermissionCallback() {
						@Override
						public void onGranted(List<String> permissions, boolean all) {
							Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
							File file = new File(FileManager.getInstance().getImagePath(true));
							Uri uri = FileProviderHelper.getUri(AvatarImageActivity.this, file);
							// "output" is the standard EXTRA_OUTPUT key. It asks the camera app to
							// write the full image to the given uri.
							takePictureIntent.putExtra("output", uri);
							// The capture result returns to onActivityResult.
							AvatarImageActivity.this.startActivityForResult(takePictureIntent, AvatarImageActivity.Companion.getRequestCode());
						}

						@Override
						public void onDenied(List<String> permissions, boolean never) {
							// The toast and the settings page happen only when never is true.
							// Otherwise a denial is silently ignored.
							if(never) {
								ToastUtil.showShort("拍照权限已被拒绝授权，请手动授予权限");
								XXPermissions.startPermissionActivity(AvatarImageActivity.this, permissions);
							}

						}
					});

				} else {
					XXPermissions storageRequest = XXPermissions.with(AvatarImageActivity.this);
					storageRequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
					storageRequest.request(new OnPermissionCallback() {
						@Override
						public void onGranted(List<String> permissions, boolean all) {
							// Each option is set on ImagePicker.getInstance() before pickImage,
							// which picks a single image with a camera entry and a circular crop.
							ImagePicker picker = ImagePicker.getInstance();
							picker.setCrop(true);
							picker = ImagePicker.getInstance();
							picker.setMultiMode(false);
							picker = ImagePicker.getInstance();
							picker.setShowCamera(true);
							picker = ImagePicker.getInstance();
							picker.setSaveRectangle(true);
							picker = ImagePicker.getInstance();
							picker.setStyle(CropImageView.Style.CIRCLE);
							ImagePicker.getInstance().pickImage(AvatarImageActivity.this, new ImagePicker.ImagePickCallback() {
								@Override
								public final void onImagePicked(List<ImageItem> result) {
									// Only the first picked image is uploaded. A null or empty
									// result uploads nothing.
									if(result != null && result.size() > 0) {
										AvatarImageActivity.this.uploadAvatar(result.get(0).path);
									}

								}
							});
						}

						@Override
						public void onDenied(List<String> permissions, boolean never) {
							// As on the camera path, a denial with never false is ignored. With
							// never true, the user sees a toast and is sent to the permission
							// settings page.
							if(never) {
								ToastUtil.showShort("存储权限已被拒绝授权，请手动授予存储权限");
								XXPermissions.startPermissionActivity(AvatarImageActivity.this, permissions);
							}

						}
					});
				}
               }
            });
            // The dialog's list comes from items, in the order built above.
            dialog.showWithItems(AvatarImageActivity.this.getSupportFragmentManager(), "BottomItemDialog", items);
            return Unit.INSTANCE;
         }
      });
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The request code is compared with PersonalInfoFragViewModel's request code. Cancelled or
      // unmatched results only reach super. A matching result is cropped, and the cropped file is
      // uploaded.
      if(resultCode == RESULT_OK && requestCode == PersonalInfoFragViewModel.Companion.getRequestCode()) {
         String path = FileManager.getInstance().getImagePath(false);
         ImagePicker.getInstance().cropImage(this, path, new ImagePicker.PathCallback() {
            @Override
            public final void onResult(String filePath) {
               AvatarImageActivity.this.uploadAvatar(filePath);
            }
         });
      }
   }

   public final void uploadAvatar(String imgPath) {
      // Both the error path and the result consumer dismiss this loading view, so it closes after
      // either outcome.
      this.showLoading(false, true, CommonUtil.getString(R.string.uploading_avatar));
      // concatMap starts updateAvatar only after the upload emits its key, and it records that key
      // first. Results are then handled on the main thread.
      OssService.getInstance().uploadAvatar(imgPath).concatMap(new Function<OssService.AvatarKey, Observable<BaseBean<String>>>() {
         @Override
         public final Observable<BaseBean<String>> apply(OssService.AvatarKey it) {
            AvatarImageActivity.this.setUploadResult(it);
            return PetApi.updateAvatar(it.key);
         }
      }).observeOn(AndroidSchedulers.mainThread()).doOnError(e -> dismissLoading()).subscribe(new LambdaObserver(new Consumer<BaseBean<String>>() {
         @Override
         public final void accept(BaseBean<String> response) {
            AvatarImageActivity.this.dismissLoading();
            // Success needs error code 0 and a recorded key. For example, a response with code 0
            // after a key was stored shows that key through showAvatar's URL branch with an empty
            // name, and posts PetEvent.create() on LiveEventBus. Any other response shows its
            // message as a toast.
            if(response.getErrorCode() == 0 && AvatarImageActivity.this.getUploadResult() != null) {
               AvatarImageActivity activity = AvatarImageActivity.this;
               OssService.AvatarKey key = activity.getUploadResult();
               activity.showAvatar(key.key, "");
               LiveEventBus.get(PetEvent.class).post(PetEvent.create());
            } else {
               ToastUtil.showShort(response.message);
            }

         }
      }));
   }

   /**
    * Lookups are keyed by the boxed id. A view that findViewById cannot find is stored as null, so
    * the next call looks it up again.
    */
   public View findViewCached(int resId) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(resId);

      if(view == null) {
         view = this.findViewById(resId);
         this.viewCache.put(resId, view);
      }

      return view;
   }

   public static final class Companion {
      public Companion() {
      }

      public final int getRequestCode() {
         return AvatarImageActivity.requestCode;
      }
   }
}
