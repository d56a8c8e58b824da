// Stands in for the RCSP SDK's DelDevFileResponse.
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

public class DelDevFileResponse extends CommonResponse {
}
