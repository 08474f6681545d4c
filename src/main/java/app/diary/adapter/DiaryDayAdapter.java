/*
 * Binds each day record to a row showing its date and an inner list, whose rows are bound by a new
 * DiaryAdapter built over that record's dataList.
 */
package app.diary.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.uupet.R;
import com.yy.eco.model.http.bean.NetworkResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DiaryDayAdapter extends BaseQuickAdapter<NetworkResponse.Records, BaseViewHolder> {

    /**
     * Replaced on every bind, so it holds the inner adapter of the row bound most recently, not of
     * any particular day.
     */
    public DiaryAdapter detailAdapter;

    public DiaryDayAdapter(List<NetworkResponse.Records> data) {
        super(R.layout.layout_diary_list,data);
    }

    @Override
    public void convert(BaseViewHolder helper, NetworkResponse.Records model) {
        helper.setText(R.id.tv_date,model.date);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.item_diary_list);
        detailAdapter = new DiaryAdapter(model.dataList);
        recyclerView.setAdapter(detailAdapter);
    }
}
