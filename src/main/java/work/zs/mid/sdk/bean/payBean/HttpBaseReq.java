/*
 * Abstract request base holding a property map and a creation time in milliseconds; the time is
 * captured once when each instance is built, and toString prints both.
 */
package work.zs.mid.sdk.bean.payBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Http请求的基类
 */
public abstract class HttpBaseReq {
    private Map<String,Object> properties = new HashMap<>();
    private long timeMillis = System.currentTimeMillis();

    @Override
    public String toString() {
        return "HttpBaseReq{" +
                "properties=" + properties +
                ", timeMillis=" + timeMillis +
                '}';
    }

}
