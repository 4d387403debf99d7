package com.tallatia.fbvideodownloader.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.home.UrlDownloadFragment;

import com.tallatia.fbvideodownloader.app.MyApplication;
import com.tallatia.fbvideodownloader.fragments.HomeFragment;

import facebook.video.downloader.facebook.saver.R;

public class HomeTabsAdapter extends FragmentStateAdapter {

    /**
     * Titles are read from MyApplication.currentActivity at construction, so that field must
     * already be set. getItemCount() returns this array's length, so it gives 2.
     */
    public final String[] tabTitles = new String[]{
            MyApplication.currentActivity.getString(R.string.paste_link),
            MyApplication.currentActivity.getString(R.string.home)};

    public HomeTabsAdapter(androidx.fragment.app.FragmentActivity fm) {
        super(fm);
    }

    /**
     * Page 0 is the link tab, page 1 the web tab.
     */
    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new UrlDownloadFragment() : new HomeFragment();
    }

    @Override
    public int getItemCount() {
        return tabTitles.length;
    }
}
