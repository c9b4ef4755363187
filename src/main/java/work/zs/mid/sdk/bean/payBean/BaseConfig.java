/*
 * Central table of server addresses, endpoint paths and payment constants. A static block fixes
 * the user host IP and the payment host PAY_IP when the class loads. The getter methods build full
 * request addresses by appending an endpoint path to one of these hosts. Several fields are public
 * and non-final, so code elsewhere can change values such as PAY_OLDER_IP at runtime, and
 * getPayUrl then returns the new value.
 */
package work.zs.mid.sdk.bean.payBean;

import okhttp3.MediaType;

public class BaseConfig {
    private static String TAG = "BaseConfig";
    public static final String VERSIONNAME = "1.2.5";
    public static boolean IS_LOG_ON = false;
    public static String CHECK_TOKEN = "https://finance.vendor-two.example/finance/auth";
    public static String PAY_M_IP = "http://finance.vendor-two.example/finance/mpay";
    public static String PAY_OLDER_IP = "http://finance.vendor-two.example/finance/finance/recharge";
    private static String IP = "";
    private static String PAY_IP = "";
    public static final String DESTROY = "DESTROY";
    public static final String LOGIN_ACTIVITY = "com.yunva.yunvasdklibrary.View.login";
    public static final String AGREE_PROTOCAL = "http://wxqas.vendor-one.example/sdk/xieyi.html";
    private static String H5PayCalled = "";
    public static boolean isNeedToutiao = false;


    public static final int WEIXINPAY_TYPE = 0x01;
    public static final int ALIPAY_TYPE = 0x02;
    /**
     * OkHttp media type marking request bodies as UTF-8 JSON.
     */
    public static final MediaType JSON_UTF = MediaType.parse("application/json; charset=utf-8");

    public static String PAY_TYPE = "pay_type";
    public static final int KEY_TYPE = 0x02;
    public static boolean isLogout = false;

    /**
     * Endpoint paths appended to a host by getReqBaseUrl or getPayReqBaseUrl. Each starts with a
     * slash because the host values end in a port or domain with no slash.
     */
    public  static final String getAuthCode = "/user/getAuthCode";
    public  static final String regUser = "/user/regUser";
    public  static final String pay = "/order/submit";
    public  static final String report = "/event/report";
    public  static final String login = "/user/login";
    public  static final String updatePayRecord = "/update/order";
    public  static final String payType = "/get/payType";
    public  static final String thirdcpcollectinfoReq = "/user/thirdCpCollect";
    public  static final String payResult = "/get/payStatus";
    public  static final String bindPhone = "/user/bindPhone";
    public  static final String forgetPass = "/user/forgetPass";
    public  static final String payRecord = "/order/record";

    static {
        // 服务器环境固定为 2（正式用服）
        switch (2){
            case 0://开发用服
                IP = "http://203.0.113.31:7070";
                PAY_IP = "http://gametest.vendor-one.example:8088";
                break;
            case 1://测试用服
                IP = "http://gameuser.vendor-three.example:7070";
                PAY_IP = "http://gamepay.vendor-three.example:8089";
                break;
            // Static initializers run in text order, so this branch also overwrites the value
            // PAY_OLDER_IP got from its field initializer, switching it to HTTPS.
            case 2://正式用服
                IP = "https://gameuser.vendor-two.example:7070";
                PAY_IP = "https://gamepay.vendor-two.example:9000";
                PAY_OLDER_IP = "https://finance.vendor-two.example/finance/finance/recharge";
                break;
            case 3://云服
                IP = "http://gameuser.vendor-four.example";
                PAY_IP = "http://gamepay.vendor-four.example";
                break;
            default:
                break;
        }
    }

    /**
     * Joins the user host with a path, so passing login gives IP followed by "/user/login".
     */
    public static String getReqBaseUrl(String body) {
        return IP.concat(body);
    }

    /**
     * Returns PAY_OLDER_IP, which after class setup holds the value written in case 2 unless
     * another caller has reassigned that public field.
     */
    public static String getPayUrl(String body){
        return PAY_OLDER_IP;
    }

    /**
     * Same joining as getReqBaseUrl, but on the payment host PAY_IP.
     */
    public static String getPayReqBaseUrl(String body) {
        return PAY_IP.concat(body);
    }

    public static String getEmptyWebUrl(){
        return "https://querypay.vendor-three.example/an.html ";
    }

    public static String getH5PayCalled() {
        return "https://querypay.vendor-three.example/demo.html?";
    }

    public static String getPayResultUrl() {
        return "http://querypay.vendor-four.example/cloud.html";
    }
}
