package app.json.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.response.FastJsonResponse;

public final class FastJsonFieldCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        zaa converter = null;
        String outputFieldName = null;
        boolean typeInArray = false;
        int typeOut = 0;
        int safeParcelFieldId = 0;
        int typeIn = 0;
        boolean typeOutArray = false;
        String concreteTypeName = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int xInt = parcel.readInt();
            switch ((char) xInt) {
                case '\u0001':
                    versionCode = SafeParcelReader.readInt(parcel, xInt);
                    break;
                case '\u0002':
                    typeIn = SafeParcelReader.readInt(parcel, xInt);
                    break;
                case '\u0003':
                    typeInArray = SafeParcelReader.readBoolean(parcel, xInt);
                    break;
                case '\u0004':
                    typeOut = SafeParcelReader.readInt(parcel, xInt);
                    break;
                case '\u0005':
                    typeOutArray = SafeParcelReader.readBoolean(parcel, xInt);
                    break;
                case '\u0006':
                    outputFieldName = SafeParcelReader.createString(parcel, xInt);
                    break;
                case '\u0007':
                    safeParcelFieldId = SafeParcelReader.readInt(parcel, xInt);
                    break;
                case '\b':
                    concreteTypeName = SafeParcelReader.createString(parcel, xInt);
                    break;
                case '\t':
                    converter = (zaa)SafeParcelReader.createParcelable(parcel, xInt, zaa.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, xInt);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return com.google.android.gms.common.server.response.FieldFactory.create(versionCode, typeIn, typeInArray, typeOut, typeOutArray, outputFieldName, safeParcelFieldId, concreteTypeName, converter);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FastJsonResponse.Field[size];
    }
}
