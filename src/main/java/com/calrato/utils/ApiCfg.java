package com.calrato.utils;

public class ApiCfg {
    public static String ApiRoot="http://203.0.113.10/";
    public String aboutus_w="http://203.0.113.10/aboutus.html";
    private static ApiCfg _api=null;
    public static ApiCfg getApi() {
        if (_api==null) _api=new ApiCfg();
        return _api;
    }

    public final static String SHARE_STR="众教欢迎您的使用 下载地址:http://203.0.113.10/app.html";


    public String login_p="http://203.0.113.10/api/loginActionForApp";
    public  String register_p="http://203.0.113.10/api/registerAction";
    public  String getsmscode_p="http://203.0.113.10/api/SendSms";
    public  String refushuserinfo_g="http://203.0.113.10/api/user/";
    public  String getLoginUserInfo_g="http://203.0.113.10/api/getUserInfo";
    public  String updateuserinfo_p="http://203.0.113.10/api/postUpdateMyInfo";
    public  String getparenttype_g="http://203.0.113.10/api/getClassParentNode";
    public  String getsubtype_g="http://203.0.113.10/api/getClassChildNode/";
    public  String getteacherlist_g="http://203.0.113.10/api/getTeacherList";


    public  String getNearbyTeacherList_g="http://203.0.113.10/api/getNearbyTeacherList";
    public  String getNearbyInstitutionList_g="http://203.0.113.10/api/getNearbyInstitutionList";
    public  String getAllOfflineLessonList_g="http://203.0.113.10/api/getAllOfflineLessonList";
    public  String getAllPreferentialLessonList_g="http://203.0.113.10/api/getAllPreferentialLessonList";
    public  String getAllLanguageLessonList_g="http://203.0.113.10/api/getAllLanguageLessonList";
    public  String getAllVideoLessonList_g="http://203.0.113.10/api/getAllVideoLessonList";
    public  String getMyCredits_g="http://203.0.113.10/api/getMyCredits";

    public  String showinstitution_detail="http://203.0.113.10/home/institution-detail?";
    public  String showlesson_detail="http://203.0.113.10/home/lesson-detail?";
    public  String showteacher_detail="http://203.0.113.10/home/teacher-detail?";
    public  String showvideo_detail="http://203.0.113.10/home/video-detail?";
    public String getMyCommonLessonList_g="http://203.0.113.10/api/getMyCommonLessonList";
    public String getMyVideoLessonList_g="http://203.0.113.10/api/getMyVideoLessonList";
    public String getAllNewsList_g="http://203.0.113.10/api/getAllNewsList";
    public String getMyCollectionLessonList="http://203.0.113.10/api/getMyCollectionLessonList";
    public String getMyCommentList_g="http://203.0.113.10/api/getMyCommentList";


    public String getbanners_g="http://203.0.113.10/api/getAllCarouselImages";
    public String xuexitoutiao_w="http://203.0.113.10/home/headline-news-detail";
    public String geRecommendedtLessonList_g="http://203.0.113.10/api/getRecommendedLessonList?pageno=0&countPerPage=10";
    public String getAllLessonListByFirstClassify_g="http://203.0.113.10/api/getAllLessonListByFirstClassify";
    public String getAllLessonListByClassify_g="http://203.0.113.10/api/getAllLessonListByClassify";
    public String getMySignin_g="http://203.0.113.10/api/getMySignin";

    //问答
    public String getmyquestion_g="http://203.0.113.10/api/getMyQuestion";

    //搜索

    public String getSearchInstitutionList_g="http://203.0.113.10/api/getSearchInstitutionList";
    public String getSearchTeacherList_g="http://203.0.113.10/api/getSearchTeacherList";
    public String getSearchLessonList_g="http://203.0.113.10/api/getSearchLessonList";
    public String getAllOrderByUid_g="http://203.0.113.10/api/getAllOrderByUid";
    public String sendfeedback_g="http://203.0.113.10/api/getFeedBack";
    public String AskQuestion_g="http://203.0.113.10/api/getAskQuestion";
    public String getOrderDetail_g="http://203.0.113.10/api/getOrderDetail";
    public String getMyCoupons_g="http://203.0.113.10/api/getMyCoupons";
    public String getMyQuestionDetail_g="http://203.0.113.10/api/getMyQuestionDetail";
    public String getMyHitAnswer_g="http://203.0.113.10/api/getMyHitAnswer";
    public String getTeacherLessonList_g="http://203.0.113.10/api/getTeacherLessonList";
    public String getModifyMyPassword_g="http://203.0.113.10/api/getModifyMyPassword";
    public String getCharge_g="http://203.0.113.10/api/getCharge";
    public String getChargeByOrderId_g="http://203.0.113.10/api/getChargeByOrderId";
    public String getMyWallet_g="http://203.0.113.10/api/getMyWallet";
    public String getMyBankcard_g="http://203.0.113.10/api/getMyBankcard";
    public String getTransfer_g="http://203.0.113.10/api/getTransfer";
    public String getMyRecharge_g="http://203.0.113.10/api/getMyRecharge";
    public String getBindMyBankcard_g="http://203.0.113.10/api/getBindMyBankcard";
    public String getRefundForLesson_g="http://203.0.113.10/api/getRefundForLesson";
    public String getModifyPayPassword_g="http://203.0.113.10/api/getModifyPayPassword";
    public String postratingbyorder="http://203.0.113.10/api/postCommentForOrder";



    /************密码重置**************/
    public String resetpass_g="http://203.0.113.10/api/findPassword";

}
