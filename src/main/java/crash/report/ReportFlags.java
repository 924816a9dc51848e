/*
 * A single process-wide mutable switch that stays false until some code sets it.
 */
package crash.report;

public final class ReportFlags {
    public static boolean enabled;
}
