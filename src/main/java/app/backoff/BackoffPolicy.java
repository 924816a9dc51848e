/*
 * Keeps process-wide backoff state in a single instance built by InstanceHolder. increaseBackoff
 * and increaseRetryStep each move one step up their own ladder and store a delay. Both then clear
 * the bypass flag and stamp lastRequestTime. isBackoffExpired measures the time since that stamp
 * against the stored delays. getRetryDelay is a separate static lookup that reads none of the
 * instance state.
 */
package app.backoff;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import callback.BackoffListener;
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.AppHolder;
import config.AppConfig;
import logging.ApmLogger;

public final class BackoffPolicy {
	/**
	 * Five delays of 2, 5, 10, 30 and 60 minutes, read only by getRetryDelay.
	 */
	public static final long[] RETRY_DELAYS_MS = new long[]{TimeUnit.MINUTES.toMillis(2), TimeUnit.MINUTES.toMillis(5), TimeUnit.MINUTES.toMillis(10), TimeUnit.MINUTES.toMillis(30), TimeUnit.MINUTES.toMillis(60)};
	public volatile int backoffStep;
	public volatile boolean bypassBackoff;
	public ArrayList items;
	public volatile boolean isActive;
	public AtomicLong lastRequestTime;
	public AtomicLong lastSuccessTime;
	public ArrayList listeners;
	public ArrayList queue;
	public BackoffListener listener;
	public volatile int minBackoffMs;
	public volatile int backoffMs;
	public volatile int maxBackoffMs;
	public volatile int retryStep;

	public static final class InstanceHolder {
		public static final BackoffPolicy INSTANCE;

		static {
			// The instance starts bypassed, so isBackoffExpired returns true until one of the
			// increase methods runs; maxBackoffMs stays 0.
			BackoffPolicy policy = new BackoffPolicy();
			policy.backoffStep = 0;
			policy.bypassBackoff = true;
			policy.queue = new ArrayList<>();
			policy.listeners = new ArrayList<>();
			policy.items = new ArrayList<>();
			policy.lastRequestTime = new AtomicLong(0);
			policy.lastSuccessTime = new AtomicLong();
			INSTANCE = policy;
		}
	}

	/**
	 * The step is 1-based: zero or a negative step gives 0, step 3 gives 600000 ms, and step 9 is
	 * clamped to the last entry, 3600000 ms.
	 */
	public static long getRetryDelay(int step) {
		int index = step - 1;
		if (index < 0) {
			return 0;
		}
		long[] delays = RETRY_DELAYS_MS;
		return index >= delays.length ? delays[delays.length - 1] : delays[index];
	}

	// True when bypassed or when the longest of the three delays has passed since the last request.
	public final boolean isBackoffExpired() {
		if (this.bypassBackoff) {
			return true;
		}
		long elapsed = System.currentTimeMillis() - this.lastRequestTime.get();
		long delay = this.minBackoffMs > this.backoffMs ? this.minBackoffMs : this.backoffMs;
		return elapsed > (delay <= this.maxBackoffMs ? this.maxBackoffMs : delay);
	}

	/**
	 * The ladder goes 30 s, 60 s, 120 s, 240 s, then 300 s; step 4, step 5 and any other value all
	 * land on step 5.
	 */
	public final void increaseBackoff() {
		if (this.backoffStep == 0) {
			this.backoffStep = 1;
			this.backoffMs = 30000;
		} else if (this.backoffStep == 1) {
			this.backoffStep = 2;
			this.backoffMs = 60000;
		} else if (this.backoffStep == 2) {
			this.backoffStep = 3;
			this.backoffMs = 120000;
		} else if (this.backoffStep == 3) {
			this.backoffStep = 4;
			this.backoffMs = 240000;
		} else {
			this.backoffStep = 5;
			this.backoffMs = 300000;
		}
		if (AppHolder.DEBUG) {
			String tag = AppConfig.TAG;
			ApmLogger.LogTags logTags = ApmLogger.logger;
		}
		// Clearing the bypass and restamping the time starts a new wait window for
		// isBackoffExpired.
		this.bypassBackoff = false;
		this.lastRequestTime.set(System.currentTimeMillis());
	}

	/**
	 * The minimum delay grows through 5, 15 and 30 minutes and stays at 30 minutes from the third
	 * call onward.
	 */
	public final void increaseRetryStep() {
		if (this.retryStep == 0) {
			this.retryStep = 1;
			this.minBackoffMs = 300000;
		} else if (this.retryStep == 1) {
			this.retryStep = 2;
			this.minBackoffMs = 900000;
		} else if (this.retryStep == 2) {
			this.retryStep = 3;
			this.minBackoffMs = 1800000;
		} else {
			this.retryStep = 4;
			this.minBackoffMs = 1800000;
		}
		if (AppHolder.DEBUG) {
			String tag = AppConfig.TAG;
			ApmLogger.LogTags logTags = ApmLogger.logger;
		}
		this.bypassBackoff = false;
		this.lastRequestTime.set(System.currentTimeMillis());
	}
}
