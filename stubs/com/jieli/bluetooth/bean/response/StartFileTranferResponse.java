// Stands in for the RCSP SDK's StartFileTranferResponse.
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

public class StartFileTranferResponse extends CommonResponse {
}
