package com.galdetor.raqtan.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus: one screen sends an object, every screen subscribed at that moment
 * receives it and checks its type (PostRx, RestaurantData, RxAssets, ...). Nothing is kept for later
 * subscribers.
 */
public class RxBus {

    private static RxBus instance;

    /**
     * Serialized, so sends from several threads reach subscribers one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
