// Stand-in for RxLife's RxConverter: what RxLife.asOnMain hands to Observable.as.
package com.rxjava.rxlife;

import io.reactivex.ObservableConverter;

public interface RxConverter<T> extends ObservableConverter<T, ObservableLife<T>> {
}
