/*
 * Contract for receiving an activity's lifecycle events so they can be handed on to a concrete
 * SDK; every hook except onActivityResult and onNewIntent receives the activity itself.
 */
package work.zs.mid.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * 转发指event去分配给具体的sdk来执行
 * Dispatch to a sdk system to execute
 */
public interface SDKActivityLifecycle {
    void onCreate(Activity activity);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onStart(Activity activity);
    void onResume(Activity activity);
    void onRestart(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onDestroy(Activity activity);
    void onNewIntent(Intent intent);
}
