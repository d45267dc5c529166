package com.gartevex.administration.exam.ads;

/**
 * Posted when showFrequencyAd shows no ad, so the caller stops waiting.
 */
public class AdDialogCloseEvent {
    // 弹窗关闭事件
}
