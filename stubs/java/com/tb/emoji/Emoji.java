// Stand-in for the yykEmoji library's com.tb.emoji.Emoji (served by no registry): one face of the
// panel, written in messages as its code "[em_N]" and shown as a Unicode emoji.
package com.tb.emoji;

public class Emoji {

    private final String content;
    private final String face;

    Emoji(String content, String face) {
        this.content = content;
        this.face = face;
    }

    /** The code that stands for this face in a message's text. */
    public String getContent() {
        return content;
    }

    String getFace() {
        return face;
    }
}
