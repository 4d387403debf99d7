/*
 * Routes the base callback to onResult and onFailure, so implementers supply only those two names.
 */
package listeners;

public interface StringCallback extends app.listeners.StringCallback {
    void onFailure(String error);

    void onResult(String response);

    @Override
    default void onError(String error) {
        onFailure(error);
    }

    @Override
    default void onResponse(String response) {
        onResult(response);
    }
}
