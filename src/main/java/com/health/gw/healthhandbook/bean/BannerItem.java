/*
 * Mutable banner entry filled through setters, holding a type code plus content text, a thumbnail
 * address, a title, a video ID and an activity ID. Only type, content, videoID and activityID have
 * getters.
 */
package com.health.gw.healthhandbook.bean;

/**
 * 轮播图：type 1 网页，2 视频，3 宝妈活动
 */
public class BannerItem {
    private int type;
    private String content;
    /**
     * Public, unlike the other fields, so callers read it directly because it has no getter.
     */
    public String miniUrl;
    private String title;
    private String videoID;
    private String activityID;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMiniUrl(String miniUrl) {
        this.miniUrl = miniUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }
}
