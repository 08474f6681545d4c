/*
 * Binds schedule records to rows showing plan text, completion time and classification tag, with
 * the checkbox style and colours picked by the type given at construction. Type 0 uses the
 * schedule checkbox selector with a black title. Type 1 uses the finish selector with a grey-blue
 * title. In both cases the checkbox reports the record id to ScheduleCheckListener. Tapping the
 * details area opens AddScheduleFragment for the record's planId.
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

public class ScheduleAdapter extends BaseQuickAdapter<NetworkResponse.RecordsBean, BaseViewHolder> {

    public ScheduleCheckListener listener;
    /**
     * Fixed for the adapter's life and read in convert for each row, so all rows of one adapter
     * share the same style.
     */
    public int type = 0;
    /**
     * This is the same list reference handed to the base class, so both see the same items.
     */
    public List<NetworkResponse.RecordsBean> data;

    public ScheduleAdapter(List<NetworkResponse.RecordsBean> data, int type) {
        super(R.layout.layout_schedule_item,data);
        this.data=data;
        this.type=type;
    }

    public void setListener(ScheduleCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, NetworkResponse.RecordsBean item) {
        final TextView tv_title=(TextView) helper.getView(R.id.tvScheduleTitle);
        tv_title.setText(item.planMatters);
        final TextView tv_time=(TextView) helper.getView(R.id.tvScheduleTime);
        tv_time.setText(item.planCompletionTimeStr);
        final CheckBox checkBox=(CheckBox) helper.getView(R.id.checkbox);
        helper.setText(R.id.mbScheduleState1,item.classification);
        helper.setVisible(R.id.mbScheduleState1,true);


        final RelativeLayout relativeLayout=(RelativeLayout) helper.getView(R.id.rl_details);
        relativeLayout.setOnClickListener(v -> {
           onDetailClicked(item,v);
        });
        // Values other than 0 and 1 match no case, which leaves the checkbox background, the title
        // and time colours and the checkbox click handler as the layout or an earlier binding set
        // them.
        switch (type) {
            case 0:
                checkBox.setBackgroundResource(R.drawable.selector_schedule_checkbox);
                tv_title.setTextColor(Color.parseColor("#000000"));
                tv_time.setTextColor(Color.parseColor("#888888"));
                checkBox.setOnClickListener(view -> {
                    onCheckClicked(item, view);
                });
                break;
            case 1:
                checkBox.setBackgroundResource(R.drawable.selector_finish_checkbox);
                tv_title.setTextColor(Color.parseColor("#525C67"));
                tv_time.setTextColor(Color.parseColor("#888888"));
                checkBox.setOnClickListener(v -> {
                    onFinishClicked(item, v);
                });
                break;
        }
    }

    private void onDetailClicked(NetworkResponse.RecordsBean item, View v) {
        Bundle bundle = new Bundle();
        bundle.putLong("planId", item.planId);
        bundle.putInt("type", 1);
        // The bundle always sends type 1 to the opened screen, whatever this adapter's own type
        // field holds.
        CommonActivity.startFragmentActivity(getContext(), AddScheduleFragment.class, bundle);
    }

    private void onCheckClicked(NetworkResponse.RecordsBean item, View v) {
        if (listener != null) {
            listener.onCheck(item.id);
        }
    }

    /**
     * Behaves exactly like onCheckClicked by reporting item.id, so the listener cannot tell which
     * row style was tapped.
     */
    private void onFinishClicked(NetworkResponse.RecordsBean item, View v) {
        if (listener != null) {
            listener.onCheck(item.id);
        }
    }

    public interface ScheduleCheckListener {
        void onCheck(Long id);
    }
}
