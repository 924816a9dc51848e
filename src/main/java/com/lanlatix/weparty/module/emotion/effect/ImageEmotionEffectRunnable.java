/*
 * Runnable that, when executed, hands its stored view and listener to the static
 * ImageEmotionEffectView.playEffect.
 */
package com.lanlatix.weparty.module.emotion.effect;

public final class ImageEmotionEffectRunnable implements Runnable {
    public final ImageEmotionEffectView view;
    public final EmotionEffectPlayer.PlayerListener effect;

    public ImageEmotionEffectRunnable(final ImageEmotionEffectView imageEmotionEffectView, final EmotionEffectPlayer.PlayerListener playerListener) {
        this.view = imageEmotionEffectView;
        this.effect = playerListener;
    }

    @Override
    public final void run() {
        // Both values are passed exactly as captured at construction, with no null check here.
        ImageEmotionEffectView.playEffect(this.view, this.effect);
    }
}
