// Stand-in for MaterialDrawer's AccountHeaderBuilder, under the minified name the app uses. The app's inlined
// build() works on these fields (a = mStatusBarGuideline ... y = mDrawer; u = mProfileImagesClickable,
// v = mSelectionListEnabledForSingleProfile); every real step it calls (c = handleSelectionView, b = buildProfiles,
// g = toggleSelectionList) and new a_2(builder) hand them to the real fields first.
package eb;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.view.BezelImageView;

import java.lang.reflect.Method;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class b_2 extends AccountHeaderBuilder {
    public Guideline a;
    public View b;
    public BezelImageView c;
    public ImageView d;
    public TextView e;
    public TextView f;
    public BezelImageView g_3;
    public BezelImageView h;
    public BezelImageView i;
    public ib.b_2 j;
    public ib.b_2 k;
    public ib.b_2 l;
    public ib.b_2 m;
    public int n = mAccountHeaderTextSectionBackgroundResource;
    public Activity o;
    public boolean p = mCompactStyle;
    public fb.b_2 q;
    public boolean r = mDividerBelowHeader;
    public fb.d_2 s;
    public boolean t = mTranslucentStatusBar;
    public boolean u = mProfileImagesClickable;
    public boolean v = mSelectionListEnabledForSingleProfile;
    public View w;
    public List<ib.b_2> x;
    public d_2 y;

    public void c(ib.b_2 profile, boolean on) {
        try {
            Method handleSelectionView = AccountHeaderBuilder.class.getDeclaredMethod("handleSelectionView",
                    IProfile.class, boolean.class);
            handleSelectionView.setAccessible(true);
            handleSelectionView.invoke(sync(), profile, on);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void b() {
        sync().buildProfiles();
    }

    public void g(Context context) {
        sync().toggleSelectionList(context);
    }

    // Unlike the real builder, which works on its own protected fields, this stub keeps public
    // copies and writes every one back onto them before each delegated call, so a value set only
    // on an inherited field is overwritten by its copy here.
    b_2 sync() {
        mStatusBarGuideline = a;
        mAccountHeader = b;
        mCurrentProfileView = c;
        mAccountSwitcherArrow = d;
        mCurrentProfileName = e;
        mCurrentProfileEmail = f;
        mProfileFirstView = g_3;
        mProfileSecondView = h;
        mProfileThirdView = i;
        mCurrentProfile = j;
        mProfileFirst = k;
        mProfileSecond = l;
        mProfileThird = m;
        mAccountHeaderTextSectionBackgroundResource = n;
        mActivity = o;
        mCompactStyle = p;
        mTextColor = q == null ? null : q.sync();
        mDividerBelowHeader = r;
        mHeaderBackground = s;
        mTranslucentStatusBar = t;
        mProfileImagesClickable = u;
        mSelectionListEnabledForSingleProfile = v;
        mAccountHeaderContainer = w;
        mProfiles = (List) x;
        mDrawer = y;
        return this;
    }
}
