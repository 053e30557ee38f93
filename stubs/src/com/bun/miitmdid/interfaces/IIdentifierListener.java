/*
 * Stand-in for the device id (OAID) service's IIdentifierListener: hears whether ids are supported.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
