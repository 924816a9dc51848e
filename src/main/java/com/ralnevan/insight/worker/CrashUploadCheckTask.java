/*
 * Records when the check ran and registers the target's key. If the check file was last modified
 * more than an hour ago, it reposts the pending upload task. The task's delay is a random number
 * of seconds drawn from the key's recorded count, and any error is swallowed.
 */
package com.ralnevan.insight.worker;

import java.util.Random;

public final class CrashUploadCheckTask implements Runnable {

    public final Object target;

    public CrashUploadCheckTask(Object target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Stored first so the age comparison below uses this same instant.
        RoomFamilyHolder.lastCheckTime = System.currentTimeMillis();
        try {
            long lastModified = RoomFamilyHolder.getCheckFile().lastModified();
            String key = common.Ids.idOf(target);
            int timeout = core.Timeouts.defaultTimeout;
            if (!core.KeyRecords.contains(key)) {
                core.KeyRecords.add(key);
            }
            // Reschedule only when the check file is more than an hour old
            if (lastModified + 3600 * 1000 < RoomFamilyHolder.lastCheckTime) {
                // For example, a file modified 90 minutes ago gives 5,400,000 ms of age, which is
                // over 3,600,000, so the upload is rescheduled.
                long delayTimeInSec = getDelayTimeInSec(key);
                Runnable exceptionHandleTask = PendingUpload.task;
                PendingUpload.status = 40;
                try {
                    // Any earlier posting is removed so the new delay replaces it; a failed
                    // removal is ignored and the post still happens.
                    core.Schedulers.get().remove(exceptionHandleTask);
                } catch (Throwable ignored) {
                }
                // Seconds are converted to milliseconds, and a delay of 0 posts without waiting.
                core.Schedulers.get().postDelayed(
                        exceptionHandleTask,
                        delayTimeInSec * 1000);
            }
        } catch (Throwable t) {
            // ignored.
        }

    }

    /**
     * Returns 0 when the count is zero or the lookup throws. Otherwise it returns a random value
     * from 1 to the count, so a count of 3 gives 1, 2 or 3.
     */
    private long getDelayTimeInSec(String tracerId) {
        long delayTimeInSec = 0;
        try {
            int errorStateCount = 0;
            if (core.KeyRecords.contains(tracerId)) {
                errorStateCount = core.KeyRecords.getCount(tracerId);
            }
            if (errorStateCount > 0) {
                delayTimeInSec = new Random().nextInt(errorStateCount) + 1;
            }
        } catch (Throwable ignored) {
        }
        return delayTimeInSec;
    }
}
