package com.mopub.common;

/**
 * Stand-in for MoPub's LifecycleListener: the adapters here return none.
 */
public interface LifecycleListener {
}
