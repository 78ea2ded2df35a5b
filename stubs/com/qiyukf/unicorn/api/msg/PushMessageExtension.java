// Stand-in for the Qiyu customer-service SDK's PushMessageExtension, written from this app's calls.
package com.qiyukf.unicorn.api.msg;

/** Extra data of a pushed customer-service message. */
public class PushMessageExtension {
}
