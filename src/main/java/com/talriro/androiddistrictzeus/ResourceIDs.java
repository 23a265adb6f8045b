/*
 * Holds the integer handles, counts and switches that the rest of the program uses to name fonts,
 * sounds, menu data, animations and pixel blocks. Every member is an implicitly public static
 * final field of the interface, so other classes read it by qualified name or, by implementing the
 * interface, unqualified. The int, boolean and String values are compile-time constants, and Java
 * copies them into each class that reads them, so a changed value reaches another class only when
 * that class is recompiled. Related entries share a name prefix, but within a group declaration
 * order rarely matches value order, so neither position nor arithmetic on one handle finds a
 * sibling.
 */
package com.talriro.androiddistrictzeus;

/**
 * Because this is an interface with no methods, implementing it brings every name below into scope
 * without adding any obligation, and no field here can be reassigned at run time; a caller that
 * needs another resource picks another constant.
 */
public interface ResourceIDs {
	/**
	 * The six RID_DAT_FONT_ entries take exactly 65537 to 65542, though not in declaration order:
	 * HUDSMALL, declared third, holds the top value 65542. Each has an ANM_FONT_ entry with the
	 * same suffix seven higher, for example HEADLINES 65537 and 65544; that offset holds for all
	 * six as written, but nothing here enforces it, so pair them by name.
	 */
	int RID_DAT_FONT_HEADLINES                                                                 = 65537;
	int RID_DAT_FONT_HEAVY                                                                     = 65538;
	int RID_DAT_FONT_HUDSMALL                                                                  = 65542;
	int RID_DAT_FONT_LIGHT                                                                     = 65539;
	int RID_DAT_FONT_MENUS                                                                     = 65541;
	int RID_DAT_FONT_MENU_BLINK                                                                = 65540;
	/**
	 * Both softkey font entries equal RID_INVALID, as do the logo, letterbox, pointer, preview and
	 * keypad graphics after them, so a lookup keyed on any of these values receives the same -1
	 * and cannot tell which was asked for.
	 */
	int RID_DAT_FONT_SOFTKEY                                                                   = -1;
	int RID_GFX_FONT_SOFTKEY                                                                   = -1;
	int RID_GFX_FREE_TRIAL_LOGO                                                                = -1;
	int RID_GFX_LETTERBOX_TILE                                                                 = -1;
	int RID_GFX_MOUSE_POINTER_IMAGE                                                            = -1;
	int RID_GFX_OPERATOR_LOGO                                                                  = -1;
	int RID_GFX_PREVIEW_TAG                                                                    = -1;
	/**
	 * RID_GFX_SOFTKEY_RETURN is the one RID_GFX_ entry that is not -1; its 65543 falls between the
	 * last font data handle, 65542, and ANM_FONT_HEADLINES, 65544, so the values 65536 to 65549
	 * are all taken with no gap.
	 */
	int RID_GFX_SOFTKEY_RETURN                                                                 = 65543;
	int RID_GFX_VIRTUAL_KEY_PAD                                                                = -1;
	/**
	 * Every value in this file other than -1 is zero or positive, so a comparison with RID_INVALID
	 * is enough to separate the -1 entries from the rest; two different -1 entries compare equal
	 * to each other.
	 */
	int RID_INVALID                                                                            = -1;
	/**
	 * RID_LOCALIZATION_MAPPING, 5046273, and RID_SOFTKEYS, 5046272, are the two largest handles in
	 * the file and one apart, above every PIXELDATA_ value, the highest of which is PIXELDATA_732
	 * at 4980736.
	 */
	int RID_LOCALIZATION_MAPPING                                                               = 5046273;
	/**
	 * RID_MENU_FLOW, 65536, is the smallest handle above the four sound entries; no value between
	 * 4 and 65535 appears anywhere in the file.
	 */
	int RID_MENU_FLOW                                                                          = 65536;
	/**
	 * Sound handles are the small values 0 to 3: TITLE 0, EFFECT_VOLUME_CHANGED 1, GAME 2 and MAP
	 * 3, declared in name order. Because RID_SND_TITLE is 0, zero is a live sound handle and
	 * cannot serve as a no-sound marker; RID_SND_EMPTY holds -1 instead.
	 */
	int RID_SND_EFFECT_VOLUME_CHANGED                                                          = 1;
	int RID_SND_EMPTY                                                                          = -1;
	int RID_SND_GAME                                                                           = 2;
	int RID_SND_MAP                                                                            = 3;
	int RID_SND_TITLE                                                                          = 0;
	int RID_SOFTKEYS                                                                           = 5046272;
	/**
	 * RID_TEXTURE_IDS and LEVEL_1 on the next line are -1 as well, so neither yields a value
	 * distinct from RID_INVALID.
	 */
	int RID_TEXTURE_IDS                                                                        = -1;
	int LEVEL_1                                                                                = -1;
	/**
	 * ANM_DCHOC_SPLASH, 65551, sits in the low run beside ANM_SOUND_ICON at 65550 and
	 * IMG_SOFTKEY_ICON at 65552, far from ANM_TITLE_SPLASH at 196729 and from the lettered
	 * ANM_TITLE_SPLASH_ variants, all of which are -1.
	 */
	int ANM_DCHOC_SPLASH                                                                       = 65551;
	/**
	 * ANM_MAIN_MENU_BG, 131221, and ANM_MAIN_MENU_BG_SCROLL, 196709, declared much lower, are
	 * distinct handles; nothing here links one to the other.
	 */
	int ANM_MAIN_MENU_BG                                                                       = 131221;
	/**
	 * Each map action has a plain, a LOCKED and a SELECTED handle with no fixed offset between
	 * them: BACK is 131264 with LOCKED 131255 and SELECTED 131253, while BUILD is 131260 with
	 * 131257 and 131262. A state change has to name the target constant; BACK plus one, 131265, is
	 * UPGRADE_SELECTED.
	 */
	int ANM_MAP_BUTTON_BACK                                                                    = 131264;
	int ANM_MAP_BUTTON_BACK_LOCKED                                                             = 131255;
	int ANM_MAP_BUTTON_BACK_SELECTED                                                           = 131253;
	int ANM_MAP_BUTTON_BUILD                                                                   = 131260;
	int ANM_MAP_BUTTON_BUILD_LOCKED                                                            = 131257;
	int ANM_MAP_BUTTON_BUILD_SELECTED                                                          = 131262;
	int ANM_MAP_BUTTON_DEMOLISH                                                                = 131256;
	int ANM_MAP_BUTTON_DEMOLISH_LOCKED                                                         = 131254;
	int ANM_MAP_BUTTON_DEMOLISH_SELECTED                                                       = 131261;
	int ANM_MAP_BUTTON_REBUILD                                                                 = 131258;
	int ANM_MAP_BUTTON_REBUILD_LOCKED                                                          = 131263;
	int ANM_MAP_BUTTON_REBUILD_SELECTED                                                        = 131259;
	/**
	 * ANM_MAP_BUTTON_UPGRADE, 131130, is the only map button handle outside the run 131252 to
	 * 131265, which the other fourteen fill exactly; its value lies between the slider arrows at
	 * 131129 and 131131.
	 */
	int ANM_MAP_BUTTON_UPGRADE                                                                 = 131130;
	int ANM_MAP_BUTTON_UPGRADE_LOCKED                                                          = 131252;
	int ANM_MAP_BUTTON_UPGRADE_SELECTED                                                        = 131265;
	/**
	 * LEFT is 131131 and RIGHT 131129, while the CLICKED forms are 131164 and 131165, so a plain
	 * arrow and its clicked form are not neighbours and each state must be named.
	 */
	int ANM_MAP_SLIDER_ARROW_LEFT                                                              = 131131;
	int ANM_MAP_SLIDER_ARROW_LEFT_CLICKED                                                      = 131164;
	int ANM_MAP_SLIDER_ARROW_RIGHT                                                             = 131129;
	int ANM_MAP_SLIDER_ARROW_RIGHT_CLICKED                                                     = 131165;
	/**
	 * The eleven ANM_HUD_ entries from here to TOWERBAR_RESIDENTIAL fill 131132 to 131142 with no
	 * gap, but they are declared alphabetically by name: TIMERBAR is the lowest value at 131132
	 * and HEIGHT the highest at 131142.
	 */
	int ANM_HUD_HEIGHT                                                                         = 131142;
	int ANM_HUD_LIFEBAR                                                                        = 131134;
	int ANM_HUD_POPULATION                                                                     = 131133;
	int ANM_HUD_TIMERBAR                                                                       = 131132;
	int ANM_HUD_TOWERBAR_BOTTOM                                                                = 131137;
	int ANM_HUD_TOWERBAR_COMMERCIAL                                                            = 131136;
	int ANM_HUD_TOWERBAR_FINANCIAL                                                             = 131140;
	int ANM_HUD_TOWERBAR_HEADERS                                                               = 131141;
	int ANM_HUD_TOWERBAR_MIDDLE                                                                = 131138;
	int ANM_HUD_TOWERBAR_NO_METER                                                              = 131135;
	int ANM_HUD_TOWERBAR_RESIDENTIAL                                                           = 131139;
	int ANM_IPHONE_TEXT_BOX                                                                    = -1;
	int ANM_IPHONE_TEXT_SCREEN_LAYOUT                                                          = -1;
	int ANM_IPHONE_TEXT_SCROLLING_BAR                                                          = -1;
	int ANM_IPHONE_TEXT_SCROLLING_ICON                                                         = -1;
	/**
	 * Menu icon handles span 65563 to 65584, with ANM_SOUND_MUTE_ICON's 65570 inside that span.
	 * MUSIC and SOUND_EFFECTS put OFF one above ON (65580 and 65581, 65577 and 65578), but the
	 * ACCELOMETER, CONTROLLER and VIBRATION pairs are both -1, so on and off have to be chosen by
	 * name: adding one to -1 gives 0, the title sound handle.
	 */
	int ANM_MENU_ICON_ABOUT                                                                    = 65575;
	int ANM_MENU_ICON_ACCELOMETER                                                              = -1;
	int ANM_MENU_ICON_ACCELOMETER_OFF                                                          = -1;
	int ANM_MENU_ICON_CANCEL                                                                   = 65568;
	int ANM_MENU_ICON_CONTINUE                                                                 = 65582;
	int ANM_MENU_ICON_CONTROLLER                                                               = -1;
	int ANM_MENU_ICON_CONTROLLER_OFF                                                           = -1;
	int ANM_MENU_ICON_GET_MORE_GAMES                                                           = 65584;
	int ANM_MENU_ICON_GET_THE_GAME                                                             = 65583;
	int ANM_MENU_ICON_INSTRUCTIONS                                                             = 65563;
	int ANM_MENU_ICON_LANGUAGE                                                                 = 65569;
	int ANM_MENU_ICON_LOCK                                                                     = 65571;
	int ANM_MENU_ICON_MAIN_MENU                                                                = 65567;
	int ANM_MENU_ICON_MOBILE_LEAGUE                                                            = 65564;
	int ANM_MENU_ICON_MULTIPLAYER                                                              = 65566;
	int ANM_MENU_ICON_MUSIC                                                                    = 65580;
	int ANM_MENU_ICON_MUSIC_OFF                                                                = 65581;
	int ANM_MENU_ICON_PLAY                                                                     = 65579;
	int ANM_MENU_ICON_RESET                                                                    = 65572;
	int ANM_MENU_ICON_RESTART                                                                  = 65573;
	int ANM_MENU_ICON_SETTINGS                                                                 = 65576;
	int ANM_MENU_ICON_SINGLEPLAYER                                                             = 65565;
	int ANM_MENU_ICON_TELL_A_FRIEND                                                            = -1;
	int ANM_MENU_ICON_SOUND_EFFECTS                                                            = 65577;
	int ANM_MENU_ICON_SOUND_EFFECTS_OFF                                                        = 65578;
	int ANM_MENU_ICON_STAR                                                                     = 65574;
	int ANM_MENU_ICON_VIBRATION                                                                = -1;
	int ANM_MENU_ICON_VIBRATION_OFF                                                            = -1;
	/**
	 * Scroll arrows fill 65553 to 65562. UP and DOWN each have plain, PRESSED and CLICK forms (UP
	 * 65553, 65554, 65555), while LEFT and RIGHT have only plain and CLICK, so this table holds no
	 * pressed state for them.
	 */
	int ANM_MENU_SCROLL_ARROW_DOWN                                                             = 65556;
	int ANM_MENU_SCROLL_ARROW_DOWN_CLICK                                                       = 65558;
	int ANM_MENU_SCROLL_ARROW_DOWN_PRESSED                                                     = 65557;
	int ANM_MENU_SCROLL_ARROW_LEFT                                                             = 65559;
	int ANM_MENU_SCROLL_ARROW_LEFT_CLICK                                                       = 65560;
	int ANM_MENU_SCROLL_ARROW_RIGHT                                                            = 65561;
	int ANM_MENU_SCROLL_ARROW_RIGHT_CLICK                                                      = 65562;
	int ANM_MENU_SCROLL_ARROW_UP                                                               = 65553;
	int ANM_MENU_SCROLL_ARROW_UP_CLICK                                                         = 65555;
	int ANM_MENU_SCROLL_ARROW_UP_PRESSED                                                       = 65554;
	/**
	 * ANM_SOUND_ICON, 65550, and ANM_SOUND_MUTE_ICON, 65570, are twenty apart, so the mute form
	 * cannot be derived from the plain one.
	 */
	int ANM_SOUND_ICON                                                                         = 65550;
	int ANM_SOUND_MUTE_ICON                                                                    = 65570;
	/**
	 * Of the eight toonie handles only CHICK, 131100, and DUDE, 131111, are set; both numbered
	 * toonies and every FLIPPED form are -1, so selecting any FLIPPED constant yields RID_INVALID.
	 */
	int ANM_TOONIE01                                                                           = -1;
	int ANM_TOONIE01FLIPPED                                                                    = -1;
	int ANM_TOONIE02                                                                           = -1;
	int ANM_TOONIE02FLIPPED                                                                    = -1;
	int ANM_TOONIE_CHICK                                                                       = 131100;
	int ANM_TOONIE_CHICKFLIPPED                                                                = -1;
	int ANM_TOONIE_DUDE                                                                        = 131111;
	int ANM_TOONIE_DUDEFLIPPED                                                                 = -1;
	/**
	 * All three architect handles are -1.
	 */
	int ANM_ARCHITECT                                                                          = -1;
	int ANM_ARCHITECT_FACE                                                                     = -1;
	int ANM_ARCHITECT_SPEAK                                                                    = -1;
	/**
	 * The eight decorative buildings have handles scattered between 65633 and 131077 that do not
	 * follow their numbers (BUILDING5 is 131077, BUILDING1 65644), and every _CLIPPED partner is
	 * -1, so asking for a clipped version gives RID_INVALID for all eight.
	 */
	int ANM_DISTRICT_DECO_BUILDING5                                                            = 131077;
	int ANM_DISTRICT_DECO_BUILDING5_CLIPPED                                                    = -1;
	int ANM_DISTRICT_DECO_BUILDING6                                                            = 131074;
	int ANM_DISTRICT_DECO_BUILDING6_CLIPPED                                                    = -1;
	int ANM_DISTRICT_DECO_BUILDING7                                                            = 65651;
	int ANM_DISTRICT_DECO_BUILDING7_CLIPPED                                                    = -1;
	int ANM_DISTRICT_DECO_BUILDING8                                                            = 131072;
	int ANM_DISTRICT_DECO_BUILDING8_CLIPPED                                                    = -1;
	int ANM_DISTRICT_DECO_BUILDING1                                                            = 65644;
	int ANM_DISTRICT_DECO_BUILDING1_CLIPPED                                                    = -1;
	int ANM_DISTRICT_DECO_BUILDING2                                                            = 65633;
	int ANM_DISTRICT_DECO_BUILDING2_CLIPPED                                                    = -1;
	int ANM_DISTRICT_DECO_BUILDING3                                                            = 65645;
	int ANM_DISTRICT_DECO_BUILDING3_CLIPPED                                                    = -1;
	int ANM_DISTRICT_DECO_BUILDING4                                                            = 65640;
	int ANM_DISTRICT_DECO_BUILDING4_CLIPPED                                                    = -1;
	/**
	 * DIRT_TILE_DECORATION1 to 8 take exactly 131238 to 131245, but shuffled: 1 is 131242, 2 is
	 * 131238, 7 is 131239. Picking a decoration by a number n therefore needs a table of these
	 * names; 131237 plus n gives 131239 for n = 2, which is DECORATION7.
	 */
	int ANM_DISTRICT_DIRT_TILE_DECORATION1                                                     = 131242;
	int ANM_DISTRICT_DIRT_TILE_DECORATION2                                                     = 131238;
	int ANM_DISTRICT_DIRT_TILE_DECORATION3                                                     = 131245;
	int ANM_DISTRICT_DIRT_TILE_DECORATION4                                                     = 131243;
	int ANM_DISTRICT_DIRT_TILE_DECORATION5                                                     = 131241;
	int ANM_DISTRICT_DIRT_TILE_DECORATION6                                                     = 131244;
	int ANM_DISTRICT_DIRT_TILE_DECORATION7                                                     = 131239;
	int ANM_DISTRICT_DIRT_TILE_DECORATION8                                                     = 131240;
	/**
	 * FX_BUILDING_DEMOLISHED, 131200, sits inside the span of red road handles, between S_RED at
	 * 131199 and NSWE_RED at 131201, so that span does not hold only road tiles.
	 */
	int ANM_DISTRICT_FX_BUILDING_DEMOLISHED                                                    = 131200;
	/**
	 * GRASS_TILE_DECORATION1 to 6 cover 131246 to 131251, directly after the dirt decorations,
	 * again out of step with their numbers: 2, 3 and 4 are 131246 to 131248 and 1 is 131249. The
	 * CRANE variant is -1 and the BULLDOZER variant, 65641, is in the low run near the tower
	 * bases.
	 */
	int ANM_DISTRICT_GRASS_TILE_DECORATION1                                                    = 131249;
	int ANM_DISTRICT_GRASS_TILE_DECORATION2                                                    = 131246;
	int ANM_DISTRICT_GRASS_TILE_DECORATION3                                                    = 131247;
	int ANM_DISTRICT_GRASS_TILE_DECORATION4                                                    = 131248;
	int ANM_DISTRICT_GRASS_TILE_DECORATION5                                                    = 131250;
	int ANM_DISTRICT_GRASS_TILE_DECORATION6                                                    = 131251;
	int ANM_DISTRICT_GRASS_TILE_DECORATION_CRANE                                               = -1;
	int ANM_DISTRICT_GRASS_TILE_DECORATION_BULLDOZER                                           = 65641;
	/**
	 * The four HUD_INFO handles use values of 196608 and above, alongside the road _I and _O
	 * forms: INFO 196700, POPULATION 196665, STAR01 196615, STAR02 196628.
	 */
	int ANM_DISTRICT_HUD_INFO                                                                  = 196700;
	int ANM_DISTRICT_HUD_INFO_POPULATION                                                       = 196665;
	int ANM_DISTRICT_HUD_INFO_STAR01                                                           = 196615;
	int ANM_DISTRICT_HUD_INFO_STAR02                                                           = 196628;
	/**
	 * The metro station, 65648, and its BASE, 196727, are set, while all three BASE_FLASH forms
	 * are -1; BASE is the highest handle below the title run that opens at 196728.
	 */
	int ANM_DISTRICT_METRO_STATION                                                             = 65648;
	int ANM_DISTRICT_METRO_STATION_BASE                                                        = 196727;
	int ANM_DISTRICT_METRO_STATION_BASE_FLASH                                                  = -1;
	int ANM_DISTRICT_METRO_STATION_BASE_FLASH_I                                                = -1;
	int ANM_DISTRICT_METRO_STATION_BASE_FLASH_O                                                = -1;
	int ANM_SUBWAY_TRAIN_1                                                                     = 65635;
	/**
	 * Each of the two pedestrians has one handle per letter N, E, S and W, scattered rather than
	 * sequential (PEDESTRIAN_1: E 65639, N 65642, S 65623, W 65646), so a change of heading means
	 * switching to the constant named for the new letter.
	 */
	int ANM_DISTRICT_PEDESTRIAN_1_E                                                            = 65639;
	int ANM_DISTRICT_PEDESTRIAN_1_N                                                            = 65642;
	int ANM_DISTRICT_PEDESTRIAN_1_S                                                            = 65623;
	int ANM_DISTRICT_PEDESTRIAN_1_W                                                            = 65646;
	int ANM_DISTRICT_PEDESTRIAN_2_E                                                            = 65636;
	int ANM_DISTRICT_PEDESTRIAN_2_N                                                            = 65625;
	int ANM_DISTRICT_PEDESTRIAN_2_S                                                            = 65622;
	int ANM_DISTRICT_PEDESTRIAN_2_W                                                            = 65630;
	/**
	 * The four crossing decorations straddle two ranges: N is 65652, the top of the low run, while
	 * E, S and W are 131075, 131076 and 131073.
	 */
	int ANM_DISTRICT_ROAD_DECO_CROSSING_E                                                      = 131075;
	int ANM_DISTRICT_ROAD_DECO_CROSSING_N                                                      = 65652;
	int ANM_DISTRICT_ROAD_DECO_CROSSING_S                                                      = 131076;
	int ANM_DISTRICT_ROAD_DECO_CROSSING_W                                                      = 131073;
	/**
	 * Plain road handles exist for all fifteen non-empty combinations of N, S, W and E, each
	 * written with its letters in that fixed order, so WE rather than EW and NSWE for all four; a
	 * name built from a set of letters has to follow the same order. Their values lie between
	 * 65589 and 65615.
	 */
	int ANM_DISTRICT_ROAD_E                                                                    = 65607;
	/**
	 * Every combination also has an _O and an _I handle, thirty in all, and no _O is a fixed
	 * distance from its _I partner: E_O is 196611 and E_I 196667.
	 */
	int ANM_DISTRICT_ROAD_E_O                                                                   = 196611;
	int ANM_DISTRICT_ROAD_E_I                                                                   = 196667;
	int ANM_DISTRICT_ROAD_NE_O                                                                  = 196612;
	int ANM_DISTRICT_ROAD_NE_I                                                                  = 196613;
	int ANM_DISTRICT_ROAD_NS_O                                                                  = 196642;
	int ANM_DISTRICT_ROAD_NS_I                                                                  = 196623;
	int ANM_DISTRICT_ROAD_NSE_O                                                                 = 196619;
	int ANM_DISTRICT_ROAD_NSE_I                                                                 = 196649;
	int ANM_DISTRICT_ROAD_NSW_O                                                                 = 196637;
	int ANM_DISTRICT_ROAD_NSW_I                                                                 = 196616;
	int ANM_DISTRICT_ROAD_NSWE_O                                                                = 196645;
	int ANM_DISTRICT_ROAD_NSWE_I                                                                = 196629;
	int ANM_DISTRICT_ROAD_NW_O                                                                  = 196635;
	int ANM_DISTRICT_ROAD_NW_I                                                                  = 196636;
	/**
	 * NWE_O, 131303, is the only road _O or _I handle below 196608, and it is the largest value
	 * between 131072 and 196607, one above ANM_SELECTION_BAR at 131302.
	 */
	int ANM_DISTRICT_ROAD_NWE_O                                                                 = 131303;
	int ANM_DISTRICT_ROAD_NWE_I                                                                 = 196643;
	int ANM_DISTRICT_ROAD_SE_O                                                                  = 196644;
	int ANM_DISTRICT_ROAD_SE_I                                                                  = 196633;
	int ANM_DISTRICT_ROAD_SW_O                                                                  = 196659;
	int ANM_DISTRICT_ROAD_SW_I                                                                  = 196631;
	int ANM_DISTRICT_ROAD_SWE_O                                                                 = 196660;
	int ANM_DISTRICT_ROAD_SWE_I                                                                 = 196663;
	int ANM_DISTRICT_ROAD_S_O                                                                   = 196639;
	int ANM_DISTRICT_ROAD_S_I                                                                   = 196632;
	int ANM_DISTRICT_ROAD_W_O                                                                   = 196657;
	int ANM_DISTRICT_ROAD_W_I                                                                   = 196651;
	int ANM_DISTRICT_ROAD_WE_O                                                                  = 196666;
	int ANM_DISTRICT_ROAD_WE_I                                                                  = 196626;
	/**
	 * For all fifteen plain road combinations the FLASH, FLASH_GRAY_TO_RED and FLASH_RED_TO_GRAY
	 * handles are -1, as is E_FLASH_O, so a colour transition picked through these names resolves
	 * to RID_INVALID.
	 */
	int ANM_DISTRICT_ROAD_E_FLASH                                                              = -1;
	int ANM_DISTRICT_ROAD_E_FLASH_GRAY_TO_RED                                                  = -1;
	int ANM_DISTRICT_ROAD_E_FLASH_RED_TO_GRAY                                                  = -1;
	int ANM_DISTRICT_ROAD_E_FLASH_O                                                            = -1;
	/**
	 * Each combination has one plain _RED handle, and the fifteen of them fill 131186 to 131201
	 * around the demolition effect; each also has RED_I and RED_O forms at 196608 and above,
	 * thirty in all.
	 */
	int ANM_DISTRICT_ROAD_E_RED                                                                = 131186;
	/**
	 * E alone has RED_FLASH_I and RED_FLASH_OUT entries, and NE and N alone have a bare RED_FLASH;
	 * all of them are -1.
	 */
	int ANM_DISTRICT_ROAD_E_RED_FLASH_I                                                        = -1;
	int ANM_DISTRICT_ROAD_E_RED_FLASH_OUT                                                      = -1;
	int ANM_DISTRICT_ROAD_E_RED_I                                                              = 196610;
	int ANM_DISTRICT_ROAD_E_RED_O                                                              = 196655;
	/**
	 * The single-letter bases N, W and S are the consecutive values 65596, 65597 and 65598, yet E
	 * is 65607, so even one-letter tiles cannot be reached by an offset.
	 */
	int ANM_DISTRICT_ROAD_N                                                                    = 65596;
	int ANM_DISTRICT_ROAD_NE                                                                   = 65614;
	int ANM_DISTRICT_ROAD_NE_FLASH                                                             = -1;
	int ANM_DISTRICT_ROAD_NE_FLASH_GRAY_TO_RED                                                 = -1;
	int ANM_DISTRICT_ROAD_NE_FLASH_RED_TO_GRAY                                                 = -1;
	int ANM_DISTRICT_ROAD_NE_RED                                                               = 131189;
	int ANM_DISTRICT_ROAD_NE_RED_FLASH                                                         = -1;
	int ANM_DISTRICT_ROAD_NE_RED_I                                                             = 196630;
	int ANM_DISTRICT_ROAD_NE_RED_O                                                             = 196658;
	int ANM_DISTRICT_ROAD_NS                                                                   = 65612;
	int ANM_DISTRICT_ROAD_NSE                                                                  = 65590;
	int ANM_DISTRICT_ROAD_NSE_FLASH                                                            = -1;
	int ANM_DISTRICT_ROAD_NSE_FLASH_GRAY_TO_RED                                                = -1;
	int ANM_DISTRICT_ROAD_NSE_FLASH_RED_TO_GRAY                                                = -1;
	int ANM_DISTRICT_ROAD_NSE_RED                                                              = 131191;
	int ANM_DISTRICT_ROAD_NSE_RED_I                                                            = 196625;
	int ANM_DISTRICT_ROAD_NSE_RED_O                                                            = 196654;
	int ANM_DISTRICT_ROAD_NSW                                                                  = 65592;
	/**
	 * NSWE, 65608, uses all four letters; its RED_I, 196608, is the lowest value in the file at
	 * 196608 or above.
	 */
	int ANM_DISTRICT_ROAD_NSWE                                                                 = 65608;
	int ANM_DISTRICT_ROAD_NSWE_FLASH                                                           = -1;
	int ANM_DISTRICT_ROAD_NSWE_FLASH_GRAY_TO_RED                                               = -1;
	int ANM_DISTRICT_ROAD_NSWE_FLASH_RED_TO_GRAY                                               = -1;
	int ANM_DISTRICT_ROAD_NSWE_RED                                                             = 131201;
	int ANM_DISTRICT_ROAD_NSWE_RED_I                                                           = 196608;
	int ANM_DISTRICT_ROAD_NSWE_RED_O                                                           = 196668;
	int ANM_DISTRICT_ROAD_NSW_FLASH                                                            = -1;
	int ANM_DISTRICT_ROAD_NSW_FLASH_GRAY_TO_RED                                                = -1;
	int ANM_DISTRICT_ROAD_NSW_FLASH_RED_TO_GRAY                                                = -1;
	int ANM_DISTRICT_ROAD_NSW_RED                                                              = 131194;
	int ANM_DISTRICT_ROAD_NSW_RED_I                                                            = 196621;
	int ANM_DISTRICT_ROAD_NSW_RED_O                                                            = 196653;
	int ANM_DISTRICT_ROAD_NS_FLASH                                                             = -1;
	int ANM_DISTRICT_ROAD_NS_FLASH_GRAY_TO_RED                                                 = -1;
	int ANM_DISTRICT_ROAD_NS_FLASH_RED_TO_GRAY                                                 = -1;
	int ANM_DISTRICT_ROAD_NS_RED                                                               = 131193;
	int ANM_DISTRICT_ROAD_NS_RED_I                                                             = 196656;
	int ANM_DISTRICT_ROAD_NS_RED_O                                                             = 196662;
	int ANM_DISTRICT_ROAD_NW                                                                   = 65611;
	int ANM_DISTRICT_ROAD_NWE                                                                  = 65589;
	int ANM_DISTRICT_ROAD_NWE_FLASH                                                            = -1;
	int ANM_DISTRICT_ROAD_NWE_FLASH_GRAY_TO_RED                                                = -1;
	int ANM_DISTRICT_ROAD_NWE_FLASH_RED_TO_GRAY                                                = -1;
	int ANM_DISTRICT_ROAD_NWE_RED                                                              = 131192;
	int ANM_DISTRICT_ROAD_NWE_RED_I                                                            = 196669;
	int ANM_DISTRICT_ROAD_NWE_RED_O                                                            = 196634;
	int ANM_DISTRICT_ROAD_NW_FLASH                                                             = -1;
	int ANM_DISTRICT_ROAD_NW_FLASH_GRAY_TO_RED                                                 = -1;
	int ANM_DISTRICT_ROAD_NW_FLASH_RED_TO_GRAY                                                 = -1;
	int ANM_DISTRICT_ROAD_NW_RED                                                               = 131195;
	int ANM_DISTRICT_ROAD_NW_RED_I                                                             = 196618;
	int ANM_DISTRICT_ROAD_NW_RED_O                                                             = 196661;
	int ANM_DISTRICT_ROAD_N_FLASH                                                              = -1;
	int ANM_DISTRICT_ROAD_N_FLASH_GRAY_TO_RED                                                  = -1;
	int ANM_DISTRICT_ROAD_N_FLASH_RED_TO_GRAY                                                  = -1;
	int ANM_DISTRICT_ROAD_N_I                                                                  = 196614;
	int ANM_DISTRICT_ROAD_N_O                                                                  = 196664;
	int ANM_DISTRICT_ROAD_N_RED                                                                = 131197;
	int ANM_DISTRICT_ROAD_N_RED_FLASH                                                          = -1;
	int ANM_DISTRICT_ROAD_N_RED_I                                                              = 196648;
	int ANM_DISTRICT_ROAD_N_RED_O                                                              = 196620;
	int ANM_DISTRICT_ROAD_S                                                                    = 65598;
	int ANM_DISTRICT_ROAD_SE                                                                   = 65595;
	int ANM_DISTRICT_ROAD_SE_FLASH                                                             = -1;
	int ANM_DISTRICT_ROAD_SE_FLASH_GRAY_TO_RED                                                 = -1;
	int ANM_DISTRICT_ROAD_SE_FLASH_RED_TO_GRAY                                                 = -1;
	int ANM_DISTRICT_ROAD_SE_RED                                                               = 131190;
	int ANM_DISTRICT_ROAD_SE_RED_I                                                             = 196617;
	int ANM_DISTRICT_ROAD_SE_RED_O                                                             = 196627;
	int ANM_DISTRICT_ROAD_SW                                                                   = 65605;
	int ANM_DISTRICT_ROAD_SWE                                                                  = 65613;
	int ANM_DISTRICT_ROAD_SWE_FLASH                                                            = -1;
	int ANM_DISTRICT_ROAD_SWE_FLASH_GRAY_TO_RED                                                = -1;
	int ANM_DISTRICT_ROAD_SWE_FLASH_RED_TO_GRAY                                                = -1;
	int ANM_DISTRICT_ROAD_SWE_RED                                                              = 131187;
	int ANM_DISTRICT_ROAD_SWE_RED_I                                                            = 196638;
	int ANM_DISTRICT_ROAD_SWE_RED_O                                                            = 196622;
	int ANM_DISTRICT_ROAD_SW_FLASH                                                             = -1;
	int ANM_DISTRICT_ROAD_SW_FLASH_GRAY_TO_RED                                                 = -1;
	int ANM_DISTRICT_ROAD_SW_FLASH_RED_TO_GRAY                                                 = -1;
	int ANM_DISTRICT_ROAD_SW_RED                                                               = 131188;
	int ANM_DISTRICT_ROAD_SW_RED_I                                                             = 196647;
	int ANM_DISTRICT_ROAD_SW_RED_O                                                             = 196609;
	int ANM_DISTRICT_ROAD_S_FLASH                                                              = -1;
	int ANM_DISTRICT_ROAD_S_FLASH_GRAY_TO_RED                                                  = -1;
	int ANM_DISTRICT_ROAD_S_FLASH_RED_TO_GRAY                                                  = -1;
	int ANM_DISTRICT_ROAD_S_RED                                                                = 131199;
	int ANM_DISTRICT_ROAD_S_RED_I                                                              = 196646;
	int ANM_DISTRICT_ROAD_S_RED_O                                                              = 196641;
	int ANM_DISTRICT_ROAD_W                                                                    = 65597;
	int ANM_DISTRICT_ROAD_WE                                                                   = 65615;
	int ANM_DISTRICT_ROAD_WE_FLASH                                                             = -1;
	int ANM_DISTRICT_ROAD_WE_FLASH_GRAY_TO_RED                                                 = -1;
	int ANM_DISTRICT_ROAD_WE_FLASH_RED_TO_GRAY                                                 = -1;
	int ANM_DISTRICT_ROAD_WE_RED                                                               = 131198;
	int ANM_DISTRICT_ROAD_WE_RED_I                                                             = 196652;
	int ANM_DISTRICT_ROAD_WE_RED_O                                                             = 196624;
	int ANM_DISTRICT_ROAD_W_FLASH                                                              = -1;
	int ANM_DISTRICT_ROAD_W_FLASH_GRAY_TO_RED                                                  = -1;
	int ANM_DISTRICT_ROAD_W_FLASH_RED_TO_GRAY                                                  = -1;
	int ANM_DISTRICT_ROAD_W_RED                                                                = 131196;
	int ANM_DISTRICT_ROAD_W_RED_I                                                              = 196640;
	int ANM_DISTRICT_ROAD_W_RED_O                                                              = 196650;
	/**
	 * Of the district slot handles only PARK 65601, EMPTY 65610 and RECTANGLE 65621 are set; the
	 * MIDDLE_CLASS, WEALTHY and SLUM slots and their second forms are all -1.
	 */
	int ANM_DISTRICT_SLOT_PARK                                                                 = 65601;
	int ANM_DISTRICT_SLOT_EMPTY                                                                = 65610;
	int ANM_DISTRICT_SLOT_MIDDLE_CLASS                                                         = -1;
	int ANM_DISTRICT_SLOT_MIDDLE_CLASS_2                                                       = -1;
	int ANM_DISTRICT_SLOT_WEALTHY                                                              = -1;
	int ANM_DISTRICT_SLOT_WEALTHY_2                                                            = -1;
	int ANM_DISTRICT_SLOT_SLUM                                                                 = -1;
	int ANM_DISTRICT_SLOT_SLUM2                                                                = -1;
	int ANM_DISTRICT_SLOT_RECTANGLE                                                            = 65621;
	/**
	 * All twelve SMALLSLOT handles, three classes by HORIZONTAL or VERTICAL by 1 or 2, are -1 and
	 * so equal to each other and to RID_INVALID.
	 */
	int ANM_DISTRICT_SMALLSLOT_HORIZONTAL_MIDDLE_CLASS1                                        = -1;
	int ANM_DISTRICT_SMALLSLOT_HORIZONTAL_MIDDLE_CLASS2                                        = -1;
	int ANM_DISTRICT_SMALLSLOT_VERTICAL_MIDDLE_CLASS1                                          = -1;
	int ANM_DISTRICT_SMALLSLOT_VERTICAL_MIDDLE_CLASS2                                          = -1;
	int ANM_DISTRICT_SMALLSLOT_HORIZONTAL_WEALTHY1                                             = -1;
	int ANM_DISTRICT_SMALLSLOT_HORIZONTAL_WEALTHY2                                             = -1;
	int ANM_DISTRICT_SMALLSLOT_VERTICAL_WEALTHY1                                               = -1;
	int ANM_DISTRICT_SMALLSLOT_VERTICAL_WEALTHY2                                               = -1;
	int ANM_DISTRICT_SMALLSLOT_HORIZONTAL_SLUM1                                                = -1;
	int ANM_DISTRICT_SMALLSLOT_HORIZONTAL_SLUM2                                                = -1;
	int ANM_DISTRICT_SMALLSLOT_VERTICAL_SLUM1                                                  = -1;
	int ANM_DISTRICT_SMALLSLOT_VERTICAL_SLUM2                                                  = -1;
	/**
	 * The two small park decorations are 65628 and 65637, in the low run among the tower bases.
	 */
	int ANM_DISTRICT_TILE_DECORATION_SMALLPARK_1                                               = 65628;
	int ANM_DISTRICT_TILE_DECORATION_SMALLPARK_2                                               = 65637;
	/**
	 * Towers come in three families, COMMERCIAL, RESIDENTIAL and SKYSCRAPER, each at levels 3, 2
	 * and 1. All nine have a base between 65624 and 65649, a CLIPPED form of -1, GREEN and ORANGE
	 * forms and a WEALTHY form; levels 2 and 1 also have a SLUM form, level 3 declares none, and
	 * every WEALTHY_ and SLUM_ colour variant is -1.
	 */
	int ANM_DISTRICT_TOWER_COMMERCIAL_3                                                        = 65643;
	int ANM_DISTRICT_TOWER_COMMERCIAL_3_CLIPPED                                                = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_3_GREEN                                                  = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_3_ORANGE                                                 = -1;
	/**
	 * The nine WEALTHY towers take exactly 131229 to 131237 and the six SLUM towers exactly 131223
	 * to 131228, so the two sets meet without overlap; within each set the order differs from
	 * family and level, as COMMERCIAL_3_WEALTHY is 131234 and COMMERCIAL_2_WEALTHY 131229.
	 */
	int ANM_DISTRICT_TOWER_COMMERCIAL_3_WEALTHY                                                = 131234;
	int ANM_DISTRICT_TOWER_COMMERCIAL_3_WEALTHY_GREEN                                          = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_3_WEALTHY_ORANGE                                         = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_2                                                        = 65624;
	int ANM_DISTRICT_TOWER_COMMERCIAL_2_CLIPPED                                                = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_2_GREEN                                                  = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_2_ORANGE                                                 = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_2_SLUM                                                   = 131225;
	int ANM_DISTRICT_TOWER_COMMERCIAL_2_SLUM_GREEN                                             = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_2_SLUM_ORANGE                                            = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_2_WEALTHY                                                = 131229;
	int ANM_DISTRICT_TOWER_COMMERCIAL_2_WEALTHY_GREEN                                          = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_2_WEALTHY_ORANGE                                         = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_1                                                        = 65631;
	int ANM_DISTRICT_TOWER_COMMERCIAL_1_CLIPPED                                                = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_1_GREEN                                                  = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_1_ORANGE                                                 = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_1_SLUM                                                   = 131228;
	int ANM_DISTRICT_TOWER_COMMERCIAL_1_SLUM_GREEN                                             = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_1_SLUM_ORANGE                                            = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_1_WEALTHY                                                = 131235;
	int ANM_DISTRICT_TOWER_COMMERCIAL_1_WEALTHY_GREEN                                          = -1;
	int ANM_DISTRICT_TOWER_COMMERCIAL_1_WEALTHY_ORANGE                                         = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_3                                                       = 65629;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_3_CLIPPED                                               = -1;
	/**
	 * RESIDENTIAL_3_GREEN, 131282, and RESIDENTIAL_1_GREEN, 131281, are the only GREEN tower
	 * handles other than -1, and no ORANGE tower handle is set, so a lookup by family and level
	 * gives RID_INVALID for the other sixteen base-level GREEN or ORANGE forms.
	 */
	int ANM_DISTRICT_TOWER_RESIDENTIAL_3_GREEN                                                 = 131282;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_3_ORANGE                                                = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_3_WEALTHY                                               = 131231;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_3_WEALTHY_GREEN                                         = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_3_WEALTHY_ORANGE                                        = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_2                                                       = 65626;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_2_CLIPPED                                               = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_2_GREEN                                                 = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_2_ORANGE                                                = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_2_SLUM                                                  = 131226;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_2_SLUM_GREEN                                            = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_2_SLUM_ORANGE                                           = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_2_WEALTHY                                               = 131230;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_2_WEALTHY_GREEN                                         = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_2_WEALTHY_ORANGE                                        = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_1                                                       = 65638;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_1_CLIPPED                                               = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_1_GREEN                                                 = 131281;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_1_ORANGE                                                = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_1_SLUM                                                  = 131223;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_1_SLUM_GREEN                                            = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_1_SLUM_ORANGE                                           = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_1_WEALTHY                                               = 131236;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_1_WEALTHY_GREEN                                         = -1;
	int ANM_DISTRICT_TOWER_RESIDENTIAL_1_WEALTHY_ORANGE                                        = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_3                                                        = 65634;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_3_CLIPPED                                                = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_3_GREEN                                                  = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_3_ORANGE                                                 = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_3_WEALTHY                                                = 131232;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_3_WEALTHY_GREEN                                          = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_3_WEALTHY_ORANGE                                         = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_2                                                        = 65649;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_2_CLIPPED                                                = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_2_GREEN                                                  = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_2_ORANGE                                                 = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_2_SLUM                                                   = 131227;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_2_SLUM_GREEN                                             = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_2_SLUM_ORANGE                                            = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_2_WEALTHY                                                = 131233;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_2_WEALTHY_GREEN                                          = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_2_WEALTHY_ORANGE                                         = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_1                                                        = 65647;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_1_CLIPPED                                                = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_1_GREEN                                                  = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_1_ORANGE                                                 = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_1_SLUM                                                   = 131224;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_1_SLUM_GREEN                                             = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_1_SLUM_ORANGE                                            = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_1_WEALTHY                                                = 131237;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_1_WEALTHY_GREEN                                          = -1;
	int ANM_DISTRICT_TOWER_SKYSCRAPER_1_WEALTHY_ORANGE                                         = -1;
	/**
	 * All eight car handles, BLUE and RED in four directions, are -1; RED is declared N, S, E, W
	 * while BLUE is N, E, S, W, which matters only when reading the list.
	 */
	int ANM_DISTRICT_CAR_BLUE_N                                                                = -1;
	int ANM_DISTRICT_CAR_BLUE_E                                                                = -1;
	int ANM_DISTRICT_CAR_BLUE_S                                                                = -1;
	int ANM_DISTRICT_CAR_BLUE_W                                                                = -1;
	int ANM_DISTRICT_CAR_RED_N                                                                 = -1;
	int ANM_DISTRICT_CAR_RED_S                                                                 = -1;
	int ANM_DISTRICT_CAR_RED_E                                                                 = -1;
	int ANM_DISTRICT_CAR_RED_W                                                                 = -1;
	/**
	 * Pipeline pieces use the same fifteen letter combinations as roads, with plain handles
	 * between 65587 and 65619 interleaved with road and slot handles. Each has a _DARK partner,
	 * and the fifteen DARK handles fill 131266 to 131280 with no gap, in an order unrelated to the
	 * letters (N_DARK 131266, SW_DARK 131267).
	 */
	int ANM_PIPELINE_SLOT                                                                      = 65606;
	/**
	 * SLOT, 65606, and SLOT_ACTIVE, 131220, each have APPEAR and DISAPPEAR forms declared further
	 * down: 131300 and 131283 for the slot, 131298 and 131284 for the active slot.
	 */
	int ANM_PIPELINE_SLOT_ACTIVE                                                               = 131220;
	int ANM_PIPELINE_E                                                                         = 65619;
	int ANM_PIPELINE_E_DARK                                                                    = 131270;
	int ANM_PIPELINE_N                                                                         = 65618;
	int ANM_PIPELINE_N_DARK                                                                    = 131266;
	int ANM_PIPELINE_NE                                                                        = 65602;
	int ANM_PIPELINE_NE_DARK                                                                   = 131280;
	int ANM_PIPELINE_NS                                                                        = 65603;
	int ANM_PIPELINE_NS_DARK                                                                   = 131268;
	int ANM_PIPELINE_NSE                                                                       = 65593;
	int ANM_PIPELINE_NSE_DARK                                                                  = 131274;
	int ANM_PIPELINE_NSW                                                                       = 65600;
	int ANM_PIPELINE_NSW_DARK                                                                  = 131278;
	int ANM_PIPELINE_NSWE                                                                      = 65599;
	int ANM_PIPELINE_NSWE_DARK                                                                 = 131273;
	int ANM_PIPELINE_NW                                                                        = 65588;
	int ANM_PIPELINE_NWE                                                                       = 65587;
	int ANM_PIPELINE_NWE_DARK                                                                  = 131269;
	int ANM_PIPELINE_NW_DARK                                                                   = 131277;
	int ANM_PIPELINE_S                                                                         = 65617;
	int ANM_PIPELINE_S_DARK                                                                    = 131275;
	int ANM_PIPELINE_SE                                                                        = 65594;
	int ANM_PIPELINE_SE_DARK                                                                   = 131279;
	int ANM_PIPELINE_SW                                                                        = 65604;
	int ANM_PIPELINE_SW_DARK                                                                   = 131267;
	int ANM_PIPELINE_SWE                                                                       = 65609;
	int ANM_PIPELINE_SWE_DARK                                                                  = 131276;
	int ANM_PIPELINE_W                                                                         = 65616;
	int ANM_PIPELINE_W_DARK                                                                    = 131271;
	int ANM_PIPELINE_WE                                                                        = 65591;
	int ANM_PIPELINE_WE_DARK                                                                   = 131272;
	/**
	 * The four wealthy rail decorations, 131174, 131177, 131180 and 131182, fill the gaps among
	 * the slum road bases, so together the nineteen handles use every value from 131167 to 131185.
	 */
	int ANM_WEALTHY_DECO_RAIL_S                                                                = 131177;
	int ANM_WEALTHY_DECO_RAIL_N                                                                = 131174;
	int ANM_WEALTHY_DECO_RAIL_E                                                                = 131180;
	int ANM_WEALTHY_DECO_RAIL_W                                                                = 131182;
	/**
	 * Slum roads repeat the fifteen combinations, each with a plain, an _I and an _O handle plus
	 * three FLASH forms of -1. Only the single letters E, N, S and W carry RED_I and RED_O,
	 * filling 196716 to 196723, and no slum combination has a plain _RED handle.
	 */
	int ANM_SLUM_ROAD_E                                                                        = 131173;
	int ANM_SLUM_ROAD_E_FLASH                                                                  = -1;
	int ANM_SLUM_ROAD_E_FLASH_GRAY_TO_RED                                                      = -1;
	int ANM_SLUM_ROAD_E_FLASH_RED_TO_GRAY                                                      = -1;
	/**
	 * The thirty slum _I and _O handles fill 196670 to 196699 exactly, directly above the district
	 * road forms, whose highest is 196669; 196670 is WE_O and 196699 is NS_O.
	 */
	int ANM_SLUM_ROAD_E_I                                                                      = 196679;
	int ANM_SLUM_ROAD_E_O                                                                      = 196676;
	int ANM_SLUM_ROAD_E_RED_I                                                                  = 196719;
	int ANM_SLUM_ROAD_E_RED_O                                                                  = 196720;
	int ANM_SLUM_ROAD_N                                                                        = 131169;
	int ANM_SLUM_ROAD_N_FLASH                                                                  = -1;
	int ANM_SLUM_ROAD_N_FLASH_GRAY_TO_RED                                                      = -1;
	int ANM_SLUM_ROAD_N_FLASH_RED_TO_GRAY                                                      = -1;
	int ANM_SLUM_ROAD_N_I                                                                      = 196694;
	int ANM_SLUM_ROAD_N_O                                                                      = 196674;
	int ANM_SLUM_ROAD_N_RED_I                                                                  = 196718;
	int ANM_SLUM_ROAD_N_RED_O                                                                  = 196721;
	int ANM_SLUM_ROAD_NE                                                                       = 131179;
	int ANM_SLUM_ROAD_NE_FLASH                                                                 = -1;
	int ANM_SLUM_ROAD_NE_FLASH_GRAY_TO_RED                                                     = -1;
	int ANM_SLUM_ROAD_NE_FLASH_RED_TO_GRAY                                                     = -1;
	int ANM_SLUM_ROAD_NE_I                                                                     = 196673;
	int ANM_SLUM_ROAD_NE_O                                                                     = 196675;
	int ANM_SLUM_ROAD_NS                                                                       = 131171;
	int ANM_SLUM_ROAD_NS_FLASH                                                                 = -1;
	int ANM_SLUM_ROAD_NS_FLASH_GRAY_TO_RED                                                     = -1;
	int ANM_SLUM_ROAD_NS_FLASH_RED_TO_GRAY                                                     = -1;
	int ANM_SLUM_ROAD_NS_I                                                                     = 196688;
	int ANM_SLUM_ROAD_NS_O                                                                     = 196699;
	int ANM_SLUM_ROAD_NSE                                                                      = 131170;
	int ANM_SLUM_ROAD_NSE_FLASH                                                                = -1;
	int ANM_SLUM_ROAD_NSE_FLASH_GRAY_TO_RED                                                    = -1;
	int ANM_SLUM_ROAD_NSE_FLASH_RED_TO_GRAY                                                    = -1;
	int ANM_SLUM_ROAD_NSE_I                                                                    = 196686;
	int ANM_SLUM_ROAD_NSE_O                                                                    = 196690;
	int ANM_SLUM_ROAD_NSW                                                                      = 131176;
	int ANM_SLUM_ROAD_NSW_FLASH                                                                = -1;
	int ANM_SLUM_ROAD_NSW_FLASH_GRAY_TO_RED                                                    = -1;
	int ANM_SLUM_ROAD_NSW_FLASH_RED_TO_GRAY                                                    = -1;
	int ANM_SLUM_ROAD_NSW_I                                                                    = 196696;
	int ANM_SLUM_ROAD_NSW_O                                                                    = 196687;
	int ANM_SLUM_ROAD_NSWE                                                                     = 131178;
	int ANM_SLUM_ROAD_NSWE_FLASH                                                               = -1;
	int ANM_SLUM_ROAD_NSWE_FLASH_GRAY_TO_RED                                                   = -1;
	int ANM_SLUM_ROAD_NSWE_FLASH_RED_TO_GRAY                                                   = -1;
	int ANM_SLUM_ROAD_NSWE_I                                                                   = 196685;
	int ANM_SLUM_ROAD_NSWE_O                                                                   = 196697;
	int ANM_SLUM_ROAD_NW                                                                       = 131168;
	int ANM_SLUM_ROAD_NW_FLASH                                                                 = -1;
	int ANM_SLUM_ROAD_NW_FLASH_GRAY_TO_RED                                                     = -1;
	int ANM_SLUM_ROAD_NW_FLASH_RED_TO_GRAY                                                     = -1;
	int ANM_SLUM_ROAD_NW_I                                                                     = 196698;
	int ANM_SLUM_ROAD_NW_O                                                                     = 196682;
	int ANM_SLUM_ROAD_NWE                                                                      = 131175;
	int ANM_SLUM_ROAD_NWE_FLASH                                                                = -1;
	int ANM_SLUM_ROAD_NWE_FLASH_GRAY_TO_RED                                                    = -1;
	int ANM_SLUM_ROAD_NWE_FLASH_RED_TO_GRAY                                                    = -1;
	int ANM_SLUM_ROAD_NWE_I                                                                    = 196678;
	int ANM_SLUM_ROAD_NWE_O                                                                    = 196681;
	int ANM_SLUM_ROAD_S                                                                        = 131167;
	int ANM_SLUM_ROAD_S_FLASH                                                                  = -1;
	int ANM_SLUM_ROAD_S_FLASH_GRAY_TO_RED                                                      = -1;
	int ANM_SLUM_ROAD_S_FLASH_RED_TO_GRAY                                                      = -1;
	int ANM_SLUM_ROAD_S_I                                                                      = 196672;
	int ANM_SLUM_ROAD_S_O                                                                      = 196689;
	int ANM_SLUM_ROAD_S_RED_I                                                                  = 196716;
	int ANM_SLUM_ROAD_S_RED_O                                                                  = 196717;
	int ANM_SLUM_ROAD_SE                                                                       = 131181;
	int ANM_SLUM_ROAD_SE_FLASH                                                                 = -1;
	int ANM_SLUM_ROAD_SE_FLASH_GRAY_TO_RED                                                     = -1;
	int ANM_SLUM_ROAD_SE_FLASH_RED_TO_GRAY                                                     = -1;
	int ANM_SLUM_ROAD_SE_I                                                                     = 196680;
	int ANM_SLUM_ROAD_SE_O                                                                     = 196692;
	int ANM_SLUM_ROAD_SW                                                                       = 131184;
	int ANM_SLUM_ROAD_SW_FLASH                                                                 = -1;
	int ANM_SLUM_ROAD_SW_FLASH_GRAY_TO_RED                                                     = -1;
	int ANM_SLUM_ROAD_SW_FLASH_RED_TO_GRAY                                                     = -1;
	int ANM_SLUM_ROAD_SW_I                                                                     = 196693;
	int ANM_SLUM_ROAD_SW_O                                                                     = 196671;
	int ANM_SLUM_ROAD_SWE                                                                      = 131172;
	int ANM_SLUM_ROAD_SWE_FLASH                                                                = -1;
	int ANM_SLUM_ROAD_SWE_FLASH_GRAY_TO_RED                                                    = -1;
	int ANM_SLUM_ROAD_SWE_FLASH_RED_TO_GRAY                                                    = -1;
	int ANM_SLUM_ROAD_SWE_I                                                                    = 196677;
	int ANM_SLUM_ROAD_SWE_O                                                                    = 196691;
	int ANM_SLUM_ROAD_W                                                                        = 131185;
	int ANM_SLUM_ROAD_W_FLASH                                                                  = -1;
	int ANM_SLUM_ROAD_W_FLASH_GRAY_TO_RED                                                      = -1;
	int ANM_SLUM_ROAD_W_FLASH_RED_TO_GRAY                                                      = -1;
	int ANM_SLUM_ROAD_W_I                                                                      = 196695;
	int ANM_SLUM_ROAD_W_O                                                                      = 196684;
	int ANM_SLUM_ROAD_W_RED_I                                                                  = 196723;
	int ANM_SLUM_ROAD_W_RED_O                                                                  = 196722;
	int ANM_SLUM_ROAD_WE                                                                       = 131183;
	int ANM_SLUM_ROAD_WE_FLASH                                                                 = -1;
	int ANM_SLUM_ROAD_WE_FLASH_GRAY_TO_RED                                                     = -1;
	int ANM_SLUM_ROAD_WE_FLASH_RED_TO_GRAY                                                     = -1;
	int ANM_SLUM_ROAD_WE_I                                                                     = 196683;
	int ANM_SLUM_ROAD_WE_O                                                                     = 196670;
	/**
	 * CRANE_CIRCLE and CRANE_HOOK are consecutive, 131085 and 131086, while HOOK_HALF is 131114.
	 */
	int ANM_CRANE_CIRCLE                                                                       = 131085;
	int ANM_CRANE_HOOK                                                                         = 131086;
	int ANM_CRANE_HOOK_HALF                                                                    = 131114;
	/**
	 * Each BLOXX colour, BLUE, GREEN and RED, has a plain block and BALCONY, BASE and ROOF
	 * handles, all between 131079 and 131112, while BASE_LAND is -1 in every colour, as is
	 * LAND_PUFF.
	 */
	int ANM_BLOXX_BLUE                                                                         = 131104;
	int ANM_BLOXX_BLUE_BALCONY                                                                 = 131094;
	int ANM_BLOXX_BLUE_BASE                                                                    = 131079;
	int ANM_BLOXX_BLUE_BASE_LAND                                                               = -1;
	int ANM_BLOXX_BLUE_ROOF                                                                    = 131099;
	int ANM_BLOXX_GREEN                                                                        = 131112;
	int ANM_BLOXX_GREEN_BALCONY                                                                = 131084;
	int ANM_BLOXX_GREEN_BASE                                                                   = 131096;
	int ANM_BLOXX_GREEN_BASE_LAND                                                              = -1;
	int ANM_BLOXX_GREEN_ROOF                                                                   = 131103;
	int ANM_BLOXX_RED                                                                          = 131091;
	int ANM_BLOXX_RED_BALCONY                                                                  = 131105;
	int ANM_BLOXX_RED_BASE                                                                     = 131110;
	int ANM_BLOXX_RED_BASE_LAND                                                                = -1;
	int ANM_BLOXX_RED_ROOF                                                                     = 131080;
	int ANM_BLOXX_LAND_PUFF                                                                    = -1;
	/**
	 * The multi-slot build cursor, 65632, has GREEN and ORANGE forms of -1, whereas the SINGLE
	 * cursor has all three: 196702, GREEN 196706 and ORANGE 196703. A colour change on the
	 * multi-slot cursor through these names gives RID_INVALID.
	 */
	int ANM_BUILD_SLOT_CURSOR                                                                  = 65632;
	int ANM_BUILD_SLOT_CURSOR_GREEN                                                            = -1;
	int ANM_BUILD_SLOT_CURSOR_ORANGE                                                           = -1;
	int ANM_BUILD_SLOT_CURSOR_SINGLE                                                           = 196702;
	int ANM_BUILD_SLOT_CURSOR_SINGLE_GREEN                                                     = 196706;
	int ANM_BUILD_SLOT_CURSOR_SINGLE_ORANGE                                                    = 196703;
	/**
	 * The district cursor 65620 has a GRAY form, 196705, while BLACK_APPEAR, BLACK_DISAPPEAR and
	 * SINGLE_BLACK are -1; SINGLE, 196701, and SINGLE_GRAY, 196704, are set.
	 */
	int ANM_DISTRICT_CURSOR                                                                    = 65620;
	int ANM_DISTRICT_CURSOR_BLACK_APPEAR                                                       = -1;
	int ANM_DISTRICT_CURSOR_BLACK_DISAPPEAR                                                    = -1;
	int ANM_DISTRICT_CURSOR_GRAY                                                               = 196705;
	int ANM_DISTRICT_CURSOR_SINGLE                                                             = 196701;
	int ANM_DISTRICT_CURSOR_SINGLE_BLACK                                                       = -1;
	int ANM_DISTRICT_CURSOR_SINGLE_GRAY                                                        = 196704;
	/**
	 * Only the BLUE build icon has a plain handle, 131161, and GREEN and RED are -1 there. All
	 * three colours have FLASH (196711, 196715, 196713) and SCALE (196724 to 196726) forms, so a
	 * colour chosen at run time always has a FLASH and a SCALE handle but only blue has a plain
	 * one.
	 */
	int ANM_DISTRICT_HUD_BUILD_ICON_BLUE                                                      = 131161;
	int ANM_DISTRICT_HUD_BUILD_ICON_GREEN                                                     = -1;
	int ANM_DISTRICT_HUD_BUILD_ICON_RED                                                       = -1;
	int ANM_DISTRICT_HUD_BUILD_ICON_BLUE_FLASH                                                = 196711;
	int ANM_DISTRICT_HUD_BUILD_ICON_GREEN_FLASH                                               = 196715;
	int ANM_DISTRICT_HUD_BUILD_ICON_RED_FLASH                                                 = 196713;
	int ANM_DISTRICT_HUD_BUILD_ICON_BLUE_SCALE                                                = 196724;
	int ANM_DISTRICT_HUD_BUILD_ICON_GREEN_SCALE                                               = 196725;
	int ANM_DISTRICT_HUD_BUILD_ICON_RED_SCALE                                                 = 196726;
	/**
	 * The meter base, 131163, and blue fill, 131162, are adjacent, just below the clicked slider
	 * arrow at 131164; the blue fill's FLASH and the DEBRIEFING meter are 196712 and 196714.
	 */
	int ANM_DISTRICT_HUD_BUILD_METER_BASE                                                     = 131163;
	int ANM_DISTRICT_HUD_BUILD_METER_FILL_BLUE                                                = 131162;
	int ANM_DISTRICT_HUD_BUILD_METER_FILL_BLUE_FLASH                                          = 196712;
	int ANM_DISTRICT_HUD_BUILD_METER_DEBRIEFING                                               = 196714;
	int ANM_DISTRICT_HUD_GRADIENT                                                              = -1;
	/**
	 * ANM_DISTRICT_HUD_POPULATION, 131219, differs from ANM_HUD_POPULATION, 131133, and from
	 * ANM_DISTRICT_HUD_INFO_POPULATION, 196665; these three population handles are not
	 * interchangeable.
	 */
	int ANM_DISTRICT_HUD_POPULATION                                                            = 131219;
	int ANM_DISTRICT_HUD_SCORE                                                                 = 131218;
	/**
	 * GRASS_TILE_BASE, 65650, and PLAY_TILE_BASE, 65627, are in the low run, while PLAY_TILE_RED
	 * is 131078.
	 */
	int ANM_GRASS_TILE_BASE                                                                    = 65650;
	int ANM_PLAY_TILE_BASE                                                                     = 65627;
	int ANM_PLAY_TILE_RED                                                                      = 131078;
	/**
	 * The thirteen dirt tile handles, four edges, four outer corners, four inner corners and the
	 * base, fill 131205 to 131217 exactly, in an order that follows neither letter nor kind
	 * (EDGE_W 131205, CORNER_OUT_NE 131206, BASE 131207), so tile selection has to name each one.
	 */
	int ANM_DIRT_TILE_EDGE_W                                                                   = 131205;
	int ANM_DIRT_TILE_EDGE_S                                                                   = 131213;
	int ANM_DIRT_TILE_EDGE_E                                                                   = 131217;
	int ANM_DIRT_TILE_EDGE_N                                                                   = 131216;
	int ANM_DIRT_TILE_CORNER_OUT_NW                                                            = 131208;
	int ANM_DIRT_TILE_CORNER_OUT_NE                                                            = 131206;
	int ANM_DIRT_TILE_CORNER_OUT_SE                                                            = 131214;
	int ANM_DIRT_TILE_CORNER_OUT_SW                                                            = 131212;
	int ANM_DIRT_TILE_CORNER_IN_SW                                                             = 131209;
	int ANM_DIRT_TILE_CORNER_IN_SE                                                             = 131210;
	int ANM_DIRT_TILE_CORNER_IN_NE                                                             = 131211;
	int ANM_DIRT_TILE_CORNER_IN_NW                                                             = 131215;
	int ANM_DIRT_TILE_BASE                                                                     = 131207;
	int ANM_PIPELINE_SLOT_APPEAR                                                               = 131300;
	int ANM_PIPELINE_SLOT_ACTIVE_APPEAR                                                        = 131298;
	int ANM_PIPELINE_SLOT_DISAPPEAR                                                            = 131283;
	int ANM_PIPELINE_SLOT_ACTIVE_DISAPPEAR                                                     = 131284;
	/**
	 * MAIN_MENU_TITLE, 196728, opens the title run that ends at 196735, while MAIN_MENU_WHITE is
	 * -1; TITLE_BG_SCROLL, 196708, is one below the main menu's scroll background.
	 */
	int ANM_MAIN_MENU_TITLE                                                                   = 196728;
	int ANM_MAIN_MENU_WHITE                                                                    = -1;
	int ANM_TITLE_BG_SCROLL                                                                    = 196708;
	int ANM_MAIN_MENU_BG_SCROLL                                                                = 196709;
	/**
	 * STAR, STAR2 and STAR_FLARE are 131147 to 131149, directly below the impact effects, and
	 * TOON_FLARE and HEART_FLARE follow them at 131158 and 131159.
	 */
	int ANM_STAR                                                                               = 131147;
	int ANM_STAR2                                                                              = 131148;
	int ANM_STAR_FLARE                                                                         = 131149;
	int ANM_TOONIE_DISAPPEAR                                                                   = 131088;
	int ANM_HEART_FLARE                                                                        = 131159;
	int ANM_TOON_FLARE                                                                         = 131158;
	int ANM_STAR_SMALL                                                                         = 131154;
	/**
	 * The seven FX_IMPACT handles and STAR_SMALL fill 131150 to 131157, and the number suffix does
	 * not track value: IMPACT_HEART2 is 131150 but IMPACT_HEART 131157.
	 */
	int ANM_FX_IMPACT_HEART2                                                                   = 131150;
	int ANM_FX_IMPACT_TOON                                                                     = 131151;
	int ANM_FX_IMPACT_FREEZE2                                                                  = 131152;
	int ANM_FX_IMPACT_TOON2                                                                    = 131153;
	int ANM_FX_IMPACT_HEART                                                                    = 131157;
	int ANM_FX_IMPACT                                                                          = 131155;
	int ANM_FX_IMPACT_FREEZE                                                                   = 131156;
	/**
	 * FX_FREEZE_FLARE2, 131160, and FX_BLOCK_DROP_IMPACT, 131166, are set, while BLOCK_DROP_DUST
	 * and FX_PERFECT are -1.
	 */
	int ANM_FX_FREEZE_FLARE2                                                                   = 131160;
	int ANM_FX_BLOCK_DROP_IMPACT                                                               = 131166;
	int ANM_FX_BLOCK_DROP_DUST                                                                 = -1;
	int ANM_FX_PERFECT                                                                         = -1;
	/**
	 * The sky and skyline background entries from here through GREEN_SIGN are -1 apart from
	 * BG_GRADIENT1, 131089.
	 */
	int ANM_BG_CLOUDS_MOVE                                                                     = -1;
	int ANM_BG_CLOUDS                                                                          = -1;
	int ANM_BG_CLOUDS_GRADIENT                                                                 = -1;
	int ANM_BG_GRADIENT1                                                                       = 131089;
	int ANM_BG_STARS_1                                                                         = -1;
	int ANM_BG_BIRDS_MOVE                                                                      = -1;
	int ANM_BG_STARS_2                                                                         = -1;
	int ANM_BG_BIRDS                                                                           = -1;
	int ANM_BG_SHOOTING_STAR_MOVE                                                              = -1;
	int ANM_BG_SATELLITE                                                                       = -1;
	int ANM_BG_SHOOTING_STAR                                                                   = -1;
	int ANM_BG_HORIZON                                                                         = -1;
	int ANM_BG_ROUND_TOWER                                                                     = -1;
	int ANM_BG_BRIDGE                                                                          = -1;
	int ANM_BG_BUILDINGS_3_1                                                                   = -1;
	int ANM_BG_BUILDINGS_3_2                                                                   = -1;
	int ANM_BG_BUILDINGS_3_3                                                                   = -1;
	int ANM_BG_BUILDINGS_HIGHEST                                                               = -1;
	int ANM_BG_HOTEL_SIGN                                                                      = -1;
	int ANM_BG_BLOXX_SIGN                                                                      = -1;
	int ANM_BG_CHOCOLATE_SIGN                                                                  = -1;
	int ANM_BG_SMALL_SIGN                                                                      = -1;
	int ANM_BG_GREEN_SIGN                                                                      = -1;
	/**
	 * BG_GROUND, 131106, and BG_ROAD, 131083, are set and CONSTRUCTION_FENCE is -1; the building
	 * and silhouette entries after it take values between 131081 and 131113.
	 */
	int ANM_BG_GROUND                                                                          = 131106;
	int ANM_BG_ROAD                                                                            = 131083;
	int ANM_BG_CONSTRUCTION_FENCE                                                              = -1;
	int ANM_BG_BUILDING_ROOF_TREE                                                              = 131108;
	int ANM_BG_BUILDING_GLASS2                                                                 = 131113;
	int ANM_BG_BUILDING_SKYSCRAPER6                                                            = 131090;
	int ANM_BG_BUILDING_SKYSCRAPER3                                                            = 131102;
	int ANM_BG_BUILDING_GLASS3                                                                 = 131097;
	int ANM_BG_BUILDING_GLASS1                                                                 = 131101;
	int ANM_BG_BUILDING_SKYSCRAPER2                                                            = 131098;
	int ANM_BG_BUILDING_SKYSCRAPER1                                                            = 131082;
	int ANM_BG_BUILDINGS_DUSK1                                                                 = 131081;
	int ANM_BG_BUILDING_SKYSCRAPER4                                                            = 131095;
	int ANM_BG_BUILDING_SKYSCRAPER5                                                            = 131093;
	int ANM_BG_BUILDING_SILHOUETTE1                                                            = 131092;
	/**
	 * TRAFFIC_LIGHTS and both BG_TRAIN handles are -1, and BG_TOWN_HALL, 196710, is the only
	 * ANM_BG_ entry at 196608 or above.
	 */
	int ANM_BG_TRAFFIC_LIGHTS                                                                  = -1;
	int ANM_BG_TOWN_HALL                                                                       = 196710;
	int ANM_BG_TRAIN_00                                                                        = -1;
	int ANM_BG_TRAIN_01                                                                        = -1;
	int ANM_BG_FOREGROUND                                                                      = 131109;
	/**
	 * BG_00 to BG_02 are 131116, 131087 and 131107, not ascending, and BG_03 to BG_05 are -1, so
	 * indexing these by a number above 2 yields RID_INVALID.
	 */
	int ANM_BG_00                                                                              = 131116;
	int ANM_BG_01                                                                              = 131087;
	int ANM_BG_02                                                                              = 131107;
	int ANM_BG_03                                                                              = -1;
	int ANM_BG_04                                                                              = -1;
	int ANM_BG_05                                                                              = -1;
	/**
	 * POWERUP_BALL, 131143, and POWERUP_ICONS, 131144, are adjacent, while POWERUP_GLOW is -1.
	 */
	int ANM_POWERUP_ICONS                                                                      = 131144;
	int ANM_POWERUP_BALL                                                                       = 131143;
	int ANM_POWERUP_GLOW                                                                       = -1;
	/**
	 * Each of LIFE, COMBO, FREEZE and POPULATION has a SCREEN and an IMPACT handle, together
	 * filling 131120 to 131127; in every pair SCREEN is one below IMPACT, as FREEZE 131120 and
	 * 131121.
	 */
	int ANM_FX_POWERUP_LIFE_IMPACT                                                             = 131123;
	int ANM_FX_POWERUP_LIFE_SCREEN                                                             = 131122;
	int ANM_FX_POWERUP_COMBO_SCREEN                                                            = 131124;
	int ANM_FX_POWERUP_COMBO_IMPACT                                                            = 131125;
	int ANM_FX_POWERUP_FREEZE_SCREEN                                                           = 131120;
	int ANM_FX_POWERUP_FREEZE_IMPACT                                                           = 131121;
	int ANM_FX_POWERUP_POPULATION_SCREEN                                                       = 131126;
	int ANM_FX_POWERUP_POPULATION_IMPACT                                                       = 131127;
	/**
	 * TITLE_SPLASH, 196729, is set, while both WHITE_FADEIN and WHITE_FADEOUT are -1.
	 */
	int ANM_TITLE_SPLASH                                                                       = 196729;
	int ANM_TITLE_WHITE_FADEIN                                                                  = -1;
	int ANM_TITLE_WHITE_FADEOUT                                                                 = -1;
	int ANM_LOADING_BAR                                                                        = 131222;
	int ANM_SELECTION_BAR                                                                      = 131302;
	/**
	 * IMG_SOFTKEY_ICON is the only entry with the IMG_ prefix; its 65552 lies just below the
	 * scroll arrows, which start at 65553.
	 */
	int IMG_SOFTKEY_ICON                                                                       = 65552;
	/**
	 * SHADOW, SHADOW_SINGLE, GHOST and SPARKS are all -1.
	 */
	int ANM_SHADOW                                                                             = -1;
	int ANM_SHADOW_SINGLE                                                                      = -1;
	int ANM_GHOST                                                                              = -1;
	int ANM_SPARKS                                                                             = -1;
	/**
	 * The rain and snow handles span 131288 to 131297: RAIN_FLASH 131288, the rain particle, light
	 * and heavy 131289 to 131291, snow particles 131294 and 131295, heavy and light snow 131296
	 * and 131297. The two values between, 131292 and 131293, are the combo meter fill and tower
	 * rating, and RAIN_FLASH_SINGLE is 196707.
	 */
	int ANM_FX_RAIN_PARTICLE01                                                                 = 131289;
	int ANM_FX_RAIN_LIGHT                                                                      = 131290;
	int ANM_FX_RAIN_HEAVY                                                                      = 131291;
	int ANM_FX_SNOW_HEAVY                                                                      = 131296;
	int ANM_FX_SNOW_LIGHT                                                                      = 131297;
	int ANM_FX_SNOW_PARTICLE01                                                                 = 131294;
	int ANM_FX_SNOW_PARTICLE02                                                                 = 131295;
	int ANM_FX_RAIN_FLASH                                                                      = 131288;
	int ANM_FX_RAIN_FLASH_SINGLE                                                               = 196707;
	/**
	 * COMBO_STAR_ROTATION, STAR_PARTICLE and RATING_STAR_DARK_DISAPPEAR are the consecutive 131285
	 * to 131287, while STAR_PARTICLE03 and 02 are 131299 and 131301, so their suffixes do not
	 * follow value.
	 */
	int ANM_HUD_COMBO_STAR_ROTATION                                                            = 131285;
	int ANM_TOWER_RATING_STAR_DARK_DISAPPEAR                                                   = 131287;
	int ANM_FX_STAR_PARTICLE                                                                   = 131286;
	int ANM_FX_STAR_PARTICLE03                                                                 = 131299;
	int ANM_FX_STAR_PARTICLE02                                                                 = 131301;
	/**
	 * The bright and dark rating stars are 131145 and 131146, FLASH is -1, and the dark star's
	 * disappearing form is the separate handle 131287.
	 */
	int ANM_TOWER_RATING_STAR_BRIGHT                                                           = 131145;
	int ANM_TOWER_RATING_STAR_DARK                                                             = 131146;
	int ANM_TOWER_RATING_STAR_FLASH                                                            = -1;
	/**
	 * The combo meter, 131115, combo star, 131117, and combo numbers, 131128, are set, while the
	 * meter's fill is 131292, far from the meter itself.
	 */
	int ANM_HUD_COMBO_METER                                                                    = 131115;
	int ANM_HUD_COMBO_STAR                                                                     = 131117;
	int ANM_HUD_COMBO_NUMBERS                                                                  = 131128;
	int ANM_HUD_COMBO_METER_FILL                                                               = 131292;
	int ANM_HUD_TOWER_RATING                                                                   = 131293;
	/**
	 * Checkpoint BACK and FRONT are 131118 and 131119, and its three stars take 131202 to 131204
	 * against their suffixes: STAR is 131204, STAR2 131202, STAR3 131203.
	 */
	int ANM_HUD_CHECKPOINT_BACK                                                                = 131118;
	int ANM_HUD_CHECKPOINT_FRONT                                                               = 131119;
	int ANM_HUD_CHECKPOINT_STAR                                                                = 131204;
	int ANM_HUD_CHECKPOINT_STAR2                                                               = 131202;
	int ANM_HUD_CHECKPOINT_STAR3                                                               = 131203;
	/**
	 * TITLE_LOGO_APPEAR, 196730, has no suffix; the suffixed logos take 196731 to 196735.
	 */
	int ANM_TITLE_LOGO_APPEAR                                                                  = 196730;
	/**
	 * All eighteen TEXTBOX handles, nine parts each with a DISAPPEAR form, are -1.
	 */
	int ANM_TEXTBOX_LEFTUP_DISAPPEAR                                                           = -1;
	int ANM_TEXTBOX_UP_DISAPPEAR                                                               = -1;
	int ANM_TEXTBOX_UP                                                                         = -1;
	int ANM_TEXTBOX_LEFT_DISAPPEAR                                                             = -1;
	int ANM_TEXTBOX_RIGHTBOTTOM_DISAPPEAR                                                      = -1;
	int ANM_TEXTBOX_RIGHT                                                                      = -1;
	int ANM_TEXTBOX_BOTTOM                                                                     = -1;
	int ANM_TEXTBOX_RIGHT_DISAPPEAR                                                            = -1;
	int ANM_TEXTBOX_RIGHTUP                                                                    = -1;
	int ANM_TEXTBOX_LEFTBOTTOM                                                                 = -1;
	int ANM_TEXTBOX_RIGHTUP_DISAPPEAR                                                          = -1;
	int ANM_TEXTBOX_FILL                                                                       = -1;
	int ANM_TEXTBOX_RIGHTBOTTOM                                                                = -1;
	int ANM_TEXTBOX_FILL_DISAPPEAR                                                             = -1;
	int ANM_TEXTBOX_LEFTBOTTOM_DISAPPEAR                                                       = -1;
	int ANM_TEXTBOX_BOTTOM_DISAPPEAR                                                           = -1;
	int ANM_TEXTBOX_LEFTUP                                                                     = -1;
	int ANM_TEXTBOX_LEFT                                                                       = -1;
	/**
	 * The ANM_FONT_ handles fill 65544 to 65549 in declaration order, HEADLINES lowest, unlike the
	 * RID_DAT_FONT_ entries, which are declared out of value order.
	 */
	int ANM_FONT_HEADLINES                                                                     = 65544;
	int ANM_FONT_HEAVY                                                                         = 65545;
	int ANM_FONT_LIGHT                                                                         = 65546;
	int ANM_FONT_MENU_BLINK                                                                    = 65547;
	int ANM_FONT_MENUS                                                                         = 65548;
	int ANM_FONT_HUDSMALL                                                                      = 65549;
	/**
	 * Six two-letter suffixes appear: ES, EN, FR, DE, IT and PT. Every MAIN_MENU_TITLE_ and
	 * TITLE_SPLASH_ variant is -1; TITLE_LOGO_APPEAR_ is set for PT, IT, ES, DE and FR at 196731
	 * to 196735 in that order, and EN declares no LOGO_APPEAR variant.
	 */
	int ANM_MAIN_MENU_TITLE_ES                                                                      = -1;
	int ANM_TITLE_LOGO_APPEAR_ES                                                                    = 196733;
	int ANM_TITLE_SPLASH_ES                                                                         = -1;
	int ANM_MAIN_MENU_TITLE_EN                                                                      = -1;
	int ANM_TITLE_SPLASH_EN                                                                         = -1;
	int ANM_TITLE_LOGO_APPEAR_FR                                                                    = 196735;
	int ANM_MAIN_MENU_TITLE_FR                                                                      = -1;
	int ANM_TITLE_SPLASH_FR                                                                         = -1;
	int ANM_TITLE_LOGO_APPEAR_DE                                                                    = 196734;
	int ANM_MAIN_MENU_TITLE_DE                                                                      = -1;
	int ANM_TITLE_SPLASH_DE                                                                         = -1;
	int ANM_TITLE_LOGO_APPEAR_IT                                                                    = 196732;
	int ANM_MAIN_MENU_TITLE_IT                                                                      = -1;
	int ANM_TITLE_SPLASH_IT                                                                         = -1;
	int ANM_MAIN_MENU_TITLE_PT                                                                      = -1;
	int ANM_TITLE_LOGO_APPEAR_PT                                                                    = 196731;
	int ANM_TITLE_SPLASH_PT                                                                         = -1;

	/**
	 * All six upsell screen handles are -1, and this group spells out ENGLISH where the title
	 * group uses EN.
	 */
	int ANM_UPSELL_SCREEN_BACKGROUND = -1;
	int ANM_UPSELL_SCREEN_ENGLISH = -1;
	int ANM_UPSELL_SCREEN_FR = -1;
	int ANM_UPSELL_SCREEN_DE = -1;
	int ANM_UPSELL_SCREEN_IT = -1;
	int ANM_UPSELL_SCREEN_ES = -1;

	/**
	 * Every iPhone layout, logo and button handle in this group is -1 apart from MENU_BUTTON_IDLE,
	 * 65586, and MENU_BUTTON_HIGHLIGHT, 65585, where the highlight is the lower value.
	 */
	int ANM_IPHONE_MAIN_MENU_BUTTONS01                                                                       = -1;
	int ANM_IPHONE_MAIN_MENU_BUTTONS01_LITE                                                                  = -1;
	int ANM_IPHONE_MAIN_MENU_LAYOUT01                                                                        = -1;
	int ANM_IPHONE_MAIN_MENU_LAYOUT01_LITE                                                                   = -1;
	int ANM_IPHONE_MAIN_MENU_LAYOUT02                                                                        = -1;
	int ANM_IPHONE_MAIN_MENU_LAYOUT02_LITE                                                                   = -1;
	int ANM_IPHONE_LOGO_DE                                                        = -1;
	int ANM_IPHONE_LOGO_EN                                                        = -1;
	int ANM_IPHONE_LOGO_FR                                                        = -1;
	int ANM_IPHONE_LOGO_ES                                                        = -1;
	int ANM_IPHONE_LOGO_IT                                                        = -1;
	int ANM_IPHONE_BUTTON_UPSALE_IDLE                                                        = -1;
	int ANM_IPHONE_BUTTON_UPSALE_HIGHLIGHT                                                        = -1;
	int ANM_IPHONE_BUTTON_OK_IDLE                                                        = -1;
	int ANM_IPHONE_BUTTON_OK_HIGHLIGHT                                                        = -1;
	int ANM_IPHONE_BUTTON_RIGHT_IDLE                                                        = -1;
	int ANM_IPHONE_BUTTON_RIGHT_HIGHLIGHT                                                        = -1;
	int ANM_IPHONE_BUTTON_LEFT_IDLE                                                        = -1;
	int ANM_IPHONE_BUTTON_LEFT_HIGHLIGHT                                                        = -1;
	int ANM_IPHONE_BUTTON_BACK_IDLE                                                        = -1;
	int ANM_IPHONE_BUTTON_BACK_HIGHLIGHT                                                        = -1;
	int ANM_IPHONE_BUTTON_CONTINUE_IDLE                                                        = -1;
	int ANM_IPHONE_BUTTON_CONTINUE_HIGHLIGHT                                                        = -1;
	int ANM_IPHONE_MENU_BUTTON_IDLE                                                        = 65586;
	int ANM_IPHONE_MENU_BUTTON_HIGHLIGHT                                                        = 65585;
	int ANM_IPHONE_MENU_BUTTON_UPSELL_IDLE                                                        = -1;
	int ANM_IPHONE_MENU_BUTTON_UPSELL_HIGHLIGHT                                                        = -1;
	int ANM_IPHONE_MAIN_MENU_TEXTBOX_BUTTONS                                                        = -1;


	/**
	 * Each PIXELDATA_ name carries a number, a word or tag such as DEFAULT, GREEN01, RED, DARK or
	 * 01, and a trailing 0, 4, 8 or 12. The list is sorted by name as text, not by number, so
	 * PIXELDATA_67 comes after PIXELDATA_689 and before PIXELDATA_690; search by full name to find
	 * an entry.
	 */
	int PIXELDATA_678_DEFAULT_0 = 4456478;
	int PIXELDATA_679_DEFAULT_12 = 4456479;
	int PIXELDATA_680_DEFAULT_0 = 4456480;
	int PIXELDATA_681_DEFAULT_12 = 4456481;
	int PIXELDATA_682_DEFAULT_0 = 4456482;
	int PIXELDATA_683_DEFAULT_0 = 4521984;
	int PIXELDATA_684_DEFAULT_0 = 4521985;
	int PIXELDATA_685_DEFAULT_12 = 4521986;
	int PIXELDATA_686_DEFAULT_12 = 4521987;
	int PIXELDATA_687_DEFAULT_12 = 4521988;
	int PIXELDATA_688_DEFAULT_12 = 4521989;
	int PIXELDATA_689_DEFAULT_0 = 4521990;
	/**
	 * Between numeric neighbours the handle often rises by one, as PIXELDATA_67 at 524336 to
	 * PIXELDATA_68 at 524337, but it can jump to a higher multiple of 65536, as PIXELDATA_69 at
	 * 589824, so one entry's handle cannot be computed from another's.
	 */
	int PIXELDATA_67_DEFAULT_0 = 524336;
	int PIXELDATA_68_DEFAULT_0 = 524337;
	int PIXELDATA_690_DEFAULT_0 = 4521991;
	int PIXELDATA_691_DEFAULT_0 = 4521992;
	int PIXELDATA_692_DEFAULT_12 = 4521993;
	int PIXELDATA_693_DEFAULT_12 = 4521994;
	int PIXELDATA_694_DEFAULT_12 = 4521995;
	int PIXELDATA_695_DEFAULT_0 = 4521996;
	int PIXELDATA_696_DEFAULT_0 = 4521997;
	int PIXELDATA_697_DEFAULT_12 = 4521998;
	int PIXELDATA_698_DEFAULT_0 = 4521999;
	int PIXELDATA_699_DEFAULT_12 = 4522000;
	int PIXELDATA_69_DEFAULT_0 = 589824;
	int PIXELDATA_6_DEFAULT_0 = 458752;
	int PIXELDATA_700_DEFAULT_0 = 4522001;
	int PIXELDATA_701_DEFAULT_12 = 4522002;
	int PIXELDATA_702_DEFAULT_0 = 4522003;
	int PIXELDATA_703_DEFAULT_0 = 4522004;
	int PIXELDATA_704_DEFAULT_0 = 4522005;
	int PIXELDATA_705_DEFAULT_0 = 4522006;
	int PIXELDATA_706_DEFAULT_0 = 4522007;
	int PIXELDATA_707_DEFAULT_0 = 4522008;
	int PIXELDATA_708_GREEN01_0 = 4522009;
	int PIXELDATA_709_GREEN01_0 = 4522010;
	int PIXELDATA_70_DEFAULT_0 = 589825;
	int PIXELDATA_710_GREEN01_4 = 4522011;
	int PIXELDATA_711_GREEN02_0 = 4522012;
	int PIXELDATA_712_GREEN02_0 = 4522013;
	int PIXELDATA_713_GREEN02_4 = 4522014;
	int PIXELDATA_714_GREEN03_0 = 4522015;
	int PIXELDATA_715_GREEN03_0 = 4522016;
	int PIXELDATA_716_GREEN03_4 = 4522017;
	int PIXELDATA_717_DEFAULT_0 = 4522018;
	int PIXELDATA_718_DEFAULT_0 = 4522019;
	int PIXELDATA_719_RED_0 = 4522020;
	int PIXELDATA_71_DEFAULT_0 = 589826;
	int PIXELDATA_720_RED_0 = 4522021;
	int PIXELDATA_721_RED_0 = 4522022;
	int PIXELDATA_722_RED_0 = 4587520;
	int PIXELDATA_723_DEFAULT_0 = 4587521;
	int PIXELDATA_724_DEFAULT_0 = 4587522;
	int PIXELDATA_725_DEFAULT_0 = 4587523;
	int PIXELDATA_726_DEFAULT_0 = 4587524;
	int PIXELDATA_727_DEFAULT_0 = 4653056;
	int PIXELDATA_728_DEFAULT_0 = 4718592;
	int PIXELDATA_729_DEFAULT_0 = 4784128;
	int PIXELDATA_72_DEFAULT_0 = 589827;
	int PIXELDATA_730_DEFAULT_0 = 4849664;
	int PIXELDATA_731_DEFAULT_0 = 4915200;
	int PIXELDATA_732_DEFAULT_0 = 4980736;
	int PIXELDATA_73_DEFAULT_0 = 589828;
	int PIXELDATA_74_DEFAULT_0 = 589829;
	int PIXELDATA_75_DEFAULT_0 = 589830;
	int PIXELDATA_76_DEFAULT_0 = 589831;
	int PIXELDATA_77_DEFAULT_0 = 589832;
	int PIXELDATA_78_DEFAULT_0 = 589833;
	int PIXELDATA_79_DEFAULT_0 = 589834;
	int PIXELDATA_7_DEFAULT_0 = 458753;
	int PIXELDATA_80_DEFAULT_0 = 589835;
	int PIXELDATA_81_DEFAULT_0 = 589836;
	int PIXELDATA_82_DEFAULT_0 = 589837;
	int PIXELDATA_83_DEFAULT_0 = 589838;
	int PIXELDATA_84_DEFAULT_0 = 589839;
	int PIXELDATA_85_DEFAULT_0 = 589840;
	int PIXELDATA_86_DEFAULT_0 = 589841;
	int PIXELDATA_87_DEFAULT_0 = 589842;
	int PIXELDATA_88_DEFAULT_0 = 589843;
	int PIXELDATA_89_DEFAULT_0 = 589844;
	int PIXELDATA_8_DEFAULT_8 = 458754;
	int PIXELDATA_90_DEFAULT_0 = 589845;
	int PIXELDATA_91_DEFAULT_0 = 589846;
	int PIXELDATA_92_DEFAULT_0 = 589847;
	int PIXELDATA_93_DEFAULT_0 = 589848;
	int PIXELDATA_94_DEFAULT_0 = 589849;
	int PIXELDATA_95_DEFAULT_0 = 589850;
	int PIXELDATA_96_DEFAULT_0 = 589851;
	int PIXELDATA_97_DEFAULT_0 = 589852;
	int PIXELDATA_98_DEFAULT_0 = 589853;
	int PIXELDATA_99_DEFAULT_0 = 589854;
	int PIXELDATA_9_DEFAULT_0 = 458755;
	/**
	 * PIXELDATA_0, 262144, is the smallest PIXELDATA_ handle, PIXELDATA_1 follows at 262145, and
	 * PIXELDATA_2 jumps to 327680.
	 */
	int PIXELDATA_0_DEFAULT_0 = 262144;
	int PIXELDATA_100_DEFAULT_0 = 589855;
	int PIXELDATA_101_DEFAULT_0 = 589856;
	int PIXELDATA_102_DEFAULT_0 = 589857;
	int PIXELDATA_103_DEFAULT_0 = 589858;
	int PIXELDATA_104_DEFAULT_0 = 589859;
	int PIXELDATA_105_DEFAULT_0 = 589860;
	int PIXELDATA_106_DEFAULT_0 = 589861;
	int PIXELDATA_107_DEFAULT_0 = 655360;
	int PIXELDATA_108_DEFAULT_0 = 655361;
	int PIXELDATA_109_DEFAULT_0 = 655362;
	int PIXELDATA_10_DEFAULT_0 = 458756;
	int PIXELDATA_110_DEFAULT_0 = 655363;
	int PIXELDATA_111_DEFAULT_4 = 655364;
	int PIXELDATA_112_DEFAULT_4 = 655365;
	int PIXELDATA_113_DEFAULT_4 = 655366;
	int PIXELDATA_114_DEFAULT_4 = 655367;
	int PIXELDATA_115_DEFAULT_4 = 655368;
	int PIXELDATA_116_DEFAULT_4 = 655369;
	int PIXELDATA_117_DEFAULT_4 = 655370;
	int PIXELDATA_118_DEFAULT_4 = 655371;
	int PIXELDATA_119_DEFAULT_4 = 655372;
	int PIXELDATA_11_DEFAULT_0 = 458757;
	int PIXELDATA_120_DEFAULT_4 = 655373;
	int PIXELDATA_121_DEFAULT_0 = 655374;
	int PIXELDATA_122_DEFAULT_0 = 655375;
	int PIXELDATA_123_DEFAULT_0 = 655376;
	int PIXELDATA_124_DEFAULT_0 = 655377;
	int PIXELDATA_125_DEFAULT_0 = 655378;
	int PIXELDATA_126_DEFAULT_0 = 655379;
	int PIXELDATA_127_DEFAULT_0 = 655380;
	int PIXELDATA_128_DEFAULT_0 = 655381;
	int PIXELDATA_129_DEFAULT_0 = 655382;
	int PIXELDATA_12_DEFAULT_0 = 458758;
	int PIXELDATA_130_DEFAULT_0 = 655383;
	int PIXELDATA_131_DEFAULT_0 = 655384;
	int PIXELDATA_132_DEFAULT_0 = 655385;
	int PIXELDATA_133_DEFAULT_0 = 655386;
	int PIXELDATA_134_DEFAULT_0 = 655387;
	int PIXELDATA_135_DEFAULT_0 = 655388;
	int PIXELDATA_136_DEFAULT_4 = 655389;
	int PIXELDATA_137_DEFAULT_4 = 655390;
	int PIXELDATA_138_DEFAULT_4 = 655391;
	int PIXELDATA_139_DEFAULT_4 = 655392;
	int PIXELDATA_13_DEFAULT_0 = 458759;
	int PIXELDATA_140_DEFAULT_4 = 655393;
	int PIXELDATA_141_DEFAULT_0 = 720896;
	int PIXELDATA_142_DEFAULT_0 = 720897;
	int PIXELDATA_143_DEFAULT_0 = 720898;
	int PIXELDATA_144_DEFAULT_0 = 720899;
	int PIXELDATA_145_DEFAULT_0 = 720900;
	int PIXELDATA_146_DEFAULT_0 = 720901;
	int PIXELDATA_147_DEFAULT_0 = 720902;
	int PIXELDATA_148_DEFAULT_0 = 720903;
	int PIXELDATA_149_DEFAULT_0 = 720904;
	int PIXELDATA_14_DEFAULT_0 = 458760;
	int PIXELDATA_150_DEFAULT_0 = 720905;
	int PIXELDATA_151_DEFAULT_0 = 720906;
	int PIXELDATA_152_DEFAULT_0 = 720907;
	int PIXELDATA_153_DEFAULT_0 = 720908;
	int PIXELDATA_154_DEFAULT_0 = 720909;
	int PIXELDATA_155_DEFAULT_0 = 720910;
	int PIXELDATA_156_DEFAULT_0 = 720911;
	int PIXELDATA_157_DEFAULT_0 = 720912;
	int PIXELDATA_158_DEFAULT_0 = 720913;
	int PIXELDATA_159_DEFAULT_0 = 786432;
	int PIXELDATA_15_DEFAULT_0 = 458761;
	int PIXELDATA_160_DEFAULT_0 = 786433;
	int PIXELDATA_161_DEFAULT_0 = 786434;
	int PIXELDATA_162_DEFAULT_0 = 786435;
	int PIXELDATA_163_DEFAULT_0 = 786436;
	int PIXELDATA_164_DEFAULT_0 = 786437;
	int PIXELDATA_165_DEFAULT_0 = 786438;
	int PIXELDATA_166_DEFAULT_0 = 786439;
	int PIXELDATA_167_DEFAULT_0 = 786440;
	int PIXELDATA_168_DEFAULT_0 = 786441;
	int PIXELDATA_169_DEFAULT_0 = 786442;
	int PIXELDATA_16_DEFAULT_0 = 458762;
	int PIXELDATA_170_DEFAULT_0 = 786443;
	int PIXELDATA_171_DEFAULT_0 = 786444;
	int PIXELDATA_172_DEFAULT_0 = 786445;
	int PIXELDATA_173_DEFAULT_0 = 786446;
	int PIXELDATA_174_DEFAULT_0 = 786447;
	int PIXELDATA_175_DEFAULT_0 = 786448;
	int PIXELDATA_176_DEFAULT_0 = 786449;
	int PIXELDATA_177_DEFAULT_4 = 786450;
	int PIXELDATA_178_DEFAULT_4 = 786451;
	int PIXELDATA_179_DEFAULT_4 = 786452;
	int PIXELDATA_17_DEFAULT_4 = 458763;
	int PIXELDATA_180_DEFAULT_4 = 786453;
	int PIXELDATA_181_DEFAULT_4 = 786454;
	int PIXELDATA_182_DEFAULT_0 = 786455;
	int PIXELDATA_183_DEFAULT_0 = 786456;
	int PIXELDATA_184_DEFAULT_0 = 786457;
	int PIXELDATA_185_DEFAULT_0 = 786458;
	int PIXELDATA_186_DEFAULT_0 = 786459;
	int PIXELDATA_187_DEFAULT_0 = 851968;
	int PIXELDATA_188_DEFAULT_0 = 851969;
	int PIXELDATA_189_DEFAULT_0 = 851970;
	int PIXELDATA_18_DEFAULT_0 = 458764;
	int PIXELDATA_190_DEFAULT_0 = 851971;
	int PIXELDATA_191_DEFAULT_0 = 851972;
	int PIXELDATA_192_DEFAULT_0 = 851973;
	int PIXELDATA_193_DEFAULT_0 = 851974;
		int PIXELDATA_194_DEFAULT_0 = 851975;
		/**
		 * PIXELDATA_195 to 198 carry RED in the middle position; the same word recurs at 492 to
		 * 514, at 525 and at 719 to 722.
		 */
		int PIXELDATA_195_RED_0 = 851976;
		int PIXELDATA_196_RED_0 = 851977;
		int PIXELDATA_197_RED_0 = 851978;
		int PIXELDATA_198_RED_0 = 851979;
		int PIXELDATA_199_DEFAULT_0 = 917504;
	int PIXELDATA_19_DEFAULT_0 = 524288;
	int PIXELDATA_1_DEFAULT_0 = 262145;
	int PIXELDATA_200_DEFAULT_4 = 917505;
	int PIXELDATA_201_DEFAULT_0 = 917506;
	int PIXELDATA_202_DEFAULT_0 = 917507;
		int PIXELDATA_203_DEFAULT_4 = 983040;
		int PIXELDATA_204_DEFAULT_0 = 983041;
		int PIXELDATA_205_DEFAULT_0 = 983042;
		int PIXELDATA_206_DEFAULT_0 = 983043;
		int PIXELDATA_207_DEFAULT_0 = 983044;
		int PIXELDATA_208_DEFAULT_0 = 983045;
		int PIXELDATA_209_DEFAULT_0 = 983046;
	int PIXELDATA_20_DEFAULT_0 = 524289;
	int PIXELDATA_210_DEFAULT_0 = 983047;
		int PIXELDATA_211_DEFAULT_0 = 1048576;
		int PIXELDATA_212_DEFAULT_0 = 1048577;
		int PIXELDATA_213_DEFAULT_0 = 1048578;
	int PIXELDATA_214_DEFAULT_0 = 1048579;
		int PIXELDATA_215_DEFAULT_0 = 1114112;
		int PIXELDATA_216_DEFAULT_0 = 1179648;
		int PIXELDATA_217_DEFAULT_0 = 1179649;
		int PIXELDATA_218_DEFAULT_0 = 1245184;
		int PIXELDATA_219_DEFAULT_0 = 1310720;
	int PIXELDATA_21_DEFAULT_0 = 524290;
	int PIXELDATA_220_DEFAULT_0 = 1310721;
	int PIXELDATA_221_DEFAULT_0 = 1376256;
	int PIXELDATA_222_DEFAULT_0 = 1441792;
	int PIXELDATA_223_DEFAULT_0 = 1441793;
	int PIXELDATA_224_DEFAULT_0 = 1441794;
	int PIXELDATA_225_DEFAULT_4 = 1441795;
	int PIXELDATA_226_DEFAULT_0 = 1441796;
	int PIXELDATA_227_DEFAULT_4 = 1507328;
	int PIXELDATA_228_DEFAULT_4 = 1572864;
	int PIXELDATA_229_DEFAULT_4 = 1638400;
	int PIXELDATA_22_DEFAULT_0 = 524291;
	int PIXELDATA_230_DEFAULT_4 = 1638401;
	int PIXELDATA_231_DEFAULT_4 = 1703936;
	int PIXELDATA_232_DEFAULT_4 = 1769472;
	int PIXELDATA_233_DEFAULT_4 = 1769473;
	int PIXELDATA_234_DEFAULT_4 = 1835008;
	int PIXELDATA_235_DEFAULT_4 = 1900544;
	int PIXELDATA_236_DEFAULT_4 = 1900545;
	int PIXELDATA_237_DEFAULT_0 = 1900546;
	int PIXELDATA_238_DEFAULT_0 = 1900547;
	int PIXELDATA_239_DEFAULT_0 = 1900548;
	int PIXELDATA_23_DEFAULT_0 = 524292;
	int PIXELDATA_240_DEFAULT_0 = 1900549;
	int PIXELDATA_241_DEFAULT_0 = 1900550;
	int PIXELDATA_242_DEFAULT_0 = 1900551;
	int PIXELDATA_243_DEFAULT_0 = 1900552;
	int PIXELDATA_244_DEFAULT_0 = 1900553;
	int PIXELDATA_245_DEFAULT_0 = 1900554;
	int PIXELDATA_246_DEFAULT_0 = 1900555;
	int PIXELDATA_247_DEFAULT_0 = 1900556;
	int PIXELDATA_248_DEFAULT_0 = 1900557;
	int PIXELDATA_249_DEFAULT_0 = 1900558;
	int PIXELDATA_24_DEFAULT_0 = 524293;
	int PIXELDATA_250_DEFAULT_0 = 1966080;
	int PIXELDATA_251_DEFAULT_0 = 1966081;
	int PIXELDATA_252_DEFAULT_0 = 1966082;
	int PIXELDATA_253_DEFAULT_0 = 1966083;
	int PIXELDATA_254_DEFAULT_0 = 1966084;
	int PIXELDATA_255_DEFAULT_0 = 2031616;
	int PIXELDATA_256_DEFAULT_0 = 2031617;
	int PIXELDATA_257_DEFAULT_0 = 2031618;
	int PIXELDATA_258_DEFAULT_0 = 2031619;
	int PIXELDATA_259_DEFAULT_0 = 2031620;
	int PIXELDATA_25_DEFAULT_0 = 524294;
	int PIXELDATA_260_DEFAULT_0 = 2031621;
	int PIXELDATA_261_DEFAULT_0 = 2097152;
	int PIXELDATA_262_DEFAULT_0 = 2162688;
	int PIXELDATA_263_DEFAULT_0 = 2228224;
	int PIXELDATA_264_DEFAULT_0 = 2293760;
	int PIXELDATA_265_DEFAULT_4 = 2293761;
	int PIXELDATA_266_DEFAULT_4 = 2359296;
	int PIXELDATA_267_DEFAULT_4 = 2424832;
	int PIXELDATA_268_DEFAULT_4 = 2490368;
	int PIXELDATA_269_DEFAULT_0 = 2490369;
	int PIXELDATA_26_DEFAULT_0 = 524295;
	int PIXELDATA_270_DEFAULT_0 = 2490370;
	int PIXELDATA_271_DEFAULT_0 = 2555904;
	int PIXELDATA_272_DEFAULT_0 = 2621440;
	int PIXELDATA_273_DEFAULT_0 = 2686976;
	int PIXELDATA_274_DEFAULT_0 = 2686977;
	int PIXELDATA_275_DEFAULT_0 = 2686978;
	int PIXELDATA_276_DEFAULT_0 = 2752512;
	int PIXELDATA_277_DEFAULT_0 = 2752513;
	int PIXELDATA_278_DEFAULT_0 = 2818048;
	int PIXELDATA_279_DEFAULT_0 = 2818049;
	int PIXELDATA_27_DEFAULT_0 = 524296;
	int PIXELDATA_280_DEFAULT_4 = 2883584;
	int PIXELDATA_281_DEFAULT_0 = 2883585;
	int PIXELDATA_282_DEFAULT_0 = 2883586;
	int PIXELDATA_283_DEFAULT_4 = 2883587;
	int PIXELDATA_284_DEFAULT_4 = 2883588;
	int PIXELDATA_285_DEFAULT_4 = 2949120;
	int PIXELDATA_286_DEFAULT_4 = 2949121;
	int PIXELDATA_287_DEFAULT_4 = 3014656;
	int PIXELDATA_288_DEFAULT_4 = 3014657;
	int PIXELDATA_289_DEFAULT_4 = 3080192;
	int PIXELDATA_28_DEFAULT_0 = 524297;
	int PIXELDATA_290_DEFAULT_4 = 3080193;
	int PIXELDATA_291_DEFAULT_4 = 3145728;
	int PIXELDATA_292_DEFAULT_4 = 3211264;
	int PIXELDATA_293_DEFAULT_0 = 3211265;
	int PIXELDATA_294_DEFAULT_0 = 3211266;
	int PIXELDATA_295_DEFAULT_0 = 3211267;
	int PIXELDATA_296_DEFAULT_0 = 3211268;
	int PIXELDATA_297_DEFAULT_0 = 3211269;
	int PIXELDATA_298_DEFAULT_0 = 3211270;
	int PIXELDATA_299_DEFAULT_0 = 3211271;
	int PIXELDATA_29_DEFAULT_0 = 524298;
	int PIXELDATA_2_DEFAULT_0 = 327680;
	int PIXELDATA_300_DEFAULT_4 = 3276800;
	int PIXELDATA_301_DEFAULT_0 = 3276801;
	int PIXELDATA_302_DEFAULT_0 = 3276802;
	int PIXELDATA_303_DEFAULT_0 = 3276803;
	int PIXELDATA_304_DEFAULT_0 = 3276804;
	int PIXELDATA_305_DEFAULT_0 = 3276805;
	int PIXELDATA_306_DEFAULT_0 = 3276806;
	int PIXELDATA_307_DEFAULT_0 = 3276807;
	int PIXELDATA_308_DEFAULT_0 = 3276808;
	int PIXELDATA_309_DEFAULT_0 = 3342336;
	int PIXELDATA_30_DEFAULT_0 = 524299;
	int PIXELDATA_310_DEFAULT_4 = 3342337;
	int PIXELDATA_311_DEFAULT_0 = 3342338;
	int PIXELDATA_312_DEFAULT_0 = 3342339;
	int PIXELDATA_313_DEFAULT_0 = 3342340;
	int PIXELDATA_314_DEFAULT_0 = 3342341;
	int PIXELDATA_315_DEFAULT_0 = 3342342;
	int PIXELDATA_316_DEFAULT_0 = 3407872;
	int PIXELDATA_317_DEFAULT_0 = 3407873;
	int PIXELDATA_318_DEFAULT_0 = 3407874;
	int PIXELDATA_319_DEFAULT_0 = 3407875;
	int PIXELDATA_31_DEFAULT_0 = 524300;
	int PIXELDATA_320_DEFAULT_0 = 3407876;
	int PIXELDATA_321_DEFAULT_4 = 3473408;
	int PIXELDATA_322_DEFAULT_0 = 3473409;
	int PIXELDATA_323_DEFAULT_0 = 3473410;
	int PIXELDATA_324_DEFAULT_0 = 3473411;
	int PIXELDATA_325_DEFAULT_0 = 3473412;
	int PIXELDATA_326_DEFAULT_0 = 3473413;
	int PIXELDATA_327_DEFAULT_0 = 3538944;
	int PIXELDATA_328_DEFAULT_0 = 3538945;
	int PIXELDATA_329_DEFAULT_4 = 3538946;
	int PIXELDATA_32_DEFAULT_0 = 524301;
	int PIXELDATA_330_DEFAULT_0 = 3538947;
	int PIXELDATA_331_DEFAULT_4 = 3538948;
	int PIXELDATA_332_DEFAULT_4 = 3538949;
	int PIXELDATA_333_DEFAULT_4 = 3538950;
	int PIXELDATA_334_DEFAULT_4 = 3604480;
	int PIXELDATA_335_DEFAULT_4 = 3604481;
	int PIXELDATA_336_DEFAULT_4 = 3604482;
	int PIXELDATA_337_DEFAULT_0 = 3604483;
	int PIXELDATA_338_DEFAULT_0 = 3604484;
	int PIXELDATA_339_DEFAULT_0 = 3604485;
	int PIXELDATA_33_DEFAULT_0 = 524302;
	int PIXELDATA_340_DEFAULT_0 = 3604486;
	int PIXELDATA_341_DEFAULT_4 = 3604487;
	int PIXELDATA_342_DEFAULT_0 = 3604488;
	int PIXELDATA_343_DEFAULT_4 = 3670016;
	int PIXELDATA_344_DEFAULT_0 = 3670017;
	int PIXELDATA_345_DEFAULT_0 = 3670018;
	int PIXELDATA_346_DEFAULT_0 = 3670019;
	int PIXELDATA_347_DEFAULT_0 = 3670020;
	int PIXELDATA_348_DEFAULT_0 = 3670021;
	int PIXELDATA_349_DEFAULT_0 = 3670022;
	int PIXELDATA_34_DEFAULT_0 = 524303;
	int PIXELDATA_350_DEFAULT_0 = 3670023;
	int PIXELDATA_351_DEFAULT_0 = 3670024;
	int PIXELDATA_352_DEFAULT_0 = 3735552;
	int PIXELDATA_353_DEFAULT_4 = 3735553;
	int PIXELDATA_354_DEFAULT_0 = 3735554;
	int PIXELDATA_355_DEFAULT_0 = 3735555;
	int PIXELDATA_356_DEFAULT_0 = 3735556;
	int PIXELDATA_357_DEFAULT_0 = 3735557;
	int PIXELDATA_358_DEFAULT_0 = 3735558;
	int PIXELDATA_359_DEFAULT_0 = 3801088;
	int PIXELDATA_35_DEFAULT_0 = 524304;
	int PIXELDATA_360_DEFAULT_0 = 3801089;
	int PIXELDATA_361_DEFAULT_0 = 3801090;
	int PIXELDATA_362_DEFAULT_4 = 3801091;
	int PIXELDATA_363_DEFAULT_0 = 3801092;
	int PIXELDATA_364_DEFAULT_0 = 3801093;
	int PIXELDATA_365_DEFAULT_0 = 3801094;
	int PIXELDATA_366_DEFAULT_0 = 3801095;
	int PIXELDATA_367_DEFAULT_0 = 3801096;
	int PIXELDATA_368_DEFAULT_0 = 3801097;
	int PIXELDATA_369_DEFAULT_0 = 3801098;
	int PIXELDATA_36_DEFAULT_0 = 524305;
	int PIXELDATA_370_DEFAULT_0 = 3801099;
	int PIXELDATA_371_DEFAULT_0 = 3801100;
	int PIXELDATA_372_DEFAULT_0 = 3801101;
	int PIXELDATA_373_DEFAULT_0 = 3801102;
	int PIXELDATA_374_DEFAULT_0 = 3801103;
	int PIXELDATA_375_DEFAULT_0 = 3801104;
	int PIXELDATA_376_DEFAULT_0 = 3866624;
	int PIXELDATA_377_DEFAULT_0 = 3866625;
	int PIXELDATA_378_DEFAULT_0 = 3866626;
	int PIXELDATA_379_DEFAULT_4 = 3866627;
	int PIXELDATA_37_DEFAULT_0 = 524306;
	int PIXELDATA_380_DEFAULT_0 = 3866628;
	int PIXELDATA_381_DEFAULT_0 = 3866629;
	int PIXELDATA_382_DEFAULT_0 = 3866630;
	int PIXELDATA_383_DEFAULT_0 = 3866631;
	int PIXELDATA_384_DEFAULT_0 = 3866632;
	int PIXELDATA_385_DEFAULT_0 = 3866633;
	int PIXELDATA_386_DEFAULT_0 = 3866634;
	int PIXELDATA_387_DEFAULT_0 = 3866635;
	int PIXELDATA_388_DEFAULT_4 = 3866636;
	int PIXELDATA_389_DEFAULT_0 = 3866637;
	int PIXELDATA_38_DEFAULT_0 = 524307;
	int PIXELDATA_390_DEFAULT_0 = 3866638;
	int PIXELDATA_391_DEFAULT_0 = 3866639;
	int PIXELDATA_392_DEFAULT_0 = 3866640;
	int PIXELDATA_393_DEFAULT_0 = 3866641;
	int PIXELDATA_394_DEFAULT_0 = 3866642;
	int PIXELDATA_395_DEFAULT_4 = 3866643;
	int PIXELDATA_396_DEFAULT_0 = 3866644;
	int PIXELDATA_397_DEFAULT_4 = 3866645;
	int PIXELDATA_398_DEFAULT_0 = 3866646;
	int PIXELDATA_399_DEFAULT_0 = 3866647;
	int PIXELDATA_39_DEFAULT_0 = 524308;
	int PIXELDATA_3_DEFAULT_0 = 327681;
	int PIXELDATA_400_DEFAULT_0 = 3866648;
	int PIXELDATA_401_DEFAULT_0 = 3866649;
	int PIXELDATA_402_DEFAULT_0 = 3866650;
	int PIXELDATA_403_DEFAULT_0 = 3866651;
	int PIXELDATA_404_DEFAULT_0 = 3866652;
	int PIXELDATA_405_DEFAULT_4 = 3866653;
	int PIXELDATA_406_DEFAULT_4 = 3866654;
	int PIXELDATA_407_DEFAULT_4 = 3866655;
	int PIXELDATA_408_DEFAULT_4 = 3866656;
	int PIXELDATA_409_DEFAULT_4 = 3866657;
	int PIXELDATA_40_DEFAULT_0 = 524309;
	int PIXELDATA_410_DEFAULT_0 = 3866658;
	int PIXELDATA_411_DEFAULT_4 = 3866659;
	int PIXELDATA_412_DEFAULT_0 = 3866660;
	int PIXELDATA_413_DEFAULT_0 = 3866661;
	int PIXELDATA_414_DEFAULT_4 = 3866662;
	int PIXELDATA_415_DEFAULT_0 = 3866663;
	int PIXELDATA_416_DEFAULT_4 = 3866664;
	int PIXELDATA_417_DEFAULT_0 = 3866665;
	int PIXELDATA_418_DEFAULT_4 = 3866666;
	int PIXELDATA_419_DEFAULT_0 = 3866667;
	int PIXELDATA_41_DEFAULT_0 = 524310;
	int PIXELDATA_420_DEFAULT_0 = 3866668;
	int PIXELDATA_421_DEFAULT_4 = 3866669;
	int PIXELDATA_422_DEFAULT_0 = 3866670;
	int PIXELDATA_423_DEFAULT_4 = 3866671;
	int PIXELDATA_424_DEFAULT_0 = 3866672;
	int PIXELDATA_425_DEFAULT_4 = 3866673;
	int PIXELDATA_426_DEFAULT_0 = 3866674;
	int PIXELDATA_427_DEFAULT_0 = 3866675;
	int PIXELDATA_428_DEFAULT_0 = 3866676;
	int PIXELDATA_429_DEFAULT_0 = 3866677;
	int PIXELDATA_42_DEFAULT_0 = 524311;
	int PIXELDATA_430_DEFAULT_0 = 3932160;
	int PIXELDATA_431_DEFAULT_0 = 3932161;
	int PIXELDATA_432_DEFAULT_0 = 3932162;
	int PIXELDATA_433_DEFAULT_0 = 3932163;
	int PIXELDATA_434_DEFAULT_0 = 3932164;
	int PIXELDATA_435_DEFAULT_0 = 3932165;
	int PIXELDATA_436_DEFAULT_4 = 3932166;
	int PIXELDATA_437_DEFAULT_0 = 3932167;
	int PIXELDATA_438_DEFAULT_4 = 3932168;
	int PIXELDATA_439_DEFAULT_0 = 3932169;
	int PIXELDATA_43_DEFAULT_0 = 524312;
	int PIXELDATA_440_DEFAULT_4 = 3932170;
	int PIXELDATA_441_DEFAULT_4 = 3932171;
	int PIXELDATA_442_DEFAULT_4 = 3932172;
	int PIXELDATA_443_DEFAULT_4 = 3932173;
	int PIXELDATA_444_DEFAULT_0 = 3932174;
	int PIXELDATA_445_DEFAULT_0 = 3932175;
	int PIXELDATA_446_DEFAULT_0 = 3932176;
	int PIXELDATA_447_DEFAULT_4 = 3997696;
	int PIXELDATA_448_DEFAULT_4 = 3997697;
	int PIXELDATA_449_DEFAULT_0 = 3997698;
	int PIXELDATA_44_DEFAULT_0 = 524313;
	int PIXELDATA_450_DEFAULT_4 = 3997699;
	int PIXELDATA_451_DEFAULT_0 = 3997700;
	int PIXELDATA_452_DEFAULT_4 = 3997701;
	int PIXELDATA_453_DEFAULT_4 = 3997702;
	int PIXELDATA_454_DEFAULT_0 = 3997703;
	int PIXELDATA_455_DEFAULT_4 = 3997704;
	int PIXELDATA_456_DEFAULT_0 = 3997705;
	int PIXELDATA_457_DEFAULT_0 = 3997706;
	int PIXELDATA_458_DEFAULT_4 = 3997707;
	int PIXELDATA_459_DEFAULT_4 = 3997708;
	int PIXELDATA_45_DEFAULT_0 = 524314;
	int PIXELDATA_460_DEFAULT_0 = 3997709;
	int PIXELDATA_461_DEFAULT_0 = 3997710;
	int PIXELDATA_462_DEFAULT_0 = 3997711;
	int PIXELDATA_463_DEFAULT_0 = 3997712;
	int PIXELDATA_464_GREEN_0 = 3997713;
	int PIXELDATA_465_GREEN_0 = 3997714;
	int PIXELDATA_466_GREEN_4 = 3997715;
	int PIXELDATA_467_DEFAULT_4 = 3997716;
	int PIXELDATA_468_DEFAULT_0 = 3997717;
	int PIXELDATA_469_DEFAULT_0 = 3997718;
	int PIXELDATA_46_DEFAULT_0 = 524315;
	int PIXELDATA_470_DEFAULT_4 = 3997719;
	int PIXELDATA_471_DEFAULT_0 = 3997720;
	int PIXELDATA_472_DEFAULT_4 = 3997721;
	int PIXELDATA_473_DEFAULT_0 = 3997722;
	int PIXELDATA_474_DEFAULT_0 = 3997723;
	int PIXELDATA_475_DEFAULT_4 = 3997724;
	int PIXELDATA_476_DEFAULT_4 = 3997725;
	int PIXELDATA_477_DEFAULT_0 = 3997726;
	int PIXELDATA_478_DEFAULT_0 = 3997727;
	int PIXELDATA_479_DEFAULT_0 = 3997728;
	int PIXELDATA_47_DEFAULT_0 = 524316;
	int PIXELDATA_480_DEFAULT_4 = 3997729;
	int PIXELDATA_481_DEFAULT_4 = 3997730;
	int PIXELDATA_482_DEFAULT_0 = 3997731;
	int PIXELDATA_483_DEFAULT_0 = 3997732;
	int PIXELDATA_484_DEFAULT_0 = 4063232;
	int PIXELDATA_485_DEFAULT_0 = 4063233;
	int PIXELDATA_486_DEFAULT_0 = 4063234;
	int PIXELDATA_487_DEFAULT_0 = 4063235;
	int PIXELDATA_488_DEFAULT_0 = 4063236;
	int PIXELDATA_489_DEFAULT_0 = 4063237;
	int PIXELDATA_48_DEFAULT_0 = 524317;
	int PIXELDATA_490_DEFAULT_0 = 4063238;
	int PIXELDATA_491_DEFAULT_0 = 4063239;
	int PIXELDATA_492_RED_0 = 4063240;
	int PIXELDATA_493_RED_0 = 4063241;
	int PIXELDATA_494_RED_0 = 4063242;
	int PIXELDATA_495_RED_0 = 4063243;
	int PIXELDATA_496_RED_0 = 4063244;
	int PIXELDATA_497_RED_0 = 4063245;
	int PIXELDATA_498_RED_0 = 4063246;
	int PIXELDATA_499_RED_0 = 4063247;
	int PIXELDATA_49_DEFAULT_0 = 524318;
	int PIXELDATA_4_DEFAULT_0 = 393216;
	int PIXELDATA_500_RED_0 = 4063248;
	int PIXELDATA_501_RED_0 = 4063249;
	int PIXELDATA_502_RED_0 = 4063250;
	int PIXELDATA_503_RED_0 = 4063251;
	int PIXELDATA_504_RED_0 = 4063252;
	int PIXELDATA_505_RED_0 = 4063253;
	int PIXELDATA_506_RED_0 = 4063254;
	int PIXELDATA_507_RED_0 = 4063255;
	int PIXELDATA_508_RED_0 = 4063256;
	int PIXELDATA_509_RED_0 = 4063257;
	int PIXELDATA_50_DEFAULT_0 = 524319;
	int PIXELDATA_510_RED_0 = 4063258;
	int PIXELDATA_511_RED_0 = 4063259;
	int PIXELDATA_512_RED_0 = 4063260;
	int PIXELDATA_513_RED_0 = 4063261;
	int PIXELDATA_514_RED_0 = 4063262;
	int PIXELDATA_515_DEFAULT_0 = 4063263;
	int PIXELDATA_516_DEFAULT_4 = 4063264;
	int PIXELDATA_517_DEFAULT_0 = 4063265;
	int PIXELDATA_518_DEFAULT_4 = 4063266;
	int PIXELDATA_519_DEFAULT_0 = 4063267;
	int PIXELDATA_51_DEFAULT_0 = 524320;
	int PIXELDATA_520_DEFAULT_4 = 4063268;
	int PIXELDATA_521_DEFAULT_0 = 4063269;
	int PIXELDATA_522_DEFAULT_4 = 4128768;
	int PIXELDATA_523_DEFAULT_0 = 4128769;
	int PIXELDATA_524_DEFAULT_4 = 4128770;
	int PIXELDATA_525_RED_0 = 4128771;
	int PIXELDATA_526_DEFAULT_0 = 4128772;
	int PIXELDATA_527_DEFAULT_0 = 4128773;
	int PIXELDATA_528_DEFAULT_0 = 4128774;
	int PIXELDATA_529_DEFAULT_0 = 4128775;
	int PIXELDATA_52_DEFAULT_0 = 524321;
	int PIXELDATA_530_DEFAULT_0 = 4128776;
	int PIXELDATA_531_DEFAULT_0 = 4128777;
	int PIXELDATA_532_DEFAULT_0 = 4128778;
	int PIXELDATA_533_DEFAULT_0 = 4128779;
	int PIXELDATA_534_DEFAULT_0 = 4128780;
	int PIXELDATA_535_DEFAULT_0 = 4128781;
	int PIXELDATA_536_DEFAULT_0 = 4128782;
	int PIXELDATA_537_DEFAULT_0 = 4128783;
	int PIXELDATA_538_DEFAULT_0 = 4128784;
	int PIXELDATA_539_DEFAULT_0 = 4128785;
	int PIXELDATA_53_DEFAULT_0 = 524322;
	int PIXELDATA_540_DEFAULT_0 = 4128786;
	int PIXELDATA_541_DEFAULT_0 = 4128787;
	int PIXELDATA_542_DEFAULT_0 = 4128788;
	int PIXELDATA_543_DEFAULT_0 = 4128789;
	int PIXELDATA_544_DEFAULT_0 = 4128790;
	int PIXELDATA_545_DEFAULT_0 = 4128791;
	int PIXELDATA_546_DEFAULT_0 = 4128792;
	int PIXELDATA_547_DEFAULT_0 = 4128793;
	int PIXELDATA_548_DEFAULT_0 = 4128794;
	int PIXELDATA_549_DEFAULT_0 = 4128795;
	int PIXELDATA_54_DEFAULT_0 = 524323;
	int PIXELDATA_550_DEFAULT_0 = 4128796;
	int PIXELDATA_551_DEFAULT_0 = 4128797;
	int PIXELDATA_552_DEFAULT_0 = 4128798;
	int PIXELDATA_553_DEFAULT_0 = 4128799;
	int PIXELDATA_554_DEFAULT_0 = 4128800;
	int PIXELDATA_555_DEFAULT_4 = 4128801;
	int PIXELDATA_556_DEFAULT_0 = 4128802;
	int PIXELDATA_557_DEFAULT_0 = 4128803;
	int PIXELDATA_558_DEFAULT_0 = 4128804;
	int PIXELDATA_559_DEFAULT_4 = 4128805;
	int PIXELDATA_55_DEFAULT_0 = 524324;
	int PIXELDATA_560_DEFAULT_0 = 4128806;
	int PIXELDATA_561_DEFAULT_0 = 4128807;
	int PIXELDATA_562_DEFAULT_0 = 4128808;
	int PIXELDATA_563_DEFAULT_0 = 4128809;
	int PIXELDATA_564_DEFAULT_0 = 4128810;
	int PIXELDATA_565_DEFAULT_0 = 4128811;
	int PIXELDATA_566_DEFAULT_0 = 4194304;
	int PIXELDATA_567_DEFAULT_0 = 4194305;
	int PIXELDATA_568_DEFAULT_0 = 4194306;
	int PIXELDATA_569_DEFAULT_0 = 4194307;
	int PIXELDATA_56_DEFAULT_0 = 524325;
	int PIXELDATA_570_DEFAULT_0 = 4194308;
	int PIXELDATA_571_DEFAULT_0 = 4194309;
	int PIXELDATA_572_DEFAULT_0 = 4194310;
	int PIXELDATA_573_DEFAULT_0 = 4194311;
	int PIXELDATA_574_DEFAULT_0 = 4194312;
	int PIXELDATA_575_DEFAULT_0 = 4194313;
	int PIXELDATA_576_DEFAULT_0 = 4194314;
	int PIXELDATA_577_DEFAULT_0 = 4194315;
	int PIXELDATA_578_DEFAULT_0 = 4194316;
	int PIXELDATA_579_DEFAULT_0 = 4194317;
	int PIXELDATA_57_DEFAULT_0 = 524326;
	int PIXELDATA_580_DEFAULT_0 = 4194318;
	int PIXELDATA_581_DEFAULT_0 = 4194319;
	int PIXELDATA_582_DEFAULT_0 = 4194320;
	int PIXELDATA_583_DEFAULT_0 = 4194321;
	int PIXELDATA_584_DEFAULT_0 = 4194322;
	int PIXELDATA_585_DEFAULT_0 = 4194323;
	int PIXELDATA_586_DEFAULT_0 = 4194324;
	int PIXELDATA_587_DEFAULT_0 = 4194325;
	int PIXELDATA_588_DEFAULT_0 = 4194326;
	int PIXELDATA_589_DEFAULT_0 = 4194327;
	int PIXELDATA_58_DEFAULT_0 = 524327;
	int PIXELDATA_590_DEFAULT_0 = 4194328;
	int PIXELDATA_591_DEFAULT_0 = 4194329;
	int PIXELDATA_592_DEFAULT_4 = 4194330;
	int PIXELDATA_593_DEFAULT_0 = 4194331;
	int PIXELDATA_594_DEFAULT_0 = 4259840;
	int PIXELDATA_595_DEFAULT_0 = 4259841;
	int PIXELDATA_596_DEFAULT_0 = 4259842;
	int PIXELDATA_597_DEFAULT_0 = 4259843;
	int PIXELDATA_598_DEFAULT_0 = 4259844;
	int PIXELDATA_599_DEFAULT_0 = 4259845;
	int PIXELDATA_59_DEFAULT_0 = 524328;
	int PIXELDATA_5_DEFAULT_0 = 393217;
	int PIXELDATA_600_DEFAULT_0 = 4259846;
	int PIXELDATA_601_DEFAULT_0 = 4259847;
	int PIXELDATA_602_DEFAULT_0 = 4325376;
	int PIXELDATA_603_DEFAULT_0 = 4325377;
	int PIXELDATA_604_DEFAULT_0 = 4325378;
	int PIXELDATA_605_DEFAULT_0 = 4325379;
	int PIXELDATA_606_DEFAULT_0 = 4325380;
	/**
	 * PIXELDATA_607 to 617 carry DARK and 618 to 621 carry GREEN, while 644 to 649 put the tags 01
	 * and 02 where the others have a word.
	 */
	int PIXELDATA_607_DARK_0 = 4325381;
	int PIXELDATA_608_DARK_0 = 4325382;
	int PIXELDATA_609_DARK_0 = 4325383;
	int PIXELDATA_60_DEFAULT_0 = 524329;
	int PIXELDATA_610_DARK_0 = 4325384;
	int PIXELDATA_611_DARK_0 = 4325385;
	int PIXELDATA_612_DARK_0 = 4325386;
	int PIXELDATA_613_DARK_0 = 4325387;
	int PIXELDATA_614_DARK_0 = 4325388;
	int PIXELDATA_615_DARK_0 = 4325389;
	int PIXELDATA_616_DARK_0 = 4325390;
	int PIXELDATA_617_DARK_0 = 4325391;
	int PIXELDATA_618_GREEN_0 = 4325392;
	int PIXELDATA_619_GREEN_0 = 4325393;
	int PIXELDATA_61_DEFAULT_0 = 524330;
	int PIXELDATA_620_GREEN_0 = 4390912;
	int PIXELDATA_621_GREEN_0 = 4390913;
	int PIXELDATA_622_DEFAULT_0 = 4390914;
	int PIXELDATA_623_DEFAULT_0 = 4390915;
	int PIXELDATA_624_DEFAULT_0 = 4390916;
	int PIXELDATA_625_DEFAULT_0 = 4390917;
	int PIXELDATA_626_DEFAULT_0 = 4390918;
	int PIXELDATA_627_DEFAULT_0 = 4390919;
	int PIXELDATA_628_DEFAULT_0 = 4390920;
	int PIXELDATA_629_DEFAULT_0 = 4390921;
	int PIXELDATA_62_DEFAULT_0 = 524331;
	int PIXELDATA_630_DEFAULT_0 = 4390922;
	int PIXELDATA_631_DEFAULT_0 = 4390923;
	int PIXELDATA_632_DEFAULT_0 = 4390924;
	int PIXELDATA_633_DEFAULT_0 = 4390925;
	int PIXELDATA_634_DEFAULT_0 = 4390926;
	int PIXELDATA_635_DEFAULT_0 = 4390927;
	int PIXELDATA_636_DEFAULT_0 = 4390928;
	int PIXELDATA_637_DEFAULT_0 = 4390929;
	int PIXELDATA_638_DEFAULT_0 = 4390930;
	int PIXELDATA_639_DEFAULT_0 = 4390931;
	int PIXELDATA_63_DEFAULT_0 = 524332;
	int PIXELDATA_640_DEFAULT_0 = 4390932;
	int PIXELDATA_641_DEFAULT_0 = 4390933;
	int PIXELDATA_642_DEFAULT_0 = 4390934;
	int PIXELDATA_643_DEFAULT_0 = 4390935;
	int PIXELDATA_644_01_0 = 4390936;
	int PIXELDATA_645_01_0 = 4390937;
	int PIXELDATA_646_01_4 = 4390938;
	int PIXELDATA_647_02_0 = 4390939;
	int PIXELDATA_648_02_0 = 4456448;
	int PIXELDATA_649_02_4 = 4456449;
	int PIXELDATA_64_DEFAULT_0 = 524333;
	int PIXELDATA_650_DEFAULT_0 = 4456450;
	int PIXELDATA_651_DEFAULT_0 = 4456451;
	int PIXELDATA_652_DEFAULT_0 = 4456452;
	int PIXELDATA_653_DEFAULT_0 = 4456453;
	int PIXELDATA_654_DEFAULT_4 = 4456454;
	int PIXELDATA_655_DEFAULT_0 = 4456455;
	int PIXELDATA_656_DEFAULT_0 = 4456456;
	int PIXELDATA_657_DEFAULT_4 = 4456457;
	int PIXELDATA_658_DEFAULT_0 = 4456458;
	int PIXELDATA_659_DEFAULT_4 = 4456459;
	int PIXELDATA_65_DEFAULT_0 = 524334;
	int PIXELDATA_660_DEFAULT_0 = 4456460;
	int PIXELDATA_661_DEFAULT_4 = 4456461;
	int PIXELDATA_662_DEFAULT_0 = 4456462;
	int PIXELDATA_663_DEFAULT_0 = 4456463;
	int PIXELDATA_664_DEFAULT_0 = 4456464;
	int PIXELDATA_665_DEFAULT_12 = 4456465;
	int PIXELDATA_666_DEFAULT_12 = 4456466;
	int PIXELDATA_667_DEFAULT_12 = 4456467;
	int PIXELDATA_668_DEFAULT_12 = 4456468;
	int PIXELDATA_669_DEFAULT_0 = 4456469;
	int PIXELDATA_66_DEFAULT_0 = 524335;
	int PIXELDATA_670_DEFAULT_0 = 4456470;
	int PIXELDATA_671_DEFAULT_0 = 4456471;
	int PIXELDATA_672_DEFAULT_12 = 4456472;
	int PIXELDATA_673_DEFAULT_12 = 4456473;
	int PIXELDATA_674_DEFAULT_12 = 4456474;
	int PIXELDATA_675_DEFAULT_0 = 4456475;
	int PIXELDATA_676_DEFAULT_0 = 4456476;
	int PIXELDATA_677_DEFAULT_12 = 4456477;
	/**
	 * PIXEL_FORMAT is a boolean compile-time constant set to false, so a caller branching on it
	 * has that branch decided when the caller is compiled.
	 */
	boolean PIXEL_FORMAT                = false;
	
	/**
	 * PROJECT_FILE, PALETTE_IDS and LF_PROJECT at the end are all -1, equal to RID_INVALID.
	 */
	int PROJECT_FILE                                                                           = -1;
	int PALETTE_IDS                                                                            = -1; // palette ids
	/**
	 * NUMBER_OF_RESOURCES is the literal 1225 and NUMBER_OF_IMAGES the literal 1; neither is
	 * computed from the entries above, so editing those entries leaves these values as written.
	 */
	int NUMBER_OF_RESOURCES                                                                    = 1225; 
	int NUMBER_OF_IMAGES                                                                       = 1;
	/**
	 * RENDERABLE_ELLIPSE_USED, RENDERABLE_LINE_USED and ALPHA_FRAMES are false and every other
	 * flag from here to COLLISION_BOX_USED is true. An if statement on such a constant has its
	 * outcome fixed when the reading class is compiled, and javac may leave the code inside an if
	 * guarded by a false flag out of that class.
	 */
	boolean RENDERABLE_FILLED_PATH_USED                                                        = true; 
	boolean ANIMATION_LONG_COORDINATES_USED                                                    = true; 
	boolean ANIMATION_TIMELINE_USED                                                            = true; 
	boolean RENDERABLE_ELLIPSE_USED                                                            = false; 
	boolean RENDERABLE_LINE_USED                                                               = false; 
	boolean RENDERABLE_NESTED_ANIMATION_USED                                                   = true; 
	boolean RENDERABLE_PARTICLE_EMITTER_USED                                                   = true; 
	boolean ALPHA_FRAMES                                                                       = false; 
	boolean RENDERABLE_FILLED_RECT_USED                                                        = true; 
	boolean RENDERABLE_CLIP_RECT_USED                                                          = true; 
	boolean RENDERABLE_DRAW_RECT_USED                                                          = true; 
	boolean USE_UNPACKED_RESOURCES                                                             = true;
	/**
	 * RESOURCE_BINARY_FILE is a String compile-time constant, so Java interns it and every class
	 * that reads it receives the same String instance.
	 */
	String RESOURCE_BINARY_FILE                                                                = "r";
	boolean COLLISION_BOX_USED																   = true;
	int LF_PROJECT                                                                             = -1;
}
