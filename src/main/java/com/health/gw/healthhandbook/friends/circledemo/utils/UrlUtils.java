/*
 * Wraps every substring that matches the platform web-URL pattern in a URLSpan whose target is the
 * matched text, so a TextView with a link movement method can open it.
 */
package com.health.gw.healthhandbook.friends.circledemo.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;

import java.util.regex.Matcher;

/**
 * 文字中的网址变为可点击的链接
 */
public class UrlUtils {
    public static CharSequence formatUrlString(String content) {
        SpannableString text = new SpannableString(content);
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        while (matcher.find()) {
            text.setSpan(new URLSpan(matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
