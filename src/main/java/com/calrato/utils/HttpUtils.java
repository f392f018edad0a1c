/*
 * Creates NoHttp string requests with the shared cache mode, timeout and JSON Accept header. It
 * also adds the stored location and, when the user is logged in, the bearer token. A separate
 * method creates GET download requests.
 */
package com.calrato.utils;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.rest.Request;

public class HttpUtils {
    public static RequestMethod POST=RequestMethod.POST;
    public static RequestMethod GET=RequestMethod.GET;

    public static Request<String>  GetStringRequest(String Url,RequestMethod met)
    {
        Request<String> req = NoHttp.createStringRequest(Url,met);
        req.setCacheMode(Contents.CM_COMMON);
        req.setReadTimeout(Contents.N_TIMEOUT);
        req.setAccept(Contents.AC_JSON);
        String lat=QA.getInst().getLocationlatitude();
        String lng=QA.getInst().getLocationlongitude();
        // "-1" is the value QA returns when no fix has been saved, so lat and lng are sent only
        // when both exist.
        if (!lat.equals("-1")&&!lng.equals("-1"))
        {
            req.add("lat",lat);
            req.add("lng",lng);
        }
        if (met==RequestMethod.POST)
            req.setContentType("application/x-www-form-urlencoded");
        // The token header is added only while the login flag is set; otherwise getToken would
        // return an empty string anyway.
        if (QA.getInst().islogin())
        {
            req.setHeader("Authorization","Bearer "+QA.getInst().getToken());
            mLog.Log("token=***");
        }

        return req;
    }

    public static DownloadRequest GetDownloadRequest(String url,String folder,String filename)
    {
        return NoHttp.createDownloadRequest(url,GET,folder,filename,true,true);
    }
}
