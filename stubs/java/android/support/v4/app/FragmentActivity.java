/*
 * Stand-in for the old support library's FragmentActivity (com.android.support:support-fragment),
 * which this androidx build does not have. Glide 3.7.0 is compiled against the support library: its
 * Glide.with(...) overloads and RequestManagerRetriever name this type, so javac needs it to pick
 * an overload and the JVM needs it for Glide's "instanceof" checks. No activity of the app extends
 * it, so Glide takes its android.app.Activity path for them.
 */
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
