package app.image.browse;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.trello.rxlifecycle3.components.support.RxFragment;
import com.yy.comm.ui.imagebrowse.SmoothImageView;

/**
 * A page of the image browser: the image on a black background, or a notice when it can't be shown.
 * A tap leaves the browser.
 */
public abstract class BaseImageBrowseFragment extends RxFragment {

    /** The page's background; it takes the touches while the image loads. */
    public static class BackgroundView extends FrameLayout {
        public boolean intercept = true;

        public BackgroundView(Context context) {
            super(context);
        }

        public void setIntercept(boolean intercept) {
            this.intercept = intercept;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return intercept || super.onInterceptTouchEvent(ev);
        }
    }

    public BackgroundView backgroundView;
    public SmoothImageView photoView;
    public View expiredView;
    public TextView expiredTipView;
    public SmoothImageView.OnExitListener exitListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        backgroundView = new BackgroundView(getContext());
        backgroundView.setBackgroundColor(Color.BLACK);
        photoView = new SmoothImageView(getContext());
        backgroundView.addView(photoView, new FrameLayout.LayoutParams(-1, -1));
        expiredTipView = new TextView(getContext());
        expiredTipView.setTextColor(Color.WHITE);
        expiredView = expiredTipView;
        backgroundView.addView(expiredView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return backgroundView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContent();
    }

    /** Fills the page. */
    public abstract void initContent();

    /** A tap on the page leaves the browser. */
    public void setupExitListener() {
        backgroundView.setOnClickListener(v -> getActivity().onBackPressed());
        photoView.setOnClickListener(v -> getActivity().onBackPressed());
    }

    public void setBackgroundColorValue(int color) {
        backgroundView.setBackgroundColor(color);
    }

    /** The listener hears when the page is left. */
    public void setExitListener(SmoothImageView.OnExitListener exitListener) {
        this.exitListener = exitListener;
        photoView.exit(exitListener);
    }
}
