/*
 * Implements the FlowHandler callbacks that a numeric-state framework calls to load and unload
 * resources, draw frames, route key, pointer and touch input, evaluate branch conditions and react
 * to menu events. Gameplay states go to GameEngine, while score and licensing states go to the
 * high-score and license-manager components that Toolkit provides. Two record stores hold the
 * data: the game record stores the first-play flag, then GameProgression data, then engine data,
 * and the settings record stores a language byte followed by a volume byte. Event handlers set
 * static request flags, and logicUpdate, getStateLoadingCount and unloadState read and clear them
 * later.
 */
package com.talriro.androiddistrictzeus;

import java.io.EOFException;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game implements FlowHandler
{
    
	/**
	 * Receives language changes, both from the stored settings at startup and from the two
	 * language-selection events.
	 */
	private ApplicationControl mApplicationControl;

	/**
	 * Used to fill the screen in the exit-related draw states, and as the fade colour when the
	 * current state is 41.
	 */
	private static final int	EXIT_GAME_COLOR					= 0x000000;

	/**
	 * Fade colour for loading-screen and overlay transitions that lead to a real next state; a
	 * next state of -1 fades to white instead.
	 */
	private static final int	LOADING_SCREEN_BG_COLOR			= 0xE7EEF4;

	private static final int	TRANSITION_FADE_DURATION		= 400;

	private static final boolean USE_VOLUME_SLIDERS = false;

	/**
	 * The three shared fonts are assigned from the constructor arguments, so other classes can
	 * read them only after a Game has been constructed.
	 */
	public static ImageFont		smTitleFont;
	public static ImageFont		smSelectionFont;
	public static ImageFont		smTextFont;
	/**
	 * Built from a platform font with no image. It stays null if construction throws IOException,
	 * and processMenu applies it to all three font slots of state 8 menus.
	 */
	private ImageFont			mSimpleFont;

	private static final boolean SHOW_STARTUP_SPLASH_SEQUENCE = true;

	/**
	 * Game-action sequence that must be entered, oldest first, as the last ten game actions on the
	 * state 0 menu to enable cheats.
	 */
	private static final int[]			CHEAT_CODE = {14, 15, 13, 10, 9, 9, 11, 10, 9, 15};
	/**
	 * Ring buffer of the most recent game actions, created lazily on the first eligible key press.
	 * The index counts every press and is reduced modulo the code length when it is used.
	 */
	private int[]						mCheatCodeInputBuffer;
	private int						mCheatCodeInputBufferIndex;

	/**
	 * Milliseconds left before the cheat confirmation box is freed. logicUpdate counts it down,
	 * but only on updates that reach the end of that method.
	 */
	private int						mCheatBoxTimer;
	/**
	 * Non-null only while the cheat confirmation is showing. drawMenu draws it over state 0 menus
	 * only.
	 */
	private MenuObject				mCheatBox;
	private static final int			CHEAT_BOX_DURATION = 2000;
	
	/**
	 * Starting value copied into mLogoCounter by the constructor.
	 */
	private static final int	OPERATOR_LOGO_TIMER = 5000;

	private boolean				mControllerAppStarted, mControllerActivated;
	private boolean				mLicenseManagerAppStarted;

	/**
	 * Set by the licenseManagerActivated callback and consumed by the next logicUpdate, which then
	 * returns 0 straight away without running that frame's other work.
	 */
	private boolean				mLicenseManagerActivated;

	/**
	 * Set by pauseGame and handled once at the start of the next logicUpdate.
	 */
	private boolean				mPauseEventScheduled;

	/**
	 * First value written to and read from the game record. resetGame sets it to true.
	 */
	private boolean				mFirstPlayTime;

	/**
	 * Once set by the cheat sequence, saveGame stops writing progress. In the code shown, only the
	 * constructor clears it.
	 */
	public static boolean		smCheatsEnabled;

	/**
	 * pointerEventOccurred overwrites it with the selected item index when a press lands on the
	 * state 7 menu.
	 */
	public static int			vin_lang = 0;
    
    private Image               mOparatorLogo;
    
    private GameEngine             mGameEngine;
	/**
	 * Two-frame animation: frame 0 is the empty bar and frame 1 is the fill, which is clipped to
	 * the loading percentage.
	 */
	private SpriteObject mGfxLoadingBar;
	
	/**
	 * The menu passed to the latest switchState call. Event handlers read selected items and
	 * switch values from it, so those events must arrive after the matching state switch.
	 */
	private MenuObject          mCurrentMenu;
	
	/**
	 * When false, logicUpdate calls DChocMIDlet.skipTimer on every update. switchState sets it to
	 * true only on entering state 33.
	 */
	private boolean             mDemoTimerEnabled;
	
	private boolean             mGoToPremium;
	/**
	 * Game progress record; loadGame and saveGame must read and write its fields in the same
	 * order.
	 */
	private static final String   RECORD_STORE_NAME = "gamedata";
	/**
	 * Two-byte settings record: the language index first, then the volume.
	 */
	private static final String   RECORD_STORE_NAME_SETTINGS = "settings";
	private int                 mPreviousState;
	private boolean             mEnableGetMoreGames, mEnableTellAFriend;
	private SpriteObject mDChocLogo;
	private IController mController; 
	/**
	 * Guards loadMenuResources so it runs only once. It also adds one extra loading step to group
	 * 0 while the menu resources are still unloaded.
	 */
	private boolean				mMenuResourcesLoaded;
	/**
	 * -1 means no known track is playing, so the next updateMusic call starts whatever track the
	 * state needs.
	 */
	private int					mCurrentMusic = -1;
	/**
	 * Becomes true only after both settings bytes have been read. Branch condition 47 returns its
	 * negation, and group 4 uses it to load menu animations early.
	 */
	private boolean				mSkipSoundQuery;
	/**
	 * -1 means no language has been chosen, which branch condition 45 tests. It is stored as one
	 * byte, so -1 is written as 255 and, when read back unsigned, falls outside the language range
	 * and becomes 0.
	 */
	private int					mSelectedLanguage = -1;
	private String				mTitleText[];
	private int					mSelectedPlayItem = -1;
	private IHighScore			mHighScore;
	/**
	 * Holds the result of setState(2) from the constructor. It gates the high-score menu build in
	 * state group 3 and answers branch condition 48.
	 */
	private boolean				mHighScoreManagerAppStarted;
	/**
	 * True when the license mode is 4. License-manager results update it, and in state group 2 it
	 * swaps every type 0 text lookup to key 22.
	 */
	private boolean				mFreeTrialMode = false;
	private IPhoneMainMenus		mIPhoneMenus;
	private ILicenseManager		mLicenseManager;

	private boolean				mGMGBrowserStarted;
	private boolean				mGMGVisited;
	/**
	 * Set by a back key or a pointer press in the splash and exit states, and consumed by
	 * logicUpdate to leave the splash early.
	 */
	private boolean				mSkipSplash;
	
	/**
	 * Created in loading group 4 at step 1 and freed, if present, when group 4 is unloaded.
	 */
	private SpriteObject mTitleSplash;
	/**
	 * Gates both reading and writing of the settings record.
	 */
	private static final boolean SAVING_SETTINGS_REQUIRED = true;
	
	/**
	 * Set when gameplay ends, through event 17 or an engine result of 2. Unloading state group 2
	 * frees the engine resources once and then clears it.
	 */
	private boolean             mUnloadGameGroups;
	/**
	 * Save request flag: the next logicUpdate calls saveGame and then clears it, so saving happens
	 * on the update thread rather than inside the event that asked for it.
	 */
	public static boolean     smSaveGameProgress;
	private int                 mLogoCounter;
	private boolean             oprLogoStarted;

	/**
	 * Request flags: the map flag and game flag decide whether loading counts and unloading cover
	 * the map and build resources, and smUpdateMusic asks logicUpdate to re-evaluate music for
	 * mCurrentState.
	 */
	public static boolean smHandleMapResources, smHandleGameResources, smUpdateMusic;
	/**
	 * Makes updateMusic restart the track even when the track id has not changed. It is cleared as
	 * soon as music starts.
	 */
	public static boolean smForcePlayMusic;

	/**
	 * Starts as the selection font and is replaced by an image font if that loads.
	 * freeMenuResources drops it.
	 */
	private ImageFont				mMenuBlinkFont;

	/**
	 * The current state that switchState records. screenSizeChanged and the deferred music update
	 * read it because they receive no state argument.
	 */
	public static int mCurrentState;
	
    /**
     * Setup order matters here. mGameEngine and mHighScore must exist before loadGame, because a
     * missing or truncated game record makes it call resetGame, which uses both. loadSettings runs
     * last, so a stored language can override the auto-detected one.
     */
    public Game(ApplicationControl applicationControl, ImageFont mainTitleFont, ImageFont mainTextFont, ImageFont mainSelectionFont, ImageFont platformFont,ImageFont platformFontMedium )
    {
    	oprLogoStarted = false;
		mLogoCounter = OPERATOR_LOGO_TIMER;
		
    	mApplicationControl = applicationControl;
		mCurrentMusic = -1;
		mSelectedLanguage = -1;
		mFreeTrialMode =false;
		mSelectedPlayItem = -1;

    	// Math tables are initialised before any other setup, including the GameEngine
    	// construction.
    	Utils.initMath();       
    	Utils.initSinTable();
    	
    	smSaveGameProgress = false;
    	
    	smCheatsEnabled = false;
        
        smUpdateMusic = false;
        
        mGameEngine = new GameEngine(this, mainTitleFont, mainTextFont, mainSelectionFont, platformFont,platformFontMedium);
		mGfxLoadingBar = new SpriteObject(DavinciUtilities.loadAnimation(131222, true));
		smTitleFont = mainTitleFont;
		smSelectionFont = mainSelectionFont;
		smTextFont = mainTextFont;
		
		mEnableTellAFriend = false;
		mEnableGetMoreGames = false;

		mHighScore = Toolkit.getHighScoreManager();
		// The returned flag is kept and later decides whether the high-score menus are built and
		// how branch 48 answers.
		mHighScoreManagerAppStarted = mHighScore.setState(2);
        
        mLicenseManager = Toolkit.getLicenseManager();
        // License mode 4 starts the game in trial mode; saveGame checks the same mode to skip
        // saving.
        mFreeTrialMode = (mLicenseManager.getLicenseMode() == 4);
        mLicenseManagerAppStarted = mLicenseManager.setState(2);

		try
		{
			// An IOException is swallowed, which leaves mSimpleFont null.
			mSimpleFont = new ImageFont(null, null, Toolkit.getFont(32, 0, 16),
                                        0,
                                        -1);
		}
		catch (IOException e)
		{
		}
		
        smHandleMapResources = false;
        smHandleGameResources = false;
        
        mUnloadGameGroups = false;
        
        // A missing or unreadable game record resets all progress here.
        loadGame();
        
        mCurrentMusic = -1;
        loadSettings();
    }
    
	/**
	 * Sizes the box at three quarters of the screen, taking the soft key area off the height, and
	 * centres it. For example, on a 240x320 screen with a 20-pixel soft key area it gets width
	 * 180, height 220 (320-80-20), x 30 and y 50. The timer is set to 2000 ms.
	 */
	private void createCheatBox()
	{
		int cheatBoxWidth = Toolkit.getScreenWidth() - (Toolkit.getScreenWidth() >> 2);
		int cheatBoxHeight = Toolkit.getScreenHeight() - (Toolkit.getScreenHeight() >> 2) - Toolkit.getSoftKeyAreaHeight();
		int cheatBoxX = (Toolkit.getScreenWidth() - cheatBoxWidth) >> 1;
		int cheatBoxY = (Toolkit.getScreenHeight() - cheatBoxHeight) >> 1;

		mCheatBoxTimer = CHEAT_BOX_DURATION;
		mCheatBox = new MenuObject();
		mCheatBox.setScreen(1, 1, 3);
		mCheatBox.setItem(0, 1, Toolkit.getText(23), null, -1);
		mCheatBox.setSoftkey(1, 0);
		mCheatBox.setStyle(4);
		mCheatBox.setBounds(cheatBoxX, cheatBoxY, cheatBoxWidth, cheatBoxHeight);
	}
    
	/**
	 * Paints the light blue base colour first. If the engine's menu background is not drawn, it
	 * covers the screen with white through the rendering platform.
	 */
	private void drawMenuBackground(Graphics g, int currentState)
	{
		g.setColor(0xBBE7FF);
		g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

		if (!GameEngine.drawMenuBackground(g))
		{
			IRenderingPlatform mPlatform = Toolkit.getRenderingPlatform();
			mPlatform.setColor(0xFFFFFF);
			mPlatform.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		}
	}
	
	private void drawTitleScreen(Graphics g)
	{
		IRenderingPlatform mPlatform = Toolkit.getRenderingPlatform();
		mPlatform.setColor(0xFFFFFF);
		mPlatform.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		
		mPlatform.setColor(0xBBE7FF);
		mPlatform.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

		// Needs mTitleSplash, which is loaded at step 1 of loading group 4.
		mTitleSplash.draw(Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
	}
	
	/**
	 * Alpha is step*255/steps, so step 0 is fully transparent and step equal to steps is opaque.
	 * For example, step 100 of 400 gives alpha 63. steps must be non-zero because it is the
	 * divisor.
	 */
	private void fadeToColor(int color, int step, int steps, Graphics g)
	{
		int width = Toolkit.getScreenWidth();
		int height = Toolkit.getScreenHeight();
		
		IRenderingPlatform mPlatform = Toolkit.getRenderingPlatform();
		mPlatform.setClip(0, 0, width, height);
		mPlatform.setColorARGB((((step * 0xFF) / steps) << 24) | (color & 0xFFFFFF));
		
		// Each tile is a quarter of the screen plus the remainder, so the tiles cover the whole
		// width. For example, a 250-pixel width gives 62+2=64 and tiles start at 0, 64, 128 and
		// 192, reaching 256.
		int fillWidth = width >> 2;
		fillWidth += width % fillWidth;
		
		int fillHeight = height >> 2;
		fillHeight += height % fillHeight;
		
		for (int y = 0; y < height; y += fillHeight)
		{
			for (int x = 0; x < width; x += fillWidth)
			{
				mPlatform.fillRect(x, y, fillWidth, fillHeight);
			}
		}
		// Restores an opaque colour so that later drawing is not left translucent.
		mPlatform.setColorARGB(0xFF000000 | (color & 0xFFFFFF));
	}
	
	/**
	 * Does nothing if the box is already gone, so it can be called more than once.
	 */
	private void freeCheatBox()
	{
		if (mCheatBox != null)
		{
			mCheatBox.releaseScreen();
			mCheatBox = null;
		}
	}
	
	private void freeMenuResources()
	{
		mMenuBlinkFont = null;
		mMenuResourcesLoaded = false;
	}
	
	/**
	 * Returns roughly value/1000, kept to at most three digits. Each of the last three digits that
	 * is 5 or more becomes 0 and adds one to the digit before it, and the carries cascade. The
	 * result is then built from the three digits in front of those. Trace for 123456: the digits
	 * become 1,2,4,0,0,0, which gives 100+20+4=124. Values with three digits or fewer, and values
	 * of zero or less, give 0.
	 */
	public static int getRoundedValue(int value)
	{
		int digits = 0;
		int currentValue = value;
		while (currentValue > 0)
		{
			currentValue /= 10;
			digits++;
		}

		setValueDigits(value, digits);

		// Walks from the last digit towards the front over at most three positions, and never
		// reaches index 0 itself.
		for (int i = digits - 1; i > digits - 4 && i > 0; i--)
		{
			if (smDigits[i] >= 5)
			{
				smDigits[i] = 0;
				smDigits[i - 1]++;
				if (smDigits[i - 1] > 9)
				{
					// A carry that overflows past 9 stops at index 0, so the leading digit can
					// reach 10.
					if (i - 1 > 0)
					{
						smDigits[i - 1] = 0;
						if (i > 1)
						{
							smDigits[i - 2]++;
						}
					}
				}

			}
		}

		int newValue = 0;
		// The index guards drop the hundreds place for five-digit values and keep only the ones
		// place for four-digit values. For example, 45678 rounds to the digits 4,6,0,0,0 and
		// returns 46.
		if (digits - 4 > 1)
		{
			newValue += smDigits[digits - 4 - 2] * 100;
		}
		if (digits - 3 > 1)
		{
			newValue += smDigits[digits - 3 - 2] * 10;
		}
		if (digits - 2 > 1)
		{
			newValue += smDigits[digits - 2 - 2];
		}

		return newValue;
	}

	private void initIPhoneMainMenus()
	{
		int[] menuItemIds = new int[] { 65586, 65585 };
		ImageFont[] menuItemFonts = new ImageFont[] { smSelectionFont, smSelectionFont, smSelectionFont, smSelectionFont, smSelectionFont, smSelectionFont };
		ImageFont[] menuHeaderFonts = new ImageFont[] { smSelectionFont, smTitleFont, };
		
		int[] menuItemFontTypes = new int[] { 39, 38, 40 };
		String currentLanguage = Toolkit.getSelectedLanguageCode();
		if (currentLanguage.equals("de") || 
			currentLanguage.equals("es") || 
			currentLanguage.equals("fr") || 
			currentLanguage.equals("it"))
		{
		}
		
		mIPhoneMenus.initMainMenus(-1, -1, -1, -1, -1, -1, -1, menuItemIds, -1, menuHeaderFonts, menuItemFonts, menuItemFontTypes, -1, -1);
		mIPhoneMenus.setIRegItem(Toolkit.getText(57), 4, 1);
		mIPhoneMenus.setMenuItem(2, Toolkit.getText(26), 4, 1, null, -1, -1, null, null);
		
		// Index 1 of the two-option switch is selected when the volume is zero.
		boolean musicMuted = Toolkit.getMusicVolume() == 0;
		boolean soundMuted = Toolkit.getSoundEffectVolume() == 0;
		int[] muteIcons = new int[] { 16, 17 };
		String[] muteSounds = new String[] { Toolkit.getText(32), Toolkit.getText(33) };
		String[] softkeys = new String[] { Toolkit.getText(24),	Toolkit.getText(36) };
		mIPhoneMenus.setMenuItem(3, Toolkit.getText(-2), 
			105, 3, muteSounds, -1, musicMuted ? 1 : 0, null, null);
		mIPhoneMenus.setMenuItem(3, Toolkit.getText(-2), 
				104, 3, muteSounds, -1, soundMuted ? 1 : 0, null, null);

		// The language item is added only when more than one language exists; the count is capped
		// at five before this check.
		int languageCount = Toolkit.getLanguageDescriptions().length;
		languageCount = Math.min(languageCount, 5);
		if (languageCount > 1)
			mIPhoneMenus.setMenuItem(3, Toolkit.getText(34), 4,	3, null, -1, -1, null, null);
		mIPhoneMenus.setMenuItem(3, Toolkit.getText(35), 26, 1, null, -1, -1, softkeys, muteIcons);
	}

	private void initIPhonePauseMenus()
	{
		ImageFont[] menuItemFonts = new ImageFont[] { smSelectionFont, smSelectionFont, smSelectionFont, smSelectionFont, smSelectionFont, smSelectionFont };
		int[] menuItemIds = new int[] { 65586, 65585 };
		ImageFont[] menuHeaderFonts = new ImageFont[] { smSelectionFont, smTitleFont, };
		int[] menuItemFontTypes = new int[] { 39, 38, 40 };
		
		mIPhoneMenus.initPauseMenus(-1, menuItemIds, -1, menuHeaderFonts, menuItemFonts, -1, -1, menuItemFontTypes);
		
		String[] muteSounds = new String[] { Toolkit.getText(32), Toolkit.getText(33) };
		int[] muteIcons = new int[] { 16, 17 };
		boolean musicMuted = Toolkit.getMusicVolume() == 0;
		boolean soundMuted = Toolkit.getSoundEffectVolume() == 0;
		mIPhoneMenus.setMenuItem(5, Toolkit.getText(-2), 105, 3, muteSounds, -1, musicMuted ? 1 : 0, null, null);
		mIPhoneMenus.setMenuItem(5, Toolkit.getText(-2), 104, 3, muteSounds, -1, soundMuted ? 1 : 0, null, null);
		mIPhoneMenus.setMenuItem(5, Toolkit.getText(37), 8, 3, null, -1, -1, null, null);

		String[] softkeys = new String[] { Toolkit.getText(24),	Toolkit.getText(49) };
		mIPhoneMenus.setMenuItem(5, Toolkit.getText(6), 17, 1, null, -1, -1, softkeys, muteIcons);
	}
	
	/**
	 * Filters menu items for each state. Any state or id that is not listed stays visible. In
	 * state 0, the high-score item (id 3) and the license item (id 0) appear only when their
	 * component supplies a label.
	 */
	private boolean isMenuItemVisible(int state, int id)
	{
		switch (state)
		{
			case 0:
			{
				if (id == 7)
					return false;
				else if (id == 1)
					return false;
				else if (id == 6)
					return false;
				else if (id == 3)
					return (mHighScore.getHighScoreMenuItemLabel() != null);
				else if (id == 0)
					return mLicenseManager.getLicenseManagerMenuItemLabel() != null;
				else if (id == 10)
					return false;
				else if (id == 4)
					return false;
				else if (id == 9)
					return false;
			} break;
			case 3:
			{
				if (id == 0)
					return true;
				else if (id == 1)
					return false;
				else if (id == 2)
					return false;
				else if (id == 4)
					return (Toolkit.getLanguageDescriptions().length > 1);
				else if (id == 3)
					return false;
			} break;
			case 9:
			{
				if (id == 3)
					return true;
				else if (id == 4)
					return false;
				else if (id == 5)
					return false;
				else if (id == 6)
					return false;
				else if (id == 1)
					return GameEngine.getGameType() == 1 || GameEngine.getGameType() == 2;
				else if (id == 2)
					return GameEngine.getGameType() == 1;
			} break;
			// There is no break here, so state 1 falls through into the state 14 checks; both end
			// up returning true.
			case 1:
			{
				if (id == 0)
					return true;
			}
			case 14:
				{
					if (id == 0)
						return true;
				} break; 
		}
	
		return true;
	}
	/**
	 * Styles 4 and 5 count as text boxes. They are drawn on plain white and sized to their
	 * preferred size in menuSetSize.
	 */
	private boolean isTextBox(MenuObject menu)
	{
		return menu.getStyle() == 4 || menu.getStyle() == 5;
	}
	
	private void loadMenuResources(int step)
	{
		if (step == 0)
		{
			if (!mMenuResourcesLoaded)
			{	
				// The selection font is assigned first so it stays in place if the image font
				// fails to load. The loaded flag is set either way, so a failed load is not
				// retried.
				mMenuBlinkFont = smSelectionFont;
				try
				{
					DChocImage menuBlinkImage = DavinciUtilities.getDChocImage(65547);
					mMenuBlinkFont = new ImageFont(menuBlinkImage,
                                                   Toolkit.getResourceByteArray(65540),
                                                   null, 0xFF0000,
                                                   0);
				}
				catch (IOException e)
				{
				}
				
				mMenuResourcesLoaded = true;
			}
		}
	}

	private void loadSettings()
	{
		// Language is auto-detected. User can change it from settings menu if
		// they want to
		if (Toolkit.getToolkitProperty(7) != null)
		{
			mSelectedLanguage = Toolkit.getSelectedLanguageIndex();
		} 
		else if (Toolkit.getLanguageDescriptions().length == 1)
		{
			mSelectedLanguage = 0;
		}
		
		DChocByteArray dba = Toolkit.readRecordByteArray(RECORD_STORE_NAME_SETTINGS);
		
		if (SAVING_SETTINGS_REQUIRED)
		{
			if (dba != null)
			{
				try
				{
						// An out-of-range stored index, including 255 from a saved -1, falls back
						// to language 0.
						mSelectedLanguage = (int)dba.readUnsignedByte();
						if ( mSelectedLanguage < 0 || mSelectedLanguage >= Toolkit.getLanguageDescriptions().length)
						{
							mSelectedLanguage = 0;
						}
						mApplicationControl.setLanguage(mSelectedLanguage);
						
						// set volume rather than on/off
						int volume = (int) dba.readUnsignedByte();
						Toolkit.setMusicVolume(volume);
						Toolkit.setSoundEffectVolume(volume);
						
						mSkipSoundQuery = true;
				}
				catch (EOFException e)
				{
				}
			}
		}
	
	}

	private void loadTitleScreen()
	{
		// Title splash animation; logicUpdate leaves the title state once it finishes.
		mTitleSplash = new SpriteObject(196729);
		mTitleSplash.setAnimation(0, 1, true);
	}

	private void preloadSounds()
	{
	}

	/**
	 * Clears progress in every holder, namely the first-play flag, GameProgression, high scores
	 * and the engine, and then overwrites the game record with null data.
	 */
	private void resetGame()
	{
		mFirstPlayTime = true;
		GameProgression.getInstance().reset();
		mHighScore.clearScores();
		mGameEngine.resetGame();
		Toolkit.writeRecordByteArray(RECORD_STORE_NAME, null, 1);
	}
    
	private void saveGame()
	{
		// Nothing is written in trial license mode or after cheats have been enabled.
		if (Toolkit.getLicenseManager().getLicenseMode() != 4 && smCheatsEnabled == false)
		{
	        DChocByteArray dba = DChocByteArray.createByteArrayForWriting();
	        // The write order of the flag, then progression, then engine data must match the read
	        // order in loadGame.
	        dba.writeBoolean(mFirstPlayTime);
	    	dba = GameProgression.getInstance().save(dba);
	        dba = mGameEngine.saveGame(dba);
	    	Toolkit.writeRecordByteArray(RECORD_STORE_NAME, dba, 0);
		}
	}
    
	/**
	 * The music volume is stored as the single volume byte, which loadSettings later applies to
	 * both channels.
	 */
	private void saveSettings()
	{
		if (SAVING_SETTINGS_REQUIRED)
		{
			DChocByteArray dba = DChocByteArray.createByteArrayForWriting();
				
			// Written as one byte, so -1 is stored as 255.
			dba.writeByte(mSelectedLanguage);
			
			// save sound volume instead of only on/off
			int volume = Toolkit.getMusicVolume();
			dba.writeByte(volume);
			Toolkit.writeRecordByteArray(RECORD_STORE_NAME_SETTINGS, dba, 1);
		}
	}
	
	private void setSoundsEnabled(boolean enabled)
	{
		int currentVolume = Toolkit.getMusicVolume();
		// Sound on means volume 3 for both music and effects; sound off means 0 for both.
		int newVolume = enabled ? 3 : 0;
		Toolkit.setSoundEffectVolume(newVolume);
		Toolkit.setMusicVolume(newVolume);
	}
	
	/**
	 * Digit scratch buffer shared by the rounding helpers, most significant digit at index 0. Ten
	 * slots cover any positive int.
	 */
	private static int smDigits[] = new int[10];
	
	/**
	 * Zeroes the buffer and then writes the digits of value from the right-hand end. digits must
	 * equal value's digit count, otherwise the writes go to the wrong positions or past the start.
	 * A value of zero or less leaves every slot at 0.
	 */
	private static void setValueDigits(int value, int digits)
	{
		for (int j = 0; j < smDigits.length; j++)
		{
			smDigits[j] = 0;
		}

		int d = 1;
		while (value > 0)
		{
			int digit = (value % 10);
			smDigits[digits - d] = digit;

			value = value / 10;
			d++;
		}
	}

	/**
	 * Maps a state to a music track id, with -1 meaning no music.
	 */
	private void updateMusic(int state)
	{
		int music = -1;
		switch (state)
		{
        case 33:
            music = 2; 
            break;
		case 0:
		case 1:
		case 2:
		case 4:
		case 13:
		case 14:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 27:
		case 34:
		case 37:
			music = 0; 
			break;
		case 44: 
			music = 3; 
			break;
		}

		// A state without a track stops playback. Otherwise the track is restarted only when it
		// differs from the last one or a restart is forced, so moving between menus that share a
		// track does not restart it.
		if (music == -1)
		{
			// Music not defined for state, stop whatever is playing
			Toolkit.stopMusic();
		}
		else if (music != mCurrentMusic || smForcePlayMusic)
		{
			smForcePlayMusic = false;
			Toolkit.playMusic(music, -1);
		}
		mCurrentMusic = music;
	}
	public void controllerActivated()
	{
	}
	
	public void controllerEventOccurred(int port, int axesState, int buttonStates,
                                        int acceleration, int deceleration, int turnRate)
	{
		// Gamepad input is turned into toolkit key events, so it reaches the normal key handling.
		Toolkit.translateControllerEventToKeyEvent(buttonStates, acceleration, deceleration, turnRate);
	}

	public void doDraw(int state, Graphics graphics)
	{
		IRenderingPlatform mPlatform = Toolkit.getRenderingPlatform();
		// The frame's Graphics is bound before any platform fill, so every drawing call below goes
		// to this frame.
		mPlatform.setGraphicsContext(graphics);
		switch (state)
		{	
			case 25:
			{
				mPlatform.setColor(0xFFFFFF);
				mPlatform.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
				
				mDChocLogo.draw(Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
			} break;
			case 26:
			{
				drawTitleScreen(graphics);
			} break;
			case 27:
			case 34:
			case 37:
			{
				// Score states draw the menu background under the high-score component's own
				// drawing.
				drawMenuBackground(graphics, state);
				mHighScore.doDraw(graphics);
			} break;
		
				case 28: 
				case 29: 
				case 38:             
				case 39:	
				case 40:
				case 41:
			{
				mPlatform.setColor(EXIT_GAME_COLOR);
				mPlatform.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			} break;
				
			case 33: 	
			case 44: 
			{
					mGameEngine.doDraw(graphics);
			} break;
			case 30:
			case 31:
			case 32:
			case 35:	
			case 36: 
			case 42: 	
			case 43: 	
			{
				drawMenuBackground(graphics, state);
				// License states draw the menu background under the license manager's own drawing.
				mLicenseManager.doDraw(graphics);
			} break;
			
		}
	}
	
	public void drawLoadingScreen(Graphics graphics, int loadingPercent, int currentGroup, int totalGroups, boolean isGroupLoading)
	{
		int width = Toolkit.getScreenWidth();
		int height = Toolkit.getScreenHeight();
		
		// Draw loading screen background
		drawMenuBackground(graphics, 0);
		
		// draw loading bar background
		mGfxLoadingBar.setAnimationFrame(0);
		mGfxLoadingBar.draw(width >> 1, height);
		
		// draw actual loading bar
		mGfxLoadingBar.setAnimationFrame(1);
		
		// The clip shows frame 1 from the bar's left edge out to loadingPercent of its width. For
		// example, a 200-pixel bar at 75 percent shows 150 pixels.
		graphics.setClip((width >> 1) - (mGfxLoadingBar.getWidth() >> 1), 0, mGfxLoadingBar.getWidth()
				* loadingPercent / 100, height);
		mGfxLoadingBar.draw(width >> 1, height);
	}

	public void drawMenu(int state, Graphics graphics, MenuObject menu)
	{
		if (isTextBox(menu))
		{
			IRenderingPlatform mPlatform = Toolkit.getRenderingPlatform();
			mPlatform.setColor(0xFFFFFF);
			mPlatform.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		}
		else
		{
			drawMenuBackground(graphics, state);
		}

		menu.doDraw(graphics);

		// The cheat confirmation overlays only state 0 menus.
		if (state == 0 && mCheatBox != null)
		{
			mCheatBox.doDraw(graphics);
		}
	}
	
	public void drawPostLoadingScreenTransition(int mode, int nextState, int currentState, int timer, Graphics graphics)
	{
		// Bit 0 of mode selects a fade-in, which runs alpha backwards from duration-timer; a
		// fade-out uses timer directly.
		boolean fadeIn = (mode & 1) != 0;
		int duration = getLoadingScreenTransitionDuration(mode, nextState, currentState);
		if (fadeIn)
		{
			fadeToColor(LOADING_SCREEN_BG_COLOR, duration - timer, duration, graphics);
		}
		else
		{
			if (nextState == -1)
			{
				fadeToColor(0xFFFFFF, timer, duration, graphics);
			}
			else
			{
				fadeToColor(LOADING_SCREEN_BG_COLOR, timer, duration, graphics);
			}
		}
	}
	
	public void drawPostStateTransition(int mode, int nextState, int currentState, int timer, Graphics graphics, MenuObject overlayObject)
	{
		boolean fadeIn = (mode & 1) != 0;
		// Bit 1 of mode marks a menu overlay. Its colour is white when there is no next state and
		// the loading colour otherwise; leaving state 41 always fades to black.
		boolean isMenuOverlay = (mode & 2) != 0;

		int transitionColor = 0xFFFFFF;
		int duration = getStateTransitionDuration(mode, nextState, currentState);
		if (isMenuOverlay)
		{
			if (nextState == -1)
			{
				transitionColor = 0xFFFFFF;
			}
			else
			{
				transitionColor = LOADING_SCREEN_BG_COLOR;
			}
		}
		
		if (currentState == 41)
		{
			transitionColor = EXIT_GAME_COLOR;
		}

		if (fadeIn)
		{
			fadeToColor(transitionColor, duration - timer, duration, graphics);
		}
		else
		{
			fadeToColor(transitionColor, timer, duration, graphics);
		}
	}

	public boolean evaluateBranchCondition(int branchCondition)
	{
		boolean value = false;
		switch (branchCondition)
		{
			case 45:
				value = mSelectedLanguage == -1;
				break;
			case 46:
				value = mLicenseManagerAppStarted;
				break;
			case 47:
				value = !mSkipSoundQuery;
				break;
			case 48:
				value = mHighScoreManagerAppStarted;
				break;
			case 49:
				// Conditions 49 and 50 change the license manager's state while being evaluated,
				// so evaluating them is not free of side effects.
				value = mLicenseManager.setState(3);
				break;
			case 50:
				value = mLicenseManager.setState(5);
				break;
			case 51:
				value = false;
				break;
			case 52:
				value = false;
				break;
			case 53:
				value = true;
				break;	
			case 54:
			case 55:
			case 56:
				value = false;
				break;
			case 57:
				value = GameEngine.getGameType() == 0;
				break;
			// True only in game type 0 while the engine state is between 5 and 41 inclusive.
			case 58:
				{
					if(GameEngine.getGameType() == 0)
					{
						int state = mGameEngine.getGameState();
						if(state >=  5 && state <= 41)
							value = true;
						else
							value = false;
					}
					else
						value = false;
				}
				break;
		}
		return value;
	}
	
	public void eventOccurred(int source, int event)
	{
		switch (event)
		{
			case 2:
			case 3:
				DChocMIDlet.getInstance().notifyDestroyed();
				break;
								
			// Event 11 resumes the current game, while event 12 resets the build game and starts a
			// new one.
			case 11:
				mGameEngine.continueGame();
				break;

			case 12:
				mGameEngine.resetBuildGame();
				mGameEngine.playGame();
				break;
			
			// Game type 0 uses both the map and the build resources, so both handling flags are
			// set. Types 1 and 2 set only the game flag.
			case 5:
			{
				GameEngine.setGameType(0);
				mGameEngine.resetMapScreenLoaded();
				mGameEngine.resetBuildGameCaching();
				mGameEngine.playGame();
				smHandleMapResources = true;
				smHandleGameResources = true;
			} break;
			
			case 6:
			{
				GameEngine.setGameType(1);
				GameEngine.setTowerType(0);
				mGameEngine.resetBuildGameCaching();
				mGameEngine.playGame();
				smHandleGameResources = true;
			} break;

			case 7:
			{
				GameEngine.setGameType(2);
				GameEngine.setTowerType(0);
				mGameEngine.resetBuildGameCaching();
				mGameEngine.playGame();
				smHandleGameResources = true;
			} break;
			
			case 13:
			case 21:
			{
				// The sound switch sits at item 0 in the state 3 menu and at item 3 in the state 9
				// menu, which matches where processMenu command 2 writes it.
				if (event == 21)
					setSoundsEnabled(mCurrentMenu.getItemIntValue(0) != 0);
				else
					setSoundsEnabled(mCurrentMenu.getItemIntValue(3) != 0);
				Toolkit.playMusic(1, 1);
				
				// is it's been changed, update the music but let's have the music menu as default in any case
				if (event == 13)
				{
					// Only event 13 asks logicUpdate to re-evaluate and restart the state's music.
					smUpdateMusic = true;
					smForcePlayMusic = true;
				}
				
				saveSettings();
				
			} break;
					
			case 14:
			case 15:
			case 16:
			case 22:
			case 23:
			case 24:
			case 26:
			{
				resetGame();
			} break;
			// Leaving gameplay: game type 0 reloads the stored record and drops unsaved map
			// progress, while game type 1 requests a save on the next update.
			case 17:
			{
				mUnloadGameGroups = true;
				if (GameEngine.getGameType() == 0)
				{
					mGameEngine.disableSaveMapProgress();
					loadGame();
	
				}
				else if (GameEngine.getGameType() == 1)
				{
					smSaveGameProgress = true;
				}
			} break;
			// Language chosen from the state 8 list; it is applied and saved only when it differs
			// from the current language.
			case 25:
			{
				mSelectedLanguage = mCurrentMenu.getSelectedItem();
				if (mSelectedLanguage != Toolkit.getSelectedLanguageIndex())
				{
					mApplicationControl.setLanguage(mSelectedLanguage);
					saveSettings();
				}
			} break;
			case 27:
			{
				setSoundsEnabled(true);
				saveSettings();
			} break;
			case 28:
			{
				setSoundsEnabled(false);
				saveSettings();
			} break;
			// Language chosen from the state 7 list; it is always applied and saved.
			case 29:
			{
				mSelectedLanguage = mCurrentMenu.getSelectedItem();
				mApplicationControl.setLanguage(mSelectedLanguage);
				saveSettings();
			} break;
			// Event 18 sets the build game weather and turns on map resource handling, and event
			// 19 turns it off.
			case 18:
			{
			    mGameEngine.setBuildGameWeather();
				smHandleMapResources = true;
			} break;
			case 19:
			{
				smHandleMapResources = false;
			} break;
			// Event 10 turns game resource handling on, and event 8 turns it off.
			case 10:
			{
				smHandleGameResources = true;
			} break;
			case 8:
			{
				smHandleGameResources = false;
			} break;
			case 20:
			{
				mGameEngine.resetQuitGame();
				mGameEngine.resetBuildGame();
				mGameEngine.playGame();
			} break;
		}
	}

	/**
	 * Every loading group reports the same fixed 75 percent.
	 */
	public int getDavinciLoadingPercentage(int loadingGroup)
	{
		return 75;
	}

	public int getLoadingScreenTransitionDuration(int mode, int nextState, int currentState)
	{
		return 0;
	}

	public int getStateGroupLoadingCount(int stateGroup)
	{
		switch (stateGroup)
		{
		// One extra step is reserved for the menu fonts while they are not yet loaded, which
		// matches loadStateGroup running that work at step 0 and shifting ResourceManager steps
		// down by one.
		case 0:
		{
			int total;
			if (mMenuResourcesLoaded)
			{
				total = ResourceManager.getLoadingCount(1);
			}
			else
			{
				total = ResourceManager.getLoadingCount(1) + 1;
			}
			return total;
		}
		case 3:
		{
			return 4;
		}
		// Twenty steps: step 0 loads the logo, step 1 the title, step 2 the sounds, and steps 3 to
		// 19 map to ResourceManager steps 1 to 17.
		case 4:
		{
			return 20;
		}
		}
		return 0;
	}
	
	public int getStateLoadingCount(int state)
	{
		switch (state)
		{
			case 33: 	
			{ 
			    // When game resources are not being handled, this falls out of the switch and
			    // reports 0 steps.
			    if (smHandleGameResources)
			        return mGameEngine.getBuildGameLoadingCount();
			} break;
			case 44: 	
			{
			    return (smHandleMapResources ? mGameEngine.getMapScreenLoadingCount() :  0 );
			}
			case 27:
			case 28: 
			case 29: 
			case 32: 
			case 40: 
			{
				return 100;
			}

		}
		return 0;
	}
	
	public int getStateTransitionDuration(int mode, int nextState, int currentState)
	{
		return 0;
	}
	
	public boolean isChildGroup(int stateGroup, int parentStateGroup)
	{
		// Any relation in which either group is group 1 counts as a parent-child relation.
		return parentStateGroup == 1 || stateGroup == 1;
	}
	
	public boolean isFirstPlayTime()
	{
		return mFirstPlayTime;
	}

	public boolean isMenuNeeded(int state)
	{
		switch (state)
		{
			case 8:
			{
				// The state 8 language menu is skipped when only one language exists; every other
				// state needs its menu.
				if (Toolkit.getLanguageDescriptions().length == 1)
				{
					return false;
				}
			}
		}
		
		return true;
	}

	public void keyEventOccurred(int state, int key, int type, int iphoneType)
	{
		int gameAction = Toolkit.getToolkitGameAction(key);
		// Back is either a type 0 press mapped to game action 12 or a type 3 event on soft key
		// type 0.
		boolean backKeyPressed = (type == 0 && gameAction == 12) ||
								 (type == 3 && Toolkit.getSoftKeyType(key) == 0);

		switch (state)
		{
		case 6:
		{
			if (type == 3 && key == 6)
			{
				DChocMIDlet.getInstance().notifyDestroyed();
			}
		} break;
		case 25:
		case 26:
		{
			if (backKeyPressed)
			{
				mSkipSplash = true;
			}
			
			if (type == 3 && key == 6)
			{
				DChocMIDlet.getInstance().notifyDestroyed();
			}
		} break;
			case 0:
			{
				// Only type 0 presses are recorded, and only when toolkit property 16 is present.
				if (type == 0 && Toolkit.getToolkitProperty(16) != null)
				{
					// Recent game actions are kept in a ring buffer and compared against CHEAT_CODE
					if (mCheatCodeInputBuffer == null)
					{
						mCheatCodeInputBuffer = new int[CHEAT_CODE.length];
					}
					// The newest action goes into slot index mod 10.
					mCheatCodeInputBuffer[(mCheatCodeInputBufferIndex) % CHEAT_CODE.length] = gameAction;

					boolean match = true;
					for (int i = 0; i < CHEAT_CODE.length && match == true; i++)
					{
						// Comparison starts one slot after the newest, which is the oldest entry,
						// so the code must be the last ten actions in order. For example, on the
						// tenth press the index is 9 and slots 0 to 9 are compared. The buffer
						// starts as zeros and the code has no zero, so at least ten presses are
						// needed.
						match = mCheatCodeInputBuffer[(mCheatCodeInputBufferIndex + 1 + i) % CHEAT_CODE.length] == CHEAT_CODE[i];
					}

					if (match)
					{
						smCheatsEnabled = true;
						createCheatBox();
					}

					mCheatCodeInputBufferIndex++;
				}
			} break;
			case 7:
			{
				if (type == 0 && (
                    gameAction == 9 || gameAction == 15))
				{
					// Moving through the language list relabels soft key 0 with the selected
					// language's second description column.
					int selected = mCurrentMenu.getSelectedItem();
					Toolkit.setSoftKeyLabel(0, Toolkit.getLanguageDescriptions()[selected][1]);
				}
				if (type == 3 && key == 6)
				{
					DChocMIDlet.getInstance().notifyDestroyed();
				}
	        } break;
			case 27:
			case 34:
			case 37:
			{
				mHighScore.keyEventOccurred(key, type);
			} break;
			case 30:
			case 31:
			case 32:
			case 35:
			case 36:
			{
				mLicenseManager.keyEventOccurred(key, type);
			} break;
		case 28:
		case 29: 	
		case 33: 
		case 38: 
		case 39: 	
		case 40: 
		case 44: 	
		{
			// The engine receives keys only for iphoneType 0.
			if (iphoneType == 0)
			{
				mGameEngine.keyEventOccurred(key, type);
			}
			// Key 108 is re-sent as key 9 with type 3 when soft key 3 is 9. The second call has
			// key 9, not 108, so it cannot recurse again.
			if (Toolkit.getSoftKey(3) == 9 && key == 108)
			{
				keyEventOccurred(state, 9, 3, iphoneType);
			}
		} break;
		}
	}
	
	public void keyEventOccurred(int state, int key, int type, int iphoneType, char keyChar[])
	{
		switch(state)
		{
		  	 case 33: 
		    case 44: 
			{
				 mGameEngine.keyEventOccurred(key, type, iphoneType, keyChar);
			} break;
		}
	}
	
	public void licenseManagerActivated()
	{
		mLicenseManagerActivated = true;
	}
	
	public void loadGame()
	{
		DChocByteArray dba = Toolkit.readRecordByteArray(RECORD_STORE_NAME);
		if (dba != null)
		{
			try
			{
				// Read order must match saveGame. A record that is too short triggers a full
				// reset.
				mFirstPlayTime = dba.readBoolean();
				dba = GameProgression.getInstance().load(dba);
				mGameEngine.loadGame(dba);
			}
			catch (EOFException e)
			{
				resetGame();
			}
		}
		else
		{
			resetGame();
		}
	}
    
	public void loadState(int state, int mode)
	{
		switch (state)
		{
			case 27:
			case 28:
			case 29:
			{
				// The score and license components are set up only for mode 1 loads.
				if(mode == 1)
				{
					mHighScore.setState(0);
					mHighScore.initMenus();
				}
			} break;	
			case 32: 
			{
				if (mode == 1)
				{
					mLicenseManager.setState(4);
					mLicenseManager.initMenus();
				}
			} break;
			case 40:
			case 44:
			{
				// States 40 and 44 both load the map screen, forwarding the mode.
				mGameEngine.loadMapScreen(mode);
			}break;
			case 33: 
			    mGameEngine.loadBuildGame(mode); break; 
					
		}
	}
    
	public void loadStateGroup(int stateGroup, int step)
	{
		switch (stateGroup)
		{
		case 0:
		{
			// Step 0 loads the menu fonts, and each later step n runs ResourceManager step n-1.
			if (step == 0)
			{
				loadMenuResources(step);
			}
			else
			{
				ResourceManager.doLoadingStep(1, step-1);
			}
		} break;
        
		case 3:
		
			// Step 0 builds the license menus, step 1 the high-score menus (each only if its
			// component started), step 3 loads menu animations, and step 2 does nothing.
			if (step == 0 && mLicenseManagerAppStarted)
			{
				mLicenseManager.initMenus();
			}
			
			if (step == 1)
			{
				if (mHighScoreManagerAppStarted)
				{
					mHighScore.initMenus();
				}
			}
			else if (step == 3)
			   {
				   mGameEngine.loadMenuAnimations();
			   }
			break;
		
		case 4:
		{
			if (step == 0)
			{
				mDChocLogo = new SpriteObject(65551);
				mDChocLogo.setAnimation(0, 1, true);
			}
			else if( step== 1)
			{
				// With a stored sound setting the sound query is skipped, so menu animations are
				// loaded here already.
				if (mSkipSoundQuery)
   			 	{			
					mGameEngine.loadMenuAnimations();
   			 	}	
				loadTitleScreen();
			}
			else if (step == 2)
			{
				preloadSounds();
			}
			else
			{
				// Group 4 steps 3 and up map to ResourceManager steps 1 and up.
				ResourceManager.doLoadingStep(0, step - 2);
			}
		} break;
		}
	}
	
	public int logicUpdate(int state, int timeElapsed)
	{
		// Outside state 33 the demo timer is skipped on every update.
		if (!mDemoTimerEnabled)
		{
			DChocMIDlet.skipTimer();
		}
		// A license activation takes a whole update: 0 is returned before saving, music or state
		// logic run.
		if (mLicenseManagerActivated)
		{
			mLicenseManagerActivated = false;
			return 0;
		}
		
		if (smSaveGameProgress)
		{
			saveGame();
			smSaveGameProgress = false;
		}

		// A pending pause is handled first. In gameplay states it returns 8 or 19 at once; in
		// other states it re-evaluates music, which restarts it because pauseGame cleared
		// mCurrentMusic.
		if (mPauseEventScheduled)
		{
			mPauseEventScheduled = false;
            if( state==33)
            {
                return 8;
            }
			else if( state==44)
			{
				return 19;
			}
            updateMusic(state);
            
		}

        // A deferred music request uses the state recorded by switchState.
        if (smUpdateMusic)
        {
            updateMusic(mCurrentState);
            smUpdateMusic = false;
        }
		
		switch(state)
		{
		case 26:
		{
			// In the title state a skip request or a finished animation returns -2; the skip flag
			// is not cleared in this branch.
			if(mSkipSplash)
				return -2;

			if (mTitleSplash.isFinishedAnimation())
				return -2;

			mTitleSplash.logicUpdate(timeElapsed);
		} break;
		case 25:
		case 42:
		case 43:
		{
			// In the logo states the skip flag is cleared when it is used, so it cannot leak into
			// the next splash.
			if(mSkipSplash)
			{
				mSkipSplash = false;
				return -2;
			}
			
			if (mDChocLogo.isFinishedAnimation())
				return -2;
			
			mDChocLogo.logicUpdate(timeElapsed);
		} break;
		case 27:
			{
				GameEngine.updateMenuBackground(timeElapsed);
				if (mHighScore.logicUpdate(timeElapsed) != 0)
					return -3;

			} break;
			
		case 30:
		case 31:
		case 32:
		case 35:
		case 36:
			{
				// A non-zero message ends the license state: 4 means trial mode, the same value
				// the constructor compares the license mode against. State 32 returns -3 and the
				// other license states return -2.
				int msg = mLicenseManager.logicUpdate(timeElapsed);
				if (msg != 0)
				{
					mFreeTrialMode = msg == 4;
					if(state == 32)
						return -3;
					else
						return -2;
				}
			} break;

		case 33: 
        {
            // Engine results map as 0 to -1, 1 to 8 and 3 to 10. Result 2 ends play: it marks the
            // game groups for unloading, requests a save for game type 1 and returns -2.
            int gameLogicState = mGameEngine.logicUpdate(timeElapsed, mHighScore);
			if(gameLogicState == 0 )
				return -1;
			else if(gameLogicState == 1)
			   return 8;
			else if( gameLogicState == 3 )
            {
                return 10;
            }
			else if(gameLogicState == 2)
			{
				mUnloadGameGroups = true;
	            if(GameEngine.getGameType() == 1)
	            {
	            	smSaveGameProgress = true;
	            }
	            return -2;
			}
        } break;
		case 34:
		case 37:
			{
				GameEngine.updateMenuBackground(timeElapsed);
				if (mHighScore.logicUpdate(timeElapsed) != 0)
					return -2;

			} break;
		
		case 44: 	
		{
			// Map engine results map as 0 to -1, 1 to 19 and 4 to 18; any other result falls
			// through to the cheat timer.
			int gameLogicState = mGameEngine.logicUpdate(timeElapsed, mHighScore);
			if(gameLogicState == 0 )
				return -1;
			else if(gameLogicState == 1)
				return 19;
			else if( gameLogicState == 4)
			{
				return  18;
			}
		} break;
		}
		
		// Any earlier return skips this countdown, so the cheat box stays visible longer on those
		// updates.
		if(mCheatBoxTimer > 0)
		{
			mCheatBoxTimer -= timeElapsed;
			if(mCheatBoxTimer <= 0)
			{
				freeCheatBox();
			}
				
		}
		return -1;
	}
	
	public void menuSetInputItem(int state, MenuObject menu, int id, int style, String text,  String infoText,  SpriteObject iconsAnimation,  Image[] iconsPicture, int iconWidth, int mode)
	{
		// The animated icon variant is used whenever an animation is given; otherwise the image
		// array is used.
		if (iconsAnimation != null)
			menu.setInputItemDvc(id, style, text, infoText, iconsAnimation, iconWidth, mode);
		else
			menu.setInputItem(id, style, text, infoText, iconsPicture, iconWidth, mode);
	}
	
	public void menuSetItem(int state, MenuObject menu, int id, int style, String text, SpriteObject icons, Image[] iconPicture, int loopCount)
	{
		// Items hidden by isMenuItemVisible are never added to the menu.
		if (isMenuItemVisible(state, id))
		{
			if (icons != null)
			{
				menu.setItemDvc(id, style, text, icons, loopCount);
			}
			else
			{
				menu.setItem(id, style, text, iconPicture, loopCount);
			}
			
			if (state == 0 && false)
			{
				menu.setItemBlink(id, new int[] {300, 300, 300, 300, 1000, 300});
				
				menu.setMenuItemFont(id, mMenuBlinkFont);
			}
		}
	}
	
	public void menuSetScreen(int state, MenuObject menu, int menuItems, int visibleItems, int layout)
	{
		// States 7 and 8 ignore the layout counts they are given and build one item per language,
		// so the whole list stays visible.
		if( !((state == 7) || (state == 8)))
		{
			menu.setScreen(menuItems, visibleItems, layout);
		}
		else
		{
			String[][] languages = Toolkit.getLanguageDescriptions();
			menu.setScreen(menuItems, languages.length, layout);
			// The list in state 7 fires event 29, which always applies the choice; the one in
			// state 8 fires event 25, which applies it only when it changed.
			int event = state == 7 ? 29 : 25;
			for (int i = 0; i < languages.length; i++)
			{
				menu.setItem(i, 0, languages[i][0], null, event);
			}
		}
	}
	
	public void menuSetSize(int state, MenuObject menu)
	{
		int menuX = 0;
		int menuY = 0;
		int menuWidth = Toolkit.getScreenWidth();
		int menuHeight = Toolkit.getScreenHeight();

		// Text boxes take their preferred size and are centred above the soft key area. For
		// example, with a 320 screen, a 20 soft key area and a 200 preferred height, y =
		// (300-200)/2 = 50. Other menus fill the whole screen.
		if (isTextBox(menu))
		{
			menuX = 0;
			menuY = 0;
			menuWidth = Toolkit.getScreenWidth();
			menuHeight = Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight();

			menuWidth = menu.getPreferredWidth(menuWidth);
			menuHeight = menu.getPreferredHeight(menuWidth, menuHeight);
			
			menuX = (Toolkit.getScreenWidth() - menuWidth) >> 1;
			menuY = ((Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight()) - menuHeight) >> 1;
		}
		
		menu.setBounds(menuX, menuY, menuWidth, menuHeight);
	}

	public void menuSetSliderItem(int state, MenuObject menu, int id, String text,
                                  SpriteObject iconsAnimation, Image[] iconsPicture,
                                  int fromValue, final int toValue, int selectedValue)
	{
		if (isMenuItemVisible(state, id))
		{
			if (iconsAnimation != null)
			{
				menu.setSliderItemDvc(id, text, iconsAnimation, fromValue, toValue, selectedValue);
			}
			else
			{
				menu.setSliderItem(id, text, iconsPicture, fromValue, toValue, selectedValue);
			}
		}
	}
	
	public void menuSetSoftkey(int state, MenuObject menu, int softkey, int event)
	{
		menu.setSoftkey(softkey, event);
	}

	public void menuSetStyle(int state, MenuObject menu, int style)
	{
		menu.setStyle(style);
	}
	
	public void menuSetSwitchItem(int state, MenuObject menu, int id, String text,
                                  SpriteObject iconsAnimation, Image[] iconsPicture,
                                  String[] optionsText, SpriteObject optionsAnimation,
                                  Image[] optionsPicture, int selectedValue)
	{
		if (isMenuItemVisible(state, id))
		{
            // The animated variant is chosen when either the icons or the options are animated.
            if (iconsAnimation != null || optionsAnimation != null)
            {
                menu.setSwitchItemDvc(id, text, iconsAnimation, optionsText, optionsAnimation, selectedValue);
            }
            else
            {
                menu.setSwitchItem(id, text, iconsPicture, optionsText, optionsPicture, selectedValue);
            }
		}
	}

	public void menuSetTitleBar(int state, MenuObject menu, String text, Image image, int alignmentStyle)
    {
        // The text is dropped whenever an image is given, so only one of the two is shown.
        menu.setTitleBar(image == null ? text : null, image, alignmentStyle);
    }
	
    public void menuSetTitleBarDvc(int state, MenuObject menu, String text, SpriteObject animation, int alignmentStyle)
    {
        menu.setTitleBarDvc(animation == null ? text : null, animation, alignmentStyle);
    }
	
	public void pauseGame()
	{
		mPauseEventScheduled = true;
		// Forgetting the current track makes the next music update start it again, even if the id
		// is the same.
		mCurrentMusic = -1;
	}
	
	public void pointerEventOccurred(int state, int x, int y, int eventType, int iphoneType)
	{
		switch (state)
		{
				case 7:
				{
					if (eventType == 0)
					{
						// A press on the language list relabels soft key 0 with the selected
						// language's second description column.
						vin_lang = mCurrentMenu.getSelectedItem();
						int selected = mCurrentMenu.getSelectedItem();
						Toolkit.setSoftKeyLabel(0, Toolkit.getLanguageDescriptions()[selected][1]);
					}
				} break;
			case 27:
			case 34:
			case 37:
			{
				mHighScore.pointerEventOccurred(x,y,eventType);
			} break;
			case 25:
			case 26:
			case 28:
			case 29:
			{
				// A press in these states requests the same early exit as the back key.
				if (eventType == 0)
				{
					mSkipSplash = true;
				}
			} break;
			case 30:
			case 31:
			case 32:
			case 35:
			case 36:
			{
				mLicenseManager.pointerEventOccurred(x,y,eventType);
			} break;
            case 33: 	
			case 44: 	
			{
				if (iphoneType == 0)
					mGameEngine.pointerEventOccurred(x, y, eventType);
			} break;
		}
	}
	
	
	public void processMenu(int state, MenuObject menu, int command)
	{
		// Command 1 sets the fonts, command 2 syncs the sound switches with the music volume, and
		// command 3 sets soft key 6 on the first-run menus.
		if (command == 1)
		{
			switch(state)
			{
			case 6:
			{
				menu.setImageFonts(null, smTextFont, smTextFont);
			} break;
			case 7:
			{
				menu.setImageFonts(null, smTextFont, smTextFont);
			} break;
			case 8:
			{
				menu.setImageFonts(mSimpleFont, mSimpleFont, mSimpleFont);
			} break;
			}
		}
		else if (command == 2)
		{
			int soundOn = Toolkit.getMusicVolume() == 0 ? 0 : 1;
			switch (state)
			{
			case 3:
			{
				menu.setItemIntValue(0, soundOn);
			} break;
			case 9:
			{
				menu.setItemIntValue(3, soundOn);
			} break;
			}
		}
		else if (command == 3 && (state == 7 || state == 6))
		{
			Toolkit.setSoftKey(6, 4);
		}
	}
	
	public String processText(int stateGroup, int key, int type)
	{
		// In trial mode, every type 0 text lookup in state group 2 is redirected to key 22.
		if (stateGroup == 2)
		{
			if (type == 0)
			{
				if (mFreeTrialMode)
				{
					key = 22;
				}
			}
		}
		else if (stateGroup == 0)
		{
			if (type == 0)
			{
				// State group 0 takes its type 0 and type 3 labels from the license and high-score
				// components; a null label also hides that item in isMenuItemVisible.
				return mLicenseManager.getLicenseManagerMenuItemLabel();
			}
			else if (type == 3)
			{
				return mHighScore.getHighScoreMenuItemLabel();
			}
		}
		
		String text = Toolkit.getText(key);
		if (text != null)
		{
			// An empty string is returned as null, so an empty text entry behaves like a missing
			// one.
			if (text.length() == 0)
			{
				text = null;
			}
		}
		return text;
	}

	public void screenSizeChanged()
	{
		// The component menus for the current state are rebuilt before the engine adapts to the
		// new size.
		switch (mCurrentState)
		{
			case 30:
			case 31:
			case 32:
			case 35:
			case 36:
			{	
				mLicenseManager.initMenus();
			} break;
			case 27:
			case 34:
			case 37:
			{
				 mHighScore.initMenus();
			} break;
		}
		mGameEngine.screenSizeChanged();
	}
	
	public void setFirstPlayTime(boolean firstPlayTime)
	{
		mFirstPlayTime = firstPlayTime;
	}
	
	public void setLoading(int stateGroup, boolean isLoading)
	{
		// Starting a load silences music and effects and forgets the track, so the next state's
		// music restarts afterwards; finishing a load resets the MIDlet timer.
		if (isLoading)
		{
			Toolkit.stopMusic();
			Toolkit.stopSoundEffect();
			
			
			mCurrentMusic = -1;
		}
		else
		{
			DChocMIDlet.getInstance().resetTimer();
		}
	}

	public void setLoadingScreenTransition(int state, boolean enabled)
	{
	}
	
	public void setStateTransition(int state, boolean enabled)
	{
	}

	public boolean shouldStoreStateToHistory(int state)
	{
		switch (state)
		{
		// The startup states 6, 7, 25 and 26 are kept out of the state history.
		case 6:
		case 7:
		case 25:
		case 26:
			return false;
		}
		return true;
	}
	
	public void switchState(int previousState, int currentState, MenuObject menu)
	{
		switch (currentState)
		{
		case 0:
		case 43:
		{
			mDemoTimerEnabled = false;
				// A remembered play item is reselected once and then forgotten.
				if (mSelectedPlayItem != -1)
				{
					menu.setSelectedItem(mSelectedPlayItem);
					mSelectedPlayItem = -1;
				}
		} break;
		case 33: 	
		{
			mDemoTimerEnabled = true;
		} break;
		case 3:
		case 9:
		{
			mDemoTimerEnabled = false;
		} break;
		case 41:
		{
			DChocMIDlet.getInstance().notifyDestroyed();
		} break;
		}
		
		// Leaving state 3, where the sound switch sits, writes the settings.
		if (previousState == 3)
		{
			saveSettings();
		}
		
        mPreviousState = previousState;
		// Music is updated before mCurrentState changes, then the menu and state are recorded for
		// later events and deferred updates.
		updateMusic(currentState);
		mCurrentMenu = menu;
		mCurrentState = currentState;
	}
	public void touchEventOccurred(int state, int[][] touches, int[] actions)
	{
		switch (state)
		{
			case 33: 	
			{
				// Multi-touch input reaches the engine only in state 33.
				mGameEngine.touchEventOccurred(touches, actions);
			} break;
		}
	}

	public void unloadState(int state, int mode)
	{
		switch (state)
		{
            case 33: 
			{
			    // Build game resources are freed only for game type 0 while game resources are
			    // being handled; ResourceManager group 3 is kept while the build game is caching.
			    if (smHandleGameResources && GameEngine.getGameType() == 0)
			    {
			        mGameEngine.unloadBuildGame();
			        if (!mGameEngine.isBuildGameCaching())
			        {
			            ResourceManager.freeResources(3);
			        }
			    }
			} break;
			case 44: 	
			{
			    // The map screen and ResourceManager group 2 are kept when the map is fully cached
			    // or map resources are not being handled.
			    if (smHandleMapResources && !mGameEngine.getMapScreenInstance().isFullCaching())
			    {
			        mGameEngine.freeMapScreen();
			        ResourceManager.freeResources(2);
			    }
			} break;
		}      
	}

    public void unloadStateGroup(int stateGroup, int mode)
	{
		switch (stateGroup)
		{
			case 2:
			{
                // The flag is cleared before freeing, so the engine resources are freed once per
                // game exit.
                if (mUnloadGameGroups)
                {
                    mUnloadGameGroups = false;
                    mGameEngine.freeResources();
                }
            } break;
            case 0:
		        {
			        freeMenuResources();
			        ResourceManager.freeResources(1);
		        } break;
            case 4:
            {
            	// The logo is freed without a null check and so must have been loaded at step 0 of
            	// group 4; the title splash is checked before it is freed.
            	mDChocLogo.freeResources();
            	mDChocLogo = null;
                if (mTitleSplash != null)
            	{
            		mTitleSplash.freeResources();
            		mTitleSplash = null;
            	}
                ResourceManager.freeResources(0);
                
            } break;
		}
	}

	public void updateLoadingScreenTransition(int mode, int nextState, int currentState, int timer)
	{
	}
	public void updateStateTransition(int mode, int nextState, int currentState, int timer, MenuObject overlayObject)
	{
	}
	
}
