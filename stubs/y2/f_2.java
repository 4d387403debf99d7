// Stand-in for Glide's RequestOptions, under the minified name the app uses.
package y2;

public class f_2 extends a_2 {
}
