// Stand-in for the renamed ZXing encoder htl.com.zing: encodes through
// com.google.zxing.qrcode.QRCodeWriter (zxing core, served).
package htl.com.zing;

import java.util.EnumMap;
import java.util.Map;

public final class QRCodeWriter {
    private final com.google.zxing.qrcode.QRCodeWriter mWriter = new com.google.zxing.qrcode.QRCodeWriter();

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        Map<com.google.zxing.EncodeHintType, Object> zxingHints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<EncodeHintType, ?> hint : hints.entrySet()) {
                zxingHints.put(com.google.zxing.EncodeHintType.valueOf(hint.getKey().name()), hint.getValue());
            }
        }
        try {
            return new BitMatrix(mWriter.encode(contents, com.google.zxing.BarcodeFormat.valueOf(format.name()),
                    width, height, zxingHints));
        } catch (com.google.zxing.WriterException e) {
            throw new WriterException(e);
        }
    }
}
