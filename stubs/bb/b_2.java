// Stand-in for FastAdapter's DefaultIdDistributor, under the minified name the app uses: wraps the drawer's real
// one (a = checkId).
package bb;

import com.mikepenz.fastadapter.IIdentifyable;
import com.mikepenz.fastadapter.utils.DefaultIdDistributor;

@SuppressWarnings({"unchecked", "rawtypes"})
public class b_2 {
    private final DefaultIdDistributor distributor;

    public b_2(DefaultIdDistributor distributor) {
        this.distributor = distributor;
    }

    public IIdentifyable a(IIdentifyable identifiable) {
        return distributor.checkId(identifiable);
    }
}
