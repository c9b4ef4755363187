/*
 * Pulls the resultStatus and result entries out of a raw payment result map once, at construction;
 * a null map or a missing key leaves that field null.
 */
package work.zs.mid.sdk.view.payView;

import java.util.Map;

/**
 * 支付结果
 */
public class PayEntity {
    private final String resultStatus;
    private final String result;

    public PayEntity(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
