package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Image;

public final class DavinciUtilities {
    private DavinciUtilities() { }
    public static void initialize() { }
    public static int getAdditionalLoadingCount() { return 0; }
    public static void loadNext() { }
    public static DChocImage getDChocImage(int resourceId) { return null; }
    /** Return type not named in the project; int (-> SpriteObject(int)) is the minimal consistent choice. */
    public static int loadAnimation(int animationId, boolean flag) { return animationId; }
    public static int loadAnimation(int animationId) { return animationId; }
    public static Image getImage(int resourceId, int a, int b) throws java.io.IOException { return null; }
}
