/*
 * Declares a public class with no fields or methods.
 */
package treex.ex.kline;

public class KlineBean {

}
