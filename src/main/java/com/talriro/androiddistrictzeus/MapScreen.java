package com.talriro.androiddistrictzeus;

/**
 * The map screen. Declares the map's constants (tile, direction, district, traffic,
 * pipeline, slider and spotlight codes), the animation frame tables, and the fields
 * that hold sprites and map state.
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
    private int mBlinkingTowerInfoStar;
    public boolean mBlockDemolished;
    private int mBlueRatio;
    private int mBlueRatioGoal;
    private int mBuildIconHeight;
    private int mBuildTutorialStep;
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
}
