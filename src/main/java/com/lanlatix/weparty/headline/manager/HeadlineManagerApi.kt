/*
 * Exposes headline listener registration typed to HeadlineActionListener, with no further members.
 */
package com.lanlatix.weparty.headline.manager

import com.lanlatix.frame.frame.FrameListenerRegistry
import app.headline.HeadlineActionListener

interface HeadlineManagerApi : FrameListenerRegistry<HeadlineActionListener> {

}
