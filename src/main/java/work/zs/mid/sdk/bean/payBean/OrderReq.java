/*
 * Holds the fields of a top-up order request as plain properties, and is Serializable, so it can
 * be put into an Intent or Bundle extra as is. Some fields, such as account, channelId and equId,
 * have only setters, while state, isPhone and osType have only getters. A serializer that reads
 * fields directly, as Gson does through ZSJson.toJson, still writes all of them.
 */
package work.zs.mid.sdk.bean.payBean;

import java.io.Serializable;

/**
 * 充值订单请求
 */
public class OrderReq implements Serializable {
    private String appId;
    private String account;
    private String channelId;
    private String game;
    private String goodsId;
    private String goodsName;
    private String notifyUrl;
    /**
     * This is a boxed Integer, so it stays null until setPayAmt is called, and unboxing it into an
     * int would throw; for example, 6 yuan is stored as 600.
     */
    private Integer payAmt;//单位：分
    /**
     * This is a primitive int, so it reads 0 until setReyun_report is called.
     */
    private int reyun_report;
    private String orderId;
    private String equId;
    private String payType;
    private String remark;
    private String state;
    /**
     * isPhone and osType are fixed at "1" and 1 with no setters, so every request built from this
     * class carries these values.
     */
    private String isPhone = "1";
    private int osType = 1;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public Integer getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(Integer payAmt) {
        this.payAmt = payAmt;
    }

    public int getReyun_report() {
        return reyun_report;
    }

    public void setReyun_report(int reyun_report) {
        this.reyun_report = reyun_report;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setEquId(String equId) {
        this.equId = equId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getState() {
        return state;
    }

    public String getIsPhone() {
        return isPhone;
    }

    public int getOsType() {
        return osType;
    }
}
