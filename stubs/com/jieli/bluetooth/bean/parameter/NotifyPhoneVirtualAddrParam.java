// Stands in for the RCSP SDK's phone virtual address notification parameter.
package com.jieli.bluetooth.bean.parameter;

public class NotifyPhoneVirtualAddrParam extends BytesParam {
    public NotifyPhoneVirtualAddrParam(byte[] address) {
        super(address);
    }
}
