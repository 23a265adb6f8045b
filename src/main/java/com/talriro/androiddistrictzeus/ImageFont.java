/*
 * Draws and measures text in one lcdui Font and colour, with an optional one-pixel outline. The
 * width and height methods report the font's own metrics and never count the outline.
 */
package com.talriro.androiddistrictzeus;

import java.io.IOException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text font in one colour, with an optional outline. No glyph sheets ship, so the glyph image
 * and data are unused and the text is drawn with the lcdui Font (the default font if none).
 */
public class ImageFont
{
    private Font mFont;
    private int mColor;
    /** -1: no outline. */
    private int mOutlineColor;

    public ImageFont(DChocImage glyphs, IByteArray glyphData, Font systemFont, int color, int outlineColor) throws IOException
    {
        // A null system font falls back to the default font, so mFont is never null.
        mFont = systemFont != null ? systemFont : Font.getDefaultFont();
        mColor = color;
        mOutlineColor = outlineColor;
    }

    /** Draws text at (x, y) with the lcdui anchor; the outline is the text shifted one pixel in 8 directions. */
    public void drawString(Graphics g, String text, int x, int y, int anchor)
    {
        // The font and colour are set on the caller's Graphics and stay set afterwards, the colour
        // as mColor.
        g.setFont(mFont);
        // The outline is drawn first so that the text colour ends on top; an outlined string costs
        // nine drawString calls.
        if (mOutlineColor != -1)
        {
            g.setColor(mOutlineColor);
            for (int dx = -1; dx <= 1; dx++)
            {
                for (int dy = -1; dy <= 1; dy++)
                {
                    if (dx != 0 || dy != 0)
                    {
                        g.drawString(text, x + dx, y + dy, anchor);
                    }
                }
            }
        }
        g.setColor(mColor);
        g.drawString(text, x, y, anchor);
    }

    public int stringWidth(String text)
    {
        return mFont.stringWidth(text);
    }

    public int charWidth(char c)
    {
        return mFont.charWidth(c);
    }

    public int getHeight()
    {
        return mFont.getHeight();
    }

    /** The width of "": what each line costs besides its characters. */
    public int getEmptyStringWidth()
    {
        // Always 0: the lcdui font's stringWidth adds nothing beyond the characters.
        return 0;
    }
}
