/*
 * Builds a query string of key=value pairs, joined by "&", from the map after it passes through
 * UrlEncoderUtil.urlEncoder, and always puts the sign entry last.
 */
package work.zs.mid.sdk.util;

import java.util.Map;

public class ZSMap2String {
	/**
	 * 以key=value&的方式进行转换，sign 放在最后
	 */
	public static String mapToString(Map<String, Object> map){
		Map<String, Object> params = UrlEncoderUtil.urlEncoder(map);
		StringBuilder sb = new StringBuilder();
		// Keys other than sign keep the iteration order of the map that urlEncoder returns.
		for(String key : params.keySet()){
			if("sign".equals(key)){
				continue;
			}
			sb.append(key + "=" + params.get(key) + "&");
		}
		sb.append("sign=" + params.get("sign") + "&");
		// Drops the trailing "&". For example, {a=1, sign=x} becomes "a=1&sign=x&" and then
		// "a=1&sign=x".
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString().trim();
	}
}
