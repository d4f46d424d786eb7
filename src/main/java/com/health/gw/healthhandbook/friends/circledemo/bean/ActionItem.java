/*
 * One entry of a popup menu, holding only its title text.
 */
package com.health.gw.healthhandbook.friends.circledemo.bean;

/**
 * 弹出菜单的一项（赞、评论）
 */
public class ActionItem {
    public String mTitle;

    public ActionItem(String title) {
        mTitle = title;
    }
}
