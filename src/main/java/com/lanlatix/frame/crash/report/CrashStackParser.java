/*
 * Reduces raw crash stacks to short tag strings and picks out the app's own native libraries.
 * buildStackTag joins method names from the first four Java frames; buildNativeTag joins
 * buildFrameSummary output for the first ten native lines. findCrashLibrary scans backtrace lines
 * through extractSoName and matches them against nativeLibraries, the file names in the app's
 * native library directory, loaded lazily. Results are assembled in two static builders shared by
 * all calls.
 */
package com.lanlatix.frame.crash.report;

import android.text.TextUtils;

import com.lanlatix.frame.util.AppManager;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 堆栈解析工具：从原始堆栈产出 tag 片段。
 */
public final class CrashStackParser {

    /**
     * Reused by buildStackTag and buildNativeTag, which each reset it, so their calls must not
     * overlap.
     */
    public static final transient StringBuilder stackBuilder = new StringBuilder(512);

    /**
     * Kept apart from stackBuilder because buildNativeTag calls buildFrameSummary while
     * stackBuilder still holds its partial tag; sharing one builder would wipe it.
     */
    public static final transient StringBuilder libBuilder = new StringBuilder(64);

    /**
     * Stays null if the directory lookup fails, so the next native call tries again.
     */
    public static String[] nativeLibraries;

    /**
     * 提取 Java 堆栈前 4 帧方法名
     */
    public static String buildStackTag(String javaStack) {
        try {
            if (TextUtils.isEmpty(javaStack) || javaStack.contains("no managed stack frames")) return "";
            final String[] frames = javaStack.split("\n");
            if (frames.length == 0) return "";
            StringBuilder tagBuilder = stackBuilder;
            tagBuilder.setLength(0);
            int index = 0;
            for (String line : frames) {
                // Only the first four lines count, each adding "name$"; an empty line adds
                // "unknown$".
                if (index >= 4) break;
                index++;
                String methodName = "unknown";
                if (!TextUtils.isEmpty(line)) {
                    String[] parts = line.split("\\(");
                    if (parts.length != 0) {
                        String classAndMethod = parts[0];
                        // Keeps the text after the last dot before the first "("; "  at
                        // a.b.C.run(C.java:5)" gives "run". With no dot, lastIndexOf yields -1 and
                        // the whole prefix is kept.
                        methodName = classAndMethod.substring(classAndMethod.lastIndexOf(".") + 1);
                    }
                }
                tagBuilder.append(methodName).append("$");
            }
            return tagBuilder.toString();
        } catch (Exception ignore) {
            return "";
        }
    }

    /**
     * 从 native backtrace 单行生成摘要：so/oat 名称（本应用的 so 带地址）及去掉数字的符号。
     */
    public static String buildFrameSummary(String line) {
        if (TextUtils.isEmpty(line)) return "";
        String[] pieces = line.split(" ");
        if (pieces.length == 0) return "";
        StringBuilder b = libBuilder;
        b.setLength(0);
        String hexAddr = "";
        for (String p : pieces) {
            // The latest all-hex token is held as the address for the next library token.
            if (p.matches("^[A-Fa-f0-9]+$")) {
                hexAddr = p;
            } else if (p.endsWith(".so") || p.endsWith(".oat")) {
                String frameLib = p.substring(p.lastIndexOf("/") + 1);
                // App libraries keep the address before their name, so their frames stay distinct;
                // other libraries are named without it.
                if (CrashReporter.containsString(frameLib, nativeLibraries) && !TextUtils.isEmpty(hexAddr)) {
                    b.append(hexAddr).append(" ").append(frameLib);
                } else {
                    b.append(frameLib);
                }
            } else if (p.startsWith("(") && p.endsWith(")")) {
                // Digits and "+" are stripped so offsets do not split tags; "(foo+12)" becomes
                // "(foo)".
                String s = Pattern.compile("[\\d]").matcher(p).replaceAll("");
                b.append(s.replace("+", ""));
            }
        }
        // Each non-empty summary ends with "$" to separate frames; lines with nothing recognised
        // add nothing.
        if (b.length() > 0) b.append("$");
        return b.toString();
    }

    /**
     * 取 native backtrace 前 10 行生成 tag。
     */
    public static String buildNativeTag(String nativeTrace) {
        try {
            if (TextUtils.isEmpty(nativeTrace)) return "";
            if (nativeLibraries == null) {
                try {
                    nativeLibraries = new File(AppManager.getApplication().getApplicationInfo().nativeLibraryDir).list();
                } catch (Exception ignore) {
                }
            }
            StringBuilder tagBuilder = stackBuilder;
            tagBuilder.setLength(0);
            String[] frames = nativeTrace.split("\n");
            int index = 0;
            if (frames.length > 0) {
                for (String frame : frames) {
                    // Only the first ten lines add to the tag.
                    if (index >= 10) break;
                    index++;
                    tagBuilder.append(buildFrameSummary(frame));
                }
            }
            return tagBuilder.toString();
        } catch (Exception ignore) {
            return "";
        }
    }

    /**
     * 提取 native backtrace 单行中的 so 名称。
     */
    public static String extractSoName(String line) {
        if (TextUtils.isEmpty(line)) return "";
        String[] parts = line.split(" ");
        if (parts.length == 0) return "";
        for (String part : parts) {
            // Returns the file name of the first ".so" token only; unlike buildFrameSummary,
            // ".oat" tokens are not matched.
            if (part.endsWith(".so")) {
                return part.substring(part.lastIndexOf("/") + 1);
            }
        }
        return "";
    }

    /**
     * 正序（isFirst）或逆序找到本应用的 so 名称，找不到时返回 system。
     */
    public static String findCrashLibrary(String nativeTrace, boolean isFirst) {
        try {
            if (TextUtils.isEmpty(nativeTrace)) return "";
            String[] frames = nativeTrace.split("\n");
            if (frames.length == 0) return "";
            if (nativeLibraries == null) {
                try {
                    nativeLibraries = new File(AppManager.getApplication().getApplicationInfo().nativeLibraryDir).list();
                } catch (Exception ignore) {
                }
            }
            // Without a library list the result is "", not "system".
            if (nativeLibraries == null || nativeLibraries.length == 0) return "";
            if (isFirst) {
                for (String frame : frames) {
                    String soName = extractSoName(frame);
                    // libc++_shared.so is skipped even when the app bundles it.
                    if (TextUtils.equals("libc++_shared.so", soName)) {
                        continue;
                    }
                    if (CrashReporter.containsString(soName, nativeLibraries)) {
                        return soName;
                    }
                }
            } else {
                // Scans from the last line, so this finds the app library nearest the bottom of
                // the backtrace.
                for (int i = frames.length - 1; i >= 0; i--) {
                    String soName = extractSoName(frames[i]);
                    if (TextUtils.equals("libc++_shared.so", soName)) {
                        continue;
                    }
                    if (CrashReporter.containsString(soName, nativeLibraries)) {
                        return soName;
                    }
                }
            }
            // Reached when no line names an app library.
            return "system";
        } catch (Exception ignore) {
            return "";
        }
    }
}
