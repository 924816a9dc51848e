/*
 * Wraps one owner for two callbacks: produce treats it as a SchemaManager and returns its writable
 * database, while onChanged forwards wheel changes to
 * WheelDatePickerDialogFragment.onDayWheelChanged with the owner as the fragment.
 */
package com.lanlatix.frame.commonui.dialogfragment;

import com.lanlatix.frame.commonui.widget.wheel.OnWheelChangedListener;
import com.lanlatix.frame.commonui.widget.wheel.WheelView;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager;

public final class WheelDatePickerListener implements OnWheelChangedListener, SQLiteEventStore.Producer {
    /**
     * Each method casts this to a different type, so a call only succeeds when the owner has the
     * type that method expects.
     */
    public final Object target;

    public WheelDatePickerListener(Object owner) {
        this.target = owner;
    }

    @Override
    public Object produce() {
        return ((SchemaManager) this.target).getWritableDatabase();
    }

    @Override
    public void onChanged(WheelView wheel, int previousValue, int newValue) {
        WheelDatePickerDialogFragment.onDayWheelChanged((WheelDatePickerDialogFragment) target, wheel, previousValue, newValue);
    }
}
