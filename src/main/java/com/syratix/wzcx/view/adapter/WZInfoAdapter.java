/*
 * Binds each violation record to a row: its time, location, detail and status, plus one line
 * joining the fine and the points deducted. The layout is chosen by the caller and must contain
 * all five view ids.
 */
package com.syratix.wzcx.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syratix.wzcx.R;
import com.syratix.wzcx.bean.WZinfolistInfo;

import java.util.List;

public class WZInfoAdapter extends BaseQuickAdapter<WZinfolistInfo> {

    public WZInfoAdapter(int layoutResId, List<WZinfolistInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WZinfolistInfo item) {
        // %s takes whatever value the getters return, e.g. a fee of 200 and 3 points put "200" and
        // "3" into the fine line.
        helper.setText(R.id.fine_time, item.getFine_time())
                .setText(R.id.fine_location, item.getFine_location())
                .setText(R.id.fine_detail, item.getFine_detail())
                .setText(R.id.fine_fee, String.format("罚款%s元  扣%s分", item.getFine_fee(), item.getFine_deduct_points()))
                .setText(R.id.status, item.getStatus());
    }
}
