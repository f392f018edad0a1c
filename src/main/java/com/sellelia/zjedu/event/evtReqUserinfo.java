package com.sellelia.zjedu.event;

/**
 * 请求刷新用户信息
 */

public class evtReqUserinfo {
}
