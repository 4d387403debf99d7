/*
 * Drives the cookie login from both screens that offer it. Each screen subclass records the links
 * it would load instead of loading them. A local page server provides a private post whose page
 * holds a video_id of 123, and logIn plays the site's part by setting the c_user cookie and firing
 * the WebView's page-finished callback. The main-screen test also checks the stored cookies and
 * that the drawer's Logout row clears them and removes itself.
 */
package app.home;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.tallatia.fbvideodownloader.AppTestSupport;
import com.tallatia.fbvideodownloader.activity.DownloadJobs;
import com.tallatia.fbvideodownloader.activity.DownloadingActivity;
import com.tallatia.fbvideodownloader.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import facebook.video.downloader.facebook.saver.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14: the cookie login stores the site's cookies and answers the post's video id, which is loaded as a watch link;
 * the drawer's Logout (there only while cookies are stored) clears them. The watch link is on the site, so the screens
 * here record the links they are given instead of fetching them.
 */
@RunWith(RobolectricTestRunner.class)
public class CookieLoginJobTest {
    /**
     * The link both screens must receive: the video id 123 from the page, placed into a watch URL.
     */
    private static final String WATCH = "https://www.facebook.com/watch/?v=123";
    private Application app;

    public static class Main extends MainActivity {
        final List<String> loaded = new ArrayList<>();

        @Override
        public void loadUrl(String url) {
            loaded.add(url);
        }
    }

    public static class Downloads extends DownloadingActivity {
        final List<String> opened = new ArrayList<>();

        @Override
        public void openLink(String url) {
            opened.add(url);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = DownloadJobs.setUp();
    }

    /** What the dialog's page does once the site has logged the user in. */
    private void logIn(FragmentActivity screen, String post) {
        // Idles the main looper so the dialog's show transaction completes and findFragmentByTag
        // can find it.
        shadowOf(Looper.getMainLooper()).idle();
        CookieLoginDialog dialog = (CookieLoginDialog) screen.getSupportFragmentManager().findFragmentByTag("cookie_login");
        assertEquals(post, dialog.url);
        WebView page = (WebView) dialog.getView();
        // The dialog acts only once CookieManager holds c_user for the page, so the cookie is set
        // before the callback fires.
        CookieManager.getInstance().setCookie(post, "c_user=42");
        shadowOf(page).getWebViewClient().onPageFinished(page, post);
    }

    private String storedCookies() {
        return app.getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("fbCookies", null);
    }

    @Test
    public void loginLoadsTheWatchLinkAndLogoutClearsTheCookies() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            String post = DownloadJobs.page(server, "private", "", "\"video_id\":\"123\"");
            ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
            Main main = controller.get();
            // Before login no cookies are stored, so the drawer must have no item with id
            // 123456789, the Logout row.
            assertNull(main.resultDrawer.getDrawerItem(123456789L));

            MainActivity.showCookieLogin(main, post); // as the tips dialog's OK does
            logIn(main, post);
            // The fetch runs on a worker thread, so the test polls until the screen has been given
            // a link.
            AppTestSupport.waitFor(() -> !main.loaded.isEmpty(), 10000);
            assertEquals(WATCH, main.loaded.get(0));
            assertTrue(storedCookies().contains("c_user=42"));

            // The Logout item is looked for only after a pause and resume of the screen, once
            // cookies are stored.
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            // The row view is found by the item's id, used as its view id.
            View logout = main.resultDrawer.getRecyclerView().findViewById(123456789); // the drawer row of the item
            assertEquals(app.getString(R.string.logout), ((TextView) logout.findViewById(R.id.material_drawer_name)).getText().toString());
            logout.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Logout must clear both the stored preference and the WebView cookie, and remove its
            // own drawer item.
            assertNull(storedCookies());
            assertNull(CookieManager.getInstance().getCookie(post));
            assertNull(main.resultDrawer.getDrawerItem(123456789L));
        }
    }

    @Test
    public void loginFromTheDownloadsScreenOpensTheWatchLink() throws Exception {
        try (AppTestSupport.PageServer server = new AppTestSupport.PageServer()) {
            String post = DownloadJobs.page(server, "private", "", "\"video_id\":\"123\"");
            Downloads downloads = Robolectric.buildActivity(Downloads.class).setup().get();
            // The downloads screen's entry must show the dialog under the same cookie_login tag
            // that logIn looks up.
            DownloadingActivity.startCookieLogin(downloads, post);
            logIn(downloads, post);
            AppTestSupport.waitFor(() -> !downloads.opened.isEmpty(), 10000);
            assertEquals(WATCH, downloads.opened.get(0));
            assertNotNull(storedCookies());
        }
    }
}
