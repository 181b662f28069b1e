/*
 * Links page script and app code through one JavaScript interface. A page call arrives at
 * Bridge.send on a WebView background thread and is posted to the main thread. There it is looked
 * up among the handlers that register filled, and run by reflection with arguments built from the
 * data. Answers and app-to-page calls both go back as script through evaluate. The app-to-page
 * calls come from the interface proxy that create builds.
 */
package com.torritor.lib.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.torritor.lib.jsbridge.proxy.SyCallHandler;
import com.torritor.lib.jsbridge.register.DataBody;
import com.torritor.lib.jsbridge.register.ToJson;
import com.torritor.lib.jsbridge.register.WebBridgeObserver;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * A WebView that the page and the app call each other through.
 * <p>
 * The page calls {@code SyBridge.send(handlerName, data, callbackId)} and is answered with
 * {@code syBridgeCallback(callbackId, data)}; the app calls a page handler with
 * {@code syBridgeHandler(handlerName, data)}. Data is text, JSON where it carries an object.
 */
public class SyWebView extends WebView {

    public static final String BRIDGE_NAME = "SyBridge";

    private static final String TAG = "sy-jsbridge";

    /**
     * Script evaluation and handler dispatch both go through this handler, since WebView calls
     * belong on the main thread.
     */
    private final Handler ui = new Handler(Looper.getMainLooper());

    private final Gson gson = new Gson();

    /**
     * Maps a handler name to a call taking the page's data and callback id. register fills it and
     * Bridge.send reads it on the main thread.
     */
    private final Map<String, BiConsumer<String, String>> handlers = new HashMap<>();

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public SyWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // The page sees this Bridge as the global SyBridge, and only its @JavascriptInterface
        // methods can be called from script.
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * Exposes each @SyHandler method of the observer to the page under its name.
     */
    public void register(WebBridgeObserver observer) {
        // getMethods lists only public methods, inherited ones included, so a non-public
        // @SyHandler method is never exposed.
        for (Method method : observer.getClass().getMethods()) {
            SyHandler handler = method.getAnnotation(SyHandler.class);
            if (handler != null) {
                // Registering a name again, from this observer or another, replaces the earlier
                // entry.
                handlers.put(handler.value(), (data, callbackId) -> invoke(observer, method, data, callbackId));
            }
        }
    }

    /**
     * A proxy whose @SyCallHandler methods call that handler in the page with their argument.
     */
    public <T> T create(Class<T> api) {
        // Every proxy method runs this handler, and the handler always returns null. Api methods
        // should therefore return void or an object type.
        return api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            SyCallHandler call = method.getAnnotation(SyCallHandler.class);
            if (call != null) {
                Object arg = args == null ? null : args[0];
                // A String is passed as it is and anything else becomes JSON; for example, a map
                // {a=1} becomes {"a":1}.
                String data = arg == null || arg instanceof String ? (String) arg : gson.toJson(arg);
                // Both values are JSON-encoded into string literals. For example, handler show
                // with data {"a":1} gives syBridgeHandler("show","{\"a\":1}"), and null data gives
                // null.
                evaluate("syBridgeHandler(" + gson.toJson(call.value()) + "," + gson.toJson(data) + ")");
            }
            return null;
        }));
    }

    private void evaluate(String script) {
        // Posted because callers may be off the main thread; the null callback discards whatever
        // the script returns.
        ui.post(() -> evaluateJavascript(script, null));
    }

    private void invoke(Object observer, Method method, String data, String callbackId) {
        CallBackFunction callBack = answer ->
                evaluate("syBridgeCallback(" + gson.toJson(callbackId) + "," + gson.toJson(answer) + ")");
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (has(annotations[i], ToJson.class)) {
                // Parsing uses the generic parameter type, so a List<Item> parameter gets Item
                // elements rather than maps.
                args[i] = fromJson(data, method.getGenericParameterTypes()[i]);
            } else if (has(annotations[i], DataBody.class)) {
                args[i] = data;
            } else if (types[i] == CallBackFunction.class) {
                args[i] = callBack;
            } else if (types[i].isInstance(getContext())) {
                args[i] = getContext();
            }
        }
        try {
            Object result = method.invoke(observer, args);
            // A non-void handler answers at once with its JSON-encoded result. Returning "ok"
            // sends "\"ok\"", which the callback encodes again. A void handler answers only
            // through its CallBackFunction.
            if (method.getReturnType() != void.class) {
                callBack.onCallBack(gson.toJson(result));
            }
        } catch (ReflectiveOperationException e) {
            // A handler's own exception arrives wrapped in InvocationTargetException and is only
            // logged, so the page gets no answer.
            Log.e(TAG, "handler failed: " + method.getName(), e);
        }
    }

    private Object fromJson(String data, Type type) {
        try {
            // Bad JSON is logged and gives null instead of failing the call, and null data parses
            // to null.
            return gson.fromJson(data, type);
        } catch (RuntimeException e) {
            Log.w(TAG, "not JSON of " + type + ": " + data);
            return null;
        }
    }

    private static boolean has(Annotation[] annotations, Class<? extends Annotation> type) {
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * The object the page sees as SyBridge.
     */
    public class Bridge {

        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            // Posting moves lookup and handler work onto the main thread and keeps them in the
            // order the page sent them.
            ui.post(() -> {
                BiConsumer<String, String> handler = handlers.get(handlerName);
                if (handler == null) {
                    Log.w(TAG, "no handler: " + handlerName);
                } else {
                    handler.accept(data, callbackId);
                }
            });
        }
    }
}
