/*
 * Manages two four-column photo grids: the first is backed by selectMediaOne and adapter, the
 * second by selectMediaTwo and twoadapter. Both follow one server flow: pick, compress with Luban,
 * upload under 700012, add on a returned picguid, and delete by picguid under 700013. The grids
 * share one upload path (sendImage to sendResquestImgS) and one delete path (deleteImage to
 * upResquestImgF). Flags set at tap time decide which grid a reply belongs to: clickOneType routes
 * uploads and clickTwoType routes deletions, with 0 for the first grid and 1 for the second. The
 * next tap on either grid overwrites these flags, selectLocalMedia and both position fields, so
 * each reply must arrive before another add or delete starts.
 */
package com.health.gw.healthhandbook.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.PhotoPrintAdapter;
import com.health.gw.healthhandbook.bean.PhotoPrintBean;
import com.health.gw.healthhandbook.lifeservice.lifemainedit.BaseFragment;
import com.health.gw.healthhandbook.util.FullyGridLayoutManager;
import com.health.gw.healthhandbook.util.RequestUtilPargnacyRecord;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.Util;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PhotoPrintTwo extends BaseFragment implements RequestUtilPargnacyRecord.UpdataImgFListener, RequestUtilPargnacyRecord.UpdataImgSListener {
    private RecyclerView recyclerView;
    private RecyclerView sfz_gridView;
    private View view;
    /**
     * One bean is reused for every request. UserID and RegistePhone are set once, while filename
     * and picguid are only overwritten, so each request's JSON also carries whatever the previous
     * request of the other kind left there.
     */
    private PhotoPrintBean photoPrintBean=new PhotoPrintBean();
    public PhotoPrintAdapter adapter;
    public PhotoPrintAdapter twoadapter;
    /**
     * Holds the confirmed photos of the first grid (hkb_gridView), returned as-is by
     * getOnePhotoDate.
     */
    public List<LocalMedia> selectMediaOne=new ArrayList<>();
    /**
     * Holds the confirmed photos of the second grid (sfz_recycleView), returned as-is by
     * getTwoPhotoDate.
     */
    public List<LocalMedia> selectMediaTwo=new ArrayList<>();
    public List<LocalMedia> test=new ArrayList<>();
    /**
     * Holds the pending upload for both grids. It is set when a photo is picked and cleared to
     * null once sendResquestImgS adds it, so a later success reply with no new pick adds nothing.
     */
    LocalMedia selectLocalMedia;
    /**
     * Holds the row of the pending delete in each grid, saved at tap time for upResquestImgF.
     */
    int clickOnePositon=0;
    /**
     * Marks the upload target: 0 is the first grid and 1 the second. The initial 2 matches
     * neither, so an upload reply before any add tap changes no list.
     */
    int clickOneType=2;
    int clickTwoPositon=0;
    /**
     * Marks the delete target, using the same 0/1 meaning. oneAddPicClickListener sets it to 0 and
     * twoAddPicClickListener sets it to 1. deleteImage returns early for any other value.
     */
    int clickTwoType=2;
    private Dialog progressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.photo_print_two, container, false);
        photoPrintBean.UserID= SharedPreferences.getUserId();
        photoPrintBean.RegistePhone=SharedPreferences.getUserPhone();
        recyclerView = (RecyclerView)view.findViewById(R.id.hkb_gridView);
        sfz_gridView = (RecyclerView)view.findViewById(R.id.sfz_recycleView);

        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter=new PhotoPrintAdapter(getActivity(),oneAddPicClickListener);
        adapter.setList(selectMediaOne);
        adapter.setSelectMax(4);
        recyclerView.setAdapter(adapter);



        FullyGridLayoutManager twomanager = new FullyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        sfz_gridView.setLayoutManager(twomanager);
        twoadapter=new PhotoPrintAdapter(getActivity(),twoAddPicClickListener);
        twoadapter.setList(selectMediaTwo);
        // The second grid's limit comes from maxSelectNum rather than the fixed 4 used for the
        // first.
        twoadapter.setSelectMax(maxSelectNum);
        sfz_gridView.setAdapter(twoadapter);
        return  view;
    }

    /**
     * Both selection callbacks do the same work. The grid a photo lands in is chosen later by
     * clickOneType, not by which callback ran.
     */
    public PictureConfig.OnSelectResultCallback resultCallbackOne = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // 图片一张一张选取，只取第一张压缩后上传
            LocalMedia localMedia= resultList.get(0);
            // The pick is stored before compression because the upload reply carries only the
            // picguid. resultList must not be empty, or get(0) throws.
            selectLocalMedia=localMedia;
            String filename= Util.getPicNameFromPath(selectLocalMedia.getPath());
            luBanWithUpload(filename,new File(localMedia.getPath()));
        }
        @Override
        public void onSelectSuccess(LocalMedia media) {
            selectMedia.add(media);
            if(selectMedia!=null){
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     *身份证图片
     */
    public PictureConfig.OnSelectResultCallback resultCallbackTwo = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // Only the first pick is uploaded, and an empty list makes get(0) throw.
            LocalMedia localMedia= resultList.get(0);
            selectLocalMedia=localMedia;
            String filename=Util.getPicNameFromPath(localMedia.getPath());
            luBanWithUpload(filename,new File(localMedia.getPath()));
        }
        @Override
        public void onSelectSuccess(LocalMedia media) {
            selectMedia.add(media);
            if(selectMedia!=null){
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     *第一个照片
     */
    public PhotoPrintAdapter.onAddPicClickListener oneAddPicClickListener = new PhotoPrintAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {//0：添加图片，1：删除
            switch (type) {
                case 0:
                    // Routes the coming upload reply to the first grid.
                    clickOneType=0;
                    List<LocalMedia> list = new ArrayList<LocalMedia>();
                    goAlbum(list,resultCallbackOne);
                    break;
                case 1:
                    clickOnePositon=position;
                    // Deletions use clickTwoType, not clickOneType, to pick the grid, and 0 here
                    // means the first grid.
                    clickTwoType=0;
                    deleteImage(clickOnePositon);
                    break;
            }
        }
    };
    /**
     * 身份证图片
     */
    public PhotoPrintAdapter.onAddPicClickListener twoAddPicClickListener = new PhotoPrintAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            switch (type) {
                case 0:
                    // Routes the coming upload reply to the second grid.
                    clickOneType=1;
                    List<LocalMedia> list = new ArrayList<LocalMedia>();
                    goAlbum(list,resultCallbackTwo);
                    break;
                case 1:
                    clickTwoPositon=position;
                    // Marks the pending delete as belonging to the second grid.
                    clickTwoType=1;
                    deleteImage(clickTwoPositon);
                    break;
            }
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取黄卡本的相片
     * @return
     */
    public List<LocalMedia> getOnePhotoDate(){
        // Returns the field itself, not a copy.
        return selectMediaOne;
    }
    /**
     * 获取身份证的相片
     * @return
     */
    public List<LocalMedia> getTwoPhotoDate(){
        // Returns the field itself, not a copy.
        return selectMediaTwo;
    }

    private void sendImage(String filename, File file){
        photoPrintBean.filename=filename;
        try {
            // Registers for the S callbacks, so the reply lands in sendResquestImgS or
            // requestImgsError.
            RequestUtilPargnacyRecord.requestRecordUtil.setDataImgSListener(this);
            showDialog();
            String json=Util.createJsonString(photoPrintBean);
            RequestUtilPargnacyRecord.requestRecordUtil.setImageS("700012", json,file,"Picture");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteImage(int position){//图片删除
         // clickTwoType chooses the list. An empty list or an unknown flag returns before any
         // dialog or request. Example: tapping delete on row 2 of the second grid sets
         // clickTwoPositon=2 and clickTwoType=1, so the picguid is read from
         // selectMediaTwo.get(2).
         if(clickTwoType==0&&selectMediaOne.size()!=0){
             photoPrintBean.picguid=selectMediaOne.get(position).getPICGUID();
        }else if((clickTwoType==1)&&selectMediaTwo.size()!=0){
             photoPrintBean.picguid=selectMediaTwo.get(position).getPICGUID();
        }else {
             return;
         }
        try {
            // The delete reply comes back on the F listener, in upResquestImgF.
            RequestUtilPargnacyRecord.requestRecordUtil.setDataImgFListener(this);
            showDialog();
            RequestUtilPargnacyRecord.requestRecordUtil.getImageF("700013",Util.createJsonString(photoPrintBean),7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void upResquestImgF(String response) {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.optString("ResponseCode");
            if(responseCode.equals("200")){
                // Only the grid flagged at tap time loses a row, at the index saved when delete
                // was tapped.
                if(clickTwoType==0){
                    selectMediaOne.remove(clickOnePositon);
                    adapter.notifyItemRemoved(clickOnePositon);
                }
                if(clickTwoType==1){
                    selectMediaTwo.remove(clickTwoPositon);
                    twoadapter.notifyItemRemoved(clickTwoPositon);
                }

            }else {
                // A missing ResponseMessage makes getString throw, and the catch only logs it, so
                // no toast shows.
                Util.showToast(jsonObject.getString("ResponseMessage"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendResquestImgF(String response) {

    }

    @Override
    public void requestimgFerror(Exception e) {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        Util.showToast("网络不给力哟");
    }

    private void showDialog(){
        // A new Dialog is built on each call and replaces the field, so handlers dismiss only the
        // latest one.
        progressDialog=new Dialog(getActivity(),R.style.progress_dialog);
        progressDialog.setContentView(R.layout.customer_dialog);
        progressDialog.setCancelable(true);
        // Back can cancel the dialog but a tap outside cannot. The request keeps running either
        // way.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("请稍候");
        progressDialog.show();
    }

    @Override
    public void sendResquestImgS(String response) {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.optString("ResponseCode");
            if(responseCode.equals("200")){
                //只获取guid
                String  PicGuid=jsonObject.getJSONObject("ResponseData").getString("picguid");
                // The two if blocks are exclusive because clickOneType holds one value, and with
                // the initial 2 neither runs.
                if(clickOneType==0){
                    if(selectMediaOne!=null&&selectLocalMedia!=null){
                        selectLocalMedia.setPICGUID(PicGuid);
                        selectMediaOne.add(selectLocalMedia);
                        adapter.setList(selectMediaOne);
                        adapter.notifyDataSetChanged();
                        selectLocalMedia=null;
                    }
                }
                if(clickOneType==1){
                    if(selectMediaTwo!=null&&selectLocalMedia!=null){
                        selectLocalMedia.setPICGUID(PicGuid);
                        selectMediaTwo.add(selectLocalMedia);
                        twoadapter.setList(selectMediaTwo);
                        twoadapter.notifyDataSetChanged();
                        selectLocalMedia=null;
                    }
                }
            }else {
                // The picked photo is added only on success, so a refused upload leaves the grid as it
                // was.
                Util.showToast(jsonObject.getString("ResponseMessage"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestImgsError(Exception e) {
        // selectLocalMedia stays set after a failed upload, and the next pick overwrites it.
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        Util.showToast("网络不给力哟");
    }
    /**
     * Both compression callbacks end in sendImage with the same filename, so the upload happens
     * even when compression fails. ignoreBy(300) sets the size in KB below which Luban leaves a
     * file uncompressed.
     */
    public void luBanWithUpload(final String filename, final File file){
        //压缩操作
        Luban.with(getActivity())
                .load(file)                     //传人要压缩的图片
                .ignoreBy(300)                  //不是必须
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        Log.e("startvalue","压缩开始");
                    }

                    @Override
                    public void onSuccess(File yasuoFile) {
                        // 压缩成功后调用，上传压缩后的图片文件
                        sendImage(filename,yasuoFile);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩失败时上传原图
                        sendImage(filename,file);
                        Log.e("startvalue","压缩失败"+e.getMessage());
                    }
                }).launch();
    }
}
