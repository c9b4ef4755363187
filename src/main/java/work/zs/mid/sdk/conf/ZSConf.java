/*
 * Static settings for the SDK: request method, logging switches and level, HTTP time limit, full
 * endpoint addresses and cache keys. The tunable settings are plain public statics with no
 * synchronization, so a change takes effect for whatever reads them next. The addresses and keys
 * are final constants. MAX_HTTP_CONNECTION_TIME evaluates to 60000.
 */
package work.zs.mid.sdk.conf;

/**
 * ZS SDK配置文件
 */
public class ZSConf {
    //请求方式 0POST 1 GET
    public static int requestGet = 1;

    //调试模式:默认true 如需要关闭日志则配置为false
    public static boolean showLog = true;

    //日志TAG:默认ZS_SDK
    public static String LOG_TAG = "ZS_SDK";

    //日志路径
    public static String LOG_PATH = "/ZS_SDK/log/";

    //日志级别
    public static int LOG_LEVEL = 4;

    //是否写入日志文件
    public static boolean writeLogFile = false;

    //最大请求时长
    public static int MAX_HTTP_CONNECTION_TIME = 1000*60;

    //注册域名
    public static final String ZS_SDK_REG = "https://gameuser.vendor-two.example:7070/user/regUser";

    //登陆域名
    public static final String ZS_SDK_LOGIN = "https://gameuser.vendor-two.example:7070/user/login";

    //支付域名
    public static final String ZS_SDK_PAY = "http://finance.vendor-two.example/finance/finance/recharge";

    //支付域名
    public static final String ZS_SDK_M_PAY = "http://finance.vendor-two.example/finance/mpay/v3/r/mpay/pay_m";

    //订单状态查询地址
    public static final String ZS_SDK_CHECK_PAY_STATE = "http://finance.vendor-two.example/finance/finance/orderStatus";

    //游戏第一次初始化上报接口地址
    public static final String ZS_SDK_FIRST = "http://finance.vendor-two.example/finance/user/fisrt_up";

    //游戏信息上报接口地址
    public static final String ZS_SDK_GAME_REPORT = "http://finance.vendor-two.example/finance/user/upInfo";

    //切换登陆接口地址
    public static final String ZS_SDK_CHANGE_LOGIN = "http://finance.vendor-two.example/finance/user/changeLogin";

    //是否是mpay
    public static final String ZS_SDK_CHECK_IS_CHANGE_PAY = "http://finance.vendor-two.example/finance/mpay/isChangePay";

    //查询接口
    public static final String ZS_SDK_QUERY_ACCOUNT = "http://finance.vendor-two.example/finance/user/accountList";

    /**
     * Unlike the paths in BaseConfig, these are complete addresses on a separate host, so callers
     * use them as they are without joining them to a base host.
     */
    public static final String ZS_SDK_SAVE_REDUCE = "http://crm.vendor-two.example/crm/game/saveReduce";
    public static final String ZS_SDK_CHECK_REDUCE = "http://crm.vendor-two.example/crm/game/isReduce";


    //SDK版本号
    public static final String SDK_VERSION = "1.0.0";


    /**
     * Cache file name and login-token key; both are final, so every reader and writer shares the
     * same pair.
     */
    public static final String PREFERENCE_FILE_NAME = "ZS_CACHE_FILE";
    public static final String LOGIN_TOKEN = "ZS_LOGIN_TOKEN";

}
