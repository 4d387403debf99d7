// Stand-in for Glide's RequestBuilder, under the minified name the app uses. Its options are its own (it is a
// y2.a_2, as RequestBuilder is a BaseRequestOptions); the load runs on the real RequestBuilder it holds.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Executor;

public class h_2<T> extends y2.a_2 {
    final RequestBuilder<T> b;
    // transcodeClass
    public final Class<T> P;

    /**
     * glide and context are ignored; the request comes from the manager's wrapped RequestManager,
     * typed to transcodeClass.
     */
    public h_2(Glide glide, i_2 requestManager, Class<T> transcodeClass, Context context) {
        b = requestManager.m.as(transcodeClass);
        P = transcodeClass;
    }

    // load(String)
    public h_2<T> A(String model) {
        b.load(model);
        return this;
    }

    // apply(BaseRequestOptions)
    public h_2<T> a(y2.a_2 options) {
        apply(options);
        n = isTransformationSet() ? 2048 : 0;
        A = isTransformationAllowed();
        return this;
    }

    // into(target, listener, options, callbackExecutor)
    public Target<T> z(Target<T> target, RequestListener<T> listener, y2.a_2 options, Executor executor) {
        return b.apply(options).into(target, listener, executor);
    }
}
