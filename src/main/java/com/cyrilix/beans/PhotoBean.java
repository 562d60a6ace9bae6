package com.cyrilix.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo of the photo pager, by its URL.
 */
public class PhotoBean implements Parcelable {

	private String url;

	public PhotoBean(String url) {
		this.url = url;
	}

	PhotoBean(Parcel in) {
		url = in.readString();
	}

	public String getUrl() {
		return this.url;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
	}

	public static final Parcelable.Creator<PhotoBean> CREATOR = new Parcelable.Creator<PhotoBean>() {
		public PhotoBean createFromParcel(Parcel in) {
			return new PhotoBean(in);
		}

		public PhotoBean[] newArray(int size) {
			return new PhotoBean[size];
		}
	};
}
