/*
 * Loading dialog that cannot be cancelled and ignores the back key, with a settable message line.
 * The layout and the message view are created in onCreate, which the first show() triggers. That
 * is why showDialog calls show() before setting the text.
 */
package work.zs.mid.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import work.zs.mid.sdk.util.ZSResFinder;

public class ZSProgressDialog extends Dialog{
	protected Context mContext;
	private View layout;
	private TextView progress_msg;
	public ZSProgressDialog(Context context,
			AttributeSet res) {
		super(context, ZSResFinder.getId(context, "style", "cbg_sdk_dialog"));
		mContext = context;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = View.inflate(mContext, ZSResFinder.getId(mContext, "layout", 
				"cbg_sdk_progress_dialog"), null);
		
		// Together with the empty onBackPressed, this keeps the user from closing the dialog; only
		// removeDiaog closes it.
		setCancelable(false);
		
		setContentView(layout);
		
		progress_msg = findViewById(ZSResFinder.getId(mContext, "id", "bg_sdk_progress_msg"));
	}
	
	@Override
	public void onBackPressed() {
	}
	
	public void showDialog(String str){
		try {
			show();
			// progress_msg exists only after show() has run onCreate; any exception here is caught
			// and printed.
			progress_msg.setText(str);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void removeDiaog(){
		cancel();
	}
}
