/*
 * Turns the server's JSON feed responses into lists of CircleItem posts for a circle (moments)
 * screen and relays the results and user actions to a CircleContract.View. Three loaders each
 * parse a "ResponseData" object with a "Dynamic" array, one for the main feed, one for a single
 * user's page and one for a detail page. The first two also write the current and visible user
 * into static DatasUtil fields, and the main loader stores some values in shared preferences.
 * Delete, praise and comment actions go through CircleModel, and the view is updated only in the
 * model's success callback. Every view call is skipped once recycle() has cleared the view
 * reference.
 */
package com.health.gw.healthhandbook.friends.circledemo.mvp.presenter;

import android.util.Log;
import android.view.View;

import com.health.gw.healthhandbook.commui.ApplicationContext;
import com.health.gw.healthhandbook.friends.circledemo.bean.CircleItem;
import com.health.gw.healthhandbook.friends.circledemo.bean.CommentConfig;
import com.health.gw.healthhandbook.friends.circledemo.bean.CommentItem;
import com.health.gw.healthhandbook.friends.circledemo.bean.FavortItem;
import com.health.gw.healthhandbook.friends.circledemo.bean.PhotoInfo;
import com.health.gw.healthhandbook.friends.circledemo.bean.SignBean;
import com.health.gw.healthhandbook.friends.circledemo.bean.User;
import com.health.gw.healthhandbook.friends.circledemo.listener.IDataRequestListener;
import com.health.gw.healthhandbook.friends.circledemo.mvp.contract.CircleContract;
import com.health.gw.healthhandbook.friends.circledemo.mvp.modle.CircleModel;
import com.health.gw.healthhandbook.friends.circledemo.utils.DatasUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter that holds three result lists, one per loader, and one CircleModel. All view callbacks
 * go through the nullable view field, so the class can outlive its screen after recycle().
 */
public class CirclePresenter implements CircleContract.Presenter {

    /**
     * Screen to notify. It is set in the constructor and set to null by recycle(), so every use
     * below checks for null first.
     */
    private CircleContract.View view;
    boolean addActivity;
    /**
     * Results of the main feed loader. The same list instance is handed to the view on each load,
     * so a later load changes the list the view already holds.
     */
    List<CircleItem> mycircleDatas = new ArrayList<>();
    /**
     * Results of loadOneData, kept apart from the main feed so that refreshing one page does not
     * clear the other.
     */
    List<CircleItem> myCircleOneData = new ArrayList<>();
    /**
     * Results of loadOneDetailData, cleared and filled independently of the other two lists.
     */
    List<CircleItem> myCircleOneDetailData = new ArrayList<>();
    private static int circleId = 0;
    /**
     * Model that runs the delete, praise and comment requests and reports back through
     * IDataRequestListener.
     */
    private CircleModel circleModel = new CircleModel();

    /**
     * Keeps the view for later callbacks. No loading happens here; callers push JSON into the load
     * methods themselves.
     */
    public CirclePresenter(CircleContract.View view) {
        this.view = view;
    }

    /**
     * Parses a main feed response into mycircleDatas, records the logged-in user and filter
     * selections, and passes the list to the view with the caller's loadType. When refishType is 1
     * the list is rebuilt; any other value appends this page to what is already there. addcircle,
     * when not null, is placed ahead of this response's parsed items.
     */
    @Override
    public void loadData(int loadType, String dataString, int refishType, CircleItem addcircle) {
        // An empty response string does nothing at all: the list is not cleared and the view is
        // not notified.
        if (!dataString.equals("")) {
            // The list is cleared before parsing starts. A response that then fails to parse still
            // leaves it empty, or holding only the items added before the failure.
            if (refishType == 1) {
                mycircleDatas.clear();
            }
            try {
                // The JSON must be an object with a "ResponseData" object; otherwise a
                // JSONException is thrown and handled by the catch at the end.
                JSONObject jsonObj = new JSONObject(dataString);
                JSONObject jsobj = jsonObj.getJSONObject("ResponseData");
                User curUser = new User();
                // Optional strings use the has() check and fall back to "", so a missing field
                // yields an empty value instead of an exception.
                curUser.setNickName(jsobj.has("NickName") ? jsobj.getString("NickName") : "");
                curUser.setUserHead(jsobj.has("UserHead") ? jsobj.getString("UserHead") : "");
                // The filter selections are stored only when present. When a response omits them,
                // the values saved by an earlier response stay in preferences unchanged.
                if (jsobj.has("UserStateSelected")) {
                    SharedPreferencesUtils.saveData(ApplicationContext.getContext(), "filterstatus_", jsobj.getString("UserStateSelected"));

                }
                if (jsobj.has("AddressSelected")) {
                    SharedPreferencesUtils.saveData(ApplicationContext.getContext(), "filteradress_", jsobj.getString("AddressSelected"));

                }
                // UserID is read without a fallback. A missing key throws, and the view gets no
                // update for the whole response.
                curUser.setUserID(jsobj.getString("UserID"));
                curUser.setBackGroundImage(jsobj.has("BackGroundImage") ? jsobj.getString("BackGroundImage") : "");
                curUser.setIsSignIn(jsobj.has("isSignIn") ? jsobj.getString("isSignIn") : "");
                // The same User instance serves as both the current user and the visible user,
                // because this feed belongs to the logged-in user.
                DatasUtil.curUser = curUser;
                DatasUtil.curUserForVisible = curUser;
                // The nickname read above ("" when absent) is the one saved.
                SharedPreferences.saveData(ApplicationContext.getContext(), "user)share_name_", curUser.getNickName());
                // "Dynamic" is required. An empty array still reaches the view, for example with
                // only addcircle in a freshly cleared list.
                JSONArray jsonarray = jsobj.getJSONArray("Dynamic");
                // Adding the locally created post before the loop places it first. With refishType
                // 1 and three parsed posts, the list becomes addcircle followed by the three.
                if (addcircle != null) {
                    mycircleDatas.add(addcircle);
                }
                // Each element becomes one CircleItem, and elements are kept in response order.
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject myobj = (JSONObject) jsonarray.get(i);

                    CircleItem item = new CircleItem();
                    item.setContent(myobj.has("Content") ? myobj.getString("Content") : "");
                    // DynamicID is required. optInt gives 0 and optString gives "" when IsFollow
                    // or UserID is absent.
                    item.setDynamicID(myobj.getString("DynamicID"));
                    item.setIsFollow(myobj.optInt("IsFollow"));
                    item.setUserID(myobj.optString("UserID"));

                    // Address fields are set only when present, so in this loader they otherwise
                    // keep the CircleItem default.
                    if (myobj.has("Adress")) {
                        item.setAdress(myobj.getString("Adress"));
                    }
                    if (myobj.has("AdressDetails")) {
                        item.setAdressDetails(myobj.getString("AdressDetails"));
                    }
                    User user = new User();
                    user.setUserHead(myobj.has("UserHead") ? myobj.getString("UserHead") : "");
                    user.setNickName(myobj.has("NickName") ? myobj.getString("NickName") : "");
                    user.setUserID(myobj.getString("UserID"));
                    item.setUser(user);
                    item.setPublishTime(myobj.has("PublishTime") ? myobj.getString("PublishTime") : "");
                    // "Praise", "Review" and "DynamicPicture" are required arrays on every post.
                    // If one is missing, the whole batch stops at that post: earlier posts stay in
                    // the list, but the view is not called.
                    JSONArray jsarray = myobj.getJSONArray("Praise");
                    List<FavortItem> parisItems = new ArrayList<FavortItem>();
                    for (int j = 0; j < jsarray.length(); j++) {
                        FavortItem faitem = new FavortItem();
                        JSONObject paiseObj = jsarray.getJSONObject(j);
                        // In this loader PraiseID and UserID are required, while the praiser's
                        // nickname defaults to "".
                        faitem.setPraiseID(paiseObj.getString("PraiseID"));
                        User favoritUser = new User();
                        favoritUser.setUserID(paiseObj.getString("UserID"));
                        favoritUser.setNickName(paiseObj.has("PraiseNickName") ? paiseObj.getString("PraiseNickName") : "");
                        faitem.setUser(favoritUser);
                        parisItems.add(faitem);
                    }
                    item.setPraise(parisItems);
                    List<CommentItem> comitems = new ArrayList<CommentItem>();
                    JSONArray Review = myobj.getJSONArray("Review");
                    for (int q = 0; q < Review.length(); q++) {
                        CommentItem comitem = new CommentItem();
                        JSONObject comjson = Review.getJSONObject(q);
                        // ReviewID, ReviewContent, UserID and ReviewNickName are all required for
                        // each comment. The reply target is added only when To_UserID exists, and
                        // To_NickName is then required too.
                        comitem.setReviewID(comjson.getString("ReviewID"));
                        comitem.setReviewContent(comjson.getString("ReviewContent"));
                        User comUser = new User();
                        comUser.setUserID(comjson.getString("UserID"));
                        comUser.setNickName(comjson.getString("ReviewNickName"));
                        comitem.setUser(comUser);
                        //如果有回复谁的信息
                        if (comjson.has("To_UserID")) {
                            User toreUser = new User();
                            toreUser.setNickName(comjson.getString("To_NickName"));
                            toreUser.setUserID(comjson.getString("To_UserID"));
                            comitem.setToReplyUser(toreUser);
                        }
                        comitems.add(comitem);
                    }
                    item.setReview(comitems);
                    // The picture array is read before the sign-in check, so sign-in posts must
                    // carry it as well.
                    JSONArray pictureArray = myobj.getJSONArray("DynamicPicture");
                    // The media type is chosen in priority order: a sign-in label gives "4", then
                    // at least one picture gives "2", then a VideoURL gives "3", and otherwise
                    // "1".
                    if (myobj.has("SignInLabel")) {
                        JSONObject jsonObject = myobj.getJSONObject("SignInLabel");
                        item.setType("4");
                        SignBean signDymanic = new SignBean();
                        signDymanic.setSignName(jsonObject.has("LabelName") ? jsonObject.getString("LabelName") : "");
                        signDymanic.setSignUrl(jsonObject.has("LabelImage") ? jsonObject.getString("LabelImage") : "");
                        item.setSignDynamic(signDymanic);
                    } else {
                        // Pictures are taken only when the array is non-empty; an empty array
                        // falls through to the video check.
                        if (pictureArray.length() > 0) {
                            List<PhotoInfo> listPhoto = new ArrayList<PhotoInfo>();
                            List<PhotoInfo> largelistPhoto = new ArrayList<PhotoInfo>();
                            // The two photo lists are filled in step, so index i of the thumbnail
                            // list and index i of the large list describe the same picture.
                            for (int o = 0; o < pictureArray.length(); o++) {
                                PhotoInfo p = new PhotoInfo();
                                PhotoInfo large = new PhotoInfo();
                                JSONObject picObj = (JSONObject) pictureArray.get(o);
                                String url = picObj.getString("MinPicture");
                                String largeurl = picObj.getString("Picture");
                                p.setUrl(url);
                                // Thumbnails get a fixed 200 by 200 size whatever the image's real
                                // size. Large entries carry only the full-size URL.
                                p.setW(200);
                                p.setH(200);
                                listPhoto.add(p);
                                large.setUrl(largeurl);
                                largelistPhoto.add(large);
                            }
                            item.setType("2");
                            item.setDynamicPicture(listPhoto);
                            item.setLargeDynamicPicture(largelistPhoto);
                            item.setLargeDynamicPicture(largelistPhoto);
                        } else {
                            //判断是不是视频url
                            if (myobj.has("VideoURL")) {
                                // A VideoURL with no VideoMinPic still gives type "3", with an
                                // empty thumbnail URL.
                                String videoURl = myobj.getString("VideoURL");
                                item.setVideoUrl(videoURl);
                                item.setVideoMinUrl(myobj.has("VideoMinPic") ? myobj.getString("VideoMinPic") : "");
                                item.setType("3");

                            } else {
                                item.setType("1");
                            }
                        }
                    }

                    //判断是不是文章
                    if (myobj.has("Type")) {
                        // When present, the server Type overrides the media type chosen above. For
                        // example, a post with two pictures gets "2" first, and Type "6" then
                        // changes it to "8".
                        String type = myobj.getString("Type");
                        // Type "3" becomes item type "5" and carries the forum id and visit count,
                        // each "" when absent.
                        if (type.equals("3")) {

                            item.setType("5");
                            item.setMcForumID(myobj.has("McForumID") ? myobj.getString("McForumID") : "");
                            item.setVisitNum(myobj.has("VisitNum") ? myobj.getString("VisitNum") : "");
                        }
                        // This loader and the single-user loader copy EnrolmentID for Type "5"; the
                        // detail loader does not map "5" at all.
                        if (type.equals("5")) {
                            item.setType("6");
                            item.setEnrolmentID(myobj.has("EnrolmentID") ? myobj.getString("EnrolmentID") : "");
                        }
                        // Type "6" becomes item type "8" with the writing label's theme, image and
                        // URL. optString gives "" for any of these that are missing.
                        if (type.equals("6")) {
                            JSONObject jsonObject = myobj.optJSONObject("WritingLabel");
                            item.setType("8");
                            item.setTheme(jsonObject.optString("Theme"));
                            item.setImage(jsonObject.optString("Image"));
                            item.setArticleUrl(jsonObject.optString("Url"));

                            // The label's DynamicType is used when present, and "100" otherwise.
                            if (jsonObject.has("DynamicType")) {
                                item.setDynamicType(jsonObject.optString("DynamicType"));
                            } else {
                                item.setDynamicType("100");
                            }

                        }else {
                            item.setDynamicType("456");
                        }
                    }

                    // The item is added only after every field has parsed. A post that throws
                    // midway is never added.
                    mycircleDatas.add(item);
                }
                // The view is notified once per response, with the whole accumulated list and not
                // just this page.
                if(view!=null){
                    view.update2loadData(loadType,mycircleDatas);
                }

            } catch (JSONException e) {

                // Parse errors are only printed. The view is not notified, so the screen keeps its
                // earlier state, while mycircleDatas may already have been cleared or partly
                // filled.
                e.printStackTrace();

            }

        }
    }

    /**
     * 加载单个用户的动态
     *
     * @param loadType
     * @param dataString
     * @param refishType
     */
    public void loadOneData(int loadType, String dataString, final int refishType) {
        // The same empty-string and refresh rules as loadData apply, but to myCircleOneData.
        // Nothing is written to shared preferences and there is no local post to insert.
        if (!dataString.equals("")) {
            if (refishType == 1) {
                myCircleOneData.clear();
            }
            try {
                JSONObject jsonObj = new JSONObject(dataString);
                JSONObject jsobj = jsonObj.getJSONObject("ResponseData");
                User curUser = new User();
                // The current user is the logged-in account, read from stored preferences. Only
                // the head image comes from this response, so the owner of the page viewed is kept
                // apart from the viewer.
                curUser.setNickName(SharedPreferences.getUserName());
                curUser.setUserHead(jsobj.has("UserHead") ? jsobj.getString("UserHead") : "");
                curUser.setUserID(SharedPreferences.getUserId());
                DatasUtil.curUser = curUser;
                // The page owner is built from the response. Unlike the current user, it also gets
                // a motto and a background image.
                User visibleUser = new User();
                visibleUser.setNickName(jsobj.has("NickName") ? jsobj.getString("NickName") : "");
                visibleUser.setUserHead(jsobj.has("UserHead") ? jsobj.getString("UserHead") : "");
                // The owner's UserID is required, so a response without it aborts the load before
                // any post is parsed.
                visibleUser.setUserID(jsobj.getString("UserID"));
                visibleUser.setBackGroundImage(jsobj.has("BackGroundImage") ? jsobj.getString("BackGroundImage") : "");
                visibleUser.setMotto(jsobj.has("Motto") ? jsobj.getString("Motto") : "");
                Log.e("Motto",jsobj.has("Motto") ? jsobj.getString("Motto") : "");

                // Only curUserForVisible points to the page owner here, while curUser stays the
                // logged-in user set above.
                DatasUtil.curUserForVisible = visibleUser;
                JSONArray jsonarray = jsobj.getJSONArray("Dynamic");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject myobj = (JSONObject) jsonarray.get(i);

                    CircleItem item = new CircleItem();
                    item.setContent(myobj.has("Content") ? myobj.getString("Content") : "");
                    item.setDynamicID(myobj.getString("DynamicID"));
                    item.setIsFollow(myobj.optInt("IsFollow"));
                    item.setUserID(myobj.optString("UserID"));
                    // Unlike loadData, missing address fields are set to "" instead of being left
                    // unset.
                    item.setAdress(myobj.has("Adress") ? myobj.getString("Adress") : "");
                    item.setAdressDetails(myobj.has("AdressDetails") ? myobj.getString("AdressDetails") : "");
                    User user = new User();
                    user.setUserHead(myobj.has("UserHead") ? myobj.getString("UserHead") : "");
                    // NickName is required on each post here, while loadData falls back to "".
                    user.setNickName(myobj.getString("NickName"));
                    user.setUserID(myobj.getString("UserID"));
                    item.setUser(user);
                    item.setPublishTime(myobj.has("PublishTime") ? myobj.getString("PublishTime") : "");
                    JSONArray jsarray = myobj.getJSONArray("Praise");
                    List<FavortItem> parisItems = new ArrayList<FavortItem>();
                    for (int j = 0; j < jsarray.length(); j++) {
                        FavortItem faitem = new FavortItem();
                        JSONObject paiseObj = jsarray.getJSONObject(j);
                        faitem.setPraiseID(paiseObj.getString("PraiseID"));
                        User favoritUser = new User();
                        favoritUser.setUserID(paiseObj.getString("UserID"));
                        // PraiseNickName is required here. A praise entry without it stops the
                        // whole load, while loadData would accept it.
                        favoritUser.setNickName(paiseObj.getString("PraiseNickName"));
                        faitem.setUser(favoritUser);
                        parisItems.add(faitem);
                    }
                    item.setPraise(parisItems);
                    List<CommentItem> comitems = new ArrayList<CommentItem>();
                    JSONArray Review = myobj.getJSONArray("Review");
                    for (int q = 0; q < Review.length(); q++) {
                        CommentItem comitem = new CommentItem();
                        JSONObject comjson = Review.getJSONObject(q);
                        comitem.setReviewID(comjson.getString("ReviewID"));
                        comitem.setReviewContent(comjson.getString("ReviewContent"));
                        User comUser = new User();
                        comUser.setUserID(comjson.getString("UserID"));
                        comUser.setNickName(comjson.getString("ReviewNickName"));
                        comitem.setUser(comUser);
                        //如果有回复谁的信息
                        if (comjson.has("To_UserID")) {
                            User toreUser = new User();
                            toreUser.setNickName(comjson.getString("To_NickName"));
                            toreUser.setUserID(comjson.getString("To_UserID"));
                            comitem.setToReplyUser(toreUser);
                        }
                        comitems.add(comitem);
                    }
                    item.setReview(comitems);
                    JSONArray pictureArray = myobj.getJSONArray("DynamicPicture");

                    // The same media priority as loadData is used: sign-in, then pictures, then
                    // video, then plain text.
                    if (myobj.has("SignInLabel")) {
                        JSONObject jsonObject = myobj.getJSONObject("SignInLabel");
                        item.setType("4");
                        SignBean signDymanic = new SignBean();
                        signDymanic.setSignName(jsonObject.has("LabelName") ? jsonObject.getString("LabelName") : "");
                        signDymanic.setSignUrl(jsonObject.has("LabelImage") ? jsonObject.getString("LabelImage") : "");
                        item.setSignDynamic(signDymanic);
                    } else {
                        if (pictureArray.length() > 0) {
                            Log.e("testLength", pictureArray.length() + "-");
                            List<PhotoInfo> listPhoto = new ArrayList<PhotoInfo>();
                            List<PhotoInfo> largelistPhoto = new ArrayList<PhotoInfo>();
                            for (int o = 0; o < pictureArray.length(); o++) {
                                PhotoInfo p = new PhotoInfo();
                                PhotoInfo large = new PhotoInfo();
                                JSONObject picObj = (JSONObject) pictureArray.get(o);
                                String url = picObj.getString("MinPicture");
                                String largeurl = picObj.getString("Picture");
                                p.setUrl(url);
                                p.setW(200);
                                p.setH(200);
                                listPhoto.add(p);
                                large.setUrl(largeurl);
                                largelistPhoto.add(large);
                            }
                            item.setType("2");
                            item.setDynamicPicture(listPhoto);
                            item.setLargeDynamicPicture(largelistPhoto);
                        } else {
                            //判断是不是视频url
                            if (myobj.has("VideoURL")) {
                                String videoURl = myobj.getString("VideoURL");
                                item.setVideoUrl(videoURl);
                                item.setVideoMinUrl(myobj.has("VideoMinPic") ? myobj.getString("VideoMinPic") : "");
                                item.setType("3");

                            } else {
                                item.setType("1");
                            }
                        }
                    }

                    // The Type mapping gives the same result as in loadData: "3" becomes "5", "5"
                    // becomes "6" with an EnrolmentID, and "6" becomes "8".
                    if (myobj.has("Type")) {
                        String type = myobj.getString("Type");
                        if (type.equals("3")) {
                            item.setType("5");
                            item.setMcForumID(myobj.has("McForumID") ? myobj.getString("McForumID") : "");
                            item.setVisitNum(myobj.has("VisitNum") ? myobj.getString("VisitNum") : "");
                        } else if (type.equals("5")) {
                            item.setType("6");
                            item.setEnrolmentID(myobj.has("EnrolmentID") ? myobj.getString("EnrolmentID") : "");
                        }
                        // The dynamic type rule is the same as in loadData: "6" uses the label's
                        // value or "100", and any other Type gives "456".
                        if (type.equals("6")) {
                            JSONObject jsonObject = myobj.optJSONObject("WritingLabel");
                            item.setType("8");
                            item.setTheme(jsonObject.optString("Theme"));
                            item.setImage(jsonObject.optString("Image"));
                            item.setArticleUrl(jsonObject.optString("Url"));

                            if (jsonObject.has("DynamicType")) {
                                item.setDynamicType(jsonObject.optString("DynamicType"));
                            } else {
                                item.setDynamicType("100");
                            }
                        } else {
                            item.setDynamicType("456");
                        }
                    }

                    // Posts are added in response order after any items kept from earlier pages
                    // when refishType is not 1.
                    myCircleOneData.add(item);
                }

                // The view receives myCircleOneData with the caller's loadType. It is skipped when
                // the view has been recycled.
                if(view!=null){

                    view.update2loadData(loadType,myCircleOneData);

                }
            } catch (JSONException e) {
                // The exception message is logged and the view is not notified. The list may be
                // cleared or hold only the posts parsed before the error.
                Log.e("exception", e.getMessage() + "----");
                e.printStackTrace();

            }


        }

    }

    /**
     * 用于详情页
     *
     * @param loadType
     * @param dataString
     * @param refishType
     */
    public void loadOneDetailData(int loadType, String dataString, final int refishType) {
        // It is limited to myCircleOneDetailData. Unlike the other loaders it reads no user fields
        // from ResponseData and changes neither DatasUtil nor preferences.
        if (!dataString.equals("")) {
            if (refishType == 1) {
                myCircleOneDetailData.clear();
            }

            try {
                JSONObject jsonObj = new JSONObject(dataString);
                JSONObject jsobj = jsonObj.getJSONObject("ResponseData");
                // Typically the detail response holds the single post being viewed, but every
                // element of the array is parsed and added.
                JSONArray jsonarray = jsobj.getJSONArray("Dynamic");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject myobj = (JSONObject) jsonarray.get(i);

                    CircleItem item = new CircleItem();
                    item.setContent(myobj.has("Content") ? myobj.getString("Content") : "");
                    item.setDynamicID(myobj.getString("DynamicID"));
                    item.setAdress(myobj.has("Adress") ? myobj.getString("Adress") : "");
                    item.setIsFollow(myobj.optInt("IsFollow"));
                    item.setUserID(myobj.optString("UserID"));
                    item.setAdressDetails(myobj.has("AdressDetails") ? myobj.getString("AdressDetails") : "");
                    User user = new User();
                    user.setUserHead(myobj.has("UserHead") ? myobj.getString("UserHead") : "");
                    // NickName is required on each post here, as in loadOneData.
                    user.setNickName(myobj.getString("NickName"));
                    user.setUserID(myobj.getString("UserID"));
                    item.setUser(user);
                    // PublishTime is required here, while both other loaders default it to "".
                    item.setPublishTime(myobj.getString("PublishTime"));
                    JSONArray jsarray = myobj.getJSONArray("Praise");
                    List<FavortItem> parisItems = new ArrayList<FavortItem>();
                    for (int j = 0; j < jsarray.length(); j++) {
                        FavortItem faitem = new FavortItem();
                        JSONObject paiseObj = jsarray.getJSONObject(j);
                        faitem.setPraiseID(paiseObj.getString("PraiseID"));
                        User favoritUser = new User();
                        favoritUser.setUserID(paiseObj.getString("UserID"));
                        // PraiseNickName is required, so a praise entry without it aborts the
                        // load.
                        favoritUser.setNickName(paiseObj.getString("PraiseNickName"));
                        faitem.setUser(favoritUser);
                        parisItems.add(faitem);
                    }
                    item.setPraise(parisItems);
                    List<CommentItem> comitems = new ArrayList<CommentItem>();
                    JSONArray Review = myobj.getJSONArray("Review");
                    for (int q = 0; q < Review.length(); q++) {
                        CommentItem comitem = new CommentItem();
                        JSONObject comjson = Review.getJSONObject(q);
                        comitem.setReviewID(comjson.getString("ReviewID"));
                        comitem.setReviewContent(comjson.getString("ReviewContent"));
                        User comUser = new User();
                        comUser.setUserID(comjson.getString("UserID"));
                        comUser.setNickName(comjson.getString("ReviewNickName"));
                        comitem.setUser(comUser);
                        //如果有回复谁的信息
                        if (comjson.has("To_UserID")) {
                            User toreUser = new User();
                            toreUser.setNickName(comjson.getString("To_NickName"));
                            toreUser.setUserID(comjson.getString("To_UserID"));
                            comitem.setToReplyUser(toreUser);
                        }
                        comitems.add(comitem);
                    }
                    item.setReview(comitems);
                    JSONArray pictureArray = myobj.getJSONArray("DynamicPicture");

                    // The media type follows the same priority as the other loaders, before any
                    // Type override.
                    if (myobj.has("SignInLabel")) {
                        JSONObject jsonObject = myobj.getJSONObject("SignInLabel");
                        item.setType("4");
                        SignBean signDymanic = new SignBean();
                        signDymanic.setSignName(jsonObject.has("LabelName") ? jsonObject.getString("LabelName") : "");
                        signDymanic.setSignUrl(jsonObject.has("LabelImage") ? jsonObject.getString("LabelImage") : "");
                        item.setSignDynamic(signDymanic);
                    } else {
                        if (pictureArray.length() > 0) {
                            Log.e("testLength", pictureArray.length() + "-");
                            List<PhotoInfo> listPhoto = new ArrayList<PhotoInfo>();
                            List<PhotoInfo> largelistPhoto = new ArrayList<PhotoInfo>();
                            for (int o = 0; o < pictureArray.length(); o++) {
                                PhotoInfo p = new PhotoInfo();
                                PhotoInfo large = new PhotoInfo();
                                JSONObject picObj = (JSONObject) pictureArray.get(o);
                                String url = picObj.getString("MinPicture");
                                String largeurl = picObj.getString("Picture");
                                p.setUrl(url);
                                p.setW(200);
                                p.setH(200);
                                listPhoto.add(p);
                                large.setUrl(largeurl);
                                largelistPhoto.add(large);
                            }
                            item.setType("2");
                            item.setDynamicPicture(listPhoto);
                            item.setLargeDynamicPicture(largelistPhoto);
                        } else {

                            //判断是不是视频url
                            if (myobj.has("VideoURL")) {
                                String videoURl = myobj.getString("VideoURL");
                                item.setVideoUrl(videoURl);
                                item.setVideoMinUrl(myobj.has("VideoMinPic") ? myobj.getString("VideoMinPic") : "");
                                item.setType("3");

                            } else {
                                item.setType("1");
                            }
                        }
                    }
                    //判断是不是文章
                    if (myobj.has("Type")) {
                        // Only Types "3" and "6" are remapped here; any other Type keeps the media
                        // type chosen above.
                        String type = myobj.getString("Type");
                        if (type.equals("3")) {

                            item.setType("5");
                            item.setMcForumID(myobj.has("McForumID") ? myobj.getString("McForumID") : "");
                            item.setVisitNum(myobj.has("VisitNum") ? myobj.getString("VisitNum") : "");
                        }
                        //判断是不是文章
                        if (type.equals("6")) {
                            // Type "6" gives item type "8" with the writing label fields, and the
                            // dynamic type comes from the label or defaults to "100".
                            JSONObject jsonObject = myobj.optJSONObject("WritingLabel");
                            item.setType("8");
                            item.setTheme(jsonObject.optString("Theme"));
                            item.setImage(jsonObject.optString("Image"));
                            item.setArticleUrl(jsonObject.optString("Url"));

                            if (jsonObject.has("DynamicType")) {
                                item.setDynamicType(jsonObject.optString("DynamicType"));
                            } else {
                                item.setDynamicType("100");
                            }
                        }else {
                            item.setDynamicType("456");
                        }
                    } else {

                        // Without a Type key the media type stays as chosen, but a forum id and
                        // visit count are still copied when present. Only this loader does this.
                        if (myobj.has("McForumID")) {
                            item.setMcForumID(myobj.getString("McForumID"));

                        }
                        if (myobj.has("VisitNum")) {
                            item.setVisitNum(myobj.getString("VisitNum"));
                        }
                    }

                    // Items are added after parsing succeeds, so a failing post is left out
                    // together with everything after it.
                    myCircleOneDetailData.add(item);
                }
                // The detail list is handed to the view and is skipped after recycle().
                if(view!=null){
                    view.update2loadData(loadType,myCircleOneDetailData);
                }
            } catch (JSONException e) {
                // On a parse error the message is logged and the view keeps its previous content.
                Log.e("exception", e.getMessage() + "----");
                e.printStackTrace();

            }
        }
    }

    /**
     * Deletes a post through the model, then tells the view to remove the post with this id. The
     * view changes only after the model reports success, never before.
     */
    @Override
    public void deleteCircle(final String circleId) {
        // The id is captured by the listener and given to the view once loadSuccess runs, which
        // can be after the screen is gone, hence the null check.
        circleModel.deleteCircle(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.update2DeleteCircle(circleId);
                }
            }
        });

    }

    /**
     * The same model call as deleteCircle, but success goes to the view's article-specific removal
     * method, so the view can treat such posts differently.
     */
    public void deleteCircleWenzhang(final String circleId) {
        circleModel.deleteCircle(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.update2DeleteCircleWenZhang(circleId);
                }
            }
        });
    }

    /**
     * Adds a praise to the post at circlePosition once the model succeeds. The praise item is
     * created by DatasUtil only inside the success callback.
     */
    @Override
    public void addFavort(final int circlePosition) {
        circleModel.addFavort(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                // The item is built after success, so it reflects whatever DatasUtil holds at that
                // moment, not at the time of the tap.
                FavortItem item = DatasUtil.createCurUserFavortItem();
                if (view != null) {
                    view.update2AddFavorite(circlePosition, item);
                }
            }
        });

    }

    /**
     * Removes the praise with favortId from the post at circlePosition after the model succeeds.
     * Both values are captured when the call is made.
     */
    @Override
    public void deleteFavort(final int circlePosition, final String favortId) {
        circleModel.deleteFavort(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.update2DeleteFavort(circlePosition, favortId);
                }
            }
        });

    }

    /**
     * Sends a comment through the model, then builds the comment item on success and adds it to
     * the post at config.circlePosition. reviewID is used only for public comments.
     */
    public void addComment(final String content, final String reviewID, final CommentConfig config) {
        // Without a config there is neither a target post nor a comment type, so nothing is sent.
        if (config == null) {
            return;
        }
        circleModel.addComment(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                CommentItem newItem = null;
                // PUBLIC comments are built from content and reviewID. REPLY comments are built
                // from the reply user, content and the position of the comment being answered.
                if (config.commentType == CommentConfig.Type.PUBLIC) {
                    newItem = DatasUtil.createPublicComment(content, reviewID);
                } else if (config.commentType == CommentConfig.Type.REPLY) {
                    newItem = DatasUtil.createReplyComment(config.replyUser, content, config.commentPosition);
                }
                // For any other comment type newItem stays null and is still passed to the view.
                if (view != null) {
                    view.update2AddComment(config.circlePosition, newItem);
                }
            }
        });
    }

    /**
     * Deletes the comment with commentId from the post at circlePosition, with the view updated
     * only after the model succeeds.
     */
    @Override
    public void deleteComment(final int circlePosition, final String commentId) {
        circleModel.deleteComment(new IDataRequestListener() {
            @Override
            public void loadSuccess(Object object) {
                if (view != null) {
                    view.update2DeleteComment(circlePosition, commentId);
                }
            }
        });
    }

    /**
     * Always shows the comment input body, never hides it, and passes the config so the view knows
     * which post or comment the input targets.
     */
    public void showEditTextBody(CommentConfig commentConfig) {

        if (view != null) {
            view.updateEditTextBodyVisible(View.VISIBLE, commentConfig);
        }
    }

    /**
     * Updates the follow state shown for the post at circlePosition straight away, without any
     * model request.
     */
    public void changeAttention(int circlePosition) {
        if (view != null) {
            view.updateAttention(circlePosition);
        }
    }

    /**
     * Drops the view reference so that pending model callbacks and later loads skip all view
     * updates. The three result lists are kept.
     */
    public void recycle() {
        view = null;
    }
}
