// Stand-in for NoHttp's com.yolanda.nohttp.download.DownloadRequest: describes a file to fetch into a folder.
// The app only builds one (HttpUtils.GetDownloadRequest) and never queues it, so it holds the settings only.
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.RequestMethod;

public class DownloadRequest {
    public final String url;
    public final RequestMethod method;
    public final String folder;
    public final String fileName;
    public final boolean range;
    public final boolean deleteOld;

    public DownloadRequest(String url, RequestMethod method, String folder, String fileName, boolean range, boolean deleteOld) {
        this.url = url;
        this.method = method;
        this.folder = folder;
        this.fileName = fileName;
        this.range = range;
        this.deleteOld = deleteOld;
    }
}
