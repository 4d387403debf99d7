// Stand-in for ExoPlayer's DefaultDataSourceFactory(Context, userAgent), under the minified name the app uses.
package l5;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

@SuppressWarnings("deprecation")
public class o_2 implements DataSource.Factory {
    private final DataSource.Factory factory;

    public o_2(Context context, String userAgent) {
        factory = new DefaultDataSourceFactory(context, userAgent);
    }

    @Override
    public DataSource createDataSource() {
        return factory.createDataSource();
    }
}
