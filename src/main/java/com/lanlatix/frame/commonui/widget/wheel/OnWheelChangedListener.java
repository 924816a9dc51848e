/*
 * Receives a wheel together with its previous and new selected values whenever the selection
 * changes.
 */
package com.lanlatix.frame.commonui.widget.wheel;

/**
 * 滚轮发生变化时的监听回调。
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
