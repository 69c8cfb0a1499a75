/*
 * Process-wide event bus. post pushes any object into one serialized PublishSubject, and
 * toObservable returns the stream filtered to one type, so subscribers see only events posted
 * after they subscribe.
 */
package com.project.mishiyy.mishiyymarket.download;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    private static volatile RxBus instance;

    private RxBus() {
    }

    public static RxBus getInstance() {
        // Double-checked locking: the volatile field and the second check inside the lock let only
        // one instance be created.
        RxBus temp = instance;
        if (temp == null) {
            synchronized (RxBus.class) {
                temp = instance;
                if (temp == null) {
                    temp = new RxBus();
                    instance = temp;
                }
            }
        }
        return temp;
    }

    /**
     * 发送一个事件
     *
     * @param o 事件对象
     */
    public void post(Object o) {
        subject.onNext(o);
    }

    /**
     * 返回只发出指定类型事件的Observable
     *
     * @param eventType 事件类型
     * @param <T>
     * @return 该类型事件的Observable
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return subject.ofType(eventType);
    }
}
