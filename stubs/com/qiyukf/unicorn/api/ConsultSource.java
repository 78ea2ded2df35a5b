// Stand-in for the Qiyu customer-service SDK's ConsultSource, written from this app's calls.
package com.qiyukf.unicorn.api;

/** Where a customer-service consultation was opened from: page uri, title and custom info. */
public class ConsultSource {

    public final String sourceUri;
    public final String sourceTitle;
    public final String custom;

    public ConsultSource(String sourceUri, String sourceTitle, String custom) {
        this.sourceUri = sourceUri;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
