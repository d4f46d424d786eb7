/*
 * Holds one entry of the circle feed in a single flat record, with field groups for plain posts,
 * ads, forum posts, H5 links, videos, sign-ins and articles, each read by its own accessors.
 * Almost every method stores or returns one field as given, with no checks and no copying of
 * lists. The few derived methods treat a null list and an empty list alike: hasFavort, hasComment
 * and topHasComment return false for both, and getCurUserFavortId walks the Praise list to find
 * the current user's praise id. String codes name the view types, and int codes name review and
 * praise messages.
 */
package com.health.gw.healthhandbook.friends.circledemo.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.health.gw.healthhandbook.bean.MoreReplyBean;
import com.health.gw.healthhandbook.bean.TopicUserBean;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Extends BaseBean and implements both Serializable and Parcelable; the Serializable form is
 * versioned by serialVersionUID.
 */
public class CircleItem extends BaseBean implements Serializable,Parcelable {

    /**
     * 视图type
     */
    public static final String TYPE_URL="1";// 以url为边框的H5，纯文本的文字也当成一个H5

    public static final String TYPE_IMG="2";//图片

    public static final String TYPE_VIDEO="3";//视频

    public static final String TYPE_SIGN="4";//签到

    public static final String TYPE_FORUM="5";//论坛帖子

    public static final String TYPE_ACTIVE="6";//活动

    /**
     * Carries the same label as TYPE_ACTIVE but its own code "7", so the two kinds differ only by
     * value.
     */
    public static final String TYPE_TOP_ACTIVE="7";//活动


    public static final String TYPE_WENZHANG="8";//文章

    /**
     * 记录评论和点赞
     */
    public final static int MESSAGE_TYPE_REVIEW = 10;
    /**
     * Message codes are the ints 10 and 11; being ints, they sit apart from the String view codes
     * and fit the int field messageType.
     */
    public final static int MESSAGE_TYPE_PARISE = 11;
    /**
     * Fixed at 1 for the Serializable form; changing it makes earlier serialized items fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID =1;

    /**
     * Starts at 0, which is neither message code, until setMessageType assigns one.
     */
    private int messageType;

    private String ReviewContent;


    private String EnrolmentID;
    private SelfBean selfBean;
    private String DetailID;//点赞或评论ID


    private String Adress;

    private String ActivityID;//宣传位对应的活动ID
    private String ActivityType;//宣传类型
    private String Content;
    private String CreatedAt;
    private String DynamicID;
    /**
     * Thumbnail and large picture lists are separate fields with separate setters, so nothing here
     * keeps their sizes or order in step.
     */
    private List<PhotoInfo> DynamicPicture;
    private String NickName;
    private String PublishTime;
    /**
     * hasFavort and getCurUserFavortId read this list; a null list counts the same as an empty
     * one.
     */
    private List<FavortItem> Praise;
    /**
     * hasComment reads this list, giving false for both null and empty.
     */
    private List<CommentItem> Review;
    private String AdressDetails;
    private List<PhotoInfo> LargeDynamicPicture;//大图Url
    private String dynamicName;//头条板块的名称
    private String DynamicType;//头条类型(1跳转h5,2头条内容处内嵌H5)
    private SignBean signDynamic;
    private String WritingLabel;//文章类型
    private String ArticleUrl;//文章地址
    private String praiseYes;//有用
    private String praiseNo;//没用
    /**
     * Kept apart from the Praise list: setPraise(boolean) changes only this flag, while
     * setPraise(List) replaces only the list.
     */
    private boolean  IsPraise;//点赞/评论的按钮是否亮
    private MoreReplyBean moreReplyBean;//展示此动态置顶回复信息
    /**
     * topHasComment checks only this list, so a set moreReplyBean with a null or empty list still
     * reports no top reply.
     */
    private List<MoreReplyBean> moreReplyBeanList;//展示此动态所有回复信息
    private TopicUserBean userBean;//展示回复用户和用户的头像
    /** 是否关注作者**/
    private int IsFollow;
    /*-----------------------以下为广告字段--------------------------*/

    private String AdvertType;// 广告类型
    private String AdvertID;//广告ID
    private String AdvertPicUrl;
    private String H5URL;


    /*-----------------------以下为论坛字段--------------------------*/

    private String ForumType;//论坛类型
    private String McForumID;
    /**
     * Visit, vote and review counts are held as Strings, so any arithmetic needs parsing by the
     * caller, who must also allow for null.
     */
    private String VisitNum;
    private String PushUserHead;
    private String ParisegoodNum;
    private String ParisebadNum;
    private String ReviewNum;

    /*-----------------------以下为H5字段--------------------------*/

    private String Url;
    private String Image;
    private String Theme;

    /*-----------------------以下为视频字段--------------------------*/
    /** 小视频的视频图片 **/
    private String videoImgUrl;
    /**
     * 小视频视屏地址
     */
    private String videoUrl;
    /**
     * 这是视屏占位图地址
     */
    private String videoMinUrl;
    /**
     * Separate ids for the good and bad votes, each set independently of DetailID.
     */
    private String PraisegoodDetailID;
    private String PraisebadDetailID;

    /**
     * 用户头像
     */
    private String UserHead;
    /**
     * h5链接图片
     */
    private String linkImg;
    /**
     * h5链接标题
     */
    private String linkTitle;


    private User user;



    /**
     * 此动态下是否有置顶回复
     * @return
     */
    public boolean topHasComment() {
        // Same null-or-empty test as hasComment, applied to moreReplyBeanList.
        return (moreReplyBeanList != null && moreReplyBeanList.size() > 0);
    }


    public String getEnrolmentID() {
        return EnrolmentID;
    }

    public void setEnrolmentID(String enrolmentID) {
        EnrolmentID = enrolmentID;
    }

    public void setReviewContent(String reviewContent) {
        ReviewContent = reviewContent;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
    public int getMessageType() {
        return messageType;
    }
    public String getReviewContent() {
        return ReviewContent;
    }

    public SelfBean getSelfBean() {
        return selfBean;
    }

    public void setSelfBean(SelfBean selfBean) {
        this.selfBean = selfBean;
    }

    /**
     * Not filled from any other field here; it defaults to false until setExpand is called.
     */
    private boolean isExpand;


    public void setDynamicID(String dynamicID) {
        DynamicID = dynamicID;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setPublishTime(String publishTime) {
        PublishTime = publishTime;
    }

    public void setAdress(String adress) {
        Adress = adress;
    }

    public void setAdressDetails(String adressDetails) {
        AdressDetails = adressDetails;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getDynamicPicture.
     */
    public void setDynamicPicture(List<PhotoInfo> dynamicPicture) {
        DynamicPicture = dynamicPicture;
    }

    /**
     * Replacing the list changes what hasFavort and getCurUserFavortId see on their next call,
     * since neither caches a result.
     */
    public void setPraise(List<FavortItem> praise) {
        Praise = praise;
    }

    public void setReview(List<CommentItem> review) {
        Review = review;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getDynamicID() {
        return DynamicID;
    }

    public String getContent() {
        return Content;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public String getAdress() {
        return Adress;
    }
    public String getAdressDetails() {
        return AdressDetails;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this item.
     */
    public List<PhotoInfo> getDynamicPicture() {
        return DynamicPicture;
    }

    public List<FavortItem> getPraise() {
        return Praise;
    }

    public List<CommentItem> getReview() {
        return Review;
    }

    public String getNickName() {
        return NickName;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(int isFollow) {
        IsFollow = isFollow;
    }

    public void setActivityID(String activityID) {
        ActivityID = activityID;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public void setAdvertPicUrl(String advertPicUrl) {
        AdvertPicUrl = advertPicUrl;
    }

    public void setH5URL(String h5URL) {
        H5URL = h5URL;
    }

    public void setAdvertID(String advertID) {
        AdvertID = advertID;
    }

    public void setAdvertType(String advertType) {
        AdvertType = advertType;
    }

    public String getAdvertType() {
        return AdvertType;
    }

    public String getAdvertID() {
        return AdvertID;
    }

    public String getActivityID() {
        return ActivityID;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public String getAdvertPicUrl() {
        return AdvertPicUrl;
    }

    public String getH5URL() {
        return H5URL;
    }

    public void setForumType(String forumType) {
        ForumType = forumType;
    }

    public void setMcForumID(String mcForumID) {
        McForumID = mcForumID;
    }

    public void setVisitNum(String visitNum) {
        VisitNum = visitNum;
    }

    public String getForumType() {
        return ForumType;
    }

    public String getMcForumID() {
        return McForumID;
    }

    public String getVisitNum() {
        return VisitNum;
    }

    public void setLargeDynamicPicture(List<PhotoInfo> largeDynamicPicture) {//大图Url
        LargeDynamicPicture = largeDynamicPicture;
    }

    public void setDynamicName(String mdynamicName) {//版块名称
        dynamicName = mdynamicName;
    }
    public String getDynamicName() {
        return dynamicName;
    }

    public SignBean getSignDynamic() {
        return signDynamic;
    }

    public void setSignDynamic(SignBean signDynamics) {
        signDynamic = signDynamics;
    }

    public List<PhotoInfo> getLargeDynamicPicture() {//大图Url
        return LargeDynamicPicture;
    }

    public String getArticleUrl() {
        return ArticleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        ArticleUrl = articleUrl;
    }

    public String getDynamicType() {
        return DynamicType;
    }

    public void setDynamicType(String dynamicType) {
        DynamicType = dynamicType;
    }

    public String getWritingLabel() {
        return WritingLabel;
    }

    public void setWritingLabel(String writingLabel) {
        WritingLabel = writingLabel;
    }


    /*-----------------------以下为H5字段--------------------------*/
    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getTheme() {
        return Theme;
    }

    public void setTheme(String theme) {
        Theme = theme;
    }

    public String getPraisebadDetailID() {
        return PraisebadDetailID;
    }

    public void setPraisebadDetailID(String praisebadDetailID) {
        PraisebadDetailID = praisebadDetailID;
    }

    public String getPraisegoodDetailID() {
        return PraisegoodDetailID;
    }

    public void setPraisegoodDetailID(String praisegoodDetailID) {
        PraisegoodDetailID = praisegoodDetailID;
    }

    public String getUserHead() {
        return UserHead;
    }

    public void setUserHead(String userHead) {
        UserHead = userHead;
    }

    public boolean isPraise() {
        return IsPraise;
    }

    /**
     * Same name as the list setter but takes a boolean, so the argument type decides which field
     * is written.
     */
    public void setPraise(boolean praise) {
        IsPraise = praise;
    }



    /*-----------------------以下为文章处理部分--------------------------*/

    public List<MoreReplyBean> getMoreReplyBeanList() {
        return moreReplyBeanList;
    }

    public void setMoreReplyBeanList(List<MoreReplyBean> moreReplyBeanList) {
        this.moreReplyBeanList = moreReplyBeanList;
    }

    public MoreReplyBean getMoreReplyBean() {
        return moreReplyBean;
    }

    public void setMoreReplyBean(MoreReplyBean moreReplyBean) {
        this.moreReplyBean = moreReplyBean;
    }

    public String getPraiseYes() {
        return praiseYes;
    }

    public void setPraiseYes(String praiseYes) {
        this.praiseYes = praiseYes;
    }

    public String getPraiseNo() {
        return praiseNo;
    }

    public void setPraiseNo(String praiseNo) {
        this.praiseNo = praiseNo;
    }

    public TopicUserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(TopicUserBean userBean) {
        this.userBean = userBean;
    }

    public String getType() {
        return type;
    }

    /**
     * type is one of several independent type fields (DynamicType, ForumType, ActivityType,
     * AdvertType); setting one never updates the others.
     */
    public void setType(String type) {
        this.type = type;
    }

    /** 标题类型 **/
    private String type;

    public String getLinkImg() {
        return linkImg;
    }

    public void setLinkImg(String linkImg) {
        this.linkImg = linkImg;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
    public String getVideoMinUrl() {
        return videoMinUrl;
    }

    public void setVideoMinUrl(String videominUrl) {
        videoMinUrl = videominUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private String flag ;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDetailID() {
        return DetailID;
    }

    public void setDetailID(String detailID) {
        DetailID = detailID;
    }

    public String getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(String createdAt) {
        CreatedAt = createdAt;
    }

    public String getUserID() {
        return UserID;
    }

    /**
     * UserID is declared further down; Java lets accessors refer to fields declared later in the
     * class.
     */
    public void setUserID(String userID) {
        UserID = userID;
    }



    public String getPushUserHead() {
        return PushUserHead;
    }

    public void setPushUserHead(String pushUserHead) {
        PushUserHead = pushUserHead;
    }

    public String getParisegoodNum() {
        return ParisegoodNum;
    }

    public void setParisegoodNum(String parisegoodNum) {
        ParisegoodNum = parisegoodNum;
    }

    public String getParisebadNum() {
        return ParisebadNum;
    }

    public void setParisebadNum(String parisebadNum) {
        ParisebadNum = parisebadNum;
    }

    public String getReviewNum() {
        return ReviewNum;
    }

    public void setReviewNum(String reviewNum) {
        ReviewNum = reviewNum;
    }

    private String UserID;

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }


    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean hasFavort() {
        // Both the null check and the size check are needed: a null list would throw on size(),
        // and an empty list has no praises.
        return (Praise != null && Praise.size() > 0);
    }

    public boolean hasComment() {
        return (Review != null && Review.size() > 0);
    }

    /**
     * Returns the PraiseID of the first praise whose user id equals curUserId, or "" when none
     * does. For example, with praises by users u1 and u2 and curUserId u2, the loop skips u1,
     * matches u2 and returns that item's PraiseID.
     */
    public String getCurUserFavortId(String curUserId) {
        // An empty string, not null, is the no-match result, so callers can test it with
        // TextUtils.isEmpty.
        String favortid = "";
        // TextUtils.isEmpty is true for both null and "", so either skips the loop and returns the
        // empty result.
        if (!TextUtils.isEmpty(curUserId) && hasFavort()) {
            for (FavortItem item : Praise) {
                // curUserId is known non-empty here, so calling equals on it does not throw even
                // when an item's user id is null.
                if (curUserId.equals(item.getUser().getUserID())) {
                    favortid = item.getPraiseID();
                    // Stops at the first match, so if one user has several praises only the
                    // earliest in list order is returned.
                    break;
                }
            }
        }
        return favortid;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
