/*
 * An empty ViewModel that can also be registered as a lifecycle observer.
 */
package com.yy.comm.base;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

public class BaseViewModelKt extends ViewModel implements LifecycleObserver {

}
