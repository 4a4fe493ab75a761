// Stand-in for Cobblemon's EventObservable: subscribers are called in order on emit.
package com.cobblemon.mod.common.api.reactive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventObservable<T> {
    private final List<Consumer<T>> subscribers = new CopyOnWriteArrayList<>();

    /**
     * Takes no priority and returns no subscription, unlike Cobblemon's.
     */
    public void subscribe(Consumer<T> handler) {
        subscribers.add(handler);
    }

    @SafeVarargs
    public final void emit(T... events) {
        for (T event : events) {
            for (Consumer<T> subscriber : subscribers) {
                subscriber.accept(event);
            }
        }
    }
}
