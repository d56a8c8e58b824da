// Stands in for the music-player library's system-style notification (its cover callback calls no member of it).
package com.lzx.starrysky.notification;

public class SystemNotification {
}
