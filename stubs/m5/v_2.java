// Stand-in for the comparator the app sorts a download group with before listing it, under the name the app
// uses: oldest first, by Fetch2's Download.getCreated(), as Fetch2's own sample list does.
package m5;

import com.tonyodev.fetch2.Download;

import java.util.Comparator;

public class v_2 {
    public static final Comparator<Download> p = (first, second) -> Long.compare(first.getCreated(), second.getCreated());
}
