/*
 * Looks up resource ids by name. Each method fixes the resource type (layout, id, color or string)
 * and delegates to ZSResFinder.getId, so callers name a resource by string rather than through R.
 */
package work.zs.mid.sdk.util;

import android.content.Context;

/**
 * 按名称查找资源id
 */
public class ResourceUtils {

    public static int getLayoutId(Context context, String name) {
        return ZSResFinder.getId(context, "layout", name);
    }

    public static int getId(Context context, String name) {
        return ZSResFinder.getId(context, "id", name);
    }

    public static int getColorId(Context context, String name) {
        return ZSResFinder.getId(context, "color", name);
    }

    public static int getStringId(Context context, String name) {
        return ZSResFinder.getId(context, "string", name);
    }
}
