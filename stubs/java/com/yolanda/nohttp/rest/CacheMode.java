// Stand-in for NoHttp's com.yolanda.nohttp.rest.CacheMode (the one mode the app uses).
package com.yolanda.nohttp.rest;

public enum CacheMode {
    /** Ask the network; when that fails, answer with the last body received for the same URL and params. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
