/*
 * Stores one record through LitePal. It holds text fields, int counters and two int links,
 * questioninfo_id and jsonbasemodel_id, which are named as a lowercase class name plus _id. The
 * class has no Gson annotations. Every int starts at 0 and every String at null until a setter
 * runs, and nothing here checks the values.
 */
package com.gartevex.administration.exam.entity;

import org.litepal.crud.LitePalSupport;

public class WrongModel extends LitePalSupport{
    private String inputtiem;//创建时间
    private String questioninfocontent;//问题内容
    /**
     * selectcheck is a plain String stored as given, with no format enforced in this class.
     */
    private String selectcheck;
    private String note;//注解;


    /**
     * answernum and errornum are separate counters. Nothing here updates either one or keeps
     * errornum at or below answernum.
     */
    private int answernum;//答题数量
    private int errornum;//出错次数;
    private int isfar;//是否在错题本
    /**
     * Both links are ints, the same type as the id fields of QuestionInfo and JsonBaseModel, not
     * the String Dataid values.
     */
    private int questioninfo_id;//绑定表
    private int jsonbasemodel_id;//绑定表

    private int questiontype;//题型
    /**
     * Values other than 1 or 2, including the default 0, are stored without any check.
     */
    private int selecttype;//  随机 1原始,2随机选项

    public int getAnswernum() {
        return answernum;
    }

    public int getErrornum() {
        return errornum;
    }

    public String getInputtiem() {
        return inputtiem;
    }

    public int getIsfar() {
        return isfar;
    }

    public int getJsonbasemodel_id() {
        return jsonbasemodel_id;
    }

    public String getNote() {
        return note;
    }

    public int getQuestioninfo_id() {
        return questioninfo_id;
    }

    public String getQuestioninfocontent() {
        return questioninfocontent;
    }

    public int getQuestiontype() {
        return questiontype;
    }

    public String getSelectcheck() {
        return selectcheck;
    }

    public int getSelecttype() {
        return selecttype;
    }

    public void setAnswernum(int answernum) {
        this.answernum = answernum;
    }

    public void setErrornum(int errornum) {
        this.errornum = errornum;
    }

    public void setInputtiem(String inputtiem) {
        this.inputtiem = inputtiem;
    }

    public void setIsfar(int isfar) {
        this.isfar = isfar;
    }

    public void setJsonbasemodel_id(int jsonbasemodel_id) {
        this.jsonbasemodel_id = jsonbasemodel_id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setQuestioninfo_id(int questioninfo_id) {
        this.questioninfo_id = questioninfo_id;
    }

    public void setQuestioninfocontent(String questioninfocontent) {
        this.questioninfocontent = questioninfocontent;
    }

    public void setQuestiontype(int questiontype) {
        this.questiontype = questiontype;
    }

    public void setSelectcheck(String selectcheck) {
        this.selectcheck = selectcheck;
    }

    public void setSelecttype(int selecttype) {
        this.selecttype = selecttype;
    }
}
