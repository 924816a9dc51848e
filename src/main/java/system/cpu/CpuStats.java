/*
 * Parses the one stat line of this process and adds two numeric fields; every failure, including a
 * missing file or a bad number, falls back to the -1 initial value.
 */
package system.cpu;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

// Reads the current process's CPU time from /proc/<pid>/stat.
public final class CpuStats {

    // Returns the sum of fields 14 and 15 (index 13 and 14), or -1 on failure.
    public static long getCpuTime() {
        long cpuTime = -1;
        // The pid picks this process's own stat file under /proc.
        int pid = android.os.Process.myPid();
        String line;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + pid + "/stat")), 1000);
            line = reader.readLine();
            reader.close();
            // Splitting is on single spaces, so index 13 is the fourteenth field; a null line or
            // too few fields throws and is caught below.
            String[] stats = line.split(" ");
            long utime = Long.parseLong(stats[13]);
            long stime = Long.parseLong(stats[14]);
            // Both values are in kernel clock ticks, so the sum is too.
            cpuTime = utime + stime;
        } catch (Throwable throwable) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return cpuTime;
    }
}
