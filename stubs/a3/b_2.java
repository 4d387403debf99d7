// Stand-in for Glide's Transition, under the minified name the app uses.
package a3;

import com.bumptech.glide.request.transition.Transition;

public interface b_2 extends Transition<Object> {
}
