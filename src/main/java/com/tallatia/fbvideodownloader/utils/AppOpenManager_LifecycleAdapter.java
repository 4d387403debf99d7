package com.tallatia.fbvideodownloader.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

/**
 * Lifecycle adapter that forwards ON_START to {@link AppOpenManager}.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                  boolean onAny, MethodCallsLogger callLog) {
        boolean hasLogger = callLog != null;
        // Only the ON_START event is forwarded; onAny dispatches do nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // the logger remembers which methods were already called
                // Bit 1 marks onStart as already called in this dispatch. With a call log it runs
                // at most once per dispatch; without one it always runs.
                boolean alreadyCalled = !callLog.approveCall("onStart", 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.owner.onStart();
        }
    }
}
