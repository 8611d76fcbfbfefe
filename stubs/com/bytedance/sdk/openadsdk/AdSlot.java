// Stand-in for the Pangle ad SDK's ad request (AdSlot and its Builder): keeps what the test ad answers with.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String rewardName;
    int rewardAmount;
    int adCount = 1;
    float expressWidth;
    float expressHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * This stub drops the code id, deep-link flag, image size, user id, media extra and
         * orientation, which Pangle's AdSlot carries into its ad request.
         */
        public Builder setCodeId(String codeId) { return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setRewardName(String name) { slot.rewardName = name; return this; }
        public Builder setRewardAmount(int amount) { slot.rewardAmount = amount; return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setMediaExtra(String extra) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setAdCount(int count) { slot.adCount = count; return this; }
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidth = widthDp;
            slot.expressHeight = heightDp;
            return this;
        }
        public AdSlot build() { return slot; }
    }
}
