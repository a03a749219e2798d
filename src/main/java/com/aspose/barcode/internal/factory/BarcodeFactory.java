/*
 * Turns a BarcodeParameters object into a LayoutStrategy in two stages. First, createSymbology
 * picks an encoder for the barcode type and configures it. Then buildGenerator runs that encoder
 * on the codetext and wraps the encoded and display strings in a layout object, also chosen by
 * type. createGenerator is the usual entry point and also builds a second encoder for add-on data;
 * buildGenerator uses it only when getSupplementText derives a non-empty supplement string from
 * the type and the inputs. The CodetextParameters object is shared state: buildGenerator writes
 * the primary checksum into it and gives any supplement its own copy. A barcode type that neither
 * dispatch chain matches ends in a BarCodeException.
 */
package com.aspose.barcode.internal.factory;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.PatchCodeParameters;
import com.aspose.barcode.generation.PatchFormat;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.internal.graphics.GraphicsContext;
import com.aspose.barcode.internal.symbology.AustralianPostSymbology;
import com.aspose.barcode.internal.symbology.AustralianPosteParcelSymbology;
import com.aspose.barcode.internal.symbology.Code11Symbology;
import com.aspose.barcode.internal.symbology.CodabarSymbology;
import com.aspose.barcode.internal.symbology.CodablockFSymbology;
import com.aspose.barcode.internal.symbology.CodetextEncoder;
import com.aspose.barcode.internal.symbology.Code128Symbology;
import com.aspose.barcode.internal.symbology.Code16KSymbology;
import com.aspose.barcode.internal.symbology.Code32Symbology;
import com.aspose.barcode.internal.symbology.Code39ExtendedSymbology;
import com.aspose.barcode.internal.symbology.Code39StandardSymbology;
import com.aspose.barcode.internal.symbology.Code93ExtendedSymbology;
import com.aspose.barcode.internal.symbology.Code93StandardSymbology;
import com.aspose.barcode.internal.symbology.AztecSymbology;
import com.aspose.barcode.internal.symbology.DataLogic2Of5Symbology;
import com.aspose.barcode.internal.symbology.DataMatrixSymbology;
import com.aspose.barcode.internal.symbology.DataBarExpandedSymbology;
import com.aspose.barcode.internal.symbology.DataBarExpandedStackedSymbology;
import com.aspose.barcode.internal.symbology.DataBarLimitedSymbology;
import com.aspose.barcode.internal.symbology.DataBarOmniSymbology;
import com.aspose.barcode.internal.symbology.Symbology;
import com.aspose.barcode.internal.symbology.DataBarStackedOmniSymbology;
import com.aspose.barcode.internal.symbology.DataBarStackedSymbology;
import com.aspose.barcode.internal.symbology.DataBarTruncatedSymbology;
import com.aspose.barcode.internal.symbology.DeutschePostIdentcodeSymbology;
import com.aspose.barcode.internal.symbology.DeutschePostLeitcodeSymbology;
import com.aspose.barcode.internal.symbology.DotCodeSymbology;
import com.aspose.barcode.internal.symbology.Ean13Symbology;
import com.aspose.barcode.internal.symbology.Ean14Symbology;
import com.aspose.barcode.internal.symbology.Ean8Symbology;
import com.aspose.barcode.internal.symbology.Gs1CodablockFSymbology;
import com.aspose.barcode.internal.symbology.Gs1Code128Symbology;
import com.aspose.barcode.internal.symbology.Gs1DataMatrixSymbology;
import com.aspose.barcode.internal.symbology.Gs1QrSymbology;
import com.aspose.barcode.internal.symbology.Iata2Of5Symbology;
import com.aspose.barcode.internal.symbology.IsbnSymbology;
import com.aspose.barcode.internal.symbology.IsmnSymbology;
import com.aspose.barcode.internal.symbology.IssnSymbology;
import com.aspose.barcode.internal.symbology.Itf14Symbology;
import com.aspose.barcode.internal.symbology.Itf6Symbology;
import com.aspose.barcode.internal.symbology.Interleaved2Of5Symbology;
import com.aspose.barcode.internal.symbology.ItalianPost25Symbology;
import com.aspose.barcode.internal.symbology.MsiSymbology;
import com.aspose.barcode.internal.symbology.MacroPdf417Symbology;
import com.aspose.barcode.internal.symbology.Matrix2Of5Symbology;
import com.aspose.barcode.internal.symbology.MaxiCodeSymbology;
import com.aspose.barcode.internal.symbology.MicroPdf417Symbology;
import com.aspose.barcode.internal.symbology.OpcSymbology;
import com.aspose.barcode.internal.symbology.OneCodeSymbology;
import com.aspose.barcode.internal.symbology.PznSymbology;
import com.aspose.barcode.internal.symbology.PatchCodeSymbology;
import com.aspose.barcode.internal.symbology.Pdf417Symbology;
import com.aspose.barcode.internal.symbology.PharmacodeSymbology;
import com.aspose.barcode.internal.symbology.PlanetSymbology;
import com.aspose.barcode.internal.symbology.PostnetSymbology;
import com.aspose.barcode.internal.symbology.QrSymbology;
import com.aspose.barcode.internal.symbology.Rm4SccSymbology;
import com.aspose.barcode.internal.symbology.Scc14Symbology;
import com.aspose.barcode.internal.symbology.Sscc18Symbology;
import com.aspose.barcode.internal.symbology.SingaporePostSymbology;
import com.aspose.barcode.internal.symbology.Standard2Of5Symbology;
import com.aspose.barcode.internal.symbology.SupplementSymbology;
import com.aspose.barcode.internal.symbology.SwissPostParcelSymbology;
import com.aspose.barcode.internal.symbology.UpcaSymbology;
import com.aspose.barcode.internal.symbology.UpceSymbology;
import com.aspose.barcode.internal.symbology.VinSymbology;
import com.aspose.barcode.internal.settings2.AztecSettings;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;
import com.aspose.barcode.internal.settings2.BaseEncodeSettings;
import com.aspose.barcode.internal.settings2.CodabarSettings;
import com.aspose.barcode.internal.settings2.MaxiCodeSettings;
import com.aspose.barcode.internal.settings2.CustomerInformationSettings;
import com.aspose.barcode.internal.settings2.DataMatrixSettings;
import com.aspose.barcode.internal.settings2.ExtendedEncodeSettings;
import com.aspose.barcode.internal.settings2.MacroPdf417Settings;
import com.aspose.barcode.internal.settings2.Pdf417Settings;
import com.aspose.barcode.internal.settings2.QrSettings;
import com.aspose.barcode.internal.settings2.DotCodeSettings;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.encoding.EncodingConverter;
import com.aspose.barcode.internal.layout.CompositeLayout;
import com.aspose.barcode.internal.layout.ItfBorderLayout;
import com.aspose.barcode.internal.layout.RotatedLayout;
import com.aspose.barcode.internal.layout.PlainLayout;
import com.aspose.barcode.internal.layout.ComplexLayout;
import com.aspose.barcode.internal.layout.BaseLayout;
import com.aspose.barcode.internal.layout.SupplementedLayout;
import com.aspose.barcode.internal.layout.SupplementedTextLayout;
import com.aspose.barcode.internal.layout.BasicLayout;
import com.aspose.barcode.internal.layout.DataBarLayout;
import com.aspose.barcode.internal.layout.DataBarStackedOmniLayout;
import com.aspose.barcode.internal.layout.WidthRatioLayout;
import com.aspose.barcode.internal.layout.Code16KLayout;
import com.aspose.barcode.internal.layout.StackedRowLayout;
import com.aspose.barcode.internal.layout.Ean13Layout;
import com.aspose.barcode.internal.layout.Ean8Layout;
import com.aspose.barcode.internal.layout.UpcaLayout;
import com.aspose.barcode.internal.layout.UpceLayout;
import com.aspose.barcode.internal.layout.IsbnLayout;
import com.aspose.barcode.internal.layout.IssnLayout;
import com.aspose.barcode.internal.layout.IsmnLayout;

/**
 * Has no fields and only static methods, so nothing is kept between calls. Each generator is built
 * only from the objects passed in and from the encoders and settings each call creates.
 */
public class BarcodeFactory {

    /**
     * Builds a layout in three steps: primary encoder, supplement encoder, then buildGenerator.
     * Because createSymbology runs first, an unsupported barcode type throws a BarCodeException
     * before any supplement encoder is made or any text is encoded.
     */
    public static LayoutStrategy createGenerator(BarcodeParameters parameters, GraphicsContext context) {
        // Passed on as the codetextParameters argument. It is the object buildGenerator writes the
        // primary checksum into and later copies for the supplement.
        CodetextParameters codetextParameters = parameters.getCodeTextParameters();
        // Every settings bundle is filled and one symbology is chosen by type, so this call alone
        // decides whether the type is supported at all.
        CodetextEncoder primaryEncoder = createSymbology(parameters);
        // The supplement encoder is chosen by barcode type alone. It is created even when no
        // supplement text turns up later, and in that case buildGenerator never calls it.
        Symbology supplementEncoder = null;
        // Only the two coupon types get a dedicated add-on encoder; every other type falls to the
        // generic one in the final else.
        if (parameters.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) {
            // For the DataBar coupon, the add-on is a DataBar Expanded Stacked symbol. Its column
            // and row counts come from the DataBar sub-parameters, while the escape flag and
            // checksum options come from the top-level parameters. The settings object still
            // carries the coupon type as its encode type, not DATABAR_EXPANDED_STACKED.
            supplementEncoder = new DataBarExpandedStackedSymbology(new ExtendedEncodeSettings(parameters.getBarcodeType()
                    , parameters.getThrowExceptionWhenCodeTextIncorrect()
                    , parameters.getChecksumAlwaysShow()
                    , parameters.isChecksumEnabled()
                    , parameters.getDataBar().getColumns()
                    , parameters.getDataBar().getRows()
                    , parameters.getEnableEscape()));
        } else if (parameters.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON)) {
            // The Code 128 coupon gets a GS1 Code 128 add-on encoder with the escape flag and the
            // usual checksum and exception options. This settings object also carries the coupon
            // type as its encode type.
            supplementEncoder = new Gs1Code128Symbology(new BaseEncodeSettings(parameters.getBarcodeType()
                    , parameters.getThrowExceptionWhenCodeTextIncorrect()
                    , parameters.getChecksumAlwaysShow()
                    , parameters.isChecksumEnabled()
                    , parameters.getEnableEscape()));
        } else {
            // Every other type gets the generic SupplementSymbology with only the basic checksum
            // and exception options. For types outside getSupplementText's list it is never used,
            // because no supplement text is derived for them.
            supplementEncoder = new SupplementSymbology(new BaseBarcodeSettings(parameters.getBarcodeType()
                    , parameters.getThrowExceptionWhenCodeTextIncorrect()
                    , parameters.getChecksumAlwaysShow()
                    , parameters.isChecksumEnabled()));
        }
        // Symbology objects are passed where CodetextEncoder is expected, so buildGenerator sees
        // both encoders only through encode, getChecksum and getText.
        return buildGenerator(parameters, codetextParameters, primaryEncoder, supplementEncoder, context);
    }


    /**
     * Encodes the codetext with primaryEncoder and derives the display text. It then asks
     * getSupplementText for an add-on string, encodes it with supplementEncoder when one exists,
     * and picks the layout class for the barcode type. Being public, it also accepts encoders made
     * elsewhere, but the type still has to appear in the layout chain below or the final else
     * throws.
     */
    public static LayoutStrategy buildGenerator(
            BarcodeParameters parameters,
            CodetextParameters codetextParameters,
            CodetextEncoder primaryEncoder,
            CodetextEncoder supplementEncoder,
            GraphicsContext context) {

        // Encoding comes first because getChecksum and getText are then read from the same encoder
        // about the codetext it has just processed. Any exception thrown by the encoder stops the
        // build before a supplement is derived or a layout is made.
        String encodedText = primaryEncoder.encode(parameters.getCodeText());
        // Stores the primary checksum on the shared codetext settings. This runs before
        // copyCodetextParameters below, which does not copy the checksum, so the supplement copy
        // gets no checksum from here.
        codetextParameters.setChecksum(primaryEncoder.getChecksum());

        // compose final displayText
        String displayText = !StringUtils.isEmpty(primaryEncoder.getText()) ? primaryEncoder.getText() : parameters.getCodeText();
        // The custom 2D display text is used only when the type is 2D and that text is non-empty;
        // otherwise this falls back to displayText, which is the encoder's text or, if that is
        // empty, the raw codetext. For example, a QR symbol with TwoDDisplayText "Scan me" shows
        // "Scan me", while a Code 128 symbol with the same setting shows displayText. The value is
        // read from parameters' own codetext settings, not from the codetextParameters argument.
        String twoDDisplayText = EncodeTypes.is2D(parameters.getBarcodeType()) && !StringUtils.isEmpty(parameters.getCodeTextParameters().getTwoDDisplayText()) ? parameters.getCodeTextParameters().getTwoDDisplayText() : displayText;

        // generate supplement string
        String supplementDataText = getSupplementText(parameters.getBarcodeType(), parameters.getCodeText(), parameters.getSupplement().getSupplementData());

        // These three stay null when no supplement is derived. The EAN, UPC, ISBN, ISSN and ISMN
        // branches then pass "", "" and null explicitly, and the Interleaved and Standard 2 of 5
        // branches avoid them by choosing BaseLayout.
        CodetextParameters supplementCodetextParameters = null;
        String supplementEncodedText = null;
        String supplementDisplayText = null;
        // getSupplementText returns null for every type outside its lists and for empty
        // SupplementData. So this branch runs only for the nine linear types that allow add-ons or
        // for the two coupons.
        if (!StringUtils.isEmpty(supplementDataText)) {
            // The supplement goes through the separate encoder built in createGenerator, so its
            // checksum and text are kept apart from the primary encoder's state.
            supplementEncodedText = supplementEncoder.encode(supplementDataText);
            // The default display is the trimmed supplement string itself. The check below
            // replaces it only when the encoder reports a non-empty text.
            supplementDisplayText = supplementDataText;
            // Gives the supplement its own CodetextParameters object, so setters called on one
            // object do not change the other. The copy is taken after setChecksum above.
            supplementCodetextParameters = copyCodetextParameters(codetextParameters);
            // Same fallback rule as the primary display text: the encoder's text wins whenever it
            // is non-empty.
            if (!StringUtils.isEmpty(supplementEncoder.getText()))
                supplementDisplayText = supplementEncoder.getText();
        }
        // The layout is chosen by comparing the type with each EncodeTypes constant in turn, and
        // the first match wins. Most linear and postal types get the plain BaseLayout with no
        // supplement arguments.
        BaseLayout layout;
        // BaseLayout receives twoDDisplayText. For any type that is2D reports as not 2D, this is
        // the same string as displayText.
        if (parameters.getBarcodeType().equals(EncodeTypes.CODABAR)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_128)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_CODE_128)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_11)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_39_EXTENDED)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_39_STANDARD)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_93_STANDARD)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_93_EXTENDED)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.INTERLEAVED_2_OF_5)) {
            // Interleaved 2 of 5 switches to SupplementedLayout only when a supplement string
            // exists. In that case the trimmed string, its encoding and its copied parameters are
            // passed together.
            if (StringUtils.isEmpty(supplementDataText))
                layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
            else
                layout = new SupplementedLayout(parameters, encodedText, twoDDisplayText, codetextParameters, supplementEncodedText, supplementDisplayText, supplementCodetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.MSI)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.STANDARD_2_OF_5)) {
            // Same supplement rule as Interleaved 2 of 5 above: BaseLayout without add-on text,
            // SupplementedLayout with it.
            if (StringUtils.isEmpty(supplementDataText))
                layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
            else
                layout = new SupplementedLayout(parameters, encodedText, twoDDisplayText, codetextParameters, supplementEncodedText, supplementDisplayText, supplementCodetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.MATRIX_2_OF_5)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DATA_LOGIC_2_OF_5)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.PZN)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.ITALIAN_POST_25)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.IATA_2_OF_5)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.VIN)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.OPC)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.EAN_13)) {
            // EAN-13 keeps the same layout class either way. Without a supplement it receives two
            // empty strings and null parameters in place of the null supplement variables, so its
            // text arguments are never null.
            if (StringUtils.isEmpty(supplementDataText))
                layout = new Ean13Layout(parameters, encodedText, twoDDisplayText, codetextParameters
                        , "", "", null, context);
            else
                layout = new Ean13Layout(parameters, encodedText, twoDDisplayText, codetextParameters
                        , supplementEncodedText, supplementDisplayText, supplementCodetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.EAN_8)) {
            // EAN-8 follows the EAN-13 pattern: same layout class, with empty strings and null
            // when there is no add-on.
            if (StringUtils.isEmpty(supplementDataText))
                layout = new Ean8Layout(parameters, encodedText, twoDDisplayText, codetextParameters
                        , "", "", null, context);
            else
                layout = new Ean8Layout(parameters, encodedText, twoDDisplayText, codetextParameters
                        , supplementEncodedText, supplementDisplayText, supplementCodetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.UPCA)) {
            // Plain UPC-A uses the same pattern. The coupon types further down also use
            // UpcaLayout, but they always pass the supplement variables.
            if (StringUtils.isEmpty(supplementDataText))
                layout = new UpcaLayout(parameters, encodedText, twoDDisplayText, codetextParameters
                        , "", "", null, context);
            else
                layout = new UpcaLayout(parameters, encodedText, twoDDisplayText, codetextParameters
                        , supplementEncodedText, supplementDisplayText, supplementCodetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.UPCE)) {
            if (StringUtils.isEmpty(supplementDataText))
                layout = new UpceLayout(parameters, encodedText, twoDDisplayText, codetextParameters
                        , "", "", null, context);
            else
                layout = new UpceLayout(parameters, encodedText, twoDDisplayText, codetextParameters
                        , supplementEncodedText, supplementDisplayText, supplementCodetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.EAN_14)) {
            // EAN-14, SSCC-18 and SCC-14 are encoded with escape-enabled settings in
            // createSymbology but drawn with the plain BaseLayout, with no add-on.
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.SSCC_18)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.SCC_14)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.ISBN)) {
            // ISBN, ISSN and ISMN follow the EAN-13 pattern, each with its own layout class and
            // the same empty-string fallback.
            if (StringUtils.isEmpty(supplementDataText))
                layout = new IsbnLayout(parameters, encodedText, twoDDisplayText, codetextParameters
                        , "", "", null, context);
            else
                layout = new IsbnLayout(parameters, encodedText, twoDDisplayText, codetextParameters
                        , supplementEncodedText, supplementDisplayText, supplementCodetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.ISSN)) {
            if (StringUtils.isEmpty(supplementDataText))
                layout = new IssnLayout(parameters, encodedText, twoDDisplayText, codetextParameters
                        , "", "", null, context);
            else
                layout = new IssnLayout(parameters, encodedText, twoDDisplayText, codetextParameters
                        , supplementEncodedText, supplementDisplayText, supplementCodetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.ISMN)) {
            if (StringUtils.isEmpty(supplementDataText))
                layout = new IsmnLayout(parameters, encodedText, twoDDisplayText, codetextParameters
                        , "", "", null, context);
            else
                layout = new IsmnLayout(parameters, encodedText, twoDDisplayText, codetextParameters
                        , supplementEncodedText, supplementDisplayText, supplementCodetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.AUSTRALIA_POST)) {
            // The postal types from here to RM_4_SCC all use BaseLayout. Only their encoders and
            // settings differ in createSymbology.
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.ONE_CODE)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.SINGAPORE_POST)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.RM_4_SCC)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_TRUNCATED)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_LIMITED)) {
            // DataBar Limited is the only type in either chain given BasicLayout. DataBar Omni,
            // Truncated and Expanded use BaseLayout.
            layout = new BasicLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_EXPANDED)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_STACKED)) {
            // The three stacked DataBar variants each get a different layout class:
            // WidthRatioLayout here, then DataBarLayout and DataBarStackedOmniLayout below.
            layout = new WidthRatioLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_EXPANDED_STACKED)) {
            layout = new DataBarLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)) {
            layout = new DataBarStackedOmniLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.POSTNET)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.PLANET)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DUTCH_KIX)) {
            // DUTCH_KIX is drawn like the other postal types, but createSymbology encodes it with
            // Rm4SccSymbology, the same class used for RM_4_SCC.
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.SWISS_POST_PARCEL)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_32)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.QR)) {
            // QR, GS1 QR, Aztec, Data Matrix, GS1 Data Matrix, the three PDF417 variants and
            // MaxiCode all share ComplexLayout. DotCode is the one 2D type given CompositeLayout
            // instead.
            layout = new ComplexLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_QR)) {
            layout = new ComplexLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.AZTEC)) {
            layout = new ComplexLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DATA_MATRIX)) {
            layout = new ComplexLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_DATA_MATRIX)) {
            layout = new ComplexLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.PDF_417)) {
            layout = new ComplexLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.MICRO_PDF_417)) {
            layout = new ComplexLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.MACRO_PDF_417)) {
            layout = new ComplexLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.ITF_14)) {
            // ITF-14 and ITF-6 share ItfBorderLayout. Neither allows a supplement, since
            // getSupplementText does not list them.
            layout = new ItfBorderLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.ITF_6)) {
            layout = new ItfBorderLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.PHARMACODE)) {
            layout = new BaseLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.PATCH_CODE)) {
            // Patch code picks its layout from the patch format. PATCH_ONLY gives PlainLayout, and
            // any other format gives RotatedLayout.
            PatchCodeParameters patchCode = parameters.getPatchCode();
            if (patchCode.getPatchFormat() != PatchFormat.PATCH_ONLY)
                layout = new RotatedLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
            else
                layout = new PlainLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_16_K)) {
            // Code 16K and the two Codablock F types each use a dedicated multi-row layout:
            // Code16KLayout here and StackedRowLayout below.
            layout = new Code16KLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODABLOCK_F)) {
            layout = new StackedRowLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_CODABLOCK_F)) {
            layout = new StackedRowLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DOT_CODE)) {
            // DotCode alone uses CompositeLayout.
            layout = new CompositeLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.MAXI_CODE)) {
            layout = new ComplexLayout(parameters, encodedText, twoDDisplayText, codetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON)) {
            // The Code 128 coupon passes the supplement variables without the empty-string
            // fallback used by plain UPC-A. It relies on getSupplementText having found a "(" in
            // the codetext, which throws otherwise.
            layout = new UpcaLayout(parameters, encodedText, twoDDisplayText, codetextParameters, supplementEncodedText, supplementDisplayText, supplementCodetextParameters, context);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) {
            // The DataBar coupon uses SupplementedTextLayout with the DataBar add-on. Its primary
            // part is still encoded as UPC-A by createSymbology.
            layout = new SupplementedTextLayout(parameters, encodedText, twoDDisplayText, codetextParameters, supplementEncodedText, supplementDisplayText, supplementCodetextParameters, context);
        } else {
            // Both dispatch chains list the same types, so through createGenerator an unknown type
            // is rejected by createSymbology first. This throw is reached only when buildGenerator
            // is called directly.
            throw new BarCodeException(StringUtils.format("Symbology {0} is not supported", new Object[]{parameters.getBarcodeType()}));
        }
        return layout;
    }

    /**
     * Derives the text to encode as an add-on. For the nine linear types listed it trims or pads
     * SupplementData; for the two coupon types it slices the primary codetext from its first "(";
     * for every other type it returns null. That null result is how buildGenerator knows there is
     * no supplement.
     */
    private static String getSupplementText(BaseEncodeType encodeType, String primaryText, String supplementData) {
        if (encodeType.equals(EncodeTypes.INTERLEAVED_2_OF_5)
                || encodeType.equals(EncodeTypes.STANDARD_2_OF_5)
                || encodeType.equals(EncodeTypes.EAN_13)
                || encodeType.equals(EncodeTypes.EAN_8)
                || encodeType.equals(EncodeTypes.UPCA)
                || encodeType.equals(EncodeTypes.UPCE)
                || encodeType.equals(EncodeTypes.ISBN)
                || encodeType.equals(EncodeTypes.ISSN)
                || encodeType.equals(EncodeTypes.ISMN)
        ) {
            // Traced length rules: empty SupplementData gives null; "7" gives "70"; "12", "123"
            // and "1234" all give "12"; "12345" and "123456" both give "12345". So a supplement
            // from these types is 2 or 5 characters long, and three- or four-character input loses
            // its tail. The characters themselves are not checked here.
            if (StringUtils.isEmpty(supplementData))
                return null;
            else
            if (supplementData.length() == 1)
                return StringUtils.concat(new String[]{supplementData, "0"});
            else
            if (supplementData.length() < 5 && supplementData.length() >= 2)
                return StringUtils.substring(supplementData, 0, 2);
            else
            if (supplementData.length() >= 5)
                return StringUtils.substring(supplementData, 0, 5);
            else
                return supplementData;
        } else
        if (encodeType.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)
                || encodeType.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON)) {     // Get information between AI-braces for Coupon
            // Only the first "(" counts. The text from that brace onward becomes the supplement,
            // while the primary encoder still receives the whole codetext.
            int startBraceIdx = StringUtils.indexOf(primaryText, '(');
            if (startBraceIdx == -1) {
                // By the time this is thrown, buildGenerator has already run the primary UPC-A
                // encoding and set its checksum, because getSupplementText is called after encode.
                throw new BarCodeException("Wrong format of Coupon input string. See symbology description, please.");
            } else {
                // The third argument, primaryText.length() - startBraceIdx, is the number of
                // characters from the brace to the end of the string. Example: "12345(8102)03" has
                // length 13 and its brace at index 5, which gives 8, the count of characters in
                // "(8102)03".
                return StringUtils.substring(primaryText, startBraceIdx, primaryText.length() - startBraceIdx);
            }
        } else
            return null;
    }

    /**
     * Fills one settings object for each settings family from the parameters, then picks the
     * symbology by type and hands it the matching settings; the unused settings are discarded.
     * Every sub-parameter group (QR, PDF417, MaxiCode, DotCode, DataMatrix, Aztec, AustralianPost,
     * Codabar) is dereferenced on every call, whatever the type, so each getter must return a
     * non-null object even for unrelated barcodes.
     */
    private static CodetextEncoder createSymbology(BarcodeParameters parameters) {
        Symbology baseStrategy = null;
        // Basic settings hold the type, the throw-on-error flag, checksum visibility and checksum
        // on or off. They are used by most linear and postal types and by the primary part of both
        // coupons.
        BaseBarcodeSettings generalParams = new BaseBarcodeSettings();
        generalParams.setEncodeType(parameters.getBarcodeType());
        generalParams.setThrowExceptionWhenCodeTextIncorrect(parameters.getThrowExceptionWhenCodeTextIncorrect());
        generalParams.setChecksumVisible(parameters.getChecksumAlwaysShow());
        generalParams.setChecksum(parameters.isChecksumEnabled());
        // QR settings are shared by QR and GS1 QR. The codetext encoding goes through
        // EncodingConverter before it is stored, and the ECI encoding, encode mode, QR type, error
        // level and version are taken as they are.
        QrSettings qrParams = new QrSettings();
        qrParams.setEncodeType(parameters.getBarcodeType());
        qrParams.setThrowExceptionWhenCodeTextIncorrect(parameters.getThrowExceptionWhenCodeTextIncorrect());
        qrParams.setChecksumVisible(parameters.getChecksumAlwaysShow());
        qrParams.setEncoding(EncodingConverter.convert(parameters.getQR().getCodeTextEncoding()));
        qrParams.setChecksum(parameters.isChecksumEnabled());
        qrParams.setEciEncoding(parameters.getQR().getQrECIEncoding());
        qrParams.setEncodeMode(parameters.getQR().getQrEncodeMode());
        qrParams.setQrType(parameters.getQR().getQrEncodeType());
        qrParams.setErrorLevel(parameters.getQR().getQrErrorLevel());
        qrParams.setVersion(parameters.getQR().getQrVersion());
        // PDF417 settings are shared by PDF_417 and MICRO_PDF_417. Columns, rows, compaction mode,
        // error level, truncation and ECI encoding all come from the PDF417 sub-parameters, and
        // the escape flag comes from the top level.
        Pdf417Settings pdf417Params = new Pdf417Settings();
        pdf417Params.setEncodeType(parameters.getBarcodeType());
        pdf417Params.setThrowExceptionWhenCodeTextIncorrect(parameters.getThrowExceptionWhenCodeTextIncorrect());
        pdf417Params.setChecksumVisible(parameters.getChecksumAlwaysShow());
        pdf417Params.setEncoding(EncodingConverter.convert(parameters.getPdf417().getCodeTextEncoding()));
        pdf417Params.setChecksum(parameters.isChecksumEnabled());
        pdf417Params.setColumns(parameters.getPdf417().getColumns());
        pdf417Params.setRows((parameters.getPdf417().getRows()));
        pdf417Params.setEnableEscape(parameters.getEnableEscape());
        pdf417Params.setCompactionMode((parameters.getPdf417().getPdf417CompactionMode()));
        pdf417Params.setErrorLevel(parameters.getPdf417().getPdf417ErrorLevel());
        pdf417Params.setTruncated(parameters.getPdf417().getPdf417Truncate());
        pdf417Params.setEciEncoding(parameters.getPdf417().getPdf417ECIEncoding());
        // MaxiCode adds only its encode mode to the basic options.
        MaxiCodeSettings maxiCodeParams = new MaxiCodeSettings();
        maxiCodeParams.setEncodeType(parameters.getBarcodeType());
        maxiCodeParams.setThrowExceptionWhenCodeTextIncorrect(parameters.getThrowExceptionWhenCodeTextIncorrect());
        maxiCodeParams.setChecksumVisible(parameters.getChecksumAlwaysShow());
        maxiCodeParams.setChecksum(parameters.isChecksumEnabled());
        maxiCodeParams.setEncodeMode(parameters.getMaxiCode().getMaxiCodeEncodeMode());
        // Macro PDF417 repeats the PDF417 options and adds the macro file ID, segment count and
        // segment ID, all read from the PDF417 sub-parameters.
        MacroPdf417Settings macroPdf417Params = new MacroPdf417Settings();
        macroPdf417Params.setEncodeType(parameters.getBarcodeType());
        macroPdf417Params.setThrowExceptionWhenCodeTextIncorrect(parameters.getThrowExceptionWhenCodeTextIncorrect());
        macroPdf417Params.setChecksumVisible(parameters.getChecksumAlwaysShow());
        macroPdf417Params.setEncoding(EncodingConverter.convert(parameters.getPdf417().getCodeTextEncoding()));
        macroPdf417Params.setChecksum(parameters.isChecksumEnabled());
        macroPdf417Params.setColumns(parameters.getPdf417().getColumns());
        macroPdf417Params.setRows((parameters.getPdf417().getRows()));
        macroPdf417Params.setEnableEscape(parameters.getEnableEscape());
        macroPdf417Params.setCompactionMode((parameters.getPdf417().getPdf417CompactionMode()));
        macroPdf417Params.setErrorLevel(parameters.getPdf417().getPdf417ErrorLevel());
        macroPdf417Params.setTruncated(parameters.getPdf417().getPdf417Truncate());
        macroPdf417Params.setFileId(parameters.getPdf417().getPdf417MacroFileID());
        macroPdf417Params.setSegmentsCount(parameters.getPdf417().getPdf417MacroSegmentsCount());
        macroPdf417Params.setSegmentId(parameters.getPdf417().getPdf417MacroSegmentID());
        // Basic options plus the escape flag. These are chosen for CODE_128, GS_1_CODE_128,
        // EAN_14, SSCC_18, SCC_14, AUSTRALIAN_POSTE_PARCEL and SWISS_POST_PARCEL.
        BaseEncodeSettings enableEncodeModeParams = new BaseEncodeSettings();
        enableEncodeModeParams.setEncodeType(parameters.getBarcodeType());
        enableEncodeModeParams.setThrowExceptionWhenCodeTextIncorrect(parameters.getThrowExceptionWhenCodeTextIncorrect());
        enableEncodeModeParams.setChecksumVisible(parameters.getChecksumAlwaysShow());
        enableEncodeModeParams.setChecksum(parameters.isChecksumEnabled());
        enableEncodeModeParams.setEnableEscape((parameters.getEnableEscape()));
        // DotCode adds only its mask to the basic options.
        DotCodeSettings dotCodeParams = new DotCodeSettings();
        dotCodeParams.setEncodeType(parameters.getBarcodeType());
        dotCodeParams.setThrowExceptionWhenCodeTextIncorrect(parameters.getThrowExceptionWhenCodeTextIncorrect());
        dotCodeParams.setChecksumVisible(parameters.getChecksumAlwaysShow());
        dotCodeParams.setChecksum(parameters.isChecksumEnabled());
        dotCodeParams.setMask(parameters.getDotCode().getDotCodeMask());
        // Data Matrix settings are shared by DATA_MATRIX and GS_1_DATA_MATRIX. Columns, rows,
        // encoding, encode mode and ECC type come from the DataMatrix sub-parameters, and the
        // top-level EnableEscape value is stored as Gs1Format.
        DataMatrixSettings dataMatrixParams = new DataMatrixSettings();
        dataMatrixParams.setEncodeType(parameters.getBarcodeType());
        dataMatrixParams.setThrowExceptionWhenCodeTextIncorrect(parameters.getThrowExceptionWhenCodeTextIncorrect());
        dataMatrixParams.setChecksumVisible(parameters.getChecksumAlwaysShow());
        dataMatrixParams.setEncoding(EncodingConverter.convert(parameters.getDataMatrix().getCodeTextEncoding()));
        dataMatrixParams.setChecksum(parameters.isChecksumEnabled());
        dataMatrixParams.setColumns(parameters.getDataMatrix().getColumns());
        dataMatrixParams.setRows((parameters.getDataMatrix().getRows()));
        dataMatrixParams.setGs1Format(parameters.getEnableEscape());
        dataMatrixParams.setEncodeMode((parameters.getDataMatrix().getDataMatrixEncodeMode()));
        dataMatrixParams.setEccType(parameters.getDataMatrix().getDataMatrixEcc());
        // Extended settings take columns and rows from the top-level parameters, unlike the coupon
        // add-on in createGenerator, which reads them from the DataBar sub-parameters. They are
        // used by DATABAR_EXPANDED_STACKED, CODABLOCK_F and GS_1_CODABLOCK_F.
        ExtendedEncodeSettings extendedEncodingParams = new ExtendedEncodeSettings();
        extendedEncodingParams.setEncodeType(parameters.getBarcodeType());
        extendedEncodingParams.setThrowExceptionWhenCodeTextIncorrect(parameters.getThrowExceptionWhenCodeTextIncorrect());
        extendedEncodingParams.setChecksumVisible(parameters.getChecksumAlwaysShow());
        extendedEncodingParams.setChecksum(parameters.isChecksumEnabled());
        extendedEncodingParams.setColumns(parameters.getColumns());
        extendedEncodingParams.setRows((parameters.getRows()));
        extendedEncodingParams.setEnableEscape((parameters.getEnableEscape()));
        // Aztec adds its error level, its symbol mode and an encoding converted through
        // EncodingConverter.
        AztecSettings aztecParams = new AztecSettings();
        aztecParams.setEncodeType(parameters.getBarcodeType());
        aztecParams.setThrowExceptionWhenCodeTextIncorrect(parameters.getThrowExceptionWhenCodeTextIncorrect());
        aztecParams.setChecksumVisible(parameters.getChecksumAlwaysShow());
        aztecParams.setEncoding(EncodingConverter.convert(parameters.getAztec().getCodeTextEncoding()));
        aztecParams.setChecksum(parameters.isChecksumEnabled());
        aztecParams.setErrorLevel(parameters.getAztec().getAztecErrorLevel());
        aztecParams.setSymbolMode(parameters.getAztec().getAztecSymbolMode());
        // Customer-information settings carry the AustralianPost encoding table as the
        // interpreting type, and only AUSTRALIA_POST uses them.
        CustomerInformationSettings customerInfoParams = new CustomerInformationSettings();
        customerInfoParams.setEncodeType(parameters.getBarcodeType());
        customerInfoParams.setThrowExceptionWhenCodeTextIncorrect(parameters.getThrowExceptionWhenCodeTextIncorrect());
        customerInfoParams.setChecksumVisible(parameters.getChecksumAlwaysShow());
        customerInfoParams.setChecksum(parameters.isChecksumEnabled());
        customerInfoParams.setInterpretingType(parameters.getAustralianPost().getAustralianPostEncodingTable());
        // Codabar adds its checksum mode and its start and stop symbols to the basic options.
        CodabarSettings codabarParams = new CodabarSettings();
        codabarParams.setEncodeType(parameters.getBarcodeType());
        codabarParams.setThrowExceptionWhenCodeTextIncorrect(parameters.getThrowExceptionWhenCodeTextIncorrect());
        codabarParams.setChecksumVisible(parameters.getChecksumAlwaysShow());
        codabarParams.setChecksum(parameters.isChecksumEnabled());
        codabarParams.setChecksumMode(parameters.getCodabar().getCodabarChecksumMode());
        codabarParams.setStartGuard(parameters.getCodabar().getCodabarStartSymbol());
        codabarParams.setStopGuard(parameters.getCodabar().getCodabarStopSymbol());

        // Follows the same type list as buildGenerator. A type added to only one chain throws in
        // the other, here before encoding or there after it.
        if (parameters.getBarcodeType().equals(EncodeTypes.CODABAR)) {
            baseStrategy = new CodabarSymbology(codabarParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_128)) {
            // Code 128 and GS1 Code 128 take the escape-enabled settings; Code 11 and the Code 39
            // and Code 93 types below take generalParams.
            baseStrategy = new Code128Symbology(enableEncodeModeParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_CODE_128)) {
            baseStrategy = new Gs1Code128Symbology(enableEncodeModeParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_11)) {
            baseStrategy = new Code11Symbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_39_EXTENDED)) {
            baseStrategy = new Code39ExtendedSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_39_STANDARD)) {
            baseStrategy = new Code39StandardSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_93_STANDARD)) {
            baseStrategy = new Code93StandardSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_93_EXTENDED)) {
            baseStrategy = new Code93ExtendedSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.INTERLEAVED_2_OF_5)) {
            baseStrategy = new Interleaved2Of5Symbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.MSI)) {
            baseStrategy = new MsiSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.STANDARD_2_OF_5)) {
            baseStrategy = new Standard2Of5Symbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.MATRIX_2_OF_5)) {
            baseStrategy = new Matrix2Of5Symbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.PZN)) {
            baseStrategy = new PznSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.ITALIAN_POST_25)) {
            baseStrategy = new ItalianPost25Symbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.IATA_2_OF_5)) {
            baseStrategy = new Iata2Of5Symbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.VIN)) {
            baseStrategy = new VinSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE)) {
            baseStrategy = new DeutschePostIdentcodeSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) {
            baseStrategy = new DeutschePostLeitcodeSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.OPC)) {
            baseStrategy = new OpcSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.EAN_13)) {
            baseStrategy = new Ean13Symbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.EAN_8)) {
            baseStrategy = new Ean8Symbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.UPCA)) {
            baseStrategy = new UpcaSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.UPCE)) {
            baseStrategy = new UpceSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.EAN_14)) {
            // EAN-14, SSCC-18 and SCC-14 get the escape-enabled settings rather than
            // generalParams.
            baseStrategy = new Ean14Symbology(enableEncodeModeParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.SSCC_18)) {
            baseStrategy = new Sscc18Symbology(enableEncodeModeParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.SCC_14)) {
            baseStrategy = new Scc14Symbology(enableEncodeModeParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.ISBN)) {
            baseStrategy = new IsbnSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.ISSN)) {
            baseStrategy = new IssnSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.ISMN)) {
            baseStrategy = new IsmnSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.AUSTRALIA_POST)) {
            // AUSTRALIA_POST is the only type given customerInfoParams; AUSTRALIAN_POSTE_PARCEL
            // below takes the escape-enabled settings instead.
            baseStrategy = new AustralianPostSymbology(customerInfoParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) {
            baseStrategy = new AustralianPosteParcelSymbology(enableEncodeModeParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.ONE_CODE)) {
            baseStrategy = new OneCodeSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.SINGAPORE_POST)) {
            baseStrategy = new SingaporePostSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.RM_4_SCC)) {
            baseStrategy = new Rm4SccSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL))
            baseStrategy = new DataBarOmniSymbology(generalParams);
        else if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_TRUNCATED))
            baseStrategy = new DataBarTruncatedSymbology(generalParams);
        else if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_LIMITED))
            baseStrategy = new DataBarLimitedSymbology(generalParams);
        else if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_EXPANDED))
            baseStrategy = new DataBarExpandedSymbology(generalParams);
        else if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_STACKED))
            baseStrategy = new DataBarStackedSymbology(generalParams);
        else if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_EXPANDED_STACKED))
            baseStrategy = new DataBarExpandedStackedSymbology(extendedEncodingParams);
        else if (parameters.getBarcodeType().equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL))
            baseStrategy = new DataBarStackedOmniSymbology(generalParams);
        else if (parameters.getBarcodeType().equals(EncodeTypes.POSTNET)) {
            baseStrategy = new PostnetSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.PLANET)) {
            baseStrategy = new PlanetSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DUTCH_KIX)) {
            // DUTCH_KIX reuses Rm4SccSymbology, so it has the same encoder class and the same
            // basic settings as RM_4_SCC.
            baseStrategy = new Rm4SccSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.SWISS_POST_PARCEL)) {
            baseStrategy = new SwissPostParcelSymbology(enableEncodeModeParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_32)) {
            baseStrategy = new Code32Symbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.QR)) {
            // QR and GS1 QR differ only in symbology class; both get qrParams.
            baseStrategy = new QrSymbology(qrParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_QR)) {
            baseStrategy = new Gs1QrSymbology(qrParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.AZTEC)) {
            baseStrategy = new AztecSymbology(aztecParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DATA_MATRIX)) {
            // DATA_MATRIX and GS_1_DATA_MATRIX differ only in symbology class; both get
            // dataMatrixParams.
            baseStrategy = new DataMatrixSymbology(dataMatrixParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_DATA_MATRIX)) {
            baseStrategy = new Gs1DataMatrixSymbology(dataMatrixParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.PDF_417)) {
            baseStrategy = new Pdf417Symbology(pdf417Params);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.MICRO_PDF_417)) {
            // MICRO_PDF_417 uses the plain PDF417 settings, not the macro ones, so the macro file
            // and segment values are ignored for it.
            baseStrategy = new MicroPdf417Symbology(pdf417Params);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.MACRO_PDF_417)) {
            baseStrategy = new MacroPdf417Symbology(macroPdf417Params);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.ITF_14)) {
            baseStrategy = new Itf14Symbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.ITF_6)) {
            baseStrategy = new Itf6Symbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.PHARMACODE)) {
            baseStrategy = new PharmacodeSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.PATCH_CODE)) {
            // Patch code is encoded with basic settings. Its patch format is read later in
            // buildGenerator, only to choose the layout.
            baseStrategy = new PatchCodeSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODE_16_K)) {
            baseStrategy = new Code16KSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DATA_LOGIC_2_OF_5)) {
            baseStrategy = new DataLogic2Of5Symbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.CODABLOCK_F)) {
            // Both Codablock F types use extendedEncodingParams, with rows and columns from the
            // top-level parameters.
            baseStrategy = new CodablockFSymbology(extendedEncodingParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.GS_1_CODABLOCK_F)) {
            baseStrategy = new Gs1CodablockFSymbology(extendedEncodingParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.DOT_CODE)) {
            baseStrategy = new DotCodeSymbology(dotCodeParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.MAXI_CODE)) {
            baseStrategy = new MaxiCodeSymbology(maxiCodeParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON)) {
            // Both coupon types encode their primary part as UPC-A with basic settings. Their
            // add-on encoder is created separately in createGenerator.
            baseStrategy = new UpcaSymbology(generalParams);
        } else if (parameters.getBarcodeType().equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) {
            baseStrategy = new UpcaSymbology(generalParams);
        } else {
            // Thrown for any type not listed, before createGenerator builds a supplement encoder
            // or any text is encoded.
            throw new BarCodeException(StringUtils.format("Symbology {0} is not supported", new Object[]{parameters.getBarcodeType()}));
        }
        // The returned Symbology is typed as CodetextEncoder, which is all buildGenerator needs.
        return baseStrategy;
    }

    /**
     * Makes a fresh CodetextParameters for the supplement text. It carries over font, font mode,
     * alignment, back and fore colors, location, space, the font-size ratio and the 2D display
     * text. The checksum stored by buildGenerator's setChecksum call is not carried over.
     */
    private static CodetextParameters copyCodetextParameters(CodetextParameters parameters) {
        CodetextParameters newCodetextParameters = new CodetextParameters();
        // Font and space are wrapped in new FontUnit and Unit instances rather than reusing the
        // original objects; the other values are assigned exactly as the getters return them.
        newCodetextParameters.setFont(new FontUnit(parameters.getFont()));
        newCodetextParameters.setFontMode(parameters.getFontMode());
        newCodetextParameters.setAlignment(parameters.getAlignment());
        newCodetextParameters.setBackColor(parameters.getBackColor());
        newCodetextParameters.setColor(parameters.getColor());
        newCodetextParameters.setLocation(parameters.getLocation());
        newCodetextParameters.setSpace(new Unit(parameters.getSpace()));
        newCodetextParameters.setFontSizeXDimAutoRatio(parameters.getFontSizeXDimAutoRatio());
        // The 2D display text is copied too, although buildGenerator reads the 2D text from the
        // primary settings and not from this copy.
        newCodetextParameters.setTwoDDisplayText(parameters.getTwoDDisplayText());
        return newCodetextParameters;
    }
}
