package util;

import android.content.Context;

import com.doqaus.audio.R;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The application context for code that has none at hand (set once when the app starts), and
 * string, password, country and file helpers.
 */
public final class StringUtils {

    /**
     * Null until it is set at start-up. Code such as EqSaveRunnable reads it and needs it set
     * first.
     */
    public static Context appContext;

    /** The country codes the server knows, in the order the pickers show them. */
    private static final String[] COUNTRY_CODES = {"us", "uk", "ca", "de", "it", "fr", "es", "jp"};

    /**
     * Must stay index-aligned with COUNTRY_CODES and be of the same length; entry i names code i
     * in both lookups below.
     */
    private static final int[] COUNTRY_NAMES = {R.string.country_us, R.string.country_uk, R.string.country_ca,
            R.string.country_de, R.string.country_it, R.string.country_fr, R.string.country_es, R.string.country_jp};

    private StringUtils() {
    }

    /** Null and "" are empty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Null, "" and whitespace only are blank. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** Whether the whole text matches the regular expression; null never does. */
    public static boolean matches(CharSequence text, String regex) {
        return text != null && Pattern.matches(regex, text);
    }

    /** A password is 6 to 16 characters, letters and digits only, with at least one of each. */
    public static boolean isValidPassword(String password) {
        // The lookaheads require a letter and a digit, and the character class allows nothing
        // else. "abc123" passes; "abcdef", "abc_123" and null fail.
        return matches(password, "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z0-9]{6,16}$");
    }

    /** The form of a password that is sent to the server: the MD5 of its UTF-8 bytes, 32 lower-case hex digits. */
    public static String encryptPassword(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive, and %032x restores the leading zeros BigInteger
            // drops, so a digest starting 0x0F still prints 32 digits. A null password throws
            // NullPointerException.
            return String.format(Locale.US, "%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    /** The country names to pick from, in the current language. */
    public static List<String> getCountryList(Context context) {
        List<String> names = new ArrayList<>();
        for (int name : COUNTRY_NAMES) {
            names.add(context.getString(name));
        }
        return names;
    }

    /** The code of the country shown under this name, or "" for a name that is none of them. */
    public static String getCountryCode(Context context, String name) {
        for (int i = 0; i < COUNTRY_NAMES.length; i++) {
            // Compared with the string in the current language, so a name saved under another
            // language gives "". The first match wins.
            if (context.getString(COUNTRY_NAMES[i]).equals(name)) {
                return COUNTRY_CODES[i];
            }
        }
        return "";
    }

    /** The name of the country with this code, or "" for an unknown code. */
    public static String getCountryName(Context context, String code) {
        for (int i = 0; i < COUNTRY_CODES.length; i++) {
            // The match is case-sensitive, so "US" is unknown and gives "".
            if (COUNTRY_CODES[i].equals(code)) {
                return context.getString(COUNTRY_NAMES[i]);
            }
        }
        return "";
    }

    /** The whole content of a file, or null when it can't be read. */
    public static byte[] readBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The size of the app's internal and external caches, as "12.34KB" and the like. */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can be null when external storage is unavailable; sizeOf counts that
        // as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        // For example, 1536 bytes gives "1.50KB" and 5 MiB gives "5.00MB". Division stops at GB,
        // so 2048 GiB prints "2048.00GB".
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles is null for an unreadable directory, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes what the directory holds, the directory itself staying. */
    public static void deleteDir(File dir) {
        // A null or unreadable dir leaves nothing to do.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subdirectories are emptied first because File.delete fails on a non-empty directory.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }
}
