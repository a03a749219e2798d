package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.internal.system.LongHelper;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds the data of one bill. The amount, version and currency are compared exactly. The other
 * fields are compared as described in equals.
 */
public final class SwissQRBill {
	private QrBillStandardVersion version;
	private long amount = 0;
	private String currency;
	private String account;
	private Address creditor;
	private String reference;
	private Address debtor;
	private String unstructuredMessage;
	private String billInformation;
	private List<AlternativeScheme> alternativeSchemes;

	public QrBillStandardVersion getVersion() {
		return version;
	}

	public void setVersion(QrBillStandardVersion value) {
		version = value;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long value) {
		amount = value;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String value) {
		currency = value;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String value) {
		account = value;
	}

	public Address getCreditor() {
		return creditor;
	}

	public void setCreditor(Address value) {
		creditor = value;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String value) {
		reference = value;
	}

	/**
	 * The stored reference is the result of QrBillHelper, not the raw text passed in.
	 */
	public void createAndSetCreditorReference(String rawReference) {
		this.setReference(QrBillHelper.createCreditorReference(rawReference));
	}

	public Address getDebtor() {
		return debtor;
	}

	public void setDebtor(Address value) {
		debtor = value;
	}

	public String getUnstructuredMessage() {
		return unstructuredMessage;
	}

	public void setUnstructuredMessage(String value) {
		unstructuredMessage = value;
	}

	public String getBillInformation() {
		return billInformation;
	}

	public void setBillInformation(String value) {
		billInformation = value;
	}

	public List<AlternativeScheme> getAlternativeSchemes() {
		return alternativeSchemes;
	}

	public void setAlternativeSchemes(List<AlternativeScheme> value) {
		alternativeSchemes = value;
	}

	/**
	 * Initializes a new instance of the {@link SwissQRBill} class.
	 */
	SwissQRBill() {
		// Defaults: version V2_0, currency CHF, empty creditor and debtor addresses, and an empty
		// scheme list. The constructor is package-private, so instances are only created inside
		// this package.
		setVersion(QrBillStandardVersion.V2_0);
		setCurrency("CHF");
		setCreditor(new Address());
		setDebtor(new Address());
		setAlternativeSchemes(new ArrayList<AlternativeScheme>());
	}

	/**
	 * Determines whether the specified object is equal to this instance.
	 * 
	 * @param obj The object to compare with this instance.
	 * 
	 * @return
	 * 			{@code true} if the specified object is equal to this instance; otherwise, {@code false}.
	 */
	@Override
	public boolean equals(Object obj) {
		// Delegates to the typed overload, which returns false for null.
		return equals(MathUtil.safeCast(obj, SwissQRBill.class));
	}

	/**
	 * Determines whether the specified {@link SwissQRBill} is equal to this instance.
	 * 
	 * @param other The {@link SwissQRBill} to compare with this instance.
	 * 
	 * @return
	 * 			{@code true} if the specified {@link SwissQRBill} is equal to this instance; otherwise, {@code false}.
	 */
	public boolean equals(SwissQRBill other) {
		// A null account, reference, unstructured message or bill information counts as equal to
		// an empty string. Currency is not normalized this way. Alternative schemes must match in
		// order.
		return other != null && this.getVersion() == other.getVersion() && this.getAmount() == other.getAmount()
				&& StringUtils.areEqual(this.getCurrency(), other.getCurrency())
				&& StringUtils.areEqual((this.getAccount() != null ? this.getAccount() : ""),
						(other.getAccount() != null ? other.getAccount() : ""))
				&& this.getCreditor().equals(other.getCreditor())
				&& StringUtils.areEqual((this.getReference() != null ? this.getReference() : ""),
						(other.getReference() != null ? other.getReference() : ""))
				&& this.getDebtor().equals(other.getDebtor())
				&& StringUtils.areEqual(
						(this.getUnstructuredMessage() != null ? this.getUnstructuredMessage() : ""),
						(other.getUnstructuredMessage() != null ? other.getUnstructuredMessage() : ""))
				&& StringUtils.areEqual((this.getBillInformation() != null ? this.getBillInformation() : ""),
						(other.getBillInformation() != null ? other.getBillInformation() : ""))
				&& sameElements(this.getAlternativeSchemes(), other.getAlternativeSchemes());
	}

	/**
	 * A hash code for this instance, suitable for use in hashing algorithms and
	 * data structures like a hash table.
	 * 
	 * @return
	 * 			A hash code for this instance, suitable for use in hashing algorithms and
	 * 			data structures like a hash table.
	 */
	@Override
	public int hashCode() {
		// Folds each field in with the same multiplier, and int overflow wraps as Java defines.
		// Reordering the fields changes every hash value. A field added to equals also belongs
		// here.
		return (((((((((-765739998 * -1521134295 + Objects.hashCode(this.getVersion())) * -1521134295
				+ LongHelper.getHashCode(this.getAmount())) * -1521134295 + Objects.hashCode(this.getCurrency()))
				* -1521134295 + Objects.hashCode(this.getAccount())) * -1521134295 + Objects.hashCode(this.getCreditor()))
				* -1521134295 + Objects.hashCode(this.getReference())) * -1521134295 + Objects.hashCode(this.getDebtor()))
				* -1521134295 + Objects.hashCode(this.getUnstructuredMessage())) * -1521134295
				+ Objects.hashCode(this.getBillInformation())) * -1521134295 + Objects.hashCode(this.getAlternativeSchemes());
	}

	/**
	 * Both lists the same reference, or both null, gives true. Exactly one null gives false.
	 * Otherwise the lists must have the same size, and elements are compared pairwise by position,
	 * so order matters.
	 */
	private static <T> boolean sameElements(List<T> first, List<T> second) {
		if (first == second) {
			return true;
		} else if (first == null || second == null) {
			return false;
		} else {
			if (first.size() != second.size()) {
				return false;
			} else {
				for (int i = 0; i < first.size(); i++) {
					if (!first.get(i).equals(second.get(i))) {
						return false;
					}
				}
			}
		}
		return true;
	}
}
