/*
 * Fills each cell of the function list with the Function's description, its icon drawable
 * resource, and a hot marker shown only for items flagged as hot.
 */
package com.syratix.wzcx.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syratix.wzcx.R;
import com.syratix.wzcx.bean.Function;

import java.util.List;

public class FunctionAdapter extends BaseQuickAdapter<Function> {

    public FunctionAdapter(List<Function> data) {
        super(R.layout.item_function, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Function item) {
        helper.setText(R.id.name, item.getDesrcition());
        ((ImageView) helper.getView(R.id.icon)).setImageResource(item.getDrawbleID());
        // Visibility is set both ways because BaseQuickAdapter reuses holders, so a marker hidden
        // for one item must be shown again for the next.
        helper.getView(R.id.hot).setVisibility(item.isHot() ? View.VISIBLE : View.GONE);
    }
}
