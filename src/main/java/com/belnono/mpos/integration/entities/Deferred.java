/*
 * Describes a deferred-payment plan by name, month count and grace months. It travels either as
 * JSON inside MPosObject's encrypted string or as an Android Parcel, and both paths carry the same
 * three fields in the same order.
 */
package com.belnono.mpos.integration.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.belnono.mpos.integration.MPosException;

import org.json.JSONException;
import org.json.JSONObject;

public class Deferred extends MPosObject implements Parcelable {
	
	private String name;
	private int months;
	/**
	 * Holds -1 when the two-argument constructor is used.
	 */
	private int monthsGrace;
	
	public Deferred() {
		super();
	}
	
	public Deferred(Parcel source) {
		super();
		initFromParcel(source);
	}
	
	public Deferred(String name, int months) {
		this(name, months, -1); // no grace period (Opcional)
	}
	
	public Deferred(String name, int months, int monthsGrace) {
		super();
		this.name = name;
		this.months = months;
		this.monthsGrace = monthsGrace;
	}
	
	public Deferred(String mposString) throws MPosException {
		super(mposString);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMonths() {
		return months;
	}

	public void setMonths(int months) {
		this.months = months;
	}

	public int getMonthsGrace() {
		return monthsGrace;
	}

	public void setMonthsGrace(int monthsGrace) {
		this.monthsGrace = monthsGrace;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("name", name);
		json.put("months", months);
		json.put("monthsGrace", monthsGrace);
		return json;
	}
	
	@Override
	public void fromJSON(JSONObject json) {
		// Missing keys do not throw: the name becomes an empty string and both counts become 0, so
		// a plan that had -1 grace but lost the key reads back as 0.
		name = json.optString("name");
		months = json.optInt("months");
		monthsGrace = json.optInt("monthsGrace");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// initFromParcel must read name, months and monthsGrace in exactly this order, or values
		// shift into the wrong fields.
		dest.writeString(name);
		dest.writeInt(months);
		dest.writeInt(monthsGrace);
	}
	
	private void initFromParcel(Parcel source) {
		name = source.readString();
		months = source.readInt();
		monthsGrace = source.readInt();
	}
	
    /**
     * Android looks up this static field by name to rebuild a Deferred, as PaymentResponse does
     * when it reads its deferred entry.
     */
    public static final Parcelable.Creator<Deferred> CREATOR
            = new Parcelable.Creator<Deferred>() {
        public Deferred createFromParcel(Parcel in) {
            return new Deferred(in);
        }

        public Deferred[] newArray(int size) {
            return new Deferred[size];
        }
    };


	
	
}
