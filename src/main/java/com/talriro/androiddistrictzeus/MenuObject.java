/*
 * Lays out, draws and drives a menu on a Graphics surface in three modes set by setScreen: type 0
 * is a list with one selected row, type 1 is paged text whose items can wrap around an icon, and
 * type 3 shows one sub menu of this class at a time between side arrows. Callers call setScreen,
 * add items and a title bar, then setSize or setBounds, which splits texts and fills mItemBounds.
 * Each frame, logicUpdate advances animations and returns any queued event, and doDraw paints the
 * stored layout. Key and pointer handlers change the selection or queue events. Arrow sprites and
 * default fonts are static and shared by every instance.
 */
package com.talriro.androiddistrictzeus;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuObject implements IMenu {
	
	private final static boolean ENABLE_TITLE_BARS = true;
	private final static boolean ENABLE_DAVINCI_SCROLL_ARROWS = true;
	
	private final static boolean ENABLE_DAVINCI_ICONS = true;
	private final static boolean ENABLE_IMAGE_ICONS = true;
	
	private final static boolean ENABLE_EXTENDED_ITEM_PARAMETERS = false;
	
	private final static boolean ENABLE_BACKGROUND_GRADIENT = false;
	private final static boolean ENABLE_ITEM_SPECIFIC_TITLE_BARS = false;
	
	private final static boolean ENABLE_ITEM_BLINK = true;
	
	private final static boolean ENABLE_BORDERS = true;
	
	private final static boolean ENABLE_TABLE_ITEMS = false;
	private final static boolean ENABLE_SLIDER_ITEMS = false;
	private final static boolean ENABLE_INPUT_ITEMS = false;
	private final static boolean ENABLE_SUB_MENUS = true;
	
	private final static boolean ENABLE_ITEM_SCROLLING = true;
	private final static boolean ENABLE_SMOOTH_TEXT_SCROLLING = false;
	
	private final static boolean ENABLE_EXAMPLE_HORIZONTAL_ARROWS = false;
	
	private static final boolean DEBUG_LAYOUT = false;
	
	private static final boolean USE_VERTICAL_INPUT_CURSOR = true;
	
	public static final int TABLE_COLUMN_WEIGHT_COMPACT = -1;
	
	public static final int EXTENDED_PARAMETER_DEFAULT = -1;
	
	/**
	 * Offsets inside each four-int group of mItemBounds; item i occupies indices i * BOUNDS_SIZE
	 * up to i * BOUNDS_SIZE + 3.
	 */
	private final static int BOUNDS_X	   = 0;
	private final static int BOUNDS_Y	   = 1;
	private final static int BOUNDS_WIDTH  = 2;
	private final static int BOUNDS_HEIGHT = 3;
	private final static int BOUNDS_SIZE   = 4;
	
	public static final int TEXT_LINE_FONT_TITLE     = 1;
	public static final int TEXT_LINE_FONT_SELECTION = 2;
	public static final int TEXT_LINE_FONT_NORMAL    = 3;
	
	/**
	 * Index into an item's icon array or sprite animations. drawItemIcon picks selected or not
	 * selected for normal items and the locked one otherwise. A switch whose value is 0 always
	 * gets the setting-off index.
	 */
	public static final int ITEM_ICON_INDEX_NOT_SELECTED = 0;
	public static final int ITEM_ICON_INDEX_SELECTED = 1;
	public static final int ITEM_ICON_INDEX_LOCKED   = 2;
	public static final int ITEM_ICON_INDEX_SETTING_OFF = 3;
	
	
	public static final int ITEM_STATE_NORMAL = 0;
	public static final int ITEM_STATE_LOCKED = 1;
	
	/**
	 * Alignment bit masks tested with &. The layout code treats bit 1 as horizontal centering and
	 * bit 2 as vertical centering, while these two push content to the right or to the bottom.
	 */
	public static final int ALIGNMENT_RIGHT  = 0x4;
	public static final int ALIGNMENT_BOTTOM = 0x8;
	
	/**
	 * Style codes for setStyle. STYLE_TRANSPARENT and STYLE_DEFAULT share the value 2, so both
	 * select the same branch.
	 */
	public static final int STYLE_BLANK = 1;
	public static final int STYLE_TRANSPARENT = 2;
	public static final int STYLE_DEFAULT = 2;
	public static final int STYLE_FULL_SCREEN = 3;
	public static final int STYLE_BOX = 4;
	public static final int STYLE_BOX_EMBEDDED_TITLE_BAR = 5;
	public static final int STYLE_SUB_MENU = 6;
	public static final int STYLE_SUB_MENU_BORDERS = 7;
	public static final int STYLE_MAIN_MENU = 8;
	
	/**
	 * Screen type that shows one sub menu per item instead of drawing its own items. Screen types
	 * 0 and 1 are tested as literals throughout the class.
	 */
	public static final int SCREEN_TYPE_MENU_COMBINER = 0x3;
	public static final int SCREEN_TYPE_EXAMPLE_HORIZONTAL_ARROWS = 100;

	
	/**
	 * Pending page-scroll request for screen type 1. The key and pointer handlers set it, and
	 * logicUpdate consumes it.
	 */
	private final static int SCROLLING_EVENT_NONE = 0;
	private final static int SCROLLING_EVENT_DOWN = 1;
	private final static int SCROLLING_EVENT_UP = 2;
	
	private final static int ENSURE_SCROLL_STARTED = 0;
	private final static int ENSURE_SCROLL_SCROLLED = 1;
	private final static int ENSURE_SCROLL_STOP_AFTER_SCROLLED = 2;
	
	/**
	 * Item type codes stored in mItemTypes. Together with type 0, the switch and sub menu types
	 * are the only ones isItemSelectable accepts, and -1 marks an empty slot.
	 */
	private final static int ITEM_TYPE_SUB_MENU = 0x7;
	private final static int ITEM_TYPE_TABLE = 0x6;
	private final static int ITEM_TYPE_SWITCH = 0x5;
	private final static int ITEM_TYPE_SLIDER = 0x4;
	private final static int ITEM_TYPE_INPUT_BOX = 0x3;
	
	/**
	 * Passed as the item index to drawItemIcon and drawItemText, so that they read the title bar
	 * fields instead of the item arrays.
	 */
	private final static int ITEM_INDEX_TITLE_BAR = -2;
	private final static int INVALID_ITEM_INDEX = -1;
	/**
	 * Marks mLastDrawX and mLastDrawY after a layout change, until the next doDraw records real
	 * coordinates.
	 */
	private final static int INVALID_DRAWING_COORDINATE = Integer.MAX_VALUE;
	
	private final static int TABLE_CELL_X_BORDER = 4;
	/**
	 * Animation indices of the arrow sprites. logicUpdate returns a finished clicked animation to
	 * normal, and screen type 1 shows the pressed one while a scroll request is pending.
	 */
	private final static int SCROLL_ANIMATION_INDEX_NORMAL = 0;
	private final static int SCROLL_ANIMATION_INDEX_CLICKED = 1;
	private final static int SCROLL_ANIMATION_INDEX_PRESSED = 2;
	private final static int SLIDER_SECTION_WIDTH = 12;
	/**
	 * Arrow sprites shared by every instance. setScrollArrowsDvc and setHorizontalScrollArrows
	 * fill them, and setScreen clones the vertical pair into the static m-prefixed fields, so the
	 * setters must run before the first setScreen.
	 */
	private static SpriteObject smScrollUpAnimations;
	private static SpriteObject smScrollDownAnimations;
	private static SpriteObject smScrollLeftAnimations;
	private static SpriteObject smScrollRightAnimations;
	private static SpriteObject mScrollUpAnimations;
	private static SpriteObject mScrollDownAnimations;
	private static Image smScrollImage;
	/**
	 * Space in pixels reserved for each arrow: the largest animation frame size plus 2, computed
	 * by the static setters.
	 */
	private static int smScrollArrowUpSpace;
	private static int smScrollArrowDownSpace;
	private static int smScrollArrowLeftSpace;
	private static int smScrollArrowRightSpace;
	/**
	 * Set by a combiner while it runs its sub menu's logicUpdate, so that the shared arrow sprites
	 * advance only once per frame.
	 */
	private static boolean smDisableArrowUpdate;
	private static SpriteObject smSelectionBar;
	/**
	 * Font read by the private splitString. It is static, must be set right before each call, and
	 * is reset to null when the split ends.
	 */
	private static ImageFont smSplitStringFont;
	private final static int BACKGROUND_GRADIENT_SLIDE_HEIGHT = 
		1;
	
	private final static int TITLE_BAR_GRADIENT_SLIDE_HEIGHT = 
		2;
	
	private final static int SCROLLING_DIRECTION_LEFT  = 0;
	private final static int SCROLLING_DIRECTION_RIGHT = 1;

	/**
	 * Horizontal marquee timing. Text moves one pixel every 40 ms, and setVisible loads the 2000
	 * ms turnover value as the initial wait of the title bar text.
	 */
	private final static int HORIZONTAL_SCROLLING_DELAY = 40;
	private final static int HORIZONTAL_SCROLLING_TURNOVER_DELAY = 2000;
	
	private final static int VERTICAL_SCROLLING_LINE_DELAY = 300;
	
	private final static int LINE_VISIBLE_TIME = 2000;
	
	/**
	 * Padding in pixels. ITEM_X_MARGIN goes on both sides of every icon and text area,
	 * ITEM_Y_MARGIN above and below list rows and the title bar, and TEXT_LINE_Y_MARGIN below each
	 * text line in screen type 1.
	 */
	private static final int ITEM_X_MARGIN = 8;
	public static final int ITEM_Y_MARGIN = 6;
	
	public static final int TEXT_LINE_Y_MARGIN = 2;
	
	/**
	 * Width of the frame drawn by drawBorders. With borders enabled, setSize shrinks the menu by
	 * twice this value and doDraw shifts its origin by it.
	 */
	public static final int BORDER_THICKNESS = 4;
	
	/**
	 * Number of item slots, fixed by setScreen; every per-item array is allocated with this
	 * length.
	 */
	private int mMaxItemCount;
	
	/**
	 * Selected slot, or -1 when no item is selectable.
	 */
	private int mSelectedIndex;
	
	private int mScreenType;
	
	private int mStyle;
	
	private int mHeight;
	
	private int mWidth;
	
	private int mY;
	
	private int mX;
	
	/**
	 * Item type per slot; -1 means empty. setScreen and destroyItem write -1.
	 */
	private int[] mItemTypes;
	
	/**
	 * Event id per item, reported in mLastMenuEvent[1] when the item is activated.
	 */
	private int[] mItemEvents;
	
	/**
	 * Layout rectangle per item as four ints (x, y, width, height), relative to the item area. The
	 * y value is stored before mVerticalScrollingOffset is subtracted. The array is rebuilt on
	 * every layout.
	 */
	private int[] mItemBounds;
	
	private int[] mItemTextLines;
	
	/**
	 * Unsplit item text. The layout splits it into mItemTexts and clears it unless it only
	 * validates, so text is split once, at the first real size.
	 */
	private String[] mItemSourceTexts;
	
	private String[][] mItemTexts;
	
	/**
	 * For screen type 1: how many text lines beside the item's icon are shortened by the icon
	 * width.
	 */
	private int[] mItemCornerRows;
	
	private Image[][] mItemIcons;
	
	private SpriteObject[] mItemSprites;
	
	private StringBuffer[] mInputItemTexts;
	    
	private int[] mItemStates;
	
	private ImageFont[] mItemFont;
	
	/**
	 * Soft key codes. Slot 0 activates the selected item and slot 1 is reported as a plain key; -1
	 * means not set.
	 */
	private final int[] mSoftKeys = new int[2];
	
	private int mSelectedItemBackgroundColor;
	
	private int mScrollingEvent;
	
	private int mScrollingTimer;
	
	private int mEnsureScrollOnce;
	
	/**
	 * Pixels the item area is scrolled down. For list screens this is a whole number of rows; for
	 * text screens it is one of the values in mPageBreaks.
	 */
	private int mVerticalScrollingOffset;
	
	private int mPreviousVerticalScrollingOffset;
	 
	/**
	 * Scroll offsets where each text page starts, built by setSize for screen type 1; mCurrentPage
	 * indexes this array.
	 */
	private int[] mPageBreaks;
	
	private int mCurrentPage;
	
	/**
	 * Total height of all items, taken as the bottom of the last item's bounds. It is compared
	 * with mItemAreaHeight to decide on scrolling and arrows.
	 */
	private int mScrollingAreaHeight;
	    
	/**
	 * Horizontal marquee state of the selected item's text. updateItem copies it to and from the
	 * mTemporary fields.
	 */
	private int mSelectedItemVisibleLine;
	    
	private int mSelectedItemScrollingOffset;
	    
	private int mSelectedItemScrollingDirection;
	    
	private int mSelectedItemUpdateTimer;
	
	/**
	 * Rectangle of the screen this menu may use, plus the soft key strip below it. setScreen takes
	 * the whole display, and a combiner narrows its sub menus with setScreenBounds.
	 */
	private int mScreenMinX;
	
	private int mScreenMinY;
	
	private int mScreenMaxWidth;
	
	private int mScreenMaxHeight;
	
	private int mScreenSoftkeyAreaHeight;
	
	/**
	 * Scratch marquee state shared through updateHorizontalScrolling. Callers load the title bar
	 * or selected item values here, call it, then copy the results back.
	 */
	private int mTemporaryVisibleLine;
	
	private int mTemporaryScrollingOffset;
	
	private int mTemporaryScrollingDirection;
	
	private int mTemporaryUpdateTimer;
	
	/**
	 * Title bar text before layout. calculateTitleBarLayout wraps it in mTitleBarText and clears
	 * it after a real layout.
	 */
	private String mTitleBarSourceText;
	
	private Image mTitleBarImage;
	
	private SpriteObject mTitleBarSprite;
	
	private String[] mTitleBarText;
	
	private ImageFont mTitleBarFont;
	
	private int mTitleBarAlignment;
	
	/**
	 * Item area in menu coordinates, set by setSize. Items, clipping and pointer hits all use it.
	 */
	private int mItemAreaY;
	
	private int mItemAreaX;
	
	private int mItemAreaWidth;
	
	private int mItemAreaHeight;
	
	private int mItemAlignment;
	
	/**
	 * Number of whole list rows that fit in the item area, set by setSize for screen type 0.
	 */
	private int mSelectionItemsPerScreen;
	
	/**
	 * Uniform row height of a list screen: the tallest icon or font plus the vertical margins.
	 */
	private int mSelectionItemHeight;
	
	private int mTitleBarBackgroundColor;
	
	private int mTitleBarBackgroundGradientColor;
	
	/**
	 * Origin used by the last doDraw. pointerEventOccurred uses it to turn screen coordinates into
	 * menu coordinates, and getX and getY return it.
	 */
	private int mLastDrawY;
	
	private int mLastDrawX;
	
	private int mTitleBarTextAreaWidth;
	
	/**
	 * Marquee state of the title bar text, stepped by updateTitleBar.
	 */
	private int mTitleBarUpdateTimer;
	
	private int mTitleBarScrollingOffset;
	
	private int mTitleBarScrollingDirection;
	
	private int mTitleBarVisibleLine;
	
	/**
	 * Style flags filled by setStyle: background fill, border frame, a title bar placed at the
	 * screen top instead of the menu top, and a title bar background separate from the menu
	 * background.
	 */
	private boolean mEnableBackground;
	
	private boolean mEnableBorders;
	private boolean mHasTitleBar;
	private boolean mTitleBarsOnTop;
	private boolean mSeparateTitleBarBackground;
	
	/**
	 * Set only by STYLE_MAIN_MENU. With it, the background comes from GameEngine and the selected
	 * row uses smSelectionBar when that sprite is loaded.
	 */
	private boolean mEnableGraphicalBackground = false;
	
	/**
	 * When set, calculateItemLayout keeps the arrow layout even for content that fits, provided at
	 * least three rows or lines fit in it.
	 */
	private boolean mLooseItemAreaAlignment;
	private int mScreenXMargin;
	private int mScreenYMargin;
	private int mTitleBarHeight;
	private int mBackgroundColor;
	private int mBackgroundGradientColor;
	private int mInputBoxHeight;
	private boolean mInputEditing;
	private int mInputKeyVariation;
	private int[] mInputItemMappingTypes;
	private int mInputKeyVariationTimer;
	private boolean mInputKeyVariationTimerShouldDecrease;
	private int mInputPreviousKey;
	private int mInputTextPosition;
	private char[] mInputChars;
	private int mInputCursorBlinkTimer;
	private int mBlinkingTimer;
	private int[] mItemAlignments;
	private int[] mItemMargins;
	private int[] mItemImageAreaWidths;
	private int[] mItemTextAreaWidths;
	private int mTitleBarImageAreaWidth;
	private int mSelectionFontHeight;
	private int mTextFontHeight;
	private int mTitleBarFontHeight;
	private ImageFont mSelectionFont;
	private ImageFont mTextFont;
	/**
	 * One-slot event queue. While mNewMenuEventAvailable is set, further key events are dropped;
	 * logicUpdate returns the array once and clears the flag. Slot 0 holds 1 for an activated
	 * item, with its event id in slot 1, or 0 for a reported key, with the key code in slot 1.
	 */
	private boolean mNewMenuEventAvailable;
	private final int[] mLastMenuEvent = new int[2];
	/**
	 * Optional font choice per item slot for screen type 1, one of the TEXT_LINE_FONT values. When
	 * this is null, text screens use mTextFont.
	 */
	private int[] mTextLineFonts;
	private static ImageFont smDefaultTitleBarFont;
	private static ImageFont smDefaultTextFont;
	private static ImageFont smDefaultSelectionFont;
	private String[] mItemTitleBarSourceTexts;
	private String[][] mItemTitleBarTexts;
	/**
	 * Current value index of each switch item. The count in mSettingItemValueCounts bounds the
	 * cyclic stepping.
	 */
	private int[] mSettingItemValues;
	private int[] mSettingItemValueCounts;
	/**
	 * Per-item durations in ms, alternating shown and hidden phases, read by isBlinkStateHidden.
	 */
	private int[][] mItemBlinkSequence;
	/**
	 * Widths of a switch's value icon area and value text area, computed by calculateItemSizes.
	 */
	private int[] mSettingItemImageAreaWidths;
	private int[] mSettingItemTextAreaWidths;
	private String[][] mSwitchItemTexts;
	private Image[][] mSwitchItemIcons;
	private MenuObject[] mSubMenus;
	private SpriteObject[] mSwitchItemSprites;
	
	/**
	 * Centers of the vertical scroll arrows in menu coordinates, set when calculateItemLayout
	 * chooses the arrow layout.
	 */
	private int mScrollArrowUpY;
	private int mScrollArrowDownY;
	private boolean mDrawArrows = true;
	private int mScrollArrowX;
	
	/**
	 * Item area height rounded down to whole text lines; this is the step between pages in screen
	 * type 1.
	 */
	private int mPageHeight;
	private int[][] mTableItemColumnWeights;
	private int[][] mTableItemColumnAlignments;
	private int[][] mTableItemColumnWidths;
	private int[][] mTableItemRowHeights;
	private String[][] mTableItemSourceTexts;
	private Image[][] mTableItemIcons;
	private SpriteObject[][] mTableItemSprites;
	private String[][][] mTableItemTexts;

	/**
	 * True for a combiner holding more than one sub menu. Only then are side arrows reserved,
	 * drawn and made to react.
	 */
	private boolean mHasSeveralSubMenus;
	
	
	/**
	 * Stops doDraw from drawing the vertical scroll arrows; the arrow space stays reserved in the
	 * layout.
	 */
	public void disableArrows() {
		mDrawArrows = false;
	}
		
	/**
	 * Scans forward from aIndex + 1, wrapping past the end, and checks each slot at most once,
	 * with aIndex itself last; -1 starts the scan at slot 0. Example: with 4 slots, aIndex 2 and
	 * only slot 0 selectable, it checks 3 then 0 and returns 0. Returns -1 when no slot is
	 * selectable or the menu has no slots.
	 */
	private int getNextSelectableItemIndex(int aIndex) {
		if (0 != mMaxItemCount) {
			int remaining = mMaxItemCount;
			int index = aIndex;
			while (true) {
				index = (index + 1) % mMaxItemCount;
				if (0 >= remaining--) {
					break;
				}
				if (isItemSelectable(index)) {
					return index;
				}
			}
		}
		return -1;
	}

	/**
	 * Mirror of getNextSelectableItemIndex, scanning backwards with wrap. -1 is treated like 0, so
	 * the scan starts at the last slot. Example: with 4 slots and aIndex 0, it checks 3, 2, 1 and
	 * then 0.
	 */
	private int getPreviousSelectableItemIndex(int aIndex) {
		if (0 != mMaxItemCount) {
			int remaining = mMaxItemCount;
			int index = (-1 == aIndex)? 0 : aIndex;
			while (true) {
				index = (index + mMaxItemCount - 1) % mMaxItemCount;
				if (0 >= remaining--) {
					break;
				}
				if ((isItemSelectable(index))) {
					return index;
				}
			}
		}
		return -1;
	}

	/**
	 * Plain items (type 0), switches and sub menus can take the selection; empty slots and other
	 * types are skipped. The locked state is not checked here.
	 */
	private boolean isItemSelectable(int index) {
		return	(0 == mItemTypes[index]) ||
				(ITEM_TYPE_SWITCH == mItemTypes[index]) ||
				(ITEM_TYPE_SUB_MENU == mItemTypes[index]);
	}
	
	/**
	 * Re-registers soft keys and resets per-selection state whenever the selection or visibility
	 * changes. A combiner only makes the newly selected sub menu visible, which repeats this work
	 * for that sub menu.
	 */
	private void selectionChanged() {
		Toolkit.removeAllSoftKeys();
		if (SCREEN_TYPE_MENU_COMBINER == mScreenType) {
			if (-1 != mSelectedIndex) {
				mSubMenus[mSelectedIndex].setVisible();
			}
		} else {
			int itemType = 0;
			if ((null != mItemTypes) && (mSelectedIndex < mItemTypes.length) && (-1 != mSelectedIndex)) {
				itemType = mItemTypes[mSelectedIndex];	
			}
			int itemState = 0;
			if ((null != mItemStates) && (mSelectedIndex < mItemStates.length) && (-1 != mSelectedIndex)) {
				itemState = mItemStates[mSelectedIndex];
			}
			// The select soft key stays hidden while the selected item is locked.
			if(-1 != mSoftKeys[0] && ITEM_STATE_LOCKED != itemState) {
				Toolkit.setSoftKey(mSoftKeys[0], 0);
			}
			if(-1 != mSoftKeys[1]) {
				Toolkit.setSoftKey(mSoftKeys[1], 0);
			}
			if (ITEM_TYPE_INPUT_BOX == itemType) {
				setInputEditingMode(true);
			} else {
				setInputEditingMode(false);
			}
			// A text screen always restarts at the top of its first page.
			if (1 == mScreenType) {
				mVerticalScrollingOffset = 0;
				mCurrentPage = 0;
			}	
			mSelectedItemUpdateTimer = 0;
		}
		// Puts the side arrows back to their normal animation after a switch of sub menu.
		if (SCREEN_TYPE_MENU_COMBINER == mScreenType && mHasSeveralSubMenus) {
			smScrollLeftAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
			smScrollRightAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
		}
	}

	/**
	 * Ping-pongs mTemporaryScrollingOffset one pixel per 40 ms between -25 and the overflow plus
	 * 25. drawItemText ignores negative offsets and clamps larger ones to the overflow, so the
	 * text rests about one second at each end. Example: a 120 px text in a 100 px area gives a
	 * range of -25 to 45. With the timer at 0 and 100 ms elapsed, the loop runs three steps and
	 * leaves the timer at 20. Text that fits keeps offset 0.
	 */
	private void updateHorizontalScrolling(int aUpdateTimer, int aTextPixelWidth, int aTextVisibleWidth) {
		int additionalPixels = aTextPixelWidth - aTextVisibleWidth;
		if (0 >= additionalPixels) {
			mTemporaryScrollingOffset = 0;
		} else {
			int startRuntime = -25;
			int endRuntime = startRuntime + additionalPixels + 50;
			mTemporaryUpdateTimer -= aUpdateTimer;
			if (mTemporaryUpdateTimer < 0) {
				do {
					if (SCROLLING_DIRECTION_RIGHT == mTemporaryScrollingDirection) {
						mTemporaryScrollingOffset++;
					} else {
						mTemporaryScrollingOffset--;
					}
					if (mTemporaryScrollingOffset > endRuntime) {
						mTemporaryScrollingOffset = endRuntime;
						mTemporaryScrollingDirection = SCROLLING_DIRECTION_LEFT;
					} else if (mTemporaryScrollingOffset < startRuntime) {
						mTemporaryScrollingOffset = startRuntime;
						mTemporaryScrollingDirection = SCROLLING_DIRECTION_RIGHT;
					}
					mTemporaryUpdateTimer += HORIZONTAL_SCROLLING_DELAY;
				} while (mTemporaryUpdateTimer < 0);
			}
		}
	}
	
	private void updateVisibleLine(int aUpdateTimer, int aLinesPerItem) {
		mTemporaryUpdateTimer -= aUpdateTimer;
		if (mTemporaryUpdateTimer < 0) {
			mTemporaryVisibleLine++;
			if (mTemporaryVisibleLine >= aLinesPerItem) {
				mTemporaryVisibleLine = 0;
			}
			mTemporaryUpdateTimer += LINE_VISIBLE_TIME;
		}
	}

	/**
	 * Advances the title bar sprite, then scrolls the first title text line through the shared
	 * mTemporary fields and stores the result back in the title bar fields.
	 */
	private void updateTitleBar(int aUpdateTimer) {
		if (null != mTitleBarSprite) {
			mTitleBarSprite.logicUpdate(aUpdateTimer);
		}
		String[] textToScroll = null;
		if (null != mTitleBarText) {
			textToScroll = mTitleBarText;
		}
		if (null != textToScroll) {
			mTemporaryUpdateTimer = mTitleBarUpdateTimer;
			mTemporaryScrollingOffset = mTitleBarScrollingOffset;
			mTemporaryScrollingDirection = mTitleBarScrollingDirection;	
			updateHorizontalScrolling(aUpdateTimer, mTitleBarFont.stringWidth(textToScroll[0]), mTitleBarTextAreaWidth - 2 * ITEM_X_MARGIN);
			mTitleBarScrollingOffset = mTemporaryScrollingOffset;
			mTitleBarScrollingDirection = mTemporaryScrollingDirection;
			mTitleBarUpdateTimer = mTemporaryUpdateTimer;
		}
	}

	/**
	 * Computes the title bar height, the widths of its image and text areas, and its horizontal
	 * offset mTitleBarX. The height is the taller of font and image plus twice ITEM_Y_MARGIN.
	 * Example: on a 240 px bar, a 20 px image gives an image area of 36, and a 300 px text is cut
	 * to 240 - 36 - 16 = 188 and padded to 204. The whole bar is then 240 wide, so centering puts
	 * it at 0.
	 */
	private void calculateTitleBarLayout(boolean aValidateOnly) {
		if (mHasTitleBar) {
			int textAreaWidth = 0;
			int textHeight = 0;			
			int imageAreaWidth = 0;
			
			if (null != mTitleBarImage) {
				imageAreaWidth = mTitleBarImage.getWidth() + 2 * ITEM_X_MARGIN;
				textHeight = mTitleBarImage.getHeight();
			}

			// A sprite overrides the image's sizes when both are set.
			if (null != mTitleBarSprite) {
				imageAreaWidth = mTitleBarSprite.getWidth() + 2 * ITEM_X_MARGIN;
				textHeight = mTitleBarSprite.getHeight();
			}
			mTitleBarImageAreaWidth = imageAreaWidth;
			
			mTitleBarHeight = Math.max(mTitleBarFontHeight, textHeight) + 2 * ITEM_Y_MARGIN;
			// A title bar on top of the screen measures against the screen width; otherwise it
			// uses the menu width.
			int textWidth = mTitleBarsOnTop? mScreenMaxWidth : mWidth;
			if (null != mTitleBarSourceText) {
				mTitleBarText = new String[] {mTitleBarSourceText};
			}
			boolean stringExists = false;
			if (null != mTitleBarText) {
				stringExists = true;
				for (int i = 0; i < mTitleBarText.length; i++) {
					textAreaWidth = Math.max(textAreaWidth, mTitleBarFont.stringWidth(mTitleBarText[i]));
				}
				// Only a real layout consumes the source text. A validation pass leaves it in
				// place, so the next layout can rebuild the text.
				if (!aValidateOnly) {
					mTitleBarSourceText = null;
				}
			}
			if (stringExists) {
				textAreaWidth = Math.min(textAreaWidth, textWidth - imageAreaWidth - 2 * ITEM_X_MARGIN) + 2 * ITEM_X_MARGIN;
				// From here on, imageAreaWidth holds the full bar width used for alignment.
				imageAreaWidth += textAreaWidth;
			} else {
				textAreaWidth = 0;
			}
			mTitleBarTextAreaWidth = textAreaWidth;
			mTitleBarX = 0;
			// bit 1: horizontally centered
			if (0 != (mTitleBarAlignment & 1)) {
				mTitleBarX = (textWidth - imageAreaWidth) >> 1;
			} else if (0 != (mTitleBarAlignment & ALIGNMENT_RIGHT)) {
				mTitleBarX = textWidth - imageAreaWidth;
			}
		}
		else
		{
			mTitleBarHeight = 0;
		}
	}
	private static final int INPUT_KEY_VARIATION_DELAY = 750;
	private static final int INPUT_CURSOR_BLINK_DURATION = 1000;
	private int mTitleBarX;

	/**
	 * Draws the item's or the title bar's image, then its sprite, each centered horizontally in
	 * the given area. For items, the icon index follows selection, lock state and a switch value
	 * of 0. In screen type 1 the icon is centered on its corner rows instead of on the whole item.
	 * A sprite is switched to the chosen animation before drawing.
	 */
	private void drawItemIcon(Graphics g, int aItemIndex, int aBoundsX, int aBoundsY, int aBoundsWidth, int aBoundsHeight) {
		boolean titleBar = ITEM_INDEX_TITLE_BAR == aItemIndex;
		
		int oldClipX = 0;
		int oldClipY = 0;
		int oldClipW = 0;
		int oldClipH = 0;
		
		// The title bar may lie outside the current clip, so the clip is opened to the whole
		// screen and restored at the end.
		if(titleBar){
			oldClipX = g.getClipX();
			oldClipY = g.getClipY();
			oldClipW = g.getClipWidth();
			oldClipH = g.getClipHeight();
			g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		}
		int useIcon = 0;
		if (!titleBar && 1 != mScreenType) {
			if (ITEM_STATE_NORMAL == mItemStates[aItemIndex]) {
				useIcon = (mSelectedIndex == aItemIndex)? ITEM_ICON_INDEX_SELECTED : ITEM_ICON_INDEX_NOT_SELECTED;
			} else {
				useIcon = ITEM_ICON_INDEX_LOCKED;
			}
			if ((ITEM_TYPE_SWITCH == mItemTypes[aItemIndex]) && (0 == mSettingItemValues[aItemIndex])) {
				useIcon = ITEM_ICON_INDEX_SETTING_OFF;
			}
		}
		Image iconToDraw = null;
		if (titleBar) {
			iconToDraw = mTitleBarImage;
		} else if (null != mItemIcons[aItemIndex]) {
			iconToDraw = mItemIcons[aItemIndex][useIcon];
		}
		if (null != iconToDraw) {
			int xx = aBoundsX + ((aBoundsWidth - iconToDraw.getWidth()) >> 1);
			int yy;
			if (!titleBar && 0 != mScreenType) {
				// center the icon on the text rows that wrap around it
				if (null != mItemTexts[aItemIndex] && mItemTexts[aItemIndex].length > mItemCornerRows[aItemIndex]) {
					// Height of the corner rows, without the margin after the last row. Example: 2
					// rows of a 10 px font give 22, so a 20 px icon is drawn 1 px lower. A 23 px
					// icon uses 24 instead and is drawn at the top.
					int cornerHeight = mItemCornerRows[aItemIndex] * (mTextFontHeight + TEXT_LINE_Y_MARGIN) - TEXT_LINE_Y_MARGIN;
					yy = aBoundsY + (((iconToDraw.getHeight() > cornerHeight? cornerHeight + TEXT_LINE_Y_MARGIN : cornerHeight) - iconToDraw.getHeight()) >> 1);
				} else {
					yy = aBoundsY;
				}
			} else {
				yy = aBoundsY + ((aBoundsHeight - iconToDraw.getHeight()) >> 1);
			}
			g.drawImage(iconToDraw, xx, yy, Graphics.TOP | Graphics.LEFT);
		}
		SpriteObject spriteToDraw = null;
		if (titleBar) {
			spriteToDraw = mTitleBarSprite;
		} else {
			spriteToDraw = mItemSprites[aItemIndex];
		}
		if (null != spriteToDraw) {
			if (useIcon != spriteToDraw.getCurrentAnimationIndex()) {
				spriteToDraw.setAnimation(useIcon, -2, true);
			}
			int xx = aBoundsX + ((aBoundsWidth - spriteToDraw.getWidth()) >> 1);
			int yy = aBoundsY;
			if (!titleBar && 0 != mScreenType) {
				if (null != mItemTexts[aItemIndex] && mItemTexts[aItemIndex].length > mItemCornerRows[aItemIndex]) {
					int cornerHeight = mItemCornerRows[aItemIndex] * (mTextFontHeight + TEXT_LINE_Y_MARGIN) - TEXT_LINE_Y_MARGIN;
					yy = aBoundsY + (((spriteToDraw.getHeight() > cornerHeight? cornerHeight + TEXT_LINE_Y_MARGIN : cornerHeight) - spriteToDraw.getHeight()) >> 1);
				}
			} else {
				yy = aBoundsY + ((aBoundsHeight - spriteToDraw.getHeight()) >> 1);
			}
			spriteToDraw.draw(g, xx + spriteToDraw.getPivotX(), yy + spriteToDraw.getPivotY());
		}
		
		if(titleBar){
			g.setClip(oldClipX, oldClipY, oldClipW, oldClipH);
		}

	}
	
	/**
	 * Draws an item's text lines or the title bar text. Screen type 1 draws every visible line
	 * with per-item fonts and alignment, moving the first corner rows past the icon. Other screens
	 * draw only the first line, vertically centered, and scroll it horizontally when it is wider
	 * than its area.
	 */
	private void drawItemText(Graphics g, int aItemIndex, int aBoundsX, int aBoundsY, int aBoundsWidth, int aBoundsHeight) {
		String[] textToDraw = null;
		
		int itemXMargin = 0;
		
		if (ITEM_INDEX_TITLE_BAR == aItemIndex) {
			textToDraw = mTitleBarText;
			itemXMargin = ITEM_X_MARGIN;
		} else {
			itemXMargin = getItemXMargin(aItemIndex);
			textToDraw = mItemTexts[aItemIndex];
		}
		if (null != textToDraw) {
			int effectiveItemX = aBoundsX + itemXMargin;
			int fontHeight = mTextFontHeight;
			ImageFont fontToDraw = mTextFont;
			if (ITEM_INDEX_TITLE_BAR == aItemIndex) {
				fontHeight = mTitleBarFontHeight;
				fontToDraw = mTitleBarFont;
			} else if (0 == mScreenType) {
				fontToDraw = getMenuItemFont(aItemIndex);
				fontHeight = fontToDraw.getHeight();
			}
			
			if ((ITEM_INDEX_TITLE_BAR != aItemIndex) && (1 == mScreenType)) {
				if (null != mTextLineFonts) {
					switch (mTextLineFonts[aItemIndex]) {
						case TEXT_LINE_FONT_TITLE:
							fontToDraw = mTitleBarFont;
							fontHeight = mTitleBarFontHeight;
							break;
						case TEXT_LINE_FONT_SELECTION:
							fontToDraw = mSelectionFont;
							fontHeight = mSelectionFontHeight;
							break;
						case TEXT_LINE_FONT_NORMAL:
							fontToDraw = mTextFont;
							fontHeight = mTextFontHeight;
							break;
						default:
							break;
					}
				}
				int lineHeight = TEXT_LINE_Y_MARGIN + fontHeight;
				int clipY = g.getClipY();
				int clipH = g.getClipHeight();
				int startVisibleLine = 0;
				if (aBoundsY < clipY) {
					startVisibleLine = (clipY - aBoundsY) / lineHeight;
				}
				int visibleHeight = clipY + clipH - (startVisibleLine * lineHeight + aBoundsY);
				int endVisibleLine = Math.min(((0 == visibleHeight)? 0 : (visibleHeight - 1) / lineHeight + 1) + startVisibleLine, mItemTexts[aItemIndex].length);
				int cornerWidth;
				int cornerRows;
				if (1 == mScreenType) {
					cornerWidth = mItemImageAreaWidths[aItemIndex];
					cornerRows = mItemCornerRows[aItemIndex];
				} else {
					cornerRows = 0;
					cornerWidth = 0;
				}
				int itemAlignment = getItemAlignment(aItemIndex);
				for (int i = startVisibleLine; i < endVisibleLine; i++) {
					String textLine = mItemTexts[aItemIndex][i];
					int x;
					// Corner rows sit between the icon area and the far edge. With right alignment
					// they end left of the icon, which drawItem places at the right edge.
					if (i < cornerRows) {
						x = ((itemAlignment & ALIGNMENT_RIGHT) != 0)? (aBoundsWidth - fontToDraw.stringWidth(textLine) - itemXMargin - cornerWidth + effectiveItemX) : (effectiveItemX + cornerWidth);
					} else if ((itemAlignment & 1) != 0) {
						// Centered lines use the whole bounds width, so the margin added to
						// effectiveItemX is taken back.
						x = ((aBoundsWidth - fontToDraw.stringWidth(textLine)) >> 1) - itemXMargin + effectiveItemX;
					} else if ((itemAlignment & ALIGNMENT_RIGHT) != 0) {
						x = aBoundsWidth - fontToDraw.stringWidth(textLine) - itemXMargin + effectiveItemX;
					} else {
						x = effectiveItemX;
					}
					fontToDraw.drawString(g, textLine, x, aBoundsY + lineHeight * i, Graphics.TOP | Graphics.LEFT);
				}
			} else {
				int textY = aBoundsY + ((aBoundsHeight - fontHeight) >> 1);
				int textWidth = fontToDraw.stringWidth(textToDraw[0]);
				boolean textFits = textWidth <= aBoundsWidth - itemXMargin * 2;
				int clipX = g.getClipX();
				int clipY = g.getClipY();
				int clipW = g.getClipWidth();
				int clipH = g.getClipHeight();
				if (!textFits) {
					// clip to the text area and scroll the text horizontally
					int clippedX = Math.max(clipX, effectiveItemX);
					int clippedY = Math.max(clipY, aBoundsY);
					// The new clip is the text area minus margins, intersected with the old clip
					// and kept at least zero in size.
					g.setClip(clippedX, clippedY, Math.max(clippedX, Math.min(clipX + clipW, aBoundsWidth - itemXMargin * 2 + effectiveItemX)) - clippedX,
							Math.max(clippedY, Math.min(clipY + clipH, aBoundsY + aBoundsHeight)) - clippedY);
					// Only the title bar and the selected item scroll, and the shift is clamped to
					// the overflow. Example: a 150 px text in a 116 px area with 8 px margins
					// overflows by 50, so an offset of 70 shifts it by 50.
					if (ITEM_INDEX_TITLE_BAR == aItemIndex) {
						if (mTitleBarScrollingOffset >= 0) {
							effectiveItemX -= Math.min(textWidth - (mTitleBarTextAreaWidth - (itemXMargin << 1)), mTitleBarScrollingOffset);
						}
					} else if (aItemIndex == mSelectedIndex && mSelectedItemScrollingOffset >= 0) {
						effectiveItemX -= Math.min(textWidth - (mItemTextAreaWidths[aItemIndex] - (itemXMargin << 1)), mSelectedItemScrollingOffset);
					}
				}
				fontToDraw.drawString(g, textToDraw[0], effectiveItemX, textY, Graphics.TOP | Graphics.LEFT);
				// Restores the caller's clip, whether or not it was narrowed.
				g.setClip(clipX, clipY, clipW, clipH);
			}
		}
	}
		
	/**
	 * Draws one item at the given bounds. It sets the page clip for text screens and the selection
	 * background for list rows, then draws icon, text and switch value unless blinking hides them.
	 * aDrawX is the menu's draw origin, used to place the full-width selection background.
	 */
	private void drawItem(Graphics g, int itemIndex, int boundsX, int boundsY, int boundsWidth, int boundsHeight, int aDrawX) {
		if (1 == mScreenType) {
			final int clipX = g.getClipX();
			final int clipY = g.getClipY();
			final int clipW = g.getClipWidth();
			final int clipH = g.getClipHeight();
			// For text screens, the clip height is cut to what is left of the current page. That
			// is the next page's break (or the content end) minus the scroll offset, so lines
			// belonging to the next page stay hidden.
			final int y3 = mVerticalScrollingOffset + boundsY;
			final int y4 = mScrollingAreaHeight;
			final int k = (mCurrentPage < (mPageBreaks.length - 1))? (mPageBreaks[mCurrentPage + 1]) : y4;
			g.setClip(clipX, clipY, clipW, Math.min(clipH, k - (y3 - boundsY)));
			
		}
		int itemTextWidth = mItemTextAreaWidths[itemIndex];
		int itemImageWidth = mItemImageAreaWidths[itemIndex];
		// In text screens with text, the icon sits inside the corner rows, so the text starts at
		// the item's left edge.
		if ((1 == mScreenType) && (itemTextWidth > 0)) {
			itemImageWidth = 0;
		} else if ((0 == mScreenType) && (itemIndex == mSelectedIndex)) {
			// The selection bar sprite is drawn on an opened full-screen clip. With alignment 0 or
			// 2 it starts at the item area, shifted 260 px right for the listed Game.mCurrentState
			// values. With alignment 3 it is centered on the screen.
			if(mEnableGraphicalBackground && smSelectionBar != null) {
				int clipX = g.getClipX();
				int clipY = g.getClipY();
				int clipW = g.getClipWidth();
				int clipH = g.getClipHeight();
				g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
				
				if(mItemAlignment == 0 || mItemAlignment == 2) {
					
					if(Game.mCurrentState == 0 
							|| Game.mCurrentState == 14
							|| Game.mCurrentState == 1
							|| Game.mCurrentState == 16
							|| Game.mCurrentState == 4
							|| Game.mCurrentState == 13
							|| Game.mCurrentState == 3
							|| Game.mCurrentState == 9					
							) {
						smSelectionBar.draw(g, mItemAreaX + aDrawX - 3 + 260, boundsY+2 + 0);
					}
					else {
						smSelectionBar.draw(g, mItemAreaX + aDrawX - 3, boundsY+2 + 0);
					}
				}
				else if(mItemAlignment == 3) {
					smSelectionBar.draw(g, ((Toolkit.getScreenWidth()>>1) - (smSelectionBar.getWidth()>>1)), boundsY + 0);
				}
				
				g.setClip(clipX, clipY, clipW, clipH);
			}
			
			else {
				// Without the sprite, a rectangle as wide as the whole item area fills the row.
				g.setColor(mSelectedItemBackgroundColor);
				g.fillRect(mItemAreaX + aDrawX, boundsY, mItemAreaWidth, boundsHeight);
			}
		}
		if(!isBlinkStateHidden(itemIndex)) {
			int textX = boundsX + itemImageWidth;
			int iconX = boundsX;
			// Right alignment in list screens packs text and then icon against the right edge. In
			// text screens it moves the icon to the right edge and starts the text at the left.
			if (0 != (getItemAlignment(itemIndex) & ALIGNMENT_RIGHT)) {
				if (0 == mScreenType) {
					textX = boundsX + boundsWidth - itemTextWidth - itemImageWidth;
					iconX = textX + itemTextWidth;
				} else {
					iconX = boundsX + boundsWidth - mItemImageAreaWidths[itemIndex];
					textX = boundsX;
				}
			}
			drawItemIcon(g, itemIndex, iconX, boundsY, mItemImageAreaWidths[itemIndex], boundsHeight);
			drawItemText(g, itemIndex, textX, boundsY, itemTextWidth, boundsHeight);
			if (ITEM_TYPE_SWITCH == mItemTypes[itemIndex]) {
				drawSwitch(g, itemIndex, boundsX, boundsY, boundsWidth, boundsHeight);
			}
		}
	}
	
	/**
	 * Draws at the position last given to setBounds.
	 */
	public void doDraw(Graphics g) {
		doDraw(g, mX, mY);
	}
	/**
	 * Blink sequences alternate shown and hidden durations, starting with shown. Example: for
	 * {500, 250} the cycle is 750 ms; at timer 600 the time falls in entry 1, which is odd, so the
	 * item is hidden. Items without a sequence are always shown.
	 */
	private boolean isBlinkStateHidden(int itemIndex) {
		boolean hidden = false;
		if(mItemBlinkSequence != null) {
			int[] blinkSequence = mItemBlinkSequence[itemIndex];
			if(blinkSequence != null) {
				int totalSequenceDuration = 0;
				for (int j = 0; j < blinkSequence.length; j++) {
					totalSequenceDuration += blinkSequence[j];
				}
				int currentTime = mBlinkingTimer % totalSequenceDuration; 
				for (int j = 0, sum = 0; j < blinkSequence.length; j++) {
					sum += blinkSequence[j];
					if(currentTime < sum) {
						// (j>>1)<<1 differs from j exactly when j is odd.
						hidden = ((j>>1)<<1 != j);
						break;
					}
				}
			}
		}
		return hidden;
	}
	/**
	 * Draws a switch's current value: either the value icon, or the value sprite switched to the
	 * value's animation, centered in the value image area, followed by the value text. Unless
	 * right-aligned, the value block sits at the right end of the item; right alignment puts it at
	 * the item's left edge.
	 */
	private void drawSwitch(Graphics g, int aItemIndex, int boundsX, int boundsY, int boundsWidth, int boundsHeight) {
		final int itemXMargin = getItemXMargin(aItemIndex) - 280;
		final int textWidth = mSettingItemTextAreaWidths[aItemIndex];
		final int imageWidth = mSettingItemImageAreaWidths[aItemIndex];
		int x = boundsX;
		if((getItemAlignment(aItemIndex) & ALIGNMENT_RIGHT) == 0){
			x = boundsX + boundsWidth - textWidth - imageWidth;
		}
		final int switchValue = mSettingItemValues[aItemIndex];
		if (null != mSwitchItemIcons[aItemIndex]) {
			Image switchImage = mSwitchItemIcons[aItemIndex][switchValue];
			if (null != switchImage) {
				g.drawImage(switchImage, x + (imageWidth >> 1), boundsY + (boundsHeight >> 1), Graphics.HCENTER | Graphics.VCENTER);
			}
		} else if (null != mSwitchItemSprites[aItemIndex]) {
			SpriteObject switchSprite = mSwitchItemSprites[aItemIndex];
			if (switchValue != switchSprite.getCurrentAnimationIndex()) {
				switchSprite.setAnimation(switchValue, -2, true);
			}
			switchSprite.draw(g, x + switchSprite.getPivotX() + ((imageWidth -  switchSprite.getWidth()) >> 1), boundsY + switchSprite.getPivotY() + ((boundsHeight - switchSprite.getHeight()) >> 1));
		}

		if (null != mSwitchItemTexts[aItemIndex]) {
			final ImageFont fontToDraw = getMenuItemFont(aItemIndex);
			final int textHeight = fontToDraw.getHeight();
			String textToDraw = mSwitchItemTexts[aItemIndex][switchValue];
			if (null != textToDraw) {
				fontToDraw.drawString(g, textToDraw, x + imageWidth + itemXMargin, boundsY + ((boundsHeight - textHeight) >> 1), Graphics.TOP | Graphics.LEFT);
			}
		}
	}
	
	private void drawTable(Graphics g, int aItemIndex, int aBoundsX, int aBoundsY, int aBoundsWidth, int aBoundsHeight) {
		final int itemXMargin = getItemXMargin(aItemIndex);
		final int[] columnWidths = mTableItemColumnWidths[aItemIndex];
		final int[] rowHeights = mTableItemRowHeights[aItemIndex];
		final int[] tableAlignments = mTableItemColumnAlignments[aItemIndex];
		final int columnCount = columnWidths.length;
		final int rowCount = rowHeights.length;
		
		
		for (int i = 0, index = 0; i < rowCount; i++) {
			final int cellHeightLimit = rowHeights[i] - TEXT_LINE_Y_MARGIN;
			int xOffset = aBoundsX + itemXMargin;
			for (int j = 0; j < columnCount; j++) {
				final int cellWidth = columnWidths[j];
				final int widthLimit = cellWidth - 2 * TABLE_CELL_X_BORDER;
				int xOffset1 = xOffset + TABLE_CELL_X_BORDER;
				final int alignment = tableAlignments[j];
				
				if ((null != mTableItemSprites[aItemIndex]) && (null != mTableItemSprites[aItemIndex][index])) {
					SpriteObject spriteToDraw = mTableItemSprites[aItemIndex][index];
					int x1 = 0;
					if ((alignment & 1) != 0) {
						x1 = xOffset1 + ((widthLimit - spriteToDraw.getWidth()) >> 1);
					} else if ((alignment & ALIGNMENT_RIGHT) != 0) {
						x1 = xOffset1 + (widthLimit - spriteToDraw.getWidth());
					} else {
						x1 = xOffset1;
					}
					int y1 = 0;
					if ((alignment & 2) != 0) {
						y1 = aBoundsY + ((cellHeightLimit - spriteToDraw.getHeight()) >> 1);
					} else if ((alignment & ALIGNMENT_BOTTOM) != 0) {
						y1 = aBoundsY + (cellHeightLimit - spriteToDraw.getHeight());
					} else {
						y1 = aBoundsY;
					}
					spriteToDraw.draw(g, x1 + spriteToDraw.getPivotX(), y1 + spriteToDraw.getPivotY());
					
				} else if ((null != mTableItemIcons[aItemIndex]) && (null != mTableItemIcons[aItemIndex][index])) {
					Image imageToDraw = mTableItemIcons[aItemIndex][index];
					g.drawImage(imageToDraw,
						((alignment & 1) != 0)? (xOffset1 + ((widthLimit - imageToDraw.getWidth()) >> 1)) :
						(((alignment & ALIGNMENT_RIGHT) != 0)? (xOffset1 + widthLimit - imageToDraw.getWidth()) : xOffset1), 
						((alignment & 2) != 0)? (aBoundsY + ((cellHeightLimit - imageToDraw.getHeight()) >> 1)) :
						(((alignment & ALIGNMENT_BOTTOM) != 0)? (aBoundsY + cellHeightLimit - imageToDraw.getHeight()) : aBoundsY),
						Graphics.TOP | Graphics.LEFT);
				} else if ((null != mTableItemTexts[aItemIndex]) && (null != mTableItemTexts[aItemIndex][index])) {
					String[] textToDraw = mTableItemTexts[aItemIndex][index];
					int textBlockHeight = textToDraw.length * mTextFontHeight;
					int yOffset = ((alignment & 2) != 0)? (aBoundsY + ((cellHeightLimit - textBlockHeight) >> 1)) :
						(((alignment & ALIGNMENT_BOTTOM) != 0)? (aBoundsY + cellHeightLimit - textBlockHeight) : aBoundsY);
					for (int k = 0; k < textToDraw.length; k++) {
						mTextFont.drawString(g, textToDraw[k], 
							((alignment & 1) != 0)? (xOffset1 + ((widthLimit - mTextFont.stringWidth(textToDraw[k])) >> 1)) :
							(((alignment & ALIGNMENT_RIGHT) != 0)? (xOffset1 + widthLimit - mTextFont.stringWidth(textToDraw[k])) : xOffset1),
							yOffset, Graphics.TOP | Graphics.LEFT);
						yOffset += mTextFontHeight;
					}
				}
				xOffset += columnWidths[j];
				index++;
			}
			
			aBoundsY += rowHeights[i];
		}
	}
	
	/**
	 * The up arrow shows while rows are hidden above, or while its clicked animation is still
	 * playing after the top is reached.
	 */
	private boolean drawScrollUpArrow() {
		return (mScrollingAreaHeight > mItemAreaHeight)? (((mVerticalScrollingOffset > 0)) || (mScrollUpAnimations.getCurrentAnimationIndex() == SCROLL_ANIMATION_INDEX_CLICKED)) : false;
	}
	
	/**
	 * Down counterpart: the arrow shows while rows are hidden below, or while its clicked
	 * animation is still running.
	 */
	private boolean drawScrollDownArrow() {
		return (mScrollingAreaHeight > mItemAreaHeight)? (((mVerticalScrollingOffset + mItemAreaHeight) < mScrollingAreaHeight) || (mScrollDownAnimations.getCurrentAnimationIndex() == SCROLL_ANIMATION_INDEX_CLICKED)) : false;
	}
	
	/**
	 * True while a scrolled screen still has content below the visible area.
	 */
	public boolean isScrollableTextBox() {
		return (mScrollingAreaHeight > mItemAreaHeight)? ((mVerticalScrollingOffset + mItemAreaHeight) < mScrollingAreaHeight) : false;
	}
	
	/**
	 * Same horizontal padding for every item; the index is not read.
	 */
	private int getItemXMargin(int aIndex) {
		return ITEM_X_MARGIN;
	}
	
	
	/**
	 * All items share the alignment given to setScreen.
	 */
	private int getItemAlignment(int aIndex) {
		return mItemAlignment;
	}

	/**
	 * Fills, per item, the image and text area widths, switch areas, corner rows and split text
	 * lines, plus the width and height in mItemBounds. x accumulates the item's width from left to
	 * right: list image column, switch value areas, then text. List screens pass in the widest
	 * icon of any item, so every row reserves the same image column.
	 */
	private void calculateItemSizes(int aMinImageAreaWidth, int aMinImageAreaHeight, boolean aValidateOnly) {
		for (int i = 0; i < mMaxItemCount; i++) {
			final ImageFont itemFont = getMenuItemFont(i);
			int fontHeight = itemFont.getHeight();
			final int itemXMargin = getItemXMargin(i);
			int imageWidth;
			int imageHeight;
			
			if (0 != mScreenType) {
				if (null != mItemIcons[i]) {
					imageWidth = mItemIcons[i][0].getWidth() + 2 * itemXMargin;
					imageHeight = mItemIcons[i][0].getHeight();
				}
				else if (null != mItemSprites[i]) {
					imageWidth = mItemSprites[i].getWidth() + 2 * itemXMargin;
					imageHeight = mItemSprites[i].getHeight();
				}
				else {
					imageWidth = 0;
					imageHeight = 0;
				}
			} else {
				imageHeight = aMinImageAreaHeight;
				imageWidth = aMinImageAreaWidth;
			}
			mItemImageAreaWidths[i] = imageWidth;
			int x = 0;
			// A switch's value areas are as wide as its widest value icon, sprite frame or text,
			// so the item keeps its width while the value changes.
			if (ITEM_TYPE_SWITCH == mItemTypes[i]) {
				int maxWidthForSwtich = 0;
				Image[] switchIcons = mSwitchItemIcons[i];
				if (null != switchIcons) {
					for (int j = 0; j < switchIcons.length; j++) {
						if (null != switchIcons[j]) {
							maxWidthForSwtich = Math.max(maxWidthForSwtich, switchIcons[j].getWidth() + 2 * itemXMargin);
						}
					}
				}
				SpriteObject spriteToUse = mSwitchItemSprites[i];
				if (null != spriteToUse) {
					for (int j = 0; j < spriteToUse.getAnimationCount(); j++) {
						// Each animation is selected in turn so that getWidth reports that
						// animation's frame.
						spriteToUse.setAnimation(j, -2, true);
						maxWidthForSwtich = Math.max(maxWidthForSwtich, spriteToUse.getWidth() + 2 * itemXMargin);
					}
				}
				mSettingItemImageAreaWidths[i] = maxWidthForSwtich;
				int switchTextAreaWidth = 0;
				if (null != mSwitchItemTexts[i]) {
					int maxWidthForSwitchText = 0;
					for (int j = 0; j < mSwitchItemTexts[i].length; j++) { 
						final String textToUse = mSwitchItemTexts[i][j];
						if (null != textToUse) {
							maxWidthForSwitchText = Math.max(maxWidthForSwitchText, itemFont.stringWidth(textToUse));
						}							
					}
					switchTextAreaWidth = 2 * itemXMargin + maxWidthForSwitchText;
				}
				mSettingItemTextAreaWidths[i] = switchTextAreaWidth;
				x += maxWidthForSwtich + switchTextAreaWidth;
			}
			
			// the icon of a text box item takes space from its first text rows
			int cornerWidth = 0;
			int cornerRows;
			// Corner rows are the icon height divided by the line height, rounded up. Example: a
			// 30 px icon with a 10 px font and a 2 px line margin gives 29 / 12 + 1 = 3 rows.
			if (1 == mScreenType) {
				if (null != mItemIcons[i]) {
					cornerWidth = mItemIcons[i][0].getWidth() + 2 * itemXMargin;
					cornerRows = (mItemIcons[i][0].getHeight() - 1) / (mTextFontHeight + TEXT_LINE_Y_MARGIN) + 1;
				} else if (null != mItemSprites[i]) {
					cornerWidth = mItemSprites[i].getWidth() + 2 * itemXMargin;
					cornerRows = (mItemSprites[i].getHeight() - 1) / (mTextFontHeight + TEXT_LINE_Y_MARGIN) + 1;
				} else {
					cornerWidth = 0;
					cornerRows = 0;
				}
				mItemCornerRows[i] = cornerRows;
			} else if (0 != mScreenType) {
				cornerRows = 0;
			} else {
				// List rows add the shared image column before the text.
				x += imageWidth;
				cornerRows = 0;
			}
			
			String[] splitedTextLines = mItemTexts[i];
			String textForLineToConvert = mItemSourceTexts[i];
					
			if (textForLineToConvert != null) {
				// Only non-list screens wrap; list rows keep their text as a single line.
				if (0 != mScreenType) {
					if (null != mTextLineFonts) {
						switch (mTextLineFonts[i]) {
							case TEXT_LINE_FONT_TITLE:
								smSplitStringFont = mTitleBarFont;
							break;
							case TEXT_LINE_FONT_SELECTION:
								smSplitStringFont = itemFont;
							break;
							case TEXT_LINE_FONT_NORMAL:
								smSplitStringFont = mTextFont;
							break;
							default:
							break;
						}
					} else {
						smSplitStringFont = (0 == mScreenType)? itemFont : mTextFont;
					}
					
					// The available width is the item area minus margins, minus the space already
					// taken by image and switch columns.
					splitedTextLines = splitString(textForLineToConvert, mItemAreaWidth - 2 * itemXMargin - x, cornerWidth, cornerRows);
				} else {
					splitedTextLines = new String[] {textForLineToConvert};
				}
			} 
			if (null != splitedTextLines) {
				mItemTextLines[i] = splitedTextLines.length;
				ImageFont itemFont1 = itemFont;
				if (null != mTextLineFonts) {
					switch (mTextLineFonts[i]) {
						case TEXT_LINE_FONT_TITLE:
							itemFont1 = mTitleBarFont;
						break;
						case TEXT_LINE_FONT_SELECTION:
						break;
						case TEXT_LINE_FONT_NORMAL:
							itemFont1 = mTextFont;
						break;
						default:
							itemFont1 = null;
						break;
					}
				} else if (0 != mScreenType) {
					itemFont1 = mTextFont;
				}
				int maxTextWidth = 0;
				for (int j = 0; j < splitedTextLines.length; j++) {
					int textWidth1 = itemFont1.stringWidth(splitedTextLines[j]);
					if (j < cornerRows) {
						textWidth1 += cornerWidth;
					}
					maxTextWidth = Math.max(maxTextWidth, textWidth1);
				}
				// The text area width is the widest line, corner offsets included, but never more
				// than the remaining width, plus margins on both sides.
				int textWidth = Math.min(maxTextWidth, mItemAreaWidth - x - 2 * itemXMargin);
				mItemTextAreaWidths[i] = textWidth + 2 * itemXMargin;
				x += mItemTextAreaWidths[i];
				// Text screens stack lines of font height plus line margin each; list rows get the
				// font height plus vertical margins.
				if (0 != mScreenType) {
					fontHeight = mTextFontHeight * splitedTextLines.length + splitedTextLines.length * TEXT_LINE_Y_MARGIN;
				} else {
					fontHeight += 2 * ITEM_Y_MARGIN;
				}
				imageHeight = Math.max(imageHeight, fontHeight);
				// After a real layout the source text is dropped, and later layouts reuse the
				// split lines.
				if (!aValidateOnly) {
					mItemSourceTexts[i] = null;
				}
				mItemTexts[i] = splitedTextLines;
			} else if (null == mItemIcons[i] && null == mItemSprites[i]) {
				imageHeight = 0;
			}
			if (1 == mScreenType && null == splitedTextLines) {
				x += imageWidth;
			}
			// A switch row spans the whole item area, so its value sits at the right edge.
			if (!aValidateOnly && ITEM_TYPE_SWITCH == mItemTypes[i]) {
				x = mItemAreaWidth;
			}
			// Every non-empty list row gets the uniform row height.
			if (0 == mScreenType && imageHeight > 0) {
				imageHeight = mSelectionItemHeight;
			}
			mItemBounds[i * BOUNDS_SIZE + BOUNDS_WIDTH] = x;
			mItemBounds[i * BOUNDS_SIZE + BOUNDS_HEIGHT] = imageHeight;
		}
	}
	
	/**
	 * Sets the item area, row height and item bounds, and decides whether scroll arrows are
	 * needed. List screens first collect the largest icon and switch value sizes, so
	 * calculateItemSizes can give all rows the same image column and height. A combiner only hands
	 * its item area to each sub menu and returns. The final loop lays out items without arrows,
	 * then once more with arrow space reserved if they do not fit.
	 */
	private void calculateItemLayout(boolean aValidateOnly) {
		int itemAreaYOffset = 0;
		if (mHasTitleBar) {
			itemAreaYOffset = mTitleBarHeight;
			if(mTitleBarsOnTop == true) {
				itemAreaYOffset += mScreenYMargin;
			}
		} else {
			itemAreaYOffset = mScreenYMargin;
		}
		mItemAreaY = itemAreaYOffset;
		// Bottom of the usable screen, above the soft key strip; the item area never extends past
		// it.
		int maxThinkHeight = mScreenMinY + mScreenMaxHeight - mScreenSoftkeyAreaHeight;
		final int height = mHeight;
		// heightLimitDown is the area without arrows; heightLimitUp is the area left after
		// reserving the arrow spaces above and below.
		final int heightLimitDown = Math.min(height - mItemAreaY - mScreenYMargin, maxThinkHeight - mItemAreaY);
		int heightLimitUp = Math.min(height - mScreenYMargin - smScrollArrowDownSpace, maxThinkHeight) - mItemAreaY - smScrollArrowUpSpace;
		int maxImgHeightDown =0;
		int maxImgWidthDown = 0;
		boolean hasSwitchItem = false;
		if (0 == mScreenType) {
			for (int i = 0; i < mMaxItemCount; i++) {
				final int itemXMargin = getItemXMargin(i);
				Image[] itemIcons = mItemIcons[i];
				if (null != itemIcons) {
					for (int j = 0; j < itemIcons.length; j++) {
						if (null != itemIcons[j]) {
							maxImgWidthDown = Math.max(maxImgWidthDown, itemIcons[j].getWidth() + 2 * itemXMargin);
							maxImgHeightDown = Math.max(maxImgHeightDown, itemIcons[j].getHeight()+ 2 * ITEM_Y_MARGIN);
						}
					}
				}
				SpriteObject spriteToDraw = mItemSprites[i];
				if (null != spriteToDraw) {
					for (int j = 0; j < spriteToDraw.getAnimationCount(); j++) {
						spriteToDraw.setAnimation(j, -2, true);
						maxImgWidthDown = Math.max(maxImgWidthDown, spriteToDraw.getWidth() + 2 * itemXMargin);
						maxImgHeightDown = Math.max(maxImgHeightDown, spriteToDraw.getHeight() + 2 * ITEM_Y_MARGIN);
					}
				}
				if(!hasSwitchItem ){
					if(mItemTypes[i] == ITEM_TYPE_SWITCH ){
						hasSwitchItem = true;
					}
				}

				if (ITEM_TYPE_SWITCH == mItemTypes[i]) {
					itemIcons = mSwitchItemIcons[i];
					if (null != itemIcons) {
						for (int j = 0; j < itemIcons.length; j++) {
							if (null != itemIcons[j]) {
								maxImgHeightDown = Math.max(maxImgHeightDown, itemIcons[j].getHeight() + 2 * ITEM_Y_MARGIN);
							}
						}
					}
					spriteToDraw = mSwitchItemSprites[i];
					if (null != spriteToDraw) {
						for (int j = 0; j < spriteToDraw.getAnimationCount(); j++) {
							spriteToDraw.setAnimation(j, -2, true);
							maxImgHeightDown = Math.max(maxImgHeightDown, spriteToDraw.getHeight() + 2 * ITEM_Y_MARGIN);
						}
					}
				}
			}
		}
		// Layout arrays are reallocated on every call, discarding earlier bounds.
		mItemBounds = new int[mMaxItemCount * BOUNDS_SIZE];
		mItemImageAreaWidths = new int[mMaxItemCount];
		
		mItemTextAreaWidths = new int[mMaxItemCount];
		if (1 == mScreenType) {
			mItemCornerRows = new int[mMaxItemCount];
		}
		if (hasSwitchItem) {
			mSettingItemImageAreaWidths = new int[mMaxItemCount];
			mSettingItemTextAreaWidths = new int[mMaxItemCount];
		}
		if (0 != mScreenType) {
			if (SCREEN_TYPE_MENU_COMBINER == mScreenType) {
				if (!aValidateOnly) {
					mItemAreaY = mTitleBarHeight;
					mItemAreaHeight = mHeight - mTitleBarHeight;
					int subMenuY = mItemAreaY;
					int subMenuX = 0;
					if (mEnableBorders) {
						// Sub menus are placed inside the border frame.
						subMenuY += BORDER_THICKNESS;
						subMenuX += BORDER_THICKNESS;
					}
					for (int i = 0; i < mMaxItemCount; i++) {
						MenuObject subMenu = mSubMenus[i];
						if (null != subMenu) {
							subMenu.setScreenBounds(subMenuX, subMenuY, mWidth, mItemAreaHeight, mScreenSoftkeyAreaHeight);
							subMenu.setSize(mItemAreaWidth, mItemAreaHeight);
						}
					}
				}
				return;
			}
		} else {
			// List row height is the larger of the tallest icon or switch value with margins and
			// the selection font or any item font with margins.
			mSelectionItemHeight = Math.max(maxImgHeightDown, mSelectionFontHeight + 2 * ITEM_Y_MARGIN);
			if (mItemFont != null) {
				for (int i = 0; i < mMaxItemCount; i++) {
					if (mItemFont[i] != null) {
						mSelectionItemHeight = Math.max(mSelectionItemHeight, mItemFont[i].getHeight() + 2 * ITEM_Y_MARGIN);
					}
				}
			}
		}
		
		calculateItemSizes(maxImgWidthDown, maxImgHeightDown, aValidateOnly);
		
		for (int i1 = 0; i1 < mMaxItemCount; i1++) {
			// Centers or right-aligns each item's width in the item area; left-aligned items keep
			// x 0 from the fresh array.
			if ((getItemAlignment(i1) & 1) != 0) {
				mItemBounds[i1 * BOUNDS_SIZE + BOUNDS_X] = (mItemAreaWidth - mItemBounds[i1 * BOUNDS_SIZE + BOUNDS_WIDTH]) >> 1;
			} else if ((getItemAlignment(i1) & ALIGNMENT_RIGHT) != 0) {
				mItemBounds[i1 * BOUNDS_SIZE + BOUNDS_X] = mItemAreaWidth - mItemBounds[i1 * BOUNDS_SIZE + BOUNDS_WIDTH];
			}
		}
		
		// first pass without scroll arrows, second pass with them if the items do not fit
		boolean useScrollArrows = false;
		do {
			if (useScrollArrows) {
				// Arrow layout: the item area starts below the up arrow space, and both arrows are
				// centered in their spaces at the horizontal middle.
				mItemAreaY = smScrollArrowUpSpace + itemAreaYOffset;
				mItemAreaHeight = heightLimitUp;
				mScrollArrowX = mWidth >> 1;
				mScrollArrowUpY = mItemAreaY - smScrollArrowUpSpace + (smScrollArrowUpSpace >> 1);
				mScrollArrowDownY = mItemAreaY + mItemAreaHeight + (smScrollArrowDownSpace >> 1);
			} else {
				mItemAreaHeight = heightLimitDown;
			}
			// Text screens pad the area and round the page height down to whole lines. Example: a
			// 100 px area with 12 px lines gives a page height of 96.
			if (1 == mScreenType) {
				mItemAreaY += ITEM_Y_MARGIN;
				mItemAreaHeight -= 2 * ITEM_Y_MARGIN;
				mPageHeight = mItemAreaHeight / (mTextFontHeight + TEXT_LINE_Y_MARGIN) * (mTextFontHeight + TEXT_LINE_Y_MARGIN);
			}
			int heightCount = 0;
			for (int k = 0; k < mMaxItemCount; k++) {
				mItemBounds[k * BOUNDS_SIZE + BOUNDS_Y] = heightCount;
				heightCount += mItemBounds[k * BOUNDS_SIZE + BOUNDS_HEIGHT];
				// Text items start on line boundaries; a running height of 25 with 12 px lines
				// rounds up to 36.
				if (1 == mScreenType && 0 != heightCount) {
					heightCount = ((heightCount - 1) / (mTextFontHeight + TEXT_LINE_Y_MARGIN) + 1) * (mTextFontHeight + TEXT_LINE_Y_MARGIN);
				}
			}
			if (mMaxItemCount > 0) {
				mScrollingAreaHeight = mItemBounds[(mMaxItemCount - 1) * BOUNDS_SIZE + BOUNDS_Y]
						+ mItemBounds[(mMaxItemCount - 1) * BOUNDS_SIZE + BOUNDS_HEIGHT];
			}
			// A second pass always ends the loop. The first pass repeats only when the content is
			// taller than the area, or when loose alignment applies and at least three rows or
			// lines fit in the arrow layout.
			if (useScrollArrows) {
				useScrollArrows = false;
			} else if (mScrollingAreaHeight > mItemAreaHeight) {
				useScrollArrows = true;
			} else if (mLooseItemAreaAlignment) {
				if (0 == mScreenType && heightLimitUp / mSelectionItemHeight >= 3) {
					useScrollArrows = true;
				} else if (1 == mScreenType && heightLimitUp / (mTextFontHeight + TEXT_LINE_Y_MARGIN) >= 3) {
					useScrollArrows = true;
				}
			}
		} while (useScrollArrows);
	}

	private void calculateTableItemLayout(int aItemIndex, boolean aFitToContent) {
		final int itemXMargin = getItemXMargin(aItemIndex);
		int widthLimit = mItemAreaWidth - 2 * itemXMargin;
		int[] columnWeights = mTableItemColumnWeights[aItemIndex];
		int columnCount = columnWeights.length;
		
		int itemCount = 0;
		if (null != mTableItemSourceTexts[aItemIndex]) {
			itemCount = mTableItemSourceTexts[aItemIndex].length;
		} else if (null != mTableItemIcons[aItemIndex]) {
			itemCount = mTableItemIcons[aItemIndex].length;
		} else if (null != mTableItemSprites[aItemIndex]) {
			itemCount = mTableItemSprites[aItemIndex].length;
		}
		
		int rowCount = itemCount / columnCount;
		
		int[] columnWidths = new int[columnCount];
		int[] rowHeights = new int[rowCount];
		
		String[][] textLinesOfCells = new String[itemCount][];
		mTableItemColumnWidths[aItemIndex] = columnWidths;
		mTableItemRowHeights[aItemIndex] = rowHeights;
		mTableItemTexts[aItemIndex] = textLinesOfCells;

		{
			int weightedWidthLimit = widthLimit;
			for (int i = 0; i < columnCount; i++) {
				if (TABLE_COLUMN_WEIGHT_COMPACT == columnWeights[i]) {
					int tempColumnWidth = 0;
					for (int j = i; j < itemCount; j += columnCount) {
						if ((null != mTableItemSourceTexts[aItemIndex]) && (null != mTableItemSourceTexts[aItemIndex][j])) {
							String textToDraw = mTableItemSourceTexts[aItemIndex][j];
							tempColumnWidth = Math.max(tempColumnWidth, mTextFont.stringWidth(textToDraw));
							textLinesOfCells[j] = new String[] {textToDraw};
						}
						if ((null != mTableItemIcons[aItemIndex]) && (null != mTableItemIcons[aItemIndex][j])) {
							tempColumnWidth = Math.max(tempColumnWidth, mTableItemIcons[aItemIndex][j].getWidth());
						}
						if ((null != mTableItemSprites[aItemIndex]) && (null != mTableItemSprites[aItemIndex][j])) {
							tempColumnWidth = Math.max(tempColumnWidth, mTableItemSprites[aItemIndex][j].getWidth());
						}
					}
					weightedWidthLimit -= columnWidths[i] = tempColumnWidth + 2 * TABLE_CELL_X_BORDER;
				}
			}
			for (int i = 0; i < columnCount; i++) {
				if (TABLE_COLUMN_WEIGHT_COMPACT != columnWeights[i]) {
					columnWidths[i] = columnWeights[i] * weightedWidthLimit / 100;
				}
			}
			int widthDifference = widthLimit;
			for (int i = 0; i < columnCount; i++) {
				widthDifference -= columnWidths[i];
			}
			columnWidths[columnCount - 1] += widthDifference;
		}
		int totalHeight = 0;
		int index = 0;
		for (int i = 0; i < rowCount; i++) {
			int tempRowHeight = 0;
			for (int k = 0; k < columnCount; k++, index++) {
				if (TABLE_COLUMN_WEIGHT_COMPACT != columnWeights[k]) {
					final int fontWidthLimit = columnWidths[k] - 2 * TABLE_CELL_X_BORDER;
					if ((null != mTableItemSourceTexts[aItemIndex]) && (null != mTableItemSourceTexts[aItemIndex][index])) {
						mTableItemTexts[aItemIndex][index] = splitString(mTableItemSourceTexts[aItemIndex][index], mTextFont, fontWidthLimit);
					} 
				}
				if ((null != mTableItemSprites[aItemIndex]) && (null != mTableItemSprites[aItemIndex][index])) {
					tempRowHeight = Math.max(tempRowHeight, mTableItemSprites[aItemIndex][index].getHeight());
				} else if ((null != mTableItemIcons[aItemIndex]) && (null != mTableItemIcons[aItemIndex][index])) {
					tempRowHeight = Math.max(tempRowHeight, mTableItemIcons[aItemIndex][index].getHeight());
				} else if ((null != mTableItemSourceTexts[aItemIndex]) && (null != mTableItemSourceTexts[aItemIndex][index])) {
					tempRowHeight = Math.max(tempRowHeight, mTableItemTexts[aItemIndex][index].length * mTextFontHeight);
				}
			}
			rowHeights[i] = ((tempRowHeight + TEXT_LINE_Y_MARGIN - 1) / (mTextFontHeight + TEXT_LINE_Y_MARGIN) + 1) * (mTextFontHeight + TEXT_LINE_Y_MARGIN);
			totalHeight += rowHeights[i];
		}
		if (aFitToContent) {
			int requiredWidth = 0;
			int cellIndex = 0;
			for (int i = 0; i < columnCount; i++) {
				if (TABLE_COLUMN_WEIGHT_COMPACT != columnWeights[i]) {
					int tempColumnWidth = 0;
					for (int j = 0; j < rowCount; j++, cellIndex++) {
						if ((null != mTableItemSprites[aItemIndex]) && (null != mTableItemSprites[aItemIndex][cellIndex])) {
							tempColumnWidth = Math.max(tempColumnWidth, mTableItemSprites[aItemIndex][cellIndex].getWidth());
						} else if ((null != mTableItemIcons[aItemIndex]) && (null != mTableItemIcons[aItemIndex][cellIndex])) {
							tempColumnWidth = Math.max(tempColumnWidth, mTableItemIcons[aItemIndex][cellIndex].getWidth());
						} else if ((null != mTableItemTexts[aItemIndex]) && (null != mTableItemTexts[aItemIndex][cellIndex])) {
							String[] textLines = mTableItemTexts[aItemIndex][cellIndex];
							for (int k1 = 0; k1 < textLines.length; k1++) {
								tempColumnWidth = Math.max(tempColumnWidth, mTextFont.stringWidth(textLines[k1]));
							}
						}
					}
					requiredWidth = Math.max(requiredWidth, ((tempColumnWidth + 2 * TABLE_CELL_X_BORDER) * 100 + columnWeights[i] - 1) / columnWeights[i]);
				} 
			}
			int totalWidth = 0;
			int widthDifference1 = requiredWidth;
			for (int i = 0; i < columnCount; i++) {
				if (TABLE_COLUMN_WEIGHT_COMPACT != columnWeights[i]) {
					columnWidths[i] = columnWeights[i] * requiredWidth / 100;
					widthDifference1 -= columnWidths[i];
				}
				totalWidth += columnWidths[i];
			}
			columnWidths[columnCount - 1] += widthDifference1;
			widthLimit = totalWidth + widthDifference1;
		}
		if (!aFitToContent) {
			mTableItemSourceTexts[aItemIndex] = null;
		}
		mItemBounds[aItemIndex * BOUNDS_SIZE + BOUNDS_WIDTH] = 2 * itemXMargin + widthLimit;
		mItemBounds[aItemIndex * BOUNDS_SIZE + BOUNDS_HEIGHT] = totalHeight;
	}

	/**
	 * Greedily wraps aSource into lines no wider than aLimitedW minus the font's empty string
	 * width, with the first aCornerRows lines narrower by aCornerWidth. A line breaks before its
	 * last space, otherwise after its last '.' or '/', otherwise before the character that
	 * overflowed. Example: with an effective limit of 50 and 10 px characters, 'abcdefgh' gives
	 * 'abcde' and 'fgh'. An empty source gives one empty line. smSplitStringFont must be set
	 * before the call and is cleared on return.
	 */
	private static String[] splitString(String aSource, int aLimitedW, int aCornerWidth, int aCornerRows) {
		// characters after which a word without spaces may be broken
		char[] breakCharacters = {'.', '/'};
		int widthLimit = aLimitedW - smSplitStringFont.getEmptyStringWidth();
		int paragraphEnd = 0;
		int length = aSource.length();
		Vector lines = new Vector();
		if (aSource.length() == 0) {
			lines.addElement(aSource);
		}
		int lineStart = 0;
		int lineCount = 0;
		while (paragraphEnd < length) {
			// The paragraph separator searched for is the two characters backslash and n, not a
			// newline character.
			paragraphEnd = aSource.indexOf("\\n", lineStart);
			if (paragraphEnd == -1) {
				paragraphEnd = length;
			}
			boolean paragraphDone = false;
			while (!paragraphDone) {
				int lastSpace = -1;
				int lineWidthLimit;
				if (lineCount < aCornerRows) {
					lineWidthLimit = widthLimit - aCornerWidth;
				} else {
					lineWidthLimit = widthLimit;
				}
				int lineWidth = 0;
				int lineEnd = lineStart;
				// Adds characters until the line is wider than its limit; lastSpace records the
				// position just after the last space seen.
				while (lineWidth <= lineWidthLimit && lineEnd < paragraphEnd) {
					char c = aSource.charAt(lineEnd);
					lineWidth += smSplitStringFont.charWidth(c);
					lineEnd++;
					if (c == ' ') {
						lastSpace = lineEnd;
					}
				}
				// The rest of the paragraph fits on this line.
				if (lineEnd == paragraphEnd && lineWidth <= lineWidthLimit) {
					paragraphDone = true;
				} else if (lastSpace != -1) {
					// Breaks before the last space; the next lineStart skips the space itself.
					lineEnd = lastSpace - 1;
				} else {
					// No space found: look back for a break character and cut after it. When none
					// exists, cut before the overflowing character.
					int position = lineEnd - 1;
					boolean found = false;
					lineEnd = position;
					for (; position > lineStart && !found; position--) {
						char c = aSource.charAt(position);
						int k = breakCharacters.length;
						while (--k >= 0 && !found) {
							if (c == breakCharacters[k]) {
								lineEnd = position + 1;
								found = true;
							}
						}
					}
				}
				lines.addElement(aSource.substring(lineStart, lineEnd));
				lineCount++;
				if (paragraphDone && lineEnd < length) {
					// skip the two-character line separator
					lineStart = lineEnd + 2;
					continue;
				}
				// Resume just after the skipped space.
				if (lastSpace != -1) {
					lineStart = lineEnd + 1;
					continue;
				}
				lineStart = lineEnd;
			}
		}
		String[] result = new String[lines.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = (String) lines.elementAt(i);
		}
		smSplitStringFont = null;
		return result;
	}
	
	/**
	 * Public entry that sets the static split font before delegating, with no corner rows.
	 */
	public static String[] splitString(String aSource, ImageFont aFont, int aLimitedW) {
		smSplitStringFont = aFont;
		return splitString(aSource, aLimitedW, 0, 0);
	}

	/**
	 * Fills the whole screen, not just the given rectangle. With the graphical background, the
	 * game engine draws it, and the plain fill is the fallback when that call returns false.
	 */
	private void drawBackground(Graphics g, int aX, int aY, int aWidth, int aHeight) {
		if (mEnableGraphicalBackground) {
			if (!GameEngine.drawMenuBackground(g)) {
				g.setColor(mBackgroundColor);
				g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			}
		} else {
			g.setColor(mBackgroundColor);
			g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		}
	}

	/**
	 * Draws a 4 px frame inside the given rectangle: three rectangles in color 255 at insets 0, 1
	 * and 3, and the ring at inset 2 in the background color. The caller's clip is restored
	 * afterwards.
	 */
	private void drawBorders(Graphics g, int aX, int aY, int aWidth, int aHeight) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		g.setClip(aX, aY, aWidth, aHeight);
		g.setColor(255);
		g.drawRect(aX, aY, aWidth - 1, aHeight - 1);
		g.drawRect(aX + 1, aY + 1, aWidth - 3, aHeight - 3);
		g.drawRect(aX + 3, aY + 3, aWidth - 7, aHeight - 7);
		g.setColor(mBackgroundColor);
		g.drawRect(aX + 2, aY + 2, aWidth - 5, aHeight - 5);
		g.setClip(clipX, clipY, clipW, clipH);
	}

	private void drawExampleHorizontalArrowsScreen(Graphics g, int aX, int aY) {
	}

	/**
	 * Fills the rectangle with aColor alone.
	 */
	public static void drawGradientRect(Graphics g, int aX, int aY, int aWidth, int aHeight, int aColor, int aGradientColor, int aSlideHeight) {
		g.setColor(aColor);
		g.fillRect(aX, aY, aWidth, aHeight);
	}

	private void drawInput(Graphics g, int aItemIndex, int aBoundsX, int aBoundsY, int aBoundsWidth, int aBoundsHeight) {
	}

	private void drawSlider(Graphics g, int aItemIndex, int aBoundsX, int aBoundsY, int aBoundsWidth, int aBoundsHeight) {
		int itemXMargin = getItemXMargin(aItemIndex);
		int x = aBoundsX + aBoundsWidth - mSettingItemTextAreaWidths[aItemIndex] - mSettingItemImageAreaWidths[aItemIndex];
		if ((getItemAlignment(aItemIndex) & ALIGNMENT_RIGHT) != 0) {
			x = aBoundsX;
		}
		int sectionCount = mSettingItemValueCounts[aItemIndex] - 1;
		int value = mSettingItemValues[aItemIndex];
		int fontHeight = getMenuItemFont(aItemIndex).getHeight();
		for (int i = 1; i <= sectionCount; i++) {
			int sectionX = (i - 1) * (SLIDER_SECTION_WIDTH + 1) + x + itemXMargin;
			int sectionBottom = ((aBoundsHeight + fontHeight) >> 1) + aBoundsY;
			int sectionHeight = fontHeight * i / sectionCount;
			if (value >= i) {
				g.setColor(16711680);
			} else {
				g.setColor(0);
			}
			g.fillRect(sectionX, sectionBottom - sectionHeight, SLIDER_SECTION_WIDTH, sectionHeight);
		}
	}

	/**
	 * Draws the selected sub menu at the item area, clipped to it. With several sub menus it then
	 * draws the left and right arrows in the reserved side spaces, vertically centered on the sub
	 * menu's item area.
	 */
	private void drawSubMenus(Graphics g, int aX, int aY) {
		if (-1 != mSelectedIndex) {
			MenuObject subMenu = mSubMenus[mSelectedIndex];
			g.setClip(mItemAreaX + aX, mItemAreaY + aY, mItemAreaWidth, mItemAreaHeight);
			subMenu.doDraw(g, mItemAreaX + aX, mItemAreaY + aY);
		}
		if (mHasSeveralSubMenus) {
			g.setClip(mItemAreaX + aX - smScrollArrowLeftSpace, mItemAreaY + aY,
					mItemAreaWidth + smScrollArrowLeftSpace + smScrollArrowRightSpace, mItemAreaHeight);
			int leftArrowX = mItemAreaX + aX - smScrollArrowLeftSpace + (smScrollArrowLeftSpace >> 1);
			int rightArrowX = mItemAreaX + aX + mItemAreaWidth + smScrollArrowRightSpace - smScrollArrowLeftSpace
					+ (smScrollArrowLeftSpace >> 1);
			int arrowY = mSubMenus[mSelectedIndex].getItemAreaY() + (mSubMenus[mSelectedIndex].getItemAreaHeight() >> 1);
			int xx = leftArrowX - (smScrollLeftAnimations.getWidth() >> 1);
			smScrollLeftAnimations.draw(g, xx + smScrollLeftAnimations.getPivotX(), arrowY);
			xx = rightArrowX - (smScrollRightAnimations.getWidth() >> 1);
			smScrollRightAnimations.draw(g, xx + smScrollRightAnimations.getPivotX(), arrowY);
		}
	}

	/**
	 * The image area comes first and the text area follows right after it; both widths come from
	 * calculateTitleBarLayout.
	 */
	private void drawTitleBar(Graphics g, int aX, int aY, int aHeight) {
		int textAreaWidth = mTitleBarTextAreaWidth;
		int imageAreaWidth = mTitleBarImageAreaWidth;
		drawItemIcon(g, ITEM_INDEX_TITLE_BAR, aX, aY, imageAreaWidth, aHeight);
		drawItemText(g, ITEM_INDEX_TITLE_BAR, aX + imageAreaWidth, aY, textAreaWidth, aHeight);
	}

	private void drawTitleBarBackground(Graphics g, int aX, int aY, int aWidth, int aHeight) {
		drawGradientRect(g, aX, aY, aWidth, aHeight, mTitleBarBackgroundColor, mTitleBarBackgroundGradientColor, TITLE_BAR_GRADIENT_SLIDE_HEIGHT);
	}

	/**
	 * Returns the per-item font when one is set, otherwise the selection font.
	 */
	private ImageFont getMenuItemFont(int aIndex) {
		return (mItemFont != null && mItemFont[aIndex] != null)? mItemFont[aIndex] : mSelectionFont;
	}

	/**
	 * Creates the shared selection bar sprite drawn behind the selected row when the graphical
	 * background is on; until this runs, the plain rectangle is used.
	 */
	public static void loadSelectionBar() {
		smSelectionBar = new SpriteObject(DavinciUtilities.loadAnimation(131302, true));
	}

	/**
	 * Sets the clip to the whole rectangle when it overlaps the screen bounds, and reports whether
	 * it did. The clip is not intersected with the previous one.
	 */
	private boolean setClipIfVisible(int aX, int aY, int aWidth, int aHeight, Graphics g) {
		boolean visible;
		if (aX < mScreenMinX + mScreenMaxWidth && aX + aWidth > mScreenMinX && aY < mScreenMinY + mScreenMaxHeight
				&& aY + aHeight > mScreenMinY) {
			g.setClip(aX, aY, aWidth, aHeight);
			visible = true;
		} else {
			visible = false;
		}
		return visible;
	}

	/**
	 * Defaults that setScreen applies to every later screen.
	 */
	public static void setDefaultImageFonts(ImageFont aTitleBarFont, ImageFont aTextFont, ImageFont aSelectionFont) {
		smDefaultTitleBarFont = aTitleBarFont;
		smDefaultTextFont = aTextFont;
		smDefaultSelectionFont = aSelectionFont;
	}

	/**
	 * Stores the side arrows for combiners and reserves the widest animation frame plus 2 on each
	 * side. Each animation is selected in turn to measure it.
	 */
	public static void setHorizontalScrollArrows(SpriteObject aLeftAnimations, SpriteObject aRightAnimations) {
		smScrollArrowLeftSpace = 0;
		smScrollArrowRightSpace = 0;
		for (int i = 0; i < aLeftAnimations.getAnimationCount(); i++) {
			aLeftAnimations.setAnimation(i, -1, true);
			smScrollArrowLeftSpace = Math.max(smScrollArrowLeftSpace, aLeftAnimations.getWidth() + 2);
		}
		for (int i = 0; i < aRightAnimations.getAnimationCount(); i++) {
			aRightAnimations.setAnimation(i, -1, true);
			smScrollArrowRightSpace = Math.max(smScrollArrowRightSpace, aRightAnimations.getWidth() + 2);
		}
		smScrollLeftAnimations = aLeftAnimations;
		smScrollRightAnimations = aRightAnimations;
	}

	private void setInputEditingMode(boolean aEditing) {
	}

	public static void setScrollArrows(Image aImage) {
	}

	/**
	 * Stores the vertical arrows that setScreen clones, and reserves the tallest frame plus 2
	 * above and below the items.
	 */
	public static void setScrollArrowsDvc(SpriteObject aUpAnimations, SpriteObject aDownAnimations) {
		smScrollUpAnimations = aUpAnimations;
		smScrollDownAnimations = aDownAnimations;
		smScrollArrowUpSpace = 0;
		for (int i = 0; i < aUpAnimations.getAnimationCount(); i++) {
			aUpAnimations.setAnimation(i, -1, true);
			smScrollArrowUpSpace = Math.max(smScrollArrowUpSpace, aUpAnimations.getHeight() + 2);
		}
		smScrollArrowDownSpace = 0;
		for (int i = 0; i < aDownAnimations.getAnimationCount(); i++) {
			aDownAnimations.setAnimation(i, -1, true);
			smScrollArrowDownSpace = Math.max(smScrollArrowDownSpace, aDownAnimations.getHeight() + 2);
		}
	}

	/**
	 * Recomputes the whole layout for a new size. Borders shrink the usable size by 8 px each way.
	 * The title bar is laid out before the items because the item area starts below it. With
	 * aValidateOnly, sizes are only measured, for getPreferredWidth and getPreferredHeight.
	 * Otherwise texts are consumed, the selection is normalized, scrolling resets and text pages
	 * are built.
	 */
	private void setSize(int aWidth, int aHeight, boolean aValidateOnly) {
		if (mEnableBorders) {
			aWidth -= 2 * BORDER_THICKNESS;
			aHeight -= 2 * BORDER_THICKNESS;
		}
		mWidth = aWidth;
		mHeight = aHeight;
		if (SCREEN_TYPE_MENU_COMBINER == mScreenType) {
			int subMenuCount = 0;
			for (int i = 0; i < mSubMenus.length; i++) {
				subMenuCount += (mSubMenus[i] != null)? 1 : 0;
			}
			// Side arrows are reserved only when there is more than one sub menu to switch
			// between.
			mHasSeveralSubMenus = subMenuCount > 1;
		}
		mItemAreaX = mScreenXMargin;
		mItemAreaWidth = aWidth - (mScreenXMargin << 1);
		if (SCREEN_TYPE_MENU_COMBINER == mScreenType && mHasSeveralSubMenus) {
			mItemAreaWidth -= smScrollArrowLeftSpace + smScrollArrowRightSpace;
			mItemAreaX += smScrollArrowLeftSpace;
		}
		calculateTitleBarLayout(aValidateOnly);
		calculateItemLayout(aValidateOnly);
		if (!aValidateOnly) {
			if (0 == mScreenType) {
				// When the list scrolls, the space left over below the whole rows is split evenly
				// above and below. Example: a 100 px area with 30 px rows holds 3 rows and moves
				// down by 5.
				mSelectionItemsPerScreen = mItemAreaHeight / mSelectionItemHeight;
				if (mItemAreaHeight < mScrollingAreaHeight) {
					mItemAreaY += (mItemAreaHeight - mSelectionItemsPerScreen * mSelectionItemHeight) >> 1;
				}
			} else if (1 == mScreenType && mItemAreaHeight < mScrollingAreaHeight) {
				mItemAreaY += (mItemAreaHeight - mPageHeight) >> 1;
			}
			// Keeps the selection if its slot is selectable, otherwise moves it to the nearest
			// selectable slot before it, wrapping; the forward-then-backward scan yields exactly
			// that.
			if (-1 == mSelectedIndex) {
				mSelectedIndex = 0;
			}
			mSelectedIndex = getNextSelectableItemIndex(mSelectedIndex);
			if (-1 != mSelectedIndex) {
				mSelectedIndex = getPreviousSelectableItemIndex(mSelectedIndex);
			}
			mVerticalScrollingOffset = 0;
			mCurrentPage = 0;
			if (-1 != mSelectedIndex) {
				setSelectedItem(mSelectedIndex);
			}
			if (1 == mScreenType) {
				// split the text into pages, keeping icon rows of an item on one page
				Vector pageBreaks = new Vector();
				int itemIndex = 0;
				int pageStart = 0;
				while (pageStart < mScrollingAreaHeight) {
					pageBreaks.addElement(new Integer(pageStart));
					int pageEnd = mPageHeight + pageStart;
					// Skips items that end before this page ends; the first item crossing the page
					// end decides where the page breaks.
					for (; itemIndex < mMaxItemCount && mItemBounds[itemIndex * BOUNDS_SIZE + BOUNDS_Y] + mItemBounds[itemIndex * BOUNDS_SIZE + BOUNDS_HEIGHT] < pageEnd; itemIndex++) {
					}
					if (itemIndex == mMaxItemCount) {
						break;
					}
					int itemY = mItemBounds[itemIndex * BOUNDS_SIZE + BOUNDS_Y];
					// An item of type 1 whose corner rows would be cut moves whole to the next
					// page.
					if (mItemTypes[itemIndex] == 1 && (pageEnd - itemY) / (mTextFontHeight + TEXT_LINE_Y_MARGIN) < mItemCornerRows[itemIndex]) {
						pageEnd = itemY;
					}
					// If that would leave an empty page, the break goes a full page height later
					// instead, so the loop always advances.
					if (pageEnd <= pageStart) {
						pageStart += mPageHeight;
						continue;
					}
					pageStart = pageEnd;
				}
				mPageBreaks = new int[pageBreaks.size()];
				for (int i = 0; i < mPageBreaks.length; i++) {
					mPageBreaks[i] = ((Integer) pageBreaks.elementAt(i)).intValue();
				}
			}
			// Positions stay invalid until the next doDraw.
			mLastDrawX = INVALID_DRAWING_COORDINATE;
			mLastDrawY = INVALID_DRAWING_COORDINATE;
		}
	}

	/**
	 * Advances an item's sprites and, for the selected item only, its text marquee through the
	 * shared mTemporary fields.
	 */
	private void updateItem(int aIndex, int aUpdateTimer) {
		if (null != mItemSprites[aIndex]) {
			mItemSprites[aIndex].logicUpdate(aUpdateTimer);
		}
		if (null != mSwitchItemSprites && null != mSwitchItemSprites[aIndex]) {
			mSwitchItemSprites[aIndex].logicUpdate(aUpdateTimer);
		}
		if (aIndex == mSelectedIndex && null != mItemTexts[aIndex]) {
			mTemporaryUpdateTimer = mSelectedItemUpdateTimer;
			String[] textToScroll = mItemTexts[aIndex];
			if (null != textToScroll) {
				mTemporaryScrollingOffset = mSelectedItemScrollingOffset;
				mTemporaryScrollingDirection = mSelectedItemScrollingDirection;
				int textWidth = getMenuItemFont(aIndex).stringWidth(textToScroll[0]);
				int itemXMargin = getItemXMargin(aIndex);
				updateHorizontalScrolling(aUpdateTimer, textWidth, mItemTextAreaWidths[aIndex] - (itemXMargin << 1));
				mSelectedItemScrollingOffset = mTemporaryScrollingOffset;
				mSelectedItemScrollingDirection = mTemporaryScrollingDirection;
			}
			mSelectedItemUpdateTimer = mTemporaryUpdateTimer;
		}
	}

	/**
	 * Clears one slot and frees what it owns. If the slot was selected, the selection moves first,
	 * while the slot still counts as selectable: forward, or backward when the forward search
	 * wrapped to a lower index or found nothing. The slot type then becomes -1, so later scans
	 * skip it.
	 */
	@Override
	public void destroyItem(int aIndex) {
		if (mItemTypes[aIndex] != -1 && mSelectedIndex == aIndex) {
			mSelectedIndex = getNextSelectableItemIndex(aIndex);
			if (mSelectedIndex < aIndex) {
				mSelectedIndex = getPreviousSelectableItemIndex(aIndex);
			}
		}
		if (null != mItemIcons) {
			mItemIcons[aIndex] = null;
		}
		if (null != mSwitchItemIcons) {
			mSwitchItemIcons[aIndex] = null;
		}
		if (null != mItemSprites && null != mItemSprites[aIndex]) {
			mItemSprites[aIndex].freeResources();
			mItemSprites[aIndex] = null;
		}
		if (null != mSwitchItemSprites && null != mSwitchItemSprites[aIndex]) {
			mSwitchItemSprites[aIndex].freeResources();
			mSwitchItemSprites[aIndex] = null;
		}
		mItemSourceTexts[aIndex] = null;
		mItemTexts[aIndex] = null;
		mItemTypes[aIndex] = -1;
		if (null != mSwitchItemTexts) {
			mSwitchItemTexts[aIndex] = null;
		}
		// A sub menu is released recursively before the reference is dropped.
		if (null != mSubMenus && null != mSubMenus[aIndex]) {
			mSubMenus[aIndex].releaseScreen();
			mSubMenus[aIndex] = null;
		}
	}

	/**
	 * Paints the title bar background, menu background, borders, title bar, items or sub menu, and
	 * scroll arrows. It then restores the caller's clip and remembers the origin for pointer hits.
	 * aX and aY are the menu's top-left corner, moved inside the border frame when borders are on.
	 */
	@Override
	public void doDraw(Graphics g, int aX, int aY) {
		if (mEnableBorders) {
			aY += BORDER_THICKNESS;
			aX += BORDER_THICKNESS;
		}
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		int width = mWidth;
		int height = mHeight;
		int titleBarHeight;
		int titleBarWidth;
		int titleBarX;
		int titleBarY;
		// A title bar on top uses the screen bounds rather than the menu origin.
		if (mHasTitleBar) {
			if (mTitleBarsOnTop) {
				titleBarX = mScreenMinX;
				titleBarY = mScreenMinY;
				titleBarWidth = mScreenMaxWidth;
			} else {
				titleBarWidth = mWidth;
				titleBarY = aY;
				titleBarX = aX;
			}
			titleBarHeight = mTitleBarHeight;
		} else {
			titleBarHeight = 0;
			titleBarWidth = 0;
			titleBarY = 0;
			titleBarX = 0;
		}
		int backgroundY;
		if (mHasTitleBar && mSeparateTitleBarBackground) {
			if (setClipIfVisible(titleBarX, titleBarY, titleBarWidth, titleBarHeight, g)) {
				drawTitleBarBackground(g, titleBarX, titleBarY, titleBarWidth, titleBarHeight);
			}
			height -= titleBarHeight;
			backgroundY = aY + titleBarHeight;
		} else {
			backgroundY = aY;
		}
		if (mEnableBackground && setClipIfVisible(aX, backgroundY, width, height, g)) {
			drawBackground(g, aX, backgroundY, width, height);
		}
		// An embedded title bar with its own background is framed together with the menu, so the
		// border starts above it.
		if (mEnableBorders) {
			if (!mTitleBarsOnTop && mSeparateTitleBarBackground) {
				backgroundY -= titleBarHeight;
				height += titleBarHeight;
			}
			drawBorders(g, aX - BORDER_THICKNESS, backgroundY - BORDER_THICKNESS, width + 2 * BORDER_THICKNESS, height + 2 * BORDER_THICKNESS);
		}
		int itemsY;
		if (mHasTitleBar) {
			int x = titleBarX + mTitleBarX;
			if (setClipIfVisible(x, titleBarY, titleBarWidth, mTitleBarHeight, g)) {
				drawTitleBar(g, x, titleBarY, titleBarHeight);
			}
			itemsY = mTitleBarHeight + aY;
		} else {
			itemsY = aY;
		}
		g.setClip(aX, itemsY, mWidth, mHeight - mTitleBarHeight);
		// Content shorter than the area is centered (bit 2) or pushed to the bottom; combiners
		// skip this step.
		if (mScrollingAreaHeight < mItemAreaHeight && SCREEN_TYPE_MENU_COMBINER != mScreenType) {
			if ((mItemAlignment & 2) != 0) {
				aY += (mItemAreaHeight - mScrollingAreaHeight) >> 1;
			} else if ((mItemAlignment & ALIGNMENT_BOTTOM) != 0) {
				aY += mItemAreaHeight - mScrollingAreaHeight;
			}
		}
		if (0 == mScreenType) {
			for (int i = 0; i < mMaxItemCount; i++) {
				int x = mItemAreaX + aX + mItemBounds[i * BOUNDS_SIZE + BOUNDS_X];
				int y = mItemBounds[i * BOUNDS_SIZE + BOUNDS_Y] - mVerticalScrollingOffset;
				int w = mItemBounds[i * BOUNDS_SIZE + BOUNDS_WIDTH];
				int h = mItemBounds[i * BOUNDS_SIZE + BOUNDS_HEIGHT];
				// List rows are drawn only when they lie wholly inside the item area. Each call
				// resets the clip to the item area, because drawItem changes it.
				if (y >= 0 && y + h <= mItemAreaHeight) {
					int itemY = y + (mItemAreaY + aY);
					if (setClipIfVisible(aX + mItemAreaX, aY + mItemAreaY, mItemAreaWidth, mItemAreaHeight, g)) {
						if (Game.mCurrentState == 0
								|| Game.mCurrentState == 14
								|| Game.mCurrentState == 1
								|| Game.mCurrentState == 16
								|| Game.mCurrentState == 4
								|| Game.mCurrentState == 13
								|| Game.mCurrentState == 3
								|| Game.mCurrentState == 9) {
							// For the listed Game.mCurrentState values, rows are drawn 280 px
							// further right.
							drawItem(g, i, x + 280, itemY, w, h, aX);
						} else {
							drawItem(g, i, x, itemY, w, h, aX);
						}
					}
				}
			}
		} else if (1 == mScreenType) {
			for (int i = 0; i < mMaxItemCount; i++) {
				int x = mItemAreaX + mItemBounds[i * BOUNDS_SIZE + BOUNDS_X];
				int y = mItemAreaY + mItemBounds[i * BOUNDS_SIZE + BOUNDS_Y] - mVerticalScrollingOffset;
				int w = mItemBounds[i * BOUNDS_SIZE + BOUNDS_WIDTH];
				int h = mItemBounds[i * BOUNDS_SIZE + BOUNDS_HEIGHT];
				// Text items are drawn when any part of them falls inside the item area; clipping
				// cuts off the rest.
				if (y + h >= mItemAreaY && y < mItemAreaY + mItemAreaHeight
						&& setClipIfVisible(aX + mItemAreaX, aY + mItemAreaY, mItemAreaWidth, mItemAreaHeight, g)) {
					drawItem(g, i, aX + x, y + aY, w, h, aX);
				}
			}
		} else if (SCREEN_TYPE_MENU_COMBINER == mScreenType) {
			drawSubMenus(g, aX, aY);
		}
		if (mDrawArrows) {
			if (drawScrollUpArrow()) {
				int xx = mScrollArrowX + aX - (mScrollUpAnimations.getWidth() >> 1);
				int yy = mScrollArrowUpY + aY - (mScrollUpAnimations.getHeight() >> 1);
				// Arrows lie outside the item area, so the caller's clip is restored before each
				// one is drawn.
				g.setClip(clipX, clipY, clipW, clipH);
				mScrollUpAnimations.draw(g, xx + mScrollUpAnimations.getPivotX(), yy + mScrollUpAnimations.getPivotY());
			}
			if (drawScrollDownArrow()) {
				int xx = mScrollArrowX + aX - (mScrollDownAnimations.getWidth() >> 1);
				int yy = mScrollArrowDownY + aY - (mScrollDownAnimations.getHeight() >> 1);
				g.setClip(clipX, clipY, clipW, clipH);
				mScrollDownAnimations.draw(g, xx + mScrollDownAnimations.getPivotX(), yy + mScrollDownAnimations.getPivotY());
			}
		}
		g.setClip(clipX, clipY, clipW, clipH);
		// Recorded after any alignment shift, so pointer coordinates are measured from the same
		// origin as the item layout.
		mLastDrawX = aX;
		mLastDrawY = aY;
	}

	@Override
	public void drawLoadingScreen(Graphics g, String[] aTexts, int aProgress) {
	}

	public int getHeight() {
		return mHeight;
	}

	public int getItemAreaHeight() {
		return mItemAreaHeight;
	}

	public int getItemAreaY() {
		return mItemAreaY;
	}

	@Override
	public int getItemIntValue(int aIndex) {
		return mSettingItemValues[aIndex];
	}

	@Override
	public String getItemStringValue(int aIndex) {
		return null;
	}

	/**
	 * Validates a layout at the given size and returns the height actually needed. For a combiner,
	 * this is the tallest sub menu, measured at the width left after margins and arrows, plus the
	 * title bar. Otherwise the unused part of the item area is removed, and list screens keep
	 * whole rows. Example: menu height 300, item area 250, content 90 with 30 px rows gives 300 -
	 * 160 = 140, plus borders.
	 */
	public int getPreferredHeight(int aWidth, int aHeight) {
		setSize(aWidth, aHeight, true);
		int preferredHeight;
		if (SCREEN_TYPE_MENU_COMBINER == mScreenType) {
			if (mEnableBorders) {
				aWidth -= 2 * BORDER_THICKNESS;
				aHeight -= 2 * BORDER_THICKNESS;
			}
			int horizontalSpace = (mHasSeveralSubMenus? smScrollArrowLeftSpace + smScrollArrowRightSpace : 0)
					+ (mScreenXMargin << 1);
			int titleBarHeight = mTitleBarHeight;
			int maxHeight = 0;
			for (int i = 0; i < mMaxItemCount; i++) {
				MenuObject subMenu = mSubMenus[i];
				if (null != subMenu) {
					maxHeight = Math.max(maxHeight, subMenu.getPreferredHeight(aWidth - horizontalSpace, aHeight - titleBarHeight));
				}
			}
			preferredHeight = maxHeight + titleBarHeight;
		} else {
			int visibleHeight = Math.min(mItemAreaHeight, mScrollingAreaHeight);
			if (0 == mScreenType) {
				visibleHeight = visibleHeight / mSelectionItemHeight * mSelectionItemHeight;
			}
			preferredHeight = mHeight - (mItemAreaHeight - visibleHeight);
		}
		return mEnableBorders? preferredHeight + 2 * BORDER_THICKNESS : preferredHeight;
	}

	/**
	 * Validates with unlimited height and returns the width needed by the widest item or sub menu,
	 * or by a title bar that is not on top, plus borders.
	 */
	public int getPreferredWidth(int aWidth) {
		int maxSubMenuWidth = 0;
		setSize(aWidth, Integer.MAX_VALUE, true);
		int titleBarWidth;
		if (!mTitleBarsOnTop) {
			titleBarWidth = Math.max(0, mTitleBarTextAreaWidth + mTitleBarImageAreaWidth);
		} else {
			titleBarWidth = 0;
		}
		int preferredWidth;
		if (SCREEN_TYPE_MENU_COMBINER == mScreenType) {
			int width = mEnableBorders? aWidth - 2 * BORDER_THICKNESS : aWidth;
			int horizontalSpace = (mHasSeveralSubMenus? smScrollArrowLeftSpace + smScrollArrowRightSpace : 0)
					+ (mScreenXMargin << 1);
			for (int i = 0; i < mMaxItemCount; i++) {
				MenuObject subMenu = mSubMenus[i];
				if (null != subMenu) {
					maxSubMenuWidth = Math.max(maxSubMenuWidth, subMenu.getPreferredWidth(width - horizontalSpace));
				}
			}
			preferredWidth = Math.max(titleBarWidth, maxSubMenuWidth + horizontalSpace);
		} else {
			int maxItemWidth = 0;
			for (int i = 0; i < mMaxItemCount; i++) {
				maxItemWidth = Math.max(maxItemWidth, mItemBounds[i * BOUNDS_SIZE + BOUNDS_WIDTH]);
			}
			preferredWidth = Math.max(titleBarWidth, mWidth - (mItemAreaWidth - maxItemWidth));
		}
		return mEnableBorders? preferredWidth + 2 * BORDER_THICKNESS : preferredWidth;
	}

	@Override
	public int getSelectedItem() {
		return mSelectedIndex;
	}

	public int getSelectionItemState(int aIndex) {
		return mItemStates[aIndex];
	}

	public int getStyle() {
		return mStyle;
	}

	/**
	 * Number of lines the item's text was split into at the last layout.
	 */
	public int getTextLineCount(int aIndex) {
		return mItemTextLines[aIndex];
	}

	public int getWidth() {
		return mWidth;
	}

	/**
	 * Last draw origin, or INVALID_DRAWING_COORDINATE after a real layout until the next doDraw.
	 */
	public int getX() {
		return mLastDrawX;
	}

	public int getY() {
		return mLastDrawY;
	}

	/**
	 * Turns keys into selection changes, switch steps, page scrolling or a queued menu event. A
	 * combiner first handles its side arrows on actions 11 and 13, then passes every key to the
	 * selected sub menu. Otherwise event type 0 handles game actions and type 3 handles soft keys.
	 * Nothing is queued while an earlier event waits for logicUpdate.
	 */
	@Override
	public void keyEventOccurred(int aKeyCode, int aEventType) {
		if (SCREEN_TYPE_MENU_COMBINER == mScreenType) {
			if (mHasSeveralSubMenus && 0 == aEventType) {
				int gameAction = Toolkit.getToolkitGameAction(aKeyCode);
				if (11 == gameAction) {
					int previousIndex = getPreviousSelectableItemIndex(mSelectedIndex);
					if (-1 != previousIndex) {
						setSelectedItem(previousIndex);
						selectionChanged();
					}
					smScrollLeftAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 1, true);
				} else if (13 == gameAction) {
					int nextIndex = getNextSelectableItemIndex(mSelectedIndex);
					if (-1 != nextIndex) {
						setSelectedItem(nextIndex);
						selectionChanged();
					}
					smScrollRightAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 1, true);
				}
			}
			if (-1 != mSelectedIndex) {
				mSubMenus[mSelectedIndex].keyEventOccurred(aKeyCode, aEventType);
				return;
			}
		}
		int menuEvent;
		if (!mNewMenuEventAvailable) {
			switch (aEventType) {
				case 0:
					{
						int gameAction = Toolkit.getToolkitGameAction(aKeyCode);
						if (0 == mScreenType && -1 != mSelectedIndex && ITEM_TYPE_SWITCH == mItemTypes[mSelectedIndex]
								&& ITEM_STATE_LOCKED != mItemStates[mSelectedIndex]) {
							int oldValue = mSettingItemValues[mSelectedIndex];
							if (11 == gameAction) {
								mSettingItemValues[mSelectedIndex]--;
							} else if (13 == gameAction) {
								mSettingItemValues[mSelectedIndex]++;
							}
							// Wraps the value cyclically. Example: with 3 values, value 0 stepped
							// down gives (-1 + 3) % 3 = 2.
							mSettingItemValues[mSelectedIndex] = (mSettingItemValues[mSelectedIndex]
									+ mSettingItemValueCounts[mSelectedIndex]) % mSettingItemValueCounts[mSelectedIndex];
							if (mSettingItemValues[mSelectedIndex] != oldValue) {
								menuEvent = 1;
							} else {
								menuEvent = -1;
							}
						} else {
							menuEvent = -1;
						}
						// In list screens, action 12 activates a plain item or advances a switch.
						// Other screens report soft key 0 as a key event if one is set.
						if (12 == gameAction) {
							if (0 == mScreenType) {
								if (-1 != mSelectedIndex && ITEM_STATE_LOCKED != mItemStates[mSelectedIndex]) {
									if (0 == mItemTypes[mSelectedIndex]) {
										menuEvent = 1;
									} else if (ITEM_TYPE_SWITCH == mItemTypes[mSelectedIndex]) {
										mSettingItemValues[mSelectedIndex] = (mSettingItemValues[mSelectedIndex] + 1)
												% mSettingItemValueCounts[mSelectedIndex];
										menuEvent = 1;
									}
								}
							} else if (-1 != mSoftKeys[0]) {
								aKeyCode = mSoftKeys[0];
								menuEvent = 0;
							}
						} else if (9 == gameAction) {
							if (0 == mScreenType) {
								int previousIndex = getPreviousSelectableItemIndex(mSelectedIndex);
								if (-1 != previousIndex) {
									setSelectedItem(previousIndex);
									if (drawScrollUpArrow()) {
										mScrollUpAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 1, true);
									}
									selectionChanged();
								}
							} else if (1 == mScreenType) {
								mScrollingEvent = SCROLLING_EVENT_UP;
								mEnsureScrollOnce = ENSURE_SCROLL_STARTED;
							}
						} else if (15 == gameAction) {
							if (0 == mScreenType) {
								int nextIndex = getNextSelectableItemIndex(mSelectedIndex);
								if (-1 != nextIndex) {
									setSelectedItem(nextIndex);
									if (drawScrollDownArrow()) {
										mScrollDownAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 1, true);
									}
									selectionChanged();
								}
							} else if (1 == mScreenType) {
								mScrollingEvent = SCROLLING_EVENT_DOWN;
								mEnsureScrollOnce = ENSURE_SCROLL_STARTED;
							}
						}
						break;
					}
				case 3:
					// Soft key 1 is reported as a key, and soft key 0 activates an unlocked
					// selected item, stepping a switch first. Other screens report every event-3
					// key.
					if (0 == mScreenType) {
						if (aKeyCode == mSoftKeys[1]) {
							menuEvent = 0;
						} else {
							menuEvent = -1;
						}
						if (-1 != mSelectedIndex && ITEM_STATE_LOCKED != mItemStates[mSelectedIndex] && aKeyCode == mSoftKeys[0]) {
							if (ITEM_TYPE_SWITCH == mItemTypes[mSelectedIndex]) {
								mSettingItemValues[mSelectedIndex] = (mSettingItemValues[mSelectedIndex] + 1)
										% mSettingItemValueCounts[mSelectedIndex];
							}
							menuEvent = 1;
						}
						break;
					}
					menuEvent = 0;
					break;
				default:
					menuEvent = -1;
					break;
			}
		} else {
			menuEvent = -1;
		}
		// Slot 1 carries the item's event id for activations and the key code otherwise.
		if (-1 != menuEvent) {
			mNewMenuEventAvailable = true;
			mLastMenuEvent[0] = menuEvent;
			if (1 == menuEvent) {
				mLastMenuEvent[1] = mItemEvents[mSelectedIndex];
			} else {
				mLastMenuEvent[1] = aKeyCode;
			}
		}
	}

	/**
	 * Restores the offset stored by saveVerticalScrollingOffset without re-clamping it to the
	 * current layout.
	 */
	public void loadVerticalScrollingOffset() {
		mVerticalScrollingOffset = mPreviousVerticalScrollingOffset;
	}

	/**
	 * Runs once per frame with the elapsed ms. It advances timers, applies a pending page scroll,
	 * updates sprites and marquees, and resets finished arrow animations. It returns the queued
	 * event once, or the selected sub menu's result for a combiner, and null when nothing is
	 * pending.
	 */
	@Override
	public int[] logicUpdate(int aUpdateTimer) {
		mBlinkingTimer += aUpdateTimer;
		// Masked to 28 bits, so the blink timer never becomes negative.
		mBlinkingTimer &= 0xfffffff;
		if (null != smSelectionBar) {
			smSelectionBar.logicUpdate(aUpdateTimer);
		}
		// Moves one page per request, clamped to the first and last page.
		if (SCROLLING_EVENT_NONE != mScrollingEvent && mScrollingAreaHeight > mItemAreaHeight) {
			if (SCROLLING_EVENT_UP == mScrollingEvent) {
				mCurrentPage = Math.max(0, mCurrentPage - 1);
			} else if (SCROLLING_EVENT_DOWN == mScrollingEvent) {
				mCurrentPage = Math.min(mPageBreaks.length - 1, mCurrentPage + 1);
			}
			mVerticalScrollingOffset = mPageBreaks[mCurrentPage];
			mScrollingEvent = SCROLLING_EVENT_NONE;
		}
		if (mHasTitleBar) {
			updateTitleBar(aUpdateTimer);
		}
		for (int i = 0; i < mMaxItemCount; i++) {
			updateItem(i, aUpdateTimer);
		}
		// Skipped while a parent combiner runs this menu, since the arrow sprites are shared.
		if (!smDisableArrowUpdate) {
			mScrollUpAnimations.logicUpdate(aUpdateTimer);
			mScrollDownAnimations.logicUpdate(aUpdateTimer);
		}
		// Text screens show the pressed arrow while a scroll request is still pending.
		if (1 == mScreenType) {
			int upAnimation;
			if (SCROLLING_EVENT_UP == mScrollingEvent) {
				upAnimation = SCROLL_ANIMATION_INDEX_PRESSED;
			} else {
				upAnimation = SCROLL_ANIMATION_INDEX_NORMAL;
			}
			if (upAnimation != mScrollUpAnimations.getCurrentAnimationIndex()) {
				mScrollUpAnimations.setAnimation(upAnimation, -1, true);
			}
			int downAnimation;
			if (SCROLLING_EVENT_DOWN == mScrollingEvent) {
				downAnimation = SCROLL_ANIMATION_INDEX_PRESSED;
			} else {
				downAnimation = SCROLL_ANIMATION_INDEX_NORMAL;
			}
			if (downAnimation != mScrollDownAnimations.getCurrentAnimationIndex()) {
				mScrollDownAnimations.setAnimation(downAnimation, -1, true);
			}
		} else {
			if (mScrollUpAnimations.isFinishedAnimation()) {
				mScrollUpAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
			}
			if (mScrollDownAnimations.isFinishedAnimation()) {
				mScrollDownAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
			}
		}
		if (SCREEN_TYPE_MENU_COMBINER == mScreenType && mHasSeveralSubMenus && null != smScrollLeftAnimations) {
			if (!smDisableArrowUpdate) {
				smScrollLeftAnimations.logicUpdate(aUpdateTimer);
				smScrollRightAnimations.logicUpdate(aUpdateTimer);
			}
			if (smScrollLeftAnimations.isFinishedAnimation()) {
				smScrollLeftAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
			}
			if (smScrollRightAnimations.isFinishedAnimation()) {
				smScrollRightAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
			}
		}
		int[] menuEvent;
		if (SCREEN_TYPE_MENU_COMBINER == mScreenType && -1 != mSelectedIndex) {
			MenuObject subMenu = mSubMenus[mSelectedIndex];
			// the sub menu shares the static scroll arrows, which were already updated above
			smDisableArrowUpdate = true;
			menuEvent = subMenu.logicUpdate(aUpdateTimer);
			smDisableArrowUpdate = false;
		} else {
			if (mEnableBackground && mEnableGraphicalBackground) {
				GameEngine.updateMenuBackground(aUpdateTimer);
			}
			if (mNewMenuEventAvailable) {
				mNewMenuEventAvailable = false;
				// The same array is refilled for the next event, so callers must read it before
				// then.
				menuEvent = mLastMenuEvent;
			} else {
				menuEvent = null;
			}
		}
		return menuEvent;
	}

	/**
	 * Handles taps relative to the last draw origin. A combiner checks its side arrows with 35 px
	 * slack, then forwards the original coordinates to the selected sub menu. Otherwise, a press
	 * on a vertical arrow moves the list selection or queues a page scroll. A press on a row
	 * selects it, or activates it when it is already selected. A release (type 1) cancels page
	 * scrolling.
	 */
	@Override
	public void pointerEventOccurred(int aX, int aY, int aEventType) {
		int x = aX - mLastDrawX;
		int y = aY - mLastDrawY;
		if (SCREEN_TYPE_MENU_COMBINER == mScreenType) {
			if (mHasSeveralSubMenus && 0 == aEventType && -1 != mSelectedIndex) {
				int leftArrowCenterX = mItemAreaX - smScrollArrowLeftSpace + (smScrollArrowLeftSpace >> 1);
				int rightArrowCenterX = mItemAreaX + mItemAreaWidth + smScrollArrowRightSpace - (smScrollArrowLeftSpace >> 1);
				int arrowCenterY = mItemAreaY + (mItemAreaHeight >> 1);
				int leftArrowX = leftArrowCenterX - (smScrollLeftAnimations.getWidth() >> 1);
				int arrowY = arrowCenterY - (smScrollLeftAnimations.getHeight() >> 1);
				int leftArrowWidth = smScrollLeftAnimations.getWidth();
				int leftArrowHeight = smScrollLeftAnimations.getHeight();
				int rightArrowX = rightArrowCenterX - (smScrollRightAnimations.getWidth() >> 1);
				int rightArrowWidth = smScrollRightAnimations.getWidth();
				int rightArrowHeight = smScrollRightAnimations.getHeight();
				// arrows react within 35 pixels around them
				if (x >= leftArrowX - 35 && x < leftArrowX + leftArrowWidth + 35 && y >= arrowY - 35 && y < arrowY + leftArrowHeight + 35) {
					int previousIndex = getPreviousSelectableItemIndex(mSelectedIndex);
					if (-1 != previousIndex) {
						setSelectedItem(previousIndex);
						selectionChanged();
					}
					smScrollLeftAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 1, true);
				} else if (x >= rightArrowX - 35 && x < rightArrowX + rightArrowWidth + 35 && y >= arrowY - 35 && y < arrowY + rightArrowHeight + 35) {
					int nextIndex = getNextSelectableItemIndex(mSelectedIndex);
					if (-1 != nextIndex) {
						setSelectedItem(nextIndex);
						selectionChanged();
					}
					smScrollRightAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 1, true);
				}
			}
			if (-1 != mSelectedIndex) {
				mSubMenus[mSelectedIndex].pointerEventOccurred(x + mLastDrawX, y + mLastDrawY, aEventType);
				return;
			}
		}
		if (0 == aEventType) {
			if (mScrollingAreaHeight > mItemAreaHeight) {
				// The arrow hit box extends the arrow's full width and height plus 35 px each way
				// from its center.
				if (x >= mScrollArrowX - mScrollUpAnimations.getWidth() - 35
						&& x < mScrollArrowX + mScrollUpAnimations.getWidth() + 35
						&& y >= mScrollArrowUpY - mScrollUpAnimations.getHeight() - 35
						&& y < mScrollArrowUpY + mScrollUpAnimations.getHeight() + 35) {
					if (0 == mScreenType) {
						int previousIndex = getPreviousSelectableItemIndex(mSelectedIndex);
						if (-1 != previousIndex) {
							setSelectedItem(previousIndex);
							if (drawScrollUpArrow()) {
								mScrollUpAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 1, true);
							}
							selectionChanged();
						}
						return;
					}
					mScrollingEvent = SCROLLING_EVENT_UP;
					mEnsureScrollOnce = ENSURE_SCROLL_SCROLLED;
					return;
				}
				if (x >= mScrollArrowX - mScrollDownAnimations.getWidth() - 35
						&& x < mScrollArrowX + mScrollDownAnimations.getWidth() + 35
						&& y >= mScrollArrowDownY - mScrollDownAnimations.getHeight() - 35
						&& y < mScrollArrowDownY + mScrollDownAnimations.getHeight() + 35) {
					if (0 == mScreenType) {
						int nextIndex = getNextSelectableItemIndex(mSelectedIndex);
						if (-1 != nextIndex) {
							setSelectedItem(nextIndex);
							if (drawScrollDownArrow()) {
								mScrollDownAnimations.setAnimation(SCROLL_ANIMATION_INDEX_CLICKED, 1, true);
							}
							selectionChanged();
						}
						return;
					}
					mScrollingEvent = SCROLLING_EVENT_DOWN;
					mEnsureScrollOnce = ENSURE_SCROLL_SCROLLED;
					return;
				}
			}
			if (0 == mScreenType) {
				int visibleItemsHeight = mSelectionItemsPerScreen * mSelectionItemHeight;
				// Only whole visible rows react; a tap below them or in a gap is consumed without
				// effect.
				if (x >= mItemAreaX && x < mItemAreaX + mItemAreaWidth && y >= mItemAreaY && y < mItemAreaY + visibleItemsHeight) {
					for (int i = 0; i < mMaxItemCount; i++) {
						int itemY = mItemAreaY + mItemBounds[i * BOUNDS_SIZE + BOUNDS_Y] - mVerticalScrollingOffset;
						int itemHeight = mItemBounds[i * BOUNDS_SIZE + BOUNDS_HEIGHT];
						if (y >= itemY && y < itemY + itemHeight) {
							if (mSelectedIndex == i) {
								if (ITEM_STATE_LOCKED != mItemStates[mSelectedIndex]) {
									boolean activated = false;
									if (0 == mItemTypes[i]) {
										activated = true;
									} else if (ITEM_TYPE_SWITCH == mItemTypes[i]) {
										mSettingItemValues[i] = (mSettingItemValues[i] + 1) % mSettingItemValueCounts[i];
										activated = true;
									}
									if (activated) {
										mNewMenuEventAvailable = true;
										mLastMenuEvent[0] = 1;
										mLastMenuEvent[1] = mItemEvents[i];
										return;
									}
								}
								return;
							}
							setSelectedItem(i);
							selectionChanged();
							setInputEditingMode(false);
							return;
						}
					}
					return;
				}
			}
		} else if (1 == aEventType) {
			mScrollingEvent = SCROLLING_EVENT_NONE;
		}
	}

	/**
	 * Destroys every slot, freeing sprites and sub menus, then frees the title bar sprite.
	 */
	@Override
	public void releaseScreen() {
		if (null != mItemTypes) {
			for (int i = 0; i < mMaxItemCount; i++) {
				destroyItem(i);
			}
		}
		if (null != mTitleBarSprite) {
			mTitleBarSprite.freeResources();
		}
	}

	public void saveVerticalScrollingOffset() {
		mPreviousVerticalScrollingOffset = mVerticalScrollingOffset;
	}

	/**
	 * The position is zeroed during layout and set afterwards, so the stored position is the one
	 * passed in. getX and getY report it until the next doDraw.
	 */
	public void setBounds(int aX, int aY, int aWidth, int aHeight) {
		mX = 0;
		mY = 0;
		mLastDrawX = 0;
		mLastDrawY = 0;
		setSize(aWidth, aHeight);
		mX = aX;
		mY = aY;
		mLastDrawX = aX;
		mLastDrawY = aY;
	}

	public void setExtendedItemParameters(int aIndex, int aParameter, int aValue) {
	}

	/**
	 * Null arguments keep the current font; font heights are cached for layout.
	 */
	public void setImageFonts(ImageFont aTitleBarFont, ImageFont aTextFont, ImageFont aSelectionFont) {
		if (null != aTitleBarFont) {
			mTitleBarFont = aTitleBarFont;
			mTitleBarFontHeight = aTitleBarFont.getHeight();
		}
		if (null != aTextFont) {
			mTextFont = aTextFont;
			mTextFontHeight = aTextFont.getHeight();
		}
		if (null != aSelectionFont) {
			mSelectionFont = aSelectionFont;
			mSelectionFontHeight = aSelectionFont.getHeight();
		}
	}

	@Override
	public void setInputItem(int aIndex, int aMappingType, String aTitle, String aText, Image[] aIcons, int aEvent, int aMaxLength) {
	}

	public void setInputItemDvc(int aIndex, int aMappingType, String aTitle, String aText, SpriteObject aSprite, int aEvent, int aMaxLength) {
	}

	/**
	 * Replaces a slot; an occupied slot is destroyed first. The text is split at the next setSize.
	 */
	@Override
	public void setItem(int aIndex, int aType, String aText, Image[] aIcons, int aEvent) {
		if (-1 != mItemTypes[aIndex]) {
			destroyItem(aIndex);
		}
		mItemTypes[aIndex] = aType;
		mItemEvents[aIndex] = aEvent;
		mItemIcons[aIndex] = aIcons;
		mItemSourceTexts[aIndex] = aText;
	}

	/**
	 * Allocates the sequence table on first use; passing null stops blinking for that item.
	 */
	public void setItemBlink(int aIndex, int[] aBlinkSequence) {
		if (null == mItemBlinkSequence) {
			mItemBlinkSequence = new int[mMaxItemCount][];
		}
		mItemBlinkSequence[aIndex] = aBlinkSequence;
	}

	/**
	 * setItem destroys the old slot first, so the sprite must be stored after it.
	 */
	public void setItemDvc(int aIndex, int aType, String aText, SpriteObject aSprite, int aEvent) {
		setItem(aIndex, aType, aText, null, aEvent);
		mItemSprites[aIndex] = aSprite;
	}

	/**
	 * The value indexes the switch's value icons, sprites and texts when drawn.
	 */
	public void setItemIntValue(int aIndex, int aValue) {
		mSettingItemValues[aIndex] = aValue;
	}

	public void setItemSpecificTitleBar(int aIndex, String aText) {
	}

	public void setMenuItemFont(int aIndex, ImageFont aFont) {
		if (null == mItemFont) {
			mItemFont = new ImageFont[mMaxItemCount];
		}
		mItemFont[aIndex] = aFont;
	}

	/**
	 * Starts a new screen. It allocates every per-item array for aMaxItemCount empty slots, clones
	 * the shared vertical arrows, applies the default fonts and STYLE_DEFAULT, and takes the whole
	 * display as screen bounds. It must come before items are set, and setScrollArrowsDvc must
	 * already have run, because the clones are made here. The title bar alignment starts equal to
	 * the item alignment.
	 */
	@Override
	public void setScreen(int aScreenType, int aMaxItemCount, int aItemAlignment) {
		mScreenType = aScreenType;
		mSelectedIndex = -1;
		mVerticalScrollingOffset = 0;
		mScrollingEvent = SCROLLING_EVENT_NONE;
		mItemAlignment = aItemAlignment;
		mScrollingTimer = 0;
		mTitleBarAlignment = aItemAlignment;
		mItemTypes = new int[aMaxItemCount];
		for (int i = 0; i < aMaxItemCount; i++) {
			mItemTypes[i] = -1;
		}
		mItemSourceTexts = new String[aMaxItemCount];
		mItemTexts = new String[aMaxItemCount][];
		mItemTextLines = new int[aMaxItemCount];
		mItemEvents = new int[aMaxItemCount];
		mItemStates = new int[aMaxItemCount];
		mItemIcons = new Image[aMaxItemCount][];
		mItemSprites = new SpriteObject[aMaxItemCount];
		mScrollUpAnimations = smScrollUpAnimations.clone();
		mScrollDownAnimations = smScrollDownAnimations.clone();
		mMaxItemCount = aMaxItemCount;
		mTitleBarScrollingDirection = SCROLLING_DIRECTION_RIGHT;
		mHasTitleBar = false;
		mSelectedItemScrollingDirection = SCROLLING_DIRECTION_RIGHT;
		if (SCREEN_TYPE_MENU_COMBINER == aScreenType) {
			mSubMenus = new MenuObject[aMaxItemCount];
		}
		mSoftKeys[0] = -1;
		mSoftKeys[1] = -1;
		setImageFonts(smDefaultTitleBarFont, smDefaultTextFont, smDefaultSelectionFont);
		setStyle(STYLE_DEFAULT);
		mScreenMaxWidth = Toolkit.getScreenWidth();
		mScreenMaxHeight = Toolkit.getScreenHeight();
		mScreenSoftkeyAreaHeight = Toolkit.getSoftKeyAreaHeight();
	}

	/**
	 * Limits the area used for title bars on top, for visibility checks and for the bottom of the
	 * item area. A combiner sets it for each sub menu.
	 */
	public void setScreenBounds(int aScreenMinX, int aScreenMinY, int aScreenMaxWidth, int aScreenMaxHeight,
			int aScreenSoftkeyAreaHeight) {
		mScreenMinX = aScreenMinX;
		mScreenMinY = aScreenMinY;
		mScreenMaxWidth = aScreenMaxWidth;
		mScreenMaxHeight = aScreenMaxHeight;
		mScreenSoftkeyAreaHeight = aScreenSoftkeyAreaHeight;
	}

	/**
	 * Selects the first selectable slot at or after aIndex, wrapping, and scrolls so the selection
	 * stays near the middle. With n rows per screen, the first visible row is kept between
	 * selected - n/2 and selected - (n-1)/2, within the content. Example: 30 px rows, 10 rows and
	 * 4 per screen; with first visible row 0 and selected row 6, the first row becomes 4 and the
	 * offset 120. With 5 rows per screen, the selected row is exactly centered.
	 */
	@Override
	public void setSelectedItem(int aIndex) {
		mSelectedIndex = getNextSelectableItemIndex(aIndex - 1);
		if (-1 != mSelectedIndex) {
			mSelectedItemUpdateTimer = 0;
			mSelectedItemScrollingOffset = 0;
			mSelectedItemScrollingDirection = SCROLLING_DIRECTION_LEFT;
			if (mScrollingAreaHeight > mItemAreaHeight) {
				// keep the selected row around the middle of the visible rows
				int firstVisibleRow = mVerticalScrollingOffset / mSelectionItemHeight;
				int rowCount = mScrollingAreaHeight / mSelectionItemHeight;
				int selectedRow = mItemBounds[aIndex * BOUNDS_SIZE + BOUNDS_Y] / mSelectionItemHeight;
				mVerticalScrollingOffset = Math.min(Math.max(Math.min(Math.max(firstVisibleRow, selectedRow - (mSelectionItemsPerScreen >> 1)),
						selectedRow - ((mSelectionItemsPerScreen - 1) >> 1)), 0), rowCount - mSelectionItemsPerScreen)
						* mSelectionItemHeight;
			} else {
				mVerticalScrollingOffset = 0;
			}
			mSelectedItemScrollingDirection = SCROLLING_DIRECTION_LEFT;
			mSelectedItemScrollingOffset = 0;
		}
	}

	public void setSelectionItemState(int aIndex, int aState) {
		mItemStates[aIndex] = aState;
	}

	@Override
	public void setSize(int aWidth, int aHeight) {
		setSize(aWidth, aHeight, false);
	}

	public void setSliderItem(int aIndex, String aText, Image[] aIcons, int aValueCount, int aValue, int aEvent) {
	}

	public void setSliderItemDvc(int aIndex, String aText, SpriteObject aSprite, int aValueCount, int aValue, int aEvent) {
	}

	/**
	 * aPosition is 0 or 1; the key takes effect at the next selectionChanged.
	 */
	@Override
	public void setSoftkey(int aSoftKey, int aPosition) {
		mSoftKeys[aPosition] = aSoftKey;
	}

	/**
	 * Sets colors and layout flags for a style. Values not named in a branch keep their previous
	 * setting, and an unknown style only updates the margins and mStyle. Screen margins become 1
	 * px with borders and 8 px without.
	 */
	public void setStyle(int aStyle) {
		switch (aStyle) {
			case STYLE_BLANK:
				mEnableBackground = true;
				mBackgroundColor = 16777215;
				mBackgroundGradientColor = 16777215;
				mTitleBarsOnTop = false;
				mSeparateTitleBarBackground = false;
				mSelectedItemBackgroundColor = 9486550;
				mEnableBorders = false;
				mLooseItemAreaAlignment = true;
				break;
			case STYLE_DEFAULT:
				mEnableBackground = false;
				mTitleBarsOnTop = true;
				mSelectedItemBackgroundColor = 9753891;
				mEnableBorders = false;
				mLooseItemAreaAlignment = true;
				break;
			case STYLE_FULL_SCREEN:
				mEnableBackground = true;
				mBackgroundColor = 11781073;
				mBackgroundGradientColor = 13689327;
				mTitleBarsOnTop = false;
				mSeparateTitleBarBackground = true;
				mTitleBarBackgroundColor = 13421823;
				mTitleBarBackgroundGradientColor = 10066431;
				mSelectedItemBackgroundColor = 9753891;
				mEnableBorders = false;
				mLooseItemAreaAlignment = true;
				break;
			case STYLE_BOX:
				mEnableBackground = true;
				mBackgroundColor = 11781073;
				mBackgroundGradientColor = 13689327;
				mTitleBarsOnTop = true;
				mSeparateTitleBarBackground = true;
				mTitleBarBackgroundColor = 13421823;
				mTitleBarBackgroundGradientColor = 10066431;
				mSelectedItemBackgroundColor = 9753891;
				mEnableBorders = true;
				mLooseItemAreaAlignment = false;
				break;
			case STYLE_BOX_EMBEDDED_TITLE_BAR:
				mEnableBackground = true;
				mBackgroundColor = 11781073;
				mBackgroundGradientColor = 13689327;
				mTitleBarsOnTop = false;
				mSeparateTitleBarBackground = true;
				mSelectedItemBackgroundColor = 9753891;
				mEnableBorders = true;
				mLooseItemAreaAlignment = false;
				break;
			case STYLE_SUB_MENU:
				mEnableBackground = false;
				mTitleBarsOnTop = false;
				mSeparateTitleBarBackground = true;
				mTitleBarBackgroundColor = 13421823;
				mTitleBarBackgroundGradientColor = 10066431;
				mSelectedItemBackgroundColor = 9753891;
				mEnableBorders = false;
				mLooseItemAreaAlignment = false;
				break;
			case STYLE_SUB_MENU_BORDERS:
				mEnableBackground = false;
				mTitleBarsOnTop = false;
				mSeparateTitleBarBackground = true;
				mTitleBarBackgroundColor = 13421823;
				mTitleBarBackgroundGradientColor = 10066431;
				mSelectedItemBackgroundColor = 9753891;
				mEnableBorders = true;
				mLooseItemAreaAlignment = false;
				break;
			case STYLE_MAIN_MENU:
				mEnableGraphicalBackground = true;
				mEnableBackground = true;
				mBackgroundColor = 11781073;
				mBackgroundGradientColor = 13689327;
				mTitleBarsOnTop = false;
				mSeparateTitleBarBackground = false;
				mSelectedItemBackgroundColor = 9753891;
				mEnableBorders = false;
				mLooseItemAreaAlignment = true;
				break;
			default:
				break;
		}
		if (mEnableBorders) {
			mScreenXMargin = 1;
			mScreenYMargin = 1;
		} else {
			mScreenXMargin = 8;
			mScreenYMargin = 8;
		}
		mStyle = aStyle;
	}

	/**
	 * A null sub menu leaves the slot empty. mSubMenus exists only on combiner screens.
	 */
	public void setSubMenuItem(int aIndex, MenuObject aSubMenu) {
		if (-1 != mItemTypes[aIndex]) {
			destroyItem(aIndex);
		}
		if (null != aSubMenu) {
			mItemTypes[aIndex] = ITEM_TYPE_SUB_MENU;
		} else {
			mItemTypes[aIndex] = -1;
		}
		mSubMenus[aIndex] = aSubMenu;
	}

	/**
	 * Stores a switch with value 0; the value count is the larger of the number of value texts and
	 * value icons. The value arrays and the sprite table are allocated for all slots on first use.
	 */
	public void setSwitchItem(int aIndex, String aText, Image[] aIcons, String[] aValueTexts, Image[] aValueIcons, int aEvent) {
		setItem(aIndex, ITEM_TYPE_SWITCH, aText, aIcons, aEvent);
		if (null == mSettingItemValues) {
			mSettingItemValues = new int[mMaxItemCount];
			mSettingItemValueCounts = new int[mMaxItemCount];
		}
		mSettingItemValues[aIndex] = 0;
		mSettingItemValueCounts[aIndex] = (null != aValueTexts)? aValueTexts.length : 0;
		if (null == mSwitchItemTexts) {
			mSwitchItemTexts = new String[mMaxItemCount][];
		}
		mSwitchItemTexts[aIndex] = aValueTexts;
		mSettingItemValueCounts[aIndex] = Math.max(mSettingItemValueCounts[aIndex], (null != aValueIcons)? aValueIcons.length : 0);
		if (null == mSwitchItemIcons) {
			mSwitchItemIcons = new Image[mMaxItemCount][];
		}
		mSwitchItemIcons[aIndex] = aValueIcons;
		if (null == mSwitchItemSprites) {
			mSwitchItemSprites = new SpriteObject[mMaxItemCount];
		}
	}

	/**
	 * Also counts the value sprite's animations, so each value maps to one animation.
	 */
	public void setSwitchItemDvc(int aIndex, String aText, SpriteObject aSprite, String[] aValueTexts, SpriteObject aValueSprite, int aEvent) {
		setSwitchItem(aIndex, aText, null, aValueTexts, null, aEvent);
		mSettingItemValueCounts[aIndex] = Math.max(mSettingItemValueCounts[aIndex],
				(null != aValueSprite)? aValueSprite.getAnimationCount() : 0);
		mItemSprites[aIndex] = aSprite;
		mSwitchItemSprites[aIndex] = aValueSprite;
	}

	public void setTableItem(int aIndex, int[] aColumnWeights, int[] aColumnAlignments, String[] aTexts, Image[] aIcons) {
	}

	public void setTableItemDvc(int aIndex, int[] aColumnWeights, int[] aColumnAlignments, String[] aTexts, SpriteObject[] aSprites) {
	}

	/**
	 * The array is indexed by item slot and read by text screen layout and drawing.
	 */
	public void setTextLineFonts(int[] aTextLineFonts) {
		mTextLineFonts = aTextLineFonts;
	}

	/**
	 * The title bar exists when text or an image is given; it is laid out at the next setSize.
	 */
	@Override
	public void setTitleBar(String aText, Image aImage, int aAlignment) {
		mHasTitleBar = aText != null || aImage != null;
		mTitleBarSourceText = aText;
		mTitleBarImage = aImage;
		mTitleBarAlignment = aAlignment;
	}

	public void setTitleBarDvc(String aText, SpriteObject aSprite, int aAlignment) {
		setTitleBar(aText, null, aAlignment);
		mHasTitleBar = mHasTitleBar || aSprite != null;
		mTitleBarSprite = aSprite;
	}

	/**
	 * Resets per-showing state: soft keys, pending scroll, blink timer and arrow animations. The
	 * title bar text waits 2000 ms before moving, since the marquee steps only after its timer
	 * drops below zero.
	 */
	@Override
	public void setVisible() {
		selectionChanged();
		mScrollingEvent = SCROLLING_EVENT_NONE;
		mTitleBarUpdateTimer = HORIZONTAL_SCROLLING_TURNOVER_DELAY;
		mTitleBarScrollingOffset = 0;
		mBlinkingTimer = 0;
		mScrollUpAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
		mScrollDownAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
		if (null != smScrollLeftAnimations) {
			smScrollRightAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
			smScrollLeftAnimations.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL, -1, true);
		}
	}

	/**
	 * Cancels a pending page scroll before logicUpdate applies it.
	 */
	public void stopScrolling() {
		mScrollingEvent = SCROLLING_EVENT_NONE;
	}
}
