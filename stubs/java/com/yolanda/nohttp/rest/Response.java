// Stand-in for NoHttp's com.yolanda.nohttp.rest.Response: the parsed body of an answered request.
package com.yolanda.nohttp.rest;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T get() {
        return body;
    }
}
