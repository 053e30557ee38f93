/*
 * Stand-in for the customer-service chat SDK's ConsultSource: where a chat was opened from. The
 * stand-in chat page needs none of it, so nothing is kept.
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public ConsultSource(String uri, String title, String custom) {
    }
}
