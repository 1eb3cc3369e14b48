/*
 * Maps values from codes to zero-based indexes, so 3 gives 2. A 0 raises a NullPointerException.
 */
package wps.result;

/**
 * 取值 1..3 与数组下标之间的换算
 */
public final class ResultCodes {
    public static final int[] codes = {1, 2, 3};

    // 0 不是有效值
    public static int toIndex(int i) {
        if (i == 0) {
            throw null;
        }
        return i - 1;
    }
}
