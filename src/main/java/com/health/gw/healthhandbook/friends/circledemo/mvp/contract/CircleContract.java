/*
 * MVP contract for the feed. Presenter takes requests such as loading, deleting, liking and
 * deleting comments. View receives matching update2... callbacks to apply the results to the list,
 * using circlePosition as the index of the item in the adapter's data.
 */
package com.health.gw.healthhandbook.friends.circledemo.mvp.contract;

import com.health.gw.healthhandbook.friends.circledemo.bean.CircleItem;
import com.health.gw.healthhandbook.friends.circledemo.bean.CommentConfig;
import com.health.gw.healthhandbook.friends.circledemo.bean.CommentItem;
import com.health.gw.healthhandbook.friends.circledemo.bean.FavortItem;

import java.util.List;

public interface CircleContract {
    interface View {
        /**
         * Delivers a loaded page of items together with the loadType the request was made with.
         */
        void update2loadData(int loadType, List<CircleItem> datas);

        void update2DeleteCircle(String circleId);

        void update2DeleteCircleWenZhang(String circleId);

        /**
         * The item is to be added to the post at circlePosition in the current list.
         */
        void update2AddFavorite(int circlePosition, FavortItem item);

        void update2DeleteFavort(int circlePosition, String favortId);

        void update2AddComment(int circlePosition, CommentItem item);

        void update2DeleteComment(int circlePosition, String commentId);

        /**
         * Shows or hides the comment input; the config says which post and whom the comment
         * replies to.
         */
        void updateEditTextBodyVisible(int visibility, CommentConfig config);

        void updateAttention(int circlePosition);
    }

    interface Presenter {
        /**
         * addcircle is passed through with the request along with the raw dataString.
         */
        void loadData(int loadType, String dataString, int refishType, CircleItem addcircle);

        void deleteCircle(String circleId);

        void addFavort(int circlePosition);

        void deleteFavort(int circlePosition, String favortId);

        void deleteComment(int circlePosition, String commentId);
    }
}
