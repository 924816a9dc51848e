package guidecomponent

import android.view.View
import guide.anchor.GuideComponent

/**
 * How one highlight of a guide page behaves: the custom view placed beside it, whether the page
 * moves on / shows once, whether it is drawn (and with a dashed stroke), and what a tap inside it
 * does when the page lets touches through.
 */
class HighLightOptions {
    var relativeGuide: GuideComponent? = null
    var autoNext = true
    var showOnce = true
    var enabled = true
    var drawStroke = false
    var listener: View.OnClickListener? = null
}
