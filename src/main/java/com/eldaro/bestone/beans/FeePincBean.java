package com.eldaro.bestone.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrilix.update.ParcelStrings;

import java.util.ArrayList;

/**
 * Fee record sent through a Parcel. It carries fewer fields than FeeBean, so the two Parcel
 * layouts are not interchangeable.
 */
public class FeePincBean implements Parcelable {

    public static final Creator<FeePincBean> CREATOR = new Creator<FeePincBean>() {

        @Override
        public FeePincBean createFromParcel(Parcel source) {
            return new FeePincBean(source);
        }

        @Override
        public FeePincBean[] newArray(int size) {
            return new FeePincBean[size];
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
    private float CHARGE;
    private float charge;
    private float totamt;
    private float sumMoney;
    private String cusName;
    private String cusAddress;
    /**
     * periods, powerBiLLList, status and statusMsg are not parcelled, so they take Java defaults
     * (null or false) after the object is recreated.
     */
    private ArrayList<NocardPeriodBean> periods;
    private ArrayList<PowerBillBean> powerBiLLList;
    private boolean status;
    private String statusMsg;

    /**
     * The read order must mirror writeToParcel: eight strings, then four floats, then two strings.
     */
    FeePincBean(Parcel in) {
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
        cusName = ParcelStrings.readOptionalString(in);
        cusAddress = ParcelStrings.readOptionalString(in);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the constructor.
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
        ParcelStrings.writeOptionalString(dest, cusName);
        ParcelStrings.writeOptionalString(dest, cusAddress);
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

    public ArrayList<NocardPeriodBean> getPeriods() {
        return periods;
    }

    public void setPeriods(ArrayList<NocardPeriodBean> periods) {
        this.periods = periods;
    }

    public ArrayList<PowerBillBean> getPowerBiLLList() {
        return powerBiLLList;
    }

    public void setPowerBiLLList(ArrayList<PowerBillBean> powerBilLList) {
        this.powerBiLLList = powerBilLList;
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
}
