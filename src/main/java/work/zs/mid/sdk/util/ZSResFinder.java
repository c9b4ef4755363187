/*
 * Looks up an Android resource id by type and name in the caller's own package, and returns 0 when
 * the lookup throws.
 */
package work.zs.mid.sdk.util;

import android.content.Context;

public class ZSResFinder {
	public static int getId(Context context, String type, String name){
		int resId = 0;
		try {
			resId = context.getResources()
					.getIdentifier(name, type, context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resId;
	}
}
