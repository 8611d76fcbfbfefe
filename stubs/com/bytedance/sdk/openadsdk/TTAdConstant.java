// Stand-in for the Pangle ad SDK's constants (TTAdConstant).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
