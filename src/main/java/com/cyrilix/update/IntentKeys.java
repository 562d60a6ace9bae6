package com.cyrilix.update;

public class IntentKeys {
	public static String shopKey="SHOP";
	public static String idKey="ID";
	public static String feeTypeKey="FEE_TYPE";
	public static String accountKey="ACCOUNT";
	public static String feeObjKey="FEE_OBJ";
	public static String powerBillsKey="POWER_BILLS";
	public static String powerBillKey="POWER_BILL";
	public static String nocardPeriodKey="NOCARD_PERIOD";
	public static String nocardPeriodsKey="NOCARD_PERIODS";
	public static String remainSumKey="REMAIN_SUM";
	public static String payMoneyKey="PAY_MONEY";
	
	public static String barIdKey = "BAR_ID";
	public static String barNameKey = "BAR_NAME";
	public static String peopleKey = "PEOPLE";
	public static String deskIdKey = "DESK_ID";
	public static String deskNameKey = "DESK_NAME";
	public static String userKey = "USER";
	public static String userIdKey = "USER_ID";
	public static String userHeadKey = "USER_HEAD";
	public static String nickNameKey = "NICK_NAME";
	public static String pageNoKey = "PAGE_NO";
	public static String viewTypeKey = "VIEW_TYPE";
	public static String needRefreshKey = "NEED_REFRESH";
	public static String wapUrlKey = "WAP_URL";
	public static String captionKey = "CAPTION";
	public static String updateKey = "UPDATE";
	public static String srcTypeKey = "SRC_TYPE";
	public static String addressKey = "ADDRESS";
	public static String goodKey = "GOOD";
	public static String payTypeKey = "PAY_TYPE";
	public static String numberKey = "NUMBER";
	public static String indexKey = "INDEX";
	public static String photoGroupKey = "PHOTO_GROUP";

	public static String cityKey = "CITY";
	public static String cityListKey = "CITYLIST";

	// the pay screens' names for the same keys
	public static String FEE_TYPE = feeTypeKey;
	public static String CUST_NO = accountKey;
	public static String FEE_OBJ = feeObjKey;
	public static String MONEY = payMoneyKey;
	public static String TITLE = captionKey;
	public static String URL = wapUrlKey;
	public static String POWER_BILL = powerBillKey;
	public static String POWER_BILLS = powerBillsKey;
	public static String NOCARD_PERIOD = nocardPeriodKey;
	public static String NOCARD_PERIODS = nocardPeriodsKey;
}
