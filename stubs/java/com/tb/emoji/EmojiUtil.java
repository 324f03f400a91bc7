// Stand-in for the yykEmoji library's com.tb.emoji.EmojiUtil: the faces of the panel, and text
// whose "[em_N]" codes are shown as faces. The codes stay in the text (so it is sent and edited as
// codes); each is drawn as its face. Face N is the Nth character of Unicode's Emoticons block.
package com.tb.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {

    private static final int FIRST_FACE = 0x1F600;
    private static final int FACE_COUNT = 80;
    private static final Pattern CODE = Pattern.compile("\\[em_\\d+\\]");

    static final List<Emoji> EMOJIS;
    private static final Map<String, Emoji> BY_CODE = new HashMap<>();

    static {
        List<Emoji> emojis = new ArrayList<>();
        for (int i = 0; i < FACE_COUNT; i++) {
            Emoji emoji = new Emoji("[em_" + (i + 1) + "]", new String(Character.toChars(FIRST_FACE + i)));
            emojis.add(emoji);
            BY_CODE.put(emoji.getContent(), emoji);
        }
        EMOJIS = Collections.unmodifiableList(emojis);
    }

    /** text with each known code drawn as its face; unknown codes stay as they are. */
    public static CharSequence handlerEmojiText(String text) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            Emoji emoji = BY_CODE.get(matcher.group());
            if (emoji != null) {
                spannable.setSpan(new FaceSpan(emoji.getFace()), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** Shows text on view with its codes drawn as faces; in an edit field the cursor goes to the end. */
    public static void handlerEmojiText(TextView view, String text, Context context) throws IOException {
        view.setText(handlerEmojiText(text));
        if (view instanceof EditText) {
            ((EditText) view).setSelection(view.length());
        }
    }

    /** Draws a face in place of the code it covers. */
    private static final class FaceSpan extends ReplacementSpan {

        private final String face;

        FaceSpan(String face) {
            this.face = face;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(face));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            canvas.drawText(face, x, y, paint);
        }
    }
}
