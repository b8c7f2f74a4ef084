// Stand-in for the maker's library com.landavio.dmbase (not served): main-thread Handler holding its owner weakly.
package com.landavio.dmbase.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class BaseHandler<T> extends Handler {
    private final WeakReference<T> mReference;

    public BaseHandler(T reference) {
        super(Looper.getMainLooper());
        mReference = new WeakReference<T>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        T reference = mReference.get();
        if (reference != null) {
            handleMessage(reference, msg);
        }
    }

    protected abstract void handleMessage(T reference, Message msg);
}
