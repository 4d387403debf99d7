// Stand-in for MaterialDrawer's ColorHolder, under the minified name the app uses: a = the colour int, handed to
// the real holder before use; c() = ColorHolder.color(holder, context, attr, res).
package fb;

import android.content.Context;

import com.mikepenz.materialdrawer.holder.ColorHolder;

public class b_2 extends ColorHolder {
    public int a;

    public b_2 sync() {
        setColorInt(a);
        return this;
    }

    public static int c(b_2 holder, Context context, int attr, int res) {
        return color(holder == null ? null : holder.sync(), context, attr, res);
    }
}
