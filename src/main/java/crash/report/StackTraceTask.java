/*
 * Turns a captured stack trace into an ENSURE report when run. It formats every frame from depth
 * to the end. It builds a record from the frame at depth, the formatted text, the tag, the current
 * thread's name and the process name, and merges in the extra map. The record then goes to the
 * user-info reporter, the queue dispatcher, the log and the uploader, in that order. Any Throwable
 * along the way is logged, not rethrown.
 */
package crash.report;

import app.logging.CreationExtras;

import app.user.FlagUserInfo;

import android.text.TextUtils;

import app.upload.BindingViewHolder;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.worker.S55s_2;
import com.ralnevan.insight.o.Ss5ssSS_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.dirs.DirUtils;

public final class StackTraceTask implements Runnable {
    public final int depth;
    public final StackTraceElement[] elements;
    public final Map extraData;
    public final String processName;
    public final String tag;

    /**
     * Argument order differs from field order: str is the tag and str2 is the process name.
     */
    public StackTraceTask(StackTraceElement[] stackTraceElementArr, int i, String str, String str2, Map map) {
        this.elements = stackTraceElementArr;
        this.depth = i;
        this.tag = str;
        this.processName = str2;
        this.extraData = map;
    }

    @Override
    public final void run() {
        StackTraceElement[] stackTraceElementArr = this.elements;
        int i = this.depth;
        String str = this.tag;
        String str2 = this.processName;
        Map map = this.extraData;
        if (stackTraceElementArr != null) {
            try {
                // At least depth + 2 frames are needed: with depth 2 and 4 frames, 4 > 3 passes
                // and frames 2 and 3 are formatted, while with 3 frames nothing is reported.
                if (stackTraceElementArr.length > i + 1) {
                    StackTraceElement stackTraceElement = stackTraceElementArr[i];
                    if (stackTraceElement != null) {
                        String sb2;
                        if (stackTraceElementArr.length <= 0) {
                            sb2 = null;
                        } else {
                            // Format the trace starting at the given depth
                            StringBuilder sb = new StringBuilder();
                            // Only the local copy i advances, so the depth field keeps its value.
                            while (i < stackTraceElementArr.length) {
                                Ss5ssSS_2.SS5s(stackTraceElementArr[i], sb);
                                i++;
                            }
                            sb2 = sb.toString();
                        }
                        // If formatting produced no text, no record is built and nothing is
                        // reported or uploaded.
                        if (!TextUtils.isEmpty(sb2)) {
                            DirUtils create = DirUtils.create(stackTraceElement, sb2, str, Thread.currentThread().getName(), str2);
                            ViewBinding.attach(map, create);
                            FlagUserInfo.getInstance().report(CrashType.ENSURE, create);
                            ConcurrentHashMap<Object, ConcurrentLinkedQueue<DirUtils>> queues = S55s_2.SSSsS;
                            S55s_2.S5sSss5Ss5(com.ralnevan.insight.sSSSSSs_2.S5sSss5Ss5, create);
                            CreationExtras.log("[report] " + str);
                            BindingViewHolder.getInstance().getClass();
                            BindingViewHolder.upload(create.json);
                        }
                    }
                }
            } catch (Throwable th) {
                // Catching Throwable keeps a failed report, such as a negative depth indexing the
                // array, from escaping into the thread that runs this task.
                CreationExtras.logError(th);
            }
        }
    }
}
