/*
 * Subclasses WebView with only the three standard constructors, so it can be created both from XML
 * layouts, which use the two-argument form, and from code.
 */
package work.zs.mid.sdk.view.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class OptimizedWebView extends WebView {
	public OptimizedWebView(Context context) {
		super(context);
	}

	public OptimizedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public OptimizedWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
