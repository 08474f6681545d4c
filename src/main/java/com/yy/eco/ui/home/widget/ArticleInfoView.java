/*
 * Tangram cell view identified by TYPE, built as a plain FrameLayout. Its constructors all chain
 * to the three-argument one, which calls initView. The init, bind and unbind callbacks leave the
 * view as constructed, so it shows no content of its own.
 */
package com.yy.eco.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class ArticleInfoView  extends FrameLayout implements ITangramViewLifeCycle {
     public static final String TYPE = "Item_Info_View";

     public ArticleInfoView(Context context) {
          this(context, null);
     }

     public ArticleInfoView(Context context, AttributeSet attrs) {
          this(context, attrs, 0);
     }

     public ArticleInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
          super(context, attrs, defStyleAttr);
          initView();
     }


     private void initView() {
     }

     @Override
     public void postUnBindView(BaseCell cell) {

     }

     @Override
     public void cellInited(BaseCell cell) {


     }

     @Override
     public void postBindView(BaseCell cell) {

     }

}
