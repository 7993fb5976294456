package com.rxjava.rxlife;

/*
 * Small working replacement for the RxLife library (not served): {@code .as(RxLife.as(owner))}
 * turns an Observable into an ObservableLife whose subscription is disposed when the owner
 * reaches ON_DESTROY, so no callback runs after the screen is gone.
 */

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;

public final class RxLife {

    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> as(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
