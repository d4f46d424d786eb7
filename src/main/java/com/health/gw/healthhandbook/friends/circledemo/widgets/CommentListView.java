/*
 * Rebuilds a vertical list with one TextView per comment, showing the author, an optional reply-to
 * name and the content. Taps and long presses report the comment's index to listeners. The row
 * handlers read the listener fields when an event happens, so listeners can be set before or after
 * the rows are built.
 */
package com.health.gw.healthhandbook.friends.circledemo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.gw.healthhandbook.friends.circledemo.bean.CommentItem;

import java.util.List;

/**
 * 评论列表：“某某：内容”或“某某回复某某：内容”，可点击和长按
 */
public class CommentListView extends LinearLayout {
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDatas(List<CommentItem> datas) {
        removeAllViews();
        // The list must not be null. An empty list leaves the view empty, because the old rows
        // were already removed.
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            CommentItem item = datas.get(i);
            // A missing user or reply target gives an empty segment. A plain comment reads
            // "name：content" and a reply reads "name回复other：content".
            String name = item.getUser() == null ? "" : item.getUser().getNickName();
            String reply = item.getToReplyUser() == null ? "" : "回复" + item.getToReplyUser().getNickName();
            TextView comment = new TextView(getContext());
            comment.setText(name + reply + "：" + item.getReviewContent());
            comment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });
            comment.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(position);
                    }
                    // Returning true consumes the long press even when no listener is set, so a
                    // click does not also fire afterwards.
                    return true;
                }
            });
            addView(comment);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
