// Stands in for the RCSP SDK's command-with-response bean.
package com.jieli.bluetooth.bean.base;

public class CommandWithResponse<R extends CommonResponse> extends CommandBase {
    private R response;

    public CommandWithResponse(int id, String name) {
        super(id, name);
    }

    @Override
    public R getResponse() {
        return response;
    }

    public void setResponse(R response) {
        this.response = response;
    }
}
