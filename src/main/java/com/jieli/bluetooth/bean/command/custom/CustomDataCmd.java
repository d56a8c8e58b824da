/*
 * Sends a caller-built CustomDataParam through CustomCmdBase, which receives only a name and the
 * parameter.
 */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.parameter.CustomDataParam;

/**
 * 传输自定义数据
 * {@link CustomDataParam}
 */
public class CustomDataCmd extends CustomCmdBase<CustomDataParam> {

    public CustomDataCmd(CustomDataParam param) {
        super("CustomDataCmd", param);
    }
}
