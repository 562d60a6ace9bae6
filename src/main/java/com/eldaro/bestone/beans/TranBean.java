/*
 * Holds one transaction's card number, date, type and amount, all as strings, and makes them a
 * Parcelable; QueryTranLsResp keeps a list of these. The Parcel constructor reads the four values
 * in the order writeToParcel writes them: cardNo, tranDate, tranType, tranAmt. That order is not
 * the field declaration order.
 */
package com.eldaro.bestone.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrilix.update.ParcelStrings;

public class TranBean
  implements Parcelable
{
  public static final Parcelable.Creator<TranBean> CREATOR = new Parcelable.Creator<TranBean>()
  {
    public TranBean createFromParcel(Parcel parcel)
    {
      return new TranBean(parcel);
    }

    public TranBean[] newArray(int size)
    {
      return new TranBean[size];
    }
  };
  private String cardNo;
  private String tranAmt;
  private String tranDate;
  private String tranType;

  /**
   * The only constructor; it must follow the write sequence exactly, since swapping, say, the
   * tranType and tranAmt reads would exchange those two values without any error.
   */
  TranBean(Parcel parcel)
  {
    this.cardNo = ParcelStrings.readOptionalString(parcel);
    this.tranDate = ParcelStrings.readOptionalString(parcel);
    this.tranType = ParcelStrings.readOptionalString(parcel);
    this.tranAmt = ParcelStrings.readOptionalString(parcel);
  }

  public int describeContents()
  {
    return 0;
  }

  public String getCardNo()
  {
    return this.cardNo;
  }

  /**
   * The amount stays a string, so no number parsing or rounding happens here.
   */
  public String getTranAmt()
  {
    return this.tranAmt;
  }

  public String getTranDate()
  {
    return this.tranDate;
  }

  public String getTranType()
  {
    return this.tranType;
  }

  public void setCardNo(String cardNo)
  {
    this.cardNo = cardNo;
  }

  public void setTranAmt(String tranAmt)
  {
    this.tranAmt = tranAmt;
  }

  public void setTranDate(String tranDate)
  {
    this.tranDate = tranDate;
  }

  public void setTranType(String tranType)
  {
    this.tranType = tranType;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    ParcelStrings.writeOptionalString(parcel, this.cardNo);
    ParcelStrings.writeOptionalString(parcel, this.tranDate);
    ParcelStrings.writeOptionalString(parcel, this.tranType);
    ParcelStrings.writeOptionalString(parcel, this.tranAmt);
  }
}
