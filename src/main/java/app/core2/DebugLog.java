/*
 * Static helpers that share no state, so each can be called on its own. Most build strings for log
 * lines, either returning a new String or appending to a StringBuilder the caller owns; some then
 * send the text to android.util.Log or JL_Log. Several map small int codes starting at 1 to names,
 * flags or ordinals, and applyVisibility acts on a View using the same four codes that
 * visibilityName names. The rest throw fixed exceptions, wrap one provider in an iterator, forward
 * an OTA error, or create a directory.
 */
package app.core2;

import android.bluetooth.BluetoothDevice;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentLogging;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewLabels;

import app.crash.UncaughtExceptionReporter;

import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.JL_Log;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.umeng.commonsdk.debug.UMLogUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public abstract class DebugLog {
  /**
   * The argument is ignored; every call ends in a ClassCastException.
   */
  public static void throwClassCast(Object value) {
    throw new ClassCastException();
  }

  /**
   * Codes 1 to 3 give false and 4 and 5 give true; any other code reaches throw null, which raises
   * NullPointerException.
   */
  public static boolean isEffectActive(int op) {
    switch (op) {
      case 1:
        return false;
      case 2:
        return false;
      case 3:
        return false;
      case 4:
        return true;
      case 5:
        return true;
      default:
        throw null;
    }
  }

  /**
   * Gives the code minus one as a long for codes 1 to 5, so 3 gives 2L; any other code throws
   * NullPointerException.
   */
  public static long effectOrdinal(int op) {
    switch (op) {
      case 1:
        return 0L;
      case 2:
        return 1L;
      case 3:
        return 2L;
      case 4:
        return 3L;
      case 5:
        return 4L;
      default:
        throw null;
    }
  }

  /**
   * Returns 1 and 2 unchanged, so it works as a range check; 0 or any other value throws
   * NullPointerException.
   */
  public static int mapState(int state) {
    switch (state) {
      case 1:
        return 1;
      case 2:
        return 2;
      default:
        throw null;
    }
  }

  public static int lengthPlus(String text, int extra) {
    // String.valueOf turns null into "null", so lengthPlus(null, 2) returns 6 instead of throwing.
    return String.valueOf(text).length() + extra;
  }

  public static int hashMix(String text, int offset, int factor) {
    // Uses int arithmetic, which wraps on overflow, and null text throws. For example, "a" hashes
    // to 97, so an offset of 3 and a factor of 31 give (97 + 3) * 31 = 3100.
    return (text.hashCode() + offset) * factor;
  }

  public static String concatWithCapacity(int capacity, String text, int number) {
    // The capacity only sizes the initial buffer. The result is the text followed by the decimal
    // number, so (16, "id=", 5) gives "id=5".
    return new StringBuilder(capacity).append(text).append(number).toString();
  }

  public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
    // Appends to the caller's builder, which keeps the added label, and returns everything the
    // builder holds.
    builder.append(RecyclerViewLabels.exceptionLabel(view));
    return builder.toString();
  }

  public static String concatInt(String prefix, int number) {
    return new StringBuilder(prefix).append(number).toString();
  }

  public static String concatFragment(String prefix, Fragment item, String suffix) {
    // The fragment is appended through its toString; a null fragment appends "null".
    return new StringBuilder(prefix).append(item).append(suffix).toString();
  }

  public static String concatThree(String first, String second, String third) {
    return new StringBuilder(first).append(second).append(third).toString();
  }

  public static String appendUrl(String url, StringBuilder builder) {
    // Like appendExceptionLabel, this changes the builder that was passed in.
    builder.append(UMLogUtils.makeUrl(url));
    return builder.toString();
  }

  public static String appendIntChar(StringBuilder builder, int number, char c) {
    // A builder holding "n=" with 5 and ';' returns "n=5;", and the builder keeps that text.
    builder.append(number);
    builder.append(c);
    return builder.toString();
  }

  public static String appendIntString(StringBuilder builder, int number, String text) {
    builder.append(number);
    builder.append(text);
    return builder.toString();
  }

  public static String appendTwo(StringBuilder builder, String first, String second) {
    builder.append(first);
    builder.append(second);
    return builder.toString();
  }

  public static StringBuilder newBuilder(String text) {
    return new StringBuilder().append(text);
  }

  public static StringBuilder newBuilderThree(String first, String second, String third) {
    return new StringBuilder(first).append(second).append(third);
  }

  /**
   * Returns an iterator over exactly one handler, a new UncaughtExceptionReporter. Any Throwable
   * raised while building it is rethrown as ServiceConfigurationError with the same message and
   * cause.
   */
  public static Iterator loadProviders() {
    try {
      return Arrays.asList(new CoroutineExceptionHandler[] {new UncaughtExceptionReporter()})
          .iterator();
    } catch (Throwable e) {
      throw new ServiceConfigurationError(e.getMessage(), e);
    }
  }

  public static void reportError(int code, String message, BluetoothOTAManager manager) {
    // Wraps the code and message in a new BaseError and passes it, together with the manager, to
    // the static a.
    BluetoothOTAManager.a(manager, new BaseError(code, message));
  }

  public static void logDevice(BluetoothDevice device, StringBuilder builder, String tag) {
    // The device details are appended to the caller's builder first, so the whole builder content
    // is logged at info level under the tag.
    builder.append(BluetoothUtil.printBtDeviceInfo(device));
    JL_Log.i(tag, builder.toString());
  }

  /**
   * A null value passes; any non-null value throws ClassCastException.
   */
  public static void requireNull(Object value) {
    if (value != null) {
      throw new ClassCastException();
    }
  }

  public static void logException(String message, Exception e, String tag) {
    // The exception's toString follows the message with no separator, so the message should end
    // with its own spacing.
    Log.e(tag, new StringBuilder(message).append(e).toString());
  }

  public static void logThrowable(String message, Throwable e, String tag) {
    Log.e(tag, new StringBuilder(message).append(e).toString());
  }

  public static void logBoolean(String message, boolean flag, String tag) {
    JL_Log.i(tag, new StringBuilder(message).append(flag).toString());
  }

  /**
   * State 0 throws NullPointerException and states above 4 or below 0 do nothing. Each branch logs
   * only when FragmentLogging reports level 2 (Log.VERBOSE) as enabled.
   */
  public static final void applyVisibility(int state, View view) {
    ViewGroup container = null;
    if (state == 0) {
      throw null;
    }
    switch (state) {
      case 1:
        ViewParent viewParent = view.getParent();
        // If the view has no parent, or its parent is not a ViewGroup, container stays null and no
        // removal happens.
        if (viewParent instanceof ViewGroup) {
          container = (ViewGroup) viewParent;
        }
        if (container != null) {
          if (FragmentLogging.isLoggingEnabled(2)) {
            Log.v(
                "FragmentManager",
                "SpecialEffectsController: Removing view " + view + " from container " + container);
          }
          container.removeView(view);
        }
        break;
      case 2:
        if (FragmentLogging.isLoggingEnabled(2)) {
          Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
        }
        view.setVisibility(View.VISIBLE);
        break;
      case 3:
        if (FragmentLogging.isLoggingEnabled(2)) {
          Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
        }
        view.setVisibility(View.GONE);
        break;
      case 4:
        if (FragmentLogging.isLoggingEnabled(2)) {
          Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
        }
        view.setVisibility(View.INVISIBLE);
        break;
      default:
        break;
    }
  }

  public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
  }

  /**
   * Follows the same pattern as loadProviders, with a single AndroidDispatcherFactory.
   */
  public static Iterator loadServices() {
    try {
      return Arrays.asList(new MainDispatcherFactory[] {new AndroidDispatcherFactory()}).iterator();
    } catch (Throwable e) {
      throw new ServiceConfigurationError(e.getMessage(), e);
    }
  }

  /**
   * Uses the same codes as applyVisibility, so 1 names the removal case. An unknown code returns
   * the four-letter string "null", not a null reference.
   */
  public static String visibilityName(int op) {
    switch (op) {
      case 1:
        return "REMOVED";
      case 2:
        return "VISIBLE";
      case 3:
        return "GONE";
      case 4:
        return "INVISIBLE";
      default:
        return "null";
    }
  }

  /**
   * Codes 1 to 5 map to merge modes, and an unknown code returns the string "null".
   */
  public static String mergeModeName(int op) {
    switch (op) {
      case 1:
        return "MERGE";
      case 2:
        return "ADD";
      case 3:
        return "SUBTRACT";
      case 4:
        return "INTERSECT";
      case 5:
        return "EXCLUDE_INTERSECTIONS";
      default:
        return "null";
    }
  }

  /**
   * Codes 1 to 3 map to overflow policies; any other code gives "null".
   */
  public static String overflowName(int op) {
    switch (op) {
      case 1:
        return "SUSPEND";
      case 2:
        return "DROP_OLDEST";
      case 3:
        return "DROP_LATEST";
      default:
        return "null";
    }
  }

  /**
   * Codes 1 to 3 map to NONE, ADDING and REMOVING; any other code gives "null".
   */
  public static String operationName(int op) {
    switch (op) {
      case 1:
        return "NONE";
      case 2:
        return "ADDING";
      case 3:
        return "REMOVING";
      default:
        return "null";
    }
  }

  /**
   * Always throws; callers end with throw null after it.
   */
  public static void report(Object value) {
    throw new IllegalStateException(String.valueOf(value));
  }

  /**
   * Always throws; callers end with throw null after it.
   */
  public static void reject(Object value) {
    throw new UnsupportedOperationException(String.valueOf(value));
  }

  public static void log(Object value) {
    // Logs at debug level under the fixed tag "DebugLog"; a null value logs as "null".
    Log.d("DebugLog", String.valueOf(value));
  }

  public static void verify(Object value) {
    // Passes only non-null values, and null throws NullPointerException with no message.
    if (value == null) {
      throw new NullPointerException();
    }
  }

  public static String concat(String prefix, int number) {
    return new StringBuilder(prefix).append(number).toString();
  }

  public static String join(String first, String second, String third) {
    return new StringBuilder(first).append(second).append(third).toString();
  }

  /**
   * Creates the folder when it is missing and returns the same path.
   */
  public static String ensureDirectory(String path) {
    File dir = new File(path);
    // The result of mkdirs is not checked, so the path is returned either way. An existing path,
    // even a plain file, is left as it is.
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return path;
  }
}
