/*
 * One comment with its ID, text and author. toReplyUser is set only for replies; DatasUtil's
 * public-comment factory leaves it null.
 */
package com.health.gw.healthhandbook.friends.circledemo.bean;

import java.io.Serializable;

/**
 * 一条评论：评论人、内容，回复时还有被回复的人
 */
public class CommentItem implements Serializable {
    private String reviewID;
    private String reviewContent;
    private User user;
    /**
     * Null for a top-level comment; it is the person being answered when the comment is a reply.
     */
    private User toReplyUser;

    public String getReviewID() {
        return reviewID;
    }

    public void setReviewID(String reviewID) {
        this.reviewID = reviewID;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public User getUser() {
        return user;
    }

    /**
     * Stores the reference given; an item built from DatasUtil.curUser shares that same User
     * object.
     */
    public void setUser(User user) {
        this.user = user;
    }

    public User getToReplyUser() {
        return toReplyUser;
    }

    public void setToReplyUser(User toReplyUser) {
        this.toReplyUser = toReplyUser;
    }
}
