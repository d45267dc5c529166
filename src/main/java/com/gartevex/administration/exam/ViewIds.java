/*
 * Gives every looked-up view id a field of its own, copied from the generated R.id class, so
 * screens reach ids through one class. The fields are plain int values with no behavior. Callers
 * type the field name, not the id. Where the two spellings differ, the id on the right is the one
 * the layout must declare.
 */
package com.gartevex.administration.exam;

/**
 * View ids the screens look up. Each field is the layout id of the same name, except the question
 * views of the study screens, which share ExerciseActivity's snake_case ids (e.g. tvJx is tv_jx).
 */
public final class ViewIds {
    public static final int agree = R.id.agree;
    public static final int agreeLayout = R.id.agreeLayout;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int btn_favorites = R.id.btn_favorites;
    public static final int btn_past_papers = R.id.btn_past_papers;
    public static final int btn_practice = R.id.btn_practice;
    public static final int btn_wrong_questions = R.id.btn_wrong_questions;
    public static final int btnNext = R.id.btnNext;
    public static final int btnPrev = R.id.btnPrev;
    public static final int btnShowAnswer = R.id.btnShowAnswer;
    public static final int cancelAccount = R.id.cancelAccount;
    public static final int changePassword = R.id.changePassword;
    public static final int continueVip = R.id.continueVip;
    public static final int emptyView = R.id.emptyView;
    public static final int et_account = R.id.et_account;
    public static final int et_password = R.id.et_password;
    /**
     * et_password1 is an id of its own, not another name for et_password, so the two fields reach
     * two different views.
     */
    public static final int et_password1 = R.id.et_password1;
    /**
     * The field is camel-cased but the id is all lower case (etinput). Neither the same-name rule
     * nor the snake_case rule of the class comment gives that spelling.
     */
    public static final int etInput = R.id.etinput;
    /**
     * home_rv and homeRv are two distinct ids. Their names differ only in style, but the fields
     * hold different values.
     */
    public static final int home_rv = R.id.home_rv;
    public static final int homeRv = R.id.homeRv;
    public static final int iv_vip = R.id.iv_vip;
    public static final int limitDayLayout = R.id.limitDayLayout;
    public static final int logout = R.id.logout;
    /**
     * name1 to name3 are three separate ids, as are price1 to price3, originalPrice1 to
     * originalPrice3 and vipLayout1 to vipLayout3. Code that fills a whole set must name all
     * three.
     */
    public static final int name1 = R.id.name1;
    public static final int name2 = R.id.name2;
    public static final int name3 = R.id.name3;
    public static final int nick = R.id.nick;
    public static final int openVip = R.id.openVip;
    public static final int originalPrice1 = R.id.originalPrice1;
    public static final int originalPrice2 = R.id.originalPrice2;
    public static final int originalPrice3 = R.id.originalPrice3;
    public static final int password1Op = R.id.password1Op;
    public static final int passwordOp = R.id.passwordOp;
    public static final int price1 = R.id.price1;
    public static final int price2 = R.id.price2;
    public static final int price3 = R.id.price3;
    public static final int privacyPolicy = R.id.privacyPolicy;
    public static final int recycler_mine1 = R.id.recycler_mine1;
    public static final int recyclerPickerMedia = R.id.recyclerPickerMedia;
    public static final int registerBtn = R.id.registerBtn;
    public static final int rv_lnzt = R.id.rv_lnzt;
    public static final int rvFa = R.id.rvFa;
    /**
     * rvOption is one of the question views, like tvJx, so it maps to the snake_case id rv_option.
     */
    public static final int rvOption = R.id.rv_option;
    public static final int scrollView = R.id.scrollView;
    public static final int topBar = R.id.topBar;
    public static final int tv_personal = R.id.tv_personal;
    /**
     * tvCentext, tvJx, tvNum, tvSrda, tvTexttype and tvZqda map in turn to tv_centext, tv_jx,
     * tv_num, tv_srda, tv_texttype and tv_zqda.
     */
    public static final int tvCentext = R.id.tv_centext;
    public static final int tvJx = R.id.tv_jx;
    public static final int tvNum = R.id.tv_num;
    public static final int tvSrda = R.id.tv_srda;
    public static final int tvTexttype = R.id.tv_texttype;
    public static final int tvZqda = R.id.tv_zqda;
    public static final int userAgreement = R.id.userAgreement;
    public static final int username = R.id.username;
    public static final int videoPlayer = R.id.videoPlayer;
    public static final int vipAvailableDays = R.id.vipAvailableDays;
    public static final int vipLayout1 = R.id.vipLayout1;
    public static final int vipLayout2 = R.id.vipLayout2;
    public static final int vipLayout3 = R.id.vipLayout3;
    public static final int vipState = R.id.vipState;
    public static final int vipType = R.id.vipType;
    public static final int webView = R.id.webView;
    public static final int wechatLogin = R.id.wechatLogin;
}
