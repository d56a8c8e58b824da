// Stands in for the RCSP SDK's command-with-parameter bean.
package com.jieli.bluetooth.bean.base;

public class CommandWithParam<P extends BaseParameter> extends CommandBase {
    private P param;

    public CommandWithParam(int id, String name, P param) {
        super(id, name);
        this.param = param;
        setType(TYPE_NO_RESPONSE);
    }

    @Override
    public P getParam() {
        return param;
    }

    public void setParam(P param) {
        this.param = param;
    }
}
