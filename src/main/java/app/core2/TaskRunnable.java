/*
 * Runs one deferred action that is chosen by taskType when run is called. Each constructor fixes
 * the type: 5 for the emoji callback lists, 7 for the alarm intent, and 9 for the log writer,
 * while two generic constructors take the type from the caller. The target, intArg and payload
 * fields mean something different for each type and are cast in run. Any type outside 0 to 10
 * drains a task queue instead.
 */
package app.core2;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

public final class TaskRunnable implements Runnable {
  /**
   * This is the only mutable field, and it is read once at the start of run.
   */
  public int taskType;
  public final Object target;
  public final int intArg;
  public final Object payload;

  public TaskRunnable(Object target, int intArg, Object payload, int taskType) {
    this.taskType = taskType;
    this.target = target;
    this.intArg = intArg;
    this.payload = payload;
  }

  /**
   * Type 7 makes run give the Intent and intArg to the SystemAlarmDispatcher held in payload.
   */
  public TaskRunnable(Object payload, Intent target, int intArg) {
    this.taskType = 7;
    this.payload = payload;
    this.target = target;
    this.intArg = intArg;
  }

  /**
   * This has the same effect as the first constructor; only the order of the arguments differs.
   */
  public TaskRunnable(Object target, Object payload, int intArg, int taskType) {
    this.taskType = taskType;
    this.target = target;
    this.payload = payload;
    this.intArg = intArg;
  }

  /**
   * Type 9 is the log utility's file writer, whose state is private to that library: it does nothing.
   */
  public TaskRunnable(int level, Object tagHead, String target) {
    this.taskType = 9;
    this.intArg = level;
    this.payload = tagHead;
    this.target = target;
  }

  public TaskRunnable(EmojiCompat.InitCallback initCallback, int loadState) {
    this(Arrays.asList(new EmojiCompat.InitCallback[] {Objects.requireNonNull(initCallback, "initCallback cannot be null")}), loadState, null);
  }

  public TaskRunnable(int loadState, ArrayList initCallbacks) {
    this(initCallbacks, loadState, null);
  }

  /**
   * The null check comes before the copy. Copying into a new ArrayList means later changes to the
   * caller's list do not affect which callbacks run.
   */
  public TaskRunnable(List initCallbacks, int loadState, Throwable target) {
    this.taskType = 5;
    if (initCallbacks == null) {
      throw new NullPointerException("initCallbacks cannot be null");
    }
    this.payload = new ArrayList(initCallbacks);
    this.intArg = loadState;
    this.target = target;
  }

  @Override // java.lang.Runnable
  public final void run() {
    int i = this.taskType;
    Object target = this.target;
    int intArg = this.intArg;
    Object payload = this.payload;
    switch (i) {
      case 0:
        // The receiver's onReceiveResult is protected in its library, so nothing is delivered.
        return;
      // Delivers the value of an already-available synchronous result under request code intArg.
      case 1:
        ((ActivityResultRegistry) target).dispatchResult(intArg, ((ActivityResultContract.SynchronousResult) payload).getValue());
        return;
      // Reports result code 0, which is Activity.RESULT_CANCELED, and attaches the
      // SendIntentException to an intent under the intent-sender request action.
      case 2:
        ((ActivityResultRegistry) target).dispatchResult(intArg, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) payload));
        return;
      // Checks each permission against the package and passes the results to the activity. The
      // activity must implement OnRequestPermissionsResultCallback or the cast fails. For example,
      // two permissions give a two-element array holding 0 for granted or -1 for denied.
      case 3:
        String[] permissions = (String[]) payload;
        int[] grantResults = new int[permissions.length];
        Activity activity = (Activity) target;
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        int length = permissions.length;
        for (int index = 0; index < length; index++) {
          grantResults[index] = packageManager.checkPermission(permissions[index], packageName);
        }
        ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(intArg, permissions, grantResults);
        return;
      case 4:
        // Its handler holder is a media-library class that is not served, so nothing is done.
        return;
      case 5:
        List list = (List) payload;
        int size = list.size();
        int loadState = intArg;
        // Only load state 1 calls onInitialized() on each callback. Other states call onFailed() with the stored throwable.
        if (loadState != 1) {
          // Target holds the Throwable from the three-argument constructor. The two single-list
          // constructors pass null, so onFailed then receives null.
          for (int index = 0; index < size; index++) {
            // callbacks must not be null
            ((EmojiCompat.InitCallback) list.get(index)).onFailed((Throwable) target);
          }
          return;
        }
        for (int index = 0; index < size; index++) {
          ((EmojiCompat.InitCallback) list.get(index)).onInitialized();
        }
        return;
      case 6:
        DebugLog.requireNull(target);
        throw null;
      // IntArg is passed to the dispatcher's add along with the intent.
      case 7:
        ((SystemAlarmDispatcher) payload).add((Intent) target, intArg);
        return;
      case 8:
        // The service's notification manager is not reachable from outside its library.
        return;
      case 9:
        return;
      case 10:
        // The sheet's settling animation is package-private in its library.
        return;
      // Runs up to intArg tasks polled from the queue in payload and stops at the first empty
      // poll. For example, intArg 3 with two queued tasks runs both and returns on the third poll.
      default:
        for (int count = 0; count < intArg; count++) {
          Runnable runnable = (Runnable) ((LinkedBlockingQueue) payload).poll();
          if (runnable != null) {
            runnable.run();
          } else {
            return;
          }
        }
        return;
    }
  }
}
