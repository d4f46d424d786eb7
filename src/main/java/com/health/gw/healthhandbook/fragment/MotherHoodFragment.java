/*
 * Drives the pregnancy-period home screen: a list of health articles whose header view carries the
 * banner, a per-day pregnancy summary, three configurable shortcut icons and the account-binding
 * badge. Network helpers are shared singletons that report back through the listener methods this
 * class implements, so each listener is registered on its helper before or right around the
 * matching request. The day summary works on a tentative offset (mFromOld) that updateHeader
 * commits into mFromNow on success and errorUpdate rolls back on failure. Article rows are held in
 * dataJsonString, which the adapter reads directly, so replies only append rows and then notify.
 * The date formatter is created in onActivityCreated, so header requests are only sent from that
 * point on.
 */
package com.health.gw.healthhandbook.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.google.gson.Gson;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.HomeAdapter;
import com.health.gw.healthhandbook.appinterface.BaseReponseInterface;
import com.health.gw.healthhandbook.appinterface.UpdateMainPageIcon;
import com.health.gw.healthhandbook.bean.BannerItem;
import com.health.gw.healthhandbook.bean.MotherHeaderBean;
import com.health.gw.healthhandbook.bean.MotherHoodBean;
import com.health.gw.healthhandbook.bean.ReadHealth;
import com.health.gw.healthhandbook.bean.Shiled;
import com.health.gw.healthhandbook.bean.SignBindBean;
import com.health.gw.healthhandbook.bean.UserId;
import com.health.gw.healthhandbook.bean.YeSuanBean;
import com.health.gw.healthhandbook.callphysician.SelectDoctorOrUserMain;
import com.health.gw.healthhandbook.callphysician.doctor_inquiry.DoctorMainActivity;
import com.health.gw.healthhandbook.callphysician.user_inquiry.AllProblemsActivity;
import com.health.gw.healthhandbook.commui.ApplicationContext;
import com.health.gw.healthhandbook.commui.HomeActivity;
import com.health.gw.healthhandbook.commui.PrefectInformationActivity;
import com.health.gw.healthhandbook.customview.LoadListView;
import com.health.gw.healthhandbook.friends.circledemo.FriendRequestUtil;
import com.health.gw.healthhandbook.lifeservice.lifemainedit.MotherHoodEdit;
import com.health.gw.healthhandbook.location.AlterPregnancy;
import com.health.gw.healthhandbook.motherhood.HeaderWebView;
import com.health.gw.healthhandbook.motherhood.HealthWebView;
import com.health.gw.healthhandbook.motherhood.MotherPage;
import com.health.gw.healthhandbook.motherhood.ProductionTimes;
import com.health.gw.healthhandbook.motherhood.ReadHealthActivity;
import com.health.gw.healthhandbook.parturition.ParturHealthKnowledgeActivity;
import com.health.gw.healthhandbook.pregnancy.ResultsMaternalActivity;
import com.health.gw.healthhandbook.pregnancy.YeSuanBaseModuleActivity;
import com.health.gw.healthhandbook.pregnancy.YeSuanSignMainActivity;
import com.health.gw.healthhandbook.util.JacksonUtil;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.RequestUtilBaseModule;
import com.health.gw.healthhandbook.util.RequestUtilInQuiry;
import com.health.gw.healthhandbook.util.RequestUtilPargnacyRecord;
import com.health.gw.healthhandbook.util.RequestUtilsMotherhHood;
import com.health.gw.healthhandbook.util.SharedPreferences;
import com.health.gw.healthhandbook.util.SharedPreferencesUtils;
import com.health.gw.healthhandbook.util.Util;
import com.health.gw.healthhandbook.video.OtherHospitalFileList;
import com.health.gw.healthhandbook.view.BaseAutoScrollUpTextView;
import com.health.gw.healthhandbook.view.MainScrollUpAdvertisementView;

import ezy.ui.view.BannerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 孕产期界面
 */

public class MotherHoodFragment extends ModuleBaseFragment implements LoadListView.IloadListener, RequestUtilsMotherhHood.HealthRead, RequestUtilBaseModule.Shield, FriendRequestUtil.SearchBanner, RequestUtilPargnacyRecord.UpdataListener, UpdateMainPageIcon, RequestUtilBaseModule.IndexHeader,BaseReponseInterface {
	/**
	 * Root layout of the fragment; it is also the anchor for the first-run popup.
	 */
	private View view;
	/**
	 * The single loading dialog reference; showDialog replaces it with a new instance on every
	 * call.
	 */
	private Dialog progressDialog;
	private BannerView banner1;
	private LoadListView read_list;
	/**
	 * Parameters of the first article page: starting at row 0 and taking 6 rows.
	 */
	private ReadHealth readHealth;
	private ScaleAnimation mScaleAnimation;
	/**
	 * Stays false until onLoad runs; readHealth uses it to choose between building a new adapter
	 * and notifying the existing one.
	 */
	private boolean isRefresh = false;
	private HomeAdapter homeAdapter;
	private SimpleDraweeView babyWeeks;
	//账(帐)号是否绑定
	private ImageView ivBinding;
	private TextView tvBinding;

	//常用图标更换
	private ImageView changeOnePic;
	private ImageView changeTwoPic;
	private TextView changeOneTitle;
	private TextView changeTwoTitle;
	private ImageView changeThreePic;
	private TextView changeThreeTitle;
	private TextView tvMotherChange;
	private LinearLayout linearLayout_change_one;
	private LinearLayout linearLayout_change_two;
	private LinearLayout linearLayout_change_three;


	private LinearLayout ll_mother_change;
	private TextView tvWeeks;
	private TextView tvHeight;
	private TextView tvWeight;
	private ImageView ivInfoBack;
	private ImageView ivInfoPrev;
	private ImageView ivInfoNext;
	private MainScrollUpAdvertisementView mMainScrollUpAdvertisementView;
	private RelativeLayout never;
	private RelativeLayout remind;
	private LinearLayout ll_baby_desc;
	private Animation mAnimation;
	private boolean animation_flag;

	/**
	 * Day offset from today that was last requested for the header, for example -3 for three days
	 * back.
	 */
	private int mFromOld;
	/**
	 * Offset that the server last answered with success; errorUpdate copies it back into mFromOld.
	 */
	private int mFromNow;
	/**
	 * Day count from the last successful header reply; "1" hides the previous arrow and "280"
	 * hides the next arrow.
	 */
	private String mFromDay;
	/**
	 * Formats the request date as yyyy-MM-dd; it is null until onActivityCreated.
	 */
	private SimpleDateFormat sf;

	/**
	 * One entry per article, each holding six strings in this order: ReadID, ReadTile,
	 * LinkAddress, MainPicMin, ReadOrderBy, ReadAbstract. The adapter is built on this same list.
	 */
	private ArrayList<ArrayList<String>> dataJsonString = new ArrayList<>();
	private View motherTop;
	/**
	 * Serves as the request code for AlterPregnancy and also as the request type passed with the
	 * header request.
	 */
	private final int MotherHoodCode = 25;
	private final int MotherHoodAdd = 26;
	/**
	 * Bound to the same view id as babyWeeks.
	 */
	private ImageView gestational_week;

	/**
	 * Sentences shown in turn by the scrolling text view; it is cleared and refilled on each
	 * header reply.
	 */
	private ArrayList<String> mDataList = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registers before super so that MotherHoodEdit can reach UpdateMothehoodPage and redraw
		// the shortcut icons.
		MotherHoodEdit.setUpdateMainListener(this);
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.parturition_activity, container, false);
		// Inflated without a parent because it becomes the list header, not a direct child of the
		// layout.
		motherTop = LayoutInflater.from(container.getContext()).inflate(R.layout.monther_top, null);
		//账(帐)号绑定
		ivBinding = (ImageView) view.findViewById(R.id.iv_binding);
		tvBinding = (TextView) view.findViewById(R.id.tv_binding);
		//常用图标更换
		changeOnePic = (ImageView) motherTop.findViewById(R.id.change_one_pic);
		changeTwoPic = (ImageView) motherTop.findViewById(R.id.change_two_pic);
		changeThreePic = (ImageView) motherTop.findViewById(R.id.change_three_pic);
		changeOneTitle = (TextView) motherTop.findViewById(R.id.change_one_title);
		changeTwoTitle = (TextView) motherTop.findViewById(R.id.change_two_title);
		changeThreeTitle = (TextView) motherTop.findViewById(R.id.change_three_title);
		//banner
		banner1 = (BannerView) motherTop.findViewById(R.id.banner1);
		read_list = (LoadListView) view.findViewById(R.id.read_list);
		// Registering the header puts it at position 0, which shifts every article row by one
		// position in click callbacks.
		read_list.addHeaderView(motherTop, null, false);
		// Routes the list's load-more trigger to onLoad.
		read_list.setInterface(this);

		babyWeeks = (SimpleDraweeView) motherTop.findViewById(R.id.baby_weeks);
		ivInfoPrev = (ImageView) motherTop.findViewById(R.id.iv_info_prev);
		ivInfoNext = (ImageView) motherTop.findViewById(R.id.iv_info_next);
		ivInfoBack = (ImageView) motherTop.findViewById(R.id.iv_info_back);
		ll_mother_change = (LinearLayout) motherTop.findViewById(R.id.ll_mother_change);
		tvWeeks = (TextView) motherTop.findViewById(R.id.tv_weeks);
		tvHeight = (TextView) motherTop.findViewById(R.id.tv_rangking);
		tvWeight = (TextView) motherTop.findViewById(R.id.tv_samecity);
		mMainScrollUpAdvertisementView = (MainScrollUpAdvertisementView) motherTop.findViewById(R.id.main_advertisement_view);
		tvMotherChange = (TextView) motherTop.findViewById(R.id.tv_mother_change);
		never = (RelativeLayout) motherTop.findViewById(R.id.never);
		remind = (RelativeLayout) motherTop.findViewById(R.id.content);
		// Placeholder adapter over the still-empty rows; the first readHealth reply replaces it.
		homeAdapter = new HomeAdapter(dataJsonString, getActivity().getApplicationContext());
		read_list.setAdapter(homeAdapter);
		SharedPreferences.saveData(getActivity(), "page_status", "2");
		// Binding-status query for this user with user kind "1"; the listener is set before
		// sending so the reply reaches updateShield.
		Shiled shi = new Shiled();
		shi.setUserID(SharedPreferences.getUserId());
		shi.setUserKind("1");
		RequestUtilBaseModule.ruquestUtil.setShieldListener(this);
		Log.i("lastMenstrual", "开始请求");
		try {
			RequestUtilBaseModule.ruquestUtil.baseModule("100017", Util.createJsonString(shi), RequestUtilBaseModule.SHIELD);
		} catch (JSONException e) {
			Log.i("lastMenstrual", e.getMessage());
			e.printStackTrace();
		}
		try {
			UserId userId = new UserId();
			userId.setUserID("116");
			FriendRequestUtil.ruquestUtil.setBannerListener(this);


			// The banner reply arrives in searchBanner; the body is built by string concatenation
			// with the user id left unquoted.
			FriendRequestUtil.ruquestUtil.circleBanner("100027", "{UserID:" + SharedPreferences.getUserId() + "}", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Opens the maternal results screen when the ID card is bound, and otherwise asks the user
		// to bind first. If the binding lookup throws, the results screen opens anyway.
		motherTop.findViewById(R.id.iv_check).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (SharedPreferences.getBing()) {
						Intent intent = new Intent(getActivity(), ResultsMaternalActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} else {
						Util.showToast("请先绑定身份证再查询信息");
						Intent intent = new Intent(getActivity(), PrefectInformationActivity.class);
						startActivity(intent);
					}
				} catch (Exception e) {
					Intent intent = new Intent(getActivity(), ResultsMaternalActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					e.printStackTrace();
				}


			}
		});


		// Moves the tentative offset one day back; updateMotherHeader hides the arrows until the
		// reply commits or reverts the change.
		motherTop.findViewById(R.id.iv_info_prev).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFromOld--;
				updateMotherHeader();
			}
		});
		motherTop.findViewById(R.id.iv_info_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFromOld++;
				updateMotherHeader();
			}
		});
		motherTop.findViewById(R.id.iv_info_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps back to today.
				mFromOld = 0;
				updateMotherHeader();
			}
		});
		motherTop.findViewById(R.id.iv_mother_health).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), ReadHealthActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		view.findViewById(R.id.back_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes the host activity, and the flags clear the task so that HomeActivity
				// becomes its only activity.
				getActivity().finish();
				Intent intent = new Intent(v.getContext(), HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});

		motherTop.findViewById(R.id.mysele_note).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MotherPage.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		//常用图标切换三
		linearLayout_change_three = (LinearLayout) motherTop.findViewById(R.id.change_three);
		linearLayout_change_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Slot three reads a different preference key when the app's own package is
				// running and the saved city contains 淮北; refreshPage uses the same test to draw
				// this slot.
				if (getActivity().getPackageName().equals("com.health.gw.healthhandbook") && SharedPreferences.getCityName().contains("淮北")) {
					String threeIcon = SharedPreferencesUtils.getMotherThree();
					initIntent(threeIcon);
				} else {
					String threeIcon = SharedPreferencesUtils.getMotherHuainanThree();
					initIntent(threeIcon);
				}

			}
		});
		//常用图标切换二
		linearLayout_change_two = (LinearLayout) motherTop.findViewById(R.id.change_two);
		linearLayout_change_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Slot two always uses the getMotherHuainanTwo key, matching what refreshPage
				// draws for it.
				String twoIcon = SharedPreferencesUtils.getMotherHuainanTwo();
				initIntent(twoIcon);


			}
		});
		//常用图标切换一
		linearLayout_change_one = (LinearLayout) motherTop.findViewById(R.id.change_one);
		linearLayout_change_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String oneIcon = SharedPreferencesUtils.getMotherOne();
				initIntent(oneIcon);

			}
		});
		ll_baby_desc = (LinearLayout) motherTop.findViewById(R.id.ll_baby_desc);
		ll_baby_desc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both AlterPregnancy launches come back through onActivityResult, which resets to
				// today and reloads the header.
				Intent intent = new Intent(getActivity(), AlterPregnancy.class);
				startActivityForResult(intent, MotherHoodCode);
			}
		});
		never.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), AlterPregnancy.class);
				intent.putExtra("type", "1");
				startActivityForResult(intent, MotherHoodAdd);
			}
		});
		// Shrinks the view to 97% around its centre for 100 ms, then the reverse repeat brings it
		// back, giving a 200 ms press pulse.
		mScaleAnimation = new ScaleAnimation(1.0f, 0.97f, 1.0f, 0.97f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mScaleAnimation.setDuration(100);
		mScaleAnimation.setRepeatCount(1);
		mScaleAnimation.setRepeatMode(Animation.REVERSE);

		gestational_week = (ImageView) motherTop.findViewById(R.id.baby_weeks);
		gestational_week.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gestational_week.startAnimation(mScaleAnimation);
			}
		});
		// Runs last because initTopIcon can change the visibility of all three slot layouts, and
		// they must already be looked up.
		refreshPage();
		return view;
	}

	/**
	 * Puts this fragment back as the health-reading listener on the shared helper right before a
	 * page request, so the reply is routed here.
	 */
	public void setListen() {
		RequestUtilsMotherhHood.ruquestUtil.setHealthListener(this);
	}

	/**
	 * Builds the date today plus mFromOld days; for example, mFromOld = 2 asks for the day after
	 * tomorrow. The date is sent with the user id as request 100040, and the reply goes to
	 * updateHeader or errorUpdate.
	 */
	private void updateMotherHeader() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, mFromOld);
		MotherHoodBean motherHoodBean = new MotherHoodBean();
		motherHoodBean.setUserID(SharedPreferences.getUserId());
		motherHoodBean.setTime(sf.format(calendar.getTime()));
		try {
			// Hiding all three arrows blocks further taps while a request is in flight;
			// updateHeader or errorUpdate shows them again.
			ivInfoBack.setVisibility(View.INVISIBLE);
			ivInfoPrev.setVisibility(View.INVISIBLE);
			ivInfoNext.setVisibility(View.INVISIBLE);
			RequestUtilBaseModule.ruquestUtil.baseModule("100040", Util.createJsonString(motherHoodBean), MotherHoodCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog can be cancelled with the back key but not by touching outside it; its window
	 * background is transparent, so only the layout shows.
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
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must exist before updateMotherHeader below, which formats the request date with it.
		sf = new SimpleDateFormat("yyyy-MM-dd");
		mFromNow = 0;
		mFromOld = 0;
		// The header listener is registered before the first header request so that its reply is
		// not lost.
		RequestUtilBaseModule.ruquestUtil.setHeaderListener(this);
		updateMotherHeader();
		RequestUtilsMotherhHood.ruquestUtil.setHealthListener(this);
		readHealth = new ReadHealth();
		readHealth.setIsReturnInfoPic("1");
		readHealth.setReadClassCode("2");
		readHealth.setStartRow("0");
		readHealth.setTakeRowCount("6");
		readHealth.setUserID(SharedPreferences.getUserId());
		showWaittingDialog();
		try {
			// Request type 3 on the health helper; the reply is appended by readHealth.
			RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("600003", Util.createJsonString(readHealth), 3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更多健康读物 读取2000ms
	 */
	@Override
	public void onLoad() {
		// Waits 2000 ms on the main thread before asking for the next page.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				isRefresh = true;
				ReadHealth read = new ReadHealth();
				read.setIsReturnInfoPic("1");
				read.setReadClassCode("2");
				// The next page starts after the rows already held; with 6 rows loaded, it asks
				// for rows starting at 6, taking 5.
				read.setStartRow(dataJsonString.size() + "");
				read.setTakeRowCount("5");
				read.setUserID(SharedPreferences.getUserId());
				try {
					setListen();
					RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("600003", Util.createJsonString(read), 3);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Ends the list's loading state as soon as the request is sent, not when the reply
				// arrives.
				read_list.loadComplete();
			}
		}, 2000);
	}

	/**
	 * Does nothing once the fragment is detached or when no dialog is showing.
	 */
	private void disMissDialog() {
		if (getActivity() != null) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Closes any dialog that is already showing before opening a new one, so only one is visible
	 * at a time.
	 */
	private void showWaittingDialog() {
		if (getActivity() != null) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			showDialog();
		}
	}

	/**
	 * Appends each element of ResponseData as a six-string row, and any missing key becomes an
	 * empty string. A parse error stops at that element, but rows added before it are kept and
	 * shown.
	 */
	@Override
	public void readHealth(String healthjson) {
		try {
			disMissDialog();
			JSONObject json = new JSONObject(healthjson);
			JSONArray jsonarrary = json.getJSONArray("ResponseData");
			for (int i = 0; i < jsonarrary.length(); i++) {
				ArrayList<String> data = new ArrayList<>();
				JSONObject object = (JSONObject) jsonarrary.get(i);
				data.add(object.has("ReadID") ? object.getString("ReadID") : "");
				data.add(object.has("ReadTile") ? object.getString("ReadTile") : "");
				data.add(object.has("LinkAddress") ? object.getString("LinkAddress") : "");
				data.add(object.has("MainPicMin") ? object.getString("MainPicMin") : "");
				data.add(object.has("ReadOrderBy") ? object.getString("ReadOrderBy") : "");
				data.add(object.has("ReadAbstract") ? object.getString("ReadAbstract") : "");
				dataJsonString.add(data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		 /*第一次进入应用时弹窗*/
		boolean isFirst = SharedPreferences.getFirst();
		if (isFirst) {
			showPopUp();
			SharedPreferences.saveData(getActivity(), "first_ok", false);
		}

		// The first reply builds a new adapter with the activity context; page replies after
		// onLoad only notify, because the adapter shares dataJsonString.
		if (!isRefresh) {
			homeAdapter = new HomeAdapter(dataJsonString, getActivity());
			read_list.setAdapter(homeAdapter);
		} else {
			homeAdapter.notifyDataSetChanged();
		}
		/**
		 * 孕产期更多健康读物点击跳转
		 */
		read_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					Intent intent = new Intent(getContext(), HealthWebView.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("LinkAddress", dataJsonString.get(position - 1).get(2).toString());
					intent.putExtra("module", 2);
					intent.putExtra("ReadID", dataJsonString.get(position - 1).get(0));
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void readError(Exception e) {
		try {
			disMissDialog();
			Util.showToast(ApplicationContext.getContext().getResources().getString(R.string.no_net_inf));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void updateShield(String response) {
		try {
			JSONObject json = new JSONObject(response);
			String bindDate = (String) json.get("ResponseData");
			if (bindDate.equals("已绑定") || bindDate == null) {
				ivBinding.setImageResource(R.mipmap.top_bindings);
				tvBinding.setText("已绑定");
				tvBinding.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.white));
			} else {
				ivBinding.setImageResource(R.mipmap.top_unbound);
				tvBinding.setText("未绑定");
				tvBinding.setTextColor(ApplicationContext.getContext().getResources().getColor(R.color.binding_identity_balck));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == MotherHoodCode) {
                /*请求身孕的信息*/
				Log.i("lastMenstrual", "在次开始请求");
				mFromNow = 0;
				mFromOld = 0;
				updateMotherHeader();
			} else if (requestCode == MotherHoodAdd) {
                /*请求身孕的信息*/
				Log.i("lastMenstrual", "在次开始请求");
				mFromNow = 0;
				mFromOld = 0;
				updateMotherHeader();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 公共弹窗
	 */
	private void showPopUp() {
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.bing_popup, null);
		TextView tv_yes = (TextView) v.findViewById(R.id.tv_bing);
		TextView tv_no = (TextView) v.findViewById(R.id.tv_later);
		final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		params.alpha = 0.5f;
		getActivity().getWindow().setAttributes(params);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				//当popuWindow消失的时候，让当前activity呈现出来
				params.alpha = 1f;
				getActivity().getWindow().setAttributes(params);
			}
		});

		//点击其他地方让弹窗消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		tv_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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


	@Override
	public void searchBanner(String data) {
		try {
			list = new ArrayList<>();
			JSONObject json = new JSONObject(data);
			JSONArray jsonArray = json.getJSONArray("ResponseData");
			if (jsonArray.length() > 0) {
				banner1.setVisibility(View.VISIBLE);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
					String type = jsonObject1.getString("Type");
					if (type != null && type.equals("1")) {
						BannerItem bannerItem = new BannerItem();
						bannerItem.setType(1);
						bannerItem.setContent(jsonObject1.has("ContentURL") ? jsonObject1.getString("ContentURL") : "");
						bannerItem.setMiniUrl(jsonObject1.has("MinPic") ? jsonObject1.getString("MinPic") : "");
						bannerItem.setTitle(jsonObject1.has("Title") ? jsonObject1.getString("Title") : "");
						list.add(bannerItem);
					} else if (type != null && type.equals("2")) {
						BannerItem bannerItem = new BannerItem();
						bannerItem.setType(2);
						bannerItem.setMiniUrl(jsonObject1.has("MinPic") ? jsonObject1.getString("MinPic") : "");
						bannerItem.setTitle(jsonObject1.has("Title") ? jsonObject1.getString("Title") : "");
						bannerItem.setVideoID(jsonObject1.has("VideoID") ? jsonObject1.getString("VideoID") : "");
						list.add(bannerItem);
					} else {
						BannerItem bannerItem = new BannerItem();
						bannerItem.setType(3);
						bannerItem.setMiniUrl(jsonObject1.has("MinPic") ? jsonObject1.getString("MinPic") : "");
						bannerItem.setTitle(jsonObject1.has("Title") ? jsonObject1.getString("Title") : "");
						bannerItem.setActivityID(jsonObject1.has("ActivityID") ? jsonObject1.getString("ActivityID") : "");
						list.add(bannerItem);
					}
				}
			} else {
				banner1.setVisibility(View.GONE);
			}
			banner1.setViewFactory(new BannerViewFactory());
			banner1.setDataList(list);
			banner1.start();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The other search replies from the banner helper are ignored on this screen.
	 */
	@Override
	public void paiseContent(String data) {

	}

	@Override
	public void commentContent(String data) {

	}

	@Override
	public void searchVideoData(String data) {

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
		if (code.equals("200") && jsonObject.has("ResponseData")) {

			try {
				JSONObject jsonString = (JSONObject) jsonObject.get("ResponseData");
				if (jsonString.has("NickName")) {
					SharedPreferences.saveData(getActivity(), "userNeme", jsonString.getString("NickName"));
				}
				if (jsonString.has("RegistePhone")) {
					SharedPreferences.saveData(getActivity(), "userPhone", jsonString.getString("RegistePhone"));
				}
				if (jsonString.has("Photo")) {
					SharedPreferences.saveData(getActivity(), "userHeadImg", jsonString.getString("Photo"));
					// A new photo clears Fresco's memory and disk caches so that the avatar is
					// fetched again instead of served from cache.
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

	/**
	 * 初始化常用图标
	 */
	public void refreshPage() {
		String oneIcon = SharedPreferencesUtils.getMotherOne();
		initTopIcon(changeOnePic, changeOneTitle, oneIcon, 1);
		if (this.getActivity() != null) {
			String twoIcon = SharedPreferencesUtils.getMotherHuainanTwo();
			// Slot three reads the same key as its tap.
			String threeIcon = getActivity().getPackageName().equals("com.health.gw.healthhandbook") && SharedPreferences.getCityName().contains("淮北")
					? SharedPreferencesUtils.getMotherThree() : SharedPreferencesUtils.getMotherHuainanThree();
			initTopIcon(changeTwoPic, changeTwoTitle, twoIcon, 2);
			initTopIcon(changeThreePic, changeThreeTitle, threeIcon, 3);
		}
	}


	/**
	 * Maps a shortcut code to its icon and label: "1", "2", "4" and "0" are handled, and any other
	 * value leaves the slot unchanged. Outside 淮北, code "0" also sets the visibility of the slot
	 * layouts, depending on which slot is being drawn.
	 */
	public void initTopIcon(ImageView imageView, TextView textView, String iconVlue, int type) {

		if (iconVlue.equals("1")) {
			imageView.setBackgroundResource(R.mipmap.menu_other_hospital);
			textView.setText("外院资料上传");
		} else if (iconVlue.equals("2")) {
			imageView.setBackgroundResource(R.mipmap.online_visits);
			textView.setText("在线问诊");
		} else if (iconVlue.equals("4")) {
			imageView.setBackgroundResource(R.mipmap.main_ye_suan);
			textView.setText("叶酸服用签到");
		} else if (iconVlue.equals("0")) {
			if (SharedPreferences.getCityName().contains("淮北")) {
				imageView.setBackgroundResource(R.mipmap.online_visits);
				textView.setText("医生问诊");
			} else {
				imageView.setBackgroundResource(R.mipmap.production_data);
				textView.setText("产检时刻表");
				// With refreshPage drawing slots 1, 2 and 3 in order, a "0" in slot one alone
				// hides slots two and three. If slot three is also "0", its later call makes all
				// three visible again.
				if (type == 1) {
					linearLayout_change_two.setVisibility(View.INVISIBLE);
					linearLayout_change_three.setVisibility(View.INVISIBLE);
				} else if (type == 2) {
					linearLayout_change_two.setVisibility(View.VISIBLE);
					linearLayout_change_three.setVisibility(View.INVISIBLE);
				} else if (type == 3) {
					linearLayout_change_one.setVisibility(View.VISIBLE);
					linearLayout_change_two.setVisibility(View.VISIBLE);
					linearLayout_change_three.setVisibility(View.VISIBLE);
				}
			}

		}
	}

	@Override
	public void UpdatePregnancyPage() {

	}

	/**
	 * Called through MotherHoodEdit after the user edits the shortcuts; it redraws all three
	 * slots.
	 */
	@Override
	public void UpdateMothehoodPage() {
		refreshPage();
	}

	@Override
	public void UpdateChildenPage() {

	}


	/**
	 * Acts on a shortcut code: "1" opens the other-hospital files, "3" opens the delivery
	 * knowledge screen and "0" depends on the city. Code "4" first shows the loading dialog and
	 * sends request 1100012 with this fragment as the callback, and the answer arrives in
	 * responseType1 because the type passed is 1.
	 */
	public void initIntent(String intentCode) {
		if (intentCode.equals("1")) {
			Intent intent4 = new Intent(getActivity(), OtherHospitalFileList.class);
			startActivity(intent4);
		} else if (intentCode.equals("2")) {
		} else if (intentCode.equals("3")) {
			Intent intent3 = new Intent(getActivity(), ParturHealthKnowledgeActivity.class);
			startActivity(intent3);
		} else if (intentCode.equals("4")) {
			try {
				showDialog();
				YeSuanBean yeSuanBean = new YeSuanBean();
				yeSuanBean.setUserId(SharedPreferences.getUserId());
				NewRequestUtil.ruquestUtil.easyRequest("1100012", Util.createJsonString(yeSuanBean), this, 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (intentCode.equals("0")) {
			if (SharedPreferences.getCityName().contains("淮北")) {
				initVisit();
			} else {
				Intent intent5 = new Intent(getActivity(), ProductionTimes.class);
				intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent5);
			}

		}
	}

	@Override
	public void updateHeader(String response) {
		if (!TextUtils.isEmpty(response)) {
			final Gson gson = new Gson();
			final MotherHeaderBean motherHeaderBean = gson.fromJson(response, MotherHeaderBean.class);
			if (motherHeaderBean.ResponseCode.equals("200")) {
				mFromNow = mFromOld;
				if (mFromNow == 0) {
					ivInfoBack.setVisibility(View.INVISIBLE);
				} else {
					ivInfoBack.setVisibility(View.VISIBLE);
				}
				final MotherHeaderBean.MotherHeaderDetailBean responseData = motherHeaderBean.ResponseData;
				// A non-empty PregnantTime shows the pregnancy summary; otherwise the "never"
				// prompt for entering pregnancy details is shown, and the previous and next arrows
				// stay hidden.
				if (!TextUtils.isEmpty(responseData.PregnantTime)) {
					never.setVisibility(View.INVISIBLE);
					remind.setVisibility(View.VISIBLE);
					ll_mother_change.setVisibility(View.VISIBLE);
					//-------------------显示 day
					mFromDay = responseData.days;
					ivInfoPrev.setVisibility(View.VISIBLE);
					ivInfoNext.setVisibility(View.VISIBLE);
					if (mFromDay.equals("1")) {
						ivInfoPrev.setVisibility(View.INVISIBLE);
					} else if (mFromDay.equals("280")) {
						ivInfoNext.setVisibility(View.INVISIBLE);
					}

					tvWeeks.setText(responseData.PregnantTime);
					tvHeight.setText(responseData.Height);
					tvWeight.setText(responseData.Weight);
					if (!TextUtils.isEmpty(responseData.Head_pic)) {
						babyWeeks.setImageURI(responseData.Head_pic);
					} else {
						babyWeeks.setImageResource(R.mipmap.mother_baby_img);
					}
					if (!TextUtils.isEmpty(responseData.ArticleAbstract)) {
						// Splits the abstract on "。" and adds the mark back to each piece. Java
						// drops trailing empty pieces, so "A。B。" becomes "A。" and "B。". The view
						// is stopped before its data is replaced.
						String[] strings = responseData.ArticleAbstract.split("。");
						mMainScrollUpAdvertisementView.stop();
						mDataList.clear();

						for (int i = 0; i < strings.length; i++) {
							mDataList.add(strings[i] + "。");
						}

						mMainScrollUpAdvertisementView.setData(mDataList);
						mMainScrollUpAdvertisementView.setTimer(3600);
						mMainScrollUpAdvertisementView.start();
					}
					final String articleUrl = responseData.ArticleUrl;
					// Every scrolling sentence opens the same ArticleUrl, whatever position was
					// tapped.
					mMainScrollUpAdvertisementView.setOnItemClickListener(new BaseAutoScrollUpTextView.OnItemClickListener() {
						@Override
						public void onItemClick(int position) {
							try {
								Intent intent = new Intent(getContext(), HeaderWebView.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("LinkAddress", articleUrl);
								intent.putExtra("module", 4);
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					tvMotherChange.setText(responseData.MotherWeekAbstract);
					final String motherWeekUrl = responseData.MotherWeekUrl;
					tvMotherChange.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								Intent intent = new Intent(getContext(), HeaderWebView.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.putExtra("LinkAddress", motherWeekUrl);
								intent.putExtra("module", 4);
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} else {
					never.setVisibility(View.VISIBLE);
					remind.setVisibility(View.INVISIBLE);
					ll_mother_change.setVisibility(View.GONE);
				}
			} else {
				// A non-200 code shows the "never" prompt and the server message; mFromNow keeps
				// its previous value.
				never.setVisibility(View.VISIBLE);
				remind.setVisibility(View.INVISIBLE);
				ll_mother_change.setVisibility(View.GONE);
				final String ResponseMessage = motherHeaderBean.ResponseMessage;
				Toast.makeText(getActivity(), "" + ResponseMessage, Toast.LENGTH_SHORT).show();

			}
		} else {
			Toast.makeText(getActivity(), "网络接口异常", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void errorUpdate(Exception e) {
		mFromOld = mFromNow;
		if (mFromNow == 0) {
			ivInfoBack.setVisibility(View.INVISIBLE);
		} else {
			ivInfoBack.setVisibility(View.VISIBLE);
		}
		//-------------------显示 day
		ivInfoPrev.setVisibility(View.VISIBLE);
		ivInfoNext.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(mFromDay)) {
			if (mFromDay.equals("1")) {
				ivInfoPrev.setVisibility(View.INVISIBLE);
			} else if (mFromDay.equals("280")) {
				ivInfoNext.setVisibility(View.INVISIBLE);
			}
		}
		Toast.makeText(ApplicationContext.getContext(), "亲，网络不给力哟", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Sends the user id as request 900011 and routes the user by UserStatus. "2" saves doctor mode
	 * and the DoctorID (empty when absent) and opens the doctor screen; "1" saves user mode and
	 * opens the question list; "0" opens the role selection screen. Any other status or code only
	 * closes the dialog.
	 */
	public void initVisit() {
		showDialog();
		//1 获取网络请求信息
		RequestUtilInQuiry.utilInQuiry.getIsDoctorInfo("900011", "{\"UserID\":" + "\"" + SharedPreferences.getUserId() + "\"}", 1);
		RequestUtilInQuiry.utilInQuiry.setIsDoctorListener(new RequestUtilInQuiry.IsDoctorListener() {
			@Override
			public void sendRequest(String jsonDta) {


			}

			@Override
			public void isOkRequest(String infoData) {
				if (progressDialog != null) {
					progressDialog.cancel();
				}
				Log.e("myresponse", infoData);
				try {
					JSONObject json = new JSONObject(infoData);
					if (json.getString("ResponseCode").equals("200")) {
						JSONObject object = json.getJSONObject("ResponseData");
						if (object.has("UserStatus")) {
							if (object.getString("UserStatus").equals("2")) {
								SharedPreferences.saveData(getActivity(), "doc_or_user", "2");
								String s = "";
								if (object.has("DoctorID")) {
									s = object.getString("DoctorID");
								}
								SharedPreferences.saveData(getActivity(), "doctorID", s);
								//医生端
								Intent intent = new Intent(getActivity(), DoctorMainActivity.class);
								getActivity().startActivity(intent);
							} else if (object.getString("UserStatus").equals("1")) {
								SharedPreferences.saveData(getActivity(), "doc_or_user", "1");
								//用户端
								Intent intent = new Intent(getActivity(), AllProblemsActivity.class);
								getActivity().startActivity(intent);
							} else if (object.getString("UserStatus").equals("0")) {
								//请求身份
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
			public void isOkError() {

			}
		});
	}

	@Override
	public void responseType1(String response) {
		disMissDialog();
		SignBindBean yeSuanSignBean = JacksonUtil.fromJson(response, SignBindBean.class);
		if (yeSuanSignBean.getResponseCode().equals("100")) {
			showDialogSign(yeSuanSignBean.getResponseMessage(), yeSuanSignBean.getResponseData().getCode());
		} else {
			Intent intent5 = new Intent(getActivity(), YeSuanSignMainActivity.class);
			intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent5);
		}
	}

	/**
	 * The message is indented with eight spaces. The button always closes the dialog; code 2 then
	 * opens profile completion, code 3 opens the folic-acid base module, and code 1 opens nothing
	 * more.
	 */
	private void showDialogSign(String message, final int type) {
		final Dialog dialog = new Dialog(getActivity(), R.style.dialogstyle);
		dialog.setContentView(R.layout.ye_suan_sign);
		TextView tvbaseInfo = (TextView) dialog.findViewById(R.id.tv_baseinfo);
		TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
		tvMessage.setText("        " + message);
		tvbaseInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
                /*
                1,身份证
                2，肝肾功能补充填写信息
                3,签到
                 */
				if (type == 1) {

				} else if (type == 2) {
					Intent intent = new Intent(getActivity(), PrefectInformationActivity.class);
					startActivity(intent);
				} else if (type == 3) {
					Intent intent = new Intent(getActivity(), YeSuanBaseModuleActivity.class);
					startActivity(intent);
				}
			}
		});
		dialog.show();
	}

	/**
	 * The other response types from the request helper are not used on this screen.
	 */
	@Override
	public void responseType2(String response) {

	}

	@Override
	public void responseType3(String response) {

	}

	@Override
	public void responseType4(String response) {

	}

	@Override
	public void responseFail(String str) {

	}

	@Override
	public void responseType5(String response) {

	}
}
