package skinobserver

/**
 * The skin view model SkinModule.observeSkin hands out; callers only hold it.
 */
interface SkinObserver
