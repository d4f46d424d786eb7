/*
 * Builds the home screen of the pre-pregnancy module: a list of health articles under a header
 * view with shortcut entries, a banner carousel, an identity-binding badge and a card showing
 * pregnancy-odds details. onCreateView inflates both layouts, wires the clicks and sends three
 * requests: binding status, header card data and banners. Each response comes back through a
 * listener method that this fragment registers on a shared request helper just before the request
 * is sent. onActivityCreated asks for the first page of articles, readHealth appends those rows to
 * dataJsonString, and onLoad asks for the next page starting at the current row count. Returning
 * from AlterPreparing sends the header request again so the card reflects any change.
 */
package com.health.gw.healthhandbook.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.google.gson.Gson;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.VideoPicture;
import com.health.gw.healthhandbook.adapter.HomeAdapter;
import com.health.gw.healthhandbook.appinterface.UpdateMainPageIcon;
import com.health.gw.healthhandbook.bean.BannerItem;
import com.health.gw.healthhandbook.bean.PregnancyHeaderBean;
import com.health.gw.healthhandbook.bean.ReadHealth;
import com.health.gw.healthhandbook.bean.Shiled;
import com.health.gw.healthhandbook.bean.UserId;
import com.health.gw.healthhandbook.callphysician.SelectDoctorOrUserMain;
import com.health.gw.healthhandbook.callphysician.doctor_inquiry.DoctorMainActivity;
import com.health.gw.healthhandbook.callphysician.user_inquiry.AllProblemsActivity;
import com.health.gw.healthhandbook.commui.ApplicationContext;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.commui.HomeActivity;
import com.health.gw.healthhandbook.commui.PrefectInformationActivity;
import com.health.gw.healthhandbook.customview.LoadListView;
import com.health.gw.healthhandbook.forum.ForumMainActivity;
import com.health.gw.healthhandbook.friends.circledemo.FriendRequestUtil;
import com.health.gw.healthhandbook.location.AlterPreparing;
import com.health.gw.healthhandbook.motherhood.HeaderWebView;
import com.health.gw.healthhandbook.motherhood.HealthWebView;
import com.health.gw.healthhandbook.parturition.BeforemarryCheck;
import com.health.gw.healthhandbook.parturition.ParturHealthKnowledgeActivity;
import com.health.gw.healthhandbook.parturition.ParturitionRecordActivity;
import com.health.gw.healthhandbook.parturition.PrepregnancyCalendarActivity;
import com.health.gw.healthhandbook.parturition.ProgrestationBest;
import com.health.gw.healthhandbook.util.RequestUtilBaseModule;
import com.health.gw.healthhandbook.util.RequestUtilInQuiry;
import com.health.gw.healthhandbook.util.RequestUtilPargnacyRecord;
import com.health.gw.healthhandbook.util.RequestUtilsMotherhHood;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.SharedPreferencesUtils;
import com.health.gw.healthhandbook.util.Util;
import com.health.gw.healthhandbook.video.OtherHospitalFileList;

import ezy.ui.view.BannerView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the listener interfaces of several request helpers so that each response type lands
 * in its own method here. Only readHealth, readError, updateShield, searchBanner, upRequestData
 * and updateHeader act on their data.
 */
public class PregnancyFragment extends ModuleBaseFragment implements View.OnClickListener,
		RequestUtilsMotherhHood.HealthRead,LoadListView.IloadListener,RequestUtilBaseModule.Shield,
		FriendRequestUtil.SearchBanner,RequestUtilPargnacyRecord.UpdataListener,UpdateMainPageIcon,RequestUtilBaseModule.IndexHeader{
	private View view;
	private View homeTop;
	private ImageView changeOnePic;
	private ImageView changeTwoPic;
	private ImageView changeThreePic;
	private TextView changeOneTitle;
	private TextView changeTwoTitle;
	private TextView changeThreeTitle;
	/**
	 * Position 0 of this list is the homeTop header, so list positions are one higher than indexes
	 * into dataJsonString.
	 */
	private LoadListView read_list;
	private FrameLayout iv_back;
	private Dialog progressDialog;
	private ReadHealth readHealth;
	// 是否加载跟多
	private boolean isRefresh = false;
	/**
	 * Bound to dataJsonString. readHealth either replaces it or notifies it, depending on
	 * isRefresh.
	 */
	private HomeAdapter homeAdapter;
	private Calendar calendar;
	private Context context;
	private ImageView ivBinding;
	private TextView tvBinding;
	//轮播图
	private BannerView banner1;
	private LinearLayout linearLayout_record;
	private LinearLayout linearLayout_checked;
	private LinearLayout linearLayout_change_two;
	private LinearLayout linearLayout__best_inspect;
	private LinearLayout ll_odds_desc;
	private LinearLayout linearLayout_change_one;
	private LinearLayout linearLayout_change_three;
	private LinearLayout ll_baby_odds;
	private TextView tvOptimum,tvOddsShould,tvBabyOdds;
	private RelativeLayout never;
	private RelativeLayout remind;
	private ImageView imBestInspect;
	private TextView tvBestInspect;
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Request code for the odds entry. onActivityResult reloads the header card when this code
	 * returns.
	 */
	private final int PregnancyCode=23;
	/**
	 * Request code for the "never" placeholder, which opens the same screen with type "1". Its
	 * result also reloads the header card.
	 */
	private final int PregnancyAdd=24;
	/**
	 * Each inner list holds six strings in fixed order: article id, title, link, thumbnail URL,
	 * order flag and abstract. The item click reads index 2 as the link and index 0 as the id. The
	 * adapter shares this list, so rows appended here show after notifyDataSetChanged.
	 */
	private ArrayList<ArrayList<String>> dataJsonString = new ArrayList<ArrayList<String>>();
	ArrayList<String> mineList=new ArrayList<>();
	/**
	 * Inflates the page and header, wires the clicks, and fires the binding, header and banner
	 * requests. It then adjusts two header entries by city before returning the root view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.progestation_activity, null);

		// The header is a separate layout added to the list, so it scrolls together with the
		// articles.
		homeTop= LayoutInflater.from(container.getContext()).inflate(R.layout.pregnancy_top,null);
		changeOnePic = (ImageView) homeTop.findViewById(R.id.change_one_pic);
		changeTwoPic = (ImageView) homeTop.findViewById(R.id.change_two_pic);
		changeThreePic = (ImageView) homeTop.findViewById(R.id.change_three_pic);
		changeOneTitle = (TextView) homeTop.findViewById(R.id.change_one_title);
		imBestInspect = (ImageView) homeTop.findViewById(R.id.im_best_inspect);
		tvBestInspect = (TextView) homeTop.findViewById(R.id.tv_best_inspect);
		changeTwoTitle = (TextView) homeTop.findViewById(R.id.change_two_title);
		changeThreeTitle = (TextView) homeTop.findViewById(R.id.change_three_title);
		tvOptimum = (TextView) homeTop.findViewById(R.id.tv_optimum);
		tvOddsShould = (TextView) homeTop.findViewById(R.id.tv_odds_should);
		tvBabyOdds = (TextView) homeTop.findViewById(R.id.tv_baby_odds);
		never = (RelativeLayout) homeTop.findViewById(R.id.never);
		remind = (RelativeLayout) homeTop.findViewById(R.id.content);
		ivBinding = (ImageView) view.findViewById(R.id.iv_binding);
		tvBinding = (TextView) view.findViewById(R.id.tv_binding);

		// Must run after both view and homeTop are inflated and after never is assigned above,
		// because it looks up views in both layouts and sets a click listener on never.
		initFindID();
		//让绑定身份跟随头布局一起刷新
		BaseActivity.setUpdateMainListener(this);

		banner1 = (BannerView) homeTop.findViewById(R.id.banner1);
		//设置顶布局
		read_list.addHeaderView(homeTop,null,false);
		// Uses the context stored in onAttach. readHealth later swaps in a new adapter over the
		// same list.
		homeAdapter = new HomeAdapter(dataJsonString,context);
		read_list.setAdapter(homeAdapter);
		read_list.setInterface(this);
		SharedPreferences.saveData(getActivity(),"page_status","1");
		Shiled shi = new Shiled();
		shi.setUserID(SharedPreferences.getUserId());
		shi.setUserKind("1");
		// The listener is registered before the request so that the binding-status response
		// reaches updateShield.
		RequestUtilBaseModule.ruquestUtil.setShieldListener(this);
		try {
			RequestUtilBaseModule.ruquestUtil.baseModule("100017",Util.createJsonString(shi),RequestUtilBaseModule.SHIELD);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UserId userIdTop = new UserId();
		userIdTop.setUserID(SharedPreferences.getUserId());
		// The header response is handled in updateHeader, which switches between the odds card and
		// the "never" placeholder.
		RequestUtilBaseModule.ruquestUtil.setHeaderListener(this);
		try {
			RequestUtilBaseModule.ruquestUtil.baseModule("100039",Util.createJsonString(userIdTop),RequestUtilBaseModule.INDEXHEADER);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			UserId userId = new UserId();
			userId.setUserID(SharedPreferences.getUserId());
			FriendRequestUtil.ruquestUtil.setBannerListener(this);
			// The request body is built by string concatenation rather than through
			// createJsonString. The result arrives in searchBanner with an empty or filled list.
			FriendRequestUtil.ruquestUtil.circleBanner("100027","{UserID:"+SharedPreferences.getUserId()+"}",0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// onClick repeats the same city test for the third entry, so its new label and its target
		// stay in step.
		if(SharedPreferences.getCityName().contains("淮北")){//淮北地区把第三个入口换成在线问诊
			changeThreePic.setImageResource(R.mipmap.online_visits);
			changeThreeTitle.setText("在线问诊");
		}
		// onClick checks this city again for ll_best_inspect and opens the forum, matching the
		// label set here.
		if(SharedPreferences.getCityName().contains("滁州")){//滁州地区把最佳检查入口换成妇幼话题
			tvBestInspect.setText("妇幼话题");
			imBestInspect.setImageResource(R.mipmap.furrum_lama);
		}
		return view;
	}

	/**
	 * Creates a new dialog on every call and keeps it in progressDialog. The back key can cancel
	 * it but an outside touch cannot. readHealth, readError or the initVisit callback closes it.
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
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		calendar = Calendar.getInstance();
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		// Registers for the article response, then requests the first page: start row 0, six rows,
		// with picture info. The dialog shown here stays up until readHealth or readError runs.
		RequestUtilsMotherhHood.ruquestUtil.setHealthListener(this);
		readHealth = new ReadHealth();
		readHealth.setIsReturnInfoPic("1");
		readHealth.setReadClassCode("1");
		readHealth.setStartRow("0");
		readHealth.setTakeRowCount("6");
		readHealth.setUserID(SharedPreferences.getUserId());
		showDialog();
		try {
			RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("600003",Util.createJsonString(readHealth),3);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	 public void refreshPage(){
		 SharedPreferencesUtils.getPregnancyOne();
	 }
	/**
	 * Looks up the shortcut entries in homeTop and the list and back button in the root view, and
	 * routes every entry to onClick.
	 */
	private void initFindID(){
		linearLayout_record = (LinearLayout) homeTop.findViewById(R.id.ll_record);
		linearLayout_checked= (LinearLayout) homeTop.findViewById(R.id.ll_aftermarry_check);
		linearLayout_change_two= (LinearLayout) homeTop.findViewById(R.id.change_two);
		linearLayout__best_inspect= (LinearLayout) homeTop.findViewById(R.id.ll_best_inspect);
		ll_odds_desc= (LinearLayout) homeTop.findViewById(R.id.ll_odds_desc);
		linearLayout_change_one= (LinearLayout) homeTop.findViewById(R.id.change_one);
		linearLayout_change_three= (LinearLayout) homeTop.findViewById(R.id.change_three);
		tvOptimum = (TextView) homeTop.findViewById(R.id.tv_optimum);
		tvOddsShould = (TextView) homeTop.findViewById(R.id.tv_odds_should);
		read_list = (LoadListView) view.findViewById(R.id.read_list);
		iv_back = (FrameLayout) view.findViewById(R.id.iv_back);
		ll_baby_odds = (LinearLayout) homeTop.findViewById(R.id.ll_baby_odds);

		linearLayout_record.setOnClickListener(this);
		linearLayout_checked.setOnClickListener(this);
		linearLayout_change_two.setOnClickListener(this);
		linearLayout__best_inspect.setOnClickListener(this);
		linearLayout_change_one.setOnClickListener(this);
		linearLayout_change_three.setOnClickListener(this);
		ll_baby_odds.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		never.setOnClickListener(this);
		ll_odds_desc.setOnClickListener(this);

	}

	/**
	 * Dispatches on the clicked view id. Each branch either opens a screen directly, checks
	 * identity binding first, or starts a screen for a result.
	 */
	@Override
	public void onClick(View v) {
		final int viewID = v.getId();
		Intent intent;
	  if (viewID==R.id.ll_record){
			intent = new Intent(getActivity(), ParturitionRecordActivity.class);
			startActivity(intent);
		}else if (viewID==R.id.ll_aftermarry_check){
			// If the binding flag is true, the check screen opens. Otherwise a toast asks for
			// binding and the information screen opens. If reading the flag throws, for example a
			// null Boolean failing to unbox in the comparison, the catch opens the check screen
			// with FLAG_ACTIVITY_NEW_TASK.
			try {
				Boolean Ifservice = SharedPreferences.getBing();
				if (Ifservice == true) {
					intent = new Intent(getActivity(), BeforemarryCheck.class);
					startActivity(intent);
				}else {
					Util.showToast("请先绑定身份证再查询信息");
					intent = new Intent(getActivity(), PrefectInformationActivity.class);
					startActivity(intent);
				}

		} catch (Exception e) {
			intent = new Intent(getActivity(), BeforemarryCheck.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			e.printStackTrace();
		}
			
		}else if (viewID==R.id.ll_best_inspect){
			// In this city the entry shows the forum label, so it opens the forum without a
			// binding check.
			if(SharedPreferences.getCityName().contains("滁州")){
				intent = new Intent(getActivity(), ForumMainActivity.class);
				getActivity().startActivity(intent);
			}else{
				// Same binding gate as the check entry above, with the same fallback to opening
				// the target when reading the flag throws.
				try {
					Boolean Ifservice = SharedPreferences.getBing();
					if (Ifservice == true) {
						intent = new Intent(getActivity(), ProgrestationBest.class);
						startActivity(intent);
					}else {
						Util.showToast("请先绑定身份证再查询信息");
						intent = new Intent(getActivity(), PrefectInformationActivity.class);
						startActivity(intent);
					}

				} catch (Exception e) {
					intent = new Intent(getActivity(), ProgrestationBest.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					e.printStackTrace();
				}
			}
			
		}else if (viewID==R.id.change_two){
			intent = new Intent(getActivity(), OtherHospitalFileList.class);
			startActivity(intent);
		}else if (viewID==R.id.change_one){
			intent = new Intent(getActivity(), ParturHealthKnowledgeActivity.class);
			startActivity(intent);
		}else if (viewID==R.id.change_three){
			// In this city the third entry runs the online-inquiry role lookup in initVisit.
			// Elsewhere it opens VideoPicture.
			if(SharedPreferences.getCityName().contains("淮北")){
				initVisit();
			}else{
				intent = new Intent(getActivity(), VideoPicture.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			
		}else if (viewID==R.id.iv_back){
			// Finishes the hosting activity and restarts HomeActivity with NEW_TASK and
			// CLEAR_TASK, so the home screen becomes the root of a fresh task with nothing behind
			// it.
			getActivity().finish();
			Intent homeintent = new Intent(v.getContext(), HomeActivity.class);
			homeintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(homeintent);
		}else if (viewID==R.id.ll_baby_odds){
			Intent intentOdds = new Intent(getActivity(), AlterPreparing.class);

					// Started for a result so that onActivityResult can reload the header odds
					// once the user returns.
					startActivityForResult(intentOdds,PregnancyCode);
		}else if (viewID==R.id.never){
			Intent intentOdds = new Intent(getActivity(), AlterPreparing.class);
			intentOdds.putExtra("type", "1");//1表示从头布局调用
			startActivityForResult(intentOdds,PregnancyAdd);
		}else if (viewID==R.id.ll_odds_desc){
			Intent pregnancy = new Intent(getContext(), PrepregnancyCalendarActivity.class);
			startActivity(pregnancy);
		}
	}

	//妊娠期
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both request codes send the header request again whatever resultCode is, so the card
		// refreshes even when the user backs out. The listener is set again so the response
		// reaches updateHeader.
		if (requestCode == PregnancyCode) {
		Log.i("lastMenstrual","在次开始请求");
		UserId userIdTop = new UserId();
		userIdTop.setUserID(SharedPreferences.getUserId());
		RequestUtilBaseModule.ruquestUtil.setHeaderListener(this);
		try {
			RequestUtilBaseModule.ruquestUtil.baseModule("100039",Util.createJsonString(userIdTop),RequestUtilBaseModule.INDEXHEADER);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	} else if (requestCode == PregnancyAdd) {
		Log.i("lastMenstrual","在次开始请求");
		UserId userIdTop = new UserId();
		userIdTop.setUserID(SharedPreferences.getUserId());
		RequestUtilBaseModule.ruquestUtil.setHeaderListener(this);
		try {
			RequestUtilBaseModule.ruquestUtil.baseModule("100039",Util.createJsonString(userIdTop),RequestUtilBaseModule.INDEXHEADER);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void readHealth(String healthjson) {
		try {
			if(progressDialog!=null){
				progressDialog.dismiss();
			}
			JSONObject jsonobja = new JSONObject(healthjson);
			JSONArray jsonarrary = jsonobja.getJSONArray("ResponseData");
			
			for (int i = 0; i < jsonarrary.length(); i++) {
				ArrayList<String> data = new ArrayList<String>();
				JSONObject object = (JSONObject) jsonarrary.get(i);
				//文章id
				data.add(object.has("ReadID") ? object.getString("ReadID") : "");
				//文章标题
				data.add(object.has("ReadTile") ? object.getString("ReadTile") : "");
				//文章url
				data.add(object.has("LinkAddress") ? object.getString("LinkAddress") : "");
				//小图url
				data.add(object.has("MainPicMin") ? object.getString("MainPicMin") : "");
				//用来判定置顶消息
				data.add(object.has("ReadOrderBy") ? object.getString("ReadOrderBy") : "");
				//摘要信息
				data.add(object.has("ReadAbstract") ? object.getString("ReadAbstract") : "");
				dataJsonString.add(data);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		//判定是否第一次打开
		boolean isFirst= SharedPreferences.getFirst();
		// After the popup is shown, first_ok is saved as false, so the popup appears only on the
		// first response while the flag is still true.
		if (isFirst){
			showPopUp();
			SharedPreferences.saveData(getActivity(),"first_ok",false);
		}

		// The first response swaps in an adapter built with the activity. Later pages only notify,
		// because they add rows to the same list.
		if (!isRefresh) {
			homeAdapter=new HomeAdapter(dataJsonString,getActivity());
			read_list.setAdapter(homeAdapter);
		}else{
			homeAdapter.notifyDataSetChanged();
		}
		// Subtracting one skips the header at position 0. Tapping the first article gives position
		// 1, which is row 0; its index 2 is the link and index 0 the ReadID handed to
		// HealthWebView.
		read_list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
										Intent intent = new Intent(getContext(), HealthWebView.class);
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										intent.putExtra("LinkAddress",dataJsonString.get(position - 1).get(2).toString());
										intent.putExtra("module",1);//模块id
										intent.putExtra("ReadID",dataJsonString.get(position - 1).get(0));
										startActivity(intent);

				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps the activity as the context for the adapter built in onCreateView. readError
		// checks this value.
		context = activity;
	}

	@Override
	public void readError(Exception exception) {
		if (context!=null) {
			progressDialog.dismiss();
			Util.showToast(ApplicationContext.getContext().getResources().getString(R.string.no_net_inf));
		}
	} 
	
	
	
	/**
	 * Registers this fragment again as the article listener, so the paging response comes back to
	 * readHealth.
	 */
	public void setListen(){
		RequestUtilsMotherhHood.ruquestUtil.setHealthListener(this);
	}

	@Override
	public void onLoad() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isRefresh = true;
				ReadHealth read = new ReadHealth();
				read.setIsReturnInfoPic("1");
				read.setReadClassCode("1");
				read.setStartRow("" + dataJsonString.size());
				read.setTakeRowCount("6");
				read.setUserID(SharedPreferences.getUserId());
				try {
					setListen();
					RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("600003",Util.createJsonString(read), 3);
				} catch (JSONException e) {

					e.printStackTrace();
				}
				read_list.loadComplete();
			}
		}, 2000);
	}

	@Override
	public void updateShield(String response) {
		try {
			String bindDate = (String) new JSONObject(response).get("ResponseData");
			if (!bindDate.equals("\u5df2\u7ed1\u5b9a")&&bindDate != null) {
				ivBinding.setImageResource(R.mipmap.top_unbound);
				tvBinding.setText("未绑定");
				tvBinding.setTextColor(getResources().getColor(R.color.binding_identity_balck));
			} else {
				ivBinding.setImageResource(R.mipmap.top_bindings);
				tvBinding.setText("已绑定");
				tvBinding.setTextColor(getResources().getColor(R.color.white));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	//第一次弹窗提醒
	private void showPopUp(){
		// Shows a centered popup over the fragment root and dims the window to alpha 0.5. The
		// dismiss listener restores alpha 1 whichever button closes it. A background drawable is
		// set so that outside touches dismiss the popup on older platform versions.
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.bing_popup_home, null);
		TextView tv_yes=(TextView) v.findViewById(R.id.tv_bing);
		TextView tv_no=(TextView) v.findViewById(R.id.tv_later);
		final PopupWindow popupWindow=new PopupWindow(v,ActionBar.LayoutParams.WRAP_CONTENT,ActionBar.LayoutParams.WRAP_CONTENT );
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		params.alpha = 0.5f;
		getActivity().getWindow().setAttributes(params);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				params.alpha = 1f;
				getActivity().getWindow().setAttributes(params);
			}
		});
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		tv_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirm button opens the information screen for binding, then closes the
				// popup so the dimming is removed.
				Intent intent = new Intent(getActivity(), PrefectInformationActivity.class);
				startActivity(intent);
				popupWindow.dismiss();
			}
		});
		tv_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}
	//轮播
	@Override
	public void searchBanner(String data) {
			// Builds a fresh list on each call. Type "1" keeps ContentURL, "2" keeps VideoID and
			// "3" keeps ActivityID, and each keeps MinPic and Title. Items of any other type are
			// skipped. An empty array hides the banner, but the factory is still set and the empty
			// list still started.
			try {
				list = new ArrayList<>();
				JSONArray jsonArray = new JSONObject(data).getJSONArray("ResponseData");
				if (jsonArray.length()>0) {
					banner1.setVisibility(View.VISIBLE);
					for (int i=0;i<jsonArray.length();i++){
						BannerItem bannerItem;
						JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
						String type=jsonObject1.getString("Type");
						if (type!=null&&type.equals("1")){
							 bannerItem = new BannerItem();
							bannerItem.setType(1);
							bannerItem.setContent(jsonObject1.has("ContentURL")?jsonObject1.getString("ContentURL"):"");
							bannerItem.setMiniUrl(jsonObject1.has("MinPic")?jsonObject1.getString("MinPic"):"");
							bannerItem.setTitle(jsonObject1.has("Title")?jsonObject1.getString("Title"):"");
							list.add(bannerItem);
						} else if (type!=null&&type.equals("2")){
							bannerItem = new BannerItem();
							bannerItem.setType(2);
							bannerItem.setMiniUrl(jsonObject1.has("MinPic")?jsonObject1.getString("MinPic"):"");
							bannerItem.setTitle(jsonObject1.has("Title")?jsonObject1.getString("Title"):"");
							bannerItem.setVideoID(jsonObject1.has("VideoID")?jsonObject1.getString("VideoID"):"");
							list.add(bannerItem);
						}else if (type!=null&&type.equals("3")){
							bannerItem = new BannerItem();
							bannerItem.setType(3);
							bannerItem.setMiniUrl(jsonObject1.has("MinPic")?jsonObject1.getString("MinPic"):"");
							bannerItem.setTitle(jsonObject1.has("Title")?jsonObject1.getString("Title"):"");
							bannerItem.setActivityID(jsonObject1.has("ActivityID")?jsonObject1.getString("ActivityID"):"");
							Log.i("ActivityID","-------------> "+(jsonObject1.has("ActivityID")?jsonObject1.getString("ActivityID"):""));
							list.add(bannerItem);
						}

					}
				}else {
					banner1.setVisibility(View.GONE);
				}
				banner1.setViewFactory(new BannerViewFactory());
				banner1.setDataList(list);
				banner1.start();
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}

	@Override
	public void searchVideoData(String data) {

	}

	@Override
	public void paiseContent(String data) {

	}

	@Override
	public void commentContent(String data) {

	}

	@Override
	public void upRequestData(String responseData) {
		JSONObject jsonObject = null;
		String code = null;
		try {
			jsonObject = new JSONObject(responseData);
			code = jsonObject.getString("ResponseCode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if ("200".equals(code)&&jsonObject.has("ResponseData")) {
			try {
				JSONObject jsonString = ((JSONObject) jsonObject.get("ResponseData"));
				if (jsonString.has("NickName")){
					String userName=jsonString.getString("NickName");
					Log.e("Setting", "--1---->"+userName);
					SharedPreferences.saveData(getActivity(),"userNeme",userName);
				}
				if (jsonString.has("RegistePhone")){
					Log.e("Setting", "--1---->"+jsonString.getString("RegistePhone"));
					SharedPreferences.saveData(getActivity(),"userPhone",jsonString.getString("RegistePhone"));
				}
				if (jsonString.has("Photo")){
					Log.e("Setting", "--1---->"+jsonString.getString("Photo"));
					SharedPreferences.saveData(getActivity(),"userHeadImg",jsonString.getString("Photo"));
					// A new photo value clears Fresco's memory and disk caches, so head images
					// load fresh instead of reusing the old picture.
					Fresco.getImagePipeline();
					ImagePipeline imagePipeline = Fresco.getImagePipeline();
					imagePipeline.clearMemoryCaches();
					imagePipeline.clearDiskCaches();
					imagePipeline.clearCaches();

				}
			} catch (JSONException e) {
				e.printStackTrace();
				}
			}
	}

	@Override
	public void sendRequestData(String dataJson) {

	}

	@Override
	public void requestError(Exception errorData) {

	}

	@Override
	public void UpdatePregnancyPage() {

	}
	@Override
	public void UpdateMothehoodPage() {
	}

	@Override
	public void UpdateChildenPage() {
	}

	@Override
	public void updateHeader(String response) {
		if (!TextUtils.isEmpty(response)){
			  PregnancyHeaderBean pregnancyHeaderBean = new Gson().fromJson(response, PregnancyHeaderBean.class);
			  if (pregnancyHeaderBean.ResponseCode.equals("200")){
				  final PregnancyHeaderBean.PregnancyHeaderDetailBean responseData = pregnancyHeaderBean.ResponseData;
				  if (!TextUtils.isEmpty(responseData.PregnancyRrates)){
					  never.setVisibility(View.INVISIBLE);
					  remind.setVisibility(View.VISIBLE);
					  tvBabyOdds.setText(responseData.PregnancyRrates);
					  tvOptimum.setText(responseData.NextTime);
					  tvOddsShould.setText(responseData.ArticleAbstract);
					  // The URL is captured as final for the click listener. Each successful
					  // update replaces the listener, so a tap opens the latest article.
					  final String articleUrl = responseData.ArticleUrl;
					  tvOddsShould.setOnClickListener(new View.OnClickListener() {
						  @Override
						  public void onClick(View v) {
							  try {
								  Intent intent = new Intent(getContext(), HeaderWebView.class);
								  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								  intent.putExtra("LinkAddress",articleUrl);
								  intent.putExtra("module",1);//模块id
								  startActivity(intent);

							  } catch (Exception e) {
								  e.printStackTrace();
							  }
						  }
					  });
				  }else{
					  never.setVisibility(View.VISIBLE);
					  remind.setVisibility(View.INVISIBLE);
				  }
			  }else{
				  // On a non-200 code the placeholder is shown and the server's ResponseMessage is
				  // shown as a toast; concatenating with "" shows "null" if the message is absent.
				  never.setVisibility(View.VISIBLE);
				  remind.setVisibility(View.INVISIBLE);
				  String ResponseMessage = pregnancyHeaderBean.ResponseMessage;
				Toast.makeText(getActivity(),""+ResponseMessage,Toast.LENGTH_SHORT).show();
			  }
		}else {
			Toast.makeText(getActivity(),"网络接口异常",Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void errorUpdate(Exception e) {

	}

	/**
	 * Shows the loading dialog and asks the inquiry service for the user's role, then registers
	 * the callback that handles the reply. UserStatus "2" saves the doctor role and DoctorID and
	 * opens the doctor screen. "1" saves the user role and opens the problem list. "0" opens the
	 * role selection screen. Any other status, or a non-200 code, only closes the dialog.
	 */
	public void initVisit(){
		showDialog();
		RequestUtilInQuiry.utilInQuiry.getIsDoctorInfo("900011", "{\"UserID\":\""+SharedPreferences.getUserId()+"\"}", 1);
		RequestUtilInQuiry.utilInQuiry.setIsDoctorListener(new RequestUtilInQuiry.IsDoctorListener() {
			@Override
			public void isOkRequest(String infoData) {
				if (progressDialog!=null){
					progressDialog.cancel();
				}
				Log.e("myresponse",infoData);
				try {
					JSONObject object = new JSONObject(infoData);
					if (object.getString("ResponseCode").equals("200")){
						JSONObject responseObj = object.getJSONObject("ResponseData");
						if (responseObj.has("UserStatus")){
							if (responseObj.getString("UserStatus").equals("2")){
								SharedPreferences.saveData(getActivity(),"doc_or_user","2");
								String s = responseObj.has("DoctorID") ? responseObj.getString("DoctorID") : "";
								SharedPreferences.saveData(getActivity(),"doctorID",s);
								Intent intent = new Intent(getActivity(), DoctorMainActivity.class);
								getActivity().startActivity(intent);
							}else if (responseObj.getString("UserStatus").equals("1")){
								SharedPreferences.saveData(getActivity(),"doc_or_user","1");
								Intent intent = new Intent(getActivity(), AllProblemsActivity.class);
								getActivity().startActivity(intent);
							}else if (responseObj.getString("UserStatus").equals("0")){
								Intent intent = new Intent(getActivity(), SelectDoctorOrUserMain.class);
                                getActivity().startActivity(intent);
							}

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void sendRequest(String jsonData) {

			}

			@Override
			public void isOkError() {

			}
		});
	}
}
