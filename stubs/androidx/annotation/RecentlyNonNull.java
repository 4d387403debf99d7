// Stand-in for the RecentlyNonNull annotation that Google Play services classes carry (not in the served
// androidx.annotation); named by the mediation classes.
package androidx.annotation;

public @interface RecentlyNonNull {
}
