/*
 * Tangram title row that inflates ItemTitleBinding into itself and fills it from CommentLayout
 * cell data in cellInited: padding from four dp values, a left title and a right text styled from
 * two slots, and an optional click on the right text. The click reaches the cell's view model only
 * when that model implements TitleClickListener and the second slot has a non-empty action;
 * otherwise any earlier listener is cleared. postBindView and postUnBindView leave the view
 * unchanged.
 */
package com.yy.eco.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.yy.comm.tangram.card.TDataHelper;

import app.util2.CommonUtil;
import app.ui.binding2.ItemTitleBinding;
import app.comment.dialog.CommentLayout;

public class TangramTitleView extends FrameLayout implements ITangramViewLifeCycle {

     private ItemTitleBinding viewBinding;

     public static final String TYPE = "Article_Title_View";

     /**
      * Implemented by a view model to hear taps on the right text; the argument is the second
      * slot's getMain value.
      */
     public interface TitleClickListener {
          void onTitleClick(int main);
     }

     public TangramTitleView(Context context) {
          this(context, null);
     }

     public TangramTitleView(Context context, AttributeSet attrs) {
          this(context, attrs, 0);
     }

     public TangramTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
          super(context, attrs, defStyleAttr);
          initView();
     }

     private void initView() {
          // Attaching to this FrameLayout makes the inflated row its child, so padding set on the
          // binding root applies inside this view.
          viewBinding = ItemTitleBinding.inflate(LayoutInflater.from(getContext()), this, true);
     }

     @Override
     public void postUnBindView(BaseCell cell) {

     }

     @Override
     public void cellInited(BaseCell cell) {
          CommentLayout bean = TDataHelper.getData(cell, CommentLayout.class);
          // Without CommentLayout data the view keeps the padding, text and listener from whatever
          // was shown before.
          if (bean == null) return;

          // values[0..3] map to left, top, right and bottom in setPadding's order, each converted
          // by CommonUtil.dp2px, so padding must hold at least four values.
          viewBinding.getRoot().setPadding(
                  CommonUtil.dp2px(viewBinding.getRoot().getContext(), bean.padding.values[0]),
                  CommonUtil.dp2px(viewBinding.getRoot().getContext(), bean.padding.values[1]),
                  CommonUtil.dp2px(viewBinding.getRoot().getContext(), bean.padding.values[2]),
                  CommonUtil.dp2px(viewBinding.getRoot().getContext(), bean.padding.values[3])
          );

          initText(viewBinding.textTitle, bean.first);
          initText(viewBinding.textRight, bean.second);

          ViewModel viewModel = (ViewModel) TDataHelper.getViewModel(cell);
          if (viewModel instanceof TitleClickListener && !TextUtils.isEmpty(bean.second.getAction())) {
               viewBinding.textRight.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         ((TitleClickListener) viewModel).onTitleClick(bean.second.getMain());
                    }
               });
          } else {
               // Clearing here stops a recycled view from keeping a listener set for an earlier
               // cell that had an action.
               viewBinding.textRight.setOnClickListener(null);
          }
     }

     private void initText(TextView textView, CommentLayout.Slot bean) {
          textView.setText(bean.getText());

          textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean.getTextSize());
          // getTextColor is used as a color resource id and resolved through getResources.
          textView.setTextColor(getResources().getColor(bean.getTextColor()));

          // setCompoundDrawables uses each drawable's existing bounds and does not set them, so
          // the slot's drawables must already carry bounds.
          textView.setCompoundDrawables(null, null, bean.getDrawable(), bean.getDrawableBounds());
          textView.setPadding(0,0,0,0);// 重置padding，防止被item复用

          bean.setBackground(textView);
     }

     @Override
     public void postBindView(BaseCell cell) {
     }
}
