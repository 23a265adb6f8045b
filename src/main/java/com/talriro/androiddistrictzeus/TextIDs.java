/*
 * Assigns integer ids to the game's texts so code can name a text by constant. TID_LANGUAGE_NAME
 * through TID_MILESTONE_8 fill 0 to 136 without gaps. Texts left out of this build all share the
 * value -2, and a few ids from 65536 upward lie outside that range. Every field is an interface
 * constant set from a literal, so Java copies its value into each class that reads it, and
 * changing a value here means recompiling those classes too.
 */
package com.talriro.androiddistrictzeus;

/**
 * Interface fields are implicitly public, static and final, so the modifiers repeated below change
 * nothing. A class can read the ids by implementing this interface or by qualifying them as
 * TextIDs.NAME.
 */
public interface TextIDs {

    /**
     * Shares the value -2 with TID_INVALID_TEXT_NOT_INCLUDED and with every left-out text id
     * below. A test such as id == ENCODING_MAP is therefore also true for all of those ids.
     */
    public static final int ENCODING_MAP = -2;
    public static final String LANGUAGE_BINARY_FILE = "l";
    /**
     * TEXT_COUNT is 145, above the highest numbered id here, TID_MILESTONE_8 = 136, so ids 0 to
     * 136 are all below it. The values -1 and -2, and every id from 65536 up, are outside 0 to
     * TEXT_COUNT - 1.
     */
    public static final int TEXT_COUNT = 145;
    /**
     * The value -1 differs from the -2 used for left-out texts, so an id set to TID_INVALID never
     * compares equal to any of those.
     */
    public static final int TID_INVALID = -1;
    // Basic game text IDs.
    public static final int TID_LANGUAGE_NAME = 0;
    public static final int TID_LANGUAGE_CODE = 1;
    public static final int TID_GEN_SK_OK = 2;
    public static final int TID_GEN_SK_SELECT = 3;
    public static final int TID_GEN_SK_EXIT = 4;
    public static final int TID_GEN_SK_BACK = 5;
    public static final int TID_GEN_SK_MENU = 6;
    public static final int TID_GEN_SK_RETRY = 7;
    public static final int TID_GEN_SK_GET_IT = 8;
    public static final int TID_GEN_SK_GET_IT_BROWSE = 9;
    public static final int TID_GMG_CONFIRMATION = 10;
    public static final int TID_GEN_SK_YES = 11;
    public static final int TID_GEN_SK_NO = 12;
    public static final int TID_GEN_SK_CANCEL = 13;
    public static final int TID_GEN_SK_NEXT = 14;
    public static final int TID_GEN_SK_CHANGE = 15;
    public static final int TID_GEN_SK_DONE = 16;
    public static final int TID_GEN_SK_PAUSE = 17;
    public static final int TID_GEN_SK_CONTINUE = 18;
    public static final int TID_GEN_SK_SKIP = 19;
    public static final int TID_GEN_EXIT_CONFIRMATION = 20;
    public static final int TID_GEN_ABOUT_TEXT = 21;
    public static final int TID_GEN_ABOUT_TEXT_FREE_TRIAL = 22;
    public static final int TID_GEN_CHEATS_ENABLED = 23;
    public static final int TID_GEN_PLEASE_CONFIRM = 24;
    public static final int TID_GEN_ABOUT_TEXT_2_DC = 25;
    public static final int TID_GEN_PLAY = 26;
    public static final int TID_GEN_CONTINUE = 27;
    public static final int TID_GEN_CONTINUE_GAME = 28;
    public static final int TID_GEN_SETTINGS = 29;
    public static final int TID_GEN_OPTIONS = 30;
    public static final int TID_GEN_SOUND = 31;
    public static final int TID_GEN_ON = 32;
    public static final int TID_GEN_OFF = 33;
    public static final int TID_GEN_LANGUAGE = 34;
    public static final int TID_GEN_RESET_GAME = 35;
    public static final int TID_GEN_RESET_GAME_CONFIRMATION = 36;
    public static final int TID_GEN_INSTRUCTIONS = 37;
    public static final int TID_GEN_CONTROLS = 38;
    public static final int TID_GEN_GAME_RULES = 39;
    public static final int TID_GEN_GAME_MODES = 40;
    public static final int TID_GEN_QUICK_GAME = 41;
    public static final int TID_GEN_GAMEMODE_TIMEATTACK = 42;
    public static final int TID_GEN_ABOUT = 43;
    public static final int TID_GEN_PAUSE = 44;
    public static final int TID_GEN_ENABLE_SOUNDS = 45;
    public static final int TID_HS_HIGH_SCORES = 46;
    public static final int TID_DEMO_GAME_START_MSG = 47;
    public static final int TID_DEMO_BROWSER = 48;
    public static final int TID_GEN_PAUSE_MENU_EXIT_CONFIRMATION = 49;
    public static final int TID_DEMO_GET_THE_GAME = 50;
    public static final int TID_DEMO_BROWSER_GET_THE_GAME = 51;
    public static final int TID_DEMO_FREE_TRIAL = 52;
    public static final int TID_DEMO_START_TRIAL = 53;
    public static final int TID_GMG_GET_MORE_GAMES = 54;
    public static final int TID_GMG_DCHOC_GENERIC_TEXT = 55;
    public static final int TID_GEN_GET_PREMIUM = 56;
    public static final int TID_GEN_PLAY_BONUS_LEVEL = 57;
    public static final int TID_GAME_TITLE = 58;
    public static final int TID_GAME_HIGH_SCORE_TABLE = 59;
    public static final int TID_GAME_HIGH_SCORE_TABLE_QUICK_HEIGHT = 60;
    public static final int TID_GAME_HIGH_SCORE_TABLE_QUICK_TOONIES = 61;
    public static final int TID_GAME_HIGH_SCORE_TABLE_TIME_ATTACK_HEIGHT = 62;
    public static final int TID_MENU_BUILD_DISTRICT = 63;
    public static final int TID_RETRY = 64;
    public static final int TID_RESET_CURRENT_GAME_MODE = 65;
    public static final int TID_SK_BUILD = 66;
    public static final int TID_SK_MODIFY = 67;
    public static final int TID_SK_UPGRADE = 68;
    public static final int TID_SK_REBUILD = 69;
    public static final int TID_DISTRICT_WELCOME = 70;
    public static final int TID_BLOCK_DEMOLITION_CONFIRMATION = 71;
    public static final int TID_TOWER_DEMOLITION_CONFIRMATION = 72;
    public static final int TID_DISTRICT_DEBRIEFING = 73;
    public static final int TID_DISTRICT_DEBRIEFING_POPULATION = 74;
    public static final int TID_DISTRICT_DEBRIEFING_VALUE = 75;
    public static final int TID_DISTRICT_ICON_BUILD_TOWER = 76;
    public static final int TID_DISTRICT_ICON_UPGRADE_TOWER = 77;
    public static final int TID_DISTRICT_ICON_REBUILD_TOWER = 78;
    public static final int TID_DISTRICT_ICON_DEMOLISH_AREA = 79;
    public static final int TID_DISTRICT_ICON_BACK = 80;
    public static final int TID_DISTRICT_CONNECTIONS = 81;
    /**
     * The four power-up ids are consecutive, so TID_POWERUP_1 + k gives power-up k + 1 for k from
     * 0 to 3. For example, k = 2 gives 82 + 2 = 84, which is TID_POWERUP_3.
     */
    public static final int TID_POWERUP_1 = 82;
    public static final int TID_POWERUP_2 = 83;
    public static final int TID_POWERUP_3 = 84;
    public static final int TID_POWERUP_4 = 85;
    public static final int TID_RATING = 86;
    public static final int TID_POPULATION = 87;
    public static final int TID_TOWER_HEIGHT = 88;
    public static final int TID_CHECKPOINT_REACHED = 89;
    public static final int TID_BUILD_FAILED = 90;
    
    /**
     * The tutorial ids run from 91 to 103: seven district ones (91 to 97), four build ones (98 to
     * 101), then one each for the quick game and time attack.
     */
    public static final int TID_DISTRICT_TUTORIAL_RATIO = 91;
    public static final int TID_DISTRICT_TUTORIAL_SCORE = 92;
    public static final int TID_DISTRICT_TUTORIAL_POPULATION = 93;
    public static final int TID_DISTRICT_TUTORIAL_PIPELINE = 94;
    public static final int TID_DISTRICT_TUTORIAL_METRO = 95;
    public static final int TID_DISTRICT_TUTORIAL_DIRT = 96;
    public static final int TID_DISTRICT_TUTORIAL_GRASS = 97;
    public static final int TID_BUILD_TUTORIAL_RATING = 98;
    public static final int TID_BUILD_TUTORIAL_HEIGHT = 99;
    public static final int TID_BUILD_TUTORIAL_LIVES = 100;
    public static final int TID_BUILD_TUTORIAL_POPULATION = 101;
    public static final int TID_QUICK_GAME_TUTORIAL = 102;
    public static final int TID_TIME_ATTACK_TUTORIAL = 103;
    
    /**
     * Instruction menu labels and screen titles take 104 to 120. The instruction texts themselves
     * follow at 121 to 128, one per mode and topic.
     */
    public static final int TID_INSTRUCTIONS_DISTRICT_MENU = 104;
    public static final int TID_INSTRUCTIONS_TIMEATTACK_MENU = 105;
    public static final int TID_INSTRUCTIONS_QUICKGAME_MENU = 106;
    public static final int TID_INSTRUCTIONS_DISTRICT_RULES_MENU = 107;
    public static final int TID_INSTRUCTIONS_DISTRICT_RULES_SCREENTITLE = 108;
    public static final int TID_INSTRUCTIONS_DISTRICT_CONTROLS_MENU = 109;
    public static final int TID_INSTRUCTIONS_DISTRICT_CONTROLS_SCREENTITLE = 110;
    public static final int TID_INSTRUCTIONS_DISTRICT_MAP_MENU = 111;
    public static final int TID_INSTRUCTIONS_DISTRICT_BUILD_MENU = 112;
    
    public static final int TID_INSTRUCTIONS_TIMEATTACK_RULES_MENU = 113;
    public static final int TID_INSTRUCTIONS_TIMEATTACK_RULES_SCREENTITLE = 114;
    public static final int TID_INSTRUCTIONS_TIMEATTACK_CONTROLS_MENU = 115;
    public static final int TID_INSTRUCTIONS_TIMEATTACK_CONTROLS_SCREENTITLE = 116;
    
    public static final int TID_INSTRUCTIONS_QUICKGAME_RULES_MENU = 117;
    public static final int TID_INSTRUCTIONS_QUICKGAME_RULES_SCREENTITLE = 118;
    public static final int TID_INSTRUCTIONS_QUICKGAME_CONTROLS_MENU = 119;
    public static final int TID_INSTRUCTIONS_QUICKGAME_CONTROLS_SCREENTITLE = 120;
    
    public static final int TID_INSTRUCTIONS_DISTRICT_RULES = 121;
    public static final int TID_INSTRUCTIONS_DISTRICT_MAP = 122;
    public static final int TID_INSTRUCTIONS_DISTRICT_BUILD = 123;
    public static final int TID_INSTRUCTIONS_DISTRICT_CONTROLS = 124;
    public static final int TID_INSTRUCTIONS_TIMEATTACK_RULES = 125;
    public static final int TID_INSTRUCTIONS_TIMEATTACK_CONTROLS = 126;
    public static final int TID_INSTRUCTIONS_QUICKGAME_RULES = 127;
    public static final int TID_INSTRUCTIONS_QUICKGAME_CONTROLS = 128;
    
    /**
     * Milestones 1 to 8 are 129 to 136, so milestone n is TID_MILESTONE_1 + n - 1. For example,
     * milestone 5 gives 129 + 4 = 133, which is TID_MILESTONE_5.
     */
    public static final int TID_MILESTONE_1 = 129;
    public static final int TID_MILESTONE_2 = 130;
    public static final int TID_MILESTONE_3 = 131;
    public static final int TID_MILESTONE_4 = 132;
    public static final int TID_MILESTONE_5 = 133;
    public static final int TID_MILESTONE_6 = 134;
    public static final int TID_MILESTONE_7 = 135;
    public static final int TID_MILESTONE_8 = 136;
    
    // Basic disclaimer screen text.
    public static final int TID_GEN_NOKIA_DISCLAIMER_SK_SKIP = -2;
    /**
     * From the disclaimer ids down to the two about-text ids just before the built-in demo block,
     * every id is -2, the same as TID_INVALID_TEXT_NOT_INCLUDED. None of these texts has a slot
     * below TEXT_COUNT. Because the values are equal, no two of them can be case labels in one
     * switch, and a check against one of them matches all of them.
     */
    public static final int TID_GEN_NOKIA_DISCLAIMER_SCREEN = -2;
    
    // TELL A FRIEND
    public static final int TID_TAF_MESSAGE = -2;
    public static final int TID_TAF_TELL_A_FRIEND = -2;
    
    public static final int TID_GEN_MUSIC = -2;
    public static final int TID_GEN_SOUND_EFFECTS = -2;
    
    // Soft key texts not included in this build.
    public static final int TID_GEN_SK_EDIT = -2;
    public static final int TID_GEN_SK_ERASE = -2;
    
    // Play on BlackBerry.
    public static final int TID_GMG_BB_APPWORLD = -2;
    
    // Retry pause menu SK.
    public static final int TID_RETRY_MENU_BB_APP = -2;
    
    // Get more games.
    public static final int TID_GMG_MULTI_LINK_CONFIRMATION = -2;
    
    // Networking terms and conditions.
    public static final int TID_NETWORK_TERM_CONNECTION_QUERY_LONG_THREE_UK_IT = -2;
    
    /**
     * Every network-term id has the same value, so code cannot tell these texts apart by comparing
     * ids.
     */
    public static final int TID_NETWORK_TERM_CONNECTION_QUERY_LONG_STANDARD_CHARGE = -2;
    
    public static final int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_O2_UK = -2;
    public static final int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_THREE_UK_IT = -2;
    
    public static final int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_STANDARD_CHARGE = -2;
    
    public static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_O2_UK = -2;
    public static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_THREE_UK_IT = -2;
    public static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_VODAFONE_DE = -2;
    public static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_STANDARD_CHARGE = -2;
    
    public static final int TID_NETWORK_TERM_FREE_CHARGE = -2;
    
    
    // Accelerometer calibration screen.
    public static final int TID_GEN_ACCELEROMETER_LABEL_TEXT = -2;
    
    // Volume.
    public static final int TID_GEN_VOLUME = -2;
    public static final int TID_GEN_SOUNDS_MUTED = -2;
    
    // Vibration.
    public static final int TID_GEN_VIBRATION = -2;
    

    public static final int TID_GEN_ABOUT_TEXT_2_IPHONE = -2;
    public static final int TID_GEN_ABOUT_TEXT_FREE_IPHONE = -2;
    
    // Built in demo.
    public static final int TID_DEMO_START_MSG = 65538;
    /**
     * The built-in demo ids and the two ids after them use 65536 to 65543. 65536 is 2 to the 16th,
     * so each of these ids has bit 16 set and low 16 bits of 0 to 7. Each is far above TEXT_COUNT,
     * so none falls among the numbered slots 0 to 136.
     */
    public static final int TID_DEMO_PLAY_COUNT = 65539;
    public static final int TID_DEMO_EXPIRED_MSG = 65540;
    public static final int TID_DEMO_END_MSG = 65541;
    public static final int TID_DEMO_DEMO = 65543;
    /**
     * TID_DEMO_NO_BROWSER is 65542 and is listed before 65543 is reached, so declaration order
     * here is not numeric order. The demo values 65538 to 65543 still have no gaps and no repeats.
     */
    public static final int TID_DEMO_NO_BROWSER = 65542;

    // Invalid text ID for when we want it to be explicitly ignored.
    public static final int TID_INVALID_TEXT_NOT_INCLUDED = -2;

    /**
     * These two sit just below TID_DEMO_START_MSG = 65538, so the eight ids from 65536 to 65543
     * are all distinct.
     */
    public static final int TID_GEN_INVALID_ASPECT_RATIO = 65536;
    public static final int TID_GEN_NUMBER_THOUSANDS_SEPARATOR = 65537;
    
    /**
     * A boolean set from a literal is a compile-time constant. An if on it in another class is
     * decided when that class is compiled, so flipping it needs that class recompiled.
     */
    public static final boolean MULTI_LANGUAGE_BUILD = true;
}
