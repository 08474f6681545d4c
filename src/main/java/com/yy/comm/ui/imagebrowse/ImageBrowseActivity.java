/*
 * Shows a full-screen, swipeable pager of images passed in the launching intent, starting at a
 * given index, with one fragment per image. The adapter reads the activity's shared images list.
 * TailLoader appends to that list, HeaderLoader prepends to it and shifts the index, and both then
 * notify the adapter on the main thread. Paging hooks and the current fragment's exit listener are
 * installed only after the first layout. Back press goes through exitWithAnimation, which either
 * waits for the fragment's exit callback or finishes at once, in both cases with no window
 * transition.
 */
package com.yy.comm.ui.imagebrowse;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yy.comm.R;
import com.yy.comm.widget.LoadingViewPager;

import app.base.ui.BaseActivity;
import app.image.browse.BaseImageBrowseFragment;
import app.image.browse.ImageBrowseFragment;
import app.image.browse.ImageInfo2;

import androidx.fragment.app.FragmentStatePagerAdapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览界面
 */
public class ImageBrowseActivity extends BaseActivity {

    public FragmentManager fragmentManager;
    /**
     * Backing list for the adapter; getCount and createPageFragment index into it, so it must be
     * changed before notifyDataSetChanged is called.
     */
    public ArrayList<ImageInfo2> images;
    /**
     * Page to show; read from the intent, and after a header load moved forward by the number of
     * prepended images.
     */
    public volatile int currentIndex;
    public LoadingViewPager viewPager;
    public ImagePagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the layout is inflated with the full-screen
        // black theme.
        setTheme(R.style.Theme_AppCompat_Black_FullScreen);
        setContentView(R.layout.activity_browse_image);

        Intent data = getIntent();
        if (data != null) {
            images = data.getParcelableArrayListExtra("images");
            // Defaults to page 0 when the extra is absent.
            currentIndex = getIntent().getIntExtra("currentIndex", 0);
            // With no images there is nothing to page through, so the activity closes at once.
            if (images != null && !images.isEmpty()) {

                fragmentManager = getSupportFragmentManager();

                viewPager = (LoadingViewPager) findViewById(R.id.vp_browse);
                viewPager.setNoScroll(false);
                adapter = new ImagePagerAdapter(fragmentManager);
                viewPager.setAdapter(adapter);
                viewPager.setCurrentItem(currentIndex);
                // Waits for the first layout so the pager has chosen its primary page; the
                // listener removes itself first, so this body runs only once.
                viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        BaseImageBrowseFragment fragment = adapter.getCurrentFragment();
                        fragment.setupExitListener();
                        // Head and tail loading are enabled only from this point on.
                        viewPager.setHeaderOnLoadingListener(new HeaderLoader());
                        viewPager.setTailOnLoadingListener(new TailLoader());
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void lockPortrait() {
        // From API 26 on, the base portrait lock is skipped; older versions keep it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        } else {
            super.lockPortrait();
        }
    }

    /**
     * Fetches images after the last one and appends them, so the current page index stays valid.
     */
    public class TailLoader extends LoadingViewPager.PageLoadListener {

        public TailLoader() {
        }

        @Override
        public void loadMore() {
            // loadNextImages runs on an io thread; a null result completes the stream with no
            // item, so accept is not called.
            Flowable.create(new FlowableOnSubscribe<List<ImageInfo2>>() {
                @Override
                public void subscribe(FlowableEmitter<List<ImageInfo2>> e) {
                    List<ImageInfo2> images = loadNextImages(ImageBrowseActivity.this.images);
                    if (images == null) {
                        e.onComplete();
                    } else {
                        e.onNext(images);
                    }
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<List<ImageInfo2>, List<ImageInfo2>>() {
                        @Override
                        public List<ImageInfo2> apply(List<ImageInfo2> objects) {

                            return resetThumbRects(objects);
                        }

                        // Gives each loaded image an empty Rect as its thumb rect, still on the io
                        // thread before the hop to the main thread.
                        public List<ImageInfo2> resetThumbRects(List<ImageInfo2> imageInfos) {
                            for (ImageInfo2 imageInfo : imageInfos) {
                                imageInfo.setThumbRect(new Rect());
                            }
                            return imageInfos;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<ImageInfo2>>() {
                        @Override
                        public void accept(List<ImageInfo2> imageInfos) {
                            // An empty list ends tail loading through setHasMore(false); otherwise
                            // the pages are appended and the loading state is closed.
                            if (imageInfos.size() == 0) {
                                setHasMore(false);
                            } else {
                                images.addAll(imageInfos);
                                adapter.notifyDataSetChanged();
                                finishLoading();
                            }
                        }
                    });
        }
    }

    /**
     * Fetches images before the first one and prepends them, which shifts every existing page's
     * position.
     */
    public class HeaderLoader extends LoadingViewPager.PageLoadListener {

        public HeaderLoader() {
        }

        @Override
        public void loadMore() {
            Flowable.create(new FlowableOnSubscribe<List<ImageInfo2>>() {
                @Override
                public void subscribe(FlowableEmitter<List<ImageInfo2>> e) {
                    // loadPreviousImages gets the list on an io thread; a null result completes
                    // without emitting.
                    List<ImageInfo2> images = loadPreviousImages(ImageBrowseActivity.this.images);
                    if (images == null) {
                        e.onComplete();
                    } else {
                        e.onNext(images);
                    }
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<List<ImageInfo2>, List<ImageInfo2>>() {
                        @Override
                        public List<ImageInfo2> apply(List<ImageInfo2> objects) {

                            return resetThumbRects(objects);
                        }

                        // Same reset as in TailLoader: each prepended image gets an empty Rect as
                        // its thumb rect.
                        public List<ImageInfo2> resetThumbRects(List<ImageInfo2> imageInfos) {
                            for (ImageInfo2 imageInfo : imageInfos) {
                                imageInfo.setThumbRect(new Rect());
                            }
                            return imageInfos;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<ImageInfo2>>() {
                        @Override
                        public void accept(List<ImageInfo2> imageInfos) {
                            if (imageInfos.size() == 0) {
                                setHasMore(false);
                            } else {
                                images.addAll(0, imageInfos);
                                // Keeps the same image on screen: showing page 2 with 3 images
                                // prepended gives currentIndex 5, that image's new position.
                                currentIndex = viewPager.getCurrentItem() + imageInfos.size();
                                // Notifying first lets the pager count the new pages before the
                                // index moves.
                                adapter.notifyDataSetChanged();
                                viewPager.setCurrentItem(currentIndex);
                                finishLoading();
                            }
                        }
                    });
        }
    }

    /**
     * Returns null here, so HeaderLoader completes without adding pages; being public, the method
     * can be overridden to supply earlier images.
     */
    public List<ImageInfo2> loadPreviousImages(List<ImageInfo2> curImages) {
        return null;
    }

    /**
     * Returns null here, so TailLoader completes without adding pages; it can be overridden to
     * supply later images.
     */
    public List<ImageInfo2> loadNextImages(List<ImageInfo2> curImages) {
        return null;
    }

    public void exitWithAnimation() {
        int currentItem = viewPager.getCurrentItem();
        // Skips the image lookup when the pager position lies beyond the list.
        if (currentItem < images.size()) {
            ImageInfo2 imageInfo2 = images.get(currentItem);
            // For an image that isn't displayed ok, the fragment clears its background and the
            // activity finishes only from the fragment's exit callback; the early return prevents
            // finishing now.
            if (!imageInfo2.isDisplayOk()) {
                BaseImageBrowseFragment fragment = adapter.getCurrentFragment();
                fragment.setBackgroundColorValue(0);
                fragment.setExitListener(new SmoothImageView.OnExitListener() {
                    @Override
                    public void onExit(SmoothImageView.ExitStatus status) {
                        finishWithNoAnimation();
                    }
                });
                return;
            }
        }
        finishWithNoAnimation();
    }

    public final void finishWithNoAnimation() {
        ImageBrowseActivity.this.finish();
        // Passing 0 for both animations turns off the window transition for this finish.
        ImageBrowseActivity.this.overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish with exitWithAnimation.
        exitWithAnimation();
    }

    public class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public BaseImageBrowseFragment currentFragment;

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createPageFragment(position);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so pages
            // follow the shifted list after a prepend.
            return POSITION_NONE;
        }

        // keeps the fragment of the page being shown
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The cast requires every page fragment from createPageFragment to be a
            // BaseImageBrowseFragment.
            currentFragment = (BaseImageBrowseFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public BaseImageBrowseFragment getCurrentFragment() {
            return currentFragment;
        }
    }

    /**
     * Builds the page for one position; getCount bounds position to images.size().
     */
    public Fragment createPageFragment(int position) {
        ImageInfo2 imageInfo = images.get(position);
        return ImageBrowseFragment.newInstance(imageInfo);
    }
}
