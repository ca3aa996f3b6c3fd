/*
 * A code and description pair attached to a transaction response, carried either as JSON nested in
 * TransactionResponse's JSON or as a Parcel.
 */
package com.belnono.mpos.integration.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionCode extends MPosObject implements Parcelable {
	
	private String code;
	private String description;
	
	/**
	 * TransactionResponse.fromJSON uses this constructor and fills the object afterwards; until
	 * then both fields stay null.
	 */
	public TransactionCode() { }
	
	public TransactionCode(String code, String description) {
		this.code = code;
		this.description = description;
	}
	
	public TransactionCode(Parcel source) {
		super();
		initFromParcel(source);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("code", code);
		json.put("description", description);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) {
		// Missing keys become empty strings, because optString never returns null.
		code = json.optString("code");
		description = json.optString("description");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// initFromParcel reads the two strings back in this same order.
		dest.writeString(code);
		dest.writeString(description);
	}
	
	private void initFromParcel(Parcel source) {
		code = source.readString();
		description = source.readString();
	}
	
    /**
     * TransactionResponse.readFromParcel uses this through readParcelable to rebuild the nested
     * code.
     */
    public static final Parcelable.Creator<TransactionCode> CREATOR
    = new Parcelable.Creator<TransactionCode>() {
        public TransactionCode createFromParcel(Parcel in) {
            return new TransactionCode(in);
        }

        public TransactionCode[] newArray(int size) {
            return new TransactionCode[size];
        }
    };

}
