package com.lanlatix.weparty.level.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * An onTouch listener which consumes every touch event so it is not passed on.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Returning true consumes every event, so no further touch handling runs for this view.
    return true;
  }
}
