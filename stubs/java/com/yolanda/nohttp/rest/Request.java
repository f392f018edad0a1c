// Stand-in for NoHttp's com.yolanda.nohttp.rest.Request: one HTTP request (URL, method, params, headers),
// sent over HttpURLConnection by a RequestQueue worker.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Request<T> {
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private final String url;
    private final RequestMethod method;
    private final KeyValues params = new KeyValues();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String contentType;
    private int readTimeout = 10 * 1000;
    private CacheMode cacheMode;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** Turns the answered body into the request's result type. */
    protected abstract T parse(byte[] body, String charset);

    /** A null value is sent as an empty one. */
    public void add(String key, String value) {
        params.add(key, value == null ? "" : value);
    }

    public void add(String key, int value) {
        params.add(key, Integer.toString(value));
    }

    /** A file parameter makes a POST go out as multipart/form-data. */
    public void add(String key, File file) {
        params.add(key, file);
    }

    public void setHeader(String key, String value) {
        headers.put(key, value);
    }

    public void setAccept(String accept) {
        headers.put("Accept", accept);
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setReadTimeout(int millis) {
        readTimeout = millis;
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    public String url() {
        return url;
    }

    public KeyValues getParamKeyValues() {
        return params;
    }

    CacheMode cacheMode() {
        return cacheMode;
    }

    /** Identifies the request for the cache: method, URL and every param. */
    String cacheKey() {
        return method + " " + url + " " + encodedParams();
    }

    private String encodedParams() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, List<Object>> e : params.entrySet()) {
                for (Object v : e.getValue()) {
                    if (sb.length() > 0) sb.append('&');
                    String s = v instanceof File ? ((File) v).getPath() : String.valueOf(v);
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(s, "UTF-8"));
                }
            }
        } catch (IOException impossible) {
            throw new IllegalStateException(impossible);
        }
        return sb.toString();
    }

    private boolean isMultipart() {
        if (contentType != null && contentType.toLowerCase().startsWith("multipart")) return true;
        for (List<Object> values : params.values())
            for (Object v : values)
                if (v instanceof File) return true;
        return false;
    }

    /**
     * Sends the request and parses the answer. status[0] receives the HTTP code (0 when none came).
     * Network errors and HTTP codes from 400 up throw.
     */
    T execute(int[] status) throws IOException {
        String query = encodedParams();
        String target = url;
        if (method == RequestMethod.GET && query.length() > 0)
            target = url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setRequestMethod(method.name());
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(readTimeout);
            conn.setUseCaches(false);
            for (Map.Entry<String, String> h : headers.entrySet())
                conn.setRequestProperty(h.getKey(), h.getValue());
            if (method == RequestMethod.POST) {
                conn.setDoOutput(true);
                if (isMultipart()) {
                    String boundary = "----NoHttpBoundary" + System.nanoTime();
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream out = conn.getOutputStream();
                    writeMultipart(out, boundary);
                    out.close();
                } else {
                    conn.setRequestProperty("Content-Type", contentType != null ? contentType : "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    out.write(query.getBytes("UTF-8"));
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            status[0] = code;
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] body = in == null ? new byte[0] : readAll(in);
            // Any HTTP code from 400 up becomes an exception here, so the queue reports it through
            // onFailed. NoHttp itself treats any answer the server gives as a success and passes
            // such codes to onSucceed together with the response.
            if (code >= 400)
                throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + " from " + url);
            return parse(body, charsetOf(conn.getContentType()));
        } finally {
            conn.disconnect();
        }
    }

    private void writeMultipart(OutputStream out, String boundary) throws IOException {
        for (Map.Entry<String, List<Object>> e : params.entrySet()) {
            for (Object v : e.getValue()) {
                StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(e.getKey()).append('"');
                if (v instanceof File) {
                    File f = (File) v;
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    head.append("; filename=\"").append(f.getName()).append("\"\r\n")
                            .append("Content-Type: ").append(type != null ? type : "application/octet-stream").append("\r\n\r\n");
                    out.write(head.toString().getBytes("UTF-8"));
                    InputStream in = new FileInputStream(f);
                    try {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    } finally {
                        in.close();
                    }
                } else {
                    head.append("\r\n\r\n").append(v);
                    out.write(head.toString().getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
            return bos.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    String cs = part.substring(8).replace("\"", "").trim();
                    if (Charset.isSupported(cs)) return cs;
                }
            }
        }
        return "UTF-8";
    }
}
