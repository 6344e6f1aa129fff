// Stand-in for the renamed ZXing encoder htl.com.zing: the hints the app sets, handed on to
// com.google.zxing.EncodeHintType of the same name.
package htl.com.zing;

public enum EncodeHintType {
    CHARACTER_SET, ERROR_CORRECTION, MARGIN
}
