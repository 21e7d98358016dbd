/*
 * Only cpOrderID and extrasParams have getters, and Payment hands these two to the pay notifier;
 * the other fields show only in toString.
 */
package com.quicksdk.entity;

/** Stand-in for the QuickSDK channel SDK's order entity (not rebuilt here). */
public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private int count;
    private double amount;
    private String goodsID;
    private String goodsDesc;
    private String extrasParams;

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    @Override
    public String toString() {
        return "{cpOrderID=" + cpOrderID + ", goodsName=" + goodsName + ", count=" + count + ", amount=" + amount
                + ", goodsID=" + goodsID + ", goodsDesc=" + goodsDesc + ", extrasParams=" + extrasParams + "}";
    }
}
