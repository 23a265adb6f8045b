package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class SpriteObject {
    public SpriteObject() { }
    public SpriteObject(int animationResourceId) { }
    public SpriteObject(int[] animationResourceIds) { }
    public SpriteObject clone() { return new SpriteObject(); }
    public void copyTo(SpriteObject target) { }
    public void freeResources() { }
    // animation state
    public void setAnimation(int animationIndex, int loopCount, boolean flag) { } // loopCount -1 loop, 1 once, -2 static
    public int getAnimationCount() { return 0; }
    public int getCurrentAnimationIndex() { return 0; }
    public void setAnimationFrame(int frameIndex) { }
    public int getCurrentFrameIndex() { return 0; }
    public int getAnimationLength() { return 0; }
    public int getElapsedTime() { return 0; }
    public void setElapsedTime(int time) { }
    public boolean isFinishedAnimation() { return false; }
    public void logicUpdate(int elapsedTime) { }
    // geometry
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
    public int getPivotX() { return 0; }
    public int getPivotY() { return 0; }
    public CollisionBox getCollisionBox(int index) { return null; }
    public CollisionBox[] getCollisionBoxes() { return null; }
    // drawing
    public void draw(Graphics g, int x, int y) { }
    public void draw(int x, int y) { }   // onto the IRenderingPlatform's graphics context
}
