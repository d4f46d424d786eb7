/*
 * Holds two static User objects shared across the app: the acting user and the user being viewed.
 * It builds like and comment items authored by the acting user. Those items keep a reference to
 * curUser, not a copy, so later edits to curUser's fields show in every item built from it.
 */
package com.health.gw.healthhandbook.friends.circledemo.utils;

import com.health.gw.healthhandbook.friends.circledemo.bean.CommentItem;
import com.health.gw.healthhandbook.friends.circledemo.bean.FavortItem;
import com.health.gw.healthhandbook.friends.circledemo.bean.User;

/**
 * 圈子里的当前用户（操作者）和正在查看的用户，以及以当前用户身份新建的赞和评论
 */
public class DatasUtil {
    /**
     * Mutable global; replacing this reference affects only items created afterwards, while
     * setters on it affect existing items too.
     */
    public static User curUser = new User();
    /**
     * Separate from curUser, so viewing another user's page does not change who acts.
     */
    public static User curUserForVisible = new User();

    /**
     * praiseID is left null for the caller to fill.
     */
    public static FavortItem createCurUserFavortItem() {
        FavortItem item = new FavortItem();
        item.setUser(curUser);
        return item;
    }

    /**
     * toReplyUser stays null, which marks this as a top-level comment.
     */
    public static CommentItem createPublicComment(String content, String reviewID) {
        CommentItem item = new CommentItem();
        item.setReviewID(reviewID);
        item.setReviewContent(content);
        item.setUser(curUser);
        return item;
    }

    /**
     * reviewID is left null, unlike createPublicComment, so the caller must set it if needed.
     */
    public static CommentItem createReplyComment(User replyUser, String content, int commentPosition) {
        CommentItem item = new CommentItem();
        item.setReviewContent(content);
        item.setUser(curUser);
        item.setToReplyUser(replyUser);
        return item;
    }
}
