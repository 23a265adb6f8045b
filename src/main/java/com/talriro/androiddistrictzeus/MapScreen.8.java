package com.talriro.androiddistrictzeus;

public class MapScreen
{
	//MAP GRID
	private int mMapGridClock;
	private int mMapGridAngleX;
	private int mMapGridAngleY;
	private int mMapGridSpeed;
	private int mMapOffset;
	private int mMapGridAngleOffset;
	private int mSlantedGridWidth;
	private int mSlantedGridHeight;
	
	// Map tiles and their availability
	private District[][] playArea;
	private boolean[][] playAreaAvailability;
	
	// Ratio display
	private boolean mShowBlueRatio;
	private boolean mShowRedRatio;
	private boolean mShowGreenRatio;
	
	// Score
	private boolean mScoreMultiplierChanged;
	private boolean mNorthSideConnection;
	private boolean mSouthSideConnection;
	private boolean mWestSideConnection;
	private boolean mEastSideConnection;
	private int mScoreChange;
	private int mScoreMultiplier;
	private int mDistrictBonusScore;
	private int mDistrictScore;
	private String mDistrictScoreText;
	
	// Tower info
	private int[] areaCursorPos;
	private String mTowerInfoPopulationText;
	
	// Population
	private String mDistrictPopulationText;
	private String[] mPopulationMilestoneText;
	private int mPopulationChange;
	private int mDistrictPopulation;
	
	// Value
	private String[] mValueMilestoneText;
	
	// Traffic planning
	private int[][] mTrafficPlansNew;
	private int[][] mTrafficVehiclesNew;
	
	// Pipeline planning
	private int[] mPipelineRoadTypesPool;
	private int[] mActivePipelineRoadShapes;
	private int[] mPipelineRoadTypes;
	
	// New Map Slider
	private int[] mSliderButtons;
	private int mSliderButton;
	private int mSliderDirection;
	private int mSliderClock;
	private int mSliderOffset;
	private boolean mSliderSkip;
	private boolean mSliderRightArrowClicked;
	private boolean mSliderLeftArrowClicked;
	
	// Animations
	private SpriteObject[] mAnimSliderButtons;
	private SpriteObject[] mAnimWeatherEffect;	
	private int mWeatherState;
	
	// String map start point and cursor
	private int mLatestStringMapStartX;
	private int mLatestStringMapStartY;
	private int mCursorDirection;
	
	// Text parameters
	private String[] mTextParameters;
	
	// Play area map cells
	private int[][] mPlayAreaMap;

    GameEngine mGameEngineInstance;

    // StringBuffer for building texts
    private StringBuffer mStringBuffer;

    // Prefix of the tower population text
    private String mEmptyString;
	
	/**
	 * Returns true when this tile's road opens east and the tile to the east sends traffic west.
	 * As a side effect it stages that neighbour's vehicle in mTrafficVehiclesNew. The x < 8 check
	 * keeps x + 1 inside the nine columns.
	 */
	private boolean isTrafficFromEast(int x, int y)
	{
		boolean trafficFromEast = false;
		
		if (isEastRoadType(playArea[x][y].roadType))
		{
			if (x < 8 && isTrafficToWest(x + 1, y))
			{
				trafficFromEast = true;
				mTrafficVehiclesNew[x][y] = playArea[x + 1][y].trafficVehicle;
			}			
		}
		
		return trafficFromEast;
	}
	
	/**
	 * Mirrors isTrafficFromEast for the north side. The y > 0 check keeps y - 1 in range, and a
	 * match stages the northern neighbour's vehicle.
	 */
	private boolean isTrafficFromNorth(int x, int y)
	{
		boolean trafficFromNorth = false;
		
		if (isNorthRoadType(playArea[x][y].roadType))
		{
			if (y > 0 && isTrafficToSouth(x, y - 1))
			{
				trafficFromNorth = true;
				mTrafficVehiclesNew[x][y] = playArea[x][y - 1].trafficVehicle;
			}			
		}
		
		return trafficFromNorth;
	}
	
	/**
	 * Mirrors isTrafficFromEast for the south side. The y < 8 check keeps y + 1 in range, and a
	 * match stages the southern neighbour's vehicle.
	 */
	private boolean isTrafficFromSouth(int x, int y)
	{
		boolean trafficFromSouth = false;
		
		if (isSouthRoadType(playArea[x][y].roadType))
		{
			if (y < 8 && isTrafficToNorth(x, y + 1))
			{
				trafficFromSouth = true;
				mTrafficVehiclesNew[x][y] = playArea[x][y + 1].trafficVehicle;
			}			
		}
		
		return trafficFromSouth;
	}
	
	/**
	 * Mirrors isTrafficFromEast for the west side. The x > 0 check keeps x - 1 in range, and a
	 * match stages the western neighbour's vehicle.
	 */
	private boolean isTrafficFromWest(int x, int y)
	{
		boolean trafficFromWest = false;
		
		if (isWestRoadType(playArea[x][y].roadType))
		{
			if (x > 0 && isTrafficToEast(x - 1, y))
			{
				trafficFromWest = true;
				mTrafficVehiclesNew[x][y] = playArea[x - 1][y].trafficVehicle;
			}			
		}
		
		return trafficFromWest;
	}
		
	/**
	 * Only type 0 tiles carry traffic. Plans 1, 8, 10 and 14 count as eastbound, and any other
	 * tile type or plan gives false.
	 */
	private boolean isTrafficToEast(int x, int y)
	{
		boolean trafficToEast = false;
		
		if (playArea[x][y].type == 0)
		{
			if (playArea[x][y].trafficPlan == 1
					|| playArea[x][y].trafficPlan == 8
					|| playArea[x][y].trafficPlan == 10
					|| playArea[x][y].trafficPlan == 14)
			{
				trafficToEast = true;
			}
		}

		return trafficToEast;
	}
	
	/**
	 * Plans 4, 5, 9 and 13 count as northbound, on type 0 tiles only.
	 */
	private boolean isTrafficToNorth(int x, int y)
	{
		boolean trafficToNorth = false;
		
		if (playArea[x][y].type == 0)
		{
			if (playArea[x][y].trafficPlan == 4
					|| playArea[x][y].trafficPlan == 5
					|| playArea[x][y].trafficPlan == 9
					|| playArea[x][y].trafficPlan == 13)
			{
				trafficToNorth = true;
			}
		}		

		return trafficToNorth;
	}
	
	/**
	 * Plans 2, 6, 12 and 15 count as southbound, on type 0 tiles only.
	 */
	private boolean isTrafficToSouth(int x, int y)
	{
		boolean trafficToSouth = false;
		
		if (playArea[x][y].type == 0)
		{
			if (playArea[x][y].trafficPlan == 2
					|| playArea[x][y].trafficPlan == 6
					|| playArea[x][y].trafficPlan == 12
					|| playArea[x][y].trafficPlan == 15)
			{
				trafficToSouth = true;
			}
		}
		
		return trafficToSouth;
	}
	
	/**
	 * Plans 3, 7, 11 and 16 count as westbound, on type 0 tiles only.
	 */
	private boolean isTrafficToWest(int x, int y)
	{
		boolean trafficToWest = false;
		
		if (playArea[x][y].type == 0)
		{
			if (playArea[x][y].trafficPlan == 3
					|| playArea[x][y].trafficPlan == 7
					|| playArea[x][y].trafficPlan == 11
					|| playArea[x][y].trafficPlan == 16)
			{
				trafficToWest = true;
			}
		}

		return trafficToWest;
	}	

	/**
	 * Looks at the nine slots of the tile under the cursor. With blue shown, or with no ratio
	 * shown, the result is false. Red looks for slots 12 to 14, and green looks for 15 to 17.
	 */
	private boolean isUpgradableSlots()
	{
		boolean upgradableTowerSlots = false;

		if (isShowBlueRatio())
		{
			upgradableTowerSlots = false;
		}
		else
		{
			for (int slot = 0; slot < 9; slot++)
			{
				int slotId = playArea[areaCursorPos[0]][areaCursorPos[1]].slots[slot];
				
				if (isShowRedRatio())
				{
					if (slotId == 12 || slotId == 13 || slotId == 14)
					{
						upgradableTowerSlots = true;
						break;
					}						
				}
				else if (isShowGreenRatio())
				{
					if (slotId == 15 || slotId == 16 || slotId == 17)
					{
						upgradableTowerSlots = true;
						break;
					}
				}
			}
		}
		
		return upgradableTowerSlots;
	}
	
	/**
	 * Check if RoadType is one of the West types
	 */
	private boolean isWestRoadType(int roadType)
	{
		boolean isWestRoad = false;
		
		if (roadType == 2 || roadType == 5 || roadType == 8 || roadType == 9
			|| roadType == 11 || roadType == 12 || roadType == 13 
			|| roadType == 14 || roadType == 15)
		{
			isWestRoad = true;
		}
		
		return isWestRoad;
	}

	/**
	 * Each tile maps to a 3 by 3 block of map cells, and the tile's centre cell sits at 3 * index
	 * + 1. For example, tile x 2, y 4 gives row 13, column 7. This writes 1 back over the 2 set by
	 * setStringMapStartPoint.
	 */
	private void removeStringMapStartPoint()
	{
		int mapStartX = mLatestStringMapStartX;
		int mapStartY = mLatestStringMapStartY;
		
		int mapStartRowBuild = mapStartY * 3;			
		int mapStartRow = mapStartRowBuild + 1;
		
		// A cell is written only when the stored x is below the length of playArea[mapStartY].
		for (int z = 0; z < playArea[mapStartY].length; z++)
		{
			int mapStartCollumnBuild = z * 3;			
			int mapStartCollumn = mapStartCollumnBuild + 1;			
			
			if (z == mapStartX)
			{										
				mPlayAreaMap[mapStartRow][mapStartCollumn] = 1;						
			}
		}	
	}	
	
	private void setDistrictPopulationText()
	{
		mStringBuffer.append(mDistrictPopulation);
		mDistrictPopulationText = mStringBuffer.toString();
		mStringBuffer.delete(0, mStringBuffer.length());
	}
	
	/**
	 * The shown score includes the bonus. The shared buffer is emptied after each use so that the
	 * next text starts clean.
	 */
	private void setDistrictScoreText()
	{
		int districtTotalScore = mDistrictScore + mDistrictBonusScore;
		
		mStringBuffer.append(districtTotalScore);
		mDistrictScoreText = mStringBuffer.toString();
		mStringBuffer.delete(0, mStringBuffer.length());
	}
			
	/**
	 * Commits the staged plans and vehicles in one pass, so the from/to checks keep reading the
	 * old values while the new ones are built. Null rows and tiles are skipped, and only type 0
	 * tiles are written.
	 */
	private void setNewTraffic()
	{
		for (int z = 0; z < playArea.length; z++)
		{
			if (playArea[z] != null)
			{
				for (int n = 0; n < playArea[z].length; n++)
				{
					if (playArea[z][n] != null)
					{
						if (playArea[z][n].type == 0)
						{
							playArea[z][n].trafficPlan = mTrafficPlansNew[z][n];
							playArea[z][n].trafficVehicle = mTrafficVehiclesNew[z][n];
						}
					}
				}
			}
		}	
	}	
	
	/**
	 * Index 2 is the centre button and becomes mSliderButton. For values without a case, the array
	 * is left as it is and the current centre is read back.
	 */
	private void setOldTileSliderButtons()
	{
		// Rebuild the five slider buttons around the current button
		switch (mSliderButton)
		{
			// Centre is 6 when the tile has upgradable slots, otherwise 10. Side 3 is 2 or 11
			// depending on tower slots.
			case 6:
			case 10:
				mSliderButtons[0] = 3;
				mSliderButtons[1] = 4;
				
				if (isUpgradableSlots())
				{
					mSliderButtons[2] = 6;
				}
				else
				{
					mSliderButtons[2] = 10;
				}
				if (isTowerSlots())
				{
					mSliderButtons[3] = 2;
				}
				else
				{
					mSliderButtons[3] = 11;
				}
				
				mSliderButtons[4] = 3;
				break;
			// Centre is 7 when the tile has tower slots, otherwise 11. Side 1 is 1 or 10 depending
			// on upgradable slots.
			case 7:
			case 11:
				mSliderButtons[0] = 4;
				
				if (isUpgradableSlots())
				{
					mSliderButtons[1] = 1;
				}
				else
				{
					mSliderButtons[1] = 10;
				}
				if (isTowerSlots())
				{
					mSliderButtons[2] = 7;
				}
				else
				{
					mSliderButtons[2] = 11;
				}
				
				mSliderButtons[3] = 3;
				mSliderButtons[4] = 4;
				break;
			case 8:
				if (isUpgradableSlots())
				{
					mSliderButtons[0] = 1;
				}
				else
				{
					mSliderButtons[0] = 10;
				}
				if (isTowerSlots())
				{
					mSliderButtons[1] = 2;
				}
				else
				{
					mSliderButtons[1] = 11;
				}
				
				mSliderButtons[2] = 8;
				
				mSliderButtons[3] = 4;
				if (isUpgradableSlots())
				{
					mSliderButtons[4] = 1;
				}
				else
				{
					mSliderButtons[4] = 10;
				}
				break;
			case 9:					
				if (isTowerSlots())
				{
					mSliderButtons[0] = 2;
				}
				else
				{
					mSliderButtons[0] = 11;
				}			
				mSliderButtons[1] = 3;
				
				mSliderButtons[2] = 9;
				
				if (isUpgradableSlots())
				{
					mSliderButtons[3] = 1;
				}
				else
				{
					mSliderButtons[3] = 10;
				}
				if (isTowerSlots())
				{
					mSliderButtons[4] = 2;
				}
				else
				{
					mSliderButtons[4] = 11;
				}
				break;
		}
		
		mSliderButton = mSliderButtons[2];
	}
		
	/**
	 * For each of the three segments, every shape group is switched on at random, then a road type
	 * is drawn from the types the active groups allow.
	 */
	private void setPipelineValues()
	{
		for (int roadSegment = 0; roadSegment < 3; roadSegment++)
		{
			for (int roadType = 0; roadType < 5; roadType++)
			{
				int typeProbability = 0;
				
				switch (roadType)
				{
					case 0:
						typeProbability = 40;
						break;
					case 1:
						typeProbability = 90;
						break;
					case 2:
						typeProbability = 80;
						break;
					case 3:
						typeProbability = 80;
						break;
					case 4:
						// Group 4 uses 100, so it is on whenever the roll is at most 100. That
						// keeps pool entry 14 set, which the retry loop below needs in order to
						// end.
						typeProbability = 100;
						break;
				}
				
				if (Utils.rand(1, 100) <= typeProbability)
				{
					mActivePipelineRoadShapes[roadType] = 1;
				}
				else
				{
					mActivePipelineRoadShapes[roadType] = 0;
				}
			}
			
			// The pool is cleared for each segment, so only the current segment's groups count.
			for (int i = 0; i < mPipelineRoadTypesPool.length; i++)
			{
				mPipelineRoadTypesPool[i] = 0;
			}
			
			for (int roadType = 0; roadType < 5; roadType++)
			{
				switch (roadType)
				{
					case 0:
						if (mActivePipelineRoadShapes[roadType] == 1)
						{
							mPipelineRoadTypesPool[0] = 1;
							mPipelineRoadTypesPool[1] = 1;
							mPipelineRoadTypesPool[2] = 1;
							mPipelineRoadTypesPool[3] = 1;
						}
						break;
					case 1:
						if (mActivePipelineRoadShapes[roadType] == 1)
						{
							mPipelineRoadTypesPool[4] = 1;
							mPipelineRoadTypesPool[5] = 1;
						}
						break;
					case 2:
						if (mActivePipelineRoadShapes[roadType] == 1)
						{
							mPipelineRoadTypesPool[6] = 1;
							mPipelineRoadTypesPool[7] = 1;
							mPipelineRoadTypesPool[8] = 1;
							mPipelineRoadTypesPool[9] = 1;
						}
						break;
					case 3:
						if (mActivePipelineRoadShapes[roadType] == 1)
						{
							mPipelineRoadTypesPool[10] = 1;
							mPipelineRoadTypesPool[11] = 1;
							mPipelineRoadTypesPool[12] = 1;
							mPipelineRoadTypesPool[13] = 1;
						}
						break;
					case 4:
						if (mActivePipelineRoadShapes[roadType] == 1)
						{
							mPipelineRoadTypesPool[14] = 1;
						}
						break;
				}
			}			
			
			int rand;
			
			// Rolls until it lands on an enabled type, so the pool must hold at least 15 entries.
			do
			{
				rand = Utils.rand(0, 14);
			}
			while (mPipelineRoadTypesPool[rand] == 0);
			
			mPipelineRoadTypes[roadSegment] = rand;
		}
	}
	
	/**
	 * Entries for milestones whose statistic is already non-zero stay null. mTextParameters[0] is
	 * overwritten on each call.
	 */
	private void setPopulationMilestoneTexts()
	{
		if (mPopulationMilestoneText != null)
		{
			for (int i = 0; i < mPopulationMilestoneText.length; i++)
			{
				mPopulationMilestoneText[i] = null;
			}
			
			mPopulationMilestoneText = null;
		}
				
		mPopulationMilestoneText = new String[4];
		
        for (int i = 0; i < mPopulationMilestoneText.length; i++)
        {
            switch (i)
            {
            	case 0:
	                if (mGameEngineInstance.getStatistic(15) == 0)
	                {
	                	mTextParameters[0] = "2000";
	                    mPopulationMilestoneText[i] = Toolkit.replaceParameters(Toolkit.getText(129), mTextParameters);
	                }
	                break;
                case 1:
                    if (mGameEngineInstance.getStatistic(16) == 0)
                    {
                        mTextParameters[0] = "5000";
                        mPopulationMilestoneText[i] = Toolkit.replaceParameters(Toolkit.getText(131), mTextParameters);
                    }
                    break;
                case 2:
                    if (mGameEngineInstance.getStatistic(17) == 0)
                    {
                        mTextParameters[0] = "10000";
                        mPopulationMilestoneText[i] = Toolkit.replaceParameters(Toolkit.getText(133), mTextParameters);
                    }
                    break;
                case 3:
                    if (mGameEngineInstance.getStatistic(18) == 0)
                    {
                        mTextParameters[0] = "20000";
                        mPopulationMilestoneText[i] = Toolkit.replaceParameters(Toolkit.getText(135), mTextParameters);
                    }
                    break;                    			           
            }
        }
	}
	
	/**
	 * The first roll passes on five bands of ten values, so half the calls end with -1 and no
	 * weather. The second roll of 1 to 40 picks one of four quarters.
	 */
	private void setRandomWeatherState()
	{
		int random;
		
	    random = Utils.rand(1, 100);
	    int newWeatherState = 0;
	    
	    if (random >= 11 && random <= 20 || random >= 31 && random <= 40 || 
	    		random >= 51 && random <= 60 || random >= 71 && random <= 80 || 
	    		random >= 91 && random <= 100)
	    {
			random = Utils.rand(1, 40);
			
			if (random >= 1 && random <= 10)
			{
				if (mWeatherState == 0 || mWeatherState == 1)
				{
			        random = Utils.rand(1, 3);
			        
			        switch (random)
        			{
			        	case 1:
			        		newWeatherState = 0;
			        		break;			        	
				    	case 2:
			        		newWeatherState = -1;
			        		break;				    		
			    		case 3:
				    		newWeatherState = 1;
				    		break;	
        			}			     			    				
				}
				else
				{
					newWeatherState = 2;
				}
			}
			else if (random >= 11 && random <= 20)
			{
				if (mWeatherState == 2 || mWeatherState == 3)
				{
			        random = Utils.rand(1, 3);
			        
			        switch (random)
        			{
			        	case 1:
			        		newWeatherState = 2;
			        		break;			        	
				    	case 2:
			        		newWeatherState = -1;
			        		break;				    		
			    		case 3:
				    		newWeatherState = 3;
				    		break;	
        			}			     			    				
				}
				else
				{
					newWeatherState = 1;
				}
			}
			else if (random >= 21 && random <= 30)
			{
				if (mWeatherState == 0 || mWeatherState == 1)
				{
			        random = Utils.rand(1, 3);
			        
			        switch (random)
        			{
			        	case 1:
			        		newWeatherState = 0;
			        		break;			        	
				    	case 2:
			        		newWeatherState = -1;
			        		break;				    		
			    		case 3:
				    		newWeatherState = 1;
				    		break;	
        			}			     			    				
				}
				else
				{
					newWeatherState = 3;
				}				
			}
			else
			{
				// When the current state is not 2 or 3, nothing is assigned here and the new state
				// stays 0.
				if (mWeatherState == 2 || mWeatherState == 3)
				{
			        random = Utils.rand(1, 3);
			        
			        switch (random)
        			{
			        	case 1:
			        		newWeatherState = 2;
			        		break;			        	
				    	case 2:
			        		newWeatherState = -1;
			        		break;				    		
			    		case 3:
				    		newWeatherState = 3;
				    		break;	
        			}			     			    				
				}
			}
					
			// -1 means no effect, so it is never used as an index. The animation restarts only
			// when the state really changes.
			if (newWeatherState != -1)
			{
				if (mAnimWeatherEffect[newWeatherState] != null)
				{
					if (newWeatherState != mWeatherState)
					{
						mAnimWeatherEffect[newWeatherState].setAnimation(0, -1, false);
					}
				}				
			}
			
			mWeatherState = newWeatherState;			
	    }
	    else
	    {
	    	mWeatherState = -1;
	    }	    
	}
	
	/**
	 * Show only the blue ratio
	 */
	private void setShowBlueRatio()
	{
		mShowBlueRatio = true;
		mShowRedRatio = false;
		mShowGreenRatio = false;
	}
	
	/**
	 * Remembers the point so removeStringMapStartPoint can clear the same cell later.
	 */
	private void setStringMapStartPoint(int startX, int startY)
	{
		mLatestStringMapStartX = startX;
		mLatestStringMapStartY = startY;
		
		int mapStartRowBuild = startY * 3;			
		int mapStartRow = mapStartRowBuild + 1;
		
		for (int z = 0; z < playArea[startY].length; z++)
		{
			int mapStartCollumnBuild = z * 3;			
			int mapStartCollumn = mapStartCollumnBuild + 1;			
			
			if (z == startX)
			{										
				mPlayAreaMap[mapStartRow][mapStartCollumn] = 2;						
			}
		}		
	}	
	
	/**
	 * The text is mEmptyString followed by the population of the selected slot on the tile under
	 * the cursor.
	 */
	private void setTowerInfoPopulationText()
	{
		int population = playArea[areaCursorPos[0]][areaCursorPos[1]].population[getSelectedSlotPos()];
		
		mStringBuffer.append(mEmptyString);
		mStringBuffer.append(population);
		mTowerInfoPopulationText = mStringBuffer.toString();
		mStringBuffer.delete(0, mStringBuffer.length());
	}
	
	/**
	 * Works the same way as the population milestones, using statistics 19 to 22.
	 */
	private void setValueMilestoneTexts()
	{
		if (mValueMilestoneText != null)
		{
			for (int i = 0; i < mValueMilestoneText.length; i++)
			{
				mValueMilestoneText[i] = null;
			}
			
			mValueMilestoneText = null;
		}
				
		mValueMilestoneText = new String[4];
		
        for (int i = 0; i < mValueMilestoneText.length; i++)
        {
            switch (i)
            {
            	case 0:
	                if (mGameEngineInstance.getStatistic(19) == 0)
	                {
	                    mTextParameters[0] = "1500";
	                    mValueMilestoneText[i] = Toolkit.replaceParameters(Toolkit.getText(130), mTextParameters);
	                }
	                break;
                case 1:
                    if (mGameEngineInstance.getStatistic(20) == 0)
                    {
                    	mTextParameters[0] = "4000";
                    	mValueMilestoneText[i] = Toolkit.replaceParameters(Toolkit.getText(132), mTextParameters);
                    }
                    break;
                case 2:
                    if (mGameEngineInstance.getStatistic(21) == 0)
                    {
                    	mTextParameters[0] = "8000";
                    	mValueMilestoneText[i] = Toolkit.replaceParameters(Toolkit.getText(134), mTextParameters);
                    }
                    break;
                case 3:
                    if (mGameEngineInstance.getStatistic(22) == 0)
                    {
                    	mTextParameters[0] = "15000";
                    	mValueMilestoneText[i] = Toolkit.replaceParameters(Toolkit.getText(136), mTextParameters);
                    }
                    break;										
            }
        }
	}	
	
    /**
     * Maps a sign value to a code: 1 gives 4, other positives give 2,
     * -1 gives 3, zero and other negatives give 1.
     */
    private int sv(int value)
	{
    	int code;
    	
        if (value > 0)
        {
        	code = value == 1 ? 4 : 2;
        }
        else
        {
        	code = value == -1 ? 3 : 1;
        }

        return code;
    }
	
    /**
     * Updates the score multiplier if needed
     */
    private void updateBonusMultiplier()
    {
    	boolean mNorthSideOld = mNorthSideConnection;
    	boolean mSouthSideOld = mSouthSideConnection;
    	boolean mWestSideOld = mWestSideConnection;
    	boolean mEastSideOld = mEastSideConnection;
    	
    	int newScoreMultiplier = 1;
    	mNorthSideConnection = false;
    	mSouthSideConnection = false;
    	mWestSideConnection = false;
    	mEastSideConnection = false;
    	
    	// Check Side Connections    	
    	if (playArea[4][0].type == 0 && playArea[4][0].connected)
    	{
    		if (isNorthRoadType(playArea[4][0].roadType))
    		{
    			mNorthSideConnection = true;
    			newScoreMultiplier += 1;
    		}
    	}
    	
    	if (playArea[4][8].type == 0 && playArea[4][8].connected)
    	{
    	    if (isSouthRoadType(playArea[4][8].roadType))
    	    {
    	    	mSouthSideConnection = true;
    	    	newScoreMultiplier += 1;
    		}
        }
    	
    	if (playArea[0][4].type == 0 && playArea[0][4].connected)
    	{
    	    if (isWestRoadType(playArea[0][4].roadType))
    	    {
    	    	mWestSideConnection = true;
    	    	newScoreMultiplier += 1;
    		}
        }
    	
    	if (playArea[8][4].type == 0 && playArea[8][4].connected)
    	{
    	    if (isEastRoadType(playArea[8][4].roadType))
    	    {
    	    	mEastSideConnection = true;
    	    	newScoreMultiplier += 1;
    		}
        }

        if (newScoreMultiplier != mScoreMultiplier)
        {
            mScoreMultiplier = newScoreMultiplier;

            mScoreMultiplierChanged = true;
            
            // Losing all edge connections also clears the bonus that was built up.
            if (mScoreMultiplier == 1)
            {
            	mDistrictBonusScore = 0;
            }
        }
    }
		
	/**
	 * Only type 4 and 5 tiles can become available, and only inside the play area. A type 4 tile
	 * inside gets a crane field generated, and a type 5 tile outside has its field deleted.
	 */
	private void updateCraneField()
	{
		for (int x = 0; x < 9; x++)
		{
			for (int y = 0; y < 9; y++)
			{
				if (playArea[x][y].type == 4 || playArea[x][y].type == 5)
				{
					if (isTilePlayArea(x, y))
					{
						playAreaAvailability[x][y] = true;
						
						if (playArea[x][y].type == 4)
						{
							generateCraneField(x, y);
						}
					}
					else
					{
						playAreaAvailability[x][y] = false;
						
						if (playArea[x][y].type == 5)
						{
							deleteCraneField(x, y);
						}
					}
				}
				else
				{
					playAreaAvailability[x][y] = false;
				}
			}
		}
	}
	
	/**
	 * Update Score And Population smooth
	 */
	private void updateDistrictValuesStep()
	{		
		if (mScoreChange > 0)
		{
			mDistrictScore ++;
			mScoreChange --;
			
			if (mScoreMultiplier > 1)
			{
				mDistrictBonusScore += mScoreMultiplier - 1;
			}
			
			setDistrictScoreText();
		}
		else if (mScoreChange < 0)
		{
			mDistrictScore --;
			mScoreChange ++;
			
			if (mScoreMultiplier > 1)
			{
				mDistrictBonusScore -= mScoreMultiplier - 1;
			}
			
			setDistrictScoreText();
		}		
		
		if (mPopulationChange > 0)
		{
			mDistrictPopulation ++;
			mPopulationChange --;
			
			setDistrictPopulationText();
		}
		else if (mPopulationChange < 0)
		{
			mDistrictPopulation --;
			mPopulationChange ++;
			
			setDistrictPopulationText();
		}
	}		
	
	/**
	 * The offset grows linearly with the clock. For example, a width of 60 at clock 5 and speed 20
	 * gives 15. mMapGridSpeed must not be zero. Directions 3 and 4 use the width, and 1 and 2 use
	 * the height. Only the offset is clamped, not the angle offset.
	 */
	private void updateMapOffset()
	{
		if (mCursorDirection == 3 || mCursorDirection == 4)
		{
			mMapOffset = mSlantedGridWidth * mMapGridClock / mMapGridSpeed;
			mMapGridAngleOffset = mMapGridAngleY * mMapGridClock / mMapGridSpeed;
			
			if (mMapOffset > mSlantedGridWidth)
			{
				mMapOffset = mSlantedGridWidth;
			}			
		}
		else if (mCursorDirection == 1 || mCursorDirection == 2)
		{
			mMapOffset = mSlantedGridHeight * mMapGridClock / mMapGridSpeed;
			mMapGridAngleOffset = mMapGridAngleX * mMapGridClock / mMapGridSpeed;
			
			if (mMapOffset > mSlantedGridHeight)
			{
				mMapOffset = mSlantedGridHeight;
			}			
		}
	}
	
	/**
	 * Direction 4 brings in the button at index 3, and direction 3 brings in the one at index 1.
	 * Any other direction reads as 0 and selects 5. Values not listed leave mSliderButton
	 * unchanged.
	 */
	private void updateNewTileSlider()
	{
		int neededTowerSlotsBuyTileButton = 0;
		
		if (mSliderDirection == 4)
		{
			neededTowerSlotsBuyTileButton = mSliderButtons[3];
		}
		else if (mSliderDirection == 3)
		{
			neededTowerSlotsBuyTileButton = mSliderButtons[1];
		}
		
		switch (neededTowerSlotsBuyTileButton)
		{
			case 0:						
				mSliderButton = 5;
				break;
			case 2:						
				mSliderButton = 7;
				break;
			case 3:
				mSliderButton = 8;
				break;
			case 11:
				mSliderButton = 11;
				break;
		}
		
		setNewTileSliderButtons();
		mSliderClock = 0;
		mSliderOffset = 0;
		
		// With skip set, the slide continues in the same direction instead of stopping and
		// refreshing the soft keys.
		if (mSliderSkip == true)
		{
			setNewTileSliderDirection(mSliderDirection);			
		}
		else
		{
			mSliderDirection = 0;
			updateSoftKeys();
		}
				
		mSliderLeftArrowClicked = false;
		mSliderRightArrowClicked = false;
		
		// Both arrow animations are reset so neither stays in its clicked state.
		mAnimSliderButtons[14].setAnimation(0, 1, false);
		mAnimSliderButtons[15].setAnimation(0, 1, false);
	}	
}
