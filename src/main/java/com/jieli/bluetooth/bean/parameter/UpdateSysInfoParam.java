package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.BaseParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新系统属性参数
 */
public class UpdateSysInfoParam extends BaseParameter {

    private List<AttrBean> attrBeanList;
    private byte function;

    public UpdateSysInfoParam(byte function, List<AttrBean> attrBeanList){
        setAttrBeanList(attrBeanList);
        setFunction(function);
    }

    public List<AttrBean> getAttrBeanList() {
        return attrBeanList;
    }

    public byte getFunction() {
        return function;
    }

    /**
     * The function byte comes first, then the attribute bytes joined.
     */
    @Override
    public byte[] getParamData() {
        // Each attribute's bytes are collected first so the total length is known before one array
        // is allocated. For example, attributes of 3 and 5 bytes give a 9-byte payload in list
        // order.
        ArrayList<byte[]> tmpList = new ArrayList<>();
        int totalLen = 0;
        // A null list, or an attribute whose getData returns null, throws NullPointerException
        // here. An empty list gives the function byte alone.
        for (AttrBean attr: attrBeanList) {
            byte[] data = attr.getData();
            tmpList.add(data);
            totalLen += data.length;
        }
        byte[] sendData = new byte[totalLen + 1];
        sendData[0] = function;
        int k = 1;
        for(byte[] data: tmpList) {
            System.arraycopy(data, 0, sendData, k, data.length);
            k += data.length;
        }
        return sendData;
    }

    /**
     * The list is stored by reference, so later changes by the caller show up in the next
     * getParamData call.
     */
    public UpdateSysInfoParam setAttrBeanList(List<AttrBean> attrBeanList) {
        this.attrBeanList = attrBeanList;
        return this;
    }

    public UpdateSysInfoParam setFunction(byte function) {
        this.function = function;
        return this;
    }

    @Override
    public String toString() {
        return "UpdateSysInfoParam{" +
                "attrBeanList=" + attrBeanList +
                ", function=" + function +
                "} " + super.toString();
    }
}
