/*
 * Runs a set of menu screens as a state machine. Each state index from 0 to 16 has a screen type
 * in mStateTypes: full-screen menu, pop-up box, full-screen text, upsell screen or external.
 * initMainMenus or initPauseMenus allocates the tables, and setMenuItem and the other setters fill
 * them. load is then called for steps 0 to 3 in order to build sprites, buttons and text screens
 * and to start the first transition. Each frame, logicUpdate advances the timed transition or
 * turns a button press into a state change or an event pair for the caller, and doDraw paints the
 * transition or the current state.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

public class IPhoneMainMenus {

   private static final int ANCHOR = 2;
   private static final int CONFIRMATION_EVENT = 1;
   private static final int CONFIRMATION_EVENT_TYPE = 2;
   /**
    * Column 1 of a mConfirmationScreenButtons row; initTextBox puts this button on the right when
    * mMenuAlignment is 4 and on the left otherwise, and the positive button (column 0) takes the
    * other side.
    */
   public static final int CONFIRMATION_NEGATIVE_BUTTON = 1;
   private static final int CONFIRMATION_NO = 1;
   public static final int CONFIRMATION_POSITIVE_BUTTON = 0;
   private static final int CONFIRMATION_STATE = 0;
   /**
    * Columns 0 and 1 of a mConfirmationScreenTexts row: the pop-up's title and its body text, as
    * filled by setMenuItem.
    */
   private static final int CONFIRMATION_TEXT = 1;
   private static final int CONFIRMATION_TITLE = 0;
   private static final int CONFIRMATION_YES = 0;
   /**
    * Event codes carried by buttons; logicUpdate acts on them when a button reports event type 3,
    * and EVENT_BACK chooses a parent state from the current one.
    */
   private static final int EVENT_BACK = 107;
   /**
    * Used as an event type, not an event: setMenuItem gives a button with a query this type and
    * its own cache index as event, so pressing it opens STATE_CONFIRMATION for that row.
    */
   private static final int EVENT_CONFIRMATION = 1000;
   private static final int EVENT_NEXT = 111;
   private static final int EVENT_NO = 109;
   private static final int EVENT_OPEN_BROWSER_GMG = 110;
   private static final int EVENT_OPEN_BROWSER_PREMIUM = 100;
   public static final int EVENT_SWITCH_MUSIC = 105;
   public static final int EVENT_SWITCH_SOUNDS = 101;
   public static final int EVENT_SWITCH_SOUND_EFFECTS = 104;
   private static final int EVENT_YES = 108;
   /**
    * Text screen states run from 6 to 9, and their title bar and text box live at index state - 6
    * in mMenusTitleBars and mTextBoxes.
    */
   private static final int FIRST_TEXT_SCREEN = 6;
   private static final int LAST_TEXT_SCREEN = 9;
   private static final int HEIGHT = 3;
   private static final int LAYOUT_FILE_INDEX_MENU_TITLE = 2;
   public static final int LAYOUT_INDEX_MENU_ITEM_AREA = 0;
   public static final int LAYOUT_INDEX_MENU_TITLE = 0;
   public static final int LAYOUT_TEXT_SCREEN_TEXT_AREA = 1;
   public static final int LAYOUT_TEXT_SCREEN_TITLE = 0;
   private static final int LAYOUT_TITLE = 1;
   private static final int LAYOUT_TRANSITION_IN = 0;
   private static final int LAYOUT_TRANSITION_OUT = 3;
   /**
    * Rows of mMenuElementPositions: row 0 is the menu title, rows 1 to 6 the menu item slots.
    */
   public static final int MAIN_MENU_ELEMENT_COUNT = 7;
   private static final int MAX_SELECTION_BUTTONS_PER_SCREEN = 6;
   /**
    * Sizes the confirmation tables; the highest index setMenuItem can produce is 5 * 6 + 22 + 5 =
    * 57, the last of these 58 rows.
    */
   public static final int MAX_SELECTION_ITEM_COUNT = 58;
   private static final int MENU_GROUP_MAIN_MENU = 0;
   private static final int MENU_GROUP_PAUSE_MENU = 1;
   public static final int NO_EVENT = -1;
   private static final int POSITION_X = 0;
   private static final int POSITION_Y = 1;
   private static final int RESET_MENU_POSITIONS = -1;
   /**
    * State indices, also used as indices into mScreenButtons and mStateTypes and, for states 0 to
    * 5, into mSelectionMenuItems.
    */
   public static final int STATE_MAIN_MENU = 0;
   public static final int STATE_OPTIONS_MENU = 1;
   public static final int STATE_PLAY_MENU = 2;
   public static final int STATE_SETTINGS = 3;
   public static final int STATE_LANGUAGE = 4;
   public static final int STATE_PAUSE_MENU = 5;
   public static final int STATE_INSTRUCTIONS = 6;
   private static final int STATE_ABOUT = 7;
   public static final int STATE_PAUSE_INSTRUCTIONS = 8;
   public static final int STATE_GET_PREMIUM = 9;
   private static final int STATE_RESET_QUERY = 10;
   private static final int STATE_GO_TO_MENU_QUERY = 11;
   private static final int STATE_HIGHSCORES = 12;
   private static final int STATE_ACHIEVEMENTS = 13;
   private static final int STATE_CHOCOLATE_CLUB = 14;
   public static final int STATE_GMG = 15;
   private static final int STATE_CONFIRMATION = 16;
   /**
    * Length of mScreenButtons, one button manager per state.
    */
   private static final int STATE_COUNT = 17;
   private static final int STATE_NONE = -1;
   /**
    * Screen types stored in mStateTypes; initTransition and logicUpdate choose transitions and
    * update paths by comparing these.
    */
   private static final int STATE_TYPE_EXTERNAL_COMPONENT = 4;
   private static final int STATE_TYPE_FULL_SCREEN_MENU = 1;
   private static final int STATE_TYPE_FULL_SCREEN_TEXT = 2;
   private static final int STATE_TYPE_POP_UP = 0;
   private static final int STATE_TYPE_UPSELL_SCREEN = 3;
   private static final int TEXT_SCREEN_COUNT = 4;
   /**
    * Transition ids held in mCurrentTransition, each indexing TRANSITION_TIMES; in
    * updateTransition grow, fade out, animate out and slide in count the timer up, while shrink,
    * fade in, animate in and slide out count it down.
    */
   private static final int TRANSITION_POP_UP_GROW = 0;
   private static final int TRANSITION_POP_UP_SHRINK = 1;
   private static final int TRANSITION_POP_UP_SLIDE_IN = 6;
   private static final int TRANSITION_POP_UP_SLIDE_OUT = 7;
   private static final int TRANSITION_SCREEN_ANIMATE_IN = 4;
   private static final int TRANSITION_SCREEN_ANIMATE_OUT = 5;
   private static final int TRANSITION_SCREEN_FADE_IN = 2;
   private static final int TRANSITION_SCREEN_FADE_OUT = 3;
   private static final int WIDTH = 2;
   // Debug outline of the menu buttons' hit areas
   private static final boolean DRAW_BUTTON_BOUNDS = false;
   /**
    * Static, so it outlives instances: load step 3 opens this state, and logicUpdate records here
    * the state to come back to after an event is passed out.
    */
   private static int smStartState = 0;
   /**
    * Event returned by logicUpdate once the running transition has ended; -1 means none is
    * pending.
    */
   private int mAfterTransitionALCevent = -1;
   private boolean mAfterTransition;
   /**
    * State painted behind a pop-up or under a running transition; -1 means nothing is painted
    * behind.
    */
   private int mBackgroundState;
   /**
    * Distance the softkey buttons are pushed down at the start of animate-in; updateMenuPositions
    * scales it by the timer.
    */
   private int mBottomButtonTransitionHeight;
   /**
    * Indexed by the fixed BUTTON_* slots 0 to 21 and, from BUTTON_COUNT on, by the slots
    * setMenuItem assigns.
    */
   private IButton[] mButtonCache;
   private SpriteObject mButtonLayout;
   private int mButtonLayoutRid;
   /**
    * These three tables are indexed by a button cache index, the value setMenuItem gave to an item
    * with a query.
    */
   private int[][] mConfirmationScreenButtons;
   private int[][] mConfirmationScreenEvents;
   private String[][] mConfirmationScreenTexts;
   /**
    * Confirmation row on show; it indexes mTextBoxButtons directly and mTextBoxes and
    * mMenusTitleBars with an offset of 4.
    */
   private int mConfirmationState;
   private SpriteObject mCurrentLayout;
   /**
    * -1 before the first transition, or when logicUpdate restarts the pause menu.
    */
   private int mCurrentState;
   private int mCurrentTransition;
   private boolean mDrawPopUpFade;
   private ImageFont[] mFonts;
   /**
    * Set in load step 0 when the first background resource id is valid; then the layout sprite's
    * own animations pace menu transitions instead of mTransitionTimer offsets.
    */
   private boolean mHasTransitionDVCAnims;
   private boolean mInitTransition;
   private int[] mInstructionsTexts;
   private SpriteObject mMainMenuBackGround;
   private int[] mMainMenuBackGroundRid;
   private int mMainMenuTitleRid;
   /**
    * Set in load step 0 from where the menu item area lies: 4 left of screen center, 8 right of
    * it, 67 exactly centered.
    */
   private int mMenuAlignment;
   private int mMenuBoxHeight;
   private int mMenuBoxWidth;
   private int mMenuBoxX;
   private int mMenuBoxY;
   private int mMenuButtonVMargin;
   private int[] mMenuButtonAnims;
   /**
    * Column 0 is x and column 1 is y of each element's center, filled by initMenuPositions or from
    * the layout's boxes.
    */
   public int[][] mMenuElementPositions;
   private int mMenuGroup;
   /**
    * Largest horizontal distance a menu item or the title travels during animate in and out,
    * computed in switchState.
    */
   private int mMenuItemTransitionWidth;
   private int mMenuTimer;
   private SpriteObject mMenuTitle;
   private MenusTextField[] mMenusTitleBars;
   private int mNextState;
   /**
    * One manager per state; slots 1 to 6 hold menu items and slots 7 to 9 hold buttons at the
    * three softkey anchors (anchor index + 7).
    */
   private ButtonManager[] mScreenButtons;
   private int mScrollAnim;
   private SpriteObject mScrollBar;
   private int mScrollBarAnim;
   private SpriteObject mScrollIcon;
   /**
    * Rows for states 0 to 5, six slots each, holding button cache indices or -1 for an empty slot.
    */
   private int[][] mSelectionMenuItems;
   private boolean mShouldUseTitleTransition;
   private BoxBackground mTextBox;
   private ButtonManager[] mTextBoxButtons;
   private int mTextBoxAnims;
   /**
    * Indices 0 to 3 belong to the text screens (state - 6), indices from 4 on to confirmation rows
    * (row + 4).
    */
   private MenusScrollingTextbox[] mTextBoxes;
   private ImageFont mTextFont;
   private SpriteObject mTextScreenMenu;
   private int[] mTextScreenMenuRID;
   private String[][] mTextScreenTexts;
   private ImageFont mTitleFont;
   private int mTransitionTimer;
   private IButton mUpSellButton;
   private int mUpSellLayoutRID;
   private int[] mUpSellMenuButtonAnims;
   private String mUpSellMenuLabel;
   private int mUpSellTextAnimRID;
   private SpriteObject mUpsellScreenLayout;
   private SpriteObject mUpsellScreenTextAnim;
   /**
    * True when the layout sprite has more than three collision boxes, one per menu element;
    * positions are then read from the boxes instead of stacked.
    */
   private boolean mUseButtonSpecificLayout;
   public int[] mMainMenuButtonRIDs;
   private boolean mStartSounds;
   private int mMenuMusic;
   private int mMenuSFX;
   /**
    * Items per menu row; initMainMenus replaces this array, and setMenuItem, setIRegItem and load
    * step 1 keep the counts.
    */
   private int[] mSelectionMenuItemCounts = new int[6];
   private int mHalfScreenX;
   private int mHalfScreenY;
   
   
   /**
    * Half the screen size is read once here; every centered drawing and layout step uses these
    * cached values.
    */
   public IPhoneMainMenus() {
      super();
      mAfterTransitionALCevent = -1;
      mMenuMusic = -1;
      mMenuSFX = -1;
      
      mHalfScreenX = Toolkit.getScreenWidth() >> 1;
      mHalfScreenY = Toolkit.getScreenHeight() >> 1;
   }

   /**
    * Covers the whole screen with black at the given alpha, clamped to 255; zero or negative draws
    * nothing, and since fillRect only takes its opaque path at exactly 256, even 255 goes through
    * the ARGB renderer.
    */
   private void drawFade(Graphics g, int alpha) {
      if (alpha > 0) {
         final int val = alpha < 255 ? alpha : 255;
         fillRect(g,0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight(), 0,  val);
      }
   }

   /**
    * Centers the box on screen using the width and height read back from mTextBox after setting
    * them, so if the box reports a size other than the one requested, the offsets follow the
    * reported size.
    */
   private void drawMenuBox(Graphics g, int w, int h) {
      mTextBox.setWidth(w);
      int finalW = mTextBox.getWidth();
      mTextBox.setHeight(h);
      int finalH = mTextBox.getHeight();
      mTextBox.setX(mHalfScreenX - (finalW >> 1));
      mTextBox.setY(mHalfScreenY - (finalH >> 1));
      mTextBox.doDraw(g);
   }

   /**
    * Draws the box at an explicit top-left corner; the slide transitions use this after computing
    * x themselves.
    */
   private void drawMenuBox(Graphics g, int x, int y, int w, int h) {
      mTextBox.setWidth(w);
      mTextBox.setHeight(h);
      mTextBox.setX(x);
      mTextBox.setY(y);
      mTextBox.doDraw(g);
   }

   /**
    * Paints one state with no transition motion. Pop-up states first call this again for
    * mBackgroundState, so a pop-up appears over the menu screen it was opened from; a -1
    * background matches no case and draws nothing.
    */
   private void drawState(Graphics g, int state) {
      switch (state) {
         case 0:
         case 1:
         case 2:
            // All three full-screen menus share one background sprite drawn at screen center;
            // their button positions were set earlier by updateMenuPositions.
            mMainMenuBackGround.draw(g, mHalfScreenX, mHalfScreenY);
            mScreenButtons[state].doDraw(g);
            // Outlines each button and, under it, the gap of mMenuButtonVMargin that
            // initMenuPositions leaves between items.
            if (DRAW_BUTTON_BOUNDS) {
               for (int i = 0; i < mScreenButtons[state].getNumber(); i++) {
                  IButton button = mScreenButtons[state].getButtonAt(i);
                  if (button != null) {
                     g.setColor(0xFF0000);
                     g.drawRect(button.getX(), button.getY(), button.getWidth(), button.getHeight());
                     g.drawRect(button.getX(), button.getY() + button.getHeight(), button.getWidth(),
                              mMenuButtonVMargin);
                  }
               }
            }
            break;
         case 3:
         case 4:
         case 5:
         case 16:
            // Pop-ups are drawn over their background screen, which the pause menu doesn't have
            if ((state != 5) && (!mInStateTransition || (mTransitionTimer <= 0))) {
               drawState(g, mBackgroundState);
            }

            // While a transition with a positive timer runs, the background, the dim and the
            // contents are skipped, leaving only the box frame; once settled, the dim uses the
            // fixed alpha BOX_BACKGROUND_FADE of 128.
            if (!mInStateTransition || (mTransitionTimer <= 0)) {
               drawFade(g, BOX_BACKGROUND_FADE);
            }

            drawMenuBox(g, mMenuBoxWidth, mMenuBoxHeight);
            if (!mInStateTransition || (mTransitionTimer <= 0)) {
               // The confirmation pop-up draws the widgets initTextBox built at row + 4 and its
               // own button pair instead of a menu button list.
               if (state == STATE_CONFIRMATION) {
                  mTextBoxes[mConfirmationState + 4].draw(g, true);
                  mMenusTitleBars[mConfirmationState + 4].draw(g, true);
                  mTextBoxButtons[mConfirmationState].doDraw(g);
               } else {
                  mScreenButtons[mCurrentState].doDraw(g);
               }
            }
            break;
         // Text screens 6 to 8 use text box and title bar indices 0 to 2.
         case 6:
         case 7:
         case 8:
            mTextScreenMenu.draw(g, mHalfScreenX, mHalfScreenY);
            mTextBoxes[state - 6].draw(g, true);
            mMenusTitleBars[state - 6].draw(g, true);
            mScreenButtons[state].doDraw(g);
            break;
         // The upsell state 9 uses index 3, whose text box initTextScreen sizes and places apart
         // from the sprite's box.
         case 9:
            mTextScreenMenu.draw(g, mHalfScreenX, mHalfScreenY);
            mTextBoxes[state - 6].draw(g, true);
            mMenusTitleBars[state - 6].draw(g, true);
            mScreenButtons[state].doDraw(g);
            break;
         // Fills a fixed 480 by 480 area and centers a label; anchor 1 | 0x40 is HCENTER |
         // BASELINE in MIDP Graphics.
         case 12:
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, 480, 480);
            g.setColor(0);
            g.drawString("High Scores", mHalfScreenX, mHalfScreenY, 1 | 0x40);
            break;
         case 13:
            g.setColor(0xFFFFFF);
            g.fillRect(0, 0, 480, 480);
            g.setColor(0);
            g.drawString("Achievements", mHalfScreenX, mHalfScreenY, 1 | 0x40);
            break;
         case 15:
            g.setColor(0xFFFF00);
            g.fillRect(0, 0, 480, 480);
            g.setColor(0);
            g.drawString("GMG", mHalfScreenX, mHalfScreenY, 1 | 0x40);
            mScreenButtons[state].doDraw(g);
            break;
      }

      // The title is drawn last, over the screen, at the position stored in row 0 of
      // mMenuElementPositions.
      if (screenHasMenuTitle(state)) {
         mMenuTitle.draw(g, mMenuElementPositions[0][0], mMenuElementPositions[0][1]);
      }
   }

   /**
    * Paints the moving part of mCurrentTransition from mTransitionTimer, which runs between 0 and
    * that transition's entry in TRANSITION_TIMES; doDraw has already painted mBackgroundState
    * underneath.
    */
   private void drawTransition(Graphics g) {
      switch (mCurrentTransition) {
         case 0:
          case 1:
             // Grow and shrink scale the dim and the box size linearly with the timer: at 100 of
             // 200 ms a 300 by 200 box is drawn 150 by 100 over an alpha of 64. With
             // mDrawPopUpFade false, which initTransition sets when one pop-up follows another,
             // the dim stays at 128.
             drawFade(g, mDrawPopUpFade ? ((mTransitionTimer * 128) / TRANSITION_TIMES[mCurrentTransition]) : 128);
             drawMenuBox(g, ((mTransitionTimer * mMenuBoxWidth) / TRANSITION_TIMES[mCurrentTransition]), ((mTransitionTimer * mMenuBoxHeight) / TRANSITION_TIMES[mCurrentTransition]));
             break;
         case 2:
          case 3:
             // Alpha runs from 0 to 256 over the transition; at 256 fillRect paints opaque black
             // with a plain fill.
             drawFade(g, (mTransitionTimer * 256) / TRANSITION_TIMES[mCurrentTransition]);
             break;
         case 4:
          case 5:
             // Animate in and out redraw the layout and the buttons, which updateMenuPositions has
             // already offset for this frame.
             mCurrentLayout.draw(g, mHalfScreenX, mHalfScreenY);
             if (screenHasMenuTitle(mCurrentState)) {
                // Without layout animations the title is shifted by mMenuItemTransitionWidth
                // scaled by the timer: at 100 of 200 ms and a width of 240 it is shifted 120 px,
                // to the left when mMenuAlignment is 4 and to the right otherwise.
                if (!mHasTransitionDVCAnims && mShouldUseTitleTransition) {
                   int dir = mMenuAlignment == 4 ? -1 : 1;
                   mMenuTitle.draw(g, dir * mMenuItemTransitionWidth * mTransitionTimer / TRANSITION_TIMES[4] + mMenuElementPositions[0][0],
                            mMenuElementPositions[0][1]);
                } else {
                   mMenuTitle.draw(g, mMenuElementPositions[0][0], mMenuElementPositions[0][1]);
                }
             }

             mScreenButtons[mCurrentState].doDraw(g);
             break;
         case 6:
          case 7:
          {
             // The box keeps its full size and moves sideways along a smoothStep curve: slide in
             // (6) brings it from off the left edge to center as the timer rises, and slide out
             // (7) takes it from center to off the right edge as the timer falls.
             drawFade(g, mDrawPopUpFade ? ((mTransitionTimer * 128) / TRANSITION_TIMES[mCurrentTransition]) : 128);
             int w = mMenuBoxWidth;
             mTextBox.setWidth(w);
             w = mTextBox.getWidth();
             int h = mMenuBoxHeight;
             mTextBox.setHeight(h);
             h = mTextBox.getHeight();
             int x = mHalfScreenX - (w >> 1);
             int y = mHalfScreenY - (h >> 1);
             int t = smoothStep(mTransitionTimer, 0, TRANSITION_TIMES[mCurrentTransition]);
             // halfScreenX here is the screen center plus half the box width, the distance that
             // moves the box just off screen: on a 320 wide screen with a 200 wide box it is 260,
             // so at t = 0 the slide-in places the box's left edge at 60 - 260 = -200.
             int halfScreenX = mHalfScreenX + (w >> 1);
             if (mCurrentTransition == 7) {
                x = x + (halfScreenX - ((t * halfScreenX) / 1024));
             } else {
                x = x + ((-halfScreenX) + ((t * halfScreenX) / 1024));
             }
             drawMenuBox(g, x, y, w, h);
             break;
          }
      }
   }

   /**
    * Fills a rectangle with rgb at alpha a on a 0 to 256 scale. Exactly 256 takes the plain opaque
    * Graphics fill, since 256 shifted left by 24 would wrap to 0 in the top byte; any other value
    * is packed into ARGB and filled through the rendering platform.
    */
   public static final void fillRect(Graphics g, int x, int y, int w, int h, int rgb, int a) {
      if (a == 256) {
         g.setColor(rgb);
         g.fillRect(x, y, w, h);
      }
      else {
         IRenderingPlatform renderer = Toolkit.getRenderingPlatform();
         int argb = (a << 24) | rgb;

         renderer.setGraphicsContext(g);
         renderer.setColorARGB(argb);
         renderer.fillRect(x, y, w, h);
         // Leaves the renderer's color set to the same rgb at full opacity after the translucent
         // fill.
         renderer.setColorARGB(0xFF000000 | argb);
      }
   }

   /**
    * Returns the screen x for layout element i from the layout's collision box i, whose x is
    * relative to screen center. The title (i = 0) starts with half the box width as offset, and
    * any box whose left gap to the screen edge is larger than its right gap also gets half width.
    * Example: screen 320, box x -100 and width 80: left gap 60, right gap 180, so items get 60 and
    * the title 100.
    */
   private int getMenuElementPositionX(int i) {
      int x;
      int offset;
      int w;
      CollisionBox cb = mCurrentLayout.getCollisionBox(i);
      w = cb.getWidth();
      x = cb.getX();
      offset = i >= 1 ? 0 : w >> 1;
      offset = ((mHalfScreenX + x) > (Toolkit.getScreenWidth() - (mHalfScreenX + x + w))) ? w >> 1 : offset;
      return (x + mHalfScreenX) + offset;
   }

   /**
    * Returns the vertical center of box i, except for the indices equal to
    * LAYOUT_INDEX_LEFT_BOTTOM_BUTTON and LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON, which start as 0 and 1;
    * for those the box's top edge is returned.
    */
   private int getMenuElementPositionY(int i) {
      int y;
      int h;
      CollisionBox cb = mCurrentLayout.getCollisionBox(i);
      y = cb.getY();
      h = cb.getHeight();
      h = ((i == LAYOUT_INDEX_LEFT_BOTTOM_BUTTON) || (i == LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON)) ? 0 : h;
      return (y + mHalfScreenY) + (h >> 1);
   }

   /**
    * Each softkey anchor holds x, y and a flag word; flag 8 (Graphics.RIGHT) marks an anchor on
    * the button's right edge, so the width is subtracted to get its left side.
    */
   private int getSKButtonPositionX(int position, IButton button) {
      int x = mSKButtonPositions[position][0];
      if ((mSKButtonPositions[position][2] & 8) != 0) {
         x -= button.getWidth();
      }
      return x;
   }

   /**
    * Flag 0x20 (Graphics.BOTTOM) marks an anchor on the button's bottom edge, and the height is
    * subtracted in the same way.
    */
   private int getSKButtonPositionY(int position, IButton button) {
      int y = mSKButtonPositions[position][1];
      if ((mSKButtonPositions[position][2] & 0x20) != 0) {
         y -= button.getHeight();
      }
      return y;
   }

   /**
    * Lays out a pop-up menu box for state: its items all take the widest item's width and stack
    * from the top, and the box is the content plus 40 px on each side and 20 px above and below.
    * The box geometry goes into the mMenuBox fields that drawState and drawTransition read.
    */
   private void initMenuBox(int state) {
      int y;
      int dy;
      int h;
      int w;
      int i;
      int[] menuItems = mSelectionMenuItems[state];
      if (mScreenButtons[state] == null) {
         mScreenButtons[state] = new ButtonManager();
      }
      // The state's manager is reused and emptied, so a second call rebuilds the box from the
      // current item row.
      mScreenButtons[state].removeAll();
      w = 0;
      dy = 0;
      // First pass: widest item and total height of the items present, skipping -1 slots.
      for (i = 0; i < menuItems.length; i += 1) {
         if (menuItems[i] != -1) {
            w = Math.max(w, mButtonCache[menuItems[i]].getWidth());
            dy = dy + mButtonCache[menuItems[i]].getHeight();
         }
      }
      for (i = 0; i < menuItems.length; i += 1) {
         if (menuItems[i] != -1) {
            IButton currentButton = mButtonCache[menuItems[i]];
            // Every item is widened to the common width and stored at slot i + 1, matching slots 1
            // to 6 on the menu screens.
            mButtonCache[menuItems[i]].setSize(w, -1);
            mScreenButtons[state].addButton(i + 1, currentButton);
         }
      }
      // The close button goes into a softkey slot (anchor + 7); it is counted by getNumber below
      // though it is placed apart from the stack.
      IButton cancelButton = mButtonCache[BUTTON_OK];
      mScreenButtons[state].addButton(LAYOUT_INDEX_LEFT_BOTTOM_BUTTON + 7, cancelButton);
      // Example: three 30 px items of widths 80, 100 and 90 give dy 90; four managed buttons add 3
      // gaps of 10 for 120, so the box is 100 + 80 = 180 wide and 120 + 40 = 160 high.
      y = 20 * 2;
      dy += 10 * (mScreenButtons[state].getNumber() - 1);
      w += 40 * 2;
      h = dy + y;
      mMenuBoxWidth = w;
      mMenuBoxHeight = h;
      mMenuBoxX = mHalfScreenX - (mMenuBoxWidth >> 1);
      mMenuBoxY = mHalfScreenY - (mMenuBoxHeight >> 1);
      // Items stack from 20 px below the box top; each is positioned by its vertical center, hence
      // the half height added before the 10 px gap.
      y = mMenuBoxY + 20;
      for (i = 0; i < menuItems.length; i += 1) {
         if (menuItems[i] != -1) {
            IButton button = mButtonCache[menuItems[i]];
            button.setPosition(mHalfScreenX, y + (button.getHeight() >> 1));
            y = y + (button.getHeight() + 10);
         }
      }
      // The close button is placed two thirds of its own width and height in from the box's
      // bottom-right corner.
      cancelButton.setPosition(
               (mMenuBoxX + mMenuBoxWidth) - ((cancelButton.getWidth() * 2) / 3),
                        (mMenuBoxY + mMenuBoxHeight) - ((cancelButton.getHeight() * 2) / 3));
   }

   /**
    * Computes mMenuElementPositions for a full-screen menu state from the shared background
    * sprite: the title in collision box 2 and the items as a column centered on box 0. Switching
    * the sprite to its titled or untitled animation first changes which boxes are read afterwards.
    */
   private void initMenuPositions(int state) {
      CollisionBox cb;
      // A three-animation sprite gives offset 0, so the titled layout is animation 1 and the
      // untitled one 2; a four-animation sprite gives -1 and shifts both up to 2 and 3.
      int animationOffset = 3 - mMainMenuBackGround.getAnimationCount();
      CollisionBox refBox = mMainMenuBackGround.getCollisionBox(0);
      // centerX comes from box 0 of the animation current before setAnimation below, and all item
      // columns use it.
      int centerX = refBox.getX() + (refBox.getWidth() >> 1);
      centerX += mMainMenuBackGround.getPivotX();
      if (screenHasMenuTitle(state)) {
         mMainMenuBackGround.setAnimation(1 - animationOffset, -2, false);
         cb = mMainMenuBackGround.getCollisionBox(LAYOUT_FILE_INDEX_MENU_TITLE);
         mMenuElementPositions[0][0] = (cb.getX() + (cb.getWidth() >> 1)) + mMainMenuBackGround.getPivotX();
         mMenuElementPositions[0][1] = (cb.getY() + (cb.getHeight() >> 1)) + mMainMenuBackGround.getPivotY();
         cb = mMenuTitle.getCollisionBox(0);
         int i = cb.getX();
         i += cb.getWidth();
         cb = mMainMenuBackGround.getCollisionBox(LAYOUT_FILE_INDEX_MENU_TITLE);
         // When the title's right extent, box x plus width, passes half the title area's width,
         // the title moves left by the excess: with a 200 wide area and an extent of 130 it moves
         // 30 px left.
         if (i > (cb.getWidth() >> 1)) {
            mMenuElementPositions[0][0] = (mMenuElementPositions[0][0] + (cb.getWidth() >> 1)) - i;
         }
         i = mMenuElementPositions[0][0];
      } else {
         mMainMenuBackGround.setAnimation(2 - animationOffset, -2, false);
      }
      // The height of collision box 1 is the vertical gap between menu items.
      mMenuButtonVMargin = mMainMenuBackGround.getCollisionBox(1).getHeight();
      int buttonHeight = mButtonCache[BUTTON_OPTIONS].getHeight();
      // Column height is n items and n - 1 gaps: four 40 px items with 10 px gaps make 4 * 50 - 10
      // = 190, so the first item's top starts 95 px above box 0's center.
      int totalHeight = (mSelectionMenuItemCounts[state] * (mMenuButtonVMargin + buttonHeight)) - mMenuButtonVMargin;
      cb = mMainMenuBackGround.getCollisionBox(0);
      int y = cb.getY() + (cb.getHeight() >> 1);
      y = (y + mMainMenuBackGround.getPivotY()) - (totalHeight >> 1);
      // All six rows receive a position, but y only advances past slots holding a button, so
      // visible items stay contiguous and empty slots share the next position.
      for (int i = 1; i < 7; i += 1) {
         mMenuElementPositions[i][0] = centerX;
         mMenuElementPositions[i][1] = y + (buttonHeight >> 1);
         if (mScreenButtons[state].getButtonAt(i) != null) {
            y += mMenuButtonVMargin + buttonHeight;
         }
      }
      // Items wider than box 0 are moved: with alignment 8 the center shifts so the right edge
      // meets box 0's right edge, and with alignment 4 the left edge is put at x equal to half box
      // 0's width.
      for (int i = 1; i < 7; i += 1) {
         IButton button = mScreenButtons[state].getButtonAt(i);
         if (button != null) {
            if ((button.getWidth() >> 1) > (cb.getWidth() >> 1)) {
               if (mMenuAlignment == 8) {
                  mMenuElementPositions[i][0] = (mMenuElementPositions[i][0] + (cb.getWidth() >> 1)) - (button.getWidth() >> 1);
               } else if (mMenuAlignment == 4) {
                  mMenuElementPositions[i][0] = cb.getWidth() >> 1;
                  mMenuElementPositions[i][0] = mMenuElementPositions[i][0] + (button.getWidth() >> 1);
               }
            }
         }
      }
   }

   /**
    * Fills the state's manager for a full-screen menu and positions it: the main menu holds the
    * upsell button in slot 9 when one was set, other menus the back button, and each non-empty
    * item goes to slot i + 1. The -1 passed to updateMenuPositions is not read there; offsets come
    * from mTransitionTimer.
    */
   private void initMenuScreen(int state) {
      IButton backButton;
      if (mScreenButtons[state] == null) {
         mScreenButtons[state] = new ButtonManager();
      }
      mScreenButtons[state].removeAll();
      int button = 7;
      if (state == STATE_MAIN_MENU) {
         if (mUpSellButton != null) {
            button = 9;
            backButton = mUpSellButton;
            mScreenButtons[state].addButton(button, backButton);
            backButton.setPosition(getSKButtonPositionX(2, backButton), getSKButtonPositionY(2, backButton));
         }
      } else {
         // Alignment 8 puts the back button at the left bottom anchor and anything else at the
         // right one; adding 7 turns the anchor index into the slot number.
         button = (mMenuAlignment == 8 ? LAYOUT_INDEX_LEFT_BOTTOM_BUTTON : LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON) + 7;
         mScreenButtons[state].addButton(button, mButtonCache[BUTTON_BACK]);
      }
      for (int i = 0; i < mSelectionMenuItems[state].length; i += 1) {
         int menuItem = mSelectionMenuItems[state][i];
         if (menuItem != -1) {
            mScreenButtons[state].addButton(i + 1, mButtonCache[menuItem]);
         }
      }

      initMenuPositions(state);
      updateMenuPositions(-1, state);
   }

   /**
    * Builds the pop-up for confirmation row state: a centered box three quarters of the screen in
    * each direction, a title bar along its top, two equal-width buttons along the bottom inside
    * the margins and a scrolling text area between. The widgets live at index state + 4, past the
    * four text screens.
    */
   private void initTextBox(int state) {
      if (mTextBoxes == null) {
         mTextBoxes = new MenusScrollingTextbox[MAX_SELECTION_ITEM_COUNT + 4];
         mMenusTitleBars = new MenusTextField[MAX_SELECTION_ITEM_COUNT + 4];
      }
      // For a 320 by 480 screen this gives w 240, h 360, x 40 and y 60.
      int w = Toolkit.getScreenWidth() - (Toolkit.getScreenWidth() >> 2);
      int h = Toolkit.getScreenHeight() - (Toolkit.getScreenHeight() >> 2);
      int x = (Toolkit.getScreenWidth() - w) >> 1;
      int y = (Toolkit.getScreenHeight() - h) >> 1;
      int[] margins = mTextBox.getMargins();
      int marginL = margins[0];
      int marginR = margins[1];
      int marginT = margins[2];
      int marginB = margins[3];
      int titleY = marginT + y;
      int boxWidth = w - marginL - marginR;
      int boxYOffs = titleY;
      int buttonId = -1;
      int leftButtonId = -1;
      int boxIndex = state + 4;
      // The button pair is made only on the first call for a row; later calls only recompute where
      // the text area ends, from the negative button's half height.
      if (mTextBoxButtons[state] == null) {
         if (mMenuAlignment == 4) {
            buttonId = mConfirmationScreenButtons[state][CONFIRMATION_NEGATIVE_BUTTON];
         } else {
            buttonId = mConfirmationScreenButtons[state][CONFIRMATION_POSITIVE_BUTTON];
         }
         if (mMenuAlignment != 4) {
            leftButtonId = mConfirmationScreenButtons[state][CONFIRMATION_NEGATIVE_BUTTON];
         } else {
            leftButtonId = mConfirmationScreenButtons[state][CONFIRMATION_POSITIVE_BUTTON];
         }
         mTextBoxButtons[state] = new ButtonManager();
         mTextBoxButtons[state].addButton(LAYOUT_TEXT_SCREEN_BOTTOM_RIGHT_BUTTON, mButtonCache[buttonId]);
         mTextBoxButtons[state].addButton(LAYOUT_TEXT_SCREEN_BOTTOM_LEFT_BUTTON, mButtonCache[leftButtonId]);
         // The narrower button is widened to the wider one's width so the pair matches.
         if (mButtonCache[buttonId].getWidth() > mButtonCache[leftButtonId].getWidth()) {
            mButtonCache[leftButtonId].setSize(mButtonCache[buttonId].getWidth(), -1);
         } else {
            mButtonCache[buttonId].setSize(mButtonCache[leftButtonId].getWidth(), -1);
         }

         // boxYOffs becomes the y both buttons are placed at, and the text area ends there.
         boxYOffs = y + h - marginB - mButtonCache[buttonId].getHeight();
         mButtonCache[buttonId].setPosition(x + w - marginR - mButtonCache[buttonId].getWidth(), boxYOffs);
         mButtonCache[leftButtonId].setPosition(x + marginL, boxYOffs);
      } else {
         buttonId = mConfirmationScreenButtons[state][CONFIRMATION_NEGATIVE_BUTTON];
         boxYOffs = y + h - marginB - (mButtonCache[buttonId].getHeight() >> 1);
      }
      // The title and text widgets are rebuilt when the row has no title or none exist yet;
      // otherwise the existing text box is only reset.
      if ((mConfirmationScreenTexts[state][CONFIRMATION_TITLE] == null) || (mMenusTitleBars[boxIndex] == null)) {
         mMenusTitleBars[boxIndex] = new MenusTextField();
         mMenusTitleBars[boxIndex].setX(x + marginL);
         mMenusTitleBars[boxIndex].setY(titleY);
         mMenusTitleBars[boxIndex].setWidth(boxWidth);
         mMenusTitleBars[boxIndex].setHeight(mTitleFont.getHeight());
         mMenusTitleBars[boxIndex].setFont(mTitleFont);
         mMenusTitleBars[boxIndex].setAlignment(17);
         mMenusTitleBars[boxIndex].setText(mConfirmationScreenTexts[state][CONFIRMATION_TITLE]);
         // The text area starts under the title bar and runs down to boxYOffs.
         int textY = titleY + mMenusTitleBars[boxIndex].getHeight();
         mTextBoxes[boxIndex] = new MenusScrollingTextbox();
         mTextBoxes[boxIndex].setScrollingIcon(mScrollIcon);
         mTextBoxes[boxIndex].setScrollingBar(mScrollBar);
         mTextBoxes[boxIndex].setX(marginL + x);
         mTextBoxes[boxIndex].setY(textY);
         mTextBoxes[boxIndex].setWidth(boxWidth);
         mTextBoxes[boxIndex].setHeight(boxYOffs - textY);

         MenusTextField text = new MenusTextField();
         text.setFont(mTextFont);
         text.setWidth(boxWidth);
         text.setText(mConfirmationScreenTexts[state][CONFIRMATION_TEXT]);
         text.setX(0);
         text.setY(0);
         text.setAlignment(17);
         // The scroll range is the full laid-out height of the text, which may be taller than the
         // visible area.
         int textHeight = text.getHeight();
         mTextBoxes[boxIndex].addComponent(text);
         mTextBoxes[boxIndex].setScrollingAreaHeight(textHeight);
      } else {
         mTextBoxes[boxIndex].reset();
      }
      // Box geometry read by drawState and drawTransition when this pop-up is shown.
      mMenuBoxWidth = w;
      mMenuBoxHeight = h;
      mMenuBoxX = x;
      mMenuBoxY = y;
   }

   /**
    * Sets up text screen state 6 to 9: its buttons first, then the title bar and scrolling text at
    * index state - 6, placed from the text screen sprite's collision boxes (0 title, 1 text area,
    * 2 and 3 bottom buttons). Each text array's element 0 is the title and the rest become
    * paragraphs stacked 10 px apart.
    */
   private void initTextScreen(int state) {
      CollisionBox cb;
      MenusTextField text;
      // textAlign is a collision box index: the bottom-right button box with alignment 4, the
      // bottom-left one otherwise.
      int textAlign = mMenuAlignment == 4 ? LAYOUT_TEXT_SCREEN_BOTTOM_RIGHT_BUTTON : LAYOUT_TEXT_SCREEN_BOTTOM_LEFT_BUTTON;
      // State 9 always gets a fresh manager with the purchase and back buttons placed at the
      // softkey anchors; the next button is positioned here too, though it is not added.
      if (state == STATE_GET_PREMIUM) {
         mScreenButtons[state] = new ButtonManager();
         mScreenButtons[state].addButton(LAYOUT_TEXT_SCREEN_BOTTOM_LEFT_BUTTON, mButtonCache[BUTTON_GET_PREMIUM_UPSELL]);
         mScreenButtons[state].addButton(LAYOUT_TEXT_SCREEN_BOTTOM_RIGHT_BUTTON, mButtonCache[BUTTON_BACK]);
         mButtonCache[BUTTON_GET_PREMIUM_UPSELL].setPosition(getSKButtonPositionX(LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON, mButtonCache[BUTTON_GET_PREMIUM_UPSELL]), getSKButtonPositionY(LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON, mButtonCache[BUTTON_GET_PREMIUM_UPSELL]));
         mButtonCache[BUTTON_BACK].setPosition(getSKButtonPositionX(LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, mButtonCache[BUTTON_BACK]), getSKButtonPositionY(LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, mButtonCache[BUTTON_BACK]));
         mButtonCache[BUTTON_NEXT].setPosition(getSKButtonPositionX(LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, mButtonCache[BUTTON_NEXT]), getSKButtonPositionY(LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, mButtonCache[BUTTON_NEXT]));
      }
      // Other states keep an existing manager; a new one holds only the back button, in the slot
      // matching textAlign.
      if (mScreenButtons[state] == null) {
         mScreenButtons[state] = new ButtonManager();
         mScreenButtons[state].addButton(textAlign, mButtonCache[BUTTON_BACK]);
      }
      // The back button goes to the sprite's box when one exists, otherwise to the softkey anchor
      // on the same side.
      if (mTextScreenMenu.getCollisionBox(textAlign) != null) {
         cb = mTextScreenMenu.getCollisionBox(textAlign);
         mButtonCache[BUTTON_BACK].setPosition(cb.getX() + mTextScreenMenu.getPivotX(),
                  cb.getY() + mTextScreenMenu.getPivotY());
      } else {
         textAlign = mMenuAlignment == 4 ? LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON : LAYOUT_INDEX_LEFT_BOTTOM_BUTTON;
         mButtonCache[BUTTON_BACK].setPosition(getSKButtonPositionX(textAlign, mButtonCache[BUTTON_BACK]), getSKButtonPositionY(textAlign, mButtonCache[BUTTON_BACK]));
      }
      int index = 0;
      if (mTextBoxes == null) {
         mTextBoxes = new MenusScrollingTextbox[MAX_SELECTION_ITEM_COUNT + 4];
         mMenusTitleBars = new MenusTextField[MAX_SELECTION_ITEM_COUNT + 4];
      }
      // From here state is the text screen index 0 to 3.
      state -= 6;
      // With no title at element 0 the widgets are not rebuilt, only reset, so an earlier call
      // must already have built mTextBoxes[state].
      if (mTextScreenTexts[state][0] != null) {
         mMenusTitleBars[state] = new MenusTextField();
         cb = mTextScreenMenu.getCollisionBox(LAYOUT_TEXT_SCREEN_TITLE);
         mMenusTitleBars[state].setX(cb.getX() + mTextScreenMenu.getPivotX());
         mMenusTitleBars[state].setY(cb.getY() + mTextScreenMenu.getPivotY());
         mMenusTitleBars[state].setWidth(cb.getWidth());
         mMenusTitleBars[state].setHeight(cb.getHeight());
         mMenusTitleBars[state].setFont(mTitleFont);
         mMenusTitleBars[state].setAlignment(17);
         mMenusTitleBars[state].setText(mTextScreenTexts[state][0]);
         mTextBoxes[state] = new MenusScrollingTextbox();
         mTextBoxes[state].setScrollingIcon(mScrollIcon);
         mTextBoxes[state].setScrollingBar(mScrollBar);
         cb = mTextScreenMenu.getCollisionBox(LAYOUT_TEXT_SCREEN_TEXT_AREA);
         mTextBoxes[state].setX(cb.getX() + mTextScreenMenu.getPivotX());
         mTextBoxes[state].setY(cb.getY() + mTextScreenMenu.getPivotY());
         mTextBoxes[state].setWidth(cb.getWidth());
         mTextBoxes[state].setHeight(cb.getHeight());
         // index tracks the y of the next paragraph: paragraphs 50, 30 and 40 px high land at 0,
         // 60 and 100, and the scroll height below is 150 - 10 = 140, dropping the trailing gap.
         for (int i = 1; i < mTextScreenTexts[state].length; i += 1) {
            text = new MenusTextField();
            cb = mTextScreenMenu.getCollisionBox(LAYOUT_TEXT_SCREEN_TEXT_AREA);
            // Index 3 gives each paragraph a fixed height of 30% of the screen before its text is
            // set.
            if (state == 3) {
               text.setHeight((Toolkit.getScreenHeight() * 30) / 100);
               text.setFont(mTextFont);
               text.setWidth(cb.getWidth() - 20);
               text.setText(mTextScreenTexts[state][i]);
               text.setX(0);
               text.setY(index);
               text.setAlignment(20);
               index += text.getHeight() + 10;
            } else {
               text.setFont(mTextFont);
               text.setWidth(cb.getWidth() - 20);
               text.setText(mTextScreenTexts[state][i]);
               text.setX(0);
               text.setY(index);
               text.setAlignment(20);
               index += text.getHeight() + 10;
            }
            mTextBoxes[state].addComponent(text);
         }
         mTextBoxes[state].setScrollingAreaHeight(index - 10);
         // Index 3's text area is resized and moved regardless of the sprite's box: on a 480 px
         // high screen it is 144 px high starting at y 264.
         if (state == 3) {
            index = (Toolkit.getScreenHeight() * 30) / 100;
            mTextBoxes[state].setHeight(index);
            mTextBoxes[state].setY((Toolkit.getScreenHeight() * 55) / 100);
         }
      } else {
         mTextBoxes[state].reset();
      }
      return;
   }

   /**
    * Chooses mCurrentTransition and mBackgroundState for the move from mCurrentState to mNextState
    * and starts the timer at 0. Leaving a pop-up slides it out, entering a pop-up from a screen
    * slides it in over that screen, menu to menu animates out, and a change of screen type
    * otherwise fades out. Moves between states of the same type that match none of these leave
    * mCurrentTransition unchanged.
    */
   private void initTransition() {
      mInStateTransition = true;
      mTransitionTimer = 0;
      mDrawPopUpFade = true;
      // -1 means nothing is shown yet, as after load step 3 or when logicUpdate restarts the pause
      // menu.
      if (mCurrentState == -1) {
         if (mStateTypes[mNextState] == STATE_TYPE_POP_UP) {
            mCurrentTransition = 6;
            switch (mNextState) {
               case 3:
               case 4:
               case 5:
                  initMenuBox(mNextState);
                  break;
               case STATE_CONFIRMATION:
                  initTextBox(mConfirmationState);
                  break;
            }
            // Pop-ups other than the pause menu need a menu screen behind them; with none
            // remembered the main menu is used and laid out now.
            if (mNextState != 5) {
               if (mBackgroundState == -1) {
                  mBackgroundState = 0;
               }
               initMenuPositions(mBackgroundState);
               updateMenuPositions(-1, mBackgroundState);
            }
         } else if (mStateTypes[mNextState] == STATE_TYPE_FULL_SCREEN_MENU) {
            // A full-screen menu from nothing becomes current at once and animates in, the timer
            // starting full and counting down to 0.
            mCurrentTransition = 4;
            mTransitionTimer = TRANSITION_TIMES[4];
            mBackgroundState = mNextState;
            switchState();
            updateMenuPositions(-1, mBackgroundState);
         } else if (mStateTypes[mNextState] == STATE_TYPE_UPSELL_SCREEN) {
            // An upsell screen from nothing fades in from black, with the timer starting full.
            mCurrentTransition = 2;
            mTransitionTimer = TRANSITION_TIMES[2];
            mBackgroundState = mNextState;
         } else {
            // Other screen types start with no transition.
            mInStateTransition = false;
         }
      } else if (mStateTypes[mCurrentState] == STATE_TYPE_POP_UP) {
         // mNextState may be -1 when the pop-up is only closing; updateTransition then ends after
         // the slide out. A pop-up followed by a pop-up keeps the background and turns off the
         // fading dim.
         if (mNextState != -1) {
            if (mStateTypes[mNextState] != STATE_TYPE_POP_UP) {
               mBackgroundState = mNextState;
            } else {
               mDrawPopUpFade = false;
            }
         }
         mCurrentTransition = 7;
         mTransitionTimer = TRANSITION_TIMES[mCurrentTransition];
      } else if (mStateTypes[mNextState] == STATE_TYPE_POP_UP) {
         switch (mNextState) {
            case 5:
             case 3:
             case 4:
                initMenuBox(mNextState);
                break;
             case 16:
                initTextBox(mConfirmationState);
                break;
         }

         mBackgroundState = mCurrentState;
         mCurrentTransition = 6;
      } else if ((mStateTypes[mNextState] == STATE_TYPE_FULL_SCREEN_MENU) && (mStateTypes[mCurrentState] == STATE_TYPE_FULL_SCREEN_MENU)) {
         mBackgroundState = -1;
         mCurrentTransition = 5;
         // The title slides only when one of the two menus lacks a title; when both have one it
         // stays in place.
         mShouldUseTitleTransition = !(screenHasMenuTitle(mNextState) && screenHasMenuTitle(mCurrentState));
         if (mHasTransitionDVCAnims) {
            // With layout animations, animation 3 plays as the exit, and updateTransition waits
            // for it to finish.
            mCurrentLayout.setAnimation(3, 1, false);
         }
      } else if (mStateTypes[mNextState] != mStateTypes[mCurrentState]) {
         mBackgroundState = mCurrentState;
         mCurrentTransition = 3;
      }
   }

   /**
    * Creates the upsell sprites on first use and restarts both from time 0; on every call the
    * purchase button goes to the right bottom anchor and back and next to the left bottom one. The
    * purchase button exists only when load step 1 ran after setUpSellScreen gave an upsell menu
    * label.
    */
   private void initUpSellScreen(int state) {
      if (mUpsellScreenLayout == null) {
         mUpsellScreenLayout = new SpriteObject(mUpSellLayoutRID);
         mUpsellScreenTextAnim = new SpriteObject(mUpSellTextAnimRID);
      }
      mUpsellScreenTextAnim.setElapsedTime(0);
      mUpsellScreenLayout.setElapsedTime(0);

      if (mScreenButtons[state] == null) {
         mScreenButtons[state] = new ButtonManager();
         mScreenButtons[state].addButton(LAYOUT_TEXT_SCREEN_BOTTOM_LEFT_BUTTON, mButtonCache[BUTTON_GET_PREMIUM_UPSELL]);
         mScreenButtons[state].addButton(LAYOUT_TEXT_SCREEN_BOTTOM_RIGHT_BUTTON, mButtonCache[BUTTON_BACK]);
      }
      mButtonCache[BUTTON_GET_PREMIUM_UPSELL]
               .setPosition(getSKButtonPositionX(LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON,
                        mButtonCache[BUTTON_GET_PREMIUM_UPSELL]), getSKButtonPositionY(LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON, mButtonCache[BUTTON_GET_PREMIUM_UPSELL]));
      mButtonCache[BUTTON_BACK].setPosition(getSKButtonPositionX(LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, mButtonCache[BUTTON_BACK]),
               getSKButtonPositionY(LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, mButtonCache[BUTTON_BACK]));
      mButtonCache[BUTTON_NEXT]
               .setPosition(getSKButtonPositionX(LAYOUT_INDEX_LEFT_BOTTOM_BUTTON,
                        mButtonCache[BUTTON_NEXT]), getSKButtonPositionY(LAYOUT_INDEX_LEFT_BOTTOM_BUTTON, mButtonCache[BUTTON_NEXT]));
   }

   /**
    * Only the three full-screen menus show the title, and only with fewer than five items; any
    * other state, including -1, gets false without reading the counts array.
    */
   private boolean screenHasMenuTitle(int state) {
      boolean result = false;
      if (((state == STATE_MAIN_MENU) || (state == STATE_OPTIONS_MENU)
               || (state == STATE_PLAY_MENU))
               && (mSelectionMenuItemCounts[state] < 5)) {
         result = true;
      }
      return result;
   }

   /**
    * Sets the static state that load step 3 opens; it outlives instances.
    */
   public static void setMainMenuStartState(int val) {
      smStartState = val;
   }

   /**
    * Fixed-point smoothstep on a 0 to 1024 scale: x maps linearly onto t, clamped to 0..1024, then
    * 3t² - 2t³ is computed as (3072 - 2t) * t² with a shift of 10 after each product. Example: x
    * 100 in 0..200 gives t 512, t² 256, and (3072 - 1024) * 256 >> 10 = 512, the midpoint. A zero
    * range divides by 1.
    */
   public static final int smoothStep(int x, int min, int max) {
      int range = max - min;
      int t = ((x - min) << 10) / (range == 0 ? 1 : range);
      if (t < 0) {
         return 0;
      }
      if (t > 1024) {
         return 1024;
      }
      return ((3072 - ((t * 2048) >> 10)) * ((t * t) >> 10)) >> 10;
   }

   /**
    * Makes mNextState current and sets mNextState to -1 after preparing the incoming screen: menus
    * reposition buttons and compute the slide distances, text screens build and reset their text
    * box, and the external screens get a back button.
    */
   private void switchState() {
      int bottomButtonIndex;

      // The bottom button slot is on the left with alignment 8 and on the right otherwise; adding
      // 7 gives its manager slot.
      if (mMenuAlignment == 8) {
         bottomButtonIndex = LAYOUT_INDEX_LEFT_BOTTOM_BUTTON;
      } else {
         bottomButtonIndex = LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON;
      }
      bottomButtonIndex += 7;
      switch (mNextState) {
         case 0:
          case 1:
          case 2:
             mCurrentLayout = mMainMenuBackGround;
             mMenuItemTransitionWidth = 0;
             mBottomButtonTransitionHeight = 0;
             // The main menu has no back button, so its corner button is the upsell button when
             // one was set.
             IButton bottomButton = mScreenButtons[mNextState].getButtonAt(bottomButtonIndex);
             if (bottomButton == null) {
                bottomButton = mUpSellButton;
             }
             updateMenuPositions(-1, mNextState);
             if (bottomButton != null) {
                // The bottom buttons' slide distance is the left bottom anchor's y less half the
                // button height; updateMenuPositions adds it scaled by the timer, pushing them
                // down at the start of animate-in.
                mBottomButtonTransitionHeight = Math.max(
                         mBottomButtonTransitionHeight,
                         mSKButtonPositions[LAYOUT_INDEX_LEFT_BOTTOM_BUTTON][1] - (bottomButton.getHeight() >> 1));
             }
             // mMenuItemTransitionWidth becomes the largest distance an item or the title moves:
             // with alignment 4 an item's x plus its width, otherwise its x.
             for (int i = 0; i < mMenuElementPositions.length; i += 1) {
                if (i >= 1) {
                   IButton menuItem = mScreenButtons[mNextState].getButtonAt(i);
                   if (menuItem != null) {
                      if (mMenuAlignment == 4) {
                         mMenuItemTransitionWidth = Math.max(mMenuItemTransitionWidth, (menuItem.getWidth() + mMenuElementPositions[i][0]));
                      } else {
                         mMenuItemTransitionWidth = Math.max(mMenuItemTransitionWidth, mMenuElementPositions[i][0]);
                      }
                   }
                } else if ((i == LAYOUT_INDEX_MENU_TITLE) && screenHasMenuTitle(mNextState)) {
                   if (mMenuAlignment == 4) {
                      mMenuItemTransitionWidth = Math.max(mMenuItemTransitionWidth, ((Toolkit.getScreenWidth() - mMenuElementPositions[i][0]) - mMenuTitle.getWidth()) >> 1);
                   } else {
                      mMenuItemTransitionWidth = Math.max(mMenuItemTransitionWidth, (mMenuElementPositions[i][0] + mMenuTitle.getWidth()) >> 1);
                   }
                }
             }
             if (!mHasTransitionDVCAnims) {
            }
             break;
         case 6:
            case 7:
            case 8:
            case 9:
               // Text screens fall through so their freshly built text box is also reset.
               initTextScreen(mNextState);
               // fall through
            case 10:
            case 11:
               mTextBoxes[mNextState - 6].reset();
               break;

            case STATE_HIGHSCORES:
               if (mScreenButtons[mNextState] == null) {
                  mScreenButtons[mNextState] = new ButtonManager();
               }
               // The highscores screen is cleared before its back button is added.
               mScreenButtons[mNextState].removeAll();
               mScreenButtons[mNextState].addButton(bottomButtonIndex, mButtonCache[BUTTON_BACK]);
               break;

            case STATE_GMG:
               if (mScreenButtons[mNextState] == null) {
                  mScreenButtons[mNextState] = new ButtonManager();
               }
               mScreenButtons[mNextState].addButton(bottomButtonIndex, mButtonCache[BUTTON_BACK]);
               break;
      }
      mCurrentState = mNextState;
      mNextState = -1;
   }

   /**
    * Applies mMenuElementPositions to the buttons of state, plus the slide offset of the running
    * animate transition taken from mTransitionTimer; with the timer at 0 every button is at rest.
    * millis is not read.
    */
   private void updateMenuPositions(int millis, int state) {
      // With one box per element, positions are reread from the layout's collision boxes on each
      // call, so they follow the layout's current animation.
      if (mUseButtonSpecificLayout) {
         for (int i = 0; i < mMenuElementPositions.length; i += 1) {
            mMenuElementPositions[i][POSITION_X] = getMenuElementPositionX(i);
            mMenuElementPositions[i][POSITION_Y] = getMenuElementPositionY(i);
         }
      }
      for (int i = 0; i < mMenuElementPositions.length; i += 1) {
         IButton button = mScreenButtons[state].getButtonAt(i);
         if (button != null) {
            // With layout animations buttons take the positions directly, row 0 included;
            // otherwise item rows 1 to 6 get the sideways offset, which is +60 px for a width of
            // 240 at 50 of 200 ms with alignment 8.
            if (mHasTransitionDVCAnims) {
               button.setPosition(mMenuElementPositions[i][POSITION_X],
                        mMenuElementPositions[i][POSITION_Y]);
            } else {
               if (i >= 1) {
                  int dir = mMenuAlignment == 4 ? -1 : 1;
                  button.setPosition((dir * mMenuItemTransitionWidth * mTransitionTimer) / TRANSITION_TIMES[4] + mMenuElementPositions[i][POSITION_X],
                           mMenuElementPositions[i][POSITION_Y]);
               }
            }
         }
      }
      // Slots 7 to 9 hold the softkey buttons, which drop by mBottomButtonTransitionHeight scaled
      // by the timer.
      for (int i = 0; i < mSKButtonPositions.length; i += 1) {
         IButton button = mScreenButtons[state].getButtonAt(i + 7);
         if (button != null) {
            int my = getSKButtonPositionY(i, button) + ((mBottomButtonTransitionHeight * mTransitionTimer) / TRANSITION_TIMES[4]);
            button.setPosition(getSKButtonPositionX(i, button), my);
         }
      }

   }

   /**
    * Advances the running transition by factor milliseconds. Some transitions chain: fade out
    * continues as fade in after the switch, animate out as animate in, and shrink or slide out as
    * slide in when another pop-up follows. When one ends, mInStateTransition clears, the timer
    * returns to 0 and a full-screen menu is laid out at rest.
    */
   private void updateTransition(int factor) {
      boolean mTransitionFinished = false;
      switch (mCurrentTransition) {
         case 0:
            mTransitionTimer += factor;
            // Grow ends by switching to the pop-up.
            if (mTransitionTimer >= TRANSITION_TIMES[mCurrentTransition]) {
               switchState();
               mTransitionFinished = true;
            }
            break;
          case 1:
             mTransitionTimer -= factor;
            if (mTransitionTimer <= 0) {
               // Closing a pop-up: if another pop-up follows, it is laid out and slides in from
               // the timer's current value of 0 or below; a non-pop-up next state is switched to
               // at once, and with none the transition simply ends.
               if (mNextState != -1) {
                  if (mStateTypes[mNextState] == 0) {
                     switch (mNextState) {
                        case 5:
                         case 3:
                         case 4:
                            initMenuBox(mNextState);
                            break;
                         case 16:
                            initTextBox(mConfirmationState);
                            break;
                     }
                     mCurrentTransition = 6;
                  } else {
                     switchState();
                     mTransitionFinished = true;
                  }
               } else {
                  mTransitionFinished = true;
               }
            }
            break;
          case 2:
             mTransitionTimer -= factor;
            if (mTransitionTimer <= 0) {
               mTransitionFinished = true;
            }
            break;
          case 3:
             mTransitionTimer += factor;
            // At the end of the fade out the state switches behind the black screen, and the fade
            // in starts from full.
            if (mTransitionTimer >= TRANSITION_TIMES[3]) {
               mCurrentTransition = 2;
               mTransitionTimer = TRANSITION_TIMES[2];
               mBackgroundState = mNextState;
               switchState();
            }
            break;
          case 4:
             // With layout animations the layout's animation sets the pace; when it finishes, the
             // layout is put on its titled or untitled animation.
             if (mHasTransitionDVCAnims) {
                mCurrentLayout.logicUpdate(factor);
                updateMenuPositions(factor, mCurrentState);
                if (mCurrentLayout.isFinishedAnimation()) {
                   if (screenHasMenuTitle(mCurrentState)) {
                      mCurrentLayout.setAnimation(LAYOUT_TITLE, -2, false);
                   } else {
                      mCurrentLayout.setAnimation(2, -2, false);
                   }
                   mTransitionFinished = true;
                }
             } else {
                // Otherwise the timer counts down from full to 0, bringing the buttons back to
                // rest.
                mTransitionTimer -= factor;
                if (mTransitionTimer <= 0) {
                   mTransitionFinished = true;
                } else {
                   updateMenuPositions(factor, mCurrentState);
                }
             }
             break;
          case 5:
          {
             // Animate out ends when the timer reaches full or the exit animation finishes; the
             // timer is then left full so animate in starts with everything off screen, the next
             // state becomes current and its positions are computed.
             mCurrentLayout.logicUpdate(factor);
             boolean layoutFinished = false;
             if (!mHasTransitionDVCAnims) {
                mTransitionTimer += factor;
                if (mTransitionTimer >= TRANSITION_TIMES[mCurrentTransition]) {
                   mTransitionTimer = TRANSITION_TIMES[4];
                   layoutFinished = true;
                }
             } else {
                if (mCurrentLayout.isFinishedAnimation()) {
                   mCurrentLayout = getLayoutForState(mNextState);
                   mCurrentLayout.setAnimation(0, -2, false);
                   layoutFinished = true;
                }
             }
             if (layoutFinished) {
                mCurrentTransition = 4;
                mBackgroundState = mNextState;
                switchState();
                initMenuPositions(mCurrentState);
             }
             updateMenuPositions(factor, mCurrentState);
             break;
          }
          case 6:
             mTransitionTimer += factor;
            if (mTransitionTimer >= TRANSITION_TIMES[mCurrentTransition]) {
               switchState();
               mTransitionFinished = true;
            }
            break;
          case 7:
             // Slide out has the same ending as shrink.
             mTransitionTimer -= factor;
            if (mTransitionTimer <= 0) {
               if (mNextState != -1) {
                  if (mStateTypes[mNextState] == 0) {
                     switch (mNextState) {
                        case 5:
                         case 3:
                         case 4:
                            initMenuBox(mNextState);
                            break;
                         case 16:
                            initTextBox(mConfirmationState);
                            break;
                     }
                     mCurrentTransition = 6;
                  } else {
                     switchState();
                     mTransitionFinished = true;
                  }
               } else {
                  mTransitionFinished = true;
               }
            }
            break;
      }
      if (mTransitionFinished) {
         mInStateTransition = false;
         mTransitionTimer = 0;
         // Full-screen menus are laid out again with the timer at 0, so no slide offset remains.
         if (mStateTypes[mCurrentState] == STATE_TYPE_FULL_SCREEN_MENU) {
            initMenuPositions(mCurrentState);
            updateMenuPositions(-1, mCurrentState);
         }
      }
   }

   public void destroy() {

   }

   /**
    * Paints one frame. While the pause menu is current, mBackgroundState is cleared on each call
    * so nothing is painted behind it.
    */
   public void doDraw(Graphics g) {
      if (mCurrentState == 5) {
         mBackgroundState = -1;
      }
      // During a transition the background state is painted first and the transition's moving part
      // over it.
      if (mInStateTransition) {
         if (mBackgroundState != -1) {
            drawState(g, mBackgroundState);
         }
         drawTransition(g);
      } else {
         // Outside transitions the current layout is drawn first; drawState then draws the menu
         // background again for menu states.
         if (mCurrentLayout != null) {
            mCurrentLayout.draw(g, mHalfScreenX, mHalfScreenY);
         }
         drawState(g, mCurrentState);
      }

   }

   public void drawTextScreenBackground(Graphics g) {
      if (mTextScreenMenu != null) {
         mTextScreenMenu.draw(g, mHalfScreenX, mHalfScreenY);
      }
   }

   /**
    * Every state uses the same background sprite.
    */
   public SpriteObject getLayoutForState(int state) {
      return mMainMenuBackGround;
   }

   /**
    * Number of load steps; the caller runs load(0) to load(3) in order, each step using what the
    * previous ones built.
    */
   public int getLoadingCount() {
       return 4;
   }

   /**
    * Stores resource ids, fonts and texts and allocates the tables that setMenuItem, setIRegItem,
    * setUpSellScreen and load fill, so it must run before them. Buttons and upsell sprites from an
    * earlier call are released first; sprites themselves are only created in load.
    */
   public void initMainMenus(int mainMenuPLT, int mainMenuU1, int mainMenuU2,int  mainMenuU4, int mainMenuButtons,
                             int mainMenuTitle, int textScreen, int[] buttonLayout, int boxBG,ImageFont[] textScreenFonts,
                             ImageFont[] menuFonts, int[] instructions, int scroll, int scrollBar)
    {
      mUpSellLayoutRID = -1;
      mUpSellTextAnimRID = -1;
      mMenuGroup = MENU_GROUP_MAIN_MENU;
      mMainMenuTitleRid  = mainMenuTitle;
      // The order matters: load step 0 takes a valid index 0 as the sign of layout animations and
      // builds the sprite from all four ids, otherwise from indices 1 and 2.
      mMainMenuBackGroundRid = new int[] { mainMenuU2, mainMenuPLT , mainMenuU1, mainMenuU4};
      mButtonLayoutRid  = mainMenuButtons;
      mTextScreenMenuRID = new int[] { textScreen };
      mFonts = menuFonts;
      mTextFont = textScreenFonts[ TEXT_SCREEN_TEXT_FONT ];
      mTitleFont = textScreenFonts[ TEXT_SCREEN_TITLE_FONT ];
      mMenuButtonAnims = buttonLayout;
      mScrollAnim = scroll;
      mScrollBarAnim = scrollBar;
      mTextBoxAnims = boxBG;
      mInstructionsTexts = instructions;
      // Each row is copied from SELECTION_MENU_DEFAULT_ITEMS, so only the main menu starts with
      // items, play, options and GMG in slots 2 to 4; hence its count of 3.
      mSelectionMenuItems = new int[SELECTION_SCREEN_COUNT][SELECTION_SCREEN_COUNT];
      for (int i = 0; i < mSelectionMenuItems.length; i += 1) {
         for (int j = 0; j < mSelectionMenuItems.length; j += 1) {
            mSelectionMenuItems[i][j] = SELECTION_MENU_DEFAULT_ITEMS[i][j];
         }
      }
      // Confirmation rows are indexed by button cache index: two columns for title and text, two
      // for the button cache indices, and three for the return state, event and event type used on
      // yes.
      mConfirmationScreenTexts = new String[MAX_SELECTION_ITEM_COUNT][TEXT_BOX_COUNT];
      mConfirmationScreenButtons = new int[MAX_SELECTION_ITEM_COUNT][TEXT_BOX_COUNT];
      mConfirmationScreenEvents = new int[MAX_SELECTION_ITEM_COUNT][3];

      mSelectionMenuItemCounts = new int[SELECTION_SCREEN_COUNT];
      mSelectionMenuItemCounts[STATE_MAIN_MENU] = 3;

      if (mButtonCache != null) {
         for (int i = 0; i < mButtonCache.length; i += 1) {
            if (mButtonCache[i] != null) {
               mButtonCache[i].destroy();
            }
         }
      }
      if (mUpsellScreenTextAnim != null) {
         mUpsellScreenTextAnim.freeResources();
      }
      if (mUpsellScreenLayout != null) {
         mUpsellScreenLayout.freeResources();
      }
      mUpsellScreenTextAnim = null;
      mUpsellScreenLayout = null;

      // 80 slots: 22 fixed buttons and 58 for setMenuItem.
      mButtonCache  = new IButton[BUTTON_COUNT + MAX_SELECTION_ITEM_COUNT];
      mTextBoxes  = new MenusScrollingTextbox[MAX_SELECTION_ITEM_COUNT + 4];
      mMenusTitleBars  = new MenusTextField[MAX_SELECTION_ITEM_COUNT + 4];
      mScreenButtons  = new ButtonManager[STATE_COUNT];
      // One confirmation button pair per confirmation row.
      mTextBoxButtons  = new ButtonManager[MAX_SELECTION_ITEM_COUNT];
   }

   /**
    * Same setup with no main-menu resources (-1), then switches the group so load builds only the
    * pause box and step 3 opens state 5.
    */
   public void initPauseMenus(int pauseScreen, int[] menuAnims, int boxBG, ImageFont[] textScreenFonts,
            ImageFont[] menuFonts, int scroll, int scrollBar, int[] instructions) {
    initMainMenus(-1, -1 ,-1, -1, -1, -1, pauseScreen, menuAnims, boxBG,
             textScreenFonts, menuFonts, instructions, scroll, scrollBar);
      mMenuGroup = MENU_GROUP_PAUSE_MENU;
   }

   public void keyEventOccurred(int keyCode, int eventType) {

   }

   /**
    * Step 0 creates sprites and decides alignment and softkey anchors; step 1 builds the button
    * cache and the final item rows; step 2 builds text screens, menu screens and confirmation
    * boxes; step 3 starts the first transition.
    */
   public void load(int step) {
        switch (mMenuGroup) {
            case MENU_GROUP_MAIN_MENU:
            case MENU_GROUP_PAUSE_MENU:
                {
                    switch (step) {
                        case 0:
                        {
                            // A valid first id turns on layout animations and uses all four ids;
                            // otherwise only the two middle ones are used.
                            if (mMainMenuBackGroundRid[0] != -1) {
                                mHasTransitionDVCAnims = true;
                                mMainMenuBackGround = new SpriteObject(mMainMenuBackGroundRid);
                            } else {
                                int[] rids = {mMainMenuBackGroundRid[1], mMainMenuBackGroundRid[2]};
                                mMainMenuBackGround = new SpriteObject(rids);
                            }

                            // Alignment comes from the item area's center: 67 when exactly
                            // centered, 4 (Graphics.LEFT) left of center, 8 (Graphics.RIGHT)
                            // otherwise; the pause group leaves the field as it was.
                            if (mMenuGroup == MENU_GROUP_MAIN_MENU) {
                                CollisionBox cb = mMainMenuBackGround.getCollisionBox(LAYOUT_INDEX_MENU_ITEM_AREA);
                                int centerX = cb.getX() + (cb.getWidth() >> 1);
                                centerX += mMainMenuBackGround.getPivotX();
                                mMenuAlignment = 8;
                                if (centerX == mHalfScreenX) {
                                    mMenuAlignment = 67;
                                } else if (centerX < mHalfScreenX) {
                                    mMenuAlignment = 4;
                                }
                            }
                            mButtonLayout = new SpriteObject(mButtonLayoutRid);
                            mTextScreenMenu = new SpriteObject(mTextScreenMenuRID);
                            mCurrentLayout = mMainMenuBackGround;
                            // A layout with four animations starts on animation 0, which
                            // initMenuPositions skips by its offset.
                            if (mCurrentLayout.getAnimationCount() == 4) {
                                mCurrentLayout.setAnimation(0, -2, false);
                            }
                            if (mMenuGroup == MENU_GROUP_MAIN_MENU) {
                                mMenuTitle = new SpriteObject(mMainMenuTitleRid);

                                mMenuElementPositions = new int[MAIN_MENU_ELEMENT_COUNT][2];
                                int elementCount = mCurrentLayout.getCollisionBoxes().length;
                                // The three softkey anchors come from the button layout sprite's
                                // first three boxes, converted to screen coordinates with its
                                // pivot.
                                for (int i = 0; i < 3; i += 1) {
                                    CollisionBox cb = mButtonLayout.getCollisionBox(i);
                                    mSKButtonPositions[i][POSITION_X] = cb.getX() + mButtonLayout.getPivotX();
                                    mSKButtonPositions[i][POSITION_Y] = cb.getY() + mButtonLayout.getPivotY();

                                    // Buttons on the right or bottom half are anchored at their far edge
                                    if (mSKButtonPositions[i][POSITION_X] > mHalfScreenX) {
                                        mSKButtonPositions[i][POSITION_X] += cb.getWidth();
                                        mSKButtonPositions[i][2] |= 8;
                                    }
                                    if (mSKButtonPositions[i][POSITION_Y] > mHalfScreenY) {
                                        mSKButtonPositions[i][POSITION_Y] += cb.getHeight();
                                        mSKButtonPositions[i][2] |= 0x20;
                                    }
                                }

                                // More than three boxes means each menu element has its own box,
                                // read directly; otherwise initMenuPositions stacks items using
                                // box 1's height as the gap.
                                if (elementCount > 3) {
                                    mUseButtonSpecificLayout = true;
                                    for (int i = 0; i < mMenuElementPositions.length; i += 1) {
                                        mMenuElementPositions[i][POSITION_X] = getMenuElementPositionX(i);
                                        mMenuElementPositions[i][POSITION_Y] = getMenuElementPositionY(i);
                                    }
                                } else {
                                    mUseButtonSpecificLayout = false;
                                    mMenuButtonVMargin = mMainMenuBackGround.getCollisionBox(LAYOUT_INDEX_MENU_ITEM_MARGIN).getHeight();
                                }
                            }
                            mTextBox = new BoxBackground(new int[]{mTextBoxAnims});
                            break;
                        }
                        case 1:
                        {
                            int i;
                            String[][] langInfo = Toolkit.getLanguageDescriptions();
                            // At most five languages get buttons, in cache slots 46 to 50, which
                            // is the block setMenuItem reserves for state 4 (4 * 6 + 22), with
                            // events EVENT_CHANGE_LANGUAGE + i.
                            int languageCount = Math.min(langInfo.length, 5);
                            // If there are more than one language available, we
                            // add the language items into the settings menu.
                            if (languageCount > 1) {
                                mButtonCache[BUTTON_LANGUAGE] = new ScalingButton(0,
                                        0,
                                        -1,
                                        -1,
                                        67,
                                        70,
                                        Toolkit.getText(34),
                                        mMenuButtonAnims, STATE_LANGUAGE, 3, 0, mFonts, -1, null);

                                mSelectionMenuItems[STATE_LANGUAGE] = new int[languageCount];
                                for (i = 0; i < languageCount; i++) {
                                    mButtonCache[46 + i] = new ScalingButton(0,
                                            0,
                                            -1,
                                            -1,
                                            67,
                                            67,
                                            langInfo[i][0],
                                            mMenuButtonAnims,
                                            EVENT_CHANGE_LANGUAGE + i, 3, 0, mFonts, -1, null);
                                    mSelectionMenuItems[STATE_LANGUAGE][i] = 46 + i;
                                }
                            }
                            // A play menu with a single item is merged into the main menu
                            if (mSelectionMenuItemCounts[STATE_PLAY_MENU] == 1) {
                                // The play row's only item moves into main menu slot 2, and the
                                // play row is left empty.
                                mSelectionMenuItems[STATE_MAIN_MENU][2] = mSelectionMenuItems[STATE_PLAY_MENU][0];
                                mSelectionMenuItems[STATE_PLAY_MENU][0] = -1;
                                mSelectionMenuItemCounts[STATE_PLAY_MENU] = 0;
                            }
                            // Appends the fixed items after the caller's items, then shifts
                            // options and play rows right by k = min(2, 6 - j) slots. Example:
                            // options with one caller item gets settings, instructions and about,
                            // j = 4 and k = 2, giving -1, -1, item, settings, instructions, about.
                            for (i = 0; i < mSelectionMenuItems.length; i += 1) {
                                int j = mSelectionMenuItemCounts[i];
                                switch (i) {
                                    case STATE_OPTIONS_MENU:
                                        mSelectionMenuItems[i][j] = BUTTON_SETTINGS;
                                        mSelectionMenuItems[i][j + 1] = BUTTON_INSTRUCTIONS;
                                        mSelectionMenuItems[i][j + 2] = BUTTON_ABOUT;
                                        j += 3;
                                        // fall through
                                    case STATE_PLAY_MENU:
                                    {
                                        int[] tempArray = mSelectionMenuItems[i];
                                        mSelectionMenuItems[i] = new int[SELECTION_SCREEN_COUNT];
                                        int k = SELECTION_SCREEN_COUNT - j;
                                        k = k > 2 ? 2 : k;
                                        for (int l = 0; l < mSelectionMenuItems[i].length; l += 1) {
                                            if ((l >= k) && (l <= k + j)) {
                                                mSelectionMenuItems[i][l] = tempArray[l - k];
                                            } else {
                                                mSelectionMenuItems[i][l] = -1;
                                            }
                                        }
                                        break;
                                    }
                                    // Settings gets the language button only when load created it,
                                    // that is with more than one language.
                                    case STATE_SETTINGS: //Language
                                        if (mButtonCache[BUTTON_LANGUAGE] != null) {
                                            mSelectionMenuItems[i][j] = BUTTON_LANGUAGE;
                                            j += 1;
                                        }
                                        break;
                                }
                                mSelectionMenuItemCounts[i] = j;
                            }
                            //Default main buttons
                            mButtonCache[BUTTON_PLAY_MENU] = new ScalingButton(0, 0, -1, -1, 1 | 0x42, 67,
                                    Toolkit.getText(26), mMenuButtonAnims,
                                    STATE_PLAY_MENU, 3, 0, mFonts, -1, null);
                            mButtonCache[BUTTON_OPTIONS] = new ScalingButton(0, 0, -1, -1, 1 | 0x42, 67,
                                    Toolkit.getText(30),
                                    mMenuButtonAnims, STATE_OPTIONS_MENU, 3, 0, mFonts, -1, null);
                            mButtonCache[BUTTON_SETTINGS] = new ScalingButton(0, 0, -1, -1, 1 | 0x42, 67,
                                    Toolkit.getText(29),
                                    mMenuButtonAnims, STATE_SETTINGS, 3, 0, mFonts, -1, null);
                            mButtonCache[BUTTON_INSTRUCTIONS] = new ScalingButton(0, 0, -1, -1, 1 | 0x42, 67,
                                    Toolkit.getText(37),
                                    mMenuButtonAnims, STATE_INSTRUCTIONS, 3, 0, mFonts, -1, null);
                            mButtonCache[BUTTON_ABOUT] = new ScalingButton(0, 0, -1, -1, 1 | 0x42, 67,
                                    Toolkit.getText(43),
                                    mMenuButtonAnims, STATE_ABOUT, 3, 0, mFonts, -1, null);
                            mButtonCache[BUTTON_GMG] = new ScalingButton(0, 0, -1, -1, 1 | 0x42, 67,
                                    Toolkit.getText(54),
                                    mMenuButtonAnims, EVENT_OPEN_BROWSER_GMG, 3, 0, mFonts, -1, null);
                            mButtonCache[BUTTON_MENU] = new ScalingButton(0, 0, -1, -1, 20, 67,
                                    Toolkit.getText(6),
                                    mMenuButtonAnims, EVENT_BACK, 3, 0, mFonts, -1, null);
                            // Back and OK are icon buttons without images that both send
                            // EVENT_BACK.
                            mButtonCache[BUTTON_BACK] = new IconButton(0, 0, new int[]{-1, -1},
                                    EVENT_BACK, 3, 0);
                            mButtonCache[BUTTON_OK] = new IconButton(0, 0, new int[]{-1, -1},
                                    EVENT_BACK, 3, 0);

                            mButtonCache[BUTTON_YES] = new ScalingButton(0, 0, -1, -1, 20, 67,
                                    Toolkit.getText(11),
                                    mMenuButtonAnims, EVENT_YES, 3, 0, mFonts, -1, null);
                            mButtonCache[BUTTON_NO] = new ScalingButton(0, 0, -1, -1, 20, 67,
                                    Toolkit.getText(12),
                                    mMenuButtonAnims, EVENT_BACK, 3, 0, mFonts, -1, null);
                            if (mUpSellMenuLabel != null) {
                                int[] anims = mMenuButtonAnims;
                                if (mUpSellMenuButtonAnims != null) {
                                    anims = mUpSellMenuButtonAnims;
                                }
                                mButtonCache[BUTTON_GET_PREMIUM_UPSELL] = new ScalingButton(0, 0, -1, -1, 20, 67,
                                        mUpSellMenuLabel, anims, EVENT_OPEN_BROWSER_PREMIUM, 3, 0, mFonts, -1, null);
                            }
                            mButtonCache[BUTTON_NEXT] = new ScalingButton(0, 0, -1, -1, 20, 67,
                                    Toolkit.getText(14),
                                    mMenuButtonAnims, EVENT_NEXT, 3, 0, mFonts, -1, null);

                            // Buttons of the same menu share the widest button's width
                            for (i = 0; i < mSelectionMenuItems.length - 1; i++) {
                                int width = 0;
                                for (int j = 0; j < mSelectionMenuItems[i].length; j++) {
                                    int button = mSelectionMenuItems[i][j];
                                    if (button != -1) {
                                        if (mStateTypes[i] == STATE_TYPE_FULL_SCREEN_MENU) {
                                            ((ScalingButton) mButtonCache[button]).setAlignment(1 | 0x42);
                                        }
                                        width = Math.max(mButtonCache[button].getWidth(), width);
                                    }
                                }
                                for (int j = 0; j < mSelectionMenuItems[i].length; j++) {
                                    int button = mSelectionMenuItems[i][j];
                                    if (button != -1) {
                                        mButtonCache[button].setSize(width, -1);
                                    }
                                }
                            }
                            break;
                        }
                        case 2:
                        {
                            mScrollIcon = new SpriteObject(mScrollAnim);
                            mScrollBar = new SpriteObject(mScrollBarAnim);
                            // Text arrays by state - 6: instructions 0, about 1, pause
                            // instructions 2, upsell 3, each with its title at element 0.
                            mTextScreenTexts = new String[TEXT_SCREEN_COUNT][];
                            mTextScreenTexts[1] = new String[]{Toolkit.getText(43), Toolkit.getText(21), Toolkit.getText(-2)};
                            mTextScreenTexts[3] = new String[]{"", " sad ad ad sad sadas das dasd asd asd asd as d", "dsdsdsds sd s d"};
                            // The text font set by initMainMenus is replaced here by the first
                            // menu font.
                            mTextFont = mFonts[TEXT_SCREEN_TEXT_FONT];
                            // Both instruction screens are built only when text ids were given;
                            // each array is one longer than the ids to hold the title.
                            if (mInstructionsTexts != null) {
                                mTextScreenTexts[0] = new String[mInstructionsTexts.length + 1];
                                mTextScreenTexts[0][0] = Toolkit.getText(37);
                                for (int i = 1; i < mTextScreenTexts[0].length; i += 1) {
                                    mTextScreenTexts[0][i] = Toolkit.getText(mInstructionsTexts[i - 1]);
                                }
                                initTextScreen(STATE_INSTRUCTIONS);
                                mTextScreenTexts[2] = new String[mInstructionsTexts.length + 1];
                                mTextScreenTexts[2][0] = Toolkit.getText(37);
                                for (int i = 1; i < mTextScreenTexts[2].length; i += 1) {
                                    mTextScreenTexts[2][i] = Toolkit.getText(mInstructionsTexts[i - 1]);
                                }
                                initTextScreen(STATE_PAUSE_INSTRUCTIONS);
                            }
                            // The main group builds about, the options and main menus, the
                            // settings box and, if set, the upsell screen; the pause group builds
                            // only the pause box.
                            if (mMenuGroup == MENU_GROUP_MAIN_MENU) {
                                initTextScreen(STATE_ABOUT);
                                initMenuScreen(STATE_OPTIONS_MENU);
                                initMenuScreen(STATE_MAIN_MENU);
                                initMenuBox(STATE_SETTINGS);
                                if (mUpSellLayoutRID != -1) {
                                    initUpSellScreen(STATE_GET_PREMIUM);
                                }
                            } else {
                                initMenuBox(STATE_PAUSE_MENU);
                            }
                            // Every confirmation row that has a title gets its pop-up and button
                            // pair now.
                            for (int i = 0; i < mConfirmationScreenTexts.length; i += 1) {
                                if (mConfirmationScreenTexts[i][CONFIRMATION_TITLE] != null) {
                                    initTextBox(i);
                                }
                            }

                            // The play menu is built only if it still has items after the merge in
                            // step 1.
                            if (mSelectionMenuItemCounts[STATE_PLAY_MENU] > 0) {
                                initMenuScreen(STATE_PLAY_MENU);
                            }
                            break;
                        }
                        case 3:
                            // Starting from no state, the main group goes to smStartState, laid
                            // out first when it is a full-screen menu, and the pause group goes to
                            // state 5 with no background.
                            mCurrentState = -1;
                            if (mMenuGroup == MENU_GROUP_MAIN_MENU) {
                                mNextState = smStartState;
                                if (mStateTypes[mNextState] == STATE_TYPE_FULL_SCREEN_MENU) {
                                    initMenuPositions(mNextState);
                                }
                            } else {
                                mBackgroundState = -1;
                                mNextState = 5;
                            }
                            initTransition();
                            break;
                    }
                    break;
                }
        }
    }

   /**
    * Runs once per frame and returns null or the static ALCevent array holding an event and its
    * argument; the array is reused, so the caller reads it before the next call. During a
    * transition only the transition advances. Otherwise the current screen updates, and a pressed
    * button's event is checked in order for a query, a language change, type 1 to pass out, and
    * type 3 actions or state changes.
    */
   public int[] logicUpdate(int millis) {
      mMenuTimer += millis;
      // Music starts on the first frame after the sounds were switched on, and only when a track
      // was set.
      if (mStartSounds && mMenuMusic != -1) {
         mStartSounds = false;
         Toolkit.playMusic(mMenuMusic, -1);
      }
      // Both slots are cleared each frame so a returned array never carries an older event.
      ALCevent[0] = 0;
      ALCevent[1] = 0;
      if (screenHasMenuTitle(mCurrentState)) {
         mMenuTitle.logicUpdate(millis);
      }
      if (mInStateTransition) {
         updateTransition(millis);
         // An event postponed until the end of the transition, e.g. leaving the pause menu
         if (!mInStateTransition && mAfterTransitionALCevent != -1) {
            ALCevent[0] = mAfterTransitionALCevent;
            mAfterTransitionALCevent = -1;
            mCurrentState = -1;
            mNextState = 5;
            initTransition();
            return ALCevent;
         }
         return null;
      }
      // A state set by setNextState without a transition is entered here.
      if (mNextState != -1) {
         switchState();
      }
      if (mCurrentLayout != null) {
         mCurrentLayout.logicUpdate(millis);
      }
      if (mStateTypes[mCurrentState] == STATE_TYPE_FULL_SCREEN_MENU) {
         updateMenuPositions(millis, mCurrentState);
      } else if (mStateTypes[mCurrentState] == STATE_TYPE_FULL_SCREEN_TEXT) {
         mTextBoxes[mCurrentState - 6].update(millis);
         mMenusTitleBars[mCurrentState - 6].update(millis);
      }
      int[] buttonEvent;
      if (mCurrentState == STATE_CONFIRMATION) {
         buttonEvent = mTextBoxButtons[mConfirmationState].logicUpdate(millis);
      } else if (mScreenButtons[mCurrentState] != null) {
         buttonEvent = mScreenButtons[mCurrentState].logicUpdate(millis);
      } else {
         buttonEvent = null;
      }
      if (buttonEvent != null) {
         // Every press plays the menu sound effect.
         Toolkit.playSoundEffect(mMenuSFX, 1);
         int event = buttonEvent[0];
         int eventType = buttonEvent[1];
         // A confirmed query carries out the event of the menu item that opened it
         if (mCurrentState == STATE_CONFIRMATION && event == EVENT_YES) {
            event = mConfirmationScreenEvents[mConfirmationState][1];
            eventType = mConfirmationScreenEvents[mConfirmationState][2];
         }
         int languageCount = Toolkit.getLanguageDescriptions().length;
         // A button of type EVENT_CONFIRMATION carries its cache index as event, which selects the
         // confirmation row to show.
         if (eventType == EVENT_CONFIRMATION && mConfirmationScreenTexts[event] != null) {
            mNextState = STATE_CONFIRMATION;
            mConfirmationState = event;
            initTransition();
            return null;
         }
         // Language buttons return EVENT_CHANGE_LANGUAGE with the language index and make the
         // language pop-up the next start state: event 202 gives index 2 when at least three
         // languages exist.
         if (eventType == 3 && event >= EVENT_CHANGE_LANGUAGE) {
            languageCount += EVENT_CHANGE_LANGUAGE;
            if (event < languageCount) {
               ALCevent[0] = EVENT_CHANGE_LANGUAGE;
               ALCevent[1] = event - EVENT_CHANGE_LANGUAGE;
               smStartState = STATE_LANGUAGE;
               return ALCevent;
            }
         }
         // Events of type 1 are handed over to the application
         if (eventType == 1) {
            // The main group records the state to come back to: the screen showing the item, or
            // for a query, the screen that opened it.
            if (mMenuGroup == MENU_GROUP_MAIN_MENU) {
               if (mCurrentState == STATE_CONFIRMATION) {
                  smStartState = mConfirmationScreenEvents[mConfirmationState][0];
               } else {
                  smStartState = mCurrentState;
               }
            }
            ALCevent[0] = event;
            return ALCevent;
         }
         if (eventType == 3) {
            if (event == EVENT_OPEN_BROWSER_PREMIUM) {
               DChocMIDlet.openBrowser("http://www.games.example/iphone/");
               return null;
            }
            if (event == EVENT_OPEN_BROWSER_GMG) {
               FlurryWrapper.sendFlurryLogEntry("PREMIUM_GMG_BUTTON_PRESSED");
               DChocMIDlet.openBrowser("http://www.games.example/iphone/");
               return null;
            }
            // The sound toggle goes by the music volume: off sets both volumes to 0, on sets both
            // to 3 and queues the music.
            if (event == EVENT_SWITCH_SOUNDS) {
               if (Toolkit.getMusicVolume() == 0) {
                  Toolkit.setSoundEffectVolume(3);
                  Toolkit.setMusicVolume(3);
                  mStartSounds = true;
               } else {
                  Toolkit.setMusicVolume(0);
                  Toolkit.setSoundEffectVolume(0);
               }
            } else if (event == EVENT_SWITCH_SOUND_EFFECTS) {
               if (Toolkit.getSoundEffectVolume() == 0) {
                  Toolkit.setSoundEffectVolume(3);
               } else {
                  Toolkit.setSoundEffectVolume(0);
               }
            } else if (event == EVENT_SWITCH_MUSIC) {
               if (Toolkit.getMusicVolume() == 0) {
                  Toolkit.setMusicVolume(3);
                  mStartSounds = true;
               } else {
                  Toolkit.setMusicVolume(0);
               }
            } else if (event != EVENT_NEXT) {
               // Back goes to the parent: 1, 2 and 9 to the main menu, 3, 6 and 7 to options, 4,
               // 10 and 11 to settings, 8 to the pause menu, a query to the screen that opened it.
               // From the pause menu the box slides out, then logicUpdate returns event 11 and
               // restarts the pause menu from no state.
               if (event == EVENT_BACK) {
                  switch (mCurrentState) {
                     case 1:
                     case 2:
                     case 9:
                        mNextState = 0;
                        break;
                     case 3:
                     case 6:
                     case 7:
                        mNextState = 1;
                        break;
                     case 4:
                     case 10:
                        mNextState = 3;
                        break;
                     case 5:
                        mAfterTransitionALCevent = 11;
                        initTransition();
                        return null;
                     case 8:
                        mBackgroundState = -1;
                        mNextState = 5;
                        break;
                     case 11:
                        mNextState = 3;
                        break;
                     case 16:
                        mNextState = mConfirmationScreenEvents[mConfirmationState][0];
                        break;
                  }
               } else if (event != EVENT_SWITCH_VIBRA) {
                  mNextState = event;
               }
            }
            if (mNextState != -1) {
               if (mStateTypes[mNextState] == STATE_TYPE_FULL_SCREEN_MENU) {
               }
               initTransition();
               return null;
            }
         }
      }
      return null;
   }

   /**
    * Input is ignored during transitions. A query pop-up routes touches to its own buttons; text
    * screens also pass them to their scrolling text at state - 6.
    */
   public void pointerEventOccurred(int x, int y, int action) {
      if (!mInStateTransition) {
         if (mCurrentState == STATE_CONFIRMATION) {
            mTextBoxButtons[mConfirmationState].pointerEventOccurred(x, y, action);
         } else {
            if (mScreenButtons[mCurrentState] != null) {
               mScreenButtons[mCurrentState].pointerEventOccurred(x, y, action);
            }
            if (mStateTypes[mCurrentState] == STATE_TYPE_FULL_SCREEN_TEXT) {
               mTextBoxes[mCurrentState - 6].pointerEvent(x, y, action);
            }
            if (mStateTypes[mCurrentState] == STATE_TYPE_UPSELL_SCREEN) {
            }
         }
      }
   }

   /**
    * Puts a label's button into main menu slot 5 using cache slot 4, after destroying any earlier
    * one; a null label only clears the slot, and each call with a label adds one to the main menu
    * count.
    */
   public void setIRegItem(String label, int event, int eventType) {
      if (mButtonCache[BUTTON_CHOCOLATE_CLUB] != null) {
         mButtonCache[BUTTON_CHOCOLATE_CLUB].destroy();
         mSelectionMenuItems[STATE_MAIN_MENU][5] = -1;
      }
      if (label != null) {
         // The button takes the menu alignment with 0x10 added.
         int alignment = mMenuAlignment | 0x10;
         mButtonCache[BUTTON_CHOCOLATE_CLUB] = new ScalingButton(0, 0, -1, -1, alignment, 32, label, mMenuButtonAnims,
                  event, eventType, 0, mFonts, -1, null);
         mSelectionMenuItems[STATE_MAIN_MENU][5] = BUTTON_CHOCOLATE_CLUB;
         mSelectionMenuItemCounts[STATE_MAIN_MENU]++;
      }
   }

   /**
    * Adds an item to the row of state, with an optional switch (labels, id and value) and an
    * optional query.
    */
   public void setMenuItem(int state, String label, int event, int eventType, String[] switchLabels, int switchId,
            int switchValue, String[] confirmationTexts, int[] confirmationButtons) {
      // Each state owns a block of SELECTION_SCREEN_COUNT cache slots after the fixed buttons, so
      // state 1's first item gets 1 * 6 + 22 + 0 = 28. States 0 to 5 with up to six items each
      // span 22 to 57. That fits the 80-entry button cache and the 58 confirmation rows, which use
      // the same number as index. The item takes the first empty slot of the row.
      int buttonIndex = state * SELECTION_SCREEN_COUNT + BUTTON_COUNT + mSelectionMenuItemCounts[state];
      int slot = 0;
      // Takes the first -1 slot; a row with no -1 left runs past its six slots and throws
      // ArrayIndexOutOfBoundsException.
      while (mSelectionMenuItems[state][slot] != -1) {
         slot++;
      }
      mSelectionMenuItems[state][slot] = buttonIndex;
      mSelectionMenuItemCounts[state]++;
      int alignment;
      int textAlignment;
      // Pop-up items use fixed alignments 67 and 70; full-screen items add 0x42 to the menu
      // alignment.
      if (mStateTypes[state] == STATE_TYPE_POP_UP) {
         alignment = 67;
         textAlignment = 70;
      } else {
         alignment = mMenuAlignment | 0x42;
         textAlignment = 67;
      }
      // Items with a query first open the confirmation screen
      int buttonEventType;
      int buttonEvent;
      if (confirmationTexts != null) {
         buttonEventType = EVENT_CONFIRMATION;
         buttonEvent = buttonIndex;
      } else {
         buttonEventType = eventType;
         buttonEvent = event;
      }
      ScalingButton button = new ScalingButton(0, 0, -1, -1, alignment, textAlignment, label, mMenuButtonAnims,
               buttonEvent, buttonEventType, 0, mFonts, switchId, switchLabels);
      if (switchLabels != null || switchId != -1) {
         button.setSwitchValue(switchValue);
      }
      mButtonCache[buttonIndex] = button;
      // The row records the two texts, the two button cache indices, and the state, event and type
      // to act on; logicUpdate uses the last two when yes is pressed and the state when going
      // back.
      if (confirmationTexts != null) {
         mConfirmationScreenTexts[buttonIndex][CONFIRMATION_TITLE] = confirmationTexts[0];
         mConfirmationScreenTexts[buttonIndex][CONFIRMATION_TEXT] = confirmationTexts[1];
         mConfirmationScreenButtons[buttonIndex][0] = confirmationButtons[0];
         mConfirmationScreenButtons[buttonIndex][1] = confirmationButtons[1];
         mConfirmationScreenEvents[buttonIndex][0] = state;
         mConfirmationScreenEvents[buttonIndex][1] = event;
         mConfirmationScreenEvents[buttonIndex][2] = eventType;
      }
   }

   /**
    * Prepares nextState's widgets now; the switch itself happens in the next logicUpdate through
    * switchState, without a transition. The upsell screen is the exception: it becomes current at
    * once and fades in.
    */
   public void setNextState(int nextState) {
      mNextState = nextState;
      switch (mStateTypes[nextState]) {
         case STATE_TYPE_POP_UP:
            if (nextState == STATE_CONFIRMATION) {
               initTextBox(mConfirmationState);
            } else {
               initMenuBox(nextState);
            }
            // A pop-up also rebuilds the menu screen that stays behind it.
            if (mBackgroundState != -1) {
               initMenuScreen(mBackgroundState);
            }
            break;
         case STATE_TYPE_FULL_SCREEN_MENU:
            initMenuScreen(nextState);
            break;
         case STATE_TYPE_FULL_SCREEN_TEXT:
            initTextScreen(nextState);
            break;
         case STATE_TYPE_UPSELL_SCREEN:
            initUpSellScreen(nextState);
            mCurrentState = -1;
            initTransition();
            switchState();
            break;
      }
   }

   /**
    * With menuMusic -1 logicUpdate never starts music.
    */
   public void setSounds(int menuMusic, int menuSFX) {
      mMenuMusic = menuMusic;
      mMenuSFX = menuSFX;
   }

   /**
    * Runs after initMainMenus, which resets the layout ids and sets the fonts read here, and
    * before load, whose step 1 makes the upsell menu button from upSellMenuLabel and whose step 2
    * builds the upsell screen. With a label the corner button is a text button, otherwise an icon
    * button from buttonAnims; either opens state 9.
    */
   public void setUpSellScreen(int upSellLayoutRID, int upSellTextAnimRID, int[] buttonAnims,
            int[] upSellMenuButtonAnims, String buttonLabel, String upSellMenuLabel) {
      mUpSellLayoutRID = upSellLayoutRID;
      mUpSellTextAnimRID = upSellTextAnimRID;
      mUpSellMenuLabel = upSellMenuLabel;
      mUpSellMenuButtonAnims = upSellMenuButtonAnims;
      if (buttonLabel != null) {
         mUpSellButton = new ScalingButton(0, 0, -1, -1, 20, 70, buttonLabel, buttonAnims, STATE_GET_PREMIUM, 3, 0,
                  mFonts, -1, null);
      } else {
         mUpSellButton = new IconButton(0, 0, buttonAnims, STATE_GET_PREMIUM, 3, 0);
      }
   }

   public void updateTextScreenBackground(int millis) {
      if (mTextScreenMenu != null) {
         mTextScreenMenu.logicUpdate(millis);
      }
   }
   
   /**
    * Spacing that initMenuBox uses, written there as literals: 40 px on each side, 20 px above and
    * below, 10 px between items.
    */
   private static final int MENU_BOX_HMARGIN = 20 * 2;
   private static final int MENU_BOX_VMARGIN = 20;
   private static final int MENU_BOX_ITEM_VMARGIN = 10;
   
   /**
    * One and shift of the fixed-point scale smoothStep returns on.
    */
   public static final int SMOOTH_STEP_ONE = 1024;
   public static final int SMOOTH_STEP_SHIFT = 10;

   /**
    * Width of the confirmation text and button tables: two columns each.
    */
   private static final int TEXT_BOX_COUNT = 2;
   private static final int FIRST_TEXT_BOX = 10;
   private static final int LAST_TEXT_BOX = FIRST_TEXT_BOX + TEXT_BOX_COUNT - 1;

   /**
    * Alpha, out of 256, of the dim behind a settled pop-up.
    */
   private static final int BOX_BACKGROUND_FADE = 0x80;
   public static final boolean VT = false;
   private static final boolean LITE = false;

   
   /**
    * Fixed button cache slots 0 to 21; setMenuItem fills from BUTTON_COUNT on.
    */
   public static final int BUTTON_GMG = 0;
   public static final int BUTTON_PLAY_MENU = 2;
   public static final int BUTTON_OPTIONS = 3;
   public static final int BUTTON_CHOCOLATE_CLUB = 4;
   public static final int BUTTON_SETTINGS = 5;
   public static final int BUTTON_INSTRUCTIONS = 6;
   public static final int BUTTON_CHAPTER_SELECTION = BUTTON_INSTRUCTIONS + 1;
   public static final int BUTTON_ACHIEVEMENTS = BUTTON_CHAPTER_SELECTION + 1;
   public static final int BUTTON_CHARACTERS = BUTTON_ACHIEVEMENTS + 1;
   public static final int BUTTON_ABOUT = BUTTON_CHARACTERS + 1;
   public static final int BUTTON_LANGUAGE = BUTTON_ABOUT + 1;
   public static final int BUTTON_GET_PREMIUM = -1;
   public static final int BUTTON_BACK = 15;
   public static final int BUTTON_YES = 16;
   public static final int BUTTON_NO = BUTTON_YES + 1;
   public static final int BUTTON_OK = BUTTON_NO + 1;
   public static final int BUTTON_MENU = 19;
   public static final int BUTTON_NEXT = BUTTON_MENU + 1;
   public static final int BUTTON_GET_PREMIUM_UPSELL = 21;


   public static final int BUTTON_NONE = -1;
   public static final int BUTTON_COUNT = 22;
   private static final int SELECTION_SCREEN_COUNT = 6;
   /**
    * Starting item rows copied by initMainMenus; only the main menu has items.
    */
   private static final int SELECTION_MENU_DEFAULT_ITEMS[][] = new int[][] {
            new int[] { BUTTON_NONE,  BUTTON_NONE, BUTTON_PLAY_MENU, BUTTON_OPTIONS,
                     BUTTON_GMG, BUTTON_NONE },
            new int[] { BUTTON_NONE, BUTTON_NONE, BUTTON_NONE, BUTTON_NONE,
                     BUTTON_NONE, BUTTON_NONE },
            new int[] { BUTTON_NONE, BUTTON_NONE, BUTTON_NONE, BUTTON_NONE,
                     BUTTON_NONE, BUTTON_NONE },
            new int[] { BUTTON_NONE, BUTTON_NONE, BUTTON_NONE, BUTTON_NONE,
                     BUTTON_NONE, BUTTON_NONE },
            new int[] { BUTTON_NONE, BUTTON_NONE, BUTTON_NONE, BUTTON_NONE,
                     BUTTON_NONE, BUTTON_NONE },
            new int[] { BUTTON_NONE, BUTTON_NONE, BUTTON_NONE, BUTTON_NONE,
                     BUTTON_NONE, BUTTON_NONE } };

   public static final int LAYOUT_MAX_MENU_ITEM_COUNT = 6;
   public static final int LAYOUT_INDEX_MENU_ITEM_MARGIN = LAYOUT_INDEX_MENU_ITEM_AREA + 1 ;
   public static final int LAYOUT_INDEX_FIRST_MENU_ITEM = LAYOUT_INDEX_MENU_ITEM_MARGIN;
   public static final int LAYOUT_INDEX_PREMIUM_BUTTON = LAYOUT_INDEX_FIRST_MENU_ITEM + 1;
   /**
    * Softkey anchor indices, the rows of mSKButtonPositions; a manager slot is anchor + 7.
    */
   public static int LAYOUT_INDEX_LEFT_BOTTOM_BUTTON = 0;
   public static int LAYOUT_INDEX_RIGHT_BOTTOM_BUTTON = LAYOUT_INDEX_LEFT_BOTTOM_BUTTON + 1;

   /**
    * Collision box indices of the text screen sprite for its bottom buttons, after the title (0)
    * and text area (1); they also serve as manager slots.
    */
   public static int LAYOUT_TEXT_SCREEN_BOTTOM_LEFT_BUTTON = LAYOUT_TEXT_SCREEN_TEXT_AREA + 1;
   public static int LAYOUT_TEXT_SCREEN_BOTTOM_RIGHT_BUTTON = LAYOUT_TEXT_SCREEN_BOTTOM_LEFT_BUTTON + 1;

   private static final int LAYOUT_NO_TITLE = 2;

   public static final int TEXT_SCREEN_TEXT_FONT = 0;
   public static final int TEXT_SCREEN_TITLE_FONT = 1;

   public static final int EVENT_SWITCH_VIBRA = 106;
   public static final int EVENT_CHANGE_LANGUAGE = 200;


   
   /**
    * Duration in milliseconds of each transition, indexed by mCurrentTransition; the animate-in
    * value also scales every button slide offset.
    */
   private static final int[] TRANSITION_TIMES = {
      200,                                                     //TRANSITION_POP_UP_GROW
      200,                                             //TRANSITION_POP_UP_SHRINK
      200,                                                     //TRANSITION_SCREEN_FADE_IN
      200,                                                    //TRANSITION_SCREEN_FADE_OUT
      200,                                                 //TRANSITION_SCREEN_ANIMATE_IN
      200,                                                 //TRANSITION_SCREEN_ANIMATE_OUT
      200,                                                 //TRANSITION_POP_UP_SLIDE_IN
      200,                                                 //TRANSITION_POP_UP_SLIDE_OUT
   };

   private int mTextBoxCount = TEXT_BOX_COUNT;
   
   private boolean mInStateTransition; 
   
   /**
    * Screen type per state index, read by the transition, update, input and setup paths.
    */
   private int[] mStateTypes = new int[] {
        STATE_TYPE_FULL_SCREEN_MENU,                    //STATE_MAIN_MENU
        STATE_TYPE_FULL_SCREEN_MENU,                    //STATE_OPTIONS_MENU
        STATE_TYPE_FULL_SCREEN_MENU,                    //STATE_PLAY_MENU
        STATE_TYPE_POP_UP,                              //STATE_SETTINGS
        STATE_TYPE_POP_UP,                              //STATE_LANGUAGE
        STATE_TYPE_POP_UP,                              //STATE_PAUSE_MENU
        STATE_TYPE_FULL_SCREEN_TEXT,                    //STATE_INSTRUCTIONS
        STATE_TYPE_FULL_SCREEN_TEXT,                    //STATE_ABOUT
        STATE_TYPE_FULL_SCREEN_TEXT,                    //STATE_PAUSE_INSTRUCTIONS
        STATE_TYPE_FULL_SCREEN_TEXT,                    //STATE_GET_PREMIUM
        STATE_TYPE_POP_UP,                              //STATE_RESET_QUERY
        STATE_TYPE_POP_UP,                              //STATE_GO_TO_MENU_QUERY
        STATE_TYPE_EXTERNAL_COMPONENT,   //STATE_HIGHSCORES
        STATE_TYPE_EXTERNAL_COMPONENT,                  //STATE_ACHIEVEMENTS
        STATE_TYPE_EXTERNAL_COMPONENT,           //STATE_CHOCOLATE_CLUB
        STATE_TYPE_EXTERNAL_COMPONENT,                  //STATE_GMG
        STATE_TYPE_POP_UP,                              //STATE_CONFIRMATION
    
   };
   
   /**
    * Three softkey anchors of x, y and edge flags (8 right, 0x20 bottom), filled in load step 0
    * for the main group.
    */
   public int[][] mSKButtonPositions = new int[3][3];
   
   /**
    * Result array of logicUpdate; static, so every instance returns the same array.
    */
   private static int[] ALCevent = new int[2];

}
