/*
 * Stand-in for the old support library's Fragment (com.android.support:support-fragment), which
 * this androidx build does not have. Glide 3.7.0 is compiled against the support library: its
 * Glide.with(...) overloads and RequestManagerRetriever name this type, so javac needs it to pick
 * an overload and the JVM needs it for Glide's "instanceof" checks. Nothing in the app is one, so
 * Glide takes its Activity / Context paths.
 */
package android.support.v4.app;

public class Fragment {
}
