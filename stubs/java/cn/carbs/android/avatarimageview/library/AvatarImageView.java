// Stand-in for the AvatarImageView library's cn.carbs.android.avatarimageview.library.AvatarImageView
// (served by no registry): a round avatar that shows a picture, or else a short text on a coloured
// disc, with an optional tag in a small badge at its lower right. Pictures are loaded by
// Universal Image Loader when the app has set it up, and clipped round by the app's RoundImageView.
package cn.carbs.android.avatarimageview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.green.weclass.other.cusView.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AvatarImageView extends RoundImageView {

    /** Disc colours for avatars given no colour; a name always gets the same one. */
    private static final int[] COLORS = {0xFF4A90D9, 0xFF43A047, 0xFFF5A623, 0xFFE0533D, 0xFF8E5CC4, 0xFF1F9E9A};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private int textBackground;
    private String badge;
    private int badgeColor;

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the picture at thumbUrl, or, when it is empty or "0", the text title on a disc of
     * avatarColor ("#RRGGBB"), or of a colour chosen by colorSeed when avatarColor is not one.
     * A non-empty tag is drawn in a badge of tagColor (red when that is not a colour).
     */
    public static void updateAvatarView(AvatarImageView view, String thumbUrl, String avatarColor, String tag,
                                        String tagColor, String title, String colorSeed) {
        if (!TextUtils.isEmpty(thumbUrl) && !"0".equals(thumbUrl) && ImageLoader.getInstance().isInited()) {
            view.text = null;
            ImageLoader.getInstance().displayImage(thumbUrl, view);
        } else {
            view.text = title == null ? "" : title;
            String seed = colorSeed == null ? view.text : colorSeed;
            view.textBackground = parseColor(avatarColor, COLORS[Math.floorMod(seed.hashCode(), COLORS.length)]);
        }
        view.badge = tag;
        view.badgeColor = parseColor(tagColor, Color.RED);
        view.invalidate();
    }

    private static int parseColor(String color, int fallback) {
        try {
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (text != null) {
            paint.setColor(textBackground);
            canvas.drawCircle(cx, cy, radius, paint);
            drawCentred(canvas, text, cx, cy, radius);
        } else {
            super.onDraw(canvas);
        }
        if (!TextUtils.isEmpty(badge)) {
            float r = radius / 3;
            paint.setColor(badgeColor);
            canvas.drawCircle(cx + radius - r, cy + radius - r, r, paint);
            drawCentred(canvas, badge, cx + radius - r, cy + radius - r, r);
        }
    }

    private void drawCentred(Canvas canvas, String s, float x, float y, float radius) {
        paint.setColor(Color.WHITE);
        paint.setTextSize(radius);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(s, x, y - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
