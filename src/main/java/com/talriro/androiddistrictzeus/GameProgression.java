package com.talriro.androiddistrictzeus;

import java.io.EOFException;

/** Slots: 0 checkpoint, 1 wave, 2 lives, 3 population, 4 tower offset, 5 tower bottom, 6.. block table. */
public class GameProgression {
    public static GameProgression getInstance() { return null; }
    public int getValue(int slot) { return 0; }
    public void setValue(int slot, int value) { }
    public void saveCurrentTower(int[] blockTable, int towerWave, int checkPoint, int towerOffset, int towerBottom) { }
    public void reset() { }
    public DChocByteArray save(DChocByteArray out) { return out; }
    public DChocByteArray load(DChocByteArray in) throws EOFException { return in; }
}
