package com.talriro.androiddistrictzeus;

/** Resource groups: 0 splash/startup, 1 main menus, 2 map screen, 3 build game. */
public final class ResourceManager {
    private ResourceManager() { }
    public static int getLoadingCount(int group) { return 0; }
    public static void doLoadingStep(int group, int step) { }      // out-of-range steps must be no-ops
    public static void freeResources(int group) { }
    public static SpriteObject getAnimation(int group, int animationId) { return null; } // null for -1 / absent
}
