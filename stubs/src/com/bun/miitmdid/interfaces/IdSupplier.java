/*
 * Stand-in for the device id (OAID) service's IdSupplier: hands out the device's OAID.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
