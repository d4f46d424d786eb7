/*
 * Builds a list dialog for one comment. Everyone gets a copy action. Only the comment's author,
 * matched by user ID against the current user, also gets delete, which passes the feed position
 * and comment ID to the presenter.
 */
package com.health.gw.healthhandbook.friends.circledemo.widgets.dialog;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.health.gw.healthhandbook.friends.circledemo.bean.CommentItem;
import com.health.gw.healthhandbook.friends.circledemo.mvp.presenter.CirclePresenter;
import com.health.gw.healthhandbook.friends.circledemo.utils.DatasUtil;

/**
 * 评论的操作：复制，自己的评论还可删除
 */
public class CommentDialog {
    private final AlertDialog dialog;

    public CommentDialog(final Context context, final CirclePresenter presenter, final CommentItem commentItem,
                         final int circlePosition) {
        // own is false when the comment has no user or the current user has no ID, so such
        // comments offer copy only.
        final boolean own = commentItem.getUser() != null && DatasUtil.curUser.getUserID() != null
                && DatasUtil.curUser.getUserID().equals(commentItem.getUser().getUserID());
        String[] items = own ? new String[]{"复制", "删除"} : new String[]{"复制"};
        dialog = new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // Index 0 is always copy. Any other index can only be delete, because the list has
                // a second entry only when own is true.
                if (which == 0) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip is labelled "comment" and holds the comment body.
                    clipboard.setPrimaryClip(ClipData.newPlainText("comment", commentItem.getReviewContent()));
                } else if (presenter != null) {
                    // With a null presenter, choosing delete does nothing.
                    presenter.deleteComment(circlePosition, commentItem.getReviewID());
                }
            }
        }).create();
    }

    public void show() {
        dialog.show();
    }
}
