// Stand-in for NoHttp's com.yolanda.nohttp.rest.RequestQueue: runs requests on its worker threads and
// calls the listener on the main thread (onStart, then onSucceed or onFailed, then onFinish).
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {
    /** Last body received per request (method, URL and params), for REQUEST_NETWORK_FAILED_READ_CACHE. */
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService workers;

    public RequestQueue(int threads) {
        workers = Executors.newFixedThreadPool(threads, new ThreadFactory() {
            private int count;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread t = new Thread(r, "RequestQueue-" + (++count));
                t.setDaemon(true);
                return t;
            }
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        workers.execute(new Runnable() {
            @Override
            public void run() {
                perform(what, request, listener);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void perform(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(what);
            }
        });
        final long start = System.currentTimeMillis();
        final int[] status = new int[1];
        T body = null;
        Exception error = null;
        try {
            body = request.execute(status);
            // Any non-null cache mode stores the body in this in-memory, process-wide map, but
            // only REQUEST_NETWORK_FAILED_READ_CACHE ever reads it back. NoHttp keeps its cache on
            // disk, and its other modes, such as ONLY_READ_CACHE, can answer from cache without
            // the network, which this stub never does.
            if (request.cacheMode() != null && body != null) CACHE.put(request.cacheKey(), body);
        } catch (Exception e) {
            error = e;
            if (request.cacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                body = (T) CACHE.get(request.cacheKey());
        }
        final long millis = System.currentTimeMillis() - start;
        final T result = body;
        final Exception failure = error;
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (failure == null || result != null)
                        listener.onSucceed(what, new Response<T>(result));
                    else
                        listener.onFailed(what, request.url(), null, failure, status[0], millis);
                } finally {
                    listener.onFinish(what);
                }
            }
        });
    }
}
