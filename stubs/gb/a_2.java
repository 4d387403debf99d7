// Stand-in for MaterialDrawer's MaterialDrawerFont, under the minified name the app uses; a_3 holds the icons
// of its Icon enum the app names.
package gb;

import com.mikepenz.materialdrawer.icons.MaterialDrawerFont;

public class a_2 {
    public static final class a_3 {
        public static final MaterialDrawerFont.Icon mdf_arrow_drop_down = MaterialDrawerFont.Icon.mdf_arrow_drop_down;
        public static final MaterialDrawerFont.Icon mdf_person = MaterialDrawerFont.Icon.mdf_person;
    }
}
