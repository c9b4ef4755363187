/*
 * Process-wide state held in public static fields covering account, device, channel and flag
 * values, which any code can read or overwrite without synchronization or reset. Fields without an
 * initializer start as null. The string flags start as "0" and device_type starts as 1.
 */
package work.zs.sdk.base;

import work.zs.sdk.base.keep.Keep;

@Keep
public class ZSSDKAPP
{
  public static String account;
  public static String accesstoken;
  public static String androidID;
  public static String accountId;
  public static String appId;
  public static String packageName;
  public static String thirdChannelID;
  public static String model;
  public static String loginType;
  public static String sChannel;
  public static String sPromoter;
  public static String appKey;
  public static String mac;
  public static String net_work;
  public static String imei;
  public static String device_num;
  public static String device_system;
  public static String device_factory;
  public static String device_screen;
  public static String is_show_debug_ui;
  public static String imsi;
  public static String uuid;
  public static String serial;
  public static String ip;
  public static String networkType;
  public static String reYunAppid;
  public static String reYunAppkey;
  public static String device_os;
  public static String isReducePay;
  /**
   * These flags are stored as strings, not booleans, so checks must compare text such as "0".
   */
  public static String isChangeLogin = "0";
  public static String isChangePay = "0";
  public static String isActivation = "0";
  public static int device_type = 1;

  /**
   * The only final field here, fixed at "1"; every other field can be reassigned.
   */
  public static final String account_type = "1";
  public static boolean isNweAcc = false;
  public static String first_account;
  public static String first_password;
  public static String password;
}
