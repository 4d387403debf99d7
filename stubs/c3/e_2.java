// Stand-in for Glide's Executors, under the minified name the app uses; a is mainThreadExecutor().
package c3;

import com.bumptech.glide.util.Executors;

import java.util.concurrent.Executor;

public class e_2 {
    public static final Executor a = Executors.mainThreadExecutor();
}
