/*
 * Keeps two photo grids in step with server storage, so that a picture joins a grid, or leaves it,
 * only after the server answers with ResponseCode 200. An add tap records the target grid, opens
 * the album picker and compresses the first picked image with Luban. The image is then uploaded
 * with code 700012, and newRequestInfo stamps the returned picguid on the pending item and appends
 * it. A delete tap records grid and index, deleteImage sends the item's picguid with code 700013,
 * and upResquestImgF removes it. Before each request the fragment registers itself on the shared
 * RequestUtilPargnacyRecord.requestRecordUtil and opens a progress dialog that the answer or error
 * callback closes.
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
 * Implements both listener interfaces so that one instance receives upload answers through
 * newRequestInfo and delete answers through upResquestImgF.
 */
public class PhotoPrintFour extends BaseFragment implements RequestUtilPargnacyRecord.UpdataImgFListener, RequestUtilPargnacyRecord.DataInfoListener {

    private RecyclerView recyclerView;
    private View view;
    private RecyclerView sfz_gridView;
    /**
     * One request body is reused by every upload and delete. Each call overwrites only filename or
     * picguid, so the other field keeps its value from an earlier request.
     */
    private PhotoPrintBean photoPrintBean = new PhotoPrintBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.photo_print_four, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.hkb_gridView);
        sfz_gridView = (RecyclerView) view.findViewById(R.id.sfz_recycleView);
        // User ID and phone are read once, when the view is built, and stay on the bean for every
        // later request.
        photoPrintBean.UserID = SharedPreferences.getUserId();
        photoPrintBean.RegistePhone = SharedPreferences.getUserPhone();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(),
                4, FullyGridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // First grid: its add and delete taps go to oneAddPicClickListener, its backing list is
        // selectMediaOne, and a cap of 1 is passed to the adapter.
        adapter = new PhotoPrintAdapter(getActivity(), oneAddPicClickListener);
        adapter.setList(selectMediaOne);
        adapter.setSelectMax(1);
        recyclerView.setAdapter(adapter);


        FullyGridLayoutManager twomanager = new FullyGridLayoutManager(getActivity(),
                4, FullyGridLayoutManager.VERTICAL, false);

        sfz_gridView.setLayoutManager(twomanager);
        // Second grid follows the same pattern through twoAddPicClickListener and selectMediaTwo,
        // with a cap of 8.
        twoadapter = new PhotoPrintAdapter(getActivity(), twoAddPicClickListener);
        twoadapter.setList(selectMediaTwo);
        twoadapter.setSelectMax(8);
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
     * Uploads the image under field name Picture. The filename is the one taken from the picked
     * path, so it can differ from imgFile's name when Luban has produced a compressed copy. The
     * listener is set on the shared helper first so that the answer reaches this instance's
     * newRequestInfo. A JSONException from building the body is only logged.
     */
    private void sendImage(String filename, File imgFile) {
        photoPrintBean.filename = filename;

        try {
            RequestUtilPargnacyRecord.requestRecordUtil.setInfoListener(this);
            showDialog();
            RequestUtilPargnacyRecord.requestRecordUtil.requestInfoPic("700012", Util.createJsonString(photoPrintBean), imgFile, "Picture");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the tapped item's picguid in the grid named by clickTwoType and asks the server to
     * delete it. It returns without a request when that list is empty or when clickTwoType is
     * neither 0 nor 1, such as its starting value 2. For example, clickTwoType 1 with positon 2
     * sends the picguid of selectMediaTwo.get(2).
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
            // Routes the delete answer to upResquestImgF on this fragment.
            RequestUtilPargnacyRecord.requestRecordUtil.setDataImgFListener(this);
            showDialog();
            RequestUtilPargnacyRecord.requestRecordUtil.getImageF("700013", Util.createJsonString(photoPrintBean), 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds the dialog from the latest showDialog call. Each request replaces it, and the
     * callbacks dismiss whichever dialog it points to.
     */
    private Dialog progressDialog;

    /**
     * The dialog is closed before parsing, so it goes away even when the body is not JSON. On 200
     * the item is removed at the position stored at tap time, not at one from the response, so a
     * second delete tap before the answer changes which item goes. For example, clickTwoType 0
     * with clickOnePositon 0 removes the first grid's only picture and notifies a removal at 0.
     * Any other code shows the server's ResponseMessage.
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
     * A transport failure on delete only closes the dialog and shows a generic network message,
     * and both lists stay as they were.
     */
    @Override
    public void requestimgFerror(Exception errorData) {
        if (progressDialog != null)
            progressDialog.dismiss();
        Util.showToast("网络不给力哟");
    }

    /**
     * Builds a new loading dialog with a transparent window and a fixed wait text. The back key
     * can cancel it, but a touch outside cannot.
     */
    private void showDialog() {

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
     * On 200 the ResponseData.picguid is stamped on the pending item, which is appended to the
     * grid named by clickOneType, and the pending slot is cleared. If ResponseData or picguid is
     * absent, getJSONObject or getString throws and the catch only logs, so nothing is added.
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

                // Needs a pending pick; once selectLocalMedia has been cleared, a repeated answer
                // adds nothing.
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
                    selectLocalMedia = null;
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

    /**
     * On an upload transport failure the picked item stays in selectLocalMedia and joins neither
     * grid.
     */
    @Override
    public void requesImgInfoError(Exception errorData) {
        if (progressDialog != null)
            progressDialog.dismiss();
        Util.showToast("网络不给力哟");
    }

    /**
     * The picked item waiting for its upload answer. The picker callbacks set it and
     * newRequestInfo consumes it, and a new pick before the answer replaces it.
     */
    com.yalantis.ucrop.entity.LocalMedia selectLocalMedia;

    /**
     * Passes 300 to Luban's ignoreBy as the size threshold for skipping compression. Both outcomes
     * upload. In onSuccess the parameter shadows the outer file and is Luban's output, while
     * onError has no file argument and so sends the original file. The captured filename is used
     * in both cases.
     */
    public void luBanWithUpload(final String filename, final File file) {
        Luban.with(getActivity()).load(file).ignoreBy(300)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("startvalue", "压缩开始");
                    }

                    @Override
                    public void onSuccess(File file) {
                        sendImage(filename, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendImage(filename, file);
                        Log.e("startvalue", "压缩失败" + e.getMessage());
                    }
                }).launch();
    }

    public PhotoPrintAdapter adapter;
    public PhotoPrintAdapter twoadapter;
    public List<LocalMedia> selectMediaOne = new ArrayList<>();
    public List<LocalMedia> selectMediaTwo = new ArrayList<>();

    /**
     * Picker callback for the first grid. Only the first result is used, and an empty list makes
     * get(0) throw. The item becomes the pending pick, and it shows in a grid only after
     * newRequestInfo sees 200.
     */
    public PictureConfig.OnSelectResultCallback resultCallbackOne = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            LocalMedia localMedia = resultList.get(0);
            selectLocalMedia = localMedia;
            String picNameFromPath = Util.getPicNameFromPath(localMedia.getPath());
            //压缩上传
            luBanWithUpload(picNameFromPath, new File(localMedia.getPath()));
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

    /**
     * The target grid for the upload is decided by clickOneType, set at tap time, not by which of
     * the two callbacks runs.
     */
    public PictureConfig.OnSelectResultCallback resultCallbackTwo = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            LocalMedia localMedia = resultList.get(0);
            selectLocalMedia = localMedia;
            String picNameFromPath = Util.getPicNameFromPath(localMedia.getPath());
            //压缩上传
            luBanWithUpload(picNameFromPath, new File(localMedia.getPath()));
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
     * Shared tap state. clickOneType names the grid for uploads and clickTwoType the grid for
     * deletes, with 0 for the first grid and 1 for the second. Both start at 2, which matches no
     * branch, so an answer before any tap changes nothing. The positions hold the index to delete
     * in each grid.
     */
    int clickOnePositon = 0;
    int clickOneType = 2;
    int clickTwoPositon = 0;
    int clickTwoType = 2;


    /**
     * Type 0 marks uploads for grid one and opens the album with a fresh empty list. Type 1 stores
     * the index and marks deletes for grid one before calling deleteImage. Other types are
     * ignored.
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
     * Mirror of the first grid's listener, setting the same shared fields to 1 for the second
     * grid.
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
