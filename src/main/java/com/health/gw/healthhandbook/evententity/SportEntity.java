/*
 * Holds a SportResultBean, two lists of SportMonthBean nested types and two int positions, each
 * reached through a getter and setter with no other logic. All fields are package-private and stay
 * null or 0 until their setter runs.
 */
package com.health.gw.healthhandbook.evententity;

import com.health.gw.healthhandbook.bean.SportMonthBean;
import com.health.gw.healthhandbook.bean.SportResultBean;

import java.util.List;

public class SportEntity {
    SportResultBean sportResultBean;

    public SportResultBean getSportResultBean() {
        return sportResultBean;
    }

    public void setSportResultBean(SportResultBean sportResultBean) {
        this.sportResultBean = sportResultBean;
    }

    public List<SportMonthBean.Items> getItemsList() {
        return itemsList;
    }

    public void setItemsList(List<SportMonthBean.Items> itemsList) {
        this.itemsList = itemsList;
    }

    List<SportMonthBean.Items> itemsList;

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * Defaults to 0 until set, so a reader cannot tell an unset position from position 0.
     * itemPosition behaves the same way.
     */
    int selectPosition;

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    int itemPosition;

    public List<SportMonthBean.ResponseDataDataBean> getList() {
        return list;
    }

    public void setList(List<SportMonthBean.ResponseDataDataBean> list) {
        this.list = list;
    }

    List<SportMonthBean.ResponseDataDataBean> list;

}
