/*
 * Each subscribe wraps the callbacks in one LifeObserver, which is at once the upstream observer,
 * the Disposable returned and the lifecycle observer. A shared done flag lets only the first of
 * error, completion, disposal or ON_DESTROY take effect. addObserver and removeObserver run on the
 * main thread, posted there when called from another one. A subscription whose owner is already
 * destroyed is disposed instead of registered.
 */
package com.rxjava.rxlife;

/*
 * Part of the small replacement for the RxLife library (not served): an Observable bound to a
 * LifecycleOwner. Each subscribe registers a lifecycle observer (on the main thread) that
 * disposes the subscription at ON_DESTROY; it unregisters itself when the stream ends.
 */

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableLife<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /** Errors without a handler go to RxJavaPlugins.onError, as with a plain subscribe(Consumer). */
    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, e -> RxJavaPlugins.onError(new OnErrorNotImplementedException(e)));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        LifeObserver<T> observer = new LifeObserver<>(owner.getLifecycle(), onNext, onError);
        upstream.subscribe(observer);
        return observer;
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static final class LifeObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver {
        private final Lifecycle lifecycle;
        private final Consumer<? super T> onNext;
        private final Consumer<? super Throwable> onError;
        private final AtomicReference<Disposable> upstream = new AtomicReference<>();
        private final AtomicBoolean done = new AtomicBoolean();

        LifeObserver(Lifecycle lifecycle, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
            this.lifecycle = lifecycle;
            this.onNext = onNext;
            this.onError = onError;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (!upstream.compareAndSet(null, d)) {
                d.dispose();
                return;
            }
            onMain(() -> {
                if (done.get()) {
                    return;
                }
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    dispose();
                } else {
                    lifecycle.addObserver(this);
                }
            });
        }

        @Override
        public void onNext(T t) {
            if (done.get()) {
                return;
            }
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                upstream.get().dispose();
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!done.compareAndSet(false, true)) {
                RxJavaPlugins.onError(e);
                return;
            }
            release();
            try {
                onError.accept(e);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new io.reactivex.exceptions.CompositeException(e, inner));
            }
        }

        @Override
        public void onComplete() {
            if (done.compareAndSet(false, true)) {
                release();
            }
        }

        @Override
        public void dispose() {
            if (done.compareAndSet(false, true)) {
                Disposable d = upstream.get();
                if (d != null) {
                    d.dispose();
                }
                release();
            }
        }

        @Override
        public boolean isDisposed() {
            return done.get();
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        }

        private void release() {
            onMain(() -> lifecycle.removeObserver(this));
        }
    }
}
