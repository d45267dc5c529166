/*
 * Holds a parsed JSON response as a tree of plain objects: a top-level envelope with a result
 * code, message, flags, limits and a Data payload. The payload holds one TestPaperBean header and
 * a list of PaperRuleQuestionsBean groups. Each group pairs a PaperRuleBean with its QuestionsBean
 * list and loosely typed materials, and each question carries its OptionsBean list. Gson fills
 * every field by reflection, taking the JSON key from @SerializedName or, where there is none,
 * from the field name under Gson's default naming. The accessors only read and write fields, with
 * no checks, copies or derived values, so no call order is required and the only shared state is
 * the object tree itself.
 */
package com.gartevex.administration.exam.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree. Gson builds it through the implicit no-argument constructor, so every field
 * starts at its Java default (null, 0 or false) and keeps that value whenever its key is missing
 * from the JSON.
 */
public class Zhentimodel {

    /**
     * Bound to "Data". This is null when the response has no Data key or holds JSON null there, so
     * callers must check it before reaching the paper header or the question groups.
     */
    @SerializedName("Data")
    private DataBean data;
    /**
     * Kept as received. Nothing in this class ties the message to the result code or builds one
     * from the other.
     */
    @SerializedName("Message")
    private String message;
    /**
     * Gson fills an int only from a whole JSON number or a numeric string. A fractional or
     * non-numeric value fails the whole parse with a syntax exception instead of leaving this
     * field at 0, while JSON null leaves it at 0.
     */
    @SerializedName("ResultCode")
    private int resultCode;
    /**
     * A missing key or a JSON null leaves these booleans false, so a false value can't be told
     * apart from a flag the response never sent.
     */
    @SerializedName("IsStartUpGrades")
    private boolean isStartUpGrades;
    @SerializedName("IsStartVideoAnalysisUpGrade")
    private boolean isStartVideoAnalysisUpGrade;
    /**
     * Stored as a bare int next to the count below. Nothing here converts, bounds or compares
     * either value, so any unit or limit logic belongs to the code that reads them.
     */
    @SerializedName("VideoAnalysisUpGradeLimitTime")
    private int videoAnalysisUpGradeLimitTime;
    @SerializedName("VideoAnalysisUpGradeLimitCount")
    private int videoAnalysisUpGradeLimitCount;
    /**
     * This top-level TestCount is separate from the TestCount fields in TestPaperBean and
     * QuestionsBean. A key may repeat across nested classes because Gson checks key uniqueness
     * only within one class and its superclasses. Adding a second field with the same key inside
     * one class would make Gson reject the class.
     */
    @SerializedName("TestCount")
    private int testCount;
    private long zeroPointTimestamp;

    /**
     * Reads the field declared just below. Java allows a member to be used before its declaration
     * inside a class body, so this placement changes nothing for Gson or callers.
     */
    public int getPangleAdNum() {
        return pangleAdNum;
    }

    public void setPangleAdNum(int pangleAdNum) {
        this.pangleAdNum = pangleAdNum;
    }

    /**
     * Also unannotated, so under default naming it binds to a key spelled like the field name, and
     * it stays 0 when that key is missing.
     */
    private int pangleAdNum;

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through it change this
     * model.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Gson sets fields directly by reflection and never calls setters like this one. Any logic
     * added to a setter in this file runs only on explicit calls, never during parsing.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the raw code. Nothing in this class interprets it, so a failing code still comes
     * with whatever Data the response carried.
     */
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isIsStartUpGrades() {
        return isStartUpGrades;
    }

    public void setIsStartUpGrades(boolean IsStartUpGrades) {
        this.isStartUpGrades = IsStartUpGrades;
    }

    /**
     * Like the getter above, this only reads the field. A missing key gives false, not an error.
     */
    public boolean isIsStartVideoAnalysisUpGrade() {
        return isStartVideoAnalysisUpGrade;
    }

    public void setIsStartVideoAnalysisUpGrade(boolean IsStartVideoAnalysisUpGrade) {
        this.isStartVideoAnalysisUpGrade = IsStartVideoAnalysisUpGrade;
    }

    public int getVideoAnalysisUpGradeLimitTime() {
        return videoAnalysisUpGradeLimitTime;
    }

    public void setVideoAnalysisUpGradeLimitTime(int VideoAnalysisUpGradeLimitTime) {
        this.videoAnalysisUpGradeLimitTime = VideoAnalysisUpGradeLimitTime;
    }

    public int getVideoAnalysisUpGradeLimitCount() {
        return videoAnalysisUpGradeLimitCount;
    }

    public void setVideoAnalysisUpGradeLimitCount(int VideoAnalysisUpGradeLimitCount) {
        this.videoAnalysisUpGradeLimitCount = VideoAnalysisUpGradeLimitCount;
    }

    public int getTestCount() {
        return testCount;
    }

    public void setTestCount(int TestCount) {
        this.testCount = TestCount;
    }

    /**
     * Gson also reads this field directly when serializing, so a value set here is written out
     * under the key "zeroPointTimestamp" if the model is turned back into JSON.
     */
    public long getZeroPointTimestamp() {
        return zeroPointTimestamp;
    }

    public void setZeroPointTimestamp(long zeroPointTimestamp) {
        this.zeroPointTimestamp = zeroPointTimestamp;
    }

    /**
     * Payload of "Data", with one paper header and the grouped questions. Each can be null
     * independently of the other, and nothing here checks that they belong together.
     */
    public static class DataBean {

        @SerializedName("TestPaper")
        private TestPaperBean testPaper;
        /**
         * Gson builds an ArrayList for this List field. A missing key leaves null, while an empty
         * JSON array gives an empty list, so callers must handle both cases.
         */
        @SerializedName("PaperRuleQuestions")
        private List<PaperRuleQuestionsBean> paperRuleQuestions;

        public TestPaperBean getTestPaper() {
            return testPaper;
        }

        public void setTestPaper(TestPaperBean TestPaper) {
            this.testPaper = TestPaper;
        }

        /**
         * Returns the live list, so sorting or removing groups through it changes what this model
         * holds for every later reader.
         */
        public List<PaperRuleQuestionsBean> getPaperRuleQuestions() {
            return paperRuleQuestions;
        }

        /**
         * Replaces the reference without copying, so the caller's list and this model then share
         * the same instance.
         */
        public void setPaperRuleQuestions(List<PaperRuleQuestionsBean> PaperRuleQuestions) {
            this.paperRuleQuestions = PaperRuleQuestions;
        }

        /**
         * Paper-level header fields. No value is derived or validated here, so totals, minutes and
         * counts are exactly what the response sent and are not checked against the rule groups.
         */
        public static class TestPaperBean {
            @SerializedName("SubjectID")
            private String subjectID;
            /**
             * Declared Object, so Gson chooses the Java type at parse time: null, String, Double
             * for any number, Boolean, an ArrayList for an array or a LinkedTreeMap for an object.
             * Callers must check the runtime type before casting.
             */
            @SerializedName("AdminName")
            private Object adminName;
            @SerializedName("Year")
            private int year;
            /**
             * Kept as the raw string. No date parsing happens here, so its format is whatever the
             * response carries.
             */
            @SerializedName("CreateTime")
            private String createTime;
            @SerializedName("Weight")
            private int weight;
            /**
             * Declared String, so Gson also accepts a JSON number here and stores its text, for
             * example 15 becomes "15".
             */
            @SerializedName("Dataid")
            private String dataid;
            @SerializedName("ExamID")
            private String examID;
            @SerializedName("DifficultyLevel")
            private int difficultyLevel;
            @SerializedName("PaperType")
            private int paperType;
            /**
             * No relation to TotalScore is enforced. A passing score of 60 with a total of 100 is
             * stored as sent, and a passing score of 120 with the same total would be stored just
             * as quietly.
             */
            @SerializedName("PassingScore")
            private int passingScore;
            @SerializedName("ContentLevel")
            private int contentLevel;
            /**
             * A JSON null leaves 0 here, because Gson skips assigning null to a primitive field
             * rather than failing.
             */
            @SerializedName("TestMinutes")
            private int testMinutes;
            @SerializedName("UnlockWay")
            private int unlockWay;
            @SerializedName("TotalScore")
            private int totalScore;
            @SerializedName("TestCount")
            private int testCount;
            @SerializedName("PaperStatus")
            private int paperStatus;
            @SerializedName("Title")
            private String title;
            @SerializedName("CollectCount")
            private int collectCount;
            /**
             * Has no annotation, so the key is the lower-case "oldid" under default naming, unlike
             * the capitalized keys around it. A key spelled "Oldid" would not bind.
             */
            private Object oldid;
            @SerializedName("ProductsStatus")
            private int productsStatus;

            public String getSubjectID() {
                return subjectID;
            }

            public void setSubjectID(String SubjectID) {
                this.subjectID = SubjectID;
            }

            /**
             * Hands back whatever runtime type Gson chose for the value, or null for JSON null or
             * a missing key.
             */
            public Object getAdminName() {
                return adminName;
            }

            public void setAdminName(Object AdminName) {
                this.adminName = AdminName;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int Year) {
                this.year = Year;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String CreateTime) {
                this.createTime = CreateTime;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int Weight) {
                this.weight = Weight;
            }

            public String getDataid() {
                return dataid;
            }

            public void setDataid(String Dataid) {
                this.dataid = Dataid;
            }

            public String getExamID() {
                return examID;
            }

            public void setExamID(String ExamID) {
                this.examID = ExamID;
            }

            public int getDifficultyLevel() {
                return difficultyLevel;
            }

            public void setDifficultyLevel(int DifficultyLevel) {
                this.difficultyLevel = DifficultyLevel;
            }

            public int getPaperType() {
                return paperType;
            }

            public void setPaperType(int PaperType) {
                this.paperType = PaperType;
            }

            public int getPassingScore() {
                return passingScore;
            }

            public void setPassingScore(int PassingScore) {
                this.passingScore = PassingScore;
            }

            public int getContentLevel() {
                return contentLevel;
            }

            public void setContentLevel(int ContentLevel) {
                this.contentLevel = ContentLevel;
            }

            public int getTestMinutes() {
                return testMinutes;
            }

            public void setTestMinutes(int TestMinutes) {
                this.testMinutes = TestMinutes;
            }

            public int getUnlockWay() {
                return unlockWay;
            }

            public void setUnlockWay(int UnlockWay) {
                this.unlockWay = UnlockWay;
            }

            public int getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(int TotalScore) {
                this.totalScore = TotalScore;
            }

            public int getTestCount() {
                return testCount;
            }

            public void setTestCount(int TestCount) {
                this.testCount = TestCount;
            }

            public int getPaperStatus() {
                return paperStatus;
            }

            public void setPaperStatus(int PaperStatus) {
                this.paperStatus = PaperStatus;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String Title) {
                this.title = Title;
            }

            /**
             * Returns the number as sent. Nothing here updates it when a paper is collected
             * locally.
             */
            public int getCollectCount() {
                return collectCount;
            }

            public void setCollectCount(int CollectCount) {
                this.collectCount = CollectCount;
            }

            /**
             * Same loose typing as the admin name: callers get null, a String, a Double, a
             * Boolean, a list or a map.
             */
            public Object getOldid() {
                return oldid;
            }

            public void setOldid(Object oldid) {
                this.oldid = oldid;
            }

            public int getProductsStatus() {
                return productsStatus;
            }

            public void setProductsStatus(int ProductsStatus) {
                this.productsStatus = ProductsStatus;
            }
        }

        /**
         * One group within the paper: the rule describing the group, its questions and its
         * materials. Nothing checks that the number of questions matches the rule's QuestionCount,
         * so a rule saying 10 with 8 questions parses without error.
         */
        public static class PaperRuleQuestionsBean {

            @SerializedName("PaperRule")
            private PaperRuleBean paperRule;
            /**
             * An ArrayList built by Gson when present. It is null when the key is missing, and the
             * same missing-versus-empty distinction applies as for the group list.
             */
            @SerializedName("Questions")
            private List<QuestionsBean> questions;
            /**
             * The wildcard element type makes Gson parse each element as it would an Object field,
             * so JSON objects arrive as LinkedTreeMap instances rather than typed beans and can
             * only be read as maps.
             */
            @SerializedName("Materials")
            private List<?> materials;

            public PaperRuleBean getPaperRule() {
                return paperRule;
            }

            public void setPaperRule(PaperRuleBean PaperRule) {
                this.paperRule = PaperRule;
            }

            public List<QuestionsBean> getQuestions() {
                return questions;
            }

            public void setQuestions(List<QuestionsBean> Questions) {
                this.questions = Questions;
            }

            /**
             * Returns the list as parsed. Its elements need runtime type checks before any cast.
             */
            public List<?> getMaterials() {
                return materials;
            }

            public void setMaterials(List<?> materials) {
                this.materials = materials;
            }

            /**
             * Header of one group. Every field is a stored value, and this class builds no links
             * to the paper or to other rules from the ID strings.
             */
            public static class PaperRuleBean {

                @SerializedName("TotalScore")
                private int totalScore;
                /**
                 * Stored as sent. No code here orders the groups by it, so the groups keep the
                 * order of the JSON array unless a reader sorts them.
                 */
                @SerializedName("Sort")
                private int sort;
                /**
                 * Declared count only. It isn't compared with the size of the question list it
                 * accompanies.
                 */
                @SerializedName("QuestionCount")
                private int questionCount;
                /**
                 * Held as a String while the other scores are ints. A JSON number is accepted and
                 * kept as its text, for example 2 becomes "2", and no arithmetic is done on it
                 * here.
                 */
                @SerializedName("QuestionsScore")
                private String questionsScore;
                /**
                 * Unannotated and typed Object, binding to the key "oldid". QuestionsBean types
                 * the field of the same name as String, so the same key is parsed differently
                 * depending on where it appears.
                 */
                private Object oldid;
                @SerializedName("Content")
                private String content;
                @SerializedName("Title")
                private String title;
                @SerializedName("Dataid")
                private String dataid;
                /**
                 * Kept as a plain string. This class does not resolve it to another PaperRuleBean
                 * or nest rules by it.
                 */
                @SerializedName("ParentRuleID")
                private String parentRuleID;
                @SerializedName("ExamID")
                private String examID;
                /**
                 * Not checked against the header's Dataid or ExamID. A mismatch is stored without
                 * error.
                 */
                @SerializedName("PaperID")
                private String paperID;

                /**
                 * Returns the group total as sent. It isn't summed from question scores.
                 */
                public int getTotalScore() {
                    return totalScore;
                }

                public void setTotalScore(int TotalScore) {
                    this.totalScore = TotalScore;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int Sort) {
                    this.sort = Sort;
                }

                public int getQuestionCount() {
                    return questionCount;
                }

                public void setQuestionCount(int QuestionCount) {
                    this.questionCount = QuestionCount;
                }

                public String getQuestionsScore() {
                    return questionsScore;
                }

                public void setQuestionsScore(String QuestionsScore) {
                    this.questionsScore = QuestionsScore;
                }

                public Object getOldid() {
                    return oldid;
                }

                public void setOldid(Object oldid) {
                    this.oldid = oldid;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String Content) {
                    this.content = Content;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String Title) {
                    this.title = Title;
                }

                public String getDataid() {
                    return dataid;
                }

                public void setDataid(String Dataid) {
                    this.dataid = Dataid;
                }

                public String getParentRuleID() {
                    return parentRuleID;
                }

                public void setParentRuleID(String ParentRuleID) {
                    this.parentRuleID = ParentRuleID;
                }

                public String getExamID() {
                    return examID;
                }

                public void setExamID(String ExamID) {
                    this.examID = ExamID;
                }

                public String getPaperID() {
                    return paperID;
                }

                public void setPaperID(String PaperID) {
                    this.paperID = PaperID;
                }
            }

            /**
             * One question with its options and many per-question values. Gson fills it field by
             * field, where annotated fields use capitalized keys and unannotated ones bind to
             * their field names exactly as written.
             */
            public static class QuestionsBean {

                /**
                 * Typed String here, so a JSON object or array under "oldid" fails the parse,
                 * unlike the Object-typed fields of the same name in the other beans. A JSON
                 * number is kept as text.
                 */
                private String oldid;
                @SerializedName("Options")
                private List<OptionsBean> options;
                /**
                 * A single string. This class neither splits it nor matches it against the
                 * options' IsRight values, so the two can disagree without any error.
                 */
                @SerializedName("Answers")
                private String answers;
                /**
                 * One of several Object-typed fields on this question. Each can come back as null,
                 * String, Double, Boolean, list or map, depending on the JSON.
                 */
                @SerializedName("ExamName")
                private Object examName;
                @SerializedName("VideoBeginTime")
                private Object videoBeginTime;
                @SerializedName("IsError")
                private Object isError;
                @SerializedName("LetvVideoId")
                private String letvVideoId;
                @SerializedName("WrongCount")
                private int wrongCount;
                @SerializedName("RightCount")
                private int rightCount;
                @SerializedName("CorrectCount")
                private int correctCount;
                /**
                 * Taken as sent, not computed from the counts above. A WrongCount of 3 and a
                 * RightCount of 7 do not make it 0.3 here. As a double it accepts the fractional
                 * values that would fail on the int fields.
                 */
                @SerializedName("WrongRate")
                private double wrongRate;
                @SerializedName("UserUnique")
                private String userUnique;
                @SerializedName("AnalysisCount")
                private int analysisCount;
                @SerializedName("DealCorrecState")
                private int dealCorrecState;
                @SerializedName("CreateTime")
                private String createTime;
                @SerializedName("CorrectUpdateTime")
                private Object correctUpdateTime;
                @SerializedName("SectionName")
                private Object sectionName;
                @SerializedName("Source")
                private String source;
                @SerializedName("SectionID")
                private String sectionID;
                @SerializedName("VideoStatus")
                private int videoStatus;
                @SerializedName("ExamID")
                private String examID;
                /**
                 * Unannotated, so it binds only to a key spelled exactly like the field,
                 * underscore and capitalization included.
                 */
                private String cc_VideoId;
                @SerializedName("CollectCount")
                private int collectCount;
                @SerializedName("ChapterName")
                private Object chapterName;
                @SerializedName("VideoEndTime")
                private Object videoEndTime;
                /**
                 * Unannotated int binding to "isReal". A capitalized "IsReal" key in the JSON
                 * would not reach it and would leave it at 0.
                 */
                private int isReal;
                @SerializedName("IsHaveAnalysis")
                private int isHaveAnalysis;
                @SerializedName("Status")
                private int status;
                @SerializedName("VideoID")
                private String videoID;
                @SerializedName("MarkCSCount")
                private int markCSCount;
                @SerializedName("SubjectName")
                private Object subjectName;
                @SerializedName("Dataid")
                private String dataid;
                @SerializedName("VideoUnique")
                private String videoUnique;
                @SerializedName("MaterialsSort")
                private int materialsSort;
                @SerializedName("Sort")
                private int sort;
                @SerializedName("QuestionType")
                private int questionType;
                /**
                 * Unannotated as well, so the lower-case "qyear" key is the one that binds.
                 */
                private int qyear;
                /**
                 * Unannotated Object field, bound to its exact field name and loosely typed like
                 * the other Object fields.
                 */
                private Object ccDown_Url;
                @SerializedName("IsDifficultTestPoint")
                private int isDifficultTestPoint;
                @SerializedName("SubjectID")
                private String subjectID;
                private Object cc_CutVideoId;
                @SerializedName("TestCount")
                private int testCount;
                @SerializedName("AudioID")
                private String audioID;
                @SerializedName("Content")
                private String content;
                @SerializedName("HandleTime")
                private Object handleTime;
                @SerializedName("IsRepeat")
                private int isRepeat;
                @SerializedName("MaterialsID")
                private Object materialsID;
                @SerializedName("TextAnalysis")
                private String textAnalysis;
                @SerializedName("Num")
                private int num;
                /**
                 * Unlike WrongRate this rate is an int. A whole number like 40 is stored as 40,
                 * while a fractional value such as 40.5 fails the parse.
                 */
                @SerializedName("DifficultTestPointRate")
                private int difficultTestPointRate;
                @SerializedName("HandleUsername")
                private Object handleUsername;
                @SerializedName("IsAnalysis")
                private int isAnalysis;
                @SerializedName("DealCSStatus")
                private int dealCSStatus;
                @SerializedName("ChapterID")
                private String chapterID;
                @SerializedName("IsDifficult")
                private int isDifficult;
                @SerializedName("MarkCSUpdateTime")
                private Object markCSUpdateTime;
                /**
                 * Last annotated field. The unannotated pair declared after the accessors below
                 * completes the question.
                 */
                @SerializedName("ClassHoursId")
                private Object classHoursId;

                /**
                 * Reads a field declared just after these accessors. Java allows this, and Gson
                 * binds fields by reflection regardless of where they appear in the class.
                 */
                public String getVideo() {
                    return video;
                }

                public void setVideo(String video) {
                    this.video = video;
                }

                /**
                 * Both are unannotated, so they bind to "videoLength" and "video" under default
                 * naming. Missing keys leave 0 and null.
                 */
                private int videoLength;
                private String video;

                public int getQyear() {
                    return qyear;
                }

                public void setQyear(int qyear) {
                    this.qyear = qyear;
                }

                /**
                 * Returns the string form only. Unlike the other beans' oldid, no runtime type
                 * check is needed here.
                 */
                public String getOldid() {
                    return oldid;
                }

                public void setOldid(String oldid) {
                    this.oldid = oldid;
                }

                /**
                 * Returns the live option list, or null if the key was missing. The order is the
                 * order of the JSON array.
                 */
                public List<OptionsBean> getOptions() {
                    return options;
                }

                public void setOptions(List<OptionsBean> Options) {
                    this.options = Options;
                }

                /**
                 * Raw answer text as sent. Any comparison with a user's choice happens outside
                 * this class.
                 */
                public String getAnswers() {
                    return answers;
                }

                public void setAnswers(String Answers) {
                    this.answers = Answers;
                }

                public Object getExamName() {
                    return examName;
                }

                public void setExamName(Object ExamName) {
                    this.examName = ExamName;
                }

                public Object getVideoBeginTime() {
                    return videoBeginTime;
                }

                public void setVideoBeginTime(Object VideoBeginTime) {
                    this.videoBeginTime = VideoBeginTime;
                }

                public Object getIsError() {
                    return isError;
                }

                public void setIsError(Object IsError) {
                    this.isError = IsError;
                }

                public String getLetvVideoId() {
                    return letvVideoId;
                }

                public void setLetvVideoId(String LetvVideoId) {
                    this.letvVideoId = LetvVideoId;
                }

                public int getWrongCount() {
                    return wrongCount;
                }

                public void setWrongCount(int WrongCount) {
                    this.wrongCount = WrongCount;
                }

                public int getRightCount() {
                    return rightCount;
                }

                public void setRightCount(int RightCount) {
                    this.rightCount = RightCount;
                }

                public int getCorrectCount() {
                    return correctCount;
                }

                public void setCorrectCount(int CorrectCount) {
                    this.correctCount = CorrectCount;
                }

                /**
                 * Returns the stored rate unchanged, with no rounding or scaling.
                 */
                public double getWrongRate() {
                    return wrongRate;
                }

                public void setWrongRate(double WrongRate) {
                    this.wrongRate = WrongRate;
                }

                public String getUserUnique() {
                    return userUnique;
                }

                public void setUserUnique(String UserUnique) {
                    this.userUnique = UserUnique;
                }

                public int getAnalysisCount() {
                    return analysisCount;
                }

                public void setAnalysisCount(int AnalysisCount) {
                    this.analysisCount = AnalysisCount;
                }

                public int getDealCorrecState() {
                    return dealCorrecState;
                }

                public void setDealCorrecState(int DealCorrecState) {
                    this.dealCorrecState = DealCorrecState;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String CreateTime) {
                    this.createTime = CreateTime;
                }

                public Object getCorrectUpdateTime() {
                    return correctUpdateTime;
                }

                public void setCorrectUpdateTime(Object CorrectUpdateTime) {
                    this.correctUpdateTime = CorrectUpdateTime;
                }

                public Object getSectionName() {
                    return sectionName;
                }

                public void setSectionName(Object SectionName) {
                    this.sectionName = SectionName;
                }

                public String getSource() {
                    return source;
                }

                public void setSource(String Source) {
                    this.source = Source;
                }

                public String getSectionID() {
                    return sectionID;
                }

                public void setSectionID(String SectionID) {
                    this.sectionID = SectionID;
                }


                public int getVideoStatus() {
                    return videoStatus;
                }

                public void setVideoStatus(int VideoStatus) {
                    this.videoStatus = VideoStatus;
                }

                public String getExamID() {
                    return examID;
                }

                public void setExamID(String ExamID) {
                    this.examID = ExamID;
                }

                public String getCc_VideoId() {
                    return cc_VideoId;
                }

                public void setCc_VideoId(String cc_VideoId) {
                    this.cc_VideoId = cc_VideoId;
                }

                public int getCollectCount() {
                    return collectCount;
                }

                public void setCollectCount(int CollectCount) {
                    this.collectCount = CollectCount;
                }

                public Object getChapterName() {
                    return chapterName;
                }

                public void setChapterName(Object ChapterName) {
                    this.chapterName = ChapterName;
                }

                public Object getVideoEndTime() {
                    return videoEndTime;
                }

                public void setVideoEndTime(Object VideoEndTime) {
                    this.videoEndTime = VideoEndTime;
                }

                /**
                 * Returns 0 both when the response sent 0 and when the "isReal" key was absent.
                 */
                public int getIsReal() {
                    return isReal;
                }

                public void setIsReal(int IsReal) {
                    this.isReal = IsReal;
                }

                public int getIsHaveAnalysis() {
                    return isHaveAnalysis;
                }

                public void setIsHaveAnalysis(int IsHaveAnalysis) {
                    this.isHaveAnalysis = IsHaveAnalysis;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int Status) {
                    this.status = Status;
                }

                public String getVideoID() {
                    return videoID;
                }

                public void setVideoID(String VideoID) {
                    this.videoID = VideoID;
                }

                public int getMarkCSCount() {
                    return markCSCount;
                }

                public void setMarkCSCount(int MarkCSCount) {
                    this.markCSCount = MarkCSCount;
                }


                public Object getSubjectName() {
                    return subjectName;
                }

                public void setSubjectName(Object SubjectName) {
                    this.subjectName = SubjectName;
                }

                public String getDataid() {
                    return dataid;
                }

                public void setDataid(String Dataid) {
                    this.dataid = Dataid;
                }

                public String getVideoUnique() {
                    return videoUnique;
                }

                public void setVideoUnique(String VideoUnique) {
                    this.videoUnique = VideoUnique;
                }

                public int getMaterialsSort() {
                    return materialsSort;
                }

                public void setMaterialsSort(int MaterialsSort) {
                    this.materialsSort = MaterialsSort;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int Sort) {
                    this.sort = Sort;
                }

                public int getQuestionType() {
                    return questionType;
                }

                public void setQuestionType(int QuestionType) {
                    this.questionType = QuestionType;
                }

                public Object getCcDown_Url() {
                    return ccDown_Url;
                }

                public void setCcDown_Url(Object ccDown_Url) {
                    this.ccDown_Url = ccDown_Url;
                }

                public int getIsDifficultTestPoint() {
                    return isDifficultTestPoint;
                }

                public void setIsDifficultTestPoint(int IsDifficultTestPoint) {
                    this.isDifficultTestPoint = IsDifficultTestPoint;
                }

                public String getSubjectID() {
                    return subjectID;
                }

                public void setSubjectID(String SubjectID) {
                    this.subjectID = SubjectID;
                }

                public Object getCc_CutVideoId() {
                    return cc_CutVideoId;
                }

                public void setCc_CutVideoId(Object cc_CutVideoId) {
                    this.cc_CutVideoId = cc_CutVideoId;
                }

                public int getTestCount() {
                    return testCount;
                }

                public void setTestCount(int TestCount) {
                    this.testCount = TestCount;
                }

                public String getAudioID() {
                    return audioID;
                }

                public void setAudioID(String AudioID) {
                    this.audioID = AudioID;
                }

                /**
                 * Returns 0 when no "videoLength" key was present, so zero doesn't prove the
                 * response reported an empty video.
                 */
                public int getVideoLength() {
                    return videoLength;
                }

                public void setVideoLength(int VideoLength) {
                    this.videoLength = VideoLength;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String Content) {
                    this.content = Content;
                }

                public Object getHandleTime() {
                    return handleTime;
                }

                public void setHandleTime(Object HandleTime) {
                    this.handleTime = HandleTime;
                }

                public int getIsRepeat() {
                    return isRepeat;
                }

                public void setIsRepeat(int IsRepeat) {
                    this.isRepeat = IsRepeat;
                }

                public Object getMaterialsID() {
                    return materialsID;
                }

                public void setMaterialsID(Object MaterialsID) {
                    this.materialsID = MaterialsID;
                }

                /**
                 * Returned as stored. No markup or escaping is processed here.
                 */
                public String getTextAnalysis() {
                    return textAnalysis;
                }

                public void setTextAnalysis(String TextAnalysis) {
                    this.textAnalysis = TextAnalysis;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int Num) {
                    this.num = Num;
                }

                public int getDifficultTestPointRate() {
                    return difficultTestPointRate;
                }

                public void setDifficultTestPointRate(int DifficultTestPointRate) {
                    this.difficultTestPointRate = DifficultTestPointRate;
                }

                public Object getHandleUsername() {
                    return handleUsername;
                }

                public void setHandleUsername(Object HandleUsername) {
                    this.handleUsername = HandleUsername;
                }

                public int getIsAnalysis() {
                    return isAnalysis;
                }

                public void setIsAnalysis(int IsAnalysis) {
                    this.isAnalysis = IsAnalysis;
                }

                public int getDealCSStatus() {
                    return dealCSStatus;
                }

                public void setDealCSStatus(int DealCSStatus) {
                    this.dealCSStatus = DealCSStatus;
                }

                public String getChapterID() {
                    return chapterID;
                }

                public void setChapterID(String ChapterID) {
                    this.chapterID = ChapterID;
                }

                public int getIsDifficult() {
                    return isDifficult;
                }

                public void setIsDifficult(int IsDifficult) {
                    this.isDifficult = IsDifficult;
                }

                public Object getMarkCSUpdateTime() {
                    return markCSUpdateTime;
                }

                public void setMarkCSUpdateTime(Object MarkCSUpdateTime) {
                    this.markCSUpdateTime = MarkCSUpdateTime;
                }

                public Object getClassHoursId() {
                    return classHoursId;
                }

                public void setClassHoursId(Object ClassHoursId) {
                    this.classHoursId = ClassHoursId;
                }

                /**
                 * One answer choice within a question. Options are tied to their question by their
                 * place in its list, with nothing cross-checking the IDs.
                 */
                public static class OptionsBean {

                    /**
                     * Carried as sent. Nothing here checks it against the owning question's
                     * Dataid.
                     */
                    @SerializedName("QuestionID")
                    private String questionID;
                    @SerializedName("Content")
                    private String content;
                    @SerializedName("Dataid")
                    private String dataid;
                    @SerializedName("Name")
                    private String name;
                    @SerializedName("ExamID")
                    private String examID;
                    /**
                     * Stored as an int rather than a boolean, so a JSON true or false here fails
                     * the parse instead of converting.
                     */
                    @SerializedName("IsRight")
                    private int isRight;
                    /**
                     * Count as sent, never incremented locally.
                     */
                    @SerializedName("SelectCount")
                    private int selectCount;

                    public String getQuestionID() {
                        return questionID;
                    }

                    public void setQuestionID(String QuestionID) {
                        this.questionID = QuestionID;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String Content) {
                        this.content = Content;
                    }

                    public String getDataid() {
                        return dataid;
                    }

                    public void setDataid(String Dataid) {
                        this.dataid = Dataid;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String Name) {
                        this.name = Name;
                    }

                    public String getExamID() {
                        return examID;
                    }

                    public void setExamID(String ExamID) {
                        this.examID = ExamID;
                    }

                    /**
                     * Returns the raw int. Any reading of which values mark a correct option is
                     * left to callers.
                     */
                    public int getIsRight() {
                        return isRight;
                    }

                    public void setIsRight(int IsRight) {
                        this.isRight = IsRight;
                    }

                    public int getSelectCount() {
                        return selectCount;
                    }

                    /**
                     * Like the other setters, this is never used by Gson during parsing. It only
                     * changes the value for later readers and for serialization.
                     */
                    public void setSelectCount(int SelectCount) {
                        this.selectCount = SelectCount;
                    }
                }
            }
        }
    }
}
