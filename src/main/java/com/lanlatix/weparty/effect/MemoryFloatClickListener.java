/*
 * Click listener that hands each click on the floating memory usage view to a static handler on
 * SysMemoryUsageFloatView, passing the stored view and ProfileClickListener.
 */
package com.lanlatix.weparty.effect;

import android.view.View;

import binding.ProfileClickListener;

public final class MemoryFloatClickListener implements View.OnClickListener {
    public final SysMemoryUsageFloatView floatView;
    public final ProfileClickListener clickListener;

    /**
     * Both references are final and set only here, so every click reuses the same view and
     * listener.
     */
    public MemoryFloatClickListener(SysMemoryUsageFloatView sysMemoryUsageFloatView, ProfileClickListener profileClickListener) {
        this.floatView = sysMemoryUsageFloatView;
        this.clickListener = profileClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileClickListener profileClickListener = this.clickListener;
        SysMemoryUsageFloatView.onFloatViewClick(this.floatView, profileClickListener);
    }
}
