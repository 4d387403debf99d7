/*
 * Abstract extractor whose subclasses receive the results. extract() starts a plain Thread that
 * calls find() once without a cookie and, if that yields nothing and a cookie is stored, once more
 * with it. find() downloads the page through fetch() and fills a FacebookFile from the first match
 * of each pattern, each decoded by first(). Callbacks are posted through a Handler on the
 * context's main looper, so subclasses may touch views.
 */
package app.download;

import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the media of a post: extract() fetches the page the link names on a worker thread and
 * answers on the main thread with onExtractionComplete(file) or onExtractionFailed(message).
 * <p>
 * Fields read from the page text (the first match of each counts):
 * HD video "playable_url_quality_hd" or "browser_native_hd_url"; SD video "playable_url" or
 * "browser_native_sd_url"; audio "audio_url"; author "name" inside "owner":{...};
 * duration "playable_duration_in_ms"; cover and title the og:image and og:title meta tags.
 * JSON escapes (\/, \\uXXXX, \") and &amp;amp; are undone. A page with no video or audio is a
 * picture when the link names a photo and it has an og:image.
 * <p>
 * Failure messages: "/live-dash/" when the video is a live stream, "tryingCookies" before the
 * page is fetched again with the stored login cookies, "noMedia" when nothing was found.
 */
public abstract class ExtractionListener {
    private static final Pattern HD = field("playable_url_quality_hd|browser_native_hd_url");
    /**
     * A field name must be followed directly by a quote, so this pattern does not match
     * "playable_url_quality_hd"; HD and SD pick up different fields.
     */
    private static final Pattern SD = field("playable_url|browser_native_sd_url");
    private static final Pattern AUDIO = field("audio_url");
    /**
     * Matches only when "name" appears in the owner object before any nested brace.
     */
    private static final Pattern AUTHOR = Pattern.compile("\"owner\":\\{[^{}]*?\"name\":\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern DURATION = Pattern.compile("\"playable_duration_in_ms\":(\\d+)");
    private static final Pattern COVER = meta("og:image");
    private static final Pattern TITLE = meta("og:title");
    private static final Pattern ESCAPE = Pattern.compile("\\\\(?:u([0-9a-fA-F]{4})|(.))");

    public abstract void onExtractionComplete(FacebookFile file);

    public abstract void onExtractionFailed(String message);

    public void extract(Context context, String url) {
        final String link = url.trim();
        final Handler main = new Handler(context.getMainLooper());
        new Thread(() -> {
            FacebookFile file = find(link, null);
            String cookie = ConnectivityState.getCookie();
            // A fetch error and a page without media both give null here, so either one triggers
            // the cookie retry.
            if (file == null && cookie != null && !cookie.isEmpty()) {
                main.post(() -> onExtractionFailed("tryingCookies"));
                file = find(link, cookie);
            }
            final FacebookFile result = file;
            // A null result after both tries ends with noMedia. The live-stream check runs only
            // once something was found, and it tests whichever url was chosen, audio or image
            // included.
            if (result == null) {
                main.post(() -> onExtractionFailed("noMedia"));
            } else if (result.url.contains("/live-dash/")) {
                main.post(() -> onExtractionFailed("/live-dash/"));
            } else {
                main.post(() -> onExtractionComplete(result));
            }
        }).start();
    }

    /**
     * The page at url as text; cookie, when given, is sent as the Cookie header.
     */
    public static String fetch(String url, String cookie) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts of 20 s to connect and 30 s to read bound how long the worker thread can block.
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36");
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        // An HTTP error status makes getInputStream() throw IOException, which find() turns into
        // null.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static FacebookFile find(String link, String cookie) {
        String page;
        try {
            page = fetch(link, cookie);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        FacebookFile file = new FacebookFile();
        file.hdUrl = first(HD, page);
        file.sdUrl = first(SD, page);
        file.audioUrl = file.audioSrcUrl = first(AUDIO, page);
        file.videoCoverSrc = file.thumbnailUrl = first(COVER, page);
        file.title = file.description = first(TITLE, page);
        file.author = first(AUTHOR, page);
        String duration = first(DURATION, page);
        // 0 when the page has no duration field.
        file.duration = duration == null ? 0 : Integer.parseInt(duration);
        file.postUrl = link;
        // videoUrl prefers SD and url prefers HD; with only an SD match, both hold the SD link.
        file.videoUrl = file.sdUrl != null ? file.sdUrl : file.hdUrl;
        file.url = file.hdUrl != null ? file.hdUrl : file.videoUrl;
        file.fileSize = "0";
        // The kind is chosen in the order video, audio, image. A page with a video url never
        // becomes audio, and a cover image counts only when the link contains "photo".
        if (file.url != null) {
            file.isVideo = true;
        } else if (file.audioUrl != null) {
            file.url = file.audioUrl;
            file.isAudio = true;
        } else if (file.videoCoverSrc != null && link.contains("photo")) {
            file.url = file.videoCoverSrc;
            file.isImage = true;
        } else {
            return null;
        }
        file.downloadUrl = file.url;
        return file;
    }

    private static String first(Pattern pattern, String page) {
        Matcher matcher = pattern.matcher(page);
        if (!matcher.find()) {
            return null;
        }
        StringBuffer text = new StringBuffer();
        Matcher escape = ESCAPE.matcher(matcher.group(1));
        while (escape.find()) {
            // quoteReplacement keeps a decoded "$" or "\" from being read as a group reference by
            // appendReplacement. Example: a\/b\"c becomes a/b"c.
            escape.appendReplacement(text, Matcher.quoteReplacement(escape.group(1) == null ? escape.group(2)
                    : String.valueOf((char) Integer.parseInt(escape.group(1), 16))));
        }
        escape.appendTail(text);
        // &amp; is replaced last, after the escapes are undone.
        return text.toString().replace("&amp;", "&");
    }

    private static Pattern field(String names) {
        return Pattern.compile("\"(?:" + names + ")\":\"((?:[^\"\\\\]|\\\\.)*)\"");
    }

    private static Pattern meta(String property) {
        // property must come before content inside the same tag, and content may not contain a
        // double quote.
        return Pattern.compile("<meta[^>]+property=\"" + property + "\"[^>]+content=\"([^\"]*)\"");
    }
}
