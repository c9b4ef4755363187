/*
 * String constants naming Bundle keys, configuration entries and event names, so the SDK classes
 * and the game spell them the same way. The class holds no state or behavior. Each value is the
 * text actually used at runtime, so editing a value changes the key while every reference by field
 * name still compiles.
 */
package work.zs.sdk.base;

import work.zs.sdk.base.keep.Keep;

@Keep
public class ZSBean
{
  /**
   * Game, channel, session and account identifiers; CONF_THIRD_CHANNEL_ID and THIRD_CHANNEL_ID
   * have different values, so they name different entries even though their field names are close.
   */
  public static final String ZS_GAME_ID = "game_id";
  public static final String CONF_THIRD_CHANNEL_ID = "THIRD_CHANNEL_APP_ID";
  public static final String THIRD_CHANNEL_ID = "channelId";
  public static final String ACCESS_TOKEN = "access_token";
  public static final String CHANNEL_OPENID = "channel_openid";
  public static final String PACKAGE_ID = "package_id";
  public static final String APP_ID = "appId";
  public static final String ACCOUNT = "account";
  /**
   * Keys for role, server and event-time data; the values mix snake_case (role_id) with camelCase
   * (roleName, serverName), so refer to them through these constants rather than retyping them.
   */
  public static final String GAME_DATATYPE = "event_type";
  public static final String GAME_ROLE_ID = "role_id";
  public static final String GAME_ROLE_NAME = "roleName";
  public static final String GAME_LEVEL = "role_level";
  public static final String GAME_LOGIN_TIME = "login_time";
  public static final String GAME_ROLELEVELMTIME = "level_time";
  public static final String GAME_LOGOUT_TIME = "logout_time";
  public static final String GAME_ROLECTIME = "register_time";
  public static final String GAME_SERVER_NAME = "serverName";
  public static final String GAME_SERVER_ID = "server_id";
  public static final String GAME_USER_ID = "user_id";
  public static final String GAME_STEP = "user_step";
  /**
   * Unlike most keys here, the two RE_YUN values are spelled in upper case, and lookups are case
   * sensitive.
   */
  public static final String SDK_INFO = "sdk_info";
  public static final String RE_YUN_APPID = "RE_YUN_APPID";
  public static final String RE_YUN_APPKEY = "RE_YUN_APPKEY";
  public static final String IS_REPORT_RY = "reyun_report";
  /**
   * Device and network description keys.
   */
  public static final String MODEL = "model";
  public static final String MAC = "mac";
  public static final String UUID = "uuid";
  public static final String ANDROID_ID = "androidID";
  public static final String PACKAGE_NAME = "package_name";
  public static final String IP = "ip";
  public static final String TIMESTAMP = "time";
  public static final String NETWORKTYPE = "networkType";
  /**
   * Payment keys. Some values repeat keys defined above: PAY_TIME and TIMESTAMP are both "time",
   * PAY_SERVER_ID and GAME_SERVER_ID are both "server_id", and PAY_SIGN and REPORT_SIGN are both
   * "sign". A Bundle that carries both members of such a pair therefore holds only one entry, and
   * the later put wins.
   */
  public static final String JH_TRADE_NO = "jh_trade_no";
  public static final String PAY_TIME = "time";
  public static final String PAY_SIGN = "sign";
  public static final String PAY_JH_TOKEN = "jh_token";
  public static final String PAY_GOODS_NAME = "goodsName";
  public static final String PAY_GOODS_ID = "goodsId";
  public static final String PAY_SERVER_ID = "server_id";
  public static final String PAY_AMOUNT = "amount";
  public static final String PAY_RATE = "rate";
  public static final String PAY_GAME_NAME = "gameName";
  public static final String PAY_SERVER_NAME = "server_name";
  public static final String PAY_USER_STEP = "user_step";
  public static final String PAY_ROLE_ID = "role_id";
  public static final String PAY_ROLE_NAME = "role_name";
  public static final String PAY_ROLE_LEVEL = "role_level";
  public static final String PAY_TRANS_BACK_CODE = "transNo";
  public static final String PAY_TRANS_BACK_NUM = "transNo";
  public static final String PAY_TRANS_BACK_MSG = "transNo";
  public static final String REPORT_SIGN = "sign";
  public static final String PAY_REPORT = "report";
  /**
   * Keys for the game's own trade number, a serial number and three flag or id entries prefixed
   * gp_.
   */
  public static final String PAY_GAME_TRADE_NO = "game_trade_no";
  public static final String SERIAL_NUMBER = "serial";
  public static final String GP_IS_APP = "gp_is_app";
  public static final String GP_SKU_ID = "gp_sku_id";
  public static final String GP_GOOD_ID = "gp_good_id";
  /**
   * Upper-case values that read as outcome names, grouped as success and fail pairs for pay, exit,
   * HTTP request, login, logout, register, account switch and init. Code that matches an event
   * string has to use the exact value, so compare against the constant.
   */
  public static final String PAY_SUCCESS = "PAY_SUCCESS";
  public static final String PAY_FAIL = "PAY_FAIL";
  public static final String EXIT_EXISTED = "exit_existed";
  public static final String EXIT_SUCCESS = "EXIT_SUCCESS";
  public static final String EXIT_FAIL = "EXIT_FAIL";
  public static final String HTTP_REQUEST_SUCCESS = "HTTP_REQUEST_SUCCESS";
  public static final String HTTP_REQUEST_FAIL = " HTTP_REQUEST_FAIL";
  public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
  public static final String LOGIN_FAIL = "LOGIN_FAIL";
  public static final String LOGOUT_SUCCESS = "LOGOUT_SUCCESS";
  public static final String LOGOUT_FAIL = "LOGOUT_FAIL";
  public static final String REGISTER_SUCCESS = "REGISTER_SUCCESS";
  public static final String REGISTER_FAIL = "REGISTER_FAIL";
  public static final String SWITCH_ACCOUNT_FAIL = "SWITCH_ACCOUNT_FAIL";
  public static final String SWITCH_ACCOUNT_SUCCESS = "SWITCH_ACCOUNT_SUCCESS";
  public static final String INIT_SUCCESS = "INIT_SUCCESS";
  public static final String INIT_FAIL = "INIT_FAIL";
  /**
   * Account profile keys, plus three generic slots, extend_1 to extend_3, that have no fixed
   * meaning of their own.
   */
  public static final String ACCOUNT_NAME = "user_name";
  public static final String HEAD_URL = "headurl";
  public static final String ACCOUNT_OPEN_ID = "openid";
  public static final String NICKNAME = "nickname";
  public static final String PASSWORD = "password";
  public static final String ISAUTOLOGIN = "isautologin";
  public static final String EXTEND_1 = "extend_1";
  public static final String EXTEND_2 = "extend_2";
  public static final String EXTEND_3 = "extend_3";
  /**
   * Keys for a message text and a result value.
   */
  public static final String CBG_MSG = "msg";
  public static final String CBG_RESULT = "result";
  /**
   * Upper-case entry names ZS_APP_ID and ZS_APP_KEY; a lookup matches only if the stored name has
   * this exact case.
   */
  public static final String META_APP_ID = "ZS_APP_ID";
  public static final String META_APP_KEY = "ZS_APP_KEY";
  /**
   * START_CAPTURER follows the upper-case event style, while notifyUrl, error_tips and user_head
   * are lower-case or camelCase data keys.
   */
  public static final String START_CAPTURER = "START_CAPTURER";
  public static final String NOTIFY_URL = "notifyUrl";
  public static final String ERROR_TIPS = "error_tips";
  public static final String USER_HEAD = "user_head";
}
