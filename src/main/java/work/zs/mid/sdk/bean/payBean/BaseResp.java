/*
 * Response holder whose only field, msg, is exposed only through toString.
 */
package work.zs.mid.sdk.bean.payBean;

/**
 * BaseResp
 */
public class BaseResp {
    private String msg;

    @Override
    public String toString() {
        return "BaseResp:{" +
                "|msg:" + msg +
                '}';
    }
}
