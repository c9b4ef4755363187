/*
 * Wraps the list of saved accounts, each an account and password pair, as the object AccSaved
 * stores as JSON under the UserLogin key.
 */
package work.zs.mid.sdk.bean.user;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存过的账号列表
 */
public class UserInfo {
    /**
     * Starts empty, so AccSaved.writeUserLogin can add to a fresh instance without a null check;
     * the getter returns the live list, not a copy.
     */
    private List<User> accountList = new ArrayList<>();

    public List<User> getAccountList() {
        return accountList;
    }

    public static class User {
        private String account;
        private String password;

        public User(String account, String password) {
            this.account = account;
            this.password = password;
        }

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }
    }
}
