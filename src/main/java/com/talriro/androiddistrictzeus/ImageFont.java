package com.talriro.androiddistrictzeus;

import java.io.IOException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ImageFont {
    public ImageFont(DChocImage glyphs, IByteArray glyphData, Font systemFont, int color, int outlineColor) throws IOException { }
    public void drawString(Graphics g, String text, int x, int y, int anchor) { }
    public int stringWidth(String text) { return 0; }
    public int charWidth(char c) { return 0; }
    public int getHeight() { return 0; }
    public int getEmptyStringWidth() { return 0; }
}
