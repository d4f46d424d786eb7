/*
 * Shows one four-column photo grid and keeps it in step with the server. A picked photo is
 * compressed with Luban and uploaded under request code 700012. It is added to selectMediaOne only
 * once the reply carries its picguid. A delete sends that picguid under 700013 and removes the row
 * only on a 200 reply. Replies come back on this fragment, which registers itself on the shared
 * requestRecordUtil before each request. selectLocalMedia and clickOnePositon carry the pending
 * photo and row from request to reply, so a second request started before the first reply would
 * overwrite them.
 */
package com.health.gw.healthhandbook.fragment;

import android.app.Dialog;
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

public class PhotoPrintThree extends BaseFragment implements RequestUtilPargnacyRecord.UpdataImgFListener, RequestUtilPargnacyRecord.DataInfoListener {
    private View view;
    private RecyclerView recyclerView;
    /**
     * One bean is reused for every request. UserID and RegistePhone are filled once in
     * onCreateView, while filename and picguid are only ever overwritten, so a delete's JSON still
     * carries the last upload's filename and an upload's JSON still carries the last deleted
     * picguid.
     */
    private PhotoPrintBean photoPrintBean=new PhotoPrintBean();
    public PhotoPrintAdapter adapter;
    /**
     * Holds photos the server has confirmed, each tagged with its picguid. The list is passed to
     * the adapter via setList and returned as-is by getOnePhotoDate.
     */
    public List<LocalMedia> selectMediaOne=new ArrayList<>();
    public List<LocalMedia> test=new ArrayList<>();
    /**
     * Holds the photo whose upload is in flight. It is set in resultCallbackOne and read when
     * newRequestInfo receives the picguid.
     */
    LocalMedia selectLocalMedia;
    /**
     * Holds the row of the delete in flight. It is saved at tap time so upResquestImgF removes the
     * same row.
     */
    int clickOnePositon=0;
    int clickOneType=2;
    private Dialog progressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.photo_print_three, container, false);
        photoPrintBean.UserID= SharedPreferences.getUserId();
        photoPrintBean.RegistePhone=SharedPreferences.getUserPhone();
        recyclerView = (RecyclerView)view.findViewById(R.id.jhz_recycleView);
        // The grid has four columns, matching setSelectMax(4) below. The list is a field, so
        // photos already added survive the view being recreated while this fragment instance
        // lives.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter=new PhotoPrintAdapter(getActivity(),oneAddPicClickListener);
        adapter.setList(selectMediaOne);
        adapter.setSelectMax(4);
        recyclerView.setAdapter(adapter);
        return  view;
    }
    public PictureConfig.OnSelectResultCallback resultCallbackOne = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // 图片一张一张选取，只取第一张压缩后上传
            LocalMedia localMedia= resultList.get(0);
            // resultList must hold at least one item, or get(0) throws. The pick is stored before
            // compression because the upload reply carries only the picguid.
            selectLocalMedia=localMedia;
            String filename=Util.getPicNameFromPath(localMedia.getPath());
            // Compression and upload run asynchronously, so this returns before the photo is in
            // the grid.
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
            // Type 0 opens the album with an empty preselection list, and type 1 deletes the
            // tapped row. Any other type does nothing.
            switch (type) {
                case 0:
                    clickOneType=0;
                    List<LocalMedia> list = new ArrayList<LocalMedia>();
                    goAlbum(list,resultCallbackOne);
                    break;
                case 1:
                    clickOnePositon=position;
                    clickOneType=1;
                    deleteImage(clickOnePositon);
                    break;
            }
        }
    };

    @Override
    public void sendResquestImgF(String response) {

    }

    @Override
    public void upResquestImgF(String response) {
        // The dialog is dismissed before parsing, so it closes even when the reply is malformed.
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.optString("ResponseCode");
            // optString gives an empty string for a missing code, so such a reply goes to the else
            // branch. If ResponseMessage is missing too, getString throws there and the catch only
            // logs it, with no toast.
            if(responseCode.equals("200")){
                // Removes by the index saved at tap time. notifyItemRemoved updates just that row
                // instead of rebinding the grid.
                selectMediaOne.remove(clickOnePositon);
                adapter.notifyItemRemoved(clickOnePositon);
            }else {
                Util.showToast(jsonObject.getString("ResponseMessage"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
    }

    @Override
    public void requestimgFerror(Exception e) {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        Util.showToast("网络不给力哟");
    }

    /**
     * 获取已上传的相片
     * @return
     */
    public List<LocalMedia> getOnePhotoDate(){
        // Returns the field itself, not a copy, so callers see later additions and removals.
        return selectMediaOne;
    }

    private void sendImage(String filename,File file){
        photoPrintBean.filename=filename;
        try {
            // Registering right before the request makes the reply arrive in newRequestInfo or
            // requesImgInfoError.
            RequestUtilPargnacyRecord.requestRecordUtil.setInfoListener(this);
            showDialog();
            RequestUtilPargnacyRecord.requestRecordUtil.requestInfoPic("700012", Util.createJsonString(photoPrintBean),file,"Picture");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void deleteImage(int position){//图片删除
        // An empty list means there is nothing to delete, so no dialog or request is made.
        if(selectMediaOne.size()!=0){
            // The server identifies the photo by the picguid it returned at upload time.
            photoPrintBean.picguid=selectMediaOne.get(position).getPICGUID();
            try {
                RequestUtilPargnacyRecord.requestRecordUtil.setDataImgFListener(this);
                showDialog();
                RequestUtilPargnacyRecord.requestRecordUtil.getImageF("700013",Util.createJsonString(photoPrintBean),7);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    private void showDialog(){
        // A new Dialog is built on each call and replaces the field, so the response handlers
        // dismiss only the most recent one.
        progressDialog=new Dialog(getActivity(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.customer_dialog);
        // Back can cancel the dialog but a tap outside cannot. Cancelling does not stop the
        // request, and its reply is still handled.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("请稍候");
        progressDialog.show();
    }

    @Override
    public void newRequestInfo(String response) {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String responseCode = jsonObject.optString("ResponseCode");
            if(responseCode.equals("200")){
                if(jsonObject.has("ResponseData")){
                    // getString throws if ResponseData lacks picguid. The catch then only logs it,
                    // and the photo is not added.
                    String  PicGuid=jsonObject.getJSONObject("ResponseData").getString("picguid");
                    if(selectMediaOne!=null&&selectLocalMedia!=null){
                        selectLocalMedia.setPICGUID(PicGuid);
                        selectMediaOne.add(selectLocalMedia);
                        adapter.setList(selectMediaOne);
                        adapter.notifyDataSetChanged();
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
    public void requesImgInfoError(Exception e) {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        Util.showToast("网络不给力哟");
    }
    /**
     * Both compression callbacks end in sendImage with the same filename, so the upload happens
     * whether or not compression succeeds. ignoreBy(300) sets the size in KB below which Luban
     * leaves a file as it is.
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
