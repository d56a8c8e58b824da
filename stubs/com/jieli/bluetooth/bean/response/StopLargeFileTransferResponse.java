// Stands in for the RCSP SDK's StopLargeFileTransferResponse.
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

public class StopLargeFileTransferResponse extends CommonResponse {
}
