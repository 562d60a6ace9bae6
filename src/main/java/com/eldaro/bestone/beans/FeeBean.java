package com.eldaro.bestone.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrilix.update.ParcelStrings;

import java.util.ArrayList;

/**
 * Fee record sent through a Parcel. The read order in the constructor must match the write order
 * in writeToParcel exactly, or every later field is read wrong.
 */
public class FeeBean implements Parcelable {

    public static final Creator<FeeBean> CREATOR = new Creator<FeeBean>() {

        @Override
        public FeeBean createFromParcel(Parcel source) {
            return new FeeBean(source);
        }

        @Override
        public FeeBean[] newArray(int size) {
            return new FeeBean[size];
        }
    };

    private String ITEMNO;
    private String acct_Id;
    private String PREFLAG;
    private String DBH;
    private String PNBR;
    private String preMoney;
    private String nowMoney;
    private String accpetType;
    /**
     * CHARGE and charge are separate fields, each parcelled in its own slot.
     */
    private float CHARGE;
    private float charge;
    private float totamt;
    private float sumMoney;
    private float payMoney;
    private boolean status;
    private String statusMsg;
    private String lduedate;
    private String duedate;
    private String username;
    private String useraddr;
    private String PREFLAG_CN;
    private String accpetTypeCN;
    private String cusName;
    private String cusAddress;

    /**
     * dueMoney and receiPay are written after the strings, so they are read back last.
     */
    public float getDueMoney() {
        return dueMoney;
    }

    public void setDueMoney(float dueMoney) {
        this.dueMoney = dueMoney;
    }

    private float dueMoney;
    private float receiPay;    //实收

    public float getReceiPay() {
        return receiPay;
    }

    public void setReceiPay(float receiPay) {
        this.receiPay = receiPay;
    }

    /**
     * periods and powerBiLLList are never written to the Parcel, so they are null after the object
     * is recreated from one.
     */
    private ArrayList<NocardPeriodBean> periods;
    private ArrayList<PowerBillBean> powerBiLLList;

    public ArrayList<PowerBillBean> getPowerBiLLList() {
        return powerBiLLList;
    }

    public void setPowerBiLLList(ArrayList<PowerBillBean> powerBilLList) {
        this.powerBiLLList = powerBilLList;
    }

    public ArrayList<NocardPeriodBean> getPeriods() {
        return periods;
    }

    public void setPeriods(ArrayList<NocardPeriodBean> periods) {
        this.periods = periods;
    }

    /**
     * Fields are read in the same order writeToParcel writes them.
     */
    FeeBean(Parcel in) {
        ITEMNO = ParcelStrings.readOptionalString(in);
        acct_Id = ParcelStrings.readOptionalString(in);
        PREFLAG = ParcelStrings.readOptionalString(in);
        DBH = ParcelStrings.readOptionalString(in);
        PNBR = ParcelStrings.readOptionalString(in);
        preMoney = ParcelStrings.readOptionalString(in);
        nowMoney = ParcelStrings.readOptionalString(in);
        accpetType = ParcelStrings.readOptionalString(in);
        CHARGE = in.readFloat();
        charge = in.readFloat();
        totamt = in.readFloat();
        sumMoney = in.readFloat();
        payMoney = in.readFloat();
        // status travels as the string "1" or "0". If readStringFromParcel returns null, equals
        // throws here.
        status = ParcelStrings.readOptionalString(in).equals("1");
        statusMsg = ParcelStrings.readOptionalString(in);
        lduedate = ParcelStrings.readOptionalString(in);
        duedate = ParcelStrings.readOptionalString(in);
        username = ParcelStrings.readOptionalString(in);
        useraddr = ParcelStrings.readOptionalString(in);
        PREFLAG_CN = ParcelStrings.readOptionalString(in);
        accpetTypeCN = ParcelStrings.readOptionalString(in);
        cusName = ParcelStrings.readOptionalString(in);
        cusAddress = ParcelStrings.readOptionalString(in);
        dueMoney = in.readFloat();
        receiPay = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelStrings.writeOptionalString(dest, ITEMNO);
        ParcelStrings.writeOptionalString(dest, acct_Id);
        ParcelStrings.writeOptionalString(dest, PREFLAG);
        ParcelStrings.writeOptionalString(dest, DBH);
        ParcelStrings.writeOptionalString(dest, PNBR);
        ParcelStrings.writeOptionalString(dest, preMoney);
        ParcelStrings.writeOptionalString(dest, nowMoney);
        ParcelStrings.writeOptionalString(dest, accpetType);
        dest.writeFloat(CHARGE);
        dest.writeFloat(charge);
        dest.writeFloat(totamt);
        dest.writeFloat(sumMoney);
        dest.writeFloat(payMoney);
        // Encoded as a string, not a boolean, to match the read in the constructor.
        ParcelStrings.writeOptionalString(dest, status ? "1" : "0");
        ParcelStrings.writeOptionalString(dest, statusMsg);
        ParcelStrings.writeOptionalString(dest, lduedate);
        ParcelStrings.writeOptionalString(dest, duedate);
        ParcelStrings.writeOptionalString(dest, username);
        ParcelStrings.writeOptionalString(dest, useraddr);
        ParcelStrings.writeOptionalString(dest, PREFLAG_CN);
        ParcelStrings.writeOptionalString(dest, accpetTypeCN);
        ParcelStrings.writeOptionalString(dest, cusName);
        ParcelStrings.writeOptionalString(dest, cusAddress);
        // New fields must go at the same position in both methods.
        dest.writeFloat(dueMoney);
        dest.writeFloat(receiPay);
    }

    public String getITEMNO() {
        return ITEMNO;
    }

    public void setITEMNO(String ITEMNO) {
        this.ITEMNO = ITEMNO;
    }

    public String getAcct_Id() {
        return acct_Id;
    }

    public void setAcct_Id(String acct_Id) {
        this.acct_Id = acct_Id;
    }

    public String getPREFLAG() {
        return PREFLAG;
    }

    public void setPREFLAG(String PREFLAG) {
        this.PREFLAG = PREFLAG;
    }

    public String getDBH() {
        return DBH;
    }

    public void setDBH(String DBH) {
        this.DBH = DBH;
    }

    public String getPNBR() {
        return PNBR;
    }

    public void setPNBR(String PNBR) {
        this.PNBR = PNBR;
    }

    public String getPreMoney() {
        return preMoney;
    }

    public void setPreMoney(String preMoney) {
        this.preMoney = preMoney;
    }

    public String getNowMoney() {
        return nowMoney;
    }

    public void setNowMoney(String nowMoney) {
        this.nowMoney = nowMoney;
    }

    public String getAccpetType() {
        return accpetType;
    }

    public void setAccpetType(String accpetType) {
        this.accpetType = accpetType;
    }

    public float getCHARGE() {
        return CHARGE;
    }

    public void setCHARGE(float CHARGE) {
        this.CHARGE = CHARGE;
    }

    public float getCharge() {
        return charge;
    }

    public void setCharge(float charge) {
        this.charge = charge;
    }

    public float getTotamt() {
        return totamt;
    }

    public void setTotamt(float totamt) {
        this.totamt = totamt;
    }

    public float getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(float sumMoney) {
        this.sumMoney = sumMoney;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getLduedate() {
        return lduedate;
    }

    public void setLduedate(String lduedate) {
        this.lduedate = lduedate;
    }

    public String getDuedate() {
        return duedate;
    }

    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUseraddr() {
        return useraddr;
    }

    public void setUseraddr(String useraddr) {
        this.useraddr = useraddr;
    }

    public String getPREFLAG_CN() {
        return PREFLAG_CN;
    }

    public void setPREFLAG_CN(String PREFLAG_CN) {
        this.PREFLAG_CN = PREFLAG_CN;
    }

    public String getAccpetTypeCN() {
        return accpetTypeCN;
    }

    public void setAccpetTypeCN(String accpetTypeCN) {
        this.accpetTypeCN = accpetTypeCN;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getCusAddress() {
        return cusAddress;
    }

    public void setCusAddress(String cusAddress) {
        this.cusAddress = cusAddress;
    }
}
