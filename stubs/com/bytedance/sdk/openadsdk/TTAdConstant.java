// Stand-in for the CSJ ad SDK: loads answer on the main looper, no network (see README).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
