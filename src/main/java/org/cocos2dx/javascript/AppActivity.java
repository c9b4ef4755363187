/*
 * Runs the game screen and connects it to the ZSSDK singleton. onCreate registers a callback that
 * only logs each SDK result as its state plus JSON data, then hands the activity to the SDK. Every
 * later lifecycle step, new intent and activity result is passed on to the same instance, each
 * after the platform's super call. The SDK therefore sees the activity's events in the order
 * Android delivers them.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import work.zs.mid.sdk.ZSSDK;
import work.zs.mid.sdk.callback.ZSSDKCallback;

/**
 * 游戏的主Activity：接入SDK，转发生命周期
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before ZSSDK.onCreate below, so a result raised while the SDK starts already has a
        // receiver.
        ZSSDK.getsInst().setZSSDKCallback(new ZSSDKCallback() {
            @Override
            public void onResult(String state, JSONObject data) {
                Log.i("AppActivity", state + " " + data);
            }
        });
        ZSSDK.getsInst().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZSSDK.getsInst().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZSSDK.getsInst().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZSSDK.getsInst().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZSSDK.getsInst().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZSSDK.getsInst().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZSSDK.getsInst().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZSSDK.getsInst().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZSSDK.getsInst().onActivityResult(requestCode, resultCode, data);
    }
}
