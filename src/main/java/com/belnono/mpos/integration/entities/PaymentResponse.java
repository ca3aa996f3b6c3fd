/*
 * Extends a transaction result with a payment type, an optional deferred plan and a reference
 * number. The JSON and Parcel forms both write the TransactionResponse fields first and then
 * append these three, so each method here must call the parent's version first.
 */
package com.belnono.mpos.integration.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.belnono.mpos.integration.MPosException;
import com.belnono.mpos.integration.enums.PaymentType;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentResponse extends TransactionResponse {
	
	private String referenceNumber;
	
    private PaymentType type;
    private Deferred deferred;
	
	public PaymentResponse() {
		super();
	}
	
	public PaymentResponse(String mposString) throws MPosException {
		super(mposString);
	}
	
	public PaymentResponse(Parcel source) {
		super();
		readFromParcel(source);
	}

	public PaymentType getType() {
		return type;
	}

	public void setType(PaymentType type) {
		this.type = type;
	}

	public Deferred getDeferred() {
		return deferred;
	}

	public void setDeferred(Deferred deferred) {
		this.deferred = deferred;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}
	
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		// A null type is written as UNKNOWN's value, and the deferred key is left out when there
		// is no plan.
		json.put("type", type != null ? type.getValue() : PaymentType.UNKNOWN.getValue());
		if( deferred != null )
			json.put("deferred", deferred.toJSON());
		json.put("referenceNumber", referenceNumber);
		return json;
	}
	
	@Override
	public void fromJSON(JSONObject json) {
		super.fromJSON(json);
		this.type = PaymentType.valueOf(json.optInt("type"));
		// The nested object is read back as text with getString and then parsed again. If that
		// fails, deferred becomes null and the rest of the response still loads.
		if( json.has("deferred") ) {
			try {
				deferred = new Deferred();
				deferred.fromJSON(new JSONObject(json.getString("deferred")));
			} catch(Exception e) { deferred = null; }
		}
		referenceNumber = json.optString("referenceNumber");
	}
	
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// readFromParcel must read in this order, after the parent's fields. A null deferred is
		// written as null and read back as null.
		dest.writeInt(type != null ? type.getValue() : PaymentType.UNKNOWN.getValue());
		dest.writeParcelable(deferred, flags);
		dest.writeString(referenceNumber);
	}
	
	@Override
	public void readFromParcel(Parcel source) {
		super.readFromParcel(source);
		type = PaymentType.valueOf(source.readInt());
		deferred = source.readParcelable(Deferred.class.getClassLoader());
		referenceNumber = source.readString();
	}
	
    /**
     * Declared here so that Android builds a PaymentResponse, not the parent TransactionResponse,
     * when it unparcels this class.
     */
    public static final Parcelable.Creator<PaymentResponse> CREATOR
            = new Parcelable.Creator<PaymentResponse>() {
        public PaymentResponse createFromParcel(Parcel in) {
            return new PaymentResponse(in);
        }

        public PaymentResponse[] newArray(int size) {
            return new PaymentResponse[size];
        }
    };
	
}
