/*
 * Empty interface; IPay.init and IShare.init each take an instance.
 */
package com.cloud.sdk.listeners;

public interface IShareListeners {
}
