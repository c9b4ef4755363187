/*
 * Carries the token id and payment info returned when a top-up order is placed.
 */
package work.zs.mid.sdk.bean.payBean;

/**
 * 充值下单的返回
 */
public class OrderResp {
    private String tokenId;
    private String payInfo;

    public String getTokenId() {
        return tokenId;
    }

    public String getPayInfo() {
        return payInfo;
    }
}
