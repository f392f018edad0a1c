/*
 * Holds one recommended course for table kechenrecommendlist, with the same fields and column
 * names as mdkechen. Its JSON constructor reads product_name and username with no fallback to
 * older keys, and a missing rating becomes "1.0" rather than placeholder text. Strings default to
 * "" and ints to -1. The rest is plain getters and setters.
 */
package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "kechenrecommendlist")
public class mdkechenrecommend{
    @Column(name = "image")
    private String image;
    /**
     * Text column that keeps the server's value as sent, e.g. 4.5 is stored as "4.5".
     */
    @Column(name = "rating_score_avg")
    private String rating_score_avg;
    @Column(name = "maxStudent")
    private int maxStudent;
    @Column(name = "start_time")
    private String start_time;
    @Column(name = "schedule")
    private String schedule;
    @Column(name = "kctype")
    private int kctype;
    /**
     * Raw JSON value: null when the key is absent, JSONObject.NULL when it is sent as null.
     */
    @Column(name = "video_url")
    private Object video_url;
    @Column(name = "price")
    private String price;
    @Column(name = "bm_number")
    private int bm_number;
    @Column(name = "isfree")
    private int isfree;
    @Column(autoGen = false, isId = true, name = "id")
    private int id;
    @Column(name = "total_hours")
    private int total_hours;
    @Column(name = "product_name")
    private String product_name;
    @Column(name = "username")
    private String username;

    /**
     * Fields stay at Java defaults, null and 0.
     */
    public mdkechenrecommend(){}
    public mdkechenrecommend(String js){
        // A null or empty string skips parsing; only the JSONObject constructor can throw, so
        // invalid text leaves every field at its default.
        if(js!=null&&js.length()>=1){
            try {
                JSONObject jo=new JSONObject(js);
                maxStudent=jo.optInt("maxStudent",-1);
                start_time=jo.optString("start_time","");
                schedule=jo.optString("schedule","");
                kctype=jo.optInt("kctype",-1);
                video_url=jo.opt("video_url");
                price=jo.optString("price","");
                bm_number=jo.optInt("bm_number",-1);
                isfree=jo.optInt("isfree",-1);
                id=jo.optInt("id",-1);
                total_hours=jo.optInt("total_hours",-1);
                // There is no fallback to lesson_name or teacher_name here: a response using only
                // those keys leaves product_name and username as "".
                product_name=jo.optString("product_name","");
                username=jo.optString("username","");
                image= jo.optString("image","");
                // Example: no rating_score_avg key gives "1.0", while {"rating_score_avg":4.5}
                // gives "4.5".
                setRating_score_avg(jo.optString("rating_score_avg","1.0"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRating_score_avg() {
        return rating_score_avg;
    }

    public void setRating_score_avg(String rating_score_avg) {
        this.rating_score_avg = rating_score_avg;
    }

    public int getMaxStudent() {
        return maxStudent;
    }

    public void setMaxStudent(int maxStudent) {
        this.maxStudent = maxStudent;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public int getKctype() {
        return kctype;
    }

    public void setKctype(int kctype) {
        this.kctype = kctype;
    }

    public Object getVideo_url() {
        return video_url;
    }

    public void setVideo_url(Object video_url) {
        this.video_url = video_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getBm_number() {
        return bm_number;
    }

    public void setBm_number(int bm_number) {
        this.bm_number = bm_number;
    }

    public int getIsfree() {
        return isfree;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTotal_hours() {
        return total_hours;
    }

    public void setTotal_hours(int total_hours) {
        this.total_hours = total_hours;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
