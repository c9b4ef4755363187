/*
 * Base class for Robolectric tests of the SDK. Before each test it starts a new SdkServer and
 * clears the static SDK state left by earlier tests. launch() builds the activity and registers a
 * callback that fills results and data. await() and awaitResult() then pump the main looper until
 * the SDK has reported. A subclass calls launch() inside its test, after the @Before step has run.
 */
package zs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import work.zs.mid.sdk.ZSSDK;
import work.zs.mid.sdk.callback.ZSSDKCallback;
import work.zs.sdk.base.ZSSDKAPP;
import zs.server.SdkServer;

/** Starts the server stand-in and the game's activity, and records what the SDK tells the game. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    protected SdkServer server;
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;
    /**
     * Each reported state is kept in arrival order, duplicates included. Concurrent collections
     * let the test thread read while the callback adds.
     */
    protected final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Holds only the latest JSON per state. A callback with null JSON leaves any earlier entry in
     * place.
     */
    protected final Map<String, JSONObject> data = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        // start() also points the JVM's proxy and trust-store properties at this new server.
        server = new SdkServer().start();
        // Robolectric keeps the project's static state between tests
        setStatic(ZSSDK.class, "sInst", null);
        setStatic(ZSSDK.class, "isLogin", false);
        ZSSDKAPP.account = null;
        ZSSDKAPP.password = null;
        ZSSDKAPP.isChangeLogin = "0";
        ZSSDKAPP.isReducePay = null;
        ZSSDKAPP.isNweAcc = false;
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    protected AppActivity launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // The callback is set only after setup(), so anything the SDK reports during the
        // activity's creation is not recorded.
        ZSSDK.getsInst().setZSSDKCallback(new ZSSDKCallback() {
            @Override
            public void onResult(String state, JSONObject json) {
                results.add(state);
                if (json != null) {
                    data.put(state, json);
                }
            }
        });
        return activity;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks queued on the main looper before each check, so callbacks posted
            // there can fire.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked once more after the deadline passes, then the test fails
            // with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected void awaitResult(String state) {
        await(() -> results.contains(state));
    }

    /**
     * Fails with NoSuchFieldException if the field is renamed.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // Passing null as the instance works only for static fields.
        field.set(null, value);
    }
}
