// Stand-in for the app-rating library's StringValue under its minified name: a text given as a resource id (o) or a string (n).
package sa;

import android.content.Context;

public class f_2 {
    public int o;
    public String n;

    public String get(Context context) {
        return n != null ? n : o != 0 ? context.getString(o) : "";
    }
}
