/*
 * Stands in for ML Kit's barcode scanning (BarcodeScanning.getClient) under Robolectric: the
 * scanner decodes PDF417 with ZXing and reads an AAMVA driving licence from the decoded text.
 */
package co.eldanix.yvos_sdk.stubs;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(BarcodeScanning.class)
public class ShadowBarcodeScanning {
    /** An AAMVA element: its three-letter id at a line start (or after the "DL" subfile type) and its value. */
    private static final Pattern ELEMENT = Pattern.compile("(?m)(?:^|DL)(D[A-Z]{2})(.*)$");
    private static final Pattern SUBFILE_TYPE = Pattern.compile("ANSI ?\\d+(DL|ID)");

    /**
     * Ignores the options and answers only process(InputImage); any other call, close included,
     * does nothing and gives null or zero, whereas ML Kit's scanner looks for the barcode formats
     * its options name.
     */
    @Implementation
    protected static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return StandIns.proxy(BarcodeScanner.class, (m, args) ->
                m.getName().equals("process") && args.length == 1 && args[0] instanceof InputImage
                        ? process((InputImage) args[0]) : null);
    }

    /**
     * Reads only PDF417 and gives at most one barcode in an already completed task, where ML Kit
     * can find several barcodes of other formats in one image.
     */
    private static Task<List<Barcode>> process(InputImage image) {
        RGBLuminanceSource luminance =
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), StandIns.pixels(image));
        String text;
        try {
            text = new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(luminance))).getText();
        } catch (ReaderException e) {
            return Tasks.forResult(List.of());
        }
        Barcode.DriverLicense licence = driverLicense(text);
        return Tasks.forResult(List.of(new Barcode(StandIns.proxy(BarcodeSource.class, (m, args) -> {
            switch (m.getName()) {
                case "getFormat": return Barcode.FORMAT_PDF417;
                case "getValueType": return licence == null ? Barcode.TYPE_TEXT : Barcode.TYPE_DRIVER_LICENSE;
                case "getRawValue": case "getDisplayValue": return text;
                case "getDriverLicense": return licence;
                default: return null;
            }
        }))));
    }

    /** The licence in AAMVA text, or null when the text has no AAMVA elements. */
    static Barcode.DriverLicense driverLicense(String text) {
        Map<String, String> e = new HashMap<>();
        for (Matcher m = ELEMENT.matcher(text); m.find(); ) e.putIfAbsent(m.group(1), m.group(2).trim());
        if (e.isEmpty()) return null;
        Matcher type = SUBFILE_TYPE.matcher(text);
        return new Barcode.DriverLicense(type.find() ? type.group(1) : null, e.get("DAC"), e.get("DAD"),
                e.get("DCS"), e.get("DBC"), e.get("DAG"), e.get("DAI"), e.get("DAJ"), e.get("DAK"),
                e.get("DAQ"), e.get("DBD"), e.get("DBA"), e.get("DBB"), e.get("DCG"));
    }
}
