/*
 * Starts the application in small steps and then hands all runtime work to one game flow
 * processor. While not yet initialized, logicUpdate calls initialize once per tick: the first call
 * only arms loading, the next six each do one step (graphics, fonts, scroll arrows, game flow
 * creation, softkeys, extra Davinci loads), and a final call makes the game flow current. doDraw
 * shows a loading bar whose first half tracks these steps and whose second half tracks the game
 * flow's own loading percentage. Input and app events reach the flow only after loading.
 * setLanguage can rebuild fonts and always rebuilds softkeys.
 */
package com.talriro.androiddistrictzeus;

import java.io.EOFException;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DCDistrict extends DChocMIDlet implements ApplicationControl {

    private static int smLoadingBarY;
    private static int smLoadingBarH;
    private static boolean DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS = true;
    /**
     * Starts false because the disable flag starts true; checkSelectedLang overwrites it from the
     * selected language code.
     */
    public static boolean USE_GRAPHICAL_FONT = !DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS;
    public static ImageFont mTitleBarImageFont;
    private boolean mLoading;
    private int mLoadingCounter;
    private int mMaxLoadingCount;
    private boolean mInitialized;
    private FlowProcessor mCurrentFlowProcessor;
    private FlowProcessor mNextFlowProcessor;
    private FlowProcessor mGameFlowProcessor;
    private SpriteObject mDChocLogo;
    /**
     * Starts at 0, so the loading bar stays up after initialization; while it is not -1
     * logicUpdate refreshes it from the current flow each tick, and once it holds -1 it is never
     * refreshed again and the flow draws itself.
     */
    private int mInitialFlowLoadingPercentage;
    private ImageFont mTextImageFont;
    private ImageFont mSelectionImageFont;
    private ImageFont mMenusImageFont;
    private ImageFont mHudSmallImageFont;
    private boolean mSoftKeysInitialized;
    private DChocImage mLetterBoxImage;
    private DChocImage mPreviewImage;

    public void doPostDraw(Graphics g) {
        if (mCurrentFlowProcessor != null) {
            mCurrentFlowProcessor.doPostDraw(g);
        }
    }

    public void doDraw(Graphics g) {
        Toolkit.getRenderingPlatform().setGraphicsContext(g);

        if (mLoading) {
            // The setup steps fill the first half of the bar: with 6 steps, counter 3 gives 3 * 50
            // / 6 = 25 percent.
            drawLoadingScreen(mLoadingCounter * 50 / mMaxLoadingCount);
        } else if (mCurrentFlowProcessor != null) {
            if (mInitialFlowLoadingPercentage != -1) {
                // The flow's own loading fills the second half: a flow value of 60 gives 50 + (60
                // >> 1) = 80 percent.
                drawLoadingScreen(50 + (mInitialFlowLoadingPercentage >> 1));
            } else {
                if (mDChocLogo != null) {
                    mDChocLogo.freeResources();
                    mDChocLogo = null;
                }
                mCurrentFlowProcessor.doDraw(g);
            }
        }
    }

    public void logicUpdate(int deltaTime) {
        if (!mInitialized) {
            initialize();
        } else {
            // The switch is applied only at the start of a tick, so a switchFlowProcessor call
            // takes effect on the next logicUpdate, before that flow's first update and draw.
            if (mNextFlowProcessor != mCurrentFlowProcessor) {
                mCurrentFlowProcessor = mNextFlowProcessor;
            }

            if (mCurrentFlowProcessor != null) {
                mCurrentFlowProcessor.logicUpdate(deltaTime);

                // Once -1 is stored this branch is skipped for good, so later flow percentages are
                // no longer read.
                if (mInitialFlowLoadingPercentage != -1) {
                    mInitialFlowLoadingPercentage = mCurrentFlowProcessor.getLoadingPercentage();
                }
            }
        }
    }

    public void keyEventOccurred(int keyEventType, int key) {
        // Events arriving during loading are dropped, not queued.
        if (!mLoading && mCurrentFlowProcessor != null) {
            mCurrentFlowProcessor.keyEventOccurred(keyEventType, key);
        }
    }

    public void keyEventOccurred(int keyEventType, int vKey, int modifiers, char[] keyChars) {
        if (!mLoading && mCurrentFlowProcessor != null) {
            mCurrentFlowProcessor.keyEventOccurred(keyEventType, vKey, modifiers, keyChars);
        }
    }

    public void touchEventOccurred(int[][] touchEvents, int[] identifiers) {
        if (!mLoading && mCurrentFlowProcessor != null) {
            mCurrentFlowProcessor.touchEventOccurred(touchEvents, identifiers);
        }
    }

    public void pointerEventOccurred(int eventType, int x, int y) {
        if (!mLoading && mCurrentFlowProcessor != null) {
            mCurrentFlowProcessor.pointerEventOccurred(eventType, x, y);
        }
    }

    public void appEventOccurred(int eventType) {
        if (!mLoading && mCurrentFlowProcessor != null) {
            // Only app event types 1 and 5 are forwarded; all other types are ignored.
            if (eventType == 1) {
                mCurrentFlowProcessor.pause();
            } else if (eventType == 5) {
                mCurrentFlowProcessor.licenseManagerActivated();
            }
        }
    }

    public void controllerEventOccurred(int controller, int eventType, int data0, int data1, int data2) {
        // There is no loading check here, but mCurrentFlowProcessor stays null until
        // initialization finishes, because logicUpdate does not swap flows before then, so early
        // controller events are still dropped.
        if (mCurrentFlowProcessor != null) {
            mCurrentFlowProcessor.controllerEventOccurred(controller, eventType, data0, data1, data2);
        }
    }

    public void switchFlowProcessor(int flowProcessorID) {
        // The ID is ignored; every request selects the game flow.
        mNextFlowProcessor = mGameFlowProcessor;
    }

    private void initialize() {
        // The first call only sets up the counter; calls two to seven run steps 0 to 5, and the
        // eighth call finishes, so startup spans eight ticks.
        if (!mLoading) {
            mMaxLoadingCount = 6;
            mLoadingCounter = 0;
            mLoading = true;
        } else {
            if (mLoadingCounter < mMaxLoadingCount) {

                switch (mLoadingCounter) {
                    case 0:
                        initializeGraphics();
                        break;
                    case 1:
                        initializeFonts();
                        break;
                    case 2:
                        initializeScrollArrows();
                        break;
                    case 3:
                        // Created after step 1, because Game receives the fonts that
                        // initializeFonts builds.
                        mGameFlowProcessor = new FlowProcessor(65536, new Game(this,
                                mTitleBarImageFont, mTextImageFont, mSelectionImageFont, mMenusImageFont,
                                mHudSmallImageFont));
                        break;
                    case 4:
                        initializeSoftkeys();
                        break;
                    case 5:
                        for (int i = 0; i < DavinciUtilities.getAdditionalLoadingCount(); i++) {
                            DavinciUtilities.loadNext();
                        }
                        break;
                }

                // Counted after the step runs, so doDraw's percentage reflects completed steps.
                mLoadingCounter++;
            } else {
                mInitialized = true;
                mLoading = false;
                // Set here rather than on mCurrentFlowProcessor, so the next logicUpdate performs
                // the actual swap.
                mNextFlowProcessor = mGameFlowProcessor;

                resetTimer();
            }
        }
    }

    private static String[] langCode = null;
    private static boolean readingDone = false;

    /**
     * Parses the comma-separated code list once into langCode, then turns graphical fonts off when
     * the selected language is in the list and on otherwise.
     */
    private static void checkSelectedLang() {
        if (!readingDone) {
            // two-letter language codes separated by commas
            String langs = "ru,tr,nl,pl,zs,zt";
            if (langs != null) {
                // Each code takes two characters plus a comma except the last, so n codes use 3n -
                // 1 characters: (17 + 1) / 3 = 6 codes.
                langCode = new String[(langs.length() + 1) / 3];
                int index = 0;
                // Steps three characters at a time, reading the codes at offsets 0, 3, 6, 9, 12
                // and 15.
                for (int i = 0; i < langs.length();) {
                    langCode[index] = langs.substring(i, i + 2);
                    i += 3;
                    index++;
                }
            }
            readingDone = true;
        }

        // A match sets false and stops; reaching the last entry without a match sets true. An
        // empty list would leave the flag unchanged.
        for (int i = 0; i < langCode.length; i++) {
            if (langCode[i].equals(Toolkit.getSelectedLanguageCode())) {
                USE_GRAPHICAL_FONT = false;
                break;
            } else if (i == langCode.length - 1) {
                USE_GRAPHICAL_FONT = true;
            }
        }
    }

    /**
     * Static so it can be drawn without an instance; it clears the screen to white and draws a
     * black outlined bar with a black fill for the progress.
     */
    public static void drawLoadingScreen(int percentageComplete) {

        IRenderingPlatform mPlatform = Toolkit.getRenderingPlatform();

        mPlatform.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

        // Clear the screen.
        mPlatform.setColor(0xffffff);
        mPlatform.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

        // Height and Y are computed on the first call and cached for the rest of the run: a 320
        // pixel screen gives 2560 / 208 = 12 high at Y (320 - 12) >> 1 = 154, and the height never
        // drops below 5.
        if (smLoadingBarH == 0) {
            smLoadingBarH = (Toolkit.getScreenHeight() << 3) / 208;
            if (smLoadingBarH < 5) {
                smLoadingBarH = 5;
            }
            smLoadingBarY = (Toolkit.getScreenHeight() - smLoadingBarH) >> 1;
        }

        // The bar is half the screen width and centred: a 240 pixel screen gives width 120 at X
        // 60.
        int loadingBarWidth = (Toolkit.getScreenWidth() * 88) / 176;
        int loadingBarX = (Toolkit.getScreenWidth() - loadingBarWidth) >> 1;
        int loadingBarY = smLoadingBarY;
        int loadingBarHeight = smLoadingBarH;
        // The fill is inset 2 pixels on each side, so at 100 percent it spans width - 4: 116
        // pixels for width 120, and 58 at 50 percent.
        int loadingBarProgressWidth = ((loadingBarWidth - 4) * percentageComplete) / 100;

        mPlatform.setColor(0x0);
        mPlatform.drawRect(loadingBarX, loadingBarY, loadingBarWidth - 1, loadingBarHeight - 1);
        mPlatform.fillRect(loadingBarX + 2, loadingBarY + 2, loadingBarProgressWidth, loadingBarHeight - 4);

    }

    private void initializeGraphics() {
        DavinciUtilities.initialize();
    }

    private void initializeScrollArrows() {
        SpriteObject upScrollArrow = new SpriteObject(
                new int[]{
                    65553,
                    65555,
                    65554
                });

        SpriteObject downScrollArrow = new SpriteObject(
                new int[]{
                    65556,
                    65558,
                    65557
                });

        MenuObject.setScrollArrowsDvc(upScrollArrow, downScrollArrow);

        SpriteObject leftArrowSelected = new SpriteObject(new int[]{65559,
            65560});

        SpriteObject rightArrowSelected = new SpriteObject(new int[]{65561,
            65562});
        MenuObject.setHorizontalScrollArrows(leftArrowSelected, rightArrowSelected);

        MenuObject.loadSelectionBar();

    }

    /**
     * Builds five ImageFonts, each backed by an image plus its data resource or by a system font.
     * An IOException is caught silently, leaving any fonts not yet reassigned as they were.
     */
    private void initializeFonts() {
        try {
            DChocImage titleImage = null;
            DChocImage textImage = null;
            DChocImage smallSelectionImage = null;
            DChocImage menuImage = null;
            DChocImage smallHudImage = null;

            // Images are loaded only in graphical mode; otherwise they stay null and every font
            // below falls back to a system font.
            if (USE_GRAPHICAL_FONT) {
                textImage = DavinciUtilities.getDChocImage(65546);
                smallSelectionImage = DavinciUtilities.getDChocImage(65545);
                titleImage = DavinciUtilities.getDChocImage(65544);
                menuImage = DavinciUtilities.getDChocImage(65548);
                smallHudImage = DavinciUtilities.getDChocImage(65549);
            }

            // A system font is chosen when graphical fonts are off or the image failed to load;
            // otherwise null is passed and the image is used.
            Font titleFont = ((!USE_GRAPHICAL_FONT) || (titleImage == null)) ? Toolkit.getFont(32, Font.STYLE_BOLD,
                    16) : null;
            Font textFont = ((!USE_GRAPHICAL_FONT) || (textImage == null)) ? Toolkit.getFont(32,
                    Font.STYLE_PLAIN, 16) : null;
            Font smallSelectionFont = ((!USE_GRAPHICAL_FONT) || (smallSelectionImage == null)) ? Toolkit.getFont(
                    32, Font.STYLE_BOLD, 16) : null;
            Font menuFont = ((!USE_GRAPHICAL_FONT) || (menuImage == null)) ? Toolkit.getFont(32,
                    Font.STYLE_PLAIN, 16) : null;
            Font smallHudFont = ((!USE_GRAPHICAL_FONT) || (smallHudImage == null)) ? Toolkit.getFont(32,
                    Font.STYLE_PLAIN, 16) : null;

            // used for text
            mTextImageFont = new ImageFont(textImage, textImage != null ? Toolkit
                    .getResourceByteArray(65539) : null, textFont, 0x000000, -1);

            // used for selection buttons
            mSelectionImageFont = new ImageFont(smallSelectionImage, smallSelectionImage != null ? Toolkit
                    .getResourceByteArray(65538) : null, smallSelectionFont, 0xffffff, 0x000000);

            // Used for the big title bars
            mTitleBarImageFont = new ImageFont(titleImage, titleImage != null ? Toolkit
                    .getResourceByteArray(65537) : null, titleFont, 0xffff00, 0x000000);

            // used for menus
            mMenusImageFont = new ImageFont(menuImage, menuImage != null ? Toolkit
                    .getResourceByteArray(65541) : null, menuFont, 0x000000, -1);

            mHudSmallImageFont = new ImageFont(smallHudImage, smallHudImage != null ? Toolkit
                    .getResourceByteArray(65542) : null, smallHudFont, 0x000000, -1);

            // The menu defaults differ by mode: graphical mode uses the HUD and menu fonts in the
            // second and third slots, system mode the text and selection fonts.
            if (USE_GRAPHICAL_FONT) {
                MenuObject.setDefaultImageFonts(mTitleBarImageFont, mHudSmallImageFont, mMenusImageFont);
            } else {
                MenuObject.setDefaultImageFonts(mTitleBarImageFont, mTextImageFont, mSelectionImageFont);
            }

            Toolkit.setSoftkeyImageFont(mHudSmallImageFont);

            // The flag is never changed in this class, so the statics are refreshed on every call,
            // including rebuilds from setLanguage, and keep Game, GameEngine and MapScreen in step
            // with the new fonts.
            if (DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS) {
                Game.smTitleFont = mTitleBarImageFont;
                Game.smTextFont = mTextImageFont;
                Game.smSelectionFont = mSelectionImageFont;
                GameEngine.smMenusImageFont = mMenusImageFont;
                GameEngine.smHudSmallImageFont = mHudSmallImageFont;
                GameEngine.initializeResultFont();
                MapScreen.smMenusImageFont = mMenusImageFont;
                MapScreen.smHudSmallImageFont = mHudSmallImageFont;
            }

        } catch (IOException ioEx) {
        }
    }

    /**
     * Runs once per clear of mSoftKeysInitialized; setLanguage clears it to force a rebuild with
     * texts in the new language.
     */
    public void initializeSoftkeys() {
        if (!mSoftKeysInitialized) {
            int[] buttonType = new int[]{65586, 65585};

            ImageFont[] normalFonts = new ImageFont[]{
                mMenusImageFont,
                mMenusImageFont,
                mMenusImageFont,
                mMenusImageFont,
                mMenusImageFont,
                mMenusImageFont
            };

            // The resource holds 11-byte records: order byte, text ID int, Davinci flag byte,
            // image ID int, softkey type byte.
            IByteArray in = Toolkit.getResourceByteArray(5046272);

            int resourcePosition = 0;
            int resourceSize = in.getSize();
            try {
                // resourcePosition counts bytes read, so the loop stops at the end of the data; a
                // truncated last record ends it through EOFException instead.
                while (resourcePosition < resourceSize) {
                    // record: byte, int text id, byte davinci flag, int image id, byte
                    int fieldOrder = in.readUnsignedByte();

                    int textID = in.readInt();
                    boolean davinciSpriteFlag = in.readUnsignedByte() == 1;

                    int spriteID = in.readInt();

                    int softkeyType = in.readUnsignedByte();

                    resourcePosition += 1 + 4 + 1 + 4 + 1;

                    // An image ID of -1 means no image; otherwise the image is loaded through the
                    // matching loader and the result is discarded.
                    if (spriteID != -1) {
                        if (davinciSpriteFlag) {
                            DavinciUtilities.getDChocImage(spriteID);
                        } else {
                            new DChocImage(spriteID);
                        }
                    }

                    // These two fixed buttons, with text IDs 9 and 8, are created inside the loop,
                    // so once for each record and before that record's own button.
                    Toolkit.createSoftKeyButton(34, 9, new ScalingButton(0, 0, -1, -1,
                            4, 67, Toolkit.getText(9),
                            buttonType, 0, 0, 0, normalFonts, -1, null), 0);

                    Toolkit.createSoftKeyButton(24, 8, new ScalingButton(0, 0, -1, -1,
                            4, 67, Toolkit.getText(8),
                            buttonType, 0, 0, 0, normalFonts, -1, null), 0);

                    // The record's button takes its order, text and type straight from the record.
                    Toolkit.createSoftKeyButton(fieldOrder, textID, new ScalingButton(0, 0, -1, -1,
                            4, 67, Toolkit.getText(textID),
                            buttonType, 0, 0, 0, normalFonts, -1, null), softkeyType);
                }
            } catch (EOFException eof) {
            }

            // Set even when parsing ended by EOFException, so a truncated resource is not retried.
            mSoftKeysInitialized = true;
        }
    }

    public void setLanguage(int languageIndex) {
        // Before initialization the game flow may not exist yet, so it is notified only once
        // startup is complete.
        if (mInitialized) {
            mGameFlowProcessor.languageChanged();
        }
        Toolkit.setSelectedLanguage(languageIndex);
        if (DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS) {
            boolean oldValue = USE_GRAPHICAL_FONT;
            checkSelectedLang();

            // Fonts are rebuilt only when the language switches between graphical and system
            // fonts.
            if (oldValue != USE_GRAPHICAL_FONT) {
                initializeFonts();
            }
        }

        mSoftKeysInitialized = false;
        initializeSoftkeys();
    }

    public String getFormattedScore(int category, int index, int score) {
        // Category and index are ignored; the score is returned as a plain decimal string.
        return "" + score;
    }

    public void drawLetterBox(Graphics g, int y, int height, int canvasWidth) {
    }

    public String[][] getHighscoreTables() {
        // One table with a single entry, the text with ID 59.
        String[][] highscoreTables = {{Toolkit.getText(59)}};
        return highscoreTables;
    }
}
