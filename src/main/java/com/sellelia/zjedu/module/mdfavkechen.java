/*
 * Holds one favourite course, mapped by xUtils to table myfavkechenlist with id as its id column.
 * The JSON constructor fills every field from an object string, using "" for missing strings and
 * -1 for missing ints, and keeps start_time as whatever JSON value arrives. The rest is plain
 * getters and setters.
 */
package com.sellelia.zjedu.module;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "myfavkechenlist")
public class mdfavkechen {
    //img
    //开课时间
    //进度
    @Column(name = "image")
    private String image;
    /**
     * Kept as Object, so a number, a string or JSONObject.NULL from the server is stored
     * unconverted; a missing key gives null.
     */
    @Column(name = "start_time")
    private Object start_time;
    @Column(name = "schedule")
    private String schedule;
    @Column(name = "kctype")
    private int kctype;
    @Column(name = "teacher_name")
    private String teacher_name;
    @Column(name = "lesson_name")
    private String lesson_name;
    @Column(name = "teach_range")
    private String teach_range;
    /**
     * autoGen is false, so the id from JSON is the key; a record without one gets -1.
     */
    @Column(autoGen = false, isId = true, name = "id")
    private int id;
    @Column(name = "total_hours")
    private int total_hours;

    /**
     * Leaves fields at Java defaults, null and 0, not the "" and -1 that the JSON constructor
     * uses.
     */
    public mdfavkechen(){}
    public mdfavkechen(String js){
        // A null or empty string skips parsing and gives the same defaults as the empty
        // constructor. Text that is not a JSON object throws in the JSONObject constructor; the
        // exception is printed and the fields also stay at their defaults.
        if(js!=null&&js.length()>=1){
            try {
                JSONObject jo=new JSONObject(js);
                image=jo.optString("image","");
                start_time=jo.opt("start_time");
                schedule=jo.optString("schedule","");
                kctype=jo.optInt("kctype",-1);
                teacher_name=jo.optString("teacher_name","");
                lesson_name=jo.optString("lesson_name","");
                teach_range=jo.optString("teach_range","");
                id=jo.optInt("id",-1);
                total_hours=jo.optInt("total_hours",-1);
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

    public Object getStart_time() {
        return start_time;
    }

    public void setStart_time(Object start_time) {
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

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public String getTeach_range() {
        return teach_range;
    }

    public void setTeach_range(String teach_range) {
        this.teach_range = teach_range;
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
}
