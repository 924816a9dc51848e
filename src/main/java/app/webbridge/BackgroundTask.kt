/*
 * Runs one of three jobs picked by taskType, casting target and argument to what that job needs: 0
 * evaluates a script string in a CocosWebBridge's web view, 1 marks a FileStorageService file as
 * just used in memory and on disk, and any other value attaches a BaseFloatView to an
 * ApplicationModeWindowManager. A target or argument of the wrong type throws a ClassCastException
 * when the task runs.
 */
package app.webbridge

import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import applog.Logger as AppLogger
import applog.Logger
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.storage.file.FileStorageService
import applog.ConsoleLogger
import floatwindow.ApplicationModeWindowManager
import applog.AppLog
import java.io.File

private const val TAG_FILE = "tag_storage_file"
private const val TAG_FLOAT = "tag_float_view"

class BackgroundTask(
    private val taskType: Int,
    private val target: Any?,
    private val argument: Any?,
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val bridge = target as CocosWebBridge
                val js = argument as String
                bridge.webView.evaluateJavascript(js, null)
            }

            1 -> {
                val service = target as FileStorageService
                val filePath = (argument as File).absolutePath
                synchronized(service.lock) {
                    // One timestamp feeds lastUseTs, the file's modification time and the useTime
                    // measured at the end; for example, 1000 here and 1003 at the log gives
                    // useTime:3.
                    val currentTime = System.currentTimeMillis()
                    // Entities are keyed by absolute path; a path missing from the map is still
                    // touched on disk, and the log then shows entity:null.
                    var entityTemp = service.fileEntityMap[filePath]
                    if (entityTemp != null) {
                        entityTemp.lastUseTs = currentTime
                    }
                    try {
                        // 使用setLastModified方法修改文件最后修改时间
                        val tFile = File(filePath)
                        tFile.setLastModified(currentTime)
                    } catch (e: Exception) {
                        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                            .e(TAG_FILE, "modifyFileEntity, setLastModified, error:$e, entity:$entityTemp", null)
                    }
                    // Inside this branch consoleConfig is null, so the logger chosen below is
                    // always AppLog.defaultLogger.
                    if (AppLog.consoleConfig == null) {
                        // firstOrNull() yields null when the map is empty; this branch
                        // runs only when tracerSwitch is null.
                        val firstEntity = service.fileEntityMap.values.firstOrNull()
                        val logger: Logger =
                            if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger
                        val duration = System.currentTimeMillis() - currentTime
                        logger.d(TAG_FILE, "modifyFileEntity, entity:$entityTemp, lastEntity:$firstEntity, useTime:$duration")

                    }
                }
            }

            else -> {
                val windowManager = target as ApplicationModeWindowManager
                val view = argument as BaseFloatView
                // Until the manager is resumed the view is only queued in pendingViews, and
                // nothing is attached or logged.
                if (!windowManager.resumed) {
                    windowManager.pendingViews.add(view)
                    return
                }
                val currentWindowManager = windowManager.getActivityWindowManager()
                if (currentWindowManager != null) {
                    val viewTypes = windowManager.viewTypes
                    val baseFloatData = view.baseFloatData
                    val lifecycleRegistry = view.lifecycleRegistry
                    // Only one view per baseFloatData.type is attached; a second view of the same
                    // type is warned about and dropped.
                    if (viewTypes.contains(baseFloatData.type)) {
                        AppLogger.w(TAG_FLOAT, "${view.baseFloatData.type} is exist", null)
                    } else {
                        try {
                            // A non-null token is taken to mean the view already sits in a window,
                            // so it is not added again.
                            if (view.layoutParams.token == null) {
                                // The view is recorded in views and viewTypes before addView; if
                                // addView throws, those records are removed again.
                                windowManager.views.add(view)
                                viewTypes.add(view.baseFloatData.type)
                                view.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
                                view.setupWindowManager(windowManager)
                                currentWindowManager.addView(view, view.layoutParams)
                                // onCreate runs only once addView has succeeded, and START is sent
                                // before RESUME so the lifecycle moves up in order.
                                view.onCreate()
                                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                            } else {
                                AppLogger.i(
                                    TAG_FLOAT,
                                    "ApplicationModeWindowManager, already addView, view: $view, currentWindowManager: $currentWindowManager",
                                    null
                                )
                            }
                        } catch (e: Exception) {
                            // failures while adding the view are logged and the records are undone
                            windowManager.views.remove(view)
                            viewTypes.remove(view.baseFloatData.type)
                            // This is wrapped because the failure may come before addView, when
                            // removing a view that is not attached can throw as well.
                            runCatching { currentWindowManager.removeViewImmediate(view) }
                            AppLogger.w(TAG_FLOAT, "ApplicationModeWindowManager, addView failed, view: $view, error: $e", null)
                        }
                    }
                }
                // This is logged on every resumed run, including duplicates, views that were
                // already added and a null activity window manager.
                AppLogger.i(
                    TAG_FLOAT,
                    "ApplicationModeWindowManager, addView, view: $view, currentWindowManager: ${windowManager.getActivityWindowManager()}",
                    null
                )
            }
        }
    }
}
