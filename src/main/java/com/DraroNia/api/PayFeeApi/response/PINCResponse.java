/*
 * Adds a customer's number, name and address, a double total, a period count and per-period
 * NocardPeriod detail to the inherited status fields.
 */
package com.DraroNia.api.PayFeeApi.response;

public class PINCResponse extends ClassResponse {
    private String CusNo;               //客户编号
    private String CusName;             //客户姓名
    private String CusAddress;          //客户地址
    private double SumMoney;            //总欠费
    /**
     * Period is a String rather than a number, so callers must parse it before counting. Nothing
     * here checks it against the length of periods.
     */
    private String Period;              //账期总数
    /**
     * PayMoney is stored unsplit, so a reader must split on the bar character to get the period
     * and the amount. The amount arrives as text, not as a double like SumMoney.
     */
    private String PayMoney;            //实缴费用(格式：账期+实缴金额  例：201111|300     )

    /**
     * The setter stores the array reference as given and the getter returns that same reference,
     * so changes made through either are seen by this object. The field is null until set.
     */
    private NocardPeriod[] periods;     //账期详情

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

    public double getSumMoney() {
        return SumMoney;
    }

    public void setSumMoney(double sumMoney) {
        SumMoney = sumMoney;
    }

    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String period) {
        Period = period;
    }

    public String getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(String payMoney) {
        PayMoney = payMoney;
    }

    public NocardPeriod[] getPeriods() {
        return periods;
    }

    public void setPeriods(NocardPeriod[] periods) {
        this.periods = periods;
    }
}
