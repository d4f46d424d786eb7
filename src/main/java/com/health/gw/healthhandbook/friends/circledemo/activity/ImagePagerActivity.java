/*
 * Shows a list of image URLs as a swipeable full-screen pager, one Glide-loaded ImageView per
 * page. Callers use startImagePagerActivity, which packs the URLs and start index into intent
 * extras. onCreate reads those same keys back, so the key strings in both methods must stay in
 * step.
 */
package com.health.gw.healthhandbook.friends.circledemo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.health.gw.healthhandbook.commui.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：左右滑动查看动态的图片
 */
public class ImagePagerActivity extends BaseActivity {

    /**
     * Width and height carried as a Serializable intent extra.
     */
    public static class ImageSize implements Serializable {
        public final int width;
        public final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static void startImagePagerActivity(Context context, List<String> urls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // putStringArrayListExtra needs an ArrayList, so the caller's List is copied into one
        // first.
        intent.putStringArrayListExtra("imgurls", new ArrayList<>(urls));
        intent.putExtra("position", position);
        intent.putExtra("imagesize", imageSize);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the "imgurls" key written by startImagePagerActivity; the adapter below
        // indexes into this list for its page count and each page's URL.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("imgurls");
        ViewPager pager = new ViewPager(this);
        setContentView(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // Glide loads the image asynchronously into the new view; the view is added to the
                // container right away and fills in when loading finishes.
                Glide.with(container.getContext()).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view undoes the addView in instantiateItem, so pages scrolled away
                // from do not pile up in the container.
                container.removeView((View) object);
            }
        });
        // Defaults to page 0 when no "position" extra is present. ViewPager clamps an out-of-range
        // index to the nearest valid page.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
