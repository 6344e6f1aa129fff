// Stand-in for the renamed ZXing encoder htl.com.zing: a view of com.google.zxing.common.BitMatrix.
package htl.com.zing;

public final class BitMatrix {
    private final com.google.zxing.common.BitMatrix mMatrix;

    BitMatrix(com.google.zxing.common.BitMatrix matrix) {
        mMatrix = matrix;
    }

    public boolean get(int x, int y) {
        return mMatrix.get(x, y);
    }
}
