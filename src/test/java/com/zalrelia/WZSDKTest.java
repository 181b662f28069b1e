/*
 * Calls every WZSDK request method as a game would, against SdkStubServer, and checks the model
 * object the listener receives. call() turns the asynchronous ApiRequestListener into a blocking
 * value: the parsed object on success, the text "null" when the SDK hands back null, or "error
 * <status>" on failure. Registered users persist in the server for the whole JVM, so each test
 * that registers uses its own name. Several tests depend on how the server derives values, such as
 * token lengths, order-number formats and echoed parameters.
 */
package com.zalrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fgsdk.model.Fgpy;
import com.fgsdk.sdk.GameCofig;
import com.zalrelia.config.AppConfig;
import com.zalrelia.config.WebApi;
import com.zalrelia.http.ApiRequestListener;
import com.zalrelia.model.InitMsg;
import com.zalrelia.model.LoginMessage;
import com.zalrelia.model.Msg;
import com.zalrelia.model.PayConfig;
import com.zalrelia.model.PayMsg;
import com.zalrelia.model.UpdateApp;
import com.zalrelia.sdk.WZSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import stub.StandIn;

/** Each WZSDK call against the stand-in server, as a game makes it. */
@RunWith(RobolectricTestRunner.class)
public class WZSDKTest {

    /**
     * Sent with every call; order numbers built from the request embed it, as in "CP7-".
     */
    private static final int APPID = 7;
    /**
     * Differs from the server's LATEST_VERSION of "2.0", so the update check reports a newer
     * version.
     */
    private static final String VER = "1.0";

    private final Context context = RuntimeEnvironment.getApplication();
    private final WZSDK sdk = WZSDK.get();

    @Before
    public void server() throws Exception {
        // Only the first call in the JVM starts the server; its user table carries over between
        // tests.
        StandIn.start();
    }

    /** What the listener heard: the parsed object, or "error <status>". */
    private static Object call(Function<ApiRequestListener, ?> request) throws Exception {
        // Completed by whichever listener method fires first; any later call of the listener is
        // ignored by the future.
        CompletableFuture<Object> heard = new CompletableFuture<>();
        request.apply(new ApiRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                // null becomes the string "null" so that tests for calls without a parser can
                // compare it directly.
                heard.complete(obj == null ? "null" : obj);
            }

            @Override
            public void onError(int statusCode) {
                heard.complete("error " + statusCode);
            }
        });
        // Waits at most 20 s and throws TimeoutException if the listener is never called.
        return heard.get(20, TimeUnit.SECONDS);
    }

    private LoginMessage register(String name, String password) throws Exception {
        return (LoginMessage) call(l -> sdk.startRegister(context, APPID, "", VER, name, password, "", "0", l));
    }

    @Test
    public void initGivesSession() throws Exception {
        InitMsg init = (InitMsg) call(l -> sdk.startInit(context, APPID, "", VER, l));
        assertTrue(init.isResult());
        // The server's tokens are random UUIDs with their four dashes removed: 36 - 4 = 32 hex
        // characters. The token and sessid are drawn separately, so they differ.
        assertEquals(32, init.getToken().length());
        assertNotEquals(init.getToken(), init.getSessid());
    }

    @Test
    public void roleinfoSendsTheStoredSession() throws Exception {
        // The SDK sends this static session id. Roleinfo falls to the server's default branch,
        // which echoes the sent parameters back as data, so getSessid returns "sess-1".
        AppConfig.Sessid = "sess-1";
        InitMsg role = (InitMsg) call(l -> sdk.startRoleinfo(context, APPID, "", VER, "9", "s1", "S1", "r1", "R", "3", l));
        assertTrue(role.isResult());
        assertEquals("sess-1", role.getSessid());
    }

    @Test
    public void updateAppTellsOfNewerVersion() throws Exception {
        UpdateApp update = (UpdateApp) call(l -> sdk.startUpdateApp(context, APPID, "", VER, l));
        // Since "1.0" is not "2.0", newversion is true and updatetype is "1".
        assertTrue(update.isNewversion());
        assertEquals("1", update.getUpdatetype());
        assertTrue(update.getVersionurl().endsWith("/download/update.apk"));
    }

    @Test
    public void requestSmsSendsTheCallersNumber() throws Exception {
        Msg msg = (Msg) call(l -> sdk.startRequestSMS(context, APPID, "", VER, "13800000000", "1", l));
        assertTrue(msg.isResult());
        // The server accepts only exactly 11 digits, and "13800000000" has 11.
        assertEquals("code sent to 13800000000", msg.getMsg());
    }

    @Test
    public void registerGivesUserAndExtUrl() throws Exception {
        LoginMessage login = register("reg", "pw");
        assertTrue(login.isResult());
        assertEquals("reg", login.getUname());
        // After registering, the SDK stores the login data's ext link in GameCofig.ExtURL. The uid
        // is the server's counter value for this user.
        assertEquals("https://h5.service-one.example/ext?uid=" + login.getUid(), GameCofig.ExtURL);
        // A second register with the same name finds the stored password and is refused.
        LoginMessage again = register("reg", "pw");
        assertFalse(again.isResult());
        assertEquals("user exists: reg", again.getMsg());
    }

    @Test
    public void logonAcceptsOnlyTheRegisteredPassword() throws Exception {
        String uid = register("ann", "pw1").getUid();
        LoginMessage login = (LoginMessage) call(l -> sdk.startLogon(context, APPID, "", VER, "ann", "pw1", l));
        assertTrue(login.isResult());
        assertEquals(uid, login.getUid());
        LoginMessage wrong = (LoginMessage) call(l -> sdk.startLogon(context, APPID, "", VER, "ann", "pw2", l));
        // A wrong password gives result false and no data block, so the parsed uid is null.
        assertFalse(wrong.isResult());
        assertEquals("wrong password", wrong.getMsg());
        assertNull(wrong.getUid());
    }

    @Test
    public void getPayListsChannelsInOrder() throws Exception {
        PayConfig pay = (PayConfig) call(l -> sdk.startGetPay(context, APPID, "", VER, l));
        // The server's list is fixed: rate 10, then alipay, wechat and card in that order, with
        // only card having overdrawn 1.
        assertEquals(10, pay.getRate());
        assertEquals(3, pay.getPaylist().size());
        assertEquals("wechat", pay.getPaylist().get(1).getPaychar());
        assertEquals(1, pay.getPaylist().get(2).getOverdrawn());
    }

    @Test
    public void centerToPayMakesOrderFromRequest() throws Exception {
        PayMsg pay = (PayMsg) call(l -> sdk.startCenterToPay(context, APPID, "", VER, "9", "600", "t", "alipay",
                "", "B42", "", "gems", "s1", "0", "R", "3", "r1", l));
        // The server builds billno as "CP" + appid + "-" + client billno + "-" + counter, e.g.
        // "CP7-B42-1005", and appends the sent amount, 600, to the pay URL.
        assertTrue(pay.getBillno().startsWith("CP7-B42-"));
        assertTrue(pay.getPayUrl().endsWith("billno=" + pay.getBillno() + "&amount=600"));
    }

    @Test
    public void loginoutAnswers() throws Exception {
        assertTrue(((Msg) call(l -> sdk.startLoginout(context, APPID, "", VER, l))).isResult());
    }

    @Test
    public void resetPwdAnswers() throws Exception {
        Msg msg = (Msg) call(l -> sdk.startResetPwd(context, APPID, "", VER, "13800000000", "1234", l));
        // The default branch answers with the action name followed by requestid, or appid when
        // requestid is absent.
        assertTrue(msg.getMsg().startsWith("ResetPwd "));
    }

    @Test
    public void fusionInitGivesSession() throws Exception {
        InitMsg init = (InitMsg) call(l -> sdk.startFusionInit(context, APPID, "", VER, l));
        assertEquals(32, init.getSessid().length());
    }

    @Test
    public void fusionLoginGivesUserOfVerinfo() throws Exception {
        LoginMessage login = (LoginMessage) call(l -> sdk.startFusionLogin(context, APPID, "", VER, "open-1", l));
        // The server's fusion uid is "F" plus the hex of String.hashCode of verinfo, so the test
        // recomputes it the same way.
        assertEquals("F" + Integer.toHexString("open-1".hashCode()), login.getUid());
    }

    @Test
    public void fusionPayMakesOrder() throws Exception {
        Fgpy pay = (Fgpy) call(l -> sdk.startFusionPay(context, APPID, "", VER, "open-1", "B7", "600", "", "s1", "0", "R", "3", "r1", l));
        assertTrue(pay.isResult());
        // orderid is "FP" + billno + "-" + counter, and uid echoes the verinfo that was sent.
        assertTrue(pay.getOrderid().startsWith("FPB7-"));
        assertEquals("open-1", pay.getUid());
    }

    @Test
    public void fusionVerBackHasNoParser() throws Exception {
        // The listener gets a null object, which call() turns into "null". The request log shows
        // the call did reach the server.
        assertEquals("null", call(l -> sdk.startFusionVerBack(context, APPID, "", VER, "o", "rt", "at", "pt", "pk", "pf", "p", "z", "v", "B1", l)));
        assertTrue(StandIn.requested("POST /Api/PayBack/VerBack"));
    }

    @Test
    public void centerToThirdInfoHasNoParser() throws Exception {
        assertEquals("null", call(l -> sdk.startCenterToThirdInfo(context, APPID, "", "o", "n", "9", "2", VER, l)));
        assertTrue(StandIn.requested("POST /Api/Member/ThirdInfo"));
    }

    @Test
    public void httpErrorAndFailureReachOnError() throws Exception {
        // An unknown path gives HTTP 404, passed on as onError(404). A failed connection to port 1
        // is reported as -1.
        assertEquals("error 404", call(l -> WebApi.startThreadRequest(WebApi.HOST + "/None", l, new HashMap<>(), "")));
        assertEquals("error -1", call(l -> WebApi.startThreadRequest("https://localhost:1/Api", l, new HashMap<>(), "")));
    }
}
