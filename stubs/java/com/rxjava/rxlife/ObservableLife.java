// Stand-in for RxLife's ObservableLife: delivers on the main thread and disposes at ON_DESTROY.
package com.rxjava.rxlife;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /**
     * Only the Observer overload exists in this stub; RxLife's ObservableLife also has subscribe
     * overloads that take Consumer callbacks and return a Disposable.
     */
    public void subscribe(Observer<? super T> observer) {
        upstream.observeOn(AndroidSchedulers.mainThread()).subscribe(new LifeObserver(observer));
    }

    private class LifeObserver implements Observer<T>, LifecycleEventObserver {

        private final Observer<? super T> downstream;
        private Disposable disposable;

        LifeObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                d.dispose();
                return;
            }
            owner.getLifecycle().addObserver(this);
            downstream.onSubscribe(d);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            owner.getLifecycle().removeObserver(this);
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            owner.getLifecycle().removeObserver(this);
            downstream.onComplete();
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose();
                source.getLifecycle().removeObserver(this);
            }
        }
    }
}
