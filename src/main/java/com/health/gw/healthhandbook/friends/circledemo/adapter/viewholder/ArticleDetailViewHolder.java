/*
 * View holder for type 9 that inflates the article stub and keeps its WebView.
 */
package com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import com.health.gw.healthhandbook.R;

public class ArticleDetailViewHolder extends CircleViewHolder {
    public WebView webview;

    public ArticleDetailViewHolder(View itemView) {
        // 9 is the view type code for this holder; CircleViewHolder stores it and passes it to
        // initSubView.
        super(itemView, 9);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.viewstub_article_detail);
        View view = viewStub.inflate();
        webview = (WebView) view.findViewById(R.id.article_webview);
    }
}
