/*
 * Abstract base whose subclasses implement login, payment, logout, exit, reporting and
 * Activity-lifecycle hooks, while the base keeps one ZSSDKListener to deliver results as an event
 * name plus a Bundle. A listener must be set before events can reach anyone; events raised with no
 * listener, or after unregistering, are discarded.
 */
package work.zs.sdk.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import work.zs.sdk.base.keep.Keep;

@Keep
public abstract class ZSBaseSDK
{
  /**
   * Public and mutable, so any code can turn logging off at runtime; it starts true, so debug
   * output is on by default.
   */
  public static boolean IS_DEBUG = true;
  private ZSSDKListener listener;

  public final void setZSSDKListener(ZSSDKListener listener)
  {
    // Null is refused with an exception, so only unRegisterCabbageSDKListener can clear the
    // listener.
    if (listener == null)
      throw new NullPointerException("CabbageSDKListener can not be null!");
    this.listener = listener;
  }

  public final void onCabbageCallBack(String event, Bundle bundle)
  {
    // Events are not queued; without a listener they are lost.
    if (this.listener != null)
      this.listener.onCallBack(event, bundle);
  }

  public final void unRegisterCabbageSDKListener()
  {
    this.listener = null;
  }

  public abstract void init(Context context);

  public abstract void setRegister(String method, boolean success);

  public abstract void doLogin();

  public abstract void doSubmitACHV(Bundle bundle);

  public abstract Bundle serverPayResult();

  public abstract String getChannelOrderData();

  public abstract void doPay(Bundle bundle);

  public abstract void setPurchase(String contentType, String contentName, String contentId, int contentNum, String paymentChannel, String currency, boolean success, int amount);

  public abstract void startCpaturer(Bitmap bitmap);

  public abstract void doLogout();

  public abstract void doLogout(boolean notify);

  public abstract void doExitApp();

  public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

  public abstract void onResume();

  public abstract void onRestart();

  public abstract void onStart();

  public abstract void onPause();

  public abstract void onStop();

  public abstract void onDestroy();

  public abstract void onNewIntent(Intent intent);

  public static final void debug(String tag, String msg)
  {
    if (IS_DEBUG)
      Log.d(tag, msg);
  }
}
