/*
 * Plain data holder for a card's like count, image path, image count and user name.
 */
package com.health.gw.healthhandbook.eat;

/**
 * 信息类
 */

public class CardDataItem {

    int likeNum;

    String imagePath;

    int imageNum;

    String userName;
}
