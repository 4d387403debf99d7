// Stand-in for MaterialDrawer's StringHolder, under the minified name the app uses.
package fb;

import com.mikepenz.materialdrawer.holder.StringHolder;

public class e_2 extends StringHolder {
    public e_2(String text) {
        super(text);
    }
}
