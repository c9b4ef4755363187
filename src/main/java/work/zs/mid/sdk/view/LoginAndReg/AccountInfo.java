/*
 * Holds one saved account and password pair; both values are set in the constructor and only read
 * afterwards.
 */
package work.zs.mid.sdk.view.LoginAndReg;

/**
 * 账号信息 实体类
 *
 */
public class AccountInfo {
	private String mAccount;

	private String mPwd;

	public AccountInfo(String account, String password) {
		super();
		mAccount = account;
		mPwd = password;
	}

	public String getAccount() {
		return mAccount;
	}

	public String getPwd() {
		return mPwd;
	}
}
