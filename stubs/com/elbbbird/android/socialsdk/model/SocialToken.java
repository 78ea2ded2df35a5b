// Stand-in for ESSocialSDK's SocialToken, written from this app's calls.
package com.elbbbird.android.socialsdk.model;

/** The token of a signed-in social account; {@code a()} is its openId. */
public class SocialToken {

    private String openId;

    public SocialToken(String openId) {
        this.openId = openId;
    }

    public String a() {
        return openId;
    }
}
