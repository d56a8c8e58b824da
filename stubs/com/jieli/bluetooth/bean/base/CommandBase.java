// Stands in for the RCSP SDK's command base bean.
package com.jieli.bluetooth.bean.base;

public class CommandBase {
    /** Command that wants no response. */
    public static final int TYPE_NO_RESPONSE = 1;
    /** Command that wants a response. */
    public static final int TYPE_RESPONSE = 2;

    private final int id;
    private final String name;
    private int type = TYPE_RESPONSE;
    private int opCodeSn;
    private int status = -1;

    public CommandBase(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public CommandBase setType(int type) {
        this.type = type;
        return this;
    }

    public int getOpCodeSn() {
        return opCodeSn;
    }

    public CommandBase setOpCodeSn(int opCodeSn) {
        this.opCodeSn = opCodeSn;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public CommandBase setStatus(int status) {
        this.status = status;
        return this;
    }

    /** Parameter bytes written after the sn (and xmOpCode); none by default. */
    public BaseParameter getParam() {
        return null;
    }

    /** Response bean for a response packet; none by default. */
    public CommonResponse getResponse() {
        return null;
    }

    @Override
    public String toString() {
        return name + "{id=" + id + ", type=" + type + ", sn=" + opCodeSn + ", status=" + status
                + ", param=" + getParam() + ", response=" + getResponse() + '}';
    }
}
