// Stand-in for RxLife (RxJava 2): results on the main thread, disposed when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public class RxLife {

    public static <T> RxConverter<T> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
