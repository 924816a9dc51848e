/*
 * Plays the audio track of a media file on its own HandlerThread. play posts decodeAudio, which
 * feeds extracted samples through a MediaCodec decoder and writes the 16-bit PCM into a streaming
 * AudioTrack. Callers steer the running loop only through the volatile flags: stopRequested ends
 * it, paused parks it on lock until resume or stop, pendingSeekUs requests a seek, and
 * discardOutput turns output into silence. Decoding ends by calling release, which frees codec,
 * extractor and track and clears playing. When releasePending is set, release also tears down the
 * thread through stop.
 */
package com.tencent.tcmediax.tceffectplayer.decode;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.app.SssSSSS5_2;

import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

import textutil.LabelBuilder;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class AudioPlayer {

    public MediaExtractor extractor;
    public MediaCodec codec;
    public AudioTrack audioTrack;

    public HandlerThread decodeThread;
    public Handler decodeHandler;

    public volatile boolean stopRequested = false;
    public volatile boolean paused = false;
    public volatile boolean releasePending = false;
    /**
     * A value of zero or more asks the decode loop to seek there in microseconds; -1 means no seek
     * is pending, and the loop restores it once the seek is done.
     */
    public volatile long pendingSeekUs = -1L;
    /**
     * While set, each decoded chunk is written as zeros of the same length, so the track plays for
     * the same time but silently.
     */
    public volatile boolean discardOutput = false;
    /**
     * Set by play and cleared by release; play reads it to decide whether a running loop must be
     * stopped first.
     */
    public boolean playing;

    /**
     * Passes left before decoding finishes; decremented at each end of stream and compared with
     * zero.
     */
    public int loopRemaining = 0;

    /**
     * Monitor on which a paused decode loop waits, and which resume and stop notify.
     */
    public final Object lock = new Object();

    public void setLoopCount(int loopCount) {
        // Zero or negative means loop without a practical limit. Example: setLoopCount(3) stores
        // 3, and the three ends of stream take it to 2 and then 1, each restarting, and then 0,
        // which finishes, so the file plays three times. If it is never set, the first end of
        // stream takes 0 to -1 and playback ends after one pass.
        loopRemaining = loopCount <= 0 ? 0x7FFFFFFE : loopCount;
        Log.d("TCEffect.MC.APlayer", LabelBuilder.buildLabel(loopCount, "setLoopCount loopCount:", ", playLoopCount:") + loopRemaining);
    }

    /**
     * Returns 0 after posting the decode, or -10003 when the decode thread cannot be created; a
     * live thread is reused, so successive plays run one after another on its looper.
     */
    public int play(String path) {
        stopRequested = false;
        releasePending = false;
        try {
            if (decodeThread == null || !decodeThread.isAlive()) {
                decodeThread = new HandlerThread("tceffect_anim_audio_decode_thread");
                decodeThread.start();
                decodeHandler = new Handler(decodeThread.getLooper());
            }
        } catch (OutOfMemoryError e) {
            Log.e("TCEffect.MC.APlayer", e.toString());
            return -10003;
        }
        // A loop that is already running sees stopRequested, clears it and exits, so the newly
        // posted decode starts only after the previous one has released its resources.
        if (playing) {
            stopRequested = true;
        }
        playing = true;
        decodeHandler.post(() -> decodeAudioSafely(path));
        return 0;
    }

    public void resume() {
        if (paused) {
            // The flag is changed under lock so the decode loop cannot miss the notify between
            // testing paused and calling wait.
            synchronized (lock) {
                paused = false;
                lock.notifyAll();
            }
        }
    }

    public final void decodeAudio(String path) {
        int trackIndex = -1;
        extractor = MediaUtil.createExtractor(path);
        int trackCount = extractor.getTrackCount();
        // Picks the first track whose MIME type starts with audio/; a file without one is released
        // and decoding ends.
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String str = format.getString("mime");
            if (str != null && str.startsWith("audio/")) {
                Log.i("TCEffect.MediaUtil", SssSSSS5_2.S5sSss5Ss5(i, "Extractor selected track ", " (", str, "):") + format);
                trackIndex = i;
                break;
            }
        }
        if (trackIndex < 0) {
            Log.e("TCEffect.MC.APlayer", "cannot find audio track");
            release();
            return;
        }
        extractor.selectTrack(trackIndex);
        MediaFormat format = extractor.getTrackFormat(trackIndex);
        String mime = format.getString(MediaFormat.KEY_MIME);
        Log.i("TCEffect.MC.APlayer", "audio mime=" + mime);
        if (mime == null || !MediaUtil.isCodecSupported(mime)) {
            Log.e("TCEffect.MC.APlayer", "mime=" + mime + " not support");
            release();
            return;
        }
        try {
            codec = MediaCodec.createDecoderByType(mime);
            codec.configure(format, null, null, 0);
            codec.start();
        } catch (Exception e) {
            Log.e("TCEffect.MC.APlayer", "MediaCodec create failed e:" + e);
            // On a codec failure the codec is released directly, since stopping it may fail, and
            // release then frees the extractor and clears playing.
            if (codec != null) {
                codec.release();
                codec = null;
            }
            release();
            return;
        }
        // The legacy buffer arrays are indexed directly by the indices that dequeueInputBuffer and
        // dequeueOutputBuffer return.
        ByteBuffer[] byteBuffers = codec.getInputBuffers();
        ByteBuffer[] byteBuffers2 = codec.getOutputBuffers();
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int channelConfig;
        // Maps the channel count to an output mask: for example, 3 channels become stereo plus
        // front center, and 7 become 5.1 plus back center. Counts outside 1 to 7 throw, and
        // decodeAudioSafely turns that into a release.
        if (channelCount == 1) {
            channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        } else if (channelCount == 2) {
            channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
        } else if (channelCount == 3) {
            channelConfig = AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
        } else if (channelCount == 4) {
            channelConfig = AudioFormat.CHANNEL_OUT_QUAD;
        } else if (channelCount == 5) {
            channelConfig = AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
        } else if (channelCount == 6) {
            channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
        } else if (channelCount == 7) {
            channelConfig = AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
        } else {
            throw new RuntimeException("Unsupported channel count: $channelCount");
        }
        // The track buffer gets the minimum size for this rate, channel mask and 16-bit PCM.
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        int audioState = audioTrack.getState();
        // A track that failed to initialize cannot play, so everything is released before any
        // sample is fed.
        if (audioState != AudioTrack.STATE_INITIALIZED) {
            release();
            Log.e("TCEffect.MC.APlayer", "init audio track failure");
            return;
        }
        audioTrack.play();
        boolean sawInputEOS = false;
        boolean isRunning = true;
        while (isRunning) {
            if (stopRequested) {
                // Clearing the flag on exit lets a decode that play queued behind this one start
                // without being stopped at once.
                stopRequested = false;
                break;
            }
            if (paused) {
                synchronized (lock) {
                    // Looping on the condition guards against spurious wake-ups; stop sets
                    // stopRequested and notifies, so a parked loop also wakes for shutdown and
                    // exits at the next check.
                    while (paused && !stopRequested) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            Log.e("TCEffect.MC.APlayer", "InterruptedException:" + e);
                        }
                    }
                }
            }
            // Input is fed until end of stream, but a pending seek reopens feeding even after end
            // of stream was queued.
            if (!sawInputEOS || pendingSeekUs >= 0) {
                if (pendingSeekUs >= 0) {
                    // Seeking lands on the nearest sync sample and flushes both codec and track,
                    // so no data from the old position is decoded or heard.
                    extractor.seekTo(pendingSeekUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    codec.flush();
                    audioTrack.flush();
                    pendingSeekUs = -1L;
                    sawInputEOS = false;
                }
                // Waits at most 1 ms for an input buffer; if none is free, this round only drains
                // output.
                int iBufIndex = codec.dequeueInputBuffer(1000);
                if (iBufIndex >= 0) {
                    ByteBuffer dstBuf = byteBuffers[iBufIndex];
                    dstBuf.clear();
                    int sampleSize = extractor.readSampleData(dstBuf, 0);
                    if (sampleSize < 0) {
                        // An empty buffer flagged as end of stream tells the codec no more input
                        // follows, and the decoder later reports that flag on an output buffer.
                        codec.queueInputBuffer(iBufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        sawInputEOS = true;
                    } else {
                        codec.queueInputBuffer(iBufIndex, 0, sampleSize, 0, 0);
                        extractor.advance();
                    }
                }
            }
            // Output is polled without waiting, so input and output alternate within one thread.
            int oBufIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
            if (oBufIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                byteBuffers2 = codec.getOutputBuffers();
            }
            if (oBufIndex >= 0) {
                ByteBuffer outBuf = byteBuffers2[oBufIndex];
                // The chunk is sized from bufferInfo and starts as zeros, which is what gets
                // written while discardOutput is set.
                byte[] chunk = new byte[bufferInfo.size];
                Arrays.fill(chunk, (byte) 0);
                if (!discardOutput) {
                    outBuf.get(chunk);
                    outBuf.clear();
                }
                // A stream-mode write blocks until the track has taken the data, which paces the
                // loop to playback speed.
                audioTrack.write(chunk, 0, chunk.length);
                codec.releaseOutputBuffer(oBufIndex, false);
            }
            if (sawInputEOS) {
                // Once input has ended, the end-of-stream flag is read from the latest output
                // buffer info.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    String msg = TextBuilder.createBuilder("BUFFER_FLAG_END_OF_STREAM playLoopCount:")
                            .append(loopRemaining).toString();
                    Log.d("TCEffect.MC.APlayer", msg);
                    loopRemaining--;
                    if (loopRemaining > 0) {
                        Log.d("TCEffect.MC.APlayer", "Reached EOS, looping -> playLoop");
                        // Restarts from the beginning by seeking and flushing the codec; the track
                        // is not flushed, so audio already written still plays out.
                        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        codec.flush();
                        sawInputEOS = false;
                    } else {
                        Log.i("TCEffect.MC.APlayer", "decode finish");
                        release();
                        isRunning = false;
                    }
                }
            }
        }
        // Reached after a stop request or after finishing; release skips fields that are already
        // null.
        release();
    }

    private void decodeAudioSafely(String filePath) {
        // Any Throwable from decoding, including an unsupported channel count, is logged and
        // followed by release, so playing is cleared.
        try {
            decodeAudio(filePath);
        } catch (Throwable error) {
            Log.e("TCEffect.MC.APlayer", "Audio start exception=" + error);
            release();
        }
    }

    /**
     * Drops queued tasks, asks a running decode to stop and waits for the decode thread to end;
     * handler and thread are cleared so the next play creates new ones.
     */
    public void stop() {
        synchronized (lock) {
            stopRequested = true;
            lock.notifyAll();
        }
        if (decodeHandler != null) {
            decodeHandler.removeCallbacksAndMessages(null);
            decodeHandler = null;
        }
        if (decodeThread != null) {
            decodeThread.quitSafely();
            // stop can be reached from release on the decode thread itself, and joining there
            // would wait for its own end, so the join is skipped.
            if (decodeThread != Thread.currentThread()) {
                try {
                    decodeThread.join();
                } catch (InterruptedException e) {
                    // Restores the interrupt status for the caller.
                    Thread.currentThread().interrupt();
                }
            }
            decodeThread = null;
        }
    }

    public final void release() {
        try {
            // Stops the codec before releasing it and drains the track through pause, flush and
            // stop before releasing it; each field is nulled so a later call skips it.
            if (codec != null) {
                codec.stop();
                codec.release();
                codec = null;
            }
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            if (audioTrack != null) {
                audioTrack.pause();
                audioTrack.flush();
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        } catch (Throwable error) {
            // The exception is only logged; playing is still cleared below.
            Log.e("TCEffect.MC.APlayer", "release exception=" + error);
        }
        playing = false;
        // When releasePending is set, ending playback also shuts down the decode thread.
        if (releasePending) {
            stop();
        }
    }
}
