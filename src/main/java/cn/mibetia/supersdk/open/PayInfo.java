/*
 * Purchase request for SuperPlatform.pay: price is read directly for the charge and the ad
 * reports, while the other fields reach the host only as the toString description.
 */
package cn.mibetia.supersdk.open;

public class PayInfo {
    private int price;
    private int productNumber;
    private String serverId;
    private String productName;
    private String customInfo;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setCutsomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    @Override
    public String toString() {
        // Example: number 1, name Gems, server s1 and custom text x give "1 Gems, server s1, x";
        // price is not part of this text.
        return productNumber + " " + productName + ", server " + serverId + ", " + customInfo;
    }
}
