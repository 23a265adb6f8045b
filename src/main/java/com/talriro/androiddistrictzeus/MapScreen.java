package com.talriro.androiddistrictzeus;

import java.io.EOFException;
import javax.microedition.lcdui.Graphics;

/**
 * The map screen. Declares the map's constants (tile, direction, district, traffic,
 * pipeline, slider and spotlight codes), the animation frame tables, and the fields
 * that hold sprites and map state.
 *
 * Draws the isometric city map: the 9x9 play area, its border districts, the selected tile, and
 * the action slider.
 * Holds the play area grid, the cursor, the score and the map sprites. Sprites are loaded in
 * groups, one group per loading step.
 * Map screen state. loadGame reads the saved map state from a byte array, including
 * the cursor, the ratio and score values, the connection flags, and the play and
 * non-playable district grids.
 * Map screen logic: per-frame updates and tap handling, both keyed by the game state read from
 * mGameEngineInstance.
 */
public class MapScreen
{
    // animations
    // common
    private final static int ANIM_WEATHER_EFFECTS[] = { 131290, 131291, 131297, 131296 }; 
    /**
     * Positions follow the TILE_ANIMATION_* codes: 0 to 4 static dirt, 5 to 7 moving dirt, 8 to 13
     * grass and 14 the metro station. Inserting an entry shifts every later code.
     */
    private final static int ANIM_TILE_ANIMATION[] = {	
    	131242, 131238, 131241, 
    	131244, 131239,                        
    	
    	131245, 131243, 131240,

    	131249, 131246, 131247,
    	131248, 131250, 131251,

    	65648
    };
    private final static int ANIM_DIRT_BORDRES[] = { 131216, 131213, 131205, 131217,
    131215, 131211, 131209, 131210,
    131208, 131206, 131212, 131214 };
    /**
     * Eight entries: TRAFFIC_CAR_BLUE_N to _W (0 to 3), then four more from TRAFFIC_CAR_RED_FIRST
     * (4).
     */
    private final static int ANIM_TRAFFIC[] = { -1, -1, -1, -1,
    	-1, -1, -1, -1 };
    /**
     * The first 15 entries follow road codes 0 to 14. The second 15 start at
     * PIPELINE_DARK_START_INDEX, so a dark piece sits at its road code plus 15; for example, NSWE
     * (14) sits at 29. Both halves must keep the same length.
     */
    private final static int ANIM_PIPELINE_ROADS[] = { 
    	65618, 65617, 65616, 65619, 
    	65603, 65591, 
    	65602, 65594, 65604, 65588, 
    	65593, 65609, 65600, 65587, 65599, 
    	131266, 131275, 131271, 
    	131270, 131268, 131272,
    	131280, 131279, 131267,
    	131277, 131274, 131276,
    	131278, 131269, 131273
    	};
    private final static int ANIM_BASE_TILES[] = { 65627, 65620, 196705, 131078, 65650, 131207 };
    /**
     * Sixteen entries: road codes 0 to 14, then DISTRICT_ROAD_METRO at 15. The slum and red tables
     * keep this length and hold -1 at 15.
     */
    private final static int ANIM_ROADS[] = { 65596, 65598, 65597, 65607, 
    	65612, 65615, 
    	65614, 65595, 65605, 65611, 
    	65590, 65613, 65592, 65589, 65608,
    	196727 };
    private final static int ANIM_SLUM_ROADS[] = { 131169, 131167, 131185, 131173, 
    	131171, 131183, 
    	131179, 131181, 131184, 131168, 
    	131170, 131172, 131176, 131175, 131178,
    	-1 };
    private final static int ANIM_RED_ROADS[] = { 131197, 131199, 131196, 131186, 
    	131193, 131198, 
    	131189, 131190, 131188, 131195, 
    	131191, 131187, 131194, 131192, 131201,
    	-1 };
    private final static int ANIM_FLASH_CONNECTED_ROADS[] = { -1, -1, -1, -1,  -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    private final static int ANIM_RED_FLASH_CONNECTED_ROADS[] = { -1, -1, -1, -1,  -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    private final static int ANIM_FLASH_CONNECTED_SLUM_ROADS[] = { -1, -1, -1, -1,  -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    private final static int ANIM_RED_FLASH_CONNECTED_SLUM_ROADS[] = { -1, -1, -1, -1,  -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    private final static int ANIM_FLASH_DISCONNECTED_ROADS[] = { -1, -1, -1, -1,  -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    private final static int ANIM_FLASH_DISCONNECTED_SLUM_ROADS[] = { -1, -1, -1, -1,  -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    private final static int ANIM_ROAD_RAILINGS[] = { 131174, 131177, 131182, 131180 };
    /**
     * As many entries as district codes 0 (DISTRICT_FX_TOWER_DEMOLISHED) to 11
     * (DISTRICT_TOWER_DECO_LAST). The ids at 4, 5 and 6 also appear at index 2 of the three
     * ANIM_SLOT_DECOS tables, so editing one table leaves the other unchanged.
     */
    private final static int ANIM_DISTRICTS[] = { 65610, 65632, -1, -1, 
    	131074, 131077, 	
    	65640, 65644,
    	65633, 65645, 
    	131072, 65651 };
    /**
     * Nine entries, as many as tower codes DISTRICT_TOWER_FIRST (12) to DISTRICT_TOWER_LAST (20).
     * Every tower table keeps this length.
     */
    private final static int ANIM_TOWERS_SLUM[] = { 131223, 131226, -1, 131228,
    131225, -1, 131224, 131227, -1 };
    private final static int ANIM_TOWERS_MIDDLE_CLASS[] = { 65638, 65626, 65629, 65631,
    65624, 65643, 65647, 65649, 65634 };
    private final static int ANIM_TOWERS_WEALTHY[] = { 131236, 131230, 131231, 131235,
    131229, 131234, 131237, 131233, 131232 };
    private final static int ANIM_TOWERS_CLIPPED[] = { -1, -1, -1, -1,  -1, -1, -1, -1, -1 };
    private final static int ANIM_TOWERS_SLUM_GREEN[] = { -1, -1, -1, -1,  -1, -1, -1, -1, -1 };
    private final static int ANIM_TOWERS_SLUM_ORANGE[] = { -1, -1, -1, -1,  -1, -1, -1, -1, -1 };
    private final static int ANIM_TOWERS_MIDDLE_CLASS_GREEN[] = { 131281, -1, 131282, -1,  -1, -1, -1, -1, -1 };
    private final static int ANIM_TOWERS_MIDDLE_CLASS_ORANGE[] = { -1, -1, -1, -1,  -1, -1, -1, -1, -1 };
    private final static int ANIM_TOWERS_WEALTHY_GREEN[] = { -1, -1, -1, -1,  -1, -1, -1, -1, -1 };
    private final static int ANIM_TOWERS_WEALTHY_ORANGE[] = { -1, -1, -1, -1,  -1, -1, -1, -1, -1 };
    /**
     * Seven entries, as many as slot-deco codes 21 to 27: three big, two horizontal and two
     * vertical.
     */
    private final static int ANIM_SLOT_DECOS_SLUM[] = { -1, -1, 131074, -1, -1, -1, -1 };
    private final static int ANIM_SLOT_DECOS_MIDDLE_CLASS[] = { -1, -1, 131077, -1, -1, -1, -1 };
    private final static int ANIM_SLOT_DECOS_WEALTHY[] = { -1, -1, 65640, -1, -1, -1, -1 };
    private final static int ANIM_SLOT_DECOS_SLUM_CLIPPED[] = { -1, -1, -1, -1, -1, -1, -1 };
    private final static int ANIM_SLOT_DECOS_MIDDLE_CLASS_CLIPPED[] = { -1, -1, -1, -1, -1, -1, -1 };
    private final static int ANIM_SLOT_DECOS_WEALTHY_CLIPPED[] = { -1, -1, -1, -1, -1, -1, -1 };
    private final static int ANIM_EFFECTS[] = { 131200 };
    private final static int ANIM_PIPELINE_EFFECTS[] = { 131284, -1, -1, 131298, 131300 };
    private final static int ANIM_SLIDER_BUTTONS[] = { 
    	131260, 131130, 131258, 
    	131256, 131264, 131262,
    	131265, 131259, 131261,
    	131253, 131252, 131263,
    	131131, 131129, 131164, 
    	131165
    };
    
    // tips
    
    private String mBuildTutorialRating;
    private String mBuildTutorialHeight;
    private String mBuildTutorialPopulation;
    private String mBuildTutorialLives;
    
    //
    //	Map constants
    //
    
    public static final int PLAY_AREA_WIDTH = 9;
    public static final int PLAY_AREA_HEIGHT = 9;
    
    public static final int NON_PLAYABLE_AREA_WIDTH = 5;
    public static final int NON_PLAYABLE_AREA_HEIGHT = 5;
    
    /**
     * DIR_NONE takes 0, so up, down, left and right are 1 to 4. Each is one more than the matching
     * DISTRICT_ROAD_N/S/W/E and DIRT_EDGE code, which start at 0.
     */
    public final static int DIR_NONE = 0;
    public final static int DIR_UP = 1;
    public final static int DIR_DOWN = 2;
    public final static int DIR_LEFT = 3;
    public final static int DIR_RIGHT = 4;
    
    // intro
    private final static int INTRO_LENGTH = 8000;
    private final static int INTRO_PAUSE = 1000;
    private final static int INTRO_PHASES = 5;
    
    // background tiles
    public final static int TILE_BASE = 0;
	public final static int TILE_CURSOR = 1;
	public final static int TILE_CURSOR_GRAY = 2;
	public final static int TILE_INVALID = 3;
	public final static int TILE_GRASS = 4;
	public final static int TILE_DIRT = 5;
	public final static int TILE_METRO = 6;
	
	// tile animations
	private final static int TILE_ANIMATION_NONE = -1;
	/**
	 * Moving dirt has no FIRST constant; it is the span after DIRT_STATIC_LAST, 5 to 7.
	 */
	private final static int TILE_ANIMATION_DIRT_STATIC_FIRST = 0;
	private final static int TILE_ANIMATION_DIRT_STATIC_LAST = 4;
	private final static int TILE_ANIMATION_DIRT_MOVING_LAST = 7;
	private final static int TILE_ANIMATION_GRASS_FIRST = 8;
	private final static int TILE_ANIMATION_GRASS_LAST = 13;
	private final static int TILE_ANIMATION_METRO_STATION = 14;
    
	//
    // DISTRICT CONSTANTS
    //
	
    
    private final static int DISTRICT_FX_TOWER_DEMOLISHED = 0;
    public final static int DISTRICT_SLOT_CURSOR = 1;
    public final static int DISTRICT_SLOT_CURSOR_GREEN = 2;
    public final static int DISTRICT_SLOT_CURSOR_ORANGE = 3;
    
    public final static int DISTRICT_TOWER_DECO_FIRST = 4;
	public final static int DISTRICT_TOWER_DECO_1 = 4;
	public final static int DISTRICT_TOWER_DECO_2 = 5;
	public final static int DISTRICT_TOWER_DECO_3 = 6;
	public final static int DISTRICT_TOWER_DECO_4 = 7;
	public final static int DISTRICT_TOWER_DECO_5 = 8;
	public final static int DISTRICT_TOWER_DECO_6 = 9;
	public final static int DISTRICT_TOWER_DECO_7 = 10;
	public final static int DISTRICT_TOWER_DECO_8 = 11;
	public final static int DISTRICT_TOWER_DECO_LAST = 11;
	/**
	 * Computed as DISTRICT_TOWER_DECO_LAST + 1, giving 12. The tower and slot-deco codes after it
	 * are plain literals, so moving the deco range means renumbering 13 to 27 by hand as well.
	 */
	public final static int DISTRICT_TOWER_FIRST = DISTRICT_TOWER_DECO_LAST + 1;
	public final static int DISTRICT_TOWER_RESIDENTIAL_1 = DISTRICT_TOWER_FIRST;
	public final static int DISTRICT_TOWER_RESIDENTIAL_2 = 13;
	public final static int DISTRICT_TOWER_RESIDENTIAL_3 = 14;
	public final static int DISTRICT_TOWER_BLUE_FIRST = DISTRICT_TOWER_DECO_LAST + 1;
	public final static int DISTRICT_TOWER_BLUE_LAST = 14;
	public final static int DISTRICT_TOWER_COMMERCIAL_1 = 15;
	public final static int DISTRICT_TOWER_COMMERCIAL_2 = 16;
	public final static int DISTRICT_TOWER_COMMERCIAL_3 = 17;
	public final static int DISTRICT_TOWER_RED_FIRST = DISTRICT_TOWER_COMMERCIAL_1;
	public final static int DISTRICT_TOWER_RED_LAST = DISTRICT_TOWER_COMMERCIAL_3;
	public final static int DISTRICT_TOWER_SKYSCRAPER_1 = 18;
	public final static int DISTRICT_TOWER_SKYSCRAPER_2 = 19;
	public final static int DISTRICT_TOWER_SKYSCRAPER_3 = 20;
	public final static int DISTRICT_TOWER_GREEN_FIRST = DISTRICT_TOWER_SKYSCRAPER_1;
	public final static int DISTRICT_TOWER_GREEN_LAST = DISTRICT_TOWER_SKYSCRAPER_3;
	public final static int DISTRICT_TOWER_LAST = DISTRICT_TOWER_SKYSCRAPER_3;
	
	public final static int DISTRICT_BIG_SLOT_DECO_1 = 21;
	public final static int DISTRICT_BIG_SLOT_DECO_2 = 22;
	public final static int DISTRICT_BIG_SLOT_DECO_3 = 23;
	public final static int DISTRICT_BIG_SLOT_DECO_FIRST = DISTRICT_BIG_SLOT_DECO_1;
	public final static int DISTRICT_BIG_SLOT_DECO_LAST = DISTRICT_BIG_SLOT_DECO_3;
	
	public final static int DISTRICT_SMALL_SLOT_DECO_HORIZONTAL_1 = 24;
	public final static int DISTRICT_SMALL_SLOT_DECO_HORIZONTAL_2 = 25;
	public final static int DISTRICT_SMALL_SLOT_DECO_HORIZONTAL_FIRST = DISTRICT_SMALL_SLOT_DECO_HORIZONTAL_1;
	public final static int DISTRICT_SMALL_SLOT_DECO_HORIZONTAL_LAST = DISTRICT_SMALL_SLOT_DECO_HORIZONTAL_2;
	
	public final static int DISTRICT_SMALL_SLOT_DECO_VERTICAL_1 = 26;
	public final static int DISTRICT_SMALL_SLOT_DECO_VERTICAL_2 = 27;
	public final static int DISTRICT_SMALL_SLOT_DECO_VERTICAL_FIRST = DISTRICT_SMALL_SLOT_DECO_VERTICAL_1;
	public final static int DISTRICT_SMALL_SLOT_DECO_VERTICAL_LAST = DISTRICT_SMALL_SLOT_DECO_VERTICAL_2;
	
	public final static int DISTRICT_ROAD_N = 0;
	public final static int DISTRICT_ROAD_S = 1;
	public final static int DISTRICT_ROAD_W = 2;
	public final static int DISTRICT_ROAD_E = 3;
	
	public final static int DISTRICT_ROAD_FIRST = DISTRICT_ROAD_N;
	public final static int DISTRICT_ROAD_NS = 4;
	public final static int DISTRICT_ROAD_WE = 5;
	
	/**
	 * Corner and three-way codes are not in name order (NE 6, SE 7, SW 8, NW 9; NSE 10, SWE 11,
	 * NSW 12, NWE 13). The sixteen-entry road tables are grouped to match this numbering: four
	 * ends, two straights, four corners, four three-ways, the crossing, then metro. Renumbering
	 * here without reordering those tables swaps the pieces.
	 */
	public final static int DISTRICT_ROAD_NW = 9;
	public final static int DISTRICT_ROAD_NE = 6;
	public final static int DISTRICT_ROAD_SW = 8;
	public final static int DISTRICT_ROAD_SE = 7;
	
	public final static int DISTRICT_ROAD_NSE = 10;
	public final static int DISTRICT_ROAD_NSW = 12;
	public final static int DISTRICT_ROAD_NWE = 13;
	public final static int DISTRICT_ROAD_SWE = 11;
	
	public final static int DISTRICT_ROAD_NSWE = 14;
	
	public final static int DISTRICT_ROAD_METRO = 15;
	/**
	 * Stops at NSWE (14) and leaves out DISTRICT_ROAD_METRO, so FIRST..LAST spans the 15 plain
	 * shapes. That count equals PIPELINE_DARK_START_INDEX.
	 */
	public final static int DISTRICT_ROAD_LAST = DISTRICT_ROAD_NSWE;
	
	/**
	 * DISTRICT_SLOT_NONE shares -1 with DISTRICT_ROAD_NONE, so a test against either value matches
	 * both.
	 */
	public final static int DISTRICT_ROAD_NONE = -1;
	public final static int DISTRICT_SLOT_NONE = DISTRICT_ROAD_NONE;
	public final static int DISTRICT_SLOT_EMPTY = 0;
	
	// traffic types
	private final static int TRAFFIC_CAR_BLUE_N = 0;
	private final static int TRAFFIC_CAR_BLUE_E = 1;
	private final static int TRAFFIC_CAR_BLUE_S = 2;
	private final static int TRAFFIC_CAR_BLUE_W = 3;
	private final static int TRAFFIC_CAR_RED_FIRST = 4;
	
	/**
	 * Plans come in four groups of four, by first letter in the order N, E, S, W, so a group
	 * starts at 1 + 4 * group. Inside a group the three other directions follow in N, E, S, W
	 * order, and the repeated letter comes last. For example, ES = 1 + 4 * 1 + 1 = 6. Zero is left
	 * for TRAFFIC_PLAN_NONE.
	 */
	public final static int TRAFFIC_PLAN_NONE = 0;
	public final static int TRAFFIC_PLAN_NE = 1;
	public final static int TRAFFIC_PLAN_NS = 2;
	public final static int TRAFFIC_PLAN_NW = 3;
	public final static int TRAFFIC_PLAN_NN = 4;
	public final static int TRAFFIC_PLAN_EN = 5;
	public final static int TRAFFIC_PLAN_ES = 6;
	public final static int TRAFFIC_PLAN_EW = 7;
	public final static int TRAFFIC_PLAN_EE = 8;
	public final static int TRAFFIC_PLAN_SN = 9;
	public final static int TRAFFIC_PLAN_SE = 10;
	public final static int TRAFFIC_PLAN_SW = 11;
	public final static int TRAFFIC_PLAN_SS = 12;
	public final static int TRAFFIC_PLAN_WN = 13;
	public final static int TRAFFIC_PLAN_WE = 14;
	public final static int TRAFFIC_PLAN_WS = 15;
	public final static int TRAFFIC_PLAN_WW = 16;
	
	// traffic vehicle types
	private final static int TRAFFIC_VEHICLE_NONE = -1;
	private final static int TRAFFIC_VEHICLE_FIRST = 0;
	private final static int TRAFFIC_VEHICLE_CAR_BLUE = 0;
	private final static int TRAFFIC_VEHICLE_CAR_RED = 1;
	private final static int TRAFFIC_VEHICLE_LAST = 1;
	
	public final static int TRAFFIC_SPEED = 2000;
	
	// dirt border types
	private final static int DIRT_EDGE_N = 0;
	private final static int DIRT_EDGE_S = 1;
	private final static int DIRT_EDGE_W = 2;
	private final static int DIRT_EDGE_E = 3;
	private final static int DIRT_CORNER_IN_NW = 4;
	private final static int DIRT_CORNER_IN_NE = 5;
	private final static int DIRT_CORNER_IN_SW = 6;
	private final static int DIRT_CORNER_IN_SE = 7;
	private final static int DIRT_CORNER_OUT_NW = 8;
	private final static int DIRT_CORNER_OUT_NE = 9;
	private final static int DIRT_CORNER_OUT_SW = 10;
	private final static int DIRT_CORNER_OUT_SE = 11;
	
	/**
	 * Equals the number of road shapes from DISTRICT_ROAD_FIRST to DISTRICT_ROAD_LAST (0 to 14).
	 * Change it together with ANIM_PIPELINE_ROADS.
	 */
	private final static int PIPELINE_DARK_START_INDEX = 15;
	
	// slider
	public final static int SLIDER_BUTTON_NONE = -1;
	public final static int SLIDER_BUTTON_BUILD_DESELECTED = 0;
	public final static int SLIDER_BUTTON_UPGRADE_DESELECTED = 1;
	public final static int SLIDER_BUTTON_REBUILD_DESELECTED = 2;
	public final static int SLIDER_BUTTON_DEMOLISH_AREA_DESELECTED = 3;
	public final static int SLIDER_BUTTON_BACK_DESELECTED = 4;
	public final static int SLIDER_BUTTON_BUILD_SELECTED = 5;
	public final static int SLIDER_BUTTON_UPGRADE_SELECTED = 6;
	public final static int SLIDER_BUTTON_REBUILD_SELECTED = 7;
	public final static int SLIDER_BUTTON_DEMOLISH_AREA_SELECTED = 8;
	public final static int SLIDER_BUTTON_BACK_SELECTED = 9;
	public final static int SLIDER_BUTTON_UPGRADE_LOCKED = 10;
	public final static int SLIDER_BUTTON_REBUILD_LOCKED = 11;
	
	public final static int SPOTLIGHT_STATE_NONE = 0;
	public final static int SPOTLIGHT_STATE_ENABLE = 1;
	public final static int SPOTLIGHT_STATE_SHOW = 2;
	public final static int SPOTLIGHT_STATE_DISABLE = 3;
	
	// slider additional buttons
	private final static int SLIDER_ARROW_LEFT = 12;
	private final static int SLIDER_ARROW_RIGHT = 13;
	private final static int SLIDER_ARROW_LEFT_CLICKED = 14;
	private final static int SLIDER_ARROW_RIGHT_CLICKED = 15;
	
	// tutorial constants
	public final static int MAP_TUTORIAL_RATIO = 0;
	public final static int MAP_TUTORIAL_SCORE = 1;
	public final static int MAP_TUTORIAL_POPULATION = 2;
	public final static int MAP_TUTORIAL_PIPELINE = 3;
	public final static int MAP_TUTORIAL_MAX = 4;
	
	/**
	 * This order (rating, height, lives, population) differs from the mBuildTutorial* string
	 * fields, where population comes before lives. Match them by name, not by position.
	 */
	public final static int BUILD_TUTORIAL_RATING = 0;
	public final static int BUILD_TUTORIAL_HEIGHT = 1;
	public final static int BUILD_TUTORIAL_LIVES = 2;
	public final static int BUILD_TUTORIAL_POPULATION = 3;
	public final static int BUILD_TUTORIAL_MAX = 4;
	
	// pipeline line states
	public final static int PIPELINE_STATE_SLOT_DISAPPEAR = 0;
	public final static int PIPELINE_STATE_SLOT_WAIT_TO_MOVE = 1;
	public final static int PIPELINE_STATE_MOVE_UP = 2;
	public final static int PIPELINE_STATE_TURN_ACTIVE = 3;
	public final static int PIPELINE_STATE_SLOT_APPEAR = 4;
	public final static int PIPELINE_STATE_NORMAL = -1;
	
	// cheats
	public final static int CHEAT_AUTO_TILE_1 = 0;
	public final static int CHEAT_AUTO_TILE_2 = 1;
	public final static int CHEAT_AUTO_TILE_3 = 2;
	public final static int CHEAT_AUTO_SLOT_1 = 3;
	public final static int CHEAT_AUTO_SLOT_2 = 4;
	public final static int CHEAT_AUTO_SLOT_3 = 5;
	public final static int CHEAT_PIPELINE = 6;
	
	private final static int RATIO_METER_FILL_TIME = 25;
	
	// weather
	public final static int WEATHER_STATE_NONE = -1;
   	public final static int WEATHER_STATE_RAIN_LIGHT = 0;
   	public final static int WEATHER_STATE_RAIN_HEAVY = 1;
   	public final static int WEATHER_STATE_SNOW_LIGHT = 2;
   	public final static int WEATHER_STATE_SNOW_HEAVY = 3;
	
	// fonts
	public static ImageFont smHudSmallImageFont;
    public static ImageFont smMenusImageFont;
    
    // sprites and map state
    private int a;
    /**
     * Index 0 is the column and index 1 is the row in playArea.
     */
    private int[] areaCursorPos;
    private int b;
    private boolean cursorTileConnected;
    private int[] g;
    private int gg;
    private int[] mActivePipelineRoadShapes;
    public boolean mAllTileSlotsFilled;
    private SpriteObject[] mAnimBaseTiles;
    private SpriteObject mAnimBuildIconBase;
    private SpriteObject mAnimBuildIconBlue;
    private SpriteObject mAnimBuildIconGreen;
    private SpriteObject mAnimBuildIconRed;
    private SpriteObject[] mAnimDirtBorders;
    private SpriteObject[] mAnimDistrictSlots;
    private SpriteObject[] mAnimEffects;
    private SpriteObject[] mAnimFlashConnectedRoads;
    private SpriteObject[] mAnimFlashConnectedSlumRoads;
    private SpriteObject[] mAnimFlashDisconnectedRoads;
    private SpriteObject[] mAnimFlashDisconnectedSlumRoads;
    private SpriteObject mAnimHudGradient;
    private SpriteObject mAnimHudPopulationBase;
    private SpriteObject mAnimHudScoreBase;
    private SpriteObject mAnimMultiplierNumbers;
    private SpriteObject[] mAnimPipelineEffects;
    private SpriteObject[] mAnimPipelineRoads;
    private SpriteObject mAnimPipelineSlotActive;
    private SpriteObject mAnimPipelineSlotDark;
    private SpriteObject mAnimRatioDebriefingPos;
    private SpriteObject mAnimRatioMeterBase;
    private SpriteObject mAnimRatioMeterFill;
    private SpriteObject mAnimRatioMeterFillFlash;
    private SpriteObject[] mAnimRedFlashConnectedRoads;
    private SpriteObject[] mAnimRedFlashConnectedSlumRoads;
    private SpriteObject[] mAnimRedRoads;
    private SpriteObject[] mAnimRoadRailings;
    private SpriteObject[] mAnimRoads;
    private SpriteObject[] mAnimSliderButtons;
    private SpriteObject[] mAnimSlotDecosMiddleClass;
    private SpriteObject[] mAnimSlotDecosMiddleClassClipped;
    private SpriteObject[] mAnimSlotDecosSlum;
    private SpriteObject[] mAnimSlotDecosSlumClipped;
    private SpriteObject[] mAnimSlotDecosWealthy;
    private SpriteObject[] mAnimSlotDecosWealthyClipped;
    private SpriteObject[] mAnimSlumRoads;
    private SpriteObject mAnimSpotlightAppear;
    private SpriteObject mAnimSpotlightDisappear;
    private SpriteObject[] mAnimTileAnimation;
    private SpriteObject mAnimTowerInfoPopulation;
    private SpriteObject mAnimTowerInfoPos;
    private SpriteObject mAnimTowerInfoStarBright;
    private SpriteObject mAnimTowerInfoStarDark;
    private SpriteObject[] mAnimTowerInfoStarsBright;
    private SpriteObject[] mAnimTowersClipped;
    private SpriteObject[] mAnimTowersMiddleClass;
    private SpriteObject[] mAnimTowersMiddleClassGreen;
    private SpriteObject[] mAnimTowersMiddleClassOrange;
    private SpriteObject[] mAnimTowersSlum;
    private SpriteObject[] mAnimTowersSlumGreen;
    private SpriteObject[] mAnimTowersSlumOrange;
    private SpriteObject[] mAnimTowersWealthy;
    private SpriteObject[] mAnimTowersWealthyGreen;
    private SpriteObject[] mAnimTowersWealthyOrange;
    private SpriteObject[] mAnimTraffic;
    private SpriteObject[] mAnimWeatherEffect;
    private boolean mBlinkTowerInfoStars;
    /**
     * 1-based index into mAnimTowerInfoStarsBright.
     */
    private int mBlinkingTowerInfoStar;
    public boolean mBlockDemolished;
    private int mBlueRatio;
    private int mBlueRatioGoal;
    private int mBuildIconHeight;
    private int mBuildTutorialStep;
    /**
     * Ordered list of build tutorial step ids, indexed by mBuildTutorialStep; ids 0 to 3 select
     * rating, height, lives and population text.
     */
    private int[] mBuildTutorialSteps;
    private boolean mCheatEnabled;
    private int mCraneDecoLengthMax;
    private int mCursorDirection;
    private int mDebriefingTimer;
    private boolean mDeleteSlot;
    private int mDistrictBonusScore;
    private int mDistrictPopulation;
    private String mDistrictPopulationText;
    private int mDistrictScore;
    private String mDistrictScoreText;
    private boolean mDrawBlockDemolishSlots;
    private int mHudGradientWidth;
    private int mRedRatio;		// Ratio value that affects red ratio
    private int mGreenRatio;	// Ratio value that affects green ratio
    private int mOldRatio;
    private int mOldRatioMax;
    private boolean mShowPreviousRatio;
    private int mPopulationMilestoneIndex;
    private int mValueMilestoneIndex;
    private int mScoreChange;
    private int mPopulationChange;
    private final int SLOT_0 = 0;
    private final int SLOT_2 = 1;
    private final int SLOT_6 = 2;
    private final int SLOT_8 = 3;
    private int mDebriefingStepTime = 8;
    private final int MULTIPLIER_FULL_TIME = 1500;
    private final int MULTIPLIER_ZOOM_TIME = 500;
    private int mTempSlots[];

    private boolean mShowFlashingPath;
    private int mMapOffset;
    private int mScoreMultiplier;
    private boolean mMoveCursor;
    private boolean mIntroPause;
    private boolean mInitVariables;                // Has map initialization been done
    private boolean mFullCaching;                // Should the images be cached in memory
    private int mMapGridClock;
    private int mMapGridSpeed = 250;
    private int mMapGridAngleX = 62;
    private int mMapGridAngleY = 37;
    private int mMapGridAngleOffset;
    private int mSlantedGridWidth;
    private int mSlantedGridHeight;
    private int mSpotlightState;

    private boolean mWestSideConnection, mNorthSideConnection, mSouthSideConnection, mEastSideConnection;
    private StringBuffer mStringBuffer;

    // Contains possible road shapes
    // 0 = dead end, 1 = straight, 2 = L, 3 = T, 4 = crossroad
    private final int ROAD_SHAPE_DEADEND = 0;
    private final int ROAD_SHAPE_STRAIGHT = 1;
    private final int ROAD_SHAPE_L = 2;
    private final int ROAD_SHAPE_T = 3;
    private final int ROAD_SHAPE_CROSSROAD = 4;
    private final int ROAD_SHAPE_MAX = 5;
    // Values for a string map (values on grid)
    private final int PLAY_AREA_MAP_WALL = 0;
    private final int PLAY_AREA_MAP_PATH = 1;
    private final int PLAY_AREA_MAP_START = 2;
    private final int PLAY_AREA_MAP_END = 3;
    private int x, y;        // Map width and total cell count for the connectivity search
    // PIPELINE DRAWING VARIABLES
    private int mPipelineClock;        // Delay between pipeline pieces appearing
    private int mPipelineState = -1;
    private int mPipelineSpeed = 500;
    private int mPipelineOffset;        // Animation offset for out of sight pieces
    private int mPipelineOffsetMax;        // Maximum offset for out of sight pieces
    private int mPipelineSteps;
    private boolean mUpdatePipeline;
    private int mPipelineRoadTypes[];        // Road types of the pieces in the pipeline
    private int mPipelineRoadTypesPool[];    // Pool of possible pieces
    private int mPipelineSlotX[];            // Contains X offsets
    /**
     * One entry per pipeline slot; drawPipeline reads slots 0..2.
     */
    private int mPipelineSlotY[];            // Contains Y offsets
    // SLIDER CONSTANTS/VARIABLES
    private boolean mSliderInit;
    private boolean mSliderSkip;            // Are the sliders being skipped
    private int mSliderButton;            // Currently selected slider button
    private int mSliderSpeed = 210;            // Animation speed
    private int mSliderOffset;            // Slide offset for slider buttons
    private int mSliderDirection;            // Direction of animations
    private int mSliderButtonMargin = 5;    // Distance between buttons
    private boolean mSliderRightArrowClicked;    // Arrow button check and animation
    private boolean mSliderLeftArrowClicked;    // Arrow button check and animation
    private int mSliderClock;
    private int mSliderButtonWidth;        // Actual button width omitting padding
    private int mSliderButtonHeight;        // Actual button height omitting padding
    private int[] mSliderButtons;    // Stores what images are used on sliders
    private boolean mInitBrightStars;
    private boolean mInitWeatherAnimation;
    private boolean mNewWeather;
    private int mWeatherState;
    // RATIO CONSTANTS/VARIABLES
    // Blue ratio
    private int mBlueRatioMax = 3;        // Blue ratio max value
    // Red ratio
    private int mRedRatioMax = 2;        // Red ratio max value
    // Green ratio
    private int mGreenRatioMax = 1;        // Green ratio max value
    // Ratio position offset
    private int mRatioPositionOffsetSpeed = 650;
    private int mRatioPositionOffsetClock;
    // Ratio debriefing layout
    private int mRatioDebriefingCenterX;
    private int mRatioDebriefingCenterY;
    private int mRatioIconDebriefingMarginX;
    private int mRatioIconDebriefingMarginY;
    private int mRatioIconDebriefingOffsetX;
    private int mRatioIconDebriefingOffsetY;
    private int mRatioMeterDebriefingMarginX;
    private int mRatioMeterDebriefingMarginY;
    private int mRatioMeterDebriefingOffsetX;
    private int mRatioMeterDebriefingOffsetY;
    // Ratio meter
    private boolean mRatioMeterFillDescending;    // Indicating if the ratio is filling up or down
    private int mRatioMeterBaseHeight;            // Base height of ratio meter
    private int mRatioMeterMarginWidth;            // Ratio meter image margin
    /**
     * Fill width in pixels used instead of a ratio when the meter is drawn for ratio 27 or 28.
     */
    private int mRatioMeterFillValue;            // Current value of ratio meter
    private int mRatioMeterFillMax;                // Max fill spaces
    private int mRatioMeterFillOffsetTimer;        // Gfx effect timer
    private int mRatioMeterFillMaxWidth;        // Max fill meter status
    private String mIconUpgradeText;
    private String mIconRebuildText;
    private String mIconBackText;
    private String mIconBuildText;
    private String mIconDemolishAreaText;
    private String mTowerInfoPopulationText;
    private boolean mShowTowerInfo;
    private int mIntroTimer;
    private int mIntroPhase;
    private int mIntroPhaseTimer;
    private int mIntroPauseTimer;
    private final int HORIZONTAL_GRIDS = 5;
    private final int VERTICAL_GRIDS = 5;
    private int mTowerInfoX, mTowerInfoY;

    /**
     * Indexed [x][y], 9 by 9.
     */
    private District[][] playArea;
    /**
     * This grid has the same 9 × 9 shape as playArea and is saved alongside it.
     */
    private boolean[][] playAreaAvailability;
    /**
     * Border districts around the playable map, one grid per side, built by createNonPlayableArea.
     */
    private District[][] nonPlayableAreaN;
    private District[][] nonPlayableAreaE;
    private District[][] nonPlayableAreaS;
    private District[][] nonPlayableAreaW;
    private int mPlayAreaDrawPositionY;
    private int mSelectedCheat;
    private int mLatestTowerType, mLatestTowerPopulation, mLatestTowerRating;
    private int mLatestBuildTower;
    private boolean mShowBlueRatio;
    /**
     * When set, the meter shows mOldRatio out of mOldRatioMax instead of the live colour ratio,
     * unless the ratio code selects the flash case.
     */
    public boolean mShowOldRatio;
    private int mPlayAreaMap[][]; // Contains areamap seek
    private int mLatestStringMapStartX;
    private int mLatestStringMapStartY;
    // Connectivity search: s is the queue of indexes to visit, g the step
    // directions, a the current index, b the queue tail, ss the start index
    // and gg the end index
    private int[] s;
    private int ss;
    /**
     * Column and row of the slot cursor within the tile, each 0 or 1.
     */
    private int[] slotCursorPos;

    private String[] mPopulationMilestoneText;
    private String[] mValueMilestoneText;
    /**
     * When set, the blue meter is scaled against mBlueRatioGoal rather than mBlueRatioMax.
     */
    private boolean mSlotsRatioDrawing;

    private int[][] mTrafficPlansNew;
    private int[][] mTrafficVehiclesNew;

    //--------------------------------------------------
    // Tutorial related
    //--------------------------------------------------
    private int mMapTutorialStep;
    private String mMapTutorialGrassText;
    private String mMapTutorialRatioText;
    private String mMapTutorialPopulationText;
    private String mMapTutorialMetroText;
    private String mMapTutorialPipelineText;
    private String mMapTutorialDirtText;
    private String mMapTutorialScoreText;
    private String[] mTextParameters;
    /**
     * Ordered list of map tutorial step ids, indexed by mMapTutorialStep; ids 0 to 3 select ratio,
     * score, population and pipeline text.
     */
    private int[] mMapTutorialSteps;
    private boolean mShowTutorialHudElement;
    private int mTutorialHudElementTime;
    private boolean mShowRedRatio;
    private boolean mShowGreenRatio;
    private int mScoreMultiplierTimer;
    private int mTurnScore;
    private int mTurnPopulation;
    private boolean mScoreMultiplierChanged;

    // Flashing connected roads
    /**
     * This is shared by both the connected and disconnected flashes. 0 means the flash has just
     * restarted.
     */
    private int mFlashTime;
    // Flashing connected roads
    private int mFlashTimeMax;

    private boolean mFlashConnectedRoads;

    private boolean mFlashConnectedSlumRoads;

    private boolean mFlashDisconnectedRoads;

    private boolean mFlashDisconnectedSlumRoads;

    private boolean mFlashPathRoads;

    private boolean mFlashPathSlumRoads;

    private boolean mFlashNeighbourEast;

    private boolean mFlashNeighbourSouth;

    private boolean mFlashNeighbourWest;

    private boolean mFlashNeighbourNorth;

    // Flashing connected roads
    /**
     * In each type array, an entry of 1 marks a road to flash. Index i lines up with index i of
     * the matching animation array.
     */
    private int mFlashConnectedRoadTypes[];

    // Flashing disconnected roads
    private int mFlashDisconnectedRoadTypes[];

    // Flashing path roads
    private int mFlashPathRoadTypes[];
    private int mFlashPathSlumRoadTypes[];
    // Flashing connected slum roads
    private int mFlashConnectedSlumRoadTypes[];

    // Flashing disconnected slum roads
    private int mFlashDisconnectedSlumRoadTypes[];

    // Flashing Path roads
    private int mFlashPathTilesX[];
    private int mFlashPathTilesY[];

    private boolean mTowerMaxHeight;

    GameEngine mGameEngineInstance;
    private String mEmptyString;
	private static final int SLANTED_GRID_HOR_BORDER = 147;
	private static final int SLANTED_GRID_VER_BORDER = 122;

    /**
     * A District is one map tile holding up to 9 building slots. slots, population and rating are
     * parallel arrays indexed by slot. Slots start at -1, while population and rating start at 0.
     */
    public class District {

        /**
         * Every new District starts as type 4 with roadType -1 and no connection. resetGame
         * changes only the centre tile.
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
         * saveGame writes these arrays with their own lengths, so the 9 here is also the count
         * that appears in the save.
         */
        int[] slots = new int[9];
        int[] population = new int[9];
        int[] rating = new int[9];
        int tileAnimationType;
        int tileAnimationTime;
        SpriteObject tileAnimation;

        // constructor
        public District() {

            // initialize the buildings
            for (int i = 0; i < slots.length; i++) {
                slots[i] = -1;
            }

            // initialize the slots population
            for (int i = 0; i < population.length; i++) {
                population[i] = 0;
            }

            // initialize the slots rating
            for (int i = 0; i < rating.length; i++) {
                rating[i] = 0;
            }

            // initialize tile animation
            tileAnimationType = -1;
            tileAnimationTime = 0;

            // free initial animation
            if (tileAnimation != null) {
                tileAnimation.freeResources();
            }
            tileAnimation = null;
        }
    }

    public MapScreen(GameEngine mGameEngineInstance, ImageFont smMenusImageFont, ImageFont smHudSmallImageFont) {
        this.mGameEngineInstance = mGameEngineInstance;
        MapScreen.smMenusImageFont = smMenusImageFont;
        MapScreen.smHudSmallImageFont = smHudSmallImageFont;
        mEmptyString = " ";
    }

    /**
     * Adds an index to the queue provided the index is valid.
     *
     * @param index     Index to be added
     * @param direction Direction from which index is added from
     */
    private void add(int index, int direction) {
        // If the index is valid
        if ((index + direction >= 0) && (index + direction < s.length)) {
            // If there is no step next to this location
            if (s[index + direction] == -1) {
                // Set the this index to the end of the queue
                s[b] = index + direction;
                b = index + direction;
                g[index + direction] = -direction;
            }
        }
    }

    /***
     * Returns which of the slots 0, 2, 6 and 8 of the tile under the cursor
     * are available, in that order.
     */
    private boolean[] checkSlotPositions() {
        boolean[] slotAvailable = new boolean[8];
        int gameState = mGameEngineInstance.getGameState();
        if ((gameState == 13) && (mSliderButton == 5)) {
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0) {
                slotAvailable[SLOT_0] = true;
            }
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0) {
                slotAvailable[SLOT_2] = true;
            }
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0) {
                slotAvailable[SLOT_6] = true;
            }
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0) {
                slotAvailable[SLOT_8] = true;
            }
        } else if ((gameState == 13) && (mSliderButton == 7)) {
            if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 12) && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 20) {
                slotAvailable[SLOT_0] = true;
            }
            if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 12) && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 20) {
                slotAvailable[SLOT_2] = true;
            }
            if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 12) && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 20) {
                slotAvailable[SLOT_6] = true;
            }
            if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 12) && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 20) {
                slotAvailable[SLOT_8] = true;
            }
        } else if ((gameState == 16) && (mSliderButton == 6)) {
            if (isShowRedRatio()) {
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 12)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 14)))) {
                    slotAvailable[SLOT_0] = true;
                }
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 12)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 14)))) {
                    slotAvailable[SLOT_2] = true;
                }
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 12)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 14)))) {
                    slotAvailable[SLOT_6] = true;
                }
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 12)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 14)))) {
                    slotAvailable[SLOT_8] = true;
                }
            } else if (isShowGreenRatio()) {
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 15)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 17)))) {
                    slotAvailable[SLOT_0] = true;
                }
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 15)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 17)))) {
                    slotAvailable[SLOT_2] = true;
                }
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 15)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 17)))) {
                    slotAvailable[SLOT_6] = true;
                }
                if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0)
                        || (((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 15)
                        && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 17)))) {
                    slotAvailable[SLOT_8] = true;
                }
            }
        } else {

            // SLOT_0
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0) {
                slotAvailable[SLOT_0] = true;
            } else if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 12)
                    && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 20)) {
                slotAvailable[SLOT_0] = true;
            }
            // SLOT_2
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0) {
                slotAvailable[SLOT_2] = true;
            } else if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 12)
                    && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 20)) {
                slotAvailable[SLOT_2] = true;
            }
            // SLOT_6
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0) {
                slotAvailable[SLOT_6] = true;
            } else if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 12)
                    && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 20)) {
                slotAvailable[SLOT_6] = true;
            }
            // SLOT_8
            if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0) {
                slotAvailable[SLOT_8] = true;
            } else if ((playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 12)
                    && (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 20)) {
                slotAvailable[SLOT_8] = true;
            }
        }
        return slotAvailable;
    }

    /**
     * Checks if a start and an end index are connected on a seek map.
     * <p>
     * "a" and "b" are used to keep track of the current index and the
     * tail of a queue which in fact is an array of index values that are
     * used as new indexes to check. The search runs from the end block
     * towards the start block.
     * <p>
     * "ss" keeps the index of the start block
     * "gg" keeps the index of the end block
     *
     * @return True if start and end are connected otherwise false
     */
    private boolean checkStringMapConnected(boolean connectedOnly) {
        x = mPlayAreaMap[0].length;
        y = mPlayAreaMap.length * x;
        for (int i = 0; i < y; i++) {
            // Initialize the queue and the directions to be unknown
            s[i] = -1;
            g[i] = -1;
            int cell = mPlayAreaMap[(i / x)][i % x];
            if (cell == PLAY_AREA_MAP_WALL) {
                s[i] = -2;
            } else if (cell == PLAY_AREA_MAP_START) {
                ss = i;
            } else if (cell == PLAY_AREA_MAP_END) {
                gg = i;
            }
        }
        // Set the current index to the end index
        a = gg;
        // Set the tail of the queue to also be the end index
        b = gg;
        // Start the queue based seek
        int length = s.length;
        int mFallbackCheckSum = 0;
        while (a != ss) {
            add(a, 1);        // Right
            add(a, -1);        // Left
            add(a, x);        // Down
            add(a, -x);        // Up
            // Move to the next index
            if ((a >= 0) && (a < s.length)) {
                a = s[a];
            }
            mFallbackCheckSum++;
            if (mFallbackCheckSum == length) {
                return false;
            }
        }
        return true;
    }

    private void createBlock() {
        mUpdatePipeline = true;
        // Place the first pipeline piece on the tile under the cursor
        playArea[areaCursorPos[0]][areaCursorPos[1]].type = 0;
        playArea[areaCursorPos[0]][areaCursorPos[1]].roadType = mPipelineRoadTypes[0];
        playArea[areaCursorPos[0]][areaCursorPos[1]].tilePopulation = 0;
        playArea[areaCursorPos[0]][areaCursorPos[1]].tileRating = 0;
        // Reset animation
        playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimationTime = 0;
        playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimationType = -1;
        if (playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimation != null) {
            playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimation.freeResources();
            playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimation = null;
        }
        updateRoadConnections();
        updateBonusMultiplier();

        updateCraneField();

        for (int j = 0; j < 9; j++) {
            playArea[areaCursorPos[0]][areaCursorPos[1]].slots[j] = -1;
        }
        mTempSlots[0] = 0;
        mTempSlots[1] = 0;
        mTempSlots[2] = 0;
        mTempSlots[3] = 0;

        int shape = 0;
        switch (playArea[areaCursorPos[0]][areaCursorPos[1]].roadType) {
            case 0:
            case 1:
            case 2:
            case 3:
                shape = ROAD_SHAPE_CROSSROAD;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                shape = ROAD_SHAPE_T;
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                shape = ROAD_SHAPE_L;
                break;
        }

        switch (shape) {
            case ROAD_SHAPE_DEADEND:
                break;
            case ROAD_SHAPE_STRAIGHT:
                break;
            case ROAD_SHAPE_L: {
                int temp = Utils.rand(0, 3);
                mTempSlots[temp] = Utils.rand(0, 2) + 21;
                // Pick a second, different corner slot
                do {
                    int temp2 = Utils.rand(0, 3);
                    if (temp2 != temp) {
                        mTempSlots[temp2] = Utils.rand(0, 2) + 21;
                        break;
                    }
                } while (true);
                break;
            }
            case ROAD_SHAPE_T: {
                int temp = Utils.rand(0, 3);
                mTempSlots[temp] = Utils.rand(0, 2) + 21;
                break;
            }
            case ROAD_SHAPE_CROSSROAD:
                break;
            case ROAD_SHAPE_MAX:
                break;
        }
        // Corner slots
        playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] = mTempSlots[0];
        playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] = mTempSlots[1];
        playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] = mTempSlots[2];
        playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] = mTempSlots[3];

        // Edge slots
        mTempSlots[0] = Utils.rand(0, 1) + 26;
        mTempSlots[3] = Utils.rand(0, 1) + 26;
        mTempSlots[1] = Utils.rand(0, 1) + 24;
        mTempSlots[2] = Utils.rand(0, 1) + 24;

        if (Utils.rand(1, 3) != 1) {    // Leave some slots empty at random
            if (!isNorthRoadType(mPipelineRoadTypes[0])) {
                playArea[areaCursorPos[0]][areaCursorPos[1]].slots[1] = mTempSlots[0];
            }    // slot_1
        }
        if (Utils.rand(1, 3) != 1) {    // Leave some slots empty at random
            if (!isSouthRoadType(mPipelineRoadTypes[0])) {
                playArea[areaCursorPos[0]][areaCursorPos[1]].slots[7] = mTempSlots[3];
            }    // slot_7
        }
        if (Utils.rand(1, 3) != 1) {    // Leave some slots empty at random
            if (!isWestRoadType(mPipelineRoadTypes[0])) {
                playArea[areaCursorPos[0]][areaCursorPos[1]].slots[3] = mTempSlots[1];
            }    // slot_3
        }
        if (Utils.rand(1, 3) != 1) {    // Leave some slots empty at random
            if (!isEastRoadType(mPipelineRoadTypes[0])) {
                playArea[areaCursorPos[0]][areaCursorPos[1]].slots[5] = mTempSlots[2];
            }    // slot_5
        }
    }

    private void createCranes(int x, int y) {
        // create cranes for the surrounding 8 blocks
        generateCraneField(x - 1, y - 1);
        generateCraneField(x, y - 1);
        generateCraneField(x + 1, y - 1);

        generateCraneField(x - 1, y);
        generateCraneField(x + 1, y);

        generateCraneField(x - 1, y + 1);
        generateCraneField(x, y + 1);
        generateCraneField(x + 1, y + 1);
    }

    private void createNewTrafficPlans() {
        for (int i = 0; i < playArea.length; i++) {
            if (playArea[i] == null) {
                continue;
            }
            for (int j = 0; j < playArea[i].length; j++) {
                if (playArea[i][j] == null) {
                    continue;
                }
                if (playArea[i][j].type == 0) {
                    if (playArea[i][j].connected) {
                        // Get plans for traffic plan
                        mTrafficPlansNew[i][j] = createTrafficPlanFromSurrounding(i, j);
                    } else {
                        mTrafficPlansNew[i][j] = 0;
                        mTrafficVehiclesNew[i][j] = -1;
                    }
                }
            }
        }
    }

    /**
     * Expects mTempSlots to be allocated beforehand with at least four entries, because indices 0
     * to 3 are both written through Utils.rand(0, 3) and copied into the district. If it is null,
     * this throws.
     */
    private void createNonPlayableArea() {
        // North and south are 19 columns by 5 rows. West and east are 5 columns by 9 rows. 19 = 5
        // + 9 + 5, so the top and bottom strips also cover the corners beside the side strips.
        nonPlayableAreaN = new District[19][5];
        nonPlayableAreaS = new District[19][5];
        nonPlayableAreaW = new District[5][9];
        nonPlayableAreaE = new District[5][9];
        int indexTempSlots = 0;

        // North and south share dimensions, so one loop fills both at the same cell.
        for (int noX = 0; noX < nonPlayableAreaN.length; noX++) {
            for (int noY = 0; noY < nonPlayableAreaN[0].length; noY++) {
                /** north area */
                nonPlayableAreaN[noX][noY] = new District();
                // Every border tile gets type 0 and tileRating 3 regardless of position.
                nonPlayableAreaN[noX][noY].type = 0;
                nonPlayableAreaN[noX][noY].tileRating = 3;
                // set road
                if (noY == 4) { // set huge road that will touch street from playable area
                    // Columns 5 to 13 are the nine between the two 5-wide side strips. Only these
                    // get the edge road type (13 here, 11 in the south). Column 9 is their middle
                    // and keeps 14.
                    if (noX > 4 && noX < 14) {
                        if (noX == 9) {
                            nonPlayableAreaN[noX][noY].roadType = 14;
                        } else {
                            nonPlayableAreaN[noX][noY].roadType = 13;
                        }
                    } else {
                        nonPlayableAreaN[noX][noY].roadType = 14;
                    }
                } else {
                    nonPlayableAreaN[noX][noY].roadType = 14;
                }
                nonPlayableAreaN[noX][noY].connected = true; // to have roads on the edges

                // set tiles in non-playable area
                for (int i = 0; i < nonPlayableAreaN[0][0].slots.length; i++) {
                    nonPlayableAreaN[noX][noY].slots[i] = -1;
                }
                // Wild values are 4 + Utils.rand(0, wildMax), so they never fall in the 21-22
                // range used for the road-side picks.
                int wildMax = 7; // 4-11 all slots wild
                // The centre tile of the row touching the playable area gets 21-22 in all four
                // filled slots and no wild value. Its roadType stays 14, like the tiles away from
                // the edge.
                if (noY == 4 && noX == 9) {
                    nonPlayableAreaN[noX][noY].slots[0] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaN[noX][noY].slots[2] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaN[noX][noY].slots[6] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaN[noX][noY].slots[8] = 21 + Utils.rand(0, 1);
                } else {
                    // init
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        mTempSlots[indexTempSlots] = 0;
                    }
                    // randomize: two distinct picks of 21-22, a third distinct pick wild
                    indexTempSlots = Utils.rand(0, 3);
                    mTempSlots[indexTempSlots] = 21 + Utils.rand(0, 1);
                    int secondIndex;
                    // Loops until the pick differs from the first, so Utils.rand(0, 3) must be
                    // able to return at least two values, and three for the next loop, or these
                    // never end.
                    do {
                        secondIndex = Utils.rand(0, 3);
                    } while (secondIndex == indexTempSlots);
                    mTempSlots[secondIndex] = 21 + Utils.rand(0, 1);
                    int thirdIndex;
                    do {
                        thirdIndex = Utils.rand(0, 3);
                    } while (thirdIndex == indexTempSlots || thirdIndex == secondIndex);
                    // The third pick is wild, just as the fill loop makes the last entry. Every
                    // ordinary tile therefore ends with exactly two 21-22 values and two wild
                    // ones.
                    mTempSlots[thirdIndex] = 4 + Utils.rand(0, wildMax);
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        // Zero marks an entry no pick has filled. This works only because every
                        // value stored above is nonzero (21 or more for roads, 4 or more for wild
                        // tiles).
                        if (mTempSlots[indexTempSlots] == 0) {
                            mTempSlots[indexTempSlots] = 4 + Utils.rand(0, wildMax);
                        }
                    }
                    // mTempSlots entries 0 to 3 go to slots 0, 2, 6 and 8; the other five slots
                    // stay -1. For example, picks at index 2 (value 22) and index 0 (value 21),
                    // with 9 and 5 as the wild values, give slots[0]=21, slots[2]=5, slots[6]=22,
                    // slots[8]=9.
                    nonPlayableAreaN[noX][noY].slots[0] = mTempSlots[0];
                    nonPlayableAreaN[noX][noY].slots[2] = mTempSlots[1];
                    nonPlayableAreaN[noX][noY].slots[6] = mTempSlots[2];
                    nonPlayableAreaN[noX][noY].slots[8] = mTempSlots[3];
                }


                /** south area */
                nonPlayableAreaS[noX][noY] = new District();
                nonPlayableAreaS[noX][noY].type = 0;
                nonPlayableAreaS[noX][noY].tileRating = 3;
                // set road
                if (noY == 0) { // set huge road that will touch street from playable area
                    if (noX > 4 && noX < 14) {
                        if (noX == 9) {
                            nonPlayableAreaS[noX][noY].roadType = 14;
                        } else {
                            nonPlayableAreaS[noX][noY].roadType = 11;
                        }
                    } else {
                        nonPlayableAreaS[noX][noY].roadType = 14;
                    }
                } else {
                    nonPlayableAreaS[noX][noY].roadType = 14;
                }
                nonPlayableAreaS[noX][noY].connected = true; // to have roads on the edges

                // set tiles in non-playable area
                for (int i = 0; i < nonPlayableAreaS[0][0].slots.length; i++) {
                    nonPlayableAreaS[noX][noY].slots[i] = -1;
                }
                wildMax = 7; // 4-11 all slots wild
                if (noY == 0 && noX == 9) {
                    nonPlayableAreaS[noX][noY].slots[0] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaS[noX][noY].slots[2] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaS[noX][noY].slots[6] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaS[noX][noY].slots[8] = 21 + Utils.rand(0, 1);
                } else {
                    // init
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        mTempSlots[indexTempSlots] = 0;
                    }
                    // randomize: two distinct picks of 21-22, a third distinct pick wild
                    indexTempSlots = Utils.rand(0, 3);
                    mTempSlots[indexTempSlots] = 21 + Utils.rand(0, 1);
                    int secondIndex;
                    do {
                        secondIndex = Utils.rand(0, 3);
                    } while (secondIndex == indexTempSlots);
                    mTempSlots[secondIndex] = 21 + Utils.rand(0, 1);
                    int thirdIndex;
                    do {
                        thirdIndex = Utils.rand(0, 3);
                    } while (thirdIndex == indexTempSlots || thirdIndex == secondIndex);
                    mTempSlots[thirdIndex] = 4 + Utils.rand(0, wildMax);
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        if (mTempSlots[indexTempSlots] == 0) {
                            mTempSlots[indexTempSlots] = 4 + Utils.rand(0, wildMax);
                        }
                    }
                    nonPlayableAreaS[noX][noY].slots[0] = mTempSlots[0];
                    nonPlayableAreaS[noX][noY].slots[2] = mTempSlots[1];
                    nonPlayableAreaS[noX][noY].slots[6] = mTempSlots[2];
                    nonPlayableAreaS[noX][noY].slots[8] = mTempSlots[3];
                }
            }
        }
        // West and east share dimensions and are filled together, as north and south are above.
        for (int noX = 0; noX < nonPlayableAreaW.length; noX++) {
            for (int noY = 0; noY < nonPlayableAreaW[0].length; noY++) {
                /** west area */
                nonPlayableAreaW[noX][noY] = new District();
                nonPlayableAreaW[noX][noY].type = 0;
                nonPlayableAreaW[noX][noY].tileRating = 3;
                // set road
                if (noX == 4) {
                    if (noY == 4) {
                        nonPlayableAreaW[noX][noY].roadType = 14;
                    } else {
                        nonPlayableAreaW[noX][noY].roadType = 12;
                    }
                } else {
                    nonPlayableAreaW[noX][noY].roadType = 14;
                }
                nonPlayableAreaW[noX][noY].connected = true; // to have roads on the edges

                // set tiles in non-playable area
                for (int i = 0; i < nonPlayableAreaW[0][0].slots.length; i++) {
                    nonPlayableAreaW[noX][noY].slots[i] = -1;
                }
                int wildMax = 7; // 4-11 all slots wild
                if (noX == 4 && noY == 4) {
                    nonPlayableAreaW[noX][noY].slots[0] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaW[noX][noY].slots[2] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaW[noX][noY].slots[6] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaW[noX][noY].slots[8] = 21 + Utils.rand(0, 1);
                } else {
                    // init
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        mTempSlots[indexTempSlots] = 0;
                    }
                    // randomize: two distinct picks of 21-22, a third distinct pick wild
                    indexTempSlots = Utils.rand(0, 3);
                    mTempSlots[indexTempSlots] = 21 + Utils.rand(0, 1);
                    int secondIndex;
                    do {
                        secondIndex = Utils.rand(0, 3);
                    } while (secondIndex == indexTempSlots);
                    mTempSlots[secondIndex] = 21 + Utils.rand(0, 1);
                    int thirdIndex;
                    do {
                        thirdIndex = Utils.rand(0, 3);
                    } while (thirdIndex == indexTempSlots || thirdIndex == secondIndex);
                    mTempSlots[thirdIndex] = 4 + Utils.rand(0, wildMax);
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        if (mTempSlots[indexTempSlots] == 0) {
                            mTempSlots[indexTempSlots] = 4 + Utils.rand(0, wildMax);
                        }
                    }
                    nonPlayableAreaW[noX][noY].slots[0] = mTempSlots[0];
                    nonPlayableAreaW[noX][noY].slots[2] = mTempSlots[1];
                    nonPlayableAreaW[noX][noY].slots[6] = mTempSlots[2];
                    nonPlayableAreaW[noX][noY].slots[8] = mTempSlots[3];
                }

                /** east area */
                nonPlayableAreaE[noX][noY] = new District();
                nonPlayableAreaE[noX][noY].type = 0;
                nonPlayableAreaE[noX][noY].tileRating = 3;
                // set road
                if (noX == 0) {
                    if (noY == 4) {
                        nonPlayableAreaE[noX][noY].roadType = 14;
                    } else {
                        nonPlayableAreaE[noX][noY].roadType = 10;
                    }
                } else {
                    nonPlayableAreaE[noX][noY].roadType = 14;
                }
                nonPlayableAreaE[noX][noY].connected = true; // to have roads on the edges

                // set tiles in non-playable area
                for (int i = 0; i < nonPlayableAreaE[0][0].slots.length; i++) {
                    nonPlayableAreaE[noX][noY].slots[i] = -1;
                }
                wildMax = 7; // 4-11 all slots wild
                if (noX == 0 && noY == 4) {
                    nonPlayableAreaE[noX][noY].slots[0] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaE[noX][noY].slots[2] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaE[noX][noY].slots[6] = 21 + Utils.rand(0, 1);
                    nonPlayableAreaE[noX][noY].slots[8] = 21 + Utils.rand(0, 1);
                } else {
                    // init
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        mTempSlots[indexTempSlots] = 0;
                    }
                    // randomize: two distinct picks of 21-22, a third distinct pick wild
                    indexTempSlots = Utils.rand(0, 3);
                    mTempSlots[indexTempSlots] = 21 + Utils.rand(0, 1);
                    int secondIndex;
                    do {
                        secondIndex = Utils.rand(0, 3);
                    } while (secondIndex == indexTempSlots);
                    mTempSlots[secondIndex] = 21 + Utils.rand(0, 1);
                    int thirdIndex;
                    do {
                        thirdIndex = Utils.rand(0, 3);
                    } while (thirdIndex == indexTempSlots || thirdIndex == secondIndex);
                    mTempSlots[thirdIndex] = 4 + Utils.rand(0, wildMax);
                    for (indexTempSlots = 0; indexTempSlots < mTempSlots.length; indexTempSlots++) {
                        if (mTempSlots[indexTempSlots] == 0) {
                            mTempSlots[indexTempSlots] = 4 + Utils.rand(0, wildMax);
                        }
                    }
                    nonPlayableAreaE[noX][noY].slots[0] = mTempSlots[0];
                    nonPlayableAreaE[noX][noY].slots[2] = mTempSlots[1];
                    nonPlayableAreaE[noX][noY].slots[6] = mTempSlots[2];
                    nonPlayableAreaE[noX][noY].slots[8] = mTempSlots[3];
                }
            }
        }
    }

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
			playArea[areaCursorPos[0]][areaCursorPos[1]].rating[i] = 0;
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

    /**
     * Tiles the HUD gradient across the screen width
     */
    private void drawHudGradient(Graphics g) {
        if (mHudGradientWidth > 0) {
            int screenWidth = Toolkit.getScreenWidth();
            // Guarded by the width check above, because a zero step would never advance x and the
            // loop would not end. A gradient 60 pixels wide on a 240 pixel screen is drawn at x =
            // 0, 60, 120 and 180.
            for (int x = 0; x < screenWidth; x += mHudGradientWidth) {
                mAnimHudGradient.draw(g, x, 0);
            }
        }
    }

    private void drawDistrictScore(Graphics g) {
        int screenWidth = Toolkit.getScreenWidth();

        mAnimHudScoreBase.draw(g, screenWidth, 0);

        CollisionBox cBox = mAnimHudScoreBase.getCollisionBox(0);
        // The box x is relative to the sprite anchored at the right screen edge.
        int textStartX = screenWidth + cBox.getX();
        // Centres the font vertically in the box. A box at y 4 with height 20 and a 10 pixel font
        // gives 4 + 10 - 5 = 9.
        int textStartY = cBox.getY() + (cBox.getHeight() >> 1) - (smMenusImageFont.getHeight() >> 1) + 0;
        smMenusImageFont.drawString(g, mDistrictScoreText, textStartX, textStartY, Graphics.LEFT | Graphics.TOP);
    }

    private void drawDistrictPopulation(Graphics g) {
        int screenWidth = Toolkit.getScreenWidth();

        mAnimHudPopulationBase.draw(g, screenWidth, 0);

        CollisionBox cBox = mAnimHudPopulationBase.getCollisionBox(0);
        int textStartX = screenWidth + cBox.getX();
        int textStartY = cBox.getY() + (cBox.getHeight() >> 1) - (smMenusImageFont.getHeight() >> 1) + 0;
        smMenusImageFont.drawString(g, mDistrictPopulationText, textStartX, textStartY, Graphics.LEFT | Graphics.TOP);
    }    

    /**
     * Draws the dirt borders of a dirt tile towards its neighbouring tiles of type 4.
     */
    private void drawDirtBorders(int column,
                                 int row,
                                 int activeTileColl,
                                 int activeTileRows,
                                 int offsetCamX,
                                 int offsetCamY) {
        // Centres one base tile horizontally, so a relative tile (0, 0) is drawn in the middle of
        // the screen. For example, 240 wide with a 48 wide tile gives 96.
        int screenCenterX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int screenCenterY = mPlayAreaDrawPositionY;

        CollisionBox c0 = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox c1 = mAnimBaseTiles[0].getCollisionBox(1);

        // Isometric projection: each column step moves by box 0's size and each row step by box
        // 1's size, with X going the opposite way for rows. With both boxes 20 wide and 10 high,
        // tile (2, 1) lands 20 pixels right of and 30 pixels below the centre.
        int finalPosX = screenCenterX + (c0.getWidth() * activeTileColl - c1.getWidth() * activeTileRows);
        int finalPosY = screenCenterY + (c0.getHeight() * activeTileColl + c1.getHeight() * activeTileRows);

        finalPosX += offsetCamX;
        finalPosY += offsetCamY;

        boolean borderPrevRow = false;
        boolean borderNextRow = false;
        boolean borderPrevColumn = false;
        boolean borderNextColumn = false;

        // straight borders
        if (row > 0 && playArea[column][row - 1].type == 4) {
            borderPrevRow = true;
            mAnimDirtBorders[0].draw(finalPosX, finalPosY);
        }
        if (row < 8 && playArea[column][row + 1].type == 4) {
            borderNextRow = true;
            mAnimDirtBorders[1].draw(finalPosX, finalPosY);
        }
        if (column > 0 && playArea[column - 1][row].type == 4) {
            borderPrevColumn = true;
            mAnimDirtBorders[2].draw(finalPosX, finalPosY);
        }
        if (column < 8 && playArea[column + 1][row].type == 4) {
            borderNextColumn = true;
            mAnimDirtBorders[3].draw(finalPosX, finalPosY);
        }

        // corners where two straight borders meet
        if (borderPrevRow) {
            if (borderPrevColumn) {
                mAnimDirtBorders[4].draw(finalPosX, finalPosY);
            }
            if (borderNextColumn) {
                mAnimDirtBorders[5].draw(finalPosX, finalPosY);
            }
        }
        if (borderNextRow) {
            if (borderPrevColumn) {
                mAnimDirtBorders[6].draw(finalPosX, finalPosY);
            }
            if (borderNextColumn) {
                mAnimDirtBorders[7].draw(finalPosX, finalPosY);
            }
        }

        // inner corners towards a diagonal neighbour
        if (column > 0 && playArea[column - 1][row].type == 5 && row > 0 && playArea[column][row - 1].type == 5
                && column > 0 && row > 0 && playArea[column - 1][row - 1].type == 4) {
            mAnimDirtBorders[8].draw(finalPosX, finalPosY);
        }
        if (column < 8 && playArea[column + 1][row].type == 5 && row > 0 && playArea[column][row - 1].type == 5
                && column < 8 && row > 0 && playArea[column + 1][row - 1].type == 4) {
            mAnimDirtBorders[9].draw(finalPosX, finalPosY);
        }
        if (column > 0 && playArea[column - 1][row].type == 5 && row < 8 && playArea[column][row + 1].type == 5
                && column > 0 && row < 8 && playArea[column - 1][row + 1].type == 4) {
            mAnimDirtBorders[10].draw(finalPosX, finalPosY);
        }
        if (column < 8 && playArea[column + 1][row].type == 5 && row < 8 && playArea[column][row + 1].type == 5
                && column < 8 && row < 8 && playArea[column + 1][row + 1].type == 4) {
            mAnimDirtBorders[11].draw(finalPosX, finalPosY);
        }
    }

    /**
     * Draws a tower, a slot decoration or a district slot on one slot of a tile.
     */
    private void drawDistrictSlot(int districtClass,
                                  int slotAnim,
                                  int slotIndex,
                                  int activeTileColl,
                                  int activeTileRows,
                                  int offsetCamX,
                                  int offsetCamY,
                                  boolean firstFlag,
                                  boolean secondFlag) {
        mGameEngineInstance.getGameState();

        int screenCenterX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int screenCenterY = mPlayAreaDrawPositionY;

        CollisionBox c0 = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox c1 = mAnimBaseTiles[0].getCollisionBox(1);

        int finalPosX = screenCenterX + (c0.getWidth() * activeTileColl - c1.getWidth() * activeTileRows);
        int finalPosY = screenCenterY + (c0.getHeight() * activeTileColl + c1.getHeight() * activeTileRows);

        finalPosX += offsetCamX;
        finalPosY += offsetCamY;

        // The slot index is clamped to 0..8 and then shifted past the two projection boxes, so
        // only collision boxes 2..10 are read.
        if (slotIndex < 0) {
            slotIndex = 0;
        }
        if (slotIndex > 8) {
            slotIndex = 8;
        }

        // slot boxes start at collision box 2
        slotIndex += 2;
        CollisionBox cBox = mAnimBaseTiles[0].getCollisionBox(slotIndex);

        // slotAnim 12..20 selects tower 0..8 and 21..27 selects decoration 0..6. Any other value
        // indexes mAnimDistrictSlots directly and must be valid there.
        if (slotAnim >= 12 && slotAnim <= 20) {
            int tower = slotAnim - 12;
            getSelectedSlotPos();
            // Classes 0 and 1 share the slum sprites, and any other class draws nothing.
            switch (districtClass) {
                case 0:
                case 1:
                    mAnimTowersSlum[tower].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
                    break;
                case 2:
                    mAnimTowersMiddleClass[tower].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
                    break;
                case 3:
                    mAnimTowersWealthy[tower].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
                    break;
                default:
                    break;
            }
        } else if (slotAnim >= 21 && slotAnim <= 27) {
            int deco = slotAnim - 21;
            switch (districtClass) {
                case 0:
                case 1:
                    // Decoration entries may be null and are skipped, while tower entries are not
                    // checked.
                    if (mAnimSlotDecosSlum[deco] != null) {
                        mAnimSlotDecosSlum[deco].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
                    }
                    break;
                case 2:
                    if (mAnimSlotDecosMiddleClass[deco] != null) {
                        mAnimSlotDecosMiddleClass[deco].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
                    }
                    break;
                case 3:
                    if (mAnimSlotDecosWealthy[deco] != null) {
                        mAnimSlotDecosWealthy[deco].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
                    }
                    break;
                default:
                    break;
            }
        } else {
            mAnimDistrictSlots[slotAnim].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
        }
    }

    /**
     * Draws the demolition effect on one slot of a tile.
     */
    private void drawDistrictSlotDemolition(int districtClass,
                                            int slotAnim,
                                            int slotIndex,
                                            int activeTileColl,
                                            int activeTileRows,
                                            int offsetCamX,
                                            int offsetCamY) {
        int screenCenterX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int screenCenterY = mPlayAreaDrawPositionY;

        CollisionBox c0 = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox c1 = mAnimBaseTiles[0].getCollisionBox(1);

        int finalPosX = screenCenterX + (c0.getWidth() * activeTileColl - c1.getWidth() * activeTileRows);
        int finalPosY = screenCenterY + (c0.getHeight() * activeTileColl + c1.getHeight() * activeTileRows);

        finalPosX += offsetCamX;
        finalPosY += offsetCamY;

        if (slotIndex < 0) {
            slotIndex = 0;
        }
        if (slotIndex > 8) {
            slotIndex = 8;
        }

        // Same clamp and shift as in drawDistrictSlot, so the effect lines up with the slot it
        // replaces.
        slotIndex += 2;
        CollisionBox cBox = mAnimBaseTiles[0].getCollisionBox(slotIndex);
        mAnimEffects[0].draw(finalPosX + cBox.getX(), finalPosY + cBox.getY());
    }

    /**
     * Draws the road of a tile in a non playable area.
     */
    private void drawNeighbourRoads(boolean north,
                                    boolean south,
                                    boolean west,
                                    boolean east,
                                    int tileRating,
                                    int roadType,
                                    int activeTileColl,
                                    int activeTileRows,
                                    int offsetCamX,
                                    int offsetCamY) {
        int screenCenterX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int screenCenterY = mPlayAreaDrawPositionY;

        CollisionBox c0 = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox c1 = mAnimBaseTiles[0].getCollisionBox(1);
        // Box 6 is the road anchor inside a tile. The camera offset is added at draw time rather
        // than into finalPos.
        CollisionBox roadBox = mAnimBaseTiles[0].getCollisionBox(6);

        int finalPosX = screenCenterX + (c0.getWidth() * activeTileColl - c1.getWidth() * activeTileRows);
        int finalPosY = screenCenterY + (c0.getHeight() * activeTileColl + c1.getHeight() * activeTileRows);

        mGameEngineInstance.getGameState();
        mAnimRoads[roadType].draw(finalPosX + offsetCamX + roadBox.getX(), finalPosY + offsetCamY + roadBox.getY());
    }

    /**
     * Draws the three pipeline slots depending on the pipeline state.
     */
    private void drawPipeline(Graphics g) {
        int gameState = mGameEngineInstance.getGameState();

        // the active slot is hidden in game states 24 to 31
        boolean showActiveSlot;
        // The active slot shows only while blue ratio is on and the game state is outside 24..31.
        if (mShowBlueRatio && gameState != 24 && gameState != 25 && gameState != 26 && gameState != 27
                && gameState != 28 && gameState != 29 && gameState != 30 && gameState != 31) {
            showActiveSlot = true;
        } else {
            showActiveSlot = false;
        }

        // inactive slots use the road sprites offset by 15
        for (int slot = 0; slot < 3; slot++) {
            if (mPipelineState == -1) {
                int x = mPipelineSlotX[slot];
                int y = mPipelineSlotY[slot];
                // If the active or effect sprite is null, slot 0 falls back to the dark slot.
                if (slot == 0 && mAnimPipelineSlotActive != null) {
                    if (showActiveSlot) {
                        mAnimPipelineSlotActive.draw(g, x, y);
                    }
                } else if (mAnimPipelineSlotDark != null) {
                    mAnimPipelineSlotDark.draw(g, x, y);
                }
                if (mAnimPipelineRoads[mPipelineRoadTypes[slot]] != null) {
                    if (slot == 0) {
                        if (showActiveSlot) {
                            mAnimPipelineRoads[mPipelineRoadTypes[slot]].draw(g, x, y);
                        }
                    } else {
                        mAnimPipelineRoads[mPipelineRoadTypes[slot] + 15].draw(g, x, y);
                    }
                }
            } else if (mPipelineState == 0) {
                int x = mPipelineSlotX[slot];
                int y = mPipelineSlotY[slot];
                if (slot == 0 && mAnimPipelineEffects[0] != null) {
                    mAnimPipelineEffects[0].draw(g, x, y);
                } else if (mAnimPipelineSlotDark != null) {
                    mAnimPipelineSlotDark.draw(g, x, y);
                }
                if (mAnimPipelineRoads[mPipelineRoadTypes[slot]] != null && slot > 0) {
                    mAnimPipelineRoads[mPipelineRoadTypes[slot] + 15].draw(g, x, y);
                }
            } else if (mPipelineState == 1) {
                int x = mPipelineSlotX[slot];
                int y = mPipelineSlotY[slot];
                if (slot > 0) {
                    if (mAnimPipelineSlotDark != null) {
                        mAnimPipelineSlotDark.draw(g, x, y);
                    }
                    if (mAnimPipelineRoads[mPipelineRoadTypes[slot]] != null) {
                        mAnimPipelineRoads[mPipelineRoadTypes[slot] + 15].draw(g, x, y);
                    }
                }
            } else if (mPipelineState == 2) {
                if (slot != 0) {
                    int x = mPipelineSlotX[slot];
                    int y = mPipelineSlotY[slot] - mPipelineOffset;
                    if (mAnimPipelineSlotDark != null) {
                        mAnimPipelineSlotDark.draw(g, x, y);
                    }
                    if (mAnimPipelineRoads[mPipelineRoadTypes[slot]] != null) {
                        mAnimPipelineRoads[mPipelineRoadTypes[slot] + 15].draw(g, x, y);
                    }
                }
            } else if (mPipelineState == 3) {
                if (slot != 0) {
                    int x = mPipelineSlotX[slot - 1];
                    int y = mPipelineSlotY[slot - 1];
                    if (slot == 1 && mAnimPipelineEffects[3] != null) {
                        mAnimPipelineEffects[3].draw(g, x, y);
                    } else if (mAnimPipelineSlotDark != null) {
                        mAnimPipelineSlotDark.draw(g, x, y);
                    }
                    if (mAnimPipelineRoads[mPipelineRoadTypes[slot]] != null) {
                        mAnimPipelineRoads[mPipelineRoadTypes[slot] + 15].draw(g, x, y);
                    }
                }
            } else if (mPipelineState == 4) {
                int x = mPipelineSlotX[slot];
                int y = mPipelineSlotY[slot];
                if (slot == 0 && mAnimPipelineSlotActive != null) {
                    mAnimPipelineSlotActive.draw(g, x, y);
                } else if (slot == 2 && mAnimPipelineEffects[4] != null) {
                    mAnimPipelineEffects[4].draw(g, x, y);
                } else if (mAnimPipelineSlotDark != null) {
                    mAnimPipelineSlotDark.draw(g, x, y);
                }
                if (mAnimPipelineRoads[mPipelineRoadTypes[slot]] != null) {
                    if (slot == 0) {
                        mAnimPipelineRoads[mPipelineRoadTypes[slot]].draw(g, x, y);
                    } else if (slot < 2) {
                        mAnimPipelineRoads[mPipelineRoadTypes[slot] + 15].draw(g, x, y);
                    }
                }
            }
        }
    }

    /**
     * Draws the play area: base tiles, cursor and tile slots.
     */
    private void drawPlayArea(Graphics g,
                              int playAreaOffsetX,
                              int playAreaOffsetY,
                              int animationOffsetX,
                              int animationOffsetY) {
        int gameState = mGameEngineInstance.getGameState();
        boolean gridCursor;
        boolean showCursorTile;
        // The grid cursor is used only in states 7 and 8. Every other state uses the slot cursor
        // and never shows the cursor tile.
        if (gameState != 7 && gameState != 8) {
            gridCursor = false;
            showCursorTile = false;
        } else {
            showCursorTile = mShowBlueRatio;
            gridCursor = true;
        }

        int playAreaTilesWidth = 5;
        int playAreaTilesHeight;
        // The half extent is 5 tiles, or 6 in state 6.
        if (gameState == 6) {
            playAreaTilesWidth = 5 + 1;
            playAreaTilesHeight = 5 + 1;
        } else {
            playAreaTilesHeight = 5;
        }

        // While the cursor moves, one extra tile is shown along its axis: directions 1 and 2 are
        // vertical and 3 and 4 are horizontal. This keeps the incoming row or column from popping
        // in.
        if (mMoveCursor) {
            switch (mCursorDirection) {
                case 1:
                case 2:
                    playAreaTilesHeight++;
                    break;

                case 3:
                case 4:
                    playAreaTilesWidth++;
                    break;

                default:
                    break;
            }
        }

        // Draw order sets layering: base tiles first, then the cursor, then slots, so towers cover
        // the cursor border.
        drawPlayAreaTileBase(g, playAreaTilesWidth, playAreaTilesHeight, playAreaOffsetX, playAreaOffsetY,
                animationOffsetX, animationOffsetY, showCursorTile);
        if (gridCursor) {
            drawGridCursorBorder(g);
        } else {
            drawSlotCursor();
        }
        drawPlayAreaTileSlots(g, playAreaTilesWidth, playAreaTilesHeight, playAreaOffsetX, playAreaOffsetY,
                animationOffsetX, animationOffsetY);
    }

    /**
     * Draws the base tiles of the play area and of the surrounding non playable areas,
     * together with dirt borders, roads and tile decorations.
     */
    private void drawPlayAreaTileBase(Graphics g,
                                      int playAreaTilesWidth,
                                      int playAreaTilesHeight,
                                      final int playAreaOffsetX,
                                      final int playAreaOffsetY,
                                      final int animationOffsetX,
                                      final int animationOffsetY,
                                      boolean showCursorTile) {
        /**
         * Center xPos and yPos we get from offsetX and offset Y
         */
        int centerPosX = playAreaOffsetX;
        int centerPosY = playAreaOffsetY;

        if (mMoveCursor) {
            switch (mCursorDirection) {
                case 1:
                case 2:
                    playAreaTilesHeight++;
                    break;

                case 3:
                case 4:
                    playAreaTilesWidth++;
                    break;

                default:
                    break;
            }
        }

        // Walks the 9x9 play area plus a margin of 5 tiles on every side, from -5 to 13 on both
        // axes. Each cell is then routed to exactly one of the five grids.
        for (int column = -5; column < 14; column++) {
            for (int row = -5; row < 14; row++) {
                // The bounds are strict, so a half extent of 5 shows 9 tiles per axis. With centre
                // 4 that is columns 0 to 8, and with the state 6 extent of 6 it is 11 tiles.
                if (column > centerPosX - playAreaTilesWidth
                        && column < centerPosX + playAreaTilesWidth
                        && row > centerPosY - playAreaTilesHeight
                        && row < centerPosY + playAreaTilesHeight) {

                    /**
                     * Draw current play area cell
                     */
                    if (column >= 0 && column < 9 && row >= 0 && row < 9) {     // this means only for playable square...                        
                        if (column == areaCursorPos[0] && row == areaCursorPos[1]) {
                        }

                        if (true) {
                            // The cursor tile replaces the normal tile only while the cursor is at
                            // rest, and only on cells of type 4 or 5.
                            if (!mMoveCursor && showCursorTile && column == areaCursorPos[0] && row == areaCursorPos[1]
                                    && (playArea[column][row].type == 4
                                    || playArea[column][row].type == 5)) {
                                drawGridCursorTile(g);
                            } else {
                                // Positions are passed relative to the centre cell, so the cell at
                                // centrePos is drawn at the screen centre.
                                drawTile(playArea[column][row].type, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);

                                // Type 5 cells get dirt borders instead of a road, and other cells
                                // get a road only when roadType is not -1.
                                if (playArea[column][row].type == 5) {
                                    drawDirtBorders(column, row, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);
                                } else if (playArea[column][row].roadType != -1) {
                                        drawRoads(playArea[column][row].connected, playArea[column][row].connectedOld, playArea[column][row].tileRating, playArea[column][row].roadType, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);
                                }
                                // Decorations are drawn for tileAnimationType 14 only.
                                if (playArea[column][row].tileAnimationType == 14) {
                                    drawTileDecoration(playArea[column][row].tileAnimation, playArea[column][row].tileAnimationType, playArea[column][row].type, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);
                                }
                            }
                        }
                    }

                    /**
                     * Draw non playable area top (north) cells TILES
                     */
                    if (row < 0) {
                        // The north strip spans the whole width including the corners, so it is
                        // indexed 0..18 by 0..4. Column -5 maps to x 0 and row -1 maps to y 4.
                        int x = column + 5;
                        int y = row + 5;
                        drawTile(nonPlayableAreaN[x][y].type, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);

                        if (nonPlayableAreaN[x][y].roadType != -1) {
                            drawNeighbourRoads(true, false, false, false, nonPlayableAreaN[x][y].tileRating, nonPlayableAreaN[x][y].roadType, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);
                        }
                    }//finish draw non playable top tiles

                    /**
                     * Draw non playable bottom (south) cells TILES
                     */
                    if (row >= 9) {
                        int x = column + 5;
                        // The south strip also includes the corners. Row 9 maps to y 0 and row 13
                        // maps to y 4.
                        int y = row - 9;
                        drawTile(nonPlayableAreaS[x][y].type, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);

                        if (nonPlayableAreaS[x][y].roadType != -1) {
                            drawNeighbourRoads(false, true, false, false, nonPlayableAreaS[x][y].tileRating, nonPlayableAreaS[x][y].roadType, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);
                        }
                    }

                    /**
                     * Draw non playable area on left (west) cells TILES
                     */
                    if (column < 0 && row >= 0 && row < 9) {
                        int x = column + 5;
                        int y = row;
                        drawTile(nonPlayableAreaW[x][y].type, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);

                        if (nonPlayableAreaW[x][y].roadType != -1) {
                            drawNeighbourRoads(false, false, true, false, nonPlayableAreaW[x][y].tileRating, nonPlayableAreaW[x][y].roadType, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);
                        }
                    }

                    /**
                     * Draw non playable area on right side (east) cells TILES
                     */
                    if (column >= 9 && row >= 0 && row < 9) {
                        // Column 9 maps to x 0, so the east grid is 5 columns by 9 rows.
                        int x = column - 9;
                        int y = row;
                        drawTile(nonPlayableAreaE[x][y].type, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);

                        if (nonPlayableAreaE[x][y].roadType != -1) {
                            drawNeighbourRoads(false, false, false, true, nonPlayableAreaE[x][y].tileRating, nonPlayableAreaE[x][y].roadType, column - centerPosX, row - centerPosY, animationOffsetX, animationOffsetY);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the tile under the grid cursor with its road.
     */
    private void drawGridCursorTile(Graphics g) {
        // Drawn at relative tile (0, 0), the screen centre position. Tile 0 is used when blue
        // ratio is on and the cell is available, and tile 3 otherwise.
        if (mShowBlueRatio && playAreaAvailability[areaCursorPos[0]][areaCursorPos[1]]) {
            drawTile(0, 0, 0, 0, 0);

            if (cursorTileConnected) {
                // The road previewed is the one in pipeline slot 0.
                drawRoads(true, true, 0, mPipelineRoadTypes[0], 0, 0, 0, 0);
            } else {
                drawRoads(false, false, 0, mPipelineRoadTypes[0], 0, 0, 0, 0);
            }
        } else {
            drawTile(3, 0, 0, 0, 0);
            drawRoads(false, false, 0, mPipelineRoadTypes[0], 0, 0, 0, 0);
        }
    }

    /**
     * Draw grid cursor tile border on selected map grid tile position
     */
    private void drawGridCursorBorder(Graphics g) {
        int districtType = playArea[areaCursorPos[0]][areaCursorPos[1]].type;

        /**
         * Without blue ratio: any cell that is not of type 0.
         * With blue ratio: cells of type 4 or 6.
         */
        if ((!isShowBlueRatio() && districtType != 0)
                || (isShowBlueRatio() && (districtType == 4 || districtType == 6))) {
            drawTile(2, 0, 0, 0, 0);
        } else {
            drawTile(1, 0, 0, 0, 0);
        }
    }

    private void drawPlayAreaTileSlots(Graphics g, int selectHorizontalTileCnt, int selectVerticalTileCnt, int selectedTileX, int selectedTileY, int moveX, int moveY) {
        int selectRadiusX = selectHorizontalTileCnt;
        int selectRadiusY = selectVerticalTileCnt;
        if (mMoveCursor) {
            // Directions 1 and 2 widen the window along Y, 3 and 4 along X, by one tile on each
            // side while the cursor moves.
            if (mCursorDirection == 1 || mCursorDirection == 2) {
                selectRadiusY++;
            } else if (mCursorDirection == 3 || mCursorDirection == 4) {
                selectRadiusX++;
            }
        }
        int gameState = mGameEngineInstance.getGameState();

        // The loop covers 5 border tiles on each side of the 9x9 play area, so border arrays are
        // indexed from -5 to 13 after shifting.
        for (int tileX = -5; tileX < 14; tileX++) {
            for (int tileY = -5; tileY < 14; tileY++) {
                // The bounds are strict, so a radius of r draws 2r - 1 tiles per axis; r = 3
                // around tile 4 covers tiles 2 to 6.
                if (tileX > selectedTileX - selectRadiusX && tileX < selectedTileX + selectRadiusX && tileY > selectedTileY - selectRadiusY && tileY < selectedTileY + selectRadiusY) {
                    if (tileX >= 0 && tileX < 9 && tileY >= 0 && tileY < 9) {
                        // Tiles with animation type -1 or 14 draw their slots; any other type
                        // draws only its decoration.
                        if (playArea[tileX][tileY].tileAnimationType != -1 && playArea[tileX][tileY].tileAnimationType != 14) {
                            if (!mShowBlueRatio) {
                                drawTileDecoration(playArea[tileX][tileY].tileAnimation, playArea[tileX][tileY].tileAnimationType, playArea[tileX][tileY].type, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                            } else if (mMoveCursor) {
                                drawTileDecoration(playArea[tileX][tileY].tileAnimation, playArea[tileX][tileY].tileAnimationType, playArea[tileX][tileY].type, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                            } else if (tileX != areaCursorPos[0] || tileY != areaCursorPos[1]) {
                                drawTileDecoration(playArea[tileX][tileY].tileAnimation, playArea[tileX][tileY].tileAnimationType, playArea[tileX][tileY].type, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                            }
                        } else {
                            boolean drawSlots = true;
                            if (drawSlots) {
                                boolean highlightSlot = false;
                                boolean drawRailings = playArea[tileX][tileY].tileRating == 3;
                                for (int slot = 0; slot < 9; slot++) {
                                    if (playArea[tileX][tileY].slots[slot] != -1) {
                                        // The tile is highlighted when the cursor sits at offset
                                        // (-1, 0), (-1, -1) or (0, -1) from it. The test does not
                                        // depend on the slot, so every slot of the tile gets the
                                        // same flag.
                                        if ((areaCursorPos[0] == tileX - 1 && areaCursorPos[1] == tileY || areaCursorPos[0] == tileX - 1 && areaCursorPos[1] == tileY - 1 || areaCursorPos[0] == tileX && areaCursorPos[1] == tileY - 1) && (gameState == 8 || gameState == 13 || gameState == 16 || gameState == 14 || gameState == 15 || gameState == 19 || gameState == 20 || (playArea[areaCursorPos[0]][areaCursorPos[1]].type == 0 && playArea[tileX][tileY].type == 0))) {
                                            highlightSlot = true;
                                        }
                                        if (tileX == areaCursorPos[0] && tileY == areaCursorPos[1]) {
                                            if (gameState == 21) {
                                                if (mDrawBlockDemolishSlots) {
                                                    drawDistrictSlot(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, highlightSlot, true);
                                                }
                                            } else {
                                                drawDistrictSlot(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, highlightSlot, true);
                                            }
                                        } else {
                                            drawDistrictSlot(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, highlightSlot, false);
                                        }
                                        // Demolition overlays are drawn after the slot so they sit
                                        // on top of it; state 21 marks every slot, states 22 and
                                        // 23 only the selected one.
                                        if (tileX == areaCursorPos[0] && tileY == areaCursorPos[1]) {
                                            if (gameState == 21) {
                                                drawDistrictSlotDemolition(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                                            }
                                            if ((gameState == 22 || gameState == 23) && slot == getSelectedSlotPos()) {
                                                drawDistrictSlotDemolition(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                                            }
                                        }
                                        // Railings follow each slot so they overlap it; only tiles
                                        // rated 3 get them.
                                        if (drawRailings) {
                                            drawRoadRailings(playArea[tileX][tileY].roadType, slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Tiles outside the play area come from the border areas on each side
                    if (tileY < 0) {
                        // North and south borders span the full -5 to 13 X range, so they include
                        // the corners; the array must be at least 19 by 5.
                        int npTileX = tileX + 5;
                        int npTileY = tileY + 5;
                        for (int slot = 0; slot < 9; slot++) {
                            if (nonPlayableAreaN[npTileX][npTileY].slots[slot] != -1) {
                                // Border slots always use rating 3 and are never highlighted or
                                // marked as cursor slots.
                                drawDistrictSlot(3, nonPlayableAreaN[npTileX][npTileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, false, false);
                            }
                        }
                    }
                    if (tileY >= 9) {
                        int npTileX = tileX + 5;
                        int npTileY = tileY - 9;
                        for (int slot = 0; slot < 9; slot++) {
                            if (nonPlayableAreaS[npTileX][npTileY].slots[slot] != -1) {
                                drawDistrictSlot(3, nonPlayableAreaS[npTileX][npTileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, false, false);
                            }
                        }
                    }
                    // West and east only take rows 0 to 8, so corner tiles already drawn by the
                    // north or south border are not drawn again.
                    if (tileX < 0 && tileY >= 0 && tileY < 9) {
                        int npTileX = tileX + 5;
                        for (int slot = 0; slot < 9; slot++) {
                            if (nonPlayableAreaW[npTileX][tileY].slots[slot] != -1) {
                                drawDistrictSlot(3, nonPlayableAreaW[npTileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, false, false);
                            }
                        }
                    }
                    if (tileX >= 9 && tileY >= 0 && tileY < 9) {
                        int npTileX = tileX - 9;
                        for (int slot = 0; slot < 9; slot++) {
                            if (nonPlayableAreaE[npTileX][tileY].slots[slot] != -1) {
                                drawDistrictSlot(3, nonPlayableAreaE[npTileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, false, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only slots 0, 2 and 6 carry railings. Slot 0 may draw both the west and north railing.
     */
    private void drawRoadRailings(int type, int slot, int selectedTileX, int selectedTileY, int moveX, int moveY) {
        // Centres tile 0 horizontally; a 240 pixel screen and 64 pixel tile give 88.
        int mapStartX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int mapStartY = this.mPlayAreaDrawPositionY;
        CollisionBox tileWidthCollisionBox = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox tileHeightCollisionBox = mAnimBaseTiles[0].getCollisionBox(1);
        CollisionBox tileRoadCollisionBox = mAnimBaseTiles[0].getCollisionBox(6);
        int denominatorY = tileHeightCollisionBox.getWidth() * selectedTileY;
        // Isometric projection: each step in tile X moves by box 0's width right and box 1...
        // rather by box 0's width and height, each step in tile Y moves box 1's width left and its
        // height down. With both boxes 20x10 and offset (2, 1): x = start + 40 - 20 = start + 20,
        // y = start + 20 + 10 = start + 30.
        int posX = mapStartX + ((tileWidthCollisionBox.getWidth() * selectedTileX) - denominatorY);
        int denominatorY2 = tileHeightCollisionBox.getHeight() * selectedTileY;
        int posY = mapStartY + ((tileWidthCollisionBox.getHeight() * selectedTileX) + denominatorY2);
        int drawPosX = posX + moveX;
        int drawPosY = posY + moveY;
        if (slot == 0) {
            if (isWestRoadType(type)) {
                mAnimRoadRailings[2].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
            }
            if (isNorthRoadType(type)) {
                mAnimRoadRailings[0].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
            }
        } else if (slot == 2) {
            if (isEastRoadType(type)) {
                mAnimRoadRailings[3].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
            }
        } else if (slot == 6 && isSouthRoadType(type)) {
            mAnimRoadRailings[1].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
        }
    }

    private void drawRoads(boolean connected, boolean connectedOld, int tileRating, int type, int selectedTileX, int selectedTileY, int moveX, int moveY) {
        int mapStartX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int mapStartY = this.mPlayAreaDrawPositionY;
        CollisionBox tileWidthCollisionBox = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox tileHeightCollisionBox = mAnimBaseTiles[0].getCollisionBox(1);
        CollisionBox tileRoadCollisionBox = mAnimBaseTiles[0].getCollisionBox(6);
        int denominatorY = tileHeightCollisionBox.getWidth() * selectedTileY;
        int posX = mapStartX + ((tileWidthCollisionBox.getWidth() * selectedTileX) - denominatorY);
        int denominatorY2 = tileHeightCollisionBox.getHeight() * selectedTileY;
        int posY = mapStartY + ((tileWidthCollisionBox.getHeight() * selectedTileX) + denominatorY2);
        int drawPosX = posX + moveX;
        int drawPosY = posY + moveY;
        mGameEngineInstance.getGameState();
        // Road type 15 always uses the normal road set whatever its connection.
        if (type == 15) {
            mAnimRoads[type].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
        } else if (connected) {
            if (tileRating > 1) {
                mAnimRoads[type].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
            } else {
                mAnimSlumRoads[type].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
            }
        } else {
            mAnimRedRoads[type].draw(drawPosX + tileRoadCollisionBox.getX(), drawPosY + tileRoadCollisionBox.getY());
        }
    }

    private void drawScoreMultiplier(Graphics g) {
        int scoreMultiplierPosX = Toolkit.getScreenWidth() >> 1;
        int scoreMultiplierPosY = Toolkit.getScreenHeight() >> 1;
        Utils.drawNumber(g, mAnimMultiplierNumbers, mScoreMultiplier, -1, 'x', false, scoreMultiplierPosX, scoreMultiplierPosY, 0, 65);
    }

    private void drawSelectedTileBase(Graphics g, int selectHorizontalTileCnt, int selectVerticalTileCnt, int selectedTileX, int selectedTileY, int moveX, int moveY, boolean slotsSend) {
        int selectRadiusX = selectHorizontalTileCnt;
        int selectRadiusY = selectVerticalTileCnt;
        if (mMoveCursor) {
            if (mCursorDirection == 1 || mCursorDirection == 2) {
                selectRadiusY++;
            } else if (mCursorDirection == 3 || mCursorDirection == 4) {
                selectRadiusX++;
            }
        }
        for (int tileX = -5; tileX < 14; tileX++) {
            for (int tileY = -5; tileY < 14; tileY++) {
                // Only the cursor tile passes this test, so at most one tile is drawn per call.
                if (tileX > selectedTileX - selectRadiusX && tileX < selectedTileX + selectRadiusX && tileY > selectedTileY - selectRadiusY && tileY < selectedTileY + selectRadiusY && tileX >= 0 && tileX < 9 && tileY >= 0 && tileY < 9 && tileX == areaCursorPos[0] && tileY == areaCursorPos[1]) {
                    drawTile(playArea[tileX][tileY].type, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                    // Type 5 tiles get dirt borders and never roads.
                    if (playArea[tileX][tileY].type == 5) {
                        drawDirtBorders(tileX, tileY, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                    } else if (playArea[tileX][tileY].roadType != -1) {
                        drawRoads(playArea[tileX][tileY].connected, playArea[tileX][tileY].connectedOld, playArea[tileX][tileY].tileRating, playArea[tileX][tileY].roadType, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                    }
                }
            }
        }
    }

    private void drawSelectedTileSlots(int selectHorizontalTileCnt, int selectVerticalTileCnt, int selectedTileX, int selectedTileY, int moveX, int moveY) {
        int gameState = mGameEngineInstance.getGameState();
        for (int tileX = -5; tileX < 14; tileX++) {
            for (int tileY = -5; tileY < 14; tileY++) {
                // Unlike the full play-area pass, the window here is not widened while the cursor
                // moves, and slots are never highlighted.
                if (tileX > selectedTileX - selectHorizontalTileCnt && tileX < selectedTileX + selectHorizontalTileCnt && tileY > selectedTileY - selectVerticalTileCnt && tileY < selectedTileY + selectVerticalTileCnt && tileX >= 0 && tileX < 9 && tileY >= 0 && tileY < 9 && tileX == areaCursorPos[0] && tileY == areaCursorPos[1]) {
                    for (int slot = 0; slot < 9; slot++) {
                        if (playArea[tileX][tileY].slots[slot] != -1) {
                            if (gameState == 21) {
                                if (mDrawBlockDemolishSlots) {
                                    drawDistrictSlot(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, false, true);
                                }
                            } else {
                                drawDistrictSlot(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY, false, true);
                            }
                            // Order matters: slot, then railings, then demolition overlay on top.
                            if (playArea[tileX][tileY].tileRating == 3) {
                                drawRoadRailings(playArea[tileX][tileY].roadType, slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                            }
                            if (gameState == 21) {
                                drawDistrictSlotDemolition(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                            } else if ((gameState == 22 || gameState == 23) && slot == getSelectedSlotPos()) {
                                drawDistrictSlotDemolition(playArea[tileX][tileY].tileRating, playArea[tileX][tileY].slots[slot], slot, tileX - selectedTileX, tileY - selectedTileY, moveX, moveY);
                            }
                        }
                    }
                }
            }
        }
    }

    private void drawSelectedTileSpotlight(int selectHorizontalTileCnt, int selectVerticalTileCnt, int selectedTileX, int selectedTileY, int moveX, int moveY) {
        for (int tileX = -5; tileX < 14; tileX++) {
            for (int tileY = -5; tileY < 14; tileY++) {
                if (tileX > selectedTileX - selectHorizontalTileCnt && tileX < selectedTileX + selectHorizontalTileCnt && tileY > selectedTileY - selectVerticalTileCnt && tileY < selectedTileY + selectVerticalTileCnt && tileX >= 0 && tileX < 9 && tileY >= 0 && tileY < 9 && tileX == areaCursorPos[0] && tileY == areaCursorPos[1]) {
                    drawSpotlight(tileX - selectedTileX, tileY - selectedTileY);
                }
            }
        }
    }

    private void drawSlider(Graphics g) {
        int screenWidth = Toolkit.getScreenWidth();
        int screenHeight = Toolkit.getScreenHeight();
        int textTop = smHudSmallImageFont.getHeight();
        // Worked example with width 40, margin 4 and screen width 240: the clip spans x 56 to 184
        // and the first button starts at 32, stepping by 44 to 76, 120, 164 and 208. Drawn from
        // their centres, the three middle buttons fill the clip exactly.
        int buttonPosX = (screenWidth >> 1) - (mSliderButtonWidth >> 1) - mSliderButtonMargin - mSliderButtonWidth - mSliderButtonMargin - (mSliderButtonWidth >> 1);
        int buttonPosY = screenHeight - Toolkit.getSoftKeyAreaHeight() - textTop - 50;
        int xPos = mSliderDirection;
        // Direction 3 shifts the strip right and 4 shifts it left by mSliderOffset. The clip hides
        // buttons that slide outside the three visible slots.
        if (xPos == 3) {
            buttonPosX += mSliderOffset;
        } else if (xPos == 4) {
            buttonPosX -= mSliderOffset;
        }
        // The clip covers three buttons and two margins wide, and the button height plus 5 pixels
        // above buttonPosY.
        g.setClip((screenWidth >> 1) - (mSliderButtonWidth >> 1) - mSliderButtonMargin - mSliderButtonWidth, buttonPosY - mSliderButtonHeight - 5, (mSliderButtonWidth * 3) + (mSliderButtonMargin * 2), mSliderButtonHeight + 5);
        for (int i = 0; i < mSliderButtons.length; i++) {
            mAnimSliderButtons[mSliderButtons[i]].draw(g, buttonPosX, buttonPosY);
            buttonPosX += mSliderButtonWidth + mSliderButtonMargin;
        }
        // The full-screen clip must be restored before the arrows, which sit at the screen edges
        // outside the button clip.
        g.setClip(0, 0, screenWidth, screenHeight);
        int arrowPosY = buttonPosY - (mSliderButtonHeight >> 1);
        if (mSliderLeftArrowClicked) {
            mAnimSliderButtons[14].draw(g, 3, arrowPosY);
        } else {
            mAnimSliderButtons[12].draw(g, 3, arrowPosY);
        }
        int offsetToTheRightSideOfTheScreen = screenWidth - 12;
        if (mSliderRightArrowClicked) {
            mAnimSliderButtons[15].draw(g, offsetToTheRightSideOfTheScreen, arrowPosY);
        } else {
            mAnimSliderButtons[13].draw(g, offsetToTheRightSideOfTheScreen, arrowPosY);
        }
        // The label is shown only while the slider is not moving; buttons other than 5 to 9 get no
        // label.
        if (mSliderDirection == 0) {
            int screenCenterX = screenWidth >> 1;
            int iconTextY = screenHeight - Toolkit.getSoftKeyAreaHeight() - textTop - 50;
            int i2 = mSliderButton;
            if (i2 == 5) {
                smHudSmallImageFont.drawString(g, mIconBuildText, screenCenterX, iconTextY, 17);
            } else if (i2 == 6) {
                smHudSmallImageFont.drawString(g, mIconUpgradeText, screenCenterX, iconTextY, 17);
            } else if (i2 == 7) {
                smHudSmallImageFont.drawString(g, mIconRebuildText, screenCenterX, iconTextY, 17);
            } else if (i2 == 8) {
                smHudSmallImageFont.drawString(g, mIconDemolishAreaText, screenCenterX, iconTextY, 17);
            } else if (i2 == 9) {
                smHudSmallImageFont.drawString(g, mIconBackText, screenCenterX, iconTextY, 17);
            }
        }
    }

    private void drawSlotCursor() {
        int gameState = mGameEngineInstance.getGameState();
        // Every branch draws the same marker at the selected tile's own position, with no move
        // offset. In states 13 and 16 it appears only for slider buttons 5, 6 and 7.
        if (gameState == 13 || gameState == 16 || gameState == 18 || gameState == 20) {
            int slot = getSelectedSlotPos();
            if (gameState == 13 || gameState == 16) {
                if (mSliderButton == 5) {
                    drawDistrictSlot(0, 1, slot, 0, 0, 0, 0, false, false);
                } else if (mSliderButton == 7) {
                    drawDistrictSlot(0, 1, slot, 0, 0, 0, 0, false, false);
                } else if (mSliderButton == 6) {
                    drawDistrictSlot(0, 1, slot, 0, 0, 0, 0, false, false);
                }
            } else if (gameState == 18 || gameState == 20) {
                if (gameState == 20) {
                    drawDistrictSlot(0, 1, slot, 0, 0, 0, 0, false, false);
                } else {
                    drawDistrictSlot(0, 1, slot, 0, 0, 0, 0, false, false);
                }
            }
        }
    }

    private void drawSpotlight(int tileX, int tileY) {
        int mapStartX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int mapStartY = this.mPlayAreaDrawPositionY;
        CollisionBox tileWidthCollisionBox = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox tileHeightCollisionBox = mAnimBaseTiles[0].getCollisionBox(1);
        int denominatorY = tileHeightCollisionBox.getWidth() * tileY;
        int posX = mapStartX + ((tileWidthCollisionBox.getWidth() * tileX) - denominatorY);
        int denominatorY2 = tileHeightCollisionBox.getHeight() * tileY;
        int posY = mapStartY + ((tileWidthCollisionBox.getHeight() * tileX) + denominatorY2);
        // States 1 and 2 both show the appearing animation, 3 the disappearing one, and any other
        // state draws nothing. No move offset is applied.
        int i = mSpotlightState;
        if (i == 1) {
            mAnimSpotlightAppear.draw(posX, posY);
        } else if (i == 2) {
            mAnimSpotlightAppear.draw(posX, posY);
        } else if (i == 3) {
            mAnimSpotlightDisappear.draw(posX, posY);
        }
    }

    private void drawTile(int type, int selectedTileX, int selectedTileY, int moveX, int moveY) {
        int mapStartX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
        int mapStartY = this.mPlayAreaDrawPositionY;
        CollisionBox tileWidthCollisionBox = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox tileHeightCollisionBox = mAnimBaseTiles[0].getCollisionBox(1);
        int denominatorY = tileHeightCollisionBox.getWidth() * selectedTileY;
        int posX = mapStartX + ((tileWidthCollisionBox.getWidth() * selectedTileX) - denominatorY);
        int denominatorY2 = tileHeightCollisionBox.getHeight() * selectedTileY;
        int posY = mapStartY + ((tileWidthCollisionBox.getHeight() * selectedTileX) + denominatorY2);
        int drawPosX = posX + moveX;
        int drawPosY = posY + moveY;
        // Type 6 reuses the base tile image 0; every other type indexes the tile set directly.
        if (type == 6) {
            mAnimBaseTiles[0].draw(drawPosX, drawPosY);
        } else {
            mAnimBaseTiles[type].draw(drawPosX, drawPosY);
        }
    }

    private void drawTileDecoration(SpriteObject anim, int animType, int tileType, int selectedTileX, int selectedTileY, int moveX, int moveY) {
        // A null animation draws nothing.
        if (anim != null) {
            int mapStartX = (Toolkit.getScreenWidth() - mAnimBaseTiles[0].getWidth()) >> 1;
            int mapStartY = this.mPlayAreaDrawPositionY;
            CollisionBox tileWidthCollisionBox = mAnimBaseTiles[0].getCollisionBox(0);
            CollisionBox tileHeightCollisionBox = mAnimBaseTiles[0].getCollisionBox(1);
            int denominatorY = tileHeightCollisionBox.getWidth() * selectedTileY;
            int posX = mapStartX + ((tileWidthCollisionBox.getWidth() * selectedTileX) - denominatorY);
            int denominatorY2 = tileHeightCollisionBox.getHeight() * selectedTileY;
            int posY = mapStartY + ((tileWidthCollisionBox.getHeight() * selectedTileX) + denominatorY2);
            int drawPosX = posX + moveX;
            int drawPosY = posY + moveY;
            if (anim != null) {
                anim.draw(drawPosX, drawPosY);
            }
        }
    }

    private void drawTowerInfoHud(Graphics pGraphics, int pGameState)
    {
        int lStarsX, lStarsY;

        // The panel shows only in game states 13, 16 and 17, and in state 27 when the map is not
        // in debriefing.
        if(mShowTowerInfo &&
              (pGameState == 13 ||
               pGameState == 16 ||
               pGameState == 17 ||
               (pGameState == 27 && !mGameEngineInstance.smMapDebriefing)))
        {
            int mSelectedSlot = getSelectedSlotPos();
            lStarsX = mTowerInfoX;
            lStarsY = mTowerInfoY;

            //panel
            mAnimTowerInfoPos.draw(pGraphics, lStarsX, lStarsY);

            //populated stars
            SpriteObject starObj = null;
            // Rating of the slot under the cursor in the tile under the cursor; ratings above 3
            // still show three bright stars.
            int starsNr = playArea[areaCursorPos[0]][areaCursorPos[1]].rating[mSelectedSlot];

            for(int i=1; i<=3; i++)
            {
                // While blinking, only the first mBlinkingTowerInfoStar stars are drawn. Positions
                // after that are left empty, not drawn dark.
                if(!mBlinkTowerInfoStars || i<=mBlinkingTowerInfoStar)
                {
                    if(i == 1)
                    {
                        starObj = mAnimTowerInfoStarsBright[0];
                        // Collision boxes 2, 3 and 4 of the panel give the x of stars 1 to 3. All
                        // stars share the panel's own y.
                        lStarsX = mTowerInfoX + mAnimTowerInfoPos.getCollisionBox(2).getX();
                    }
                    else if(i == 2)
                    {
                        starObj = mAnimTowerInfoStarsBright[1];
                        lStarsX = mTowerInfoX + mAnimTowerInfoPos.getCollisionBox(3).getX();
                    }
                    else if(i == 3)
                    {
                        starObj = mAnimTowerInfoStarsBright[2];
                        lStarsX = mTowerInfoX + mAnimTowerInfoPos.getCollisionBox(4).getX();
                    }

                    if(i <=  starsNr)
                    {
                        starObj.draw(pGraphics, lStarsX, lStarsY);
                    }
                    else
                    {
                        mAnimTowerInfoStarDark.draw(pGraphics, lStarsX, lStarsY);
                    }
                }
            }

            //population icon
            int lIconX = mTowerInfoX + mAnimTowerInfoPos.getCollisionBox(0).getX();
            // The icon y is taken relative to star box 3, because the panel is drawn with its star
            // row at mTowerInfoY.
            int lIconY = mTowerInfoY + (mAnimTowerInfoPos.getCollisionBox(0).getY()-mAnimTowerInfoPos.getCollisionBox(3).getY());
            mAnimTowerInfoPopulation.draw(pGraphics, lIconX, lIconY);

            //population text
            int lX = mTowerInfoX + mAnimTowerInfoPos.getCollisionBox(1).getX();
            // Centres the text vertically in box 1. The height of smHudSmallImageFont is read in
            // both font branches, so it must be loaded even when the title bar font draws the
            // text.
            int lY = mTowerInfoY + (mAnimTowerInfoPos.getCollisionBox(1).getY()-mAnimTowerInfoPos.getCollisionBox(3).getY()) + (mAnimTowerInfoPos.getCollisionBox(1).getHeight()>>1) - (smHudSmallImageFont.getHeight()>>1);
            if(!DCDistrict.USE_GRAPHICAL_FONT)
            {
                DCDistrict.mTitleBarImageFont.drawString(pGraphics, mTowerInfoPopulationText, lX, lY, (Graphics.LEFT | Graphics.TOP));
            }
            else
            {
                smHudSmallImageFont.drawString(pGraphics, mTowerInfoPopulationText, lX, lY, (Graphics.LEFT | Graphics.TOP));
            }
        }
    }

    private void drawTraffic(int pRoadType,
            int pDir,
            int pAnimTimeElapsed,
            int pAnimTrafficType,
            int pX,
            int pY,
            int pOffsetX,
            int pOffsetY)
    {
        int trafficType = 0;
        // Splits the cycle into thirds: 0–666 ms gives 0, 667–1333 ms gives 1, 1334–1999 ms gives
        // 2. At 2000 ms or more the index is 3 and trafficType stays 0.
        int indexTrafficType = (pAnimTimeElapsed*3)/2000;

        if(indexTrafficType == 0)
        {
            if(pRoadType == 2 ||
                    pRoadType == 3 ||
                    pRoadType == 1 ||
                    pRoadType == 4)
               trafficType = 1;
            else if(pRoadType == 5 ||
                    pRoadType == 6 ||
                    pRoadType == 7 ||
                    pRoadType == 8)
               trafficType = 5;
            else if(pRoadType == 9 ||
                    pRoadType == 10 ||
                    pRoadType == 11 ||
                    pRoadType == 12)
               trafficType = 7;
            else if(pRoadType == 13 ||
                    pRoadType == 14 ||
                    pRoadType == 15 ||
                    pRoadType == 16)
               trafficType = 3;
        }
        else if(indexTrafficType == 1)
            trafficType = 4;
        else if(indexTrafficType == 2)
        {
            if(pRoadType == 5 ||
                    pRoadType == 9 ||
                    pRoadType == 13 ||
                    pRoadType == 4)
                trafficType = 1;
            else if(pRoadType == 1 ||
                    pRoadType == 10 ||
                    pRoadType == 14 ||
                    pRoadType == 8)
                trafficType = 5;
            else if(pRoadType == 2 ||
                    pRoadType == 6 ||
                    pRoadType == 15 ||
                    pRoadType == 12)
                trafficType = 7;
            else if(pRoadType == 3 ||
                    pRoadType == 7 ||
                    pRoadType == 11 ||
                    pRoadType == 16)
                trafficType = 3;
        }

        // Each call draws only the car whose type matches the current phase of this road type, so
        // callers can pass every traffic type and at most one is drawn.
        if(pAnimTrafficType != trafficType)
             return;

        CollisionBox lC0 = mAnimBaseTiles[0].getCollisionBox(0);
        CollisionBox lC1 = mAnimBaseTiles[0].getCollisionBox(1);
        // Centres the base tile horizontally; a 240 wide screen and a 200 wide tile give 20.
        int lOffsetX = ((Toolkit.getScreenWidth()-mAnimBaseTiles[0].getWidth())>>1);
        int lOffsetY = mPlayAreaDrawPositionY;

        // Grid-to-screen projection: each step in pX moves by box 0's width and height, each step
        // in pY by box 1's width to the left and its height down. With box 0 at 32x16, box 1 at
        // 32x16 and pX=2, pY=1, x is offset+32 and y is offset+48.
        int x = lOffsetX+((lC0.getWidth()*pX)-(lC1.getWidth()*pY));
        int y = lOffsetY+((lC0.getHeight()*pX)+(lC1.getHeight()*pY));

        x += pOffsetX;
        y += pOffsetY;

        x += lC0.getWidth()>>1;
        y += lC0.getHeight()>>1;

        x += lC1.getWidth()>>1;
        y -= lC1.getHeight()>>1;

        int lAnimCarType = 0;
        // Direction 1 picks sprites 4 to 7, direction 0 picks 0 to 3. For any other value, and for
        // road types outside 1 to 16, the base sprite and position are kept.
        if(pDir == 0)
           lAnimCarType = 0;
        else if(pDir == 1)
           lAnimCarType = 4;

        // The first second moves the car from a tile edge to the centre, the second second from
        // the centre out to another edge. With box 1 width 32: at 0 ms x is +16, at 1000 ms it is
        // 0; after 1000 ms the start shift is -16, reaching 0 at 1000 ms and +16 at 2000 ms.
        if(pAnimTimeElapsed < 1000)
        {
            if(pRoadType == 1 ||
                    pRoadType == 2 ||
                    pRoadType == 3 ||
                    pRoadType == 4)
            {
                if(pDir == 0)
                   lAnimCarType = 2;
                else if(pDir == 1)
                   lAnimCarType = 6;
                x += lC1.getWidth()>>1;
                y -= lC1.getHeight()>>1;

                //Movement
                x -= (lC1.getWidth()*pAnimTimeElapsed)/2000;
                y += (lC1.getHeight()*pAnimTimeElapsed)/2000;
            }
            else if(pRoadType == 5 ||
                    pRoadType == 6 ||
                    pRoadType == 7 ||
                    pRoadType == 8)
            {
                if(pDir == 0)
                   lAnimCarType = 3;
                else if(pDir == 1)
                   lAnimCarType = 7;
                x += lC0.getWidth()>>1;
                y += lC0.getHeight()>>1;

                //Movement
                x -= (lC0.getWidth()*pAnimTimeElapsed)/2000;
                y -= (lC0.getHeight()*pAnimTimeElapsed)/2000;
            }
            else if(pRoadType == 9 ||
                    pRoadType == 10 ||
                    pRoadType == 11 ||
                    pRoadType == 12)
            {
                if(pDir == 0)
                   lAnimCarType = 0;
                else if(pDir == 1)
                   lAnimCarType = 4;
                x -= lC1.getWidth()>>1;
                y += lC1.getHeight()>>1;

                //Movement
                x += (lC1.getWidth()*pAnimTimeElapsed)/2000;
                y -= (lC1.getHeight()*pAnimTimeElapsed)/2000;
            }
            else if(pRoadType == 13 ||
                    pRoadType == 14 ||
                    pRoadType == 15 ||
                    pRoadType == 16)
            {
                if(pDir == 0)
                   lAnimCarType = 1;
                else if(pDir == 1)
                   lAnimCarType = 5;
                x -= lC0.getWidth()>>1;
                y -= lC0.getHeight()>>1;

                //Movement
                x += (lC0.getWidth()*pAnimTimeElapsed)/2000;
                y += (lC0.getHeight()*pAnimTimeElapsed)/2000;
            }
        }
        else
        {
            // After the midpoint each road type leaves by a different edge than it entered, so the
            // groupings differ from the first half.
            if(pRoadType == 1 ||
                    pRoadType == 8 ||
                    pRoadType == 10 ||
                    pRoadType == 14)
            {
                if(pDir == 0)
                   lAnimCarType = 1;
                else if(pDir == 1)
                   lAnimCarType = 5;
                x -= lC0.getWidth()>>1;
                y -= lC0.getHeight()>>1;

                //Movement
                x += (lC0.getWidth()*pAnimTimeElapsed)/2000;
                y += (lC0.getHeight()*pAnimTimeElapsed)/2000;
            }
            else if(pRoadType == 2 ||
                    pRoadType == 6 ||
                    pRoadType == 12 ||
                    pRoadType == 15)
            {
                if(pDir == 0)
                   lAnimCarType = 2;
                else if(pDir == 1)
                   lAnimCarType = 6;
                x += lC1.getWidth()>>1;
                y -= lC1.getHeight()>>1;

                //Movement
                x -= (lC1.getWidth()*pAnimTimeElapsed)/2000;
                y += (lC1.getHeight()*pAnimTimeElapsed)/2000;
            }
            else if(pRoadType == 3 ||
                    pRoadType == 7 ||
                    pRoadType == 11 ||
                    pRoadType == 16)
            {
                if(pDir == 0)
                   lAnimCarType = 3;
                else if(pDir == 1)
                   lAnimCarType = 7;
                x += lC0.getWidth()>>1;
                y += lC0.getHeight()>>1;

                //Movement
                x -= (lC0.getWidth()*pAnimTimeElapsed)/2000;
                y -= (lC0.getHeight()*pAnimTimeElapsed)/2000;
            }
            else if(pRoadType == 4 ||
                    pRoadType == 5 ||
                    pRoadType == 9 ||
                    pRoadType == 13)
            {
                if(pDir == 0)
                   lAnimCarType = 0;
                else if(pDir == 1)
                   lAnimCarType = 4;
                x -= lC1.getWidth()>>1;
                y += lC1.getHeight()>>1;

                //Movement
                x += (lC1.getWidth()*pAnimTimeElapsed)/2000;
                y -= (lC1.getHeight()*pAnimTimeElapsed)/2000;
            }
        }

        mAnimTraffic[lAnimCarType].draw(x, y);
    }

    private void drawWeatherEffect(Graphics pGraphics)
    {
        // -1 means no weather. An empty slot in the effect array also draws nothing.
        if(mWeatherState == -1 ||
                mAnimWeatherEffect[mWeatherState] == null)
            return;

        // The effect is drawn centred on the screen.
        mAnimWeatherEffect[mWeatherState].draw(pGraphics,Toolkit.getScreenWidth()>>1,Toolkit.getScreenHeight()>>1);
    }

    /**
     * Tolerates null at every level of each border array. References are cleared after freeing, so
     * calling this twice does no harm.
     */
    private void freeNonPlayableArea()
    {
        int i,j;

        if(nonPlayableAreaN != null)
        {
            for(i=0; i<nonPlayableAreaN.length; i++)
            {
                if(nonPlayableAreaN[i]!=null)
                {
                    for(j=0; j<nonPlayableAreaN[i].length; j++)
                    {
                        if(nonPlayableAreaN[i][j]!=null)
                        {
                            if(nonPlayableAreaN[i][j].tileAnimation != null)
                            {
                                nonPlayableAreaN[i][j].tileAnimation.freeResources();
                                nonPlayableAreaN[i][j].tileAnimation = null;
                            }
                        }
                    }
                }
            }
        }

        if(nonPlayableAreaS != null)
        {
            for(i=0; i<nonPlayableAreaS.length; i++)
            {
                if(nonPlayableAreaS[i]!=null)
                {
                    for(j=0; j<nonPlayableAreaS[i].length; j++)
                    {
                        if(nonPlayableAreaS[i][j]!=null)
                        {
                            if(nonPlayableAreaS[i][j].tileAnimation != null)
                            {
                                nonPlayableAreaS[i][j].tileAnimation.freeResources();
                                nonPlayableAreaS[i][j].tileAnimation = null;
                            }
                        }
                    }
                }
            }
        }

        if(nonPlayableAreaW != null)
        {
            for(i=0; i<nonPlayableAreaW.length; i++)
            {
                if(nonPlayableAreaW[i]!=null)
                {
                    for(j=0; j<nonPlayableAreaW[i].length; j++)
                    {
                        if(nonPlayableAreaW[i][j]!=null)
                        {
                            if(nonPlayableAreaW[i][j].tileAnimation != null)
                            {
                                nonPlayableAreaW[i][j].tileAnimation.freeResources();
                                nonPlayableAreaW[i][j].tileAnimation = null;
                            }
                        }
                    }
                }
            }
        }

        if(nonPlayableAreaE != null)
        {
            for(i=0; i<nonPlayableAreaE.length; i++)
            {
                if(nonPlayableAreaE[i]!=null)
                {
                    for(j=0; j<nonPlayableAreaE[i].length; j++)
                    {
                        if(nonPlayableAreaE[i][j]!=null)
                        {
                            if(nonPlayableAreaE[i][j].tileAnimation != null)
                            {
                                nonPlayableAreaE[i][j].tileAnimation.freeResources();
                                nonPlayableAreaE[i][j].tileAnimation = null;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same clearing rule as the border areas. The District objects stay in place; only their
     * animations are released.
     */
    private void freePlayArea()
    {
        int i,j;

        if(playArea != null)
        {
            for(i=0; i<playArea.length; i++)
            {
                if(playArea[i]!=null)
                {
                    for(j=0; j<playArea[i].length; j++)
                    {
                        if(playArea[i][j]!=null)
                        {
                            if(playArea[i][j].tileAnimation != null)
                            {
                                playArea[i][j].tileAnimation.freeResources();
                                playArea[i][j].tileAnimation = null;
                            }
                        }
                    }
                }
            }
        }
    }

    private void generateCraneField(int pX,
                                    int pY)
    {
        // Out-of-range coordinates and tiles not of type 4 are ignored. The tile becomes type 5,
        // so a second call on it does nothing.
        if(pX < 0 ||
           pX >= 9  ||
           pY < 0 ||
           pY >= 9 ||
           (playArea[pX][pY].type != 4)) //only tiles of type 4 become crane fields
            return;

        playArea[pX][pY].type = 5;
        // A crane field holds no slot contents; -1 marks each slot empty.
        for(int j=0; j<playArea[pX][pY].slots.length; j++)
           playArea[pX][pY].slots[j] = -1;

        playArea[pX][pY].tileAnimationTime = 0;
        playArea[pX][pY].tileAnimationType = -1;
        // About 70% of crane fields get an animation; the rest stay type 5 with animation type -1
        // and no animation object.
        if(Utils.rand(1, 1000) > 300)    //Some crane
        {
            //Crane
            playArea[pX][pY].tileAnimationType = Utils.rand(0, 7);
            // Animation types up to 4 always start at time 0. Higher types start at a random point
            // so repeated cranes do not move in step.
            if(playArea[pX][pY].tileAnimationType <= 4)
               playArea[pX][pY].tileAnimationTime = 0;
            else
               playArea[pX][pY].tileAnimationTime = Utils.rand(0, mCraneDecoLengthMax);

            // Frees any earlier animation before it is replaced, so its resources are not left
            // held.
            if(playArea[pX][pY].tileAnimation != null)
            {
                playArea[pX][pY].tileAnimation.freeResources();
                playArea[pX][pY].tileAnimation = null;
            }

            playArea[pX][pY].tileAnimation = new SpriteObject();
            // Each tile gets its own copy of the template so its elapsed time can differ from
            // other tiles.
            mAnimTileAnimation[playArea[pX][pY].tileAnimationType].copyTo(playArea[pX][pY].tileAnimation);
            playArea[pX][pY].tileAnimation.setElapsedTime(playArea[pX][pY].tileAnimationTime);
        }
    }

    private int getSelectedSlotPos()
    {
        int lSel;

        // Maps the 2x2 slot cursor to slot indices 0, 2, 6 and 8. Any nonzero coordinate counts as
        // the second row or column.
        if(slotCursorPos[1] == 0)
        {
            if(slotCursorPos[0] == 0)
               lSel = 0;
            else
               lSel = 2;
        }
        else
        {
            if(slotCursorPos[0] == 0)
                lSel = 6;
            else
                lSel = 8;
        }

        return lSel;
    }

    private void increaseRatio()
    {
        // Towers 12 to 14 raise blue with no upper cap. When blue passes its maximum, all three
        // maxima grow by one so the meter keeps its proportions.
        if(mLatestBuildTower == 12 ||
           mLatestBuildTower == 13 ||
           mLatestBuildTower == 14)
        {
            mBlueRatio++;
            // The previous ratio is flagged only when the tower is at maximum height.
            if(mTowerMaxHeight)
               mShowPreviousRatio = true;

            if(mBlueRatio > mBlueRatioMax)
            {
               mBlueRatioMax++;
               mRedRatioMax++;
               mGreenRatioMax++;
            }
        }
        else if(mLatestBuildTower == 15 ||
                mLatestBuildTower == 16 ||
                mLatestBuildTower == 17)
        {
            // Towers 15 to 17 raise red only up to its maximum, then take one from blue and shrink
            // the maxima. Blue max never goes below 3, red max never below 2, and green max never
            // below 1.
            if(mRedRatio < mRedRatioMax)
            {
               mRedRatio++;
               if(mTowerMaxHeight)
                  mShowPreviousRatio = true;
            }

            if(mBlueRatio > 0)
            {
               mBlueRatio--;

               if(mBlueRatioMax > 3)
               {
                   mBlueRatioMax--;
                   if(mRedRatioMax > 2)
                   {
                      mRedRatioMax--;

                      // Keeps the current value within the shrunken maximum.
                      if(mRedRatio > mRedRatioMax)
                         mRedRatio = mRedRatioMax;
                   }

                   if(mGreenRatioMax > 1)
                   {
                      mGreenRatioMax--;

                      if(mGreenRatio > mGreenRatioMax)
                         mGreenRatio = mGreenRatioMax;
                   }
               }
            }

            // Once blue max has reached its floor of 3, ratio drawing for slots is switched off.
            if(mBlueRatioMax <= 3 )
            {
               mSlotsRatioDrawing = false;
            }
        }
        else if(mLatestBuildTower == 18 ||
                mLatestBuildTower == 19 ||
                mLatestBuildTower == 20)
        {
            // Towers 18 to 20 raise green up to its cap and take one from red, with red never
            // going below 0.
            if(mGreenRatio < mGreenRatioMax)
            {
               mGreenRatio++;
               if(mTowerMaxHeight)
                  mShowPreviousRatio = true;
            }

            if(mRedRatio > 0)
               mRedRatio--;
        }
    }

    private void initNewTileSliderButtons()
    {
        if(isTowerSlots())
           mSliderButtons[0] = 2;
        else
           mSliderButtons[0] = 11;

        mSliderButtons[1] = 3;
        mSliderButtons[2] = 5;

        if(isTowerSlots())
           mSliderButtons[3] = 2;
        else
           mSliderButtons[3] = 11;

        mSliderButtons[4] = 3;

        // The selection always starts on the middle of the five buttons.
        mSliderButton = mSliderButtons[2];
    }

    private void initOldTileSliderButtons()
    {
        if(isUpgradableSlots())
        {
             mSliderButtons[0] = 3;
             mSliderButtons[1] = 4;
             mSliderButtons[2] = 6;

             if(isTowerSlots())
                mSliderButtons[3] = 2;
             else
                mSliderButtons[3] = 11;

             mSliderButtons[4] = 3;
        }
        else
        {
            mSliderButtons[0] = 2;
            mSliderButtons[1] = 3;
            mSliderButtons[2] = 9;

            if(isUpgradableSlots())
               mSliderButtons[3] = 1;
            else
               mSliderButtons[3] = 10;

            if(isTowerSlots())
               mSliderButtons[4] = 2;
            else
               mSliderButtons[4] = 11;
        }

        mSliderButton = mSliderButtons[2];
    }

    private void initRatioMeterDebriefingMargins()
    {
        mRatioIconDebriefingMarginX = mAnimRatioDebriefingPos.getCollisionBox(1).getX();
        mRatioIconDebriefingMarginY = mAnimRatioDebriefingPos.getCollisionBox(1).getY();

        mRatioMeterDebriefingMarginX = mAnimRatioDebriefingPos.getCollisionBox(0).getX();
        mRatioMeterDebriefingMarginY = mAnimRatioDebriefingPos.getCollisionBox(0).getY();
    }

    private boolean isEastRoadType(int pType)
    {
        // Road types with an east edge. Types 10, 14 and 15 also have north and south edges.
        if(pType == 3 ||
           pType == 5 ||
           pType == 6 ||
           pType == 7 ||
           pType == 10 ||
           pType == 11 ||
           pType == 13 ||
           pType == 14 ||
           pType == 15)
           return true;
        else
           return false;
    }

    private boolean isNorthRoadType(int pType)
    {
        if(pType == 0 ||
           pType == 4 ||
           pType == 6 ||
           pType == 9 ||
           pType == 10 ||
           pType == 12 ||
           pType == 13 ||
           pType == 14 ||
           pType == 15)
           return true;
        else
           return false;
    }

    private boolean isPipelineRoadConnection(int pX,
                                             int pY)
    {
        // Only the first pipeline road type is tested against the neighbours.
        int lPipelineRoadType = mPipelineRoadTypes[0];

        // The target must be on the 9x9 grid and not part of a base tile. A neighbour counts only
        // if it is not type 4 or 5, is connected, and has a road edge facing this tile's edge.
        if(pX >= 0 &&
           pY >= 0 &&
           pX < 9 &&
           pY < 9 &&
           playArea[pX][pY].type != 4) //if it's not part of another base tile
        {
            // The north neighbour is at pY-1; the pipeline's north side must meet that tile's
            // south side.
            if(pY > 0 && playArea[pX][pY-1].type != 4 && playArea[pX][pY-1].type != 5 &&
               playArea[pX][pY-1].connected &&
               isNorthRoadType(lPipelineRoadType) && isSouthRoadType(playArea[pX][pY-1].roadType))
               return true;

            if(pY < 8 && playArea[pX][pY+1].type != 4 && playArea[pX][pY+1].type != 5 &&
               playArea[pX][pY+1].connected &&
               isSouthRoadType(lPipelineRoadType) && isNorthRoadType(playArea[pX][pY+1].roadType))
               return true;

            if(pX > 0 && playArea[pX-1][pY].type != 4 && playArea[pX-1][pY].type != 5 &&
               playArea[pX-1][pY].connected &&
               isWestRoadType(lPipelineRoadType) && isEastRoadType(playArea[pX-1][pY].roadType))
               return true;

            if(pX < 8 && playArea[pX+1][pY].type != 4 && playArea[pX+1][pY].type != 5 &&
               playArea[pX+1][pY].connected &&
               isEastRoadType(lPipelineRoadType) && isWestRoadType(playArea[pX+1][pY].roadType))
               return true;
        }

        return false;
    }

    private boolean isSouthRoadType(int pType)
    {
        if(pType == 1 ||
           pType == 4 ||
           pType == 7 ||
           pType == 8 ||
           pType == 10 ||
           pType == 11 ||
           pType == 12 ||
           pType == 14 ||
           pType == 15)
           return true;
        else
           return false;
    }

    /**
     * True when any of the eight neighbours is not type 4 or 5. pX and pY must be 0 to 8, since
     * only the neighbour indices are bounds-checked.
     */
    private boolean isTilePlayArea(int pX,
                                   int pY)
    {
        //North
        if(pY > 0 && playArea[pX][pY-1].type != 4 && playArea[pX][pY-1].type != 5)
           return true;

        //North-West
        else if(pY > 0 && pX > 0 && playArea[pX-1][pY-1].type != 4 && playArea[pX-1][pY-1].type != 5)
           return true;

        //North-East
        else if(pY > 0 && pX < 8 && playArea[pX+1][pY-1].type != 4 && playArea[pX+1][pY-1].type != 5)
            return true;

        //South
        if(pY < 8 && playArea[pX][pY+1].type != 4 && playArea[pX][pY+1].type != 5)
           return true;

        //South-West
        else if(pY < 8 && pX > 0 && playArea[pX-1][pY+1].type != 4 && playArea[pX-1][pY+1].type != 5)
            return true;

        //South-East
        else if(pY < 8 && pX < 8 && playArea[pX+1][pY+1].type != 4 && playArea[pX+1][pY+1].type != 5)
            return true;

        //West
        if(pX > 0 && playArea[pX-1][pY].type != 4 && playArea[pX-1][pY].type != 5)
            return true;

        //East
        else if(pX < 8 && playArea[pX+1][pY].type != 4 && playArea[pX+1][pY].type != 5)
            return true;
        return false;
    }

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

	private void updateOldTileSlider()
	{
		int oldSliderButton = 0;
		// Direction 4 takes the button from index 3 and direction 3 from index 1. With any other
		// direction the value stays 0, and mSliderButton is left unchanged.
		if ( mSliderDirection == 4 )
		{
			oldSliderButton = mSliderButtons[3];
		}
		else if ( mSliderDirection == 3 )
		{
			oldSliderButton = mSliderButtons[1];
		}
		
		switch ( oldSliderButton )
		{
			case 1:
				mSliderButton = 6;
				break;
			case 2:
				mSliderButton = 7;
				break;
			case 3:
				mSliderButton = 8;
				break;
			case 4:
				mSliderButton = 9;
				break;
			case 10:
				mSliderButton = 10;
				break;
			case 11:
				mSliderButton = 11;
				break;
		}
		
		setOldTileSliderButtons();
		
		mSliderClock = 0;
		mSliderOffset = 0;
		
		// When skipping, the slide continues in the same direction. Otherwise the slider stops and
		// the soft keys are refreshed for the idle state.
		if ( mSliderSkip )
		{
			setOldTileSliderDirection( mSliderDirection );
		}
		else
		{
			mSliderDirection = 0;
			updateSoftKeys();
		}
		
		mSliderLeftArrowClicked = false;
		mSliderRightArrowClicked = false;
		
		// reset arrow animations
		mAnimSliderButtons[14].setAnimation( 0, 1, false );
		mAnimSliderButtons[15].setAnimation( 0, 1, false );
	}
	
	private void updatePipelineOffset()
	{
		// Linear in the clock, with the multiply done first to keep integer precision. Example:
		// max 40, clock 30, speed 60 gives 20. The result is clamped once the clock passes the
		// speed.
		mPipelineOffset = mPipelineOffsetMax * mPipelineClock / mPipelineSpeed;

		if ( mPipelineOffset > mPipelineOffsetMax )
		{
			mPipelineOffset = mPipelineOffsetMax;
		}
	}
	
	private void updateRatioMeterFillOffset( int pElapsed )
	{
		mRatioMeterFillOffsetTimer += pElapsed;
		// one fill step per 25 elapsed units
		while ( mRatioMeterFillOffsetTimer > 25 )
		{
			mRatioMeterFillOffsetTimer -= 25;

			if ( mRatioMeterFillDescending )
			{
				mRatioMeterFillValue--;
			}
			else
			{
				mRatioMeterFillValue++;
			}
		}

		// mRatioMeterFillMax is the target. It is a floor when descending and a ceiling when
		// ascending, so the value never overshoots it.
		if ( mRatioMeterFillDescending )
		{
			if (mRatioMeterFillValue <= mRatioMeterFillMax)
			{
				mRatioMeterFillValue = mRatioMeterFillMax;
			}
		}
		else
		{
			if (mRatioMeterFillValue >= mRatioMeterFillMax)
			{
				mRatioMeterFillValue = mRatioMeterFillMax;
			}
		}
	}
	
	private void updateRatioPositionOffset( boolean distAway, int speed )
	{
		if (distAway)
		{
			mRatioPositionOffsetClock += speed;
	
			// The clock is kept within 0 to mRatioPositionOffsetSpeed, so every offset below stays
			// between 0 and its centre plus margin.
			if ( mRatioPositionOffsetClock > mRatioPositionOffsetSpeed )
			{
				mRatioPositionOffsetClock = mRatioPositionOffsetSpeed;
			}
		}
		else
		{
			mRatioPositionOffsetClock -= speed;
	
			if ( mRatioPositionOffsetClock < 0 )
			{
				mRatioPositionOffsetClock = 0;
			}
		}

		mRatioIconDebriefingOffsetX = (mRatioDebriefingCenterX + mRatioIconDebriefingMarginX) * mRatioPositionOffsetClock / mRatioPositionOffsetSpeed;
		mRatioIconDebriefingOffsetY = (mRatioDebriefingCenterY + mRatioIconDebriefingMarginY) * mRatioPositionOffsetClock / mRatioPositionOffsetSpeed;
		mRatioMeterDebriefingOffsetX= (mRatioDebriefingCenterX + mRatioMeterDebriefingMarginX) * mRatioPositionOffsetClock / mRatioPositionOffsetSpeed;
		mRatioMeterDebriefingOffsetY = (mRatioDebriefingCenterY + mRatioMeterDebriefingMarginY) * mRatioPositionOffsetClock / mRatioPositionOffsetSpeed;
	}
	
	private void updateRoadConnections()
	{
		// The string map must exist before any start point is set on it.
		createStringMap();

		for ( int i = 0; i < playArea.length; i++ )
		{
			for ( int j = 0; j < playArea[i].length; j++ )
			{
				if ( playArea[i][j].type == 0 )
				{
					// se precisan previamente las posiciones en el mapa i y j
					setStringMapStartPoint( i, j );

					// llenar miembro connectedOld con contenido del connected
					playArea[i][j].connectedOld = playArea[i][j].connected;

					// pedir status actual y llenar miembro connected
					if ( i == areaCursorPos[0] && j == areaCursorPos[1] )
					{
						// Only the tile under the cursor is checked with true.
						playArea[i][j].connected = checkStringMapConnected( true );
					}
					else
					{
						playArea[i][j].connected = checkStringMapConnected( false );
					}

					// remover el stringmap
					removeStringMapStartPoint();
				}
			}
		}
	}
	
	private void updateSliderOffset()
    {
        if ( mSliderDirection == 3 || mSliderDirection == 4 )
        {
            // Same linear scheme as the pipeline, capped at one button width. It only applies
            // while sliding in direction 3 or 4.
            mSliderOffset = mSliderButtonWidth * mSliderClock / mSliderSpeed;

            if ( mSliderOffset > mSliderButtonWidth )
            {
                mSliderOffset = mSliderButtonWidth;
            }
        }
    }
	
	private void updateTileValues()
	{
		int countTowers = 0;
		int rating = 0;
		int tilePopulation = 0;
		int averageRating = 0;

		// Only tower slot values 12 to 20 add to the rating and population. Every other slot value
		// is ignored.
		for ( int i = 0; i < playArea[areaCursorPos[0]][areaCursorPos[1]].slots.length ; i++ )
		{
			switch ( playArea[areaCursorPos[0]][areaCursorPos[1]].slots[i] )
			{
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
					countTowers++;
					rating = rating + playArea[areaCursorPos[0]][areaCursorPos[1]].rating[i];
					tilePopulation = tilePopulation + playArea[areaCursorPos[0]][areaCursorPos[1]].population[i];
					break;
			}
		}

		// 3 decimales en punto fijo
		rating = rating * 1000;
		playArea[areaCursorPos[0]][areaCursorPos[1]].tilePopulation = tilePopulation;

		if ( countTowers > 0 )
		{
			averageRating = rating / countTowers;
		}

		// The average rating is in thousandths. Below 1.0 gives 0, 1.0 up to 1.5 gives 1, 1.5 up
		// to 2.5 gives 2, and anything higher gives 3. Example: ratings 1 and 2 give 3000 / 2 =
		// 1500, which is tile rating 2. A tile with no towers keeps averageRating 0, so it gets 0.
		if ( averageRating < 1000 )
		{
			playArea[areaCursorPos[0]][areaCursorPos[1]].tileRating = 0;
		}
		else if ( averageRating >= 1000 && averageRating < 1500 )
		{
			playArea[areaCursorPos[0]][areaCursorPos[1]].tileRating = 1;
		}
		else if ( averageRating >= 1500 && averageRating < 2500  )
		{
			playArea[areaCursorPos[0]][areaCursorPos[1]].tileRating = 2;
		}
		else if ( averageRating >= 2500 )
		{
			playArea[areaCursorPos[0]][areaCursorPos[1]].tileRating = 3;
		}
	}
	
	private void updateTurnPopulation()
	{
		mTurnPopulation = 0;

		for ( int i = 0; i < playArea.length; i++ )
		{
			for ( int j = 0; j < playArea[i].length; j++ )
			{
				// Only district tiles (type 0) that are connected count toward turn population and
				// turn score.
				if ( playArea[i][j].type == 0 )
				{
					if ( playArea[i][j].connected )
					{
						mTurnPopulation = mTurnPopulation + playArea[i][j].tilePopulation;
					}
				}
			}
		}
	}

	private void updateTurnScore()
	{
		mTurnScore = 0;

		for ( int i = 0; i < playArea.length; i++ )
		{
			for ( int j = 0; j < playArea[i].length; j++ )
			{
				if ( playArea[i][j].type == 0 )
				{
					if ( playArea[i][j].connected )
					{
						// Each connected district adds 100 points per tile rating level, so rating
						// 3 adds 300.
						mTurnScore = mTurnScore + ( playArea[i][j].tileRating * 100 );
					}
				}
			}
		}
	}
	
	private void updateValueChanges()
	{
		// A positive value means this turn gained over the stored district totals.
		mScoreChange = mTurnScore - mDistrictScore;
		mPopulationChange = mTurnPopulation - mDistrictPopulation;
	}

	public void autoTileFill( int pTowerType )
	{
		int[] crossSlots = new int[] { 0, 2, 6, 8 };

		// Only the even slots 0, 2, 4, 6 and 8 are visited, and only empty slots (0) get a tower.
		for ( int i = 0; i <= 8; i+=2 )
		{
			// Reset every pass so increaseRatio and the population and rating writes happen only
			// for a slot built in this pass.
			mLatestBuildTower = 0;

			switch ( playArea[areaCursorPos[0]][areaCursorPos[1]].slots[i] )
            {
				case 0:
					if ( pTowerType == 1 )
					{
						playArea[areaCursorPos[0]][areaCursorPos[1]].slots[i] = 12;
						mLatestBuildTower = 12;
					}
					else if ( pTowerType == 2 )
					{
						playArea[areaCursorPos[0]][areaCursorPos[1]].slots[i] = 13;
						mLatestBuildTower = 13;
					}
					else
					{
						playArea[areaCursorPos[0]][areaCursorPos[1]].slots[i] = 14;
						mLatestBuildTower = 14;
					}
					break;
			}

			if ( mLatestBuildTower >= 12 && mLatestBuildTower <= 14 )
			{
				increaseRatio();

				if ( pTowerType == 1 )
				{
					// Population is 2, 3 or 6 times the first tower height, depending on the tower
					// type. The rating equals the tower type.
					playArea[areaCursorPos[0]][areaCursorPos[1]].population[i] = 2 * Tuner.TOWER_HEIGHTS[0];
				}
				else if ( pTowerType == 2 )
				{
					playArea[areaCursorPos[0]][areaCursorPos[1]].population[i] = 3 * Tuner.TOWER_HEIGHTS[0];
				}
				else
				{
					playArea[areaCursorPos[0]][areaCursorPos[1]].population[i] = 6 * Tuner.TOWER_HEIGHTS[0];
				}
				playArea[areaCursorPos[0]][areaCursorPos[1]].rating[i] = pTowerType;
			}
		}

		mAllTileSlotsFilled = true;

		// Only the four corner slots decide mAllTileSlotsFilled. The centre slot 4 is not checked.
		for ( int i = 0; i < crossSlots.length; i++ )
		{
			if ( playArea[areaCursorPos[0]][areaCursorPos[1]].slots[crossSlots[i]] == 0 )
			{
				mAllTileSlotsFilled = false;
			}
		}

		updateTileValues();

		mShowPreviousRatio = true;
	}
	
	public void checkSliderInitAfterBuild()
	{
		if ( mShowBlueRatio )
		{
			for ( int i = 0; i < mSliderButtons.length; i++ )
			{
				// Slider init is set only while the blue ratio is shown, a button with value 11 is
				// present, and isTowerSlots holds.
				if ( mSliderButtons[i] == 11 && isTowerSlots() )
				{
					mSliderInit = true;
				}
			}
		}
	}
	
	public void deleteSlot()
	{
		int slot = getSelectedSlotPos();

		switch ( playArea[areaCursorPos[0]][areaCursorPos[1]].slots[slot] )
		{
			case 12:
			case 13:
			case 14:
				if ( mBlueRatio > 0 )
				{
					mBlueRatio--;
					// Removing a blue tower shrinks the caps, but never below 3 for blue, 2 for
					// red and 1 for green. Red and green are then clamped so they never exceed
					// their new caps.
					if (mBlueRatioMax > 3)
					{
						mBlueRatioMax--;
						if (mRedRatioMax > 2)
						{
							mRedRatioMax--;
							if (mRedRatio > mRedRatioMax)
							{
								mRedRatio = mRedRatioMax;
							}
						}
						if (mGreenRatioMax > 1)
						{
							mGreenRatioMax--;
							if (mGreenRatio > mGreenRatioMax)
							{
								mGreenRatio = mGreenRatioMax;
							}
						}
					}
				}
				break;
			case 15:
			case 16:
			case 17:
				if ( mRedRatio > 0 )
				{
					mRedRatio--;
				}
				break;
			case 18:
			case 19:
			case 20:
				if ( mGreenRatio > 0 )
				{
					mGreenRatio--;
				}
				break;
		}

		// The slot is cleared even if it held no tower or the ratio was already 0.
		playArea[areaCursorPos[0]][areaCursorPos[1]].slots[slot] = 0;
		playArea[areaCursorPos[0]][areaCursorPos[1]].population[slot] = 0;
		playArea[areaCursorPos[0]][areaCursorPos[1]].rating[slot] = 0;
	}
	
	public void doDraw( Graphics pGraphics )
	{
		int pX = 0;
		int pY = 0;

		int stateID = mGameEngineInstance.getGameState();
		
		if ( stateID == 38 )
		{
			// Map tutorial: one HUD element per step
			drawPlayArea( pGraphics, areaCursorPos[0], areaCursorPos[1], 0, 0 );

			if ( mMapTutorialStep == 0 )
			{
				drawHudGradient( pGraphics );
				if ( mShowTutorialHudElement )
				{
					drawRatioIconBase( pGraphics );
					drawRatioMeter( pGraphics, stateID );
				}
			}
			else if ( mMapTutorialStep == 1 )
			{
				drawHudGradient( pGraphics );
				if ( mShowTutorialHudElement )
				{
					drawDistrictScore( pGraphics );
				}
			}
			else if ( mMapTutorialStep == 2 )
			{
				drawHudGradient( pGraphics );
				if ( mShowTutorialHudElement )
				{
					drawDistrictPopulation( pGraphics );
				}
			}
			else if ( mMapTutorialStep == 3 && mShowTutorialHudElement )
			{
				drawPipeline( pGraphics );
			}
		}
		else if ( stateID == 6 )
		{
			// Intro sweep over the map: five phases of 1600 timer units each
			int counterX = areaCursorPos[0];
			int counterY = areaCursorPos[1];

			if ( !mIntroPause )
			{
				// The phase before this frame's update, kept to detect a phase boundary crossing.
				int oldPhase = mIntroPhase;

				// mIntroTimer counts down from 8000, and each phase covers 1600 units with
				// mIntroPhaseTimer running 0 to 1600 inside it. Example: a timer of 5000 gives
				// phase 1 with (8000 - 5000) - 1600 = 1400.
				if ( mIntroTimer > 6400 )
				{
					mIntroPhase = 0;
					mIntroPhaseTimer = 8000 - mIntroTimer;
				}
				else if ( mIntroTimer > 4800 )
				{
					mIntroPhase = 1;
					mIntroPhaseTimer = (8000 - mIntroTimer) - 1600;
				}
				else if ( mIntroTimer > 3200 )
				{
					mIntroPhase = 2;
					mIntroPhaseTimer = (8000 - mIntroTimer) - 3200;
				}
				else if ( mIntroTimer > 1600 )
				{
					mIntroPhase = 3;
					mIntroPhaseTimer = (8000 - mIntroTimer) - 4800;
				}
				else
				{
					mIntroPhase = 4;
					mIntroPhaseTimer = (8000 - mIntroTimer) - 6400;
				}

				// ease the phase timer along a sine curve, back in the 0 to 1600 range
				mIntroPhaseTimer = FP.toInt( FP.mul( Utils.sin( FP.toFP( mIntroPhaseTimer * 64 / 1600 ) ), FP.toFP( 1600 ) ) );

				// on a phase change, pause and restart at the start of the previous phase
				if ( oldPhase != mIntroPhase && !mIntroPause )
				{
					// Stepping back one phase and pausing 1000 units holds the sweep at the end of
					// the finished leg. The timer is then reset to that phase's boundary, so the
					// sweep resumes from a known start. If the phase drops below 0, no branch
					// matches and the draw falls to the default case.
					mIntroPhase--;
					mIntroPauseTimer = 1000;
					mIntroPause = true;

					if ( mIntroPhase == 0 )
					{
						mIntroTimer = 6400;
						mIntroPhaseTimer = 8000 - mIntroTimer;
					}
					else if ( mIntroPhase == 1 )
					{
						mIntroTimer = 4800;
						mIntroPhaseTimer = (8000 - mIntroTimer) - 1600;
					}
					else if ( mIntroPhase == 2 )
					{
						mIntroTimer = 3200;
						mIntroPhaseTimer = (8000 - mIntroTimer) - 3200;
					}
					else if ( mIntroPhase == 3 )
					{
						mIntroTimer = 1600;
						mIntroPhaseTimer = (8000 - mIntroTimer) - 4800;
					}
				}
			}

			switch ( mIntroPhase )
			{
				case 0:
				{
					// Each leg divides 1600 timer units evenly among the tiles it crosses.
					// Example: cursor row 4 gives 4 steps of 400 units, and a phase timer of 1000
					// gives tiles = 2, remainder = 200, so pX is half of mMapGridAngleX.
					int steps = 8 - areaCursorPos[1];
					counterY += mIntroPhaseTimer * steps / 1600;
					int tiles = mIntroPhaseTimer * steps / 1600;
					int remainder = mIntroPhaseTimer - tiles * 1600 / steps;
					pX = mMapGridAngleX * remainder / (1600 / steps);
					pY = -(remainder * mSlantedGridHeight / (1600 / steps));
					break;
				}
				case 1:
				{
					int stepsX = areaCursorPos[0];
					int stepsY = areaCursorPos[1];
					counterX -= mIntroPhaseTimer * stepsX / 1600;
					// This leg moves counterY starting from row 8, while counterX counts back
					// toward column 0.
					counterY = 8 - mIntroPhaseTimer * stepsY / 1600;
					int tilesX = mIntroPhaseTimer * stepsX / 1600;
					int remainderX = mIntroPhaseTimer - tilesX * 1600 / stepsX;
					int tilesY = mIntroPhaseTimer * stepsY / 1600;
					int remainderY = mIntroPhaseTimer - tilesY * 1600 / stepsY;
					int offsetX = mSlantedGridWidth * remainderX / (1600 / stepsX);
					int offsetY = remainderX * mMapGridAngleY / (1600 / stepsX);
					pX = -(mMapGridAngleX * remainderY / (1600 / stepsY)) + offsetX;
					pY = offsetY + remainderY * mSlantedGridHeight / (1600 / stepsY);
					break;
				}
				case 2:
				{
					int stepsX = areaCursorPos[0];
					int stepsY = areaCursorPos[1];
					counterX = mIntroPhaseTimer * stepsX / 1600;
					counterY -= mIntroPhaseTimer * stepsY / 1600;
					int tilesX = mIntroPhaseTimer * stepsX / 1600;
					int remainderX = mIntroPhaseTimer - tilesX * 1600 / stepsX;
					int tilesY = mIntroPhaseTimer * stepsY / 1600;
					int remainderY = mIntroPhaseTimer - tilesY * 1600 / stepsY;
					int offsetX = -(mSlantedGridWidth * remainderX / (1600 / stepsX));
					int offsetY = -(remainderX * mMapGridAngleY / (1600 / stepsX));
					pX = -(mMapGridAngleX * remainderY / (1600 / stepsY)) + offsetX;
					pY = offsetY + remainderY * mSlantedGridHeight / (1600 / stepsY);
					break;
				}
				case 3:
				{
					int stepsX = areaCursorPos[0];
					int stepsY = areaCursorPos[1];
					counterX += mIntroPhaseTimer * stepsX / 1600;
					counterY = mIntroPhaseTimer * stepsY / 1600;
					int tilesX = mIntroPhaseTimer * stepsX / 1600;
					int remainderX = mIntroPhaseTimer - tilesX * 1600 / stepsX;
					int tilesY = mIntroPhaseTimer * stepsY / 1600;
					int remainderY = mIntroPhaseTimer - tilesY * 1600 / stepsY;
					int offsetX = -(mSlantedGridWidth * remainderX / (1600 / stepsX));
					int offsetY = -(remainderX * mMapGridAngleY / (1600 / stepsX));
					pX = mMapGridAngleX * remainderY / (1600 / stepsY) + offsetX;
					pY = offsetY + -(remainderY * mSlantedGridHeight / (1600 / stepsY));
					break;
				}
				case 4:
				{
					int steps = areaCursorPos[0];
					// The final leg counts counterX down from column 8 by up to the cursor column.
					counterX = 8 - mIntroPhaseTimer * steps / 1600;
					int tiles = mIntroPhaseTimer * steps / 1600;
					int remainder = mIntroPhaseTimer - tiles * 1600 / steps;
					pX = mSlantedGridWidth * remainder / (1600 / steps);
					pY = remainder * mMapGridAngleY / (1600 / steps);
					break;
				}
				default:
					pY = 0;
					break;
			}

			drawPlayArea( pGraphics, counterX, counterY, pX, pY );
		}
		else if ( stateID == 5 )
		{
			drawPlayArea( pGraphics, areaCursorPos[0], areaCursorPos[1], 0, 0 );
		}
		else
		{
			// Handle offset depending on cursor movement direction
			if ( mMoveCursor )
			{
				// Directions 1 and 2 shift in opposite senses, as do 3 and 4. With no cursor
				// movement the offsets stay 0.
				if ( mCursorDirection == 1 )
				{
					pX = -mMapGridAngleOffset;
					pY = mMapOffset;
				}
				else if ( mCursorDirection == 2 )
				{
					pX = mMapGridAngleOffset;
					pY = -mMapOffset;
				}
				else if ( mCursorDirection == 3 )
				{
					pX = mMapOffset;
					pY = mMapGridAngleOffset;
				}
				else if ( mCursorDirection == 4 )
				{
					pX = -mMapOffset;
					pY = -mMapGridAngleOffset;
				}
			}

			// Draw order is the layering: map first, then weather, slider, pipeline and gradient,
			// with the HUD drawn last on top.
			drawPlayArea( pGraphics, areaCursorPos[0], areaCursorPos[1], pX, pY );

			drawWeatherEffect( pGraphics );

			if ( stateID == 14 || stateID == 15 )
			{
				drawSlider( pGraphics );
			}

			drawPipeline( pGraphics );

			drawHudGradient( pGraphics );

			// Draw ratio meter
			if ( stateID == 40 )
			{
				if ( mShowTutorialHudElement )
				{
					drawRatioIconBase( pGraphics );
					drawRatioMeter( pGraphics, stateID );
				}
			}
			else if ( stateID != 26 && (!mGameEngineInstance.smMapDebriefing && stateID == 27 || stateID != 27)
					&& stateID != 28 && stateID != 29 && stateID != 30 && stateID != 31 )
			{
				drawRatioIconBase( pGraphics );
				drawRatioMeter( pGraphics, stateID );
			}

			drawDistrictScore( pGraphics );
			drawDistrictPopulation( pGraphics );
			drawTowerInfoHud( pGraphics, stateID );
			if ( stateID == 11 || stateID == 12 )
			{
				if ( mScoreMultiplierChanged )
				{
					drawScoreMultiplier( pGraphics );
				}
			}
		}
	}
	
	public void drawRatioIconBase( Graphics pGraphics )
	{
		mAnimBuildIconBase.draw( pGraphics, 0, 0 );
	}

    /**
     * Draws the base, the clipped fill and the colour icon. Here g is the Graphics parameter,
     * which hides the int array field of the same name.
     */
    public void drawRatioMeter(Graphics g, int ratio) {
        //debriefing draw variables
        boolean makeDebriefingCenter = false;
        boolean makeDebriefingOffset = false;

        //pick the meter placement: centered, offset or top left corner
        if (mGameEngineInstance.smMapDebriefing
                && ratio == 27
                || ratio == 28
                || ratio == 29
                || ratio == 30) {
            // Reached for ratio 28, 29 or 30 in any mode, but for 27 only during map debriefing,
            // because && binds tighter than || in the test above.
            makeDebriefingCenter = true;
        } else if (ratio == 26 || ratio == 31) {
            makeDebriefingOffset = true;
        }

        //draw the metter in the correct position
        int ratio_x = 0;
        int ratio_y = 0;

        // Local copies of the old ratio pair, shared by all three colour branches.
        int OldRatio = mOldRatio;
        int OldRatioMax = mOldRatioMax;

        if (makeDebriefingCenter) {
            ratio_x = mRatioDebriefingCenterX + mRatioMeterDebriefingMarginX;
            ratio_y = mRatioDebriefingCenterY + mRatioMeterDebriefingMarginY;
            mAnimRatioMeterBase.draw(g, ratio_x, ratio_y);
        } else if (makeDebriefingOffset) {
            ratio_x = mRatioMeterDebriefingOffsetX;
            ratio_y = mRatioMeterDebriefingOffsetY;
            mAnimRatioMeterBase.draw(g, ratio_x, ratio_y);
        } else {
            // Outside the debriefing layouts the meter sits at the top left corner, and the icon
            // below is then drawn at the same 0,0 point.
            mAnimRatioMeterBase.draw(g, ratio_x, ratio_y);
        }

        // Only one colour is drawn per call; blue wins over red and red over green when several
        // flags are set.
        if (mShowBlueRatio) {
            //calculate clip and build debriefing metter shape
            int clip_x = ratio_x;
            int clip_y = ratio_y;
            int clip_w = mRatioMeterMarginWidth;
            int clip_h = mRatioMeterBaseHeight;
            int tmpBlueRatio = mBlueRatio;
            // Shows the value one step behind the current one, floored at zero so an empty meter
            // never gets a negative width.
            if (mShowPreviousRatio) {
                if (tmpBlueRatio > 0) {
                    tmpBlueRatio--;
                }
            }

            // Ratio 27 is the animated blue case: its width comes from mRatioMeterFillValue
            // instead of the ratio, and it uses the flash sprite.
            if (ratio == 27) {
                clip_w += mRatioMeterFillValue;
            } else if (mShowOldRatio) {
                // Multiplying before dividing keeps the integer result exact enough, e.g. max
                // width 100 with old ratio 2 of 3 gives 200 / 3 = 66 pixels rather than 100 * (2 /
                // 3) = 0. OldRatioMax must not be zero or this throws ArithmeticException.
                clip_w += mRatioMeterFillMaxWidth * OldRatio / OldRatioMax;
            } else {
                if (mSlotsRatioDrawing) { //show ratio which is based on built slots
                    // Fill width is scaled against the goal instead of the maximum, e.g. ratio 3,
                    // goal 4, max width 80 gives 3 * 80 / 4 = 60 pixels added to the margin.
                    // mBlueRatioGoal must be nonzero here.
                    clip_w += tmpBlueRatio * mRatioMeterFillMaxWidth / mBlueRatioGoal;
                } else {//show actual ratio
                    // Same scaling against the true maximum, e.g. ratio 3 of max 6 with max width
                    // 80 adds 40 pixels. mBlueRatioMax must be nonzero here.
                    clip_w += tmpBlueRatio * mRatioMeterFillMaxWidth / mBlueRatioMax;
                }
            }

            // The fill sprite is always drawn at full length; this clip is what cuts it to the
            // current ratio, so clip_w must already hold margin plus fill.
            g.setClip(clip_x, clip_y, clip_w, clip_h);

            //draw the ratio
            if (ratio == 27) {
                mAnimRatioMeterFillFlash.draw(g, ratio_x, ratio_y);
            } else {
                mAnimRatioMeterFill.draw(g, ratio_x, ratio_y);
            }
            // The clip is reset to the whole screen so the icon below and anything drawn after
            // this method are not cut to the meter's shape.
            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

            // The icon has its own debriefing margins or offsets; ratio_x and ratio_y are reused
            // for it once the meter is done.
            if (makeDebriefingCenter) {
                ratio_x = mRatioDebriefingCenterX + mRatioIconDebriefingMarginX;
                ratio_y = mRatioDebriefingCenterY + mRatioIconDebriefingMarginY;
            } else if (makeDebriefingOffset) {
                ratio_x = mRatioIconDebriefingOffsetX;
                ratio_y = mRatioIconDebriefingOffsetY;
            }

            //finaly draw the small icon
            mAnimBuildIconBlue.draw(g, ratio_x, ratio_y);
        } else if (mShowRedRatio) {
            //calculate clip and build debriefing metter shape
            int clip_x = ratio_x;
            int clip_y = ratio_y;
            int clip_w = mRatioMeterMarginWidth;
            int clip_h = mRatioMeterBaseHeight;
            int tmpRedRatio = mRedRatio;
            if (mShowPreviousRatio) {
                if (tmpRedRatio > 0) {
                    tmpRedRatio--;
                }
            }
            // Ratio 28 is the animated case for red, using mRatioMeterFillValue and the flash
            // sprite. mRedRatioMax must be nonzero for the plain branch.
            if (ratio == 28) {
                clip_w += mRatioMeterFillValue;
            } else if (mShowOldRatio) {
                clip_w += mRatioMeterFillMaxWidth * OldRatio / OldRatioMax;
            } else {
                clip_w += tmpRedRatio * mRatioMeterFillMaxWidth / mRedRatioMax;
            }

            g.setClip(clip_x, clip_y, clip_w, clip_h);

            //draw the ratio
            if (ratio == 28) {
                mAnimRatioMeterFillFlash.draw(g, ratio_x, ratio_y);
            } else {
                mAnimRatioMeterFill.draw(g, ratio_x, ratio_y);
            }

            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

            if (makeDebriefingCenter) {
                ratio_x = mRatioDebriefingCenterX + mRatioIconDebriefingMarginX;
                ratio_y = mRatioDebriefingCenterY + mRatioIconDebriefingMarginY;
            } else if (makeDebriefingOffset) {
                ratio_x = mRatioIconDebriefingOffsetX;
                ratio_y = mRatioIconDebriefingOffsetY;
            }

            //finaly draw the small icon
            mAnimBuildIconRed.draw(g, ratio_x, ratio_y);
        } else if (mShowGreenRatio) {
            //calculate clip and build debriefing metter shape
            int clip_x = ratio_x;
            int clip_y = ratio_y;
            int clip_w = mRatioMeterMarginWidth;
            int clip_h = mRatioMeterBaseHeight;
            int tmpGreenRatio = mGreenRatio;
            if (mShowPreviousRatio) {
                if (tmpGreenRatio > 0) {
                    tmpGreenRatio--;
                }
            }
            if (ratio == 28) {
                clip_w += mRatioMeterFillValue;
            } else if (mShowOldRatio) {
                clip_w += mRatioMeterFillMaxWidth * OldRatio / OldRatioMax;
            } else {
                // mGreenRatioMax must be nonzero for this branch.
                clip_w += tmpGreenRatio * mRatioMeterFillMaxWidth / mGreenRatioMax;
            }

            g.setClip(clip_x, clip_y, clip_w, clip_h);

            // draw the ratio
            if (ratio == 28) {
                mAnimRatioMeterFillFlash.draw(g, ratio_x, ratio_y);
            } else {
                mAnimRatioMeterFill.draw(g, ratio_x, ratio_y);
            }

            g.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

            if (makeDebriefingCenter) {
                ratio_x = mRatioDebriefingCenterX + mRatioIconDebriefingMarginX;
                ratio_y = mRatioDebriefingCenterY + mRatioIconDebriefingMarginY;
            } else if (makeDebriefingOffset) {
                ratio_x = mRatioIconDebriefingOffsetX;
                ratio_y = mRatioIconDebriefingOffsetY;
            }

            //finaly draw the small icon
            mAnimBuildIconGreen.draw(g, ratio_x, ratio_y);
        }
    }

    /**
     * Blinking starts at star index 1, not 0.
     */
    public void enableTowerInfoStarsBlink() {
        mBlinkingTowerInfoStar = 1;
        mBlinkTowerInfoStars = true;
    }

    /**
     * Drops only the four build tutorial strings; the step list and current step stay, so
     * getBuildTutorialText returns null afterwards.
     */
    public void freeBuildText() {
        mBuildTutorialRating = null;
        mBuildTutorialHeight = null;
        mBuildTutorialLives = null;
        mBuildTutorialPopulation = null;
    }

    /**
     * Releases everything the screen holds. The build tutorial strings and both tutorial step
     * arrays are not touched here. Each array and the buffer is null-checked first, so a second
     * call does not throw in these loops.
     */
    public void freeResources() {

        // The buffer is emptied before the reference is dropped.
        if (mStringBuffer != null) {
            mStringBuffer.delete(0, mStringBuffer.length());
            mStringBuffer = null;
        }

        mTextParameters = null;
        mIconBuildText = null;
        mIconUpgradeText = null;
        mIconRebuildText = null;
        mIconDemolishAreaText = null;
        mIconBackText = null;

        //--------------------------------------------------
        mMapTutorialRatioText = null;
        mMapTutorialScoreText = null;
        mMapTutorialPopulationText = null;
        mMapTutorialPipelineText = null;
        mMapTutorialMetroText = null;
        mMapTutorialDirtText = null;
        mMapTutorialGrassText = null;
        //--------------------------------------------------

        mDistrictScoreText = null;
        mDistrictPopulationText = null;
        //--------------------------------------------------

        if (mPopulationMilestoneText != null) {
            for (int i = 0; i < mPopulationMilestoneText.length; i++) {
                mPopulationMilestoneText[i] = null;
            }
            mPopulationMilestoneText = null;
        }

        if (mValueMilestoneText != null) {
            for (int i = 0; i < mValueMilestoneText.length; i++) {
                mValueMilestoneText[i] = null;
            }
            mValueMilestoneText = null;
        }

        mTempSlots = null;
        mPipelineRoadTypesPool = null;
        mActivePipelineRoadShapes = null;

        // These run while mPlayAreaMap is still set; it is cleared only afterwards.
        freeNonPlayableArea();
        freePlayArea();

        mPlayAreaMap = null;

        s = null;
        g = null;

        //destroy all animations
        if (mAnimBaseTiles != null) {
            for (int i = 0; i < mAnimBaseTiles.length; i++) {
                if (mAnimBaseTiles[i] != null) {
                    mAnimBaseTiles[i] = null;
                }
            }
            mAnimBaseTiles = null;
        }

        if (mAnimRoads != null) {
            for (int i = 0; i < mAnimRoads.length; i++) {
                if (mAnimRoads[i] != null) {
                    mAnimRoads[i] = null;
                }
            }
            mAnimRoads = null;
        }

        if (mAnimSlumRoads != null) {
            for (int i = 0; i < mAnimSlumRoads.length; i++) {
                if (mAnimSlumRoads[i] != null) {
                    mAnimSlumRoads[i] = null;
                }
            }
            mAnimSlumRoads = null;
        }

        if (mAnimRedRoads != null) {
            for (int i = 0; i < mAnimRedRoads.length; i++) {
                if (mAnimRedRoads[i] != null) {
                    mAnimRedRoads[i] = null;
                }
            }
            mAnimRedRoads = null;
        }

        if (mAnimRoadRailings != null) {
            for (int i = 0; i < mAnimRoadRailings.length; i++) {
                if (mAnimRoadRailings[i] != null) {
                    mAnimRoadRailings[i] = null;
                }
            }
            mAnimRoadRailings = null;
        }

        if (mAnimTileAnimation != null) {
            for (int i = 0; i < mAnimTileAnimation.length; i++) {
                if (mAnimTileAnimation[i] != null) {
                    mAnimTileAnimation[i] = null;
                }
            }
            mAnimTileAnimation = null;
        }

        if (mAnimDirtBorders != null) {
            for (int i = 0; i < mAnimDirtBorders.length; i++) {
                if (mAnimDirtBorders[i] != null) {
                    mAnimDirtBorders[i] = null;
                }
            }
            mAnimDirtBorders = null;
        }

        if (mAnimTowersSlum != null) {
            for (int i = 0; i < mAnimTowersSlum.length; i++) {
                if (mAnimTowersSlum[i] != null) {
                    mAnimTowersSlum[i] = null;
                }
            }
            mAnimTowersSlum = null;
        }

        if (mAnimTowersMiddleClass != null) {
            for (int i = 0; i < mAnimTowersMiddleClass.length; i++) {
                if (mAnimTowersMiddleClass[i] != null) {
                    mAnimTowersMiddleClass[i] = null;
                }
            }
            mAnimTowersMiddleClass = null;
        }

        if (mAnimTowersWealthy != null) {
            for (int i = 0; i < mAnimTowersWealthy.length; i++) {
                if (mAnimTowersWealthy[i] != null) {
                    mAnimTowersWealthy[i] = null;
                }
            }
            mAnimTowersWealthy = null;
        }

        if (mAnimDistrictSlots != null) {
            for (int i = 0; i < mAnimDistrictSlots.length; i++) {
                if (mAnimDistrictSlots[i] != null) {
                    mAnimDistrictSlots[i] = null;
                }
            }
            mAnimDistrictSlots = null;
        }

        if (mAnimSlotDecosSlum != null) {
            for (int i = 0; i < mAnimSlotDecosSlum.length; i++) {
                if (mAnimSlotDecosSlum[i] != null) {
                    mAnimSlotDecosSlum[i] = null;
                }
            }
            mAnimSlotDecosSlum = null;
        }

        if (mAnimSlotDecosMiddleClass != null) {
            for (int i = 0; i < mAnimSlotDecosMiddleClass.length; i++) {
                if (mAnimSlotDecosMiddleClass[i] != null) {
                    mAnimSlotDecosMiddleClass[i] = null;
                }
            }
            mAnimSlotDecosMiddleClass = null;
        }

        if (mAnimSlotDecosWealthy != null) {
            for (int i = 0; i < mAnimSlotDecosWealthy.length; i++) {
                if (mAnimSlotDecosWealthy[i] != null) {
                    mAnimSlotDecosWealthy[i] = null;
                }
            }
            mAnimSlotDecosWealthy = null;
        }

        if (mAnimHudGradient != null) {
            mAnimHudGradient = null;
        }

        if (mAnimHudScoreBase != null) {
            mAnimHudScoreBase = null;
        }

        if (mAnimHudPopulationBase != null) {
            mAnimHudPopulationBase = null;
        }

        if (mAnimBuildIconBase != null) {
            mAnimBuildIconBase = null;
        }

        if (mAnimBuildIconBlue != null) {
            mAnimBuildIconBlue = null;
        }

        if (mAnimBuildIconRed != null) {
            mAnimBuildIconRed = null;
        }

        if (mAnimBuildIconGreen != null) {
            mAnimBuildIconGreen = null;
        }

        if (mAnimRatioMeterBase != null) {
            mAnimRatioMeterBase = null;
        }

        if (mAnimRatioMeterFill != null) {
            mAnimRatioMeterFill = null;
        }

        if (mAnimRatioMeterFillFlash != null) {
            mAnimRatioMeterFillFlash = null;
        }

        if (mAnimRatioDebriefingPos != null) {
            mAnimRatioDebriefingPos = null;
        }

        if (mAnimPipelineRoads != null) {
            for (int i = 0; i < mAnimPipelineRoads.length; i++) {
                if (mAnimPipelineRoads[i] != null) {
                    mAnimPipelineRoads[i] = null;
                }
            }
            mAnimPipelineRoads = null;
        }

        if (mAnimPipelineSlotDark != null) {
            mAnimPipelineSlotDark = null;
        }

        if (mAnimPipelineSlotActive != null) {
            mAnimPipelineSlotActive = null;
        }

        if (mAnimPipelineEffects != null) {
            for (int i = 0; i < mAnimPipelineEffects.length; i++) {
                if (mAnimPipelineEffects[i] != null) {
                    mAnimPipelineEffects[i] = null;
                }
            }
            mAnimPipelineEffects = null;
        }

        if (mAnimSliderButtons != null) {
            for (int i = 0; i < mAnimSliderButtons.length; i++) {
                if (mAnimSliderButtons[i] != null) {
                    mAnimSliderButtons[i] = null;
                }
            }
            mAnimSliderButtons = null;
        }

        //tower info stars
        if (mAnimTowerInfoStarsBright != null) {
            for (int i = 0; i < mAnimTowerInfoStarsBright.length; i++) {
                if (mAnimTowerInfoStarsBright[i] != null) {
                    mAnimTowerInfoStarsBright[i].freeResources();
                    mAnimTowerInfoStarsBright[i] = null;
                }
            }
            mAnimTowerInfoStarsBright = null;
        }

        if (mAnimTowerInfoStarBright != null) {
            mAnimTowerInfoStarBright = null;
        }

        if (mAnimTowerInfoStarDark != null) {
            mAnimTowerInfoStarDark = null;
        }

        if (mAnimTowerInfoPopulation != null) {
            mAnimTowerInfoPopulation = null;
        }

        if (mAnimTowerInfoPos != null) {
            mAnimTowerInfoPos = null;
        }

        if (mAnimWeatherEffect != null) {
            for (int i = 0; i < mAnimWeatherEffect.length; i++) {
                if (mAnimWeatherEffect[i] != null) {
                    mAnimWeatherEffect[i] = null;
                }
            }
            mAnimWeatherEffect = null;
        }

        if (mAnimEffects != null) {
            for (int i = 0; i < mAnimEffects.length; i++) {
                if (mAnimEffects[i] != null) {
                    mAnimEffects[i] = null;
                }
            }
            mAnimEffects = null;
        }

        if (mAnimMultiplierNumbers != null) {
            mAnimMultiplierNumbers = null;
        }
    }

    public int getBlueRatioMax() {
        return mBlueRatioMax;
    }

    public int getBuildIconHeight() {
        return mBuildIconHeight;
    }

    public int getBuildTutorialStep() {
        return mBuildTutorialStep;
    }

    /**
     * Maps the current build tutorial step id to its text. An id outside 0 to 3 gives null, as
     * does any id after freeBuildText has run. A step position beyond the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getBuildTutorialText() {
        String ret = null;
        switch (mBuildTutorialSteps[mBuildTutorialStep]) {
            case 0: { // rating
                ret = mBuildTutorialRating;
            }
            break;
            case 1: { // height
                ret = mBuildTutorialHeight;
            }
            break;
            case 2: { // lives
                ret = mBuildTutorialLives;
            }
            break;
            case 3: { // population
                ret = mBuildTutorialPopulation;
            }
        }
        return ret;
    }

    public int getCursorDirection() {
        return mCursorDirection;
    }

    /**
     * Collision box 1 of the debriefing position sprite marks the icon; this throws if
     * freeResources has already dropped that sprite.
     */
    public int getDebriefingBuildIconOffsetY() {
        return this.mAnimRatioDebriefingPos.getCollisionBox(1).getY();
    }

    /**
     * Collision box 0 of the same sprite marks the meter.
     */
    public int getDebriefingRatioMeterOffsetY() {
        return this.mAnimRatioDebriefingPos.getCollisionBox(0).getY();
    }

    public int getGreenRatio() {
        return mGreenRatio;
    }

    /**
     * Fixed count of loading stages.
     */
    public int getLoadingCount() {
        // number of loading stages
        return 31;
    }

    /**
     * Returns the step id taken from mMapTutorialSteps, not the position, unlike
     * getBuildTutorialStep, which returns the raw position.
     */
    public int getMapTutorialStep() {
        return mMapTutorialSteps[mMapTutorialStep];
    }

    /**
     * Only ids 0 to 3 have a text here, so the grass, dirt and metro texts are never returned by
     * this method and any other id gives null.
     */
    public String getMapTutorialText() {
        String ret = null;
        switch (mMapTutorialSteps[mMapTutorialStep]) {
            case 0: { // ratio
                ret = mMapTutorialRatioText;
            }
            break;
            case 1: { // score
                ret = mMapTutorialScoreText;
            }
            break;
            case 2: { // population
                ret = mMapTutorialPopulationText;
            }
            break;
            case 3: { // pipeline
                ret = mMapTutorialPipelineText;
            }
        }
        return ret;
    }

    /**
     * Right edge of the first pipeline slot, e.g. slot x 10 with a slot 24 wide gives 34.
     */
    public int getPipelineMargin() {
        return mPipelineSlotX[0] + mAnimPipelineSlotActive.getWidth();
    }

    public int getPipelineState() {
        return mPipelineState;
    }

	////////////////////
	// PUBLIC METHODS
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
	public int getPopulationChange() { return mPopulationChange; }
	
	/**
	 * The absolute pivot plus the sprite height gives the bottom edge measured from the top.
	 */
	public int getPopulationHudHeightFromTop() {
		return Math.abs(mAnimHudPopulationBase.getPivotY())+mAnimHudPopulationBase.getHeight();
	}
	
	public String getPopulationMilestoneText() { return mPopulationMilestoneText[mPopulationMilestoneIndex]; }
	
	public int getRatioMeterBaseHeight() { return mAnimRatioMeterBase.getHeight(); }
	
	/**
	 * This uses the stored mRatioMeterBaseHeight, not the sprite's current height.
	 */
	public int getRatioMeterBaseHeightFromTop() {
		return Math.abs(mAnimRatioMeterBase.getPivotY())+mRatioMeterBaseHeight;
	}
	
	public int getRedRatio() { return mRedRatio; }
	
	public int getScoreChange() { return mScoreChange; }
	
	public int getSelectedCheat() { return mSelectedCheat; }
	
	/** The tile at the column and row, for the tests. */
	District getDistrict(int column, int row) {
		return playArea[column][row];
	}
	
	/**
	 * These cursor getters assume areaCursorPos points inside playArea.
	 */
	public int getSelectedGridType() {
		return playArea[areaCursorPos[0]][areaCursorPos[1]].type;
	}
	
	public int getSelectedSlotType() {
		return playArea[areaCursorPos[0]][areaCursorPos[1]].slots[getSelectedSlotPos()];
	}
	
	public int getSliderButton() { return mSliderButton; }
	
	public int getSliderDirection() { return mSliderDirection; }
	
	/**
	 * Types other than 39 to 41 return an empty string.
	 */
	public String getTileTutorialText(int pType) {
		String     hText = "";
		switch(pType) {
		case 39:hText = mMapTutorialMetroText; break;
		case 40:hText = mMapTutorialDirtText; break;
		case 41:hText = mMapTutorialGrassText; break;
		}
		return hText;
	}

	public int getTowerPopulation() {
		return playArea[areaCursorPos[0]][areaCursorPos[1]].population[getSelectedSlotPos()];
	}
	
	public int getTowerRating() {
		return playArea[areaCursorPos[0]][areaCursorPos[1]].rating[getSelectedSlotPos()];
	}
	
	public String getValueMilestoneText() { return mValueMilestoneText[mValueMilestoneIndex]; }
	
	public int getWeatherState() { return mWeatherState; }
	
	/**
	 * Types 21 to 23 restart effect 0; any other type does nothing. Type 21 also turns on drawing
	 * of the demolish slots, and types 22 and 23 mark the slot for deletion.
	 */
	public void initEffects(int pType) {
		switch(pType) {
		case 21:
		case 22:
		case 23:mAnimEffects[0].setAnimation(0, 1, false); break;
		}
		if(pType == 21) mDrawBlockDemolishSlots = true;
		if(pType == 22 || pType == 23) mDeleteSlot = true;
	}
	
	/**
	 * The intro counts down from 8000, and isIntroCompleted becomes true once the timer is at zero
	 * or below.
	 */
	public void initIntro() {
		mIntroTimer = 8000;
		mIntroPhase = 0;
		mIntroPause = false;
	}
	
	/**
	 * The slider state is reset before its buttons are set up.
	 */
	public void initNewTileSlider() {
		mSliderInit          = false;
		mSliderClock         = 0;
		mSliderOffset        = 0;
		initNewTileSliderButtons();
	}
	
	/**
	 * The slider state is reset before its buttons are set up.
	 */
	public void initOldTileSlider() {
		mSliderInit          = false;
		mSliderClock         = 0;
		mSliderOffset        = 0;
		initOldTileSliderButtons();
	}
	
	/**
	 * The bar animates from mRatioMeterFillValue toward mRatioMeterFillMax, starting one unit
	 * below the current ratio or at the old ratio. For example, width 100, blue ratio 3 and goal 4
	 * give a value of 50 and a max of 75. Only the first shown colour counts, checked in the order
	 * blue, red, green. If none is shown, both fields keep their previous values.
	 */
	public void initRatioMeterFill() {
		if(mShowBlueRatio) {
			// Blue is scaled against mBlueRatioGoal while slots are being drawn, and against
			// mBlueRatioMax otherwise.
			if(mSlotsRatioDrawing) {
				if(mShowOldRatio)
					 mRatioMeterFillValue = (mRatioMeterFillMaxWidth*mOldRatio)/mOldRatioMax;
				else mRatioMeterFillValue = (mRatioMeterFillMaxWidth*(mBlueRatio-1))/mBlueRatioGoal;
				mRatioMeterFillMax   = (mRatioMeterFillMaxWidth*mBlueRatio)/mBlueRatioGoal;
			} else {
				if(mShowOldRatio)
					 mRatioMeterFillValue = (mRatioMeterFillMaxWidth*mOldRatio)/mOldRatioMax;
				else mRatioMeterFillValue = (mRatioMeterFillMaxWidth*(mBlueRatio-1))/mBlueRatioMax;
				mRatioMeterFillMax   = (mRatioMeterFillMaxWidth*mBlueRatio)/mBlueRatioMax;
			}
		} else
			if(mShowRedRatio) {
				if(mShowOldRatio)
					 mRatioMeterFillValue = (mRatioMeterFillMaxWidth*mOldRatio)/mOldRatioMax;
				else mRatioMeterFillValue = (mRatioMeterFillMaxWidth*(mRedRatio-1))/mRedRatioMax;
				mRatioMeterFillMax   = (mRatioMeterFillMaxWidth*mRedRatio)/mRedRatioMax;
			} else
				if(mShowGreenRatio) {
					if(mShowOldRatio)
						 mRatioMeterFillValue = (mRatioMeterFillMaxWidth*mOldRatio)/mOldRatioMax;
					else mRatioMeterFillValue = (mRatioMeterFillMaxWidth*(mGreenRatio-1))/mGreenRatioMax;
					mRatioMeterFillMax   = (mRatioMeterFillMaxWidth*mGreenRatio)/mGreenRatioMax;
				}
		// Equal values count as descending.
		if(mRatioMeterFillValue < mRatioMeterFillMax) mRatioMeterFillDescending = false;
		else mRatioMeterFillDescending = true;
		mRatioMeterFillOffsetTimer = 0;
		mAnimRatioMeterFillFlash.setAnimation(0, -1, false);
	}
	
	/**
	 * Slots 0, 2, 6 and 8 are tried in that order and map to cursor (0,0), (1,0), (0,1) and (1,1).
	 * If no slot matches, the cursor keeps its previous position.
	 */
	public void initSlotCursorPos() {
		// Button 5 accepts only an empty slot.
		if(mSliderButton == 5) {
			if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0) {
				slotCursorPos[0] = 0;
				slotCursorPos[1] = 0;
			} else
				if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0) {
					slotCursorPos[0] = 1;
					slotCursorPos[1] = 0;
				} else
					if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0) {
						slotCursorPos[0] = 0;
						slotCursorPos[1] = 1;
					} else
						if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0) {
							slotCursorPos[0] = 1;
							slotCursorPos[1] = 1;
						}
		} else
			if (mSliderButton == 6) {
				if (isShowRedRatio()) {
					if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0
					|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 12 
					&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 14)) {
						slotCursorPos[0] = 0;
						slotCursorPos[1] = 0;
					} else
						if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0 
						|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 12
						&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 14)) {
							slotCursorPos[0] = 1;
							slotCursorPos[1] = 0;
						} else
							if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0 
							|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 12
							&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 14)) {
								slotCursorPos[0] = 0;
								slotCursorPos[1] = 1;
							} else
								if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0 
								|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 12 
								&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 14)) {
									slotCursorPos[0] = 1;
									slotCursorPos[1] = 1;
								}
				} else
					if (isShowGreenRatio()) {
						if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0
						|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 15 
						&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 17)) {
							slotCursorPos[0] = 0;
							slotCursorPos[1] = 0;
						} else
							if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0 
							|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 15 
							&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 17)) {
								slotCursorPos[0] = 1;
								slotCursorPos[1] = 0;
							} else
								if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0 
								|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 15 
								&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 17)) {
									slotCursorPos[0] = 0;
									slotCursorPos[1] = 1;
								} else
									if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0 
									|| (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 15 
									&& playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 17)) {
										slotCursorPos[0] = 1;
										slotCursorPos[1] = 1;
									}
					}
			} else
				if(mSliderButton == 7) {
					if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 20) {
						slotCursorPos[0] = 0;
						slotCursorPos[1] = 0;
					} else
						if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 20) {
							slotCursorPos[0] = 1;
							slotCursorPos[1] = 0;
						} else
							if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 20) {
								slotCursorPos[0] = 0;
								slotCursorPos[1] = 1;
							} else
								if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 20) {
									slotCursorPos[0] = 1;
									slotCursorPos[1] = 1;
								}
				} else {
					// Any other button accepts an empty slot or types 12 to 20.
					if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0 || (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] <= 20)) {
						slotCursorPos[0] = 0;
						slotCursorPos[1] = 0;
					} else
						if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0 || (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] <= 20)) {
							slotCursorPos[0] = 1;
							slotCursorPos[1] = 0;
						} else
							if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0 || (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] <= 20)) {
								slotCursorPos[0] = 0;
								slotCursorPos[1] = 1;
							} else
								if(playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0 || (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] >= 12 && playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] <= 20)) {
									slotCursorPos[0] = 1;
									slotCursorPos[1] = 1;
								}
				}
	}
	
	/**
	 * Three separate objects are each filled from the single template sprite.
	 */
	public void initTowerInfoBrightStars() {
		mAnimTowerInfoStarsBright = new SpriteObject[3];
		for(int hN=0;hN<mAnimTowerInfoStarsBright.length;hN++) {
			mAnimTowerInfoStarsBright[hN] = new SpriteObject();
			mAnimTowerInfoStarBright.copyTo(mAnimTowerInfoStarsBright[hN]);
		}
	}
	
	/**
	 * The anchor is the centred tile, plus the slot's collision box, plus box 0 of the tower
	 * sprite. For example, screen 480 and tile 320 give a tile x of 80.
	 */
	public void initTowerInfoHud() {
		if(!isTowerSelected()) mShowTowerInfo = false;
		else {
			int   hType       = getSelectedSlotType();
			int   hCornerId   = getSelectedSlotPos();
			// Clamping keeps the collision box index within 2 to 10.
			if(hCornerId < 0) hCornerId = 0;
			if(hCornerId > 8) hCornerId = 8;
			int   hTowerInfoX = (Toolkit.getScreenWidth()-mAnimBaseTiles[0].getWidth())>>1;
			int   hTowerInfoY = mPlayAreaDrawPositionY;
			hTowerInfoX += mAnimBaseTiles[0].getCollisionBox(2+hCornerId).getX();
			hTowerInfoY += mAnimBaseTiles[0].getCollisionBox(2+hCornerId).getY();
			// The index hType-12 expects a tower type of 12 or more. Ratings 0 and 1 share the
			// slum set, and any other rating adds no tower offset.
			switch(playArea[areaCursorPos[0]][areaCursorPos[1]].tileRating) {
				case 0:
				case 1:hTowerInfoX += mAnimTowersSlum[hType-12].getCollisionBox(0).getX();
					   hTowerInfoY += mAnimTowersSlum[hType-12].getCollisionBox(0).getY(); break;
				case 2:hTowerInfoX += mAnimTowersMiddleClass[hType-12].getCollisionBox(0).getX();
				       hTowerInfoY += mAnimTowersMiddleClass[hType-12].getCollisionBox(0).getY(); break;
				case 3:hTowerInfoX += mAnimTowersWealthy[hType-12].getCollisionBox(0).getX();
					   hTowerInfoY += mAnimTowersWealthy[hType-12].getCollisionBox(0).getY(); break;
			}
			hTowerInfoX+=0;
			mTowerInfoX = hTowerInfoX;
			hTowerInfoY+=0;
			mTowerInfoY  = hTowerInfoY;
			mShowTowerInfo = true;
			setTowerInfoPopulationText();
		}
	}
	
	/**
	 * The effect is advanced 60 times before it is first seen, so it starts already in progress.
	 * Drawing at twice the screen width keeps these frames past the right edge. A state of -1
	 * means no weather.
	 */
	public void initWeatherAnimation() {
		if(mWeatherState != -1 && mAnimWeatherEffect[mWeatherState] != null) {
			int hStartX = Toolkit.getScreenWidth();
			for(int hN=0;hN<60;hN++) {
				mAnimWeatherEffect[mWeatherState].logicUpdate(60);
				mAnimWeatherEffect[mWeatherState].draw(hStartX*2, 0);
			}
		}
	}
	
	public boolean isBuildGridSelected() {
		return playAreaAvailability[areaCursorPos[0]][areaCursorPos[1]] == true;
	}
	
	public boolean isCheatEnabled() { return mCheatEnabled; }
	
	/**
	 * The tutorial shows only while its statistic is still zero and the blue ratio is not on
	 * display.
	 */
	public boolean isDirtTileTutorial() {
		return mGameEngineInstance.getStatistic(9) == 0 && playArea[areaCursorPos[0]][areaCursorPos[1]].type == 5 && isShowBlueRatio() == false;
	}
	
	/**
	 * At exactly half the speed, both this and the enable check are true. Integer division rounds
	 * the half down.
	 */
	public boolean isDisableRatioDebriefingTextBox() {
		return mRatioPositionOffsetClock <= mRatioPositionOffsetSpeed/2;
	}
	
	public boolean isEditGridSelected() {
		return playArea[areaCursorPos[0]][areaCursorPos[1]].type == 0;
	}
	
	public boolean isEnableRatioDebriefingTextBox() {
		return mRatioPositionOffsetClock >= mRatioPositionOffsetSpeed/2;
	}
	
	public boolean isFullCaching() { return mFullCaching; }
	
	/**
	 * The tutorial shows only while statistic 10 is still zero.
	 */
	public boolean isGrassTileTutorial() {
		return mGameEngineInstance.getStatistic(10) == 0 && playArea[areaCursorPos[0]][areaCursorPos[1]].type == 4;
	}
	
	/**
	 * This flag is consumed on read, so each set returns true exactly once.
	 */
	public boolean isInitBrightStars() {
		boolean hInitBrightStars = false;
		if(mInitBrightStars == true) {
			mInitBrightStars = false;
			hInitBrightStars = true;
		}
		return hInitBrightStars;
	}
	
	public boolean isIntroCompleted() { return mIntroTimer <= 0; }
	
	public boolean isLastBuildTutorial() { return mBuildTutorialStep == 3; }
	
	public boolean isLastMapTutorial() { return mMapTutorialStep == 3; }

	/**
	 * The tutorial shows only while statistic 8 is still zero.
	 */
	public boolean isMetroStationTutorial() {
		return mGameEngineInstance.getStatistic(8) == 0 && playArea[areaCursorPos[0]][areaCursorPos[1]].type == 6;
	}
	
	/**
	 * Each call uses up one step and has a side effect. It returns true when the count reaches
	 * exactly zero; otherwise it moves mPipelineState forward by one.
	 */
	public boolean isPipelineChangeOver() {
		boolean hEnd = false;
		mPipelineSteps--;
		if(mPipelineSteps == 0) hEnd = true;
		else mPipelineState++;
		return hEnd;
	}

	/**
	 * Only the highest threshold not yet recorded fires, so at most one milestone is reported per
	 * call. Reaching a higher one also records every lower statistic, so those never fire later.
	 * For example, a jump from 1500 to 12000 sets index 2 and statistics 17, 16 and 15, and the
	 * next call returns false.
	 */
	public boolean isPopulationMilestone() {
		boolean hMilestoneReached = false;
		if(mDistrictPopulation >= 20000 && mGameEngineInstance.getStatistic(18) == 0) {
			mPopulationMilestoneIndex = 3;
			mGameEngineInstance.addStatistic(18);
			if(mGameEngineInstance.getStatistic(17) == 0)
				mGameEngineInstance.addStatistic(17);
			if(mGameEngineInstance.getStatistic(16) == 0)
				mGameEngineInstance.addStatistic(16);
			if(mGameEngineInstance.getStatistic(15) == 0)
				mGameEngineInstance.addStatistic(15);
			hMilestoneReached = true;
		} else
			if(mDistrictPopulation >= 10000 && mGameEngineInstance.getStatistic(17) == 0) {
				mPopulationMilestoneIndex = 2;
				mGameEngineInstance.addStatistic(17);
				if(mGameEngineInstance.getStatistic(16) == 0)
					mGameEngineInstance.addStatistic(16);
				if(mGameEngineInstance.getStatistic(15) == 0)
					mGameEngineInstance.addStatistic(15);
				hMilestoneReached = true;
			} else
				if(mDistrictPopulation >= 5000 && mGameEngineInstance.getStatistic(16) == 0) {
					mPopulationMilestoneIndex = 1;
					mGameEngineInstance.addStatistic(16);
					if(mGameEngineInstance.getStatistic(15) == 0)
						mGameEngineInstance.addStatistic(15);
					hMilestoneReached = true;
				} else
					if(mDistrictPopulation >= 2000 && mGameEngineInstance.getStatistic(15) == 0) {
						mPopulationMilestoneIndex = 0;
						mGameEngineInstance.addStatistic(15);
						hMilestoneReached = true;
					}
		return hMilestoneReached;
	}
	
	public boolean isRatioMeterFill() {
		return mRatioMeterFillValue != mRatioMeterFillMax;
	}
	
	public boolean isRatioMeterIconChange() {
		// icon of the first unfinished ratio; blue when all are finished
		boolean hBlue   = true;
		boolean hRed    = false;
		boolean hGreen  = false;
		if(mBlueRatio  < mBlueRatioMax) {
			hBlue     = true;
			hRed      = false;
			hGreen    = false;
		} else
			if(mRedRatio   < mRedRatioMax) {
				hBlue     = false;
				hRed      = true;
				hGreen    = false;
			} else
				if(mGreenRatio < mGreenRatioMax) {
					hGreen   = true;
					hBlue    = false;
					hRed     = false;
				}
		// changes when the shown icon differs from that one
		return (isShowBlueRatio() == true && hBlue != true)
			|| (isShowRedRatio() == true && hRed != true)
			|| (isShowGreenRatio() == true && hGreen != true);
	}
	
	/**
	 * Only types 12 to 20 are removable; empty slots and any other type are not.
	 */
	public boolean isRemovableSlot() {
		int     hType   = playArea[areaCursorPos[0]][areaCursorPos[1]].slots[getSelectedSlotPos()];
		boolean hSlot   = false;
		if(hType == 12 || hType == 13 || hType == 14) hSlot = true;
		if(hType == 15 || hType == 16 || hType == 17) hSlot = true;
		if(hType == 18 || hType == 19 || hType == 20) hSlot = true;
		return hSlot;
	}
	
	public boolean isShowBlueRatio() { return mShowBlueRatio; }
	
	public boolean isShowGreenRatio() { return mShowGreenRatio; }
	
	public boolean isShowHudElement() { return mShowTutorialHudElement; }
	
	public boolean isShowRedRatio() { return mShowRedRatio; }

	public boolean isShowTowerInfo() {
		return mShowTowerInfo;
	}

	/**
	 * True only when all four sides are connected.
	 */
	public boolean isSidesConnected() {
		return mNorthSideConnection && mSouthSideConnection && mWestSideConnection && mEastSideConnection;
	}

	public boolean isSliderInit() {
		return mSliderInit;
	}

	public boolean isTowerMaxHeight() {
		return mTowerMaxHeight;
	}

	// Slot types 12 to 20 are towers.
	public boolean isTowerSelected() {
		int selectedSlotType = getSelectedSlotType();
		return selectedSlotType >= 12 && selectedSlotType <= 20;
	}

	/**
	 * Checks all 9 slots of the district under the cursor. areaCursorPos[0] is the column index
	 * and areaCursorPos[1] is the row index into playArea.
	 */
	public boolean isTowerSlots() {
		for (int slot = 0; slot < 9; slot++) {
			int slotType = playArea[areaCursorPos[0]][areaCursorPos[1]].slots[slot];
			if (slotType >= 12 && slotType <= 20) {
				return true;
			}
		}
		return false;
	}

	// Slum towers (12-14) upgrade when the red ratio shows, middle class towers (15-17) when the green one does.
	public boolean isUpgradableSlot() {
		// The selected slot position must be a valid slot index of the district under the cursor.
		int slotType = playArea[areaCursorPos[0]][areaCursorPos[1]].slots[getSelectedSlotPos()];
		if (slotType >= 12 && slotType <= 14 && isShowRedRatio()) {
			return true;
		}
		if (slotType >= 15 && slotType <= 17 && isShowGreenRatio()) {
			return true;
		}
		return false;
	}

	// Reaching a value milestone also marks every lower milestone as reached.
	public boolean isValueMilestone() {
		int value = mDistrictScore + mDistrictBonusScore;
		boolean reached;
		if (value >= 15000 && mGameEngineInstance.getStatistic(22) == 0) {
			mValueMilestoneIndex = 3;
			mGameEngineInstance.addStatistic(22);
			if (mGameEngineInstance.getStatistic(21) == 0) {
				mGameEngineInstance.addStatistic(21);
			}
			if (mGameEngineInstance.getStatistic(20) == 0) {
				mGameEngineInstance.addStatistic(20);
			}
			if (mGameEngineInstance.getStatistic(19) == 0) {
				mGameEngineInstance.addStatistic(19);
			}
			reached = true;
		} else if (value >= 8000 && mGameEngineInstance.getStatistic(21) == 0) {
			mValueMilestoneIndex = 2;
			mGameEngineInstance.addStatistic(21);
			if (mGameEngineInstance.getStatistic(20) == 0) {
				mGameEngineInstance.addStatistic(20);
			}
			if (mGameEngineInstance.getStatistic(19) == 0) {
				mGameEngineInstance.addStatistic(19);
			}
			reached = true;
		} else if (value >= 4000 && mGameEngineInstance.getStatistic(20) == 0) {
			mValueMilestoneIndex = 1;
			mGameEngineInstance.addStatistic(20);
			if (mGameEngineInstance.getStatistic(19) == 0) {
				mGameEngineInstance.addStatistic(19);
			}
			reached = true;
		} else if (value >= 1500 && mGameEngineInstance.getStatistic(19) == 0) {
			mValueMilestoneIndex = 0;
			mGameEngineInstance.addStatistic(19);
			reached = true;
		} else {
			reached = false;
		}
		return reached;
	}

	// Loads one group of map resources for each loading step, counted from firstStep.
	public void load(int firstStep, int step) {
		switch (step - firstStep) {
		case 0:
			mAnimBaseTiles = new SpriteObject[ANIM_BASE_TILES.length];
			for (int index = 0; index < ANIM_BASE_TILES.length; index++) {
				mAnimBaseTiles[index] = ResourceManager.getAnimation(2, ANIM_BASE_TILES[index]);
			}
			// This is the only base tile whose animation is set at load. Step 30 later reads its
			// height to place the grid.
			mAnimBaseTiles[0].setAnimation(0, 1, false);
			break;
		case 1:
			mAnimRoads = new SpriteObject[ANIM_ROADS.length];
			for (int index = 0; index < ANIM_ROADS.length; index++) {
				mAnimRoads[index] = ResourceManager.getAnimation(2, ANIM_ROADS[index]);
			}
			break;
		case 2:
			mAnimSlumRoads = new SpriteObject[ANIM_SLUM_ROADS.length];
			for (int index = 0; index < ANIM_SLUM_ROADS.length; index++) {
				mAnimSlumRoads[index] = ResourceManager.getAnimation(2, ANIM_SLUM_ROADS[index]);
			}
			break;
		case 3:
			mAnimRedRoads = new SpriteObject[ANIM_RED_ROADS.length];
			for (int index = 0; index < ANIM_RED_ROADS.length; index++) {
				mAnimRedRoads[index] = ResourceManager.getAnimation(2, ANIM_RED_ROADS[index]);
			}
			break;
		case 7:
			mAnimRoadRailings = new SpriteObject[ANIM_ROAD_RAILINGS.length];
			for (int index = 0; index < ANIM_ROAD_RAILINGS.length; index++) {
				mAnimRoadRailings[index] = ResourceManager.getAnimation(2, ANIM_ROAD_RAILINGS[index]);
			}
			break;
		case 8: {
			// The crane animation is loaded only to read its length and is freed at once. Each
			// type 5 tile with an animation then starts at a random time within that length.
			SpriteObject crane = new SpriteObject(DavinciUtilities.loadAnimation(-1, true));
			mCraneDecoLengthMax = crane.getAnimationLength();
			crane.freeResources();
			mAnimTileAnimation = new SpriteObject[ANIM_TILE_ANIMATION.length];
			for (int index = 0; index < ANIM_TILE_ANIMATION.length; index++) {
				mAnimTileAnimation[index] = ResourceManager.getAnimation(2, ANIM_TILE_ANIMATION[index]);
				if (mAnimTileAnimation[index] != null) {
					mAnimTileAnimation[index].setAnimation(0, -1, false);
				}
			}
			// Only type 4 tiles without an animation get a random one. Saved types and times are
			// restored as they are.
			for (int col = 0; col < playArea.length; col++) {
				for (int row = 0; row < playArea[col].length; row++) {
					District district = playArea[col][row];
					if (district.type == 4) {
						if (district.tileAnimationType == -1) {
							// Half of the tiles without an animation get a random one.
							if (Utils.rand(1, 1000) > 500) {
								district.tileAnimationType = Utils.rand(8, 13);
								district.tileAnimationTime = 0;
								// An existing animation is freed before it is replaced here. The
								// other branches below assign a new one without doing so.
								if (district.tileAnimation != null) {
									district.tileAnimation.freeResources();
									district.tileAnimation = null;
								}
								district.tileAnimation = new SpriteObject();
								// The tile animation type indexes mAnimTileAnimation directly, so
								// every stored type must be a valid index into
								// ANIM_TILE_ANIMATION.
								mAnimTileAnimation[district.tileAnimationType].copyTo(district.tileAnimation);
								district.tileAnimation.setElapsedTime(district.tileAnimationTime);
							}
						} else {
							district.tileAnimation = new SpriteObject();
							mAnimTileAnimation[district.tileAnimationType].copyTo(district.tileAnimation);
							district.tileAnimation.setElapsedTime(district.tileAnimationTime);
						}
					} else if (district.type == 5 && district.tileAnimationType != -1) {
						// Cranes get a new random start time on every load. Their saved time is
						// not used.
						district.tileAnimationTime = Utils.rand(0, mCraneDecoLengthMax);
						district.tileAnimation = new SpriteObject();
						mAnimTileAnimation[district.tileAnimationType].copyTo(district.tileAnimation);
						district.tileAnimation.setElapsedTime(district.tileAnimationTime);
					} else if (district.tileAnimationType == 14) {
						district.tileAnimation = new SpriteObject();
						mAnimTileAnimation[district.tileAnimationType].copyTo(district.tileAnimation);
						district.tileAnimation.setAnimation(0, -1, false);
					}
				}
			}
			break;
		}
		case 9:
			mAnimDirtBorders = new SpriteObject[ANIM_DIRT_BORDRES.length];
			for (int index = 0; index < ANIM_DIRT_BORDRES.length; index++) {
				mAnimDirtBorders[index] = ResourceManager.getAnimation(2, ANIM_DIRT_BORDRES[index]);
			}
			break;
		case 10:
			mAnimTowersSlum = new SpriteObject[ANIM_TOWERS_SLUM.length];
			for (int index = 0; index < ANIM_TOWERS_SLUM.length; index++) {
				mAnimTowersSlum[index] = ResourceManager.getAnimation(2, ANIM_TOWERS_SLUM[index]);
			}
			break;
		case 11:
			mAnimTowersMiddleClass = new SpriteObject[ANIM_TOWERS_MIDDLE_CLASS.length];
			for (int index = 0; index < ANIM_TOWERS_MIDDLE_CLASS.length; index++) {
				mAnimTowersMiddleClass[index] = ResourceManager.getAnimation(2, ANIM_TOWERS_MIDDLE_CLASS[index]);
			}
			break;
		case 12:
			mAnimTowersWealthy = new SpriteObject[ANIM_TOWERS_WEALTHY.length];
			for (int index = 0; index < ANIM_TOWERS_WEALTHY.length; index++) {
				mAnimTowersWealthy[index] = ResourceManager.getAnimation(2, ANIM_TOWERS_WEALTHY[index]);
			}
			break;
		case 14:
			mAnimDistrictSlots = new SpriteObject[ANIM_DISTRICTS.length];
			for (int index = 0; index < ANIM_DISTRICTS.length; index++) {
				mAnimDistrictSlots[index] = ResourceManager.getAnimation(2, ANIM_DISTRICTS[index]);
			}
			break;
		case 15:
			mAnimSlotDecosSlum = new SpriteObject[ANIM_SLOT_DECOS_SLUM.length];
			for (int index = 0; index < ANIM_SLOT_DECOS_SLUM.length; index++) {
				mAnimSlotDecosSlum[index] = ResourceManager.getAnimation(2, ANIM_SLOT_DECOS_SLUM[index]);
			}
			break;
		case 16:
			mAnimSlotDecosMiddleClass = new SpriteObject[ANIM_SLOT_DECOS_MIDDLE_CLASS.length];
			for (int index = 0; index < ANIM_SLOT_DECOS_MIDDLE_CLASS.length; index++) {
				mAnimSlotDecosMiddleClass[index] = ResourceManager.getAnimation(2, ANIM_SLOT_DECOS_MIDDLE_CLASS[index]);
			}
			break;
		case 17:
			mAnimSlotDecosWealthy = new SpriteObject[ANIM_SLOT_DECOS_WEALTHY.length];
			for (int index = 0; index < ANIM_SLOT_DECOS_WEALTHY.length; index++) {
				mAnimSlotDecosWealthy[index] = ResourceManager.getAnimation(2, ANIM_SLOT_DECOS_WEALTHY[index]);
			}
			break;
		case 21:
			mAnimHudGradient = ResourceManager.getAnimation(2, -1);
			mAnimHudScoreBase = ResourceManager.getAnimation(2, 131218);
			mAnimHudPopulationBase = ResourceManager.getAnimation(2, 131219);
			if (mAnimHudGradient != null) {
				mHudGradientWidth = mAnimHudGradient.getWidth();
			}
			break;
		case 22:
			mAnimBuildIconBase = ResourceManager.getAnimation(2, 131161);
			mAnimBuildIconBlue = ResourceManager.getAnimation(2, 196711);
			mAnimBuildIconRed = ResourceManager.getAnimation(2, 196713);
			mAnimBuildIconGreen = ResourceManager.getAnimation(2, 196715);
			mAnimRatioMeterBase = ResourceManager.getAnimation(2, 131163);
			mAnimRatioMeterFill = ResourceManager.getAnimation(2, 131162);
			mAnimRatioMeterFillFlash = ResourceManager.getAnimation(2, 196712);
			mAnimRatioDebriefingPos = ResourceManager.getAnimation(2, 196714);
			// These sizes are read without a null check, so every sprite requested in this step
			// must exist. Step 21, by contrast, allows the HUD gradient to be missing.
			mBuildIconHeight = mAnimBuildIconBlue.getHeight();
			mRatioMeterFillMaxWidth = mAnimRatioMeterFill.getWidth();
			mRatioMeterBaseHeight = mAnimRatioMeterBase.getHeight();
			mRatioMeterMarginWidth = mAnimRatioMeterFill.getCollisionBox(0).getWidth();
			break;
		case 23:
			mAnimPipelineRoads = new SpriteObject[ANIM_PIPELINE_ROADS.length];
			for (int index = 0; index < ANIM_PIPELINE_ROADS.length; index++) {
				mAnimPipelineRoads[index] = ResourceManager.getAnimation(2, ANIM_PIPELINE_ROADS[index]);
			}
			mAnimPipelineSlotDark = ResourceManager.getAnimation(2, 65606);
			mAnimPipelineSlotActive = ResourceManager.getAnimation(2, 131220);
			mAnimPipelineEffects = new SpriteObject[ANIM_PIPELINE_EFFECTS.length];
			for (int index = 0; index < ANIM_PIPELINE_EFFECTS.length; index++) {
				mAnimPipelineEffects[index] = ResourceManager.getAnimation(2, ANIM_PIPELINE_EFFECTS[index]);
			}
			// The slot positions are worked out only on the first load and kept on later loads.
			// The build icon base must already be loaded by step 22.
			if (mPipelineSlotX == null && mPipelineSlotY == null) {
				mPipelineSlotX = new int[3];
				mPipelineSlotY = new int[3];
				// Pipeline slot positions come from the build icon's collision boxes, in reverse order.
				CollisionBox[] collisionBoxes = mAnimBuildIconBase.getCollisionBoxes();
				for (int index = 0; index < 3; index++) {
					// Slot 0 takes box 2, slot 1 takes box 1 and slot 2 takes box 0.
					mPipelineSlotX[index] = collisionBoxes[2 - index].getX();
					mPipelineSlotY[index] = collisionBoxes[2 - index].getY();
				}
				// The maximum offset is the vertical distance from box 1 to box 0. For example,
				// boxes at y 40 and y 10 give 30.
				mPipelineOffsetMax = collisionBoxes[0].getY() - collisionBoxes[1].getY();
				for (int index = 0; index < collisionBoxes.length; index++) {
					collisionBoxes[index] = null;
				}
			}
			break;
		case 24:
			if (mSliderButtons == null) {
				mSliderButtons = new int[5];
			}
			mAnimSliderButtons = new SpriteObject[ANIM_SLIDER_BUTTONS.length];
			for (int index = 0; index < ANIM_SLIDER_BUTTONS.length; index++) {
				mAnimSliderButtons[index] = ResourceManager.getAnimation(2, ANIM_SLIDER_BUTTONS[index]);
			}
			// The slider button size is taken from entry 6 alone, so every slider button is
			// treated as having that size.
			mSliderButtonWidth = mAnimSliderButtons[6].getWidth();
			mSliderButtonHeight = mAnimSliderButtons[6].getHeight();
			break;
		case 25:
			mAnimTowerInfoStarBright = ResourceManager.getAnimation(2, 196615);
			mAnimTowerInfoStarDark = ResourceManager.getAnimation(2, 196628);
			mAnimTowerInfoPopulation = ResourceManager.getAnimation(2, 196665);
			mAnimTowerInfoPos = ResourceManager.getAnimation(2, 196700);
			// Bright stars are set here and flagged as initialised.
			mAnimTowerInfoStarBright.setAnimation(0, 1, false);
			mInitBrightStars = true;
			break;
		case 26:
			mAnimEffects = new SpriteObject[ANIM_EFFECTS.length];
			for (int index = 0; index < ANIM_EFFECTS.length; index++) {
				mAnimEffects[index] = ResourceManager.getAnimation(2, ANIM_EFFECTS[index]);
			}
			mAnimMultiplierNumbers = ResourceManager.getAnimation(2, 131128);
			break;
		case 27:
			mAnimWeatherEffect = new SpriteObject[ANIM_WEATHER_EFFECTS.length];
			for (int index = 0; index < ANIM_WEATHER_EFFECTS.length; index++) {
				mAnimWeatherEffect[index] = ResourceManager.getAnimation(2, ANIM_WEATHER_EFFECTS[index]);
			}
			mInitWeatherAnimation = true;
			break;
		case 30:
			// The view and slider state is reset only while mInitVariables is set. Reloading after
			// that keeps the current position.
			if (mInitVariables) {
				mInitVariables = false;
				// The grid is centred vertically, then moved down by a quarter of a base tile's
				// height. For example, a 480-pixel screen and an 80-pixel tile give 240 + 20 =
				// 260.
				mPlayAreaDrawPositionY = (Toolkit.getScreenHeight() >> 1) + (mAnimBaseTiles[0].getHeight() >> 2) + 0;
				mSlantedGridWidth = SLANTED_GRID_HOR_BORDER;
				mSlantedGridHeight = SLANTED_GRID_VER_BORDER;
				initRatioMeterDebriefingMargins();
				mSliderInit = true;
				a = 0;
				b = 0;
				x = 0;
				y = 0;
				ss = 0;
				gg = 0;
			}
			// Buffers are created only if they do not exist yet, so a repeated load reuses them.
			if (mStringBuffer == null) {
				mStringBuffer = new StringBuffer(6);
			}
			if (mTempSlots == null) {
				mTempSlots = new int[4];
			}
			if (mActivePipelineRoadShapes == null) {
				mActivePipelineRoadShapes = new int[5];
			}
			if (mPipelineRoadTypesPool == null) {
				mPipelineRoadTypesPool = new int[15];
			}
			if (mPlayAreaMap == null) {
				mPlayAreaMap = new int[27][27];
			}
			// 729 is 27 * 27, one entry per cell of mPlayAreaMap.
			if (s == null) {
				s = new int[729];
			}
			if (g == null) {
				g = new int[729];
			}
			break;
		default:
			break;
		}
	}

    /**
     * Reads must follow exactly the order the data was written, which differs from the field
     * declaration order. Running out of data throws EOFException, and the fields read up to that
     * point stay changed. The same buffer is returned so the caller can keep reading after the map
     * state.
     */
    public DChocByteArray loadGame(DChocByteArray loadData) throws EOFException {

        // Start to load the game
        // Area cursor
        int areaCursorPos_length = loadData.readInt();
        // The stored length is only used when the array is still null. An array that already
        // exists keeps its own length, and that length decides how many values are read. It must
        // match the saved count or every later read lands on the wrong value.
        if (areaCursorPos == null) {
            areaCursorPos = new int[areaCursorPos_length];
        }
        for (int i = 0;i<areaCursorPos.length;i++) {
            areaCursorPos[i] = loadData.readInt();
        }


        // Slot cursor
        int slotCursorPos_length = loadData.readInt();
        if (slotCursorPos == null) {
            slotCursorPos = new int[slotCursorPos_length];
        }
        for (int i = 0;i<slotCursorPos.length;i++) {
            slotCursorPos[i] = loadData.readInt();
        }

        mCursorDirection = loadData.readInt();
        mMoveCursor = loadData.readBoolean();
        cursorTileConnected = loadData.readBoolean();

        mBlueRatioMax = loadData.readInt();
        mRedRatioMax = loadData.readInt();
        mGreenRatioMax = loadData.readInt();


        mBlueRatio = loadData.readInt();
        mRedRatio = loadData.readInt();
        mGreenRatio = loadData.readInt();

        mShowBlueRatio = loadData.readBoolean();
        mShowRedRatio = loadData.readBoolean();
        mShowGreenRatio = loadData.readBoolean();

        mShowPreviousRatio = loadData.readBoolean();
        mShowOldRatio = loadData.readBoolean();
        mBlueRatioGoal = loadData.readInt();

        mSlotsRatioDrawing = loadData.readBoolean();

        mDistrictScore = loadData.readInt();
        mDistrictBonusScore = loadData.readInt();
        mDistrictPopulation = loadData.readInt();

        mNorthSideConnection = loadData.readBoolean();
        mSouthSideConnection = loadData.readBoolean();
        mWestSideConnection = loadData.readBoolean();
        mEastSideConnection = loadData.readBoolean();

        mSpotlightState = loadData.readInt();
        mWeatherState = loadData.readInt();
        mScoreMultiplier = loadData.readInt();
        mUpdatePipeline = loadData.readBoolean();

        // mPipeline Road Types
        int mPipelineRoadTypes_length = loadData.readInt();
        if (mPipelineRoadTypes == null) {
            mPipelineRoadTypes = new int[mPipelineRoadTypes_length];
        }
        for (int i = 0;i<mPipelineRoadTypes.length;i++) {
            mPipelineRoadTypes[i] = loadData.readInt();
        }

        // The pipeline state follows the road types in the data, not the other way round as in the
        // field order.
        mPipelineState = loadData.readInt();

        // Play Area Availability
        int playAreaAvailability_length = loadData.readInt();
        if (playAreaAvailability == null) {
            playAreaAvailability = new boolean[playAreaAvailability_length][];
        }
        for (int a = 0;a<playAreaAvailability.length;a++) {
            int playAreaAvailability_length_two = loadData.readInt();
            // The same rule applies per row: an existing row keeps its length and ignores the
            // stored one.
            if (playAreaAvailability[a] == null) {
                playAreaAvailability[a] = new boolean[playAreaAvailability_length_two];
            }
            for (int b = 0;b<playAreaAvailability[a].length;b++) {
                playAreaAvailability[a][b] = loadData.readBoolean();
            }
        }


        // Play Area
        int playArea_length = loadData.readInt();
        if (playArea == null) {
            playArea = new District[playArea_length][];
        }

        for (int a = 0;a<playArea.length;a++) {
            int playArea_length_two = loadData.readInt();
            if (playArea[a] == null) {
                playArea[a] = new District[playArea_length_two];
            }
            for (int b = 0;b<playArea[a].length;b++) {
                // Flag telling whether a district was saved here
                boolean newDistrict = loadData.readBoolean();
                // When the flag is false nothing more is read for this cell, and the cell keeps
                // whatever it held before, including an earlier district or null.
                if (newDistrict) {
                    // create new district
                    if (playArea[a][b] == null) {
                        // District is an inner class, so each one created here is tied to this map
                        // screen.
                        playArea[a][b] = new District();
                    }

                    // Load district data
                    playArea[a][b].type = loadData.readInt();
                    playArea[a][b].roadType = loadData.readInt();
                    playArea[a][b].tileRating = loadData.readInt();
                    playArea[a][b].tilePopulation = loadData.readInt();
                    playArea[a][b].trafficPlan = loadData.readInt();
                    playArea[a][b].trafficVehicle = loadData.readInt();
                    playArea[a][b].connected = loadData.readBoolean();
                    playArea[a][b].connectedOld = loadData.readBoolean();

                    // slots, population, rating
                    // Slots
                    int slots_length = loadData.readInt();
                    // A district built by the constructor already has nine slots, so this branch
                    // does not run for it. The stored length is consumed and exactly nine values
                    // are read, so the save must supply nine.
                    if (playArea[a][b].slots == null) {
                        playArea[a][b].slots = new int[slots_length];
                    }
                    for (int c = 0;c<playArea[a][b].slots.length;c++) {
                        playArea[a][b].slots[c] = loadData.readInt();
                    }

                    // Population
                    int population_length = loadData.readInt();
                    if (playArea[a][b].population == null) {
                        playArea[a][b].population = new int[population_length];
                    }
                    for (int c = 0;c<playArea[a][b].population.length;c++) {
                        playArea[a][b].population[c] = loadData.readInt();
                    }

                    // Rating
                    int rating_length = loadData.readInt();
                    if (playArea[a][b].rating == null) {
                        playArea[a][b].rating = new int[rating_length];
                    }
                    for (int c = 0;c<playArea[a][b].rating.length;c++) {
                        playArea[a][b].rating[c] = loadData.readInt();
                    }

                    // Only the animation type is restored. The animation object and its time stay
                    // as they were, and the traffic timer is never read.
                    playArea[a][b].tileAnimationType = loadData.readInt();
                }

            }
        }

        // nonPlayableAreaN
        int nonPlayableAreaN_length = loadData.readInt();
        if (nonPlayableAreaN == null) {
            nonPlayableAreaN = new District[nonPlayableAreaN_length][];
        }

        for (int a = 0;a<nonPlayableAreaN.length;a++) {
            int nonPlayableAreaN_length_two = loadData.readInt();
            if (nonPlayableAreaN[a] == null) {
                nonPlayableAreaN[a] = new District[nonPlayableAreaN_length_two];
            }
            for (int b = 0;b<nonPlayableAreaN[a].length;b++) {
                // Flag telling whether a district was saved here
                boolean newDistrict = loadData.readBoolean();
                if (newDistrict) {
                    // create new district
                    if (nonPlayableAreaN[a][b] == null) {
                        nonPlayableAreaN[a][b] = new District();
                    }

                    // Load district data
                    nonPlayableAreaN[a][b].type = loadData.readInt();
                    nonPlayableAreaN[a][b].roadType = loadData.readInt();

                    // Slots
                    int slots_length = loadData.readInt();
                    if (nonPlayableAreaN[a][b].slots == null) {
                        nonPlayableAreaN[a][b].slots = new int[slots_length];
                    }
                    for (int c = 0;c<nonPlayableAreaN[a][b].slots.length;c++) {
                        nonPlayableAreaN[a][b].slots[c] = loadData.readInt();
                    }
                }

            }
        }

        // nonPlayableAreaS
        int nonPlayableAreaS_length = loadData.readInt();
        if (nonPlayableAreaS == null) {
            nonPlayableAreaS = new District[nonPlayableAreaS_length][];
        }

        for (int a = 0;a<nonPlayableAreaS.length;a++) {
            int nonPlayableAreaS_length_two = loadData.readInt();
            if (nonPlayableAreaS[a] == null) {
                nonPlayableAreaS[a] = new District[nonPlayableAreaS_length_two];
            }
            for (int b = 0;b<nonPlayableAreaS[a].length;b++) {
                // Flag telling whether a district was saved here
                boolean newDistrict = loadData.readBoolean();
                if (newDistrict) {
                    // create new district
                    if (nonPlayableAreaS[a][b] == null) {
                        nonPlayableAreaS[a][b] = new District();
                    }

                    // Load district data
                    nonPlayableAreaS[a][b].type = loadData.readInt();
                    nonPlayableAreaS[a][b].roadType = loadData.readInt();

                    // Slots
                    int slots_length = loadData.readInt();
                    if (nonPlayableAreaS[a][b].slots == null) {
                        nonPlayableAreaS[a][b].slots = new int[slots_length];
                    }
                    for (int c = 0;c<nonPlayableAreaS[a][b].slots.length;c++) {
                        nonPlayableAreaS[a][b].slots[c] = loadData.readInt();
                    }
                }

            }
        }

        //nonPlayableAreaW
        int nonPlayableAreaW_length = loadData.readInt();
        if (nonPlayableAreaW == null) {
            nonPlayableAreaW = new District[nonPlayableAreaW_length][];
        }

        for (int a = 0;a<nonPlayableAreaW.length;a++) {
            int nonPlayableAreaW_length_two = loadData.readInt();
            if (nonPlayableAreaW[a] == null) {
                nonPlayableAreaW[a] = new District[nonPlayableAreaW_length_two];
            }
            for (int b = 0;b<nonPlayableAreaW[a].length;b++) {
                // Flag telling whether a district was saved here
                boolean newDistrict = loadData.readBoolean();
                if (newDistrict) {
                    // create new district
                    if (nonPlayableAreaW[a][b] == null) {
                        nonPlayableAreaW[a][b] = new District();
                    }

                    // Load district data
                    nonPlayableAreaW[a][b].type = loadData.readInt();
                    nonPlayableAreaW[a][b].roadType = loadData.readInt();

                    // Slots
                    int slots_length = loadData.readInt();
                    if (nonPlayableAreaW[a][b].slots == null) {
                        nonPlayableAreaW[a][b].slots = new int[slots_length];
                    }
                    for (int c = 0;c<nonPlayableAreaW[a][b].slots.length;c++) {
                        nonPlayableAreaW[a][b].slots[c] = loadData.readInt();
                    }
                }

            }
        }

        // nonPlayableAreaE
        int nonPlayableAreaE_length = loadData.readInt();
        if (nonPlayableAreaE == null) {
            nonPlayableAreaE = new District[nonPlayableAreaE_length][];
        }
        for (int a = 0;a<nonPlayableAreaE.length;a++) {
            int nonPlayableAreaE_length_two = loadData.readInt();
            if (nonPlayableAreaE[a] == null) {
                nonPlayableAreaE[a] = new District[nonPlayableAreaE_length_two];
            }
            for (int b = 0;b<nonPlayableAreaE[a].length;b++) {
                // Flag telling whether a district was saved here
                boolean newDistrict = loadData.readBoolean();
                if (newDistrict) {
                    // create new district
                    if (nonPlayableAreaE[a][b] == null) {
                        nonPlayableAreaE[a][b] = new District();
                    }

                    // Load district data
                    nonPlayableAreaE[a][b].type = loadData.readInt();
                    nonPlayableAreaE[a][b].roadType = loadData.readInt();

                    // Slots
                    int slots_length = loadData.readInt();
                    if (nonPlayableAreaE[a][b].slots == null) {
                        nonPlayableAreaE[a][b].slots = new int[slots_length];
                    }
                    for (int c = 0;c<nonPlayableAreaE[a][b].slots.length;c++) {
                        nonPlayableAreaE[a][b].slots[c] = loadData.readInt();
                    }
                }

            }
        }

        return loadData;
    }

	/**
	 * Advances the current game state by elapsedTime. Returns 2 once the current state's step has
	 * finished, otherwise 0.
	 */
	public int logicUpdate( int elapsedTime ) {
			int objectState = 0;
			
			// Flags set elsewhere are consumed here, so each setup runs once on the next logic
			// update. When both weather flags are set in the same frame, the weather state is
			// chosen before the weather animation is set up.
			if( mNewWeather ) {
				mNewWeather = false;
				setRandomWeatherState();
			}
			
			if( mInitWeatherAnimation ) {
				mInitWeatherAnimation = false;
				initWeatherAnimation();
			}
			
			if( mInitBrightStars ) {
				mInitBrightStars = false;
				initTowerInfoBrightStars();
			}
			// Perform logic updates depending on game state
			int state = mGameEngineInstance.getGameState();
			
			switch( state ) {
			
				case 6:
					
					if( !mIntroPause ) {
						mIntroTimer -= elapsedTime;
						
					} else {
						mIntroPauseTimer -= elapsedTime;
						if( mIntroPauseTimer <= 0 ) {
							mIntroPhase++;
							mIntroPause = false;
						}
					}
					
					break;
				case 7:
					if( mMoveCursor ) {
						mMapGridClock += elapsedTime;
						
						updateMapOffset();
		
						// The cursor moves once per grid step. Directions 3 and 4 change the first
						// play area index, and directions 1 and 2 change the second.
						if( mMapGridClock >= mMapGridSpeed ) {
							if( mCursorDirection == 3 ) {
								areaCursorPos[0]--;
							}
							if( mCursorDirection == 4 ) {
								areaCursorPos[0]++;
							}
							if( mCursorDirection == 1 ) {
								areaCursorPos[1]--;
							}
							if( mCursorDirection == 2 ) {
								areaCursorPos[1]++;
							}
							setGridCursorDirection( 0 );
							updateCursorTileConnected();
							updateSoftKeys();
						}
					}
					break;
					
				case 8:
					updateBlockPlacement();
					objectState = 2;
					break;
				case 9:
					
					objectState = 2;
					break;
				case 10:
					objectState = 2;
					break;
				case 11:
				case 12:
					
					if( mScoreMultiplierChanged ) {
					
						mScoreMultiplierTimer += elapsedTime;
						if( mScoreMultiplierTimer >= 1500 ) {
							mScoreMultiplierChanged = false;
							objectState = 2;
						}
			        	
					} else {
						objectState = 2;
					}
		        	
				
					break;
				// State 13 shares the slot cursor handling of state 16.
				case 13:
	
				case 16:				
					if( mMoveCursor ) {
						
						int oldCursorPosRow = slotCursorPos[0];
						int oldCursorPosColumn = slotCursorPos[1];
						
						int cursorPos = getSelectedSlotPos();
						boolean neighbourSlotIsAvailable[] = checkSlotPositions();
			
						// The branches treat slot positions 0, 2, 6 and 8 as (row, column) (0,0),
						// (1,0), (0,1) and (1,1). The availability index is the row plus twice the
						// column. Directions 1 and 2 both switch to the other column in the same
						// row. Directions 3 and 4 try up to three neighbours in a fixed order and
						// stay put if none is free.
						if( mCursorDirection == 1 ) {
							switch( cursorPos ) {
								case 0:
									if( neighbourSlotIsAvailable[2] )
										slotCursorPos[1]++;
									
									break;
								case 2:
									if( neighbourSlotIsAvailable[3] )
										slotCursorPos[1]++;
	
									break;
								case 6:
									if( neighbourSlotIsAvailable[0] )
										slotCursorPos[1]--;
										
									break;
								case 8:
	
									if( neighbourSlotIsAvailable[1] )
										slotCursorPos[1]--;
	
									break;
							}
							
							
						} else if( mCursorDirection == 2 ) {
							switch( cursorPos ) {
								case 0:
	
									if( neighbourSlotIsAvailable[2] )
										slotCursorPos[1]++;
									
									break;
								case 2:
									if( neighbourSlotIsAvailable[3] )
										slotCursorPos[1]++;
									
	
									break;
								case 6:
									if( neighbourSlotIsAvailable[0] )
										slotCursorPos[1]--;
									
	
									break;
								case 8:
									if( neighbourSlotIsAvailable[1] )
										slotCursorPos[1]--;
									
	
									break;
							}
							
						} else if( mCursorDirection == 3 ) {
	
							switch( cursorPos ) {
								case 0:
	
									if( neighbourSlotIsAvailable[3] ) {
										slotCursorPos[0]++;
										slotCursorPos[1]++;
	
									} else if ( neighbourSlotIsAvailable[2] ) {
									
										slotCursorPos[1]++;
									
									} else if ( neighbourSlotIsAvailable[1] ) {
										slotCursorPos[0]++;
									}
									
									break;
								case 2:
									
									if( neighbourSlotIsAvailable[0] ) {
		
										slotCursorPos[0]--;
	
									} else if ( neighbourSlotIsAvailable[3] ) {
									
										slotCursorPos[1]++;
									
									} else if ( neighbourSlotIsAvailable[2] ) {
										slotCursorPos[0]--;
										slotCursorPos[1]++;
									}
	
									break;
								case 6:
									
									if( neighbourSlotIsAvailable[1] ) {
		
										slotCursorPos[0]++;
										slotCursorPos[1]--;
	
									} else if ( neighbourSlotIsAvailable[0] ) {
									
										slotCursorPos[1]--;
									
									} else if ( neighbourSlotIsAvailable[3] ) {
										slotCursorPos[0]++;
									}
	
									break;
								case 8:
									
									if( neighbourSlotIsAvailable[2] ) {
		
										slotCursorPos[0]--;
	
									} else if ( neighbourSlotIsAvailable[1] ) {
									
										slotCursorPos[1]--;
									
									} else if ( neighbourSlotIsAvailable[0] ) {
										slotCursorPos[0]--;
										slotCursorPos[1]--;
									}
	
									break;
							}
							
						} else if( mCursorDirection == 4 ) {
	
							switch( cursorPos ) {
								case 0:
									
									if( neighbourSlotIsAvailable[1] ) {
										slotCursorPos[0]++;
	
									} else if ( neighbourSlotIsAvailable[2] ) {
									
										slotCursorPos[1]++;
									
									} else if ( neighbourSlotIsAvailable[3] ) {
										slotCursorPos[0]++;
										slotCursorPos[1]++;
	
									}
									
									break;
								case 2:
									
									if( neighbourSlotIsAvailable[2] ) {
		
										slotCursorPos[0]--;
										slotCursorPos[1]++;
	
									} else if ( neighbourSlotIsAvailable[3] ) {
									
										slotCursorPos[1]++;
									
									} else if ( neighbourSlotIsAvailable[0] ) {
										slotCursorPos[0]--;
									}
	
									break;
								case 6:
									
									if( neighbourSlotIsAvailable[3] ) {
		
										slotCursorPos[0]++;
	
									} else if ( neighbourSlotIsAvailable[0] ) {
									
										slotCursorPos[1]--;
									
									} else if ( neighbourSlotIsAvailable[1] ) {
										slotCursorPos[0]++;
										slotCursorPos[1]--;
	
									} 
	
									break;
								case 8:
									
									if( neighbourSlotIsAvailable[0] ) {
		
										slotCursorPos[0]--;
										slotCursorPos[1]--;
	
									} else if ( neighbourSlotIsAvailable[1] ) {
									
										slotCursorPos[1]--;
									
									} else if ( neighbourSlotIsAvailable[2] ) {
										slotCursorPos[0]--;
									}
	
									break;
							}
							
						}
						
						// The tower info HUD is rebuilt only when the cursor really moved.
						if( oldCursorPosRow != slotCursorPos[0] ||
								oldCursorPosColumn != slotCursorPos[1] ) {
							
							initTowerInfoHud();
						}
						
						// This runs even when no neighbour was free, so a request is used up after
						// one attempt.
						setSlotCursorDirection( 0 );
						updateSoftKeys();
					}
					break;
				case 14: {
					
					if( mSliderDirection == 3 || mSliderDirection == 4) {
				
						mSliderClock += elapsedTime;
						updateSliderOffset();
						
						// The clock must be strictly greater than the speed, and it restarts at 0,
						// so leftover time is dropped.
						if( mSliderClock > mSliderSpeed ) {
							
							mSliderClock = 0;
							
							updateNewTileSlider();
						}
					}
					
					if( mSliderLeftArrowClicked ) {
						
						mAnimSliderButtons[14].logicUpdate( elapsedTime );
					}
					if( mSliderRightArrowClicked ) {
				
						mAnimSliderButtons[15].logicUpdate( elapsedTime );
					}
					break;
				}
				
				case 15:  {
					
					if( mSliderDirection == 3 || mSliderDirection == 4 ) {
				
						mSliderClock += elapsedTime;
						updateSliderOffset();
						
						if( mSliderClock > mSliderSpeed ) {
							
							mSliderClock = 0;
							updateOldTileSlider();
						}
					}
					
					if( mSliderLeftArrowClicked ) {
						
						mAnimSliderButtons[14].logicUpdate( elapsedTime );
					}
					if( mSliderRightArrowClicked ) {
				
						mAnimSliderButtons[15].logicUpdate( elapsedTime );
					}	
					
					break;
				}
				case 17: {
					
					// mBlinkingTowerInfoStar is 1-based, so it must lie between 1 and the array
					// length. Each star plays once, is rewound to frame 0, and then the next one
					// starts. The state finishes after the last star's animation ends.
					mAnimTowerInfoStarsBright[mBlinkingTowerInfoStar-1].logicUpdate( elapsedTime );
					
					if( mAnimTowerInfoStarsBright[mBlinkingTowerInfoStar-1].isFinishedAnimation() ) {
					
						mAnimTowerInfoStarsBright[mBlinkingTowerInfoStar-1].
							setAnimationFrame( 0 );
					
						if( mBlinkingTowerInfoStar == mAnimTowerInfoStarsBright.length ) {
							
							mBlinkTowerInfoStars = false;
							
							objectState = 2;
						
						} else {
							mBlinkingTowerInfoStar++;
						}
					}
					break;
				}
				case 18:
					
					int cursorPos = getSelectedSlotPos();
					
					// The slot value is 12, plus 3 per tower type, plus a rating step. Ratings 0
					// and 1 share the first value, 2 takes the second, and any other rating takes
					// the third. For example, type 1 with rating 2 gives 16, and type 2 with
					// rating 5 gives 20. Types other than 0 to 2 leave the slot unchanged.
					switch( mLatestTowerType ) {
						case 0:
	
							if( mLatestTowerRating == 0 || mLatestTowerRating == 1 ) {
	
								playArea[areaCursorPos[0]][areaCursorPos[1]].slots[cursorPos] = 12;
								
								mLatestBuildTower = 12;
							
							} else if( mLatestTowerRating == 2 ) {
								playArea[areaCursorPos[0]][areaCursorPos[1]].slots[cursorPos] = 13;
								
								mLatestBuildTower = 13;
							
							} else {
								playArea[areaCursorPos[0]][areaCursorPos[1]].slots[cursorPos] = 14;
								
								mLatestBuildTower = 14;
							
							}
						break;
						
						case 1:
							if( mLatestTowerRating == 0 || mLatestTowerRating == 1 ) {
								
								playArea[areaCursorPos[0]][areaCursorPos[1]].slots[cursorPos] = 15;
								
								mLatestBuildTower = 15;
							
							} else if( mLatestTowerRating == 2 ) {
								
								playArea[areaCursorPos[0]][areaCursorPos[1]].slots[cursorPos] = 16;
								
								mLatestBuildTower = 16;
							
							} else {
								
								playArea[areaCursorPos[0]][areaCursorPos[1]].
									slots[cursorPos] = 17;
								
								mLatestBuildTower = 17;						
							}	
						break;
						
						case 2:
	
							if( mLatestTowerRating == 0 || mLatestTowerRating == 1 ) {
								
								playArea[areaCursorPos[0]][areaCursorPos[1]].
									slots[cursorPos] = 18;		
								
								mLatestBuildTower = 18;
							
							} else if( mLatestTowerRating == 2 ) {
								
								playArea[areaCursorPos[0]][areaCursorPos[1]].
								slots[cursorPos] = 19;		
							
								mLatestBuildTower = 19;
							
							} else {
								
								playArea[areaCursorPos[0]][areaCursorPos[1]].
									slots[cursorPos] = 20;		
							
								mLatestBuildTower = 20;
							}
						break;
					}				
					
					increaseRatio();
	
					
					// Population and rating are written into the district only at maximum height.
					// Otherwise only the slot value and the ratio change.
					if ( mTowerMaxHeight ){
						
						playArea[areaCursorPos[0]][areaCursorPos[1]]
						         .population[cursorPos] = mLatestTowerPopulation;
						
						playArea[areaCursorPos[0]][areaCursorPos[1]]
						         .rating[cursorPos] = mLatestTowerRating;
						
						updateTileValues();
						
					}
					
					// Only the four corner slots 0, 2, 6 and 8 are checked, and a value of 0 marks
					// an empty slot.
					mAllTileSlotsFilled = true;
					
					if( playArea[areaCursorPos[0]][areaCursorPos[1]].slots[0] == 0 ||
						playArea[areaCursorPos[0]][areaCursorPos[1]].slots[2] == 0 ||
						playArea[areaCursorPos[0]][areaCursorPos[1]].slots[6] == 0 ||
						playArea[areaCursorPos[0]][areaCursorPos[1]].slots[8] == 0 ) {
					
						mAllTileSlotsFilled = false;
					}
					
					objectState = 2;
				
					
					break;
				case 21:
					

					mAnimEffects[0].logicUpdate( elapsedTime );
					
					// The demolish slots stop drawing from frame 2 on, but the block itself is
					// removed only after the whole effect has played.
					if( mAnimEffects[0].getCurrentFrameIndex() == 2 )
						mDrawBlockDemolishSlots = false;
					
					if( mAnimEffects[0].isFinishedAnimation() ) {
						
						deleteBlock();
						
						objectState = 2;
					}
					break;
				
				case 22:
				case 23:
				
					mAnimEffects[0].logicUpdate( elapsedTime );
					
					// Using >= together with the mDeleteSlot flag deletes the slot once per set of
					// the flag, even if a long frame skips past frame 2.
					if( mAnimEffects[0].getCurrentFrameIndex() >= 2 && mDeleteSlot ) {
						mDeleteSlot = false;
						deleteSlot();
						
						setShowBlueRatio();
					}
					if( mAnimEffects[0].isFinishedAnimation() ) {
						
						objectState = 2;
					}
					
					break;
				
				case 24:
					
					mDebriefingTimer += elapsedTime;
					
					// Every whole step that fits in the elapsed time is run, and the remainder is
					// kept, so a slow frame still advances the right number of steps. For example,
					// step 100, timer 30 and elapsed 250 give 280, which runs two steps and leaves
					// 80. mDebriefingStepTime must be above zero or this loop never ends.
					while( mDebriefingTimer >= mDebriefingStepTime ) {
						
						mDebriefingTimer -= mDebriefingStepTime;
						updateDistrictValuesStep();
					
						// The state finishes as soon as a step leaves both score and population
						// change at zero. The break leaves only the while loop, and any unused
						// time stays in the timer.
						if( mScoreChange == 0 && mPopulationChange == 0 ) {
							
							objectState = 2;
							
							break;
						}
					}
					break;
				case 26:
					updateRatioPositionOffset( true, elapsedTime );
					
					// The state finishes only when the clock equals mRatioPositionOffsetSpeed
					// exactly.
					if( mRatioPositionOffsetClock == mRatioPositionOffsetSpeed ) {
						
						objectState = 2;
					}
					
					break;
				case 27:
				case 28:
					updateRatioMeterFillOffset( elapsedTime );
					
					if( mRatioMeterFillValue == mRatioMeterFillMax ) {
			
						mShowPreviousRatio = false;
						
						if( mShowOldRatio ) 
							setOldRatioValues();
						
						
						objectState = 2;
					}
					break;
				case 29:
					if( mShowBlueRatio ) {
						mAnimBuildIconBlue.logicUpdate( elapsedTime );
						if( mAnimBuildIconBlue.isFinishedAnimation() )
							objectState = 2;
					
					} else if( mShowRedRatio ) {
						mAnimBuildIconRed.logicUpdate( elapsedTime );
						if( mAnimBuildIconRed.isFinishedAnimation() )
							objectState = 2;
					
					} else if( mShowGreenRatio ) {
						mAnimBuildIconGreen.logicUpdate( elapsedTime );
						if( mAnimBuildIconGreen.isFinishedAnimation() )
							objectState = 2;
					}
					
					break;
				case 31:
					updateRatioPositionOffset( false, elapsedTime );
					
					// The reverse slide waits for the clock to reach exactly 0.
					if( mRatioPositionOffsetClock == 0 ) {
						objectState = 2;
					}
					break;
				case 37:
					
					if( mPipelineState == 2 ) {
						
						mPipelineClock += elapsedTime;
						updatePipelineOffset();
						
						if( mPipelineClock > mPipelineSpeed ) {

							objectState = 2;
						}
						
					} else {
						// mPipelineState 2 is a timed scroll. Any other value indexes
						// mAnimPipelineEffects and waits for that animation to end.
						mAnimPipelineEffects[mPipelineState].logicUpdate( elapsedTime );
						
						if( mAnimPipelineEffects[mPipelineState].isFinishedAnimation() ) {
							
							// In state 3 the pipeline values are updated after the animation,
							// unless the old ratio is being shown.
							if( mPipelineState == 3 && !mShowOldRatio)
								updatePipelineValues( false );
							
							objectState = 2;
						}
					}
					
					break;
				case 38:
					
					// During the tutorial, only steps 0 to 3 let HUD elements time out.
					if( mMapTutorialStep == 0 ||
							mMapTutorialStep == 1 ||
							mMapTutorialStep == 2 ||
							mMapTutorialStep == 3 )
						updateHudElementShowTime( elapsedTime );

					break;
					
				case 40:
					updateHudElementShowTime( elapsedTime );
					break;
			}
			
			return objectState;
		}
	
	
	/**
	 * Handles a tap for the current game state. Returns true when the tap hit the central building
	 * area in state 7 or the slider button in states 14 and 15. Returns false otherwise, including
	 * for every tap in states 13 and 16.
	 */
	public boolean pointerEvent( int xPos, int yPos ) {
	
		boolean sliderButtonClicked = false;
		
		int state = mGameEngineInstance.getGameState();
		
		int bufferWidth = Toolkit.getScreenWidth();
		int bufferHeight = Toolkit.getScreenHeight();
		
		switch( state ) {
			case 7:
				
				boolean buildingAreaClicked = false;
				
				int screenMidPointX = xPos - ( bufferWidth >> 1 );
				int screenMidPointY = yPos - ( bufferHeight >> 1 );
				
				CollisionBox tileColBoxA = mAnimBaseTiles[0].getCollisionBox( 0 );
				CollisionBox tileColBoxB = mAnimBaseTiles[0].getCollisionBox( 1 );
				
				// The test below is a circle around the screen centre, with a squared radius of
				// half of epsilonX² + epsilonY². For example, 40 and 20 give 1000, about 32
				// pixels. Outside it the tap steers the grid cursor, and inside it counts as a
				// building area click.
				int epsilonX = ( tileColBoxA.getWidth() >> 1 ) + 
				( tileColBoxB.getWidth() >> 1 );
				
				int epsilonY = ( tileColBoxA.getHeight() >> 1 ) + 
				( tileColBoxB.getHeight() >> 1 );
			
				// Check if click is outside the inner elliptic area			
				if( ( ( ( screenMidPointX*screenMidPointX ) + 
						( screenMidPointY*screenMidPointY ) ) > 
						( epsilonX*epsilonX + epsilonY*epsilonY ) / 2 ) ) {
					
					int vectorAngle = FP.toInt( Utils.getAngle( FP.toFP( screenMidPointX ), 
								FP.toFP(screenMidPointY), true, true ) );
					
					// There are four 64-unit sectors starting at 19, and the final else also
					// covers angles below 19.
					if( vectorAngle >= 19 && vectorAngle < 83 ) {
						setGridCursorDirection( 4 );
							
					} else if ( vectorAngle >= 83 && vectorAngle < 147 ) {
						setGridCursorDirection( 1 );
							
					} else if ( vectorAngle >= 147 && vectorAngle < 211 ) {
						setGridCursorDirection( 3 );
					
					} else {
						setGridCursorDirection( 2 );
					}
				} else 
					buildingAreaClicked = true;
				
				return buildingAreaClicked;
		
				
			case 13:
			case 16:
				
				buildingAreaClicked = false;
				int buildPosX = xPos;
				int buildPosY = yPos;
				
				screenMidPointX = bufferWidth >> 1;
				screenMidPointY = bufferHeight >> 1;
				
				int diffx = buildPosX - screenMidPointX;
				int diffy =  buildPosY - screenMidPointY;
				
				int distanceSquared = diffx*diffx + diffy*diffy;
				
				tileColBoxA = mAnimBaseTiles[0].getCollisionBox( 0 );
				tileColBoxB = mAnimBaseTiles[0].getCollisionBox( 1 );
				
				epsilonX = ( tileColBoxA.getWidth() >> 1 ) + 
				( tileColBoxB.getWidth() >> 1 );
				
				epsilonY = ( tileColBoxA.getHeight() >> 1 ) + 
				( tileColBoxB.getHeight() >> 1 );
			
				boolean[] neightbourSlotFree = checkSlotPositions();
				
				int oldCursorPosRow = slotCursorPos[0];
				int oldCursorPosColumn = slotCursorPos[1];
				
				// If the click is inside the ellipse, move the cursor to the free slot in that direction
				if( distanceSquared < ( ( epsilonX*epsilonX + epsilonY*epsilonY ) / 2 ) ) {
					
					int vectorAngle = FP.toInt( Utils.getAngle( FP.toFP( diffx ), 
							FP.toFP( diffy ), true, true ) );
					
					// Here taps inside the circle pick a corner slot by angle, with sectors
					// starting at 56. A slot is chosen only if it is free. Taps outside the circle
					// only reset the direction.
					if( vectorAngle >= 56 && vectorAngle < 120 ) {
						
						if( neightbourSlotFree[1] ) {
							slotCursorPos[0] = 1;
							slotCursorPos[1] = 0;
						}
							
					} else if ( vectorAngle >= 120 && vectorAngle < 184 ) {
						
						if( neightbourSlotFree[0] ) {
							slotCursorPos[0] = 0;
							slotCursorPos[1] = 0;
						}
							
					} else if ( vectorAngle >= 184 && vectorAngle < 248 ) {
						if( neightbourSlotFree[2] ) {
							slotCursorPos[0] = 0;
							slotCursorPos[1] = 1;
						}
					
					} else {
						if( neightbourSlotFree[3] ) {
							slotCursorPos[0] = 1;
							slotCursorPos[1] = 1;
						}
					}
					
				} 
				
				if( oldCursorPosRow != slotCursorPos[0] ||
						oldCursorPosColumn != slotCursorPos[1] ) {
					
					initTowerInfoHud();
				}
				
				setSlotCursorDirection( 0 );
				updateSoftKeys();
			
				return buildingAreaClicked;
					
			case 14:
				sliderButtonClicked = false;
				
				// The tap band sits above the soft keys, the slider button, one small font line
				// and a 50-pixel margin. For example, height 320, soft keys 40, button 60 and font
				// 10 accept taps with y greater than 160. Left of the centred button slides one
				// way, right of it the other, and on the button returns true.
				if( yPos > bufferHeight - Toolkit.getSoftKeyAreaHeight() - mSliderButtonHeight 
						- smHudSmallImageFont.getHeight() - 50 ) {
					
					if( xPos < ( bufferWidth >> 1 ) - ( mSliderButtonWidth >> 1 ) ) {
						
						setNewTileSliderDirection( 3 );
					
					} else if( xPos > ( bufferWidth >> 1 ) + (  mSliderButtonWidth >> 1 ) ) {
						
						setNewTileSliderDirection( 4 );
					
					} else {
						
						sliderButtonClicked = true;
					}
				}
				
				return sliderButtonClicked;
				
			case 15:
	
				sliderButtonClicked = false;
				
				if( yPos > bufferHeight - Toolkit.getSoftKeyAreaHeight() - mSliderButtonHeight 
						- smHudSmallImageFont.getHeight() - 50 ) {
					
					if( xPos < ( bufferWidth >> 1 ) - ( mSliderButtonWidth >> 1 ) ) {
						
						setOldTileSliderDirection( 3 );
					
					} else if( xPos > ( bufferWidth >> 1 ) + (  mSliderButtonWidth >> 1 ) ) {
						
						setOldTileSliderDirection( 4 );
					
					} else {
						sliderButtonClicked = true;
					}
				}
				
				return sliderButtonClicked;
		}
		
		return false;
	}
	
	
	/**
	 * Rewinds all green tower animations when mSliderButton is 6 and all orange ones when it is 7.
	 * Other values change nothing, and null entries are skipped.
	 */
	public void resetColoredBuildings() {
		
		if ( mSliderButton == 6 ) {
			
			for( int i = 0; i < mAnimTowersSlumGreen.length; i++ ) {
				
				if( mAnimTowersSlumGreen[i] != null )
					mAnimTowersSlumGreen[i].setAnimation( 0, -1, false );
			}	
			
			for( int i = 0; i < mAnimTowersMiddleClassGreen.length; i++ ) {
				
				if( mAnimTowersMiddleClassGreen[i] != null )
					mAnimTowersMiddleClassGreen[i].setAnimation( 0, -1, false );
			}	
			
			for( int i = 0; i < mAnimTowersWealthyGreen.length; i++ ) {
				
				if( mAnimTowersWealthyGreen[i] != null )
					mAnimTowersWealthyGreen[i].setAnimation( 0, -1, false );
			}	
			
		} else if ( mSliderButton == 7 ) {
			
			for( int i = 0; i < mAnimTowersSlumOrange.length; i++ ) {
				if( mAnimTowersSlumOrange[i] != null )
					mAnimTowersSlumOrange[i].setAnimation( 0, -1, false );
			}	
			
			for( int i = 0; i < mAnimTowersMiddleClassOrange.length; i++ ) {
				if( mAnimTowersMiddleClassOrange[i] != null )
					mAnimTowersMiddleClassOrange[i].setAnimation( 0, -1, false );
			}	
			
			for( int i = 0; i < mAnimTowersWealthyOrange.length; i++ ) {
				
				if( mAnimTowersWealthyOrange[i] != null )
					mAnimTowersWealthyOrange[i].setAnimation( 0, -1, false );
			}	
		}
	}

    // flash roads
    public void resetFlashConnectedRoads() {

        // reset the flash flags
        mFlashPathRoads = false;
        mFlashPathSlumRoads = false;
        mFlashConnectedRoads = false;
        mFlashConnectedSlumRoads = false;

        // neighbour connection
        if (mFlashNeighbourNorth || mFlashNeighbourSouth || mFlashNeighbourWest || mFlashNeighbourEast) {

            // road flag
            mFlashPathRoads = true;

            // center road type
            mFlashPathRoadTypes[14] = 1;

            // Neighbour flags map onto fixed path indices: 14 is the centre, 13 north, 11 south,
            // 12 west and 10 east. mFlashPathRoadTypes must hold at least 15 entries. This method
            // only ever sets entries to 1 and never clears them, so a 1 left by an earlier call
            // keeps that road flashing.
            if (mFlashNeighbourNorth) {
                mFlashPathRoadTypes[13] = 1;
            }

            if (mFlashNeighbourSouth) {
                mFlashPathRoadTypes[11] = 1;
            }

            if (mFlashNeighbourWest) {
                mFlashPathRoadTypes[12] = 1;
            }

            if (mFlashNeighbourEast) {
                mFlashPathRoadTypes[10] = 1;
            }
        }

        // concrete roads
        if (!mFlashPathRoads) {
            // This scan is skipped when a neighbour flag is set, because that branch always marks
            // index 14 and already set the flag.
            for (int i = 0; i < mFlashPathRoadTypes.length; i++) {
                if (mFlashPathRoadTypes[i] == 1) {
                    mFlashPathRoads = true;
                    break;
                }
            }
        }

        // slum roads
        for (int i = 0; i < mFlashPathSlumRoadTypes.length; i++) {
            if (mFlashPathSlumRoadTypes[i] == 1) {
                mFlashPathSlumRoads = true;
                break;
            }
        }

        // concrete roads
        for (int i = 0; i < mFlashConnectedRoadTypes.length; i++) {
            if (mFlashConnectedRoadTypes[i] == 1) {
                mFlashConnectedRoads = true;
                break;
            }
        }

        // slum roads
        for (int i = 0; i < mFlashConnectedSlumRoadTypes.length; i++) {
            if (mFlashConnectedSlumRoadTypes[i] == 1) {
                mFlashConnectedSlumRoads = true;
                break;
            }
        }

        // reset path roads
        if (mFlashPathRoads) {
            // Path roads restart the plain mAnimFlashConnectedRoads sprites, while connected roads
            // further down restart the red set. Each animation array is indexed by the same i as
            // its type array, so it must be at least as long.
            for (int i = 0; i < mFlashPathRoadTypes.length; i++) {
                if (mFlashPathRoadTypes[i] == 1) {

                    // reset animation time
                    if (mAnimFlashConnectedRoads[i] != null) {
                        mAnimFlashConnectedRoads[i].setAnimation(0, 1, false);
                    }
                }
            }
        }

        // reset path slum roads
        if (mFlashPathSlumRoads) {
            for (int i = 0; i < mFlashPathSlumRoadTypes.length; i++) {
                if (mFlashPathSlumRoadTypes[i] == 1) {

                    // reset animation time
                    if (mAnimFlashConnectedSlumRoads[i] != null) {
                        mAnimFlashConnectedSlumRoads[i].setAnimation(0, 1, false);
                    }
                }
            }
        }

        // reset red connected roads
        if (mFlashConnectedRoads) {
            for (int i = 0; i < mFlashConnectedRoadTypes.length; i++) {
                if (mFlashConnectedRoadTypes[i] == 1) {

                    // reset animation time
                    if (mAnimRedFlashConnectedRoads[i] != null) {
                        mAnimRedFlashConnectedRoads[i].setAnimation(0, 1, false);
                    }
                }
            }
        }

        // reset red connected slum roads
        if (mFlashConnectedSlumRoads) {
            for (int i = 0; i < mFlashConnectedSlumRoadTypes.length; i++) {
                if (mFlashConnectedSlumRoadTypes[i] == 1) {

                    // reset animation time
                    if (mAnimRedFlashConnectedSlumRoads[i] != null) {
                        mAnimRedFlashConnectedSlumRoads[i].setAnimation(0, 1, false);
                    }
                }
            }
        }

        // animation start
        if (mFlashPathRoads || mFlashPathSlumRoads || mFlashConnectedRoads || mFlashConnectedSlumRoads) {
            // Zero restarts the shared flash timer. When nothing is marked, the timer jumps
            // straight to mFlashTimeMax.
            mFlashTime = 0;
        } else {
            mFlashTime = mFlashTimeMax;
        }
    }
    
    /**
     * This works like resetFlashConnectedRoads but for the disconnected arrays. Both methods write
     * the shared mFlashTime. If the connected reset starts a flash (time 0) and this one then
     * finds nothing to flash, mFlashTime ends at mFlashTimeMax. The call order between the two
     * therefore decides the final timer.
     */
    public void resetFlashDisconnectedRoads() {
        
        mFlashDisconnectedRoads = false;
        mFlashDisconnectedSlumRoads = false;

        // concrete roads
        for (int i = 0; i < mFlashDisconnectedRoadTypes.length; i++) {
            if (mFlashDisconnectedRoadTypes[i] == 1) {
                mFlashDisconnectedRoads = true;
                break;
            }
        }

        // slum roads
        for (int i = 0; i < mFlashDisconnectedSlumRoadTypes.length; i++) {
            if (mFlashDisconnectedSlumRoadTypes[i] == 1) {
                mFlashDisconnectedSlumRoads = true;
                break;
            }
        }

        // reset concrete disconnected roads
        if (mFlashDisconnectedRoads) {

            // restart flash time
            mFlashTime = 0;

            for (int i = 0; i < mFlashDisconnectedRoadTypes.length; i++) {
                if (mFlashDisconnectedRoadTypes[i] == 1) {

                    // reset animation time
                    if (mAnimFlashDisconnectedRoads[i] != null) {
                        mAnimFlashDisconnectedRoads[i].setAnimation(0, 1, false);
                    }
                }
            }
        }

        // reset slum disconnected roads
        if (mFlashDisconnectedSlumRoads) {

            // restart flash time
            mFlashTime = 0;

            for (int i = 0; i < mFlashDisconnectedSlumRoadTypes.length; i++) {
                if (mFlashDisconnectedSlumRoadTypes[i] == 1) {

                    // reset animation time
                    if (mAnimFlashDisconnectedSlumRoads[i] != null) {
                        mAnimFlashDisconnectedSlumRoads[i].setAnimation(0, 1, false);
                    }
                }
            }
        }

        // animation start
        if (mFlashDisconnectedRoads || mFlashDisconnectedSlumRoads) {
            mFlashTime = 0;
        } else {
            mFlashTime = mFlashTimeMax;
        }
    }
    
    /**
     * The cursor has to be placed at (4, 4) before the grid is built, because the starting road
     * tile is put at the cursor position. Arrays that already exist (pipeline types, availability,
     * cursors) are reused. The pipeline and availability arrays keep their old contents, while the
     * cursors are overwritten.
     */
    public void resetGame() {
        
        // temporary slots
        mTempSlots = new int[4];

        // initialize update pipeline flag
        mUpdatePipeline = false;

        // pipeline road types
        if (mPipelineRoadTypes == null) {
            // This array is allocated only on first use. A later reset keeps whatever values it
            // already holds.
            mPipelineRoadTypes = new int[3];
        }

        // player game area availability (initialize)
        if (playAreaAvailability == null) {
            // The availability grid is 9 × 9 to match playArea and is allocated once. Its old
            // cells are not cleared here.
            playAreaAvailability = new boolean[9][9];
        }

        // cursor area position
        if (areaCursorPos == null) {
            areaCursorPos = new int[2];
        }
        areaCursorPos[0] = 4;
        areaCursorPos[1] = 4;

        // cursor slot position
        if (slotCursorPos == null) {
            slotCursorPos = new int[2];
        }
        // The slot cursor starts at {0, 0} on every reset.
        slotCursorPos[0] = slotCursorPos[1] = 0;

        // free animation frames
        if (playArea != null) {
            // Tile sprites are freed before their District references are dropped, so their
            // resources are released explicitly instead of being left for the garbage collector.
            for (int i = 0; i < playArea.length; i++) {
                for (int j = 0; j < playArea[i].length; j++) {
                    if (playArea[i][j] != null) {
                        if (playArea[i][j].tileAnimation != null) {
                            playArea[i][j].tileAnimation.freeResources();
                            playArea[i][j].tileAnimation = null;
                        }
                        playArea[i][j] = null;
                    }
                }
                playArea[i] = null;
            }
        }
        playArea = null;

        // district area
        playArea = new District[9][9];

        // initialize district area
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                // After this loop every cell holds a District, so a freshly reset grid never has
                // null cells. saveGame still writes a presence flag for each one.
                playArea[i][j] = new District();
            }
        }
        
        // starting connected road tile at the cursor position
        playArea[areaCursorPos[0]][areaCursorPos[1]].type = 6;
        playArea[areaCursorPos[0]][areaCursorPos[1]].roadType = 15;
        playArea[areaCursorPos[0]][areaCursorPos[1]].tileAnimationType = 14;
        playArea[areaCursorPos[0]][areaCursorPos[1]].connected = true;

        // generate all other non-playable terrain
        createNonPlayableArea();

        // let's start with zero score
        mDistrictScore = 0;
        mDistrictBonusScore = 0;
        mDistrictPopulation = 0;
        mTurnScore = 0;
        mTurnPopulation = 0;
        mScoreChange = 0;
        mPopulationChange = 0;

        // reset pipeline state
        mPipelineState = -1;
        mSliderDirection = 0;

        // reset ratios
        mBlueRatio = 0;
        mRedRatio = 0;
        mGreenRatio = 0;

        // reset show ratios
        mShowPreviousRatio = false;
        mShowOldRatio = false;

        // The ratio caps are reset to 3, 2 and 1 for each new game and are stored in the save
        // right after the cursor flags.
        mBlueRatioMax = 3;
        mRedRatioMax = 2;
        mGreenRatioMax = 1;

        // not connected
        cursorTileConnected = false;
        mNorthSideConnection = false;
        mSouthSideConnection = false;
        mWestSideConnection = false;
        mEastSideConnection = false;

        // no spotlight or weather
        mSpotlightState = 0;
        // Spotlight state starts at 0, but weather starts at -1.
        mWeatherState = -1;

        // score multiplier
        mScoreMultiplier = 1;

        // no max height
        mTowerMaxHeight = false;

        // reset slots ratio drawing
        mShowBlueRatio = true;
        mShowRedRatio = false;
        mShowGreenRatio = false;
        mShowPreviousRatio = false;
        mShowOldRatio = false;
    }

    /**
     * With reset true, the clock and all offsets go to 0. Otherwise each offset starts at centre
     * plus margin and the clock at mRatioPositionOffsetSpeed. For example, mRatioDebriefingCenterX
     * 120 and mRatioIconDebriefingMarginX -40 give an icon X offset of 80.
     */
    public void resetRatioPositionOffset(boolean reset) {
        if (reset) {

            // this will make the slot ratios go to default position
            mRatioPositionOffsetClock = 0;

            // reset offsets
            mRatioIconDebriefingOffsetX = 0;
            mRatioIconDebriefingOffsetY = 0;
            mRatioMeterDebriefingOffsetX = 0;
            mRatioMeterDebriefingOffsetY = 0;

        } else {

            // this will make the slot ratios animate
            mRatioPositionOffsetClock = mRatioPositionOffsetSpeed;

            // reset offsets
            mRatioIconDebriefingOffsetX = mRatioDebriefingCenterX + mRatioIconDebriefingMarginX;
            mRatioIconDebriefingOffsetY = mRatioDebriefingCenterY + mRatioIconDebriefingMarginY;
            mRatioMeterDebriefingOffsetX = mRatioDebriefingCenterX + mRatioMeterDebriefingMarginX;
            mRatioMeterDebriefingOffsetY = mRatioDebriefingCenterY + mRatioMeterDebriefingMarginY;
        }
    }

    public void resetScoreMultiplierTimer() {

        // no multiplier timer
        mScoreMultiplierTimer = 0;
    }

    /**
     * This starts a 400-tick display for the next tutorial HUD element.
     */
    public void resetShowTutorialHudElement() {

        // next turn show something new
        mShowTutorialHudElement = true;
        mTutorialHudElementTime = 400;
    }

    /*
     *  save all current status
     */
    public DChocByteArray saveGame(DChocByteArray byteArray) {

        // 01 [int] -------------------------------------- areaCursorPos length
        byteArray.writeInt(areaCursorPos.length);

        // 02 [int] -------------------------------------- areaCursorPos array
        for (int i = 0; i < areaCursorPos.length; i++) {
            // The save format is this exact sequence of writes, with no tags or version marker, so
            // any reader must consume the fields in the same order and with the same types.
            // Inserting, removing or reordering a write shifts every field after it. Arrays are
            // written length first, and grid cells carry a presence flag before their record. All
            // arrays read here, including the four non-playable grids, must be non-null when this
            // runs.
            byteArray.writeInt(areaCursorPos[i]);
        }

        // 03 [int] -------------------------------------- slotCursorPos length
        byteArray.writeInt(slotCursorPos.length);

        // 04 [int] -------------------------------------- slotCursorPos array
        for (int i = 0; i < slotCursorPos.length; i++) {
            byteArray.writeInt(slotCursorPos[i]);
        }

        // 05 [int] -------------------------------------- cursor direction
        byteArray.writeInt(mCursorDirection);

        // 06 [boolean] -------------------------------------- move cursor
        byteArray.writeBoolean(mMoveCursor);

        // 07 [boolean] -------------------------------------- cursor area connected
        byteArray.writeBoolean(cursorTileConnected);

        // 07.1 [int] -------------------------------------- blue max ratio
        byteArray.writeInt(mBlueRatioMax);

        // 07.2 [int] -------------------------------------- red max ratio
        byteArray.writeInt(mRedRatioMax);

        // 07.3 [int] -------------------------------------- green max ratio
        byteArray.writeInt(mGreenRatioMax);

        // 08 [int] -------------------------------------- blue value
        byteArray.writeInt(mBlueRatio);

        // 09 [int] -------------------------------------- red value
        byteArray.writeInt(mRedRatio);

        // 10 [int] -------------------------------------- green value
        byteArray.writeInt(mGreenRatio);

        // 11 [boolean] -------------------------------------- blue ratio show
        byteArray.writeBoolean(mShowBlueRatio);

        // 12 [boolean] -------------------------------------- red ratio show
        byteArray.writeBoolean(mShowRedRatio);

        // 13 [boolean] -------------------------------------- green ratio show
        byteArray.writeBoolean(mShowGreenRatio);

        // 14 [boolean] -------------------------------------- show previous ratio
        byteArray.writeBoolean(mShowPreviousRatio);

        // 15 [boolean] -------------------------------------- show old ratio
        byteArray.writeBoolean(mShowOldRatio);

        // 16 [int] -------------------------------------- blue ratio goal
        byteArray.writeInt(mBlueRatioGoal);

        // 17 [boolean] -------------------------------------- slots ratio drawing
        byteArray.writeBoolean(mSlotsRatioDrawing);

        // 18 [int] -------------------------------------- districts score
        byteArray.writeInt(mDistrictScore);

        // 19 [int] -------------------------------------- districts bonus score
        byteArray.writeInt(mDistrictBonusScore);

        // 19 [int] -------------------------------------- districts population
        byteArray.writeInt(mDistrictPopulation);

        // 20 [boolean] -------------------------------------- north side connection
        byteArray.writeBoolean(mNorthSideConnection);

        // 21 [boolean] -------------------------------------- south side connection
        byteArray.writeBoolean(mSouthSideConnection);

        // 22 [boolean] -------------------------------------- west side connection
        byteArray.writeBoolean(mWestSideConnection);

        // 23 [boolean] -------------------------------------- east side connection
        byteArray.writeBoolean(mEastSideConnection);

        // 24 [int] -------------------------------------- current spotlight state
        byteArray.writeInt(mSpotlightState);

        // 25 [int] -------------------------------------- current weather state
        byteArray.writeInt(mWeatherState);

        // 26 [int] -------------------------------------- score multiplier
        byteArray.writeInt(mScoreMultiplier);

        // 27 [boolean] -------------------------------------- update pipeline flag
        byteArray.writeBoolean(mUpdatePipeline);

        // 28 [int] -------------------------------------- pipeline roads array length
        byteArray.writeInt(mPipelineRoadTypes.length);

        // 29 [int] -------------------------------------- pipeline roads array elements
        for (int i = 0; i < mPipelineRoadTypes.length; i++) {
            byteArray.writeInt(mPipelineRoadTypes[i]);
        }

        // 30 [int] -------------------------------------- pipeline roads current state
        byteArray.writeInt(mPipelineState);

        // 31 [int] -------------------------------------- map available areas array length
        byteArray.writeInt(playAreaAvailability.length);

        // 32 [boolean] -------------------------------------- map available areas elements
        for (int i = 0; i < playAreaAvailability.length; i++) {

            // 31.1 [int] -------------------------------------- map available areas length / row
            byteArray.writeInt(playAreaAvailability[i].length);

            for (int j = 0; j < playAreaAvailability[i].length; j++) {
                // The availability grid is saved row by row, each row prefixed with its length. A
                // 9 × 9 grid writes 1 + 9 × (1 + 9) values.
                byteArray.writeBoolean(playAreaAvailability[i][j]);
            }
        }

        // 33 [int] -------------------------------------- play area array length
        byteArray.writeInt(playArea.length);

        // 34 [int][boolean] -------------------------------------- play area array elements
        for (int i = 0; i < playArea.length; i++) {

            // 33.1 [int] -------------------------------------- play area array length / row
            byteArray.writeInt(playArea[i].length);

            for (int j = 0; j < playArea[i].length; j++) {

                // 33.2 [boolean] -------------------------------------- play area element not null flag
                if (playArea[i][j] == null) {
                    // The presence flag comes before each record so a reader knows whether one
                    // follows. A false flag is followed directly by the next cell.
                    byteArray.writeBoolean(false);
                } else {
                    byteArray.writeBoolean(true);
                }

                // 33.3 [int] -------------------------------------- play area element
                if (playArea[i][j] != null) {
                    // A play-area record holds type, roadType, tileRating, tilePopulation,
                    // trafficPlan, trafficVehicle, connected and connectedOld, then slots,
                    // population and rating (each prefixed by its length), then tileAnimationType.
                    // With 9-entry arrays that is 6 + 3 × (1 + 9) + 1 = 37 ints and 2 booleans,
                    // plus the presence flag. trafficTimer, tileAnimationTime and the
                    // tileAnimation sprite are not written, so whatever reads this back has to set
                    // them itself.
                    byteArray.writeInt(playArea[i][j].type);
                    byteArray.writeInt(playArea[i][j].roadType);
                    byteArray.writeInt(playArea[i][j].tileRating);
                    byteArray.writeInt(playArea[i][j].tilePopulation);
                    byteArray.writeInt(playArea[i][j].trafficPlan);
                    byteArray.writeInt(playArea[i][j].trafficVehicle);
                    byteArray.writeBoolean(playArea[i][j].connected);
                    byteArray.writeBoolean(playArea[i][j].connectedOld);
                    byteArray.writeInt(playArea[i][j].slots.length);
                    for (int k = 0; k < playArea[i][j].slots.length; k++) {
                        byteArray.writeInt(playArea[i][j].slots[k]);
                    }

                    byteArray.writeInt(playArea[i][j].population.length);
                    for (int k = 0; k < playArea[i][j].population.length; k++) {
                        byteArray.writeInt(playArea[i][j].population[k]);
                    }

                    byteArray.writeInt(playArea[i][j].rating.length);
                    for (int k = 0; k < playArea[i][j].rating.length; k++) {
                        byteArray.writeInt(playArea[i][j].rating[k]);
                    }
                    byteArray.writeInt(playArea[i][j].tileAnimationType);
                }
            }
        }

        // 34 [int] -------------------------------------- non playable area north array length
        byteArray.writeInt(nonPlayableAreaN.length);

        // 35 [int][boolean] -------------------------------------- non playable area north array elements
        for (int i = 0; i < nonPlayableAreaN.length; i++) {

            // 35.1 [int] -------------------------------------- non playable area north array length / row
            byteArray.writeInt(nonPlayableAreaN[i].length);

            for (int j = 0; j < nonPlayableAreaN[i].length; j++) {

                // 35.2 [boolean] -------------------------------------- non playable area north element not null flag
                if (nonPlayableAreaN[i][j] == null) {
                    byteArray.writeBoolean(false);
                } else {
                    byteArray.writeBoolean(true);
                }

                // 35.3 [int] -------------------------------------- non playable area north element
                if (nonPlayableAreaN[i][j] != null) {
                    // Non-playable records are shorter than play-area ones: only type, roadType
                    // and the length-prefixed slots. Population, rating, traffic and connection
                    // state for these tiles are not saved.
                    byteArray.writeInt(nonPlayableAreaN[i][j].type);
                    byteArray.writeInt(nonPlayableAreaN[i][j].roadType);
                    byteArray.writeInt(nonPlayableAreaN[i][j].slots.length);
                    for (int k = 0; k < nonPlayableAreaN[i][j].slots.length; k++) {
                        byteArray.writeInt(nonPlayableAreaN[i][j].slots[k]);
                    }
                }
            }
        }

        // 36 [int] -------------------------------------- non playable area south array length
        byteArray.writeInt(nonPlayableAreaS.length);

        // 37 [int][boolean] -------------------------------------- non playable area south array elements
        for (int i = 0; i < nonPlayableAreaS.length; i++) {

            // 37.1 [int] -------------------------------------- non playable area south array length / row
            byteArray.writeInt(nonPlayableAreaS[i].length);

            for (int j = 0; j < nonPlayableAreaS[i].length; j++) {

                // 37.2 [boolean] -------------------------------------- non playable area south element not null flag
                if (nonPlayableAreaS[i][j] == null) {
                    byteArray.writeBoolean(false);
                } else {
                    byteArray.writeBoolean(true);
                }

                // 37.3 [int] -------------------------------------- non playable area south element
                if (nonPlayableAreaS[i][j] != null) {
                    byteArray.writeInt(nonPlayableAreaS[i][j].type);
                    byteArray.writeInt(nonPlayableAreaS[i][j].roadType);
                    byteArray.writeInt(nonPlayableAreaS[i][j].slots.length);
                    for (int k = 0; k < nonPlayableAreaS[i][j].slots.length; k++) {
                        byteArray.writeInt(nonPlayableAreaS[i][j].slots[k]);
                    }
                }
            }
        }

        // 38 [int] -------------------------------------- non playable area west array length
        byteArray.writeInt(nonPlayableAreaW.length);

        // 39 [int][boolean] -------------------------------------- non playable area west array elements
        for (int i = 0; i < nonPlayableAreaW.length; i++) {

            // 39.1 [int] -------------------------------------- non playable area west array length / row
            byteArray.writeInt(nonPlayableAreaW[i].length);

            for (int j = 0; j < nonPlayableAreaW[i].length; j++) {

                // 39.2 [boolean] -------------------------------------- non playable area west element not null flag
                if (nonPlayableAreaW[i][j] == null) {
                    byteArray.writeBoolean(false);
                } else {
                    byteArray.writeBoolean(true);
                }

                // 39.3 [int] -------------------------------------- non playable area west element
                if (nonPlayableAreaW[i][j] != null) {
                    byteArray.writeInt(nonPlayableAreaW[i][j].type);
                    byteArray.writeInt(nonPlayableAreaW[i][j].roadType);
                    byteArray.writeInt(nonPlayableAreaW[i][j].slots.length);
                    for (int k = 0; k < nonPlayableAreaW[i][j].slots.length; k++) {
                        byteArray.writeInt(nonPlayableAreaW[i][j].slots[k]);
                    }
                }
            }
        }

        // 40 [int] -------------------------------------- non playable area east array length
        byteArray.writeInt(nonPlayableAreaE.length);

        // 41 [int][boolean] -------------------------------------- non playable area east array elements
        for (int i = 0; i < nonPlayableAreaE.length; i++) {

            // 41.1 [int] -------------------------------------- non playable area east array length / row
            byteArray.writeInt(nonPlayableAreaE[i].length);

            for (int j = 0; j < nonPlayableAreaE[i].length; j++) {

                // 41.2 [boolean] -------------------------------------- non playable area east element not null flag
                if (nonPlayableAreaE[i][j] == null) {
                    byteArray.writeBoolean(false);
                } else {
                    byteArray.writeBoolean(true);
                }

                // 41.3 [int] -------------------------------------- non playable area east element
                if (nonPlayableAreaE[i][j] != null) {
                    byteArray.writeInt(nonPlayableAreaE[i][j].type);
                    byteArray.writeInt(nonPlayableAreaE[i][j].roadType);
                    byteArray.writeInt(nonPlayableAreaE[i][j].slots.length);
                    for (int k = 0; k < nonPlayableAreaE[i][j].slots.length; k++) {
                        byteArray.writeInt(nonPlayableAreaE[i][j].slots[k]);
                    }
                }
            }
        }

        // The stream passed in is returned, so callers can keep writing to the same instance.
        return byteArray;
    }

    /**
     * The rating is stored even when it is not 1, 2 or 3. Population changes only for those three:
     * tower height times 2, 3 or 6. A height of 10 at rating 3 gives 60. mLatestTowerType must be
     * a valid index into Tuner.TOWER_HEIGHTS.
     */
    public void setAutoTowerCheat(int rating) {
        mLatestTowerRating = rating;

        // cheat population
        switch (rating) {
            case 1:
                mLatestTowerPopulation = Tuner.TOWER_HEIGHTS[mLatestTowerType] * 2;
                break;

            case 2:
                mLatestTowerPopulation = Tuner.TOWER_HEIGHTS[mLatestTowerType] * 3;
                break;

            case 3:
                mLatestTowerPopulation = Tuner.TOWER_HEIGHTS[mLatestTowerType] * 6;
                break;

            default:
                break;
        }
    }

    /**
     * When statistic 11 is not zero, the four tutorial strings keep their previous values. They
     * stay null if this has never loaded them.
     */
    public void setBuildTexts() {

        // tutorial texts, only set while statistic 11 is zero
        if (mGameEngineInstance.getStatistic(11) == 0) {
            mBuildTutorialRating = Toolkit.getText(98);
            mBuildTutorialHeight = Toolkit.getText(99);
            mBuildTutorialLives = Toolkit.getText(100);
            mBuildTutorialPopulation = Toolkit.getText(101);
        }
    }

//MapScreen Functions
		
		public void setBuildTutorialSteps()
		{
			// The step starts at -1, so the first setNextBuildTutorial call moves it to step 0.
			mBuildTutorialStep = -1;
			mBuildTutorialSteps = new int[4];
			for(int loop=0; loop<4; loop++)
			{
				switch(loop)
				{
					case 0:
						mBuildTutorialSteps[loop] = 0;
						break;
					case 1:
						mBuildTutorialSteps[loop] = 1;
						break;
					case 2:
						mBuildTutorialSteps[loop] = 2;
						break;
					case 3:
						mBuildTutorialSteps[loop] = 3;
						break;
				}
			}
		}
		
		public void setCheat(int aCheat)
		{
			mSelectedCheat = aCheat;
			mCheatEnabled = true;
		}
		
		public void setCheatEnabled(boolean aValue)
		{
			mCheatEnabled = aValue;
		}
		
		public void setFirstTimeValues()
		{
			// Cranes are placed from the current cursor position, so the cursor must already be
			// set before this runs.
			createCranes(areaCursorPos[0], areaCursorPos[1]);
			updateCraneField();
			setPipelineValues();
		}
		
		/**
		 * Any direction call restarts the grid offset animation, even when the move is refused.
		 */
		public void setGridCursorDirection(int aDirection)
		{
			mMapOffset = 0;
			mMapGridAngleOffset = 0;
			mMapGridClock = 0;
			if(aDirection==0)
			{
				mMoveCursor = false;
				mCursorDirection = 0;
			}
			else
			{
				//3 = left, 4 = right, 1 = up, 2 = down; the cursor stays inside the 9x9 area
				if((areaCursorPos[0]>0 && aDirection==3) || (areaCursorPos[0]<8 && aDirection==4) || (areaCursorPos[1]>0 && aDirection==1) || (areaCursorPos[1]<8 && aDirection==2))
				{
					mMoveCursor = true;
					mCursorDirection = aDirection;
					updateSoftKeys();
				}
				else
				{
					mMoveCursor = false;
					mCursorDirection = 0;
				}
			}
		}
		
		public void setInitVariables()
		{
			mInitVariables = true;
			mFullCaching = false;
		}
		
		public void setLatestTowerPopulation(int aTowerPopulation)
		{
			mLatestTowerPopulation = aTowerPopulation;
		}
		
		public void setLatestTowerRating(int aTowerRating)
		{
			mLatestTowerRating = aTowerRating;
		}
		
		public void setLatestTowerType(int aTowerType)
		{
			mLatestTowerType = aTowerType;
		}
		
		public void setMapTexts()
		{
			if(mTextParameters==null)
			{
				mTextParameters = new String[1];
			}
			//Build Texts
			mIconBuildText = Toolkit.getText(76);
			mIconUpgradeText = Toolkit.getText(77);
			mIconRebuildText = Toolkit.getText(78);
			mIconDemolishAreaText = Toolkit.getText(79);
			mIconBackText = Toolkit.getText(80);
			
			//Map Tutorial Texts
			if(mGameEngineInstance.getStatistic(7)==0)
			{
				mMapTutorialRatioText = Toolkit.getText(91);
				mMapTutorialScoreText = Toolkit.getText(92);
				mMapTutorialPopulationText = Toolkit.getText(93);
				mMapTutorialPipelineText = Toolkit.getText(94);
			}
			if(mGameEngineInstance.getStatistic(8)==0)
				mMapTutorialMetroText = Toolkit.getText(95);
			if(mGameEngineInstance.getStatistic(9)==0)
				mMapTutorialDirtText = Toolkit.getText(96);
			if(mGameEngineInstance.getStatistic(10)==0)
				mMapTutorialGrassText = Toolkit.getText(97);
			
			//Debriefing texts (With parameters)
			setPopulationMilestoneTexts();
			setValueMilestoneTexts();
			setDistrictScoreText();
			setDistrictPopulationText();
		}
		
		public void setMapTutorialSteps()
		{
			// The step starts at -1, so the first setNextMapTutorial call moves it to step 0.
			mMapTutorialStep = -1;
			mMapTutorialSteps = new int[4];
			for(int loop=0; loop<4; loop++)
			{
				switch(loop)
				{
					case 0:
						mMapTutorialSteps[loop] = 0;
						break;
					case 1:
						mMapTutorialSteps[loop] = 1;
						break;
					case 2:
						mMapTutorialSteps[loop] = 2;
						break;
					case 3:
						mMapTutorialSteps[loop] = 3;
						break;
				}
			}
		}
		
		/**
		 * Fills the five slider buttons around the centre value, with index 2 as the centre. When
		 * there are no tower slots, 11 replaces 2 or 7, and the direction code treats 11 as a
		 * blocked neighbour.
		 */
		public void setNewTileSliderButtons()
		{
			switch(mSliderButton)
			{
			case 5: 
				if(isTowerSlots()){ mSliderButtons[0]=2;}else{ mSliderButtons[0]=11;}
				mSliderButtons[1]=3;
				mSliderButtons[2]=5;
				if(isTowerSlots()){ mSliderButtons[3]=2;}else{ mSliderButtons[3]=11;}
				mSliderButtons[4]=3;
			break;
			case 7: case 11:
				mSliderButtons[0]=3;
				mSliderButtons[1]=0;
				if(isTowerSlots()){ mSliderButtons[2]=7;}else{ mSliderButtons[2]=11;}
				mSliderButtons[3]=3;
				mSliderButtons[4]=0;
			break;
			case 8:
				mSliderButtons[0]=0;
				if(isTowerSlots()){ mSliderButtons[1]=2;}else{ mSliderButtons[1]=11;}
				mSliderButtons[2]=8;
				mSliderButtons[3]=0;
				if(isTowerSlots()){ mSliderButtons[4]=2;}else{ mSliderButtons[4]=11;}
			break;
		}
			mSliderButton = mSliderButtons[2];
		}
		
		public void setNewTileSliderDirection(int aValue)
		{
			mSliderDirection = aValue;
			if(aValue==3)
			{
				mSliderLeftArrowClicked = true;
			}
			else
			{
				if(aValue==4)
					mSliderRightArrowClicked = true;
			}
			if(aValue==3 || aValue==4)
			{
				//Check if user can change slot or not from here
				if((aValue==4 && mSliderButtons[3]==11) || (aValue==3 && mSliderButtons[1]==11))
				{
					mSliderSkip = true;
				}
				else
				{
					mSliderSkip = false;
				}
				
				// Centre values 7 and 8 are mapped back to 2 and 3 before the slider moves.
				switch(mSliderButtons[2])
				{
			case 7: mSliderButtons[2]=2;
			break;
			case 8: mSliderButtons[2]=3;
			break;
				}
			}
			updateSoftKeys();
		}
		
		public void setNewWeather()
		{
			mNewWeather = true;
		}
		
		public void setNextBuildTutorial()
		{
			//Increase build tutorial step
			mBuildTutorialStep++;
			
			//Reset the blink timer
			mShowTutorialHudElement = true;
			mTutorialHudElementTime = 400;
		}
		
		public void setNextMapTutorial()
		{
			//Increase map tutorial step
			mMapTutorialStep++;
			
			//Reset the blink timer
			mShowTutorialHudElement = true;
			mTutorialHudElementTime = 400;
		}
		
		public void setOldRatioValues()
		{
			// Snapshots whichever meter is showing. If none is flagged, the old values stay as
			// they were, but mShowOldRatio is still set.
			if(mShowBlueRatio)
			{
				mOldRatio = mBlueRatio;
				if(mSlotsRatioDrawing)
				{
					mOldRatioMax = mBlueRatioGoal;
				}
				else
				{
					mOldRatioMax = mBlueRatioMax;	
				}
			}
			else
			{
				if(mShowRedRatio)
				{
					mOldRatio = mRedRatio;
					mOldRatioMax = mRedRatioMax;
				}
				else
				{
					if(mShowGreenRatio)
					{
						mOldRatio = mGreenRatio;
						mOldRatioMax = mGreenRatioMax;
					}
				}
			}
			mShowOldRatio = true;
		}
		
		public void setOldTileSliderDirection(int aValue)
		{
			mSliderDirection = aValue;
			if(aValue==3)
			{
				mSliderLeftArrowClicked = true;
			}
			else
			{
				if(aValue==4)
					mSliderRightArrowClicked = true;
			}
			if(aValue==3 || aValue==4)
			{
				//Check if user can change slot or not from here
				if(aValue==4 && (mSliderButtons[3]==10 || mSliderButtons[3]==11))
				{
					mSliderSkip = true;
				}
				else if(aValue==3 && (mSliderButtons[1]==10 || mSliderButtons[1]==11))
				{
					mSliderSkip = true;
				}
				else
				{
					mSliderSkip = false;
				}
				
				// Centre values 6-9 map back to 1-4.
				switch(mSliderButtons[2])
				{
			case 6: mSliderButtons[2]=1;
			break;
			case 7: mSliderButtons[2]=2;
			break;
			case 8: mSliderButtons[2]=3;
			break;
			case 9: mSliderButtons[2]=4;
		break;
				}
			}
			updateSoftKeys();
		}
		
		public void setPipelineState(int aValue)
		{
			// Only states 0 and 2 reset animations. Any other value just stores the state.
			switch(aValue)
			{
			case 0:
				mPipelineSteps = 1;
				mAnimPipelineEffects[0].setAnimation(0, 1, false);
			break;
			case 2:
				mPipelineSteps = 3;
				mPipelineClock = 0;
				mPipelineOffset = 0;
				mAnimPipelineEffects[3].setAnimation(0, 1, false);
				mAnimPipelineEffects[4].setAnimation(0, 1, false);
			break;
			}
			mPipelineState = aValue;
		}
		
		public void setRatioIconChangeAnimations()
		{
			if(mShowBlueRatio)
			{
				mAnimBuildIconBlue.setAnimation(0, 1, false);
			}
			else
			{
				if(mShowRedRatio)
				{
					mAnimBuildIconRed.setAnimation(0, 1, false);
				}
				else
				{
					if(mShowGreenRatio)
					{
						mAnimBuildIconGreen.setAnimation(0, 1, false);
					}
				}
			}
		}
		
		public void setRatioMeterDebriefingCenterPosition(int aX, int aY, int aWidth, int aHeight,int aHudPopulationHeight)
		{
			// Example: aX 10, aWidth 100, aY 20, aHeight 40, meter base height 8 and population
			// HUD height 12 give a center of (60, 60).
			mRatioDebriefingCenterX = aX + (aWidth>>1);
			mRatioDebriefingCenterY = aY + (aHeight>>1) + mRatioMeterBaseHeight;
			mRatioDebriefingCenterY += aHudPopulationHeight;
		}
		
		public void setSliderInit()
		{
			mSliderInit = true;
		}
		
		/**
		 * Unlike the grid cursor, no bounds are checked here.
		 */
		public void setSlotCursorDirection(int aDirection)
		{
			mMapOffset = 0;
			mMapGridAngleOffset = 0;
			mMapGridClock = 0;
			if(aDirection==0)
			{
				mMoveCursor = false;
				mCursorDirection = 0;
			}
			else
			{
				mMoveCursor = true;
				mCursorDirection = aDirection;
				updateSoftKeys();
			}
		}
		
		public void setSlotsRatioDrawing(boolean aValue)
		{
			mSlotsRatioDrawing = aValue;
		}
		
		public void setSpotlightState(int aValue)
		{
			switch(aValue)
			{
			case 1: 
				mAnimSpotlightAppear.setAnimationFrame(0);
			break;
			case 2: 
				// State 2 jumps the appear animation to its end so the spotlight shows fully at
				// once.
				mAnimSpotlightAppear.setElapsedTime(mAnimSpotlightAppear.getAnimationLength());
			break;
			case 3: 
				mAnimSpotlightDisappear.setAnimationFrame(0);
			break;
			}
			mSpotlightState = aValue;
		}
		
		public void setTowerMaxHeight(boolean aValue)
		{
			mTowerMaxHeight = aValue;
		}
		
		public void setWeatherState(int aValue)
		{
			mWeatherState = aValue;
		}
		
		public void skipIntro()
		{
			//Puts the cursor on center
			areaCursorPos[0] = 4;	//X
			areaCursorPos[1] = 4;	//Z
		}
		
		/**
		 * The meters fill in order: blue first, then red, then green, and the first one that is
		 * not full is shown. Once all three are full they reset to zero with maxima 3, 2 and 1,
		 * and blue is shown again.
		 */
		public void updateActiveRatioMeter()
		{
			if(mBlueRatio<mBlueRatioMax)
			{
				mShowBlueRatio = true;
				mShowRedRatio = false;
				mShowGreenRatio = false;
			}
			else
			{
				if(mRedRatio<mRedRatioMax)
				{
					mShowBlueRatio = false;
					mShowRedRatio = true;
					mShowGreenRatio = false;
				}
				else
				{
					if(mGreenRatio<mGreenRatioMax)
					{
						mShowBlueRatio = false;
						mShowRedRatio = false;
						mShowGreenRatio = true;
					}
					else
					{
						mBlueRatio = 0;
						mRedRatio = 0;
						mGreenRatio = 0;
						
						mBlueRatioMax = 3;
						mRedRatioMax = 2;
						mGreenRatioMax = 1;
						
						mShowBlueRatio = true;
						mShowRedRatio = false;
						mShowGreenRatio = false;
						
						mSlotsRatioDrawing = false;
					}
				}
			}
		}
		
		public void updateAnimations(int aState, int aDeltaTime)
		{
			//Base Fields
			mAnimBaseTiles[1].logicUpdate(aDeltaTime);
			mAnimBaseTiles[2].logicUpdate(aDeltaTime);
			
			mAnimDistrictSlots[1].logicUpdate(aDeltaTime);
			
			if(mAnimPipelineSlotActive!=null)
			{
				mAnimPipelineSlotActive.logicUpdate(aDeltaTime);
			}
			
			for(int loop1=0; loop1<playArea.length; loop1++)
			{
				for(int loop2=0; loop2<playArea[loop1].length; loop2++)
				{
					if(playArea[loop1][loop2].tileAnimationType!=-1 && playArea[loop1][loop2].tileAnimation!=null)
					{
						//Type 14 animations do not store their elapsed time
						if(playArea[loop1][loop2].tileAnimationType==14)
						{
							playArea[loop1][loop2].tileAnimation.logicUpdate(aDeltaTime);
							continue;
						}
						else
						{
							playArea[loop1][loop2].tileAnimation.logicUpdate(aDeltaTime);
						}
						
						playArea[loop1][loop2].tileAnimationTime = playArea[loop1][loop2].tileAnimation.getElapsedTime();
					}
				}
			}
			if(mAnimRatioMeterBase!=null)
			{
				mAnimRatioMeterBase.logicUpdate(aDeltaTime);
			}
			if(mAnimRatioMeterFill!=null)
			{
				mAnimRatioMeterFill.logicUpdate(aDeltaTime);
			}
			if(aState==27 || aState==28)
			{
				if(mAnimRatioMeterFillFlash!=null)
				{
					mAnimRatioMeterFillFlash.logicUpdate(aDeltaTime);
				}
			}
			if(mAnimHudScoreBase!=null)
			{
				mAnimHudScoreBase.logicUpdate(aDeltaTime);
			}
			
			if(mAnimHudPopulationBase!=null)
			{
				mAnimHudPopulationBase.logicUpdate(aDeltaTime);
			}
			if(aState==14 || aState==15)
			{
				if(mAnimSliderButtons!=null)
				{
					for(int loop1=0; loop1<mAnimSliderButtons.length; loop1++)
					{
						// Indices 14 and 15 are left out here even while slider states 14/15 are
						// active.
						if(loop1==14 || loop1==15)
						{
							//Slider buttons 14 and 15 are not updated here
						}
						else
						{
							mAnimSliderButtons[loop1].logicUpdate(aDeltaTime);
						}
					}
				}
			}
			
			if(mWeatherState!=-1)
			{
				// mWeatherState indexes mAnimWeatherEffect directly, so any value other than -1
				// must be a valid index.
				if(mAnimWeatherEffect[mWeatherState]!=null)
				{
					mAnimWeatherEffect[mWeatherState].logicUpdate(aDeltaTime);
				}
			}
		}
		
		public void updateBlockPlacement()
		{
			//Update blocks [Load current block at re/upgraded area]
			
			createBlock();
			
			// Counts the empty slots (value 0) in the district under the cursor. If filling them
			// would push blue past its max, the meter draws toward mBlueRatioGoal instead.
			// Example: blue 2, max 3, two empty slots gives a goal of 4.
			int lSlotsTemp  = 0;
			for (int current_slot = 0; current_slot < playArea[areaCursorPos[0]][areaCursorPos[1]].slots.length; current_slot++)
			{
				if (playArea[areaCursorPos[0]][areaCursorPos[1]].slots[current_slot] == 0)
				{
					lSlotsTemp++;
				}
			}
			
			if(mBlueRatio+lSlotsTemp>mBlueRatioMax)
			{
				mSlotsRatioDrawing = true;
				mBlueRatioGoal = mBlueRatio+lSlotsTemp;
			}
			else
			{
				mSlotsRatioDrawing = false;
			}
		}
		
		public void updateCursorTileConnected()
		{
				//Update cursorconnected state
				int tempx, tempz = 0;
				tempx = areaCursorPos[0];
				tempz = areaCursorPos[1];
				
				// A cursor tile counts as connected only when it is type 5 and has a pipeline road
				// connection.
				if (playArea[tempx][tempz].type == 5 && isPipelineRoadConnection(tempx, tempz)) {
					cursorTileConnected = true;
				} else {
					cursorTileConnected = false;
				}
			
		}

		public void updateDistrictValues()
		{
			//Get all the debriefing score values and put them in the right place
			
			while(mScoreChange != 0 || mPopulationChange != 0)
			{
				updateDistrictValuesStep();
			}
			mDebriefingTimer = 0;
		}
		
		public void updateHudElementShowTime(int aDeltaTime)
		{
			// Blink timer. Each time it reaches zero or below the element toggles and the timer
			// restarts at 400, so a 450 ms frame toggles once and does not carry over the extra
			// 50.
			mTutorialHudElementTime -= aDeltaTime;
			if(mTutorialHudElementTime<=0)
			{
				mTutorialHudElementTime = 400;
				mShowTutorialHudElement = !mShowTutorialHudElement;
			}
		}
		
		/**
		 * Runs only when forced or when mUpdatePipeline is set, and clears the flag first, so one
		 * request produces exactly one shift. The queue moves forward one place (slot 1 to 0, slot
		 * 2 to 1) and only slot 2 gets a newly drawn road type.
		 */
		public void updatePipelineValues(boolean aForce)
		{
			if(aForce || mUpdatePipeline)
			{
				mUpdatePipeline = false;
				mPipelineRoadTypes[0] = mPipelineRoadTypes[1];
				mPipelineRoadTypes[1] = mPipelineRoadTypes[2];
				int tempRand = 0;
				int tempPercent = 0;
				
				//First set which roads can spawn
				for(int loop1=0; loop1<5; loop1++)
				{
					switch(loop1)
					{
					case 0:	tempPercent = 40;
					break;
					
					case 1: tempPercent = 90;
					break;
					
					case 2: tempPercent = 80;
					break;
					
					case 3: tempPercent = 80;
					break;
					
					case 4: tempPercent = 100;
					break;

					default: tempPercent = 0;
					break;
					}
					tempRand = Utils.rand(1, 100);
					if(tempRand<=tempPercent)
					{
						mActivePipelineRoadShapes[loop1] = 1;
					}
					else
					{
						mActivePipelineRoadShapes[loop1] = 0;
					}
				}
				//Then set these in the pool
				for(int loop1=0; loop1<mPipelineRoadTypesPool.length; loop1++)
				{
					mPipelineRoadTypesPool[loop1] = 0;
				}
				
				// Group 0 covers pool indices 0-3, group 1 covers 4-5, group 2 covers 6-9, group 3
				// covers 10-13 and group 4 covers 14. Active groups are weighted only by how many
				// indices they own.
				for(int loop1=0; loop1<5; loop1++)
				{
					switch(loop1)
					{
					case 0:
						if(mActivePipelineRoadShapes[loop1]==1)
						{
							mPipelineRoadTypesPool[0]=1;
							mPipelineRoadTypesPool[1]=1;
							mPipelineRoadTypesPool[2]=1;
							mPipelineRoadTypesPool[3]=1;
						}
					break;
					case 1:
						if(mActivePipelineRoadShapes[loop1]==1)
						{
							mPipelineRoadTypesPool[4]=1;
							mPipelineRoadTypesPool[5]=1;
						}
					break;
					case 2:
						if(mActivePipelineRoadShapes[loop1]==1)
						{
							mPipelineRoadTypesPool[6]=1;
							mPipelineRoadTypesPool[7]=1;
							mPipelineRoadTypesPool[8]=1;
							mPipelineRoadTypesPool[9]=1;
						}
					break;
					case 3:
						if(mActivePipelineRoadShapes[loop1]==1)
						{
							mPipelineRoadTypesPool[10]=1;
							mPipelineRoadTypesPool[11]=1;
							mPipelineRoadTypesPool[12]=1;
							mPipelineRoadTypesPool[13]=1;
						}
					break;
					case 4:
						if(mActivePipelineRoadShapes[loop1]==1)
						{
							mPipelineRoadTypesPool[14]=1;
						}
					break;
					}
				}
				
				//Pick a random road type that is present in the pool
				do
				{
					tempRand = Utils.rand(0, 14);
				}
				while(mPipelineRoadTypesPool[tempRand]==0);
				mPipelineRoadTypes[2] = tempRand;
			}
		}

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
}
