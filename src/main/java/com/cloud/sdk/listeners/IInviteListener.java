/*
 * Declares no methods; IPay.init and IShare.init both take one.
 */
package com.cloud.sdk.listeners;

public interface IInviteListener {
}
