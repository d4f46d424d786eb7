/*
 * Base RecyclerView holder for one feed item. The constructor first lets the subclass inflate its
 * type-specific layout into the item's ViewStub, then looks up the shared views such as avatar,
 * name, time, content, praise and comment lists. Each subclass passes a fixed view type code: 1
 * URL, 2 image, 3 video, 4 sign, 5 forum, 7 top, 9 article. It also creates one SnsPopupWindow per
 * holder.
 */
package com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.friends.circledemo.widgets.CommentListView;
import com.health.gw.healthhandbook.friends.circledemo.widgets.ExpandTextView;
import com.health.gw.healthhandbook.friends.circledemo.widgets.PraiseListView;
import com.health.gw.healthhandbook.friends.circledemo.widgets.SnsPopupWindow;

/**
 * 一条动态的公共部分（头像、昵称、正文、赞和评论……），各类型的内容放在 ViewStub 中
 */
public abstract class CircleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fixed per subclass, set in the constructor before initSubView runs.
     */
    public int viewType;
    public ImageView headIv;
    public TextView nameTv, timeTv, userCity, useAdress, tvAttention, forumReadSize;
    public View ll_adress, itemLayout, llAttention, deleteBtn, digCommentBody, goodreview, goodParise, urlTipTv,
            functionLayout, forumRead, fl_Report;
    public ImageView imAttention;
    public ExpandTextView contentTv;
    public ExpandTextView expandTextView;
    public PraiseListView praiseListView;
    public CommentListView commentList;
    public SnsPopupWindow snsPopupWindow;

    public CircleViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        // This runs inside the superclass constructor, before the subclass's own field
        // initializers. A subclass field given an initializer such as "= null" would overwrite
        // what initSubView assigned. The stub must exist in itemView, or a null stub reaches
        // initSubView.
        initSubView(viewType, (ViewStub) itemView.findViewById(R.id.viewStub));
        headIv = (ImageView) itemView.findViewById(R.id.circle_head);
        nameTv = (TextView) itemView.findViewById(R.id.circle_name);
        timeTv = (TextView) itemView.findViewById(R.id.circle_time);
        userCity = (TextView) itemView.findViewById(R.id.circle_city);
        useAdress = (TextView) itemView.findViewById(R.id.circle_address);
        tvAttention = (TextView) itemView.findViewById(R.id.tv_attention);
        forumReadSize = (TextView) itemView.findViewById(R.id.forum_read_size);
        ll_adress = itemView.findViewById(R.id.ll_adress);
        itemLayout = itemView.findViewById(R.id.item_layout);
        llAttention = itemView.findViewById(R.id.ll_attention);
        deleteBtn = itemView.findViewById(R.id.circle_item_delete);
        digCommentBody = itemView.findViewById(R.id.dig_comment_body);
        goodreview = itemView.findViewById(R.id.good_review);
        goodParise = itemView.findViewById(R.id.good_praise);
        urlTipTv = itemView.findViewById(R.id.url_tip);
        functionLayout = itemView.findViewById(R.id.function_layout);
        forumRead = itemView.findViewById(R.id.forum_read);
        fl_Report = itemView.findViewById(R.id.fl_report);
        imAttention = (ImageView) itemView.findViewById(R.id.im_attention);
        contentTv = (ExpandTextView) itemView.findViewById(R.id.content_tv);
        // expandTextView is the same view as contentTv, not a second lookup; changing one changes
        // the other.
        expandTextView = contentTv;
        praiseListView = (PraiseListView) itemView.findViewById(R.id.praise_list);
        commentList = (CommentListView) itemView.findViewById(R.id.comment_list);
        // A new popup is built for every holder, so its cost is paid each time the RecyclerView
        // creates a holder, not on each bind.
        snsPopupWindow = new SnsPopupWindow(itemView.getContext());
    }

    /**
     * Called once per holder from the constructor. Implementations set the stub's layout, inflate
     * it once and cache the child views into their own fields.
     */
    public abstract void initSubView(int viewType, ViewStub viewStub);
}
