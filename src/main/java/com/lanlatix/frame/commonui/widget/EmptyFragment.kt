package com.lanlatix.frame.commonui.widget

import androidx.fragment.app.Fragment

/**
 * A page with no content, shown where no real page can be made.
 */
class EmptyFragment : Fragment()
