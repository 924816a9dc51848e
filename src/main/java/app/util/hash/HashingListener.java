/*
 * Offers an int hash helper over a list and a stat callback that only casts its argument to
 * CrashInfo.
 */
package app.util.hash;

import java.util.List;

import stats.StatListener;

import crash.CrashInfo;

public final class HashingListener implements StatListener.Callback
{
    public static int computeHash(int delta, int factor, List targetList) {
        // For hashCode 10, delta 2 and factor 3, the result is (10 + 2) * 3 = 36. Int overflow
        // wraps silently.
        return (targetList.hashCode() + delta) * factor;
    }

    @Override
    public void invoke(Object obj) {
        CrashInfo info = (CrashInfo) obj;
    }
}
