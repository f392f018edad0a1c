/*
 * Holds one course, mapped by xUtils to table kechens with id as its id column. The JSON
 * constructor reads each field with a default, "" for strings and -1 for ints. It accepts both the
 * current and an older field naming: product_name and username fall back to lesson_name and
 * teacher_name when empty or absent. The rating stays text, with placeholder text when missing.
 * The rest is plain getters and setters.
 */
package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "kechens")
public class mdkechen {
    @Column(name = "image")
    private String image;
    /**
     * Kept as a String because a missing rating is stored as placeholder text, not a number.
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
     * Holds the raw JSON value: null when the key is missing, JSONObject.NULL when it is sent as
     * null.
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
    //lesson_name老接口name
    @Column(name = "product_name")
    private String product_name;
    @Column(name = "username")
    private String username;
    //teacher_name老接口的用户名
    public mdkechen(){}
    /**
     * A null or empty string leaves every field at its Java default, as the empty constructor
     * does.
     */
    public mdkechen(String js){
        if(js!=null&&js.length()>=1){
            try {
                // Only this parse can throw, since the opt calls never do, so invalid text leaves
                // all fields at defaults while valid JSON fills them all.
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
                product_name=jo.optString("product_name","");
                // Example: {"product_name":"","lesson_name":"Algebra"} gives product_name
                // "Algebra"; with neither key it stays "".
                if(product_name.length()<1)
                    product_name=jo.optString("lesson_name","");//老接口的POPO
                username=jo.optString("username","");
                if(username.length()<1)
                    username=jo.optString("teacher_name","");//老接口的POPO
                image= jo.optString("image","");
                // A missing rating becomes the placeholder text, so callers cannot count on a
                // numeric value here.
                setRating_score_avg(jo.optString("rating_score_avg","暂无评分"));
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
