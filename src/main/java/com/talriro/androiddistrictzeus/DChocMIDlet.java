/*
 * Runs the application on two threads. The platform's event thread only queues key, pointer and
 * pause events. A separate loop thread, started once by startApp, drains that queue, updates the
 * logic, draws into an off-screen image and has the full-screen canvas copy it, about every 33 ms.
 * Subclasses supply the game through the abstract callbacks, which all run on the loop thread.
 * Toolkit handles the soft keys before the game sees any key or pointer input.
 */
package com.talriro.androiddistrictzeus;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The application base: a full-screen canvas and the game loop. Canvas events arrive on the
 * platform's event thread; they are queued and handed to the MIDlet at the start of the next
 * frame, so input, logic and drawing all run on the loop thread, which draws into an off-screen
 * image that the canvas shows.
 */
public abstract class DChocMIDlet extends MIDlet
{
    /**
     * Target frame length in milliseconds, about 30 frames a second; the loop sleeps for whatever
     * part of it is left.
     */
    private static final int FRAME_TIME = 33;

    /**
     * Event kinds, stored as element 0 of each queued int[4].
     */
    private static final int EVENT_KEY = 0;
    private static final int EVENT_POINTER = 1;
    private static final int EVENT_APP = 2;

    /** App event 1: the pause that Game turns into the pause menu. */
    private static final int APP_EVENT_PAUSE = 1;

    /**
     * Set by the constructor, so getInstance and openBrowser need a subclass instance to have been
     * created first.
     */
    private static DChocMIDlet smInstance;

    private MainCanvas mCanvas;
    private Image mScreen;
    /**
     * Filled from the canvas's event thread and drained on the loop thread; each element is {kind,
     * a, b, c}.
     */
    private final Vector mEvents = new Vector();
    /**
     * Written by destroyApp on the platform's thread and read by the loop each frame. Because it
     * is volatile, the loop sees false, finishes its current frame and ends.
     */
    private volatile boolean mRunning;
    private long mLastFrameTime;

    protected DChocMIDlet()
    {
        smInstance = this;
    }

    public static DChocMIDlet getInstance()
    {
        return smInstance;
    }

    /**
     * Marks the frame as not counting toward the trial's play time. No trial clock runs in this
     * build, so there is nothing to stop.
     */
    public static void skipTimer()
    {
    }

    public static void openBrowser(String url)
    {
        try
        {
            smInstance.platformRequest(url);
        }
        catch (ConnectionNotFoundException e)
        {
        }
    }

    /**
     * The next frame's elapsed time counts from here, so a long load is not reported to
     * logicUpdate.
     */
    public void resetTimer()
    {
        mLastFrameTime = System.currentTimeMillis();
    }

    /** Called again after a pause: the canvas and the loop are made once. */
    protected void startApp()
    {
        if (mCanvas == null)
        {
            mCanvas = new MainCanvas();
            // The off-screen image must exist before the loop thread starts, because run takes its
            // Graphics first.
            mScreen = Image.createImage(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
            mRunning = true;
            new Thread(mCanvas, "game-loop").start();
        }
        // Runs on every start, a resume included, so the canvas is made current again.
        Display.getDisplay(this).setCurrent(mCanvas);
    }

    protected void pauseApp()
    {
        // Queued rather than called directly, so the game sees the pause on the loop thread.
        queueEvent(EVENT_APP, APP_EVENT_PAUSE, 0, 0);
    }

    protected void destroyApp(boolean unconditional)
    {
        mRunning = false;
    }

    private void queueEvent(int kind, int a, int b, int c)
    {
        mEvents.addElement(new int[] {kind, a, b, c});
    }

    private void dispatchEvents()
    {
        while (!mEvents.isEmpty())
        {
            // Only this loop removes elements and new ones are added at the end, so the element
            // read here is the one removed next.
            int[] event = (int[]) mEvents.elementAt(0);
            mEvents.removeElementAt(0);
            switch (event[0])
            {
                case EVENT_KEY:
                    // A phone soft key is reported, on press only, as the soft key drawn above it
                    // (type 3): Toolkit draws position 1 bottom left and position 0 bottom right.
                    // Other keys go as they come (0 press, 1 release).
                    if (event[1] == Statics.KEYCODE_LEFT_SOFTKEY || event[1] == Statics.KEYCODE_RIGHT_SOFTKEY)
                    {
                        int softKey = Toolkit.getSoftKey(event[1] == Statics.KEYCODE_LEFT_SOFTKEY ? 1 : 0);
                        // A soft key release, and a soft key position with no soft key (-1),
                        // produce nothing.
                        if (event[2] == 0 && softKey != -1)
                        {
                            keyEventOccurred(softKey, 3);
                        }
                    }
                    else
                    {
                        keyEventOccurred(event[1], event[2]);
                    }
                    break;
                case EVENT_POINTER:
                    // Toolkit gets the pointer first, with its arguments as (x, y, type); only a
                    // touch it does not consume reaches the game.
                    if (!Toolkit.pointerEventOccurredOnSoftKeys(event[2], event[3], event[1]))
                    {
                        pointerEventOccurred(event[1], event[2], event[3]);
                    }
                    break;
                case EVENT_APP:
                    appEventOccurred(event[1]);
                    break;
            }
        }
    }

    public abstract void logicUpdate(int deltaTime);

    public abstract void doDraw(Graphics g);

    public abstract void doPostDraw(Graphics g);

    /**
     * key: the toolkit's key code (Statics.KEYCODE_*), or a soft key id for type 3; type: 0 press,
     * 1 release, 3 soft key.
     */
    public abstract void keyEventOccurred(int key, int type);

    /** type: 0 press, 1 release, 2 drag. */
    public abstract void pointerEventOccurred(int type, int x, int y);

    public abstract void appEventOccurred(int eventType);

    private class MainCanvas extends Canvas implements Runnable
    {
        MainCanvas()
        {
            setFullScreenMode(true);
        }

        protected void paint(Graphics g)
        {
            g.drawImage(mScreen, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        protected void keyPressed(int keyCode)
        {
            queueEvent(EVENT_KEY, toolkitKeyCode(keyCode), 0, 0);
        }

        protected void keyReleased(int keyCode)
        {
            queueEvent(EVENT_KEY, toolkitKeyCode(keyCode), 1, 0);
        }

        /**
         * The game reads the toolkit's key codes (Statics.KEYCODE_*): digits, star, pound, the
         * arrows and fire are translated; other codes, the soft keys among them, pass unchanged.
         */
        private int toolkitKeyCode(int keyCode)
        {
            if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
            {
                // MIDP defines KEY_NUM0..KEY_NUM9 as consecutive codes, so KEY_NUM7 maps to
                // KEYCODE_KEY_0 + 7.
                return Statics.KEYCODE_KEY_0 + keyCode - KEY_NUM0;
            }
            if (keyCode == KEY_STAR)
            {
                return Statics.KEYCODE_KEY_STAR;
            }
            if (keyCode == KEY_POUND)
            {
                return Statics.KEYCODE_KEY_POUND;
            }
            // Checked after the digits, star and pound, so a digit key that also reports a game
            // action stays a digit.
            switch (getGameAction(keyCode))
            {
                case UP:
                    return Statics.KEYCODE_KEY_UP;
                case DOWN:
                    return Statics.KEYCODE_KEY_DOWN;
                case LEFT:
                    return Statics.KEYCODE_KEY_LEFT;
                case RIGHT:
                    return Statics.KEYCODE_KEY_RIGHT;
                case FIRE:
                    return Statics.KEYCODE_ACTION_KEY;
            }
            return keyCode;
        }

        protected void pointerPressed(int x, int y)
        {
            queueEvent(EVENT_POINTER, 0, x, y);
        }

        protected void pointerReleased(int x, int y)
        {
            queueEvent(EVENT_POINTER, 1, x, y);
        }

        protected void pointerDragged(int x, int y)
        {
            queueEvent(EVENT_POINTER, 2, x, y);
        }

        protected void hideNotify()
        {
            // A canvas taken off the display is treated like pauseApp.
            queueEvent(EVENT_APP, APP_EVENT_PAUSE, 0, 0);
        }

        public void run()
        {
            Graphics g = mScreen.getGraphics();
            // The first frame's elapsed time counts from here, so it is near 0 rather than the
            // whole time since the epoch.
            resetTimer();
            while (mRunning)
            {
                long frameStart = System.currentTimeMillis();
                int elapsed = (int) (frameStart - mLastFrameTime);
                mLastFrameTime = frameStart;

                // Queued input comes first, then logic with the elapsed time, then the soft key
                // update, so the frame drawn reflects this frame's input.
                dispatchEvents();
                logicUpdate(elapsed);
                Toolkit.updateSoftKeys(elapsed);

                // Each frame starts with the whole screen as clip, as a canvas paint would.
                g.setClip(0, 0, mScreen.getWidth(), mScreen.getHeight());
                doDraw(g);
                doPostDraw(g);
                Toolkit.drawSoftKeys(g);
                repaint();
                // serviceRepaints blocks until paint has copied mScreen, so the next frame never
                // draws into the image while the canvas is showing it.
                serviceRepaints();

                // Example: a frame that took 20 ms sleeps 13 ms; one that took 40 ms still sleeps
                // 1 ms, so the loop always yields.
                long wait = FRAME_TIME - (System.currentTimeMillis() - frameStart);
                try
                {
                    Thread.sleep(wait > 1 ? wait : 1);
                }
                catch (InterruptedException e)
                {
                }
            }
        }
    }
}
