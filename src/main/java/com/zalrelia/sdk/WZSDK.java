/*
 * Builds the request parameters for each account, payment, role and platform call of the SDK, then
 * hands them to WebApi.startThreadRequest together with an action constant for that call, a URL
 * and a listener supplied by the caller. One shared instance, reached through get(), creates a
 * single DeviceInfo from the first Context it receives and reuses it for the device fields of
 * every later call. Most calls send a common base: app id, version, device code, udid, SDK and
 * package versions, a millisecond request id, and the session id and token read from AppConfig at
 * call time. Each call then adds its own fields.
 */
package com.zalrelia.sdk;

import android.content.Context;

import com.zalrelia.config.AppConfig;
import com.zalrelia.config.WebApi;
import com.zalrelia.http.ApiAsyncTask;
import com.zalrelia.http.ApiRequestListener;
import com.zalrelia.utils.DeviceInfo;

import java.util.HashMap;

/**
 * Keeps no per-request state, since each start* method builds a fresh map. Calls share data only
 * through the cached deviceInfo and the static AppConfig fields.
 */
public class WZSDK {
    /**
     * Null until the first start* call sets it, and never replaced after that. Device fields
     * therefore always come from the Context passed to that first call.
     */
    DeviceInfo deviceInfo;
    /**
     * The shared instance, created on demand by get() and returned unchanged on every later call.
     */
    private static WZSDK instance = null;
    /**
     * Fixed code sent as the "device" parameter by every method except startFusionVerBack.
     * ""+DEVICE turns it into the text "1".
     */
    private static int DEVICE=1;
    /**
     * Private and empty, so get() is the only way other classes obtain an instance.
     */
    private WZSDK(){

    }
    public static WZSDK get() {
        if (instance == null) {
            instance = new WZSDK();
        }
        return instance;
    }

    /**
     * 初始化接口
     * @param context
     * @param appid
     * @param url
     * @param ver
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startInit(Context context,int appid,String url, String ver, ApiRequestListener apiRequestListener) {
        // This lazy creation is repeated in every start* method, so whichever method runs first
        // supplies the Context. The same DeviceInfo then serves all later calls, even when they
        // pass a different Context.
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        // A HashMap keeps no insertion order, so the order of the put calls below does not decide
        // the order in which entries are read back from the map.
        HashMap<String, String> params = new HashMap<String, String>();
        // Prefixing with "" turns a number into its text, so appid 12 becomes "12". A null String
        // argument becomes the four-letter text "null" rather than a missing value.
        params.put("appid", ""+appid);
        params.put("ver", ""+ver);
        params.put("device", ""+DEVICE);
        // Every field from udid through mac is read from the cached DeviceInfo. Only this method
        // and startFusionInit send this full set; the other calls send udid at most.
        params.put("udid", ""+deviceInfo.getUuid());
        params.put("imei", ""+deviceInfo.getImei());
        params.put("screen", ""+deviceInfo.getDeviceScreen());
        params.put("serial", ""+deviceInfo.getSerialId());
        // Here "mobile" carries the number read from DeviceInfo. startRequestSMS and startResetPwd
        // use the same key for a number the caller passes in.
        params.put("mobile", ""+deviceInfo.getNativePhoneNumber());
        params.put("systeminfo", ""+deviceInfo.getSystemInfo());
        // The request id is the current clock reading in milliseconds, so a reading of 1234567 is
        // sent as "1234567". Two calls made within the same millisecond get the same id.
        params.put("requestid", ""+System.currentTimeMillis());
        params.put("sysversion", ""+deviceInfo.getSystemVer());
        // The SDK version is a literal here and in every method that sends it, so changing it
        // means editing each of those puts.
        params.put("sdkversion", "1.0");
        params.put("pkversion", ""+deviceInfo.getAppVersion());
        params.put("model", ""+deviceInfo.getModel());
        params.put("imsi", ""+deviceInfo.getImsi());
        params.put("mac", ""+deviceInfo.getMac());
        // In both init calls, idfa, idfv and ua are sent as empty strings and iscrack as the fixed
        // text "1". No caller input or device data changes them.
        params.put("idfa", "");
        params.put("idfv", "");
        params.put("iscrack", "1");
        params.put("ua", "");

        // Returns whatever ApiAsyncTask WebApi.startThreadRequest gives back. This method only
        // builds the map, and the listener is passed through untouched.
        return WebApi.startThreadRequest(WebApi.ACTION_INIT, apiRequestListener, params, url);
    }
    /**
     * 更新app
     * @param context
     * @param appid
     * @param url
     * @param ver
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startUpdateApp(Context context,int appid,String url, String ver, ApiRequestListener apiRequestListener) {
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        // Sends the smallest set of any account call: no udid or other identifier. pkversion is
        // the only value taken from DeviceInfo, yet DeviceInfo is still created above when
        // missing.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", ""+appid);
        params.put("ver", ""+ver);
        params.put("device", ""+DEVICE);
        params.put("sdkversion", "1.0");
        params.put("pkversion", ""+deviceInfo.getAppVersion());
        params.put("requestid", ""+System.currentTimeMillis());
        // Session id and token are read from the static AppConfig fields at the moment of the
        // call, so the request carries whatever was stored there last. A later change does not
        // affect a map that is already built.
        params.put("sessid", ""+AppConfig.Sessid);
        // Unlike the other methods, the token goes in without the "" prefix. A null
        // AppConfig.Token is therefore stored as null rather than as the text "null".
        params.put("token", AppConfig.Token);

        return WebApi.startThreadRequest(WebApi.ACTION_UPDATE, apiRequestListener, params, url);
    }
    /**
     * 申请短信验证码
     * @param context
     * @param appid
     * @param url
     * @param ver
     * @param mobile
     * @param type
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startRequestSMS(Context context,int appid,String url, String ver,
        String mobile ,  String type, ApiRequestListener apiRequestListener) {
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", ""+appid);
        params.put("ver", ""+ver);
        params.put("device", ""+DEVICE);
        params.put("udid", ""+deviceInfo.getUuid());
        params.put("sdkversion", "1.0");
        params.put("pkversion", ""+deviceInfo.getAppVersion());
        params.put("requestid", ""+System.currentTimeMillis());
        params.put("sessid", ""+AppConfig.Sessid);
        params.put("token", ""+AppConfig.Token);
        // mobile and type are the caller's values, not DeviceInfo's number, and both are sent as
        // given.
        params.put("mobile", ""+mobile);
        params.put("type", ""+type);

        return WebApi.startThreadRequest(WebApi.ACTION_SMS, apiRequestListener, params, url);
    }
    /**
     * 在线注册
     * @param context
     * @param appid
     * @param url
     * @param ver
     * @param uname
     * @param password
     * @param verifycode
     * @param visitor
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startRegister(Context context,int appid,String url, String ver,
        String uname, String password, String verifycode ,  String visitor, ApiRequestListener apiRequestListener) {
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", ""+appid);
        params.put("ver", ""+ver);
        params.put("device", ""+DEVICE);
        params.put("udid", ""+deviceInfo.getUuid());
        params.put("sdkversion", "1.0");
        params.put("pkversion", ""+deviceInfo.getAppVersion());
        params.put("requestid", ""+System.currentTimeMillis());
        params.put("sessid", ""+AppConfig.Sessid);
        params.put("token", ""+AppConfig.Token);
        // Uses the same uname and password keys as startLogon. This call differs by its action
        // constant and the two extra fields below.
        params.put("uname", ""+uname);
        params.put("password", ""+password);

        // verifycode and visitor are copied as given. A null for either is sent as the text
        // "null", so a caller that means "absent" has to pass an empty string instead.
        params.put("verifycode", ""+verifycode);
        params.put("visitor", ""+visitor);

        return WebApi.startThreadRequest(WebApi.ACTION_REGISTER, apiRequestListener, params, url);
    }
    /**
     * 会员登陆
     * @param context
     * @param appid
     * @param url
     * @param ver
     * @param uname
     * @param password
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startLogon(Context context,int appid,String url, String ver,
        String uname ,  String password, ApiRequestListener apiRequestListener) {
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", ""+appid);
        params.put("ver", ""+ver);
        params.put("device", ""+DEVICE);
        params.put("udid", ""+deviceInfo.getUuid());
        params.put("sdkversion", "1.0");
        params.put("pkversion", ""+deviceInfo.getAppVersion());
        params.put("requestid", ""+System.currentTimeMillis());
        params.put("sessid", ""+AppConfig.Sessid);
        params.put("token", ""+AppConfig.Token);
        // Beyond the common base, only these two caller values are added. No device identifiers
        // other than udid are sent at login.
        params.put("uname", ""+uname);
        params.put("password", ""+password);

        return WebApi.startThreadRequest(WebApi.ACTION_LOGON, apiRequestListener, params, url);
    }

    /**
     * 获取交易
     * @param context
     * @param appid
     * @param url
     * @param ver
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startGetPay(Context context,int appid,String url, String ver, ApiRequestListener apiRequestListener) {
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", ""+appid);
        params.put("ver", ""+ver);
        params.put("device", ""+DEVICE);
        params.put("udid", ""+deviceInfo.getUuid());
        params.put("sdkversion", "1.0");
        params.put("pkversion", ""+deviceInfo.getAppVersion());
        params.put("requestid", ""+System.currentTimeMillis());
        params.put("sessid", ""+AppConfig.Sessid);
        // startGetPay sends only the common base, with no amount or bill fields. Those are added
        // by startCenterToPay and startFusionPay.
        params.put("token", ""+AppConfig.Token);

        return WebApi.startThreadRequest(WebApi.ACTION_GETPAY, apiRequestListener, params, url);
    }
    /**
     * 发起交易
     * @param context
     * @param appid
     * @param url
     * @param ver
     * @param uid
     * @param amount
     * @param paytarget
     * @param paychar
     * @param pwd
     * @param billno
     * @param extrainfo
     * @param subject
     * @param serverid
     * @param istest
     * @param rolename
     * @param rolelevel
     * @param roleid
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startCenterToPay(Context context,int appid,String url, String ver,
        String uid ,  String amount,String paytarget,String paychar,String pwd, String billno,String extrainfo, String subject
        ,String serverid ,  String istest,String rolename,String rolelevel,
                                           String roleid ,ApiRequestListener apiRequestListener) {
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", ""+appid);
        params.put("ver", ""+ver);
        params.put("device", ""+DEVICE);
        params.put("udid", ""+deviceInfo.getUuid());
        params.put("sdkversion", "1.0");
        params.put("pkversion", ""+deviceInfo.getAppVersion());
        params.put("requestid", ""+System.currentTimeMillis());
        params.put("sessid", ""+AppConfig.Sessid);
        params.put("token", ""+AppConfig.Token);

        // All thirteen payment and role arguments are Strings and are copied without any check. An
        // amount of "6.00" reaches the server as exactly "6.00", and istest is whatever text the
        // caller chose.
        params.put("uid", ""+uid);
        params.put("amount", ""+amount);
        params.put("paytarget", ""+paytarget);
        params.put("paychar", ""+paychar);
        params.put("pwd", ""+pwd);
        params.put("billno", ""+billno);
        params.put("extrainfo", ""+extrainfo);
        params.put("subject", ""+subject);

        params.put("serverid", ""+serverid);
        params.put("istest", ""+istest);
        params.put("rolename", ""+rolename);
        params.put("rolelevel", ""+rolelevel);
        params.put("roleid", ""+roleid);

        return WebApi.startThreadRequest(WebApi.ACTION_CENTERTOPAY, apiRequestListener, params, url);
    }
    /**
     * 会员退出
     * @param context
     * @param appid
     * @param url
     * @param ver
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startLoginout(Context context,int appid,String url, String ver,
                                   ApiRequestListener apiRequestListener) {
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", ""+appid);
        params.put("ver", ""+ver);
        params.put("device", ""+DEVICE);
        params.put("udid", ""+deviceInfo.getUuid());
        params.put("sdkversion", "1.0");
        params.put("pkversion", ""+deviceInfo.getAppVersion());
        params.put("requestid", ""+System.currentTimeMillis());
        params.put("sessid", ""+AppConfig.Sessid);
        params.put("token", ""+AppConfig.Token);
        // Sends only the common base. This method does not clear AppConfig.Sessid or
        // AppConfig.Token, so both keep their values after the request starts.
        return WebApi.startThreadRequest(WebApi.ACTION_LOGINOUT, apiRequestListener, params, url);
    }
    /**
     * 重置密码
     * @param context
     * @param appid
     * @param url
     * @param ver
     * @param mobile
     * @param verifycode
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startResetPwd(Context context,int appid,String url, String ver,
        String mobile ,  String verifycode, ApiRequestListener apiRequestListener) {
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", ""+appid);
        params.put("ver", ""+ver);
        params.put("device", ""+DEVICE);
        params.put("udid", ""+deviceInfo.getUuid());
        params.put("sdkversion", "1.0");
        params.put("pkversion", ""+deviceInfo.getAppVersion());
        params.put("requestid", ""+System.currentTimeMillis());
        params.put("sessid", ""+AppConfig.Sessid);
        params.put("token", ""+AppConfig.Token);

        // Beyond the base, only the caller's mobile number and verification code are sent. No new
        // password value is part of this request.
        params.put("mobile", ""+mobile);
        params.put("verifycode", ""+verifycode);

        return WebApi.startThreadRequest(WebApi.ACTION_RESETPWD, apiRequestListener, params, url);
    }

    /**
     * 角色认证
     * @param context
     * @param appid
     * @param url
     * @param ver
     * @param uid
     * @param serverid
     * @param servername
     * @param roleid
     * @param rolename
     * @param rolelevel
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startRoleinfo(Context context,int appid,String url, String ver,
        String uid ,  String serverid,String servername,String roleid
                                         , String rolename,String rolelevel, ApiRequestListener apiRequestListener) {
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        // Uses a shorter base than the other account calls: no sdkversion, pkversion, requestid or
        // token. idfa is sent empty, as in the init calls.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", ""+appid);
        params.put("ver", ""+ver);
        params.put("device", ""+DEVICE);
        params.put("udid", ""+deviceInfo.getUuid());
        params.put("serverid", ""+serverid);
        params.put("servername", ""+servername);
        params.put("roleid", ""+roleid);
        params.put("sessid", ""+AppConfig.Sessid);
        // uid comes from the caller while sessid comes from AppConfig, so the request carries both
        // the caller's id and the stored session.
        params.put("uid", ""+uid);
        params.put("idfa", "");
        params.put("rolename", ""+rolename);
        params.put("rolelevel", ""+rolelevel);

        return WebApi.startThreadRequest(WebApi.ACTION_ROLEINFO, apiRequestListener, params, url);
    }

    /*----------------------融合组件的接口-----------------*/

    /**
     * 初始化接口
     * @param context
     * @param appid
     * @param url
     * @param ver
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startFusionInit(Context context,int appid,String url, String ver, ApiRequestListener apiRequestListener) {
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        // Builds exactly the same keys and values as startInit; only the action constant
        // ACTION_FUSIONINIT differs. A field added to one method is not sent by the other unless
        // it is added there too.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", ""+appid);
        params.put("ver", ""+ver);
        params.put("device", ""+DEVICE);
        params.put("udid", ""+deviceInfo.getUuid());
        params.put("imei", ""+deviceInfo.getImei());
        params.put("screen", ""+deviceInfo.getDeviceScreen());
        params.put("serial", ""+deviceInfo.getSerialId());
        params.put("mobile", ""+deviceInfo.getNativePhoneNumber());
        params.put("systeminfo", ""+deviceInfo.getSystemInfo());
        params.put("requestid", ""+System.currentTimeMillis());
        params.put("sysversion", ""+deviceInfo.getSystemVer());
        params.put("sdkversion", "1.0");
        params.put("pkversion", ""+deviceInfo.getAppVersion());
        params.put("model", ""+deviceInfo.getModel());
        params.put("imsi", ""+deviceInfo.getImsi());
        params.put("mac", ""+deviceInfo.getMac());
        params.put("idfa", "");
        params.put("idfv", "");
        params.put("iscrack", "1");
        params.put("ua", "");

        return WebApi.startThreadRequest(WebApi.ACTION_FUSIONINIT, apiRequestListener, params, url);
    }
    /**
     * 账号登陆
     * @param context
     * @param appid
     * @param url
     * @param ver
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startFusionLogin(Context context,int appid,String url, String ver,String verinfo, ApiRequestListener apiRequestListener) {
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", ""+appid);
        params.put("ver", ""+ver);
        params.put("device", ""+DEVICE);
        params.put("udid", ""+deviceInfo.getUuid());
        params.put("sdkversion", "1.0");
        params.put("pkversion", ""+deviceInfo.getAppVersion());
        params.put("requestid", ""+System.currentTimeMillis());
        params.put("sessid", ""+AppConfig.Sessid);
        params.put("token", ""+AppConfig.Token);
        // verinfo is the only field this login adds to the common base. No uname or password is
        // sent, unlike startLogon.
        params.put("verinfo", ""+verinfo);



        return WebApi.startThreadRequest(WebApi.ACTION_FUSIONLOGIN, apiRequestListener, params, url);
    }
    /**
     * 选择支付
     * @param context
     * @param appid
     * @param url
     * @param ver
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startFusionPay(Context context,int appid,String url, String ver,
                                       String verinfo,String billno,String amount,String extrainfo,String serverid , String istest,
                                       String rolename ,  String rolelevel, String roleid, ApiRequestListener apiRequestListener) {
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", ""+appid);
        params.put("ver", ""+ver);
        params.put("device", ""+DEVICE);
        params.put("udid", ""+deviceInfo.getUuid());
        params.put("sdkversion", "1.0");
        params.put("pkversion", ""+deviceInfo.getAppVersion());
        params.put("requestid", ""+System.currentTimeMillis());
        params.put("sessid", ""+AppConfig.Sessid);
        params.put("token", ""+AppConfig.Token);

        // Adds verinfo plus bill, amount and role fields to the base. Unlike startCenterToPay, it
        // sends no uid, paytarget, paychar, pwd or subject.
        params.put("verinfo", ""+verinfo);
        params.put("billno", ""+billno);
        params.put("amount", ""+amount);
        params.put("extrainfo", ""+extrainfo);
        params.put("serverid", ""+serverid);
        params.put("istest", ""+istest);
        params.put("rolename", ""+rolename);
        params.put("rolelevel", ""+rolelevel);
        params.put("roleid", ""+roleid);

        return WebApi.startThreadRequest(WebApi.ACTION_FUSIONPAY, apiRequestListener, params, url);
    }
    /**
     * 第三方也透传给服务端接口
     * @param context
     * @param appid
     * @param url
     * @param ver
     * @param openId
     * @param RefreshToken
     * @param AccessToken
     * @param paytoken
     * @param pfKey
     * @param pf
     * @param platform
     * @param zoneId
     * @param vermodule
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startFusionVerBack(Context context,int appid,String url, String ver,
                                           String openId,String RefreshToken,String AccessToken,String paytoken,
                                           String pfKey , String pf, String platform, String zoneId,String vermodule,String billno, ApiRequestListener apiRequestListener) {
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // No common base is built here. Only appid and ver come from the usual set; there is no
        // device code, udid, requestid, sessid or token. DeviceInfo is still created above when
        // missing.
        params.put("appid", ""+appid);

        // These keys keep their mixed case (openId, RefreshToken, AccessToken, pfKey, zoneId).
        // HashMap keys are case-sensitive, so renaming or lowercasing them changes the names the
        // request carries.
        params.put("openId", ""+openId);
        params.put("RefreshToken", ""+RefreshToken);
        params.put("AccessToken", ""+AccessToken);
        params.put("paytoken", ""+paytoken);
        params.put("pfKey", ""+pfKey);
        params.put("pf", ""+pf);

        params.put("ver", ""+ver);
        params.put("platform", ""+platform);
        params.put("zoneId", ""+zoneId);
        params.put("vermodule", ""+vermodule);

        params.put("billno", ""+billno);



        return WebApi.startThreadRequest(WebApi.ACTION_FUSIONVERBACK, apiRequestListener, params, url);
    }
    /**
     * 中心绑定第三方平台的信息
     * @param context
     * @param appid
     * @param url
     * @param openid
     * @param nickname
     * @param userid
     * @param platformid
     * @param ver
     * @param apiRequestListener
     * @return
     */
    public ApiAsyncTask startCenterToThirdInfo(Context context,int appid,String url, String openid,String nickname,String userid,String platformid,String ver , ApiRequestListener apiRequestListener) {
        if(deviceInfo==null){
            deviceInfo = new DeviceInfo(context);
        }
        // In this signature ver comes after platformid, not right after url as in every other
        // method. Positional callers must follow this order, or values land under the wrong keys.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", ""+appid);
        params.put("openid", ""+openid);
        params.put("nickname", ""+nickname);
        params.put("userid", ""+userid);
        params.put("platformid", ""+platformid);

        params.put("device", ""+DEVICE);
        params.put("udid", ""+deviceInfo.getUuid());
        params.put("sdkversion", "1.0");
        params.put("pkversion", ""+deviceInfo.getAppVersion());
        params.put("requestid", ""+System.currentTimeMillis());
        // Sends sessid from AppConfig but no token, unlike most account calls, which read both.
        params.put("sessid", ""+AppConfig.Sessid);
        params.put("ver", ""+ver);



        return WebApi.startThreadRequest(WebApi.ACTION_THIRDINFO, apiRequestListener, params, url);
    }
}
