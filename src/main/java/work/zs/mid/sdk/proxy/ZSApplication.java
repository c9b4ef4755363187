/*
 * At process start, copies the package name and five settings from the manifest's application
 * meta-data into static fields of ZSSDKAPP. An application class that extends this one must call
 * super.onCreate for the fields to be filled.
 */
package work.zs.mid.sdk.proxy;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import work.zs.sdk.base.ZSBean;
import work.zs.sdk.base.ZSSDKAPP;

/**
 * 游戏的Application基类：启动时从manifest的meta-data读取SDK配置
 */
public class ZSApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the lookup, so the package name is filled even if reading the meta-data
        // fails.
        ZSSDKAPP.packageName = getPackageName();
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = appInfo.metaData;
            ZSSDKAPP.appId = getMeta(meta, ZSBean.META_APP_ID);
            ZSSDKAPP.appKey = getMeta(meta, ZSBean.META_APP_KEY);
            ZSSDKAPP.thirdChannelID = getMeta(meta, ZSBean.CONF_THIRD_CHANNEL_ID);
            ZSSDKAPP.reYunAppid = getMeta(meta, ZSBean.RE_YUN_APPID);
            ZSSDKAPP.reYunAppkey = getMeta(meta, ZSBean.RE_YUN_APPKEY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //aapt把数字的meta-data存为Integer，统一转成字符串
    private static String getMeta(Bundle meta, String key) {
        Object value = meta == null ? null : meta.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
