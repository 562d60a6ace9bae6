/*
 * Carries one shop's details and makes them a Parcelable for passing between Android components:
 * thirteen strings, the two coordinates as doubles and an int area id. writeToParcel and the
 * Parcel constructor form a pair, each handling the sixteen values in the same fixed sequence.
 * Strings go through ParcelStrings and the numbers through the plain Parcel calls. That sequence
 * differs from the field declarations, so any new field must be added at the same position on both
 * sides.
 */
package com.eldaro.bestone.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrilix.update.ParcelStrings;

public class ShopDetailBean
  implements Parcelable
{
  /**
   * Android finds this static CREATOR by name when unparcelling; createFromParcel hands the parcel
   * to the constructor below, and newArray returns an array of nulls.
   */
  public static final Parcelable.Creator<ShopDetailBean> CREATOR = new Parcelable.Creator<ShopDetailBean>()
  {
    public ShopDetailBean createFromParcel(Parcel parcel)
    {
      return new ShopDetailBean(parcel);
    }

    public ShopDetailBean[] newArray(int size)
    {
      return new ShopDetailBean[size];
    }
  };
  private int areaId;
  private String busLine;
  private double lat;
  private double lng;
  private String shopAddr;
  private String shopContext;
  private String shopDec;
  private String shopDiscount;
  private String shopLogo;
  private String shopName;
  private String shopSite;
  private String shopState;
  private String shopTel;
  private String shopType;
  private String workTime;
  private String zoom;

  /**
   * The only constructor; it reads in write order, and a mismatch fails silently, for example
   * swapping the zoom and shopState reads would just exchange their values.
   */
  ShopDetailBean(Parcel parcel)
  {
    this.shopAddr = ParcelStrings.readOptionalString(parcel);
    this.shopContext = ParcelStrings.readOptionalString(parcel);
    this.shopDiscount = ParcelStrings.readOptionalString(parcel);
    this.shopSite = ParcelStrings.readOptionalString(parcel);
    this.zoom = ParcelStrings.readOptionalString(parcel);
    this.shopState = ParcelStrings.readOptionalString(parcel);
    // lng is read before lat, matching writeToParcel; reversing one side would swap the
    // coordinates, so a shop at lat 30, lng 120 would come back as lat 120, lng 30.
    this.lng = parcel.readDouble();
    this.lat = parcel.readDouble();
    this.shopDec = ParcelStrings.readOptionalString(parcel);
    // areaId travels as a plain int, so unlike the string values it has no null case.
    this.areaId = parcel.readInt();
    this.shopType = ParcelStrings.readOptionalString(parcel);
    this.shopName = ParcelStrings.readOptionalString(parcel);
    this.shopTel = ParcelStrings.readOptionalString(parcel);
    this.workTime = ParcelStrings.readOptionalString(parcel);
    this.busLine = ParcelStrings.readOptionalString(parcel);
    this.shopLogo = ParcelStrings.readOptionalString(parcel);
  }

  public String getShopLogo()
  {
    return this.shopLogo;
  }

  public void setShopLogo(String shopLogo)
  {
    this.shopLogo = shopLogo;
  }

  /**
   * 0 tells Android the parcel holds no file descriptors.
   */
  public int describeContents()
  {
    return 0;
  }

  public int getAreaId()
  {
    return this.areaId;
  }

  public String getBusLine()
  {
    return this.busLine;
  }

  /**
   * No range check is made on lat or lng here or in the setters, so any double, NaN included, is
   * stored and parcelled as given.
   */
  public double getLat()
  {
    return lat;
  }

  public double getLng()
  {
    return lng;
  }

  public String getShopAddr()
  {
    return this.shopAddr;
  }

  public String getShopContext()
  {
    return this.shopContext;
  }

  public String getShopDec()
  {
    return this.shopDec;
  }

  public String getShopDiscount()
  {
    return this.shopDiscount;
  }

  public String getShopName()
  {
    return this.shopName;
  }

  public String getShopSite()
  {
    return this.shopSite;
  }

  public String getShopState()
  {
    return this.shopState;
  }

  public String getShopTel()
  {
    return this.shopTel;
  }

  public String getShopType()
  {
    return this.shopType;
  }

  public String getWorkTime()
  {
    return this.workTime;
  }

  public String getZoom()
  {
    return this.zoom;
  }

  public void setAreaId(int areaId)
  {
    this.areaId = areaId;
  }

  public void setBusLine(String busLine)
  {
    this.busLine = busLine;
  }

  public void setLat(double lat)
  {
    this.lat = lat;
  }

  public void setLng(double lng)
  {
    this.lng = lng;
  }

  public void setShopAddr(String shopAddr)
  {
    this.shopAddr = shopAddr;
  }

  public void setShopContext(String shopContext)
  {
    this.shopContext = shopContext;
  }

  public void setShopDec(String shopDec)
  {
    this.shopDec = shopDec;
  }

  public void setShopDiscount(String shopDiscount)
  {
    this.shopDiscount = shopDiscount;
  }

  public void setShopName(String shopName)
  {
    this.shopName = shopName;
  }

  public void setShopSite(String shopSite)
  {
    this.shopSite = shopSite;
  }

  public void setShopState(String shopState)
  {
    this.shopState = shopState;
  }

  public void setShopTel(String shopTel)
  {
    this.shopTel = shopTel;
  }

  public void setShopType(String shopType)
  {
    this.shopType = shopType;
  }

  public void setWorkTime(String workTime)
  {
    this.workTime = workTime;
  }

  public void setZoom(String zoom)
  {
    this.zoom = zoom;
  }

  /**
   * Writes the sixteen values in the sequence the constructor reads them; the flags argument does
   * not change the output.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    ParcelStrings.writeOptionalString(parcel, this.shopAddr);
    ParcelStrings.writeOptionalString(parcel, this.shopContext);
    ParcelStrings.writeOptionalString(parcel, this.shopDiscount);
    ParcelStrings.writeOptionalString(parcel, this.shopSite);
    ParcelStrings.writeOptionalString(parcel, this.zoom);
    ParcelStrings.writeOptionalString(parcel, this.shopState);
    // Doubles are written at full precision, so the coordinates round-trip exactly.
    parcel.writeDouble(this.lng);
    parcel.writeDouble(this.lat);
    ParcelStrings.writeOptionalString(parcel, this.shopDec);
    parcel.writeInt(this.areaId);
    ParcelStrings.writeOptionalString(parcel, this.shopType);
    ParcelStrings.writeOptionalString(parcel, this.shopName);
    ParcelStrings.writeOptionalString(parcel, this.shopTel);
    ParcelStrings.writeOptionalString(parcel, this.workTime);
    ParcelStrings.writeOptionalString(parcel, this.busLine);
    ParcelStrings.writeOptionalString(parcel, this.shopLogo);
  }
}
