package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

/**
 * Address of a creditor or debtor of a Swiss QR bill.
 * <p>
 * It is either structured (street, house number, postal code, town) or made of combined elements
 * (address line 1, address line 2 with postal code and town); {@link #getType()} tells which.
 * Null and empty fields are treated alike.
 */
public final class Address {
	private String name;
	private String addressLine1;
	private String addressLine2;
	private String street;
	private String houseNo;
	private String postalCode;
	private String town;
	private String countryCode;

	public Address() {
	}

	/**
	 * The address type: structured, combined elements, undetermined (neither kind of field set) or
	 * conflicting (both kinds set).
	 */
	public AddressType getType() {
		boolean structured = !StringUtils.isNullOrEmpty(getStreet()) || !StringUtils.isNullOrEmpty(getHouseNo())
				|| !StringUtils.isNullOrEmpty(getPostalCode()) || !StringUtils.isNullOrEmpty(getTown());
		boolean combined = !StringUtils.isNullOrEmpty(getAddressLine1())
				|| !StringUtils.isNullOrEmpty(getAddressLine2());
		if (structured && combined) {
			return AddressType.CONFLICTING;
		}
		return structured ? AddressType.STRUCTURED
				: (combined ? AddressType.COMBINED_ELEMENTS : AddressType.UNDETERMINED);
	}

	/**
	 * Name, either the first and last name of a natural person or the company name of a legal person.
	 */
	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	/**
	 * Address line 1 (street and building number or P.O. box) of an address with combined elements.
	 */
	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String value) {
		addressLine1 = value;
	}

	/**
	 * Address line 2 (postal code and town) of an address with combined elements.
	 */
	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String value) {
		addressLine2 = value;
	}

	/**
	 * Street of a structured address (without the house number).
	 */
	public String getStreet() {
		return street;
	}

	public void setStreet(String value) {
		street = value;
	}

	/**
	 * House number of a structured address.
	 */
	public String getHouseNo() {
		return houseNo;
	}

	public void setHouseNo(String value) {
		houseNo = value;
	}

	/**
	 * Postal code of a structured address (without country code prefix).
	 */
	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String value) {
		postalCode = value;
	}

	/**
	 * Town of a structured address.
	 */
	public String getTown() {
		return town;
	}

	public void setTown(String value) {
		town = value;
	}

	/**
	 * Two-letter ISO country code, e.g. "CH".
	 */
	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String value) {
		countryCode = value;
	}

	/**
	 * Whether no field is set.
	 */
	boolean isEmpty() {
		return getType() == AddressType.UNDETERMINED && StringUtils.isNullOrEmpty(getName())
				&& StringUtils.isNullOrEmpty(getCountryCode());
	}

	@Override
	public boolean equals(Object obj) {
		return equals(MathUtil.safeCast(obj, Address.class));
	}

	public boolean equals(Address other) {
		return other != null && same(getName(), other.getName())
				&& same(getAddressLine1(), other.getAddressLine1())
				&& same(getAddressLine2(), other.getAddressLine2()) && same(getStreet(), other.getStreet())
				&& same(getHouseNo(), other.getHouseNo()) && same(getPostalCode(), other.getPostalCode())
				&& same(getTown(), other.getTown()) && same(getCountryCode(), other.getCountryCode());
	}

	@Override
	public int hashCode() {
		// a null field hashes like an empty one (both 0), as equals treats them alike
		String[] fields = { getName(), getAddressLine1(), getAddressLine2(), getStreet(), getHouseNo(),
				getPostalCode(), getTown(), getCountryCode() };
		int hash = -1830491226;
		for (String field : fields) {
			hash = hash * -1521134295 + (field != null ? field.hashCode() : 0);
		}
		return hash;
	}

	private static boolean same(String first, String second) {
		return StringUtils.areEqual(first != null ? first : "", second != null ? second : "");
	}
}
