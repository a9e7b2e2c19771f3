package com.syratix.wzcx.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syratix.wzcx.R;
import com.syratix.wzcx.bean.NewsInfo;

import java.util.List;

/**
 * Binds each NewsInfo to a news row: its title, its input time and, when the item has a thumbnail
 * address, that image loaded with Glide.
 */
public class NewsListAdapter extends BaseQuickAdapter<NewsInfo> {

    public NewsListAdapter(List<NewsInfo> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        helper.setText(R.id.title, item.getTitle()).setText(R.id.time, item.getInputTime());
        ImageView thumb = helper.getView(R.id.thumb);
        // TextUtils.isEmpty is true for both null and "", so either one skips the Glide load.
        if (!TextUtils.isEmpty(item.getThumb())) {
            Glide.with(thumb.getContext()).load(item.getThumb()).into(thumb);
        }
    }
}
