/*
 * Stand-in for the customer-service chat SDK's YSFUserInfo: who is chatting (id and a JSON data
 * string).
 */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
