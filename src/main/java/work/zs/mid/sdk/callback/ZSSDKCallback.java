/*
 * Subclass point on the game side that receives each SDK result as a state string plus JSON data.
 */
package work.zs.mid.sdk.callback;

import org.json.JSONObject;

/**
 * CP接入必须实现的回调接口
 * sdk调用cp的任务接口
 * 在CP接入平台sdk时，客户端sdk需要实现此回调接口来接收sdk回调
 * 不实现回调接口将影响收到回调而导致游戏错误
 */
public abstract class ZSSDKCallback {
    public abstract void onResult(String state,JSONObject data);
}
