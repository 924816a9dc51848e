/*
 * Reads an EffectAnimType stored as a Serializable in a Bundle under the key
 * extra_reward_anim_type.
 */
package com.lanlatix.weparty.module.operation.reward.preview;

import android.os.Bundle;

import com.lanlatix.frame.effect.data.EffectAnimType;

import java.io.Serializable;

public final class RewardAnimTypeBundle {
    public static EffectAnimType getRewardAnimType(final Bundle $this$rewardAnimType) {
        // The class-typed getSerializable overload returns null when the key is absent or holds a
        // different type.
        final EffectAnimType extras = $this$rewardAnimType.getSerializable("extra_reward_anim_type", EffectAnimType.class);
        return extras;
    }
}
