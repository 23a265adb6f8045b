/*
 * Loads sprite geometry from a text resource into a table keyed by animation id and serves it to
 * sprites; image lookups return null, and background loading reports nothing to do. The table is
 * filled on the first call to initialize or getAnimationData, so the data is read at most once.
 * loadAnimation hands back the id, which is the same key getAnimationData looks up.
 */
package com.talriro.androiddistrictzeus;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The animation and image resources. No art ships: animations are the placeholder geometry and
 * timing of the data file sprites.txt (its header describes the format), and there are no images.
 */
public final class DavinciUtilities
{
    private static final String SPRITE_DATA = Statics.RESOURCE_PATH + "sprites.txt";

    /** Animation id -> SpriteObject.Animation; "default" holds the one for unlisted ids. */
    private static Hashtable smAnimations;
    private static SpriteObject.Animation smDefaultAnimation;

    private DavinciUtilities()
    {
    }

    /** Reads the sprite data. */
    public static void initialize()
    {
        if (smAnimations != null)
        {
            // The data was already read, so later calls return at once.
            return;
        }
        smAnimations = new Hashtable();
        // Decoded as UTF-8 and split on '\n'; the trim below also removes a '\r' before it and any
        // other edge blanks.
        String data = new String(Toolkit.readResource(SPRITE_DATA), StandardCharsets.UTF_8);
        int start = 0;
        while (start < data.length())
        {
            int end = data.indexOf('\n', start);
            if (end < 0)
            {
                end = data.length();
            }
            String line = data.substring(start, end).trim();
            start = end + 1;
            // Blank lines and lines starting with '#' are skipped.
            if (line.length() == 0 || line.charAt(0) == '#')
            {
                continue;
            }
            String[] fields = split(line, ' ');
            SpriteObject.Animation animation = parseAnimation(fields);
            if (fields[0].equals("default"))
            {
                smDefaultAnimation = animation;
            }
            else
            {
                // Any id other than "default" must be a decimal int; a repeated id replaces the
                // earlier entry.
                smAnimations.put(Integer.valueOf(fields[0]), animation);
            }
        }
    }

    /** Nothing loads in the background. */
    public static int getAdditionalLoadingCount()
    {
        return 0;
    }

    public static void loadNext()
    {
    }

    /** No image art ships, so this is null; the fonts then fall back to system fonts. */
    public static DChocImage getDChocImage(int resourceId)
    {
        return null;
    }

    /** The animation handle for new SpriteObject(handle): the id itself. */
    public static int loadAnimation(int animationId, boolean flag)
    {
        return animationId;
    }

    public static int loadAnimation(int animationId)
    {
        return animationId;
    }

    /** No image art ships. */
    public static Image getImage(int resourceId, int a, int b) throws IOException
    {
        return null;
    }

    /** The data of animation id, or the default one if the data does not list it. */
    static SpriteObject.Animation getAnimationData(int animationId)
    {
        initialize();
        SpriteObject.Animation animation = (SpriteObject.Animation) smAnimations.get(Integer.valueOf(animationId));
        // If the data has no "default" line, an unlisted id gives null.
        return animation != null ? animation : smDefaultAnimation;
    }

    /** Fields: id width height pivotX pivotY frames*ms, then boxes x,y,w,h with "|" between frames. */
    private static SpriteObject.Animation parseAnimation(String[] fields)
    {
        // Example: "12 16 24 8 24 4*100 0,0,16,24 | 2,2,12,20" is a 16x24 animation with pivot (8,
        // 24), 4 frames of 100 ms, and two box frames holding one box each.
        SpriteObject.Animation animation = new SpriteObject.Animation();
        animation.mWidth = Integer.parseInt(fields[1]);
        animation.mHeight = Integer.parseInt(fields[2]);
        animation.mPivotX = Integer.parseInt(fields[3]);
        animation.mPivotY = Integer.parseInt(fields[4]);
        String[] timing = split(fields[5], '*');
        animation.mFrameCount = Integer.parseInt(timing[0]);
        animation.mFrameTime = Integer.parseInt(timing[1]);

        Vector frames = new Vector();
        Vector boxes = new Vector();
        // Running one index past the end flushes the last frame, so a line with no boxes still
        // gets one empty frame; the number of box frames does not depend on mFrameCount.
        for (int i = 6; i <= fields.length; i++)
        {
            if (i == fields.length || fields[i].equals("|"))
            {
                CollisionBox[] frame = new CollisionBox[boxes.size()];
                boxes.copyInto(frame);
                frames.addElement(frame);
                boxes.removeAllElements();
            }
            else
            {
                String[] box = split(fields[i], ',');
                boxes.addElement(new CollisionBox(Integer.parseInt(box[0]), Integer.parseInt(box[1]),
                        Integer.parseInt(box[2]), Integer.parseInt(box[3])));
            }
        }
        animation.mBoxes = new CollisionBox[frames.size()][];
        frames.copyInto(animation.mBoxes);
        return animation;
    }

    /** The non-empty parts of text between separators. */
    private static String[] split(String text, char separator)
    {
        Vector parts = new Vector();
        int start = 0;
        // Empty parts are skipped, so doubled separators do no harm: "1,,2" gives ["1", "2"], and
        // "" gives no parts.
        while (start <= text.length())
        {
            int end = text.indexOf(separator, start);
            if (end < 0)
            {
                end = text.length();
            }
            if (end > start)
            {
                parts.addElement(text.substring(start, end));
            }
            start = end + 1;
        }
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}
