// Stand-in for NoHttp's com.yolanda.nohttp.download.DownloadRequest: a file to fetch into a folder.
// The app only builds one (HttpUtils.GetDownloadRequest, itself never called) and never queues it, so it
// holds nothing.
package com.yolanda.nohttp.download;

public class DownloadRequest {
}
