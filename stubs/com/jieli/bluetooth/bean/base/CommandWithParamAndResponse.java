// Stands in for the RCSP SDK's command bean with both parameter and response.
package com.jieli.bluetooth.bean.base;

public class CommandWithParamAndResponse<P extends BaseParameter, R extends CommonResponse> extends CommandWithResponse<R> {
    private P param;

    public CommandWithParamAndResponse(int id, String name, P param) {
        super(id, name);
        this.param = param;
    }

    @Override
    public P getParam() {
        return param;
    }

    public void setParam(P param) {
        this.param = param;
    }
}
