/*
 * Wraps an int array of scroll positions so it can travel in a Parcel. writeToParcel writes the
 * length before the array, and CREATOR reads that length first to size the array that readIntArray
 * then fills, so both must keep that order.
 */
package com.synevio.android.ski.kopaonik.main;

import android.os.Parcel;
import android.os.Parcelable;

public class ScrollState implements Parcelable {

	private int[] scrollPos;

	public ScrollState(int[] scrollPos) {
		this.scrollPos = scrollPos;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(scrollPos.length);
		out.writeIntArray(scrollPos);
	}

	public static Parcelable.Creator<ScrollState> CREATOR = new Parcelable.Creator<ScrollState>() {
		public ScrollState createFromParcel(Parcel in) {
			int[] p = new int[in.readInt()];
			in.readIntArray(p);
			return new ScrollState(p);
		}

		public ScrollState[] newArray(int size) {
			return new ScrollState[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public int[] getScrollPos() {
		return this.scrollPos;
	}
}
