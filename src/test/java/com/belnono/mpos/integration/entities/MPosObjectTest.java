/*
 * Round-trip tests for the request and response entities, using two transports. The first is the
 * string from build(), read back through each type's String constructor. The second is Parcelable
 * extras on an Intent, written to a Parcel and recreated from it. The helpers approved and
 * approvedDeferredPayment fill responses with known values, and the tests compare what comes back.
 * They also check the defaults for fields that were never set and the exception raised for strings
 * that cannot be parsed.
 */
package com.belnono.mpos.integration.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.os.Parcel;

import com.belnono.mpos.integration.MPosConstants;
import com.belnono.mpos.integration.MPosException;
import com.belnono.mpos.integration.enums.PaymentType;
import com.belnono.mpos.integration.enums.TransactionStatus;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MPosObjectTest {

	/**
	 * Generic so it can fill any TransactionResponse subtype and return it with its own type,
	 * which lets approvedDeferredPayment add payment-only fields afterwards.
	 */
	private static <T extends TransactionResponse> T approved(T response) {
		response.setAuthorization("AUT123");
		response.setLot("7");
		response.setReference("order-42");
		response.setTotalAmount(new BigDecimal("100.00"));
		response.setStatus(TransactionStatus.APPROVED);
		response.setTransactionCode(new TransactionCode("00", "Approved"));
		return response;
	}

	private static PaymentResponse approvedDeferredPayment() {
		PaymentResponse response = approved(new PaymentResponse());
		response.setType(PaymentType.DEFERRED);
		// The two-argument Deferred leaves months of grace unset; the string test expects it to
		// read back as -1.
		response.setDeferred(new Deferred("Three months", 3));
		response.setReferenceNumber("RN-9");
		return response;
	}

	@Test
	public void paymentRequestTravelsWithExactAmounts() throws MPosException {
		PaymentRequest request = new PaymentRequest();
		request.setAmount(new BigDecimal("112.50"));
		request.setAmountNotPayVAT(new BigDecimal("12.05"));
		request.setAmountService(new BigDecimal("0.10"));
		request.setReference("order-42");

		PaymentRequest read = new PaymentRequest(request.build());

		// BigDecimal.equals also compares scale, so these assertions require 112.50 to come back
		// as 112.50 and not 112.5.
		assertEquals(new BigDecimal("112.50"), read.getAmount());
		assertEquals(new BigDecimal("12.05"), read.getAmountNotPayVAT());
		assertEquals(new BigDecimal("0.10"), read.getAmountService());
		// The tip was never set and must read back as BigDecimal.ZERO, with scale 0.
		assertEquals(BigDecimal.ZERO, read.getAmountTip());
		assertEquals("order-42", read.getReference());
	}

	@Test
	public void transactionResponseTravelsAsString() throws MPosException {
		TransactionResponse read = new TransactionResponse(approved(new TransactionResponse()).build());

		assertEquals("AUT123", read.getAuthorization());
		assertEquals("7", read.getLot());
		assertEquals("order-42", read.getReference());
		// Here compareTo checks only the numeric value, so the string path may change the scale of
		// the total. The parcel test below uses equals and so requires the scale to be kept.
		assertEquals(0, new BigDecimal("100.00").compareTo(read.getTotalAmount()));
		assertEquals(TransactionStatus.APPROVED, read.getStatus());
		assertEquals("00", read.getTransactionCode().getCode());
		assertEquals("Approved", read.getTransactionCode().getDescription());
	}

	@Test
	public void paymentResponseTravelsAsString() throws MPosException {
		PaymentResponse read = new PaymentResponse(approvedDeferredPayment().build());

		assertEquals("AUT123", read.getAuthorization());
		assertEquals("00", read.getTransactionCode().getCode());
		assertEquals(PaymentType.DEFERRED, read.getType());
		assertEquals("Three months", read.getDeferred().getName());
		assertEquals(3, read.getDeferred().getMonths());
		assertEquals(-1, read.getDeferred().getMonthsGrace());
		assertEquals("RN-9", read.getReferenceNumber());
	}

	@Test
	public void resultsTravelAsParcelableExtras() {
		TransactionResponse annulment = new TransactionResponse();
		annulment.setAuthorization("AUT777");
		annulment.setTotalAmount(new BigDecimal("5.25"));
		annulment.setStatus(TransactionStatus.UNAUTHENTICATED);
		Intent data = new Intent();
		data.putExtra(MPosConstants.EXTRA_RESULT_DATA, approvedDeferredPayment());
		data.putExtra("annulment", annulment);
		data.putExtra("deferred", new Deferred("Six months", 6, 2));
		data.putExtra("code", new TransactionCode("05", "Do not honor"));

		// Writing the Intent into a Parcel and recreating it from position 0 sends every extra
		// through its Parcelable writer and CREATOR. Without this, the same object instances would
		// simply be read back.
		Parcel parcel = Parcel.obtain();
		data.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent read = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();

		// The typed getParcelableExtra overload returns the extra already cast to the requested
		// class.
		PaymentResponse payment = read.getParcelableExtra(MPosConstants.EXTRA_RESULT_DATA, PaymentResponse.class);
		assertEquals("AUT123", payment.getAuthorization());
		assertEquals("7", payment.getLot());
		assertEquals("order-42", payment.getReference());
		assertEquals(new BigDecimal("100.00"), payment.getTotalAmount());
		assertEquals(TransactionStatus.APPROVED, payment.getStatus());
		assertEquals("Approved", payment.getTransactionCode().getDescription());
		assertEquals(PaymentType.DEFERRED, payment.getType());
		assertEquals(3, payment.getDeferred().getMonths());
		assertEquals("RN-9", payment.getReferenceNumber());

		TransactionResponse readAnnulment = read.getParcelableExtra("annulment", TransactionResponse.class);
		assertEquals("AUT777", readAnnulment.getAuthorization());
		assertEquals(new BigDecimal("5.25"), readAnnulment.getTotalAmount());
		assertEquals(TransactionStatus.UNAUTHENTICATED, readAnnulment.getStatus());
		// The annulment never gets a transaction code, so the parcel must carry that absence
		// through and read it back as null.
		assertNull(readAnnulment.getTransactionCode());

		Deferred deferred = read.getParcelableExtra("deferred", Deferred.class);
		assertEquals("Six months", deferred.getName());
		assertEquals(6, deferred.getMonths());
		assertEquals(2, deferred.getMonthsGrace());
		TransactionCode code = read.getParcelableExtra("code", TransactionCode.class);
		assertEquals("05", code.getCode());
		assertEquals("Do not honor", code.getDescription());
	}

	@Test
	public void stringThatIsNoMPosObjectGivesMPosException() throws MPosException {
		String built = approvedDeferredPayment().build();
		// Three malformed inputs: an empty string, the built string with its last character
		// removed, and the built string with its first two characters replaced by ZZ. Each must
		// raise the same parsing message.
		String[] broken = { "", built.substring(0, built.length() - 1), "ZZ" + built.substring(2) };
		for( String mposString : broken ) {
			MPosException e = assertThrows(MPosException.class, () -> new PaymentResponse(mposString));
			assertEquals("Error: Parsing object", e.getMessage());
		}
	}

	@Test
	public void unknownOrMissingCodesReadBackAsUnknownAndNull() throws MPosException {
		// Codes with no matching constant, such as 99 for TransactionStatus and 0 for PaymentType,
		// map to UNKNOWN instead of failing.
		assertEquals(TransactionStatus.UNKNOWN, TransactionStatus.valueOf(99));
		assertEquals(PaymentType.UNKNOWN, PaymentType.valueOf(0));

		// A response with nothing set still builds and parses. Unset enums come back as UNKNOWN,
		// nested objects as null, and the total as numerically zero.
		PaymentResponse read = new PaymentResponse(new PaymentResponse().build());

		assertEquals(TransactionStatus.UNKNOWN, read.getStatus());
		assertEquals(PaymentType.UNKNOWN, read.getType());
		assertNull(read.getTransactionCode());
		assertNull(read.getDeferred());
		assertEquals(0, BigDecimal.ZERO.compareTo(read.getTotalAmount()));
	}
}
