// Stands in for the way Play services' own parcel creator reaches the package-private FastJsonResponse.Field constructor.
package com.google.android.gms.common.server.response;

import com.google.android.gms.common.server.converter.zaa;

public final class FieldFactory {
    public static FastJsonResponse.Field create(int versionCode, int typeIn, boolean typeInArray, int typeOut, boolean typeOutArray, String outputFieldName, int safeParcelFieldId, String concreteTypeName, zaa converter) {
        return new FastJsonResponse.Field(versionCode, typeIn, typeInArray, typeOut, typeOutArray, outputFieldName, safeParcelFieldId, concreteTypeName, converter);
    }
}
