/*
 * Appends log text to per-day files from a background loop and prunes old log files. run first
 * prunes logPath once, then loops forever: under lock it waits on condition while the queue is
 * empty, polls one String[] entry whose element 0 is a directory and element 1 is the text,
 * creates that directory if needed, and appends the text to today's file there. format builds one
 * timestamped, tag-padded line ending in the platform separator. deleteExpiredLogs walks a
 * directory tree, deletes .log and .txt files dated before now minus retentionDays, and deletes
 * empty directories it meets.
 */
package app.log;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import logging.AppLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class LogWriter implements Runnable {
    /**
     * Platform line separator, appended by format so each formatted entry ends its own line.
     */
    public static final String LINE_SEPARATOR =System.getProperty("line.separator");
    public static LogWriter instance;
    public static final String tag = "LogWriteService";
    public int level;
    public String logPath;
    /**
     * Raw queue; run casts each polled element to String[] and reads index 0 as the target
     * directory and index 1 as the text to append.
     */
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
    /**
     * Days subtracted from the current time to form the deletion cutoff in deleteExpiredLogs.
     */
    public int retentionDays = 7;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Signalled when work is queued; run waits on it while queue is empty.
     */
    public final Condition condition = lock.newCondition();
    public Context context;
    public Thread thread;
    /**
     * Example: tag "Net" (3 chars) yields "[timestamp]    [Net]" followed by 17 spaces and msg; a
     * null or empty tag gets no brackets and 20 spaces, and a tag of 20 or more chars gets no
     * padding.
     */
    public static String format(String tag, String msg) {
        String padding = "";
        if (tag == null) {
            tag = "";
        }
        // pad up to a width of 20 based on the raw tag length
        for (int len = tag.length(); len < 20; len++) {
            padding = padding.concat(" ");
        }
        String bracketedTag = !TextUtils.isEmpty(tag) ? "[".concat(tag).concat("]") : tag;
        // A new SimpleDateFormat is made per call, so no formatter instance is shared between
        // threads; the English locale keeps digits and separators fixed.
        return new StringBuilder(new StringBuilder("[").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime())).append("]    ").append(bracketedTag).append(padding).append(msg).toString()).append(LINE_SEPARATOR).toString();
    }
    /**
     * The target file is dir plus today's date in yyyy-MM-dd form with ".txt"; dir must already
     * exist, which run ensures before calling.
     */
    public static void appendToDailyFile(String dir, String block) {
        String fileName = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Long.valueOf(System.currentTimeMillis())) + ".txt";
        File file = new File(dir, fileName);
        boolean exists = file.exists();
        if (!exists) {
            try {
                // If creation throws, exists stays false and the method logs an error and returns
                // without writing.
                exists = file.createNewFile();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        if (!exists) {
            AppLog.error("LogWriteService", "create log file failed!");
            return;
        }
        BufferedWriter bufferedWriter = null;
        try {
            // Append mode keeps earlier blocks written to the same day's file.
            bufferedWriter = new BufferedWriter(new FileWriter(file, true));
            bufferedWriter.write(block);
        } catch (Exception e22) {
            e22.printStackTrace();
        } finally {
            // Closing in finally flushes the buffer; without it the block could stay unwritten,
            // and the file handle would stay open.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e2222) {
                    e2222.printStackTrace();
                }
            }
        }
    }
    @Override
    public final void run() {
        ReentrantLock reentrantLock = this.lock;
        // Pruning runs once when the thread starts, not before each write.
        deleteExpiredLogs(this.logPath);
        while (true) {
            reentrantLock.lock();
            try {
                if (this.queue.isEmpty()) {
                    // await releases the lock while waiting, so code that queues work can take it
                    // and signal condition.
                    this.condition.await();
                }
                // A null poll leaves z false, so the error branch logs the array as "null" and
                // nothing is written.
                String[] strArr = (String[]) this.queue.poll();
                boolean z = false;
                if (strArr != null) {
                    String partialName = strArr[0];
                    // z becomes true only when the directory already exists or mkdirs succeeds; an
                    // empty path counts as failure.
                    if (TextUtils.isEmpty(partialName)) {
                        z = false;
                    } else {
                        File file = new File(partialName);
                        if (!file.exists()) {
                            z = file.mkdirs();
                        } else {
                            z = true;
                        }
                    }
                }
                if (z) {
                    // The file write runs while the lock is held, so a signalling thread can block
                    // on the lock until the append finishes.
                    appendToDailyFile(strArr[0], strArr[1]);
                } else {
                    AppLog.error("LogWriteService", "createLogFileDir failed:" + Arrays.toString(strArr));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            } finally {
                // Unlocking in finally releases the lock after every iteration, including after an
                // exception.
                reentrantLock.unlock();
            }
        }
    }
    /**
     * Recurses into subdirectories; a missing path, a non-directory or an empty name does nothing.
     */
    public final void deleteExpiredLogs(String partialName) {
        if (!TextUtils.isEmpty(partialName)) {
            File file = new File(partialName);
            if (file.exists() && file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // listFiles returns null on an I/O error; in that case, and for an empty
                // directory, the directory itself is deleted, including the top-level path.
                if (listFiles == null || listFiles.length == 0) {
                    AppLog.info("delete empty directory : " + file.getAbsolutePath());
                    file.delete();
                    return;
                }
                for (File file2 : listFiles) {
                    if (file2.exists()) {
                        if (file2.isDirectory()) {
                            deleteExpiredLogs(file2.getAbsolutePath());
                        } else {
                            boolean z = false;
                            if (file2.exists() && !file2.isDirectory() && !TextUtils.isEmpty(file2.getAbsolutePath())) {
                                // partialName is reused to hold the current file's name from here
                                // on.
                                partialName = file2.getName();
                                if (partialName.endsWith(".log") || partialName.endsWith(".txt")) {
                                    Date date;
                                    DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                    if (!TextUtils.isEmpty(partialName)) {
                                        try {
                                            // The .log or .txt suffix is stripped and the rest
                                            // parsed as yyyy-MM-dd; a name that does not parse
                                            // logs the exception and leaves date null.
                                            date = simpleDateFormat.parse(partialName.replace(".log", "").replace(".txt", "").trim());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                            date = null;
                                        }
                                    } else {
                                        date = null;
                                    }
                                    // fall back to the file's creation time when the name holds no date
                                    if (date == null && Build.VERSION.SDK_INT >= 26) {
                                        try {
                                            date = simpleDateFormat.parse(Files.readAttributes(Paths.get(file2.getAbsolutePath()), BasicFileAttributes.class).creationTime().toString());
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                    if (date != null) {
                                        Calendar fileTime = Calendar.getInstance();
                                        // The clone is taken before fileTime is changed, so
                                        // calendar keeps the current moment as the base for the
                                        // cutoff.
                                        Calendar calendar = (Calendar) fileTime.clone();
                                        fileTime.setTimeInMillis(date.getTime());
                                        // With retentionDays 7 the
                                        // cutoff is exactly 7 days before now, time of day
                                        // included, so a file named for 7 days ago (midnight) is
                                        // already older than the cutoff.
                                        calendar.add(Calendar.DATE, -this.retentionDays);
                                        // Example: a file named for 8 days ago parses to that
                                        // day's midnight, falls before the cutoff and is deleted;
                                        // today's file is kept.
                                        z = fileTime.before(calendar);
                                    }
                                }
                            }
                            // Files without a .log or .txt suffix, or with no usable date, keep z
                            // false and are never deleted.
                            if (z) {
                                boolean delete = file2.delete();
                                AppLog.info("delete overtime log : " + file2.getAbsolutePath() + "----" + delete);
                            }
                        }
                    }
                }
            }
        }
    }
    }
