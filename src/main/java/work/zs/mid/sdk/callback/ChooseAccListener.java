/*
 * Callback that receives the index of the chosen account.
 */
package work.zs.mid.sdk.callback;

/**
 * 账号选择后回调
 */
public interface ChooseAccListener {
     void chooseAcc(int accIndex);
}
