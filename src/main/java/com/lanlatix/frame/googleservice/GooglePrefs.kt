/*
 * Holds the private "pref_google" SharedPreferences, opened from AppManager's application each
 * time an instance is built.
 */
package com.lanlatix.frame.googleservice

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppManager

class GooglePrefs {
  val preferences: SharedPreferences =
    AppManager.getApplication().getSharedPreferences("pref_google", Context.MODE_PRIVATE)
}
