// Stand-in for the NetEase IM demo's GuessAttachment, written from this app's calls.
package com.netease.nim.demo.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A rock-paper-scissors message; {@code getValue().getDesc()} is the text of the throw. */
public class GuessAttachment implements MsgAttachment {

    private final Guess value;

    public GuessAttachment(Guess value) {
        this.value = value;
    }

    public Guess getValue() {
        return value;
    }

    public static class Guess implements java.io.Serializable {

        private final String desc;

        public Guess(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }
}
