// Stand-in for MaterialDrawer's AccountHeader, under the minified name the app uses: a real AccountHeader over
// the builder (a), whose fields it takes over when made.
package eb;

import com.mikepenz.materialdrawer.AccountHeader;

public class a_2 extends AccountHeader {
    public final b_2 a;

    public a_2(b_2 builder) {
        super(builder.sync());
        a = builder;
    }
}
