/*
 * RecyclerView adapter for a list of news comments, all drawn with one row layout.
 * onCreateViewHolder inflates a NewsItemVH, and onBindViewHolder fills it through bindComment,
 * which also wires the like button. A like is sent to the NewsPresenter set by setFavourListener,
 * while the count shown is raised locally on the item itself. addComments and clearComments change
 * the list given to the constructor and redraw every row.
 */
package com.syratix.wzcx.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syratix.wzcx.R;
import com.syratix.wzcx.bean.NewsDetailItem;
import com.syratix.wzcx.presenter.news.NewsPresenter;
import com.wx.goodview.GoodView;

import java.util.List;

public class NewsDetailAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so addComments and clearComments also change the caller's list.
     */
    List<NewsDetailItem> items;
    Context context;
    private NewsPresenter listener;

    public NewsDetailAdapter(Context context, List<NewsDetailItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // viewType is not used, since every row has the same layout.
        return createNewsHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindComment((NewsItemVH) holder, i);
    }

    public void setFavourListener(NewsPresenter listener) {
        this.listener = listener;
    }

    public void bindComment(final NewsItemVH holder, int position) {
        final NewsDetailItem item = items.get(position);
        holder.tvName.setText(item.getComment().getUserName());
        Glide.with(context)
                .load(item.getComment().getHeadImg())
                .into(holder.ivHead);
        holder.tvContent.setText(item.getComment().getContent());
        holder.tvTime.setText(item.getComment().getDateTime());
        holder.tvFavourCount.setText(String.valueOf(item.getComment().getLike()));
        // A check value of 1 disables the like view, so an already-liked comment cannot be liked
        // again; any other value enables it.
        if (item.getComment().getCheck() == 1) {
            holder.tvFavourCount.setEnabled(false);
        } else {
            holder.tvFavourCount.setEnabled(true);
        }
        // A fresh listener is set on each bind, so a recycled row always acts on the item it
        // currently shows.
        holder.tvFavourCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.likeComment(item.getComment());
                }
                GoodView goodView = new GoodView(v.getContext());
                goodView.setText("+1");
                goodView.show(v);
                holder.tvFavourCount.setEnabled(false);
                // The new count is stored on the comment object, so the row shows it again when
                // rebound; for example, a like count of 4 becomes 5 and is displayed as 5.
                int count = item.getComment().getLike();
                item.getComment().setLike(++count);
                holder.tvFavourCount.setText(String.valueOf(item.getComment().getLike()));
            }
        });
        // The topic header shows only on items flagged by isShowTopic. Other rows hide it with
        // GONE, so it takes no space.
        if (item.isShowTopic()) {
            holder.tvTopic.setVisibility(View.VISIBLE);
            holder.tvTopic.setText(item.getTopic());
        } else {
            holder.tvTopic.setVisibility(View.GONE);
        }
    }

    public void addComments(List<NewsDetailItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public NewsItemVH createNewsHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_detail_comment, parent, false);
        return new NewsItemVH(view);
    }

    public void clearComments() {
        items.clear();
        notifyDataSetChanged();
    }

    public static class NewsItemVH extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_favour_count)
        TextView tvFavourCount;
        @Bind(R.id.tv_topic)
        TextView tvTopic;

        public NewsItemVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
