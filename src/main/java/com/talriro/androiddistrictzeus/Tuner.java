package com.talriro.androiddistrictzeus;

/**
 * 
 * A class representing a tuner interface we can use to set constants around the game.
 *
 */

public class Tuner
{
	// GENERAL
	public static final int FIRST_BLOCK_VIBRA_DURATION = 400;		// initial feedback toon was in crane when dropping the block
	public static final int MISSED_BLOCK_VIBRA_DURATION = 250;		// feedback toon was in crane when dropping the block
	/**
	 * Colours are packed as 0xRRGGBB, so 0xffffff is white.
	 */
	public static final int HUD_BACKGROUND_COLOR = 0xffffff;
	public static final int HUD_BORDER_COLOR = 0x115EA0;
	public static final int HAPPINESS_BAR_COLOR = 0xF3FB01;
	public static final int HUD_LEFT_SPACE = 10;
	public static final int HUD_RIGHT_SPACE = 10;
	public static final int DEFORMATION_PIXELS_Y_MOVE = 2; // how much we move your tower when we it does vibrates
	public static final int POWER_UPS_FREEZE_TOWER_TIME = 7000;	// total time the power has, it will freeze Towers rope until it resets
	public static final int POWER_UPS_POPULATION_TOONS_TO_ADD = 50;
	public static final int POWER_UPS_CHANGE_SPEED = 650;		// speed by which we change value of Upgrade meter
	public static final int RATIO_METER_FILL_TIME = 25;			// time in millisec imposed between the animation population ratio frames
	public static final int WOOBLING_VERTICAL_PRECENTAGE = -10;
	public static final int WOOBLING_HORIZONTAL_PRECENTAGE = 10;
	public static final int WOOBLING_TIME = 150;
	/**
	 * A district is a 9 by 9 grid, 81 tiles in all.
	 */
	public static final int DISTRICT_WIDTH = 9;
	public static final int DISTRICT_HEIGHT = 9;
	public static final int BLOCK_RATING_PERCENT_MARGIN_2 = 31; // how small the green should be
	public static final int BLOCK_RATING_PERCENT_MARGIN_3 = 10; // how much smaller the red should be


	// INTRO
	public static final int INTRO_PAUSE = 1000;
	public static final int INTRO_LENGTH = 8000;
	public static final int INTRO_PHASES = 5;

	// MAP/MILESTONES/REWARDS
	public static final int MAX_LIVES = 3;
	public static final int MAP_SLIDER_BUTTON_MARGIN_X = 5;
	public static final int MAP_SLIDER_SPEED = 210;
	public static final int MAP_TILE_CURSOR_SPEED = 250;
	public static final int MAP_DEBRIEFING_STEP_TIME = 8;
	public static final int MAP_GREEN_TOWER_RATIO = 1;
	public static final int MAP_RED_TOWER_RATIO = 2;
	public static final int MAP_BLUE_TOWER_RATIO = 3;
	public static final int MAP_TUTORIAL_HUD_BLINK_SPEED = 400;
	public static final int PAUSE_BEFORE_RESULTS = 2000;


	/**
	 * These are row selectors for CHECK_POINTS, so each must stay a valid row index and a new mode
	 * needs a new row.
	 */
	public static final int CHECK_POINT_QUICK_GAME = 0;
	public static final int CHECK_POINT_TIME_ATTACK = 1;
	/**
	 * Both rows ascend. The Quick Game row has 10 entries ending at 400. The Time Attack row steps
	 * by 10, the same as TIME_ATTACK_CHECKPOINT_HEIGHT, and reaches 250 in 25 entries.
	 */
	public static final int[][] CHECK_POINTS =
		{			// Quick Game (0) // Time Attack (1)//
					{ 30, 60, 90, 120, 150, 200, 250, 300, 350, 400 },
					{ 10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 220, 230, 240, 250 }
		};

	// BUILD CITY
	// - animation properties
	public static final int RATIO_POSITION_OFFSET_SPEED = 650; // how fast we move map view to match ratio hud meter
	public final static int Y_ROTATION = 100;
	public static final int CRANE_POSITION_SCREEN_PERCENTAGE_TO_ADD = -23; // move crane's position so the defult position will be sort off 0 - equal to stands A and B
	// - mixed performance correctors (also visual)
	public static final int HOOK_ROTATION_DIVISOR = 32; // how fast we rotate the hook - the smaller this is the faster we rotate
	public static final int HOOK_ATTACHED_BLOCK_ROTATION_PERCENTAGE_OF_HOOK_ROTATION = 80; // the block will rotate few percents less than the hook it's attached to
	// - scoring phase
	public static final int SCORE_MULTIPLIER_FULL_TIME = 1500; // after this time x number will move to next number instantly
	public static final int SCORE_MULTIPLIER_ZOOM_TIME = 500;
	// - screen camera
	public static final int CAMERA_SHAKE_X = 4; // how much the camera shake in X
	public static final int CAMERA_SHAKE_Y = 4; // how much the camera shake in Y
	public static final int CAMERA_SPEED = 500; // how fast we move the camera
	public static final int CAMERA_SHAKE_TIME_MISSED_BLOCK = 900; // how much to shake camera when missing a block
	public static final int CAMERA_SHAKE_TIME_FIRST_BLOCK = 600; // how much to shake camera while getting into first drop

	// - rope
	public static final int POWER_UPS_ORB_SPEED_RED_X = 400;   	// horizontal speed of orb rollover
	public static final int POWER_UPS_ORB_SPEED_RED_Y = 700;		// vertical speed of orb rollover
	public static final int POWER_UPS_ORB_SPEED_GREEN_X = 300;
	public static final int POWER_UPS_ORB_SPEED_GREEN_Y = 600;
	public static final int POWER_UPS_ORB_SPEED_BLUE_X = 500;
	public static final int POWER_UPS_ORB_SPEED_BLUE_Y = 800;
	public static final int ROPE_DARK_COLOR = 0x4F6269; 	// we have a 3D rope of 2 colors - this is the darker part.
	public static final int ROPE_LIGHT_COLOR = 0x69848C; 	// and this is the lighter.
	public static final int ROPE_LENGTH_REDUCTION_BUILD_CITY = 100; // this number is deducted from the ropes length on path when in build-city mode
	public static final int ROPE_PATH_REDUCTION_BUILD_CITY = 80; // this number is percentage of the ropes path when in build-city mode
	public static final int ROPE_LENGTH_REDUCTION_QUICK_GAME = 200; // this number is deducted from the ropes length on path when in Quick-game mode
	public static final int ROPE_PATH_REDUCTION_QUICK_GAME = 200; // this number is percentage of the ropes path when in Quick-game mode
	/**
	 * PATH_WIDTHS, PATH_HEIGHTS and their _ROOF counterparts each hold five entries that pair up
	 * by index. The roof widths match the normal ones while the roof heights are lower, for
	 * example 51 against 76.
	 */
	public static final int[] PATH_WIDTHS = { 128, 140, 153, 166, 179 };
	public static final int[] PATH_HEIGHTS = { 76, 76, 76, 89, 102 };
	public static final int[] PATH_WIDTHS_ROOF = { 128, 140, 153, 166, 179 };
	public static final int[] PATH_HEIGHTS_ROOF = { 51, 51, 51, 64, 76 };
	/**
	 * Seven entries each, all equal, so every index gives the same speed.
	 */
	public static final int[] ROPE_SPEEDS = { 2200, 2200, 2200, 2200, 2200, 2200, 2200 };
	public static final int[] ROPE_SPEEDS_ROOF = { 2500, 2500, 2500, 2500, 2500, 2500, 2500 };
	// - block
	public static final int BLOCK_AFTER_DROP_SPEED_X_MULTIPLIER = 13; 	// this is the X speed the block continue when just dropped if missed
	// - toon
	public static final int POWER_UPS_INITIAL_NUMBER_QUICK_GAME = 1; // toon cusion - how many to put in beginning of Quick Game
	public static final int POWER_UPS_INITIAL_NUMBER_TIME_ATTACK = 0; // toon cusion - how many to put in beginning of Time Attack
	public static final int POWER_UPS_INITIAL_NUMBER_CHALLENGE = 0; // toon cusion - how many to put in beginning of a challenge
	public static final int TOON_MAX_NUMBER_OF_TOONS_TO_SHOW = 2; // this is how many simultaneous Toons can fly at once
	public static final int TOON_LIMITS_NUMBER = 6;
	/**
	 * Three limit arrays of four equal entries each, ascending 43, 59, 155.
	 */
	public static final int[] TOON_LIMIT_1 = { 43, 43, 43, 43 };
	public static final int[] TOON_LIMIT_2 = { 59, 59, 59, 59 };
	public static final int[] TOON_LIMIT_3 = { 155, 155, 155, 155 };

	// - park
	public static final int PIPELINE_SPEED = 500;
	public static final int PIPELINE_ROAD_PERCENT_STRAIGHT = 90;
	public static final int PIPELINE_ROAD_PERCENT_DEADEND = 40;
	public static final int PIPELINE_ROAD_PERCENT_L_SHAPE = 80;
	public static final int PIPELINE_ROAD_PERCENT_T_SHAPE = 80;
	public static final int PIPELINE_ROAD_PERCENT_CROSSROAD = 100;


	// BLOCKS
	public static final byte BIT_ROOF = 1 << 0;
	/**
	 * Each flag is a distinct single bit (1, 2, 4, 8), so flags combine with | into one byte and
	 * are tested with &. A new flag must take the next free bit, 16, and a byte has room for only
	 * 8 flags.
	 */
	public static final byte BIT_UPGRADE_TROPHY_ROOF = 1 << 1;
	public static final byte BIT_UPGRADE_BALCONY = 1 << 2;
	public static final byte BIT_UPGRADE_FOYER = 1 << 3;
	public static final int BLOCK_COLLAPSE_SPEED_X = 250;
	public static final int BLOCK_COLLAPSE_SPEED_Y = 50;
	public static final int BLOCK_FALLING_ANGLE_BACK_TO_NORMAL_SPEED = 5000; // how fast the falling block turns back to be straight in angle
	public static final int BLOCK_HITS_TOWER_MAX_ANGLE_DIVISOR = 32; // what is the fraction we use to deduce maximum angle for the block while hitting the tower, the smaller this number is, the bigger the angle can get from the base one
	public static final int BLOCK_HITS_TOWER_MAX_ANGLE = 24; // what is the maximum angle for the block while hitting the tower
	public static final int BLOCK_HITS_TOWER_TIME_ANGLE_1 = 100; // how long we use 1st angle for blocks when they hit the tower
	public static final int BLOCK_HITS_TOWER_TIME_ANGLE_2 = 500; // how long we use 2nd angle for blocks when they hit the tower 
	public static final int BLOCK_HITS_TOWER_TIME_ANGLE_3 = 800; // how long we use 3rd angle for blocks when they hit the tower
	///
	public static final int BLOCK_VALUE_MIN_GREEN_NORMAL = 1; 	// normal green block
	/**
	 * For every colour the balcony and roof ranges start at 5, exactly where the normal range
	 * ends, so the ranges touch at 5.
	 */
	public static final int BLOCK_VALUE_MAX_GREEN_NORMAL = 5; 	// normal green block
	public static final int BLOCK_VALUE_MIN_GREEN_BALCONY = 5; 	// green block with a balcony
	public static final int BLOCK_VALUE_MAX_GREEN_BALCONY = 10; // green block with a balcony
	public static final int BLOCK_VALUE_MIN_GREEN_ROOF = 5; 	// green block with a roof
	public static final int BLOCK_VALUE_MAX_GREEN_ROOF = 10; 	// green block with a roof

	public static final int BLOCK_VALUE_MIN_RED_NORMAL = 1; 	// normal red block
	public static final int BLOCK_VALUE_MAX_RED_NORMAL = 5; 	// normal red block
	public static final int BLOCK_VALUE_MIN_RED_BALCONY = 5; 	// red block with a balcony
	public static final int BLOCK_VALUE_MAX_RED_BALCONY = 10; 	// red block with a balcony
	public static final int BLOCK_VALUE_MIN_RED_ROOF = 5; 		// red block with a roof
	public static final int BLOCK_VALUE_MAX_RED_ROOF = 10; 		// red block with a roof

	public static final int BLOCK_VALUE_MIN_BLUE_NORMAL = 1; 	// normal blue block
	public static final int BLOCK_VALUE_MAX_BLUE_NORMAL = 5; 	// normal blue block
	public static final int BLOCK_VALUE_MIN_BLUE_BALCONY = 5; 	// blue block with a balcony
	public static final int BLOCK_VALUE_MAX_BLUE_BALCONY = 10; 	// blue block with a balcony
	public static final int BLOCK_VALUE_MIN_BLUE_ROOF = 5; 		// blue block with a roof
	public static final int BLOCK_VALUE_MAX_BLUE_ROOF = 10; 	// blue block with a roof

	// block ratio 
	public static final int RATIO_HUD_SEGMENT_HEIGHT = 12; 	// size of each segment in the ratio bar
	public static final int RATIO_HUD_SEGMENT_WIDTH = 4; 	// size of each segment in the ratio bar

	// Rewards properties
	public static final int MILESTONE_POPULATION_SCORE_HELSINKI = 2000;
	/**
	 * The population thresholds ascend 2000, 5000, 10000, 20000 in the same order as
	 * MILESTONE_POPULATION_INDEX_* 0 to 3.
	 */
	public static final int MILESTONE_POPULATION_SCORE_SYDNEY = 5000;
	public static final int MILESTONE_POPULATION_SCORE_BEIJING = 10000;
	public static final int MILESTONE_POPULATION_SCORE_TOKYO = 20000;
	/**
	 * Added to STATISTICS_MILESTONE_POPULATION_FIRST, these indices land on the matching
	 * statistic: 15 + 3 = 18 is STATISTICS_MILESTONE_POPULATION_TOKYO. Reordering either list
	 * breaks that match.
	 */
	public static final int MILESTONE_POPULATION_INDEX_HELSINKI = 0;
	public static final int MILESTONE_POPULATION_INDEX_SYDNEY = 1;
	public static final int MILESTONE_POPULATION_INDEX_BEIJING = 2;
	public static final int MILESTONE_POPULATION_INDEX_TOKYO = 3;
	public static final int MILESTONE_POPULATION_INDEX_MAX = 4;
	public static final int MILESTONE_VALUE_SCORE_BANGALORE = 1500;
	public static final int MILESTONE_VALUE_SCORE_ROME = 4000;
	public static final int MILESTONE_VALUE_SCORE_SAN_FRANCISCO = 8000;
	public static final int MILESTONE_VALUE_SCORE_NEW_YORK = 15000;
	/**
	 * Likewise, STATISTICS_MILESTONE_VALUE_FIRST plus these indices gives the matching statistic:
	 * 19 + 2 = 21 is STATISTICS_MILESTONE_VALUE_SAN_FRANCISCO.
	 */
	public static final int MILESTONE_VALUE_INDEX_BANGALORE = 0;
	public static final int MILESTONE_VALUE_INDEX_ROME = 1;
	public static final int MILESTONE_VALUE_INDEX_SAN_FRANCISCO = 2;
	public static final int MILESTONE_VALUE_INDEX_NEW_YORK = 3;
	public static final int MILESTONE_VALUE_INDEX_MAX = 4;
	
	// Towers
	public static final byte TOWER_TYPE_RESIDENTIAL = 0;
	/**
	 * Tower types run 0 to 2, matching TOWERS_AMOUNT of 3, so a new type means raising that count
	 * too.
	 */
	public static final byte TOWER_TYPE_COMMERCIAL = 1;
	public static final byte TOWER_TYPE_SKYSCRAPER = 2;
	public static final byte TOWER_UPGRADE_AMOUNT = 3;
	public static final int TOWERS_AMOUNT = 3;
	
	public static final int TOWER_LEANING_BLOCK_ROTATION_X_PERCENTAGE = 1100;
	
	public static final int TOWER_LEANING_BLOCK_ROTATION_Y_PERCENTAGE = 300;
	
	// This determines how big the lean angle will be (when player place n blocks he will rotate to the
	// side by 1/n the number present here the smaller it is, the bigger the angle.
	public static final int TOWER_LEANING_BLOCK_ROTATION_ANGLE_INCREMENT_DIVISOR = 30500;
	
	// what is our tower height in pixels
	public static final int TOWER_HEIGHT = 144;

	// How many blocks will we have in our tower before it will start leaning 
	public static final int TOWER_STARTS_LEANING_AFTER_X_BLOCKS_IN_IT = 4;

	public static final int NORMAL_GRAVITY = 100;
	public static final int ROOF_GRAVITY = 100;
	public static final int COMBO_MAX_COUNT = 3;
	/**
	 * Three entries, the same count as TOWERS_AMOUNT.
	 */
	public static final int TOWER_HEIGHTS[] = { 10, 20, 35 };

	// QUICK GAME
	// - QUICK GAME CHALLENGE MODE properties
	public static final int TIME_ATTACK_INITIAL_TIME = 30; 	// this is a number of seconds
	public static final int TIME_ATTACK_CECCKPOINT_TIME_ADD = 12;
	public static final int TIME_ATTACK_CHECKPOINT_HEIGHT = 10;
	public static final int TIME_ATTACK_WARNING_TIME_LEFT = 5000;
	public static final int TIME_ATTACK_PERFECT_DROP_TIME = 1000;

	// Statistics
	public static final int STATISTICS_BEST_COMBO = 0;
	public static final int STATISTICS_BEST_PERFECT_DROPS_IN_A_ROW = 1;
	public static final int STATISTICS_POWER_UPS_USED = 2;
	public static final int STATISTICS_QUICK_GAME_MAX_TOWER_HEIGHT = 3;
	public static final int STATISTICS_QUICK_GAME_TOONIES_IN_A_TOWER = 4;
	public static final int STATISTICS_QUICK_GAME_TOONIES_BEFORE_50M = 5;
	public static final int STATISTICS_QUICK_GAME_TOONIES_BEFORE_100M = 6;
	public static final int STATISTICS_MAP_SCREEN_TUTORIAL = 7;
	public static final int STATISTICS_MAP_SCREEN_METRO_TUTORIAL = 8;
	public static final int STATISTICS_MAP_SCREEN_DIRT_TUTORIAL = 9;
	public static final int STATISTICS_MAP_SCREEN_GRASS_TUTORIAL = 10;
	public static final int STATISTICS_DISTRICT_BUILD_TUTORIAL = 11;
	public static final int STATISTICS_QUICK_GAME_TUTORIAL = 12;
	public static final int STATISTICS_TIME_ATTACK_TUTORIAL = 13;
	public static final int STATISTICS_DISTRICT_CONNECTIONS_DONE = 14;
	/**
	 * FIRST equals the entry it names (15). Stepping from it over MILESTONE_POPULATION_INDEX_MAX
	 * (4) entries covers 15 to 18 without reaching the value milestones at 19.
	 */
	public static final int STATISTICS_MILESTONE_POPULATION_FIRST = 15;
	public static final int STATISTICS_MILESTONE_POPULATION_HELSINKI = 15;
	public static final int STATISTICS_MILESTONE_POPULATION_SYDNEY =16;
	public static final int STATISTICS_MILESTONE_POPULATION_BEIJING = 17;
	public static final int STATISTICS_MILESTONE_POPULATION_TOKYO = 18;
	/**
	 * FIRST equals BANGALORE (19). Stepping over MILESTONE_VALUE_INDEX_MAX (4) entries covers 19
	 * to 22.
	 */
	public static final int STATISTICS_MILESTONE_VALUE_FIRST = 19;
	public static final int STATISTICS_MILESTONE_VALUE_BANGALORE = 19;
	public static final int STATISTICS_MILESTONE_VALUE_ROME = 20;
	public static final int STATISTICS_MILESTONE_VALUE_SAN_FRANCISCO = 21;
	public static final int STATISTICS_MILESTONE_VALUE_NEW_YORK = 22;
	/**
	 * This count is one more than the highest index, 22. A new statistic must take index 23 and
	 * raise this count to match.
	 */
	public static final int NUMBER_OF_STATISTICS = 23;


	// --- ACHIEVEMENTS ------------------------------------------------------------------------
	public static final int ACHIEVEMENT_TYPE_INDEX = 0;
	/**
	 * Positions 0 to 3 within a single achievement entry, so a new field takes position 4.
	 */
	public static final int ACHIEVEMENT_NB_INDEX = 1;
	public static final int ACHIEVEMENT_TEXT_ID = 2;
	public static final int ACHIEVEMENT_DESC_TEXT_ID = 3;
	// ----------------------------------------------------------------------------------------	
}
