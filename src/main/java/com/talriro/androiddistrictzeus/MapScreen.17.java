package com.talriro.androiddistrictzeus;

public class MapScreen
{
	private int[] areaCursorPos;
	private boolean mMoveCursor;
	private boolean mShowBlueRatio;
	private int mSliderButton;
	private int mSliderDirection;
	private District[][] playArea;
	private boolean[][] playAreaAvailability;
	GameEngine mGameEngineInstance;

	/**
	 * Sets the soft keys that fit the current game state and cursor position
	 */
	public void updateSoftKeys()
	{
		// Clearing first keeps keys from an earlier state from lingering; key 9 is then set in
		// every state.
		Toolkit.removeAllSoftKeys();
		Toolkit.setSoftKey( 9, 0 );

		int gameState = mGameEngineInstance.getGameState();

			if( gameState == 7 &&
					!mMoveCursor ) 
			{
				// the cell under the cursor is available
				if( mShowBlueRatio && playAreaAvailability[ areaCursorPos[0] ]
				                                      [ areaCursorPos[1] ] )
				{
					Toolkit.setSoftKey( 42, 0 );				
				}
				// the cell under the cursor is empty
				else if( playArea[ areaCursorPos[0] ]
				              [ areaCursorPos[1] ].type == 0 )
				{
					Toolkit.setSoftKey( 43, 0 );				
				}
			}
			else if( gameState == 13 || 
					gameState == 16 )
			{
				int slot_type = getSelectedSlotType();
				
				if( gameState == 13 )
				{
					if( slot_type == 0 )
					{
						switch( mSliderButton )
						{
						case 5:
							Toolkit.setSoftKey( 42, 0 );																
							break;
						case 7:
							Toolkit.setSoftKey( 45, 0 );																				
							break;
						}
					}
					else if( slot_type >= 12 &&
							slot_type <= 20 )
					{
						switch( mSliderButton )
						{
						case 7:
							Toolkit.setSoftKey( 45, 0 );
							break;					
						}
					}
				}
				else if( gameState == 16 )
				{
					if( slot_type >= 12 &&
							slot_type <= 20 )
					{
						switch( mSliderButton )
						{
						case 6:
							Toolkit.setSoftKey( 44, 0 );
							break;			
						case 7:
							Toolkit.setSoftKey( 45, 0 );
							break;					
						}
					}					
				}
			}
			else if( ( gameState == 14 || 
					gameState == 15 ) &&
					mSliderDirection == 0 )
			{
				Toolkit.setSoftKey( 0, 0 );				
			}
	}

	/**
	 * Update statistics and economic indicators of the player for current turn
	 */	
	public void updateTurnValues() 
	{
		updateTurnScore();
		updateTurnPopulation();
		updateValueChanges();
	}

	/**
	 * One cell of the play area
	 */
	public class District
	{
		/**
		 * A new District starts with type 4, so it does not get soft key 43 until its type is set
		 * to 0.
		 */
		int type = 4;
		int roadType = -1;
		int tileRating = 0;
		int tilePopulation = 0;
		int trafficPlan = 0;
		int trafficVehicle = -1;
		int trafficTimer = 0;
		boolean connected = false;
		boolean connectedOld = false;
		/**
		 * Slots, population and rating are parallel arrays of 9 entries. An unused slot holds -1.
		 */
		int[] slots = new int[9];
		int[] population = new int[9];
		int[] rating = new int[9];
		int tileAnimationType;
		int tileAnimationTime;
		SpriteObject tileAnimation;

		public District()
		{
			for( int i = 0; i < slots.length; i++ )
			{
				slots[i] = -1;
			}
			for( int i = 0; i < population.length; i++ )
			{
				population[i] = 0;
			}
			for( int i = 0; i < rating.length; i++ )
			{
				rating[i] = 0;
			}
			tileAnimationType = -1;
			tileAnimationTime = 0;
			if( tileAnimation != null )
			{
				tileAnimation.freeResources();
			}
			tileAnimation = null;
		}
	}
}
