/*
 * Acts as one Parcelable.Creator for many unrelated types, choosing the type by the int fixed at
 * construction. createFromParcel and newArray switch on that same code: 0 is
 * MediaBrowserCompat.MediaItem, 1 is MediaDescriptionCompat, and so on up to 28, and any other
 * value (negatives included) falls to ChapterFrame. Most cases hand the parcel to the target
 * class's own CREATOR or parcel constructor. A few read the fields here, so their read order must
 * match whatever wrote the parcel. When a code is added or moved, both switches must change
 * together or the arrays will not match the objects.
 */
package android.support.v4.media;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableByte;
import androidx.databinding.ObservableChar;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ObservableParcelable;
import androidx.databinding.ObservableShort;
import androidx.navigation.NavBackStackEntryState;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;

import kotlin.jvm.internal.Intrinsics;

public final class j_2 implements Parcelable.Creator {
    /**
     * Type code that selects the target class in both switches, set once in the constructor.
     */
    public final int a;

    public j_2(int type) {
        this.a = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object raw;

        switch (a) {
            case 0:
                return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel);

            case 1:
                // Code 1 rebuilds the compat description from the platform MediaDescription; if
                // the platform creator returns null, this returns null too.
                if ((raw = MediaDescription.CREATOR.createFromParcel(parcel)) == null) {
                    return null;
                }
                MediaDescription description = (MediaDescription) raw;
                String mediaId = description.getMediaId();
                CharSequence title = description.getTitle();
                CharSequence subtitle = description.getSubtitle();
                CharSequence descriptionText = description.getDescription();
                Bitmap iconBitmap = description.getIconBitmap();
                Uri iconUri = description.getIconUri();
                Bundle extras = description.getExtras();
                if (extras != null) {
                    extras = MediaSessionCompat.unparcelWithClassLoader(extras);
                }
                Uri mediaUri;
                if (extras != null) {
                    mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                } else {
                    mediaUri = null;
                }
                // A media URI stored in extras wins over the platform field. If the extras held
                // only that URI and the null-bundle flag (size exactly 2), they stood for a null
                // bundle and become null; otherwise both marker keys are stripped and the rest is
                // kept. Example: {MEDIA_URI, NULL_BUNDLE_FLAG} gives null extras, {MEDIA_URI, "k"}
                // gives {"k"}. extras cannot be null here, because mediaUri is only read from a
                // non-null bundle.
                if (mediaUri != null) {
                    if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2) {
                        extras.remove("android.support.v4.media.description.MEDIA_URI");
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                    } else {
                        extras = null;
                    }
                }
                // With no URI in extras, the description's own media URI is used, which may also
                // be null.
                if (mediaUri == null) {
                    mediaUri = description.getMediaUri();
                }
                MediaDescriptionCompat result = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, mediaUri);
                return result;

            case 2:
                return new MediaMetadataCompat(parcel);

            case 3:
                // The rating style is read first, then the value, as two raw fields.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());

            case 4:
                return ResultReceiver.CREATOR.createFromParcel(parcel);

            case 5:
                return ActivityResult.CREATOR.createFromParcel(parcel);

            case 6:
                // Reads the sender (required; a null fails the check), an optional fill-in intent,
                // then the mask followed by the values. setFlags takes the values first, so the
                // two ints swap places when passed on.
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intrinsics.checkNotNull(senderParcelable);
                IntentSender sender = (IntentSender) senderParcelable;
                Intent fillInIntent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                int flagsMask = parcel.readInt();
                int flagsValues = parcel.readInt();
                return new IntentSenderRequest.Builder(sender).setFillInIntent(fillInIntent).setFlags(flagsValues, flagsMask).build();

            case 7:
                // Only a stored 1 becomes true; 0 and every other int become false.
                return new ObservableBoolean(parcel.readInt() == 1);

            case 8:
                return new ObservableByte(parcel.readByte());

            case 9:
                // The cast keeps the low 16 bits, e.g. 65601 (0x10041) becomes 'A' (0x41).
                return new ObservableChar((char) parcel.readInt());

            case 10:
                return new ObservableDouble(parcel.readDouble());

            case 11:
                return new ObservableFloat(parcel.readFloat());

            case 12:
                return new ObservableInt(parcel.readInt());

            case 13:
                return new ObservableLong(parcel.readLong());

            case 14:
                // The wrapped value is read with this class's class loader.
                return new ObservableParcelable(parcel.readParcelable(j_2.class.getClassLoader()));

            case 15:
                // The cast keeps the low 16 bits, so a stored 65537 reads back as 1.
                return new ObservableShort((short) parcel.readInt());

            case 16:
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                return new NavBackStackEntryState(parcel);

            case 17:
                return ParcelImpl.CREATOR.createFromParcel(parcel);

            case 18:
                // Format is rebuilt from a Bundle, read with this class's class loader, rather
                // than field by field.
                return Format.CREATOR.fromBundle(parcel.readBundle(j_2.class.getClassLoader()));

            case 19:
                return DrmInitData.CREATOR.createFromParcel(parcel);

            case 20:
                return Metadata.CREATOR.createFromParcel(parcel);

            case 21:
                String info1 = parcel.readString();
                // The string comes before the int in the parcel; getClass() throws
                // NullPointerException at once if the string was null.
                info1.getClass();
                return new AppInfoTable(parcel.readInt(), info1);

            case 22:
                return EventMessage.CREATOR.createFromParcel(parcel);

            case 23:
                return PictureFrame.CREATOR.createFromParcel(parcel);

            case 24:
                return VorbisComment.CREATOR.createFromParcel(parcel);

            case 25:
                return IcyHeaders.CREATOR.createFromParcel(parcel);

            case 26:
                return IcyInfo.CREATOR.createFromParcel(parcel);

            case 27:
                return ApicFrame.CREATOR.createFromParcel(parcel);

            case 28:
                return BinaryFrame.CREATOR.createFromParcel(parcel);

            // Every code outside 0–28 ends here, so an unknown code is read as a ChapterFrame.
            default:
                return ChapterFrame.CREATOR.createFromParcel(parcel);
        }
    }

    /**
     * Creates a typed array of the requested size for the same code as createFromParcel; a
     * negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (a) {
            case 0:
                return new MediaBrowserCompat.MediaItem[size];

            case 1:
                return new MediaDescriptionCompat[size];

            case 2:
                return new MediaMetadataCompat[size];

            case 3:
                return new RatingCompat[size];

            case 4:
                return new ResultReceiver[size];

            case 5:
                return new ActivityResult[size];

            case 6:
                return new IntentSenderRequest[size];

            case 7:
                return new ObservableBoolean[size];

            case 8:
                return new ObservableByte[size];

            case 9:
                return new ObservableChar[size];

            case 10:
                return new ObservableDouble[size];

            case 11:
                return new ObservableFloat[size];

            case 12:
                return new ObservableInt[size];

            case 13:
                return new ObservableLong[size];

            case 14:
                return new ObservableParcelable[size];

            case 15:
                return new ObservableShort[size];

            case 16:
                return new NavBackStackEntryState[size];

            case 17:
                return new ParcelImpl[size];

            case 18:
                return new Format[size];

            case 19:
                return new DrmInitData[size];

            case 20:
                return new Metadata[size];

            case 21:
                return new AppInfoTable[size];

            case 22:
                return new EventMessage[size];

            case 23:
                return new PictureFrame[size];

            case 24:
                return new VorbisComment[size];

            case 25:
                return new IcyHeaders[size];

            case 26:
                return new IcyInfo[size];

            case 27:
                return new ApicFrame[size];

            case 28:
                return new BinaryFrame[size];

            default:
                return new ChapterFrame[size];
        }
    }
}
