// Stands in for the RCSP SDK's device authentication (done in Java): the phone sends a random challenge, the device answers with its digest.
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RcspAuth {
    /** phone -> device: challenge (16 random bytes follow). */
    public static final byte AUTH_CHALLENGE = 0x00;
    /** device -> phone: answer (16-byte digest follows). */
    public static final byte AUTH_ANSWER = 0x01;
    /** phone -> device: the answer was right. */
    public static final byte AUTH_PASS = 0x02;
    /** phone -> device: the answer was wrong. */
    public static final byte AUTH_FAIL = 0x03;
    private static final byte[] KEY = "JL-RCSP-AUTH".getBytes(StandardCharsets.US_ASCII);
    private static final long AUTH_TIMEOUT = 5000;

    private final IRcspAuthOp mAuthOp;
    private final OnRcspAuthListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, byte[]> mChallenges = new ConcurrentHashMap<>();
    private final Map<String, Runnable> mTimeouts = new ConcurrentHashMap<>();

    public RcspAuth(IRcspAuthOp authOp, OnRcspAuthListener listener) {
        this.mAuthOp = authOp;
        this.mListener = listener;
    }

    /** The answer a device gives to a challenge. */
    public static byte[] getAuthData(byte[] random) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(KEY);
            digest.update(random);
            return Arrays.copyOf(digest.digest(), 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isAuthing(BluetoothDevice device) {
        return device != null && mChallenges.containsKey(device.getAddress());
    }

    public boolean startAuth(BluetoothDevice device) {
        if (device == null) return false;
        byte[] random = new byte[16];
        new SecureRandom().nextBytes(random);
        mChallenges.put(device.getAddress(), random);
        Runnable timeout = () -> finish(device, false, "auth timeout.");
        mTimeouts.put(device.getAddress(), timeout);
        mHandler.postDelayed(timeout, AUTH_TIMEOUT);
        byte[] data = new byte[17];
        data[0] = AUTH_CHALLENGE;
        System.arraycopy(random, 0, data, 1, 16);
        if (!mAuthOp.sendAuthDataToDevice(device, data)) {
            finish(device, false, "send auth data failed.");
            return false;
        }
        return true;
    }

    /** Takes the device's answer; false when the data is not an answer to a running challenge. */
    public boolean handleAuthData(BluetoothDevice device, byte[] data) {
        byte[] random = device == null ? null : mChallenges.get(device.getAddress());
        if (random == null || data == null || data.length != 17 || data[0] != AUTH_ANSWER) return false;
        boolean ok = Arrays.equals(getAuthData(random), Arrays.copyOfRange(data, 1, 17));
        mAuthOp.sendAuthDataToDevice(device, new byte[]{ok ? AUTH_PASS : AUTH_FAIL});
        finish(device, ok, ok ? null : "auth data mismatch.");
        return true;
    }

    public void stopAuth(BluetoothDevice device) {
        if (device == null) return;
        mChallenges.remove(device.getAddress());
        Runnable timeout = mTimeouts.remove(device.getAddress());
        if (timeout != null) mHandler.removeCallbacks(timeout);
    }

    private void finish(BluetoothDevice device, boolean ok, String message) {
        if (mChallenges.remove(device.getAddress()) == null) return;
        Runnable timeout = mTimeouts.remove(device.getAddress());
        if (timeout != null) mHandler.removeCallbacks(timeout);
        if (mListener == null) return;
        if (ok) {
            mListener.onAuthSuccess(device);
        } else {
            mListener.onAuthFailed(device, 12294, message);
        }
    }

    public interface IRcspAuthOp {
        boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data);
    }

    public interface OnRcspAuthListener {
        void onAuthSuccess(BluetoothDevice device);

        void onAuthFailed(BluetoothDevice device, int code, String message);
    }
}
