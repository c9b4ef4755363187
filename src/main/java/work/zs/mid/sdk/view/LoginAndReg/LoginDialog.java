/*
 * Login dialog: it prefills the first saved account, offers a drop-down popup to pick or remove
 * saved accounts, and starts login or quick registration through ZSSDK. Credentials reach ZSSDK
 * through the static ZSSDKAPP fields, which the buttons write before calling doLoginEvent or
 * doRegEvent. The popup is built on the first tap of the list icon and only toggled after that.
 * Its rows come from ZSSDK.getData, and DropdownAdapter reports row taps and deletions back
 * through DropdownListCallback. The context passed in must be an Activity.
 */
package work.zs.mid.sdk.view.LoginAndReg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import work.zs.mid.sdk.ZSSDK;
import work.zs.mid.sdk.util.ZSResFinder;
import com.zs.channel.ZSSDKClient;
import work.zs.sdk.base.ZSSDKAPP;

public class LoginDialog extends Dialog {
	/**
	 * Set true by an editor action on the account field and reset to false whenever getData
	 * reloads the saved list.
	 */
	private boolean isFromPlayer = false;// 是否玩家手动登录
	/**
	 * Set true when a login or registration is started.
	 */
	private boolean isCancleLogin = false;
	/**
	 * Static, so each new LoginDialog replaces the Activity used for every resource lookup and
	 * toast.
	 */
	static Activity sInstance;
	/**
	 * Stays null until showAccountsChoose first runs; it is then reused and only toggled.
	 */
	private PopupWindow pop;
	/**
	 * The same list object the adapter displays, so removing an entry here changes the visible
	 * rows.
	 */
	private List<AccountInfo> listAccount;
	private DropdownAdapter adapter;
	private DropdownListCallback callback;
	private ImageView ivListAccount;
	private EditText etAccount;
	private EditText etPassword;
	private Button doLogin, doReg;
	public static final int MIN_CLICK_DELAY_TIME = 1000; // 多次点击响应延迟
	private static boolean isCreat;

	private TextWatcher watcher = new TextWatcher() {
		// 文本变化回调
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			isCancleLogin = true;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			isCancleLogin = true;
		}

		@Override
		public void afterTextChanged(Editable s) {
			isCancleLogin = true;
		}
	};

	public LoginDialog(Context context) {
		super(context, ZSResFinder.getId(context, "style", "zs_ui_doalog"));
		sInstance = (Activity) context;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ZSResFinder.getId(sInstance, "layout", "activity_land"));
		setCancelable(false);
		doLogin = findViewById(ZSResFinder.getId(sInstance, "id",
				"btnLogin"));
		doReg = findViewById(ZSResFinder.getId(sInstance, "id",
				"btnReg"));

		etAccount = findViewById(ZSResFinder.getId(sInstance, "id",
				"account"));
		etPassword = findViewById(ZSResFinder.getId(sInstance, "id",
				"password"));

		// Saved credentials are prefilled only when ZSSDKAPP holds no account and no password, and
		// the first saved entry has both an account and a password.
		getFirstAcc();
		if (TextUtils.isEmpty(ZSSDKAPP.account)
				&& TextUtils.isEmpty(ZSSDKAPP.password)
				&& !TextUtils.isEmpty(ZSSDKAPP.first_account)
				&& !TextUtils.isEmpty(ZSSDKAPP.first_password)) {
			etAccount.setText(ZSSDKAPP.first_account);
			etPassword.setText(ZSSDKAPP.first_password);
		}

		ivListAccount = findViewById(ZSResFinder.getId(sInstance,
				"id", "iv_ListAccount"));

		etAccount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				isFromPlayer = true;
				// Returning false leaves the keyboard action to its default handling.
				return false;
			}
		});

		ivListAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				showAccountsChoose();
			}
		});

		// 登录 动作事件
		doLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The fields are stored before validation, so a rejected attempt still leaves the
				// empty text in ZSSDKAPP.
				ZSSDKAPP.account = etAccount.getText().toString();
				ZSSDKAPP.password = etPassword.getText().toString();

				// The account is checked first; if both fields are empty, only the account message
				// appears.
				if (TextUtils.isEmpty(ZSSDKAPP.account)) {
					Toast.makeText(sInstance, "请输入账号", Toast.LENGTH_LONG).show();
					return;
				} else if (TextUtils.isEmpty(ZSSDKAPP.password)) {
					Toast.makeText(sInstance, "请输入密码", Toast.LENGTH_LONG).show();
					return;
				} else {
					if (!isFromPlayer) {
						ZSSDK.getsInst().doLoginEvent("0");

					} else {
						ZSSDK.getsInst().doLoginEvent("0");
					}
					isCancleLogin = true;
					dismiss();
				}
			}
		});

		// 注册动作
		doReg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Registration ignores the text fields: the account and password come from
				// ZSSDKClient, called with 9 and 6.
				ZSSDKAPP.account = ZSSDKClient.getRandomNumAndChacters(9);
				ZSSDKAPP.password = ZSSDKClient.getRandomNumAndChacters(6);
				isCancleLogin = true;
				// The dialog is dismissed before doRegEvent(1) runs; AccAndPwdDialog uses code 2
				// for its registration.
				dimissDia();
				ZSSDK.getsInst().doRegEvent(1);
			}
		});
	}

	// 显示
	public void showDia() {
		// Guards against calling show on a dialog that is already visible.
		if (isShowing()) {
			return;
		}
		this.show();
	}

	// 隐藏
	public void dimissDia() {
		isCreat = false;
		this.dismiss();
	}

	// 读取第一个保存的账号
	private void getFirstAcc() {

		// If the saved list is null or empty, first_account and first_password keep whatever
		// values they already held.
		List<AccountInfo> minfos = ZSSDK.getsInst().getData();

		if (minfos == null || minfos.size() < 1)
			return;

		ZSSDKAPP.first_account = minfos.get(0).getAccount();
		ZSSDKAPP.first_password = minfos.get(0).getPwd();
	}

	/**
	 * Keeps the fetched list in listAccount so deleteCallback and updatePopHeight work on the same
	 * list the adapter shows.
	 */
	private List<AccountInfo> getData() {
		this.listAccount = ZSSDK.getsInst().getData();
		isFromPlayer = false;
		return listAccount;
	}

	protected void showAccountsChoose() {
		if (pop == null) {
			ListView lView = new ListView(sInstance);
			// The callback is set here, before the adapter is attached, so every row click has a
			// target.
			adapter = new DropdownAdapter(sInstance, getData());
			adapter.setCallback(new DropdownListCallback() {
				//删除该条帐号数据
				@Override
				public void deleteCallback(String account, int position) {
					// Removes the row by position from the shared list, then refreshes the rows
					// and shrinks the popup to match.
					listAccount.remove(position);
					adapter.notifyDataSetChanged();
					updatePopHeight();
				}
				//选择选中的帐号
				@Override
				public void chooseCallback(String account, String password) {
					// Picking a row closes the popup and copies both values into the input fields.
					pop.dismiss();
					etAccount.setText(account);
					etPassword.setText(password);
				}
			});
			lView.setAdapter(adapter);
			lView.setBackgroundResource(ZSResFinder.getId(sInstance,
					"drawable", "huchi_cbox"));

			// The width follows the account field's width at the moment of the first tap; the
			// height starts at 0 until updatePopHeight sets it.
			pop = new PopupWindow(lView, etAccount.getWidth(), 0);

			updatePopHeight();

			pop.showAsDropDown(etAccount);
		} else {
			if (pop.isShowing()) {
				pop.dismiss();

			} else {
				pop.showAsDropDown(etAccount);
			}
		}
	}

	/**
	 * Sizes the popup for at most 5 rows, each the account field's height plus 20. For example, 7
	 * accounts with a 100 px field give 5 × 120 = 600, and an empty list gives 0.
	 */
	private void updatePopHeight() {
		int maxRecord;
		int size = listAccount.size();
		maxRecord = size > 5 ? 5 : size;
		pop.setHeight(maxRecord * (etAccount.getHeight() + 20));
	}

	/**
	 * The adapter exists only after the popup has been built once, so call this only after that.
	 */
	public void notifyData() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Every getView call inflates a fresh zs_list_row view; convertView is not reused.
	 */
	class DropdownAdapter extends BaseAdapter {
		private List<AccountInfo> list;
		private DropdownListCallback callback;
		private Context context;
		private LayoutInflater layoutInflater;
		private ImageButton close;
		private TextView content;

		public DropdownAdapter(Context context, List<AccountInfo> items) {
			this.context = context;
			this.list = items;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			// Row ids are simply the row positions.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			layoutInflater = LayoutInflater.from(context);
			View view = layoutInflater.inflate(ZSResFinder.getId(sInstance,
					"layout", "zs_list_row"), null);

			close = view.findViewById(ZSResFinder.getId(
					sInstance, "id", "zs_close_row"));

			// Final copies are captured by the click listeners, so each row reports its own
			// account, password and position.
			final String editContent = list.get(position).getAccount();

			content = view.findViewById(ZSResFinder.getId(sInstance,
					"id", "zs_text_account"));

			final String editPwd = list.get(position).getPwd();

			content.setText(editContent);

			content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.chooseCallback(editContent, editPwd);
				}
			});

			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.deleteCallback(editContent, position);
				}
			});
			return view;
		}

		public void setCallback(DropdownListCallback callback) {
			this.callback = callback;
		}
	}

	/**
	 * Lets the adapter hand row actions back to the dialog: deletion passes the position used to
	 * remove the entry, and choosing passes the account and password to fill in.
	 */
	interface DropdownListCallback {
		/**
		 * 删除动作
		 * 
		 * @param account
		 *            login account
		 */
		void deleteCallback(String account, int position);

		void chooseCallback(String account, String password);
	}
}
