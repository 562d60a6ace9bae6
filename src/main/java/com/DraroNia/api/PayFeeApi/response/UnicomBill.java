/*
 * Holds one billing period's figures, with all seven stored as strings, so totals and fees must be
 * parsed before arithmetic. UnicomResponse keeps an array of these.
 */
package com.DraroNia.api.PayFeeApi.response;

public class UnicomBill {
    /**
     * The accessors are declared in a different order from the fields, but each pair reads and
     * writes only its own field, so the order has no effect.
     */
    private String ZhangQi;    //  账期
    private String HeJi;       //  合计
    private String State;      //  缴费状态
    private String ZhiNaJin;   //  滞纳金
    private String QianFei;    //  前费
    private String YiJiao;     //  已缴
    /**
     * This class computes no total from the other fields. ZongYingJiao holds whatever string was
     * set, whether or not it agrees with HeJi, ZhiNaJin or YiJiao.
     */
    private String ZongYingJiao;   //  总应缴

    public String getZhangQi() {
        return ZhangQi;
    }

    public void setZhangQi(String zhangQi) {
        ZhangQi = zhangQi;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getHeJi() {
        return HeJi;
    }

    public void setHeJi(String heJi) {
        HeJi = heJi;
    }

    public String getYiJiao() {
        return YiJiao;
    }

    public void setYiJiao(String yiJiao) {
        YiJiao = yiJiao;
    }

    public String getQianFei() {
        return QianFei;
    }

    public void setQianFei(String qianFei) {
        QianFei = qianFei;
    }

    public String getZhiNaJin() {
        return ZhiNaJin;
    }

    public void setZhiNaJin(String zhiNaJin) {
        ZhiNaJin = zhiNaJin;
    }

    public String getZongYingJiao() {
        return ZongYingJiao;
    }

    public void setZongYingJiao(String zongYingJiao) {
        ZongYingJiao = zongYingJiao;
    }
}
