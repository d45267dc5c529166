/*
 * Holds one answer option that Gson parses from capitalised JSON keys and that is stored through
 * LitePal. getID/setID and getOptionsMOdeliD/setOptionsMOdeliD are two pairs of accessors over the
 * same field. Writing through either pair therefore changes what both getters return.
 */
package com.gartevex.administration.exam.entity;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.LitePalSupport;

public class OptionsMOdel extends LitePalSupport {

    @SerializedName("Content")
    private String content;

    @SerializedName("ExamID")
    private String examID;

    /**
     * This is an int, not a boolean, and Gson copies the JSON number as it is. Nothing in this
     * class limits it to 0 or 1.
     */
    @SerializedName("IsRight")
    private int isRight;

    @SerializedName("Name")
    private String name;

    /**
     * Takes the JSON key "Dataid", the same key that QuestionInfo maps to its questionid field.
     */
    @SerializedName("Dataid")
    private String OptionsMOdeliD;

    @SerializedName("QuestionID")
    private String questionID;

    /**
     * Stays 0 when the key is absent, as do the other int fields in this class.
     */
    @SerializedName("SelectCount")
    private int selectCount;

    public String getContent() {
        return content;
    }

    public String getExamID() {
        return examID;
    }

    public String getID() {
        return OptionsMOdeliD;
    }

    public int getIsRight() {
        return isRight;
    }

    public String getName() {
        return name;
    }

    public String getOptionsMOdeliD() {
        return OptionsMOdeliD;
    }

    public String getQuestionID() {
        return questionID;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public void setID(String id) {
        this.OptionsMOdeliD = id;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionsMOdeliD(String OptionsMOdeliD) {
        this.OptionsMOdeliD = OptionsMOdeliD;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
