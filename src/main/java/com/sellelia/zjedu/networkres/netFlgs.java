/*
 * Names each kind of network request. resParser maps the integer request code back to a constant
 * with values()[code], so a constant's position is its code. Reordering or inserting constants
 * changes which response handler runs, so new ones belong at the end.
 */
package com.sellelia.zjedu.networkres;

public enum netFlgs {
	GETSMSCODE,
	LOGINBYACCOUNT,
	LOGINEDUSERINFO,
	UPDATEUSERINFO,
	GETPARENTTYPE,
	GETSUBTYPE,
	GETTEACHERLIST,
	GETNEARBYTEACHERS,
	GETNEARBYJIGOU,
	GETKECHENLIST,
	GETMYXUEFEN,
	GETALLNEWLIST,
	GETMYRATELIST,
	GETMYFAVKECHEN,
	GETBANNERS,
	GETLASTKECHENLIST,
	QIANDAO,
	GETMYQUESTION,
	GETMYORDERLIST,
	SENDFEEDBACK,
	ASKQUESTION,
	GETORDERDETAIL,
	GETMYYHQLIST,
	GETQUESTIONDETAIL,
	getMyHitAnswer,
	MODIFYPASS,
	GETCHARGEOBJECTBYOID,
	getMyWallet,
	getMyBankcard,
	getTransfer,
	getMyRecharge,
	getBindMyBankcard,
	getRefundForLesson,
	MODIFYPAYPASS,
	POSTRATING,
	RESETPASSWORD,
	REGISTER
}
