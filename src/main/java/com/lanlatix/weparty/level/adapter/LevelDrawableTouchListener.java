package com.lanlatix.weparty.level.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * An onTouch listener which consumes every touch event.
 */
public final class LevelDrawableTouchListener implements View.OnTouchListener {
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Only reads the shared background; the value itself is not used.
    final GradientDrawable backgroundGradient = LevelCustomProfileBgAdapter.Companion.getBackgroundGradient();
    // Returning true marks the event as consumed, so the view's own touch handling and its click
    // listeners never see it.
    return true;
  }
}
