package com.sellelia.zjedu.event;

/**
 * 请求定位
 */

public class evtReqLocation {
}
