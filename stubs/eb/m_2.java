// Stand-in for MaterialDrawer's R.styleable, under the minified name the app uses. b is the MaterialDrawer
// styleable in the library's published (name) order, so index 6 is material_drawer_legacy_style as the app
// expects (this build's aapt orders R.styleable.MaterialDrawer by id instead).
package eb;

import com.mikepenz.materialdrawer.R;

public final class m_2 {
    public static final int[] b = {
            R.attr.material_drawer_background, R.attr.material_drawer_divider,
            R.attr.material_drawer_header_selection_subtext, R.attr.material_drawer_header_selection_text,
            R.attr.material_drawer_hint_icon, R.attr.material_drawer_hint_text, R.attr.material_drawer_legacy_style,
            R.attr.material_drawer_primary_icon, R.attr.material_drawer_primary_text,
            R.attr.material_drawer_secondary_text, R.attr.material_drawer_selected,
            R.attr.material_drawer_selected_legacy, R.attr.material_drawer_selected_text,
            R.attr.material_drawer_window_background };
}
