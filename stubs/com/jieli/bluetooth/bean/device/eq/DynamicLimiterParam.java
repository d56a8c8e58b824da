// Stands in for the RCSP SDK's dynamic limiter bean.
package com.jieli.bluetooth.bean.device.eq;


public class DynamicLimiterParam {
}
