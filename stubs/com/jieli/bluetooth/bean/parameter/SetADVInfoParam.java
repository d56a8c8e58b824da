// Stands in for the RCSP SDK's ADV setting parameter (length-type-value items).
package com.jieli.bluetooth.bean.parameter;

public class SetADVInfoParam extends BytesParam {
    public SetADVInfoParam(byte[] data) {
        super(data);
    }
}
