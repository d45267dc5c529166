// Stand-in for the ad SDK's ad request (com.bytedance.sdk.openadsdk.AdSlot); only the accepted
// express view size is used.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    float expressWidth;
    float expressHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * Ignores the code id, which the real builder keeps for the request.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
