/*
 * Event logging that ignores every event.
 */
package com.talriro.androiddistrictzeus;

/** Stands in for the Flurry analytics wrapper, outside the project: logging an event sends nothing. */
public final class FlurryWrapper
{
    private FlurryWrapper()
    {
    }

    public static void sendFlurryLogEntry(String event)
    {
    }
}
