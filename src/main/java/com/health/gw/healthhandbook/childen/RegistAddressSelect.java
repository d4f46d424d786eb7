/*
 * Shows a bottom-sheet cascading selector whose levels are fetched one at a time. The selector's
 * DataProvider callback stores its receiver and posts a request carrying the parent ID. The reply
 * arrives asynchronously in sendRequestImg, which wraps each returned area as an ISelectAble and
 * hands the list to that stored receiver. The activity registers itself as listener on the shared
 * RequestUtilPargnacyRecord instance before any request is made. Completing the selection or
 * cancelling the dialog finishes the activity.
 */
package com.health.gw.healthhandbook.childen;

import android.content.DialogInterface;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.gw.healthhandbook.bean.AreaSelecotrBean;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.RequestUtilPargnacyRecord;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.SharedPreferencesUtils;
import com.health.gw.healthhandbook.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.DataProvider;
import chihane.jdaddressselector.ISelectAble;
import chihane.jdaddressselector.SelectedListener;
import chihane.jdaddressselector.Selector;

/**
 * 发布动态的地址：逐级选择地区（700010），选好的地址名连在一起存为动态地址后返回
 */
public class RegistAddressSelect extends BaseActivity implements RequestUtilPargnacyRecord.UpdataImgListener {
    /**
     * Receiver from the most recent provideData call; if two levels' requests overlap, both
     * replies are sent to the later receiver.
     */
    private DataProvider.DataReceiver dataReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity to receive the replies to the getImage calls made from
        // provideData.
        RequestUtilPargnacyRecord.requestRecordUtil.setDataImgListener(this);
        Selector selector = new Selector(this, 6);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, String name, String preId, DataReceiver receiver) {
                dataReceiver = receiver;
                AreaSelecotrBean asb = new AreaSelecotrBean();
                // User ID and phone are read from the stored login data each time a level is
                // requested.
                asb.UserID = SharedPreferences.getUserId();
                asb.RegistePhone = SharedPreferences.getUserPhone();
                asb.areacode = preId;
                try {
                    // The reply comes back through sendRequestImg, or through requestImgError on
                    // failure; a JSONException while building the body is only logged, and that
                    // level never receives data.
                    RequestUtilPargnacyRecord.requestRecordUtil.getImage("700010", Util.createJsonString(asb), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectAbles) {
                // Names are joined with no separator, e.g. levels named A, B and C give "ABC".
                String result = "";
                for (ISelectAble selectAble : selectAbles) {
                    result += selectAble.getName();
                }
                // The chosen address is passed back only through shared preferences under
                // "dynamic_address"; no result intent is set before finishing.
                SharedPreferencesUtils.saveData(RegistAddressSelect.this, "dynamic_address", result);
                finish();
            }
        });
        BottomDialog dialog = new BottomDialog(this);
        dialog.init(this, selector);
        // Cancelling the dialog also finishes the activity, so no empty screen is left behind the
        // dismissed sheet.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Any ResponseCode other than "200" is dropped silently, so the selector gets nothing for that
     * level; ResponseData must be a JSON array string of area objects that Gson maps to
     * AreaSelecotrBean.
     */
    @Override
    public void sendRequestImg(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optString("ResponseCode").equals("200")) {
                List<AreaSelecotrBean> areas = new Gson().fromJson(jsonObject.getString("ResponseData"),
                        new TypeToken<List<AreaSelecotrBean>>() {
                        }.getType());
                List<ISelectAble> data = new ArrayList<>();
                for (final AreaSelecotrBean area : areas) {
                    // Each area is wrapped in an anonymous ISelectAble: getName supplies the shown
                    // text and the joined result, getId supplies the area ID, and getArg returns
                    // the wrapper itself.
                    data.add(new ISelectAble() {
                        @Override
                        public String getName() {
                            return area.areaName;
                        }

                        @Override
                        public String getId() {
                            return area.areaID;
                        }

                        @Override
                        public Object getArg() {
                            return this;
                        }
                    });
                }
                // Delivered to the receiver saved by the latest provideData call.
                dataReceiver.send(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void upRequestImg(String response) {
    }

    /**
     * A network failure only shows a toast; the level stays empty, and the user can cancel the
     * dialog to leave.
     */
    @Override
    public void requestImgError(Exception e) {
        Util.showToast("联网失败,无法获取选项");
    }
}
