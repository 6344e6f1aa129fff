// Stand-in for the renamed ZXing encoder htl.com.zing: the formats the app encodes, handed on to
// com.google.zxing.BarcodeFormat of the same name.
package htl.com.zing;

public enum BarcodeFormat {
    QR_CODE
}
