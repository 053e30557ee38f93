/*
 * Stand-in for the host platform framework's Report: the kind of role report a game sends.
 */
package com.hzwx.fx.sdk.core.entity;

public enum Report {
    CREATE_ROLE, ENTER_GAME, UPGRADE_LEVEL
}
