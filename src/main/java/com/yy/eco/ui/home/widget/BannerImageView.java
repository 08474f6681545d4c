/*
 * Tangram item view for the BannerImageView type built on TBaseItemView with only the
 * single-context constructor; its initView and postBindView hooks leave the view as the base class
 * builds it.
 */
package com.yy.eco.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.yy.comm.tangram.widgets.TBaseItemView;

public class BannerImageView extends TBaseItemView {
     public static final String TYPE = "BannerImageView";

     public BannerImageView(Context context) {
          super(context);
     }

     @Override
     public void initView(Context context, AttributeSet attrs, int defStyle) {

     };

     @Override
     public void postBindView(BaseCell cell) {
     }
}
