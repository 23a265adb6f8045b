package com.talriro.androiddistrictzeus;

public final class FlurryWrapper {
    private FlurryWrapper() { }
    public static void sendFlurryLogEntry(String event) { }
}
