/*
 * Holds the outcome of a transaction: authorization, lot, reference, total amount, status and an
 * optional TransactionCode. It is rebuilt from an encrypted string through MPosObject or passed
 * between Android components as a Parcel. PaymentResponse extends both forms by calling these
 * methods first and then handling its own fields.
 */
package com.belnono.mpos.integration.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.belnono.mpos.integration.MPosException;
import com.belnono.mpos.integration.enums.TransactionStatus;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionResponse extends MPosObject implements Parcelable {
	
	private String authorization;
	private String lot;
	private String reference;
	private BigDecimal totalAmount;
	
	private TransactionStatus status;
	private TransactionCode transactionCode;
	
	/**
	 * Only totalAmount gets a default here; the other fields stay null until they are set or read.
	 */
	public TransactionResponse() {
		super();
		totalAmount = BigDecimal.ZERO;
	}
	
	public TransactionResponse(String mposString) throws MPosException {
		super(mposString);
	}
	
	/**
	 * readFromParcel can be overridden, so on a subclass instance this call runs the subclass's
	 * version.
	 */
	public TransactionResponse(Parcel source) {
		super();
		readFromParcel(source);
	}

	public String getAuthorization() {
		return authorization;
	}

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}
	
	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public TransactionCode getTransactionCode() {
		return transactionCode;
	}

	public void setTransactionCode(TransactionCode transactionCode) {
		this.transactionCode = transactionCode;
	}
	
	public TransactionStatus getStatus() {
		return status;
	}

	public void setStatus(TransactionStatus status) {
		this.status = status;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("authorization", authorization);
		json.put("lot", lot);
		json.put("reference", reference);
		// The BigDecimal goes in unchanged. If it is null, put drops the key, and fromJSON then
		// reads it as 0. A null status is written as UNKNOWN's value.
		json.put("totalAmount", totalAmount);
		json.put("status", status != null ? status.getValue() : TransactionStatus.UNKNOWN.getValue());
		if( transactionCode != null )
			json.put("transactionCode", transactionCode.toJSON());
		return json;
	}
	
	@Override
	public void fromJSON(JSONObject json) {
		authorization = json.optString("authorization");
		lot = json.optString("lot");
		reference = json.optString("reference");
		totalAmount = new BigDecimal(json.optString("totalAmount","0"));
		// A missing status reads as 0 before TransactionStatus.valueOf maps it.
		status = TransactionStatus.valueOf(json.optInt("status"));
		// getString throws when the key is absent, and parsing throws on bad text. In either case
		// transactionCode ends up null instead of an empty object.
		try {
			transactionCode = new TransactionCode();
			transactionCode.fromJSON(new JSONObject(json.getString("transactionCode")));
		} catch(Exception e) { transactionCode = null; }
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(authorization);
		dest.writeString(lot);
		dest.writeString(reference);
		// The amount goes as a plain string, and null goes as "0", so readFromParcel has a string
		// to build its BigDecimal from.
		dest.writeString(totalAmount != null ? totalAmount.toPlainString() : "0");
		dest.writeInt(status != null ? status.getValue() : TransactionStatus.UNKNOWN.getValue());
		dest.writeParcelable(transactionCode, flags);
	}
	
	/**
	 * Reads the fields in exactly the order writeToParcel wrote them. A subclass must call this
	 * before it reads its own fields.
	 */
	public void readFromParcel(Parcel source) {
		authorization = source.readString();
		lot = source.readString();
		reference = source.readString();
		totalAmount = new BigDecimal(source.readString());
		status = TransactionStatus.valueOf(source.readInt());
		transactionCode = source.readParcelable(TransactionCode.class.getClassLoader());
	}
	
	public static final Parcelable.Creator<TransactionResponse> CREATOR = new Parcelable.Creator<TransactionResponse>() {
        public TransactionResponse createFromParcel(Parcel in) {
            return new TransactionResponse(in);
        }

        public TransactionResponse[] newArray(int size) {
            return new TransactionResponse[size];
        }
    };
}
