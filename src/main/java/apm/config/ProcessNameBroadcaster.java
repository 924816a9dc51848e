/*
 * Runnable that broadcasts an intent whose action is "apmplus." plus the app package name,
 * carrying a PROCESS_NAME extra; any exception is swallowed.
 */
package apm.config;

import app.monitor.MonitorState;

import android.content.Intent;

public final class ProcessNameBroadcaster implements Runnable
{
    @Override
    public final void run()
    {
        try
        {
            String action = "apmplus.";
            if (MonitorState.application != null)
            {
                action += MonitorState.application.getApplicationContext().getPackageName();
            }

            Intent intent = new Intent(action);
            intent.putExtra("PROCESS_NAME", com.bytedance.apm.common.utility.SSSsS_2.sss55SSsS5());
            // Any failure here, including a missing application, ends the run silently through the
            // catch.
            MonitorState.application.sendBroadcast(intent);
        }
        catch (Exception ignored)
        {
        }
    }
}
