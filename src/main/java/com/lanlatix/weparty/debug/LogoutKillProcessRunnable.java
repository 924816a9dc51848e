/*
 * Logs the account out and then ends the app's own process.
 */
package com.lanlatix.weparty.debug;

import com.lanlatix.weparty.module.account.AccountModule;
import com.lanlatix.weparty.module.account.IAccountService;

public final class LogoutKillProcessRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        AccountModule.INSTANCE.logout();
        // Logout has to come first, since nothing runs after the process is killed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
