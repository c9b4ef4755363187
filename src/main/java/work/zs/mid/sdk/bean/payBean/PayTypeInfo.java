/*
 * Describes one payment method by its payType string, int type, typeName and a selected flag.
 * toString prints all four fields.
 */
package work.zs.mid.sdk.bean.payBean;

/**
 * 支付方式
 */
public class PayTypeInfo {
    private String payType;
    private int type;
    private String typeName;
    /**
     * Defaults to false. Nothing here keeps only one entry selected, so a caller holding a list
     * must clear the other entries itself.
     */
    private boolean selected;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "PayTypeInfo{payType=" + payType + ", type=" + type + ", typeName=" + typeName + ", selected=" + selected + '}';
    }
}
