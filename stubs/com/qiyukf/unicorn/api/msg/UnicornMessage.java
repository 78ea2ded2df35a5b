// Stand-in for the Qiyu customer-service SDK's UnicornMessage, written from this app's calls.
package com.qiyukf.unicorn.api.msg;

/** A customer-service message. */
public interface UnicornMessage {
}
