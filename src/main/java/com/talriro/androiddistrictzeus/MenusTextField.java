/*
 * Multi-line text label: setText wraps the string into lines with MenuObject.splitString using the
 * current font and width, and draw either paints those lines one below another or, with write
 * false, only measures them. getHeight runs that measuring pass, so the height it returns always
 * matches the stored lines.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class MenusTextField extends MenusComponent {
    protected int mAlignment;
    protected int mIndentation;
    protected int mIndentLines;
    protected int mLineSpacing;

    private String mLines[];
    protected String mText;
    protected ImageFont mFont;


    private int mCalculatedHeight;

    public MenusTextField() {
        super();
    }

    public void setText(String txt) {
        mText = txt;

        // Wrapping happens only here, so font and width must be set before setText; later changes
        // to either do not rewrap.
        mLines = MenuObject.splitString(mText, mFont, mWidth);
    }


    public void setLineSpacing(int line) {
        mLineSpacing = line;
    }


    public void setFont(ImageFont font) {
        mFont = font;
    }

    public void setAlignment(int align) {
        mAlignment = align;
    }

    public int getAlignment() {
        return mAlignment;
    }

    public ImageFont getFont() {
        return mFont;
    }

    public void draw(Graphics g, boolean topMenu) {

        draw(g, topMenu, true);
    }

    public void draw(Graphics g, boolean topMenu, boolean write) {
        int px = getX();
        int py = getY();
        int wx = getWidth();

        int x = 0;


        mCalculatedHeight = 0;

        int pw = wx - mFont.getEmptyStringWidth();

        // Empty text leaves the calculated height at 0.
        if (mText.length() == 0) {
            return;
        }

        for (int i = 0; i < mLines.length; i++) {

            if (write) {

                // x becomes the box's left edge, centre or right edge, and mAlignment is passed on
                // to drawString as the anchor flags for that point.
                x = px;


                // 1 = horizontal center, 8 = right
                if ((mAlignment & 1) != 0) {
                    x = px + (getWidth() >> 1);
                } else if ((mAlignment & 8) != 0) {
                    x = px + getWidth();
                }

                mFont.drawString(g, mLines[i], x, py, mAlignment);
            }

            py += mFont.getHeight() + mLineSpacing;
        }

        // py started at getY(), so that offset is taken off to leave the height. At y 50 with three
        // lines of height 10 and spacing 2: 36 - 2 = 34.
        mCalculatedHeight = py - getY() - mLineSpacing;

    }


    public int getHeight() {
        // The measuring pass draws nothing, so a null Graphics is accepted here.
        draw(null, true, false);

        return mCalculatedHeight;
    }

    public int getLineSpacing() {
        return mLineSpacing;
    }

    public String getText() {
        return mText;
    }


}
