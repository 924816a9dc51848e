package event

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * The app's common statistics event for a dialog's buttons (the sign-out dialog's OK and Cancel):
 * the action and which button, as CommonEventValue.DialogButton's code under "dialog_btn".
 */
class CommonEventBuilder(override val action: CommonEventValue.Action) : StatisticsEvent("common") {
    val dialogButton = ParamBinding("dialog_btn")
}
