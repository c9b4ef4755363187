/*
 * Writes error and debug logs only while ZSConf.showLog is true. The flag is read on every call,
 * and debug always uses ZSConf.LOG_TAG.
 */
package work.zs.mid.sdk.util;

import android.util.Log;

import work.zs.mid.sdk.conf.ZSConf;

/**
 * SDK日志，ZSConf.showLog为false时不输出
 */
public class ZSLog {

    public static void error(String tag, String msg) {
        if (ZSConf.showLog) {
            Log.e(tag, msg);
        }
    }

    public static void debug(String msg) {
        if (ZSConf.showLog) {
            Log.d(ZSConf.LOG_TAG, msg);
        }
    }
}
