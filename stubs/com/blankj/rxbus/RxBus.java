package com.blankj.rxbus;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Small working replacement for Blankj's RxBus (not served), with the members the code calls:
 * callbacks subscribed by tag stay registered until their subscriber is unregistered. Nothing in
 * the code posts events, so no sending side is kept.
 */
public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final List<Object[]> subscriptions = new CopyOnWriteArrayList<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        subscriptions.add(new Object[]{subscriber, tag, callback});
    }

    public void unregister(Object subscriber) {
        subscriptions.removeIf(s -> Objects.equals(s[0], subscriber));
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
