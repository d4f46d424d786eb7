/*
 * Renders a social feed in a RecyclerView. Adapter position 0 is always a header showing the
 * viewing user's profile, and every later position shows one CircleItem from the inherited datas
 * list. getItemViewType turns each item's type string into a view type, onCreateViewHolder picks
 * the matching holder class, and onBindViewHolder fills either the header or a post row. Taps on
 * delete, follow, praise and comment go to the CirclePresenter, and the sign-in tap goes to the
 * SignInPresenter, so both setters must be called before those taps happen. The header holder and
 * its background view are kept in fields so setMessageInf and changeBackground can update them
 * later. pageType (1 by default, or 2 or 3) changes the header layout and which click targets are
 * wired.
 */
package com.health.gw.healthhandbook.friends.circledemo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.WebViewActivity;
import com.health.gw.healthhandbook.bean.RequesrBean;
import com.health.gw.healthhandbook.beautiful_mom.PersonMomDetail;
import com.health.gw.healthhandbook.commui.ApplicationContext;
import com.health.gw.healthhandbook.dynamic.InDynamicActivity;
import com.health.gw.healthhandbook.dynamic.signin.SignInActivity;
import com.health.gw.healthhandbook.form.topicdeatils.mian.TopicDetailActivity;
import com.health.gw.healthhandbook.friends.circlebgmall.BackgroundNewMall;
import com.health.gw.healthhandbook.friends.circledemo.FriendRequestUtil;
import com.health.gw.healthhandbook.friends.circledemo.activity.DynamicAboutMessage;
import com.health.gw.healthhandbook.friends.circledemo.activity.DynamisOneDetailActivity;
import com.health.gw.healthhandbook.friends.circledemo.activity.DynamisOnePeopleActivity;
import com.health.gw.healthhandbook.friends.circledemo.activity.ImagePagerActivity;
import com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder.ArticleDetailViewHolder;
import com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder.ArticleViewHolder;
import com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder.CircleViewHolder;
import com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder.ForumViewHolder;
import com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder.ImageViewHolder;
import com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder.MyVideoViewHolder;
import com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder.SignViewHolder;
import com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder.TopActivityViewHolder;
import com.health.gw.healthhandbook.friends.circledemo.adapter.viewholder.URLViewHolder;
import com.health.gw.healthhandbook.friends.circledemo.bean.ActionItem;
import com.health.gw.healthhandbook.friends.circledemo.bean.CircleItem;
import com.health.gw.healthhandbook.friends.circledemo.bean.CommentConfig;
import com.health.gw.healthhandbook.friends.circledemo.bean.CommentItem;
import com.health.gw.healthhandbook.friends.circledemo.bean.FavortItem;
import com.health.gw.healthhandbook.friends.circledemo.bean.PhotoInfo;
import com.health.gw.healthhandbook.friends.circledemo.bean.User;
import com.health.gw.healthhandbook.friends.circledemo.mvp.presenter.CirclePresenter;
import com.health.gw.healthhandbook.friends.circledemo.mvp.presenter.SignInPresenter;
import com.health.gw.healthhandbook.friends.circledemo.utils.DatasUtil;
import com.health.gw.healthhandbook.friends.circledemo.utils.GlideCircleTransform;
import com.health.gw.healthhandbook.friends.circledemo.utils.UrlUtils;
import com.health.gw.healthhandbook.friends.circledemo.widgets.CommentListView;
import com.health.gw.healthhandbook.friends.circledemo.widgets.ExpandTextView;
import com.health.gw.healthhandbook.friends.circledemo.widgets.MultiImageView;
import com.health.gw.healthhandbook.friends.circledemo.widgets.PraiseListView;
import com.health.gw.healthhandbook.friends.circledemo.widgets.SnsPopupWindow;
import com.health.gw.healthhandbook.friends.circledemo.widgets.dialog.CommentDialog;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;
import com.health.gw.healthhandbook.videoplay.MVideoView;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.json.JSONException;

public class CircleAdapter extends BaseRecycleViewAdapter {

    /**
     * View type of the header row. It is also the value getItemViewType starts from, so an item
     * whose type string matches none of its cases also reports 0.
     */
    public static final int TYPE_HEAD = 0;
    /**
     * Number of rows placed before the data. Adapter position p shows datas index p -
     * HEADVIEW_SIZE, so position 3 shows datas.get(2), and getItemCount adds this value back to
     * the data size.
     */
    public static final int HEADVIEW_SIZE = 1;

    private static final int STATE_IDLE = 0;//初始状态
    private static final int STATE_ACTIVED = 1;//激活状态
    private static final int STATE_DEACTIVED = 2;//死亡状态


    private Context context;
    /**
     * The header's background image view, stored when the header is bound so changeBackground can
     * reload it. It stays null until the header has been bound once.
     */
    private SketchImageView background;

    /**
     * Receives delete, follow, praise and comment actions, always with a datas index rather than
     * an adapter position. Some handlers skip the call when this is null, but the follow and
     * header-delete handlers call it directly, so it must be set before those buttons can be
     * tapped.
     */
    private CirclePresenter presenter;
    /**
     * Used only by the header sign-in button when the user's isSignIn value is "0".
     */
    private SignInPresenter signInPresenter;
    //当前播放视频的状态
    private int videoState = STATE_IDLE;

    int curPlayIndex = -1;
    /**
     * Time of the last accepted tap on any row's praise button. It is shared by all rows, so two
     * praise taps less than 700 ms apart are ignored even when they are on different posts.
     */
    private long mLasttime = 0;
    /**
     * Page mode, with 1 as the default. Mode 1 shrinks the header to a 1-pixel strip, mode 2 shows
     * a back button and hides the posting and sign-in controls, and mode 3 collapses the header
     * into a toolbar with a delete button and wires item clicks differently.
     */
    int pageType = 1;
    /**
     * Set once a type-9 row has loaded its article URL. Nothing in this class clears it, so later
     * binds of a type-9 row do not load the web view again.
     */
    boolean isLoad = false;

    public void setCirclePresenter(CirclePresenter presenter) {
        this.presenter = presenter;
    }

    public void setSignInPresenter(SignInPresenter signInPresenter) {
        this.signInPresenter = signInPresenter;
    }

    private Activity activity;

    /**
     * Keeps the default pageType of 1.
     */
    public CircleAdapter(Activity activity) {
        this.activity = activity;
    }


    /**
     * Lets the host choose page mode 2 or 3. The mode is read on every create and bind, so it has
     * to be fixed before the first layout pass.
     */
    public CircleAdapter(Activity activity, int pageType) {
        this.activity = activity;
        this.pageType = pageType;
    }

    /**
     * Position 0 is the header. For other positions, the strings "1" to "7" map to the matching
     * int. "8" maps to 9 when the item's dynamicType is "6" and to 8 otherwise. Any other string
     * keeps 0.
     */
    @Override
    public int getItemViewType(int position) {

        //headView 放在集合中的0位置
        int type = 0;
        if (position == 0) {
            return TYPE_HEAD;
        }
        // Shift past the header: position 1 reads datas.get(0).
        CircleItem item = datas.get(position - HEADVIEW_SIZE);
        if ("1".equals(item.getType())) {
            type = 1;
        } else if ("2".equals(item.getType())) {
            type = 2;


        } else if ("3".equals(item.getType())) {

            type = 3;
        } else if ("4".equals(item.getType())) {
            type = 4;
        } else if ("3".equals(item.getType())) {
            type = 3;
        } else if ("5".equals(item.getType())) {
            type = 5;
        } else if ("6".equals(item.getType())) {
            type = 6;
        } else if ("7".equals(item.getType())) {
            type = 7;
        } else if ("8".equals(item.getType())) {
            //文章
            if (item.getDynamicType() != null && item.getDynamicType().equals("6")) {
                type = 9;
            } else {
                type = 8;
            }
        }

        return type;


    }


    /**
     * The header inflates head_circle. Every post type inflates adapter_circle_item except type 7,
     * which inflates its own banner layout. Types 2 and 6 both use ImageViewHolder. A view type
     * outside 0 to 9 returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_HEAD) {

            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_circle, parent, false);
            if (pageType == 1) {
                // In the default mode the header is kept at height 1 instead of being removed, so
                // position 0 stays taken and the position-minus-one mapping still holds.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                headView.setLayoutParams(params);
            }
            viewHolder = new HeaderViewHolder(headView);
            // Stored here as well as in onBindViewHolder, so setMessageInf can reach the header
            // even before it has been bound.
            headerViewHolder = (HeaderViewHolder) viewHolder;

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item, parent, false);
            if (viewType == 1) {
                viewHolder = new URLViewHolder(view);
            } else if (viewType == 2) {
                viewHolder = new ImageViewHolder(view);
            } else if (viewType == 3) {
                viewHolder = new MyVideoViewHolder(view);
            } else if (viewType == 4) {
                viewHolder = new SignViewHolder(view);
            } else if (viewType == 5) {
                viewHolder = new ForumViewHolder(view);
            } else if (viewType == 6) {
                viewHolder = new ImageViewHolder(view);
            } else if (viewType == 7) {
                //添加顶部活动
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_top_item, parent, false);
                viewHolder = new TopActivityViewHolder(view);
            } else if (viewType == 8) {
                //文章
                viewHolder = new ArticleViewHolder(view);
            } else if (viewType == 9) {
                //文章详情
                viewHolder = new ArticleDetailViewHolder(view);
            }
        }
        return viewHolder;
    }

    /**
     * Latest header holder, written by both onCreateViewHolder and onBindViewHolder. setMessageInf
     * does nothing while it is null.
     */
    HeaderViewHolder headerViewHolder;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The type is computed again from the data rather than read from the holder, so the header
        // branch is picked by position alone.
        int type = getItemViewType(position);
        if (type == TYPE_HEAD) {
            final HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            headerViewHolder = holder;
            // Mode 3 squeezes the header layout to 0x0 and shows the toolbar. The delete button is
            // visible only when the first data item was written by the logged-in user, matched by
            // comparing user IDs as strings.
            if (pageType == 3) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, 0);
                holder.helayout.setLayoutParams(param);
                holder.toolbar.setVisibility(View.VISIBLE);
                if (datas.size() > 0) {
                    CircleItem circleItem = datas.get(0);
                    if (SharedPreferences.getUserId().equals(circleItem.getUser().getUserID())) {
                        holder.deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.deleteButton.setVisibility(View.GONE);
                    }

                }
            } else if (pageType == 2) {
                // Mode 2 keeps only the back control. It hides posting, sign-in and the message
                // views.
                holder.leftBack.setVisibility(View.VISIBLE);
                holder.in_dynamic.setVisibility(View.GONE);
                holder.ll_sign_in.setVisibility(View.GONE);
                holder.iv_sign_in.setVisibility(View.GONE);
                holder.dynamic_message_list.setVisibility(View.GONE);
                holder.messageInformation.setVisibility(View.GONE);
            } else {
                // The unread-message banner is hidden on every header bind, so setMessageInf must
                // be called again after a rebind to show it. Tapping the banner hides it and opens
                // the message list.
                holder.messageInformation.setVisibility(View.GONE);
                holder.messageInformation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.messageInformation.setVisibility(View.GONE);
                        Intent intent = new Intent(activity, DynamicAboutMessage.class);
                        activity.startActivity(intent);
                    }
                });
                holder.head_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Opens the profile page of the logged-in user, not of the person whose
                        // feed is shown.
                        Intent intent = new Intent(view.getContext(), DynamisOnePeopleActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("UserID", SharedPreferences.getUserId());
                        view.getContext().startActivity(intent);


                    }
                });
            }
            // 发动态
            holder.in_dynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, InDynamicActivity.class));
                }
            });
            holder.back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
            holder.leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Acts on the first data item. Items with dynamicType "6" go to the article
                    // delete call and all others to the post delete call.
                    if (datas.size() > 0) {
                        CircleItem circleItem = datas.get(0);
                        if (circleItem.getDynamicType() != null && circleItem.getDynamicType().equals("6")) {
                            presenter.deleteCircleWenzhang(circleItem.getDynamicID());
                        } else {
                            presenter.deleteCircle(circleItem.getDynamicID());
                        }
                    }
                }
            });
            // Header text and images come from the static DatasUtil.curUserForVisible, which must
            // be filled before the header is bound.
            User username = DatasUtil.curUserForVisible;
            holder.head_image.setImageURI(username.getUserHead());
            holder.tv_bg.setText(username.getNickName());
            holder.motto.setText(username.getMotto());
            try {
                // Captured as final at bind time, so the click handler acts on the value as it was
                // then. A change after signing in shows only after the header is bound again. A
                // null value leaves the button's image and listener unchanged.
                final String isSignIn = username.getIsSignIn();
                if (isSignIn != null) {
                    if (isSignIn.equals("1")) {
                        holder.iv_sign_in.setImageResource(R.mipmap.button_sign_in2);
                    } else {
                        holder.iv_sign_in.setImageResource(R.mipmap.button_sign_in1);
                    }
                    holder.iv_sign_in.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "1" (already signed in) opens the sign-in page with request code 1.
                            // "0" sends a sign-in request for the current user. Any other value
                            // does nothing.
                            if (isSignIn.equals("1")) {
                                Intent intent = new Intent(activity, SignInActivity.class);
                                intent.putExtra("signInOk", "1");
                                activity.startActivityForResult(intent, 1);
                            } else if (isSignIn.equals("0")) {
                                //进行签到操作
                                signInPresenter.signInRequest(SharedPreferences.getUserId());
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            background = holder.imageBg;
            // Only the exact empty string selects the bundled image. Any other value, including
            // null, is handed to Glide as the URL.
            if ("".equals(username.getBackGroundImage())) {
                Glide.with(activity)
                        .load(R.drawable.friends_top)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(background);
            } else {
                Glide.with(activity)
                        .load(username.getBackGroundImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(background);
            }

            holder.imageBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(),
                            BackgroundNewMall.class);
                    // FLAG_ACTIVITY_NEW_TASK is added because the activity is started from the
                    // view's context rather than from the stored activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                }
            });
        } else {
            // Index of this row in datas, used for every presenter call and comment config.
            // Adapter position 4 becomes index 3.
            final int circlePosition = position - HEADVIEW_SIZE;
            final CircleViewHolder holder = (CircleViewHolder) viewHolder;


            final CircleItem circleItem = datas.get(circlePosition);
            // The address row is shown only when the detailed address is non-null and non-empty.
            // The city and detail text are set later regardless.
            if (circleItem.getAdressDetails() != null && !circleItem.getAdressDetails().equals("")) {
                holder.ll_adress.setVisibility(View.VISIBLE);
            } else {
                holder.ll_adress.setVisibility(View.GONE);
            }
            final String DynamicID = circleItem.getDynamicID();
            final String circleId = circleItem.getDynamicID();
            String name = circleItem.getUser().getNickName();
            String headImg = circleItem.getUser().getUserHead();
            String userCity = circleItem.getAdress();
            String userAdress = circleItem.getAdressDetails();
            String content = circleItem.getContent();
            String createTime = circleItem.getPublishTime();
            final List<FavortItem> favortDatas = circleItem.getPraise();
            final List<CommentItem> commentsDatas = circleItem.getReview();
            boolean hasFavort = circleItem.hasFavort();
            boolean hasComment = circleItem.hasComment();

            //处理头像
            if ("".equals(headImg)) {
                Glide.with(activity)
                        .load(R.mipmap.default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.default_avatar)
                        .transform(new GlideCircleTransform(activity))
                        .into(holder.headIv);
            } else {
                Glide.with(activity)
                        .load(headImg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.default_avatar)
                        .transform(new GlideCircleTransform(activity))
                        .into(holder.headIv);
            }

            // In mode 3 these two listeners are not set here. Tapping the row or its text then
            // does only what an earlier bind of a recycled holder left behind, or what the type-8
            // branch sets further down.
            if (pageType != 3) {
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Both branches open the post detail page. The own-post case uses
                        // startActivityForResult with request code 1, so the host activity's
                        // onActivityResult can react. The two branches differ only in whether the
                        // ID is concatenated to a string first.
                        if (circleItem.getType().equals("5")) {
                            Intent intent = new Intent(activity, DynamisOneDetailActivity.class);
                            intent.putExtra("DynamicID", "" + circleItem.getDynamicID());
                            if (SharedPreferences.getUserId().equals(circleItem.getUser().getUserID())) {
                                activity.startActivityForResult(intent, 1);
                            } else {
                                activity.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(view.getContext(), DynamisOneDetailActivity.class);
                            intent.putExtra("DynamicID", circleItem.getDynamicID());
                            if (SharedPreferences.getUserId().equals(circleItem.getUser().getUserID())) {
                                activity.startActivityForResult(intent, 1);
                            } else {
                                activity.startActivity(intent);
                            }
                        }

                    }
                });
                holder.expandTextView.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type "6" items open the person detail page with the item's enrolment ID.
                        // All other types open the post detail page, just as a row tap does.
                        if (circleItem.getType().equals("6")) {
                            Intent intent = new Intent(activity, PersonMomDetail.class);
                            intent.putExtra("search", "" + circleItem.getEnrolmentID());
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(view.getContext(), DynamisOneDetailActivity.class);
                            intent.putExtra("DynamicID", circleItem.getDynamicID());
                            if (SharedPreferences.getUserId().equals(circleItem.getUser().getUserID())) {
                                activity.startActivityForResult(intent, 1);
                            } else {
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
            }


            holder.headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mode 1 opens the author's profile. Mode 2 opens the post detail with request
                    // code 3. Mode 3 ignores the tap.
                    if (pageType == 1) {
                        Intent intent = new Intent(view.getContext(), DynamisOnePeopleActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("UserID", "" + circleItem.getUser().getUserID());
                        view.getContext().startActivity(intent);
                    } else if (pageType != 3) {
                        Intent intent = new Intent(view.getContext(), DynamisOneDetailActivity.class);
                        intent.putExtra("DynamicID", circleItem.getDynamicID());
                        activity.startActivityForResult(intent, 3);
                    }
                }
            });

            holder.llAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the index is passed. The presenter is expected to flip the follow state
                    // on its own data, and the icon and label below are read from getIsFollow on
                    // the next bind.
                    presenter.changeAttention(circlePosition);
                }
            });
            // An isFollow of 0 shows "follow" in grey. Any other value shows "following" in pink.
            if (circleItem.getIsFollow() == 0) {
                holder.imAttention.setImageResource(R.drawable.circle_cancle_attention);
                holder.tvAttention.setText("关注");
                holder.tvAttention.setTextColor(Color.parseColor("#7d7d7d"));
            } else {
                holder.imAttention.setImageResource(R.drawable.circle_attention);
                holder.tvAttention.setText("已关注");
                holder.tvAttention.setTextColor(Color.parseColor("#F75B87"));
            }

            // The report button is shown on every row and given an 80 dp right margin. The try
            // block covers the cast of its layout params to RelativeLayout params.
            try {
                holder.fl_Report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.showCircleReport(activity, circleItem.getUser().getUserID(), circleItem.getDynamicID());
                    }
                });
                holder.fl_Report.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.fl_Report.getLayoutParams();
                layoutParams.setMargins(0, 0, Util.dip2px(activity, 80), 0);
                holder.fl_Report.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.nameTv.setText(name);
            holder.timeTv.setText(createTime);
            holder.userCity.setText(userCity);
            holder.useAdress.setText(userAdress);
            if (!TextUtils.isEmpty(content)) {
                if (pageType != 3) {
                    // The expanded or collapsed state is saved on the CircleItem through the
                    // listener, so a recycled holder shows the same state again for the same item.
                    holder.contentTv.setExpand(circleItem.isExpand());
                    holder.contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                        @Override
                        public void statusChange(boolean isExpand) {
                            circleItem.setExpand(isExpand);
                        }
                    });
                    holder.contentTv.setText(UrlUtils.formatUrlString(content));
                } else if (pageType == 3) {
                    // In mode 3, items that have a forum ID show their content as blue HTML text,
                    // and tapping it opens that forum topic. Items without a forum ID fall back to
                    // the expandable text.
                    if (circleItem.getMcForumID() != null) {
                        String htmlStr = "<font color='#15599b'>" + circleItem.getContent() + "</font>";
                        holder.contentTv.setText(Html.fromHtml(htmlStr));
                        holder.contentTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, TopicDetailActivity.class);
                                intent.putExtra("mcForumID", circleItem.getMcForumID());
                                activity.startActivity(intent);
                            }
                        });

                    } else {
                        holder.contentTv.setExpand(circleItem.isExpand());
                        holder.contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                            @Override
                            public void statusChange(boolean isExpand) {
                                circleItem.setExpand(isExpand);
                            }
                        });
                        holder.contentTv.setText(UrlUtils.formatUrlString(content));
                    }

                }
            }

            // Hidden when the content is null or empty. In that case none of the branches above
            // set any text.
            holder.contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        // Same routing as the header delete: dynamicType "6" uses the article
                        // delete call.
                        if (circleItem.getDynamicType() != null && circleItem.getDynamicType().equals("6")) {
                            presenter.deleteCircleWenzhang(circleId);
                        } else {
                            presenter.deleteCircle(circleId);
                        }
                    }

                }
            });

            // The shared body below the post is shown when there is at least one praise or one
            // comment, and each of its two lists is shown only when it has data.
            if (hasFavort || hasComment) {
                if (hasFavort) {//包含点赞
                    holder.praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                        @Override
                        public void onClick(int favortPosition) {
                            String name = favortDatas.get(favortPosition).getUser().getNickName();
                            String UserID = favortDatas.get(favortPosition).getUser().getUserID();
                        }
                    });
                    holder.praiseListView.setDatas(favortDatas);
                    holder.praiseListView.setVisibility(View.VISIBLE);
                } else {
                    holder.praiseListView.setVisibility(View.GONE);
                }

                if (hasComment) {
                    holder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(final int commentPosition) {
                            CommentItem commentItem = commentsDatas.get(commentPosition);
                            //如果是自己删除自己的评论
                            if (DatasUtil.curUser.getUserID().equals(commentItem.getUser().getUserID())) {
                                CommentDialog dialog = new CommentDialog(activity, presenter, commentItem, circlePosition);
                                dialog.show();
                            } else if (presenter != null) {//回复别人的评论
                                CommentConfig config = null;
                                User user = commentItem.getUser();
                                config = new CommentConfig();
                                config.circlePosition = circlePosition;
                                config.commentPosition = commentPosition;
                                config.commentType = CommentConfig.Type.REPLY;
                                config.replyUser = commentItem.getUser();
                                // The reply config carries both positions, the post ID and type,
                                // and the target review and user IDs, so the presenter can send
                                // the reply and place it at the right index.
                                config.DynamicID = DynamicID;
                                //这个是评论ID
                                config.To_ReviewID = commentItem.getReviewID();
                                //这个是对方ID
                                config.To_UserID = user.getUserID();
                                config.DynamicType = circleItem.getDynamicType();
                                presenter.showEditTextBody(config);
                            }
                        }
                    });

                    holder.commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                        @Override
                        public void onItemLongClick(int commentPosition) {
                            // A long press opens the comment dialog for any comment, whoever wrote
                            // it.
                            CommentItem commentItem = commentsDatas.get(commentPosition);
                            CommentDialog dialog = new CommentDialog(activity, presenter, commentItem, circlePosition);
                            dialog.show();
                        }
                    });

                    holder.commentList.setDatas(commentsDatas);
                    holder.commentList.setVisibility(View.VISIBLE);
                } else {
                    holder.commentList.setVisibility(View.GONE);
                }

                holder.digCommentBody.setVisibility(View.VISIBLE);

            } else {
                holder.digCommentBody.setVisibility(View.GONE);
            }

            //点赞、评论
            final SnsPopupWindow snsPopupWindow = holder.snsPopupWindow;
            // ID of the logged-in user's praise on this post. It is empty when there is none. It
            // sets the popup's first action to "cancel" or "praise", sets the praise icon, and is
            // the ID passed when removing the praise.
            String curUserFavortId = circleItem.getCurUserFavortId(DatasUtil.curUser.getUserID());
            if (!TextUtils.isEmpty(curUserFavortId)) {
                snsPopupWindow.getmActionItems().get(0).mTitle = "取消";
                //已点赞
                holder.goodParise.setBackgroundResource(R.mipmap.good_praise_ok);

            } else {
                //没点赞
                snsPopupWindow.getmActionItems().get(0).mTitle = "赞";
                holder.goodParise.setBackgroundResource(R.drawable.good_praise);
            }

            // Refreshes the popup so the changed title of its first action is used.
            snsPopupWindow.update();

            // A new listener is made on every bind, capturing this row's index, item and praise
            // ID, so it always acts on the row's current data.
            snsPopupWindow.setmItemClickListener(new PopupItemClickListener(circlePosition, circleItem, curUserFavortId));
            holder.goodreview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (presenter != null) {
                        // The comment box is opened in PUBLIC mode, meaning a top-level comment
                        // rather than a reply, and it carries the post ID and type.
                        CommentConfig commentConfig = new CommentConfig();
                        commentConfig.circlePosition = circlePosition;
                        commentConfig.DynamicID = DynamicID;
                        commentConfig.commentType = CommentConfig.Type.PUBLIC;
                        commentConfig.DynamicType = circleItem.getDynamicType();
                        presenter.showEditTextBody(commentConfig);
                    }
                }
            });
            holder.goodParise.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Taps closer than 700 ms to the last accepted one are dropped. With taps at
                    // 1000, 1500 and 1800 ms, the first and third are handled and the second is
                    // ignored because 500 < 700.
                    if (System.currentTimeMillis() - mLasttime >= 700) {
                        mLasttime = System.currentTimeMillis();
                        if (presenter != null) {
                            // Whether to add or remove the praise is read from the popup title set
                            // during bind, so it changes only after this row is bound again. The
                            // icon is switched at once, before the presenter replies.
                            if ("赞".equals(snsPopupWindow.getmActionItems().get(0).mTitle)) {
                                presenter.addFavort(circlePosition);
                                holder.goodParise.setBackgroundResource(R.mipmap.good_praise_ok);
                            } else {
                                holder.goodParise.setBackgroundResource(R.drawable.good_praise);
                                presenter.deleteFavort(circlePosition, curUserFavortId);
                            }
                        }
                    }
                }
            });


            // The link tip is reset to hidden on every row. The switch below uses the holder's own
            // viewType, and the instanceof checks guard each cast.
            holder.urlTipTv.setVisibility(View.GONE);
            switch (holder.viewType) {
                case 1:
                    if (holder instanceof URLViewHolder) {
                        //链接
                        String linkImg = circleItem.getLinkImg();
                        String linkTitle = circleItem.getLinkTitle();
                        Glide.with(activity).load(linkImg).into(((URLViewHolder) holder).urlImageIv);
                        ((URLViewHolder) holder).urlContentTv.setText(linkTitle);
                        ((URLViewHolder) holder).urlBody.setVisibility(View.GONE);
                        ((URLViewHolder) holder).urlTipTv.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (holder instanceof ImageViewHolder) {
                        //图片
                        final List<PhotoInfo> photos = circleItem.getDynamicPicture();
                        // Thumbnails come from the small picture list. A tap opens the pager on
                        // the large picture list at the tapped index, so both lists are expected
                        // to be in the same order.
                        final List<PhotoInfo> largephotos = circleItem.getLargeDynamicPicture();

                        if (photos != null && photos.size() > 0) {
                            ((ImageViewHolder) holder).multiImageView.setVisibility(View.VISIBLE);
                            ((ImageViewHolder) holder).multiImageView.setList(photos);
                            ((ImageViewHolder) holder).multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The tapped thumbnail's measured size is passed to the pager
                                    // as its image size.
                                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                                    List<String> photoUrls = new ArrayList<String>();
                                    for (PhotoInfo photoInfo : largephotos) {
                                        photoUrls.add(photoInfo.getUrl());
                                    }
                                    ImagePagerActivity.startImagePagerActivity(activity, photoUrls, position, imageSize);
                                }
                            });

                        } else {
                            ((ImageViewHolder) holder).multiImageView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 3:
                    if (holder instanceof MyVideoViewHolder) {
                        //视频
                        ((MyVideoViewHolder) holder).videoPlay.setVisibility(View.VISIBLE);
                        // The list shows the video thumbnail URL, and a tap plays the full video
                        // URL in MVideoView.
                        Glide.with(ApplicationContext.getContext()).load(circleItem.getVideoMinUrl()).into(((MyVideoViewHolder) holder).videoView);
                        ((MyVideoViewHolder) holder).videoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.e("response", circleItem.getVideoUrl());
                                Intent intent = new Intent(activity, MVideoView.class);
                                intent.putExtra("VideoAudioURL", circleItem.getVideoUrl());
                                activity.startActivity(intent);
                            }
                        });
                    }
                    break;
                case 4:
                    if (holder instanceof SignViewHolder) {
                        //签到
                        Glide.with(ApplicationContext.getContext()).load(circleItem.getSignDynamic().getSignUrl()).into(((SignViewHolder) holder).sigaImage);
                        ((SignViewHolder) holder).signValue.setText(circleItem.getSignDynamic().getSignName());
                    }
                    break;
                case 5:
                    if (holder instanceof ForumViewHolder) {
                        //论坛
                        String value = holder.contentTv.getText();
                        if (value != null) {
                            SpannableStringBuilder spannable = new SpannableStringBuilder(value);
                            holder.contentTv.getTextObject().setMovementMethod(LinkMovementMethod.getInstance());
                            if (value.contains("#")) {
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#15599b")), value.indexOf("#"), value.lastIndexOf("#") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            holder.contentTv.setText(spannable);
                        }
                        holder.functionLayout.setVisibility(View.VISIBLE);
                        holder.forumRead.setVisibility(View.VISIBLE);
                        try {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.fl_Report.getLayoutParams();
                            layoutParams.setMargins(0, 0, Util.dip2px(activity, 80), 0);
                            holder.fl_Report.setLayoutParams(layoutParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Shows the read count, for example "12 人已读" for a visit count of 12.
                        holder.forumReadSize.setText(circleItem.getVisitNum() + " 人已读");
                        final List<PhotoInfo> photos = circleItem.getDynamicPicture();
                        circleItem.getLargeDynamicPicture();
                        // The side image is the sign image and label when all three sign values
                        // exist. Otherwise it is the first photo without a label. With neither,
                        // the block is hidden.
                        if (circleItem.getSignDynamic() != null && circleItem.getSignDynamic().getSignUrl() != null && circleItem.getSignDynamic().getSignName() != null) {
                            Glide.with(ApplicationContext.getContext()).load(circleItem.getSignDynamic().getSignUrl()).into(((ForumViewHolder) holder).sigaImage);
                            ((ForumViewHolder) holder).signValue.setText(circleItem.getSignDynamic().getSignName());
                            ((ForumViewHolder) holder).signValue.setVisibility(View.VISIBLE);
                            ((ForumViewHolder) holder).forum.setVisibility(View.VISIBLE);
                        } else if (photos != null && photos.size() > 0) {
                            Glide.with(ApplicationContext.getContext()).load(photos.get(0).getUrl()).into(((ForumViewHolder) holder).sigaImage);
                            ((ForumViewHolder) holder).forum.setVisibility(View.VISIBLE);
                            ((ForumViewHolder) holder).signValue.setVisibility(View.GONE);
                        } else {
                            ((ForumViewHolder) holder).forum.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 7:
                    if (holder instanceof TopActivityViewHolder) {
                        //顶部活动
                        Glide.with(ApplicationContext.getContext()).load(circleItem.getAdvertPicUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(((TopActivityViewHolder) holder).topImage);
                        ((TopActivityViewHolder) holder).topClose.setVisibility(View.VISIBLE);
                        ((TopActivityViewHolder) holder).topClose.setBackgroundResource(R.drawable.friends_activity_close);
                        ((TopActivityViewHolder) holder).topImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // ActivityType "1" opens the mall, but only when AdvertType is
                                    // "2". ActivityType "2" opens the H5 page in a web view. The
                                    // try block covers null type values.
                                    if (circleItem.getActivityType().equals("1")) {
                                        if (circleItem.getAdvertType().equals("2")) {
                                            Intent intent = new Intent(activity, BackgroundNewMall.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(intent);
                                        }
                                    } else if (circleItem.getActivityType().equals("2")) {
                                        Intent intent = new Intent(activity, WebViewActivity.class);
                                        intent.putExtra("articleUrl", circleItem.getH5URL());
                                        activity.startActivity(intent);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        ((TopActivityViewHolder) holder).topClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reports the closed advert to the server and hides the banner
                                // views in this holder only. The item stays in datas.
                                cloaseBanner(circleItem.getAdvertID());
                                ((TopActivityViewHolder) holder).topImage.setVisibility(View.GONE);
                                ((TopActivityViewHolder) holder).topClose.setVisibility(View.GONE);
                            }
                        });

                    }
                    break;
                case 8:
                    if (holder instanceof ArticleViewHolder) {
                        //文章
                        if (circleItem.getTheme() == null || circleItem.getTheme().equals("")) {
                            ((ArticleViewHolder) holder).llTypeName.setVisibility(View.GONE);
                        } else {

                            ((ArticleViewHolder) holder).llTypeName.setVisibility(View.VISIBLE);
                            ((ArticleViewHolder) holder).wenzhangTypeName.setText(circleItem.getTheme());
                        }
                        Glide.with(activity).load(circleItem.getImage()).into(((ArticleViewHolder) holder).wenzhangImage);
                        // Wraps the article title in a fixed sentence. The span starts at "《" and
                        // ends just before "》". The prefix is 10 characters long, so for the title
                        // "AB", "《" is at index 10, "》" is at 13, and indices 10 to 12, "《AB", are
                        // colored.
                        String wenZhangContent = "嗨，我发表了一篇文章《" + circleItem.getContent() + "》快来看吧";
                        SpannableStringBuilder spannable = new SpannableStringBuilder(wenZhangContent);
                        holder.contentTv.getTextObject().setMovementMethod(LinkMovementMethod.getInstance());
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F75B87")), wenZhangContent.indexOf("《"), wenZhangContent.indexOf("》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        holder.contentTv.setText(spannable);
                        // These three listeners are set after the general ones above, so for
                        // articles they replace them. Each opens the detail page with DynamicType
                        // "6" and the author's ID.
                        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, DynamisOneDetailActivity.class);
                                intent.putExtra("DynamicID", "" + circleItem.getDynamicID());
                                intent.putExtra("UserID", "" + circleItem.getUser().getUserID());
                                intent.putExtra("DynamicType", "6");
                                activity.startActivity(intent);
                            }
                        });
                        holder.contentTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, DynamisOneDetailActivity.class);
                                intent.putExtra("DynamicID", "" + circleItem.getDynamicID());
                                intent.putExtra("UserID", "" + circleItem.getUser().getUserID());
                                intent.putExtra("DynamicType", "6");
                                activity.startActivity(intent);
                            }
                        });
                        holder.expandTextView.contentText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(activity, DynamisOneDetailActivity.class);
                                intent.putExtra("DynamicID", "" + circleItem.getDynamicID());
                                intent.putExtra("UserID", "" + circleItem.getUser().getUserID());
                                intent.putExtra("DynamicType", "6");
                                activity.startActivity(intent);
                            }
                        });
                    }
                    break;
                case 9:
                    // The article web view loads only while isLoad is false, so only the first
                    // type-9 bind in this adapter's lifetime loads a URL.
                    if (holder instanceof ArticleDetailViewHolder && !isLoad) {
                        //详情
                        ((ArticleDetailViewHolder) holder).webview.loadUrl(circleItem.getArticleUrl());
                        isLoad = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is always one header row, so an empty list still yields a count of 1.
        return datas.size() + HEADVIEW_SIZE;
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    /**
     * Span that opens the topic page for a forum ID and draws its text without an underline.
     */
    private class TextClick extends ClickableSpan {


        String mcForumId;

        public TextClick(String McForumId) {
            mcForumId = McForumId;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(activity, TopicDetailActivity.class);
            intent.putExtra("mcForumID", mcForumId);
            activity.startActivity(intent);
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }


    //点赞、评论 按钮弹出
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        /**
         * Praise ID captured when the listener was made, used to remove the current user's praise.
         */
        private String mFavorId;
        private CircleItem mCircleItem;
        /**
         * Separate from the adapter's throttle and reset to 0 on each bind, because each bind
         * creates a new listener.
         */
        private long mLasttime;
        private int mCirclePosition;

        public PopupItemClickListener(int circlePosition, CircleItem circleItem, String favortId) {
            mLasttime = 0;
            mFavorId = favortId;
            mCirclePosition = circlePosition;
            mCircleItem = circleItem;
        }

        /**
         * Action 0 adds or removes a praise, chosen by the tapped action's title and throttled to
         * one per 700 ms. Action 1 opens a public comment box for this row.
         */
        @Override
        public void onItemClick(ActionItem actionitem, int position) {
            switch (position) {
                case 0://点赞与取消赞
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();


                    if (presenter != null) {
                        if ("赞".equals(actionitem.mTitle.toString())) {
                            presenter.addFavort(mCirclePosition);
                        } else {
                            presenter.deleteFavort(mCirclePosition, mFavorId);
                        }
                    }
                    break;

                case 1://弹出评论
                    if (presenter != null) {
                        CommentConfig commentConfig = new CommentConfig();
                        commentConfig.circlePosition = mCirclePosition;
                        commentConfig.commentType = CommentConfig.Type.PUBLIC;
                        commentConfig.DynamicType = mCircleItem.getDynamicType();
                        presenter.showEditTextBody(commentConfig);
                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Shows the banner with the count when msgCount is above 0, for example "您有3条未读消息" for 3, and
     * hides it otherwise. It does nothing before the header holder exists, and a later header bind
     * hides the banner again.
     */
    public void setMessageInf(int msgCount) {
        if (headerViewHolder != null) {
            if (msgCount > 0) {
                headerViewHolder.messageInformation.setVisibility(View.VISIBLE);
                headerViewHolder.messagetCount.setText("您有" + msgCount + "条未读消息");
            } else {
                headerViewHolder.messageInformation.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Looks up the header's views once by ID. onBindViewHolder sets their visibility, text and
     * listeners according to pageType.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView back;

        FrameLayout leftBack;

        SimpleDraweeView head_image;

        TextView tv_bg;
        TextView motto;

        LinearLayout ll_sign_in;
        ImageView iv_sign_in;

        FrameLayout messageInformation;

        FrameLayout dynamic_message_list;


        TextView aboutMessage;
        ImageView iv_back;
        FrameLayout in_dynamic;
        SketchImageView imageBg;
        LinearLayout helayout;
        LinearLayout toolbar;

        private TextView messagetCount;


        TextView deleteButton;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            iv_back = (ImageView) itemView.findViewById(R.id.iv_back);
            head_image = (SimpleDraweeView) itemView.findViewById(R.id.def_pic);
            in_dynamic = (FrameLayout) itemView.findViewById(R.id.in_dynamic);
            tv_bg = (TextView) itemView.findViewById(R.id.tv_bg);
            helayout = (LinearLayout) itemView.findViewById(R.id.header);
            toolbar = (LinearLayout) itemView.findViewById(R.id.toolbar);
            deleteButton = (TextView) itemView.findViewById(R.id.circle_delete);
            back = (ImageView) itemView.findViewById(R.id.back_);
            leftBack = (FrameLayout) itemView.findViewById(R.id.left_back);
            imageBg = (SketchImageView) itemView.findViewById(R.id.image_bg);
            ll_sign_in = (LinearLayout) itemView.findViewById(R.id.ll_sign_in);
            iv_sign_in = (ImageView) itemView.findViewById(R.id.iv_sign_in);
            messageInformation = (FrameLayout) itemView.findViewById(R.id.message_inf);
            messagetCount = (TextView) itemView.findViewById(R.id.message_count);
            dynamic_message_list = (FrameLayout) itemView.findViewById(R.id.dynamic_message_list);
            motto = (TextView) itemView.findViewById(R.id.tv_motto);
        }
    }

    /**
     * Reloads the cached header background from the given URL. It does nothing until the header
     * has been bound once.
     */
    public void changeBackground(String url) {
        if (background != null) {
            Glide.with(activity)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(background);
        }
    }


    /**
     * Builds a request with the current user ID and the advert ID, then sends it through the
     * shared friend request helper. A JSON building failure is only printed, and no request is
     * sent.
     */
    public void cloaseBanner(String adID) {
        RequesrBean requesrBean = new RequesrBean();
        requesrBean.setUserID(SharedPreferences.getUserId());
        requesrBean.setAdvertID(adID);
        try {
            FriendRequestUtil.ruquestUtil.searchUser("800037", Util.createJsonString(requesrBean), 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
