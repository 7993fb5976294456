/*
 * Collects the relative request paths the app sends to its backend as public static fields, plus
 * one base address that the RxHttp client uses as its default domain. Paths used in only one form
 * are single strings. Each array holds the same kind of call for several topic modules, and the
 * caller picks an entry by position. In most three-entry arrays, index 0 is a cfa_topic path,
 * index 1 a cma_topic path and index 2 a test path. In the ACCA_ arrays, index 0 is acca_topic and
 * index 1 is cpa_topic. The arrays run from two to four entries, so an index that is valid for one
 * may be out of range for another: STARTTEST has two entries, and reading its index 2 throws
 * ArrayIndexOutOfBoundsException. No field is final, so any code can reassign a path, or a whole
 * array, while the app runs.
 */
package com.calrodex.flutter_elvanor2021.utils;

import rxhttp.wrapper.annotation.DefaultDomain;
//apis地址
public class Urls {

    /**
     * RxHttp's annotation processor picks up the field marked with DefaultDomain and uses it as
     * the default domain, so the relative paths in this class are resolved against this address
     * unless a request names another domain. Only one field in the class carries the annotation,
     * which keeps that default unambiguous. The value ends with a slash while the paths start with
     * one, so the final URL depends on how the library joins the two parts.
     */
    @DefaultDomain
    public static String baseUrl = "http://backend.example/";

    //===========金融风险管理类接口===========================
    //获取阅读
    public static String FRM_READING = "/api/v2.test/getReading";

    //===========CFA、CMA、FRM通用类接口===========================
    //获取章节试题任务
    public static String[] TESTCATETOPIC = {"/api/v2.cfa_topic/testCateTopic", "/api/v2.cma_topic/testCateTopic", "/api/v2.test/testCateTopic"};
    //获取题目
    public static String[] GETTOPIC = {"/api/v2.cfa_topic/get_topic", "/api/v2.cma_topic/get_topic", "/api/v2.test/get_topic"};
    //保存正确率
    public static String[] SAVEPROGRESS = {"/api/v2.cfa_topic/saveProgress", "/api/v2.cma_topic/saveProgress", "/api/v2.test/saveProgress"};
    //任务列表
    public static String[] TESTPAPERLIST = {"/api/v2.cfa_topic/testPaperList", "/api/v2.cma_topic/testPaperList", "/api/v2.test/testPaperList"};
    //删除任务
    public static String[] REMOVETEST = {"/api/v2.cfa_topic/removeTest", "/api/v2.cma_topic/removeTest", "/api/v2.test/removeTest"};
    //提交选好的题目
    public static String[] SUBMITTESTPAGER = {"/api/v2.cfa_topic/submitTestPaper", "/api/v2.cma_topic/submitTestPaper", "/api/v2.test/submitTestPaper", "/api/v2.cfa_topic/submitPaper"};
    //开始任务考试
    public static String[] TESTSTARTEXAM = {"/api/v2.cfa_topic/testStartExam", "/api/v2.cma_topic/testStartExam", "/api/v2.test/testStartExam"};
    //查看本次章节的评析
    public static String[] ANALYSIS = {"/api/v2.cfa_topic/analysis", "/api/v2.cma_topic/analysis", "/api/v2.test/analysis"};
    //任务列表评析
    public static String[] TESTANALYSIS = {"/api/v2.cfa_topic/testAnalysis", "/api/v2.cma_topic/testAnalysis", "/api/v2.test/testAnalysis"};
    //提交任务答案
    public static String[] SUBMITTEST = {"/api/v2.cfa_topic/submitTest", "/api/v2.cma_topic/submitTest", "/api/v2.test/submitTest"};
    //查看本次练习报告
    public static String[] VIEWREPORT = {"/api/v2.cfa_topic/viewReport", "/api/v2.cma_topic/viewReport", "/api/v2.test/viewReport"};
    //查看任务报告
    public static String[] VIEWTESTREPORT = {"/api/v2.cfa_topic/viewTestReport", "/api/v2.cma_topic/viewTestReport", "/api/v2.test/viewTestReport"};
    //提交自动组卷的题目
    public static String[] SUBMITPAGER = {"/api/v2.cfa_topic/submitPaper", "", "/api/v2.test/submitTestPaper"};
    //自动组卷获取需要处理的题目总数
    public static String[] TOTALTOPICNUM = {"/api/v2.cfa_topic/totalTopicNum", "/api/v2.cma_topic/totalTopicNum", "/api/v2.test/totalTopicNum"};
    //自动组卷创建试卷
    public static String[] CREATETETSPAGER = {"/api/v2.cfa_topic/createTetsPaper", "/api/v2.cma_topic/createTetsPaper", "/api/v2.test/createTetsPaper"};

    //====================== 计考接口=======================

    public static String[] GETCFAQUESTION = {"/api/v2.cfa_topic/getCfaQuestion","/api/v2.cma_topic/getCmaQuestion","/api/v2.frm_topic/getFrmQuestion","/api/v2.acca_topic/getAccaQuestion"};

    //计考添加收藏题目
    public static String[] ADDFRMQUESTION = {"/api/v2.cfa_topic/addCfaQuestion","/api/v2.cma_topic/addCmaQuestion","/api/v2.frm_topic/addFrmQuestion","/api/v2.acca_topic/addAccaQuestion"};
    //计考收藏题目
    public static String[] COLLECTION = {"/api/v2.cfa_topic/collection",  "/api/v2.cma_topic/collection", "/api/v2.test/add_frm_collection"};

    //计考错题列表
    public static String[] ADDERRORLIST = {"/api/v2.cfa_topic/add_cfa_error_list",  "/api/v2.cma_topic/add_cma_error_list", "api/v2.test/add_frm_error_list"};

    //获取阅读
    public static String[] GETREADING = {"/api/v2.cfa_topic/getReading", "/api/v2.cma_topic/getReading", "/api/v2.test/getReadingV2"};

    //开始考试
    public static String[] STARTTEST = {"/api/v2.cfa_topic/startTest", "/api/v2.cma_topic/startTest"};
    //提交试卷答案
    public static String[] SUBMITPAPER = {"/api/v2.cfa_topic/submitPaper", "/api/v2.cma_topic/submitPaper"};
    //试卷评述
    public static String[] TESTPAPERANALYSIS = {"/api/v2.cfa_topic/testPaperAnalysis", "/api/v2.cma_topic/testPaperAnalysis"};
    //记考自己保存试题进度
    public static String[] JIKAO_SAVEPROGRESS = {"/api/v2.cfa_topic/saveProgress", "/api/v2.cma_topic/saveProgress"};
    //记考查看试卷报告
    public static String[] JIKAO_VIEWPAPERREPORT = {"/api/v2.cfa_topic/viewPaperReport", "/api/v2.cma_topic/viewPaperReport"};
    //记考查看历史记录
    public static String[] JIKAO_TESTLIST = {"/api/v2.cfa_topic/testList", "/api/v2.cma_topic/testList"};
    //记考排名信息
    public static String[] JIKAO_RANKLIST = {"/api/v2.cfa_topic/ranklist", "/api/v2.cma_topic/ranklist"};


    //====================== ACCA、CPA接口=======================
    //获取题目
    public static String[] ACCA_GETTOPIC = {"/api/v2.acca_topic/get_topic", "/api/v2.cpa_topic/get_topic"};
    //提交题目到服务器
    public static String[] ACCA_SUBMITTEST = {"/api/v2.acca_topic/submitTest", "/api/v2.cpa_topic/submitTest"};
    //自动组卷--提交选择的题目
    public static String[] ACCA_SUBMITTESTPAPER = {"/api/v2.acca_topic/submitTestPaper", "/api/v2.cpa_topic/submitTestPaper"};
    //自动组卷--创建任务
    public static String[] ACCA_TESTSTARTEXAM = {"/api/v2.acca_topic/testStartExam", "/api/v2.cpa_topic/testStartExam"};
    //答题时任务试卷评析
    public static String[] ACCA_ANALYSIS = {"/api/v2.acca_topic/analysis", "/api/v2.cpa_topic/analysis"};
    //任务列表评析
    public static String[] ACCA_TESTANALYSIS = {"/api/v2.acca_topic/testAnalysis", "/api/v2.cpa_topic/testAnalysis"};
    //自动组卷--获取章节
    public static String[] ACCA_TESTCATETOPIC = {"/api/v2.acca_topic/testCateTopic", "/api/v2.cpa_topic/testCateTopic"};
    //保存考题进度
    public static String[] ACCA_SAVEPROGRESS = {"/api/v2.acca_topic/saveProgress", "/api/v2.cpa_topic/saveProgress"};
    //查看任务报告
    public static String[] ACCA_VIEWTESTREPORT = {"/api/v2.acca_topic/viewTestReport", "/api/v2.cpa_topic/viewTestReport"};
    //查看练习报告
    public static String[] ACCA_VIEWREPORT = {"/api/v2.acca_topic/viewReport", "/api/v2.cpa_topic/viewReport"};
    //首页任务列表
    public static String[] ACCA_TESTPAPERLIST = {"/api/v2.acca_topic/testPaperList", "/api/v2.cpa_topic/testPaperList"};
    //任务列表也删除任务--接口
    public static String[] ACCA_REMOVETEST = {"/api/v2.acca_topic/removeTest", "/api/v2.cpa_topic/removeTest"};
    //自动组卷--统计当前考试章节总题目
    public static String[] ACCA_TOTALTOPICNUM = {"/api/v2.acca_topic/totalTopicNum", "/api/v2.cpa_topic/totalTopicNum"};
    //自动组卷--创建试卷
    public static String[] ACCA_CREATETETSPAGER = {"/api/v2.acca_topic/createTetsPaper", "/api/v2.cpa_topic/createTetsPaper"};
    //课程列表
    public static String[] ACCA_COURSELIST = {"/api/v2.acca_topic/courseList", "/api/v2.cpa_topic/courseList"};
    //课程章节
    public static String[] ACCA_CHAPTER = {"/api/v2.acca_topic/chapter", "/api/v2.cpa_topic/chapter"};
    //添加收藏
    public static String[] ACCA_COLLECTION = {"/api/v2.acca_topic/collection", "/api/v2.cpa_topic/collection"};
    //添加错题库
    public static String[] ACCA_ERROR_LIST = {"/api/v2.acca_topic/add_acca_error_list", "/api/v2.cpa_topic/add_cpa_error_list"};

    //=================学习计划接口===============================
    //学习计划主页
    public static String PLAN_HOME = "/api/v2.wit/plan";
    //添加自定义计划
    public static String DIYPLAN = "/api/v2.wit/diyPlan";
    //自定义计划记录
    public static String GETDIYPLAN = "/api/v2.wit/getDiyPlan";
    //课程选择
    public static String GETCOURSE = "/api/v2.wit/getCourse";
    //提示
    public static String TIPS = "/api/v2.wit/tips";
    //签到提交
    public static String SIGNIN = "/api/v2.wit/signin";
    //获取签到上月或当月签到和计划任务
    public static String GETSINGMONTH = "/api/v2.wit/getSignMonth";
    //获取日计划
    public static String GETDAYTASK = "/api/v2.wit/getDayTask";
    //获取课程数据
    public static String LECTURE = "/api/v2.wit/lecture";
    //获取题组操作记录数据
    public static String SETUSERTASKINFO = "/api/v2.wit/setUserTaskInfo";
    //获取题目
    public static String GETQESTION = "/api/v2.wit/getQestList";
    //获取章节知识盲点
    public static String KAPMAP = "/api/v2.wit/kapMap";
    //获取课程和章节
    public static String GETCOURSEANDCHAPTER = "/api/v2.wit/getCourseAndChapter";
    //根据章节获取练习任务
    public static String GETKAPTOTASK = "/api/v2.wit/getKapToTask";
    //获取扫描的答案
    public static String ANALYZE = "/api/v2.wit/analyze";
}
