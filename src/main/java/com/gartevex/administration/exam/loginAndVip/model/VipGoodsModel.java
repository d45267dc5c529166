/*
 * Describes one VIP plan. The prices stay as the text the server sent, and no arithmetic is done
 * on them here.
 */
package com.gartevex.administration.exam.loginAndVip.model;

/**
 * 一个会员套餐：名称、现价、原价（元）。
 */
public class VipGoodsModel {
    private String productName;
    private String productPrice;
    private String productOriginalPrice;

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }
}
