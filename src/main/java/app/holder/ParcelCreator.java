/*
 * Turns a Parcel back into one of twenty classes, chosen by the int given to the constructor, and
 * builds arrays of those same classes. For types 0 to 6, createFromParcel walks a SafeParcel
 * object field by field, keeps each known id, skips the rest, and then checks that it stopped
 * exactly at the object's end. Types 1, 2, 3, 5 and 6 are then built by viaCreator, which writes
 * the collected values into a fresh Parcel under their ids and hands that Parcel to the class's
 * own CREATOR. The remaining types read plain Parcel data in a fixed order, or delegate to the
 * class's CREATOR or Parcel constructor. newArray must map each type number to the same class as
 * createFromParcel.
 */
package app.holder;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewSource;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.magical.ViewParams;
import com.lzx.starrysky.SongInfo;
import com.dornerex.sdk.entity.BasicInfo;
import com.dornerex.sdk.entity.TimeSyncBean;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.crashreport.common.info.PlugInBean;
import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.common.base.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Parcelable creator that builds one of several parcelable types, selected by {@link #type}. */
public final class ParcelCreator implements Parcelable.Creator
{
    /**
     * Chosen once at construction and read by both createFromParcel and newArray. The two switches
     * must agree on which class each number means, or an array from newArray could not hold the
     * objects createFromParcel returns.
     */
    public final int type ;

    /**
     * There is no range check. Values 0 to 18 pick a specific class, and any other value, negative
     * ones included, falls to the default branch and yields CrashDetailBean.
     */
    public ParcelCreator(int nType)
    {
        type = nType ;
    }

    /**
     * The Creator is used as a raw type, so the result is an Object; callers cast it to the class
     * that type selects.
     */
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Each branch consumes exactly the bytes its class was written with. Reading a parcel
        // under the wrong type value leaves the data position misaligned for anything read after
        // it.
        switch (type)
        {

            case 0 :
            {
                // validateObjectHeader returns the absolute position where this object ends, and
                // the loop below reads field headers until the position reaches it.
                int j = SafeParcelReader.validateObjectHeader(parcel);
                // Stays 0 when field 2 is absent, so a parcel with no known fields still yields
                // StreetViewSource(0).
                int i = 0;
                while (parcel.dataPosition() < j) {
                    int k = parcel.readInt();
                    // The (char) cast keeps only the low 16 bits of the field header, which hold
                    // the field id. The upper bits are left for SafeParcelReader to read the size from.
                    if ((char) k != 2) {
                    // Unknown ids are skipped by their size, so the loop lands on the next header
                    // instead of reading field data as a header.
                    SafeParcelReader.skipUnknownField(parcel, k);
                  } else {
                    i = SafeParcelReader.readInt(parcel, k);
                  }
                }
                // Throws if the loop ran past the end position, which means a field's stated size
                // did not match its data.
                SafeParcelReader.ensureAtEnd(parcel, j);
                return new StreetViewSource(i);
            }
            case 1 :
            {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Unset byte flags start at -1 and are still written back by viaCreator, because a
                // boxed byte is never null. Every byte field therefore reaches
                // GoogleMapOptions.CREATOR, even when the source parcel lacked it.
                byte flag2 = -1;
                byte flag3 = -1;
                int intValue = 0;
                // Nested objects and the Float, Integer and String fields start as null.
                // viaCreator leaves a null out, so a field missing from the source is also missing
                // from the rebuilt parcel.
                CameraPosition position = null;
                byte flag6 = -1;
                byte flag7 = -1;
                byte flag8 = -1;
                byte flag9 = -1;
                byte flag10 = -1;
                byte flag11 = -1;
                byte flag12 = -1;
                byte flag14 = -1;
                byte flag15 = -1;
                Float firstFloat = null;
                Float secondFloat = null;
                LatLngBounds bounds = null;
                byte flag19 = -1;
                Integer optionalInt = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Example: a header int of 0x00040004 casts to char 4, so its value goes to
                    // intValue. Field id 13 has no case here and is skipped by the default branch.
                    switch ((char) header) {
                        case '\002':
                            flag2 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\003':
                            flag3 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\004':
                            intValue = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\005':
                            // The nested camera position is rebuilt through CameraPosition.CREATOR
                            // and kept as a Parcelable, so viaCreator can write it back under id
                            // 5.
                            position = (CameraPosition) SafeParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                            break;
                        case '\006':
                            flag6 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\007':
                            flag7 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\b':
                            flag8 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\t':
                            flag9 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\n':
                            flag10 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\013':
                            flag11 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\f':
                            flag12 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\016':
                            flag14 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\017':
                            flag15 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\020':
                            firstFloat = SafeParcelReader.readFloatObject(parcel, header);
                            break;
                        case '\021':
                            secondFloat = SafeParcelReader.readFloatObject(parcel, header);
                            break;
                        case '\022':
                            bounds = (LatLngBounds) SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        case '\023':
                            flag19 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\024':
                            // An optional Integer carries size 0 when absent or 4 when present.
                            // Size 0 leaves it null and 4 reads one int. Any other size, say 8,
                            // throws ParseException, because the data cannot be a single int.
                            int size = SafeParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                optionalInt = null;
                                break;
                            } else {
                                if (size != 4) throw new SafeParcelReader.ParseException("Expected size 4 got " + size, parcel);
                                optionalInt = Integer.valueOf(parcel.readInt());
                                break;
                            }
                        case '\025':
                            text = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Runs only after every field has been read or skipped, and fails if the position
                // is not exactly at the object's end.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // ids[n] labels fields[n], so the id array and the argument list must stay in the
                // same order and length. Here both have 19 entries, and id 13 is left out because
                // that field is never kept.
                return (GoogleMapOptions) viaCreator(GoogleMapOptions.CREATOR, new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 16, 17, 18, 19, 20, 21},

                        flag2,
                        flag3,
                        intValue,
                        position,
                        flag6,
                        flag7,
                        flag8,
                        flag9,
                        flag10,
                        flag11,
                        flag12,
                        flag14,
                        flag15,
                        firstFloat,
                        secondFloat,
                        bounds,
                        flag19,
                        optionalInt,
                        text

                );
            }
            case 2 :
            {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                StreetViewPanoramaCamera camera = null;
                String text = null;
                LatLng latLng = null;
                Integer optionalInt = null;
                // Unlike case 1, these byte flags default to 0, and that 0 is written back under
                // ids 6 to 10 when the source parcel lacked them.
                byte flag6 = 0;
                byte flag7 = 0;
                byte flag8 = 0;
                byte flag9 = 0;
                byte flag10 = 0;
                StreetViewSource source = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\002':
                            camera = (StreetViewPanoramaCamera) SafeParcelReader.createParcelable(parcel, header, StreetViewPanoramaCamera.CREATOR);
                            break;
                        case '\003':
                            text = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\004':
                            latLng = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\005':
                            // Same optional-Integer rule as field 20 of case 1: size 0 gives null,
                            // size 4 gives the int, and any other size aborts with ParseException.
                            int size = SafeParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                optionalInt = null;
                                break;
                            } else {
                                if (size != 4) throw new SafeParcelReader.ParseException("Expected size 4 got " + size, parcel);
                                optionalInt = Integer.valueOf(parcel.readInt());
                                break;
                            }
                        case '\006':
                            flag6 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\007':
                            flag7 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\b':
                            flag8 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\t':
                            flag9 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\n':
                            flag10 = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\013':
                            source = (StreetViewSource) SafeParcelReader.createParcelable(parcel, header, StreetViewSource.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Ten ids for ten arguments, in the order the fields were read. The nested
                // StreetViewSource read under id 11 is written back as a Parcelable.
                return (StreetViewPanoramaOptions) viaCreator(StreetViewPanoramaOptions.CREATOR, new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11},

                        camera,
                        text,
                        latLng,
                        optionalInt,
                        flag6,
                        flag7,
                        flag8,
                        flag9,
                        flag10,
                        source

                );
            }

            case 3 :
            {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int firstInt = 0;
                Intent intent = null;
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    // The nested ifs act as a switch on the field id: ids 1 and 2 read ints, 3
                    // reads the Intent, and anything else is skipped. An absent int stays 0 and an
                    // absent Intent stays null, which viaCreator then leaves unwritten.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                intent = (Intent) SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                            }
                        } else {
                            secondInt = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        firstInt = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Fields 1 and 2 are the ints, field 3 the Intent.
                return (zaa) viaCreator(zaa.CREATOR, new int[] {1, 2, 3},

                        firstInt,
                        secondInt,
                        intent

                );
            }


            case 4 :
            {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList list = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            text = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        list = SafeParcelReader.createStringList(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // zag is constructed directly from the string list and the string, so unlike the
                // neighbouring branches it does not pass through viaCreator and never rewrites a
                // parcel.
                return new zag(

                        list,
                        text

                );
            }

            case 5 :
            {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int intValue = 0;
                zat inner = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            inner = (zat) SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
                        }
                    } else {
                        intValue = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The int under id 1 and the nested zat under id 2 are written back in that order
                // and rebuilt by zai's CREATOR. If field 2 was absent, the null is skipped and
                // only id 1 is written.
                return (zai) viaCreator(zai.CREATOR, new int[] {1, 2},

                        intValue,
                        inner

                );
            }

            case 6 :
            {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int intValue = 0;
                zav inner = null;
                ConnectionResult result = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            if (fieldId != 3) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                inner = (zav) SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
                            }
                        } else {
                            result = (ConnectionResult) SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                        }
                    } else {
                        intValue = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1, 2, 3, so the ConnectionResult read as field 2 is
                // passed before the nested zav read as field 3. Swapping them would label each
                // with the other's id.
                return (zak) viaCreator(zak.CREATOR, new int[] {1, 2, 3},

                        intValue,
                        result,
                        inner

                );
            }

            case 7 :
            {
                // Delegates entirely, so the bytes are read in whatever layout
                // BadgeDrawable.SavedState writes.
                return BadgeDrawable.SavedState.CREATOR.createFromParcel(parcel);
            }

            case 8 :
            {
                // The count comes first, then the whole key array, then the whole value array.
                // readIntArray and readBooleanArray fill arrays already sized by that count, so
                // the stored array lengths must equal it. A negative count fails with an exception
                // at the latest when the key array is allocated.
                int readSize = parcel.readInt();
                ParcelableSparseBooleanArray array = new ParcelableSparseBooleanArray(readSize);
                int[] keys = new int[readSize];
                boolean[] values = new boolean[readSize];
                parcel.readIntArray(keys);
                parcel.readBooleanArray(values);
                // Example: a count of 2 with keys {5, 9} and values {true, false} puts 5 to true
                // and 9 to false. A count of 0 skips the loop and returns an empty array.
                for (int i = 0; i < readSize; i++) {
                    array.put(keys[i], values[i]);
                }
                return array;
            }

            case 9 :
            {
                // Same layout as case 8, with a second int array in place of the booleans.
                int readSize = parcel.readInt();
                ParcelableSparseIntArray array = new ParcelableSparseIntArray(readSize);
                int[] keys = new int[readSize];
                int[] values = new int[readSize];
                parcel.readIntArray(keys);
                parcel.readIntArray(values);
                for (int i = 0; i < readSize; i++) {
                    array.put(keys[i], values[i]);
                }
                return array;
            }

            case 10:
            {
                return LocalMedia.CREATOR.createFromParcel(parcel);
            }

            case 11:
            {
                return LocalMediaFolder.CREATOR.createFromParcel(parcel);
            }

            case 12:
            {
                return ViewParams.CREATOR.createFromParcel(parcel);
            }


            case 13:
            {
                // Fails with the message "in" when the parcel is null, before anything is read.
                Preconditions.checkNotNull(parcel, "in");
                // The five strings, the long and the int-coded boolean must be read in the order
                // SongInfo was written; reading any of them out of order shifts every later value.
                String songId = parcel.readString();
                String songName = parcel.readString();
                String artist = parcel.readString();
                String album = parcel.readString();
                String songUrl = parcel.readString();
                long duration = parcel.readLong();
                // Any nonzero int reads as true, for example 1 or -1; only 0 gives false.
                boolean isObj = parcel.readInt() != 0;
                HashMap<String, String> extras;
                // A leading 0 marks a null map. Otherwise a count follows, then key and value
                // strings alternating. Example: flag 1 and count 2, then k1, v1, k2, v2, give a
                // map of two entries.
                if (parcel.readInt() != 0) {
                    int i = parcel.readInt();
                    extras = new HashMap<>(i);

                    for(int i2 = 0; i2 < i; ++i2) {
                        // Java evaluates arguments left to right, so the first readString is the
                        // key and the second is the value. A repeated key keeps the later value,
                        // as HashMap.put replaces it.
                        extras.put(parcel.readString(), parcel.readString());
                    }
                } else {
                    extras = null;
                }
                return (new SongInfo(songId, songName, artist, album, songUrl, duration, isObj, extras));

            }

            case 14:
            {
                // Types 14 to 18 each hand the parcel to a Parcel constructor, which reads that
                // class's own fields.
                return new BasicInfo(parcel);
            }

            case 15:
            {
                return new TimeSyncBean(parcel);
            }

            case 16:
            {
                return new UserInfoBean(parcel);
            }

            case 17:
            {
                return new PlugInBean(parcel);
            }

            case 18:
            {
                return new StrategyBean(parcel);
            }

            default:
            {
                // Reached for every type value outside 0 to 18.
                return new CrashDetailBean(parcel);
            }

        }

    }


    /**
     * Builds a Play services parcelable whose constructor is not public: the fields read above are
     * written again under their ids and read back by the class's own CREATOR. A null field stays
     * absent, as when it was not in the parcel.
     */
    private static Object viaCreator(Parcelable.Creator creator, int[] ids, Object... fields)
    {
        // Obtained from the Parcel pool and returned to it in the finally block, even when the
        // CREATOR throws.
        Parcel out = Parcel.obtain();
        try {
            // Reserves the object header and returns its position. finishObjectHeader later fills
            // in the total size, which the CREATOR's validateObjectHeader reads to find the end.
            int start = SafeParcelWriter.beginObjectHeader(out);
            // ids is indexed only when a field is written, so a missing id shows up as
            // ArrayIndexOutOfBoundsException only for a non-null field.
            for (int n = 0; n < fields.length; n++) {
                Object field = fields[n];
                // The callers' byte flags arrive boxed as Byte and are written with writeByte,
                // matching how the source fields were read. An int passed here would be written as
                // an int instead.
                if (field instanceof Byte) {
                    SafeParcelWriter.writeByte(out, ids[n], (Byte) field);
                } else if (field instanceof Integer) {
                    SafeParcelWriter.writeInt(out, ids[n], (Integer) field);
                } else if (field instanceof Float) {
                    SafeParcelWriter.writeFloat(out, ids[n], (Float) field);
                } else if (field instanceof String) {
                    SafeParcelWriter.writeString(out, ids[n], (String) field, false);
                } else if (field instanceof Parcelable) {
                    // A value of none of these types, null included, is not written, so its id is
                    // absent from the rebuilt parcel.
                    SafeParcelWriter.writeParcelable(out, ids[n], (Parcelable) field, 0, false);
                }
            }
            SafeParcelWriter.finishObjectHeader(out, start);
            // Rewinds so the CREATOR starts reading at the header just written; without this,
            // reading would begin past the end of the data.
            out.setDataPosition(0);
            return creator.createFromParcel(out);
        } finally {
            out.recycle();
        }
    }


    /**
     * Returns an array of the selected class with i slots, each null; a negative i throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i)
    {

        // Must name the same class for each number as createFromParcel, including the default
        // branch.
        switch (type)
        {


            case 0 :
            {
                return new StreetViewSource[i];
            }

            case 1 :
            {
                return new GoogleMapOptions[i];
            }

            case 2 :
            {
                return new StreetViewPanoramaOptions[i];
            }

            case 3 :
            {
                return new zaa[i];
            }

            case 4 :
            {
                return new zag[i];
            }

            case 5 :
            {
                return new zai[i];
            }

            case 6 :
            {
                return new zak[i];
            }

            case 7:
            {
                return new BadgeDrawable.SavedState[i];
            }

            case 8:
            {
                return new ParcelableSparseBooleanArray[i];
            }

            case 9:
            {
                return new ParcelableSparseIntArray[i];
            }

            case 10:
            {
                return new LocalMedia[i];
            }

            case 11:
            {
                return new LocalMediaFolder[i];
            }


            case 12:
            {
                return new ViewParams[i];
            }

            case 13:
            {
                return new SongInfo[i];
            }

            case 14:
            {
                return new BasicInfo[i];
            }

            case 15:
            {
                return new TimeSyncBean[i];
            }

            case 16:
            {
                return new UserInfoBean[i];
            }

            case 17:
            {
                return new PlugInBean[i];
            }

            case 18:
            {
                return new StrategyBean[i];
            }

            default:
            {
                // Any type outside 0 to 18, matching the default branch of createFromParcel.
                return new CrashDetailBean[i];
            }

        }

    }

}
