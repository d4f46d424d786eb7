/*
 * Awards points to a logged-in user when the fragment is created, shows the server's reply as a
 * toast, and supplies two banner view factories. onCreate sends a Score request and registers this
 * fragment as the score listener, so the reply comes back through upScoreData. Each factory builds
 * a banner page from an item's mini image via Glide. A tap on the image routes by the item's type:
 * 1 opens a web view, 2 plays a video, and 3 opens the mom activity area.
 */
package com.health.gw.healthhandbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.BannerItem;
import com.health.gw.healthhandbook.bean.Score;
import com.health.gw.healthhandbook.beautiful_mom.MomActivity;
import com.health.gw.healthhandbook.commui.ApplicationContext;
import com.health.gw.healthhandbook.motherhood.BannerWebView;
import com.health.gw.healthhandbook.util.RequestUtilBaseModule;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;
import com.health.gw.healthhandbook.videoplay.VideoPlayShow;

import ezy.ui.view.BannerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class ModuleBaseFragment extends Fragment implements RequestUtilBaseModule.Score{

    /**
     * The BannerViewFactory click handler indexes this by banner position, so it must hold the
     * banner's items in the same order.
     */
    List<BannerItem> list;//这是Banner_View的模板
    public String[] urls;

    public ModuleBaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty user id means nobody is logged in, so no request is made. A null id would throw
        // here.
        if(!SharedPreferences.getUserId().equals("")){
            Score s = new Score();
            s.setCode("1");
            s.setUserID(SharedPreferences.getUserId());
            try {
                // Building the JSON for Score can throw JSONException. It is caught, so the
                // fragment still starts and only the request is skipped.
                RequestUtilBaseModule.ruquestUtil.setScore("100011", Util.createJsonString(s), 21);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 接收积分结果回调 upScoreData
            RequestUtilBaseModule.ruquestUtil.setScoreListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_module_base, container, false);
    }


    /**
     * A reply is acted on only when ResponseCode is the string "200". For example, Name "Sign in"
     * with Score "5" toasts "Sign in增加5贝豆". A missing key or malformed JSON throws JSONException,
     * which is caught without a toast. Other codes are ignored silently.
     */
    @Override
    public void upScoreData(String score) {
        try {
            JSONObject json=new JSONObject(score);
            String  ResponeCode=json.getString("ResponseCode");
            if(ResponeCode.equals("200")){
                JSONObject ResponseDataObject=json.getJSONObject("ResponseData");
                String name=ResponseDataObject.getString("Name");
                String scoreNumber=ResponseDataObject.getString("Score");
                Util.showToast(name+"增加"+scoreNumber+"贝豆");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds banner pages whose click routing reads the fragment's list field, not the item passed
     * in.
     */
    public class BannerViewFactory implements BannerView.ViewFactory<BannerItem> {
        @Override
        public View create(BannerItem item, final int position, ViewGroup container) {
            // Inflates with the application context and no parent, so the page does not depend on
            // the fragment's view.
            View sketchImageView1 = Util.getLayoutInflater(ApplicationContext.getContext()).inflate(R.layout.childen_one, null);
            final ImageView sketchImageView = (ImageView) sketchImageView1.findViewById(R.id.childen_top);

            Glide.with(ApplicationContext.getContext()).load(item.miniUrl).into(sketchImageView);

            sketchImageView.setOnClickListener(new View.OnClickListener() {//每个跳往不同界面的Banner
                @Override
                public void onClick(View v) {
                    // The type is read at click time from the list, by position. If the list
                    // changed after the banner was built, the route follows the new contents.
                    int type = list.get(position).getType();
                    if (type == 1) {
                        Intent intent1 = new Intent(getActivity(), BannerWebView.class);
                        // Only the web view launch adds NEW_TASK. It passes module 3 along with
                        // the link.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("LinkAddress", list.get(position).getContent());
                        intent1.putExtra("module", 3);
                        startActivity(intent1);
                    } else if (type == 2) {//判断是不是要播放视频
                        Intent intent2 = new Intent(getActivity(), VideoPlayShow.class);
                        // Concatenating with "" makes the extra a String whatever type getVideoID
                        // returns.
                        intent2.putExtra("VideoID", list.get(position).getVideoID() + "");
                        startActivity(intent2);
                    } else if (type == 3) {//判断是不是要跳转宝妈活动专区
                        Intent intent3 = new Intent(getActivity(), MomActivity.class);
                        intent3.putExtra("ActivityID", list.get(position).getActivityID());
                        startActivity(intent3);
                    }
                }
            });

            return sketchImageView1;
        }

    }
    /**
     * Same routing as BannerViewFactory, but it uses the list given to the constructor, which
     * hides the fragment's list field.
     */
    public class LifeBannerView implements BannerView.ViewFactory<BannerItem>{

        List<BannerItem> list;
        public LifeBannerView(List<BannerItem> list){
            this.list = list;
        }
        @Override
        public View create(BannerItem item, final int position, ViewGroup container) {
            View rootView = Util.getLayoutInflater(ApplicationContext.getContext()).inflate(R.layout.life_banner_item, null);
            final ImageView sketchImageView = (ImageView) rootView.findViewById(R.id.childen_top);

            Glide.with(ApplicationContext.getContext()).load(item.miniUrl).into(sketchImageView);

            sketchImageView.setOnClickListener(new View.OnClickListener() {//每个跳往不同界面的Banner
                @Override
                public void onClick(View v) {
                    // With a null list, images still load but taps do nothing.
                    if (list != null) {
                        int type = list.get(position).getType();
                        if (type == 1) {
                            Intent intent1 = new Intent(getActivity(), BannerWebView.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("LinkAddress", list.get(position).getContent());
                            intent1.putExtra("module", 3);
                            startActivity(intent1);
                        } else if (type == 2) {//判断是不是要播放视频
                            Intent intent2 = new Intent(getActivity(), VideoPlayShow.class);
                            intent2.putExtra("VideoID", list.get(position).getVideoID() + "");
                            startActivity(intent2);
                        } else if (type == 3) {//判断是不是要跳转宝妈活动专区
                            Intent intent3 = new Intent(getActivity(), MomActivity.class);
                            intent3.putExtra("ActivityID", list.get(position).getActivityID());
                            startActivity(intent3);
                        }
                    }
                }
            });
            // Returns the inflated root rather than the image, so the whole item layout becomes
            // the banner page.
            return rootView;
        }
    }
}
