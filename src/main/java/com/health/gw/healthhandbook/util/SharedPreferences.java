/*
 * Stores and reads app settings as key/value pairs in one private Android preferences file named
 * by FILE_NAME. saveData picks the typed put method from the runtime class of the value and
 * commits it, while getData picks the typed get method from the runtime class of the default and
 * returns the result boxed. The public constants are the keys. Each small getter pairs one key
 * with a fixed default, reads through the context from ApplicationContext so callers need no
 * Context, and casts the result back. A value has to be saved and read with the same one of the
 * five handled types: Integer, Boolean, String, Float or Long.
 */
package com.health.gw.healthhandbook.util;

import android.content.Context;

import com.health.gw.healthhandbook.commui.ApplicationContext;

public class SharedPreferences {
    /**
     * All keys share this one file, which both saveData and getData open in MODE_PRIVATE. Renaming
     * it makes every saved value unreachable, so each getter would fall back to its default.
     */
    private static final String FILE_NAME="save_file_name";
    /**
     * Key strings are stored on disk exactly as written. Changing a value, even a misspelling or a
     * trailing underscore, leaves data already saved under the old string unread.
     */
    public static final String USER_HEAD_IMG="userHeadImg";
    public static final String USERNAME="userNeme";
    public static final String USER_PHONE="userPhone";
    public static final String DOCTORID="doctorID";
    public static final String DOCORUSER="doc_or_user";
    public static final String DOCSTATUS="doc_info";
    public static final String PARTCODE="part_code_";
    public static final String PAGE_STATUS="page_status";
    public static final String PERSON_ID="personId";
    public static final String PREGNACYBOOKID="pregnacy_book_id";
    public static final String CHILDENID="childen_id_s";
    public static final String VACCINATIONSCHILDENS="vacciantions_childen_s";
    public static final String AUTHENTICATION="authen_tication_s";
    public static final String APP_BIRTH_ID="app_birth_id_";
    public static final String APP_BIND_CITY = "app_bind_city_area_s";
    public static final String APP_BIND_CITY_NAME = "app_bind_city_name_s";
    public static final String APP_BIND_STATUS="app_bind_status_";
    public static final String APP_MUST_UPDATE="must_update_app";
    /**
     * Both getBindState and getBing read this key with the same default, so the two always return
     * the same value.
     */
    public static final String APP_BING="bing_ok";
    public static final String APP_FIRST="first_ok";
    public static final String APP_FIRSTOPEN="first_open_yes";
    public static final String AGRESSPROVICY="agree_pro_vicy";
    public static final String APP_STYLE = "app_style";
    public static final String APP_GO_FIRSTEDIT="first_go_edit_cha_";
    public static final String SQ_GUID="sq_guid";
    public static final String REGISTRATION_ID="registratiob_id";
    public static final String CATEGORYGUID="guid_catgory";
    public static final String LEADEREDIT="leader_edit_pro";
    public static final String LEADERSELECTDOC="leader_select_doc";
    public static final String LEADERSDOCTOREDIT="leader_doctor_edit_problem";
    public static final String LEADERSDOCTORMAIN="leader_doctor_main";
    public static final String LEADERALLPROBLEM = "leader_all_pro";
    public static final String APP_BINDSUSSFUL="bind_app_sunful";
    public static final String HAVESAVEFACEPATH="have_save_face_path";
    public static final String IDCARDNUMBER="id_card_number";
    public static final String HUNJIAN_PARTCODE="hunjian_partcode_";
    public static final String HUNJIAN_ZHUANGAN="ishuanjianzhuanggan";
    public static final String USER_ID = "user_Id_";
    public static final String USER_NAME = "user)share_name_";
    public static final String SQ_STATE="sq_state";
    public static final String LOGIN_SUSSFUL_="login_sussful_";
    public static final String LOGIN_EXIT="login_exit_";
    public static final String SIGN_OK="sign_ok";
    public static final String XCHENG_FIRST_GO="xcheng_first_go";
    public static final String USER_STATE="user_state_";
    //保存字段值
    /**
     * @param context
     * @param key 字段的key
     * @param object 要保存的值
     */
    public static void saveData(Context context, String key, Object object) {
        // The simple class name decides the branch, so object must not be null, because getClass
        // would throw NullPointerException. Any other type, such as Double or Short, matches no
        // branch and nothing is stored for it.
        String type = object.getClass().getSimpleName();
        // Opens the same private file that getData reads. The platform hands back the same
        // instance for the same name within the process.
        android.content.SharedPreferences sp = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        // The editor collects the put until commit, which writes synchronously on the calling
        // thread. Its boolean result is not read, so callers cannot tell whether the write
        // succeeded.
        android.content.SharedPreferences.Editor editor = sp.edit();

        // 根据value的type不同，有选择的put（put有多个重载方法）
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // 提交修改
        editor.commit();
    }
        //得到sharepreferen中的数据
        /**
         * @param context
         * @param key 字段的key
         * @param defaultValue 字段默认的value
         *
         */
        public static Object getData(Context context, String key,Object defaultValue) {
        // The runtime class of the default picks the typed getter, so the default must be non-null
        // and one of the five boxed types. For example, passing 0 autoboxes to Integer and calls
        // getInt. If the value stored under key has another type, the platform getter throws
        // ClassCastException rather than returning the default.
        String type = defaultValue.getClass().getSimpleName();
        android.content.SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer)defaultValue);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean)defaultValue);
        } else if ("String".equals(type)) {
            return sp.getString(key, (String)defaultValue);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float)defaultValue);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long)defaultValue);
        }
        // Reached only for a default of some other type. A caller that casts this null to int or
        // boolean throws NullPointerException on unboxing. None of the getters below reach it,
        // since each passes an Integer, Boolean or String default.
        return null;
    }

    /**
     * 得到环建疾病编码
     * @return
     */
    public static String getHuanJianPartCode(){
      // When nothing has been saved under HUNJIAN_PARTCODE, this returns the fixed code string
      // given here rather than an empty string.
      return (String)SharedPreferences.getData(ApplicationContext.getContext(),HUNJIAN_PARTCODE,"3407200311");
    }
    /**
     * 得到环建疾病编码是否转感
     * @return
     */
    public static int getHuanJianZhuanGan(){
        // The cast to int unboxes the Integer returned by getData, and 0 is returned until a value
        // is saved.
        return (int)SharedPreferences.getData(ApplicationContext.getContext(),HUNJIAN_ZHUANGAN,0);
    }
    /**
     * 是否同意隐私协议
     * @return
     */
    public static boolean getPriviteAgree(){
       return (boolean) SharedPreferences.getData(ApplicationContext.getContext(),AGRESSPROVICY,false);
    }
    /**
     * 得到接种列表的儿童id
     * @return
     */
    public static String getVaccinationsChilden  (){
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),VACCINATIONSCHILDENS,"0");
    }


    /**
     * 得到实名认证
     * @return
     */
    public static int getAuthentication(){
        return (int)SharedPreferences.getData(ApplicationContext.getContext(),AUTHENTICATION,0);
    }

    public static String getIDCardNo(){
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),IDCARDNUMBER,"");
    }



    /**
     * 是否是首次登录
     * @return
     */
    public static boolean getXchengFirstGo(){

        // Defaults to true, so it reports a first visit until false is saved under
        // XCHENG_FIRST_GO.
        return (boolean)SharedPreferences.getData(ApplicationContext.getContext(),XCHENG_FIRST_GO,true);
    }


    /**
     * 获取疾病编码
     * @return
     */
    public static int getPartCode(){

        // Reads PARTCODE as an int with 0 as the default. If this key was saved as a String,
        // getInt throws instead of returning 0.
        return (int)SharedPreferences.getData(ApplicationContext.getContext(),PARTCODE,0);
    }
    public static boolean getHaveFace(){

      return (boolean) SharedPreferences.getData(ApplicationContext.getContext(),HAVESAVEFACEPATH,false);
    }


    /**
     * 是否是医生回答问题页面
     * @return
     */
    public static boolean getDoctorAnsEdit(){

        return (boolean)SharedPreferences.getData(ApplicationContext.getContext(),LEADERSDOCTOREDIT,false);
    }

    /**
     * 是否转到医生端主页面
     * @return
     */
    public static boolean getDoctorMain(){
        return (boolean)SharedPreferences.getData(ApplicationContext.getContext(),LEADERSDOCTORMAIN,false);
    }
    /**
     * 是否是选择科别医生导航页面
     * @return
     */
    public static boolean getSelectDoc(){

        return (boolean)SharedPreferences.getData(ApplicationContext.getContext(),LEADERSELECTDOC,false);
    }
    /***
     * 是否是选择产检吧（提问问题入口页面）页面
     * @return
     */
    public static boolean getLeader(){

        return (boolean)SharedPreferences.getData(ApplicationContext.getContext(),LEADEREDIT,false);
    }

    /**
     * 科别所有问题
     * @return
     */
    public static boolean getLeaderAll(){

        return (boolean)SharedPreferences.getData(ApplicationContext.getContext(),LEADERALLPROBLEM,false);
    }
    /**
     * 获取用户ID
     * @return
     */
    public static String getUserId(){
        // USER_ID and USER_NAME are separate entries from the USERNAME key read by getUsername, so
        // getUserName and getUsername can return different values.
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),USER_ID,"");
    }
    /**
     * 获取用户名字
     * @return
     */
    public static String getUserName(){
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),USER_NAME,"");
    }


    /**
     * 得到用户的personId
     * @return
     */
    public static String getPersonID(){
      return (String)SharedPreferences.getData(ApplicationContext.getContext(),PERSON_ID,"");
    }
    /**
     * 得到用户的预产期ID
     * @return
     */
    public static String getBookID(){
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),PREGNACYBOOKID,"");
    }

    /**
     * 得到用户选择的某一个儿童的id
     * @return
     */
    public static String getChildenID(){
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),CHILDENID,"");
    }

    /**
     * 得到选择咨询分类id的unid
     * @return
     */
    public static String getCategoryGUID(){
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),CATEGORYGUID,"");
    }


    /**
     * 挂号id
     * @return
     */
    public static String getRegistrationId(){
        return (String) SharedPreferences.getData(ApplicationContext.getContext(),REGISTRATION_ID,"");
    }

    public static String getSqGuid(){
       return (String)SharedPreferences.getData(ApplicationContext.getContext(),SQ_GUID,"");
    }

    /**
     * 得到sq状态
     * @return
     */
    public static String getState(){
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),SQ_STATE,"");
    }

    /**
     * 得到app样式
     * @return
     */
    public static String getAppStyle(){
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),APP_STYLE,"");
    }

    /**
     * 是否已绑定
     * @return
     */
    public static boolean getBindState(){
        // Uses the same key and default as getBing.
        return (boolean)SharedPreferences.getData(ApplicationContext.getContext(),APP_BING,false);
    }
    /**
     * Defaults to true until false is saved under APP_FIRSTOPEN.
     */
    public static boolean getFirstOpen(){
        return (boolean)SharedPreferences.getData(ApplicationContext.getContext(),APP_FIRSTOPEN,true);
    }
    /**
     * 是否是第一次进入产前页面
     * @return
     * 第一次进入产前
     */
    public static boolean getFirsGoHomeEdit(){
        // Defaults to true, so the first-entry case applies until false is saved under
        // APP_GO_FIRSTEDIT.
        return (boolean)SharedPreferences.getData(ApplicationContext.getContext(),APP_GO_FIRSTEDIT,true);
    }
    /**
     * 是否是第一次进入app
     * @return
     * 第一次进入app
     */
    public static boolean getFirst(){
        // Defaults to true until false is saved under APP_FIRST.
        return (boolean)SharedPreferences.getData(ApplicationContext.getContext(),APP_FIRST,true);
    }
    public static boolean getBing(){
        return (boolean)SharedPreferences.getData(ApplicationContext.getContext(),APP_BING,false);
    }

    /**
     * Returns the value stored under APP_BIND_CITY. The city name is kept separately under
     * APP_BIND_CITY_NAME and read by getCityName.
     */
    public static String getBindArea() {
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),APP_BIND_CITY,"");
    }
    /**
     * 获得城市名
     * @return
     */
    public static String getCityName(){
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),APP_BIND_CITY_NAME,"");
    }

    /**
     * 得到选择建档的绑定url标示
     * @return
     */
    public static String getSelectBindStatus(){
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),APP_BIND_STATUS,"");
    }

    /**
     * 得到生育健康id
     * @return
     */
    public static String getBirthId(){
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),APP_BIRTH_ID,"");
    }

    /**
     * 判断更新版本号用
     *
     * @return Integer
     */
    public static int getUpdateCode() {
        // Returns 0 until an Integer is saved under APP_MUST_UPDATE. A Long or String saved there
        // makes getInt throw.
        return (int)SharedPreferences.getData(ApplicationContext.getContext(),APP_MUST_UPDATE,0);
    }
    /**
     * 判断是否退出app了
     *
     * @return Boolean
     */
    public static boolean isExit() {
        // Returns false until true is saved under LOGIN_EXIT.
        return (boolean)SharedPreferences.getData(ApplicationContext.getContext(),LOGIN_EXIT,false);
    }


    /**
     * 得到用户的头像地址
     *
     * @return
     */
    public static String getHeadImg() {
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),USER_HEAD_IMG,"");
    }
    /**
     * 得到用户名字
     *
     * @return
     */
    public static String getUsername() {
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),USERNAME,"");
    }
    /**
     * 得到用户手机号
     *
     * @return
     */
    public static String getUserPhone() {
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),USER_PHONE,"");
    }
    /**
     * 得到用户doctorId
     *
     * @return
     */
    public static String getDoctorid() {
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),DOCTORID,"");
    }
    /**
     * 是否是医生还是用户
     *
     * @return
     */
    public static String getDocOrUser() {
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),DOCORUSER,"");
    }
    /**
     * 是否是医生还是用户的信息
     *
     * @return
     */
    public static String getDoctorStatus() {
        // Reads DOCSTATUS, a separate entry from DOCORUSER, which getDocOrUser reads.
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),DOCSTATUS,"");
    }
    /**
     * 是否是从设置界面跳转
     *
     * @return
     */
    public static String getPageStatus() {
        return (String)SharedPreferences.getData(ApplicationContext.getContext(),PAGE_STATUS,"");
    }
    /**
     * 是否签到成功
     *
     * @return
     */
    public static boolean getSignSuccessful() {
        // Returns false until true is saved under SIGN_OK.
        return (boolean)SharedPreferences.getData(ApplicationContext.getContext(),SIGN_OK,false);
    }


}
