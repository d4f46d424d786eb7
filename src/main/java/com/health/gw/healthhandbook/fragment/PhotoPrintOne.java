/*
 * Keeps two photo grids in step with server storage, so that each grid changes only after a
 * ResponseCode 200 answer. An add tap stores the target grid in clickOneType and opens the album.
 * The first chosen image is compressed by Luban and uploaded with code 700012, and newRequestInfo
 * then attaches the returned picguid and appends the item. A delete tap stores grid and index,
 * deleteImage sends that item's picguid with code 700013, and upResquestImgF drops the item on
 * success. Each request first registers this fragment on the shared
 * RequestUtilPargnacyRecord.requestRecordUtil and opens a progress dialog.
 */
package com.health.gw.healthhandbook.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * One instance serves as both the upload listener (newRequestInfo) and the delete listener
 * (upResquestImgF).
 */
public class PhotoPrintOne extends BaseFragment implements RequestUtilPargnacyRecord.UpdataImgFListener, RequestUtilPargnacyRecord.DataInfoListener {

    private RecyclerView recyclerView;
    private View view;
    private RecyclerView sfz_gridView;
    /**
     * A single bean is reused for every request. Uploads set filename and deletes set picguid, and
     * each leaves the other field as it was.
     */
    private PhotoPrintBean photoPrintBean = new PhotoPrintBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.photo_print_one, container, false);
        // Identity fields are filled once, when the view is created, and are sent with every later
        // request.
        photoPrintBean.UserID = SharedPreferences.getUserId();
        photoPrintBean.RegistePhone = SharedPreferences.getUserPhone();
        recyclerView = (RecyclerView) view.findViewById(R.id.gridview);
        sfz_gridView = (RecyclerView) view.findViewById(R.id.sfz_gridView);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(),
                4, FullyGridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The first grid is backed by selectMediaOne and gets a cap of 4.
        adapter = new PhotoPrintAdapter(getActivity(), oneAddPicClickListener);
        adapter.setList(selectMediaOne);
        adapter.setSelectMax(4);
        recyclerView.setAdapter(adapter);


        FullyGridLayoutManager twomanager = new FullyGridLayoutManager(getActivity(),
                4, FullyGridLayoutManager.VERTICAL, false);

        sfz_gridView.setLayoutManager(twomanager);
        // The second grid is backed by selectMediaTwo and takes maxSelectNum as its cap.
        twoadapter = new PhotoPrintAdapter(getActivity(), twoAddPicClickListener);
        twoadapter.setList(selectMediaTwo);
        twoadapter.setSelectMax(maxSelectNum);
        sfz_gridView.setAdapter(twoadapter);
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public List<LocalMedia> getOnePhotoDate() {
        return selectMediaOne;
    }

    public List<LocalMedia> getTwoPhotoDate() {
        return selectMediaTwo;
    }

    /**
     * The filename sent is the file's own name. After a successful compression that is the name of
     * Luban's output, not of the picked photo. The listener is set before the request so that the
     * answer reaches this instance.
     */
    private void sendImage( File imgFile) {
        photoPrintBean.filename = imgFile.getName();

        try {
            RequestUtilPargnacyRecord.requestRecordUtil.setInfoListener(this);
            showDialog();
            RequestUtilPargnacyRecord.requestRecordUtil.requestInfoPic("700012", Util.createJsonString(photoPrintBean), imgFile, "Picture");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses the list by clickTwoType and reads the picguid at the given index. An empty list, or
     * a type other than 0 or 1, ends the call with no request. For example, clickTwoType 0 with
     * positon 1 sends selectMediaOne.get(1)'s picguid.
     */
    private void deleteImage(int positon) {
        if (clickTwoType == 0 && selectMediaOne.size() != 0) {
            photoPrintBean.picguid = selectMediaOne.get(positon).getPICGUID();
        } else if (clickTwoType == 1 && selectMediaTwo.size() != 0) {
            photoPrintBean.picguid = selectMediaTwo.get(positon).getPICGUID();
        } else {
            return;
        }

        try {
            RequestUtilPargnacyRecord.requestRecordUtil.setDataImgFListener(this);
            showDialog();
            RequestUtilPargnacyRecord.requestRecordUtil.getImageF("700013", Util.createJsonString(photoPrintBean), 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private Dialog progressDialog;

    /**
     * The dialog is dismissed before parsing, so a malformed body still closes it. On 200 the
     * removal uses the index saved at tap time, and a later tap before the answer would overwrite
     * it. Other codes show ResponseMessage.
     */
    @Override
    public void upResquestImgF(String responseData) {
        if (progressDialog != null)
            progressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            if (jsonObject.optString("ResponseCode").equals("200")) {
                if (clickTwoType == 0) {
                    selectMediaOne.remove(clickOnePositon);
                    adapter.notifyItemRemoved(clickOnePositon);
                }

                if (clickTwoType == 1) {
                    selectMediaTwo.remove(clickTwoPositon);
                    twoadapter.notifyItemRemoved(clickTwoPositon);
                }
            } else {
                Util.showToast(jsonObject.getString("ResponseMessage"));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void sendResquestImgF(String responseData) {

    }

    /**
     * A delete that fails in transport changes no list and shows a generic network message.
     */
    @Override
    public void requestimgFerror(Exception errorData) {
        if (progressDialog != null)
            progressDialog.dismiss();
        Util.showToast("网络不给力哟");
    }

    /**
     * Each call creates a new dialog and overwrites progressDialog. It can be cancelled with back
     * but not by touching outside.
     */
    public void showDialog() {

        progressDialog = new Dialog(getActivity(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.customer_dialog);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("请稍候");
        progressDialog.show();
    }

    /**
     * On 200 the ResponseData.picguid is set on the pending item, which is added to the grid named
     * by clickOneType. A missing ResponseData or picguid throws inside the try, and the catch only
     * logs.
     */
    @Override
    public void newRequestInfo(String response) {
        if (progressDialog != null)
            progressDialog.dismiss();

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("ResponseCode").equals("200")) {
                JSONObject responseDataObject = jsonObject.getJSONObject("ResponseData");
                String picguid = responseDataObject.getString("picguid");
                // The first-grid branch also clears the pending slot, so a second answer adds
                // nothing there.
                if (clickOneType == 0 && selectMediaOne != null && selectLocalMedia != null) {
                    selectLocalMedia.setPICGUID(picguid);
                    selectMediaOne.add(selectLocalMedia);
                    adapter.setList(selectMediaOne);
                    adapter.notifyDataSetChanged();
                    selectLocalMedia = null;

                }

                if (clickOneType == 1 && selectMediaTwo != null && selectLocalMedia != null) {
                    selectLocalMedia.setPICGUID(picguid);
                    selectMediaTwo.add(selectLocalMedia);
                    twoadapter.setList(selectMediaTwo);
                    twoadapter.notifyDataSetChanged();
                }
            } else {
                // The picked photo is added only on success, so a refused upload leaves the grid as it
                // was.
                Util.showToast(jsonObject.getString("ResponseMessage"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requesImgInfoError(Exception errorData) {
        if (progressDialog != null)
            progressDialog.dismiss();
        Util.showToast("网络不给力哟");
    }

    /**
     * The photo picked last, kept until its upload answer arrives.
     */
    com.yalantis.ucrop.entity.LocalMedia selectLocalMedia;

    /**
     * Every outcome uploads. onSuccess sends Luban's output file, which shadows the parameter, and
     * onError sends the original parameter file without logging.
     */
    public void luBanWithUpload(final File file) {
        Luban.with(getActivity()).load(file).ignoreBy(300)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("startvalue","压缩开始");
                    }

                    @Override
                    public void onSuccess(File file) {
                        sendImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendImage(file);
                    }
                }).launch();
    }

    public PhotoPrintAdapter adapter;
    public PhotoPrintAdapter twoadapter;
    public List<LocalMedia> selectMediaOne = new ArrayList<>();
    public List<LocalMedia> selectMediaTwo = new ArrayList<>();
    /**
     * Uses only resultList.get(0), which throws on an empty result. The photo is held as pending
     * and passed to compression.
     */
    public PictureConfig.OnSelectResultCallback resultCallbackOne = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            LocalMedia localMedia = resultList.get(0);
            selectLocalMedia = localMedia;
            //压缩上传
            luBanWithUpload(new File(localMedia.getPath()));
        }

        @Override
        public void onSelectSuccess(LocalMedia localMedia) {
            Log.e("sussful", "----2");
            selectMedia.add(localMedia);
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }

        ;
    };
    /**
     * Same flow for the second grid; clickOneType, set at tap time, picks the grid that receives
     * the item.
     */
    public PictureConfig.OnSelectResultCallback resultCallbackTwo = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            LocalMedia localMedia = resultList.get(0);
            selectLocalMedia = localMedia;
            luBanWithUpload(new File(localMedia.getPath()));
        }

        @Override
        public void onSelectSuccess(LocalMedia localMedia) {
            selectMedia.add(localMedia);
            if (selectMedia != null) {
                adapter.setList(selectMedia);
                adapter.notifyDataSetChanged();
            }
        }

        ;
    };


    public List<LocalMedia> test = new ArrayList<>();

    /**
     * Tap state shared across the async gap. clickOneType is the upload target and clickTwoType is
     * the delete target, with 0 for the first grid and 1 for the second. Both start at 2, which no
     * handler branch accepts. The two positions keep the index of the item to delete.
     */
    int clickOnePositon = 0;
    int clickOneType = 2;
    int clickTwoPositon = 0;
    int clickTwoType = 2;

    /**
     * Type 0 sets the upload target to grid one and opens the album. Type 1 saves the index, sets
     * the delete target to grid one and calls deleteImage.
     */
    public PhotoPrintAdapter.onAddPicClickListener oneAddPicClickListener = new PhotoPrintAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int positon) {
            switch (type) {
                case 0:
                    clickOneType = 0;
                    List<LocalMedia> list = new ArrayList<>();
                    goAlbum(list, resultCallbackOne);
                    break;
                case 1:
                    clickOnePositon = positon;
                    clickTwoType = 0;
                    deleteImage(clickOnePositon);
                    break;
            }
        }
    };
    /**
     * Same handling for the second grid, writing 1 into the shared type fields.
     */
    public PhotoPrintAdapter.onAddPicClickListener twoAddPicClickListener = new PhotoPrintAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int positon) {
            switch (type) {
                case 0:
                    clickOneType = 1;
                    List<LocalMedia> list = new ArrayList<>();
                    goAlbum(list, resultCallbackTwo);

                    break;
                case 1:
                    clickTwoPositon = positon;
                    clickTwoType = 1;
                    deleteImage(clickTwoPositon);
                    break;
            }
        }
    };

}
