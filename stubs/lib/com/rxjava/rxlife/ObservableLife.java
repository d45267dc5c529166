// Stand-in for RxLife's ObservableLife (com.rxjava.rxlife.ObservableLife).
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Only the two-callback subscribe is offered here, unlike RxLife, which also has overloads with no
 * callback, one callback, or onComplete.
 */
public final class ObservableLife<T> implements LifecycleEventObserver {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;
    private Disposable disposable;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /** Subscribes (call on the main thread); results arrive on the main thread until the owner is destroyed. */
    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        owner.getLifecycle().addObserver(this);
        disposable = upstream.observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> owner.getLifecycle().removeObserver(this))
                .subscribe(onNext, onError);
        return disposable;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose();
    }
}
