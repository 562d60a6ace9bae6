/*
 * Adds three double amounts, a customer name and address, NewCusNo, a remark and an array of
 * PowerBill entries to the inherited status fields.
 */
package com.DraroNia.api.PayFeeApi.response;

public class PowerResponse extends ClassResponse {

    /**
     * The three amounts are doubles that default to 0.0. Nothing here keeps them consistent with
     * one another or with the bills in powerBiLLList.
     */
    private double PayMoney;
    private double PreMoney;
    private double NowMoney;
    private String CusName;
    private String CusAddress;
    private String NewCusNo;
    private String Remark;

    /**
     * The accessors getPowerBiLLList and setPowerBiLLList match this field's spelling exactly, so
     * anything that locates the property by name must use that spelling. The array reference is
     * stored and returned as is.
     */
    private PowerBill[] powerBiLLList;

    public double getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(double payMoney) {
        PayMoney = payMoney;
    }

    public double getPreMoney() {
        return PreMoney;
    }

    public void setPreMoney(double preMoney) {
        PreMoney = preMoney;
    }

    public double getNowMoney() {
        return NowMoney;
    }

    public void setNowMoney(double nowMoney) {
        NowMoney = nowMoney;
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

    public String getNewCusNo() {
        return NewCusNo;
    }

    public void setNewCusNo(String newCusNo) {
        NewCusNo = newCusNo;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public PowerBill[] getPowerBiLLList() {
        return powerBiLLList;
    }

    public void setPowerBiLLList(PowerBill[] powerBiLLList) {
        this.powerBiLLList = powerBiLLList;
    }
}
