package util.debug;

public final class DebugLog {
    public static boolean enabled = false;

    // Output is stripped in this build; the parts are only walked.
    public static void log(String... parts) {
        // The loop body is empty. A null parts array still throws NullPointerException here.
        for (String part : parts) {
        }
    }
}
