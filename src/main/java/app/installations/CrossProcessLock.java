/*
 * Provides an exclusive lock on a file in the app's files directory, which serializes work across
 * processes that call acquire and later release. The same class doubles as a RemoteCall: its two
 * Object fields then hold an activity recognition request and a PendingIntent instead of a channel
 * and a lock. Each use casts the fields to the types it needs, so an instance built for one use
 * must not be passed to the other.
 */
package app.installations;

import android.app.PendingIntent;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.StatusCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.sSSSSSs_2;
import com.google.android.gms.internal.location.zzaj;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.internal.location.zzv;
import com.google.android.gms.location.zzb;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/**
 * A file lock held across the processes of the app. Instances are also used as a
 * {@link RemoteCall} that requests activity recognition updates, holding the request and the
 * {@link PendingIntent}.
 */
public final class CrossProcessLock implements RemoteCall {
  private static final String TAG = "CrossProcessLock";

  /**
   * Holds the FileChannel when built by acquire, or the activity recognition request when used as
   * a RemoteCall.
   */
  public final Object channel;
  /**
   * Holds the FileLock when built by acquire, or the PendingIntent when used as a RemoteCall.
   */
  public final Object lock;

  public CrossProcessLock(Object fileChannel, Object fileLock) {
    channel = fileChannel;
    lock = fileLock;
  }

  /**
   * Acquires a cross process lock.
   *
   * @param applicationContext The context from the application.
   * @return CrossProcessLock A lock, or {@code null} if it could not be acquired.
   */
  public static CrossProcessLock acquire(Context applicationContext) {
    FileChannel channel = null;
    FileLock lock = null;
    try {
      File lockFile = new File(applicationContext.getFilesDir(), "generatefid.lock");
      channel = new RandomAccessFile(lockFile, "rw").getChannel();
      // FileChannel.lock blocks until an exclusive lock on the whole file is granted; if this JVM
      // already holds an overlapping lock it throws OverlappingFileLockException instead.
      lock = channel.lock();
      return new CrossProcessLock(channel, lock);
    } catch (IOException | Error | OverlappingFileLockException e) {
      Log.e(TAG, "encountered error while creating and acquiring the lock, ignoring", e);
    }
    // Only reached after a failure; it undoes whatever was obtained before the exception, for
    // example a channel that opened while its lock failed, so the file stays closed.
    if (lock != null) {
      try {
        lock.release();
      } catch (IOException e) {
      }
    }
    if (channel != null) {
      try {
        channel.close();
      } catch (IOException e) {
      }
    }
    // Null means the lock is not held, and callers must not call release on it.
    return null;
  }

  /**
   * Call once after a successful acquire; the lock is released before its channel is closed.
   */
  public void release() {

    try {
      ((FileLock) lock).release();
      ((FileChannel) channel).close();
    } catch (IOException e) {
      Log.e(TAG, "encountered error while releasing, ignoring", e);
    }
  }



  @Override
  public void accept(Object o, Object o2) throws RemoteException {
    StatusCallback statusCallback;
    zzg client = (zzg) o;
    Api api = zzaj.zzb;
    sSSSSSs_2 resultHolder = new sSSSSSs_2((TaskCompletionSource) o2);
    zzb request = (zzb) this.channel;
    Preconditions.checkNotNull(request, "ActivityRecognitionRequest can't be null.");
    PendingIntent pendingIntent = (PendingIntent) this.lock;
    Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
    Preconditions.checkNotNull(resultHolder, "ResultHolder not provided.");
    statusCallback = new StatusCallback(resultHolder);
    zzv service = (zzv) client.getService();
    service.zzi(request, pendingIntent, statusCallback);
  }
}
