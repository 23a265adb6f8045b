/*
 * Runs one game session in three modes, a district map mode and two tower-building modes, as a
 * queued state machine. changeGameState only stores the next state, and the next logicUpdate
 * applies it through updateGameState, which runs the state's entry action, clears the keys and
 * rebuilds the soft keys before any other logic runs. Key and pointer events are only recorded as
 * masks and flags; updateKeys and updatePointer turn them into cursor moves, block drops or an
 * action-button command on the next update. Pop-ups are MenuObject text boxes that grow over
 * TEXT_BOX_APPEAR_DURATION ms, are drawn by doDraw over the tower or map, and when dismissed queue
 * a follow-up state and possibly an event for the caller. A 23-entry statistics array, saved ahead
 * of the map screen data, records which tutorials and one-time messages have been completed.
 */
package com.talriro.androiddistrictzeus;

import java.io.EOFException;

import javax.microedition.lcdui.Graphics;

// Master game engine logic class
public class GameEngine 
{
    /**
     * Mode held in the static smGameType; it selects the branch taken in doDraw, logicUpdate,
     * updateKeys, updatePointer, updateSoftKeys and the hud drawing. setGameType resets the tower
     * type to 0 for both non-district modes, so only the district mode can build tower types 1 and
     * 2.
     */
    private static final int GAME_TYPE_DISTRICT = 0;
    private static final int GAME_TYPE_QUICK = 1;
    private static final int GAME_TYPE_TIME_ATTACK = 2;

    /**
     * Statistic id that addStatistic and setMaxStatistic accept but ignore, so callers can pass it
     * when an action has no statistic to record.
     */
    public static final int NO_STATISTICS = -1;

    // Event constants
    public static final int EVENT_NONE = 0;
    /**
     * Values returned by logicUpdate to its caller. EVENT_PAUSED comes from command 9,
     * EVENT_BUILD_GAME is returned once a district state change into build mode or its tutorial
     * has been queued, and EVENT_COMPLETED and EVENT_MAP_SCREEN come back through
     * mEventAfterTextBox when a text box is dismissed.
     */
    public static final int EVENT_PAUSED = 1;
    public static final int EVENT_COMPLETED = 2;
    public static final int EVENT_MAP_SCREEN = 3;
    public static final int EVENT_BUILD_GAME = 4;
    

    // Key and button and action constants
    public static final int KEY_UP_MASK = 0x0004;
    /**
     * Bits of mKeys. keyEventOccurred sets a bit on press, and updateKeys clears it when it acts
     * on the press, so several presses can be pending together while the map states act on at most
     * one of them per update, tried in the order up, down, left, right, action.
     */
    public static final int KEY_DOWN_MASK = 0x0008;
    public static final int KEY_LEFT_MASK = 0x0001;
    public static final int KEY_RIGHT_MASK = 0x0002;
    public static final int KEY_ACTION_MASK = 0x0010;
    public static final int KEY_LEFT_MASK_L = 0x0020;
    public static final int KEY_RIGHT_MASK_R = 0x0002;

    // Game state constants
    public static final int GS_NONE = 0;
    /**
     * Values of mGameState and mNextGameState; GS_NONE in mNextGameState means no change is
     * pending. The numeric order is relied on: logicUpdate runs map animations for states 6 to 41,
     * and doDraw treats 26 to 31 as the ratio meter range, so a new value placed inside those runs
     * changes which states the range checks cover.
     */
    public static final int GS_QUICK_GAME_PLAY = 1;
    public static final int GS_QUICK_GAME_END = 2;
    public static final int GS_TIME_ATTACK_PLAY = 3;
    public static final int GS_TIME_ATTACK_END = 4;
    public static final int GS_DISTRICT_FIRST_TIME_TEXT_BOX = 5;
    public static final int GS_DISTRICT_FIRST_TIME_INTRO = 6;
    public static final int GS_DISTRICT_GRID_SELECTION = 7;
    public static final int GS_DISTRICT_BLOCK_PLACEMENT = 8;
    public static final int GS_DISTRICT_ROADS_FLASH_CONNECTED = 9;
    public static final int GS_DISTRICT_ROADS_FLASH_DISCONNECTED = 10;
    public static final int GS_DISTRICT_MULTIPLIER_PLACE_BLOCK = 11;
    public static final int GS_DISTRICT_MULTIPLIER_DEMOLISH_BLOCK = 12;
    
    public static final int GS_DISTRICT_BLOCK_SLOT_SELECTION = 13;
    public static final int GS_DISTRICT_BLOCK_NEW_UI = 14;
    public static final int GS_DISTRICT_BLOCK_OLD_UI = 15;
    public static final int GS_DISTRICT_BLOCK_EDIT_SLOT_SELECTION = 16;
    public static final int GS_DISTRICT_TOWER_INFO_BLINK = 17;
    
    public static final int GS_DISTRICT_SLOT_FILL = 18;
    public static final int GS_DISTRICT_DEMOLISH_BLOCK_CONFIRMATION = 19;
    public static final int GS_DISTRICT_DEMOLISH_TOWER_CONFIRMATION = 20;
    public static final int GS_DISTRICT_DEMOLISH_BLOCK = 21;
    public static final int GS_DISTRICT_DEMOLISH_TOWER_CHOICE = 22;
    public static final int GS_DISTRICT_DEMOLISH_TOWER_FORCED = 23;
    public static final int GS_DISTRICT_TURN_END_SCORES = 24;
    public static final int GS_DISTRICT_TURN_END = 25;
    public static final int GS_DISTRICT_RATIO_METER_MOVE_INSIDE_BOX = 26;
    public static final int GS_DISTRICT_RATIO_METER_BLUE_FILL = 27;
    public static final int GS_DISTRICT_RATIO_METER_RED_GREEN_FILL = 28;
    public static final int GS_DISTRICT_RATIO_METER_ICON_CHANGE = 29;
    public static final int GS_DISTRICT_RATIO_METER_FINISHED = 30;
    public static final int GS_DISTRICT_RATIO_METER_MOVE_OUTSIDE_BOX = 31;
    public static final int GS_DISTRICT_CONNECTIONS_READY = 32;
    public static final int GS_DISTRICT_MILESTONE_VALUE = 33;
    public static final int GS_DISTRICT_MILESTONE_POPULATION = 34;
    
    public static final int GS_DISTRICT_SPOTLIGHT_DARKEN = 35;
    public static final int GS_DISTRICT_SPOTLIGHT_BRIGHTEN = 36;
    public static final int GS_DISTRICT_PIPELINE_CHANGE = 37;
    public static final int GS_TUTORIAL_DISTRICT_MAP_SCREEN = 38;
    public static final int GS_TUTORIAL_DISTRICT_MAP_METRO = 39;
    public static final int GS_TUTORIAL_DISTRICT_MAP_DIRT = 40;
    public static final int GS_TUTORIAL_DISTRICT_MAP_GRASS = 41;
    public static final int GS_DISTRICT_BUILD_MODE = 42;
    public static final int GS_SCORECARD_PAUSE = 43;
    public static final int GS_SCORECARD = 44;
    public static final int GS_TUTORIAL_DISTRICT_BUILD = 45;
    public static final int GS_TUTORIAL_QUICK_GAME = 46;
    public static final int GS_TUTORIAL_TIME_ATTACK = 47;

    

    /**
     * Shared by every engine through static fields. smTowerType picks the hud meter bar animation
     * in loadHud and is passed to TowerLogic.init in prepareBuildGame, so it has to be set before
     * the build game is prepared.
     */
    private static int smGameType;
    private static int smTowerType;
    
    /**
     * Static so the static menu helpers and other classes can draw text with them; each new engine
     * replaces both with the fonts passed to its constructor.
     */
    public static ImageFont smMenusImageFont = null;
    public static ImageFont smHudSmallImageFont = null;

    // Stores all of the statistics values
    private int[] mStatistics;
    /**
     * Set by playGame so the next logicUpdate clears the keys a second time, dropping any key
     * event that arrived between playGame and that update.
     */
    private boolean mForceResetKeys;
    private boolean useLR = false;

    /**
     * Each flag is true from a press until updateKeys acts on it. Because updateKeys then clears
     * both the flag and the mask bit, holding a key gives one action per press rather than one per
     * update, and because a release only clears the bit once the flag is already false, a press
     * released before the next update still acts once.
     */
    private boolean mUpKey;
    private boolean mDownKey;
    private boolean mLeftKey; 
    private boolean mRightKey;
    private boolean mActionKey;
    /**
     * Makes the next logicUpdate behave as if soft key 1 had been pressed: the command dispatched
     * is whatever Toolkit.getSoftKey(1) holds at that moment. Set by the action key in map cursor,
     * slider, intro and scorecard states, and by map taps.
     */
    private boolean mActionButton;
    /**
     * Set alongside mActionButton only in grid selection, and cleared once logicUpdate has checked
     * whether a metro, dirt or grass tile tutorial should start; playGame, continueGame and
     * entering build mode clear it so a stale tap cannot start one.
     */
    private boolean mActionButtonMapTutorial;

    public static int mPressedLR;
    /**
     * Soft key command from a key event with status 3, or -1 when none is pending. logicUpdate
     * dispatches and resetKeys restores -1; while a command is pending, pointer presses neither
     * drop blocks nor reach the map screen.
     */
    private int mPressedSK = -1;
    /**
     * Bit set of KEY_*_MASK values for presses not yet handled; resetKeys and every state change
     * zero it.
     */
    private int mKeys;

    /**
     * Only the latest status 0 press above the soft key area is kept; updatePointer consumes it on
     * the next update, and a newer press before then replaces the coordinates.
     */
    private boolean mPointerPressed;
    private int mPointerX; 
    private int mPointerY;
    
    /**
     * Requests an updateSoftKeys call during the next full logicUpdate; set by playGame,
     * continueGame and resetBuildGame and cleared once the update has run.
     */
    private boolean mUpdateSoftKeys;

    /**
     * Localised strings fetched by setBuildTexts and nulled by unloadBuildGame and freeResources.
     * The results boxes put them in as item text, so setBuildTexts has to run, as prepareBuildGame
     * does, before a results box is created.
     */
    private String mPopulationText;
    private String mTowerHeightText;
    private String mCheckpointReachedText;
    private String mRatingText;
    private String mBuildFailedText;
    
    /**
     * Map screen strings fetched by setMapTexts in the last map loading step and nulled by
     * freeMapScreen and freeResources; boxes created from them before the map has loaded would get
     * null text.
     */
    private String mDistrictFirstTimeText;
    private String mDistrictBlockDemolitionText;
    private String mDistrictTowerRebuildText;
    private String mDistrictDebriefingText;
    private String mDistrictDebriefingScoreText;
    private String mDistrictDebriefingPopulationText;
    private String mDistrictConnectionsReadyText;

    /**
     * Fetched only while statistic 12 or 13 is 0, which is also the only case in which playGame
     * queues the tutorial state that shows them.
     */
    private String mQuickGameTutorialText;
    private String mTimeAttackTutorialText;
    
    /**
     * State queued by updateTextBoxDisappear when a box closes. resetTextBoxValues does not touch
     * it, so it keeps its value from box to box until a dismissal branch stores a new one.
     */
    private int mStateAfterTextBox;
    /**
     * Event that logicUpdate returns when the current box closes; resetTextBoxValues puts it back
     * to EVENT_NONE for each new box.
     */
    private int mEventAfterTextBox;
    /**
     * When set, closing the box resets the build game and calls playGame, whose own
     * changeGameState replaces the state queued from mStateAfterTextBox, since only one change can
     * be pending.
     */
    private boolean mResetGameAfterTextBox;
    
    /**
     * Elapsed time summed until it reaches MIN_UPDATE_TIME, then spent as one quantum by the timed
     * part of logicUpdate and set back to 0.
     */
    private int mUpdateTimer;
    
    /**
     * Current state; only updateGameState writes it, copying mNextGameState.
     */
    private int mGameState;
    
    /**
     * Loaded by loadMenuAnimations and drawn and animated by the static menu background helpers,
     * which do nothing while it is null.
     */
    static SpriteObject smTitleBackground;
    /**
     * Fetched from resource group 3 by loadHud. mHudTowerBar is only set in the district mode and
     * mHudTowerBarNoMeter only in the other modes, matching the type drawTowerHeightHud passes to
     * drawTowerHeight, so each mode only draws the sprites it loaded.
     */
    private SpriteObject mHudTowerBarTop;
    private SpriteObject mHudTowerBarMiddle;
    private SpriteObject mHudTowerBarBottom;
    private SpriteObject mHudTowerBarNoMeter;
    private SpriteObject mHudTowerBar;
    private SpriteObject mHudLives;
    private SpriteObject mHudPopulation;
    private SpriteObject mHudHeight;
    private SpriteObject mHudTimeBar;

    /**
     * Top-left corner shared by mTextBox and mTextBox2. The creators that position a box overwrite
     * it, so the ratio box built after the debriefing box reuses the debriefing box's corner.
     */
    private int mTextBoxX;
    private int mTextBoxY;
    /**
     * Scratch buffer for turning numbers into item text. Every use empties it with delete
     * afterwards; text left in it would be prefixed to the next number.
     */
    private StringBuffer mStringBuffer;
    /**
     * mZeroText is drawn for the score and population values outside the score-counting state, and
     * mPlusText is put in front of positive changes.
     */
    private String mZeroText;
    private String mPlusText;
    /**
     * mTextBox is the general pop-up: tutorials, confirmations, milestones, results and the ratio
     * meter debriefing. mTextBox2 only holds the turn debriefing. Both share mTextBoxTimer, and
     * while mTextBox2 exists mTextBox is neither drawn, grown nor logic-updated.
     */
    private MenuObject mTextBox;
    private MenuObject mTextBox2;
    /**
     * Static flag set by initializeResultFont when graphical fonts are used and cleared by the
     * first map load that then runs simulateMapDebriefingTextBox, so the measurement runs once per
     * process after the fonts are set up.
     */
    private static boolean mCheckDebriefingTextCount;
    /**
     * True when the six-item debriefing box fits without scrolling. Then score and population are
     * drawn by doDraw under the box's title; when false they are items of a seven-item box that
     * can scroll.
     */
    private boolean mDebriefingTextCount;
    private boolean mBuildGameCaching;

    /**
     * mMapScreen is created once in the constructor. mTowerLogic only exists between
     * prepareBuildGame and unloadBuildGame or freeResources, and the hud and tower drawing methods
     * dereference it without checks.
     */
    private MapScreen mMapScreen;
    private TowerLogic mTowerLogic;
    private SpriteObject mAnimPortraitArchitect;
    
    // Set while the turn debriefing drives the ratio meter states
    public boolean smMapDebriefing;
    
    /**
     * Game that created the engine; read for the first-play flag and cleared through it when the
     * last map tutorial ends.
     */
    private Game mGameInstance;
    
    /**
     * Per-item font ids given to the results and map boxes, filled by initializeResultFont only
     * when graphical fonts are used. Entries alternate 1 and 3 to match the label, value order of
     * the items, and each length matches the box it is given to, e.g. 6 for the quick game
     * results.
     */
    private static int[] mTimeAttackResultsLineFonts;
    private static int[] mQuickGameResultsLineFonts;
    private static int[] mMapFirstTimeLineFonts;
    private static int[] mMapBuildResultsLineFonts;
    private static int[] mMapDebriefingLineFonts;
    private boolean mShowPortraitArchitect;
    
    /**
     * Set by the last map loading step and cleared by freeMapScreen and resetMapScreenLoaded; with
     * full caching it lets getMapScreenLoadingCount report no steps.
     */
    private boolean mMapScreenLoaded;
    /**
     * Resource step counts captured by getMapScreenLoadingCount and getBuildGameLoadingCount. The
     * load methods compare each step index against them, so the matching count has to be fetched
     * before loading begins.
     */
    private int mMapResourceSteps;
    private int mBuildResourceSteps;
    /**
     * Deferred save request: set when the last map tutorial ends or a turn is debriefed, and
     * turned into Game.smSaveGameProgress the next time grid selection is entered.
     */
    private boolean mSaveMapProgress;
    /**
     * Counts milliseconds in GS_SCORECARD_PAUSE and is reset on entry; at mResultsPauseMax, 2000,
     * the next results state is queued, so the finished tower keeps animating for about two
     * seconds before the results box.
     */
    private int mResultsPauseTimer;
    private final int mResultsPauseMax = 2000;
    
    /**
     * mTextBoxDisappear is set just before updateTextBoxDisappear runs, which clears it at once;
     * while set, box contents are not drawn. mTextBoxHide asks updateTextBoxHide to remove the
     * ratio box. mTextBoxTimer grows to TEXT_BOX_APPEAR_DURATION as a box opens; contents, key
     * routing and box soft keys wait until it is full.
     */
    private boolean mTextBoxDisappear;
    private boolean mTextBoxHide;
    private int mTextBoxTimer;
    private static final int[] ANM_TEXTBOX_BORDERS = new int[] { -1, -1, -1, -1, -1, -1, -1, -1 };
    private static final int[] ANM_TEXTBOX_BORDERS_DISAPPEAR = new int[] { -1, -1, -1, -1, -1, -1, -1, -1 };
    private SpriteObject mTextBoxFill;
    private SpriteObject mTextBoxFillDisappear;
    private SpriteObject[] mTextBoxBorders;
    private SpriteObject[] mTextBoxBordersDisappear;
    /**
     * Makes the next updateTextBoxDisappear destroy mTextBox2 as well; set when a turn ends with
     * no ratio meter to fill.
     */
    private boolean mDestroyBothBoxes;
    
    /**
     * State to return to, or to branch on, after a confirmation box, a slot fill, a demolition, a
     * spotlight or a tower info blink; several transitions rewrite it so the next step in the
     * chain knows where to go.
     */
    private int mPreviousMapState;
    
    /**
     * Opening time of a text box in ms. With 83 ms quanta the timer reads 83, 166, 249, 332 and
     * clamps to 333 on the fifth update; a single capped quantum of MAX_UPDATE_TIME, also 333,
     * opens a box in one update.
     */
    private static final int TEXT_BOX_APPEAR_DURATION = 333;
    private static final int TEXT_BOX_BORDER_N = 0;
    private static final int TEXT_BOX_BORDER_S = 1;
    private static final int TEXT_BOX_BORDER_W = 2;
    private static final int TEXT_BOX_BORDER_E = 3;
    private static final int TEXT_BOX_BORDER_NW = 4;
    private static final int TEXT_BOX_BORDER_NE = 5;
    private static final int TEXT_BOX_BORDER_SW = 6;
    private static final int TEXT_BOX_BORDER_SE = 7;
    private static final int PORTRAIT_MARGIN_Y = 5;
    /**
     * 1000 / 60 is 16 by integer division, so elapsed times are summed until they reach 16: 10
     * then 10 runs one update with 20. 1000 / 3 is 333, so a 900 ms gap runs as one 333 ms quantum
     * and the excess is dropped.
     */
    private static final int MIN_UPDATE_TIME = 1000 / 60;
    private static final int MAX_UPDATE_TIME = 1000 / 3;

    /** The engine Game made last: the running game, for the tests. */
    static GameEngine smInstance;

    /**
     * Registers itself in smInstance and the static fonts before building MapScreen, then sets up
     * the statistics array and result font tables; no tower logic exists until a build game is
     * prepared.
     */
    public GameEngine(Game instance, 
                      ImageFont smallFont, 
                      ImageFont mediumFont, 
                      ImageFont largeFont, 
                      ImageFont menusFont,
                      ImageFont hudSmallFont)
    {
        this.mGameInstance = instance;
        smInstance = this;
        
        GameEngine.smMenusImageFont = menusFont;
        GameEngine.smHudSmallImageFont = hudSmallFont;
        
        this.mStringBuffer = new StringBuffer(5);
        this.mZeroText = "0";
        this.mPlusText = "+";
        
        initStatistics();
        
        this.mMapScreen = new MapScreen(this, menusFont, hudSmallFont);
        
        GameEngine.initializeResultFont();
    }
    
    private void changeGameState(int state)
    {
        // Only one change can be pending: a later call before the next logicUpdate overwrites an
        // earlier one, and nothing takes effect until updateGameState copies it into mGameState.
        this.mNextGameState = state;
    }
    
    private DChocByteArray loadStatistics(DChocByteArray byteArray) throws EOFException
    {
        // Allocates the array only if it does not yet exist, then reads the 23 ints in index
        // order, the order saveStatistics writes; a short stream ends in an EOFException with the
        // entries read so far already overwritten.
        initStatistics();
        
        int i = 0;
        for (; i < NUMBER_OF_STATISTICS; i++)
        {
            this.mStatistics[i] = byteArray.readInt();
        }
        
        return byteArray;
    }
    
    /**
     * Order matters here: the texts and hud sprites have to exist before resetBuildGame, whose
     * resetHud uses the time bar, and TowerLogic.init reads the static game and tower types set
     * beforehand. Any open mTextBox is closed first.
     */
    private void prepareBuildGame()
    {
        destroyTextBox();
        
        setBuildTexts();
        loadHud();
        
        this.mTowerLogic = new TowerLogic(this);
        this.mTowerLogic.init(smGameType, smTowerType);
        
        resetBuildGame();
        
        // && binds tighter than ||, so weather is always set in the district mode and in the other
        // modes only when the queued state is not that mode's tutorial.
        if (smGameType == GAME_TYPE_DISTRICT || this.mNextGameState != GS_TUTORIAL_QUICK_GAME && this.mNextGameState != GS_TUTORIAL_TIME_ATTACK)
        {
            setBuildGameWeather();
        }
    }
    
    /**
     * Prepare game to be resumed
     */
    public void continueGame()
    {
        // Reset the key states
        resetKeys();
        
        // Cleared so a grid tap recorded before the pause cannot start a tile tutorial after
        // resuming.
        this.mActionButtonMapTutorial = false;
        
        // Schedule a soft key update
        this.mUpdateSoftKeys = true;
        
        // The same MIDlet timer reset that each text box creator performs after building a box.
        DChocMIDlet.getInstance().resetTimer();
    }
    
    public void disableSaveMapProgress()
    {
        this.mSaveMapProgress = false;
    }

    /**
     * Draw order per frame: white clear, tower or map with the hud, ratio meter base, text boxes,
     * debriefing numbers, then the ratio meter on top. District build, scorecard and build
     * tutorial states draw the tower; every other district state draws the map; the other two
     * modes always draw the tower.
     */
    public void doDraw(Graphics g)
    {
        int sWidth = Toolkit.getScreenWidth();
        int sHeight = Toolkit.getScreenHeight();
        
        // Clean the background for this new frame
        IRenderingPlatform renderingPlatform = Toolkit.getRenderingPlatform();
        renderingPlatform.setFiltering(2, false);
        
        renderingPlatform.setColor(0x00FFFFFF);
        renderingPlatform.fillRect(0, 0, sWidth, sHeight);
        
        if (smGameType == GAME_TYPE_DISTRICT)
        {
            if (mGameState == GS_TUTORIAL_DISTRICT_BUILD)
            {
                this.mTowerLogic.doDraw(g);

                // Only the hud element explained by the current tutorial step is drawn
                switch (this.mMapScreen.getBuildTutorialStep())
                {
                    // Each tutorial step draws one hud element over the tower, and only while
                    // isShowHudElement is true, which the map screen derives from the time
                    // logicUpdate feeds it through updateHudElementShowTime.
                    case 0:
                        if (this.mMapScreen.isShowHudElement())
                        {
                            this.mTowerLogic.drawRatingHud(g);
                        }
                        break;
                    case 1:
                        if (this.mMapScreen.isShowHudElement())
                        {
                            drawTowerHeightHud(g);
                        }
                        break;
                    case 2:
                        if (this.mMapScreen.isShowHudElement())
                        {
                            drawLivesHud(g);
                        }
                        break;
                    case 3:
                        if (this.mMapScreen.isShowHudElement())
                        {
                            drawPopulationHud(g);
                        }
                        break;
                }
            }
            else
            {   
                // District build and scorecard states draw the tower with the full hud; the combo
                // hud is drawn after the rest of the hud so it stays on top.
                if (mGameState == GS_DISTRICT_BUILD_MODE || mGameState == GS_SCORECARD_PAUSE || mGameState == GS_SCORECARD)
                {
                    // Draw the tower first so the hud is drawn over it
                    this.mTowerLogic.doDraw(g);
                    drawHud(g);
                    this.mTowerLogic.drawComboHud(g);
                }
                else
                {
                    // Draw the district first so we can draw the Hud following
                    this.mMapScreen.doDraw(g);
                }
            }
        }
        else
        {
            // Draw the tower first so the hud is drawn over it
            this.mTowerLogic.doDraw(g);
            drawHud(g);
            this.mTowerLogic.drawComboHud(g);
        }
        
        // && binds tighter than ||, so the blue-fill state only counts while smMapDebriefing is
        // set; the other ratio meter states count regardless. The same condition gates
        // drawRatioMeter at the end, which draws over everything else.
        if (smGameType == GAME_TYPE_DISTRICT && (this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_INSIDE_BOX ||
                                                 smMapDebriefing && this.mGameState == GS_DISTRICT_RATIO_METER_BLUE_FILL ||
                                                 this.mGameState == GS_DISTRICT_RATIO_METER_RED_GREEN_FILL ||
                                                 this.mGameState == GS_DISTRICT_RATIO_METER_ICON_CHANGE ||
                                                 this.mGameState == GS_DISTRICT_RATIO_METER_FINISHED || 
                                                 this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_OUTSIDE_BOX))
        {
            // draw base of meter behind text before drawing the rest
            this.mMapScreen.drawRatioIconBase(g);
        }
        
        // mTextBox is drawn only when no debriefing box exists; during the turn end both can exist
        // and mTextBox2 is the one drawn.
        if (this.mTextBox != null  && this.mTextBox2 == null)
        {
            int scaledWidth = this.mTextBox.getWidth();
            int scaledHeight = this.mTextBox.getHeight();
            // The background grows linearly with the timer: a 216 px wide box at timer 111 is 216
            // * 111 / 333 = 72 px wide, and drawTextBoxBackground centres it on the full box.
            int width = this.mTextBox.getWidth() * this.mTextBoxTimer / GameEngine.TEXT_BOX_APPEAR_DURATION;
            int height = this.mTextBox.getHeight() * this.mTextBoxTimer / GameEngine.TEXT_BOX_APPEAR_DURATION;
        
            int x = this.mTextBoxX;
            int y = this.mTextBoxY;
            
            if (this.mGameState == GS_DISTRICT_RATIO_METER_FINISHED ||
                this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_INSIDE_BOX ||
                this.mGameState == GS_DISTRICT_RATIO_METER_BLUE_FILL ||
                this.mGameState == GS_DISTRICT_RATIO_METER_RED_GREEN_FILL ||
                this.mGameState == GS_DISTRICT_RATIO_METER_ICON_CHANGE ||
                this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_OUTSIDE_BOX)
            {
                drawTextBoxBackground(g, scaledWidth, scaledHeight, width, height);
            }
            else
            {
                drawTextBoxBackground(g, scaledWidth, scaledHeight , width, height);
            }
            // Contents appear only once the box is fully grown, and not while it is closing.
            if (this.mTextBoxTimer >= GameEngine.TEXT_BOX_APPEAR_DURATION && !this.mTextBoxDisappear)
            {
                // States 26 to 31 are the ratio meter states; there the box contents are only
                // drawn once the map screen enables the ratio debriefing box.
                if (this.mGameState >= GS_DISTRICT_RATIO_METER_MOVE_INSIDE_BOX && this.mGameState <= GS_DISTRICT_RATIO_METER_MOVE_OUTSIDE_BOX)
                {
                    // avoid drawing a text box with only the title between turn ends
                    if (this.mMapScreen.isEnableRatioDebriefingTextBox())
                    {
                        this.mTextBox.doDraw(g, x, y);
                    }
                    
                }
                else
                {
                    this.mTextBox.doDraw(g, x, y);
                }
            }
        }
        
        if (this.mTextBox2 != null)
        {
            int scaleIncreaseX = 0;
            int scaleIncreaseY = 40;
            // The debriefing background is sized against fixed offsets: for a 200 px high box the
            // drawn area is 200 - 70 = 130 px high at full size, centred on a 160 px frame (200 -
            // 40), so it starts 80 - 65 = 15 px below mTextBoxY.
            int width = this.mTextBox2.getWidth() * this.mTextBoxTimer / GameEngine.TEXT_BOX_APPEAR_DURATION + scaleIncreaseX;
            int height = this.mTextBox2.getHeight() * this.mTextBoxTimer / GameEngine.TEXT_BOX_APPEAR_DURATION - 70;
            
            int scaledWidth = this.mTextBox2.getWidth() - scaleIncreaseX;    
            int scaledHeight = this.mTextBox2.getHeight() - scaleIncreaseY;
            drawTextBoxBackground(g, scaledWidth, scaledHeight, width, height);
            if (this.mTextBoxTimer >= GameEngine.TEXT_BOX_APPEAR_DURATION && !this.mTextBoxDisappear)
            {
                this.mTextBox2.doDraw(g, this.mTextBoxX, this.mTextBoxY);
            }
        }
        
        // draw details of turn under middle of debriefing text box
        if (this.mDebriefingTextCount && (this.mGameState == GS_DISTRICT_TURN_END_SCORES ||
                                          this.mGameState == GS_DISTRICT_TURN_END ||
                                          this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_INSIDE_BOX)&& 
            this.mTextBox2 != null && this.mTextBoxTimer == TEXT_BOX_APPEAR_DURATION)
        {
            int score = 0;
            int population = 0;

            // Real changes are shown only while the scores are being counted; in the turn end and
            // meter states both values are drawn as mZeroText.
            if (this.mGameState == GS_DISTRICT_TURN_END_SCORES)
            {
                score = this.mMapScreen.getScoreChange();
                population = this.mMapScreen.getPopulationChange();
            }
             
            // Horizontally centred on the debriefing box; text is drawn with HCENTER anchoring.
            int x = this.mTextBoxX + (this.mTextBox2.getWidth() >> 1);
            int y = this.mTextBox2.getY() + this.mTextBox2.getItemAreaY() + this.mTextBox2.getItemAreaHeight() - 30;
            
            int textHeight = smHudSmallImageFont.getHeight();
            // Starts four line heights plus 3 px gaps, less 9, above a point 30 px over the item
            // area's bottom: with 10 px text that is 4 * 13 - 9 = 43 px higher. The four lines
            // then follow one text height apart: score label, score, population label, population.
            y -= ((textHeight + 3) + (textHeight + 3) + (textHeight + 3) + (textHeight + 3) - 9);

            // display score text
            smHudSmallImageFont.drawString(g, 
                                  this.mDistrictDebriefingScoreText, 
                                  x, 
                                  y, 
                                  Graphics.HCENTER | Graphics.TOP);
            // draw score value
            y += textHeight;
            
            if (this.mGameState == GS_DISTRICT_TURN_END_SCORES)
            { 
                // Positive changes get a plus sign; zero and negative values are appended as they
                // are, so a drop shows its own minus sign, e.g. -12.
                if (score > 0)
                {
                    this.mStringBuffer.append(this.mPlusText);
                    this.mStringBuffer.append(score);
                }
                else
                {
                    this.mStringBuffer.append(score);
                }
                
                smHudSmallImageFont.drawString(g, this.mStringBuffer.toString(), x, y, 
                                        Graphics.HCENTER | Graphics.TOP);
                // Empties the shared buffer so the population value starts clean.
                this.mStringBuffer.delete(0,this.mStringBuffer.length());
            }
            else
            {
                smHudSmallImageFont.drawString(g, this.mZeroText, x, y, 
                        Graphics.HCENTER | Graphics.TOP);
            }
            
            // display population difference between stages
            y += textHeight;
            
            smHudSmallImageFont.drawString(g, this.mDistrictDebriefingPopulationText, x, y, 
                    Graphics.HCENTER | Graphics.TOP);
            // draw population value
            y += textHeight;
            
            if (this.mGameState == GS_DISTRICT_TURN_END_SCORES)
            {  
                if (population > 0)
                {
                    this.mStringBuffer.append(this.mPlusText);
                    this.mStringBuffer.append(population);
                }
                else
                {
                    this.mStringBuffer.append(population);
                }
                
                smHudSmallImageFont.drawString(g, this.mStringBuffer.toString(), x, y, 
                        Graphics.HCENTER | Graphics.TOP);
                this.mStringBuffer.delete(0,this.mStringBuffer.length());
            }
            else
            {
                smHudSmallImageFont.drawString(g, this.mZeroText, x, y, 
                        Graphics.HCENTER | Graphics.TOP);
            }
        }
        
        // draw meter on top of all drawn elements
        if (smGameType == GAME_TYPE_DISTRICT && 
                     (this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_INSIDE_BOX ||
                     smMapDebriefing && this.mGameState == GS_DISTRICT_RATIO_METER_BLUE_FILL ||
                     this.mGameState == GS_DISTRICT_RATIO_METER_RED_GREEN_FILL ||
                     this.mGameState == GS_DISTRICT_RATIO_METER_ICON_CHANGE ||
                     this.mGameState == GS_DISTRICT_RATIO_METER_FINISHED || 
                     this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_OUTSIDE_BOX))
        {
            this.mMapScreen.drawRatioMeter(g, this.mGameState);
        }
    }

    /**
     * Frees only the map strings and the map screen's resources and marks the map as not loaded,
     * so the next map entry runs every loading step again; the build game and its texts are left
     * as they are.
     */
    public void freeMapScreen()
    {
        // Free text associated with map screen
        this.mDistrictFirstTimeText = null;
        this.mDistrictBlockDemolitionText = null;
        this.mDistrictTowerRebuildText = null;
        this.mDistrictDebriefingText = null;
        this.mDistrictDebriefingScoreText = null;
        this.mDistrictDebriefingPopulationText = null;
        this.mDistrictConnectionsReadyText = null;
        
        this.mMapScreen.freeResources();

        this.mMapScreenLoaded = false;
    }

    /**
     * Free resources
     */ 
    public void freeResources()
    {
        // Free the variables that will be redefined when we need them
        this.mPopulationText = null;
        this.mTowerHeightText = null;
        this.mCheckpointReachedText = null;
        this.mRatingText = null;
        this.mBuildFailedText = null;
        // Free text associated with map screen
        this.mDistrictFirstTimeText = null;
        this.mDistrictBlockDemolitionText = null;
        this.mDistrictTowerRebuildText = null;
        this.mDistrictDebriefingText = null;
        this.mDistrictDebriefingScoreText = null;
        this.mDistrictDebriefingPopulationText = null;
        
        // Free tutorial texts
        this.mQuickGameTutorialText = null;
        this.mTimeAttackTutorialText = null;
        
        // The map screen exists from construction on; the tower logic only between
        // prepareBuildGame and its unload, so it is checked before being unloaded.
        if (this.mMapScreen != null)
        {
            this.mMapScreen.freeBuildText();
            
            this.mMapScreen.freeResources();
        }

        if (this.mTowerLogic != null)
        {
            this.mTowerLogic.unload();
            this.mTowerLogic = null;
        }

        if (this.mHudTowerBarTop != null)
            this.mHudTowerBarTop = null;

        if (this.mHudTowerBarMiddle != null)
            this.mHudTowerBarMiddle = null;

        if (this.mHudTowerBarBottom != null)
            this.mHudTowerBarBottom = null;

        if (this.mHudTowerBarNoMeter != null)
            this.mHudTowerBarNoMeter = null;

         if (this.mHudTowerBar != null)
            this.mHudTowerBar = null;

        if (this.mHudLives != null)
            this.mHudLives = null;

        if (this.mHudPopulation != null)
            this.mHudPopulation = null;

        if (this.mHudHeight != null)
            this.mHudHeight = null;

        if (this.mHudTimeBar != null)
            this.mHudTimeBar = null;
        
        // Releases resource groups 2 and 3, the groups loadMapScreen and loadBuildGame step
        // through.
        ResourceManager.freeResources(2); 
        ResourceManager.freeResources(3);
    }
    
    /**
     * With caching on, the build game is prepared right here and no loading steps remain.
     * Otherwise returns the group 3 resource steps plus one final step in which loadBuildGame
     * prepares the game: 4 resource steps gives 5, with steps 0 to 3 loading and step 4 preparing.
     */
    public int getBuildGameLoadingCount()
    {
        if (this.mBuildGameCaching)
        {
            prepareBuildGame();
            
            return 0;
        }
        else
        {
            this.mBuildResourceSteps = ResourceManager.getLoadingCount(3); 
            
            return this.mBuildResourceSteps + 1;
        }
    }
    
    public int getGameState()
    {
        return this.mGameState;
    }

    public MapScreen getMapScreenInstance()
    {
        return this.mMapScreen;
    }
    
    /**
     * Step count for loadMapScreen: the group 2 resource steps, five fixed steps and the map
     * screen's own steps. With 3 resource and 2 map steps that is 10: 0 to 2 load resources, 3
     * resets the tile tutorials, 4 sets the map tutorial, 5 and 6 the build tutorial, 7 and 8 load
     * the map screen, 9 sets the texts.
     */
    public int getMapScreenLoadingCount()
    {
        if (this.mMapScreen.isFullCaching())
        {
            if (this.mMapScreenLoaded)
            {                
                return 0;
            }
            else
            {                
                // The count is stored because loadMapScreen compares each step index against it.
                this.mMapResourceSteps = ResourceManager.getLoadingCount(2);
                
                return 5 + this.mMapResourceSteps
                         + this.mMapScreen.getLoadingCount();
            }
        }
        else
        {
            this.mMapResourceSteps = ResourceManager.getLoadingCount(2);
            
            return 5 + this.mMapResourceSteps
                     + this.mMapScreen.getLoadingCount();
        }
    }
    
    /**
     * No range check: ids must be 0 to 22, and -1 is not handled here as it is in addStatistic.
     */
    public int getStatistic(int statisticID)
    {
        return this.mStatistics[statisticID];
    }

    public TowerLogic getTowerLogicInstance()
    {
        return this.mTowerLogic;
    }
    
    /**
     * Builds the results box for the tower logic's mode unless a box is already open; it runs on
     * entry to GS_SCORECARD, so the tower logic and the build texts must still exist then.
     */
    public void initScoreCard()
    {
        if (this.mTextBox == null)
        {
            if (this.mTowerLogic.getGameType() == GAME_TYPE_DISTRICT)
            {
                createMapBuildResultsTextBox(this.mTowerLogic.getTowerRating(),
                                             this.mTowerLogic.getPopulation());
            }
            else if (this.mTowerLogic.getGameType() == GAME_TYPE_TIME_ATTACK)
            {
                createTimeAttackResultsTextBox(this.mTowerLogic.getTowerHeight(), this.mTowerLogic.getCheckpoint());
            }
            else
            {
                createQuickGameResultsTextBox(this.mTowerLogic.getTowerHeight(), 
                                              this.mTowerLogic.getPopulation(),
                                              this.mTowerLogic.getCheckpoint());
            }
        }
    }

    
    public boolean isBuildGameCaching()
    {
        return this.mBuildGameCaching;
    }
    
    //
    // Name:            keyEventOccurred
    // Description:     Called for key events
    // Input:
    //      keycode     - Non character key code
    //      status      - Indicates if key was pushed, released or repeated
    // Output:          -
    //
    public void keyEventOccurred(int keyCode, int status) 
    {
        // Status 3 delivers a soft key command; it is only stored here and dispatched by the next
        // logicUpdate.
        if (status == 3)
        {
            this.mPressedSK = keyCode;
        }
        
        // Every key code is written to this static, whatever its status.
        GameEngine.mPressedLR = keyCode;
        // Keys go to mTextBox only once it has fully opened, and never in the two turn-end states
        // where the debriefing box is the one being read. Until a box is open, keys fall through
        // to the masks below, which is how the action key skips the box's opening animation.
        if (this.mTextBox != null && this.mGameState != GS_DISTRICT_TURN_END_SCORES && this.mGameState != GS_DISTRICT_TURN_END && this.mTextBoxTimer == GameEngine.TEXT_BOX_APPEAR_DURATION)
        {
            this.mTextBox.keyEventOccurred(keyCode, status);
        }
        else if (this.mTextBox2 != null && this.mTextBoxTimer == GameEngine.TEXT_BOX_APPEAR_DURATION)
        {
            this.mTextBox2.keyEventOccurred(keyCode, status);
        }
        else
        {
            // Maps the key code to a game action; the switch below sets one mask bit and flag per
            // known action, and unknown actions set nothing.
            int action = Toolkit.getToolkitGameAction(keyCode);
            if (status == 0)
            {
                switch(action)
                {
                    case 9:
                        this.mKeys |= KEY_UP_MASK;
                        this.mUpKey = true;
                        break;
    
                    case 15:
                        this.mKeys |= KEY_DOWN_MASK;
                        this.mDownKey = true;
                        break;
    
                    case 11:
                        this.mKeys |= KEY_LEFT_MASK;
                        this.mLeftKey = true;
                        break;
                        
                    case 13:
                        this.mKeys |= KEY_RIGHT_MASK;
                        this.mRightKey = true;
                        break;
                        
                    case 12:
                        this.mKeys |= KEY_ACTION_MASK;
                        this.mActionKey = true;
                        break;
                }
            
                // Cheat keys are raw key codes checked per state. On the map they only record a
                // cheat id, which logicUpdate carries out on its next timed pass; in play the
                // height cheat acts at once.
                if (Game.smCheatsEnabled)
                {
                    if (this.mGameState == GS_DISTRICT_GRID_SELECTION)
                    {
                        switch(keyCode)
                        {
                            case 7:
                                this.mMapScreen.setCheat(1);
                                break;
                            case 8:
                                this.mMapScreen.setCheat(6);
                                break;
                            case 14:
                                this.mMapScreen.setCheat(0);
                                break;
                            case 16:
                                this.mMapScreen.setCheat(2);
                                break;
                        }
                    }
                    else if (this.mGameState == GS_DISTRICT_BLOCK_SLOT_SELECTION || this.mGameState == GS_DISTRICT_BLOCK_EDIT_SLOT_SELECTION)
                    {
                        switch(keyCode)
                        {
                            case 7:
                                this.mMapScreen.setCheat(4);
                                break;
                            case 14:
                                this.mMapScreen.setCheat(3);
                                break;
                            case 16:
                                this.mMapScreen.setCheat(5);
                                break;
                        }
                    }
                    else if (this.mGameState == GS_QUICK_GAME_PLAY || this.mGameState == GS_TIME_ATTACK_PLAY || this.mGameState == GS_DISTRICT_BUILD_MODE)
                    {
                        switch(keyCode)
                        {
                            case 7:

                                // The height cheat only applies while the tower logic reports a
                                // non-zero event.
                                if (this.mTowerLogic.getEvent() != 0)
                                {
                                    this.mTowerLogic.addHeight();
                                }
                                break;
                        }
                    }
                }
            }
            else if (status == 1)
            {
                // Handle the key released event
                switch(action)
                {
                    case 9:
                        
                        // The bit is only cleared once the press has been consumed; if updateKeys
                        // has not yet seen it, the bit survives the release so a short press still
                        // acts once.
                        if (!this.mUpKey)
                        {
                            this.mKeys &= ~KEY_UP_MASK;
                        }
                        break;
        
                    case 15:
                        if (!this.mDownKey)
                        {
                            this.mKeys &= ~KEY_DOWN_MASK;
                        }
                        break;
        
                    case 11:
                        if (!this.mLeftKey)
                        {
                            this.mKeys &= ~KEY_LEFT_MASK;
                        }
                        break;
        
                    case 13:
                        if (!this.mRightKey)
                        {
                            this.mKeys &= ~KEY_RIGHT_MASK;
                        }
                        break;
        
                    case 12:
                        if (!this.mActionKey)
                        {
                            this.mKeys &= ~KEY_ACTION_MASK;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Character key events are not used
     */
    public void keyEventOccurred(int keyType, int keyCode, int modifiers, char[] chars)
    {
    }
    
    /*
     * Tasks that need to be completed on every game load - e.g. load hud
     */
    public void loadBuildGame(int currentStep)
    {
        // Steps 0 to mBuildResourceSteps - 1 load resource group 3, the step equal to
        // mBuildResourceSteps prepares the game, and any later step does nothing.
        if(currentStep<=this.mBuildResourceSteps-1)
        {
            ResourceManager.doLoadingStep(3, currentStep);
        }
        else if(currentStep==this.mBuildResourceSteps)
        {
            prepareBuildGame();
        }
    }
    
    /**
     * Reads the statistics first and then the map screen data, the order saveGame writes them; an
     * EOFException from either part reaches the caller.
     */
    public DChocByteArray loadGame(DChocByteArray byteArray) throws EOFException
    {
        byteArray = loadStatistics(byteArray);
        
        byteArray = this.mMapScreen.loadGame(byteArray);
        
        return byteArray;
    }
    
    // Runs one map screen loading step
    public void loadMapScreen(int currentStep)
    {
        if(currentStep<=this.mMapResourceSteps-1)
        {
            ResourceManager.doLoadingStep(2, currentStep);
        }
        else if(currentStep==this.mMapResourceSteps)
        {
        
            // Zeroes statistics 8 to 10, the counters the metro, dirt and grass tile tutorials
            // increment when dismissed, so each map load starts those counters again.
            enableSmallTutorials();   
        }
        else if(currentStep==this.mMapResourceSteps+1)
        {
            // Statistic 7 is incremented when the last map tutorial is dismissed and statistic 11
            // when the last build tutorial is, so the tutorial steps are only set up until each
            // tutorial has been completed.
            if (this.mStatistics[7] == 0)
            {
                this.mMapScreen.setMapTutorialSteps();
            }
        }
        else if(currentStep==this.mMapResourceSteps+2)
        {
            if (this.mStatistics[11] == 0)
            {
                this.mMapScreen.setBuildTutorialSteps();
            }
        }
        else if(currentStep==this.mMapResourceSteps+3)
        {
            if (this.mStatistics[11] == 0)
            {
                this.mMapScreen.setBuildTutorialSteps();
            }
        }
        // multiple load calls from MapScreen.getLoadingCount()
        else if(currentStep>=this.mMapResourceSteps+4
                && currentStep<=this.mMapResourceSteps+4+this.mMapScreen.getLoadingCount() - 1)
        {
            // Passes the index where the map screen's range starts together with the current step.
            this.mMapScreen.load(this.mMapResourceSteps+4, currentStep);
        }
        else if(currentStep==this.mMapResourceSteps+4+this.mMapScreen.getLoadingCount())
        {
            // Texts are set before the debriefing measurement, which puts the debriefing string
            // into its trial box.
            setMapTexts();
            
            // determine text box line length 
            if (GameEngine.mCheckDebriefingTextCount)
            {
                GameEngine.mCheckDebriefingTextCount = false;
                simulateMapDebriefingTextBox();
            }
            
            this.mMapScreenLoaded = true;
        }
    }
    
    /**
     * Replaces the static title background; the menu background helpers skip drawing and animation
     * until this has run.
     */
    public void loadMenuAnimations()
    {
        // Load animations
        GameEngine.smTitleBackground = new SpriteObject(DavinciUtilities.loadAnimation(131221, true));

        // Set the initial state of all the animations
        GameEngine.smTitleBackground.setAnimation(0, -1, false);
        
    }
    
    /**
     * Pending state written by changeGameState and applied at the start of the next logicUpdate;
     * GS_NONE means nothing is pending.
     */
    private int mNextGameState;
    
    /**
     * Per-frame update. A pending state change takes the whole call: it is applied and EVENT_NONE
     * returned before input or game logic runs. Otherwise input is read, the tower logic runs each
     * call with the raw elapsed time, and the map, text boxes and the district state chain run
     * with the capped quantum once MIN_UPDATE_TIME has built up.
     */
    public int logicUpdate(int elapsedTime, IHighScore highScore)
    {
        if (this.mForceResetKeys)
        {
            this.mForceResetKeys = false;
            resetKeys();
        }

        // Update the state
        if (this.mNextGameState != GS_NONE)
        {
            updateGameState();
            return EVENT_NONE;
        }
        
        // Handle pointer event if there was one
        updatePointer();
        
        // Handle key events
        updateKeys();
                
        if (GameEngine.smGameType == GAME_TYPE_QUICK)
        {
            if (this.mGameState == GS_QUICK_GAME_PLAY)
            {
                // The tower logic returning 0 ends play. The scorecard pause keeps the tower logic
                // running for mResultsPauseMax ms before the end state, which saves the scores and
                // shows the scorecard.
                if (this.mTowerLogic.logicUpdate(elapsedTime) == 0)
                {
                    changeGameState(GS_SCORECARD_PAUSE);
                    return EVENT_NONE;
                }
            }
            else if (this.mGameState == GS_SCORECARD_PAUSE)
            {
                this.mTowerLogic.logicUpdate(elapsedTime);
                
                this.mResultsPauseTimer += elapsedTime;
                
                if (this.mResultsPauseTimer >= this.mResultsPauseMax)
                {
                    changeGameState(GS_QUICK_GAME_END);
                    
                    return EVENT_NONE;
                }
            }
            else if (this.mGameState == GS_SCORECARD)
            {
                this.mTowerLogic.logicUpdate(elapsedTime);
            }
        }
        else if (GameEngine.smGameType == GAME_TYPE_TIME_ATTACK)
        {
            if (this.mGameState == GS_TIME_ATTACK_PLAY)
            {
                if (this.mTowerLogic.logicUpdate(elapsedTime) == 0)
                {
                    changeGameState(GS_SCORECARD_PAUSE);
                    return EVENT_NONE;
                }
            }
            else if (this.mGameState == GS_SCORECARD_PAUSE)
            {
                this.mTowerLogic.logicUpdate(elapsedTime);

                this.mResultsPauseTimer += elapsedTime;

                if (this.mResultsPauseTimer >= this.mResultsPauseMax)
                {
                    changeGameState(GS_TIME_ATTACK_END);

                    return EVENT_NONE;
                }
            }
            else if (this.mGameState == GS_SCORECARD)
            {
                this.mTowerLogic.logicUpdate(elapsedTime);
            }
        }
        else if (GameEngine.smGameType == GAME_TYPE_DISTRICT)
        {
            if (this.mGameState == GS_DISTRICT_BUILD_MODE)
            {
                if (this.mGameState == GS_DISTRICT_BUILD_MODE && this.mTowerLogic.logicUpdate(elapsedTime) == 0)
                {
                    changeGameState(GS_SCORECARD_PAUSE);
                    return EVENT_NONE;
                }
            }
            else if (this.mGameState == GS_SCORECARD_PAUSE)
            {
                // In the district mode the pause leads straight to the scorecard, without a
                // separate end state, since no high score is saved.
                this.mTowerLogic.logicUpdate(elapsedTime);
                
                this.mResultsPauseTimer += elapsedTime;
                
                if (this.mResultsPauseTimer >= this.mResultsPauseMax)
                {
                    changeGameState(GS_SCORECARD);
                    
                    return EVENT_NONE;
                }
            }
            else if (this.mGameState == GS_SCORECARD)
            {
                this.mTowerLogic.logicUpdate(elapsedTime);
            }
        }
                
        updateHud(elapsedTime);

        // Update the soft keys when an update has been scheduled
        if (this.mUpdateSoftKeys)
        {
            updateSoftKeys();

            this.mUpdateSoftKeys = false;
        }
        
        // Handle command event if there was one
        if (this.mPressedSK != -1 || this.mActionButton)
        {       
            int command;
            
            if (this.mActionButton)
            {
                this.mActionButton = false;
                command = Toolkit.getSoftKey(1);
            }
            else
            {
                command = this.mPressedSK;
            }
            
            // Reset the keys and buttons and actions so they do not cause more logic updates
            resetKeys();
            
            // Command 9 returns the pause event in every mode and state.
            if (command == 9)
            {
                return EVENT_PAUSED;
            }
            
            if (GameEngine.smGameType == GAME_TYPE_DISTRICT)
            {   
                // Command 14 is only acted on during the intro, where updateKeys raises the action
                // button only when soft key 1 holds 14.
                if (command == 14)
                {
                    if (this.mGameState == GS_DISTRICT_FIRST_TIME_INTRO)
                    {
                        // Skip intro
                        this.mMapScreen.skipIntro();
                        
                        changeGameState(GS_TUTORIAL_DISTRICT_MAP_SCREEN);
                        return EVENT_NONE;
                    }
                }
                else if (command == 0)
                {
                    this.useLR = true;
                    
                    // Command 0 applies the slider button under the cursor. On the new-block
                    // slider, 5 and 7 go to slot selection and 8 asks to demolish the block,
                    // remembering this slider so declining returns to it; other values do nothing.
                    if (this.mGameState == GS_DISTRICT_BLOCK_NEW_UI)
                    {
                        switch (this.mMapScreen.getSliderButton()) 
                        {
                            case 5:
                                this.mMapScreen.initSlotCursorPos();
                                changeGameState(GS_DISTRICT_BLOCK_SLOT_SELECTION);
                                return EVENT_NONE;
                            case 7:
                                this.mMapScreen.initSlotCursorPos();
                                changeGameState(GS_DISTRICT_BLOCK_SLOT_SELECTION);
                                return EVENT_NONE;
                            case 8:
                                this.mPreviousMapState = GS_DISTRICT_BLOCK_NEW_UI;
                                changeGameState(GS_DISTRICT_DEMOLISH_BLOCK_CONFIRMATION);
                                return EVENT_NONE;
                        }
                    }
                    else if (this.mGameState == GS_DISTRICT_BLOCK_OLD_UI)
                    {
                        // On the existing-block slider, 6 and 7 go to editing slots, 8 asks to
                        // demolish the block and 9 returns to grid selection; other values leave
                        // the state unchanged.
                        switch (this.mMapScreen.getSliderButton()) 
                        {
                            case 6:
                                this.mMapScreen.initSlotCursorPos();
                                changeGameState(GS_DISTRICT_BLOCK_EDIT_SLOT_SELECTION);
                                return EVENT_NONE;
                            case 7:
                                this.mMapScreen.initSlotCursorPos();
                                changeGameState(GS_DISTRICT_BLOCK_EDIT_SLOT_SELECTION);
                                return EVENT_NONE;
                            case 8:
                                this.mPreviousMapState = GS_DISTRICT_BLOCK_OLD_UI;
                                changeGameState(GS_DISTRICT_DEMOLISH_BLOCK_CONFIRMATION);
                                return EVENT_NONE;
                            case 9:
                                changeGameState(GS_DISTRICT_GRID_SELECTION);
                                return EVENT_NONE;
                        }               
                    }
                }
                else if (command == 42)
                {
                    // Command 42 starts a block placement on a buildable grid, or from slot
                    // selection starts a new tower of type 0, through the build tutorial while
                    // statistic 11 is still 0.
                    if (this.mGameState == GS_DISTRICT_GRID_SELECTION && this.mMapScreen.isBuildGridSelected())
                    {                        
                        changeGameState(GS_DISTRICT_BLOCK_PLACEMENT);
                        return EVENT_NONE;
                    }
                    else if (this.mGameState == GS_DISTRICT_BLOCK_SLOT_SELECTION)
                    {
                        GameEngine.setTowerType(0);
                        this.mMapScreen.setLatestTowerType(0);
                        this.mPreviousMapState = GS_DISTRICT_BLOCK_SLOT_SELECTION;
                        
                        if (this.mStatistics[11] == 0)
                        {
                            changeGameState(GS_TUTORIAL_DISTRICT_BUILD);
                        }
                        else 
                        {
                            changeGameState(GS_DISTRICT_BUILD_MODE);
                        }
                        // Tells the caller to load the build game; the queued state is applied on
                        // the next update.
                        return EVENT_BUILD_GAME;
                    } 
                }
                else if (command == 43)
                {
                    if (this.mGameState == GS_DISTRICT_GRID_SELECTION && this.mMapScreen.isEditGridSelected())
                    {
                        changeGameState(GS_DISTRICT_BLOCK_OLD_UI);
                        return EVENT_NONE;
                    }
                }
                else if (command == 44)
                {
                    if (this.mGameState == GS_DISTRICT_BLOCK_EDIT_SLOT_SELECTION)
                    {
                        // A red ratio picks tower type 1 and a green one type 2; with neither, the
                        // tower type set earlier is kept.
                        if (this.mMapScreen.isShowRedRatio())
                        {
                            GameEngine.setTowerType(1);
                            this.mMapScreen.setLatestTowerType(1);
                        }
                        else if (this.mMapScreen.isShowGreenRatio())
                        {
                            GameEngine.setTowerType(2);
                            this.mMapScreen.setLatestTowerType(2);
                        }
                        
                        this.mPreviousMapState = GS_DISTRICT_BLOCK_EDIT_SLOT_SELECTION;
                        changeGameState(GS_DISTRICT_BUILD_MODE);
                        return EVENT_BUILD_GAME;
                    }                   
                }
                else if (command == 45)
                {
                    // Command 45 asks to rebuild the tower, remembering the matching slider state
                    // so declining returns there.
                    if (this.mGameState == GS_DISTRICT_BLOCK_SLOT_SELECTION)
                    {
                        this.mPreviousMapState = GS_DISTRICT_BLOCK_NEW_UI;
                        changeGameState(GS_DISTRICT_DEMOLISH_TOWER_CONFIRMATION);
                        return EVENT_NONE;
                    }
                    else if (this.mGameState == GS_DISTRICT_BLOCK_EDIT_SLOT_SELECTION)
                    {
                        this.mPreviousMapState = GS_DISTRICT_BLOCK_OLD_UI;
                        changeGameState(GS_DISTRICT_DEMOLISH_TOWER_CONFIRMATION);
                        return EVENT_NONE;
                    }                   
                }
                else if (command == 5 && this.mGameState == GS_DISTRICT_BLOCK_OLD_UI)
                {
                    switch (this.mMapScreen.getSliderButton()) 
                    {
                       case 9:
                          changeGameState(GS_DISTRICT_GRID_SELECTION);
                          return EVENT_NONE;
                    }               
                }
            }
        }
        
        // Only run the timed logic once enough time has passed
        this.mUpdateTimer += elapsedTime;

        if (this.mUpdateTimer < MIN_UPDATE_TIME)
        {
            return EVENT_NONE;
        }

        int quantumUpdateTime = this.mUpdateTimer;
        if (quantumUpdateTime > MAX_UPDATE_TIME)
        {
            quantumUpdateTime = MAX_UPDATE_TIME;
        }
        // The whole accumulation is spent, including any time beyond the cap.
        this.mUpdateTimer = 0;

        // Feeds the timing that decides when the current build tutorial step shows its hud
        // element.
        if (this.mGameState == GS_TUTORIAL_DISTRICT_BUILD)
        {
            this.mMapScreen.updateHudElementShowTime(quantumUpdateTime);
        }
        
        if (smGameType == GAME_TYPE_DISTRICT)
        {
            // States 6 to 41 are the district map and map tutorial states whose map animations run
            // here.
            if (this.mGameState >= GS_DISTRICT_FIRST_TIME_INTRO && 
                this.mGameState <= GS_TUTORIAL_DISTRICT_MAP_GRASS)
            {
                this.mMapScreen.updateAnimations(this.mGameState, quantumUpdateTime);
            }
        }
        
        // A hiding box is removed and the update continues; a closing box ends the update here
        // with the event it returns.
        if (this.mTextBoxHide)
        {
            updateTextBoxHide(quantumUpdateTime);
        }
        else if (this.mTextBoxDisappear)
        {
            return updateTextBoxDisappear(quantumUpdateTime);
        }
        
        // The dirt tutorial keeps the map logic running while its box is open; the general map
        // logic below skips this state because a box is open.
        if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_DIRT)
        {
            this.mMapScreen.logicUpdate(quantumUpdateTime); 
        }
        
        // District and end-of-game logic runs only with no box open, or in the map tutorial and
        // ratio meter states where the box and the map animate together.
        if (this.mTextBox == null || 
            (this.mTextBox != null && (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_SCREEN ||
                                       this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_INSIDE_BOX ||
                                       smMapDebriefing && this.mGameState == GS_DISTRICT_RATIO_METER_BLUE_FILL ||
                                       this.mGameState == GS_DISTRICT_RATIO_METER_RED_GREEN_FILL ||
                                       this.mGameState == GS_DISTRICT_RATIO_METER_ICON_CHANGE ||
                                       this.mGameState == GS_DISTRICT_RATIO_METER_FINISHED || 
                                       this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_OUTSIDE_BOX)))
        {   
            if (smGameType == GAME_TYPE_QUICK)
            {
                // Saves the high scores and the game once, then queues the scorecard, which leaves
                // this state so the save is not repeated.
                if (this.mGameState == GS_QUICK_GAME_END)
                {
                    // Save the high scores
                    saveScore(highScore);
                    
                    this.mTowerLogic.saveGame(true);
            
                    changeGameState(GS_SCORECARD);
                }
            }
            else if (smGameType == GAME_TYPE_TIME_ATTACK)
            {
                if (this.mGameState == GS_TIME_ATTACK_END)
                {
                    // Save the high scores
                    saveScore(highScore);
                    
                    this.mTowerLogic.saveGame(true);

                    changeGameState(GS_SCORECARD);
                }
            }
            else if (smGameType == GAME_TYPE_DISTRICT)
            {
                // Applies one recorded cheat once: 6 refreshes the pipeline values; 0 to 2
                // auto-fill a selected grid of type 5 with fill kind 1 to 3 and jump to the turn
                // scores; 3 to 5 pick the tower type from the slider and auto-build through the
                // slot fill.
                if (Game.smCheatsEnabled && this.mMapScreen.isCheatEnabled())
                {
                    this.mMapScreen.setCheatEnabled(false);
                    
                    int cheatValue = this.mMapScreen.getSelectedCheat();
                    if (cheatValue == 6)
                    {
                        this.mMapScreen.updatePipelineValues(true);
                        this.mMapScreen.updateCursorTileConnected();
                        return EVENT_NONE;  
                    }
                    
                    if (cheatValue == 0 || 
                        cheatValue == 1 ||
                        cheatValue == 2)
                    {   
                        if (this.mMapScreen.getSelectedGridType() == 5)
                        {   
                            this.mMapScreen.updateBlockPlacement();
                            
                            if (cheatValue == 0) 
                            {
                                this.mMapScreen.autoTileFill(1);
                            }
                            else if (cheatValue == 1)
                            {
                                this.mMapScreen.autoTileFill(2);
                            }
                            else if (cheatValue == 2)
                            {
                                this.mMapScreen.autoTileFill(3);
                            }
                            changeGameState(GS_DISTRICT_TURN_END_SCORES);
                            return EVENT_NONE;  
                        }
                    }
                    else if (cheatValue == 3 ||
                            cheatValue == 4 ||
                            cheatValue == 5)
                    {                               
                        // The tower type follows the slider button as in the normal commands;
                        // button 7 also deletes the slot before building.
                        switch (this.mMapScreen.getSliderButton()) 
                        {
                            case 5:
                                GameEngine.setTowerType(0);
                                this.mMapScreen.setLatestTowerType(0);
                                break;
                            case 6:
                                if (this.mMapScreen.isShowRedRatio())
                                {
                                    GameEngine.setTowerType(1);
                                    this.mMapScreen.setLatestTowerType(1);
                                }
                                else if (this.mMapScreen.isShowGreenRatio())
                                {
                                    GameEngine.setTowerType(2);
                                    this.mMapScreen.setLatestTowerType(2);
                                }
                                break;
                            case 7:
                                GameEngine.setTowerType(0);
                                this.mMapScreen.setLatestTowerType(0);
                                this.mMapScreen.deleteSlot(); 
                                break;
                            default :
                                break;
                        } 
                        
                        // Cheats 3, 4 and 5 set auto tower cheat 1, 2 and 3 on the map screen.
                        switch (this.mMapScreen.getSelectedCheat()) 
                        {
                            case 3:
                                this.mMapScreen.setAutoTowerCheat(1);
                                break;
                            case 4:
                                this.mMapScreen.setAutoTowerCheat(2);
                                break;
                            case 5:
                                this.mMapScreen.setAutoTowerCheat(3);
                                break; 
                        }
                        
                        // Set to true so auto fill will build until a reason to stop arises
                        this.mMapScreen.setTowerMaxHeight(true);

                        this.mPreviousMapState = this.mGameState;
                        changeGameState(GS_DISTRICT_SLOT_FILL);
                        return EVENT_NONE;
                    }
                }
                
                // A return value of 2 advances the district state chain below, which picks the
                // follow-up from the current state and mPreviousMapState.
                int returnValue = this.mMapScreen.logicUpdate(quantumUpdateTime);
                
                if (this.mGameState == GS_DISTRICT_FIRST_TIME_INTRO)
                {                        
                    // Detect intro completed
                    if (this.mMapScreen.isIntroCompleted())
                    {
                        changeGameState(GS_TUTORIAL_DISTRICT_MAP_SCREEN);
                    }
                }
                else if (this.mGameState == GS_DISTRICT_GRID_SELECTION && this.mActionButtonMapTutorial)
                {
                    this.mActionButtonMapTutorial = false;
                    
                    if (this.mMapScreen.isMetroStationTutorial())
                    {
                        changeGameState(GS_TUTORIAL_DISTRICT_MAP_METRO);
                    }
                    else if (this.mMapScreen.isDirtTileTutorial())
                    {
                        changeGameState(GS_TUTORIAL_DISTRICT_MAP_DIRT);
                    }
                    else if (this.mMapScreen.isGrassTileTutorial())
                    {
                        changeGameState(GS_TUTORIAL_DISTRICT_MAP_GRASS);
                    }
                } 
                else if (this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_INSIDE_BOX && this.mMapScreen.isEnableRatioDebriefingTextBox())
                {
                    destroyTextBox2();
                }
                else if (this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_OUTSIDE_BOX && !this.mTextBoxHide)
                {
                    if (this.mTextBox != null && this.mMapScreen.isDisableRatioDebriefingTextBox())
                    {
                        this.mTextBoxHide = true;
                        updateTextBoxHide(quantumUpdateTime);
                    }
                }
                
                if (returnValue == 2)
                {
                    // A placed block goes through the score multiplier to a pipeline change at
                    // pipeline state 0, which then opens the new-block slider.
                    if (this.mGameState == GS_DISTRICT_BLOCK_PLACEMENT)
                    {
                        changeGameState(GS_DISTRICT_MULTIPLIER_PLACE_BLOCK);
                    }
                    else if (this.mGameState == GS_DISTRICT_MULTIPLIER_PLACE_BLOCK)
                    {
                        this.mMapScreen.setPipelineState(0);
                        changeGameState(GS_DISTRICT_PIPELINE_CHANGE);
                    }
                    else if (this.mGameState == GS_DISTRICT_SLOT_FILL)
                    {
                        // A slot fill from these states that did not reach the tower's maximum
                        // height forces a tower demolition and rebuild instead of the info blink.
                        if ((this.mPreviousMapState == GS_DISTRICT_BLOCK_SLOT_SELECTION ||
                             this.mPreviousMapState == GS_DISTRICT_BLOCK_EDIT_SLOT_SELECTION ||
                             this.mPreviousMapState == GS_DISTRICT_DEMOLISH_TOWER_CHOICE ||
                             this.mPreviousMapState == GS_DISTRICT_DEMOLISH_TOWER_FORCED)
                            && !this.mMapScreen.isTowerMaxHeight())
                        {
                            this.mMapScreen.initEffects(23);
                            
                            changeGameState(GS_DISTRICT_DEMOLISH_TOWER_FORCED);
                            return EVENT_NONE;
                        }
                        
                        // Otherwise the info blink follows, with mPreviousMapState set to where it
                        // should lead: slot selection after a new tower, the turn scores after an
                        // edit or chosen rebuild, and after a forced rebuild the scores when all
                        // slots are full or slot selection when not.
                        if (this.mPreviousMapState == GS_DISTRICT_BLOCK_SLOT_SELECTION)
                        {
                            changeGameState(GS_DISTRICT_TOWER_INFO_BLINK);
                        }
                        else if (this.mPreviousMapState == GS_DISTRICT_BLOCK_EDIT_SLOT_SELECTION)
                        {
                            this.mPreviousMapState = GS_DISTRICT_TURN_END_SCORES;
                            
                            changeGameState(GS_DISTRICT_TOWER_INFO_BLINK);
                        }
                        else if (this.mPreviousMapState == GS_DISTRICT_DEMOLISH_TOWER_CHOICE)
                        {
                            this.mPreviousMapState = GS_DISTRICT_TURN_END_SCORES;
                            
                            changeGameState(GS_DISTRICT_TOWER_INFO_BLINK);
                        }
                        else if (this.mPreviousMapState == GS_DISTRICT_DEMOLISH_TOWER_FORCED)
                        {
                            if (this.mMapScreen.mAllTileSlotsFilled)
                            {
                                this.mPreviousMapState = GS_DISTRICT_TURN_END_SCORES;
                            }
                            else
                            {
                                this.mPreviousMapState = GS_DISTRICT_BLOCK_SLOT_SELECTION;
                            }
                            
                            changeGameState(GS_DISTRICT_TOWER_INFO_BLINK);
                        }
                    }
                    else if (this.mGameState == GS_DISTRICT_DEMOLISH_TOWER_CHOICE
                          || this.mGameState == GS_DISTRICT_DEMOLISH_TOWER_FORCED)
                    {
                        // Both demolition effects lead into a new type 0 build; mPreviousMapState
                        // records how the slot fill afterwards should continue, e.g. a rebuild
                        // chosen from the new-block slider goes back to slot selection.
                        if (this.mGameState == GS_DISTRICT_DEMOLISH_TOWER_CHOICE)
                        {
                            if (this.mPreviousMapState == GS_DISTRICT_BLOCK_NEW_UI)
                            {
                                this.mPreviousMapState = GS_DISTRICT_BLOCK_SLOT_SELECTION;
                            }
                            else
                            {
                                this.mPreviousMapState = GS_DISTRICT_DEMOLISH_TOWER_CHOICE;
                            }
                        }
                        
                        if (this.mGameState == GS_DISTRICT_DEMOLISH_TOWER_FORCED)
                        {
                            this.mPreviousMapState = GS_DISTRICT_DEMOLISH_TOWER_FORCED;
                        }
                        
                        GameEngine.setTowerType(0);
                        this.mMapScreen.setLatestTowerType(0);
                        changeGameState(GS_DISTRICT_BUILD_MODE);
                        return EVENT_BUILD_GAME;
                    }
                    else if (this.mGameState == GS_DISTRICT_TOWER_INFO_BLINK)
                    {
                        // With the blue ratio shown, a full district ends the turn and otherwise
                        // the blue meter fills; without it the blink returns to mPreviousMapState.
                        if (this.mMapScreen.isShowBlueRatio())
                        {
                            if (this.mMapScreen.mAllTileSlotsFilled)
                            {
                                changeGameState(GS_DISTRICT_TURN_END_SCORES);
                            }
                            else
                            {
                                this.mMapScreen.checkSliderInitAfterBuild();
                                this.mMapScreen.initRatioMeterFill();
                                changeGameState(GS_DISTRICT_RATIO_METER_BLUE_FILL);
                            }
                        }
                        else
                        {
                            changeGameState(this.mPreviousMapState);
                        }
                    }
                    else if (this.mGameState == GS_DISTRICT_DEMOLISH_BLOCK)
                    {
                        changeGameState(GS_DISTRICT_MULTIPLIER_DEMOLISH_BLOCK);
                    }
                    else if (this.mGameState == GS_DISTRICT_MULTIPLIER_DEMOLISH_BLOCK)
                    {       
                        changeGameState(GS_DISTRICT_TURN_END_SCORES);
                    }
                    else if (this.mGameState == GS_DISTRICT_PIPELINE_CHANGE)
                    {
                        // Pipeline state 0 opens the new-block slider and moves to state 1; state
                        // 4 ends the change and shows the first-connection message, a value
                        // milestone, a population milestone or grid selection, in that priority.
                        // Other pipeline states keep waiting.
                        if (this.mMapScreen.isPipelineChangeOver())
                        {   
                            switch (this.mMapScreen.getPipelineState())
                            {
                                case 0:
                                    
                                    changeGameState(GS_DISTRICT_BLOCK_NEW_UI);
                                    this.mMapScreen.setPipelineState(1);
                                    
                                    break;
                                case 4:
                                    
                                    this.mMapScreen.mShowOldRatio = false; 
                                    this.mMapScreen.setPipelineState(-1);
                                    
                                    // Statistic 14 is incremented when the connections message is
                                    // dismissed, so that message is offered only once.
                                    if (this.mStatistics[14] == 0 && this.mMapScreen.isSidesConnected())
                                    {
                                        changeGameState(GS_DISTRICT_CONNECTIONS_READY);
                                    }
                                    else if (this.mMapScreen.isValueMilestone())
                                    {
                                        changeGameState(GS_DISTRICT_MILESTONE_VALUE);
                                    }
                                    else if (this.mMapScreen.isPopulationMilestone())
                                    {
                                        changeGameState(GS_DISTRICT_MILESTONE_POPULATION);
                                    }
                                    else
                                    {
                                        changeGameState(GS_DISTRICT_GRID_SELECTION);
                                    }
                                    break;
                            }
                        }
                    }
                    else if (this.mGameState == GS_DISTRICT_SPOTLIGHT_DARKEN
                          || this.mGameState == GS_DISTRICT_SPOTLIGHT_BRIGHTEN)
                    {
                        // Darkening returns to the remembered state; brightening ends like a
                        // finished pipeline change. Either way the current state becomes the
                        // remembered one.
                        if (this.mGameState == GS_DISTRICT_SPOTLIGHT_DARKEN)
                        {
                            changeGameState(this.mPreviousMapState);
                        }
                        else if (this.mGameState == GS_DISTRICT_SPOTLIGHT_BRIGHTEN)
                        {
                            if (this.mStatistics[14] == 0 && this.mMapScreen.isSidesConnected())
                            {
                                changeGameState(GS_DISTRICT_CONNECTIONS_READY);
                            }
                            else if (this.mMapScreen.isValueMilestone())
                            {
                                changeGameState(GS_DISTRICT_MILESTONE_VALUE);
                            }
                            else if (this.mMapScreen.isPopulationMilestone())
                            {
                                changeGameState(GS_DISTRICT_MILESTONE_POPULATION);
                            }
                            else
                            {                                    
                                if (this.mMapScreen.isShowBlueRatio())
                                {
                                    this.mMapScreen.setPipelineState(-1);
                                }
                                
                                changeGameState(GS_DISTRICT_GRID_SELECTION);
                            }
                        }
                        this.mPreviousMapState = this.mGameState;
                    }
                    else if (this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_INSIDE_BOX)
                    {
                        // The blue meter fills when it is shown, otherwise the red and green
                        // meter.
                        this.mMapScreen.initRatioMeterFill();

                        if (this.mMapScreen.isShowBlueRatio())
                        {
                            changeGameState(GS_DISTRICT_RATIO_METER_BLUE_FILL);
                        }
                        else
                        {
                            changeGameState(GS_DISTRICT_RATIO_METER_RED_GREEN_FILL);
                        }
                    }
                    else if (this.mGameState == GS_DISTRICT_RATIO_METER_BLUE_FILL)
                    {
                        // During debriefing the blue fill finishes, or goes through an icon change
                        // when a red or green ratio is also shown; outside debriefing it opens the
                        // new-block slider with spotlight darkening remembered.
                        if (this.smMapDebriefing)
                        {
                            this.mMapScreen.updateActiveRatioMeter();

                            this.mMapScreen.mShowOldRatio = false;
                            
                            if (!this.mMapScreen.isShowRedRatio() && !this.mMapScreen.isShowGreenRatio())
                            {
                                changeGameState(GS_DISTRICT_RATIO_METER_FINISHED);
                            }
                            else
                            {
                                changeGameState(GS_DISTRICT_RATIO_METER_ICON_CHANGE);
                            }
                        }
                        else
                        {
                            this.mPreviousMapState = GS_DISTRICT_SPOTLIGHT_DARKEN; 
                            changeGameState(GS_DISTRICT_BLOCK_NEW_UI);
                        }
                    }
                    else if (this.mGameState == GS_DISTRICT_RATIO_METER_RED_GREEN_FILL)
                    {
                        // compare the shown ratio types before and after the update to see if the icon changes
                        boolean isShowRedRatio = this.mMapScreen.isShowRedRatio();
                        boolean isShowGreenRatio = this.mMapScreen.isShowGreenRatio();
                        
                        this.mMapScreen.updateActiveRatioMeter();
                        
                        this.mMapScreen.mShowOldRatio = false;
                        
                        // The icon changes only when a red or green ratio shown before the update
                        // is gone after it; e.g. red shown before and after goes straight to
                        // finished.
                        if (isShowRedRatio && !this.mMapScreen.isShowRedRatio()) 
                        {
                            changeGameState(GS_DISTRICT_RATIO_METER_ICON_CHANGE);
                        }
                        else if (isShowGreenRatio && !this.mMapScreen.isShowGreenRatio()) 
                        {
                            changeGameState(GS_DISTRICT_RATIO_METER_ICON_CHANGE);
                        }
                        else
                        {
                            changeGameState(GS_DISTRICT_RATIO_METER_FINISHED);
                        }
                    }
                    else if (this.mGameState == GS_DISTRICT_RATIO_METER_ICON_CHANGE)
                    {
                        changeGameState(GS_DISTRICT_RATIO_METER_FINISHED);
                    } 
                    else if (this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_OUTSIDE_BOX && this.mTextBox == null)
                    {
                        this.mMapScreen.setNewWeather();
                        
                        if (this.mMapScreen.isShowBlueRatio())
                        {
                            if (this.mMapScreen.mBlockDemolished)
                            {
                                this.mMapScreen.mBlockDemolished = false;
                                this.mMapScreen.setPipelineState(-1);
                                changeGameState(GS_DISTRICT_GRID_SELECTION);
                            }
                            else
                            {
                                this.mMapScreen.setPipelineState(2);
                                changeGameState(GS_DISTRICT_PIPELINE_CHANGE);
                            }
                        }
                        else
                        {
                            this.mMapScreen.mShowOldRatio = false;
                            
                            if (this.mStatistics[14] == 0 && this.mMapScreen.isSidesConnected())
                            {
                                changeGameState(GS_DISTRICT_CONNECTIONS_READY);
                            }
                            else
                            {
                                changeGameState(GS_DISTRICT_GRID_SELECTION);
                            }
                        }
                    }
                }
            }
        }
        
        // Handle text box transitions
        if (this.mTextBox != null && this.mTextBox2 == null)
        {
            // Grows mTextBox over TEXT_BOX_APPEAR_DURATION; a pending action key jumps it to fully
            // open.
            int timer = this.mTextBoxTimer;
            this.mTextBoxTimer += quantumUpdateTime;
            
            if ((this.mKeys & KEY_ACTION_MASK) != 0)
            {
                this.mTextBoxTimer = GameEngine.TEXT_BOX_APPEAR_DURATION;
            }
            
            if (this.mTextBoxTimer >= GameEngine.TEXT_BOX_APPEAR_DURATION)
            {
                this.mTextBoxTimer = GameEngine.TEXT_BOX_APPEAR_DURATION;
                
                // The soft keys are rebuilt once, on the update the box becomes fully open,
                // because updateSoftKeys only places commands on the box at full size.
                if (timer < GameEngine.TEXT_BOX_APPEAR_DURATION)
                {
                    updateSoftKeys();
                }
                                
                // Logic update the text box and check if a command is passed back
                int[] commandArray = this.mTextBox.logicUpdate(quantumUpdateTime);
                
                if (commandArray != null)
                {
                    // Only results whose first value is 0 are handled, and command 9, which
                    // logicUpdate treats as pause, is not handled here.
                    if (commandArray[0] == 0 && commandArray[1] != 9)
                    {
                        // Each branch records where to go next, marks the box as closing and
                        // returns whatever event updateTextBoxDisappear yields.
                        if (this.mGameState == GS_DISTRICT_FIRST_TIME_TEXT_BOX)
                        {
                            this.mStateAfterTextBox = GS_DISTRICT_FIRST_TIME_INTRO;
                            this.mTextBoxDisappear = true;
                            return updateTextBoxDisappear(quantumUpdateTime);
                        }
                        else if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_SCREEN)
                        {
                            // The last map tutorial completes the sequence: progress is saved at
                            // the next grid selection, the first-play flag is cleared unless the
                            // license mode is 4, and statistic 7 is incremented so later loads
                            // skip the map tutorial setup.
                            if (this.mMapScreen.isLastMapTutorial())
                            {
                                this.mSaveMapProgress = true;
                                
                                if (Toolkit.getLicenseManager().getLicenseMode() != 4)
                                {
                                    this.mGameInstance.setFirstPlayTime(false);
                                }
                                
                                addStatistic(7);
                                this.mStateAfterTextBox = GS_DISTRICT_GRID_SELECTION;
                            }
                            else
                            {
                                this.mStateAfterTextBox = GS_TUTORIAL_DISTRICT_MAP_SCREEN;
                            }
                            
                            this.mTextBoxDisappear = true;
                            return updateTextBoxDisappear(quantumUpdateTime);
                        }
                        else if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_METRO)
                        {
                            // Statistics 8 to 10 count the tile tutorials; loadMapScreen zeroes
                            // them on each load.
                            addStatistic(8);
                            
                            this.mStateAfterTextBox = GS_DISTRICT_GRID_SELECTION;
                            
                            this.mTextBoxDisappear = true;
                            return updateTextBoxDisappear(quantumUpdateTime);
                        }
                        else if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_DIRT)
                        {
                            addStatistic(9);
                            
                            this.mStateAfterTextBox = GS_DISTRICT_GRID_SELECTION;
                            
                            this.mTextBoxDisappear = true;
                            return updateTextBoxDisappear(quantumUpdateTime);
                        }
                        else if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_GRASS)
                        {
                            addStatistic(10);
                            
                            this.mStateAfterTextBox = GS_DISTRICT_GRID_SELECTION;
                            
                            this.mTextBoxDisappear = true;
                            return updateTextBoxDisappear(quantumUpdateTime);
                        }
                        else if (this.mGameState == GS_TUTORIAL_DISTRICT_BUILD)
                        {
                            // Finishing the build tutorial resets the rating star types and
                            // increments statistic 11, so later slot selections go straight to
                            // build mode.
                            if (this.mMapScreen.isLastBuildTutorial())
                            {
                                this.mTowerLogic.resetRatingStarTypes();
                                
                                addStatistic(11);
                                
                                this.mStateAfterTextBox = GS_DISTRICT_BUILD_MODE;
                            }
                            else
                            {
                                this.mStateAfterTextBox = GS_TUTORIAL_DISTRICT_BUILD;
                            }
                            
                            this.mTextBoxDisappear = true;
                            return updateTextBoxDisappear(quantumUpdateTime);
                        }
                        else if (this.mGameState == GS_TUTORIAL_QUICK_GAME)
                        {
                            // Statistics 12 and 13 gate the quick game and time attack tutorials
                            // in playGame and setBuildTexts; a save is requested so the completion
                            // persists.
                            addStatistic(12);
                            
                            this.mStateAfterTextBox = GS_QUICK_GAME_PLAY;
                            
                            Game.smSaveGameProgress = true;
                            
                            this.mTextBoxDisappear = true;
                            return updateTextBoxDisappear(quantumUpdateTime);
                        }
                        else if (this.mGameState == GS_TUTORIAL_TIME_ATTACK)
                        {
                            addStatistic(13);
                            
                            this.mStateAfterTextBox = GS_TIME_ATTACK_PLAY;
                            
                            Game.smSaveGameProgress = true;
                            
                            this.mTextBoxDisappear = true;
                            return updateTextBoxDisappear(quantumUpdateTime);
                        }
                        else if (this.mGameState == GS_DISTRICT_CONNECTIONS_READY)
                        {
                            addStatistic(14);
                            
                            // After the connections message, milestones are offered in the same
                            // priority as after a pipeline change.
                            if (this.mMapScreen.isValueMilestone())
                            {
                                this.mStateAfterTextBox = GS_DISTRICT_MILESTONE_VALUE;
                            }
                            else if (this.mMapScreen.isPopulationMilestone())
                            {
                                this.mStateAfterTextBox = GS_DISTRICT_MILESTONE_POPULATION;
                            }
                            else
                            {
                                this.mStateAfterTextBox = GS_DISTRICT_GRID_SELECTION;
                            }
                            
                            this.mTextBoxDisappear = true;
                            return updateTextBoxDisappear(quantumUpdateTime);
                        }
                        else if (this.mGameState == GS_DISTRICT_MILESTONE_VALUE)
                        {
                            if (this.mMapScreen.isPopulationMilestone())
                            {
                                this.mStateAfterTextBox = GS_DISTRICT_MILESTONE_POPULATION;
                            }
                            else
                            {
                                this.mStateAfterTextBox = GS_DISTRICT_GRID_SELECTION;
                            }
                            
                            this.mTextBoxDisappear = true;
                            return updateTextBoxDisappear(quantumUpdateTime);
                        }
                        else if (this.mGameState == GS_DISTRICT_MILESTONE_POPULATION)
                        {
                            this.mStateAfterTextBox = GS_DISTRICT_GRID_SELECTION;
                            this.mTextBoxDisappear = true;
                            return updateTextBoxDisappear(quantumUpdateTime);
                        }
                        else if (this.mGameState == GS_DISTRICT_RATIO_METER_FINISHED)
                        {
                            // Dismissing the finished ratio box moves the meter out; the box stays
                            // until updateTextBoxHide removes it in that state.
                            changeGameState(GS_DISTRICT_RATIO_METER_MOVE_OUTSIDE_BOX);
                        }
                        else if (this.mGameState == GS_DISTRICT_DEMOLISH_BLOCK_CONFIRMATION)
                        {
                            // Commands 2 and 7 are the two soft keys updateSoftKeys places on
                            // confirmation boxes: 2 leads to the demolition and 7 back to the
                            // remembered slider state.
                            if (commandArray[1] == 2)
                            {
                                this.mStateAfterTextBox = GS_DISTRICT_DEMOLISH_BLOCK;
                            }
                            else if (commandArray[1] == 7)
                            { 
                                this.mStateAfterTextBox = this.mPreviousMapState;
                            }
                            
                            this.mTextBoxDisappear = true;
                            return updateTextBoxDisappear(quantumUpdateTime);
                        }
                        else if (this.mGameState == GS_DISTRICT_DEMOLISH_TOWER_CONFIRMATION)
                        {
                            if (commandArray[1] == 2)
                            {
                                // Confirming a rebuild from the existing-block side records edit
                                // slot selection, which the demolition then turns into a slot fill
                                // that ends with the turn scores.
                                if (this.mPreviousMapState != GS_DISTRICT_BLOCK_NEW_UI)
                                {
                                    this.mPreviousMapState = GS_DISTRICT_BLOCK_EDIT_SLOT_SELECTION;
                                }
                                
                                this.mStateAfterTextBox = GS_DISTRICT_DEMOLISH_TOWER_CHOICE;
                            }
                            else if (commandArray[1] == 7)
                            { 
                                this.mStateAfterTextBox = this.mPreviousMapState;                                
                            }
                            
                            this.mTextBoxDisappear = true;
                            return updateTextBoxDisappear(quantumUpdateTime);
                        }
                        else if (this.mGameState == GS_SCORECARD)
                        {
                            // Commands 23 and 13 are the two scorecard soft keys in these modes:
                            // 23 restarts the same mode through mResetGameAfterTextBox and 13
                            // returns EVENT_COMPLETED.
                            if (GameEngine.smGameType == GAME_TYPE_QUICK || 
                                GameEngine.smGameType == GAME_TYPE_TIME_ATTACK)
                            {   
                                if (commandArray[1] == 23)
                                {
                                    this.mResetGameAfterTextBox = true;
                                    
                                    this.mTextBoxDisappear = true;
                                    return updateTextBoxDisappear(quantumUpdateTime);
                                }
                                else if (commandArray[1] == 13)
                                {
                                    this.mEventAfterTextBox = GameEngine.EVENT_COMPLETED;
                                    
                                    this.mTextBoxDisappear = true;
                                    return updateTextBoxDisappear(quantumUpdateTime);
                                }
                            }
                            else if (GameEngine.smGameType == GAME_TYPE_DISTRICT)
                            {
                                // The map screen learns whether the tower reached its maximum
                                // height and, if so, its population and rating; the box then
                                // returns EVENT_MAP_SCREEN and queues the slot fill.
                                if (this.mTowerLogic.isMaxHeight())
                                {    
                                    this.mMapScreen.setTowerMaxHeight(true);
                                    this.mMapScreen.setLatestTowerPopulation(this.mTowerLogic.getPopulation());
                                    this.mMapScreen.setLatestTowerRating(this.mTowerLogic.getTowerRating());
                                }
                                else
                                {
                                    this.mMapScreen.setTowerMaxHeight(false);
                                }
                                
                                this.mEventAfterTextBox = GameEngine.EVENT_MAP_SCREEN;
                                this.mStateAfterTextBox = GS_DISTRICT_SLOT_FILL;

                                this.mTextBoxDisappear = true;
                                return updateTextBoxDisappear(quantumUpdateTime);
                            }
                        }
                    }
                }
            }
        } 
        
        // The debriefing box opens the same way, sharing mTextBoxTimer.
        if (this.mTextBox2 != null)
        {
            int timer = this.mTextBoxTimer;
            this.mTextBoxTimer += quantumUpdateTime;
            
            if ((this.mKeys & KEY_ACTION_MASK) != 0)
            {
                this.mTextBoxTimer = GameEngine.TEXT_BOX_APPEAR_DURATION;
            }
            
            if (this.mTextBoxTimer >= GameEngine.TEXT_BOX_APPEAR_DURATION)
            {
                this.mTextBoxTimer = GameEngine.TEXT_BOX_APPEAR_DURATION;
                
                if (timer < GameEngine.TEXT_BOX_APPEAR_DURATION)
                {
                    updateSoftKeys();
                }
                                
                // Logic update the debriefing text box and check if a command is passed back
                int[] commandArray = this.mTextBox2.logicUpdate(quantumUpdateTime);
                
                if (commandArray != null && commandArray[0] == 0)
                {
                    // Only records the next state; the move to GS_DISTRICT_TURN_END comes from the
                    // map screen's score counting returning 2 at the end of this method.
                    if (this.mGameState == GS_DISTRICT_TURN_END_SCORES)
                    {
                        this.mMapScreen.updateDistrictValues();
                        
                        this.mStateAfterTextBox = GS_DISTRICT_TURN_END;
                    }
                    else if (this.mGameState == GS_DISTRICT_TURN_END)
                    {
                        // A debriefed turn is saved at the next grid selection.
                        this.mSaveMapProgress = true;
                        
                        this.mMapScreen.initRatioMeterFill(); 
                        
                        // Nothing to fill or change, so both boxes close and the ratio meter
                        // states are skipped, with the same follow-up choice as after the meter
                        // moves out normally.
                        if (!this.mMapScreen.isRatioMeterFill() && !this.mMapScreen.isRatioMeterIconChange())
                        {
                            // Nothing to fill, so skip the ratio meter states
                            this.mTextBoxDisappear = true;
                            this.mDestroyBothBoxes = true;
                            
                            this.mMapScreen.setNewWeather();
                            
                            this.mMapScreen.mShowOldRatio = false;
                            
                            // switch off red and green slots until needed again
                            if (this.mMapScreen.getBlueRatioMax() <= 3) 
                            { 
                                this.mMapScreen.setSlotsRatioDrawing(false);
                            }
                            
                            if (this.mMapScreen.isShowBlueRatio())
                            {
                                if (this.mMapScreen.mBlockDemolished)
                                {
                                    this.mMapScreen.mBlockDemolished = false;
                                    this.mMapScreen.setPipelineState(-1);
                                    this.mStateAfterTextBox = GS_DISTRICT_GRID_SELECTION;
                                }
                                else
                                {
                                    this.mMapScreen.setPipelineState(2);
                                    this.mStateAfterTextBox = GS_DISTRICT_PIPELINE_CHANGE;
                                }
                            }
                            else
                            {
                                this.mMapScreen.mShowOldRatio = false; 
                                this.mStateAfterTextBox = GS_DISTRICT_GRID_SELECTION;
                            }
                            
                            return updateTextBoxDisappear(quantumUpdateTime);
                        }

                        // else move to ratio meter states
                        changeGameState(GS_DISTRICT_RATIO_METER_MOVE_INSIDE_BOX);
                    }
                }
            }
        }
        
        // During score counting the map screen logic runs as well, and its return of 2 ends the
        // counting.
        if (this.mGameState == GS_DISTRICT_TURN_END_SCORES && this.mTextBoxTimer >= TEXT_BOX_APPEAR_DURATION)
        {
           if (this.mMapScreen.logicUpdate(quantumUpdateTime) == 2)
           {
                changeGameState(GS_DISTRICT_TURN_END);
           }                   
        }
        
        return EVENT_NONE;
    } // End of logicUpdate

    /** 
     * Start playing the current game type
     */
    public void playGame()
    {
        // Clears pending saves and input, closes any open boxes, then queues the mode's first
        // state: its tutorial while the statistic is 0, otherwise play; the district gets the
        // first-time box on first play, otherwise grid selection.
        this.mSaveMapProgress = false;
        
        this.mActionButtonMapTutorial = false;
        
        // Schedule a soft key update
        this.mUpdateSoftKeys = true;

        // Reset the keys and buttons and actions
        resetKeys();
        
        // Let the next logic update reset the keys again
        this.mForceResetKeys = true;
        
        // Kill existing text boxes waiting for user input
        destroyTextBox();
        destroyTextBox2();
        
        if (GameEngine.smGameType == GAME_TYPE_QUICK)
        {            
            if (this.mStatistics[12] == 0)
            {
                changeGameState(GS_TUTORIAL_QUICK_GAME);
            }
            else
            {
                changeGameState(GS_QUICK_GAME_PLAY);
            }
        }
        else if (GameEngine.smGameType == GAME_TYPE_TIME_ATTACK)
        {
            if (this.mStatistics[13] == 0)
            {
                changeGameState(GS_TUTORIAL_TIME_ATTACK);
            }
            else
            {
                changeGameState(GS_TIME_ATTACK_PLAY);
            }
        }
        else if (GameEngine.smGameType == GAME_TYPE_DISTRICT)
        {
            // The map screen's resources are freed before the map starts, and setInitVariables
            // runs after the first state is queued.
            this.mMapScreen.freeResources();
            
            // Trigger first time screen sequence
            if (this.mGameInstance.isFirstPlayTime())
            {
                changeGameState(GS_DISTRICT_FIRST_TIME_TEXT_BOX);
                this.mMapScreen.setWeatherState(-1);
            }
            else
            {
                changeGameState(GS_DISTRICT_GRID_SELECTION);
            }
            
            this.mMapScreen.setInitVariables();
        }
    }

    /**
     * Same routing as key events but without waiting for a box to finish opening; outside boxes
     * only a status 0 press above the soft key area is stored, replacing any earlier unhandled
     * press.
     */
    public void pointerEventOccurred(int x, int y, int status)
    {
        if (this.mTextBox != null && this.mGameState != GS_DISTRICT_TURN_END_SCORES && this.mGameState != GS_DISTRICT_TURN_END)
        {
            this.mTextBox.pointerEventOccurred(x, y, status);
        }
        else if (this.mTextBox2 != null)
        {
            this.mTextBox2.pointerEventOccurred(x, y, status);
        }
        else
        {
            // Keep the press until the next logic update, ignoring
            // presses in the soft key area
            if (y < Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight()
                && status == 0)
            {
                this.mPointerPressed = true;

                this.mPointerX = x;
                this.mPointerY = y;
            }
        }
    }

    /** 
     * Reset the game 
     */ 
    public void resetBuildGame()
    {
        // Reset animations associated with the hud
        resetHud();
        
        // Needs the hud and tower logic from prepareBuildGame; also restarts a quick or time
        // attack game from the scorecard before playGame runs.
        this.mTowerLogic.reset();
        
        // Schedule a soft key update
        this.mUpdateSoftKeys = true;
    }

    public void resetBuildGameCaching()
    {
        this.mBuildGameCaching = false;
    }
    
    /**
     * Zeroes every statistic, so every tutorial and one-time message gated on one is offered
     * again, and resets the map screen.
     */
    public void resetGame()
    {
        // Reset all statistics
        resetStatistics();
        
        this.mMapScreen.resetGame();
    }
    
    public void resetMapScreenLoaded()
    {
        this.mMapScreenLoaded = false;
    }
    
    public void resetQuitGame()
    {
        // Sets value 0 of the game progression to 0 and requests a save.
        GameProgression.getInstance().setValue(0, 0);
        Game.smSaveGameProgress = true;
    }
    
    /**
     * Statistics first, then map screen data; loadGame reads them back in the same order.
     */
    public DChocByteArray saveGame(DChocByteArray byteArray)
    {
        byteArray = saveStatistics(byteArray);
        
        byteArray = this.mMapScreen.saveGame(byteArray);
        
        return byteArray;
    }
    
    /**
     * The quick game inserts the tower height into table 0 and the population into table 1; time
     * attack inserts the height into table 2; the district mode records nothing. No rating string
     * is passed.
     */
    public void saveScore(IHighScore highScore)
    {        
        if (this.mTowerLogic.getGameType() == GAME_TYPE_QUICK)
        {
            int[] score = new int[1];
            String rating = null;
            
            score[0] = this.mTowerLogic.getTowerHeight();
            
            highScore.insertScore(0, score, rating);
            
            int[] scores = new int[1];
            scores[0] = this.mTowerLogic.getPopulation();
            
            highScore.insertScore(1, scores, rating);
        }
        else if (this.mTowerLogic.getGameType() == GAME_TYPE_TIME_ATTACK)
        {
            int[] score = new int[1];
            String rating = null;
            
            score[0] = this.mTowerLogic.getTowerHeight();
            
            highScore.insertScore(2, score, rating);
        }
    }
    
    /**
     * Resize the text box when the screen size changes
     */
    public void screenSizeChanged()
    {
        // Only mTextBox is resized, to 90% of the screen each way; its position and mTextBox2 are
        // left unchanged.
        if (this.mTextBox != null)
        {
            this.mTextBox.setSize(Toolkit.getScreenWidth() * 9 / 10, Toolkit.getScreenHeight() * 9 / 10);
        }
    }
    
    /*
     * Method for changing the weather during game play
     */
    public void setBuildGameWeather()
    {
        // The district tower takes the map's current weather and does nothing while no tower logic
        // exists; the other modes let the tower logic choose its own.
        if (smGameType == GAME_TYPE_DISTRICT)
        {
            if (this.mTowerLogic != null)
            {
                this.mTowerLogic.setWeather(this.mMapScreen.getWeatherState());
            }
        }
        else
        {
            
            this.mTowerLogic.initWeather();
        }
    }

    public void setBuildTexts()
    {
        // District texts are rating and failure lines plus the map screen's build texts; the other
        // modes fetch height and checkpoint lines and their tutorial text only while it can be
        // shown.
        this.mPopulationText = Toolkit.getText(87);
        
        if (smGameType == GAME_TYPE_DISTRICT)
        {
            this.mRatingText = Toolkit.getText(86);
            this.mBuildFailedText = Toolkit.getText(90);
            
            this.mMapScreen.setBuildTexts();
        }
        else if (smGameType == GAME_TYPE_QUICK)
        {
            if (this.getStatistic(12) == 0)
            {
                this.mQuickGameTutorialText = Toolkit.getText(102);
            }
            
            this.mTowerHeightText = Toolkit.getText(88);
            this.mCheckpointReachedText = Toolkit.getText(89);
        }
        else if (smGameType == GAME_TYPE_TIME_ATTACK)
        {
            if (this.getStatistic(13) == 0)
            {
                this.mTimeAttackTutorialText = Toolkit.getText(103);
            }
            
            this.mTowerHeightText = Toolkit.getText(88);
            this.mCheckpointReachedText = Toolkit.getText(89);
        }
    }
    
    public static int getGameType()
    {
        return smGameType;
    }
    
    public static void setGameType(int gameType)
    {
        // The district keeps whatever tower type was set; the other modes always build type 0.
        smGameType = gameType;
        
        if (smGameType != GAME_TYPE_DISTRICT)
        {
            smTowerType = 0;
        }
    }
    
    public static int getTowerType()
    {
        return smTowerType;
    }
    
    public static void setTowerType(int towerType)
    {
        smTowerType = towerType;
    }
    
    /**
     * Set the map screen text drawn to the screen
     */
    public void setMapTexts()
    {
        // The first-time text is fetched only on first play and the connections text only while
        // statistic 14 is 0, matching when those boxes can appear.
        if (this.mGameInstance.isFirstPlayTime())
        {
            this.mDistrictFirstTimeText = Toolkit.getText(70);
        }
        
        this.mDistrictBlockDemolitionText = Toolkit.getText(71);
        this.mDistrictTowerRebuildText = Toolkit.getText(72);
        this.mDistrictDebriefingText = Toolkit.getText(73);
        
        this.mDistrictDebriefingScoreText = Toolkit.getText(75);
        this.mDistrictDebriefingPopulationText = Toolkit.getText(74);
        
        if (this.mStatistics[14] == 0)
        {
            this.mDistrictConnectionsReadyText = Toolkit.getText(81);
        }
        
        this.mMapScreen.setMapTexts();
    }

    /**
     * Only set the statistics to the max value
     */
    public void setMaxStatistic(int statisticID, int value)
    {
        // Only raises the stored value: with 5 stored, value 3 leaves 5 and value 8 stores 8.
        if (statisticID != NO_STATISTICS
            && statisticID < NUMBER_OF_STATISTICS)
        {
            if (value > this.mStatistics[statisticID])
            {
                this.mStatistics[statisticID] = value;
            }
        }
    }

    /*
     * Touch events are not used
     */
    public void touchEventOccurred(int[][] points, int[] pid)
    {
    }
    
    /**
     * Free the build game texts and the tower logic
     */
    public void unloadBuildGame()
    {        
        // Free the variables that will be redefined when we need them
        this.mPopulationText = null;
        // Must only run while a tower logic exists; afterwards mTowerLogic is null until the next
        // prepareBuildGame.
        this.mTowerHeightText = null;
        this.mCheckpointReachedText = null;
        
        this.mMapScreen.freeBuildText();
        
        this.mRatingText = null;
        this.mBuildFailedText = null;
        
        this.mTowerLogic.unload();
        this.mTowerLogic = null;
    }

    /**
     * One-item box, 90% of the screen wide and at most 80% of the area above the soft keys less 1
     * high, centred. E.g. on 240x320 with a 30 px soft key area: width 216, height cap 290 * 8 /
     * 10 - 1 = 231, x 120 - 108 = 12.
     */
    private void createFirstTimeTextBox()
    {
        destroyTextBox();
        
        resetTextBoxValues();
        
        // Reset the pop up timer
        this.mTextBoxTimer = 0;
        
        this.mTextBox = new MenuObject();
        
        this.mTextBox.setScreen(1, 1, 3);
        this.mTextBox.setStyle(2);

        this.mTextBox.setItemDvc(0, 1, this.mDistrictFirstTimeText, null, 0);
        
        if (DCDistrict.USE_GRAPHICAL_FONT)
        {
            this.mTextBox.setTextLineFonts(mMapFirstTimeLineFonts);
        }
        
        int boxX = Toolkit.getScreenWidth();
        int boxY = Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight();
        
        int boxWidth = Toolkit.getScreenWidth() * 9 / 10;
        int boxHeight = boxY * 8 / 10 - 1;

        int preferredHeight = this.mTextBox.getPreferredHeight(boxWidth, boxHeight);
        
        if (preferredHeight <= boxHeight)
        {
            boxHeight = preferredHeight;
        }

        this.mTextBox.setSize(boxWidth, boxHeight);

        this.mTextBoxX = (boxX >> 1) - (boxWidth >> 1);
        this.mTextBoxY = (Toolkit.getScreenHeight() >> 1) - (boxHeight >> 1);
        
        DChocMIDlet.getInstance().resetTimer();
    }

    /**
     * A tower that reached maximum height gets four items, rating and population labels with their
     * values; otherwise a single failure line. Unlike the tutorial boxes, the preferred height is
     * used without a cap.
     */
    private void createMapBuildResultsTextBox(int rating, int population)
    {
        destroyTextBox();
        
        resetTextBoxValues();
        
        // Reset the pop up timer
        this.mTextBoxTimer = 0;
        
        this.mTextBox = new MenuObject();
        
        if (this.mTowerLogic.isMaxHeight())
        {
            this.mTextBox.setScreen(1, 4, 3);
            this.mTextBox.setStyle(2);

            this.mTextBox.setItemDvc(0, 1, this.mRatingText, null, 0);

            this.mStringBuffer.append(rating);

            this.mTextBox.setItemDvc(1, 1, this.mStringBuffer.toString(), null, 0);
            this.mStringBuffer.delete(0,this.mStringBuffer.length());
            
            this.mTextBox.setItemDvc(2, 1, this.mPopulationText, null, 0);

            this.mStringBuffer.append(population);
            
            this.mTextBox.setItemDvc(3, 1, this.mStringBuffer.toString(), null, 0);
            this.mStringBuffer.delete(0,this.mStringBuffer.length());
            
            if (DCDistrict.USE_GRAPHICAL_FONT)
            {
                this.mTextBox.setTextLineFonts(mMapBuildResultsLineFonts);
            }
        }
        else
        {
            this.mTextBox.setScreen(1, 1, 3);
            this.mTextBox.setStyle(2);

            this.mTextBox.setItemDvc(0, 1, this.mBuildFailedText, null, 0);
        }
        
        int boxX = Toolkit.getScreenWidth();
        int boxY = Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight();
        
        int boxWidth = Toolkit.getScreenWidth() * 9 / 10;
        int boxHeight = boxY * 8 / 10;

        boxHeight = this.mTextBox.getPreferredHeight(boxWidth, boxHeight);

        this.mTextBox.setSize(boxWidth, boxHeight);

        this.mTextBoxX = (boxX >> 1) - (boxWidth >> 1);
        this.mTextBoxY = (Toolkit.getScreenHeight() >> 1) - (boxHeight >> 1);
        
        DChocMIDlet.getInstance().resetTimer();
    }

    /**
     * Ratio debriefing box: a title item followed by blank items that leave room for the meter
     * icon, then the meter is centred in it. It is placed at whatever mTextBoxX and mTextBoxY
     * hold, which createMapDebriefingTextBox sets, so that call has to come first.
     */
    private void createMapDebriefingRatioTextBox()
    {
        destroyTextBox();
        
        // Reset the pop up timer
        this.mTextBoxTimer = 0;
        
        this.mTextBox = new MenuObject();
        
        // Count the empty lines needed to leave room for the ratio meter
        int iconOffset = Math.abs(this.mMapScreen.getDebriefingBuildIconOffsetY() * 2);
        int textHeight = smHudSmallImageFont.getHeight();
        int emptyLines = 0;
        
        // Rounds up: an icon offset of -25 doubles to 50, and with 12 px text 5 lines are needed,
        // since 4 lines cover only 48.
        while (iconOffset > 0)
        {
            iconOffset -= textHeight;
            emptyLines++;
        }
        
        // Two items plus one per empty line: the title and a blank line, then the room for the
        // icon.
        this.mTextBox.setScreen(1, emptyLines + 2, 3);
        this.mTextBox.setStyle(2);

        this.mTextBox.setItemDvc(0, 1, this.mDistrictDebriefingText, null, 0);

        this.mStringBuffer.append("");

        this.mTextBox.setItemDvc(1, 1, this.mStringBuffer.toString(), null, 0);
        
        // Items 2 to emptyLines + 1 are blank; with no empty lines the loop does not run and only
        // the title and one blank line exist.
        for (int i = 2; i <= emptyLines - 1 + 2; i++)
        {
            this.mTextBox.setItemDvc(i, 1, this.mStringBuffer.toString(), null, 0);
        }
        
        this.mStringBuffer.delete(0,this.mStringBuffer.length());
        
        if (DCDistrict.USE_GRAPHICAL_FONT)
        {
            this.mTextBox.setTextLineFonts(mMapDebriefingLineFonts);
        }
        
        // The height limit leaves twice the soft key area free.
        int boxY = Toolkit.getScreenHeight() - (Toolkit.getSoftKeyAreaHeight() << 1);
        
        int boxWidth = Toolkit.getScreenWidth() * 9 / 10;
        int boxHeight = boxY * 9 / 10;

        boxHeight = this.mTextBox.getPreferredHeight(boxWidth, boxHeight);

        this.mTextBox.setSize(boxWidth, boxHeight);
        this.mTextBox.setVisible();
        
        this.mMapScreen.setRatioMeterDebriefingCenterPosition(this.mTextBoxX, this.mTextBoxY, boxWidth, boxHeight, textHeight);
        
        DChocMIDlet.getInstance().resetTimer();
    }

    /**
     * Debriefing box in mTextBox2. Without scrolling it has six items, title plus blanks, and
     * doDraw draws the numbers over them; otherwise seven items carry the score and population
     * with their labels.
     */
    private void createMapDebriefingTextBox()
    {
        destroyTextBox2();
        
        resetTextBoxValues();
        
        // Reset the pop up timer
        this.mTextBoxTimer = 0;
        
        this.mTextBox2 = new MenuObject();
        
        if (this.mDebriefingTextCount)
        {
            this.mTextBox2.setScreen(1, 6, 3);
        }
        else
        {
            this.mTextBox2.setScreen(1, 7, 3);
        }
        
        this.mTextBox2.setStyle(2);

        this.mTextBox2.setItemDvc(0, 1, this.mDistrictDebriefingText, null, 0);

        this.mStringBuffer.append("");

        this.mTextBox2.setItemDvc(1, 1, this.mStringBuffer.toString(), null, 0);
        
        // Score and population lines are drawn separately when the box is not scrollable
        if (this.mDebriefingTextCount)
        {
            this.mTextBox2.setItemDvc(2, 1, this.mStringBuffer.toString(), null, 0);
            this.mTextBox2.setItemDvc(3, 1, this.mStringBuffer.toString(), null, 0);
            this.mTextBox2.setItemDvc(4, 1, this.mStringBuffer.toString(), null, 0);
            this.mTextBox2.setItemDvc(5, 1, this.mStringBuffer.toString(), null, 0);
        }
        
        this.mStringBuffer.delete(0,this.mStringBuffer.length());
        
        // Scrolling layout: items 2 to 6 are score label, score, a blank line, population label
        // and population, signed as in doDraw.
        if (!this.mDebriefingTextCount)
        {
            int score = this.mMapScreen.getScoreChange();
            int population = this.mMapScreen.getPopulationChange();
            
            this.mTextBox2.setItemDvc(2, 1, this.mDistrictDebriefingScoreText, null, 0);
            
            if (score > 0)
            {
                this.mStringBuffer.append(this.mPlusText);
                this.mStringBuffer.append(score);
                this.mTextBox2.setItemDvc(3, 1, this.mStringBuffer.toString(), null, 0);
                this.mStringBuffer.delete(0,this.mStringBuffer.length());
            }
            else
            {
                this.mStringBuffer.append(score);
                this.mTextBox2.setItemDvc(3, 1, this.mStringBuffer.toString(), null, 0);
                this.mStringBuffer.delete(0,this.mStringBuffer.length());
            }
            
            this.mStringBuffer.append("");
            this.mTextBox2.setItemDvc(4, 1, this.mStringBuffer.toString(), null, 0);
            this.mStringBuffer.delete(0,this.mStringBuffer.length());
            
            this.mTextBox2.setItemDvc(5, 1, this.mDistrictDebriefingPopulationText, null, 0);
            
            if (population > 0)
            {
                this.mStringBuffer.append(this.mPlusText);
                this.mStringBuffer.append(population);
                this.mTextBox2.setItemDvc(6, 1, this.mStringBuffer.toString(), null, 0);
                this.mStringBuffer.delete(0,this.mStringBuffer.length());
            }
            else
            {
                this.mStringBuffer.append(population);
                this.mTextBox2.setItemDvc(6, 1, this.mStringBuffer.toString(), null, 0);
                this.mStringBuffer.delete(0,this.mStringBuffer.length());
            }
        }
        
        if (DCDistrict.USE_GRAPHICAL_FONT)
        {
            this.mTextBox2.setTextLineFonts(mMapDebriefingLineFonts);
        }
        
        int boxX = Toolkit.getScreenWidth();
        int sHeight = Toolkit.getScreenHeight();
        // Height is bounded by the space below the top population hud less 2, and the box is then
        // made 15 px taller than the bound used.
        int boxY = sHeight - this.mMapScreen.getPopulationHudHeightFromTop();
        
        int boxWidth = Toolkit.getScreenWidth() * 9 / 10;
        int boxHeight = boxY - 2;
        
        int preferredHeight = this.mTextBox2.getPreferredHeight(boxWidth, boxHeight);
        
        if (preferredHeight <= boxHeight)
        {
            boxHeight = preferredHeight;
        }
        
        this.mTextBox2.setSize(boxWidth, boxHeight + 15);
        
        this.mTextBoxX = (boxX >> 1) - (boxWidth >> 1);
        // The box bottom sits 20 px above the screen bottom, raised by the soft key area in the
        // non-scrolling layout so the drawn numbers stay clear of the soft keys.
        this.mTextBoxY = sHeight - boxHeight - 20;
        
        if (this.mDebriefingTextCount)
        {
            this.mTextBoxY -= Toolkit.getSoftKeyAreaHeight();
        }
        
        DChocMIDlet.getInstance().resetTimer();
    }

    /**
     * Six items in label, value pairs, height, population and checkpoint, matching the six entries
     * of mQuickGameResultsLineFonts; the preferred height is used without a cap.
     */
    private void createQuickGameResultsTextBox(int towerHeight, 
            int population, 
            int checkpoint)
    {
        destroyTextBox();
        
        resetTextBoxValues();
        
        // Reset the pop up timer
        this.mTextBoxTimer = 0;
        
        this.mTextBox = new MenuObject();
        
        this.mTextBox.setScreen(1, 6, 3);
        this.mTextBox.setStyle(2);

        this.mTextBox.setItemDvc(0, 1, this.mTowerHeightText, null, 0);

        this.mStringBuffer.append(towerHeight);

        this.mTextBox.setItemDvc(1, 1,  this.mStringBuffer.toString(), null, 0);
        this.mStringBuffer.delete(0,this.mStringBuffer.length());
        
        this.mTextBox.setItemDvc(2, 1, this.mPopulationText, null, 0);

        this.mStringBuffer.append(population);
        
        this.mTextBox.setItemDvc(3, 1, this.mStringBuffer.toString(), null, 0);
        this.mStringBuffer.delete(0,this.mStringBuffer.length());

        this.mTextBox.setItemDvc(4, 1, this.mCheckpointReachedText, null, 0);

        this.mStringBuffer.append(checkpoint);
        
        this.mTextBox.setItemDvc(5, 1, this.mStringBuffer.toString(), null, 0);
        this.mStringBuffer.delete(0,this.mStringBuffer.length());
        
        if (DCDistrict.USE_GRAPHICAL_FONT)
        {
            this.mTextBox.setTextLineFonts(mQuickGameResultsLineFonts);
        }
        
        int boxX = Toolkit.getScreenWidth();
        int boxY = Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight();
        
        int boxWidth = Toolkit.getScreenWidth() * 9 / 10;
        int boxHeight = boxY * 8 / 10;

        boxHeight = this.mTextBox.getPreferredHeight(boxWidth, boxHeight);

        this.mTextBox.setSize(boxWidth, boxHeight);

        this.mTextBoxX = (boxX >> 1) - (boxWidth >> 1);
        this.mTextBoxY = (Toolkit.getScreenHeight() >> 1) - (boxHeight >> 1);
        
        DChocMIDlet.getInstance().resetTimer();
    }
    
    private void createMyTextBox(String text, boolean useButtons)
    {
        destroyTextBox();
        
        resetTextBoxValues();
        
        // Reset the pop up timer
        this.mTextBoxTimer = 0;
        
        this.mTextBox = new MenuObject();
        
        this.mTextBox.setScreen(0, 2, 3);
        // Set menu style
        this.mTextBox.setStyle(3);
        
        this.mTextBox.setItemDvc(0, 0, Toolkit.getText(11), null, 0);
        this.mTextBox.setItemDvc(1, 0, Toolkit.getText(12), null, 0);
        this.mTextBox.setTitleBar(text,null, 1);
        
        int boxX = Toolkit.getScreenWidth();
        int boxY = Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight();
        
        int boxWidth = Toolkit.getScreenWidth() * 9 / 10;
        int boxHeight = boxY * 8 / 10 - 1;
        
        this.mTextBoxX = (boxX >> 1) - (boxWidth >> 1);
        if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_SCREEN && this.mMapScreen.getMapTutorialStep() == 0)
        {
            int maxHeight = boxHeight - this.mMapScreen.getRatioMeterBaseHeightFromTop();
            
            int preferredHeight = this.mTextBox.getPreferredHeight(boxWidth, maxHeight);
            
            if (preferredHeight <= maxHeight)
            {
                maxHeight = preferredHeight;
            }
            
            this.mTextBox.setSize(boxWidth, maxHeight);

            this.mTextBoxY = (Toolkit.getScreenHeight() >> 1) - (maxHeight >> 1);
        }
        else if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_SCREEN && this.mMapScreen.getMapTutorialStep() == 2)
        {
            int topBarHeight = this.mMapScreen.getPopulationHudHeightFromTop();
            
            int maxHeight = boxY - Toolkit.getSoftKeyAreaHeight() - topBarHeight - 1;
            
            boxHeight = this.mTextBox.getPreferredHeight(boxWidth, maxHeight);
            
            boxHeight = boxHeight > maxHeight ? maxHeight : boxHeight;
            
            this.mTextBox.setSize(boxWidth, boxHeight);
            
            if (boxHeight == maxHeight)
            {
                this.mTextBoxY = topBarHeight + 1;
            }
            else
            {
                this.mTextBoxY = topBarHeight + ((maxHeight - boxHeight) >> 1);
            }
        }
        else if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_SCREEN && this.mMapScreen.getMapTutorialStep() == 3)
        {
            boxWidth = Toolkit.getScreenWidth() - this.mMapScreen.getPipelineMargin() - 4;
            
            boxHeight = this.mTextBox.getPreferredHeight(boxWidth, boxHeight);
            
            boxHeight = boxHeight > boxY * 8 / 10 - 1 ? boxY * 8 / 10 - 1 : boxHeight;
            
            this.mTextBox.setSize(boxWidth, boxHeight);
            
            this.mTextBoxX = Toolkit.getScreenWidth() - 2 - boxWidth - 1;
            this.mTextBoxY = (Toolkit.getScreenHeight() >> 1) - (boxHeight >> 1);
        }
        else if (this.mGameState == GS_TUTORIAL_DISTRICT_BUILD
              && this.mMapScreen.getBuildTutorialStep() == 0)
        {
            int topBarHeight = this.mTowerLogic.getRatingStarHeight();
            
            int maxHeight = boxY - topBarHeight * 2;
            
            boxHeight = this.mTextBox.getPreferredHeight(boxWidth, maxHeight);
            
            boxHeight = boxHeight > maxHeight ? maxHeight : boxHeight;
            
            this.mTextBox.setSize(boxWidth, boxHeight);
            
            if (boxHeight == maxHeight)
            {
                this.mTextBoxY = topBarHeight * 2;
            }
            else
            {
                this.mTextBoxY = topBarHeight * 2 + ((maxHeight - boxHeight) >> 1);
            }
        }
        else if (this.mGameState == GS_TUTORIAL_DISTRICT_BUILD
              && this.mMapScreen.getBuildTutorialStep() == 1)
        {
            boxWidth -= this.mHudTowerBar.getWidth();
          
            boxHeight = this.mTextBox.getPreferredHeight(boxWidth, boxHeight);
            
            boxHeight = boxHeight > boxY * 8 / 10 - 1 ? boxY * 8 / 10 - 1 : boxHeight;
            
            this.mTextBox.setSize(boxWidth, boxHeight);
            
            this.mTextBoxX = (boxX >> 1) + this.mHudTowerBar.getWidth() - (boxWidth >> 1);
            this.mTextBoxY = (Toolkit.getScreenHeight() >> 1) - (boxHeight >> 1); 
        }
        else if (this.mGameState == GS_TUTORIAL_QUICK_GAME)
        {
            // Fit the box between the lives hud at the top and the population hud at the bottom
            int abs_offSet = 1;
            int topBarHeight = Math.abs(this.mHudLives.getPivotY()) + this.mHudLives.getHeight();
            int bottomBarTop = Toolkit.getScreenHeight() - this.mHudPopulation.getPivotY();
            
            int maxHeight = bottomBarTop - topBarHeight - (abs_offSet * 2 + 4);
            
            int preferredHeight = this.mTextBox.getPreferredHeight(boxWidth, maxHeight);
            
            if (preferredHeight <= maxHeight)
            {
                maxHeight = preferredHeight;
            }

            this.mTextBox.setSize(boxWidth, maxHeight);
            
            this.mTextBoxY = topBarHeight + (bottomBarTop - topBarHeight - maxHeight) / 2;
        }
        else
        {
            boxHeight = this.mTextBox.getPreferredHeight(boxWidth, boxHeight);
            
            boxHeight = boxHeight > boxY * 8 / 10 - 1? boxY * 8 / 10 - 1 : boxHeight;
            
            this.mTextBox.setSize(boxWidth, boxHeight);

            this.mTextBoxY = (Toolkit.getScreenHeight() >> 1) - (boxHeight >> 1);
            
            if (this.mGameState == GS_TUTORIAL_DISTRICT_BUILD && this.mMapScreen.getBuildTutorialStep() == 3)
            {
                int offset = Toolkit.getScreenHeight() - this.mHudPopulation.getPivotY();

                offset -= this.mTextBoxY + boxHeight + 1; // 1 for border height for text box
                
                if (offset < 0)
                {
                    // keep the population hud visible below the box
                    this.mTextBoxY += offset - 2;
                }
            }
        }
        
        DChocMIDlet.getInstance().resetTimer();
    }

    /**
     * One-item box whose size and place depend on the state and the tutorial step it explains.
     * Default: 90% wide, at most 80% of the area above the soft keys less 1 high, centred.
     */
    private void createTextBox(String text, boolean useButtons)
    {
        destroyTextBox();
        
        resetTextBoxValues();
        // Reset the pop up timer
        this.mTextBoxTimer = 0;
        
        this.mTextBox = new MenuObject();
        this.mTextBox.setScreen(1, 1, 3);
        // Set menu style
        this.mTextBox.setStyle(2);

        this.mTextBox.setItemDvc(0, 1, text, null, 0);
        
        int boxX = Toolkit.getScreenWidth();
        int boxY = Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight();
        
        int boxWidth = Toolkit.getScreenWidth() * 9 / 10;
        int boxHeight = boxY * 8 / 10 - 1;

        this.mTextBoxX = (boxX >> 1) - (boxWidth >> 1);
        // Map step 0: the height limit also leaves out the ratio meter base at the top.
        if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_SCREEN && this.mMapScreen.getMapTutorialStep() == 0)
        {
            int maxHeight = boxHeight - this.mMapScreen.getRatioMeterBaseHeightFromTop();
            
            int preferredHeight = this.mTextBox.getPreferredHeight(boxWidth, maxHeight);
            
            if (preferredHeight <= maxHeight)
            {
                maxHeight = preferredHeight;
            }
            
            this.mTextBox.setSize(boxWidth, maxHeight);

            this.mTextBoxY = (Toolkit.getScreenHeight() >> 1) - (maxHeight >> 1);
        }
        else if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_SCREEN && this.mMapScreen.getMapTutorialStep() == 2)
        {
            // Map step 2: fits between the population hud and the soft keys, the soft key height
            // being taken off twice in total; a box that reaches the limit starts just below the
            // hud, a smaller one is centred in the space.
            int topBarHeight = this.mMapScreen.getPopulationHudHeightFromTop();
            
            int maxHeight = boxY - Toolkit.getSoftKeyAreaHeight() - topBarHeight - 1;
            
            boxHeight = this.mTextBox.getPreferredHeight(boxWidth, maxHeight);
            
            boxHeight = boxHeight > maxHeight ? maxHeight : boxHeight;
            
            this.mTextBox.setSize(boxWidth, boxHeight);
            
            if (boxHeight == maxHeight)
            {
                this.mTextBoxY = topBarHeight + 1;
            }
            else
            {
                this.mTextBoxY = topBarHeight + ((maxHeight - boxHeight) >> 1);
            }
        }
        else if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_SCREEN && this.mMapScreen.getMapTutorialStep() == 3)
        {
            // Map step 3: narrower by the pipeline margin and 4 px, and right-aligned 3 px from
            // the screen edge.
            boxWidth = Toolkit.getScreenWidth() - this.mMapScreen.getPipelineMargin() - 4;
            
            boxHeight = this.mTextBox.getPreferredHeight(boxWidth, boxHeight);
            
            boxHeight = boxHeight > boxY * 8 / 10 - 1 ? boxY * 8 / 10 - 1 : boxHeight;
            
            this.mTextBox.setSize(boxWidth, boxHeight);
            
            this.mTextBoxX = Toolkit.getScreenWidth() - 2 - boxWidth - 1;
            this.mTextBoxY = (Toolkit.getScreenHeight() >> 1) - (boxHeight >> 1);
        }
        else if (this.mGameState == GS_TUTORIAL_DISTRICT_BUILD 
              && this.mMapScreen.getBuildTutorialStep() == 0)
        {
            // Build step 0: kept below twice the rating star height, top-aligned there when it
            // reaches the limit, otherwise centred in the space.
            int topBarHeight = this.mTowerLogic.getRatingStarHeight();
            
            int maxHeight = boxY - topBarHeight * 2;
            
            boxHeight = this.mTextBox.getPreferredHeight(boxWidth, maxHeight);
            
            boxHeight = boxHeight > maxHeight ? maxHeight : boxHeight;
            
            this.mTextBox.setSize(boxWidth, boxHeight);
            
            if (boxHeight == maxHeight)
            {
                this.mTextBoxY = topBarHeight * 2;
            }
            else
            {
                this.mTextBoxY = topBarHeight * 2 + ((maxHeight - boxHeight) >> 1);
            }
        }
        else if (this.mGameState == GS_TUTORIAL_DISTRICT_BUILD
              && this.mMapScreen.getBuildTutorialStep() == 1)
        {
            // Build step 1: narrowed by the tower bar width and moved right by it. With a 240 px
            // screen and a 20 px bar, width is 216 - 20 = 196 and x is 120 + 20 - 98 = 42.
            boxWidth -= this.mHudTowerBar.getWidth();
          
            boxHeight = this.mTextBox.getPreferredHeight(boxWidth, boxHeight);
            
            boxHeight = boxHeight > boxY * 8 / 10 - 1 ? boxY * 8 / 10 - 1 : boxHeight;
            
            this.mTextBox.setSize(boxWidth, boxHeight);
            
            this.mTextBoxX = (boxX >> 1) + this.mHudTowerBar.getWidth() - (boxWidth >> 1);
            this.mTextBoxY = (Toolkit.getScreenHeight() >> 1) - (boxHeight >> 1);
        }
        else if (this.mGameState == GS_TUTORIAL_QUICK_GAME)
        {
            // Fit the box between the lives hud at the top and the population hud at the bottom
            int abs_offSet = 1;
            int topBarHeight = Math.abs(this.mHudLives.getPivotY()) + this.mHudLives.getHeight();
            int bottomBarTop = Toolkit.getScreenHeight() - this.mHudPopulation.getPivotY();
            
            // With abs_offSet 1 the margins total 1 * 2 + 4 = 6 px, and the box is centred in the
            // space between the two huds.
            int maxHeight = bottomBarTop - topBarHeight - (abs_offSet * 2 + 4);
            
            int preferredHeight = this.mTextBox.getPreferredHeight(boxWidth, maxHeight);
            
            if (preferredHeight <= maxHeight)
            {
                maxHeight = preferredHeight;
            }

            this.mTextBox.setSize(boxWidth, maxHeight);
            
            this.mTextBoxY = topBarHeight + (bottomBarTop - topBarHeight - maxHeight) / 2;
        }
        else
        {
            boxHeight = this.mTextBox.getPreferredHeight(boxWidth, boxHeight);
            
            boxHeight = boxHeight > boxY * 8 / 10 - 1? boxY * 8 / 10 - 1 : boxHeight;
            
            this.mTextBox.setSize(boxWidth, boxHeight);

            this.mTextBoxY = (Toolkit.getScreenHeight() >> 1) - (boxHeight >> 1);
            
            // Build step 3 keeps the default centring but is lifted when it would cover the
            // population hud: offset is the gap between the box bottom plus its 1 px border and
            // the hud top, and a negative gap moves the box up by it plus 2.
            if (this.mGameState == GS_TUTORIAL_DISTRICT_BUILD && this.mMapScreen.getBuildTutorialStep() == 3)
            {
                int offset = Toolkit.getScreenHeight() - this.mHudPopulation.getPivotY();

                offset -= this.mTextBoxY + boxHeight + 1; // 1 for border height for text box
                
                if (offset < 0)
                {
                    // keep the population hud visible below the box
                    this.mTextBoxY += offset - 2;
                }
            }
        }
        
        
        DChocMIDlet.getInstance().resetTimer();
    }
    
    /**
     * Four items in label, value pairs for height and checkpoint; the preferred height is used
     * without a cap.
     */
    private void createTimeAttackResultsTextBox(int towerHeight, int checkpoint)
    {
        destroyTextBox();
        
        resetTextBoxValues();
        
        // Reset the pop up timer
        this.mTextBoxTimer = 0;
        
        this.mTextBox = new MenuObject();

        this.mTextBox.setScreen(1, 4, 3);
        this.mTextBox.setStyle(2);

        this.mTextBox.setItemDvc(0, 1, this.mTowerHeightText, null, 0);

        this.mStringBuffer.append(towerHeight);

        this.mTextBox.setItemDvc(1, 1, this.mStringBuffer.toString(), null, 0);
        this.mStringBuffer.delete(0,this.mStringBuffer.length());

        this.mTextBox.setItemDvc(2, 1, this.mCheckpointReachedText, null, 0);

        this.mStringBuffer.append(checkpoint);
                
        this.mTextBox.setItemDvc(3, 1, this.mStringBuffer.toString(), null, 0);
        this.mStringBuffer.delete(0,this.mStringBuffer.length());
        
        if (DCDistrict.USE_GRAPHICAL_FONT)
        {
            this.mTextBox.setTextLineFonts(mTimeAttackResultsLineFonts);
        }
        
        int boxX = Toolkit.getScreenWidth();
        int boxY = Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight();
        
        int boxWidth = Toolkit.getScreenWidth() * 9 / 10;
        int boxHeight = boxY * 8 / 10;

        boxHeight = this.mTextBox.getPreferredHeight(boxWidth, boxHeight);

        this.mTextBox.setSize(boxWidth, boxHeight);

        this.mTextBoxX = (boxX >> 1) - (boxWidth >> 1);
        this.mTextBoxY = (Toolkit.getScreenHeight() >> 1) - (boxHeight >> 1);
        
        DChocMIDlet.getInstance().resetTimer();
    }
    
    /**
     * Releases the menu's screen before dropping the reference; does nothing when no box exists.
     */
    private void destroyTextBox()
    {
        if (this.mTextBox != null)
        {
            this.mTextBox.releaseScreen();
            
            this.mTextBox = null;
        }
    }

    private void destroyTextBox2()
    {
        if (this.mTextBox2 != null)
        {
            this.mTextBox2.releaseScreen();
            
            this.mTextBox2 = null;
        }
    }
    
    // Total number of statistics to keep track of
    private static final int NUMBER_OF_STATISTICS = 23;
    
    /**
     * Every mode calls all four hud helpers, each of which decides from the mode whether it draws
     * anything; the rating stars are added only in the district mode.
     */
    private void drawHud(Graphics g)
    {
        drawTowerHeightHud(g);
        drawLivesHud(g);
        drawPopulationHud(g);
        drawTimerHud(g);
        
        if (smGameType == GAME_TYPE_DISTRICT)
        {
            this.mTowerLogic.drawRatingHud(g);
        }
    }
    
    /**
     * Hidden in time attack. The sprite is drawn at the screen's right edge, so the collision box
     * x is added to the screen width to place the text; with graphical fonts the text is
     * vertically centred in the box, otherwise drawn 5 px above its top.
     */
    private void drawLivesHud(Graphics g)
    {
        int sWidth = Toolkit.getScreenWidth();
                
        boolean show = this.mTowerLogic.getGameType() == GAME_TYPE_TIME_ATTACK ? false : true;
        
        if (show && this.mHudLives != null)
        {
            CollisionBox box = this.mHudLives.getCollisionBox(0);

            int xc = sWidth + box.getX();
            int yc;
            
            if (DCDistrict.USE_GRAPHICAL_FONT)
            {
                int y = box.getY();
                yc = y + (box.getHeight() >> 1) - (smMenusImageFont.getHeight() >> 1);
            }
            else
            {
                yc = box.getY() - 5;
            }
            
            this.mHudLives.draw(g, sWidth, 0);
            smMenusImageFont.drawString(g, this.mTowerLogic.getLivesText(),
                                     xc, yc,
                                     Graphics.LEFT | Graphics.TOP);
            
        }
    }
    
    /**
     * Draw the menu background
     * 
     * @param g
     * @return true if the background was drawn
     */
    public static boolean drawMenuBackground(Graphics g)
    {
        boolean drawing = false;
        
        if (smTitleBackground != null)
        {
            smTitleBackground.draw(g, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
            
            drawing = true;
        }
        return drawing;
    }
    
    /**
     * Advance the menu background animation
     * 
     * @param elapsedTime
     */
    public static void updateMenuBackground(int elapsedTime)
    {
        if (smTitleBackground != null)
        {
            smTitleBackground.logicUpdate(elapsedTime);
        }
    }
    
    /**
     * Same layout as the lives hud but anchored at the bottom-right corner, so the box y is offset
     * by the screen height as well.
     */
    private void drawPopulationHud(Graphics g)
    {
        int sWidth = Toolkit.getScreenWidth();
        int sHeight = Toolkit.getScreenHeight();

        int translateY = 0;
        
        boolean show = this.mTowerLogic.getGameType() == GAME_TYPE_TIME_ATTACK ? false : true;
        
        if (show && this.mHudPopulation != null)
        {
            CollisionBox box = this.mHudPopulation.getCollisionBox(0);
            
            translateY = sHeight + translateY;
            
            int xc = box.getX() + sWidth;
            int yc;
            
            if (DCDistrict.USE_GRAPHICAL_FONT)
            {
                int y = box.getY() + translateY;
                yc = y + (box.getHeight() >> 1) - (smMenusImageFont.getHeight() >> 1);
            }
            else
            {
                yc = box.getY() + translateY - 5;
            }
            
            this.mHudPopulation.draw(g,
                                     sWidth,
                                     translateY);
            smMenusImageFont.drawString(g, this.mTowerLogic.getPopulationText(),
                                     xc, yc,
                                     Graphics.LEFT | Graphics.TOP);
        }
    }
    
    /**
     * Draws a growing box: the clip is narrowed to width x height centred on the full box, the
     * full-size gradient is drawn through it, so growth reveals it rather than stretching it, then
     * the clip is restored and a border drawn one pixel outside. E.g. full 216 x 100 at x 12, half
     * size 108 x 50 starts at 12 + 108 - 54 = 66.
     */
    private void drawTextBoxBackground(Graphics g, int sWidth, int sHeight, int width, int height)
    {   
        int cX1 = g.getClipX(); 
        int cY1 = g.getClipY();
        int cWidth = g.getClipWidth();
        int cHeight = g.getClipHeight();
        
        int x1 = this.mTextBoxX + (sWidth >> 1) - (width >> 1);
        int y1 = this.mTextBoxY + (sHeight >> 1) - (height >> 1);
        int x2 = width;
        int y2 = height;
        int c1 = 0xB3C3D1;
        int c2 = 0xD0E1EF;
        
        // Clip the full size gradient to the current size of the growing box
        g.setClip(x1, y1, x2, y2);
        MenuObject.drawGradientRect(g, this.mTextBoxX - 0, this.mTextBoxY, sWidth + 0, sHeight, c1, c2, 1);
        
        g.setClip(cX1, cY1, cWidth, cHeight);
        g.setColor(0x3A4491);
        g.drawRect(x1 - 1, y1 - 1, x2 + 1, y2 + 1);
    }

    /**
     * Only in time attack; loadHud loads the time bar in every mode.
     */
    private void drawTimerHud(Graphics g)
    {
        int sWidth = Toolkit.getScreenWidth();
        
        boolean show = this.mTowerLogic.getGameType() == GAME_TYPE_TIME_ATTACK ? true : false;
        
        if (show)
        {
            CollisionBox box = this.mHudTimeBar.getCollisionBox(0);

            int xc = sWidth + box.getX();
            int yc;
            
            if (DCDistrict.USE_GRAPHICAL_FONT)
            {
                int y = box.getY();
                yc = y + (box.getHeight() >> 1) - (smMenusImageFont.getHeight() >> 1);
            }
            else
            {
                yc = box.getY() - 5;
            }
            
            this.mHudTimeBar.draw(g, sWidth, 0);
            smMenusImageFont.drawString(g, this.mTowerLogic.getTimerText(),
                                     xc, yc,
                                     Graphics.LEFT | Graphics.TOP);
        }
    }
    
    
    /**
     * Type -1 draws the plain bar. Otherwise the frame is stacked upwards: bottom piece,
     * TOWER_HEIGHTS[type] / 5 - 1 middle pieces, then the top, e.g. 3 middles for a limit of 20.
     * One step per built floor then goes up from the bottom piece's collision box: frame 0 first,
     * frame 2 at the limit, frame 1 otherwise.
     */
    private void drawTowerHeight(Graphics g, int type, int height)
    {
        // Draw Tower Hud
        int x = 0;
        int sHeight = Toolkit.getScreenHeight();
        int y = 0 + sHeight;
        
        if (type == -1)
        {
            y += 0;
            this.mHudTowerBarNoMeter.draw(g, x, y);
        }
        else
        {
            y += 0;
            
            this.mHudTowerBarBottom.draw(g, x, y);
            y -= this.mHudTowerBarBottom.getPivotY();
            
            for (int i = Tuner.TOWER_HEIGHTS[type] / 5 - 1; i > 0; --i)
            {
                this.mHudTowerBarMiddle.draw(g, x, y);    
                y -= this.mHudTowerBarMiddle.getHeight();
            }    
            
            this.mHudTowerBarTop.draw(g, x, y);
            
            y = this.mHudTowerBarBottom.getCollisionBox(0).getY() + sHeight;
            
            int stepHeight = this.mHudTowerBar.getCollisionBox(0).getHeight();
    
            for (int i = 0; i < height; i++)
            {
                    if (i == 0)
                    {
                        this.mHudTowerBar.setAnimationFrame(0); 
                    }
                    else if (i == Tuner.TOWER_HEIGHTS[type] - 1)
                    {
                        this.mHudTowerBar.setAnimationFrame(2);
                    }
                    else 
                    {
                        this.mHudTowerBar.setAnimationFrame(1);   
                    }
                        
                    this.mHudTowerBar.draw(g, x, y);
    
                    y -= stepHeight;
            }
        }
        
        
        // The height text is right-aligned to the right edge of collision box 0 in the quick and
        // time attack layouts and of box 1 in the district layout.
        if (smGameType == GAME_TYPE_QUICK || smGameType == GAME_TYPE_TIME_ATTACK)
        {
            CollisionBox box = this.mHudHeight.getCollisionBox(0);
            
            x = box.getX() + box.getWidth();
            int yc;
            
            if (DCDistrict.USE_GRAPHICAL_FONT)
            {
                int y2 = box.getY() + sHeight;
                yc = y2 + (box.getHeight() >> 1) - (smMenusImageFont.getHeight() >> 1);
            }
            else
            {
                yc = box.getY() + sHeight - 5;
            }
            
            this.mHudHeight.draw(g, 0, sHeight);
            smMenusImageFont.drawString(g, this.mTowerLogic.getHeightText(),
                                     x, yc, 
                                     Graphics.TOP | Graphics.RIGHT);
        }
        else
        {
            CollisionBox box = this.mHudHeight.getCollisionBox(1);

            x = box.getX() + box.getWidth();
            int yc;
            
            if (DCDistrict.USE_GRAPHICAL_FONT)
            {
                int y2 = box.getY() + sHeight;
                yc = y2 + (box.getHeight() >> 1) - (smMenusImageFont.getHeight() >> 1);
            }
            else
            {
                yc = box.getY() + sHeight - 5;
            }
            
            this.mHudHeight.draw(g, 0, sHeight);
            smMenusImageFont.drawString(g, this.mTowerLogic.getHeightText(),
                                     x, yc, 
                                     Graphics.TOP | Graphics.RIGHT);
        }
    }
    
    /**
     * Only the district passes a tower type and so draws the segmented meter; the other modes pass
     * -1 for the plain bar.
     */
    private void drawTowerHeightHud(Graphics g)
    {
        int towerType = this.mTowerLogic.getTowerType();
        int height = this.mTowerLogic.getTowerHeight();
        
        if (smGameType == GAME_TYPE_DISTRICT)
        {            
            drawTowerHeight(g, towerType, height);    
        }
        else if (smGameType == GAME_TYPE_QUICK)
        {
            drawTowerHeight(g, -1, height);
        }
        else if (smGameType == GAME_TYPE_TIME_ATTACK)
        {
            drawTowerHeight(g, -1, height);
        }
    }
    private void enableSmallTutorials()
    {
        // Reset the statistics of the metro, dirt and grass tile tutorials
        this.mStatistics[8] = 0; 
        this.mStatistics[9] = 0;
        this.mStatistics[10] = 0;
    }
    
    private int getPortraitArchitectHeightWithMargin()
    {
        return this.mAnimPortraitArchitect.getHeight() - PORTRAIT_MARGIN_Y;
    }
    
    /**
     * Initialise the statistics subsystem
     */
    private void initStatistics()
    {
        // Allocates once; later calls keep the existing values, so loadStatistics overwrites
        // rather than reallocates.
        if (this.mStatistics == null)
        {
            this.mStatistics = new int[NUMBER_OF_STATISTICS];
            
            for (int i = 0; i < NUMBER_OF_STATISTICS; i++)
            {
                this.mStatistics[i] = 0;
            }
        }
    }
    
    /**
     * Fills the static font tables only when graphical fonts are used; arrays are allocated once
     * and refilled on every call, and each table's length matches the item count of the box it
     * serves.
     */
    public static void initializeResultFont()
    {
        if (DCDistrict.USE_GRAPHICAL_FONT)
        {
            if (mTimeAttackResultsLineFonts == null)
            {
                mTimeAttackResultsLineFonts = new int[4];
            }
            
            mTimeAttackResultsLineFonts[0] = 1;
            mTimeAttackResultsLineFonts[1] = 3;
            mTimeAttackResultsLineFonts[2] = 1;
            mTimeAttackResultsLineFonts[3] = 3;
            
            
            
            if (mQuickGameResultsLineFonts == null)
            {
                mQuickGameResultsLineFonts = new int[6];
            }
            
            mQuickGameResultsLineFonts[0] = 1;
            mQuickGameResultsLineFonts[1] = 3;
            mQuickGameResultsLineFonts[2] = 1;
            mQuickGameResultsLineFonts[3] = 3;
            mQuickGameResultsLineFonts[4] = 1;
            mQuickGameResultsLineFonts[5] = 3;
            
            
            // Requests the one-time debriefing measurement at the end of the next complete map
            // load.
            mCheckDebriefingTextCount = true;
            
            if (mMapFirstTimeLineFonts == null)
            {
                mMapFirstTimeLineFonts = new int[1];
            }
            mMapFirstTimeLineFonts[0] = 3;
            
            
            if (mMapBuildResultsLineFonts == null)
            {
                mMapBuildResultsLineFonts = new int[4];
            }
            
            mMapBuildResultsLineFonts[0] = 1;
            mMapBuildResultsLineFonts[1] = 3;
            mMapBuildResultsLineFonts[2] = 1;
            mMapBuildResultsLineFonts[3] = 3;
            
            
            if (mMapDebriefingLineFonts == null)
            {
                mMapDebriefingLineFonts = new int[7];
            }
            
            mMapDebriefingLineFonts[0] = 1;
            mMapDebriefingLineFonts[1] = 3;
            mMapDebriefingLineFonts[2] = 3;
            mMapDebriefingLineFonts[3] = 3;
            mMapDebriefingLineFonts[4] = 3;
            mMapDebriefingLineFonts[5] = 3;
            mMapDebriefingLineFonts[6] = 3;
        }
    }
    
    /**
     * Fetches hud sprites from resource group 3, which has to be loaded already; the district gets
     * a meter bar for smTowerType 0, 1 or 2, the other modes the plain bar.
     */
    private void loadHud()
    {
        this.mHudTowerBarTop = ResourceManager.getAnimation(3, 131141);
        this.mHudTowerBarMiddle = ResourceManager.getAnimation(3, 131138);
        this.mHudTowerBarBottom = ResourceManager.getAnimation(3, 131137);
        
        if (smGameType == GAME_TYPE_DISTRICT)
        {
            if (smTowerType == 0)
            {
                this.mHudTowerBar = ResourceManager.getAnimation(3, 131139);
            }
            else if (smTowerType == 1)
            {
                this.mHudTowerBar = ResourceManager.getAnimation(3, 131136);
            }
            else if (smTowerType == 2)
            {
                this.mHudTowerBar = ResourceManager.getAnimation(3, 131140);
            }
        }
        else
        {
            this.mHudTowerBarNoMeter = ResourceManager.getAnimation(3, 131135);
        }
        
        this.mHudLives = ResourceManager.getAnimation(3, 131134);
        this.mHudPopulation = ResourceManager.getAnimation(3, 131133);
        this.mHudHeight = ResourceManager.getAnimation(3, 131142);
        this.mHudTimeBar = ResourceManager.getAnimation(3, 131132);
    }
    
    /**
     * Reset the HUD Animations that are used in the 
     * game play
     */
    private void resetHud()
    {
        this.mHudTimeBar.setAnimation(0, -1, true);
    }
    
    /**
     * Reset the keys 
     */
    private void resetKeys()
    {
        // Clears every pending key, soft key command, action button and pointer press;
        // mActionButtonMapTutorial is left to its own resets.
        this.mPressedSK = -1;
        this.mKeys = 0;
        this.mUpKey = false;
        this.mDownKey = false;
        this.mLeftKey = false; 
        this.mRightKey = false;
        this.mActionKey = false;
        this.mActionButton = false;
        resetPointer();
    }
    
    private void resetPointer()
    {
        this.mPointerPressed = false;
    }
    
    /**
     * Reset all the statistics to their default statistic
     */
    private void resetStatistics()
    {
        for (int i = 0; i < NUMBER_OF_STATISTICS; i++)
        {
            this.mStatistics[i] = 0;
        }
    }
    
    /**
     * Called by the box creators so a new box starts without a pending hide, close, reset or event
     * from the previous one.
     */
    private void resetTextBoxValues()
    {
        this.mTextBoxHide = false;
        this.mTextBoxDisappear = false;
        this.mResetGameAfterTextBox = false;
        this.mEventAfterTextBox = EVENT_NONE;
    }
    
    /**
     * 23 ints in index order, read back in the same order by loadStatistics.
     */
    private DChocByteArray saveStatistics(DChocByteArray byteArray)
    {
        int i = 0;
        for (; i < NUMBER_OF_STATISTICS; i++)
        {
            byteArray.writeInt(this.mStatistics[i]);
        }
        
        return byteArray;
    }
    
    private void setTextBoxAnimationsToFinish()
    {
    }
    
    /**
     * Builds the six-item debriefing box with the real text and size limit only to ask whether it
     * scrolls, stores the answer in mDebriefingTextCount and releases it. It uses mTextBox2, so it
     * has to run while no debriefing box is open, as at the end of map loading.
     */
    private void simulateMapDebriefingTextBox()
    {        
        // Build a debriefing text box only to find out if it needs scrolling
        this.mTextBox2 = new MenuObject();
        
        this.mTextBox2.setScreen(1, 6, 3);
        // Set menu style
        this.mTextBox2.setStyle(2);

        this.mTextBox2.setItemDvc(0, 1, this.mDistrictDebriefingText, null, 0);

        this.mStringBuffer.append("");

        this.mTextBox2.setItemDvc(1, 1, this.mStringBuffer.toString(), null, 0);
        this.mTextBox2.setItemDvc(2, 1, this.mStringBuffer.toString(), null, 0);
        this.mTextBox2.setItemDvc(3, 1, this.mStringBuffer.toString(), null, 0);
        this.mTextBox2.setItemDvc(4, 1, this.mStringBuffer.toString(), null, 0);
        this.mTextBox2.setItemDvc(5, 1, this.mStringBuffer.toString(), null, 0);
        this.mStringBuffer.delete(0,this.mStringBuffer.length());
        
        if (DCDistrict.USE_GRAPHICAL_FONT)
        {
            this.mTextBox2.setTextLineFonts(mMapDebriefingLineFonts);
        }

        int boxY = Toolkit.getScreenHeight() - this.mMapScreen.getPopulationHudHeightFromTop();
        
        int boxWidth = Toolkit.getScreenWidth() * 9 / 10;
        int boxHeight = boxY - 1 - 1;
        
        boxHeight = this.mTextBox2.getPreferredHeight(boxWidth, boxHeight);
        
        boxHeight = boxHeight > boxY - 1 - 1 ? boxY - 1 - 1 : boxHeight;
        
        this.mTextBox2.setSize(boxWidth, boxHeight);
        
        if (this.mTextBox2.isScrollableTextBox())
        {
            this.mDebriefingTextCount = false;
        }
        else
        {
            this.mDebriefingTextCount = true;
        }
        
        destroyTextBox2();
    }
    
    /**
     * Update the game state as part of the logic update
     */
    private void updateGameState()
    {
        // Applies the pending state and runs its entry action, such as building its text box,
        // starting map effects or sliders, or resetting timers; keys are cleared afterwards so a
        // press from the old state cannot act in the new one, and the soft keys are rebuilt.
        this.mGameState = this.mNextGameState;
        this.mNextGameState = GS_NONE;
        
        if (this.mGameState == GS_DISTRICT_FIRST_TIME_TEXT_BOX)
        {
            createFirstTimeTextBox();
            
            this.mMapScreen.setFirstTimeValues();
        }
        else if (this.mGameState == GS_DISTRICT_FIRST_TIME_INTRO)
        {
            this.mMapScreen.initIntro();
        }
        else if (this.mGameState == GS_DISTRICT_GRID_SELECTION)
        {
            // ensure that debriefing conditions are not carried into next turn
            this.smMapDebriefing = false;
            
            // The deferred map progress save is requested here, at the start of the next turn.
            if (this.mSaveMapProgress)
            {
                this.mSaveMapProgress = false;
                
                Game.smSaveGameProgress = true;
            }

            this.mMapScreen.setSliderInit();
            this.mMapScreen.updateCursorTileConnected();
        }
        else if (this.mGameState == GS_DISTRICT_MULTIPLIER_PLACE_BLOCK
              || this.mGameState == GS_DISTRICT_MULTIPLIER_DEMOLISH_BLOCK)
        {
            this.mMapScreen.resetScoreMultiplierTimer();
        }
        else if (this.mGameState == GS_DISTRICT_BLOCK_SLOT_SELECTION
              || this.mGameState == GS_DISTRICT_BLOCK_EDIT_SLOT_SELECTION)
        {
            this.mMapScreen.initTowerInfoHud();
        }
        else if (this.mGameState == GS_DISTRICT_TOWER_INFO_BLINK)
        {
            this.mMapScreen.initTowerInfoHud();
            this.mMapScreen.enableTowerInfoStarsBlink();
            
            if (this.mMapScreen.isInitBrightStars())
            {
                this.mMapScreen.initTowerInfoBrightStars();
            }
        }
        else if (this.mGameState == GS_DISTRICT_BLOCK_NEW_UI)
        {
            // The slider is only re-initialised when the map screen reports that it needs it.
            if (this.mMapScreen.isSliderInit())
            {
                this.mMapScreen.initNewTileSlider();
            }
        }
        else if (this.mGameState == GS_DISTRICT_BLOCK_OLD_UI)
        {
            if (this.mMapScreen.isSliderInit())
            {
                this.mMapScreen.initOldTileSlider();
            }
        }
        else if (this.mGameState == GS_DISTRICT_DEMOLISH_BLOCK_CONFIRMATION)
        {
            createTextBox(this.mDistrictBlockDemolitionText, false);
        }
        else if (this.mGameState == GS_DISTRICT_DEMOLISH_TOWER_CONFIRMATION)
        {
            createTextBox(this.mDistrictTowerRebuildText, false);
        }
       
        else if (this.mGameState == GS_DISTRICT_DEMOLISH_BLOCK)
        {
            this.mMapScreen.initEffects(21);
            
            this.mMapScreen.setOldRatioValues();
        }
        else if (this.mGameState == GS_DISTRICT_DEMOLISH_TOWER_CHOICE)
        {
            this.mMapScreen.initEffects(22);
        }
        else if (this.mGameState == GS_DISTRICT_CONNECTIONS_READY)
        {
            createTextBox(this.mDistrictConnectionsReadyText, false);
        }
        else if (this.mGameState == GS_DISTRICT_MILESTONE_VALUE)
        {
            createTextBox(this.mMapScreen.getValueMilestoneText(), false);
        }
        else if (this.mGameState == GS_DISTRICT_MILESTONE_POPULATION)
        {
            createTextBox(this.mMapScreen.getPopulationMilestoneText(), false);
        }
        else if (this.mGameState == GS_DISTRICT_SPOTLIGHT_DARKEN)
        {
        
        }
        else if (this.mGameState == GS_DISTRICT_SPOTLIGHT_BRIGHTEN)
        {
            
        }
        else if (this.mGameState == GS_DISTRICT_BUILD_MODE)
        {
            // prevent an earlier action button event from running a map screen tutorial
            // when build mode is exited
            this.mActionButtonMapTutorial = false;
        }
        else if (this.mGameState == GS_DISTRICT_TURN_END_SCORES)
        {
            // Debriefing starts: turn values are computed before both boxes are built, the
            // debriefing box first since the ratio box uses the position it sets.
            this.smMapDebriefing = true;
            this.mMapScreen.updateTurnValues();
            
            createMapDebriefingTextBox();
            createMapDebriefingRatioTextBox();
        }
        else if (this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_INSIDE_BOX)
        {
          this.mMapScreen.resetRatioPositionOffset(true);
        }
        else if (this.mGameState == GS_DISTRICT_RATIO_METER_ICON_CHANGE)
        {
          this.mMapScreen.setRatioIconChangeAnimations();
        }
        else if (this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_OUTSIDE_BOX)
        {
          this.mMapScreen.resetRatioPositionOffset(false);
        }
        else if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_SCREEN)
        {
            this.mMapScreen.setNextMapTutorial();
            
            createTextBox(this.mMapScreen.getMapTutorialText(), true);
        }
        else if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_METRO)
        {
            createTextBox(this.mMapScreen.getTileTutorialText(GS_TUTORIAL_DISTRICT_MAP_METRO), true);
        }
        else if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_DIRT)
        {
            createTextBox(this.mMapScreen.getTileTutorialText(GS_TUTORIAL_DISTRICT_MAP_DIRT), true);
            this.mMapScreen.resetShowTutorialHudElement();
        }
        else if (this.mGameState == GS_TUTORIAL_DISTRICT_MAP_GRASS)
        {
            createTextBox(this.mMapScreen.getTileTutorialText(GS_TUTORIAL_DISTRICT_MAP_GRASS), true);
        }
        else if (this.mGameState == GS_TUTORIAL_DISTRICT_BUILD)
        {
            this.mMapScreen.setNextBuildTutorial();
            
            createTextBox(this.mMapScreen.getBuildTutorialText(), true);
        }
        else if (this.mGameState == GS_TUTORIAL_QUICK_GAME)
        {
            createTextBox(this.mQuickGameTutorialText, true);
        }
        else if (this.mGameState == GS_TUTORIAL_TIME_ATTACK)
        {
            createTextBox(this.mTimeAttackTutorialText, true);
        }
        else if (this.mGameState == GS_SCORECARD_PAUSE)
        {
            // Restarts the two-second results pause.
            this.mResultsPauseTimer = 0;
        }
        else if (this.mGameState == GS_SCORECARD)
        {
            initScoreCard();
        }
        
        // Reset all the keys when a game state is updated to prevent unwanted operations
        resetKeys();
        
        // Update the commands
        updateSoftKeys();
    }
    
    /**
     * Update the hud animations during play
     * 
     * @param elapsedTime
     */
    private void updateHud(int elapsedTime)
    {
        // The time bar animates only in the last 5000 ms of the tower logic's time and otherwise
        // stays on frame 0; a zero elapsed time changes nothing.
        if (elapsedTime > 0)
        {
            if (this.mGameState == GS_DISTRICT_BUILD_MODE || this.mGameState == GS_QUICK_GAME_PLAY || this.mGameState == GS_TIME_ATTACK_PLAY)
            {
                if (this.mTowerLogic.getTimeLeft() < 5000)
                {
                    this.mHudTimeBar.logicUpdate(elapsedTime);
                }
                else
                {
                    this.mHudTimeBar.setAnimationFrame(0);
                }
            }
        }
    }
    
    /**
     * Update the keys
     */
    private void updateKeys()
    {
        // && binds tighter than ||: these are the three play states of the three modes, where the
        // action bit drops a block and no other bit is read.
        if (GameEngine.smGameType == GAME_TYPE_QUICK && this.mGameState == GS_QUICK_GAME_PLAY ||
            GameEngine.smGameType == GAME_TYPE_TIME_ATTACK && this.mGameState == GS_TIME_ATTACK_PLAY ||
            GameEngine.smGameType == GAME_TYPE_DISTRICT && this.mGameState == GS_DISTRICT_BUILD_MODE)
        {
            if ((this.mKeys & KEY_ACTION_MASK) != 0)
            {
                this.mTowerLogic.dropBlock();
                if (this.mActionKey)
                {
                    this.mActionKey = false;
                    this.mKeys = this.mKeys & ~KEY_ACTION_MASK;
                }
            }
        }
        else if (smGameType == GAME_TYPE_DISTRICT)
        {
            // Map cursors take one direction per update and only while the map screen reports the
            // cursor direction as 0; otherwise the bits wait. Grid selection moves the grid
            // cursor, the slot states move the slot cursor, and action presses soft key 1 through
            // mActionButton.
            if (this.mGameState == GS_DISTRICT_GRID_SELECTION ||
                this.mGameState == GS_DISTRICT_BLOCK_SLOT_SELECTION ||
                this.mGameState == GS_DISTRICT_BLOCK_EDIT_SLOT_SELECTION)
            {
                if (this.mMapScreen.getCursorDirection() == 0)
                {
                    if ((this.mKeys & KEY_UP_MASK) != 0)
                    {
                        if (this.mGameState == GS_DISTRICT_GRID_SELECTION)
                        {
                            this.mMapScreen.setGridCursorDirection(1);
                        }
                        else
                        {
                            this.mMapScreen.setSlotCursorDirection(1);
                        }
                        
                        if (this.mUpKey)
                        {
                            this.mUpKey = false;
                            this.mKeys = this.mKeys & ~KEY_UP_MASK;
                        }
                    }
                    else if ((this.mKeys & KEY_DOWN_MASK) != 0)
                    {
                        if (this.mGameState == GS_DISTRICT_GRID_SELECTION)
                        {
                            this.mMapScreen.setGridCursorDirection(2);
                        }
                        else
                        {
                            this.mMapScreen.setSlotCursorDirection(2);
                        }
                            
                        if (this.mDownKey)
                        {
                            this.mDownKey = false;
                            this.mKeys = this.mKeys & ~KEY_DOWN_MASK;
                        }
                    }
                    else if ((this.mKeys & KEY_LEFT_MASK) != 0)
                    {
                        if (this.mGameState == GS_DISTRICT_GRID_SELECTION)
                        {
                            this.mMapScreen.setGridCursorDirection(3);
                        }
                        else
                        {
                            this.mMapScreen.setSlotCursorDirection(3);
                        }
                        
                        if (this.mLeftKey)
                        {
                            this.mLeftKey = false;
                            this.mKeys = this.mKeys & ~KEY_LEFT_MASK;
                        }
                    }
                    else if ((this.mKeys & KEY_RIGHT_MASK) != 0)
                    {
                        if (this.mGameState == GS_DISTRICT_GRID_SELECTION)
                        {
                            this.mMapScreen.setGridCursorDirection(4);
                        }
                        else
                        {
                            this.mMapScreen.setSlotCursorDirection(4);
                        }
                        
                        if (this.mRightKey)
                        {
                            this.mRightKey = false;
                            this.mKeys = this.mKeys & ~KEY_RIGHT_MASK;
                        }
                    }
                    else if ((this.mKeys & KEY_ACTION_MASK) != 0)
                    {
                        this.mActionButton = true;
                        
                        if (this.mGameState == GS_DISTRICT_GRID_SELECTION)
                        {
                            this.mActionButtonMapTutorial = true;
                        }                       

                        if (this.mActionKey)
                        {
                            this.mActionKey = false;
                            this.mKeys = this.mKeys & ~KEY_ACTION_MASK;
                        }
                    }
                }
            }
            else if (this.mGameState == GS_DISTRICT_BLOCK_NEW_UI)
            {
                // On the sliders up and down are swallowed, left and right move the slider, and
                // action presses the slider button through mActionButton.
                if (this.mMapScreen.getSliderDirection() == 0)
                {
                    if ((this.mKeys & KEY_UP_MASK) != 0)
                    {
                        // up command not used
                        if (this.mUpKey)
                        {
                            this.mUpKey = false;
                            this.mKeys = this.mKeys & ~KEY_UP_MASK;
                        }
                    }
                    else if ((this.mKeys & KEY_DOWN_MASK) != 0)
                    {
                        // down command not used
                        if (this.mDownKey)
                        {
                            this.mDownKey = false;
                            this.mKeys = this.mKeys & ~KEY_DOWN_MASK;
                        }
                    }
                    else if ((this.mKeys & KEY_LEFT_MASK) != 0)
                    {
                        this.mMapScreen.setNewTileSliderDirection(3);
                        
                        // allow slider to run only on one pass
                        if (this.mLeftKey)
                        {
                            this.mLeftKey = false;
                            this.mKeys = this.mKeys & ~KEY_LEFT_MASK;
                        }
                    }
                    else if ((this.mKeys & KEY_RIGHT_MASK) != 0)
                    {
                        this.mMapScreen.setNewTileSliderDirection(4);
                        
                        if (this.mRightKey)
                        {
                            this.mRightKey = false;
                            this.mKeys = this.mKeys & ~KEY_RIGHT_MASK;
                        }
                    }
                    else if ((this.mKeys & KEY_ACTION_MASK) != 0)
                    {
                        this.mActionButton = true;

                        if (this.mActionKey)
                        {
                            this.mActionKey = false;
                            this.mKeys = this.mKeys & ~KEY_ACTION_MASK;
                        }
                    }
                }
            }
            else if (this.mGameState == GS_DISTRICT_BLOCK_OLD_UI)
            {
                if (this.mMapScreen.getSliderDirection() == 0)
                {
                    if ((this.mKeys & KEY_UP_MASK) != 0)
                    {
                        if (this.mUpKey)
                        {
                            this.mUpKey = false;
                            this.mKeys = this.mKeys & ~KEY_UP_MASK;
                        }
                    }
                    else if ((this.mKeys & KEY_DOWN_MASK) != 0)
                    {
                        if (this.mDownKey)
                        {
                            this.mDownKey = false;
                            this.mKeys = this.mKeys & ~KEY_DOWN_MASK;
                        }
                    }
                    else if ((this.mKeys & KEY_LEFT_MASK) != 0)
                    {
                        this.mMapScreen.setOldTileSliderDirection(3);
                        
                        if (this.mLeftKey)
                        {
                            this.mLeftKey = false;
                            this.mKeys = this.mKeys & ~KEY_LEFT_MASK;
                        }
                    }
                    else if ((this.mKeys & KEY_RIGHT_MASK) != 0)
                    {
                        this.mMapScreen.setOldTileSliderDirection(4);
                        
                        if (this.mRightKey)
                        {
                            this.mRightKey = false;
                            this.mKeys = this.mKeys & ~KEY_RIGHT_MASK;
                        }
                    }
                    else if ((this.mKeys & KEY_ACTION_MASK) != 0)
                    {
                        this.mActionButton = true;

                        if (this.mActionKey)
                        {
                            this.mActionKey = false;
                            this.mKeys = this.mKeys & ~KEY_ACTION_MASK;
                        }
                    }
                }
            } 
            else if (this.mGameState == GS_DISTRICT_FIRST_TIME_INTRO)
            {
                if ((this.mKeys & KEY_ACTION_MASK) != 0)
                {
                    // The action key only counts during the intro when soft key 1 holds command
                    // 14, the skip command logicUpdate handles; the press is consumed either way.
                    if (Toolkit.getSoftKey(1) == 14)
                    {
                        this.mActionButton = true;
                    }

                    if (this.mActionKey)
                    {
                        this.mActionKey = false;
                        this.mKeys = this.mKeys & ~KEY_ACTION_MASK;
                    }
                }
            }
            else if (this.mGameState == GS_SCORECARD && (this.mKeys & KEY_ACTION_MASK) != 0)
            {
                // The action key only counts when soft key 1 holds command 1 in the district, or
                // 23 in the other modes; the press is consumed either way.
                if (Toolkit.getSoftKey(1) == 1)
                {
                    this.mActionButton = true;
                }

                if (this.mActionKey)
                {
                    this.mActionKey = false;
                    this.mKeys = this.mKeys & ~KEY_ACTION_MASK;
                }
            }
        }
        else if ((smGameType == GAME_TYPE_QUICK || smGameType == GAME_TYPE_TIME_ATTACK)
                 && this.mGameState == GS_SCORECARD && (this.mKeys & KEY_ACTION_MASK) != 0)
        {
            if (Toolkit.getSoftKey(1) == 23)
            {
                this.mActionButton = true;
            }

            if (this.mActionKey)
            {
                this.mActionKey = false;
                this.mKeys = this.mKeys & ~KEY_ACTION_MASK;
            }
        }
    }
    
    /**
     * Update the position of pointers
     */
    private void updatePointer()
    {
        // In play a stored press drops a block unless a soft key command is pending, and is always
        // cleared. In the map cursor and slider states the map screen interprets the press, and a
        // true result acts as the action button.
        if (GameEngine.smGameType == GAME_TYPE_QUICK && this.mGameState == GS_QUICK_GAME_PLAY ||
            GameEngine.smGameType == GAME_TYPE_TIME_ATTACK && this.mGameState == GS_TIME_ATTACK_PLAY ||
            GameEngine.smGameType == GAME_TYPE_DISTRICT && this.mGameState == GS_DISTRICT_BUILD_MODE)
        {
            if (this.mPointerPressed)
            {
                if (this.mPressedSK == -1)
                {
                    this.mTowerLogic.dropBlock();
                }
            }

            resetPointer();
        }
        else if ((this.mGameState == GS_DISTRICT_GRID_SELECTION
                 || this.mGameState == GS_DISTRICT_BLOCK_NEW_UI
                 || this.mGameState == GS_DISTRICT_BLOCK_SLOT_SELECTION
                 || this.mGameState == GS_DISTRICT_BLOCK_OLD_UI
                 || this.mGameState == GS_DISTRICT_BLOCK_EDIT_SLOT_SELECTION) 
                 && this.mPointerPressed)
        {
            if (this.mPressedSK == -1)
            {
                boolean actionButton = this.mMapScreen.pointerEvent(this.mPointerX, this.mPointerY);
                resetPointer();
                
                if (actionButton)
                {
                    this.mActionButton = true;
                    
                    if (this.mGameState == GS_DISTRICT_GRID_SELECTION)
                    {
                        this.mActionButtonMapTutorial = true;
                    }
                }
            }
        }
    }
    
    /**
     * Update the commands
     */
    private void updateSoftKeys()
    {
        // Remove all the soft keys first as we may need to add 
        // them or just update the soft keys to different text
        Toolkit.removeAllSoftKeys();
        
        if (GameEngine.smGameType == GAME_TYPE_DISTRICT)
        {
            // Text box states: while the box is still opening only soft key 9 is offered on the
            // toolkit; once open, the commands are placed on the box itself and it is made
            // visible.
            if (this.mGameState == GS_DISTRICT_FIRST_TIME_TEXT_BOX
             || this.mGameState == GS_TUTORIAL_DISTRICT_MAP_SCREEN
             || this.mGameState == GS_TUTORIAL_DISTRICT_MAP_METRO
             || this.mGameState == GS_TUTORIAL_DISTRICT_MAP_DIRT
             || this.mGameState == GS_TUTORIAL_DISTRICT_MAP_GRASS
             || this.mGameState == GS_DISTRICT_CONNECTIONS_READY
             || this.mGameState == GS_DISTRICT_MILESTONE_VALUE
             || this.mGameState == GS_DISTRICT_MILESTONE_POPULATION
             || this.mGameState == GS_TUTORIAL_DISTRICT_BUILD
             || this.mGameState == GS_SCORECARD)
            {
                if (this.mTextBoxTimer == GameEngine.TEXT_BOX_APPEAR_DURATION)
                {
                    this.mTextBox.setSoftkey(1, 0);
                    this.mTextBox.setSoftkey(9, 1);
                    this.mTextBox.setVisible();    
                }
                else
                {
                    Toolkit.setSoftKey(9, 0);
                } 
            }
            else if (this.mGameState == GS_DISTRICT_FIRST_TIME_INTRO)
            {
                Toolkit.setSoftKey(14, 0);
                Toolkit.setSoftKey(9, 0);
            }
            else if (this.mGameState == GS_DISTRICT_GRID_SELECTION
                    || this.mGameState == GS_DISTRICT_BLOCK_SLOT_SELECTION
                    || this.mGameState == GS_DISTRICT_BLOCK_NEW_UI
                    || this.mGameState == GS_DISTRICT_BLOCK_OLD_UI
                    || this.mGameState == GS_DISTRICT_BLOCK_EDIT_SLOT_SELECTION)
            {
                // Delegated to the map screen
                this.mMapScreen.updateSoftKeys();    
            }
            else if (this.mGameState == GS_DISTRICT_DEMOLISH_BLOCK_CONFIRMATION 
                  || this.mGameState == GS_DISTRICT_DEMOLISH_TOWER_CONFIRMATION)
            {
                
                if (this.mTextBoxTimer == GameEngine.TEXT_BOX_APPEAR_DURATION)
                {
                    this.mTextBox.setSoftkey(2, 0);
                    this.mTextBox.setSoftkey(7, 1);
                    this.mTextBox.setVisible();
                }
                else
                {
                    Toolkit.setSoftKey(9, 0);
                } 
            }
            else if (this.mGameState == GS_DISTRICT_TURN_END_SCORES)
            {
                if (this.mTextBoxTimer == GameEngine.TEXT_BOX_APPEAR_DURATION)
                {
                    this.mTextBox2.setSoftkey(14, 0);
                    this.mTextBox2.setVisible();
                }
            }
            else if (this.mGameState == GS_DISTRICT_TURN_END)
            {
                // Turn end offers command 1 when there is no ratio meter to fill, otherwise
                // command 12.
                if (!this.mMapScreen.isRatioMeterFill() && !this.mMapScreen.isRatioMeterIconChange())
                {
                    this.mTextBox2.setSoftkey(1, 0);
                }
                else
                {
                    this.mTextBox2.setSoftkey(12, 0);
                }
                
                // keep the scrolling position while the soft keys are refreshed
                this.mTextBox2.saveVerticalScrollingOffset();
                this.mTextBox2.setVisible();
                this.mTextBox2.loadVerticalScrollingOffset();
            }
            else if (this.mGameState == GS_DISTRICT_RATIO_METER_FINISHED)
            {
                this.mTextBox.setSoftkey(1, 0);
                this.mTextBox.setVisible();
            }
            else if (this.mGameState == GS_DISTRICT_BUILD_MODE)
            {
                Toolkit.setSoftKey(9, 0);
            }
        }
        else if (GameEngine.smGameType == GAME_TYPE_QUICK)
        {
            if (this.mGameState == GS_TUTORIAL_QUICK_GAME)
            {
                if (this.mTextBoxTimer == GameEngine.TEXT_BOX_APPEAR_DURATION)
                {
                    this.mTextBox.setSoftkey(1, 0);
                    this.mTextBox.setSoftkey(9, 1);
                    this.mTextBox.setVisible();    
                }
                else
                {
                    Toolkit.setSoftKey(9, 0);
                } 
            }
            else if (this.mGameState == GS_SCORECARD)
            {
                if (this.mTextBoxTimer == GameEngine.TEXT_BOX_APPEAR_DURATION)
                {
                    this.mTextBox.setSoftkey(23, 0);
                    this.mTextBox.setSoftkey(13, 1);
                    this.mTextBox.setVisible();
                }
                else
                {
                    Toolkit.setSoftKey(9, 0);
                } 
            }
            else
            {
                Toolkit.setSoftKey(9, 0);
            }
        }
        else if (GameEngine.smGameType == GAME_TYPE_TIME_ATTACK)
        {
            if (this.mGameState == GS_TUTORIAL_TIME_ATTACK)
            {
                if (this.mTextBoxTimer == GameEngine.TEXT_BOX_APPEAR_DURATION)
                {
                    this.mTextBox.setSoftkey(1, 0);
                    this.mTextBox.setSoftkey(9, 1);
                    this.mTextBox.setVisible();    
                }
                else
                {
                    Toolkit.setSoftKey(9, 0);
                } 
            }
            else if (this.mGameState == GS_SCORECARD)
            {
                if (this.mTextBoxTimer == GameEngine.TEXT_BOX_APPEAR_DURATION)
                {
                    this.mTextBox.setSoftkey(23, 0);
                    this.mTextBox.setSoftkey(13, 1);
                    this.mTextBox.setVisible();
                }
                else
                {
                    Toolkit.setSoftKey(9, 0);
                } 
            }
            else
            {
                Toolkit.setSoftKey(9, 0);
            }
        }
    }
    
    private void updateTextBoxAnimations(int timer)
    {
    }
    
    /**
     * Dismiss the text box
     * 
     * @return the event to pass on after the text box
     */
    private int updateTextBoxDisappear(int timer)
    {
        int returnValue = EVENT_NONE;
        
        // Closes at once: the flag is cleared, one or both boxes destroyed, the stored state
        // queued, and when a reset was requested the build game restarts and playGame queues its
        // own first state in place of it.
        this.mTextBoxDisappear = false;
        
        if (this.mDestroyBothBoxes)
        {
            this.mDestroyBothBoxes = false;
            destroyTextBox();
            destroyTextBox2();
        }
        else
        {
            destroyTextBox();
        }
        
        changeGameState(this.mStateAfterTextBox);
        
        if (this.mResetGameAfterTextBox)
        {
            resetBuildGame();
            
            playGame();
        }
        
        // The stored event is returned to logicUpdate's caller.
        if (this.mEventAfterTextBox != EVENT_NONE)
        {
            returnValue = this.mEventAfterTextBox;
        }
        
        return returnValue;
    }
    
    /**
     * Hide the text box
     */
    private void updateTextBoxHide(int timer)
    {
        // Only acts in the move-outside ratio state; in other states the hide request stays set.
        if (this.mGameState == GS_DISTRICT_RATIO_METER_MOVE_OUTSIDE_BOX)
        {
            destroyTextBox();
            
            this.mTextBoxHide = false;
        }
    }    
    /**
     * Counts one occurrence; -1 and ids of 23 or more are ignored. Tutorial ids are incremented
     * when their box is dismissed, so a 0 means that tutorial has not been completed.
     */
    public void addStatistic(int statisticID)
    {
        if (statisticID != NO_STATISTICS
            && statisticID < NUMBER_OF_STATISTICS)
        {
            this.mStatistics[statisticID]++;
        }
    }
    
}
