/*
 * Holds one Gson-parsed record and stores it through LitePal, since the class extends
 * LitePalSupport. The "Data" array becomes a list of QuestionInfo rows. Only QuestionId and data
 * carry @SerializedName keys. Gson fills every other field only from a JSON key spelled exactly
 * like that field. Gson writes fields directly by reflection, so none of the setters here run
 * during parsing.
 */
package com.gartevex.administration.exam.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.litepal.crud.LitePalSupport;

public class JsonBaseModel extends LitePalSupport {

    /**
     * id
     */
    private int id;

    /**
     * 类型名称
     */
    private String name;


    /**
     * type名称
     */
    private String nametype;

    private String namestale;
    /**
     * 章节
     */
    private int type;

    /**
     * 关联LitePal
     */
    public long sysId;

    /**
     * 章节ID
     */
    @SerializedName("Dataid")
    public String QuestionId;

    /**
     * Reads the JSON key "Data". If that key is absent the field stays null, so callers of getData
     * must check for null before iterating.
     */
    @SerializedName("Data")
    private ArrayList<QuestionInfo> data;

    public ArrayList<QuestionInfo> getData() {
        return data;
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNamestale() {
        return namestale;
    }

    public String getNametype() {
        return nametype;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public long getSysId() {
        return sysId;
    }

    public int getType() {
        return type;
    }

    public void setData(ArrayList<QuestionInfo> data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamestale(String namestale) {
        this.namestale = namestale;
    }

    public void setNametype(String nametype) {
        this.nametype = nametype;
    }

    /**
     * This writes the field Gson fills from "Dataid".
     */
    public void setQuestionId(String questionId) {
        this.QuestionId = questionId;
    }

    public void setSysId(long sysId) {
        this.sysId = sysId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Joins every field into one string, and data is printed through each QuestionInfo's own
     * toString, so the output grows with the list.
     */
    @Override
    public String toString() {
        return "JsonBaseModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", nametype='" + nametype + '\'' +
                ", namestale='" + namestale + '\'' +
                ", type=" + type +
                ", sysId=" + sysId +
                ", QuestionId='" + QuestionId + '\'' +
                ", data=" + data +
                '}';
    }
}
