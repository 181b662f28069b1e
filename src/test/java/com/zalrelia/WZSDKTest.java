package com.zalrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zalrelia.http.ApiRequestListener;
import com.zalrelia.model.LoginMessage;
import com.zalrelia.sdk.WZSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
public class WZSDKTest {

    private static final int APPID = 7;
    private static final String VER = "1.0";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        StandIn.start();
    }

    /** What the listener heard: the parsed object, or "error <status>". */
    private static Object result(java.util.function.Function<ApiRequestListener, ?> call) throws Exception {
        CompletableFuture<Object> heard = new CompletableFuture<>();
        call.apply(new ApiRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                heard.complete(obj);
            }

            @Override
            public void onError(int statusCode) {
                heard.complete("error " + statusCode);
            }
        });
        return heard.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void logon() throws Exception {
        result(l -> WZSDK.get().startRegister(context, APPID, "", VER, "ann", "pw1", "", "0", l));
        LoginMessage message = (LoginMessage) result(l -> WZSDK.get().startLogon(context, APPID, "", VER, "ann", "pw1", l));
        assertTrue(message.getMsg(), message.isResult());
        assertEquals("ann", message.getUname());
    }
}
