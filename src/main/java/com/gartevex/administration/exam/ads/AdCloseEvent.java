/*
 * Empty EventBus marker posted when an ad-or-VIP gate finishes, triggering onAdComplete.
 */
package com.gartevex.administration.exam.ads;

public class AdCloseEvent {
    // 广告关闭事件
}
