// Stand-in for Material's TabLayoutMediator, under the minified name the app uses. The app inlines attach():
// it sets d (adapter) and e (attached), registers c_3, d_2 and a_2, and calls a() to fill the tabs.
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class c_2 {
    final TabLayout tabLayout;
    final ViewPager2 viewPager;
    final b_2 strategy;
    public RecyclerView.Adapter<?> d;
    public boolean e;

    public c_2(TabLayout tabLayout, ViewPager2 viewPager, b_2 strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    // populateTabsFromPagerAdapter()
    public void a() {
        tabLayout.removeAllTabs();
        if (d != null) {
            int count = d.getItemCount();
            for (int i = 0; i < count; i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                strategy.onConfigureTab(tab, i);
                tabLayout.addTab(tab, false);
            }
            if (count > 0) {
                int current = Math.min(viewPager.getCurrentItem(), tabLayout.getTabCount() - 1);
                if (current != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(current));
                }
            }
        }
    }

    // TabConfigurationStrategy; the app's configures nothing.
    public interface b_2 extends TabLayoutMediator.TabConfigurationStrategy {
        /**
         * A no-op default, so each tab is added with no text or icon; the library's strategy has
         * no default and must be given.
         */
        @Override
        default void onConfigureTab(TabLayout.Tab tab, int position) {
        }
    }

    // TabLayoutOnPageChangeCallback: hands the pager's events to TabLayout's own page-change listener.
    public static class c_3 extends ViewPager2.OnPageChangeCallback {
        final TabLayout.TabLayoutOnPageChangeListener listener;

        public c_3(TabLayout tabLayout) {
            listener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            listener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            listener.onPageSelected(position);
        }
    }

    // ViewPagerOnTabSelectedListener: a selected tab turns the pager to its page.
    public static class d_2 implements TabLayout.OnTabSelectedListener {
        final ViewPager2 viewPager;
        final boolean smoothScroll;

        public d_2(ViewPager2 viewPager, boolean smoothScroll) {
            this.viewPager = viewPager;
            this.smoothScroll = smoothScroll;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), smoothScroll);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    // PagerAdapterObserver: any change to the adapter refills the tabs.
    public class a_2 extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            a();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            a();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            a();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            a();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            a();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            a();
        }
    }
}
