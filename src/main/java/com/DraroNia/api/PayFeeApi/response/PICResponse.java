/*
 * Adds a customer's number, name and address and four double amounts to the inherited status
 * fields. It only stores values and computes nothing, so any relation among the amounts comes from
 * whoever fills it.
 */
package com.DraroNia.api.PayFeeApi.response;

public class PICResponse extends ClassResponse {
    private String CusNo;                   //客户编号
    private String CusName;                 //客户姓名
    private String CusAddress;              //客户地址
    /**
     * The four amounts are doubles, so sums of them can carry binary rounding error. Each defaults
     * to 0.0 when never set, and that cannot be told apart from a real zero.
     */
    private double Charge;                  //欠费金额
    private double RealPay;                 //缴费金额
    private double ReceiPay;                //收据金额
    private double DueMoney;                //遗留金额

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

    public String getCusAddress() {
        return CusAddress;
    }

    public void setCusAddress(String cusAddress) {
        CusAddress = cusAddress;
    }

    public double getCharge() {
        return Charge;
    }

    public void setCharge(double charge) {
        Charge = charge;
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

    public double getDueMoney() {
        return DueMoney;
    }

    public void setDueMoney(double dueMoney) {
        DueMoney = dueMoney;
    }
}
