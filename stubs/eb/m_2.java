// Stand-in for MaterialDrawer's R.styleable, under the minified name the app uses (b = MaterialDrawer).
package eb;

public class m_2 {
    public static final int[] b = com.mikepenz.materialdrawer.R.styleable.MaterialDrawer;
}
