package com.cyrilix.update;

import android.os.Parcel;

public class ParcelStrings {

	public static String readOptionalString(Parcel parcel) {
		int notMissing = parcel.readInt();
		if (notMissing == 1) {
			return parcel.readString();
		} else {
			return null;
		}
	}

	public static void writeOptionalString(Parcel parcel, String str) {
		if (str != null) {
			parcel.writeInt(1);
			parcel.writeString(str);
		} else {
			parcel.writeInt(0);
		}
	}
}
