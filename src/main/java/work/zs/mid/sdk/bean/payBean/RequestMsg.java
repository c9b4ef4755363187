/*
 * Gathers the token id, scheme URI and trade type for starting a payment. It has setters only, so
 * its values are read by field access or serialization.
 */
package work.zs.mid.sdk.bean.payBean;

/**
 * 调起支付所需的参数
 */
public class RequestMsg {
    private String tokenId;
    private String schemeUri;
    private String tradeType;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setSchemeUri(String schemeUri) {
        this.schemeUri = schemeUri;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
