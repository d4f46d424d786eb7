/*
 * Read-only food category with an id, a name and an icon address; EatGridAdapter shows the name
 * and loads the icon when it is non-null.
 */
package com.health.gw.healthhandbook.bean;

/**
 * 食物分类
 */
public class EatGridViewBean {
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
