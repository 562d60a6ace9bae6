/*
 * Holds five optional string values and makes them a Parcelable so Android can pass an instance
 * between components. writeToParcel writes MNBR, WNBR, SSMN, PNBR and PDTA through ParcelStrings,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. The
 * parcel stores no field names, so both lists must change together.
 */
package com.eldaro.bestone.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrilix.update.ParcelStrings;

/**
 * 电费查询Bean
 */
public class PowerBillBean extends BaseEntity implements Parcelable {

	/**
	 * 缴费户号
	 */
	private String MNBR;
	/**
	 * 网点编号
	 */
	private String WNBR;
	/**
	 * 单位名称id
	 */
	private String SSMN;
	/**
	 * 缴费类型
	 */
	private String PNBR;
	/**
	 * 缴费日期
	 */
	private String PDTA;

	/**
	 * Only constructor; it consumes the parcel strictly in write order, so reordering the reads
	 * here alone would put each value into the wrong field.
	 */
	PowerBillBean(Parcel in) {
		MNBR = ParcelStrings.readOptionalString(in);
		WNBR = ParcelStrings.readOptionalString(in);
		SSMN = ParcelStrings.readOptionalString(in);
		PNBR = ParcelStrings.readOptionalString(in);
		PDTA = ParcelStrings.readOptionalString(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getMNBR() {
		return MNBR;
	}

	public String getPDTA() {
		return PDTA;
	}

	public String getPNBR() {
		return PNBR;
	}

	public String getSSMN() {
		return SSMN;
	}

	public String getWNBR() {
		return WNBR;
	}

	public void setMNBR(String mNBR) {
		MNBR = mNBR;
	}

	public void setPDTA(String pDTA) {
		PDTA = pDTA;
	}

	public void setPNBR(String pNBR) {
		PNBR = pNBR;
	}

	public void setSSMN(String sSMN) {
		SSMN = sSMN;
	}

	public void setWNBR(String wNBR) {
		WNBR = wNBR;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelStrings.writeOptionalString(dest, MNBR);
		ParcelStrings.writeOptionalString(dest, WNBR);
		ParcelStrings.writeOptionalString(dest, SSMN);
		ParcelStrings.writeOptionalString(dest, PNBR);
		ParcelStrings.writeOptionalString(dest, PDTA);
	}

	/**
	 * Android looks up this static CREATOR by name to rebuild beans; newArray returns an array of
	 * nulls of the requested size.
	 */
	public static final Parcelable.Creator<PowerBillBean> CREATOR = new Parcelable.Creator<PowerBillBean>() {
		public PowerBillBean createFromParcel(Parcel in) {
			return new PowerBillBean(in);
		}

		public PowerBillBean[] newArray(int size) {
			return new PowerBillBean[size];
		}
	};
}
