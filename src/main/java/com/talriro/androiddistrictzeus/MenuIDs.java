/*
 * Defines the integer codes a menu system can share: screen states, groups of those states,
 * events, and item positions within particular menus. Fields declared in an interface are
 * implicitly public, static and final, so every value is a compile-time constant that any class
 * can read through the interface name or by implementing it. Nothing here gives a code any
 * behaviour; its meaning comes from whatever code switches on it, so a value can only be
 * renumbered where all such users change with it.
 */
package com.talriro.androiddistrictzeus;

public interface MenuIDs {

    /**
     * State codes run from 0 to 58 with no repeats and no gaps, so a table indexed by state needs
     * 59 entries, and a new state keeps that property only if it takes 59.
     */
    static final int STATE_MAIN_MENU = 0;
    static final int STATE_INSTRUCTIONS = 1;
    static final int STATE_ABOUT = 2;
    static final int STATE_SETTINGS = 3;
    static final int STATE_INSTRUCTIONS_QUICK_GAME = 4;
    static final int STATE_EXIT_CONFIRMATION = 5;
    static final int STATE_SOUNDS_QUERY = 6;
    static final int STATE_LANGUAGE_QUERY = 7;
    static final int STATE_SETTINGS_LANGUAGE = 8;
    static final int STATE_PAUSE_MENU = 9;
    static final int STATE_PAUSE_EXIT_CONFIRMATION = 10;
    static final int STATE_RESET_GAME = 11;
    static final int STATE_SOUNDS_MUTED_NOTIFICATION = 12;
    static final int STATE_INSTRUCTIONS_TIME_ATTACK = 13;
    static final int STATE_PLAY_MENU = 14;
    static final int STATE_ = 15;
    static final int STATE_INSTRUCTIONS_DISTRICT = 16;
    static final int STATE_INSTRUCTIONS_DISTRICT_CONTROLS = 17;
    static final int STATE_INSTRUCTIONS_DISTRICT_RULES = 18;
    static final int STATE_INSTRUCTIONS_DISTRICT_MAP = 19;
    static final int STATE_INSTRUCTIONS_DISTRICT_BUILD = 20;
    static final int STATE_INSTRUCTIONS_QUICK_GAME_CONTROLS = 21;
    static final int STATE_INSTRUCTIONS_QUICK_GAME_RULES = 22;
    static final int STATE_INSTRUCTIONS_TIME_ATTACK_CONTROLS = 23;
    static final int STATE_INSTRUCTIONS_TIME_ATTACK_RULES = 24;
    static final int STATE_SPLASH = 25;
    static final int STATE_TITLE = 26;
    static final int STATE_HIGH_SCORE_MANAGER_FROM_MENU = 27;
    static final int STATE_TELL_A_FRIEND = 28;
    static final int STATE_GET_MORE_GAMES = 29;
    static final int STATE_LICENSE_MANAGER_APP_START = 30;
    static final int STATE_LICENSE_MANAGER_ACTIVATED = 31;
    static final int STATE_LICENSE_MANAGER_FROM_MENU = 32;
    static final int STATE_GAME = 33;
    static final int STATE_HIGH_SCORE_MANAGER_APP_START = 34;
    static final int STATE_LICENSE_MANAGER_GAME_START = 35;
    static final int STATE_LICENSE_MANAGER_GAME_END = 36;
    static final int STATE_HIGH_SCORE_MANAGER_FROM_GAME = 37;
    static final int STATE_CONTROLLER_APP_START = 38;
    /**
     * The STATE_BRANCH_ codes fill the top of the range, 45 to 58, so every branch state is
     * greater than every other state code.
     */
    static final int STATE_CONTROLLER_ACTIVATED = 39;
    static final int STATE_CONTROLLER_FROM_MENU = 40;
    static final int STATE_EXIT_SCREEN = 41;
    static final int STATE_IPHONE_MAIN_MENU = 42;
    static final int STATE_IPHONE_PAUSE = 43;
    static final int STATE_MAP_SCREEN = 44;
    static final int STATE_BRANCH_LANGUAGE_QUERY = 45;
    static final int STATE_BRANCH_LICENSE_MANAGER_APP_START = 46;
    static final int STATE_BRANCH_SOUNDS_QUERY = 47;
    static final int STATE_BRANCH_HIGH_SCORE_MANAGER_APP_START = 48;
    static final int STATE_BRANCH_LICENSE_MANAGER_GAME_START = 49;
    static final int STATE_BRANCH_LICENSE_MANAGER_GAME_END = 50;
    static final int STATE_BRANCH_SOUNDS_MUTED = 51;
    static final int STATE_BRANCH_CONTROLLER_APP_START = 52;
    static final int STATE_BRANCH_STARTUP = 53;
    static final int STATE_BRANCH_IPHONE = 54;
    static final int STATE_BRANCH_IPHONE_MAIN_MENU = 55;
    static final int STATE_BRANCH_IPHONE_PAUSE = 56;
    static final int STATE_BRANCH_DISTRICT_MODE = 57;
    static final int STATE_BRANCH_MAP_SCREEN = 58;

    /**
     * Group codes are numbered separately from state codes, so group 2 and STATE_ABOUT, also 2,
     * are unrelated by value.
     */
    static final int STATEGROUP_MAIN_MENUS = 0;
    static final int STATEGROUP_INSTRUCTIONS = 1;
    static final int STATEGROUP_GAME_SCREENS = 2;

    static final int STATEGROUP_STARTUP = 3;
    static final int STATEGROUP_IPHONE_MAIN_MENUS = 5;

   /**
    * SPLASH_SCREENS is declared after IPHONE_MAIN_MENUS but takes 4, so the group codes still
    * cover 0 to 5 once each.
    */
   static final int STATEGROUP_SPLASH_SCREENS = 4;
    /**
     * Event codes form their own range from 0 to 30 without gaps; 0 is also STATE_MAIN_MENU and
     * STATEGROUP_MAIN_MENUS, so an int must be known to be an event before it is compared with
     * these.
     */
    static final int EVENT_ACTIVATE_LICENSE_MANAGER = 0;
    static final int EVENT_ACTIVATE_CONTROLLER = 1;
    static final int EVENT_SOFTKEY_EXIT = 2;
    static final int EVENT_GMG_FIRST = 3;
    static final int EVENT_PLAY_GAME = 4;
    static final int EVENT_PLAY_GAME_DISTRICT = 5;
    static final int EVENT_PLAY_GAME_QUICK = 6;
    static final int EVENT_PLAY_GAME_TIME_ATTACK = 7;
    static final int EVENT_PAUSE_FROM_GAME = 8;
    static final int EVENT_ACTIVATE_HIGH_SCORE_MANAGER_FROM_GAME = 9;
   static final int EVENT_MAP_SCREEN = 10;
   static final int EVENT_CONTINUE_GAME = 11;
   static final int EVENT_RESTART_GAME = 12;
   static final int EVENT_PAUSE_MENU_SWITCH_SOUND = 13;
   static final int EVENT_PAUSE_MENU_SOUND_SLIDER_SETTING = 14;
   static final int EVENT_PAUSE_MENU_SWITCH_VIBRA = 15;
   static final int EVENT_PAUSE_MENU_SWITCH_CONTROLLER = 16;
   static final int EVENT_EXIT_GAME_FROM_PAUSE_MENU = 17;
   static final int EVENT_GAME_FROM_MAP = 18;
   static final int EVENT_PAUSE_FROM_MAP = 19;
   static final int EVENT_RESET_CURRENT_GAME_MODE = 20;
   static final int EVENT_SWITCH_SOUND_SETTING = 21;
   static final int EVENT_SOUND_SLIDER_SETTING = 22;
   static final int EVENT_SWITCH_VIBRA_SETTING = 23;
   static final int EVENT_SWITCH_CONTROLLER_SETTING = 24;
   static final int EVENT_SETTINGS_LANGUAGE_SELECTED = 25;
   static final int EVENT_RESET_GAME = 26;
   static final int EVENT_ENABLE_SOUNDS_AND_GO_TO_SPLASH = 27;
   static final int EVENT_DISABLE_SOUNDS_AND_GO_TO_SPLASH = 28;
   static final int EVENT_LANGUAGE_SELECTED = 29;
    
    static final int EVENT_CONTROLLER_ACTIVATED_GO_TO_PAUSE_MENU = 30;

    /**
     * Main menu values are item positions, not in declaration order (HIGHSCORES 3 follows
     * CONTROLLER 4), and positions 2, 5 and 8 are named by no constant, so items must be matched
     * by value.
     */
    static final int MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP = 0;
    static final int MENUITEM_MAIN_MENU_GMG_FIRST = 1;
    static final int MENUITEM_MAIN_MENU_CONTROLLER = 4;
    static final int MENUITEM_MAIN_MENU_HIGHSCORES = 3;
    static final int MENUITEM_MAIN_MENU_TAF = 7; // Tell A Friend
    static final int MENUITEM_MAIN_MENU_GMG_NORMAL = 6;
    static final int MENUITEM_MAIN_MENU_ABOUT = 9;
    static final int MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_BOTTOM = 10;

   /**
    * Pause menu positions start at 1, so position 0 of that menu has no constant.
    */
   static final int MENUITEM_PAUSE_MENU_RETRY = 1;
    static final int MENUITEM_PAUSE_MENU_RESET_MODE = 2;
   static final int MENUITEM_PAUSE_MENU_SOUNDS_SWITCH = 3;
   static final int MENUITEM_PAUSE_MENU_SOUNDS_SLIDER = 4;
   static final int MENUITEM_PAUSE_MENU_VIBRA = 5;
    static final int MENUITEM_PAUSE_MENU_CONTROLLER = 6;
    static final int MENUITEM_PAUSE_MENU_INSTRUCTIONS = 7;

   /**
    * Settings positions run 0 to 5 in declaration order.
    */
   static final int MENUITEM_SETTINGS_SOUNDS_SWITCH = 0;
   static final int MENUITEM_SETTINGS_SOUNDS_SLIDER = 1;
   static final int MENUITEM_SETTINGS_VIBRA = 2;
   static final int MENUITEM_SETTINGS_CONTROLLER = 3;
   static final int MENUITEM_SETTINGS_LANGUAGE = 4;
   static final int MENUITEM_SETTINGS_RESET_GAME = 5;

   /**
    * Each MENUITEM_ group numbers its own menu, so INSTRUCTIONS_DISTRICT_MODE and ABOUT_GAME_NAME
    * can both be 0 without clashing.
    */
   static final int MENUITEM_INSTRUCTIONS_DISTRICT_MODE = 0;
   static final int MENUITEM_ABOUT_GAME_NAME = 0;

   /**
    * The play menu names positions 0 and 2 only.
    */
   static final int MENUITEM_PLAY_MENU_BOARD_GAME = 0;
   static final int MENUITEM_PLAY_MENU_TIME_ATTACK = 2;
}
