/*
 * Immutable device description passed between Android components as a Parcelable. writeToParcel
 * writes nineteen fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. toString gives a readable dump for logs.
 */
package com.dornerex.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BasicInfo implements Parcelable {
    public final String chipMode;
    public final String prodMode;
    public final String softVer;
    public final String hardVer;
    public final long remainMemory;
    public final long totalMemory;
    public final String madeDate;
    public final String macAddr;
    public final String devId;
    public final String devName;
    public final String prodCategory;
    public final String prodSubcate;
    public final String dialAbility;
    public final int batteryMain;
    public final int batteryReserve;
    public final String extraOne;
    public final String extraTwo;
    public final String extraThree;
    public final int lang;

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and typed
     * arrays when unparcelling.
     */
    public static final Creator<BasicInfo> CREATOR = new Creator<BasicInfo>() {
        @Override
        public BasicInfo createFromParcel(Parcel source) {
            return new BasicInfo(source);
        }

        @Override
        public BasicInfo[] newArray(int size) {
            return new BasicInfo[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, with matching types: the two
     * memory values are longs and the battery and lang values are ints. Reading one with the wrong
     * width or out of order shifts every later field.
     */
    public BasicInfo(Parcel in) {
        this.chipMode = in.readString();
        this.prodMode = in.readString();
        this.softVer = in.readString();
        this.hardVer = in.readString();
        this.remainMemory = in.readLong();
        this.totalMemory = in.readLong();
        this.madeDate = in.readString();
        this.macAddr = in.readString();
        this.devId = in.readString();
        this.devName = in.readString();
        this.prodCategory = in.readString();
        this.prodSubcate = in.readString();
        this.dialAbility = in.readString();
        this.batteryMain = in.readInt();
        this.batteryReserve = in.readInt();
        this.extraOne = in.readString();
        this.extraTwo = in.readString();
        this.extraThree = in.readString();
        this.lang = in.readInt();
    }

    @Override
    public String toString() {
        // Uses snake_case labels under the name BiuDeviceInfo and prints only some fields;
        // batteryReserve and the three extra strings do not appear.
        return "BiuDeviceInfo{" +
                "chip_mode='" + chipMode + '\'' +
                ", prod_mode='" + prodMode + '\'' +
                ", soft_ver='" + softVer + '\'' +
                ", hard_ver='" + hardVer + '\'' +
                ", remain_memory='" + remainMemory + '\'' +
                ", total_memory='" + totalMemory + '\'' +
                ", made_date='" + madeDate + '\'' +
                ", mac_addr='" + macAddr + '\'' +
                ", dev_id='" + devId + '\'' +
                ", dev_name='" + devName + '\'' +
                ", prod_category='" + prodCategory + '\'' +
                ", prod_subcate='" + prodSubcate + '\'' +
                ", dial_ability='" + dialAbility + '\'' +
                ", battery_main=" + batteryMain +
                ", lang=" + lang +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added, removed or reordered here must change the same way in the Parcel
        // constructor, or reads drift out of step.
        dest.writeString(this.chipMode);
        dest.writeString(this.prodMode);
        dest.writeString(this.softVer);
        dest.writeString(this.hardVer);
        dest.writeLong(this.remainMemory);
        dest.writeLong(this.totalMemory);
        dest.writeString(this.madeDate);
        dest.writeString(this.macAddr);
        dest.writeString(this.devId);
        dest.writeString(this.devName);
        dest.writeString(this.prodCategory);
        dest.writeString(this.prodSubcate);
        dest.writeString(this.dialAbility);
        dest.writeInt(this.batteryMain);
        dest.writeInt(this.batteryReserve);
        dest.writeString(this.extraOne);
        dest.writeString(this.extraTwo);
        dest.writeString(this.extraThree);
        dest.writeInt(this.lang);

    }
}
