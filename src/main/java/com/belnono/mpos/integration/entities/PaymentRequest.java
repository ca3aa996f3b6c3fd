/*
 * Carries the four BigDecimal amounts and the reference of a payment request, and serializes them
 * through MPosObject's encrypted JSON.
 */
package com.belnono.mpos.integration.entities;

import com.belnono.mpos.integration.MPosException;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequest extends MPosObject {
	
	/**
	 * Keep these fields free of initializers, because the string constructor fills them through
	 * fromJSON during super().
	 */
	private BigDecimal amount;
	private BigDecimal amountNotPayVAT;
	private BigDecimal amountService;
	private BigDecimal amountTip;
	private String reference;
	
	/**
	 * Starts every amount at zero; reference stays null until it is set.
	 */
	public PaymentRequest() {
        amount = BigDecimal.ZERO;
        amountNotPayVAT = BigDecimal.ZERO;
        amountService = BigDecimal.ZERO;
        amountTip = BigDecimal.ZERO;
	}
	
	public PaymentRequest(String mposString) throws MPosException {
		super(mposString);
	}
	
	public BigDecimal getAmountService() {
		return amountService;
	}

	public void setAmountService(BigDecimal amountService) {
		this.amountService = amountService;
	}

	public BigDecimal getAmountTip() {
		return amountTip;
	}

	public void setAmountTip(BigDecimal amountTip) {
		this.amountTip = amountTip;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public BigDecimal getAmountNotPayVAT() {
		return amountNotPayVAT;
	}

	public void setAmountNotPayVAT(BigDecimal amountNotPayVAT) {
		this.amountNotPayVAT = amountNotPayVAT;
	}
	
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		// toPlainString avoids exponent notation, so 1E+2 is written as "100"; a null amount is
		// written as "0".
		json.put("amount", amount != null ? amount.toPlainString() : "0");
		json.put("amountNotPayVAT", amountNotPayVAT != null ? amountNotPayVAT.toPlainString() : "0");
		json.put("amountService", amountService != null ? amountService.toPlainString() : "0");
		json.put("amountTip", amountTip != null ? amountTip.toPlainString() : "0");
		json.put("reference", reference);
		return json;
	}
	
	@Override
	public void fromJSON(JSONObject json) {
		// Missing amounts default to "0". Text that is not a number throws NumberFormatException,
		// which the MPosObject constructor turns into an MPosException. A missing reference
		// becomes an empty string.
		amount = new BigDecimal(json.optString("amount","0"));
		amountNotPayVAT = new BigDecimal(json.optString("amountNotPayVAT","0"));
		amountService = new BigDecimal(json.optString("amountService","0"));
		amountTip = new BigDecimal(json.optString("amountTip","0"));
		reference = json.optString("reference");
	}
	
	
}
