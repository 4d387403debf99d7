/*
 * Declares the two answers a caller gets: onResponse with the result text, onError with the
 * failure text.
 */
package app.listeners;

/**
 * Answer of CookieLoginDialog: an error text, or the JSON {"data":[{"videoID":...}]} ("" when
 * nothing was found). The other StringCallback names extend this one under their own method names.
 */
public interface StringCallback {
    void onError(String error);

    void onResponse(String response);
}
