/*
 * Declares the frame that dispatches user-protect events to UserProtectListener.Listener
 * instances.
 */
package com.lanlatix.weparty.userprotect.manager

import com.lanlatix.frame.frame.BaseFrame
import userprotect.UserProtectListener

class UserProtectFrame : BaseFrame<UserProtectListener.Listener>(), UserProtectListener
