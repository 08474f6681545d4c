package app.scan.format;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * 条形码
 */
public final class BarcodeFormats {
    /** QR code format. */
    public static final Set<BarcodeFormat> qrFormats = EnumSet.of(BarcodeFormat.QR_CODE);
    /** Data Matrix format. */
    public static final Set<BarcodeFormat> dataMatrixFormats = EnumSet.of(BarcodeFormat.DATA_MATRIX);
    /** Aztec format. */
    public static final Set<BarcodeFormat> aztecFormats = EnumSet.of(BarcodeFormat.AZTEC);
    /** PDF417 format. */
    public static final Set<BarcodeFormat> pdf417Formats = EnumSet.of(BarcodeFormat.PDF_417);
    /** Consumer product codes (UPC, EAN, RSS). */
    public static final Set<BarcodeFormat> productFormats = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
    /** Other one-dimensional codes (Code 39/93/128, ITF, Codabar). */
    public static final Set<BarcodeFormat> oneDFormats = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);

    /** Product codes together with the other one-dimensional codes. */
    public static final Set<BarcodeFormat> allFormats = EnumSet.copyOf(productFormats);

    static {
        // Runs after the field initializers above, so both source sets are already filled. copyOf
        // makes a separate set, so productFormats stays unchanged, and the result holds 6 + 5 = 11
        // formats, with no two-dimensional codes.
        allFormats.addAll(oneDFormats);
    }
}
