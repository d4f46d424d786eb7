/*
 * Builds one string of liker nicknames after a heart prefix, separated by full-width commas, and
 * makes each name a clickable span that reports its index. The link movement method set in the
 * constructor is what lets those spans receive taps.
 */
package com.health.gw.healthhandbook.friends.circledemo.widgets;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.health.gw.healthhandbook.friends.circledemo.bean.FavortItem;

import java.util.List;

/**
 * 点赞的人，名字可点击
 */
public class PraiseListView extends TextView {
    private OnItemClickListener listener;

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setDatas(List<FavortItem> datas) {
        SpannableStringBuilder text = new SpannableStringBuilder("♥ ");
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            // start is taken before appending, so the span covers exactly this name and not the
            // comma. With the two-character prefix and names "A" and "B", the spans are [2,3) and
            // [4,5).
            int start = text.length();
            // Each item must have a user. A null nickname becomes the text "null" through the
            // concatenation.
            text.append(datas.get(i).getUser().getNickName() + "");
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick(position);
                    }
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A separator goes after every name except the last.
            if (i < datas.size() - 1) {
                text.append("，");
            }
        }
        setText(text);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
