/*
 * Adapts the base callback to onSuccess/onFailure names: the default methods forward onResponse
 * and onError to them.
 */
package app.listener;

public interface StringCallback extends app.listeners.StringCallback {
    void onFailure(String error);

    void onSuccess(String response);

    @Override
    default void onError(String error) {
        onFailure(error);
    }

    @Override
    default void onResponse(String response) {
        onSuccess(response);
    }
}
