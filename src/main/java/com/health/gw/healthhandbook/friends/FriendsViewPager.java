/*
 * Drives one RecyclerView of posts in the mode chosen from the arguments: none gives the paged
 * feed, a DynamicID one post, otherwise one user's posts. Each request goes through send with a
 * type number, and the reply comes back to the matching responseTypeN method, which either hands
 * the JSON to the presenter or patches the adapter's list in place. Likes, unlikes and comment
 * deletions change the list before the request goes out; post deletion and following wait for a
 * successful reply. The pending fields hold one target each, so a second action of the same kind
 * before the reply overwrites it.
 */
package com.health.gw.healthhandbook.friends;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.appinterface.UpDateBackInterface;
import com.health.gw.healthhandbook.bean.RequesrBean;
import com.health.gw.healthhandbook.friends.circledemo.adapter.CircleAdapter;
import com.health.gw.healthhandbook.friends.circledemo.bean.CircleItem;
import com.health.gw.healthhandbook.friends.circledemo.bean.CommentConfig;
import com.health.gw.healthhandbook.friends.circledemo.bean.CommentItem;
import com.health.gw.healthhandbook.friends.circledemo.bean.FavortItem;
import com.health.gw.healthhandbook.friends.circledemo.bean.User;
import com.health.gw.healthhandbook.friends.circledemo.mvp.contract.CircleContract;
import com.health.gw.healthhandbook.friends.circledemo.mvp.presenter.CirclePresenter;
import com.health.gw.healthhandbook.friends.circledemo.mvp.presenter.SignInPresenter;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * 圈子：动态列表（pageType 1，800001 分页）。DynamisOnePeopleActivity（UserID，pageType 2，800002）和
 * DynamisOneDetailActivity（DynamicID，pageType 3，800003）用它显示一个用户的动态和一条动态。
 * 赞、评论、删除、关注由这里发出请求（800004–800008、800046）；发动态 / 签到成功后主页经 updateBackData 刷新
 */
public class FriendsViewPager extends Fragment implements CircleContract.View, BaseReponseInterface, UpDateBackInterface {
    /**
     * A feed reply with fewer rows than this marks the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 1 feed, 2 one user's posts, 3 one post; must be settled before the adapter is built, since
     * the adapter receives it.
     */
    private int pageType = 1;
    /**
     * The UserID and DynamicID arguments; shownUser must be numeric, as load parses it for the
     * user mode.
     */
    private String shownUser, dynamicId;
    private CircleAdapter adapter;
    /** The feed's header (pageType 1): the adapter's own header row, shown above the list at its size. */
    private RecyclerView.ViewHolder header;
    private CirclePresenter presenter;
    private View editBody;
    private EditText circleEt;
    /**
     * Set when the comment box opens and read on send and on the reply, so sending needs the box
     * to have been opened once.
     */
    private CommentConfig commentConfig;
    /** Posts received for the feed so far (the next page starts there) and whether more may come. */
    private int loadedRows;
    /**
     * loading keeps the scroll listener from asking again while any load is in flight; lastPage
     * stops it after a short page.
     */
    private boolean loading, lastPage;
    /**
     * DynamicID awaiting its delete reply; the post leaves the list only on success.
     */
    private String pendingDelete;
    private int pendingFollow;
    /**
     * Like already added to the list; responseType2 gives it the server's PraiseID.
     */
    private FavortItem pendingFavort;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.friends_circle, container, false);
        Bundle args = getArguments();
        if (args != null) {
            dynamicId = args.getString("DynamicID");
            shownUser = args.getString("UserID");
            // Any arguments rule out the feed: a DynamicID picks the one-post mode, else the user
            // mode.
            pageType = dynamicId != null ? 3 : 2;
        }
        presenter = new CirclePresenter(this);
        adapter = new CircleAdapter(getActivity(), pageType);
        adapter.setCirclePresenter(presenter);
        adapter.setSignInPresenter(new SignInPresenter(getActivity()));
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (pageType == 1) {
            // The header holder comes from the adapter but is placed first in the root layout,
            // outside the RecyclerView, so it does not scroll with the posts; update2loadData
            // rebinds it after each update.
            header = adapter.onCreateViewHolder(recyclerView, CircleAdapter.TYPE_HEAD);
            ((ViewGroup) view).addView(header.itemView, 0, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑到底部加载下一页
                if (pageType == 1 && !loading && !lastPage
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    // onScrolled fires on every scroll step, so loading prevents asking for the
                    // same page twice; false keeps loadedRows as the next start row.
                    load(false);
                }
            }
        });
        editBody = view.findViewById(R.id.edit_body);
        circleEt = (EditText) view.findViewById(R.id.circle_et);
        view.findViewById(R.id.send_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        return view;
    }

    /**
     * Back on this page (after a post, a detail, a sign-in …) the list is loaded again.
     */
    @Override
    public void onResume() {
        super.onResume();
        load(true);
    }

    @Override
    public void updateBackData() {
        // A page that is not resumed skips this, since its onResume reloads anyway.
        if (isResumed()) {
            load(true);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.recycle();
        super.onDestroyView();
    }

    private RequesrBean request() {
        RequesrBean bean = new RequesrBean();
        bean.setUserID(SharedPreferences.getUserId());
        return bean;
    }

    private void send(String serviceID, RequesrBean bean, int type) {
        try {
            // The type number selects which responseTypeN method gets the reply; if the bean
            // cannot be turned into JSON the error is only printed and no request is sent.
            NewRequestUtil.ruquestUtil.easyRequest(serviceID, Util.createJsonString(bean), this, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void load(boolean refresh) {
        RequesrBean bean = request();
        loading = true;
        if (refresh) {
            loadedRows = 0;
        }
        if (pageType == 1) {
            // e.g. after two full pages loadedRows is 20, so this asks for rows 20 to 29.
            bean.setStartRow(loadedRows + "");
            bean.setTakeRowCount(PAGE_SIZE + "");
            send("800001", bean, 1);
        } else if (pageType == 2) {
            bean.setToUserID(Integer.parseInt(shownUser));
            send("800002", bean, 1);
        } else {
            bean.setDynamicID(dynamicId);
            send("800003", bean, 1);
        }
    }

    @Override
    public void responseType1(String response) {
        loading = false;
        if (pageType == 2) {
            // The user and one-post modes hand the raw reply to the presenter and do no paging.
            presenter.loadOneData(1, response, 1);
            return;
        } else if (pageType == 3) {
            presenter.loadOneDetailData(1, response, 1);
            return;
        }
        try {
            JSONObject data = new JSONObject(response).getJSONObject("ResponseData");
            int rows = data.getJSONArray("Dynamic").length();
            // e.g. 7 rows on a page of 10 ends paging; exactly 10 rows allows one more request,
            // which may come back empty.
            lastPage = rows < PAGE_SIZE;
            // loadedRows is still the start row here: the first page goes with flag 1 and the
            // advert item, later pages with flag 0 and no advert.
            presenter.loadData(1, response, loadedRows == 0 ? 1 : 0, loadedRows == 0 ? advert(data.optJSONObject("Advert")) : null);
            loadedRows += rows;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The feed's top banner item (type 7), or null without an advert. */
    private CircleItem advert(JSONObject advert) {
        if (advert == null) {
            return null;
        }
        CircleItem item = new CircleItem();
        item.setType(CircleItem.TYPE_TOP_ACTIVE);
        item.setAdvertID(advert.optString("AdvertID"));
        item.setAdvertPicUrl(advert.optString("AdvertPicUrl"));
        item.setAdvertType(advert.optString("AdvertType"));
        item.setActivityType(advert.optString("ActivityType"));
        item.setH5URL(advert.optString("H5URL"));
        // An empty User keeps the banner from having a null user, so loops such as the follow
        // update can call getUser on every item.
        item.setUser(new User());
        return item;
    }

    private CircleItem item(int circlePosition) {
        return adapter.getDatas().get(circlePosition);
    }

    @Override
    public void update2loadData(int loadType, List<CircleItem> datas) {
        adapter.setDatas(datas);
        adapter.notifyDataSetChanged();
        if (header != null) {
            // The header lives outside the RecyclerView, so notifyDataSetChanged alone would not
            // refresh it; it is bound as position 0.
            adapter.onBindViewHolder(header, 0);
        }
    }

    @Override
    public void update2DeleteCircle(String circleId) {
        // Kept for responseType4; the post stays listed until the server confirms.
        pendingDelete = circleId;
        RequesrBean bean = request();
        bean.setDynamicID(circleId);
        send("800008", bean, 4);
    }

    @Override
    public void update2DeleteCircleWenZhang(String circleId) {
        update2DeleteCircle(circleId);
    }

    @Override
    public void responseType4(String response) {
        if (ok(response)) {
            Iterator<CircleItem> items = adapter.getDatas().iterator();
            while (items.hasNext()) {
                if (pendingDelete.equals(items.next().getDynamicID())) {
                    items.remove();
                }
            }
            adapter.notifyDataSetChanged();
            // In one-post mode the deleted post was the whole page, so the activity reports
            // RESULT_OK and closes.
            if (pageType == 3) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    @Override
    public void update2AddFavorite(int circlePosition, FavortItem item) {
        // Shown at once; the like has no PraiseID until responseType2 sets it.
        item(circlePosition).getPraise().add(item);
        adapter.notifyDataSetChanged();
        pendingFavort = item;
        RequesrBean bean = request();
        bean.setDynamicID(item(circlePosition).getDynamicID());
        send("800004", bean, 2);
    }

    @Override
    public void responseType2(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optString("ResponseCode").equals("200")) {
                // Sets the id on the like object already in the list, so a later unlike can match
                // it.
                pendingFavort.setPraiseID(json.getJSONObject("ResponseData").getString("PraiseID"));
            } else {
                Util.showToast(json.optString("ResponseMessage"));
                // On failure the early like is undone by reloading the list from row 0.
                load(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId) {
        Iterator<FavortItem> praises = item(circlePosition).getPraise().iterator();
        while (praises.hasNext()) {
            if (favortId.equals(praises.next().getPraiseID())) {
                praises.remove();
            }
        }
        adapter.notifyDataSetChanged();
        RequesrBean bean = request();
        bean.setPraiseID(favortId);
        send("800005", bean, 0);
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig config) {
        commentConfig = config;
        editBody.setVisibility(visibility);
        circleEt.requestFocus();
    }

    private void sendComment() {
        RequesrBean bean = request();
        bean.setDynamicID(item(commentConfig.circlePosition).getDynamicID());
        // Sent as typed; responseType3 adds the trimmed text to the list.
        bean.setReviewContent(circleEt.getText().toString());
        bean.setDynamicType(commentConfig.DynamicType);
        // Only a reply names the user and review it answers; a plain comment leaves them unset.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            bean.setTo_UserID(commentConfig.To_UserID);
            bean.setTo_ReviewID(commentConfig.To_ReviewID);
        }
        send("800006", bean, 3);
    }

    @Override
    public void responseType3(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optString("ResponseCode").equals("200")) {
                // The box still holds the sent text, cleared only after this, so edits made before
                // the reply arrives change what is added locally.
                presenter.addComment(circleEt.getText().toString().trim(),
                        json.getJSONObject("ResponseData").getString("ReviewID"), commentConfig);
                circleEt.setText("");
                editBody.setVisibility(View.GONE);
            } else {
                Util.showToast(json.optString("ResponseMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update2AddComment(int circlePosition, CommentItem item) {
        item(circlePosition).getReview().add(item);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId) {
        Iterator<CommentItem> reviews = item(circlePosition).getReview().iterator();
        while (reviews.hasNext()) {
            if (commentId.equals(reviews.next().getReviewID())) {
                reviews.remove();
            }
        }
        adapter.notifyDataSetChanged();
        RequesrBean bean = request();
        bean.setReviewID(commentId);
        send("800007", bean, 0);
    }

    @Override
    public void updateAttention(int circlePosition) {
        pendingFollow = circlePosition;
        RequesrBean bean = request();
        bean.setToUserID(Integer.parseInt(item(circlePosition).getUser().getUserID()));
        // Asks for the opposite state: IsFollow 0 sends 1, any other value sends 0.
        bean.setIsFollow(item(circlePosition).getIsFollow() == 0 ? 1 : 0);
        send("800046", bean, 5);
    }

    @Override
    public void responseType5(String response) {
        if (ok(response)) {
            String author = item(pendingFollow).getUser().getUserID();
            // The item still has its old state, so the same toggle gives the state just requested.
            int follow = item(pendingFollow).getIsFollow() == 0 ? 1 : 0;
            // Every post by that author is updated, so all its follow buttons agree.
            for (CircleItem item : adapter.getDatas()) {
                if (author.equals(item.getUser().getUserID())) {
                    item.setIsFollow(follow);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /** Shows the reply's message (ResponseData text, else ResponseMessage); true on 200. */
    private boolean ok(String response) {
        try {
            JSONObject json = new JSONObject(response);
            Object message = json.opt("ResponseData");
            // ResponseData is shown only when it is a string, otherwise ResponseMessage; the toast
            // appears on success and failure alike.
            Util.showToast(message instanceof String ? (String) message : json.optString("ResponseMessage"));
            return json.optString("ResponseCode").equals("200");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void responseFail(String response) {
        // Clearing loading lets the scroll listener try the page again on the next scroll.
        loading = false;
        Util.showToast(getString(R.string.no_net_inf));
    }
}
