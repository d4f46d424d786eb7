/*
 * Each method reports completion at once by calling loadSuccess(null) on the listener, within the
 * same call. Network work is done elsewhere. A null listener causes a NullPointerException.
 */
package com.health.gw.healthhandbook.friends.circledemo.mvp.modle;

import com.health.gw.healthhandbook.friends.circledemo.listener.IDataRequestListener;

/**
 * 动态的增删：请求由调用方发出，这里只回报完成
 */
public class CircleModel {

    public void deleteCircle(IDataRequestListener listener) {
        // Synchronous: the listener runs before this method returns.
        listener.loadSuccess(null);
    }

    public void addFavort(IDataRequestListener listener) {
        listener.loadSuccess(null);
    }

    public void deleteFavort(IDataRequestListener listener) {
        listener.loadSuccess(null);
    }

    /**
     * The caller builds the comment itself, for example with DatasUtil; nothing is passed back.
     */
    public void addComment(IDataRequestListener listener) {
        listener.loadSuccess(null);
    }

    public void deleteComment(IDataRequestListener listener) {
        listener.loadSuccess(null);
    }
}
