/*
 * Checks a report against verifyKey on each run and counts consecutive failures. Once the count
 * passes three, it replaces any queued message 15 on the helper's host handler with a new one
 * carrying FALSE and the key, and it always returns true.
 */
package app.verify;

import app.apm.ApmSdkHelper;
import app.verify.ReportVerifier;

public final class EventVerifyTask extends EventTask {
    public final ApmSdkHelper serviceTask;
    public final ServiceHost context;
    public final String verifyKey;
    /**
     * Counts consecutive failed checks; any successful check resets it to zero.
     */
    public int failureCount = 0;

    public EventVerifyTask(ServiceHost context, String verifyKey) {
        super(context);
        this.verifyKey = verifyKey;
        this.context = context;
        this.serviceTask = ApmSdkHelper.create(context.config.getConfig());
    }

    @Override
    public final String getName() {
        return "RangersEventVerify";
    }

    @Override
    public final long[] getIntervals() {
        return new long[]{1000L};
    }

    @Override
    public final boolean verify() {
        if (ReportVerifier.check(context, null, verifyKey)) {
            failureCount = 0;
        } else {
            failureCount++;
        }
        // The fourth straight failure makes the count 4 and posts. The count is not reset here, so
        // each later failure posts again.
        if (failureCount > 3) {
            // 连续失败超过 3 次后，向宿主重新发送消息 15
            ServiceHost host = serviceTask.host;
            if (host != null) {
                // Drops any queued message 15 first, so repeated failures leave only the newest
                // one pending.
                host.handler.removeMessages(15);
                host.handler.obtainMessage(15, new Object[]{Boolean.FALSE, verifyKey}).sendToTarget();
            }
        }
        // Returns true whether the check passed or failed.
        return true;
    }

    @Override
    public final long getDelay() {
        return 1000L;
    }
}
