/*
 * Holds a tag constant and a static e method whose body does nothing with its argument.
 */
package treex.ex.kline;

public class LogUtil {
    private final static String TAG="CHAO=>";

    public static void e(Object mess) {
    }

}
