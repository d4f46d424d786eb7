/*
 * Mutable holder passed when opening comment input. PUBLIC means a top-level comment; REPLY means
 * a reply to replyUser.
 */
package com.health.gw.healthhandbook.friends.circledemo.bean;

/**
 * 评论输入时的上下文：哪条动态、回复谁
 */
public class CommentConfig {
    public enum Type {
        PUBLIC, REPLY
    }

    /**
     * Index of the feed item within the list.
     */
    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    /**
     * Used for REPLY and left null when nothing sets it.
     */
    public User replyUser;
    public String DynamicID;
    public String To_ReviewID;
    public String To_UserID;
    public String DynamicType;
}
