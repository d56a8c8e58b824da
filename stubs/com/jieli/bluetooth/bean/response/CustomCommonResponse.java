// Stands in for the RCSP SDK's response to its own custom sub-commands.
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

public class CustomCommonResponse extends CommonResponse {
}
