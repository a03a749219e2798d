package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Codetext of a Swiss QR bill: writes {@link #getBill()} in the Swiss QR-bill text layout and reads it back.
 * <p>
 * {@link SwissQRBill#getAmount()} is a whole amount; the codetext writes it with two decimals (100 is
 * "100.00") and an amount of 0 as an empty field (no amount).
 */
public final class SwissQRCodetext implements IComplexCodetext {
	private static final String QR_TYPE = "SPC";
	private static final String CODING_TYPE = "1";
	private static final String TRAILER = "EPD";
	private static final String STRUCTURED = "S";
	private static final String COMBINED = "K";
	private static final String QR_REFERENCE = "QRR";
	private static final String CREDITOR_REFERENCE = "SCOR";
	private static final String NO_REFERENCE = "NON";
	/** Lines up to and including the trailer. */
	private static final int MIN_LINES = 31;
	/** The trailer, the bill information and two alternative schemes. */
	private static final int MAX_LINES = 34;
	private static final int MAX_ALTERNATIVE_SCHEMES = 2;
	private static final int ADDRESS_LINES = 7;
	private static final Pattern AMOUNT = Pattern.compile("(\\d{1,9})(?:\\.(\\d{1,2}))?");

	private final SwissQRBill bill;

	/**
	 * Initializes a new instance of the {@link SwissQRCodetext} class with a new, empty bill.
	 */
	public SwissQRCodetext() {
		bill = new SwissQRBill();
	}

	/**
	 * The bill written into the codetext, or read from it by {@link #initFromString(String)}.
	 */
	public SwissQRBill getBill() {
		return bill;
	}

	/**
	 * The barcode type of a Swiss QR bill: QR.
	 */
	@Override
	public BaseEncodeType getBarcodeType() {
		return EncodeTypes.QR;
	}

	/**
	 * Builds the Swiss QR-bill text of the bill, lines joined by "\n".
	 * 
	 * @throws BarCodeException if the bill cannot be written: no version, a negative amount, a reference that is
	 *                          neither a QR reference nor a creditor reference, a conflicting address or more
	 *                          than two alternative schemes.
	 */
	@Override
	public String getConstructedCodetext() {
		if (bill.getVersion() == null) {
			throw new BarCodeException("The bill has no version.");
		}
		if (bill.getAmount() < 0) {
			throw new BarCodeException("The amount must not be negative: " + bill.getAmount());
		}
		List<AlternativeScheme> schemes = bill.getAlternativeSchemes() != null ? bill.getAlternativeSchemes()
				: new ArrayList<AlternativeScheme>();
		if (schemes.size() > MAX_ALTERNATIVE_SCHEMES) {
			throw new BarCodeException("A bill has at most two alternative schemes: " + schemes.size());
		}
		List<String> lines = new ArrayList<String>();
		lines.add(QR_TYPE);
		lines.add(bill.getVersion().getCode());
		lines.add(CODING_TYPE);
		lines.add(text(bill.getAccount()));
		writeAddress(lines, bill.getCreditor());
		writeAddress(lines, null); // ultimate creditor, reserved
		lines.add(bill.getAmount() == 0 ? "" : bill.getAmount() + ".00");
		lines.add(text(bill.getCurrency()));
		writeAddress(lines, bill.getDebtor());
		lines.add(referenceType(text(bill.getReference())));
		lines.add(text(bill.getReference()));
		lines.add(text(bill.getUnstructuredMessage()));
		lines.add(TRAILER);
		if (!StringUtils.isNullOrEmpty(bill.getBillInformation()) || !schemes.isEmpty()) {
			lines.add(text(bill.getBillInformation()));
		}
		for (AlternativeScheme scheme : schemes) {
			lines.add(scheme != null ? text(scheme.getInstruction()) : "");
		}
		return String.join("\n", lines);
	}

	/**
	 * Reads a Swiss QR-bill text (lines separated by "\n" or "\r\n") into the bill.
	 * 
	 * @throws IllegalArgumentException if the text is not a valid Swiss QR bill; the bill is then unchanged.
	 */
	@Override
	public void initFromString(String codetext) {
		if (codetext == null) {
			throw new IllegalArgumentException("The codetext must not be null.");
		}
		String[] lines = StringUtils.splitLines(codetext);
		int count = lines.length;
		if (count > MIN_LINES && lines[count - 1].isEmpty()) {
			count--; // a line break after the last element
		}
		if (count < MIN_LINES || count > MAX_LINES) {
			throw new IllegalArgumentException("A Swiss QR bill has 31 to 34 lines, not " + count + ".");
		}
		expect(lines, 0, QR_TYPE);
		QrBillStandardVersion version = QrBillStandardVersion.fromCode(lines[1]);
		if (version == null) {
			throw new IllegalArgumentException("Unsupported Swiss QR bill version: " + lines[1]);
		}
		expect(lines, 2, CODING_TYPE);
		Address creditor = readAddress(lines, 4);
		if (!readAddress(lines, 11).isEmpty()) {
			throw new IllegalArgumentException("The ultimate creditor must be empty.");
		}
		long amount = readAmount(lines[18]);
		if (!lines[19].equals("CHF") && !lines[19].equals("EUR")) {
			throw new IllegalArgumentException("The currency must be CHF or EUR: " + lines[19]);
		}
		Address debtor = readAddress(lines, 20);
		if (!lines[27].equals(referenceType(lines[28]))) {
			throw new IllegalArgumentException(
					"Reference type " + lines[27] + " does not fit the reference \"" + lines[28] + "\".");
		}
		expect(lines, 30, TRAILER);
		List<AlternativeScheme> schemes = new ArrayList<AlternativeScheme>();
		for (int i = 32; i < count; i++) {
			schemes.add(new AlternativeScheme(lines[i]));
		}

		bill.setVersion(version);
		bill.setAccount(valueOrNull(lines[3]));
		bill.setCreditor(creditor);
		bill.setAmount(amount);
		bill.setCurrency(lines[19]);
		bill.setDebtor(debtor);
		bill.setReference(valueOrNull(lines[28]));
		bill.setUnstructuredMessage(valueOrNull(lines[29]));
		bill.setBillInformation(count > 31 ? valueOrNull(lines[31]) : null);
		bill.setAlternativeSchemes(schemes);
	}

	/**
	 * The reference type that follows from the reference: QRR for a 27-digit QR reference, SCOR for an ISO 11649
	 * creditor reference (RF...), NON for none.
	 */
	private static String referenceType(String reference) {
		if (reference.isEmpty()) {
			return NO_REFERENCE;
		} else if (reference.matches("\\d{27}")) {
			return QR_REFERENCE;
		} else if (reference.startsWith("RF")) {
			return CREDITOR_REFERENCE;
		}
		throw new BarCodeException("The reference is neither a 27-digit QR reference nor a creditor reference "
				+ "(RF...): " + reference);
	}

	private static void writeAddress(List<String> lines, Address address) {
		if (address == null || address.isEmpty()) {
			for (int i = 0; i < ADDRESS_LINES; i++) {
				lines.add("");
			}
			return;
		}
		AddressType type = address.getType();
		if (type == AddressType.CONFLICTING) {
			throw new BarCodeException("An address has either street, house number, postal code and town, "
					+ "or address lines 1 and 2, not both.");
		}
		boolean combined = type == AddressType.COMBINED_ELEMENTS;
		lines.add(combined ? COMBINED : STRUCTURED);
		lines.add(text(address.getName()));
		lines.add(text(combined ? address.getAddressLine1() : address.getStreet()));
		lines.add(text(combined ? address.getAddressLine2() : address.getHouseNo()));
		lines.add(combined ? "" : text(address.getPostalCode()));
		lines.add(combined ? "" : text(address.getTown()));
		lines.add(text(address.getCountryCode()));
	}

	private static Address readAddress(String[] lines, int start) {
		Address address = new Address();
		String type = lines[start];
		if (type.isEmpty()) {
			for (int i = start + 1; i < start + ADDRESS_LINES; i++) {
				if (!lines[i].isEmpty()) {
					throw new IllegalArgumentException("Address without address type at line " + (start + 1) + ".");
				}
			}
			return address;
		}
		address.setName(valueOrNull(lines[start + 1]));
		if (type.equals(STRUCTURED)) {
			address.setStreet(valueOrNull(lines[start + 2]));
			address.setHouseNo(valueOrNull(lines[start + 3]));
			address.setPostalCode(valueOrNull(lines[start + 4]));
			address.setTown(valueOrNull(lines[start + 5]));
		} else if (type.equals(COMBINED)) {
			if (!lines[start + 4].isEmpty() || !lines[start + 5].isEmpty()) {
				throw new IllegalArgumentException("An address of type K has no postal code and town fields.");
			}
			address.setAddressLine1(valueOrNull(lines[start + 2]));
			address.setAddressLine2(valueOrNull(lines[start + 3]));
		} else {
			throw new IllegalArgumentException("Address type must be S or K: " + type);
		}
		address.setCountryCode(valueOrNull(lines[start + 6]));
		return address;
	}

	private static long readAmount(String text) {
		if (text.isEmpty()) {
			return 0;
		}
		Matcher matcher = AMOUNT.matcher(text);
		if (!matcher.matches()) {
			throw new IllegalArgumentException("Invalid amount: " + text);
		}
		if (matcher.group(2) != null && Integer.parseInt(matcher.group(2)) != 0) {
			// SwissQRBill.amount is a whole amount (long)
			throw new IllegalArgumentException("An amount with a fractional part is not supported: " + text);
		}
		return Long.parseLong(matcher.group(1));
	}

	private static void expect(String[] lines, int index, String expected) {
		if (!lines[index].equals(expected)) {
			throw new IllegalArgumentException(
					"Line " + (index + 1) + " must be \"" + expected + "\", not \"" + lines[index] + "\".");
		}
	}

	private static String text(String value) {
		return value != null ? value : "";
	}

	private static String valueOrNull(String value) {
		return value.isEmpty() ? null : value;
	}
}
