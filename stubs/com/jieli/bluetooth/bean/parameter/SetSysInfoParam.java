// Stands in for the RCSP SDK's system-info setting parameter: function, attributes.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.BaseParameter;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class SetSysInfoParam extends BaseParameter {
    private final byte function;
    private final List<AttrBean> attrs;

    public SetSysInfoParam(byte function, List<AttrBean> attrs) {
        this.function = function;
        this.attrs = attrs;
    }

    public byte getFunction() {
        return function;
    }

    public List<AttrBean> getAttrs() {
        return attrs;
    }

    @Override
    public byte[] getParamData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(function);
        if (attrs != null) {
            for (AttrBean attr : attrs) {
                byte[] data = attr.getData();
                out.write(data, 0, data.length);
            }
        }
        return out.toByteArray();
    }
}
