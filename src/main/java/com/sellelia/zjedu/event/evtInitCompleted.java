package com.sellelia.zjedu.event;

/**
 * 初始化完成
 */

public class evtInitCompleted {
}
