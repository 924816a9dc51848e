/*
 * A concrete view model that uses the base class's game sizing unchanged.
 */
package com.lanlatix.weparty.webview.viewmodel

class LuckyCocosWebGameViewModel : BaseLuckyCocosWebGameViewModel()
