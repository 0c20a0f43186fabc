package com.pribetix.android.iap.google;

/**
 * Exception thrown when IAP is used while it is not connected yet
 *
 */
public final class IAPNotYetConnected extends RuntimeException {
}
