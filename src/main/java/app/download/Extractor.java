/*
 * Adapter that drops the intermediate "tryingCookies" message and forwards every other failure,
 * "noMedia" or "/live-dash/", to onExtractionFail().
 */
package app.download;

/**
 * ExtractionListener with the failure callback MainActivity uses; it hears only final failures
 * ("tryingCookies" is not one).
 */
public abstract class Extractor extends ExtractionListener {
    public abstract void onExtractionFail(String error);

    @Override
    public void onExtractionFailed(String message) {
        if (!message.equals("tryingCookies")) {
            onExtractionFail(message);
        }
    }
}
