/*
 * Holds reporting and storage settings as public mutable fields with no validation, so callers
 * assign values directly; the text form lists every field plus one constant entry.
 */
package app.config3;

import java.util.ArrayList;

public final class HandlerConfig {
    public long onceReportMaxSizeBytes;
    /**
     * Raw list types accept any element type; the text form prints each element through its own
     * toString, and a null list prints as "null".
     */
    public ArrayList reportUrlList;
    public ArrayList exceptionUrl;
    public ArrayList traceReportUrl;
    public boolean encrypt;
    public boolean uploadInternalException;
    public long reportInterval;
    public int maxSizeMB;
    public int keepDays;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SlardarHandlerConfig{");
        sb.append("onceReportMaxSizeBytes=").append(onceReportMaxSizeBytes);
        sb.append(", reportUrlList=").append(reportUrlList);
        sb.append(", exceptionUrl=").append(exceptionUrl);
        sb.append(", traceReportUrl=").append(traceReportUrl);
        sb.append(", isEncrypt=").append(encrypt);
        sb.append(", isUploadInternalExcetpion=").append(uploadInternalException);
        sb.append(", reportInterval=").append(reportInterval);
        sb.append(", maxSizeMB=").append(maxSizeMB);
        sb.append(", keepDays=").append(keepDays);
        // Always printed as zero, since no field backs this entry.
        sb.append(", maxSizeMBToday=").append(0);
        sb.append('}');
        return sb.toString();
    }
}
