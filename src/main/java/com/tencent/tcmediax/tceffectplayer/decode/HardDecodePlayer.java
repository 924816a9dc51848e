/*
 * Decodes the video track of a file with MediaCodec and renders frames onto the inherited surface,
 * working on a HandlerThread. startDecode posts decodeVideo, which opens the extractor, checks the
 * track and codec, reports the frame size and posts the decode loop. The loop feeds samples,
 * releases output to the surface, and handles seeks, pauses and loop restarts, reporting through
 * the listener. Resources are freed by a releaseCodec task posted on the same thread, so it runs
 * only after the current task returns; when stopPending is set, that task also queues one that
 * quits the thread.
 */
package com.tencent.tcmediax.tceffectplayer.decode;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.media.s5SS55s55_2;

import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

import logtext.CountAppender;

import java.nio.ByteBuffer;

public class HardDecodePlayer extends BasePlayer {
    
    /**
     * When set, releasing the codec goes on to shut down the decode thread through onLoop;
     * startDecode clears it.
     */
    public boolean stopPending = false;
    /**
     * Reused for every dequeueOutputBuffer call of the loop.
     */
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Monitor on which the paused loop waits; onFlush, onRelease and startDecode notify it.
     */
    public final Object lock = new Object();
    
    @Override
    public void onFlush() {
        // Resumes a paused loop and has no effect otherwise.
        if (this.paused) {
            synchronized (this.lock) {
                this.paused = false;
                this.lock.notifyAll();
            }
        }
    }
    
    @Override
    public void onRelease() {
        // Setting stopped before waking the loop makes it exit at its next check, even if it was
        // paused.
        this.stopped = true;
        synchronized (this.lock) {
            this.paused = false;
            this.lock.notifyAll();
        }
    }
    
    @Override
    public int startDecode(String path) {
        try {
            // A live thread is reused, so a new decode runs after any task already queued on it.
            if (this.decodeThread == null || !decodeThread.isAlive()) {
                decodeThread = new HandlerThread("tceffect_anim_video_decode_thread");
                decodeThread.start();
                decodeHandler = new Handler(decodeThread.getLooper());
            }
        } catch (OutOfMemoryError e) {
            // A thread creation failure is reported both as an error and as a release, and -10003
            // is returned without posting anything.
            Log.e("TCEffect.MC.Dec", e.toString());
            onError(-10003, "create hard decoder thread failed");
            if (listener != null)
                listener.onRelease();
            return -10003;
        }
        stopped = false;
        stopPending = false;
        running = true;
        
        // Clearing paused under the lock and notifying wakes a loop that was left waiting.
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
        
        decodeHandler.post(() -> decodeHardware(path));
        return 0;
    }
    
    public final void decodeVideo(String path) {
        long startTime = 0;
        MediaExtractor extractor = null;
        try {
            
            // Any failure here reports an error code and posts a release of whatever was created:
            // -10001 for the extractor or a missing video track, -10007 for unsupported HEVC, and
            // -10002 for codec setup.
            extractor = MediaUtil.createExtractor(path);
            
            if (extractor != null) {
                int trackCount = extractor.getTrackCount();
                
                // 遍历所有轨道，找到持续时间最长的轨道
                long maxDuration = 0;
                
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    
                    long trackDuration = 0;
                    try {
                        // A track without a duration key throws here and counts as 0.
                        trackDuration = format.getLong(MediaFormat.KEY_DURATION);
                    } catch (Exception e) {
                    }
                    
                    if (trackDuration > maxDuration) {
                        maxDuration = trackDuration;
                    }
                }
                
                if (maxDuration > 0) {
                    // Stores the longest track duration converted from microseconds to
                    // milliseconds, rounded up; for example, 2,500,400 becomes 2501. If no track
                    // has a duration, startTimeUs is set to 0.
                    startTime = (long) Math.ceil(maxDuration / 1000.0);
                }
            }
            
            startTimeUs = startTime;
            
            int trackIndex = MediaUtil.findVideoTrack(extractor);
            if (trackIndex < 0) {
                onError(-10001, "MediaExtractor No video track found");
                postRelease(null, extractor);
                return;
            }
            
            extractor.selectTrack(trackIndex);
            MediaFormat format = extractor.getTrackFormat(trackIndex);
            
            String mimeType = format.getString(MediaFormat.KEY_MIME);
            // Any MIME type containing hevc requires a video/hevc decoder; without one, the error
            // message carries the SDK level.
            if (mimeType != null && mimeType.contains("hevc")) {
                int sdkLevel = Build.VERSION.SDK_INT;
                boolean isHevcSupport = MediaUtil.isCodecSupported("video/hevc");
                if (!isHevcSupport) {
                    onError(-10007, "sdk:" + sdkLevel + ",support hevc:" + isHevcSupport);
                    postRelease(null, extractor);
                    return;
                }
            }
            int mWidth = width;
            // If the format lacks a width or height, the previous value is kept before the size is
            // reported.
            try {
                mWidth = format.getInteger(MediaFormat.KEY_WIDTH);
            } catch (Exception ignored) {
            }
            width = mWidth;
            int mHeight = height;
            try {
                mHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
            } catch (Exception ignored) {
            }
            height = mHeight;
            if (listener != null) {
                listener.onSizeChanged(width, height);
            }
            
            MediaCodec decoder = null;
            try {
                String mime = format.getString(MediaFormat.KEY_MIME);
                Log.i("TCEffect.MC.HardDec", "MediaExtractor Video mime :" + mime);
                decoder = MediaCodec.createDecoderByType(mime);
                // Configuring with the surface means released output buffers are drawn directly
                // onto it.
                decoder.configure(format, surface, null, 0);
                decoder.start();
                
                // If the handler was cleared during setup, no loop is posted.
                if (decodeHandler == null) {
                    return;
                }
                MediaCodec finalDecoder1 = decoder;
                MediaExtractor finalExtractor = extractor;
                decodeHandler.post(() -> decodeSafely(finalExtractor, finalDecoder1));
            } catch (Throwable exception) {
                Log.e("TCEffect.MC.HardDec", "MediaCodec configure exception e=" + exception);
                onError(-10002, "e=" + exception);
                postRelease(decoder, extractor);
            }
        } catch (Throwable error) {
            Log.e("TCEffect.MC.HardDec", "MediaExtractor exception e=" + error);
            onError(-10001, "e=" + error);
            postRelease(null, extractor);
        }
    }
    
    private void decodeHardware(String path) {
        decodeVideo(path);
    }
    
    private void onFirstFrame() {
        // Reports onFlush to the listener, drops pending tasks and quits the decode thread;
        // nulling both fields makes the next startDecode create a new thread.
        if (this.listener != null) {
            listener.onFlush();
        }
        if (this.decodeHandler != null) {
            this.decodeHandler.removeCallbacksAndMessages(null);
        }
        if (this.decodeThread != null) {
            this.decodeThread.quitSafely();
        }
        this.decodeHandler = null;
        this.decodeThread = null;
    }
    
    /**
     * Runs until the last pass reaches end of stream or stopped is seen; each iteration handles
     * stop, pause, a pending seek, at most one input sample and at most one output buffer, waiting
     * up to 10 ms for each buffer.
     */
    public final void decodeLoop(MediaExtractor extractor, MediaCodec codecs) {
        boolean isEnd = false;
        ByteBuffer[] byteBuffers = codecs.getInputBuffers();
        int looped = 0;
        boolean isEnds = false;
        int frameIndex = 0;
        while (!isEnd) {
            // Stop is checked first, so a stop issued during a pause also exits; the posted
            // release runs after this method returns.
            if (stopped) {
                Log.i("TCEffect.MC.HardDec", "stop decode");
                speedControl.reset();
                postRelease(codecs, extractor);
                return;
            }
            
            if (paused) {
                Log.i("TCEffect.MC.HardDec", "pause decode");
                synchronized (lock) {
                    try {
                        // Waits once, so any notify on lock resumes the loop; the clock is reset
                        // after resuming.
                        if (paused) {
                            lock.wait();
                        }
                    } catch (InterruptedException interruptedException) {
                        Log.i("TCEffect.MC.HardDec", "pause decode with exception:" + interruptedException);
                    }
                }
                speedControl.reset();
                Log.i("TCEffect.MC.HardDec", "resume decode");
            }
            // Feeding stops once end of stream has been queued, and pending seeks are applied only
            // while feeding.
            if (!isEnds) {
                if (pendingSeekUs >= 0L) {
                    Log.i("TCEffect.MC.HardDec", com.tencent.tcmediax.tceffectplayer.util.TextBuilder.createBuilder("seek to pendingSeekPosUSec : ").append(pendingSeekUs).toString());
                    speedControl.reset();
                    // Seeks to the sync sample at or before the target and flushes the codec;
                    // lastSeekUs keeps the target so that frames decoded before it are not pushed
                    // to the clock.
                    extractor.seekTo(pendingSeekUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    codecs.flush();
                    lastSeekUs = pendingSeekUs;
                    pendingSeekUs = -1L;
                }
                
                int inputIndex = codecs.dequeueInputBuffer(10000);
                if (inputIndex >= 0) {
                    ByteBuffer byteBuffer = byteBuffers[inputIndex];
                    int sampleSize = extractor.readSampleData(byteBuffer, 0);
                    
                    if (sampleSize < 0) {
                        codecs.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        Log.d("TCEffect.MC.HardDec", "decode EOS");
                        isEnds = true;
                    } else {
                        // Samples keep their extractor timestamps, which come back as
                        // presentationTimeUs on output.
                        codecs.queueInputBuffer(inputIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                } else {
                    Log.d("TCEffect.MC.HardDec", "input buffer not available");
                }
            }
            if (!isEnd) {
                int outputIndex = codecs.dequeueOutputBuffer(bufferInfo, 10000);
                if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    Log.d("TCEffect.MC.HardDec", "no output from decoder available");
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    Log.d("TCEffect.MC.HardDec", "decoder output buffers changed");
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat newFormat = codecs.getOutputFormat();
                    Log.i("TCEffect.MC.HardDec", "decoder output format changed:" + newFormat);
                } else if (outputIndex < 0) {
                    // Any other negative index throws, and decodeSafely turns that into error
                    // -10002 and a release.
                    throw new RuntimeException(s5SS55s55_2.S5sSss5Ss5(outputIndex, "unexpected result from decoder.dequeueOutputBuffer:"));
                } else {
                    int remaining;
                    // Each end of stream uses up one pass. Example: loopCount 2 becomes 1 at the
                    // first end, remaining is 1 and the file restarts; at the second end it
                    // becomes 0, isEnd is set and the loop finishes. Buffers without the flag
                    // leave remaining at 0.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        loopCount--;
                        remaining = loopCount;
                        if (loopCount > 0) {
                            isEnd = false;
                        } else {
                            isEnd = true;
                        }
                        StringBuilder builder = TextBuilder.createBuilder("playLoopCount:");
                        CountAppender.appendCounts(loopCount, remaining, ", loop:", ", outputDone:", builder);
                        Log.d("TCEffect.MC.HardDec", builder.append(isEnd).toString());
                    } else {
                        remaining = 0;
                    }
                    // The final end-of-stream buffer is not rendered; every other buffer is drawn
                    // to the surface.
                    boolean render = (!isEnd);
                    // Frames earlier than the last seek target, decoded from the preceding sync
                    // sample, are rendered but not pushed to the clock.
                    if (!isEnd && bufferInfo.presentationTimeUs >= lastSeekUs) {
                        speedControl.pushTime(bufferInfo.presentationTimeUs);
                    }
                    
                    codecs.releaseOutputBuffer(outputIndex, render);
                    
                    // first frame is reported only before the first loop
                    if (frameIndex == 0 && looped == 0) {
                        if (listener != null) {
                            listener.onFirstFrame();
                        }
                    }
                    
                    frameIndex++;
                    // A restart rewinds the extractor, flushes the codec, resets the clock, sets
                    // lastSeekUs to 0 and zeroes the frame index, so the next pass starts like the
                    // first one except for the first-frame report.
                    if (remaining > 0) {
                        looped = 1;
                        Log.d("TCEffect.MC.HardDec", "Reached EOD, looping");
                        if (listener != null) {
                            listener.onLoop();
                        }
                        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        codecs.flush();
                        lastSeekUs = 0;
                        speedControl.reset();
                        isEnds = false;
                        frameIndex = 0;
                    }
                    // Holds the number of output buffers released in the current pass; it drops to
                    // 0 on a restart.
                    frameCount = frameIndex;
                    if (isEnd) {
                        // The while condition ends the loop after this, and the posted release
                        // runs next on the thread.
                        postRelease(codecs, extractor);
                    }
                }
            }
        }
    }
    
    private void decodeSafely(MediaExtractor extractor, MediaCodec mediaCodec) {
        // Any Throwable from the loop, such as the unexpected-index exception, is reported as
        // -10002 and releases codec and extractor.
        try {
            decodeLoop(extractor, mediaCodec);
        } catch (Throwable tr) {
            Log.e("TCEffect.MC.HardDec", "MediaCodec exception e=" + tr);
            onError(-10002, "e=" + tr);
            postRelease(mediaCodec, extractor);
        }
    }
    
    private void releaseCodec(MediaCodec mediaCodec, MediaExtractor extractor) {
        // Stops and releases codec and extractor, either of which may be null; running is cleared
        // and onRelease is reported even if freeing threw.
        try {
            Log.i("TCEffect.MC.HardDec", "release");
            if (mediaCodec != null) {
                mediaCodec.stop();
                mediaCodec.release();
            }
            if (extractor != null) {
                extractor.release();
            }
            speedControl.reset();
        } catch (Throwable tr) {
            Log.e("TCEffect.MC.HardDec", "release e=" + tr);
        }
        running = false;
        if (listener != null) {
            listener.onRelease();
        }
        if (stopPending) {
            onLoop();
        }
    }
    
    public final void onLoop() {
        // Does nothing once the handler is gone; otherwise it queues the thread teardown behind
        // tasks already posted.
        if (decodeHandler == null) {
            return;
        }
        decodeHandler.post(() -> onFirstFrame());
    }
    
    public final void postRelease(MediaCodec mediaCodec, MediaExtractor extractor) {
        // Without a handler the release is skipped; otherwise it runs on the decode thread after
        // the current task.
        if (decodeHandler == null) {
            return;
        }
        decodeHandler.post(() -> releaseCodec(mediaCodec, extractor));
    }
}
