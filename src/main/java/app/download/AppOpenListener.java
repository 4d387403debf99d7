package app.download;

import com.tallatia.fbvideodownloader.utils.AppOpenManager;

public class AppOpenListener extends p5.j_2 {
    public final AppOpenManager manager;

    public AppOpenListener(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    @Override
    public void b(p5.a_2 adError) {

    }

    @Override
    public void a() {
       // Drops the used ad, clears the shared flag, then requests a new ad.
       manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void c() {
        // Static flag, shared by all AppOpenManager instances.
        AppOpenManager.isShowingAd = true;
    }
}
