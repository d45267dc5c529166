/*
 * Maps between a plan name's index in NAMES and that index written as text.
 */
package com.gartevex.administration.exam.util;

import java.util.Arrays;
import java.util.List;

/**
 * Membership plan names and the codes the account server keeps for them ("0" lifelong).
 */
public final class VipTypeUtil {

    private static final List<String> NAMES = Arrays.asList("永久会员", "年度会员", "月度会员");

    private VipTypeUtil() {
    }

    /** The code of a plan name. */
    public static String getVipType(String planName) {
        // Example: 年度会员 gives "1"; an unknown name gives "-1".
        return String.valueOf(NAMES.indexOf(planName));
    }

    /** The plan name of a code. */
    public static String getVipTypeName(String code) {
        // Example: "2" gives 月度会员; a null or non-numeric code throws NumberFormatException, and
        // "-1" or "3" throws IndexOutOfBoundsException.
        return NAMES.get(Integer.parseInt(code));
    }
}
