package com.health.gw.healthhandbook.motherhood;

/**
 * 首页 banner 的网页：与 HeaderWebView 相同，显示传入的 LinkAddress
 */
public class BannerWebView extends HeaderWebView {
}
