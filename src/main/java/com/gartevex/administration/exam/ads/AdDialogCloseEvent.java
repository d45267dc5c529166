package com.gartevex.administration.exam.ads;

/**
 * Posted when showFrequencyAd shows no ad or its ad closes, so the caller stops waiting.
 */
public class AdDialogCloseEvent {
    // 弹窗关闭事件
}
