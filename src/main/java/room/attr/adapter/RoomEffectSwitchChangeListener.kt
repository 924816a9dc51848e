/*
 * Forwards user toggles of a row's switch to the adapter's dialog, along with that row's config
 * type; changes not reported as user actions are dropped.
 */
package room.attr.adapter

import app.room.model2.RoomConfigSwitchData
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton

class RoomEffectSwitchChangeListener(val adapter: RoomEffectSwitchAdapter, val item: RoomConfigSwitchData): SwitchButton.OnCheckChangedListener {
    override fun onChecked(isOn: Boolean, isUserAction: Boolean) {
        if (!isUserAction) return
        adapter.listener.onSwitchChanged(item.configType, isOn)
    }

}
