/*
 * Draws a button of adjustable width from one tile sprite, tracks its touch state and hands an
 * event array to the caller once per release. The constructor reads collision boxes from the tile
 * sprite to learn where the left cap, the repeatable middle and the right cap lie, and where the
 * text margins are for each state. setSize then derives width and height, and setPosition turns
 * the stored anchor into a top-left corner. pointerEventOccurred only queues a state in
 * mNextState, and logicUpdate applies it on the next tick. A button may also act as a switch that
 * cycles through icon frames or custom texts on each selection.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;

/*******************************************************************************
 * Public Scaling Button Class
 *******************************************************************************/
public class ScalingButton implements IButton
{

	/*** Public Constants ***/
	// Button Draw States
	public static final int     BUTTON_IDLE                 = 0;
	/**
	 * Each state value also indexes a row of mButtonTextPosition (six rows, so states 0 to 5), an
	 * entry of mFonts, and an animation of the tile sprite.
	 */
	public static final int     BUTTON_HIGHLIGHTED          = 1;
	public static final int     BUTTON_SELECTED             = 2;
	public static final int     BUTTON_LOCKED_IDLE          = 3;
	public static final int     BUTTON_LOCKED_HIGHLIGHTED   = 4;
	public static final int     BUTTON_LOCKED_SELECTED      = 5;

	public static final int     BUTTON_DISPATCH_EVENT       = 6;                            // State 2 automatically returns to State 0

	// Alignment Options
	public static final int     ALIGNMENT_HCENTER           = 1;
	/**
	 * Tested with bitwise AND: setPosition checks BOTTOM before VCENTER and RIGHT before HCENTER,
	 * and doDraw tests only the HCENTER bit of mTextAlignment.
	 */
	public static final int     ALIGNMENT_VCENTER           = 66;
	public static final int     ALIGNMENT_CENTER            = 67;
	public static final int     ALIGNMENT_LEFT              = 4;
	public static final int     ALIGNMENT_RIGHT             = 8;
	public static final int     ALIGNMENT_TOP               = 16;
	public static final int     ALIGNMENT_BOTTOM            = 32;

	/**
	 * Indices into mEvent, the array returned by logicUpdate when the button is selected.
	 */
	public static final int     EVENT_DATA_EVENT_ID         = 0;
	public static final int     EVENT_DATA_EVENT_TYPE       = 1;

	/**
	 * SHRINK_TO_FIT, given as width or height to setSize, keeps the computed minimum; STATE_NONE
	 * in mNextState means no state change is pending.
	 */
	public static final int     SHRINK_TO_FIT               = -1;
	public static final int     STATE_NONE                  = -1;

	/**
	 * As iconID it means no icon switch; as mSwitchState it marks a button that is not a switch.
	 */
	public static final int     SWITCH_NOT_USED             = -1;

	/*** Private Constants ***/
	private static final int    TEXT_YMARGIN                = 3;
	private static final int    TEXT_XMARGIN                = 3;

	// Button Tile Defines
	private static final int    COLLISION_BOX_AREA_LEFT     = 0;
	private static final int    COLLISION_BOX_AREA_RIGHT    = 1;
	private static final int    COLLISION_BOX_MARGIN        = 2;

	/**
	 * Column indices into a mButtonTextPosition row; columns 4 and 5 start at -1.
	 */
	private static final int    INDEX_X_LEFT                = 0;
	private static final int    INDEX_Y_LEFT                = 1;
	private static final int    INDEX_X_RIGHT               = 2;
	private static final int    INDEX_Y_RIGHT               = 3;
	private static final int    INDEX_TILE_X                = 4;
	private static final int    INDEX_TILE_WIDTH            = 5;

	// Switch Defines
	private static final int    SWITCH_MARGIN               = 30;

	/*** Private Member Data ***/
	private int                 mButtonX;
	private int                 mButtonY;
	// The anchor last given, named by mAlignment; mButtonX and mButtonY hold the top-left corner.
	private int                 mAnchorX;
	private int                 mAnchorY;
	/**
	 * One font per state, chosen by mState when drawing and all measured in setSize.
	 */
	private ImageFont[]         mFonts;
	private String              mLabel;
	private int                 mState;

	private int                 mAlignment;
	private int                 mTextAlignment;
	/**
	 * The same array object is returned on every selection, so a caller must not keep it expecting
	 * its values to stay fixed.
	 */
	private int[]               mEvent                      = new int[2];

	// State Info
	private int                 mNextState                  = STATE_NONE;

	// Button Graphics
	private SpriteObject        mButtonTiles;
	private SpriteObject        mButtonIcon;

	// Cache Button Graphic Data
	private int                 mMiddleTileStart;
	/**
	 * mMiddleTileStart is the x offset where the middle region begins (end of the left box);
	 * mMiddleTileWidth runs from there to the right box's x.
	 */
	private int                 mMiddleTileWidth;
	private int                 mLeftTileStart;
	private int                 mRightTileWidth;
	private int                 mButtonWidth;
	private int                 mButtonHeight;
	private int                 mButtonTextAreaWidth;
	private int                 mButtonTextAreaHeight;
	/**
	 * Offsets of the touch area from the top-left corner, taken from the left box when the button
	 * is built.
	 */
	private int                 mButtonCollisionXOffset;
	private int                 mButtonCollisionYOffset;
	/**
	 * Fixed at six rows, one per state.
	 */
	private int[][]             mButtonTextPosition         = {
	        { TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1 },
	        { TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1 },
	        { TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1 },
	        { TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1 },
	        { TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1 },
	        { TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1 } };

	// Switch Info
	private int                 mSwitchValueCount;
	/**
	 * Stays -1 for a plain button; for a switch it ranges from 0 to mSwitchValueCount - 1.
	 */
	private int                 mSwitchState                = SWITCH_NOT_USED;
	private SpriteObject        mSwitchGraphics;
	private String[]            mSwitchTexts;

	/******************************************************************************
	 * Public Constructors
	 ******************************************************************************/
	public ScalingButton( int x, int y, int minWidth, int minHeight, int alignment, int textAlignment, String text, int[] graphicIDs,
	        int eventID, int eventType, int initialState, ImageFont[] fonts, int iconID, String[] customText)
	{
		// The position starts as both anchor and top-left; setSize at the end of the constructor
		// shifts the top-left to suit the alignment.
		mButtonX = x;
		mButtonY = y;
		mAnchorX = x;
		mAnchorY = y;
		mAlignment = alignment;
		mTextAlignment = textAlignment;
		mLabel = text;
		
		// Get Switch Values
		if(iconID != SWITCH_NOT_USED)
		{
			// An icon switch takes precedence over customText; its value count is the icon
			// sprite's animation count.
			mSwitchGraphics = new SpriteObject( iconID );
			mSwitchState = 0;
			mSwitchValueCount = mSwitchGraphics.getAnimationCount();
		}
		else if(customText != null)
		{
			mSwitchTexts = customText;
			mSwitchState = 0;
			mSwitchValueCount = mSwitchTexts.length;
		}
		
		mEvent[EVENT_DATA_EVENT_ID] = eventID;
		mEvent[EVENT_DATA_EVENT_TYPE] = eventType;
		mState = initialState;
		mFonts = fonts;

		// Generate Sprites
		mButtonTiles = new SpriteObject( graphicIDs );

		// Initialize Collision Data
		CollisionBox box = mButtonTiles.getCollisionBox( COLLISION_BOX_AREA_LEFT );
		// Example: left box x 2, width 10 gives mMiddleTileStart 12 and mLeftTileStart 2.
		mMiddleTileStart = box.getWidth() + box.getX();
		mLeftTileStart = box.getX();

		mButtonCollisionXOffset = box.getX();
		mButtonCollisionYOffset = box.getY();

		box = mButtonTiles.getCollisionBox( COLLISION_BOX_AREA_RIGHT );
		// Example: with a right box at x 20 and width 6 after a middle start of 12, the middle is
		// 8 wide and the right cap 6.
		mMiddleTileWidth = box.getX() - mMiddleTileStart;
		mRightTileWidth = box.getWidth();

		// Get the Button Text Position from each State
		for( int i = 0; i < mButtonTiles.getAnimationCount(); ++i )
		{
			// Set Button State
			mButtonTiles.setAnimation( i, 0, false );

			// Get Button Text Position Offsets
			box = mButtonTiles.getCollisionBox( COLLISION_BOX_MARGIN );
			// Rows are fixed at six, so the tile sprite must have no more than six animations or
			// this write goes out of bounds.
			mButtonTextPosition[i][INDEX_X_LEFT] = box.getX();
			mButtonTextPosition[i][INDEX_Y_LEFT] = box.getY();
			int marginWidth = box.getWidth();

			box = mButtonTiles.getCollisionBox( COLLISION_BOX_AREA_RIGHT );
			// The right margin is the right edge of the tiles less the left margin and the margin
			// box width; for example 20 + 6 - 3 - 18 gives 5.
			mButtonTextPosition[i][INDEX_X_RIGHT] = box.getX() + mRightTileWidth
			        - mButtonTextPosition[i][INDEX_X_LEFT] - marginWidth;
		}

		// Set Initial Button State
		mButtonTiles.setAnimation( mState, -2, false );

		// Set Proper Button Sizing
		setSize( minWidth, minHeight );
	}

	/******************************************************************************
	 * Life Cycle
	 ******************************************************************************/
	public void destroy()
	{
		// Each sprite is freed once and nulled, so a second destroy does nothing; doDraw,
		// logicUpdate, setSize and resetState dereference mButtonTiles unchecked and must not run
		// after this.
		if( mButtonTiles != null )
		{
			mButtonTiles.freeResources();
			mButtonTiles = null;
		}

		if( mButtonIcon != null )
		{
			mButtonIcon.freeResources();
			mButtonIcon = null;
		}

		if( mSwitchGraphics != null )
		{
			mSwitchGraphics.freeResources();
			mSwitchGraphics = null;
		}
	}

	/******************************************************************************
	 * Graphics
	 ******************************************************************************/
	public void doDraw( Graphics g )
	{
		// Clip Left Button Tile
		int clipWidth = mButtonX + mMiddleTileStart;
		// The clip spans from the sprite's drawn left edge (top-left minus its pivot) to the end
		// of the left cap, over the full screen height.
		g.setClip( mButtonX - mButtonTiles.getPivotX(), 0, clipWidth - mButtonX + mButtonTiles.getPivotX(), Toolkit.getScreenHeight() );

		// Draw Left Button Tile
		mButtonTiles.draw( g, mButtonX, mButtonY );

		// Clip Button Middle(s)
		int x = mButtonX + mMiddleTileStart;
		// The whole sprite is redrawn shifted so its middle lands at x and is clipped to one
		// middle width or what remains; with width 48, right cap 6, start 12, middle 8, x goes 12,
		// 20, 28, 36 with clips 8, 8, 8, 6. The right cap is then drawn shifted so the right box
		// lands at width minus right cap width.
		while( x < mButtonX + mButtonWidth - mRightTileWidth )
		{
			// Clip Middle Tile(s)
			g.setClip( x, 0, Math.min( mMiddleTileWidth, mButtonX + mButtonWidth - mRightTileWidth - x ), Toolkit.getScreenHeight() );

			// Draw Middle Tiles
			mButtonTiles.draw( g, x - mMiddleTileStart, mButtonY );

			// Keeps the loop advancing when the middle width is zero or negative; the clamped
			// value is written back to the field.
			if( mMiddleTileWidth < 1 ) mMiddleTileWidth = 1;
			x += mMiddleTileWidth;
		}

		// Clip Right Button Tile
		g.setClip( mButtonX + mButtonWidth - mRightTileWidth, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );

		// Draw Right Button Tile
		mButtonTiles.draw( g, mButtonX + mButtonWidth - mRightTileWidth - mMiddleTileStart - mMiddleTileWidth, mButtonY );

		// Reset Clip to Full Screen
		g.setClip( 0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() );

		// Draw Button Text
		int textLeft = mButtonX + mButtonTextPosition[mState][INDEX_X_LEFT] - 40;
		// Text starts at the state's left margin with a fixed -40 offset; HCENTER moves it to the
		// middle of the text area.
		x = textLeft;
		int anchor;
		if( ( mTextAlignment & ALIGNMENT_HCENTER ) != 0 )
		{
			x += mButtonTextAreaWidth >> 1;
			anchor = Graphics.HCENTER | Graphics.TOP;
		}
		else
		{
			anchor = Graphics.LEFT | Graphics.TOP;
		}

		// Centres the font in the text area height: area 20 and font 12 add 4, then a fixed 15 is
		// added.
		int y = mButtonY + mButtonTextPosition[mState][INDEX_Y_LEFT] + ( ( mButtonTextAreaHeight - mFonts[mState].getHeight() ) >> 1 ) + 15;

		// The highlighted state draws its text 8 pixels higher.
		if( mState == BUTTON_HIGHLIGHTED )
		{
			y -= 8;
		}

		// Language selection screen shows a localized "Select" label
		if( Game.mCurrentState == 7 )
		{
			// Values of Game.vin_lang outside 0 to 5 draw no label here.
			if (Game.vin_lang == 0)
				mFonts[mState].drawString( g, "Select", x, y, anchor );
			else if(Game.vin_lang == 1)
				mFonts[mState].drawString( g, "Sélect.", x, y, anchor );
			else if(Game.vin_lang == 2)
				mFonts[mState].drawString( g, "Selez.", x, y, anchor );
			else if(Game.vin_lang == 3)
				mFonts[mState].drawString( g, "Wählen", x, y, anchor );
			else if(Game.vin_lang == 4)
				mFonts[mState].drawString( g, "Selec.", x, y, anchor );
			else if(Game.vin_lang == 5)
				mFonts[mState].drawString( g, "Selec.", x, y, anchor );
		}
		else
		{
			// Outside that screen the stored label is drawn with the current state's font.
			mFonts[mState].drawString( g, mLabel, x, y, anchor );
		}
		
		// Draw Switch Value
		if(mSwitchValueCount > 0)
		{
			// An icon value is drawn at the left edge plus the text area width; a text value is
			// right-aligned so it ends where the shifted text area ends.
			if( mSwitchGraphics != null )
			{
				// The frame for the current value is selected on every draw, since setSize leaves
				// the icon sprite on its last measured frame.
				mSwitchGraphics.setAnimation( mSwitchState, -1, false );
				mSwitchGraphics.draw( g, mButtonX + mButtonTextAreaWidth, y );
			}
			else
			{
				mFonts[mState].drawString( g, mSwitchTexts[mSwitchState], textLeft + mButtonTextAreaWidth, y, Graphics.RIGHT | Graphics.TOP );
			}
		}
	}

	/******************************************************************************
	 * Logic
	 ******************************************************************************/
	public int[] logicUpdate( int deltaTime )
	{
		// Apply Requested Button State
		if( mNextState != STATE_NONE )
		{
			// A pending state is applied once per tick; geometry is recomputed only when the tile
			// sprite has an animation for that state, otherwise the previous values stay.
			mState = mNextState;

			// Update Hitboxes if Normal Button
			if( mButtonTiles.getAnimationCount() > mNextState )
			{
				// Reset New Button Animation
				mButtonTiles.setAnimation( mNextState, -1, false );

				// Update Collision Information
				CollisionBox box = mButtonTiles.getCollisionBox( 0 );
				// Box 0 is the left cap; mLeftTileStart and the touch offsets are not refreshed
				// here.
				mMiddleTileStart = box.getWidth() + box.getX();

				box = mButtonTiles.getCollisionBox( COLLISION_BOX_AREA_RIGHT );
				mMiddleTileWidth = box.getX() - mMiddleTileStart;
				mRightTileWidth = box.getWidth();
			}
			// Cleared so the queued state is applied only once.
			mNextState = STATE_NONE;
		}

		// Return Event Data to Listener (Automatically Return to Idle State)
		if( mState == BUTTON_SELECTED )
		{
			// Selection lasts one call: the button returns to idle and the event is returned
			// together, so a state queued by a release yields the event in the same tick it is
			// applied.
			mState = BUTTON_IDLE;
			mButtonTiles.setAnimation( mState, -2, false );
			
			if(mSwitchValueCount > 0)
			{
				// Switch values wrap; with three values they go 0, 1, 2, 0.
				mSwitchState++;
				if(mSwitchState >= mSwitchValueCount)
				{
					mSwitchState = 0;
				}
			}
			
			// Returning early skips the sprite's animation update for this tick.
			return mEvent;
		}

		// Update Button Animation
		mButtonTiles.logicUpdate( deltaTime );
		
		// Null means no event this tick.
		return null;
	}

	/******************************************************************************
	 * Input
	 ******************************************************************************/
	public boolean pointerEventOccurred( int x, int y, int type )
	{
		// Check for Collision Between Touch Event and Button
		int minX = mButtonX + mButtonCollisionXOffset;
		// The touch area reaches a fixed 100 pixels past the width and 30 below the height;
		// example: x 10, offset 2, width 60 gives 12 to 172.
		int maxX = mButtonX + mButtonCollisionXOffset + 100 + mButtonWidth;

		int minY = mButtonY + mButtonCollisionYOffset;
		int maxY = mButtonY + mButtonCollisionYOffset + mButtonHeight + 30;

		// Edges count as inside.
		boolean isColliding = ( x >= minX && x <= maxX && y >= minY && y <= maxY ) ? true : false;

		// Handle Touch Events (type 1 is touch release)
		if( type == 1 && isColliding )
		{
			// Only mNextState changes here; logicUpdate applies it, so the look updates on the
			// next tick.
			mNextState = BUTTON_SELECTED;
		}
		else if( type != 1 && isColliding )
		{
			// Skipped when already highlighted so no state is queued needlessly.
			if( mState != BUTTON_HIGHLIGHTED )
			{
				mNextState = BUTTON_HIGHLIGHTED;
			}
		}
		else
		{
			if( mState != BUTTON_IDLE )
			{
				mNextState = BUTTON_IDLE;
			}
		}

		// Tells the caller whether the point hit the button, whatever the event type.
		return isColliding;
	}

	public void resetState()
	{
		// Takes effect at once rather than through mNextState; a state already queued still
		// applies on the next tick.
		mState = BUTTON_IDLE;

		// Reset New Button Animation
		mButtonTiles.setAnimation( mState, -2, false );
	}

	public void setAlignment( int alignment )
	{
		// Recomputes the top-left from the last anchor under the new flags.
		mAlignment = alignment;

		// Reset Pivot
		setPosition( mAnchorX, mAnchorY );
	}

	public void setPosition( int x, int y )
	{
		// Example: anchor (100, 50), width 60, height 20 and RIGHT plus BOTTOM give top-left (40,
		// 30); HCENTER alone gives x 70.
		mAnchorX = x;
		mAnchorY = y;
		mButtonX = x;
		mButtonY = y;

		// Adjust Alignment
		if( ( mAlignment & ALIGNMENT_BOTTOM ) != 0 )
		{
			mButtonY -= mButtonHeight;
		}
		else if( ( mAlignment & ALIGNMENT_VCENTER ) != 0 )
		{
			mButtonY -= mButtonHeight >> 1;
		}

		if( ( mAlignment & ALIGNMENT_RIGHT ) != 0 )
		{
			mButtonX -= mButtonWidth;
		}
		else if( ( mAlignment & ALIGNMENT_HCENTER ) != 0 )
		{
			mButtonX -= mButtonWidth >> 1;
		}
	}

	public void setSize( int width, int height )
	{
		// Initialize Sizing Data
		CollisionBox box = mButtonTiles.getCollisionBox( COLLISION_BOX_AREA_LEFT );
		// Minimum height comes from the left box; minimum width is the two cap widths together.
		int minHeight = box.getHeight();
		int minTileWidth = box.getWidth() + mButtonTiles.getCollisionBox( COLLISION_BOX_AREA_RIGHT ).getWidth();

		// Get Text Margin
		int textWidthMargin = mButtonTextPosition[BUTTON_IDLE][INDEX_X_LEFT] + mButtonTextPosition[BUTTON_IDLE][INDEX_X_RIGHT];

		// Get Switch Size For Switch Image
		int switchWidth = 0;
		int switchHeight = 0;
		if(mSwitchGraphics != null)
		{
			// Takes the tallest and widest icon frames, adding the switch margin to the width.
			for(int i = 0; i < mSwitchValueCount; ++i)
			{
				mSwitchGraphics.setAnimation( i, -1, false );
				switchHeight = Math.max( switchHeight, mSwitchGraphics.getHeight() );
				switchWidth =  Math.max( switchWidth, mSwitchGraphics.getWidth() + SWITCH_MARGIN );
			}
		}
		
		// Size Text and Switch Width to Fit Button
		for( int i = 0; i < mFonts.length; ++i )
		{
			// Text switch values and the label are measured in every state's font, and the widest
			// result wins.
			if(mSwitchGraphics == null)
			{
				for(int j = 0; j < mSwitchValueCount; ++j)
				{
					switchWidth =  Math.max( switchWidth, mFonts[i].stringWidth( mSwitchTexts[j] ) + SWITCH_MARGIN );
				}
			}
			minTileWidth = Math.max( minTileWidth, mFonts[i].stringWidth( mLabel ) + textWidthMargin );
		}

		// Example: tiles 80 wide and switch 40 give 120 when shrinking; an explicit width 100
		// gives 100, since the switch width is not added then.
		mButtonWidth = minTileWidth + switchWidth;
		mButtonHeight = minHeight + switchHeight;

		if( width != SHRINK_TO_FIT )
		{
			mButtonWidth = Math.max( minTileWidth, width );
		}

		if( height != SHRINK_TO_FIT )
		{
			mButtonHeight = Math.max( minHeight, height );
		}

		// The text area uses the current state's margins and box 2 of the current animation;
		// setPosition then re-applies the alignment.
		mButtonTextAreaWidth = mButtonWidth - mButtonTextPosition[mState][INDEX_X_LEFT] - mButtonTextPosition[mState][INDEX_X_RIGHT];
		mButtonTextAreaHeight = mButtonTiles.getCollisionBox( COLLISION_BOX_MARGIN ).getHeight();

		// Update Pivot
		setPosition( mAnchorX, mAnchorY );
	}
	
	/******************************************************************************
	 * Getters / Setters
	 ******************************************************************************/
	public int getHeight()
	{
		return mButtonHeight;
	}

	public int getPivotX()
	{
		// Always 0, as getX and getY already return the top-left corner.
		return 0;
	}

	public int getPivotY()
	{
		return 0;
	}
	
	public int getSwitchValue()
	{
		// -1 for a button that is not a switch.
		return mSwitchState;
	}

	public int getWidth()
	{
		return mButtonWidth;
	}

	public int getX()
	{
		return mButtonX;
	}

	public int getY()
	{
		return mButtonY;
	}
	
	public void setSwitchValue( int value )
	{
		// Values out of range, or for a button without a switch, are ignored; the bound is the
		// icon's animation count or the text array length.
		if(mSwitchGraphics != null && value >= 0 && value < mSwitchGraphics.getAnimationCount())
		{
			mSwitchState = value;
		}
		else if(mSwitchGraphics == null && mSwitchTexts != null && value >= 0 && value < mSwitchTexts.length)
		{
			mSwitchState = value;
		}
	}
}
