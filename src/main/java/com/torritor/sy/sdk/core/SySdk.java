/*
 * Builds and holds the SDK's modules. init creates the shared UtilFactory and hands it to
 * SyGlobalUtils. It then builds each MODULES class in order by reflection, with constructor
 * arguments looked up by type among modules mapped so far. register maps each module under its key
 * types and lists it, and the lifecycle calls walk that list, invoking each method marked for the
 * event. All state is static and unsynchronised, and init must run before register, get or the
 * lifecycle calls.
 */
package com.torritor.sy.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;

import com.torritor.auto.service.event.SyInnerMapKey;
import com.torritor.auto.service.event.SyInnerObject;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.fun.active.SyActiveImpl;
import com.torritor.sy.sdk.core.fun.apk.update.ApkUpdateModule;
import com.torritor.sy.sdk.core.fun.inner.ad.InnerAdModuleImpl;
import com.torritor.sy.sdk.core.http.NetworkChangeCallback;
import com.torritor.sy.sdk.core.listener.ApplicationInit;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;
import com.torritor.sy.sdk.core.utils.wait.queue.WaitQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The SDK start. The game calls init from its Application once, initActivity and onResume from
 * its Activity, and looks modules up with get by their key types.
 */
public class SySdk {

    /**
     * Order matters, because a module can only take constructor types mapped before it;
     * UtilFactory is mapped first.
     */
    private static final Class<?>[] MODULES = {
            ApkUpdateModule.class, InnerAdModuleImpl.class, WaitQueue.class, SyActiveImpl.class
    };

    /**
     * Maps each key type to a module; a later module with the same key replaces the earlier one
     * here, while modules keeps both.
     */
    private static final Map<Class<?>, Object> moduleMap = new HashMap<>();

    /**
     * Every registered module in registration order, which is also the order the lifecycle calls
     * reach them.
     */
    private static final List<Object> modules = new ArrayList<>();

    private static Application application;

    /**
     * Creates each module with the constructor its @SyInnerObject names, maps it under its
     * @SyInnerMapKey types and initialises it, then listens for the network.
     */
    public static void init(Application app) {
        application = app;
        // Cleared so that a second init starts over rather than keeping earlier modules and keys.
        moduleMap.clear();
        modules.clear();
        UtilFactory utilFactory = new UtilFactory();
        moduleMap.put(UtilFactory.class, utilFactory);
        SyGlobalUtils.init(app, utilFactory);
        for (Class<?> type : MODULES) {
            Class<?>[] parameters = type.getAnnotation(SyInnerObject.class).value();
            Object[] args = new Object[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                // A type nothing is mapped under gives null. For example, SyActiveImpl names
                // UtilFactory, so it receives the factory put in moduleMap above.
                args[i] = moduleMap.get(parameters[i]);
            }
            try {
                // getConstructor finds only a public constructor whose parameter types match
                // exactly.
                register(type.getConstructor(parameters).newInstance(args));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type, e);
            }
        }
        // Needs the ACCESS_NETWORK_STATE permission in the app's manifest.
        app.getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(new NetworkChangeCallback());
    }

    /**
     * Adds a module, such as a caller's BoxEvent, under its @SyInnerMapKey types.
     */
    public static void register(Object module) {
        // Only the module's own class is read, since SyInnerMapKey is not @Inherited, so a
        // subclass needs its own annotation.
        for (Class<?> key : module.getClass().getAnnotation(SyInnerMapKey.class).value()) {
            moduleMap.put(key, module);
        }
        modules.add(module);
        // The module gets the Application at once; before init has run, that is null.
        if (module instanceof ApplicationInit) {
            ((ApplicationInit) module).init(application);
        }
    }

    public static <T> T get(Class<T> key) {
        // Gives null when nothing is mapped under key; a mapped module that is not a T fails with
        // ClassCastException.
        return key.cast(moduleMap.get(key));
    }

    public static void initActivity(Activity activity) {
        dispatch(SyLifeType.initActivity, activity);
    }

    public static void onResume(Activity activity) {
        dispatch(SyLifeType.onResume, activity);
    }

    /**
     * Calls each module method marked with the type, on the module's class or on an interface
     * it implements, once.
     */
    private static void dispatch(SyLifeType type, Activity activity) {
        for (Object module : modules) {
            // Kept per module and keyed by name plus parameter types, so a method seen through
            // both class and interface runs once.
            Set<String> called = new HashSet<>();
            // For a class C extending Object and implementing I, types gives C, Object, I.
            for (Class<?> declaring : types(module.getClass(), new LinkedHashSet<>())) {
                // An interface method's annotation is seen only through the interface, because the
                // class's override carries its own annotations; invoke still runs the override.
                for (Method method : declaring.getMethods()) {
                    SyLifecycle lifecycle = method.getAnnotation(SyLifecycle.class);
                    if (lifecycle != null && lifecycle.value() == type
                            && called.add(method.getName() + Arrays.toString(method.getParameterTypes()))) {
                        try {
                            // A marked method must take exactly one parameter that an Activity
                            // fits; otherwise invoke throws IllegalArgumentException.
                            method.invoke(module, activity);
                        } catch (ReflectiveOperationException e) {
                            // A failure inside the method stops the dispatch for all remaining
                            // modules.
                            throw new IllegalStateException("cannot call " + method, e);
                        }
                    }
                }
            }
        }
    }

    private static Set<Class<?>> types(Class<?> type, Set<Class<?>> found) {
        // found.add keeps a shared interface from being walked twice; null ends the walk above
        // Object and for interfaces, which have no superclass.
        if (type != null && found.add(type)) {
            types(type.getSuperclass(), found);
            for (Class<?> implemented : type.getInterfaces()) {
                types(implemented, found);
            }
        }
        return found;
    }
}
