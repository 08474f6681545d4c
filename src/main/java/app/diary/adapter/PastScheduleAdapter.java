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
import f.d.a.a.a.a;
import f.d.a.a.a.b;

import java.util.List;

/**
 * Past schedule rows: fixed colours, and the checkbox only reports the item id.
 */
public class PastScheduleAdapter extends a<NetworkResponse.RecordsBean, b> {

    public OnScheduleCheckListener listener;

    public PastScheduleAdapter(List<NetworkResponse.RecordsBean> data) {
        super(R.layout.layout_past_item,data);
    }

    public void setListener(OnScheduleCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void h(b helper, NetworkResponse.RecordsBean item) {
        final TextView tv_title=(TextView) helper.b(R.id.tvScheduleTitle);
        tv_title.setText(item.planMatters);
        final TextView tv_time=(TextView) helper.b(R.id.tvScheduleTime);
        tv_time.setText(item.planCompletionTimeStr);
        final CheckBox checkBox=(CheckBox) helper.b(R.id.checkbox);
        final RelativeLayout relativeLayout=(RelativeLayout) helper.b(R.id.rl_details);
        // Opens AddScheduleFragment for this plan, always with "type" 1, the same as
        // ScheduleAdapter.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putLong("planId", item.planId);
                bundle.putInt("type", 1);
                CommonActivity.startFragmentActivity(h_4, AddScheduleFragment.class, bundle);
            }
        });
        helper.d(R.id.mbScheduleState1,item.classification);
        helper.e(R.id.mbScheduleState1,true);
        tv_title.setTextColor(Color.parseColor("#000000"));
        // The time shows in #F75F2A here, where ScheduleAdapter uses grey.
        tv_time.setTextColor(Color.parseColor("#F75F2A"));
        checkBox.setOnClickListener(v -> {
            onCheckClicked(item, v);

        });
    }

    /**
     * Only item.id is passed and the checked state is not read; with no listener the click is
     * ignored.
     */
    private void onCheckClicked(NetworkResponse.RecordsBean item, View v) {
        if (listener != null) {
            listener.onCheck(item.id);
        }
    }

    public interface OnScheduleCheckListener {
        void onCheck(Long id);
    }
}
