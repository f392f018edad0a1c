/*
 * Builds the full server endpoint URLs by appending fixed paths to one root address. The root is
 * read once, when the class is first loaded, from the system property "zjedu.api", with a built-in
 * default. The instance fields are joined to that root when the single shared object from getApi()
 * is constructed. Changing ApiRoot after that point does not update strings that were already
 * built.
 */
package com.calrato.utils;

public class ApiCfg {
    public static String ApiRoot=System.getProperty("zjedu.api","http://203.0.113.10/");
    public String aboutus_w=ApiRoot+"aboutus.html";
    private static ApiCfg _api=null;
    /**
     * The object is created on the first call and the same one is returned on every later call.
     */
    public static ApiCfg getApi() {
        if (_api==null) _api=new ApiCfg();
        return _api;
    }

    /**
     * Static fields are initialised in the order they appear, and ApiRoot comes before this field,
     * so this share text already includes the resolved root and the "app.html" page.
     */
    public final static String SHARE_STR="众教欢迎您的使用 下载地址:"+ApiRoot+"app.html";


    public String login_p=ApiRoot+"api/loginActionForApp";
    public  String register_p=ApiRoot+"api/registerAction";
    public  String getsmscode_p=ApiRoot+"api/SendSms";
    /**
     * Ends with "/", so callers must append a further path segment before sending.
     */
    public  String refushuserinfo_g=ApiRoot+"api/user/";
    public  String getLoginUserInfo_g=ApiRoot+"api/getUserInfo";
    public  String updateuserinfo_p=ApiRoot+"api/postUpdateMyInfo";
    public  String getparenttype_g=ApiRoot+"api/getClassParentNode";
    /**
     * Ends with "/", so callers append a path segment, as with refushuserinfo_g.
     */
    public  String getsubtype_g=ApiRoot+"api/getClassChildNode/";
    public  String getteacherlist_g=ApiRoot+"api/getTeacherList";


    public  String getNearbyTeacherList_g=ApiRoot+"api/getNearbyTeacherList";
    public  String getNearbyInstitutionList_g=ApiRoot+"api/getNearbyInstitutionList";
    public  String getAllOfflineLessonList_g=ApiRoot+"api/getAllOfflineLessonList";
    public  String getAllPreferentialLessonList_g=ApiRoot+"api/getAllPreferentialLessonList";
    public  String getAllLanguageLessonList_g=ApiRoot+"api/getAllLanguageLessonList";
    public  String getAllVideoLessonList_g=ApiRoot+"api/getAllVideoLessonList";
    public  String getMyCredits_g=ApiRoot+"api/getMyCredits";

    /**
     * The four detail page addresses end with "?", so callers append a query string directly.
     */
    public  String showinstitution_detail=ApiRoot+"home/institution-detail?";
    public  String showlesson_detail=ApiRoot+"home/lesson-detail?";
    public  String showteacher_detail=ApiRoot+"home/teacher-detail?";
    public  String showvideo_detail=ApiRoot+"home/video-detail?";
    public String getMyCommonLessonList_g=ApiRoot+"api/getMyCommonLessonList";
    public String getMyVideoLessonList_g=ApiRoot+"api/getMyVideoLessonList";
    public String getAllNewsList_g=ApiRoot+"api/getAllNewsList";
    public String getMyCollectionLessonList=ApiRoot+"api/getMyCollectionLessonList";
    public String getMyCommentList_g=ApiRoot+"api/getMyCommentList";


    public String getbanners_g=ApiRoot+"api/getAllCarouselImages";
    public String xuexitoutiao_w=ApiRoot+"home/headline-news-detail";
    /**
     * The page number and page size are fixed in this URL: page 0 with 10 items. That differs from
     * the default page size of 50 set in Contents.COUNTPERPAGE.
     */
    public String getRecommendedLessonList_g=ApiRoot+"api/getRecommendedLessonList?pageno=0&countPerPage=10";
    public String getAllLessonListByFirstClassify_g=ApiRoot+"api/getAllLessonListByFirstClassify";
    public String getAllLessonListByClassify_g=ApiRoot+"api/getAllLessonListByClassify";
    public String getMySignin_g=ApiRoot+"api/getMySignin";

    //问答
    public String getmyquestion_g=ApiRoot+"api/getMyQuestion";

    //搜索

    public String getSearchInstitutionList_g=ApiRoot+"api/getSearchInstitutionList";
    public String getSearchTeacherList_g=ApiRoot+"api/getSearchTeacherList";
    public String getSearchLessonList_g=ApiRoot+"api/getSearchLessonList";
    public String getAllOrderByUid_g=ApiRoot+"api/getAllOrderByUid";
    public String sendfeedback_g=ApiRoot+"api/getFeedBack";
    public String AskQuestion_g=ApiRoot+"api/getAskQuestion";
    public String getOrderDetail_g=ApiRoot+"api/getOrderDetail";
    public String getMyCoupons_g=ApiRoot+"api/getMyCoupons";
    public String getMyQuestionDetail_g=ApiRoot+"api/getMyQuestionDetail";
    public String getMyHitAnswer_g=ApiRoot+"api/getMyHitAnswer";
    public String getTeacherLessonList_g=ApiRoot+"api/getTeacherLessonList";
    public String getModifyMyPassword_p=ApiRoot+"api/getModifyMyPassword";
    public String getCharge_g=ApiRoot+"api/getCharge";
    public String getChargeByOrderId_g=ApiRoot+"api/getChargeByOrderId";
    public String getMyWallet_g=ApiRoot+"api/getMyWallet";
    public String getMyBankcard_g=ApiRoot+"api/getMyBankcard";
    public String getTransfer_p=ApiRoot+"api/getTransfer";
    public String getMyRecharge_g=ApiRoot+"api/getMyRecharge";
    public String getBindMyBankcard_g=ApiRoot+"api/getBindMyBankcard";
    public String getRefundForLesson_g=ApiRoot+"api/getRefundForLesson";
    public String getModifyPayPassword_p=ApiRoot+"api/getModifyPayPassword";
    public String postratingbyorder=ApiRoot+"api/postCommentForOrder";



    /************密码重置**************/
    public String resetpass_p=ApiRoot+"api/findPassword";

}
