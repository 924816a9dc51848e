/*
 * Plain mutable holder pairing an insight instance with a start time.
 */
package apm.config;

import com.bytedance.apm.insight.ApmInsight$sss55SSsS5;

public final class InsightConfig {
    public ApmInsight$sss55SSsS5 insight;
    public long startTime;
}
