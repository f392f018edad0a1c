// Stand-in for Baidu's location listener (com.baidu.location.BDLocationListener): told of each location.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
