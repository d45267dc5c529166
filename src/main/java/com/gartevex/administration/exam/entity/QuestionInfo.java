/*
 * Holds one question that Gson parses from capitalised JSON keys and that is stored through
 * LitePal, with its answer options as a list of OptionsMOdel. Most fields carry @SerializedName
 * because their JSON key differs from the field name, usually only in case. The few fields without
 * one are filled only from a key spelled exactly like the field. The static getQuestionTypeStr
 * turns the questionType code into a display label. setOptions is the one setter with a side
 * effect: it also saves the options through LitePal.
 */
package com.gartevex.administration.exam.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class QuestionInfo extends LitePalSupport implements Serializable {
    /**
     * 单选题
     * 多选题
     * 判断题
     */
    @SerializedName("QuestionType")
    private int questionType;
    /**
     * isRepeat and the other int flags in this class are plain ints. Gson copies whatever number
     * the JSON holds, and a field stays 0 when its key is absent.
     */
    @SerializedName("IsRepeat")
    private int isRepeat;
    @SerializedName("MarkCSCount")
    private int markCSCount;

    @SerializedName("DealCSStatus")
    private int dealCSStatus;
    @SerializedName("Num")
    private int num;


    @SerializedName("IsAnalysis")
    private int isAnalysis;

    @SerializedName("ClassHoursId")
    private String classHoursId;
    @SerializedName("VideoBeginTime")
    private int videoBeginTime;
    @SerializedName("VideoEndTime")
    private int videoEndTime;

    /**
     * These three codes are exactly the cases getQuestionTypeStr switches on. Any other
     * questionType value gets an empty label.
     */
    public static final int TYPE_Single_Choice = 1;
    public static final int TYPE_Multiple_Choice = 2;
    public static final int TYPE_True_OR_False = 3;

    /**
     * Maps a type code to its Chinese label. For example, 2 returns 多选题, while 0 or 4 reach
     * default and return "", never null. The method is static, so callers need no instance.
     */
    public static String getQuestionTypeStr(int questionType){
        switch (questionType){
            case TYPE_Single_Choice:
                return "单选题";
            case TYPE_Multiple_Choice:
                return "多选题";
            case TYPE_True_OR_False:
                return "判断题";
                // Every unlisted code lands here. That includes 0, which questionType holds
                // whenever the JSON has no QuestionType key.
                default:
                    return "";
        }
    }

    private int id;

    @SerializedName("IsDifficult")
    private int isDifficult;
    /**
     * 章节 试题主键ID编号
     */
    @SerializedName("Dataid")
    private String questionid;
    /**
     * 考试主键ID编号
     */
    @SerializedName("ExamID")
    private String examID;
    /**
     * 科目主键 ID 编号
     */
    @SerializedName("SubjectID")
    private String subjectID;
    /**
     * 章节主键ID编号
     */
    @SerializedName("ChapterID")
    private String chapterID;
    /**
     * 小节主键ID编号
     */
    @SerializedName("SectionID")
    private String sectionID;


    /**
     * 考试次数
     */
    @SerializedName("TestCount")
    private int testCount;
    /**
     * 正确次数
     */
    @SerializedName("RightCount")
    private int rightCount;
    /**
     * 错误次数
     */
    @SerializedName("WrongCount")
    private int wrongCount;
    /**
     * 错误率
     */
    @SerializedName("WrongRate")
    private double wrongRate;
    /**
     * 试题内容
     */
    @SerializedName("Content")
    private String content;
    /**
     * 试题解析
     */
    @SerializedName("TextAnalysis")
    private String textAnalysis;
    /**
     * 年各科试题排序
     */
    @SerializedName("MaterialsSort")
    private int materialsSort;

    /**
     * 创建时间
     */
    @SerializedName("CreateTime")
    private String createTime;

    /**
     * 收藏数
     */
    @SerializedName("CollectCount")
    private int collectCount;

    /**
     * 年
     */
    private int qyear;

    /**
     * 旧ID
     */
    private String oldid;

    /**
     * 状态
     */
    @SerializedName("Status")
    private int status;

    /**
     * 是否是真题
     */
    private int isReal;

    /**
     * 视频长度
     */
    private int videoLength;

    /**
     * 视频状态
     */
    @SerializedName("VideoStatus")
    private int videoStatus;
    private String video;

    /**
     * 视频编号
     */
    @SerializedName("VideoUnique")
    private String videoUnique;
    /**
     * Filled from the JSON key "LetvVideoId". The two cc_ video ID fields below carry no
     * annotation, so they need keys spelled like the fields.
     */
    @SerializedName("LetvVideoId")
    private String letvVideoId;
    /**
     * 批改状态
     */
    @SerializedName("DealCorrecState")
    private int dealCorrecState;

    /**
     * 正确数量
     */
    @SerializedName("CorrectCount")
    private int correctCount;

    /**
     * 解析数量
     */
    @SerializedName("AnalysisCount")
    private int analysisCount;
    /**
     * 是否有解析
     */
    @SerializedName("IsHaveAnalysis")
    private int isHaveAnalysis;
    /**
     * 难点正确率
     */
    @SerializedName("DifficultTestPointRate")
    private int difficultTestPointRate;
    /**
     * 是否是难点
     */
    @SerializedName("IsDifficultTestPoint")
    private int isDifficultTestPoint;

    /**
     * cc视频ID
     */
    private String cc_VideoId;
    /**
     * cc剪辑视频ID
     */
    private String cc_CutVideoId;

    /**
     * From here down, each getter and setter reads or writes a single field with no checks or side
     * effects. setOptions is the one exception.
     */
    public int getDealCSStatus() {
        return dealCSStatus;
    }

    public int getIsDifficult() {
        return isDifficult;
    }

    public int getMarkCSCount() {
        return markCSCount;
    }

    public void setMarkCSCount(int markCSCount) {
        this.markCSCount = markCSCount;
    }

    public int getIsRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(int isRepeat) {
        this.isRepeat = isRepeat;
    }

    public void setDealCSStatus(int dealCSStatus) {
        this.dealCSStatus = dealCSStatus;
    }

    public String getClassHoursId() {
        return classHoursId;
    }

    public void setClassHoursId(String classHoursId) {
        this.classHoursId = classHoursId;
    }

    public int getVideoBeginTime() {
        return videoBeginTime;
    }

    public void setVideoBeginTime(int videoBeginTime) {
        this.videoBeginTime = videoBeginTime;
    }

    public int getVideoEndTime() {
        return videoEndTime;
    }

    public void setVideoEndTime(int videoEndTime) {
        this.videoEndTime = videoEndTime;
    }

    public void setIsDifficult(int isDifficult) {
        this.isDifficult = isDifficult;
    }

    public void setIsAnalysis(int isAnalysis) {
        this.isAnalysis = isAnalysis;
    }

    /**
     * num comes from the JSON key "Num" and sort comes from "Sort". The class keeps both and does
     * not derive one from the other.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIsAnalysis() {
        return isAnalysis;
    }

    /**
     * Returns the int id field, which is 0 on a new instance until something sets it.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the String that Gson read from "Dataid". This value is separate from the int id
     * above.
     */
    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public String getExamID() {
        return examID;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public String getSectionID() {
        return sectionID;
    }

    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }

    public int getTestCount() {
        return testCount;
    }

    public void setTestCount(int testCount) {
        this.testCount = testCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    /**
     * Returns wrongRate exactly as it was sent or set. Nothing here computes it from wrongCount
     * and testCount.
     */
    public double getWrongRate() {
        return wrongRate;
    }

    public void setWrongRate(double wrongRate) {
        this.wrongRate = wrongRate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTextAnalysis() {
        return textAnalysis;
    }

    public void setTextAnalysis(String textAnalysis) {
        this.textAnalysis = textAnalysis;
    }

    public int getMaterialsSort() {
        return materialsSort;
    }

    public void setMaterialsSort(int materialsSort) {
        this.materialsSort = materialsSort;
    }

    /**
     * Returns the raw type code. Pass it to getQuestionTypeStr to get a label.
     */
    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getQyear() {
        return qyear;
    }

    public void setQyear(int qyear) {
        this.qyear = qyear;
    }

    public String getOldid() {
        return oldid;
    }

    public void setOldid(String oldid) {
        this.oldid = oldid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsReal() {
        return isReal;
    }

    public void setIsReal(int isReal) {
        this.isReal = isReal;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoUnique() {
        return videoUnique;
    }

    public void setVideoUnique(String videoUnique) {
        this.videoUnique = videoUnique;
    }

    public String getLetvVideoId() {
        return letvVideoId;
    }

    public void setLetvVideoId(String letvVideoId) {
        this.letvVideoId = letvVideoId;
    }

    public int getDealCorrecState() {
        return dealCorrecState;
    }

    public void setDealCorrecState(int dealCorrecState) {
        this.dealCorrecState = dealCorrecState;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getAnalysisCount() {
        return analysisCount;
    }

    public void setAnalysisCount(int analysisCount) {
        this.analysisCount = analysisCount;
    }

    public int getIsHaveAnalysis() {
        return isHaveAnalysis;
    }

    public void setIsHaveAnalysis(int isHaveAnalysis) {
        this.isHaveAnalysis = isHaveAnalysis;
    }

    public int getDifficultTestPointRate() {
        return difficultTestPointRate;
    }

    public void setDifficultTestPointRate(int difficultTestPointRate) {
        this.difficultTestPointRate = difficultTestPointRate;
    }

    public int getIsDifficultTestPoint() {
        return isDifficultTestPoint;
    }

    public void setIsDifficultTestPoint(int isDifficultTestPoint) {
        this.isDifficultTestPoint = isDifficultTestPoint;
    }

    public String getCc_VideoId() {
        return cc_VideoId;
    }

    public void setCc_VideoId(String cc_VideoId) {
        this.cc_VideoId = cc_VideoId;
    }

    public String getCc_CutVideoId() {
        return cc_CutVideoId;
    }

    public void setCc_CutVideoId(String cc_CutVideoId) {
        this.cc_CutVideoId = cc_CutVideoId;
    }

    /**
     * sort is declared below its accessors. Java lets methods use a field declared later in the
     * class, so this order has no effect.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * 当前第几道
     */
    @SerializedName("Sort")
    private int sort;

    /**
     * Takes the JSON "Options" array. Gson fills this field directly without calling setOptions,
     * so parsing a question does not save its options to the database.
     */
    @SerializedName("Options")
    private List<OptionsMOdel> options;

    public List<OptionsMOdel> getOptions() {
        return options;
    }

    /**
     * Stores the list and then hands every element to LitePal.saveAll, so each call writes to the
     * database. Options added to the list after the call are only saved if something saves them
     * again.
     */
    public void setOptions(List<OptionsMOdel> options) {
        this.options = options;
        LitePal.saveAll(options);
    }

    /**
     * 答案
     */
    @SerializedName("Answers")
    private String answers;
    private int question_select;

    /**
     * userUnique is declared below these accessors and is filled from the JSON key "UserUnique".
     */
    public String getUserUnique() {
        return userUnique;
    }

    public void setUserUnique(String userUnique) {
        this.userUnique = userUnique;
    }

    /**
     * 用户标识
     */
    @SerializedName("UserUnique")
    private String userUnique;

    /**
     * Returns the "Answers" value as one String. This class does not parse or split it.
     */
    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public int getQuestion_select() {
        return question_select;
    }

    public void setQuestion_select(int question_select) {
        this.question_select = question_select;
    }

    /**
     * Builds a debug string of nearly every field. questionid is printed under the label iD, the
     * int id is left out, and options is rendered through each option's own toString.
     */
    @Override
    public String toString() {
        return "QuestionInfo{" +
                "isRepeat=" + isRepeat +
                ", markCSCount=" + markCSCount +
                ", dealCSStatus=" + dealCSStatus +
                ", num=" + num +
                ", isAnalysis=" + isAnalysis +
                ", classHoursId='" + classHoursId + '\'' +
                ", videoBeginTime=" + videoBeginTime +
                ", videoEndTime=" + videoEndTime +
                ", isDifficult=" + isDifficult +
                ", iD='" + questionid + '\'' +
                ", examID='" + examID + '\'' +
                ", subjectID='" + subjectID + '\'' +
                ", chapterID='" + chapterID + '\'' +
                ", sectionID='" + sectionID + '\'' +
                ", testCount=" + testCount +
                ", rightCount=" + rightCount +
                ", wrongCount=" + wrongCount +
                ", wrongRate=" + wrongRate +
                ", content='" + content + '\'' +
                ", textAnalysis='" + textAnalysis + '\'' +
                ", materialsSort=" + materialsSort +
                ", questionType=" + questionType +
                ", createTime='" + createTime + '\'' +
                ", collectCount=" + collectCount +
                ", qyear=" + qyear +
                ", oldid='" + oldid + '\'' +
                ", status=" + status +
                ", isReal=" + isReal +
                ", videoLength=" + videoLength +
                ", videoStatus=" + videoStatus +
                ", video='" + video + '\'' +
                ", videoUnique='" + videoUnique + '\'' +
                ", letvVideoId='" + letvVideoId + '\'' +
                ", dealCorrecState=" + dealCorrecState +
                ", correctCount=" + correctCount +
                ", analysisCount=" + analysisCount +
                ", isHaveAnalysis=" + isHaveAnalysis +
                ", difficultTestPointRate=" + difficultTestPointRate +
                ", isDifficultTestPoint=" + isDifficultTestPoint +
                ", cc_VideoId='" + cc_VideoId + '\'' +
                ", cc_CutVideoId='" + cc_CutVideoId + '\'' +
                ", sort=" + sort +
                ", options=" + options +
                ", answers='" + answers + '\'' +
                ", userUnique='" + userUnique + '\'' +
                ", question_select=" + question_select +
                '}';
    }
}
