// Stand-in for ESSocialSDK's SocialUser (obfuscated model.b_2), written from this app's calls.
package com.elbbbird.android.socialsdk.model;

/** A signed-in social user: {@code b()} name, {@code c()} avatar URL, {@code f()} token. */
public class b_2 {

    private String name;
    private String avatar;
    private SocialToken token;

    public b_2(String name, String avatar, SocialToken token) {
        this.name = name;
        this.avatar = avatar;
        this.token = token;
    }

    public String b() {
        return name;
    }

    public String c() {
        return avatar;
    }

    public SocialToken f() {
        return token;
    }
}
