// Stand-in for FastAdapter's SelectExtension, under the minified name the app uses: wraps the adapter's real one;
// b = multiSelect, c = selectOnLongClick, d = allowDeselection (handed on before each call); m = deselect(),
// p = select(position, fireEvent, considerSelectableFlag).
package ab;

import com.mikepenz.fastadapter.select.SelectExtension;

@SuppressWarnings("rawtypes")
public class c_2 {
    private final SelectExtension extension;
    public boolean b;
    public boolean c;
    public boolean d;

    public c_2(SelectExtension extension) {
        this.extension = extension;
    }

    public void m() {
        sync().deselect();
    }

    public void p(int position, boolean fireEvent, boolean considerSelectableFlag) {
        sync().select(position, fireEvent, considerSelectableFlag);
    }

    /**
     * Each m or p overwrites the wrapped extension's flags with b, c and d.
     */
    private SelectExtension sync() {
        return extension.withMultiSelect(b).withSelectOnLongClick(c).withAllowDeselection(d);
    }
}
