package app.json.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.StringUtils;

import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.response.FastJsonResponse;

public final class FastJsonFieldCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = StringUtils.validateObjectHeader(parcel);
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
                    versionCode = StringUtils.readInt(parcel, xInt);
                    break;
                case '\u0002':
                    typeIn = StringUtils.readInt(parcel, xInt);
                    break;
                case '\u0003':
                    typeInArray = StringUtils.readBoolean(parcel, xInt);
                    break;
                case '\u0004':
                    typeOut = StringUtils.readInt(parcel, xInt);
                    break;
                case '\u0005':
                    typeOutArray = StringUtils.readBoolean(parcel, xInt);
                    break;
                case '\u0006':
                    outputFieldName = StringUtils.createString(parcel, xInt);
                    break;
                case '\u0007':
                    safeParcelFieldId = StringUtils.readInt(parcel, xInt);
                    break;
                case '\b':
                    concreteTypeName = StringUtils.createString(parcel, xInt);
                    break;
                case '\t':
                    converter = (zaa)StringUtils.createParcelable(parcel, xInt, zaa.CREATOR);
                    break;
                default:
                    StringUtils.skipUnknownField(parcel, xInt);
            }
        }

        StringUtils.ensureAtEnd(parcel, validateObjectHeader);
        return new FastJsonResponse.Field(versionCode, typeIn, typeInArray, typeOut, typeOutArray, outputFieldName, safeParcelFieldId, concreteTypeName, converter);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FastJsonResponse.Field[size];
    }
}
