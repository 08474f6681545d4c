/*
 * Binds past schedule records to rows showing the plan text, its completion time and its
 * classification tag. Tapping the details area opens AddScheduleFragment for the record's planId
 * with type 1. Tapping the checkbox passes the record's id to the registered
 * OnScheduleCheckListener. Unlike ScheduleAdapter, the colours and click behaviour here are fixed
 * and not chosen by a type.
 */
package app.diary.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uupet.R;
import com.yy.comm.base.CommonActivity;
import com.yy.eco.model.http.bean.NetworkResponse;

import app.pet.setup.AddScheduleFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PastScheduleAdapter extends BaseQuickAdapter<NetworkResponse.RecordsBean, BaseViewHolder> {

    /**
     * Optional; while it is null, checkbox taps are ignored.
     */
    public OnScheduleCheckListener listener;

    public PastScheduleAdapter(List<NetworkResponse.RecordsBean> data) {
        super(R.layout.layout_past_item,data);
    }

    public void setListener(OnScheduleCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, NetworkResponse.RecordsBean item) {
        final TextView tv_title=(TextView) helper.getView(R.id.tvScheduleTitle);
        tv_title.setText(item.planMatters);
        final TextView tv_time=(TextView) helper.getView(R.id.tvScheduleTime);
        tv_time.setText(item.planCompletionTimeStr);
        final CheckBox checkBox=(CheckBox) helper.getView(R.id.checkbox);
        final RelativeLayout relativeLayout=(RelativeLayout) helper.getView(R.id.rl_details);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The details screen is keyed by planId, whereas the check callback reports
                // item.id, so the two fields are used separately.
                bundle.putLong("planId", item.planId);
                bundle.putInt("type", 1);
                CommonActivity.startFragmentActivity(getContext(), AddScheduleFragment.class, bundle);
            }
        });
        helper.setText(R.id.mbScheduleState1,item.classification);
        helper.setVisible(R.id.mbScheduleState1,true);
        // Colours are set on every bind because recycled rows reuse the same TextViews.
        tv_title.setTextColor(Color.parseColor("#000000"));
        tv_time.setTextColor(Color.parseColor("#F75F2A"));
        checkBox.setOnClickListener(v -> {
            onCheckClicked(item, v);

        });
    }

    private void onCheckClicked(NetworkResponse.RecordsBean item, View v) {
        if (listener != null) {
            listener.onCheck(item.id);
        }
    }

    /**
     * Receives the record id of the row whose checkbox was tapped.
     */
    public interface OnScheduleCheckListener {
        void onCheck(Long id);
    }
}
