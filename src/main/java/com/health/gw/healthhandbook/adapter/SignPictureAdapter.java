/*
 * Shows signing pictures with one extra cell at the front that acts as the add button. Every
 * position after the first is shifted down by one into the picture list, and getCount, getItem and
 * getView all apply the same offset. Code handling taps should treat position 0 as add and
 * position n as picture n-1.
 */
package com.health.gw.healthhandbook.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.SignPictureBean;

import java.util.List;

public class SignPictureAdapter extends BaseAdapter {

    List <SignPictureBean.ResponseDataDataBean> listPictures;
    Context context;

    public SignPictureAdapter(List<SignPictureBean.ResponseDataDataBean> listPictures, Context context) {
        this.listPictures = listPictures;
        this.context = context;
    }

    /**
     * For example, 3 pictures give 4 cells, and an empty list still gives the single add cell.
     */
    @Override
    public int getCount() {
        // 第一项固定为添加按钮
        return listPictures.size()+1;
    }

    @Override
    public Object getItem(int position) {
        // Shifted like getView: the add cell at 0 has no picture.
        return position == 0 ? null : listPictures.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicutresViewHolder view ;
        if (null==convertView){
            view = new PicutresViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sign_pictures_item,null);
            view.ivPicture = (ImageView)convertView.findViewById(R.id.im_pic);
            convertView.setTag(view);
        }else {
            view = (PicutresViewHolder)convertView.getTag();
        }
        // Position 0 always shows the add icon. Any other position loads the picture at
        // position-1, so position 3 loads listPictures[2], and a placeholder shows until Glide
        // finishes.
        if (position==0){
            view.ivPicture.setImageResource(R.mipmap.sign_add);
        }else {
            Log.e("miagepic",listPictures.get(position-1).getSrc());
           Glide.with(context).load(listPictures.get(position-1).getSrc()).placeholder(R.mipmap.sign_pic).into(view.ivPicture);
        }

        return convertView;
    }
    class PicutresViewHolder {
        ImageView ivPicture;
    }
}
