/*
 * Rebuilds location and maps model objects from parcels laid out as tagged fields, with the type
 * chosen by the kind fixed at construction. createFromParcel switches on kind. Each branch gets an
 * end offset from StringUtils.readObjectHeader, then reads one int header per field while the
 * parcel position is before that end, using the header's low 16 bits as the field id. Known ids go
 * through the StringUtils readers into locals that start at per-type defaults, and unknown ids go
 * to StringUtils.skipField. ensureAtEnd is then called with the same end before the constructor
 * runs. newArray allocates an array of the matching element type using the same kind numbering, so
 * the two switches must change together.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.internal.location.zzek;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.maps.model.zzd;

import java.util.ArrayList;

import app.holder.ValueHolder;
import wrapper.WrappedObject;
import wrapper.WrappedObjectFactory;
import util.StringUtils;

/**
 * Parcelable creator for a fixed set of location and maps model types. The kind given at construction
 * selects which type is read from a parcel and which array type is allocated.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. Values 0 through 28 each name one
     * type. Every other value, negatives included, reaches the default branch of both switches and
     * produces StreetViewPanoramaOrientation.
     */
    public final int kind;

    /**
     * Accepts any int without checking it. An out-of-range kind is not rejected here; it falls to
     * the default branches when the creator is used.
     */
    public TypedParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Builds a new object on each call, returned as Object, so callers cast it to the type that
     * matches kind. Each branch consumes fields from the parcel's current position, so the caller
     * must leave the position where readObjectHeader expects to start.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int kind = this.kind;

        // Branch numbers here must match the ones in newArray. For example, kind 18 reads two
        // doubles into a LatLng here and allocates LatLng[] there.
        switch (kind) {
            case 0: {
                // end marks where this object's fields stop. The loop below ends as soon as
                // dataPosition() reaches it, so each reader or skipField call has to move the
                // position forward, or the loop would never finish.
                int end = StringUtils.readObjectHeader(parcel);
                ArrayList<ActivityTransition> transitions = null;
                String requestTag = null;
                ArrayList<ClientIdentity> identities = null;
                String tag = null;
                while (parcel.dataPosition() < end) {
                    // Only the low 16 bits of the header pick the field, because the switch casts
                    // it to char: a header of 0x00100002 selects field 2. The full header is still
                    // passed to each reader.
                    int header = parcel.readInt();
                    switch ((char) header) {
                        // Field ids 1 to 4 each fill one local. If an id repeats, its later
                        // occurrence wins, because each case simply reassigns.
                        case 1:
                            transitions = StringUtils.readTypedList(parcel, header, ActivityTransition.CREATOR);
                            break;
                        case 2:
                            requestTag = StringUtils.readString(parcel, header);
                            break;
                        case 3:
                            identities = StringUtils.readTypedList(parcel, header, ClientIdentity.CREATOR);
                            break;
                        case 4:
                            tag = StringUtils.readString(parcel, header);
                            break;
                        // Any other id, including 0 and ids above 4, is passed with its header to
                        // skipField so the loop can continue with the next header.
                        default:
                            StringUtils.skipField(parcel, header);
                            break;
                    }
                }
                // Called with the same end the loop used and before any constructor runs, so the
                // object is only built once this call returns.
                StringUtils.ensureAtEnd(parcel, end);
                // The argument order is transitions, requestTag, identities, tag, matching field
                // ids 1 to 4. Fields that never appeared arrive as null.
                return new ActivityTransitionRequest(transitions, requestTag, identities, tag);

            }
            case 1: {
                ArrayList<ActivityTransitionEvent> events = null;
                // Nothing is read from the parcel before this call, so declaring events above it
                // does not change what is consumed.
                int end = StringUtils.readObjectHeader(parcel);
                Bundle bundle = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            events = StringUtils.readTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
                            break;
                        case 2:
                            // Field 2 is read as a Bundle. Without field 2, the result gets a null
                            // bundle.
                            bundle = StringUtils.readBundle(parcel, header);
                            break;
                        default:
                            StringUtils.skipField(parcel, header);
                            break;
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                return new ActivityTransitionResult(events, bundle);
            }
            case 2: {
                int end = StringUtils.readObjectHeader(parcel);
                // workSource starts as a new empty WorkSource rather than null, so a parcel
                // without field 6 still hands a WorkSource object to the constructor.
                WorkSource workSource = new WorkSource();
                zze impersonation = null;
                boolean bypass = false;
                // maxUpdateAge and duration default to Long.MAX_VALUE, granularity and
                // throttleReason to 0, and priority to 102. Each keeps its default unless its own
                // field appears.
                long maxUpdateAge = Long.MAX_VALUE;
                long duration = Long.MAX_VALUE;
                int granularity = 0;
                int priority = 102;
                int throttleReason = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            maxUpdateAge = StringUtils.readLong(parcel, header);
                            break;
                        case 2:
                            granularity = StringUtils.readInt(parcel, header);
                            break;
                        case 3:
                            priority = StringUtils.readInt(parcel, header);
                            break;
                        case 4:
                            duration = StringUtils.readLong(parcel, header);
                            break;
                        case 5:
                            bypass = StringUtils.readBoolean(parcel, header);
                            break;
                        case 6:
                            workSource = (WorkSource) StringUtils.readParcelable(parcel, header, WorkSource.CREATOR);
                            break;
                        case 7:
                            throttleReason = StringUtils.readInt(parcel, header);
                            break;
                        // '\t' is char 9, so this case handles field id 9. Id 8 has no case here
                        // and goes to skipField.
                        case '\t':
                            impersonation = (zze) StringUtils.readParcelable(parcel, header, zze.CREATOR);
                            break;
                        default:
                            StringUtils.skipField(parcel, header);
                            break;
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // The arguments follow field ids 1 to 5, then 7 before 6, then 9. The order of
                // fields inside the parcel is irrelevant because each id writes its own local.
                return new CurrentLocationRequest(maxUpdateAge, granularity, priority, duration, bypass, throttleReason, workSource, impersonation);
            }
            case 3: {
                int end = StringUtils.readObjectHeader(parcel);
                int activityType = 0;
                int confidence = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // An if chain stands in for a switch. Id 1 fills activityType, any id other
                    // than 2 is skipped, and the final else runs only for id 2.
                    char field = (char) header;
                    if (field == 1) {
                        activityType = StringUtils.readInt(parcel, header);
                    } else if (field != 2) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        confidence = StringUtils.readInt(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // Both values stay 0 when their fields are absent.
                return new DetectedActivity(activityType, confidence);
            }
            case 4: {
                int end = StringUtils.readObjectHeader(parcel);
                // Scalars default to 0 and attitude to null. Ids 2 and 3 have no case in this
                // branch and are skipped.
                float conservativeKappa = 0.0f;
                float conservativeError = 0.0f;
                float headingError = 0.0f;
                float heading = 0.0f;
                byte flags = 0;
                float[] attitude = null;
                long elapsedTime = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // Field 1 is read inline rather than through a helper. The size comes
                            // from the header, and the start position is saved before anything
                            // else is read.
                            int size = StringUtils.readFieldSize(parcel, header);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                // an empty field leaves no array
                                attitude = null;
                                break;
                            } else {
                                // createFloatArray reads from the current position. Afterwards the
                                // position is set to dataPosition + size, so the next header is
                                // read where the field ends by its declared size, whatever
                                // createFloatArray consumed. For example, a start of 120 with size
                                // 16 resumes at 136.
                                float[] createdArray = parcel.createFloatArray();
                                parcel.setDataPosition(dataPosition + size);
                                attitude = createdArray;
                                break;
                            }
                        case 4:
                            heading = StringUtils.readFloat(parcel, header);
                            break;
                        case 5:
                            headingError = StringUtils.readFloat(parcel, header);
                            break;
                        case 6:
                            elapsedTime = StringUtils.readLong(parcel, header);
                            break;
                        case 7:
                            flags = StringUtils.readByte(parcel, header);
                            break;
                        // '\b' is 8 and '\t' is 9, so these two cases take field ids 8 and 9.
                        case '\b':
                            conservativeError = StringUtils.readFloat(parcel, header);
                            break;
                        case '\t':
                            conservativeKappa = StringUtils.readFloat(parcel, header);
                            break;
                        default:
                            StringUtils.skipField(parcel, header);
                            break;
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // attitude reaches the constructor as null when field 1 is absent or has size 0.
                return new DeviceOrientation(attitude, heading, headingError, elapsedTime, flags, conservativeError, conservativeKappa);
            }
            case 5: {
                int end = StringUtils.readObjectHeader(parcel);
                long samplingPeriod = 0;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Only ids 2 and 6 are used: 2 fills samplingPeriod, and 6, reached through
                    // the final else, fills enabled. Ids 1, 3, 4, 5 and anything above 6 are
                    // skipped.
                    if (field == 2) {
                        samplingPeriod = StringUtils.readLong(parcel, header);
                    } else if (field != 6) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        enabled = StringUtils.readBoolean(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // samplingPeriod defaults to 0 and enabled to false when their fields are absent.
                return new DeviceOrientationRequest(samplingPeriod, enabled);
            }
            case 6: {
                int end = StringUtils.readObjectHeader(parcel);
                // geofences stays null unless field 1 is present. Id 3 has no branch here and is
                // skipped like any unknown id.
                ArrayList<com.google.android.gms.internal.location.zzek> geofences = null;
                int initialTrigger = 0;
                String tag = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        geofences = StringUtils.readTypedList(parcel, header, com.google.android.gms.internal.location.zzek.CREATOR);
                    } else if (field == 2) {
                        initialTrigger = StringUtils.readInt(parcel, header);
                    } else if (field != 4) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        tag = StringUtils.readString(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // The constructor takes initialTrigger, tag, geofences, which is not the field
                // order of 1, 2, 4.
                return new GeofencingRequest(initialTrigger, tag, geofences);
            }
            case 7: {
                int end = StringUtils.readObjectHeader(parcel);
                // zoom, tilt and bearing default to 0 and target to null. Id 1 has no branch and
                // falls to skipField.
                float zoom = 0.0f;
                float tilt = 0.0f;
                float bearing = 0.0f;
                LatLng target = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        target = (LatLng) StringUtils.readParcelable(parcel, header, LatLng.CREATOR);
                    } else if (field == 3) {
                        zoom = StringUtils.readFloat(parcel, header);
                    } else if (field == 4) {
                        tilt = StringUtils.readFloat(parcel, header);
                    } else if (field != 5) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        bearing = StringUtils.readFloat(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // target is field 2, and zoom, tilt and bearing are fields 3, 4 and 5, passed in
                // that order.
                return new com.google.android.gms.maps.model.CameraPosition(target, zoom, tilt, bearing);
            }
            case 8: {
                int end = StringUtils.readObjectHeader(parcel);
                // Ids 2 to 6 map to width, fromColor, toColor, visible and stamp. visible defaults
                // to false and stamp to null when their fields are absent.
                float width = 0.0f;
                int fromColor = 0;
                int toColor = 0;
                boolean visible = false;
                StampStyle stamp = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        width = StringUtils.readFloat(parcel, header);
                    } else if (field == 3) {
                        fromColor = StringUtils.readInt(parcel, header);
                    } else if (field == 4) {
                        toColor = StringUtils.readInt(parcel, header);
                    } else if (field == 5) {
                        visible = StringUtils.readBoolean(parcel, header);
                    } else if (field != 6) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        stamp = (StampStyle) StringUtils.readParcelable(parcel, header, StampStyle.CREATOR);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // The argument order follows field ids 2 to 6, so a zero-field parcel yields zero
                // width and colours, visible false and a null stamp.
                return new com.google.android.gms.maps.model.StrokeStyle(width, fromColor, toColor, visible, stamp);
            }
            case 9: {
                int end = StringUtils.readObjectHeader(parcel);
                StrokeStyle strokeStyle = null;
                // segments is a double read by readDouble, unlike the float fields of neighbouring
                // branches. It stays 0.0 without field 3.
                double segments = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        strokeStyle = (StrokeStyle) StringUtils.readParcelable(parcel, header, StrokeStyle.CREATOR);
                    } else if (field != 3) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        segments = StringUtils.readDouble(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // strokeStyle stays null when field 2 is absent.
                return new com.google.android.gms.maps.model.StyleSpan(strokeStyle, segments);
            }
            case 10: {
                int end = StringUtils.readObjectHeader(parcel);
                // data stays null without field 4, and width and height default to 0.
                byte[] data = null;
                int width = 0;
                int height = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        width = StringUtils.readInt(parcel, header);
                    } else if (field == 3) {
                        height = StringUtils.readInt(parcel, header);
                    } else if (field != 4) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        data = StringUtils.readByteArray(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // The constructor takes width, height and then data, matching field ids 2, 3 and
                // 4.
                return new com.google.android.gms.maps.model.Tile(width, height, data);
            }
            case 11: {
                int end = StringUtils.readObjectHeader(parcel);
                IBinder tileProvider = null;
                // fadeIn is the only flag here that defaults to true. visible and the two floats
                // default to false and 0, so a parcel with no fields passes fadeIn true and
                // visible false.
                boolean fadeIn = true;
                boolean visible = false;
                float zIndex = 0.0f;
                float transparency = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        // The tile provider arrives as an IBinder and is handed to the constructor
                        // as that binder, with no wrapping in this branch.
                        tileProvider = StringUtils.readBinder(parcel, header);
                    } else if (field == 3) {
                        visible = StringUtils.readBoolean(parcel, header);
                    } else if (field == 4) {
                        zIndex = StringUtils.readFloat(parcel, header);
                    } else if (field == 5) {
                        fadeIn = StringUtils.readBoolean(parcel, header);
                    } else if (field != 6) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        transparency = StringUtils.readFloat(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                return new com.google.android.gms.maps.model.TileOverlayOptions(tileProvider, visible, zIndex, fadeIn, transparency);
            }
            case 12: {
                int end = StringUtils.readObjectHeader(parcel);
                // The four corner points and the bounds all start at null, and each of ids 2 to 6
                // is read through a creator.
                LatLng nearLeft = null;
                LatLng nearRight = null;
                LatLng farLeft = null;
                LatLng farRight = null;
                LatLngBounds bounds = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        nearLeft = (LatLng) StringUtils.readParcelable(parcel, header, LatLng.CREATOR);
                    } else if (field == 3) {
                        nearRight = (LatLng) StringUtils.readParcelable(parcel, header, LatLng.CREATOR);
                    } else if (field == 4) {
                        farLeft = (LatLng) StringUtils.readParcelable(parcel, header, LatLng.CREATOR);
                    } else if (field == 5) {
                        farRight = (LatLng) StringUtils.readParcelable(parcel, header, LatLng.CREATOR);
                    } else if (field != 6) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        bounds = (LatLngBounds) StringUtils.readParcelable(parcel, header, LatLngBounds.CREATOR);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // Any corner or bounds whose field is absent reaches the constructor as null.
                return new com.google.android.gms.maps.model.VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
            }
            case 13: {
                // bitmap and wrapped are declared here but only set after the loop, from the
                // binder read as field 3.
                ValueHolder bitmap;
                WrappedObject wrapped;

                int end = StringUtils.readObjectHeader(parcel);
                IBinder bitmapBinder = null;
                int type = 0;
                // refWidth is a boxed Float that starts at null, so an absent field 4 passes null
                // rather than 0.
                Float refWidth = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        type = StringUtils.readInt(parcel, header);
                    } else if (field == 3) {
                        bitmapBinder = StringUtils.readBinder(parcel, header);
                    } else if (field != 4) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        refWidth = StringUtils.readFloatObject(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // Whenever bitmapBinder is still null after the loop, bitmap is null. Otherwise
                // the binder goes through WrappedObjectFactory.fromBinder and the result is held
                // in a new ValueHolder.
                if (bitmapBinder == null) {
                    bitmap = null;
                } else {
                    wrapped = WrappedObjectFactory.fromBinder(bitmapBinder);
                    bitmap = new ValueHolder(wrapped);
                }
                // The arguments are type from field 2, the bitmap holder built from field 3, and
                // refWidth from field 4.
                return new Cap(type, bitmap, refWidth);
            }
            case 14: {
                int end = StringUtils.readObjectHeader(parcel);
                // strokePattern stays null without field 10, and every other local starts at 0,
                // false or null.
                ArrayList<PatternItem> strokePattern = null;
                int strokeColor = 0;
                int fillColor = 0;
                float strokeWidth = 0.0f;
                float zIndex = 0.0f;
                double radius = 0.0d;
                LatLng center = null;
                boolean visible = false;
                boolean clickable = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            center = (LatLng) StringUtils.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            radius = StringUtils.readDouble(parcel, header);
                            break;
                        case 4:
                            strokeWidth = StringUtils.readFloat(parcel, header);
                            break;
                        case 5:
                            strokeColor = StringUtils.readInt(parcel, header);
                            break;
                        case 6:
                            fillColor = StringUtils.readInt(parcel, header);
                            break;
                        case 7:
                            zIndex = StringUtils.readFloat(parcel, header);
                            break;
                        case '\b':
                            visible = StringUtils.readBoolean(parcel, header);
                            break;
                        case '\t':
                            clickable = StringUtils.readBoolean(parcel, header);
                            break;
                        // '\n' is 10, the highest id this branch handles; '\b' and '\t' above are
                        // ids 8 and 9.
                        case '\n':
                            strokePattern = StringUtils.readTypedList(parcel, header, PatternItem.CREATOR);
                            break;
                        default:
                            StringUtils.skipField(parcel, header);
                            break;
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // The arguments are in ascending field-id order, 2 through 10.
                return new CircleOptions(center, radius, strokeWidth, strokeColor, fillColor, zIndex, visible, clickable, strokePattern);
            }
            case 15: {
                int end = StringUtils.readObjectHeader(parcel);
                // Only field 1 is read, as a string. Any other id is skipped, and text stays null
                // without it.
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        text = StringUtils.readString(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // zzd is constructed from that one string.
                return new zzd(text);
            }
            case 16: {
                int end = StringUtils.readObjectHeader(parcel);
                // Ids 2 to 13 fill twelve locals, all starting at null, 0 or false. Ids 1 and
                // above 13 are skipped.
                IBinder image = null;
                LatLng location = null;
                float width = 0.0f;
                float height = 0.0f;
                LatLngBounds bounds = null;
                float bearing = 0.0f;
                float zIndex = 0.0f;
                boolean visible = false;
                float transparency = 0.0f;
                float anchorU = 0.0f;
                boolean clickable = false;
                float anchorV = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            image = StringUtils.readBinder(parcel, header);
                            break;
                        case 3:
                            location = (LatLng) StringUtils.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 4:
                            width = StringUtils.readFloat(parcel, header);
                            break;
                        case 5:
                            height = StringUtils.readFloat(parcel, header);
                            break;
                        case 6:
                            bounds = (LatLngBounds) StringUtils.readParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        case 7:
                            bearing = StringUtils.readFloat(parcel, header);
                            break;
                        case '\b':
                            zIndex = StringUtils.readFloat(parcel, header);
                            break;
                        case '\t':
                            visible = StringUtils.readBoolean(parcel, header);
                            break;
                        case '\n':
                            transparency = StringUtils.readFloat(parcel, header);
                            break;
                        // Numbers and escapes are mixed: 11, '\f' as 12 and '\r' as 13 are
                        // consecutive ids.
                        case 11:
                            anchorU = StringUtils.readFloat(parcel, header);
                            break;
                        case '\f':
                            anchorV = StringUtils.readFloat(parcel, header);
                            break;
                        case '\r':
                            clickable = StringUtils.readBoolean(parcel, header);
                            break;
                        default:
                            StringUtils.skipField(parcel, header);
                            break;
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // The constructor order follows field ids 2 to 13 in sequence, with anchorU and
                // anchorV as ids 11 and 12 and clickable last as id 13.
                return new GroundOverlayOptions(image, location, width, height, bounds, bearing, zIndex, visible, transparency, anchorU, anchorV, clickable);
            }
            case 17: {
                int end = StringUtils.readObjectHeader(parcel);
                // Both corners default to null. Field 2 is southwest and field 3 is northeast.
                LatLng southwest = null;
                LatLng northeast = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        southwest = (LatLng) StringUtils.readParcelable(parcel, header, LatLng.CREATOR);
                    } else if (field != 3) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        northeast = (LatLng) StringUtils.readParcelable(parcel, header, LatLng.CREATOR);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // southwest and northeast reach the constructor in field order and are null when
                // absent.
                return new LatLngBounds(southwest, northeast);
            }
            case 18: {
                int end = StringUtils.readObjectHeader(parcel);
                // Both coordinates default to 0.0, so an object with no fields becomes LatLng(0.0,
                // 0.0).
                double latitude = 0.0d;
                double longitude = 0.0d;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        latitude = StringUtils.readDouble(parcel, header);
                    } else if (field != 3) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        longitude = StringUtils.readDouble(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // Field 2 supplies latitude and field 3 longitude; any other id is skipped.
                return new com.google.android.gms.maps.model.LatLng(latitude, longitude);
            }
            case 19: {
                int end = StringUtils.readObjectHeader(parcel);
                // Only field 2 is read. Without it, json stays null and null is passed on.
                String json = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        json = StringUtils.readString(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                return new MapStyleOptions(json);
            }
            case 20: {
                int end = StringUtils.readObjectHeader(parcel);
                // Defaults differ by field. infoWindowAnchorU starts at 0.5 and alpha at 1.0,
                // while anchorU, anchorV, infoWindowAnchorV, rotation, zIndex and altitude start
                // at 0.
                LatLng position = null;
                String title = null;
                String snippet = null;
                IBinder icon = null;
                boolean draggable = false;
                boolean visible = false;
                String contentDescription = null;
                float altitude = 0.0f;
                boolean flat = false;
                float infoWindowAnchorU = 0.5f;
                float alpha = 1.0f;
                float anchorU = 0.0f;
                float anchorV = 0.0f;
                float rotation = 0.0f;
                float infoWindowAnchorV = 0.0f;
                float zIndex = 0.0f;
                int collisionBehavior = 0;
                IBinder iconView = null;
                int iconType = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 2 to 15 and 17 to 21 are handled. Id 16 has no case and, like id 1 and
                    // ids above 21, goes to skipField.
                    switch ((char) header) {
                        case 2:
                            position = (LatLng) StringUtils.readParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            title = StringUtils.readString(parcel, header);
                            break;
                        case 4:
                            snippet = StringUtils.readString(parcel, header);
                            break;
                        case 5:
                            icon = StringUtils.readBinder(parcel, header);
                            break;
                        case 6:
                            anchorU = StringUtils.readFloat(parcel, header);
                            break;
                        case 7:
                            anchorV = StringUtils.readFloat(parcel, header);
                            break;
                        case '\b':
                            draggable = StringUtils.readBoolean(parcel, header);
                            break;
                        case '\t':
                            visible = StringUtils.readBoolean(parcel, header);
                            break;
                        case '\n':
                            flat = StringUtils.readBoolean(parcel, header);
                            break;
                        case 11:
                            rotation = StringUtils.readFloat(parcel, header);
                            break;
                        case '\f':
                            infoWindowAnchorU = StringUtils.readFloat(parcel, header);
                            break;
                        case '\r':
                            infoWindowAnchorV = StringUtils.readFloat(parcel, header);
                            break;
                        case 14:
                            alpha = StringUtils.readFloat(parcel, header);
                            break;
                        case 15:
                            zIndex = StringUtils.readFloat(parcel, header);
                            break;
                        case 17:
                            collisionBehavior = StringUtils.readInt(parcel, header);
                            break;
                        case 18:
                            iconView = StringUtils.readBinder(parcel, header);
                            break;
                        case 19:
                            iconType = StringUtils.readInt(parcel, header);
                            break;
                        case 20:
                            contentDescription = StringUtils.readString(parcel, header);
                            break;
                        case 21:
                            altitude = StringUtils.readFloat(parcel, header);
                            break;
                        default:
                            StringUtils.skipField(parcel, header);
                            break;
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // The arguments are in ascending field-id order, 2 through 21 without 16, so a new
                // field needs both a case above and an argument in its id position.
                return new MarkerOptions(position, title, snippet, icon, anchorU, anchorV, draggable, visible, flat, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha, zIndex, collisionBehavior, iconView, iconType, contentDescription, altitude);
            }
            case 21: {
                int end = StringUtils.readObjectHeader(parcel);
                // length is a boxed Float that stays null when field 3 is absent, which keeps "no
                // length" distinct from a length of 0.
                Float length = null;
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        type = StringUtils.readInt(parcel, header);
                    } else if (field != 3) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        length = StringUtils.readFloatObject(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // type comes from field 2 and length from field 3, passed in that order.
                return new PatternItem(type, length);
            }
            case 22: {
                int end = StringUtils.readObjectHeader(parcel);
                // latLng, placeId and name all start at null and are filled by ids 2, 3 and 4.
                LatLng latLng = null;
                String placeId = null;
                String name = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        latLng = (LatLng) StringUtils.readParcelable(parcel, header, LatLng.CREATOR);
                    } else if (field == 3) {
                        placeId = StringUtils.readString(parcel, header);
                    } else if (field != 4) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        name = StringUtils.readString(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // Any of the three values whose field is absent reaches the constructor as null.
                return new com.google.android.gms.maps.model.PointOfInterest(latLng, placeId, name);
            }
            case 23: {
                int end = StringUtils.readObjectHeader(parcel);
                ArrayList<LatLng> points = null;
                // Unlike the other lists, holes starts as an empty raw ArrayList and is filled in
                // place by field 3. The constructor therefore receives an empty list rather than
                // null when field 3 is absent or has size 0.
                ArrayList holes = new ArrayList();
                ArrayList<PatternItem> strokePattern = null;
                boolean visible = false;
                boolean geodesic = false;
                boolean clickable = false;
                int fillColor = 0;
                int strokeJointType = 0;
                int strokeColor = 0;
                float zIndex = 0.0f;
                float strokeWidth = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            points = StringUtils.readTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            // Field 3 is read inline. Its size comes from the header, and the
                            // start position is saved before the list is read.
                            int listSize = StringUtils.readFieldSize(parcel, header);
                            int listPosition = parcel.dataPosition();
                            // A zero-size field adds nothing to holes and leaves the position
                            // where readFieldSize left it.
                            if (listSize == 0) {
                                break;
                            } else {
                                // readList puts the decoded items into holes, loading classes
                                // through this class's loader. The position is then set to
                                // listPosition + listSize so the next header starts at the field's
                                // end; for example, a start of 200 with size 48 resumes at 248.
                                parcel.readList(holes, TypedParcelCreator.class.getClassLoader());
                                parcel.setDataPosition(listPosition + listSize);
                                break;
                            }
                        case 4:
                            strokeWidth = StringUtils.readFloat(parcel, header);
                            break;
                        case 5:
                            strokeColor = StringUtils.readInt(parcel, header);
                            break;
                        case 6:
                            fillColor = StringUtils.readInt(parcel, header);
                            break;
                        case 7:
                            zIndex = StringUtils.readFloat(parcel, header);
                            break;
                        case '\b':
                            visible = StringUtils.readBoolean(parcel, header);
                            break;
                        case '\t':
                            geodesic = StringUtils.readBoolean(parcel, header);
                            break;
                        case '\n':
                            clickable = StringUtils.readBoolean(parcel, header);
                            break;
                        case 11:
                            strokeJointType = StringUtils.readInt(parcel, header);
                            break;
                        case '\f':
                            strokePattern = StringUtils.readTypedList(parcel, header, PatternItem.CREATOR);
                            break;
                        default:
                            StringUtils.skipField(parcel, header);
                            break;
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // points and strokePattern stay null when their fields are absent, while holes is
                // always the list created in this branch.
                return new PolygonOptions(points, holes, strokeWidth, strokeColor, fillColor, zIndex, visible, geodesic, clickable, strokeJointType, strokePattern);
            }
            case 24: {
                int end = StringUtils.readObjectHeader(parcel);
                ArrayList<com.google.android.gms.maps.model.LatLng> points = null;
                // startCap and endCap are nested Cap objects read with Cap.CREATOR. They stay null
                // without fields 9 and 10 respectively.
                Cap startCap = null;
                Cap endCap = null;
                ArrayList<PatternItem> pattern = null;
                ArrayList<StyleSpan> spans = null;
                int color = 0;
                float width = 0.0f;
                float zIndex = 0.0f;
                boolean visible = false;
                boolean geodesic = false;
                boolean clickable = false;
                int jointType = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            points = StringUtils.readTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case 3:
                            width = StringUtils.readFloat(parcel, header);
                            break;
                        case 4:
                            color = StringUtils.readInt(parcel, header);
                            break;
                        case 5:
                            zIndex = StringUtils.readFloat(parcel, header);
                            break;
                        case 6:
                            visible = StringUtils.readBoolean(parcel, header);
                            break;
                        case 7:
                            geodesic = StringUtils.readBoolean(parcel, header);
                            break;
                        case '\b':
                            clickable = StringUtils.readBoolean(parcel, header);
                            break;
                        case '\t':
                            startCap = (Cap) StringUtils.readParcelable(parcel, header, Cap.CREATOR);
                            break;
                        case '\n':
                            endCap = (Cap) StringUtils.readParcelable(parcel, header, Cap.CREATOR);
                            break;
                        case 11:
                            jointType = StringUtils.readInt(parcel, header);
                            break;
                        case '\f':
                            pattern = StringUtils.readTypedList(parcel, header, PatternItem.CREATOR);
                            break;
                        case '\r':
                            // Field 13 holds the list of style spans. Without it, spans stays
                            // null.
                            spans = StringUtils.readTypedList(parcel, header, StyleSpan.CREATOR);
                            break;
                        default:
                            StringUtils.skipField(parcel, header);
                            break;
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // The constructor takes points first and then the remaining values in field-id
                // order, from width (id 3) through spans (id 13).
                return new PolylineOptions(points, width, color, zIndex, visible, geodesic, clickable, startCap, endCap, jointType, pattern, spans);
            }
            case 25: {
                int end = StringUtils.readObjectHeader(parcel);
                // Only field 2, a binder, is read. StampStyle is built from that binder, or from
                // null when the field is absent.
                IBinder stamp = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 2) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        stamp = StringUtils.readBinder(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                return new StampStyle(stamp);
            }
            case 26: {
                int end = StringUtils.readObjectHeader(parcel);
                // All three angles and the zoom default to 0 when their fields are absent.
                float zoom = 0.0f;
                float tilt = 0.0f;
                float bearing = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        zoom = StringUtils.readFloat(parcel, header);
                    } else if (field == 3) {
                        tilt = StringUtils.readFloat(parcel, header);
                    } else if (field != 4) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        bearing = StringUtils.readFloat(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // The arguments are zoom, tilt and bearing from field ids 2, 3 and 4.
                return new StreetViewPanoramaCamera(zoom, tilt, bearing);
            }
            case 27: {
                int end = StringUtils.readObjectHeader(parcel);
                // panoId is field 2 and bearing is field 3. Other ids, including 1, are skipped.
                String panoId = null;
                float bearing = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        panoId = StringUtils.readString(parcel, header);
                    } else if (field != 3) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        bearing = StringUtils.readFloat(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // The constructor takes bearing before panoId, the reverse of their field ids 3
                // and 2.
                return new StreetViewPanoramaLink(bearing, panoId);
            }
            case 28: {
                int end = StringUtils.readObjectHeader(parcel);
                StreetViewPanoramaLink[] links = null;
                LatLng position = null;
                String panoId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        // Field 2 is a typed array. The cast to StreetViewPanoramaLink[] succeeds
                        // only if the array returned by readTypedArray has that element type at
                        // runtime.
                        links = (StreetViewPanoramaLink[]) StringUtils.readTypedArray(parcel, header, StreetViewPanoramaLink.CREATOR);
                    } else if (field == 3) {
                        position = (LatLng) StringUtils.readParcelable(parcel, header, LatLng.CREATOR);
                    } else if (field != 4) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        panoId = StringUtils.readString(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // links, position and panoId come from fields 2, 3 and 4 and are null when absent.
                return new StreetViewPanoramaLocation(links, position, panoId);
            }
            // Reached for every kind above 28 and for negative kinds, not for a single value. It
            // reads tilt from field 2 and bearing from field 3.
            default: {
                int end = StringUtils.readObjectHeader(parcel);
                float tilt = 0.0f;
                float bearing = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        tilt = StringUtils.readFloat(parcel, header);
                    } else if (field != 3) {
                        StringUtils.skipField(parcel, header);
                    } else {
                        bearing = StringUtils.readFloat(parcel, header);
                    }
                }
                StringUtils.ensureAtEnd(parcel, end);
                // Both angles are 0 when their fields are absent.
                return new StreetViewPanoramaOrientation(tilt, bearing);
            }
        }
    }

    /**
     * Allocates an array of length i whose runtime element type matches what createFromParcel
     * builds for the same kind. Casting the result to, say, LatLng[] for kind 18 therefore works
     * where a plain Object[] would throw ClassCastException. A negative i throws
     * NegativeArraySizeException, and 0 gives an empty typed array.
     */
    @Override
    public final Object[] newArray(int i) {
        int kind = this.kind;

        // array starts as null, but every path through the switch assigns it, default included, so
        // null is never returned.
        Object[] array = null;
        switch (kind) {
            case 0:
                array = new ActivityTransitionRequest[i];
                break;

            case 1:
                array = new ActivityTransitionResult[i];
                break;

            case 2:
                array = new CurrentLocationRequest[i];
                break;

            case 3:
                array = new DetectedActivity[i];
                break;

            case 4:
                array = new DeviceOrientation[i];
                break;

            case 5:
                array = new DeviceOrientationRequest[i];
                break;

            case 6:
                array = new GeofencingRequest[i];
                break;

            case 7:
                array = new CameraPosition[i];
                break;

            case 8:
                array = new StrokeStyle[i];
                break;

            case 9:
                array = new StyleSpan[i];
                break;

            case 10:
                array = new Tile[i];
                break;

            case 11:
                array = new TileOverlayOptions[i];
                break;

            case 12:
                array = new VisibleRegion[i];
                break;

            case 13:
                array = new Cap[i];
                break;

            case 14:
                array = new CircleOptions[i];
                break;

            case 15:
                array = new zzd[i];
                break;

            case 16:
                array = new GroundOverlayOptions[i];
                break;

            case 17:
                array = new LatLngBounds[i];
                break;

            case 18:
                array = new LatLng[i];
                break;

            case 19:
                array = new MapStyleOptions[i];
                break;

            case 20:
                array = new MarkerOptions[i];
                break;

            case 21:
                array = new PatternItem[i];
                break;

            case 22:
                array = new PointOfInterest[i];
                break;

            case 23:
                array = new PolygonOptions[i];
                break;

            case 24:
                array = new PolylineOptions[i];
                break;

            case 25:
                array = new StampStyle[i];
                break;

            case 26:
                array = new StreetViewPanoramaCamera[i];
                break;

            case 27:
                array = new StreetViewPanoramaLink[i];
                break;

            case 28:
                array = new StreetViewPanoramaLocation[i];
                break;

            // Like the default in createFromParcel, this branch covers every kind outside 0 to 28.
            default:
                array = new StreetViewPanoramaOrientation[i];
                break;

        }
        // The elements are all null; the array is only allocated here, not filled.
        return array;
    }
}
