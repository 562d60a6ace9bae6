package com.eldaro.bestone.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrilix.update.ParcelStrings;

/**
 * One period entry, parcelled as two strings followed by an int.
 */
public class NocardPeriodBean implements Parcelable {

    public static final Creator<NocardPeriodBean> CREATOR = new Creator<NocardPeriodBean>() {

        @Override
        public NocardPeriodBean createFromParcel(Parcel source) {
            return new NocardPeriodBean(source);
        }

        @Override
        public NocardPeriodBean[] newArray(int size) {
            return new NocardPeriodBean[size];
        }
    };

    /**
     * recviMoney is kept as a string, so it is never parsed or rounded here.
     */
    private String recviMoney;
    private String defCode;
    private int period;

    /**
     * The read order must match writeToParcel: recviMoney, defCode, then period.
     */
    NocardPeriodBean(Parcel in) {
        recviMoney = ParcelStrings.readOptionalString(in);
        defCode = ParcelStrings.readOptionalString(in);
        period = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order breaks reading in the constructor.
        ParcelStrings.writeOptionalString(dest, recviMoney);
        ParcelStrings.writeOptionalString(dest, defCode);
        dest.writeInt(period);
    }

    public String getRecviMoney() {
        return recviMoney;
    }

    public void setRecviMoney(String recviMoney) {
        this.recviMoney = recviMoney;
    }

    public String getDefCode() {
        return defCode;
    }

    public void setDefCode(String defCode) {
        this.defCode = defCode;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
