/*
 * Sends a request through RequestUtilBaseModule and hands the raw response string to a single
 * registered SearchBanner listener. The integer type passed with each request picks which listener
 * method gets the reply. A shared instance and one listener field mean that whichever screen last
 * called setBannerListener receives every response. Errors are only logged under a tag built from
 * the service ID, and no listener method is called for them.
 */
package com.health.gw.healthhandbook.friends.circledemo;

import android.util.Log;

import com.health.gw.healthhandbook.util.RequestUtilBaseModule;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FriendRequestUtil {
    /**
     * Shared instance; the listener set on it is shared by every caller that uses this instance.
     */
    public static final FriendRequestUtil ruquestUtil = new FriendRequestUtil();

    /**
     * Only one listener is held, so setting a new one replaces the previous one for any requests
     * still in flight.
     */
    private SearchBanner bannerListener;

    public void setBannerListener(SearchBanner bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * The listener is read when the response arrives, not when the request is sent. A listener set
     * or cleared in between decides where the reply goes.
     */
    private void post(final String serviceID, String datajson, final int type) {
        RequestUtilBaseModule.post(serviceID, datajson, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("response" + serviceID, "" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // With no listener registered, a successful response is dropped silently.
                        if (bannerListener == null) {
                            return;
                        }
                        // Type 0 goes to searchBanner, 1 to paiseContent and 2 to commentContent.
                        // Every other value, such as 3 or -1, falls through to searchVideoData.
                        if (type == 0) {
                            bannerListener.searchBanner(response);
                        } else if (type == 1) {
                            bannerListener.paiseContent(response);
                        } else if (type == 2) {
                            bannerListener.commentContent(response);
                        } else {
                            bannerListener.searchVideoData(response);
                        }
                    }
                });
    }

    /**
     * 轮播图：type 0 → searchBanner
     */
    public void circleBanner(String serviceID, String datajson, int type) {
        post(serviceID, datajson, type);
    }

    /**
     * Same path as circleBanner; the type argument alone decides which callback receives the
     * reply.
     */
    public void searchUser(String serviceID, String datajson, int type) {
        post(serviceID, datajson, type);
    }

    public interface SearchBanner {
        void searchBanner(String data);

        void paiseContent(String data);

        void commentContent(String data);

        void searchVideoData(String data);
    }
}
