// Stand-in for the ad SDK's dislike reasons (com.bytedance.sdk.openadsdk.DislikeInfo).
package com.bytedance.sdk.openadsdk;

import java.util.Arrays;
import java.util.List;

public class DislikeInfo {

    public List<FilterWord> getFilterWords() {
        // Fixed reasons here, not the ad's own.
        return Arrays.asList(new FilterWord("不感兴趣"), new FilterWord("内容质量差"), new FilterWord("看过了"));
    }

    /** No personalization prompt here. */
    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
