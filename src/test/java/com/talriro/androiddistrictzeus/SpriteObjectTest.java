/*
 * Checks sprite animation timing and collision boxes read from the game's resources. The first
 * test drives the logo and demolish animations with logicUpdate and looks at the finished flag and
 * the frame index: one pass ends, and a loop never does. The second test reads the boxes, whose
 * coordinates are relative to the sprite's pivot, and checks that the array handed out does not
 * share state with the sprite.
 */
package com.talriro.androiddistrictzeus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpriteObjectTest
{
    @Test
    public void playOnceFinishesAfterTheDataDuration()
    {
        // The splash logo, as Game arms it: 16 frames of 125 ms in the data.
        SpriteObject logo = new SpriteObject(65551);
        logo.setAnimation(0, 1, true);
        // 16 frames times 125 ms gives 2000 ms.
        assertEquals(2000, logo.getAnimationLength());
        // At 1999 ms the play is one millisecond short; the next 1 ms reaches 2000 exactly, and
        // that finishes it, so the boundary counts as finished.
        logo.logicUpdate(1999);
        assertFalse(logo.isFinishedAnimation());
        logo.logicUpdate(1);
        assertTrue(logo.isFinishedAnimation());

        // The demolish effect in one long update: finished, and on its last frame (the map
        // demolishes the tower once the frame reaches 2).
        SpriteObject demolish = ResourceManager.getAnimation(2, 131200);
        demolish.setAnimation(0, 1, false);
        // A single update spanning the whole length must still end on the last frame and not run
        // past it.
        demolish.logicUpdate(demolish.getAnimationLength());
        assertTrue(demolish.isFinishedAnimation());
        assertEquals(7, demolish.getCurrentFrameIndex());

        // A looping sprite never finishes.
        demolish.setAnimation(0, -1, false);
        // Ten whole cycles come back to the start, so only the 150 ms past them decides the frame,
        // index 1.
        demolish.logicUpdate(10 * demolish.getAnimationLength() + 150);
        assertFalse(demolish.isFinishedAnimation());
        assertEquals(1, demolish.getCurrentFrameIndex());
    }

    @Test
    public void collisionBoxesComeFromTheDataRelativeToThePivot()
    {
        // The ground line of the tower game: 188 px above the foreground's pivot, 20 px deep.
        SpriteObject foreground = ResourceManager.getAnimation(3, 131109);
        CollisionBox ground = foreground.getCollisionBox(0);
        // x = -427 with a width of 854 centres the box on the pivot across the full 854-pixel
        // screen width.
        assertEquals(-427, ground.getX());
        assertEquals(-188, ground.getY());
        assertEquals(854, ground.getWidth());
        assertEquals(20, ground.getHeight());
        // Asking for a box past the last one gives null rather than an exception.
        assertNull(foreground.getCollisionBox(1));

        // The power-up orb's box is centred on its pivot.
        SpriteObject orb = ResourceManager.getAnimation(3, 131143);
        // An x of minus the pivot's x puts the box's left edge at the sprite's left edge.
        assertEquals(-orb.getPivotX(), orb.getCollisionBox(0).getX());
        assertEquals(40, orb.getCollisionBox(0).getWidth());

        // The map nulls the entries of the boxes it reads; the sprite keeps its own.
        SpriteObject buildIcon = ResourceManager.getAnimation(2, 131161);
        // Clearing an entry of the returned array must leave the sprite's own box in place; the
        // read that follows still finds y = 180.
        CollisionBox[] slots = buildIcon.getCollisionBoxes();
        assertEquals(3, slots.length);
        slots[0] = null;
        assertEquals(180, buildIcon.getCollisionBoxes()[0].getY());
    }
}
