/*
 * Lets implementers write only onSuccess; onError stays abstract and must still be implemented.
 */
package callback;

public interface StringCallback extends app.listeners.StringCallback {
    void onSuccess(String response);

    @Override
    default void onResponse(String response) {
        onSuccess(response);
    }
}
