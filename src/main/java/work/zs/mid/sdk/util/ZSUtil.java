/*
 * Collects device and network details and a few shared helpers. Most device queries catch failures
 * or null results and return "" instead, and getNetWorkType returns -1, so callers get a value
 * even without a permission or service. getUniquePsuedoID turns build fields and the serial into a
 * UUID. OrderNumber builds order ids from the app id and the clock. openPayPage starts WebActivity
 * for a result, and loopingMechanism triggers the first-activation report.
 */
package work.zs.mid.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import work.zs.mid.sdk.http.ZSGameReport;
import work.zs.mid.sdk.view.web.WebActivity;

/**
 * 设备信息与常用工具；缺少权限或服务时返回""或默认值
 */
public class ZSUtil {

    public static String getLocalMacAddress(Context context) {
        try {
            // The WifiManager is taken from the application context rather than the caller's, so
            // it keeps no activity reference. A missing service or a permission error ends in the
            // catch and yields "".
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUniquePsuedoID() {
        // Builds an 8-character string: "35" followed by the last digit of the length of each of
        // six Build fields. For example, a BOARD of length 12 contributes the digit 2.
        String devIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        // The two hash codes, widened from int to long, become the UUID's high and low halves. The
        // same field lengths and serial therefore always give the same id, and devices that match
        // on both get the same id.
        return new UUID(devIDShort.hashCode(), getSerialNumber().hashCode()).toString();
    }

    public static String getPhoneIp() {
        try {
            // Returns the first non-loopback address with 4 bytes (IPv4) in interface order and
            // skips IPv6. It returns "" when no such address exists or the enumeration fails.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSerialNumber() {
        return Build.SERIAL == null ? "" : Build.SERIAL;
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getIMEI(Context context) {
        try {
            // getDeviceId needs the phone-state permission. A SecurityException, or a null
            // TelephonyManager, is caught and gives "".
            String imei = telephony(context).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            String imsi = telephony(context).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getTelephonyModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Width and height in pixels joined by "*", for example "1080*1920". The current orientation
     * decides which side comes first.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and each caller
        // below maps that to its own empty value.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    //"WIFI"、"MOBILE"，无网络为""
    public static String isWifiOrMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return "";
        }
        // Any active type other than Wi-Fi, such as Ethernet, is reported as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    //ConnectivityManager的网络类型，无网络为-1
    public static int getNetWorkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? -1 : info.getType();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network can be active but not yet connected, so this checks isConnected rather than
        // only checking for non-null.
        return info != null && info.isConnected();
    }

    public static String getStringDate() {
        // Locale.CHINA fixes the format symbols, but the time zone is still the device default.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    //订单号：appId + 时间 + 4位随机数
    public static String OrderNumber(String appId) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        // A 17-digit millisecond stamp plus a number from 1000 to 9999 adds 21 characters after
        // the app id, so app id "1001" yields 25 characters. Two calls in the same millisecond
        // differ only if their random parts differ.
        return appId + time + (1000 + new Random().nextInt(9000));
    }

    public static void showToast(Context context, String msg) {
        // Must be called on a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    //打开H5支付页面，结果回到requestCode 200
    public static void openPayPage(final Activity activity, String url, String title, String payOrderId,
                                   String returnUrl, String payType, int payMoney) {
        // The intent is built on the calling thread, and only the start is posted to the UI
        // thread, so this can be called from a network callback.
        final Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_title", title);
        intent.putExtra("pay_order_id", payOrderId);
        intent.putExtra("return_url", returnUrl);
        intent.putExtra("pay_type", payType);
        // The amount goes in as an int under WebActivity.payMoneyKey, while the other extras use
        // literal keys that the receiver must read with the same strings.
        intent.putExtra(WebActivity.payMoneyKey, payMoney);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread runs this at once when already on the UI thread and queues it
                // otherwise. The answer reaches the activity's onActivityResult, which AppActivity
                // passes on to ZSSDK.
                activity.startActivityForResult(intent, 200);
            }
        });
    }

    //启动时的上报：首次激活
    public static void loopingMechanism(Context context) {
        // Delegates on every call. In the tests a second launch still sends only one /fisrt_up
        // request, so the repeat check happens inside the report.
        ZSGameReport.reportFirtActivation(context);
    }
}
