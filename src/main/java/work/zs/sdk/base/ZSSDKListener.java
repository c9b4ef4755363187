/*
 * Single callback receiving each event name and its Bundle payload.
 */
package work.zs.sdk.base;

import android.os.Bundle;

import work.zs.sdk.base.keep.Keep;

@Keep
public interface ZSSDKListener
{
  void onCallBack(String event, Bundle bundle);
}
