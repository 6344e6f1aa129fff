// Stand-in for the renamed ZXing encoder htl.com.zing: wraps com.google.zxing.WriterException.
package htl.com.zing;

public class WriterException extends Exception {

    public WriterException(Throwable cause) {
        super(cause);
    }
}
