/*
 * Stand-in for the customer-service chat SDK's YSFOptions: the SDK's settings (none are read here).
 */
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
