/*
 * Shows a dark popup of action labels, starting with "like" and "comment", taken from a mutable
 * list. update rebuilds one TextView per list entry, so changes made through getmActionItems only
 * appear after update is called. A tap closes the popup, then reports the entry and its index.
 */
package com.health.gw.healthhandbook.friends.circledemo.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.health.gw.healthhandbook.friends.circledemo.bean.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态的操作菜单：赞（或取消）、评论
 */
public class SnsPopupWindow extends PopupWindow {
    private final List<ActionItem> mActionItems = new ArrayList<>();
    private final LinearLayout content;
    private OnItemClickListener mItemClickListener;

    public SnsPopupWindow(Context context) {
        // The popup owns a new LinearLayout as its content and sizes itself to wrap that layout's
        // children.
        super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        content = (LinearLayout) getContentView();
        content.setBackgroundColor(0xFF333333);
        mActionItems.add(new ActionItem("赞"));
        mActionItems.add(new ActionItem("评论"));
        // A non-null background together with outside touch lets a touch outside the popup close
        // it. Focusable makes the popup take key input while shown.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public List<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void update() {
        content.removeAllViews();
        for (int i = 0; i < mActionItems.size(); i++) {
            final int position = i;
            TextView action = new TextView(content.getContext());
            action.setText(mActionItems.get(i).mTitle);
            action.setTextColor(Color.WHITE);
            // Padding is in raw pixels, not dp.
            action.setPadding(24, 12, 24, 12);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mItemClickListener != null) {
                        // The entry is read from the list at tap time, not when the row was built.
                        // The list must therefore stay as it was at the last update, or the index
                        // may point to a different entry.
                        mItemClickListener.onItemClick(mActionItems.get(position), position);
                    }
                }
            });
            content.addView(action);
        }
        // Calling super afterwards applies the popup's current state to the window if it is
        // showing.
        super.update();
    }

    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
