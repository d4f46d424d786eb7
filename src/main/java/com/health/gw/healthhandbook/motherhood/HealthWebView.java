/*
 * Shows a health article in a WebView and adds favouriting, reading points and read-aloud around
 * it. onCreate registers this activity on four shared request helpers. It then asks for a points
 * award (getScore), the article's favourite status (answered in readHealth) and its plain text
 * (answered in uploadAdress, which also creates the speech synthesizer). Pressing the star sends a
 * favourite request whose reply lands in updateVersionFate. The speaker button drives play, pause
 * and resume through isPlay and animationDrawable, mTtsListener resets both when a reading ends,
 * and onDestroy stops and releases the synthesizer.
 */
package com.health.gw.healthhandbook.motherhood;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.bean.Person;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.util.RequestUtilBaseModule;
import com.health.gw.healthhandbook.util.RequestUtilVaccinate;
import com.health.gw.healthhandbook.util.RequestUtils;
import com.health.gw.healthhandbook.util.RequestUtilsMotherhHood;
import com.health.gw.healthhandbook.util.Util;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.voicedemo.TtsDemo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each callback interface receives the replies of one request helper: UpdateVersion for
 * favouriting, HealthRead for favourite status, Score for points and UploadAdress for the article
 * text.
 */
public class HealthWebView extends BaseActivity implements View.OnClickListener, RequestUtils.UpdateVersion, RequestUtilsMotherhHood.HealthRead, RequestUtilBaseModule.Score, RequestUtilVaccinate.UploadAdress {

    private LinearLayout toolBac;
    private TextView messageTitle;
    int moduel;
    private ImageView collection;
    /**
     * Set from the status lookup or from a successful favourite request; while true, pressing the
     * star only shows a toast and sends nothing.
     */
    boolean isCollection = false;
    private WebView webView;
    //加载中
    private ProgressBar progressbar;
    /**
     * Taken from the "ReadID" extra and copied into both request bodies; a missing extra becomes
     * the text "null" in collectionBean because of the + "" concatenation.
     */
    String ReadId;
    Collection collectionBean;
    private Person person;
    private ImageView soundPlay;  //播放声音
    // 语音合成对象
    private SpeechSynthesizer mTts;
    // 默认发音人
    private String voicer = "xiaoqi";
    private String[] mCloudVoicersEntries;
    private String[] mCloudVoicersValue;
    /**
     * Empty until uploadAdress stores the article text; this is the text that startSpeaking reads
     * aloud.
     */
    String contentText = "";
    // 缓冲进度
    private int mPercentForBuffering = 0;
    // 播放进度
    private int mPercentForPlaying = 0;
    private RadioGroup mRadioGroup;
    // 引擎类型
    private String mEngineType = "cloud";
    private SharedPreferences mSharedPreferences;
    private Toast mToast;
    private static String TAG = TtsDemo.class.getSimpleName();
    private boolean isPlay = false;
    AnimationDrawable animationDrawable = null;
    int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_web_view);
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        Util.immerSive(this);
        toolBac = (LinearLayout) findViewById(R.id.tool_bac);
        messageTitle = (TextView) findViewById(R.id.message_title);
        collection = (ImageView) findViewById(R.id.collection);
        soundPlay = (ImageView) findViewById(R.id.sound_play);
        soundPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {




                // isPlay toggles on every press. animationDrawable also marks whether speaking has
                // started. When it is null, speaking starts from the beginning; otherwise it
                // resumes. A finished or failed reading clears both, so the next press starts
                // over.
                if (!isPlay) {
                    // mTts stays null until uploadAdress has run, so a press before the article
                    // text arrives, or after that handler failed before creating the synthesizer,
                    // lands here.
                    if (null == mTts) {
                        // 创建单例失败，与 21001 错误为同样原因
                        Util.showToast("创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
                    } else {
                        isPlay = true;
                        if (null == animationDrawable) {
                            // The speaker view's background must be an AnimationDrawable,
                            // otherwise this cast throws ClassCastException.
                            animationDrawable = (AnimationDrawable) soundPlay.getBackground();
                            animationDrawable.start();
                            // Parameters are applied only when a reading starts from the
                            // beginning; a resume keeps those already set.
                            setParam();
                            // A non-zero return means the start failed; the branch below undoes
                            // the state so the next press tries a fresh start.
                            int code = mTts.startSpeaking(contentText, mTtsListener);
                            if (code != 0) {
                                Util.showToast( "语音合成失败,错误码: " + code);
                                isPlay = false;
                                animationDrawable.stop();
                                animationDrawable = null;
                            }


                        } else {
                            // Resume path: the drawable already exists from an earlier start, so
                            // only the animation and speech continue.
                            animationDrawable.start();
                            mTts.resumeSpeaking();
                        }

                    }

                } else {
                    isPlay = false;
                    if (null != animationDrawable && null != mTts) {
                        animationDrawable.stop();
                        mTts.pauseSpeaking();
                    }

                }


            }
        });
        getScore();
        // Registered ahead of the article-text request below; its reply is delivered to
        // uploadAdress.
        RequestUtilVaccinate.ruquestUtil.setUploadAdressListener(this);



        collection.setVisibility(View.VISIBLE);
        collection.setOnClickListener(this);

        messageTitle.setText("阅读");

        Intent intent = getIntent();
        moduel = intent.getIntExtra("module", 0);

        ReadId = intent.getStringExtra("ReadID");

        // One body serves both the favourite-status lookup and the favourite request sent from
        // onClick.
        collectionBean = new Collection();
        collectionBean.setUserID(com.health.gw.healthhandbook.util.SharedPreferences.getUserId());
        collectionBean.setReadID(ReadId + "");
        // Favourite replies come back through updateVersionFate and status replies through
        // readHealth.
        RequestUtils.ruquestUtil.setUpdateListener(HealthWebView.this);
        RequestUtilsMotherhHood.ruquestUtil.setHealthListener(this);

        // Body for the article-text request; unlike collectionBean, it keeps a null ReadId as
        // null.
        ReadContent readContent = new ReadContent();
        readContent.setReadID(ReadId);
        try {

            // Status lookup; the reply is handled by readHealth, which sets the star icon and
            // isCollection.
            RequestUtilsMotherhHood.ruquestUtil.requestResultsMaternal("100022", Util.createJsonString(collectionBean), 3);

            // Shares the try block with the lookup above, so a JSONException while building the
            // first body skips this request too, leaving mTts null and the speaker without text.
            RequestUtilVaccinate.ruquestUtil.requestUploadAdress("600009",Util.createJsonString(readContent));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Util.setToolBacColor(toolBac, HealthWebView.this, null);

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        //接受地址
        String adress = intent.getStringExtra("LinkAddress");
        // The address comes from the "LinkAddress" extra; the progress bar is hidden once the page
        // finishes loading and is never shown again.
        webView.loadUrl(adress);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressbar.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.back_home).setOnClickListener(this);
    }

    /**
     * Sends a points request with code "2" and the user ID, and upScoreData shows the result;
     * onCreate calls it once.
     */
    private void getScore() {
        person = new Person();

        person.setCode("2");
        person.setUserID(com.health.gw.healthhandbook.util.SharedPreferences.getUserId());
        try {
            RequestUtilBaseModule.ruquestUtil.setScoreListener(this);
            RequestUtilBaseModule.ruquestUtil.setScore("100011", Util.createJsonString(person), 21);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.back_home) {
            finish();
        } else if (viewId == R.id.collection) {
            if (isCollection) {
                Util.showToast("已收藏，请前往收藏列表查看");
                return;
            } else {
                // The dialog opened here is closed at the start of updateVersionFate when the
                // favourite reply arrives there.
                showMyDialog();
                try {
                    RequestUtils.ruquestUtil.baseModule("100019", Util.createJsonString(collectionBean).toString(), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Handles the favourite reply. Only ResponseCode "200" turns the star on and sets
     * isCollection; any other code leaves the screen unchanged and silent, so a later press sends
     * the request again.
     */
    @Override
    public void updateVersionFate(String value) {
        try {
            cancleMyDialog();
            JSONObject jsonObject = new JSONObject(value);
            String status = jsonObject.getString("ResponseCode");
            if (status.equals("200")) {
                collection.setBackgroundResource(R.mipmap.star_level_yes);
                isCollection = true;
                Util.showToast("收藏成功");

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the status lookup. Only the exact string "0" counts as not favourited; any other
     * ResponseData value sets isCollection and shows collection_read.
     */
    @Override
    public void readHealth(String healthjson) {
        try {
            JSONObject jsonObject = new JSONObject(healthjson);
            String istrue = jsonObject.getString("ResponseData");
            if (istrue.equals("0")) {
//        收藏     1为收藏  0为未收藏
                isCollection = false;
                collection.setBackgroundResource(R.mipmap.collection_no_read);
            } else {
                isCollection = true;
                collection.setBackgroundResource(R.mipmap.collection_read);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void readError(Exception e) {

    }

    /**
     * On ResponseCode "200", shows the awarded action and points from ResponseData; for example,
     * Name "Reading" and Score "5" give the toast "Reading增加5积分". Other codes show nothing.
     */
    @Override
    public void upScoreData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("ResponseCode");
            if (code.equals("200")) {
                JSONObject jsonScore = jsonObject.getJSONObject("ResponseData");
                String operation = jsonScore.getString("Name");
                String score = jsonScore.getString("Score");
                Util.showToast(operation + "增加" + score + "积分");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the article-text reply and prepares speech only once the text is known. If
     * ResponseData is absent, optJSONObject returns null and the next line throws
     * NullPointerException; that, like any other failure, lands in the catch and hides the speaker
     * button.
     */
    @Override
    public void uploadAdress(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            JSONObject jsonNews = jsonObject.optJSONObject("ResponseData");
            // optString yields an empty string when ReadContent is missing, without throwing.
            contentText = jsonNews.optString("ReadContent");

            // The init result code is reported to mTtsInitListener.
            mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);

            mCloudVoicersEntries = getResources().getStringArray(com.iflytek.voicedemo.R.array.voicer_cloud_entries);
            mCloudVoicersValue = getResources().getStringArray(com.iflytek.voicedemo.R.array.voicer_cloud_values);

            // setParam reads its speed, pitch, volume and stream settings from this preference
            // file and falls back to defaults when a key is absent.
            mSharedPreferences = getSharedPreferences("com.iflytek.setting", MODE_PRIVATE);

            mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        } catch (Exception e) {
            soundPlay.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * 参数设置
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            // Cloud branch: the voice comes from voicer, and speed, pitch and volume come from
            // mSharedPreferences, each defaulting to "50" when unset.
            mTts.setParameter("engine_type", "cloud");
            // 支持实时音频返回
            mTts.setParameter("tts_data_notify", "1");

            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);

            //设置合成语速
            mTts.setParameter("speed", mSharedPreferences.getString("speed_preference", "50"));
            //设置合成音调
            mTts.setParameter("pitch", mSharedPreferences.getString("pitch_preference", "50"));
            //设置合成音量
            mTts.setParameter("volume", mSharedPreferences.getString("volume_preference", "50"));
        } else {
            mTts.setParameter("engine_type", "local");
            // 设置本地合成发音人为空
            mTts.setParameter("voice_name", "");
        }

        //设置播放器音频流类型
        mTts.setParameter("stream_type", mSharedPreferences.getString("stream_preference", "3"));
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mTts.setParameter("audio_format", "pcm");
        // The synthesized audio is also written as PCM to msc/tts.pcm under external storage, so
        // every reading targets the same file.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
    }

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            // Any non-zero code means initialisation failed; it is only reported, and mTts keeps
            // the created instance.
            if (code != 0) {
                Util.showToast("初始化失败,错误码：" + code);
            }
        }
    };

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Util.showToast("开始播放");
        }

        @Override
        public void onSpeakPaused() {
            Util.showToast("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            Util.showToast("继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
            mPercentForBuffering = percent;
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // The reading is over either way, so the next press of soundPlay starts it again.
            if (error == null) {
                Util.showToast("播放完成");
                if (null != animationDrawable) {
                    animationDrawable.stop();

                }
            } else if (error != null) {
                Util.showToast(error.getPlainDescription(true));
            }
            isPlay = false;
            if (null != animationDrawable) {
                animationDrawable.stop();
                animationDrawable = null;
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            //实时音频流输出参考
            if (21001 == eventType) {
                // Concatenating the byte array logs its type and identity hash, not the audio
                // bytes.
                byte[] buf = obj.getByteArray("buffer");
                Log.e("MscSpeechLog", "buf is =" + buf);
            }
        }
    };

    /**
     * Request body carrying the user ID and article ID; because it is a non-static inner class,
     * each instance also refers to the enclosing activity.
     */
    class Collection {
        String UserID;
        String ReadID;

        public String getUserID() {
            return UserID;
        }

        public Collection() {
        }

        public String getReadID() {
            return ReadID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public void setReadID(String readID) {
            ReadID = readID;
        }
    }

    /**
     * Request body for the article-text lookup, carrying only the article ID.
     */
    class ReadContent {
        String ReadID;

        public String getReadID() {
            return ReadID;
        }

        public ReadContent() {
        }

        public void setReadID(String readID) {
            ReadID = readID;
        }
    }

    @Override
    protected void onDestroy() {
        // 退出时释放连接
        if (null != mTts) {
            // mTts is null if the article text never arrived, hence the check; speaking is stopped
            // before the synthesizer is destroyed.
            mTts.stopSpeaking();
            mTts.destroy();
        }
        super.onDestroy();
    }
}
