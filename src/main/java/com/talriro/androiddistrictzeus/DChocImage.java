package com.talriro.androiddistrictzeus;

public class DChocImage {
    public DChocImage(int resourceId) { }
}
