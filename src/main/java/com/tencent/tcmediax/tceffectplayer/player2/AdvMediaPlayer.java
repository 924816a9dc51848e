/*
 * Wraps one Android MediaPlayer to play a file with looping, mute, surface binding and optional
 * periodic progress reports, and forwards its events to a single Listener. start() creates or
 * resets the player, installs the callbacks and prepares asynchronously. onPrepared starts
 * playback unless paused, and onInfo treats the first rendered frame as the real start and begins
 * the progress ticks. onCompletion then either restarts for another loop or reports final progress
 * and stops. The playing, paused and waitingFirstFrame flags are shared between the public
 * controls and these callbacks, and start, loop-start, stop and error notifications are posted to
 * a main-looper Handler.
 */
package com.tencent.tcmediax.tceffectplayer.player2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

public class AdvMediaPlayer {

	private static final String TAG = "TCEffect.AdvMPPlayer";
    public MediaPlayer mediaPlayer;
	public Surface surface;
    public boolean muted;
	public Listener listener;

	/**
	 * remainLoopCount is the number of restarts left and is decremented by onCompletion; with the
	 * default 0 a file plays once, and start() does not reset it, so it carries over between start
	 * calls.
	 */
	public int loopCount = 1;
	public int remainLoopCount = 0;
	public TCEffectConfig config;

    private static final int MSG_PROGRESS_UPDATE = 1000;

	public AdvMediaPlayer() {
		Log.i(TAG, "AdvMP create new "+this);
	}

	/**
	 * Runs on the main thread and drives the progress loop: each MSG_PROGRESS_UPDATE reports
	 * position and duration, then schedules the next one while playing is true.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PROGRESS_UPDATE:
				boolean shouldSendMsg = false;

				final MediaPlayer mp = mediaPlayer;
				if (mp == null) {
					return;
				}

				int duration = 0;
				int progress = 0;
				// arg1 == 1 marks a forced message from sendProgressMessage(true, ...), which
				// reports the duration stored in arg2 as the current progress instead of querying
				// the player.
				boolean forceFirstCallback = msg.arg1 == 1;
				if (forceFirstCallback) {
					duration = msg.arg2;
					progress = duration;
				} else {
					progress = mp.getCurrentPosition();
					duration = mp.getDuration();
				}

				// No callback is sent while either value is 0, e.g. at position 0 just after
				// start, or for a forced message built when the duration was 0.
				if (duration != 0 && progress != 0) {
					Listener progressListener = listener;
					if (progressListener != null) {
						progressListener.onProgressUpdate(progress, duration);
					}
				}
				// pause(), stop() and onError() clear playing, so the loop ends after the current
				// tick instead of rescheduling forever.
				shouldSendMsg = playing;

				if (shouldSendMsg) {
					handler.removeMessages(MSG_PROGRESS_UPDATE);
					TCEffectConfig cfg = config;
					int intervalMs = cfg != null ? cfg.getProgressCallbackIntervalMs() : 200;
					sendProgressMessage(false, intervalMs);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Set again by every start() and cleared on the first rendering-start info, so onStart is
	 * delivered once per started file.
	 */
	public boolean waitingFirstFrame = true;
	public boolean playing;
	private boolean paused;
	public int videoWidth;
	public int videoHeight;

	private void onClear() {
	}

	private void onRelease() {
	}

	public void start(String path) {
		Log.i(TAG, this+" AdvMP start:"+path+", lastMp:"+ mediaPlayer);
		waitingFirstFrame = true;
		paused = false;
        videoWidth = 0;
        videoHeight = 0;

        // Drops ticks still queued from the previous file so they don't query a player that is
        // about to be reset.
        if (isProgressCallbackEnabled()) {
            handler.removeMessages(MSG_PROGRESS_UPDATE);
        }

		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			Log.i(TAG, this + " AdvMP start:"+path+", create new:"+ mediaPlayer);
		} else {
			// Reusing the player requires stop and reset back to idle before setDataSource; its
			// old callbacks are removed first so the previous file can't report into this one.
			stopAndReset();
			Log.i(TAG, this + " AdvMP start:"+path+", reuse last:"+ mediaPlayer);
		}

		// muted is applied only here, so changing it takes effect on the next start().
		boolean unmuted = !muted;
		try {
			mediaPlayer.setVolume(unmuted ? 1 : 0, unmuted ? 1 : 0);
			if (null != surface) {
				mediaPlayer.setSurface(surface);
			}
			mediaPlayer.setOnInfoListener((mp, what, extra) -> AdvMediaPlayer.this.onInfo(mp, what, extra));
			mediaPlayer.setOnPreparedListener(mp -> AdvMediaPlayer.this.onPrepared(mp));
			mediaPlayer.setOnErrorListener((mp, what, extra) ->AdvMediaPlayer.this.onError(mp, what, extra));
			mediaPlayer.setOnCompletionListener(mp -> AdvMediaPlayer.this.onCompletion(path, mp));
			mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
				@Override
				public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
					Log.d(TAG, AdvMediaPlayer.this+" [onVideoSizeChanged] newSize:["+width+","+height+"], last:["+ videoWidth +","+ videoHeight +"]");

					boolean sizeChanged = false;
					// Both sizes were zeroed in start(), so the first report of a nonzero size
					// always counts as a change and reaches the listener.
					if (videoWidth != width|| videoHeight != height) {
						sizeChanged = true;
					}

					videoWidth = width;
					videoHeight = height;

					if (!sizeChanged) {
						return;
					}

					Listener listener = AdvMediaPlayer.this.listener;
					if (listener != null) {
						listener.onVideoSizeChange(width, height);
					}
				}
			});
			Log.d(TAG, this+" start url:"+path+", for "+ mediaPlayer);
			mediaPlayer.setDataSource(path);
			// Returns at once; preparation completes later through onPrepared, or through onError.
			mediaPlayer.prepareAsync();
			Log.d(TAG, this+" start finish url:"+path+", for "+ mediaPlayer);
		} catch (Exception e) {
			// A failure in any setup step is reported asynchronously through onError rather than
			// thrown to the caller; the MediaPlayer instance is kept for the next start().
			postError("start error :" + e);
			Log.d(TAG, this+" start finish error:"+Log.getStackTrace(e)+",url:"+path+", for "+ mediaPlayer);
		}
	}

	public boolean isReleased() {
		return mediaPlayer == null;
	}

	private void notifyLoopStart() {
		Listener finishListener = listener;
		if (finishListener != null) {
			finishListener.onLoopStart();
		}
	}
	
	private void notifyStart() {
		Listener finishListener = listener;
		if (finishListener != null) {
			finishListener.onStart();
		}
	}

	private void notifyError(String msg) {
		Listener finishListener = listener;
		if (finishListener != null) {
			finishListener.onError(msg);
		}
	}

	private void notifyStop() {
		Listener finishListener = listener;
		if (finishListener != null) {
			finishListener.onStop();
		}
	}

    /**
     * The flags are set even when no player exists, so a pending onPrepared or first-frame onInfo
     * will not start or mark playback.
     */
    public void pause() {
        Log.i(TAG, this+" pause mediaPlayer:"+ mediaPlayer);

        playing = false;
        paused = true;

        if (mediaPlayer == null) {
            return;
        }
        Log.i(TAG, this+" safePause mediaPlayer:"+ mediaPlayer);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
                Log.d(TAG, this+" safePause " + Log.getStackTrace(e));
            }
        }

        if (isProgressCallbackEnabled()) {
            handler.removeMessages(MSG_PROGRESS_UPDATE);
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * playing is set before any frame has rendered, and an immediate progress tick restarts the
     * loop that pause() cancelled.
     */
    public void resume() {
        Log.i(TAG, this+" resume mediaPlayer:"+ mediaPlayer);

        playing = true;
        paused = false;

        if (mediaPlayer == null) {
            return;
        }
        Log.i(TAG, this+" safeResume mediaPlayer:"+ mediaPlayer);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
                if (isProgressCallbackEnabled()) {
                    handler.sendEmptyMessage(MSG_PROGRESS_UPDATE);
                }
            } catch (Exception e) {
                Log.d(TAG, this+" safeResume " + Log.getStackTrace(e));
            }
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Listeners are cleared before stop and reset so no callback fires for the discarded playback;
     * any exception from these calls is logged and swallowed, leaving the player in whatever state
     * it reached.
     */
    public final void stopAndReset() {
        Log.i(TAG, this+" safeStopAndReset mediaPlayer:"+ mediaPlayer);
        if (mediaPlayer == null) {
            return;
        }
        try {
            clearListeners();
            mediaPlayer.stop();
            mediaPlayer.reset();
        } catch (Exception e) {
            Log.d(TAG, this+" safeStopAndReset " + Log.getStackTrace(e)+ " for :"+mediaPlayer);
        } finally {
            Log.i(TAG, this+" safeStopAndReset finish for:"+ mediaPlayer);
        }
    }

    public void stop() {
		Log.i(TAG, this+" stop mediaPlayer:"+ mediaPlayer);

		playing = false;

		if (mediaPlayer == null) {
			return;
		}
		stopAndReset();
		// onStop is posted only when a player exists; stop() on a never-started instance only
		// clears playing.
		handler.post(() -> AdvMediaPlayer.this.notifyStop());
	}

	public String toString() {
		StringBuilder builder = TextBuilder.createBuilder("AdvMP{");
		builder.append(Integer.toHexString(this.hashCode())).append("}");
		return builder.toString();
	}

	private boolean onError(MediaPlayer mp, int what, int extra) {

		playing = false;

		Log.d(TAG, this+" [onError] what:"+what+",extra:"+extra+" for "+mp);
		postError("what:"+what+",extra:"+extra);
		// Returning true marks the error as handled, so MediaPlayer does not go on to call the
		// completion listener.
		return true;
	}

	private boolean onInfo(MediaPlayer mp, int what, int extra) {
		Log.d(TAG, this+" [onInfo] what:"+what+",extra:"+extra+" for "+mp);

		if (waitingFirstFrame&&what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
			// If pause() ran during preparation or before this frame, playing stays false, which
			// also stops the progress loop after its first tick.
			playing = !paused;
			waitingFirstFrame = false;
			if (isProgressCallbackEnabled()) {
				handler.sendEmptyMessage(MSG_PROGRESS_UPDATE);
			}

			handler.post(() -> AdvMediaPlayer.this.notifyStart());
		}else
		if (what == 805 && extra == Integer.MIN_VALUE) {
			stopAndReset();
			postError("[onInfo] what:"+what+",extra:"+extra);
		}
		return false;
	}

	private void onPrepared(final MediaPlayer player) {
		Log.d(TAG, this+" [onPrepared] for mp:"+player);
		try {
			Listener prepareListener = listener;
			if (prepareListener != null) {
				prepareListener.onPrepared();
			}
			// Playback begins automatically as soon as preparation completes, after the listener's
			// onPrepared, unless pause() was called in the meantime.
			if (player != null && !paused) {
				player.start();
			}
		} catch (Exception e) {
			Log.d(TAG, this+" [onPrepared] start failed:"+Log.getStackTrace(e));
		}
	}

	/**
	 * Any pending tick is removed first, so at most one progress message is queued. Example: a
	 * forced call on a 5000 ms clip sets arg1 = 1 and arg2 = 5000, and the handler reports
	 * 5000/5000.
	 */
	public final void sendProgressMessage(boolean force, int delayMs) {
        if (!isProgressCallbackEnabled()) {
            return;
        }

		Message msg = new Message();
		msg.what = MSG_PROGRESS_UPDATE;
		// a forced message reports the full duration as the current progress
		if (force) {
			final MediaPlayer mp = mediaPlayer;
			if (mp != null) {
				msg.arg1 = 1;
				msg.arg2 = mp.getDuration();
			}
		}

		handler.removeMessages(MSG_PROGRESS_UPDATE);
		handler.sendMessageDelayed(msg, delayMs);
	}

	public final boolean isProgressCallbackEnabled() {
		TCEffectConfig cfg = this.config;
		return cfg != null ? cfg.isEnableProgressCallback() : false;
	}

	/**
	 * Example: setLoopCount(3) leaves remainLoopCount 2, so the first two completions restart
	 * playback and the third reports final progress and stops.
	 */
	private void onCompletion(String path, final MediaPlayer mp) {
		Log.d(TAG, this + " [setOnCompletionListener] loopCount:" + loopCount + ", remainLoopCount:" + remainLoopCount +", for "+mp);
		if (this.remainLoopCount > 0) {
			this.remainLoopCount--;
			try {
				handler.post(new Runnable() {
					@Override
					public void run() {
						AdvMediaPlayer.this.notifyLoopStart();
					}
				});
				Log.d(TAG, this + " [setOnCompletionListener] re start for "+mp);
				mediaPlayer.start();
				Log.d(TAG, this + " [setOnCompletionListener] reset finish with url:" + path +", for "+mp);
			} catch (Exception e) {
				postError("OnCompletion Error:" + e);
				Log.d(TAG, this + " [setOnCompletionListener] failed with " + Log.getStackTrace(e));
			}
		} else {
			// The forced message reads the duration before stop() resets the player, and stop()
			// clears playing so that final tick does not reschedule.
			sendProgressMessage(true, 0);
			stop();
		}

	}
	
	public final void postError(final String msg) {
		handler.post(() -> AdvMediaPlayer.this.notifyError(msg));
	}

	public final void clearListeners() {
        if (mediaPlayer == null) {
            return;
        }
		try {
			mediaPlayer.setOnErrorListener(null);
			mediaPlayer.setOnInfoListener(null);
			mediaPlayer.setOnPreparedListener(null);
			mediaPlayer.setOnCompletionListener(null);
			mediaPlayer.setOnVideoSizeChangedListener(null);
		} catch (Exception e) {
			Log.d(TAG, this+" clearListeners " + Log.getStackTrace(e) + " for :" + mediaPlayer);
		}
	}

	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
		// A count of 0 or less means effectively endless looping (Integer.MAX_VALUE - 1 restarts);
		// otherwise the first play is not counted, e.g. 3 gives 2 restarts.
		this.remainLoopCount = this.loopCount <= 0 ? Integer.MAX_VALUE - 1 : this.loopCount - 1;
		Log.d(TAG, this+" setLoopCount loopCount:" + loopCount + ", remainLoopCount:" + this.remainLoopCount);
	}

	/**
	 * onPrepared and onVideoSizeChange are called directly from the MediaPlayer callbacks,
	 * onProgressUpdate runs inside the main-looper handler, and the remaining methods are posted
	 * to that handler.
	 */
	public interface Listener {

		void onStart();

		void onLoopStart();

		void onStop();

		void onError(String reason);

		void onProgressUpdate(int current, int duration);

		void onPrepared();

		void onVideoSizeChange(int videoWidth, int videoHeight);
	}

	/**
	 * The surface is kept for the next start() and, if a player already exists, applied to it
	 * immediately.
	 */
	public void setSurface(Surface surface) {
		Log.i(TAG, this+" setSurface surface:"+surface+",for:"+ mediaPlayer);
		this.surface = surface;
		if (mediaPlayer != null) {
			mediaPlayer.setSurface(surface);
		}
	}
}
