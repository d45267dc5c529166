/*
 * Builds fixed, hard-coded lists of name_moedl entries, each made from a Chinese label, a .txt
 * file name and an integer. Five methods return course-chapter lists and five return past-paper
 * lists. getAllBooks and getAllPastPapers join these into two combined lists. Every method is
 * static and keeps no state. Each call builds a fresh ArrayList with fresh entries, so callers may
 * change a returned list without affecting later calls, and no call order is needed.
 */
package com.gartevex.administration.exam.catalog;

import com.gartevex.administration.exam.entity.name_moedl;

import java.util.ArrayList;

public class ExamCatalog {

    /**
     * Returns nine entries whose integers run 1 to 9. Here list position, file-name prefix and
     * integer all agree; for example, the third entry has prefix 3 and integer 3.
     */
    public static ArrayList<name_moedl> getTaxServiceCourses() {
        ArrayList<name_moedl> list = new ArrayList<>();
        // Arguments are the label, then the file name, then the integer. The file name is the
        // label with its 1-based position and a dot in front and .txt after it, e.g. position 2
        // gives 2.税收征收管理.txt.
        list.add(new name_moedl("导论",                     "1.导论.txt",                     1));
        list.add(new name_moedl("税收征收管理",              "2.税收征收管理.txt",              2));
        list.add(new name_moedl("涉税专业服务程序与方法",     "3.涉税专业服务程序与方法.txt",    3));
        list.add(new name_moedl("涉税会计核算",              "4.涉税会计核算.txt",              4));
        list.add(new name_moedl("纳税申报代理服务",           "5.纳税申报代理服务.txt",           5));
        list.add(new name_moedl("涉税鉴证与纳税情况审查服务",  "6.涉税鉴证与纳税情况审查服务.txt",  6));
        list.add(new name_moedl("税务咨询服务",              "7.税务咨询服务.txt",              7));
        list.add(new name_moedl("其他税务事项代理服务",       "8.其他税务事项代理服务.txt",       8));
        list.add(new name_moedl("其他涉税专业服务",           "9.其他涉税专业服务.txt",           9));
        // The list is built inside this call and nothing else keeps a reference to it, so the
        // caller owns it.
        return list;
    }

    /**
     * Returns eighteen entries with integers 46 to 63, so the integer equals list position plus
     * 45; position 1 gives 46. The file prefix starts again at 1 in each course list, so a prefix
     * alone does not identify an entry across lists.
     */
    public static ArrayList<name_moedl> getFinanceCourseBooks() {
        ArrayList<name_moedl> list = new ArrayList<>();
        list.add(new name_moedl("财务管理概论",        "1.财务管理概论.txt",              46));
        list.add(new name_moedl("财务预测和财务预算",    "2.财务预测和财务预算.txt",          47));
        list.add(new name_moedl("筹资与股利分配管理",   "3.筹资与股利分配管理.txt",         48));
        list.add(new name_moedl("投资管理",            "4.投资管理.txt",                 49));
        list.add(new name_moedl("营运资金管理",         "5.营运资金管理.txt",              50));
        list.add(new name_moedl("财务分析与评价",       "6.财务分析与评价.txt",            51));
        list.add(new name_moedl("财务会计概论",         "7.财务会计概论.txt",              52));
        list.add(new name_moedl("流动资产（一",         "8.流动资产（一）.txt",            53));
        list.add(new name_moedl("流动资产（二）",       "9.流动资产（二）.txt",            54));
        list.add(new name_moedl("非流动资产（一）",     "10.非流动资产（一）.txt",          55));
        list.add(new name_moedl("非流动资产（二）",     "11.非流动资产（二）.txt",          56));
        list.add(new name_moedl("流动负债",            "12.流动负债.txt",                57));
        list.add(new name_moedl("非流动负债",          "13.非流动负债.txt",               58));
        list.add(new name_moedl("所有者权益",          "14.所有者权益.txt",               59));
        list.add(new name_moedl("收入、费用、利润和产品成本", "15.收入、费用、利润和产品成本.txt", 60));
        list.add(new name_moedl("所得税",              "16.所得税.txt",                   61));
        list.add(new name_moedl("会计调整",            "17.会计调整.txt",                 62));
        list.add(new name_moedl("财务报告",            "18.财务报告.txt",                 63));
        return list;
    }

    /**
     * Returns eighteen entries with integers 8 to 25, i.e. position plus 7; the tenth entry has
     * file prefix 10 and integer 17.
     */
    public static ArrayList<name_moedl> getLawCourses() {
        ArrayList<name_moedl> list = new ArrayList<>();
        list.add(new name_moedl("行政法律制度",       "1.行政法律制度.txt",              8));
        list.add(new name_moedl("行政许可法律制度",    "2.行政许可法律制度.txt",          9));
        list.add(new name_moedl("行政处罚法律制度",    "3.行政处罚法律制度.txt",          10));
        list.add(new name_moedl("行政强制法律制度",    "4.行政强制法律制度.txt",          11));
        list.add(new name_moedl("行政复议法律制度",    "5.行政复议法律制度.txt",          12));
        list.add(new name_moedl("行政诉讼法律制度",    "6.行政诉讼法律制度.txt",          13));
        list.add(new name_moedl("民商法律制度",        "7.民商法律制度.txt",              14));
        list.add(new name_moedl("物权法律制度",        "8.物权法律制度.txt",              15));
        list.add(new name_moedl("债券法律制度",        "9.债券法律制度.txt",              16));
        list.add(new name_moedl("婚姻家庭与继承法律制度","10.婚姻家庭与继承法律制度.txt",   17));
        list.add(new name_moedl("个人独资企业法律制度", "11.个人独资企业法律制度.txt",      18));
        list.add(new name_moedl("合伙企业法律制度",    "12.合伙企业法律制度.txt",         19));
        list.add(new name_moedl("公司法律制度",        "13.公司法律制度.txt",             20));
        list.add(new name_moedl("破产法律制度",        "14.破产法律制度.txt",             21));
        list.add(new name_moedl("电子商务法律制度",    "15.电子商务法律制度.txt",         22));
        list.add(new name_moedl("民事诉讼法律制度",    "16.民事诉讼法律制度.txt",         23));
        list.add(new name_moedl("刑事法律制度",        "17.刑事法律制度.txt",             24));
        list.add(new name_moedl("刑事诉讼法律制度",    "18.刑事诉讼法律制度.txt",         25));
        return list;
    }

    /**
     * Returns ten entries with integers 26 to 35, i.e. position plus 25. The fourth label contains
     * Chinese enumeration commas, copied unchanged into its file name.
     */
    public static ArrayList<name_moedl> getTaxLawCourses() {
        ArrayList<name_moedl> list = new ArrayList<>();
        list.add(new name_moedl("税法基本原理",                           "1.税法基本原理.txt",                 26));
        list.add(new name_moedl("增值税",                               "2.增值税.txt",                      27));
        list.add(new name_moedl("消费税",                               "3.消费税.txt",                      28));
        list.add(new name_moedl("城市维护建设税、教育费附加、地方教育附加","4.城市维护建设税、教育费附加、地方教育附加.txt",29));
        list.add(new name_moedl("土地增值税",                           "5.土地增值税.txt",                   30));
        list.add(new name_moedl("资源税",                               "6.资源税.txt",                      31));
        list.add(new name_moedl("车辆购置税",                           "7.车辆购置税.txt",                   32));
        list.add(new name_moedl("环境保护税",                           "8.环境保护税.txt",                   33));
        list.add(new name_moedl("烟草税",                               "9.烟草税.txt",                      34));
        list.add(new name_moedl("关税",                                 "10.关税.txt",                       35));
        return list;
    }

    /**
     * Returns ten entries with integers 36 to 45, i.e. position plus 35, continuing directly from
     * the 35 that ends getTaxLawCourses.
     */
    public static ArrayList<name_moedl> getTaxTypeCourses() {
        ArrayList<name_moedl> list = new ArrayList<>();
        list.add(new name_moedl("企业所得税",           "1.企业所得税.txt",           36));
        list.add(new name_moedl("个人所得税",           "2.个人所得税.txt",           37));
        list.add(new name_moedl("国际税收",             "3.国际税收.txt",             38));
        list.add(new name_moedl("印花税",               "4.印花税.txt",               39));
        list.add(new name_moedl("房产税",               "5.房产税.txt",               40));
        list.add(new name_moedl("车船税",               "6.车船税.txt",               41));
        list.add(new name_moedl("契税",                 "7.契税.txt",                 42));
        list.add(new name_moedl("城镇土地使用税",        "8.城镇土地使用税.txt",        43));
        list.add(new name_moedl("耕地占用税",            "9.耕地占用税.txt",            44));
        list.add(new name_moedl("船舶吨税",              "10.船舶吨税.txt",             45));
        return list;
    }

    // ========== 历年真题 ==========
    public static ArrayList<name_moedl> getTaxPracticePastPapers() {
        // Unlike the course lists, these file names carry no position prefix, only a four-digit
        // year and .txt. The eight integers run 64 to 71, continuing after the 63 that ends
        // getFinanceCourseBooks.
        ArrayList<name_moedl> list = new ArrayList<>();
        list.add(new name_moedl("涉税实务历年真题2013", "2009.txt", 64));
        list.add(new name_moedl("涉税实务历年真题2014", "2011.txt", 65));
        list.add(new name_moedl("涉税实务历年真题2015", "2015.txt", 66));
        list.add(new name_moedl("涉税实务历年真题2016", "2016.txt", 67));
        list.add(new name_moedl("涉税实务历年真题2017", "2017.txt", 68));
        list.add(new name_moedl("涉税实务历年真题2018", "2018.txt", 69));
        list.add(new name_moedl("涉税实务历年真题2019", "2019.txt", 70));
        list.add(new name_moedl("涉税实务历年真题2020", "2020.txt", 71));
        return list;
    }

    /**
     * Returns six entries with integers 72 to 77, starting where getTaxPracticePastPapers stops.
     * File names such as 2015.txt also appear in the other past-paper lists, so those entries
     * differ only in label and integer.
     */
    public static ArrayList<name_moedl> getTaxLawPastPapers() {
        ArrayList<name_moedl> list = new ArrayList<>();
        list.add(new name_moedl("涉税法律历年真题2015", "2015.txt", 72));
        list.add(new name_moedl("涉税法律历年真题2016", "2016.txt", 73));
        list.add(new name_moedl("涉税法律历年真题2017", "2017.txt", 74));
        list.add(new name_moedl("涉税法律历年真题2018", "2018.txt", 75));
        list.add(new name_moedl("涉税法律历年真题2019", "2019.txt", 76));
        list.add(new name_moedl("涉税法律历年真题2020", "2020.txt", 77));
        return list;
    }

    /**
     * Returns nine entries with integers 78 to 86. The years in the labels skip some values, so
     * the list length is not the span of years: 2008 to 2020 covers thirteen years but gives nine
     * entries.
     */
    public static ArrayList<name_moedl> getTaxLaw1PastPapers() {
        ArrayList<name_moedl> list = new ArrayList<>();
        list.add(new name_moedl("税法一历年真题2008", "2008.txt", 78));
        list.add(new name_moedl("税法一历年真题2010", "2010.txt", 79));
        list.add(new name_moedl("税法一历年真题2013", "2013.txt", 80));
        list.add(new name_moedl("税法一历年真题2015", "2015.txt", 81));
        list.add(new name_moedl("税法一历年真题2016", "2016.txt", 82));
        list.add(new name_moedl("税法一历年真题2017", "2017.txt", 83));
        list.add(new name_moedl("税法一历年真题2018", "2018.txt", 84));
        list.add(new name_moedl("税法一历年真题2019", "2019.txt", 85));
        list.add(new name_moedl("税法一历年真题2020", "2020.txt", 86));
        return list;
    }

    /**
     * Returns eight entries with integers 87 to 94, continuing from getTaxLaw1PastPapers.
     */
    public static ArrayList<name_moedl> getTaxLaw2PastPapers() {
        ArrayList<name_moedl> list = new ArrayList<>();
        list.add(new name_moedl("税法二历年真题2010", "2010.txt", 87));
        list.add(new name_moedl("税法二历年真题2011", "2011.txt", 88));
        list.add(new name_moedl("税法二历年真题2015", "2015.txt", 89));
        list.add(new name_moedl("税法二历年真题2016", "2016.txt", 90));
        list.add(new name_moedl("税法二历年真题2017", "2017.txt", 91));
        list.add(new name_moedl("税法二历年真题2018", "2018.txt", 92));
        list.add(new name_moedl("税法二历年真题2019", "2019.txt", 93));
        list.add(new name_moedl("税法二历年真题2020", "2020.txt", 94));
        return list;
    }

    /**
     * Returns eight entries with integers 95 to 102, the largest integers built anywhere in this
     * class.
     */
    public static ArrayList<name_moedl> getAccountingPastPapers() {
        ArrayList<name_moedl> list = new ArrayList<>();
        list.add(new name_moedl("财务会计历年真题2009", "2009.txt", 95));
        list.add(new name_moedl("财务会计历年真题2010", "2010.txt", 96));
        list.add(new name_moedl("财务会计历年真题2011", "2011.txt", 97));
        list.add(new name_moedl("财务会计历年真题2015", "2015.txt", 98));
        list.add(new name_moedl("财务会计历年真题2016", "2016.txt", 99));
        list.add(new name_moedl("财务会计历年真题2017", "2017.txt",100));
        list.add(new name_moedl("财务会计历年真题2019", "2019.txt",101));
        list.add(new name_moedl("财务会计历年真题2020", "2020.txt",102));
        return list;
    }

    // ========== 全量聚合方法 ==========
    public static ArrayList<name_moedl> getAllBooks() {
        // Joins the lists in call order, not in the order the methods are declared, so the finance
        // entries (46–63) come last, after the tax-type entries (36–45). Using the counts below,
        // the result holds 9+18+10+10+18 = 65 entries, whose integers run 1–9, 8–25, 26–35, 36–45
        // and 46–63 in that order. Each builder call creates a new list whose references addAll
        // copies and which is then dropped.
        ArrayList<name_moedl> all = new ArrayList<>();
        all.addAll(getTaxServiceCourses());      // 9
        all.addAll(getLawCourses());             // 18
        all.addAll(getTaxLawCourses());          // 10
        all.addAll(getTaxTypeCourses());         // 10
        all.addAll(getFinanceCourseBooks());     // 18
        return all;
    }

    public static ArrayList<name_moedl> getAllPastPapers() {
        // Appends the five past-paper lists in the order they are declared, giving 8+6+9+8+8 = 39
        // entries. Their integers rise without gaps from 64 to 102, so each integer appears once
        // here, even though a file name like 2020.txt appears five times.
        ArrayList<name_moedl> all = new ArrayList<>();
        all.addAll(getTaxPracticePastPapers());  // 8
        all.addAll(getTaxLawPastPapers());       // 6
        all.addAll(getTaxLaw1PastPapers());      // 9
        all.addAll(getTaxLaw2PastPapers());      // 8
        all.addAll(getAccountingPastPapers());   // 8
        return all;
    }
}
