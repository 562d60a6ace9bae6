/*
 * Adds, on top of the inherited status fields, an account id, a number type code with its
 * description, a number, a customer number and name, one double amount with a boolean flag for how
 * to read it, two adjusted amounts and a count of periods.
 */
package com.DraroNia.api.PayFeeApi.response;

public class TelecomResponse extends ClassResponse {
    /**
     * Acct_Id keeps its underscore while the setter parameter acctId drops it. Introspection of
     * getAcct_Id lowers only the first letter, because the second is lower case, giving the
     * property acct_Id.
     */
    private String Acct_Id;             //帐号
    private String AccpetType;          //号码类型
    private String AccpetTypeCN;        //号码类型中文描述
    private String ItemNo;              //号码
    private String CusNo;               //户号
    private String CusName;             //户名或客户地址
    /**
     * Charge can carry either meaning, so it is read together with IsDeaulting. When neither is
     * set, the pair reads 0.0 and false.
     */
    private double Charge;              //欠费或预存
    /**
     * The getter isIsDeaulting adds the is prefix to a field already named Is..., so introspection
     * strips one is and lowers the I, reporting the property as isDeaulting.
     */
    private boolean IsDeaulting;        //欠预存标识
    private double RealPay;             //自动抹零实缴费用
    private double ReceiPay;            //自动抹零收据费用
    /**
     * PeriodNum is an int defaulting to 0, so an unset count and a real count of zero look the
     * same.
     */
    private int PeriodNum;              //自动抹零过的账期数

    public String getAcct_Id() {
        return Acct_Id;
    }

    public void setAcct_Id(String acctId) {
        Acct_Id = acctId;
    }

    public String getAccpetType() {
        return AccpetType;
    }

    public void setAccpetType(String accpetType) {
        AccpetType = accpetType;
    }

    public String getAccpetTypeCN() {
        return AccpetTypeCN;
    }

    public void setAccpetTypeCN(String accpetTypeCN) {
        AccpetTypeCN = accpetTypeCN;
    }

    public String getItemNo() {
        return ItemNo;
    }

    public void setItemNo(String itemNo) {
        ItemNo = itemNo;
    }

    public String getCusNo() {
        return CusNo;
    }

    public void setCusNo(String cusNo) {
        CusNo = cusNo;
    }

    public String getCusName() {
        return CusName;
    }

    public void setCusName(String cusName) {
        CusName = cusName;
    }

    public double getCharge() {
        return Charge;
    }

    public void setCharge(double charge) {
        Charge = charge;
    }

    public boolean isIsDeaulting() {
        return IsDeaulting;
    }

    public void setIsDeaulting(boolean isDeaulting) {
        IsDeaulting = isDeaulting;
    }

    public double getRealPay() {
        return RealPay;
    }

    public void setRealPay(double realPay) {
        RealPay = realPay;
    }

    public double getReceiPay() {
        return ReceiPay;
    }

    public void setReceiPay(double receiPay) {
        ReceiPay = receiPay;
    }

    public int getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(int periodNum) {
        PeriodNum = periodNum;
    }
}
