/*
 * Caches sprites with one table per resource group. getAnimation builds a SpriteObject on the
 * first request for an id and returns that same object afterwards, and freeResources drops the
 * group's table. Loading reports no steps, since nothing is loaded ahead of time.
 */
package com.talriro.androiddistrictzeus;

import java.util.Hashtable;

/**
 * The sprites of the resource groups: 0 splash/startup, 1 main menus, 2 map screen, 3 build game.
 * A group's sprites are made on first request and shared until the group is freed, so loading a
 * group takes no steps.
 */
public final class ResourceManager
{
    /** Per group: animation id -> the group's shared SpriteObject. */
    private static final Hashtable[] smGroups = new Hashtable[4];

    private ResourceManager()
    {
    }

    public static int getLoadingCount(int group)
    {
        return 0;
    }

    public static void doLoadingStep(int group, int step)
    {
    }

    public static void freeResources(int group)
    {
        // Sprites already handed out stay usable; the next request builds new ones.
        smGroups[group] = null;
    }

    /** The group's sprite for animationId, the same one on every call; null for -1. */
    public static SpriteObject getAnimation(int group, int animationId)
    {
        if (animationId == -1)
        {
            return null;
        }
        if (smGroups[group] == null)
        {
            smGroups[group] = new Hashtable();
        }
        Integer key = Integer.valueOf(animationId);
        SpriteObject sprite = (SpriteObject) smGroups[group].get(key);
        // Callers share this sprite, so its animation state is the same for every holder; clone
        // gives a copy with its own state.
        if (sprite == null)
        {
            sprite = new SpriteObject(animationId);
            smGroups[group].put(key, sprite);
        }
        return sprite;
    }
}
