package com.eldaro.bestone.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.kingter.common.utils.ParcelUtils;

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

  TranBean(Parcel parcel)
  {
    this.cardNo = ParcelUtils.readStringFromParcel(parcel);
    this.tranDate = ParcelUtils.readStringFromParcel(parcel);
    this.tranType = ParcelUtils.readStringFromParcel(parcel);
    this.tranAmt = ParcelUtils.readStringFromParcel(parcel);
  }

  public int describeContents()
  {
    return 0;
  }

  public String getCardNo()
  {
    return this.cardNo;
  }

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
    ParcelUtils.writeStringToParcel(parcel, this.cardNo);
    ParcelUtils.writeStringToParcel(parcel, this.tranDate);
    ParcelUtils.writeStringToParcel(parcel, this.tranType);
    ParcelUtils.writeStringToParcel(parcel, this.tranAmt);
  }
}
