/*
 * Fans two kinds of events out to registered listeners and writes log lines. markEvent stamps the
 * current time into the caller's JSON and then calls onMarked on each listener. logEvent calls
 * onLogged on each listener and then always logs the message. The listener list is created only by
 * InstanceHolder, so other instances start with a null list.
 */
package analytics.events;

import app.debug.DebugLogger;
import app.view.component.PurchaseList;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class EventRegistry
{
    public ArrayList listeners;

    public final void markEvent(String s, JSONObject data)
    {
        ArrayList listeners = this.listeners;
        // Nothing happens when no listener is registered or data is null, and that includes the
        // timestamp.
        if (listeners.size() > 0 && data != null)
        {
            // A missing or non-object DATA_DOCTOR entry, or an exception from any listener, is
            // caught here and dropped, and any listeners after it are skipped.
            try
            {
                // Stamp the event time into the DATA_DOCTOR section
                JSONObject doctorData = data.getJSONObject("DATA_DOCTOR");
                // This writes into the caller's own object under key s, so a later call with the
                // same s overwrites the earlier time.
                doctorData.put(s, System.currentTimeMillis());
                doctorData.optInt("DATA_ID");
                Iterator it = listeners.iterator();
                while (it.hasNext())
                {
                    ((EventListener)it.next()).onMarked();
                }
            }
            catch (Exception unused)
            {
            }
        }
    }

    public final void logEvent(String s, String s2)
    {
        ArrayList listeners = this.listeners;
        if (listeners.size() > 0)
        {
            Iterator it = listeners.iterator();
            while (it.hasNext())
            {
                ((EventListener)it.next()).onLogged();
            }
        }
        // TextUtils.isEmpty is true for both null and empty s2, and in that case only s is logged;
        // a listener exception above is not caught, so it would skip this logging.
        if (TextUtils.isEmpty(s2))
        {
            DebugLogger.log(new String[] { s });
        }
        else
        {
            DebugLogger.log(new String[] { PurchaseList.join(s, ":", s2) });
        }
    }

    public static interface EventListener
    {
        public abstract void onLogged();
        
        public abstract void onMarked();
    }

    public static final class InstanceHolder
    {
        /**
         * The JVM runs the static block once, on first use of the holder, so every caller gets the
         * same registry with a non-null list.
         */
        public static final EventRegistry instance;

        static
        {
            EventRegistry registry = new EventRegistry();
            registry.listeners = new ArrayList();
            instance = registry;
        }
    }
}
