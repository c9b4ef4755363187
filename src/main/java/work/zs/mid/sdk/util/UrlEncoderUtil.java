/*
 * Returns a new map that keeps the input's iteration order, with each value URL-encoded as UTF-8
 * text; the input map is left unchanged.
 */
package work.zs.mid.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 参数值URL编码，保持原顺序
 */
public class UrlEncoderUtil {

    public static Map<String, Object> urlEncoder(Map<String, Object> map) {
        Map<String, Object> encoded = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            try {
                // Non-string values are encoded from their String.valueOf text, and null stays
                // null; for example, "a b&c" becomes "a+b%26c".
                encoded.put(entry.getKey(), value == null ? null : URLEncoder.encode(String.valueOf(value), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                encoded.put(entry.getKey(), value);
            }
        }
        return encoded;
    }
}
