/*
 * Builds a headless MicroEmulator once per JVM and gives the tests small helpers that drive it.
 * init loads the device and an in-memory record store into a shared Common. startMidlet launches
 * DCDistrict through that Common, and every helper then reaches the running MIDlet through
 * MIDletBridge. waitFor is the one polling loop: go waits on Game.mCurrentState, and the tests use
 * it for their own conditions. key, press, tap and screen feed input to the current display and
 * read its pixels back.
 */
package com.talriro.androiddistrictzeus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * MicroEmulator set up in-process for the tests: the game's 854x480 device, records in memory,
 * no window. init() is idempotent; the emulator state is global to the test JVM.
 */
public final class MicroEmuTestSupport
{
    /**
     * Resource path of the device descriptor, loaded through this class's class loader and also
     * named in the DeviceEntry given to each MIDlet start.
     */
    public static final String DEVICE = "device/device-854x480.xml";

    /**
     * Stays null until init has fully succeeded; it is assigned last, so a failed device load
     * leaves it null and a later init tries again.
     */
    private static Common smCommon;

    private MicroEmuTestSupport()
    {
    }

    public static synchronized void init()
    {
        if (smCommon != null)
        {
            return;
        }
        // Set before the J2SE display and font objects below are created, so they work without a
        // window.
        System.setProperty("java.awt.headless", "true");
        // Supplies the emulator's display, input, fonts and resources; resource names resolve
        // through this class, by Class.getResourceAsStream rules.
        EmulatorContext context = new EmulatorContext()
        {
            private final DisplayComponent mDisplayComponent = new NoUiDisplayComponent();
            private final InputMethod mInputMethod = new J2SEInputMethod();
            private final DeviceDisplay mDeviceDisplay = new J2SEDeviceDisplay(this);
            private final FontManager mFontManager = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() { return mDisplayComponent; }
            public InputMethod getDeviceInputMethod() { return mInputMethod; }
            public DeviceDisplay getDeviceDisplay() { return mDeviceDisplay; }
            public FontManager getDeviceFontManager() { return mFontManager; }
            public InputStream getResourceAsStream(String name) { return MicroEmuTestSupport.class.getResourceAsStream(name); }
            public boolean platformRequest(String url) { return false; }
        };
        Common common = new Common(context);
        // Records live in memory, which clearRecordStores relies on when it casts the manager back
        // to MemoryRecordStoreManager.
        common.setRecordStoreManager(new MemoryRecordStoreManager());
        try
        {
            common.setDevice(DeviceImpl.create(context, MicroEmuTestSupport.class.getClassLoader(), DEVICE, J2SEDevice.class));
        }
        catch (java.io.IOException e)
        {
            // The checked IOException is wrapped so that init and its callers need no throws
            // clause.
            throw new IllegalStateException("cannot load device " + DEVICE, e);
        }
        smCommon = common;
    }

    /** Wipes every record store. */
    public static void clearRecordStores()
    {
        // init runs first so that smCommon is set before the cast.
        init();
        ((MemoryRecordStoreManager) smCommon.getRecordStoreManager()).deleteStores();
    }

    /**
     * Starts the game's MIDlet as org.microemu.app.Headless does; the arguments follow the class
     * name (e.g. "--propertiesjad", a JAD file path for MIDlet.getAppProperty).
     */
    public static synchronized MIDlet startMidlet(String... midletArgs)
    {
        init();
        // The fixed arguments come first: the class-loader option, then the MIDlet class name; the
        // caller's arguments follow the class name.
        ArrayList<String> params = new ArrayList<String>(Arrays.asList("--appclassloader", "system", DCDistrict.class.getName()));
        params.addAll(Arrays.asList(midletArgs));
        smCommon.initParams(params, new DeviceEntry("District", null, DEVICE, true, false), J2SEDevice.class);
        smCommon.initMIDlet(true);
        // The bridge's current MIDlet is the one just started; tests keep it to reach its display
        // and to destroy it.
        return MIDletBridge.getCurrentMIDlet();
    }

    /** Waits up to ten seconds of game time for the condition; fails when it does not come. */
    public static void waitFor(String what, java.util.function.BooleanSupplier condition) throws InterruptedException
    {
        // The deadline is wall-clock time from the call. A condition that is already true returns
        // at once; otherwise it is polled every 20 ms and fails with the description once the
        // deadline has passed.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the flow to enter the state. */
    public static void go(int state) throws InterruptedException
    {
        // The lambda reads the static Game.mCurrentState on every poll; state is effectively
        // final, so it can be captured.
        waitFor("state " + state, () -> Game.mCurrentState == state);
    }

    /** Moves the menu selection down, then presses the key. */
    public static void press(int downs, int keyCode)
    {
        // Key -2 is sent once per step; for example, press(2, -5) sends down, down, fire.
        for (int i = 0; i < downs; i++)
        {
            key(-2);
        }
        key(keyCode);
    }

    /**
     * From a first start to the main menu: a language chosen, the sound query answered with the
     * soft key (-6 yes, -7 no), the logo and the title skipped.
     */
    public static void toMainMenu(int soundKey) throws InterruptedException
    {
        // Each go comes before its key, so the key reaches the intended screen: fire on the
        // language query (state 7) keeps the default selection, the sound answer goes to state 6,
        // and fire skips the logo (25) and the title (26) to reach the menu (0).
        go(7);
        key(-5);
        go(6);
        key(soundKey);
        go(25);
        key(-5);
        go(26);
        key(-5);
        go(0);
    }

    /** A key press and release as the emulator's keyboard delivers them. */
    public static void key(int keyCode)
    {
        // Goes to whatever MIDlet is current, with press and release sent back to back.
        DisplayAccess access = MIDletBridge.getMIDletAccess().getDisplayAccess();
        access.keyPressed(keyCode);
        access.keyReleased(keyCode);
    }

    /** The game's screen as the display paints it now, a row after another. */
    public static int[] screen(MIDlet midlet)
    {
        // The image has the screen's size and gets a full paint; the pixels come back row by row,
        // index y * width + x, as StartUpTest.cornerLabel reads them.
        Image image = Image.createImage(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().paint(image.getGraphics());
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return pixels;
    }

    /** A tap at canvas coordinates. */
    public static void tap(int x, int y)
    {
        // Pointer press and release at the same point, sent to the current MIDlet's display.
        DisplayAccess access = MIDletBridge.getMIDletAccess().getDisplayAccess();
        access.pointerPressed(x, y);
        access.pointerReleased(x, y);
    }
}
