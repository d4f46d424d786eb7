/*
 * Shows a grid of sign-in pictures for one label and passes the chosen picture on to
 * SignInDynamicActivity. onCreate reads the label id and name from the launching intent and
 * requests the picture list with code 800050. responseType1 then parses the reply into
 * signBeanList and creates the grid adapter. Tapping grid cell 0 starts a gallery pick, first
 * asking for read-storage permission if it is not yet granted. Any other cell i maps to
 * signBeanList entry i - 1.
 */
package com.health.gw.healthhandbook.dynamic.signin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.SignPictureAdapter;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.bean.RequesrBean;
import com.health.gw.healthhandbook.bean.SignPictureBean;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.Util;
import com.yalantis.ucrop.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到的图标 根据签到标题获取图片列表类
 */
public class SignPictureActiivty extends BaseActivity implements BaseReponseInterface, View.OnClickListener {

    /**
     * Set to the latest created activity in onCreate and not read or cleared in this class.
     */
    public static SignPictureActiivty instance;
    LinearLayout llToolback;
    TextView tvTitle;
    GridView gvView;
    FrameLayout flBackHome;

    Intent intent;
    /**
     * The label id from the "id" extra, defaulting to 0. It is sent in the request and forwarded
     * when a picture is chosen.
     */
    int SignInLabelID;
    String name;

    /**
     * Holds the server entries plus any picked images. The adapter wraps this same list, so adding
     * to it and calling notifyDataSetChanged updates the grid.
     */
    List<SignPictureBean.ResponseDataDataBean> signBeanList = new ArrayList<>();
    SignPictureAdapter signPictureAdapter;

    /**
     * Lets onActivityResult recognise the result of the chooser started in gotoPhoto.
     */
    private static final int REQUEST_PICK = 101;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_picture_actiivty);

        instance=this;

        intent = getIntent();
        SignInLabelID = intent.getIntExtra("id", 0);
        name = intent.getStringExtra("name");
        llToolback = (LinearLayout) findViewById(R.id.tool_bac);
        gvView = (GridView) findViewById(R.id.gv_gridview);

        flBackHome = (FrameLayout) findViewById(R.id.back_home);
        flBackHome.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.message_title);
        llToolback.setBackgroundColor(Color.parseColor("#E86CC1"));
        tvTitle.setText("签到");

        RequesrBean bean = new RequesrBean();
        bean.setId(SignInLabelID);
        // The dialog is dismissed by cancleMyDialog in responseType1.
        showMyDialog();
        try {
            // The request body is the label id serialised to JSON through RequesrBean.
            NewRequestUtil.ruquestUtil.easyRequest("800050", Util.createJsonString(bean), this, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }


        gvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the gallery-pick cell, so picture entries begin at position 1.
                if (i == 0) {

                    int permission = ContextCompat.checkSelfPermission(SignPictureActiivty.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // 没有读文件的权限，去申请读文件的权限，系统会弹出权限许可对话框
                        ActivityCompat.requestPermissions(SignPictureActiivty.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        gotoPhoto();
                    }

                } else {

                    Intent intent = new Intent(SignPictureActiivty.this, SignInDynamicActivity.class);
                    // Cell positions are offset by the pick cell; for example, tapping cell 3
                    // reads signBeanList.get(2).
                    intent.putExtra("pic", signBeanList.get(i - 1).getSrc());
                    intent.putExtra("name", name);
                    intent.putExtra("id", SignInLabelID);
                    intent.putExtra("labelResourceId", signBeanList.get(i - 1).getId());
                    //type 1是自定义  2是 图片
                    if (signBeanList.get(i - 1).getType() == 100) {
                        // Type 100 is the type onActivityResult gives to gallery-picked images, so
                        // those become extra type 1 and all other entries become type 2.
                        intent.putExtra("type", 1);
                    } else {
                        intent.putExtra("type", 2);
                    }
                    startActivity(intent);

                }
            }
        });

    }

    @Override
    public void responseFail(String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // The content Uri of the chosen image, which FileUtils.getPath turns into a
                    // file path stored as the entry's src.
                    Uri uri = data.getData();

                    SignPictureBean.ResponseDataDataBean dataBean = new SignPictureBean.ResponseDataDataBean();
                    dataBean.setType(100);
                    dataBean.setSrc(FileUtils.getPath(this, uri));

                    // Inserting at index 0 makes the picked image reachable from grid cell 1
                    // through the i - 1 mapping, and it shifts later entries by one.
                    signBeanList.add(0, dataBean);
                    signPictureAdapter.notifyDataSetChanged();

                }
                break;
        }
        // Calling super still passes every result, including other request codes, to the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void responseType1(String result) {
        cancleMyDialog();
        SignPictureBean signPictureBean= JacksonUtil.fromJson(result,SignPictureBean.class);
        // addAll appends, so entries already in the list are kept ahead of the server ones.
        signBeanList.addAll(signPictureBean.getResponseData());
        // The adapter is created only here, so the grid stays empty until this reply arrives.
        signPictureAdapter=new SignPictureAdapter(signBeanList,this);
        gvView.setAdapter(signPictureAdapter);
    }

    @Override
    public void responseType2(String result) {

    }

    @Override
    public void responseType3(String result) {

    }

    @Override
    public void responseType4(String result) {

    }

    @Override
    public void responseType5(String result) {

    }


    private void gotoPhoto() {
        // ACTION_PICK on the external images Uri, wrapped in a chooser with its own title.
        Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(getAlbum, "请选择图片"), REQUEST_PICK);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.back_home) {
            // The back_home frame is the only view this listener is registered on.
            SignPictureActiivty.this.finish();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs for every permission request, and only the storage code with a granted first result
        // reopens the gallery.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted from the pick cell: the gallery opens as the tap asked.
        if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            gotoPhoto();
        }
    }
}
