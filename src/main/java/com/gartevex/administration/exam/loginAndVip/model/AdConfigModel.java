/*
 * Holds a server reply of which only the integer code is read.
 */
package com.gartevex.administration.exam.loginAndVip.model;

/**
 * 只看 code 的服务器应答（注销账号）。
 */
public class AdConfigModel {
    private int code;

    public int getCode() {
        return code;
    }
}
