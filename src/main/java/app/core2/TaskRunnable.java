package app.core2;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.media.session.j_2;
import android.support.v4.os.ResultReceiver;
import android.util.Log;
import android.view.View;

import androidx.activity.h_2;
import androidx.activity.result.f_2;
import androidx.work.impl.foreground.SystemForegroundService;

import com.blankj.utilcode.util.e_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import contract.ImmediateResult;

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

import media.SessionHandler;

import permission.PermissionsResultCallback;

import vb.s0_2;

import work.AlarmDispatcher;

/**
 * A single Runnable type selected by taskType. Each case casts target, intArg and payload its own
 * way, so the fields must suit the type or a ClassCastException follows.
 */
public final class TaskRunnable implements Runnable {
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
   * Type 7: the intent is the target and payload is the dispatcher.
   */
  public TaskRunnable(Object payload, Intent target, int intArg) {
    this.taskType = 7;
    this.payload = payload;
    this.target = target;
    this.intArg = intArg;
  }

  public TaskRunnable(Object target, Object payload, int intArg, int taskType) {
    this.taskType = taskType;
    this.target = target;
    this.payload = payload;
    this.intArg = intArg;
  }

  /**
   * Type 9 writes one log line to a file; the level goes in intArg.
   */
  public TaskRunnable(int level, s0_2 tagHead, String target) {
    this.taskType = 9;
    this.intArg = level;
    this.payload = tagHead;
    this.target = target;
  }

  public TaskRunnable(androidx.emoji2.text.j_2 initCallback, int loadState) {
    // A null callback throws before the task is built.
    this(Arrays.asList(new androidx.emoji2.text.j_2[] {Objects.requireNonNull(initCallback, "initCallback cannot be null")}), loadState, null);
  }

  public TaskRunnable(int loadState, ArrayList initCallbacks) {
    this(initCallbacks, loadState, null);
  }

  /**
   * Type 5. The list is copied, so later caller changes do not reach the run. A null list throws.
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
        ((ResultReceiver) target).c(intArg, (Bundle) payload);
        return;
      case 1:
        f_2 registry = (h_2) target;
        Object result = ((ImmediateResult) payload).value;
        // No key for this request code, so the result is dropped.
        String str = (String) registry.a_4.get(intArg);
        if (str == null) {
          return;
        }
        androidx.activity.result.d_2 callbackHolder = (androidx.activity.result.d_2) registry.e.get(str);
        if (callbackHolder != null) {
          androidx.activity.result.a_2 callback = callbackHolder.a;
          if (callback != null) {
            // Delivered only when removing the key from d succeeds, so a repeated result for the
            // same key is not passed on again.
            if (registry.d.remove(str)) {
              callback.a(result);
              return;
            }
            return;
          }
        }
        // Without a live callback, the result is stored in f under the key instead.
        registry.g.remove(str);
        registry.f.put(str, result);
        return;
      case 2:
        ((h_2) target).a(intArg, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) payload));
        return;
      case 3:
        String[] permissions = (String[]) payload;
        // Grants are read from PackageManager, not requested. Results keep the order of
        // permissions.
        int[] grantResults = new int[permissions.length];
        Activity activity = (Activity) target;
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        int length = permissions.length;
        for (int index = 0; index < length; index++) {
          grantResults[index] = packageManager.checkPermission(permissions[index], packageName);
        }
        ((PermissionsResultCallback) activity).onRequestPermissionsResult(intArg, permissions, grantResults);
        return;
      case 4:
        // A null handler means nothing is done.
        SessionHandler handler = (SessionHandler) ((j_2) payload).b;
        if (handler != null) {
          handler.handle(intArg);
          return;
        }
        return;
      case 5:
        List list = (List) payload;
        int size = list.size();
        int loadState = intArg;
        // Only load state 1 calls a() on each callback. Other states just null-check each entry.
        if (loadState != 1) {
          for (int index = 0; index < size; index++) {
            // callbacks must not be null
            ((androidx.emoji2.text.j_2) list.get(index)).getClass();
          }
          return;
        }
        for (int index = 0; index < size; index++) {
          ((androidx.emoji2.text.j_2) list.get(index)).a();
        }
        return;
      case 6:
        // Always throws: ClassCastException for a non-null target, otherwise NullPointerException.
        DebugLog.requireNull(target);
        throw null;
      case 7:
        ((AlarmDispatcher) payload).enqueue((Intent) target, intArg);
        return;
      case 8:
        ((SystemForegroundService) target).e.notify(intArg, (Notification) payload);
        return;
      case 9:
        s0_2 tagHead = (s0_2) payload;
        String tag = (String) tagHead.b;
        String body = ((String) tagHead.d) + ((String) target);
        char[] levels = e_2.a_4;
        Date date = new Date();
        if (e_2.e == null) {
          e_2.e = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault());
        }
        String time = e_2.e.format(date);
        // The first 10 characters are the yyyy_MM_dd date. substring(11) later skips the date and
        // space, leaving the time.
        String day = time.substring(0, 10);
        if (e_2.e == null) {
          e_2.e = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault());
        }
        String fileDay = e_2.e.format(date).substring(0, 10);
        StringBuilder pathBuilder = new StringBuilder();
        com.blankj.utilcode.util.d_2 config = e_2.d;
        DebugLog.appendFour(pathBuilder, config.a_4, "util_", fileDay, "_");
        String suffix = config.c;
        // Path is the prefix, "util_", the day, "_", the suffix with colons turned to underscores
        // (nothing if null), then ".txt".
        String path = DebugLog.appendTwo(pathBuilder, suffix == null ? "" : suffix.replace(":", "_"), ".txt");
        File file = new File(path);
        boolean created = false;
        if (file.exists()) {
          created = file.isFile();
        } else {
          File parentFile = file.getParentFile();
          int utilsFlag = com.blankj.utilcode.util.b_2.a;
          // The parent directory must exist or be created. A path without a parent is never
          // created.
          if (parentFile != null && (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs())) {
            try {
              boolean newFile = file.createNewFile();
              if (newFile) {
                // Runs only for a file created just now.
                e_2.f(path, day);
              }
              created = newFile;
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
        // If the path is missing, not a regular file, or could not be created, the line is dropped
        // and only an error is logged.
        if (!created) {
          Log.e("LogUtils", "create " + path + " failed!");
          return;
        } else {
          // intArg - 2 indexes the level table, so a level below 2 or past the table's end throws.
          e_2.c(path, DebugLog.newBuilder(time.substring(11)).append(e_2.a_4[intArg - 2]).append("/").append(tag).append(body).append(e_2.c).toString());
          return;
        }
      case 10:
        ((BottomSheetBehavior) target).E((View) payload, intArg, false);
        return;
      default:
        // Runs at most intArg queued tasks and stops early once the queue is empty. poll never
        // blocks.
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
