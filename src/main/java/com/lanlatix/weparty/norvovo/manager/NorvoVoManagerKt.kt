package com.lanlatix.weparty.norvovo.manager

/**
 * Created on first access only; every caller shares this single NorvoVoManager.
 */
val norvoVoManager: Lazy<NorvoVoManager> = lazy {
    NorvoVoManager()
}
