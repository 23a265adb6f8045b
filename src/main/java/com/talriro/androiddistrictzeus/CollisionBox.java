package com.talriro.androiddistrictzeus;

public class CollisionBox {
    public int getX() { return 0; }
    public int getY() { return 0; }
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
}
