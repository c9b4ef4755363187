/*
 * Checks that ZSSDK mapToString joins key=value pairs with &, URL-encodes values as UTF-8 (space
 * to +, & to %26) and moves the sign entry from first to last.
 */
package work.zs.mid.sdk.util;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class ZSMap2StringTest {

    @Test
    public void encodesValuesAndPutsSignLast() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("sign", "a b");
        map.put("appId", 1001);
        map.put("name", "张&三");
        assertEquals("appId=1001&name=%E5%BC%A0%26%E4%B8%89&sign=a+b", ZSMap2String.mapToString(map));
    }
}
