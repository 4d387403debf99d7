// Stand-in for MaterialDrawer's DrawerBuilder, under the minified name the app uses. The app's inlined build()
// works on these fields (a = mUsed, b = mActivity ... S = mSavedInstance, each starting from the real default);
// new d_2(builder) hands them to the real fields, so the real Drawer runs on the views and adapters built here.
// H, I, J are the adapters DrawerBuilder.getAdapter() sets up: a FastAdapter over the header, item and footer
// adapters, with the expandable extension.
package eb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.adapters.ModelAdapter;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class k_2 extends DrawerBuilder {
    public boolean a = mUsed;
    public Activity b = mActivity;
    public RecyclerView.LayoutManager c = mLayoutManager;
    public ViewGroup d = mRootView;
    public final bb.b_2 e = new bb.b_2(idDistributor);
    public boolean f = mTranslucentStatusBar;
    public Toolbar g = mToolbar;
    public boolean h = mTranslucentNavigationBar;
    public boolean i = mFullscreen;
    public DrawerLayout j = mDrawerLayout;
    public ScrimInsetsRelativeLayout k = mSliderLayout;
    public int l = mSliderBackgroundColor;
    public int m = mSliderBackgroundColorRes;
    public int n = mSliderBackgroundDrawableRes;
    public int o = mDrawerWidth;
    public Integer p = mDrawerGravity;
    public a_2 q;
    public boolean r = mAccountHeaderSticky;
    public boolean s = mActionBarDrawerToggleEnabled;
    public f.c_2 t;
    public View u = mHeaderView;
    public boolean v = mHeaderDivider;
    public boolean w = mHeaderPadding;
    public View x = mStickyHeaderView;
    public boolean y = mStickyHeaderShadow;
    public ViewGroup z = mStickyFooterView;
    public boolean A = mStickyFooterDivider;
    public View B = mStickyFooterShadowView;
    public boolean C = mStickyFooterShadow;
    public boolean D = mMultiSelect;
    public int E = mSelectedItemPosition;
    public long F = mSelectedItemIdentifier;
    public RecyclerView G = mRecyclerView;
    public final wa.b_2 H;
    public final xa.c_2<ib.a_2, ib.a_2> I = new xa.c_2<>();
    public final xa.c_2<ib.a_2, ib.a_2> J = new xa.c_2<>();
    public RecyclerView.ItemAnimator M = mItemAnimator;
    public List<ib.a_2> N = (List) mStickyDrawerItems;
    public boolean O = mCloseOnClick;
    public Bundle S = mSavedInstance;

    // The FastAdapter is built here once, where DrawerBuilder's getAdapter() builds it lazily on
    // its first call; b() returns this same instance.
    public k_2() {
        mHeaderAdapter = (ModelAdapter) I.withIdDistributor(idDistributor);
        mItemAdapter = (ModelAdapter) J.withIdDistributor(idDistributor);
        H = new wa.b_2();
        H.addAdapter(0, I).addAdapter(1, J).addAdapter(2, mFooterAdapter).addExtension(mExpandableExtension);
        H.withSelectable(true).withMultiSelect(false).withAllowDeselection(false);
        mAdapter = H;
    }

    // getAdapter()
    public wa.b_2 b() {
        return H;
    }

    // Public here so the item click listeners can close the drawer the way the real ones do.
    @Override
    public void closeDrawerDelayed() {
        super.closeDrawerDelayed();
    }

    // The public fields above are copies made at construction, so a change to them reaches the
    // real DrawerBuilder fields only when sync() runs, as d_2's constructor does, and nothing the
    // real Drawer changes later is copied back.
    k_2 sync() {
        mUsed = a;
        mActivity = b;
        mLayoutManager = c;
        mRootView = d;
        mTranslucentStatusBar = f;
        mToolbar = g;
        mTranslucentNavigationBar = h;
        mFullscreen = i;
        mDrawerLayout = j;
        mSliderLayout = k;
        mSliderBackgroundColor = l;
        mSliderBackgroundColorRes = m;
        mSliderBackgroundDrawableRes = n;
        mDrawerWidth = o;
        mDrawerGravity = p;
        mAccountHeader = q;
        mAccountHeaderSticky = r;
        mActionBarDrawerToggleEnabled = s;
        mActionBarDrawerToggle = t;
        mHeaderView = u;
        mHeaderDivider = v;
        mHeaderPadding = w;
        mStickyHeaderView = x;
        mStickyHeaderShadow = y;
        mStickyFooterView = z;
        mStickyFooterDivider = A;
        mStickyFooterShadowView = B;
        mStickyFooterShadow = C;
        mMultiSelect = D;
        mSelectedItemPosition = E;
        mSelectedItemIdentifier = F;
        mRecyclerView = G;
        mItemAnimator = M;
        mStickyDrawerItems = (List) N;
        mCloseOnClick = O;
        mSavedInstance = S;
        H.withOnClickListener(H.l).withOnLongClickListener(H.m);
        return this;
    }
}
