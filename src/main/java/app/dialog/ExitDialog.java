/*
 * Shows a bottom sheet that asks the user to leave the app and can also show a native ad in a
 * template view. The caller sets nativeAd and exitListener before the view is created. Tapping the
 * exit text finishes an activity and then dismisses the sheet. The activity is the one held by the
 * listener, or the host activity when no listener is set. After each layout pass the sheet is
 * forced fully expanded with a zero peek height.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tallatia.fbvideodownloader.activity.MainActivity;

import facebook.video.downloader.facebook.saver.R;
import listener.ExitListener;

public class ExitDialog extends BottomSheetDialogFragment {
    /**
     * Read only in the tap handler. When set, it must be a MainActivity.ExitHandler, because the
     * handler casts it to that type to reach the activity it finishes.
     */
    public ExitListener exitListener;
    /**
     * Read only in onCreateView, so it must be assigned before the view is created to appear in
     * the template.
     */
    public NativeAd nativeAd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow()!=null){
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // Makes the dialog window background transparent, so only the inflated layout's own
        // background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view=inflater.inflate(R.layout.m_bottom_sheet_exit_app,container,false);
        TextView pressToExit=view.findViewById(R.id.pressToExit);
        TemplateView template=view.findViewById(R.id.my_template);
        // With no ad, the template view is left as the layout inflates it.
        if (nativeAd!=null){
            template.setNativeAd(nativeAd);
        }
        pressToExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from the cast or finish is only logged, so dismiss() below still runs on
                // every tap.
                try {
                    if (exitListener != null){
                        ((MainActivity.ExitHandler) exitListener).mainActivity.finish();
                    } else {
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();

            }
        });
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme goes here because setStyle only takes effect if called before the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewTreeObserver vto = view.getViewTreeObserver();
        // This listener is never removed, so the expanded state and zero peek height are set again
        // on every layout pass of the view.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onGlobalLayout() {
                // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog, and
                // design_bottom_sheet is the container view that carries the sheet's behavior.
                BottomSheetDialog d = (BottomSheetDialog) getDialog();
                BottomSheetBehavior behaviour = BottomSheetBehavior.from(
                        (FrameLayout) (d.findViewById(R.id.design_bottom_sheet)));
                behaviour .setState(BottomSheetBehavior.STATE_EXPANDED);
                // A peek height of 0 means a collapsed sheet would show nothing at all rather than
                // a partial strip.
                behaviour.setPeekHeight(0);
            }
        });


    }

}
