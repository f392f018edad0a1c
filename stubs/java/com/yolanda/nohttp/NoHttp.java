// Stand-in for NoHttp's com.yolanda.nohttp.NoHttp: the entry points the app calls (set-up, queue, request factories).
package com.yolanda.nohttp;

import android.content.Context;

import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.io.UnsupportedEncodingException;

public class NoHttp {
    /** Nothing to set up: requests need no context here. */
    public static void initialize(Context ctx) {
    }

    public static RequestQueue newRequestQueue(int threads) {
        return new RequestQueue(threads);
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method) {
            @Override
            protected String parse(byte[] body, String charset) {
                try {
                    return new String(body, charset);
                } catch (UnsupportedEncodingException e) {
                    return new String(body);
                }
            }
        };
    }

    public static DownloadRequest createDownloadRequest(String url, RequestMethod method, String folder, String fileName,
                                                        boolean range, boolean deleteOld) {
        // Every argument is ignored and the request holds nothing, whereas NoHttp's download
        // request keeps the URL, method, folder, file name and range options it is given.
        return new DownloadRequest();
    }
}
