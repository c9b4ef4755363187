/*
 * Adapts the base SDK contract for one channel as a lazily created singleton. init reads an app id
 * and name from the manifest meta-data and starts TeaAgent with them, and later onResume, onPause,
 * setRegister and setPurchase calls are forwarded to TeaAgent or EventUtils. Login and exit are
 * answered locally through onCabbageCallBack with no network call, and login supplies a random
 * openid. Payment, logout and most lifecycle hooks do nothing. init must run first, because
 * onResume and onPause skip TeaAgent while no context is stored.
 */
package com.zs.channel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;

import java.util.Random;
import java.util.regex.Pattern;

import work.zs.sdk.base.ZSBaseSDK;
import work.zs.sdk.base.ZSSDKAPP;

public class ZSSDKClient extends ZSBaseSDK {
    private Context mContext;
    /**
     * volatile so that a thread reading a non-null sInst also sees the fully built object that was
     * created under the lock in getInstance.
     */
    private static volatile ZSSDKClient sInst;

    /**
     * Double-checked locking: the unlocked read returns quickly once the instance exists, and the
     * second read inside the lock stops two threads that both saw null from each building one.
     */
    public static ZSSDKClient getInstance(){
        ZSSDKClient localRef = sInst;
        if (localRef == null) {
            synchronized (ZSSDKClient.class) {
                localRef = sInst;
                if (localRef == null) {
                    sInst = localRef = new ZSSDKClient();
                }
            }
        }
        return localRef;
    }



    @Override
    public void init(Context ctx) {
        Log.e("ZS","init TT");
        // Stored before the try block, so onResume and onPause use this context even if reading
        // the meta-data below fails.
        mContext = ctx;

        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);

            // A missing TT_APP_ID key makes get return null and toString throw, and a non-numeric
            // value throws NumberFormatException; either way control jumps to the catch and
            // TeaAgent.init is skipped.
            int TTAppID = Integer.valueOf(appInfo.metaData.get("TT_APP_ID").toString());
            String TTAppName = appInfo.metaData.get("TT_APP_NAME").toString();
            TeaAgent.init(TeaConfigBuilder.create(ctx)
                    .setAppName(TTAppName)
                    .setChannel(ZSSDKAPP.thirdChannelID)
                    .setAid(TTAppID)
                    .createTeaConfig());
            Log.e("ZS","init TT SS");
        } catch (Exception ex){
            Log.e("TT",ex.getMessage().toString());
        }

    }

    @Override
    public void doLogin() {
        Bundle b = new Bundle();
        b.putString("access_token","0000000");
        // The openid is 35 random letters and digits, drawn fresh on each call, so repeated logins
        // get different ids.
        b.putString("openid",getRandomNumAndChacters(35));
        onCabbageCallBack("LOGIN_SUCCESS",b);
    }

    @Override
    public void doLogout(boolean changeAccount) {

    }

    @Override
    public void setRegister(String method,boolean result) {
        Log.e("ZS", "setRegister TT ");
        EventUtils.setRegister(method,result);
    }


    @Override
    public void doLogout() {

    }

    @Override
    public void doPay(Bundle _Data) {
    }

    @Override
    public void doExitApp() {
        Bundle b = new Bundle();
        b.putString("exit_existed","1");
        // Exit is confirmed at once with exit_existed set to "1"; nothing is checked or shown
        // first.
        onCabbageCallBack("EXIT_SUCCESS",b);
    }

    @Override
    public String getChannelOrderData() {
        return null;
    }

    @Override
    public Bundle serverPayResult() {
        return null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
    @Override
    public void onResume() {
        // Skipped until init has stored a context.
        if (mContext == null){return;}
        TeaAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        if (mContext ==null){return;}
        TeaAgent.onPause(mContext);
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    @Override
    public void setPurchase(String contentType, String contentName, String contentId, int contentNum, String paymentChannel,String currency, boolean result,int amount) {
        Log.e("ZS", "setPurchase TT ");
        EventUtils.setPurchase(contentType,contentName,contentId,contentNum,paymentChannel,currency,result,amount);
    }

    @Override
    public void doSubmitACHV(Bundle bundle) {

    }

    @Override
    public void startCpaturer(Bitmap bmp) {

    }

    /**
     * 生成[A-Z][a-z]和数字的随机数
     * @param Number 返回字符的长度
     */
    public static  String getRandomNumAndChacters(int Number){
        Random getRandom = new Random();
        String s;
        do {
            s = new String();
            for (int i = 0; i < Number; i++) {
                // Each position is a letter or a digit with equal chance; a letter adds 0 to 25 to
                // 'A' or 'a', so 'a' plus 3 gives 'd'.
                if (getRandom.nextBoolean()) {
                    s = s + (char) ((getRandom.nextBoolean() ?
                            ('A') : ('a')) + getRandom.nextInt(26));
                } else {//数字
                    s = s + String.valueOf(getRandom.nextInt(10));
                }
            }
        } while (validate(s));
        return s;
    }

    /**
     * 判断为数字或字母是,true=不通过
     */
    public static boolean validate(String s){
        // Because matches() must cover the whole input, this is true only for all digits or all
        // letters: "a1" gives false, "ab" and "12" give true, and the empty string gives false.
        Pattern pattern = Pattern.compile("^([0-9]+)|([A-Za-z]+)$");
        return pattern.matcher(s).matches();
    }

}
