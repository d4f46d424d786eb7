/*
 * Handles push SDK broadcasts. It saves the registration ID, logs connection changes, and opens a
 * screen chosen from a tapped notification's JSON extras. A custom message with content type "1"
 * schedules a cleared-task jump to the city selection screen about 3.1 seconds later, carrying the
 * message text. A received notification of kind 2 caches the same check-record fields that a
 * kind-2 tap writes before it opens the check detail. userId is reread from SharedPreferences on
 * every broadcast and must equal the payload's UserID before a tap does anything.
 */
package com.health.gw.healthhandbook.receiver;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.health.gw.healthhandbook.WebViewActivity;
import com.health.gw.healthhandbook.childen.ChildCheckRecordDetail;
import com.health.gw.healthhandbook.commui.ActivityCollector;
import com.health.gw.healthhandbook.commui.FragmentTabAtivity;
import com.health.gw.healthhandbook.commui.MessageInfoLook;
import com.health.gw.healthhandbook.location.CitySelectDetailInf;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.SharedPreferencesUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJpushReceiver extends BroadcastReceiver{
	private static String TAG = "MyJpushReceiver";
	private String userId;
	private DateFormat formatter;
	private Date dadte;
	private NotificationManager nm;

	private static final String TAGS = "BootBroadcastReceiver";
	private static final String ACTION_BOOT="android.intent.action.BOOT_COMPLETED";
	@Override
	public void onReceive(final Context context, Intent intent) {
		if (nm == null) {
			nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		formatter = new SimpleDateFormat("HH:mm:ss");

	    // Read again on each broadcast, so a tap is matched against whoever is logged in at that
	    // moment. If no user is stored, the UserID comparison below fails and taps open nothing.
	    userId =  SharedPreferences.getUserId();
		// The branches below call bundle.getString with no null check, so they expect the push SDK
		// to supply extras with every action they handle.
		Bundle bundle = intent.getExtras();
		Log.e("极光推送", "接收成功");
		 // getAction() is dereferenced directly, so every delivered intent is expected to carry an
		 // action.
		 if (intent.getAction().equals(ACTION_BOOT)){  
	            Log.i(TAGS, "接收到开机广播");   
	     }  
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String registID = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			// A missing ID extra would make this call throw. Only a non-empty ID overwrites the
			// stored value, and the "registratiob_id" key must be matched exactly, as spelled,
			// wherever it is read.
			if(!registID.equals("")){
				SharedPreferences.saveData(context, "registratiob_id", registID);
			}
			Log.i("regisidvalue","----Receiver------>"+registID);
		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected:" + connected);
		} 
    Log.i("regisidvalue","----Receiver------>");
		// A separate if rather than part of the chain above, but the action strings are distinct,
		// so at most one branch runs per broadcast.
		if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Log.e("用户点击了通知,通知的标题为:", bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
			// Malformed extras throw JSONException, which is caught below, so the tap opens
			// nothing.
			String extras = bundle.getString("cn.jpush.android.EXTRA");
			try {
				JSONObject json = new JSONObject(extras);
                Log.i("jsonObject","---->"+json);
				// Defaults are an empty URL, an empty MsgId and kind 0. An extras object with none
				// of these keys therefore follows the kind-0 route to the city selection screen.
				String articleUrl = "",MsgId = "";
				int msgKind = 0;
					if (json.has("MsgURL")) {
						articleUrl = json.getString("MsgURL");
					}
					if (json.has("MsgID")) {
						MsgId = json.getString("MsgID");
					}
					if (json.has("MsgKind")) {
						msgKind = json.getInt("MsgKind");
					}
				// A missing UserID, or one that differs from the current userId, makes the whole
				// tap a no-op.
				if(json.has("UserID")&&json.getString("UserID").equals(userId)){
					// getString returns the text "null" for a JSON null, so {"MsgURL":null} is
					// treated like no URL and routed by kind. Any other URL opens WebViewActivity.
					if (articleUrl.equals("") || articleUrl == null || articleUrl.equals("null")) {																															
                    	// Kind 1 opens the message detail. Of the other kinds, only 2, 0 and 6
                    	// open a screen; for example, kind 3 opens nothing.
                    	if (msgKind != 1) {	
					     if (msgKind == 2){//跳到检测详情末
                        // Each getString throws if its key is absent. That aborts before
                        // startActivity, while fields already written stay stored. The
                        // "dactorName" key is used as spelled.
                        SharedPreferencesUtils.saveData(context, "checkMainId", json.getString("CheckMainId"));
                        SharedPreferencesUtils.saveData(context, "hospitalId", json.getString("HospitalID"));
                        SharedPreferencesUtils.saveData(context, "hospitalName", json.getString("HospitalName"));
                        SharedPreferencesUtils.saveData(context, "checkDate", json.getString("CheckDate"));
                        SharedPreferencesUtils.saveData(context, "doctorId", json.getString("DoctorID"));
                        SharedPreferencesUtils.saveData(context, "dactorName", json.getString("DoctorName"));
                        Intent intent3 = new Intent(context, ChildCheckRecordDetail.class);
                        // NEW_TASK is required because the receiver's context is not an Activity.
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent3.putExtra("CheckMainId", json.getString("CheckMainId"));
                        context.startActivity(intent3);
                    	}else if(msgKind == 0){//跳转到主页面
                        // Sets login_exit_ to true and login_sussful_ to false before opening the
                        // city selection screen.
                        SharedPreferences.saveData(context, "login_exit_", true);
						SharedPreferences.saveData(context, "login_sussful_", false);
						Intent intent2 = new Intent(context, CitySelectDetailInf.class);
						intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent2);
                    }else if (msgKind == 6){
						Intent intent6 = new Intent(context, FragmentTabAtivity.class);
						intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent6.putExtra("message", "1");
						context.startActivity(intent6);
					}


					} else {//跳转的相应的服务消息
                        // MsgId is still the empty default when the payload had no MsgID.
                        Intent intent2 = new Intent(context, MessageInfoLook.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("MsgID", MsgId);
                        context.startActivity(intent2);
                    }
                }else {//跳转到指定的url地址
                    Intent intent_WebView = new Intent(context, WebViewActivity.class);
                    intent_WebView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent_WebView.putExtra("articleUrl", articleUrl);
                    // The action and category are both "notification_webview", and the URL travels
                    // in the articleUrl extra.
                    intent_WebView.setAction("notification_webview");
                    intent_WebView.addCategory("notification_webview");
                    intent_WebView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent_WebView);
                }
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.e("用户收到了消息,消息的ID为:", bundle.getString("cn.jpush.android.MSG_ID"));
			final String content;
			final String type;
			final String title;
         
			content = bundle.getString("cn.jpush.android.MESSAGE"); //内容
			 type = bundle.getString("cn.jpush.android.CONTENT_TYPE");
			 title = bundle.getString("cn.jpush.android.TITLE");
			Log.e("data", "content"+content+"--type"+type+"---title"+title);
			try {
				// Content must be JSON holding a "Msg" key. Otherwise JSONException is caught and
				// nothing is scheduled.
				JSONObject jsonObject = new JSONObject(content);
				final String msg;
				msg = jsonObject.getString("Msg");
				// Only content type "1" acts. A null type is not caught here, because the catch
				// covers only JSONException.
				if(type.equals("1")){
				  // java.util.Timer runs the task on its own background thread. Cancelling inside
				  // run stops that thread after this single execution.
				  final Timer timer = new Timer();
                  TimerTask task = new TimerTask() {
					@Override
					public void run() {
							timer.cancel();
							// This local intent shadows the onReceive parameter inside the task.
							Intent intent = new Intent(context, CitySelectDetailInf.class);
							intent.putExtra("exitlogin", "1");
							// Concatenating with "" turns a null title into the text "null" rather
							// than a null extra.
							intent.putExtra("content", "" + msg);
							intent.putExtra("title", "" + title);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// CLEAR_TASK together with NEW_TASK discards the existing task stack,
							// so the back button cannot return to the previous screens.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							context.startActivity(intent);
                  }
                };
				// The delay is 3100 milliseconds. The timer is held only by the task, so nothing
				// else can cancel it.
				timer.schedule(task, 3100);
				}
			} catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

			Log.e("用户收到了通知,通知的标题为:", bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
			String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
			Log.e("title:",title);
			String text = bundle.getString("cn.jpush.android.ALERT");
			Log.e("text:",text);
			String extras = bundle.getString("cn.jpush.android.EXTRA");
			Log.i("附加字段","------>"+extras);
            // Stays 0 when MsgKind is absent, and only kind 2 does any work below.
            int Tyle = 0;
            try {
                JSONObject json = new JSONObject(extras);
               
				if (json.has("MsgKind")) {
					Tyle = json.getInt("MsgKind");
                }


				Log.e("已经执行到log","1"+Tyle);
				// Unlike the tap path, no UserID comparison is made, so the check-record fields
				// are cached whenever a kind-2 notification arrives, even if it is never tapped.
				if (Tyle == 2) {
                    SharedPreferencesUtils.saveData(context, "checkMainId", json.getString("CheckMainId"));
                    SharedPreferencesUtils.saveData(context, "hospitalId", json.getString("HospitalID"));
                    SharedPreferencesUtils.saveData(context, "hospitalName", json.getString("HospitalName"));
                    SharedPreferencesUtils.saveData(context, "checkDate", json.getString("CheckDate"));
                    SharedPreferencesUtils.saveData(context, "doctorId", json.getString("DoctorID"));
                    SharedPreferencesUtils.saveData(context, "dactorName", json.getString("DoctorName"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
			Log.e("已经执行到log", "1");
        }

	}

	/**
	 * Builds a non-cancelable dialog with one button. The button finishes every activity tracked
	 * by ActivityCollector, sets the logged-out flags and opens the city selection screen in a
	 * cleared task with logintype 2.
	 */
	private  void alertDialog(final Context context, String content){
		Log.i("弹出框","：-------》");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("下线通知");
		builder.setMessage(content);
		builder.setCancelable(false);
		builder.setPositiveButton("重新登陆", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ActivityCollector.finishAll();
				SharedPreferences.saveData(context,"login_exit_", true);
				SharedPreferences.saveData(context,"login_sussful_",false);
				Intent intent=new Intent(context,CitySelectDetailInf.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.putExtra("logintype",2);
				context.startActivity(intent);
			}
		});
		AlertDialog dialog= builder.create();
		// TYPE_SYSTEM_ALERT lets the dialog show from a non-Activity context. That window type
		// needs the system alert window permission, and the type must be set before show().
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
	}
}
