/*
 * Immutable time-sync snapshot passed as a Parcelable: writeToParcel writes five fields, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.dornerex.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeSyncBean implements Parcelable {

    public final long timestamp;
    public final String timeZone;
    public final String currDate;
    public final String currTime;
    public final int timeFormat;

    public static final Creator<TimeSyncBean> CREATOR = new Creator<TimeSyncBean>() {
        @Override
        public TimeSyncBean createFromParcel(Parcel source) {
            return new TimeSyncBean(source);
        }

        @Override
        public TimeSyncBean[] newArray(int size) {
            return new TimeSyncBean[size];
        }
    };

    /**
     * Order and widths must mirror writeToParcel: one long, then three strings, then one int.
     */
    public TimeSyncBean(Parcel in) {
        this.timestamp = in.readLong();
        this.timeZone = in.readString();
        this.currDate = in.readString();
        this.currTime = in.readString();
        this.timeFormat = in.readInt();
    }

    @Override
    public String toString() {
        // Debug text for logs; its labels differ from the field names.
        return "TimeSyncBean{" +
                "timestamp=" + timestamp +
                ", timeZoo='" + timeZone + '\'' +
                ", currDate='" + currDate + '\'' +
                ", currTime='" + currTime + '\'' +
                ", timeformat=" + timeFormat +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this sequence without changing the constructor would make timeZone and every
        // later field read the wrong bytes.
        dest.writeLong(this.timestamp);
        dest.writeString(this.timeZone);
        dest.writeString(this.currDate);
        dest.writeString(this.currTime);
        dest.writeInt(this.timeFormat);

    }
}
