/*
 * Holds the VIP price reply: a code and the list of offered plans.
 */
package com.gartevex.administration.exam.loginAndVip.model;

import java.util.List;

/**
 * 会员价格应答：obj 为各会员套餐。
 */
public class VipConfigModel {
    private int code;
    private List<VipGoodsModel> obj;

    public int getCode() {
        return code;
    }

    public List<VipGoodsModel> getObj() {
        return obj;
    }
}
