package com.talriro.androiddistrictzeus;

public class MapScreen
{
	private int                   mBlueRatio;
	private int                   mRedRatio;
	private int                   mGreenRatio;

	public  boolean               mBlockDemolished;

	private int                   mBlueRatioMax;
	private int                   mRedRatioMax;
	private int                   mGreenRatioMax;
		
	private int                   mPlayAreaMap[][];

	private int                   mTrafficVehiclesNew[][];
		
	private int areaCursorPos[];
	
	private     District        playArea[][];
	        
  // Expands the road type of every district into a 3x3 block of mPlayAreaMap cells
  // (0 = no road, 1 = road, 3 = centre of the middle district).
  private void createStringMap()
  {
 	int pos        = 0;
 	int col        = 0;
 	int startRowPos= 0;
 	
 	for (int i = 0; i<playArea.length; i++)
 	{
 		for (int k= 0; k<3; k++)
 		{
 			// Each district fills rows 3*i to 3*i+2 and columns 3*j to 3*j+2 of mPlayAreaMap,
 			// which must be at least three times the grid in both dimensions. For example, the
 			// middle row (k == 1) of district [2][1] goes to mPlayAreaMap[4][6..8].
 			pos = startRowPos + k;
 			col = 0;
 			
 			for(int j = 0; j<playArea[i].length; j++)
	 		{
	 			// playArea is read as [j][i], with j bounded by playArea[i].length, so the grid
	 			// must be square. A district's second index picks the map row and its first index
	 			// picks the map column.
	 			switch(playArea[j][i].roadType)
	 			{
	 				// deleteBlock sets roadType to -1, so a demolished district becomes an
	 				// all-zero 3x3 block.
	 				case -1:
	 				{
	 					mPlayAreaMap[pos][col]     = 0;
	 					mPlayAreaMap[pos][col + 1] = 0;
	 					mPlayAreaMap[pos][col + 2] = 0;
	 							
	 					col += 3;
	 				}
	 				break;
	 						
	 				case 0:
	 				{
	 					if (k==2)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 0;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 							
	 					col += 3;
	 				}
	 				break;
	 							
	 				case 1:
	 				{
	 					if (k==0)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 0;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
							
	 					col += 3;
	 				}
	 				break;
	 							
	 				case 2:
	 				{
	 					if (k==0 || k==2)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 0;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else
	 					{
	 						mPlayAreaMap[pos][col]     = 1;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
				
	 					col += 3;
	 				}
	 				break;
	 							
	 				case 3:
	 				{
	 						
	 					if (k==0 || k==2)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 0;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 1;
	 					}
						col += 3;
	 				}
	 				break;
	 							
	 				case 4:
	 				{
	 					mPlayAreaMap[pos][col]     = 0;
	 					mPlayAreaMap[pos][col + 1] = 1;
	 					mPlayAreaMap[pos][col + 2] = 0;
	 							
	 					col += 3;
	 				}
	 				break;
	 							
	 				case 5:
	 				{
	 					if (k==0 || k==2)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 0;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else
	 					{
	 						mPlayAreaMap[pos][col]     = 1;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 1;
	 					}
						col += 3;
	 				}
	 				break;
	 							
	 				case 6:
	 				{
	 					if (k==0)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else if (k==1)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 1;
	 					}
	 					else if (k==2)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 0;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 							
	 					col += 3;
	 				}
	 				break;
	 							
	 				case 7:
	 				{
	 					if (k==0)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 0;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else if (k==1)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 1;
	 					}
	 					else if (k==2)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 							
	 					col += 3;
	 				}
	 				break;
	 							
	 				case 8:
	 				{
	 					if (k==0)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 0;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else if (k==1)
	 					{
	 						mPlayAreaMap[pos][col]     = 1;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else if (k==2)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 							
	 					col += 3;
	 				}
	 				break;	
						
	 				case 9:
	 				{
	 					if (k==0)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else if (k==1)
	 					{
	 						mPlayAreaMap[pos][col]     = 1;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else if (k==2)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 0;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 							
	 					col += 3;
	 				}
	 				break;
						
	 				case 10:
	 				{
	 					if (k==0 || k==2)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 1;
	 					}
						col += 3;
	 				}
	 				break;
	 							
	 				case 11:
	 				{
	 					if (k==0)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 0;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else if (k==1)
	 					{
	 						mPlayAreaMap[pos][col]     = 1;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 1;
	 					}
	 					else if (k==2)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 							
	 					col += 3;
	 				}
	 				break;
	 							
	 				case 12:
	 				{
	 					if (k==0 || k==2)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else if (k==1)
	 					{
	 						mPlayAreaMap[pos][col]     = 1;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 							
	 					col += 3;
	 				}
	 				break;
						
	 				case 13:
	 				{
	 					if (k==0)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else if (k==1)
	 					{
	 						mPlayAreaMap[pos][col]     = 1;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 1;
	 					}
	 					else if (k==2)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 0;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 							
	 					col += 3;
	 				}
	 				break;
	 							
	 				case 14:
	 				case 15:
	 				{
	 					if (k==0 || k==2)
	 					{
	 						mPlayAreaMap[pos][col]     = 0;
	 						mPlayAreaMap[pos][col + 1] = 1;
	 						mPlayAreaMap[pos][col + 2] = 0;
	 					}
	 					else
	 					{
	 						// Only the district at [4][4] gets the value 3, and only in the centre
	 						// cell of its middle row.
	 						if (j == 4 && i == 4)
	 						{
	 							mPlayAreaMap[pos][col]     = 1;
	 							mPlayAreaMap[pos][col + 1] = 3;
	 							mPlayAreaMap[pos][col + 2] = 1;
	 						}
	 						else
	 						{
	 							mPlayAreaMap[pos][col]     = 1;
	 							mPlayAreaMap[pos][col + 1] = 1;
	 							mPlayAreaMap[pos][col + 2] = 1;
	 						}
	 					}
							
	 					col += 3;
	 				}
	 				break;
	 						}
	 		}
 		}
 		startRowPos += 3;
 	}
}
		
	/**
	 * Types 0 to 3 give fixed multiples of four (4, 12, 16, 8). Every other result has nonzero low
	 * two bits, so the two kinds never collide. Unknown types return 0.
	 */
	private int createTrafficPlan(int trafficPlanType)
	{
		int ret  = 0;
		int rand = Utils.rand(0,3);
		int rand2= Utils.rand(0,3);
		
		switch(trafficPlanType)
		{	
			case 0: ret = 1 << 2;
			break;
				
			case 1: ret = 3 << 2;
			break;
				
			case 2: ret = 4 << 2;
			break;
				
			case 3: ret = 2 << 2;
			break;
			
			case 4:	ret = (rand > 1)?2:9;
			break;
				
			case 5:	ret = (rand > 1)?14:7;	
			break;
				
			case 6:	ret = (rand > 1)?1:5;	
			break;
				
			case 7:	ret = (rand > 1)?10:6;	
			break;
			
			case 8:	ret = (rand > 1)?11:15;
			break;
				
			case 9:	ret = (rand > 1)?3:13;	
			break;
				
			case 10:
					while(rand > 2) rand = Utils.rand(0,2);
					while(rand2 > 2 || rand2 == rand) rand2 = Utils.rand(0,2);
					
					// The two loops above leave rand and rand2 as two different values in 0..2.
					// Exactly one case below matches, and its ternary covers both remaining values
					// of rand2.
					switch(rand)
					{
						case 0: 
								{
									ret  = (rand2 == 1)?2:1;
								}
						break;
						
						case 1: 
								{			
									ret = (rand2 == 0)?9:10;
								}
						break;
						
						case 2: 
								{
									ret = (rand2 == 0)?5:6;
								}
						break;	
					}
					
			break;
			
			case 11:
					while(rand > 2) rand = Utils.rand(0,2);
					while(rand2 > 2 || rand2 == rand) rand2 = Utils.rand(0,2);
					
					switch(rand)
					{
						case 0: 
								{
									ret  = (rand2 == 1)?11:10;		
								}
						break;
							
						case 1: 
								{
									ret = (rand2 == 0)?15:14;
								}
							break;
						case 2: 
								{
									ret = (rand2 == 0)?6:7;
								}
						break;	
					}
				break;
			
			case 12:
						while(rand > 2) rand = Utils.rand(0,2);
						while(rand2 > 2 || rand2 == rand) rand2 = Utils.rand(0,2);
						
						switch(rand)
						{
							case 0: 
									{
										ret  = (rand2 == 1)?2:3;
									}
							break;
							
							case 1: 
									{
										ret = (rand2 == 0)?9:11;
									}
							break;
							
							case 2: 
									{
										ret = (rand2 == 0)?13:15;
									}
							break;		
						}
						
					break;
			
			case 13:
					while(rand > 2) rand = Utils.rand(0,2);
					while(rand2 > 2 || rand2 == rand) rand2 = Utils.rand(0,2);
					
					switch(rand)
					{
						case 0: 
								{
									ret  = (rand2 == 1)?3:1;
								}
						break;
						
						case 1: 
								{
									ret = (rand2 == 0)?13:14;
								}
						break;
						
						case 2: 
								{
									ret = (rand2 == 0)?5:7;
								}
						break;		
					}
						
				break;
						
			case 14:
					while(rand2 == rand) rand2 = Utils.rand(0,3);
					
					// Here only rand2 is redrawn, so rand keeps its first draw and can be 3. rand2
					// differs from rand, and each nested ternary covers the three remaining
					// values.
					switch(rand)
					{
						case 0: 
								{
									ret  = (rand2 == 1)?2:(rand2 == 2)?3:1;
								}
						break;
						
						case 1: 
								{
									ret = (rand2 == 0)?9:(rand2 == 2)?11:10;
								}
						break;
						
						case 2: 
								{	
									ret = (rand2 == 0)?13:(rand2 == 1)?15:14;
								}
						break;
						case 3: 
								{
									ret = (rand2 == 0)?5:(rand2 == 1)?6:7;
								}
						break;			
					}
			break;
		}
		
		return ret;
	}
			
	/**
	 * Road types without a case return 0. The same holds for the north, south and west variants.
	 * rand and rand2 are drawn on every call, even when the matched case uses neither.
	 */
	private int createTrafficPlanFromEast(int roadType)
	{			
		int ret = 0;
		int rand = Utils.rand(1,2);
		int rand2 = Utils.rand(1,3);
			
		switch(roadType)
		{
			case 3:
			{
				ret = 2 << 2;
			}
			break;
				
			case 5:
			{
				ret = 7;
			}
			break;
				
			case 6:
			{
				ret = 5;
			}
			break;
				
			case 7:
			{
				// (1 << 2) + 2 evaluates to 6.
				ret = (1 << 2) + 2;
			}
			break;
				
			case 10:
			{
				ret = (rand == 1)?5:6;
			}
			break;
				
			case 11:
			{
				ret = (rand == 1)?6:7;
			}
			break;
				
			case 13:
			{
				ret = (rand == 1)?5:7;
			}
			break;
				
			case 14:
			{
				ret = (rand2 == 1)?5:(rand2 == 2)?6:7;
			}
			break;
		}
													
		return ret;
	}
						
	private int createTrafficPlanFromNorth(int roadType)
	{
		int ret = 0;
		int rand = Utils.rand(1,2);
		int rand2= Utils.rand(1,3);
		
		switch(roadType)
		{
			case 0:
			{
				ret = 1 << 2;
			}
			break;
				
			case 4:
			{
				ret = 2;
			}
			break;
				
			case 6:
			{
				ret = 1;
			}
			break;
				
			case 9:
			{
				ret = 3;
			}
			break;
				
			case 10:
			{
				ret = (rand == 1)?2:1;
			}
			break;
				
			case 12:
			{
				ret = (rand == 1)?2:3;
			}
			break;
				
			case 13:
			{
				ret = (rand == 1)?3:1;
			}
			break;
				
			case 14:
			{
				ret = (rand2 == 1)?2:(rand2 == 2)?3:1;
			}
			break;
		}
		return ret;
	}
					
	private int createTrafficPlanFromSouth(int roadType)
	{
		int ret=0;
		int rand =Utils.rand(1,2);
		int rand2=Utils.rand(1,3);
		
		
		switch(roadType)
		{
			case 1:
			{
				ret = (3 << 2);
			}
			break;
				
			case 4:
			{
				ret = 9;
			}
			break;
				
			case 7:
			{
				ret = 10;
			}
			break;
				
			case 8:
			{
				ret = 11;
			}
			break;
				
			case 10:
			{
				ret = (rand == 1)?9:10;
			}
			break;
				
			case 11:
			{
				ret = (rand == 1)?11:10;
			}
			break;
				
			case 12:
			{
				ret = (rand == 1)?9:11;
			}
			break;
				
			case 14:
			{
				ret = (rand2 == 1)?9:(rand2 == 2)?11:10;
			}
			break;
		}
			
		return ret;
	}
					
	private int createTrafficPlanFromSurrounding(int x,int y)
	{
		int ret = 0;
		// The cell is marked -1 before any direction is checked. It stays -1 even when no
		// direction matches and 0 is returned.
		mTrafficVehiclesNew[x][y] = -1;
		
		// Directions are tried in the order north, south, west, east. Only the first match builds
		// the plan, so a district fed from several sides always takes the earliest one.
		if (isTrafficFromNorth(x, y))
		{
			ret = createTrafficPlanFromNorth(playArea[x][y].roadType);
		}
		else if (isTrafficFromSouth(x, y))
		{
			ret = createTrafficPlanFromSouth(playArea[x][y].roadType);
		}
		else if (isTrafficFromWest(x, y))
		{
			ret = createTrafficPlanFromWest(playArea[x][y].roadType);
		}
		else if (isTrafficFromEast(x, y))
		{
			ret = createTrafficPlanFromEast(playArea[x][y].roadType);
		}

		return ret;
	}
			
	private int createTrafficPlanFromWest(int roadType)
	{
		int ret=0;
		int rand =Utils.rand(1,2);
		int rand2=Utils.rand(1,3);
		
		switch(roadType)
		{		
			case 2:
			{
				ret = 4 << 2;
			}
			break;
				
			case 5:
			{
				// (3 << 2) + 2 evaluates to 14.
				ret = (3 << 2) + 2;
			}
			break;
				
			case 8:
			{
				ret = 15;
			}
			break;
				
			case 9:
			{
				ret = 13;
			}
			break;
				
			case 11:
			{
				ret = (rand == 1)? 15:14;
			}
			break;
				
			case 12:
			{
				ret = (rand == 1)? 13:15;
			}
			break;
				
			case 13:
			{
				ret = (rand == 1)? 13:14;				
			}
			break;
				
			case 14:
			{
				ret = (rand2 == 1)? 13:(rand2 == 2)?15:14;
			}
			break;
		}
		
		return ret;
	}
			
	private int createTrafficVehicle()
	{
		return Utils.rand(0,1);
	}

	private void deleteBlock()
	{
		this.mBlockDemolished = true;
		
		// Only the district under areaCursorPos is cleared. Element 0 is the first playArea index
		// and element 1 is the second.
		playArea[areaCursorPos[0]][areaCursorPos[1]].type          = 5;
		playArea[areaCursorPos[0]][areaCursorPos[1]].roadType	   = -1;
		playArea[areaCursorPos[0]][areaCursorPos[1]].connected     = false;		
		playArea[areaCursorPos[0]][areaCursorPos[1]].tilePopulation= 0;
		playArea[areaCursorPos[0]][areaCursorPos[1]].tileRating    = 0;
		
		// freeResources runs before the reference is dropped, so the animation can release what it
		// holds.
		if(playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimation != null)
		{
		    playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimation.freeResources();
			playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimation = null;
		}
		
		//update other tiles
		updateRoadConnections();
		updateBonusMultiplier();
		updateCraneField();
		
		// The update calls above run while this district's slots and population still hold their
		// old values. Those are cleared only in the loops below.
		for (int i=0; i<9;i++)
		{
			// Each slot is handled separately, so three blue slots can lower mBlueRatio up to
			// three times.
			switch(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[i])
			{
				//blue
				case 12:
				case 13:
				case 14:
				{
					if (mBlueRatio > 0)
					{
						mBlueRatio--;
						
						// This shrinking only happens if mBlueRatio was above zero and
						// mBlueRatioMax is above 3. Then the red and green maxima also shrink, but
						// they stop at 2 and 1, and the current red and green ratios are clamped
						// to the new maxima. For example, blueMax 5, redMax 3, red 3 becomes
						// blueMax 4, redMax 2, red 2.
						if (this.mBlueRatioMax > 3)
						{
							mBlueRatioMax--;
							
							if(mRedRatioMax > 2) 
							{
								mRedRatioMax--;
								
								if (mRedRatio > mRedRatioMax)
									mRedRatio = mRedRatioMax;
							}
							
							if(mGreenRatioMax > 1) 
							{
								mGreenRatioMax--;
								if (mGreenRatio > mGreenRatioMax)
									mGreenRatio = mGreenRatioMax;
							}
						}
					}
				}
				break;
				
				//red
				case 15:
				case 16:
				case 17:
				{
					// Red and green slots lower only the current ratio, never a maximum, and never
					// below zero.
					if (mRedRatio > 0)
					{
						mRedRatio--;
					}
				}
				break;	
				
				//green
				case 18:
				case 19:
				case 20:
				{
					if (mGreenRatio > 0)
					{
						mGreenRatio--;
					}
				}
				break;	
			}
			
			// Every slot is reset to -1, whether or not it matched a case above.
			playArea[areaCursorPos[0]][areaCursorPos[1]].slots[i] = -1; // delete all slots
		}
		
		for (int i=0; i<playArea[areaCursorPos[0]][areaCursorPos[1]].population.length;i++)
		{
			playArea[areaCursorPos[0]][areaCursorPos[1]].population[i] = 0;
		}

	}
			
	private void deleteCraneField(int x, int y)
	{
		// Coordinates outside 0..8 are ignored without error. The bound 9 is fixed here rather
		// than read from playArea.
		if (x >= 0 && x < 9 && y >= 0 && y < 9)
		{
			// This sets type 4, where deleteBlock sets 5. roadType, population and the colour
			// ratios are left unchanged.
			playArea[x][y].type = 4;
			
			for (int i=0; i< playArea[x][y].slots.length; i++)
			{
				playArea[x][y].slots[i] = -1;
			}
			
			 playArea[x][y].tileAnimationTime = 0;
			 playArea[x][y].tileAnimationType =-1;
			 
			 if(playArea[x][y].tileAnimation != null)
			 {
				playArea[x][y].tileAnimation.freeResources();
				playArea[x][y].tileAnimation = null;
			 }
		}
	}
}
