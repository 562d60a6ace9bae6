/*
 * Holds one period's record: a period string, a double amount and a code. PINCResponse keeps an
 * array of these in its periods field.
 */
package com.DraroNia.api.PayFeeApi.response;

public class NocardPeriod {
    private String Period;
    private double RecviMoney;
    private String DefCode;

    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String period) {
        Period = period;
    }

    public double getRecviMoney() {
        return RecviMoney;
    }

    public void setRecviMoney(double recviMoney) {
        RecviMoney = recviMoney;
    }

    public String getDefCode() {
        return DefCode;
    }

    public void setDefCode(String defCode) {
        DefCode = defCode;
    }
}
