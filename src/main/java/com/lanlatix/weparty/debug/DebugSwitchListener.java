package com.lanlatix.weparty.debug;

import android.widget.CompoundButton;

/**
 * Stores the switch state in the debug preference at index 7 of DebugPrefs.delegatedProperties,
 * then prompts for a restart.
 */
public final class DebugSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DebugPrefs.testShowMsgDelegate.setValue(DebugPrefs.delegatedProperties[7], z);
        // The new value only takes effect after the app is restarted.
        ToastUtil.INSTANCE.showToast("\u8bf7\u6740\u6b7bApp\u91cd\u542f");
    }
}
