// Stand-in for MaterialDrawer's MaterialDrawerFont (a_3 = its Icon enum), under the minified names the app uses.
package gb;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.materialdrawer.icons.MaterialDrawerFont;

public class a_2 {
    public static final class a_3 {
        public static final IIcon mdf_person = MaterialDrawerFont.Icon.mdf_person;
    }
}
