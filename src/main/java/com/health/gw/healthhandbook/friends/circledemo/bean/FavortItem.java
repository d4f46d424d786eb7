/*
 * One like: its ID and the User who gave it, both stored by reference with no checks.
 */
package com.health.gw.healthhandbook.friends.circledemo.bean;

import java.io.Serializable;

/**
 * 一个赞：谁点的
 */
public class FavortItem implements Serializable {
    private String praiseID;
    private User user;

    /**
     * Null for items built by DatasUtil.createCurUserFavortItem, which never sets it.
     */
    public String getPraiseID() {
        return praiseID;
    }

    public void setPraiseID(String praiseID) {
        this.praiseID = praiseID;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
