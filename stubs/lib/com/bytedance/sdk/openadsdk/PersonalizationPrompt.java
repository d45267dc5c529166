// Stand-in for the ad SDK's personalization prompt (com.bytedance.sdk.openadsdk.PersonalizationPrompt).
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
