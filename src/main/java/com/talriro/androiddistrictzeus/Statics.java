/*
 * Holds the build and runtime settings of one device configuration as public static final fields.
 * Strings name profiles, classpaths, languages and tool options. Booleans switch features on or
 * off. Ints give sizes, offsets, colors, key codes and small numbered sets whose members are plain
 * ints. The class has no methods and nothing in it can change. Every initializer is a constant
 * expression, so javac copies each value into any class that reads it, and those classes must be
 * recompiled after a value here is edited. Several selector fields take their value from a member
 * of a numbered set declared in this same class.
 */
package com.talriro.androiddistrictzeus;

/**
 * Constants class
 */
public final class Statics {
    /**
     * APPLICATION_ID is the text "4", not the int 4. Code that needs a number has to parse it, for
     * example Integer.parseInt(APPLICATION_ID) gives 4, and code comparing it with other strings
     * should use equals, since == tests identity rather than content.
     */
    public static final String APPLICATION_ID = "4";
    /**
     * BOKU_SERVICE_ID and PAYPAL_APP_ID hold the same literal text. USE_BOKU and USE_PAYPAL,
     * declared near the end, are both false in this configuration.
     */
    public static final String BOKU_SERVICE_ID = "PLACEHOLDER";
    public static final String PAYPAL_APP_ID = "PLACEHOLDER";
    /** Profile used by the Packager **/
    public static final String PACKAGER_PROFILE = "SonyEricsson_Zeus";
    /**
     * MASTER_PROFILE holds the four-character text "null" rather than a null reference. So do
     * BUILD_OPTIONS, ADDITIONAL_SOURCE_FILE_FOLDER, PROGUARD_DCHOC_OPTIONS,
     * ADDITIONAL_PARAMETER_FOR_MICROJOCS_EMU, DAVINCI_COLOR_CORRECTION and DAVINCI_TEXTURE_SIZE. A
     * test such as value == null is false for all of them; only "null".equals(value) recognises
     * this text.
     */
    public static final String MASTER_PROFILE = "null";
    /** The version of platform compiled for **/
    public static final String BUILD_TARGET = "1.4";
    /**
     * Jar names are joined with semicolons, and BOT_CLASSPATH uses the same separator. Splitting
     * this value on ';' yields three entries: cldcapi10.jar, midpapi20.jar and mmapi.jar.
     */
    public static final String CLASSPATH = "cldcapi10.jar;midpapi20.jar;mmapi.jar";
    /** Additional classpath for building bot, differs from build platform as j2me2android implements j2me **/
    public static final String BOT_CLASSPATH = "j2me2android.jar;android.jar";
    /** Additional compile options **/
    public static final String BUILD_OPTIONS = "null";
    /** Path of a folder, containing all source files (incl. subfolders). The folder content will be used for compilation, besides project source files. **/
    public static final String ADDITIONAL_SOURCE_FILE_FOLDER = "null";
    /** Resource path **/
    public static final String RESOURCE_PATH = "/assets/";
    public static final boolean FORCE_GRAPHICAL_FONT = false;
    /** Disables graphical fonts for the languages listed in DISABLE_GRAPHICAL_FONT_FROM_LANGS **/
    public static final boolean DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS = true;
    /**
     * This list separates language codes with commas, while BUILD_LANGUAGES separates them with
     * hyphens, so each list needs its own split character. Splitting this one on ',' gives six
     * two-letter codes. Of the six built languages (en, fr, it, de, es, ru), only ru also appears
     * here, so while the switch above stays true it affects only that one built language.
     */
    public static final String DISABLE_GRAPHICAL_FONT_FROM_LANGS = "ru,tr,nl,pl,zs,zt";
    /** CLDC profile **/
    public static final String CLDC_PROFILE = "CLDC-1.0";
    /** MIDP profile **/
    public static final String MIDP_PROFILE = "MIDP-2.0";
    /** Languages included in the build **/
    public static final String BUILD_LANGUAGES = "en-fr-it-de-es-ru";
    /** Obfuscator used **/
    public static final String OBFUSCATOR = "proguard";
    /**  Options for the selected obfuscator **/
    public static final String OBFUSCATOR_OPTIONS = "-keepclasseswithmembers public class * extends DChocMIDlet; -overloadaggressively; -dontusemixedcaseclassnames; -allowaccessmodification; -defaultpackage";
    /** PROGUARD OPTIONS **/
    public static final String PROGUARD_DCHOC_OPTIONS = "null";
    /** Compressor used to compress packed midlet resources **/
    public static final String COMPRESSOR = "none";
    public static final int DCHOC_PERFORMANCE = 40;
    /** Used rendering platform.  Valid values are: RENDERING_PLATFORM_SIMPLE, RENDERING_PLATFORM_DCHOC, RENDERING_PLATFORM_MIDP2, RENDERING_PLATFORM_OPENGL, RENDERING_PLATFORM_M3G, RENDERING_PLATFORM_ANDROID  **/
    public static final int USED_RENDERING_PLATFORM = Statics.RENDERING_PLATFORM_MIDP2;
    /**
     * The rendering platforms are numbered 0 to 5 with no gaps or repeats. USED_RENDERING_PLATFORM
     * above may name RENDERING_PLATFORM_MIDP2 before that field is declared only because the
     * reference is qualified with the class name, which Java exempts from its forward-reference
     * check. Both fields are compile-time constants, so the selector reads 1, not the default 0 of
     * an uninitialised int.
     */
    public static final int RENDERING_PLATFORM_SIMPLE = 0;
    public static final int RENDERING_PLATFORM_MIDP2 = 1;
    public static final int RENDERING_PLATFORM_DCHOC = 2;
    public static final int RENDERING_PLATFORM_OPENGL = 3;
    public static final int RENDERING_PLATFORM_M3G = 4;
    public static final int RENDERING_PLATFORM_ANDROID = 5;
    public static final int M3G_DEPTH_OFFSET_3D = 3;
    public static final boolean PACK_MIDLET_SUITE = true;
    /**  Whether to keep image file extensions **/
    public static final boolean KEEP_IMAGE_FILE_EXTENSIONS = false;
    /**  Whether to keep sound file extensions **/
    public static final boolean KEEP_SOUND_FILE_EXTENSIONS = true;
    public static final String MIDLET_ICON = "170x170x12";
    /**  File name of MIDlet icon in .png format **/
    public static final String MIDLET_ICON_FILE_NAME = "icon.png";
    public static final boolean USE_PACKAGER_DROPPABLE_CONTENT = false;
    public static final boolean UNPACK_ALL_RESOURCES = false;
    public static final boolean USE_ALTERNATE_MIDLET_NAME_IN_PACKAGER = false;
    /**  Allows to set the orientation of the screen **/
    public static final int MIDLET_APP_ORIENATION = Statics.APP_ORIENTATION_LANDSCAPE_ONLY;
    /**  Application orientation both portrait and landscape **/
    public static final int APP_ORIENTATION_BOTH_LANDSCAPE_AND_PORTRAIT = 0;
    /**  Application orientation must be landscape **/
    public static final int APP_ORIENTATION_LANDSCAPE_ONLY = 1;
    /**  Application orientation must be portrait **/
    public static final int APP_ORIENTATION_PORTRAIT_ONLY = 2;
    /**
     * The SUPPORTS_ switches are separate from the matching USE_ switches near the end, and
     * nothing in this class links a pair. The three SUPPORTS_SOUND_ switches are true while
     * USE_SOUND_CHANNEL_VOLUME_CONTROL, USE_SOUND_MASTER_VOLUME_CONTROL and USE_SOUND_RATE_CONTROL
     * are false. Likewise SUPPORTS_ACCELEROMETER is true while USE_ACCELEROMETER is false. Editing
     * one field of a pair leaves the other as it is.
     */
    public static final boolean SUPPORTS_SOUND_CHANNEL_VOLUME_CONTROL = true;
    public static final boolean SUPPORTS_SOUND_MASTER_VOLUME_CONTROL = true;
    public static final boolean SUPPORTS_SOUND_RATE_CONTROL = true;
    public static final boolean SUPPORTS_BLUETOOTH = false;
    public static final boolean SUPPORTS_MMS_MESSAGES = false;
    public static final boolean SUPPORTS_ACCELEROMETER = true;
    public static final boolean SUPPORTS_FULL_TOUCH = true;
    public static final boolean VOLUME_CONTROL_PROBLEMS = false;
    /** Defines where the resources should be read from or loaded during runtime **/
    public static final String USED_RESOURCE_IMPLEMENTATION = "Resource";
    public static final boolean FORCE_REDRAW = false;
    public static final boolean SLEEP_IN_ML_LOGIC_UPDATE = false;
    public static final int MINIMUM_LOADING_TIME = 50;
    public static final boolean DISABLE_MAIN_LOOP_PAUSING = false;
    public static final boolean PAUSE_ON_SHOW_NOTIFY = false;
    public static final boolean HAS_SPRITE_BUG_3D = false;
    public static final boolean PRELOAD_SOUNDS = false;
    public static final boolean PREFETCH_SOUNDS_ON_LOADING = false;
    public static final boolean USE_DOJA_API = false;
    public static final boolean USE_3UK_HIGHSCORES_WRAPPER = false;
    public static final boolean USE_VODAFONE_TRIAL = false;
    public static final boolean USE_UNLOCKABLE_TRIAL = false;
    public static final boolean USE_NETWORK_USAGE_TERMS = false;
    public static final boolean USE_HYBRID_HIGHSCORES = true;
    public static final boolean USE_IPHONE = false;
    public static final boolean USE_IPHONE_LITE = false;
    public static final boolean USE_J2SE = false;
    /**
     * USE_MIDP2 and USE_ANDROID are both true at the same time, while USE_J2SE, USE_IPHONE and
     * USE_IPHONE_LITE are false. Nothing in this class makes these platform switches exclude one
     * another; several may hold true together.
     */
    public static final boolean USE_MIDP2 = true;
    public static final boolean USE_ANDROID = true;
    /**
     * Both maximum image dimensions hold -1, a value no real image width or height can take, so a
     * reader has to treat it as a special case rather than as a size. A plain test such as width >
     * MAX_IMAGE_WIDTH would be true for every image, including one 1 pixel wide.
     */
    public static final int MAX_IMAGE_WIDTH = -1;
    public static final int MAX_IMAGE_HEIGHT = -1;
    public static final boolean USE_REALTIME_TRANSFORMATIONS_FOR_ALPHA_IMAGES = true;
    public static final boolean USE_DRAW_TO_IMAGE = true;
    public static final int MAX_RESOURCE_PACK_SIZE = 20;
    public static final int MAX_TEXT_PACK_SIZE = 20;
    /** Boolean value to use graphical font **/
    public static final boolean USE_GRAPHICAL_FONT = true;
    public static final boolean PLAY_EMPTY_MIDI_AT_PAUSE = false;
    public static final boolean PLAY_MUSIC_AND_EFFECTS_SIMULTANEOUSLY = true;
    public static final boolean STOP_SOUND_INSTEAD_OF_PAUSE_SOUND = false;
    public static final boolean STOP_SOUND_ON_PAUSE = true;
    public static final boolean STOP_SOUND_ON_RESUME = false;
    public static final boolean PRELOAD_MULTIPLE_PLAYERS = false;
    /** Select use of virtual keymappings **/
    public static final int USED_DEVICE_VIRTUAL_KEY_PAD = 1;
    /**
     * Like the other USED_..._IMPLEMENTATION strings (resources, fonts, graphics, backlight,
     * canvas, record store, sound and vibra), this value is a name held as text. The compiler
     * checks only that it is a String, not that any class or branch with that name exists, so a
     * misspelt value cannot fail at compile time.
     */
    public static final String USED_KEY_IMPLEMENTATION = "StandardKeypad";
    public static final int ITEM_X_MARGIN = 8;
    public static final int ITEM_Y_MARGIN = 6;
    public static final int MAX_NUMBER_OF_SCORES = 5;
    public static final boolean SET_FULL_SCREEN_CLIP = false;
    public static final boolean FORCE_RESUMING_ON_SHOW_NOTIFY = false;
    public static final boolean NEGATIVE_SOFTKEY_NOT_VISIBLE = false;
    public static final boolean USE_ROTATING_SCREEN = false;
    public static final boolean REAL_WIDTH_HEIGHT_AT_PORTRAITSCREEN = false;
    /**
     * PORTRAIT_MODE_NOT_SUPPORTED true and LANDSCAPE_MODE_NOT_SUPPORTED false agree with
     * MIDLET_APP_ORIENATION naming APP_ORIENTATION_LANDSCAPE_ONLY. They also agree with
     * REAL_SCREEN_WIDTH, 854, exceeding REAL_SCREEN_HEIGHT, 480. Each is still an independent
     * literal, so nothing here derives one from another and they stay consistent only when edited
     * together.
     */
    public static final boolean PORTRAIT_MODE_NOT_SUPPORTED = true;
    public static final boolean LANDSCAPE_MODE_NOT_SUPPORTED = false;
    /** Describes the orientation of the screen: portrait or landscape.**/
    public static final int PORTRAIT = 2;
    /**
     * BACKGROUND_GRADIENT_SLIDE_HEIGHT and BACKGROUND_GRADIENTS_SLICE_HEIGHT are two distinct
     * fields despite their near-identical names, with values 1 and 5.
     * TITLE_BAR_GRADIENT_SLIDE_HEIGHT, 2, is a third field again.
     */
    public static final int BACKGROUND_GRADIENT_SLIDE_HEIGHT = 1;
    public static final int TITLE_BAR_GRADIENT_SLIDE_HEIGHT = 2;
    public static final int BACKGROUND_GRADIENTS_SLICE_HEIGHT = 5;
    public static final boolean USE_TITLE_LOGO = true;
    public static final boolean ENABLE_BACKGROUND_GRADIENT = false;
    public static final boolean USE_INGAME_GRAPHICAL_BACKGROUND = true;
    public static final boolean USE_INGAME_VOLUME_CONTROL = false;
    public static final boolean USE_CHANGING_SCREEN_SIZE = false;
    public static final boolean USE_FREE_TRIAL = true;
    public static final boolean USE_REAL_SCREEN_SIZE = true;
    /**  Screen width in "real" hardware resolution */
    public static final int REAL_SCREEN_WIDTH = 854;
    /**  Screen height in "real" hardware resolution */
    public static final int REAL_SCREEN_HEIGHT = 480;
    public static final int SCREEN_RATIO = 2;
    /** Defines default Menu screen alignment **/
    public static final int DEFAULT_MENU_SCREEN_ALIGNMENT = 0;
    /** Defines default Text screen alignment **/
    public static final int DEFAULT_TEXT_SCREEN_ALIGNMENT = 0;
    public static final boolean USE_GRAPHICAL_MENU_BLINK_FONT = true;
    public static final boolean USE_COLORED_BUILDINGS = false;
    public static final boolean USE_SPOTLIGHT = false;
    public static final boolean USE_SPOTLIGHT_FADING = false;
    public static final boolean USE_GRAPHICAL_SELECTION_BAR = true;
    public static final boolean USE_DEFAULT_SELECTION_BAR_ANIMATION = true;
    public static final boolean USE_LANDSCAPE_SELECTION_BAR = false;
    public static final boolean REVERSE_SOFTKEYS_IN_SYSTEM_COMPONENTS = false;
    public static final boolean PAD_SOFTKEY_WITH_BLANK = false;
    public static final boolean LICENSE_MANAGER_MENU_ITEM_ON_TOP = true;
    public static final boolean ENABLE_LOCALIZED_TEXT_INPUT = false;
    public static final boolean USE_INPUT_FIELD = false;
    public static final boolean ENABLE_BLINKING_GET_THE_GAME_ITEM = false;
    /**
     * The virtual-keypad implementations are numbered 0, 1 and 2. The selector below names the
     * NONE member by simple name, which compiles because that member is declared above it.
     * VIRTUAL_KEYPAD_NONE, VIRTUAL_KEYPAD_FULL and VIRTUAL_KEYPAD_NAVIGATIONKEY form a second set
     * with the same values 0 to 2, so an int alone does not tell which set it came from.
     */
    public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_NONE = 0;
    public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_DCHOC = 1;
    public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_ANDROID = 2;
    public static final int USED_VIRTUAL_KEYPAD_IMPLEMENTATION = VIRTUAL_KEYPAD_IMPLEMENTATION_NONE;
    public static final boolean CREATE_BUTTONS = true;
    public static final String USED_FONT_IMPLEMENTATION = "OnlyLargeFont";
    public static final int LG_TNB_DEMO_COUNT = 5;
    public static final int LG_TNB_DEMO_TIME = 60;
    public static final boolean PAUSE_ON_PLATFORM_REQUEST = false;
    public static final boolean SLEEP_AFTER_PLATFORM_REQUEST = false;
    public static final int SLEEP_TIME_AFTER_PLATFORM_REQUEST = 300;
    public static final boolean USE_COMBO_HUD_SPRITEOBJECT_FX = false;
    public static final boolean USE_MOBILE_LEAGUE = false;
    public static final boolean USE_ONLY_FREE_TRIAL = false;
    public static final boolean SET_SOUND_CONTROLS_ON_EVERY_LOOP = false;
    public static final int INTERRUPTION_SLEEP_TIME = 10;
    public static final boolean USE_NOKIA_UI_API = false;
    public static final boolean USE_MOUSE_POINTER_IMAGE = false;
    public static final boolean DISABLE_FREE_IMAGE_RESOURCES = false;
    public static final boolean USE_CUSTOM_DATA_INPUT_STREAM = false;
    public static final boolean USE_LINK_IMAGES_IN_GMG = true;
    public static final boolean USE_TELL_A_FRIEND = false;
    public static final boolean USE_ALPHA_SPLASH_ANIMATION = false;
    public static final boolean USE_SIEMENS_SMS = false;
    public static final boolean USE_SAMSUNG_SMS = false;
    public static final boolean USE_NEW_STYLE_VODAFONE_EMBEDS = true;
    public static final boolean USE_EXIT_CONFIRMATION = true;
    public static final boolean ENABLE_BB_APP_IMPL_IN_GAME = false;
    public static final boolean USE_CALL_SERIALLY = false;
    public static final int FREE_TRIAL_TITLE_Y_OFFSET = 0;
    public static final boolean USE_ALPHA_IMAGES = false;
    public static final boolean USE_DYNAMIC_LANGUAGE_CHANGE = true;
    public static final String USED_GRAPHICS_IMPLEMENTATION = "none";
    public static final boolean USE_ALA_CARTE_RESOURCE_LOADING = false;
    /**
     * DEMO_PLAY_COUNT_LIMIT and DEMO_TIME_LIMIT hold the same numbers as LG_TNB_DEMO_COUNT and
     * LG_TNB_DEMO_TIME, 5 and 60, but all four are separate literals. Editing one pair leaves the
     * other pair at its old values.
     */
    public static final int DEMO_PLAY_COUNT_LIMIT = 5;
    public static final int DEMO_TIME_LIMIT = 60;
    public static final boolean USE_ANDROID_MONKEY_TEST_FIX = true;
    public static final boolean USE_SE_RETURN_KEY = true;
    public static final boolean USE_GAME_COMMUNITY_BLOCKING_CALLS = true;
    public static final int INITIAL_DELTA_TIME = 0;
    public static final boolean ENABLE_TOONS = true;

    /*******************  defines  ***************/
    /** Use ZeeMote controller **/
    public static final boolean USE_ZEEMOTE = false;
    /** Use physical or virtual controller **/
    public static final boolean USE_CONTROLLER = false;
    public static final int USED_CONTROLLER = 0;
    /** ZeeMote controller button ON threshold **/
    public static final int CONTROLLER_THRESHOLD_ON = 200;
    /** ZeeMote controller button OFF threshold **/
    public static final int CONTROLLER_THRESHOLD_OFF = 200;
    public static final int USED_WCRM_CLIENT = 0;
    public static final int WCRM_PROJECT_ID = 0;
    /**
     * USED_FACEBOOK_CONNECTION is 0, the value of FACEBOOK_CONNECTION_EMPTY declared further down.
     * It is written as a literal rather than as a reference to that field, so renumbering that set
     * would not move this selector with it.
     */
    public static final int USED_FACEBOOK_CONNECTION = 0;
    public static final int USED_TWITTER_CONNECTION = 0;
    public static final boolean USE_SPARK_EFFECTS = false;
    public static final boolean USE_MOUSE_WHEEL_EVENTS = false;
    /**
     * MOUSE_NONE, 0, is reached here through a class-qualified forward reference. The same pattern
     * is used by the rendering-platform, orientation, keypad-type and menu and softkey font
     * selectors, so each of them follows its set member if that member's value is changed.
     */
    public static final int USED_MOUSE_IMPLEMENTATION = Statics.MOUSE_NONE;
    public static final boolean USE_HIGH_SCORE_MANAGER = true;
    public static final int USED_HIGH_SCORE_MANAGER = 2;
    public static final boolean USE_MENU_ITEM_FOR_HIGH_SCORE_MANAGER = true;
    public static final boolean USE_FUN_DELIVERY_WITH_GMG = false;
    /**
     * Payment managers are numbered 0 to 2, and the selector below picks NONE by simple name after
     * its declaration. The PAYMENT_PRODUCT_ values near the end run from 1 to 3 and form a
     * separate numbering, so the two sets must not be compared with each other.
     */
    public static final int PAYMENT_MANAGER_NONE = 0;
    public static final int PAYMENT_MANAGER_APPLE_APP_STORE = 1;
    public static final int PAYMENT_MANAGER_ANDROID = 2;
    public static final int USED_PAYMENT_MANAGER = PAYMENT_MANAGER_NONE;
    public static final boolean USE_GHOST_BLOCK = false;
    public static final int FIX_GHOST_BLOCK_HEIGHT = 0;
    public static final boolean TRIVIAL_RECORDSTORE_ACT = false;
    public static final boolean USE_POWER_UPS = true;
    public static final boolean USE_OPTIMIZED_TEXT_PACKING = false;
    /** Used keypad type **/
    public static final int KEYPAD_TYPE = Statics.KEYPAD_STANDARD;
    /**
     * Keypad types run from 1 to 7 and no member has the value 0, so a KEYPAD_TYPE of 0 would
     * match none of them. The selector above reads KEYPAD_STANDARD, which is 1.
     */
    public static final int KEYPAD_STANDARD = 1;
    public static final int KEYPAD_3650 = 2;
    public static final int KEYPAD_7600 = 3;
    public static final int KEYPAD_NO_NUMBERS = 4;
    public static final int KEYPAD_BLACKBERRY = 5;
    public static final int KEYPAD_NO_NAVIGATION = 6;
    public static final int KEYPAD_QWERTY = 7;
    /** Key codes; -11111 marks an unsupported key **/
    public static final int KEYCODE_LEFT_SOFTKEY = -6;
    /**
     * The direction, centre, digit, star and pound codes in this group equal Android's KeyEvent
     * values: DPAD_UP is 19, DPAD_CENTER is 23, KEYCODE_0 is 7, KEYCODE_STAR is 17 and
     * KEYCODE_POUND is 18. The two softkeys instead keep the negative values -6 and -7.
     */
    public static final int KEYCODE_RIGHT_SOFTKEY = -7;
    public static final int KEYCODE_KEY_UP = 19;
    public static final int KEYCODE_KEY_DOWN = 20;
    public static final int KEYCODE_KEY_LEFT = 21;
    public static final int KEYCODE_KEY_RIGHT = 22;
    public static final int KEYCODE_ACTION_KEY = 23;
    /**
     * Digits 1 to 9 run from 8 to 16, and key 0 sits just below them at 7. The digit of any code
     * from 7 to 16 is therefore the code minus 7. For example, KEYCODE_KEY_5 is 12 and 12 - 7
     * gives 5, while KEYCODE_KEY_0 is 7 and gives 0.
     */
    public static final int KEYCODE_KEY_1 = 8;
    public static final int KEYCODE_KEY_2 = 9;
    public static final int KEYCODE_KEY_3 = 10;
    public static final int KEYCODE_KEY_4 = 11;
    public static final int KEYCODE_KEY_5 = 12;
    public static final int KEYCODE_KEY_6 = 13;
    public static final int KEYCODE_KEY_7 = 14;
    public static final int KEYCODE_KEY_8 = 15;
    public static final int KEYCODE_KEY_9 = 16;
    public static final int KEYCODE_KEY_0 = 7;
    public static final int KEYCODE_KEY_POUND = 18;
    public static final int KEYCODE_KEY_STAR = 17;
    /**
     * Four keys share the value -11111, so they cannot be told apart by value. A switch cannot
     * carry two of them as case labels, because javac rejects duplicate constant labels, and any
     * code equal to -11111 matches all four names at once.
     */
    public static final int KEYCODE_RED_DIAL_KEY = -11111;
    public static final int KEYCODE_GREEN_DIAL_KEY = -11111;
    public static final int KEYCODE_KEY_CLEAR = -11111;
    public static final int KEYCODE_KEY_BACK = -11111;
    /**
     * The letter-group codes reuse digit codes: KEYCODE_KEY_ABC equals KEYCODE_KEY_2 at 9, and so
     * on through KEYCODE_KEY_WXYZ, which equals KEYCODE_KEY_9 at 16. SYMBOL, UPPER_CASE and
     * WHITESPACE equal STAR at 17, POUND at 18 and KEY_0 at 7. One key press therefore matches
     * both names of a pair, and the two cannot both be case labels in one switch.
     */
    public static final int KEYCODE_KEY_ABC = 9;
    public static final int KEYCODE_KEY_DEF = 10;
    public static final int KEYCODE_KEY_GHI = 11;
    public static final int KEYCODE_KEY_JKL = 12;
    public static final int KEYCODE_KEY_MNO = 13;
    public static final int KEYCODE_KEY_PQRS = 14;
    public static final int KEYCODE_KEY_TUV = 15;
    public static final int KEYCODE_KEY_WXYZ = 16;
    public static final int KEYCODE_KEY_SYMBOL = 17;
    public static final int KEYCODE_KEY_UPPER_CASE = 18;
    public static final int KEYCODE_KEY_WHITESPACE = 7;
    /**
     * These four values are the character codes of '0', '1', '*' and '#'. They are the numbers
     * MIDP's Canvas uses for KEY_NUM0, KEY_NUM1, KEY_STAR and KEY_POUND, and digit n is 48 + n, so
     * key 1 is 49. This numbering differs from the KEYCODE_ set above, where key 1 is 8.
     */
    public static final int MIDP_KEY_CODE_NUM1 = 49;
    public static final int MIDP_KEY_CODE_NUM0 = 48;
    public static final int MIDP_KEY_CODE_STAR = 42;
    public static final int MIDP_KEY_CODE_POUND = 35;
    public static final boolean EXIT_ON_PLATFORM_REQUEST = false;
    public static final boolean FIX_MIDP2_GETRGB_BUG = false;
    public static final boolean SKIP_LOOP_AFTER_KEY_EVENT = false;
    /**
     * These two fields repeat the -6 and -7 of KEYCODE_LEFT_SOFTKEY and KEYCODE_RIGHT_SOFTKEY, and
     * the ALTERNATIVE_KEY_CODE_ softkey fields near the end hold the same pair again. Each copy is
     * its own literal, so changing one leaves the others unchanged.
     */
    public static final int KEY_CODE_LEFT_SOFTKEY = -6;
    public static final int KEY_CODE_RIGHT_SOFTKEY = -7;
    public static final int KEY_CODE_MIDDLE_SOFTKEY = -5;
    /**
     * KEY_CODE_BACK_KEY is 4, a different value from KEYCODE_KEY_BACK, which holds -11111. A key
     * code tested against one of these fields will not match the other.
     */
    public static final int KEY_CODE_BACK_KEY = 4;
    /**
     * KEY_CODE_SYMBOL and KEY_CODE_WHITESPACE equal MIDP_KEY_CODE_NUM1 at 49 and
     * MIDP_KEY_CODE_NUM0 at 48. A key code of 49 therefore matches both KEY_CODE_SYMBOL and
     * MIDP_KEY_CODE_NUM1.
     */
    public static final int KEY_CODE_SYMBOL = 49;
    public static final int KEY_CODE_WHITESPACE = 48;
    /**
     * Both volume keys hold 0, so they share one value and cannot be told apart by key code.
     * USE_VOLUME_CONTROL_KEYS, a few fields below, is false.
     */
    public static final int KEY_CODE_VOLUME_UP = 0;
    public static final int KEY_CODE_VOLUME_DOWN = 0;
    public static final int KEY_CODE_ERASE_KEY = -8;
    public static final boolean USE_DEVICE_SPECIFIC_KEY_MAPPING = false;
    /** Enables back key functionality **/
    public static final boolean USE_BACK_KEY_FUNCTIONALITY = true;
    public static final boolean USE_BUTTON_FOR_SOFTKEYS = true;
    public static final boolean REMOVE_SELECT_SOFTKEY = false;
    public static final boolean USE_VOLUME_CONTROL_KEYS = false;
    public static final int ACCELEROMETER_ANALOG_RANGE_ANGLE = 45;
    /**
     * The two accelerometer control schemes are numbered 0 and 1.
     * USED_ACCELEROMETER_CONTROL_SCHEME near the end is the literal 0, the ANALOG_DIRECTIONS
     * value, written without a reference to this field.
     */
    public static final int ACCELEROMETER_CONTROL_SCHEME_ANALOG_DIRECTIONS = 0;
    public static final int ACCELEROMETER_CONTROL_SCHEME_RAW_DATA = 1;
    public static final int ACCELEROMETER_ZERO_Y_ANGLE = 0;
    public static final int ACCELEROMETER_DEVICE_MAX_ANGLE_VALUE = 1008;
    public static final boolean BUFFER_KEY_AND_APP_EVENTS = true;
    /**
     * The mouse and Facebook connection sets both give 0 to their none or empty member and 1 to
     * their DChoc member. Equal values in the two sets do not make a value from one valid for the
     * other.
     */
    public static final int MOUSE_NONE = 0;
    public static final int MOUSE_DCHOC = 1;
    public static final int FACEBOOK_CONNECTION_EMPTY = 0;
    public static final int FACEBOOK_CONNECTION_DCHOC = 1;
    public static final boolean HIDE_CANVAS_IN_MOBILE_LEAGUE = false;
    public static final boolean HIDE_CANVAS_ON_PLATFORM_REQUEST = false;
    public static final boolean ENABLE_RIM_APP_WORLD_IMPL = false;
    public static final boolean PP_DEBUG_VERBOSE = false;
    public static final int MANUAL_PAUSE_TIME = 2000;
    public static final boolean USE_MANUAL_PAUSE = false;
    public static final boolean FIX_BROKEN_CLOCK_ON_MANUAL_PAUSE = false;
    public static final String ADDITIONAL_PARAMETER_FOR_MICROJOCS_EMU = "null";
    public static final boolean FIX_MBX_CHIP_3D_HEAP_BUG = false;
    public static final boolean FIX_FREE_3D_WORLD = false;
    public static final boolean IGNORE_END_OF_MEDIA_EVENTS = false;
    public static final boolean USE_POWER_UP_EFFECTS = false;
    public static final boolean KEYPRESS_STARVATION_FIX = false;
    public static final boolean SYNCHRONIZED_CALL_SERIALLY = true;
    public static final boolean CLOSE_MAIN_LOOP_ON_PAUSE = false;
    public static final boolean SKIP_SIMULTANEOUS_SOUND_EFFECTS = false;
    public static final boolean PLAY_EMPTY_SOUND_TO_STOP = false;
    public static final boolean PLAY_SIMULTANEOUS_SOUND_EFFECTS = true;
    public static final boolean SKIP_FIRST_HIDE_NOTIFY_PAUSE = false;
    public static final boolean DO_GC_IN_EVERY_LOOP = false;
    public static final boolean ON_BACKLIGHT_WITH_EVERY_LOOP = false;
    public static final boolean DISABLE_HIDE_NOTIFY_PAUSE = false;
    public static final boolean FIX_BUILD_IN_TOUCHSCREEN = false;
    public static final int CUSTOM_SOFTKEY_AREA_HEIGHT = 0;
    public static final boolean USE_THREAD_FOR_MMS = false;
    public static final boolean USE_THREAD_FOR_SMS = false;
    public static final boolean REMOVE_DISPLAYABLE_IN_NETWORK_COMMUNICATIONS = false;
    public static final boolean DISABLE_DRAWING_OUTSIDE_VIEWPORT = false;
    public static final boolean REMOVE_DISPLAYABLE_FULLY = false;
    public static final boolean FILLRECT_IN_TITLESPLASH = true;
    public static final boolean FILLRECT_IN_MENUBACKGROUND = true;
    public static final boolean SKIP_OBFUSCATION = true;
    /** Code to enable cheats **/
    public static final boolean USE_CHEAT_CODE = true;
    public static final boolean MINIMIZE_ON_SYS_NOTIFICATION = false;
    public static final boolean SOFTKEY_EVENT_ON_KEY_RELEASED = false;
    public static final boolean REMOVE_MAPSCREEN_SOUND = false;
    public static final int TOWER_HUD_NO_METER_Y_OFFSET = 0;
    public static final boolean FIX_HIGHSCORE_ALIGNMENT = false;
    public static final boolean FIX_SK_PLACEMENT_USING_EMPTY_SK = false;
    public static final boolean USE_GRAPHICAL_COMBO_NUMBERS = true;
    public static final int COMBO_METER_X_OFFSET = -20;
    public static final int COMBO_METER_Y_OFFSET = 20;
    public static final boolean FIX_BLOCK_HEIGHT_COLLISION = false;
    public static final boolean SLOW_RECORD_STORE_HANDLING = false;
    public static final boolean USE_LOADING_BAR_FOR_RECORD_STORE = false;
    public static final int SELECTION_BAR_Y_OFFSET = 0;
    public static final boolean WAIT_ON_UPDATE = false;
    public static final int SOFTKEY_POSITION = 1;
    public static final int SYSTEM_COMPONENT_SLEEP_TIME = 0;
    public static final boolean USE_MULTI_TEXTURE_3D = false;
    public static final boolean USE_AFFINE_TEXTURE_3D = false;
    public static final boolean USE_LINEAR_FILTERING_3D = false;
    public static final boolean USE_IPHONE_MAIN_MENU = false;
    public static final boolean PASSIVE_MATRIX_DISPLAY = false;
    public static final int INGAME_HUD_TEXT_Y_OFFSET = -5;
    /**
     * TOP 2, CENTER 5, BOTTOM 1, RIGHT 3 and LEFT 4 fill the values 1 to 5 without repeats. The
     * screen-shape fields reuse the same range, for example PORTRAIT is 2 like TOP and SQUARE is 3
     * like RIGHT, so ints from the two sets compare equal and cannot be mixed.
     */
    public static final int TOP = 2;
    public static final int CENTER = 5;
    public static final int VIBRA_ENABLED_DURATION = 200;
    /** Increase touchable area for softkeys in case of bad touch screen qualities **/
    public static final int INCREASE_TOUCH_SOFTKEY_AREA = 0;
    public static final int TITLE_DURATION = 5000;
    /** Defines the width of the map grid if slanted **/
    public static final int MAP_GRID_SLANTED_WIDTH = 147;
    /** Defines the height of the map grid if slanted **/
    public static final int MAP_GRID_SLANTED_HEIGHT = 122;
    public static final boolean USE_LITE_TOWER_ANIMATIONS = false;
    public static final int NO_3D = 0;
    /**
     * USED_3D_API is the literal 2 and matches M3G only by value, while NO_3D is 0.
     * USED_RENDERING_PLATFORM, a separate field, selects MIDP2 rather than RENDERING_PLATFORM_M3G.
     */
    public static final int USED_3D_API = 2;
    public static final int M3G = 2;
    /**
     * The debug switches are independent of one another: DEBUG_TOOLKIT, DEBUG_ASSERTIONS and
     * DEBUG_EXCEPTIONS are true while DEBUG, DEBUG_VERBOSE and DEBUG_PROFILER are false. Setting
     * DEBUG does not change any of the others.
     */
    public static final boolean DEBUG_TOOLKIT = true;
    public static final boolean DEBUG_VERBOSE = false;
    public static final boolean DEBUG_USE_RECORD_STORE = false;
    public static final boolean DEBUG_PROFILER = false;
    public static final boolean USE_LEVEL_FACTORY = false;
    public static final boolean USE_INGAME_ADVERTISING = false;

    /*******************  defines ended  ***************/

    public static final String RESOLUTION = "120,130";
    /**
     * The block heights differ by color and by piece. Plain blocks are 74, 76 and 78 for red,
     * green and blue; roofs are 73, 71 and 81; bases are 76, 79 and 78. No single field gives the
     * height of every block, though BLOCK_WIDTH, 76, is shared.
     */
    public static final int BLOCK_WIDTH = 76;
    public static final int BLOCK_SIZE = 25;
    public static final int RED_BLOCK_HEIGHT = 74;
    public static final int GREEN_BLOCK_HEIGHT = 76;
    public static final int BLUE_BLOCK_HEIGHT = 78;
    public static final int RED_ROOF_BLOCK_HEIGHT = 73;
    public static final int GREEN_ROOF_BLOCK_HEIGHT = 71;
    public static final int BLUE_ROOF_BLOCK_HEIGHT = 81;
    public static final int RED_BASE_BLOCK_HEIGHT = 76;
    public static final int GREEN_BASE_BLOCK_HEIGHT = 79;
    public static final int BLUE_BASE_BLOCK_HEIGHT = 78;
    public static final boolean ENABLE_IMAGE_ICONS = true;
    public static final boolean ENABLE_MAP_IN_MEMORY = false;
    public static final boolean ENABLE_INGAME_IN_MEMORY = false;
    public static final boolean ENABLE_EXTENDED_ITEM_PARAMETERS = false;
    public static final boolean ENABLE_BOX_DISAPPEAR = false;
    public static final boolean ENABLE_BOX_BORDERS = false;
    public static final boolean ENABLE_CLASS_INLINING = false;
    public static final boolean ENABLE_INPUT_ITEMS = false;
    public static final boolean ENABLE_SLIDER_ITEMS = false;
    public static final boolean ENABLE_TABLE_ITEMS = false;
    public static final int SQUARE = 3;
    public static final int BOTTOM = 1;
    /**
     * Colors are decimal ints. Read as 0xRRGGBB, 11579568 is 0xB0B0B0, 16777215 is 0xFFFFFF,
     * 3355443 is 0x333333, 10485760 is 0xA00000 and 16748544 is 0xFF9000.
     */
    public static final int INPUT_BOX_INACTIVE_BACKGROUND_COLOR = 11579568;
    public static final int INPUT_BOX_INACTIVE_BORDER_COLOR = 16777215;
    public static final int INPUT_BOX_INACTIVE_INNER_BORDER_COLOR = 3355443;
    public static final int INPUT_BOX_ACTIVE_BACKGROUND_COLOR = 16777215;
    public static final int INPUT_BOX_ACTIVE_BORDER_COLOR = 10485760;
    public static final int INPUT_BOX_ACTIVE_INNER_BORDER_COLOR = 16748544;
    public static final int SLIDER_SECTION_WIDTH = 12;
    /**
     * SLIDER_ACTIVE_COLOR, 16711680, is 0xFF0000 read as 0xRRGGBB, the same value as
     * FONT_COLOR_MENU_BLINK. SLIDER_INACTIVE_COLOR, 0, is 0x000000.
     */
    public static final int SLIDER_ACTIVE_COLOR = 16711680;
    public static final int SLIDER_INACTIVE_COLOR = 0;
    public static final boolean ENABLE_GRAPHICAL_LOADING_SCREEN = true;
    /**
     * The menu text and softkey font selectors refer to the FONT_ fields below through
     * class-qualified forward references. Those fields hold the same numbers as MIDP's Font
     * constants of matching name: FACE_MONOSPACE 32, SIZE_LARGE 16, STYLE_BOLD 1,
     * FACE_PROPORTIONAL 64 and SIZE_SMALL 8.
     */
    public static final int MENU_TEXT_FONT_FACE = Statics.FONT_FACE_MONOSPACE;
    public static final int MENU_TEXT_FONT_SIZE = Statics.FONT_SIZE_LARGE;
    public static final int MENU_TEXT_FONT_STYLE = Statics.FONT_STYLE_PLAIN;
    public static final int SOFT_KEY_FONT_FACE = Statics.FONT_FACE_MONOSPACE;
    public static final int SOFT_KEY_FONT_SIZE = Statics.FONT_SIZE_LARGE;
    public static final int SOFT_KEY_FONT_STYLE = Statics.FONT_STYLE_BOLD;
    public static final int FONT_STYLE_PLAIN = 0;
    public static final int FONT_STYLE_BOLD = 1;
    /**
     * FONT_FACE_SYSTEM, FONT_SIZE_MEDIUM and FONT_STYLE_PLAIN are all 0. A 0 read from a font
     * field means the system face, medium size or plain style depending only on which field it was
     * read from.
     */
    public static final int FONT_FACE_SYSTEM = 0;
    public static final int FONT_FACE_MONOSPACE = 32;
    public static final int FONT_FACE_PROPORTIONAL = 64;
    public static final int FONT_SIZE_MEDIUM = 0;
    public static final int FONT_SIZE_SMALL = 8;
    public static final int FONT_SIZE_LARGE = 16;
    /**
     * Read as 0xRRGGBB, FONT_COLOR_TEXT and FONT_COLOR_BORDERS are 0x000000, FONT_COLOR_TITLEBAR
     * (16776960) is 0xFFFF00, and the loading-screen and selection colors (16777215) are 0xFFFFFF.
     */
    public static final int FONT_COLOR_TEXT = 0;
    public static final int FONT_COLOR_BORDERS = 0;
    public static final int FONT_COLOR_TITLEBAR = 16776960;
    public static final int FONT_COLOR_LOADING_SCREEN = 16777215;
    public static final int FONT_COLOR_SELECTION = 16777215;
    public static final boolean ENABLE_TITLE_BARS = true;
    public static final boolean ENABLE_ITEM_SPECIFIC_TITLE_BARS = false;
    /**
     * TITLE_BAR_COLOR, 13421823, is 0xCCCCFF read as 0xRRGGBB. BORDER_COLOR, 255, is 0x0000FF, a
     * value that only fills the lowest byte.
     */
    public static final int TITLE_BAR_COLOR = 13421823;
    public static final int BACKGROUND_COLOR = 11781073;
    public static final int SELECTED_BACKGROUND_COLOR = 9753891;
    public static final int BORDER_COLOR = 255;
    public static final boolean ENABLE_DIRT_BORDERS = true;
    public static final boolean ENABLE_ITEM_SCROLLING = true;
    public static final boolean ENABLE_SMOOTH_TEXT_SCROLLING = false;
    public static final boolean PREVIEW = false;
    public static final boolean SOFTKEY_REMOVAL_FIX = false;
    public static final boolean SOUND_LOOPING_BUG = false;
    public static final int FONT_COLOR_MENU_BLINK = 16711680;
    /**
     * DEFAULT_TITLE_BAR_ALIGNMENT is the literal 1, equal to BOTTOM's value, while
     * DEFAULT_MENU_SCREEN_ALIGNMENT and DEFAULT_TEXT_SCREEN_ALIGNMENT are 0, which matches none of
     * TOP, CENTER, BOTTOM, LEFT or RIGHT.
     */
    public static final int DEFAULT_TITLE_BAR_ALIGNMENT = 1;
    public static final int LEFT = 4;
    public static final int RIGHT = 3;
    public static final int PORTRAIT_IMAGE_MARGIN_Y = 5;

    public static final boolean ENABLE_PHONENUMBER_INPUT = false;
    public static final boolean ENABLE_NUMERIC_INPUT = false;
    public static final boolean ENABLE_TEXT_INPUT = false;
    public static final boolean ENABLE_USER_NAME_INPUT = false;
    public static final boolean ENABLE_SUB_MENUS = true;
    public static final boolean USE_VIBRA = false;
    public static final boolean FREE_MENUS_IN_NETWORK_COMPONENTS = true;
    public static final boolean ENABLE_DAVINCI_ICONS = true;
    public static final boolean ENABLE_DAVINCI_SCROLL_ARROWS = true;
    public static final boolean USE_HORIZONTAL_SCROLL_ARROWS = true;
    public static final boolean ENABLE_DIRT_ANIMATIONS = true;
    public static final boolean ENABLE_GRASS_ANIMATIONS = true;
    public static final boolean ENABLE_ITEM_BLINK = true;
    public static final boolean ENABLE_ROAD_CONNECTED_FLASHING = false;
    public static final boolean ENABLE_ROAD_DISCONNECTED_FLASHING = false;
    /**
     * USED_DEVICE_VIRTUAL_KEY_PAD is the literal 1. That equals both VIRTUAL_KEYPAD_FULL and
     * VIRTUAL_KEYPAD_IMPLEMENTATION_DCHOC, but it refers to neither field.
     */
    public static final int VIRTUAL_KEYPAD_NONE = 0;
    public static final int VIRTUAL_KEYPAD_FULL = 1;
    public static final int VIRTUAL_KEYPAD_NAVIGATIONKEY = 2;
    public static final boolean LOWEST_SCORE_IS_THE_BEST = false;

    /**
     * USE_GRADIENT is true while ENABLE_BACKGROUND_GRADIENT and USE_INGAME_BACKGROUND_GRADIENT are
     * false. The three are independent switches; none is derived from another.
     */
    public static final int BACKGROUND_GRADIENT_COLOR = 13689327;
    public static final int TITLE_BAR_GRADIENT_COLOR = 10066431;
    public static final int SOFTKEY_AREA_BACKGROUND_COLOR = 16777215;
    public static final boolean USE_GRADIENT = true;
    public static final boolean USE_CHOCOLATE_CLUB = false;

    /**
     * ABSOLUTE_JAR_SIZE_LIMIT, 100000000, is ten thousand times JAR_SIZE_LIMIT, 10000. Both fit
     * well inside an int, whose maximum is 2147483647.
     */
    public static final int ABSOLUTE_JAR_SIZE_LIMIT = 100000000;
    public static final int ADJUST_TEXT_Y_OFFSET = 0;
    public static final int ALTERNATIVE_KEY_CODE_LEFT_SOFTKEY = -6;
    public static final int ALTERNATIVE_KEY_CODE_RIGHT_SOFTKEY = -7;
    public static final int ARROW_AREA_TOUCH_SENSE = 35;
    public static final boolean CALL_GET_DURATION_WHILE_PLAYING_MUSIC = false;
    public static final int COLOR_BLANK_BACKGROUND = 16777215;
    public static final int COLOR_BLANK_SELECTED_TEXT_BACKGROUND = 9486550;
    public static final int COLOR_BLANK_TEXT = 0;
    public static final boolean CONNECTION_KEEPALIVE = false;
    public static final int CURRENT_YEAR = 2011;
    /**
     * DAVINCI_COLOR_BIT_DEPTH is the four-character string "8888", not an int. Arithmetic on it
     * needs parsing first, and comparisons should use equals.
     */
    public static final String DAVINCI_COLOR_BIT_DEPTH = "8888";
    public static final String DAVINCI_COLOR_CORRECTION = "null";
    public static final boolean DAVINCI_HEAP_LOADING = false;
    public static final boolean DAVINCI_PACK_IMAGES = true;
    public static final String DAVINCI_TEXTURE_SIZE = "null";
    public static final boolean DEBUG = false;
    public static final boolean DEBUG_ASSERTIONS = true;
    public static final boolean DEBUG_EXCEPTIONS = true;
    public static final int DEFAULT_SOUND_VOLUME = 50;
    public static final boolean DELAY_ON_SETTING_SOFTKEYS = true;
    public static final boolean DELAY_SOUNDS_ON_RESUME = false;
    public static final int DEVICE_ID = 0;
    public static final int DISCLAIMER_DISPLAY_TIME = 10000;
    public static final int DOWNARROW_Y_OFFSET = 0;
    public static final boolean DRAW_SOFTKEY_ICON = false;
    public static final boolean DYNAMIC_APP_NAME_AND_ID = false;
    public static final boolean ENABLE_LG_TNB_WRAPPER = false;
    public static final boolean ENABLE_SETTING_RECORD_STORE_READ_ONLY = true;
    public static final int HEAP_LIMIT = 100000;
    /**
     * HIGH_PORTRAIT 1, PORTRAIT 2, SQUARE 3, LANDSCAPE 4 and WIDE_LANDSCAPE 5 form one set with no
     * repeats. A test such as shape >= LANDSCAPE therefore selects exactly LANDSCAPE and
     * WIDE_LANDSCAPE.
     */
    public static final int HIGH_PORTRAIT = 1;
    public static final boolean IMAGE_CACHING = false;
    public static final int IMAGE_SCALE_FACTOR = 1;
    public static final int INGAME_BACKGROUND_COLOR = 12116991;
    public static final int JAR_SIZE_LIMIT = 10000;
    public static final int LANDSCAPE = 4;
    public static final int LANDSCAPE_TOWER_HUD_Y_OFFSET = 0;
    /**
     * In int arithmetic, 75 percent of REAL_SCREEN_WIDTH computed as 854 * 75 / 100 gives 640.
     * Dividing first, as 854 / 100 * 75, gives 600, because the division truncates 8.54 to 8
     * before the multiplication.
     */
    public static final int LANDSCAPE_WIDTH_PERCENTAGE = 75;
    public static final int LETTERBOX_SCREEN_HORIZONTAL_POSITION = 5;
    public static final int LETTERBOX_SCREEN_VERTICAL_POSITION = 5;
    public static final int LETTER_BOX_SCREEN_HEIGHT = 100;
    public static final int LETTER_BOX_SCREEN_WIDTH = 100;
    public static final boolean LEVEL_FACTORY_PLUGIN_DEBUG = false;
    public static final int MAPSCREEN_HUD_TEXT_YOFFSET = 0;
    public static final int MAPSCREEN_TEXTBOX_END_OF_DEBRIEF_SCREEN_Y_OFFSET = 0;
    public static final int MAPSCREEN_TEXTBOX_STARTY_OFFSET = -40;
    public static final int MAPSCREEN_TEXTBOX_WIDTH_OFFSET = 0;
    public static final int MAPSCREEN_TEXTBOX_Y_OFFSET = 70;
    public static final int MAPSCREEN_TOWERINFOHUD_X_OFFSET = 0;
    public static final int MAPSCREEN_TOWERINFOHUD_Y_OFFSET = 0;
    /**
     * MAP_HORIZONTAL_GRIDS and MAP_VERTICAL_GRIDS are both 5, so multiplying them gives 25 grid
     * cells. MAP_GRID_ANGLE_X and MAP_GRID_ANGLE_Y, 62 and 37, are separate values.
     */
    public static final int MAP_GRID_ANGLE_X = 62;
    public static final int MAP_GRID_ANGLE_Y = 37;
    public static final int MAP_HORIZONTAL_GRIDS = 5;
    public static final int MAP_PLAY_AREA_VERTICAL_OFFSET = 0;
    public static final int MAP_VERTICAL_GRIDS = 5;
    public static final int MASCOT = 1;
    /**
     * These three fields are the literals 32, 16 and 1, the values of FONT_FACE_MONOSPACE,
     * FONT_SIZE_LARGE and FONT_STYLE_BOLD. Unlike the menu text and softkey selectors, they do not
     * refer to those fields, so renumbering the FONT_ set would leave them unchanged.
     */
    public static final int MENU_TITLE_FONT_FACE = 32;
    public static final int MENU_TITLE_FONT_SIZE = 16;
    public static final int MENU_TITLE_FONT_STYLE = 1;
    public static final int MOVE_ROPE_HIGHER = -80;
    public static final boolean NO_ABOUT_SCREEN = true;
    public static final int OFFSET_X_ASPECT_NOT_SUPPORTED = 0;
    /**
     * The payment product kinds use 1 for subscription, 2 for consumable and 3 for non-consumable,
     * with no member at 0. This numbering is separate from the PAYMENT_MANAGER_ set.
     */
    public static final int PAYMENT_PRODUCT_CONSUMABLE = 2;
    public static final int PAYMENT_PRODUCT_NONCONSUMABLE = 3;
    public static final int PAYMENT_PRODUCT_SUBSCRIPTION = 1;
    public static final boolean PAYMENT_USE_SANDBOX = true;
    public static final int PERFORMANCE_3D = 328;
    public static final int PERFORMANCE_FLOAT = 0;
    public static final int PIXEL_COUNT = 188160;
    public static final int POPULATION_HUD_Y_OFFSET = 0;
    public static final int PRELOAD_HEAP_SIZE = 0;
    public static final boolean PREVENT_PARTIALLY_VISIBLE_LINES = false;
    public static final boolean RESOURCE_CACHING = false;
    public static final boolean RESOURCE_STREAM_MEMORY_LEAK = false;
    public static final boolean REVERSE_BRACKETS_IN_ARABIC_STRINGS = false;
    public static final boolean REVERSE_DIGITS_IN_ARABIC_STRINGS = false;
    public static final boolean REVERSE_PARENTHESES_IN_ARABIC_STRINGS = false;
    public static final boolean SAVE_CHECKPOINT_IN_QUICKGAME = false;
    public static final int SCREEN_X_MARGIN = 8;
    public static final int SCREEN_Y_MARGIN = 8;
    public static final int SCROLLING_AREA_HEIGHT_OFFSET = 0;
    public static final boolean SHOW_FPS = false;
    public static final boolean SHOW_ONSCREEN_HEAP_USAGE = false;
    public static final boolean SHOW_SOUND_QUERY_ONCE = true;
    public static final int SIMPLE_COMBO_METER_FRACTION_WIDTH = 7;
    public static final int SIMPLE_COMBO_METER_MARGIN = 5;
    public static final boolean SKIP_SOUNDS_AFTER_PAUSE_UNTIL_KEY_PRESS = false;
    /**
     * SK_ID_EMPTY is 65535, which is 0xFFFF, the largest value a Java char or an unsigned 16-bit
     * field can hold.
     */
    public static final int SK_ID_EMPTY = 65535;
    public static final int SOFTKEY_ADJUSTMENT_ACCORDING_TO_DEVICE = 0;
    public static final int SOFTKEY_COLOR = 16777215;
    public static final int SOFTKEY_OUTLINE_COLOR = 0;
    public static final int SOFT_KEY_MARGIN = 8;
    /**
     * SOUND_FORMAT is the literal 11, which equals SOUND_MP3. The twelve SOUND_ constants below
     * take every value from 1 to 12 exactly once, so 11 identifies only one of them.
     */
    public static final int SOUND_FORMAT = 11;
    public static final int SOUND_MIDI = 1;
    public static final int SOUND_MIDI_1 = 10;
    public static final int SOUND_MIDI_4 = 2;
    public static final int SOUND_MIDI_AMR = 8;
    public static final int SOUND_MIDI_MP3 = 12;
    public static final int SOUND_MIDI_OTT = 9;
    public static final int SOUND_MIDI_WAV = 7;
    public static final int SOUND_MMF = 4;
    public static final int SOUND_MP3 = 11;
    public static final int SOUND_OTT = 3;
    public static final int SOUND_SPF = 5;
    public static final int SOUND_WAV = 6;
    public static final boolean STOP_ON_EVENT = false;
    public static final boolean SWIPE_TOUCH_MENU_SELECTION = false;
    public static final int TABLE_CELL_X_BORDER = 4;
    public static final boolean TEXT_CACHING = false;
    public static final int TEXT_LINE_Y_MARGIN = 2;
    public static final int TIME_BEFORE_INTERRUPT = 0;
    public static final int TOONIES_TO_SHOW_PERCENTAGE = 50;
    public static final int TOWERHEIGHT_HUD_Y_OFFSET = 0;
    public static final int USED_ACCELEROMETER_CONTROL_SCHEME = 0;
    public static final String USED_BACKLIGHT_IMPLEMENTATION = "NokiaBacklight";
    public static final String USED_CANVAS_IMPLEMENTATION = "FullTouchScreenCanvas";
    public static final int USED_HTTP_CONNECTION = 0;
    public static final int USED_LICENSE_MANAGER = 100;
    public static final String USED_RECORDSTORE_IMPLEMENTATION = "FileSystem";
    public static final int USED_SERVER_SOCKET_CONNECTION = 0;
    public static final String USED_SOUND_IMPLEMENTATION = "MMAPISound";
    public static final String USED_VIBRA_IMPLEMENTATION = "MIDP2Vibra";
    public static final boolean USE_16BIT_M3G_RESOURCES = false;
    public static final boolean USE_ACCELEROMETER = false;
    public static final boolean USE_BACKLIGHT = true;
    public static final boolean USE_BLACKBERRY_PHONE_LISTENER = false;
    public static final boolean USE_BLOCK_DEFORMATION = false;
    public static final boolean USE_BLOCK_LANDING_ANIMATION = false;
    public static final boolean USE_BOARD_MODE = true;
    public static final boolean USE_BOKU = false;
    public static final boolean USE_CLEAR_KEY_FUNCTIONALITY = false;
    /**
     * USE_DAVINCI_IMAGE_FORMAT is the string "png", while USE_DAVINCI_PNG_FORMAT is a separate
     * boolean set to false. Neither field is derived from the other.
     */
    public static final String USE_DAVINCI_IMAGE_FORMAT = "png";
    public static final boolean USE_DAVINCI_PNG_FORMAT = false;
    public static final boolean USE_DEFAULT_BLOCK_ANIMATIONS = true;
    public static final boolean USE_DEFAULT_CURSOR_ANIMATIONS = true;
    public static final boolean USE_DEFAULT_MENU_ARROW_ANIMATIONS = true;
    public static final boolean USE_DEFAULT_MENU_ICON_ANIMATIONS = true;
    public static final boolean USE_DISABLING_SOFTKEY_DRAWING = true;
    public static final boolean USE_DOUBLE_BUFFERING = false;
    public static final boolean USE_DROP_IMPACT_EFFECT = true;
    public static final boolean USE_GAME_SERVER = false;
    public static final boolean USE_GET_MORE_GAMES = true;
    public static final boolean USE_GHOST_RECORD_STORE = false;
    public static final boolean USE_GMG_LINK_ASSETS = false;
    public static final boolean USE_GMG_MULTI_LINK_FLOW = false;
    public static final boolean USE_GRAPHICAL_FONT_FOR_SOFTKEYS = true;
    public static final boolean USE_GRAPHICAL_FONT_IN_LANGUAGE_SOUND_SCREEN = true;
    public static final boolean USE_GRAPHICAL_HUD = true;
    public static final boolean USE_GRAPHICAL_MENU_BACKGROUNDS = true;
    public static final boolean USE_GROUPING_3D = true;
    public static final boolean USE_HIGH_SCORE_SINGLE_ROW = true;
    public static final boolean USE_HYBRID_FREE_TRIAL = true;
    public static final boolean USE_INGAME_BACKGROUND_GRADIENT = false;
    /**
     * The five in-game background layer switches are independent booleans. Here only layers 1 and
     * 2 are true, and layers 3 to 5 are false.
     */
    public static final boolean USE_INGAME_BGR_1_LAYER = true;
    public static final boolean USE_INGAME_BGR_2_LAYER = true;
    public static final boolean USE_INGAME_BGR_3_LAYER = false;
    public static final boolean USE_INGAME_BGR_4_LAYER = false;
    public static final boolean USE_INGAME_BGR_5_LAYER = false;
    public static final boolean USE_INGAME_WEATHER_EFFECTS = true;
    public static final boolean USE_LEFT_SK_AS_DEFAULT = true;
    public static final boolean USE_LETTER_BOX = false;
    public static final boolean USE_LICENSE_MANAGER = true;
    public static final boolean USE_MAIN_MENU_ITEM_FOR_CONTROLLER = false;
    public static final boolean USE_MAP_CLIPPING = false;
    public static final boolean USE_MAP_TRAFFIC = false;
    public static final boolean USE_MENU_ITEM_FOR_LICENSE_MANAGER = true;
    public static final boolean USE_MIDDLE_SOFTKEY = false;
    public static final boolean USE_MMS_MESSAGES = false;
    public static final boolean USE_MULTI_LANGUAGE_MENU_TITLE = true;
    public static final boolean USE_MULTI_LANGUAGE_SPLASH = true;
    public static final boolean USE_NETWORK = true;
    public static final boolean USE_NOKIA_DISCLAIMER = false;
    public static final boolean USE_OPERATOR_LOGO = false;
    public static final boolean USE_PAYPAL = false;
    public static final boolean USE_PERFECT_DROP_EFFECT = false;
    public static final boolean USE_PLATFORM_REQUEST = true;
    public static final boolean USE_PORTRAIT_IMAGES = false;
    public static final boolean USE_POWER_ICON = true;
    public static final boolean USE_QUICK_GAME_TIME_ATTACK_SCORECARD_FULL_BOX = false;
    public static final boolean USE_QUICK_GAME_TIME_ATTACK_TUTORIAL_FULL_BOX = false;
    public static final boolean USE_REAL_TIME_BLOCK_ROTATION = false;
    public static final boolean USE_SETTINGS_MENU_SWITCH_ITEM_FOR_CONTROLLER = false;
    public static final boolean USE_SET_CLIP = true;
    public static final boolean USE_SHADOW = false;
    public static final boolean USE_SHORT_SK_GREEK_AS_ENGLISH = false;
    public static final boolean USE_SHORT_SMS_MESSAGE = false;
    public static final boolean USE_SHORT_SOFTKEY_LABELS = true;
    public static final boolean USE_SINGLE_NPC_BUILDING_ANIMATION = false;
    public static final boolean USE_SLOT_DECORATIONS = false;
    public static final boolean USE_SMOKE_EFFECT = false;
    public static final boolean USE_SONYERICSSON_EMBED = false;
    public static final boolean USE_SOUND = true;
    public static final boolean USE_SOUND_CHANNEL_VOLUME_CONTROL = false;
    public static final boolean USE_SOUND_DURATION_FOR_LOOPING = false;
    public static final boolean USE_SOUND_EFFECTS = true;
    public static final boolean USE_SOUND_MASTER_VOLUME_CONTROL = false;
    public static final boolean USE_SOUND_MUTED_NOTIFICATION_SCREEN = false;
    public static final boolean USE_SOUND_QUERY_ICON = true;
    public static final boolean USE_SOUND_RATE_CONTROL = false;
    public static final boolean USE_SPRINT_API = false;
    public static final boolean USE_SPRINT_HIGHSCORES = false;
    public static final boolean USE_SYSTEM_INPUT = false;
    public static final boolean USE_THREAD_FOR_PLATFORM_REQUEST = false;
    public static final boolean USE_TIMER_FOR_LICENSE_MANAGER = true;
    public static final boolean USE_TIME_ATTACK = true;
    public static final boolean USE_TOUCH_SCREEN = true;
    public static final boolean USE_TRANSITION_EFFECTS = false;
    public static final boolean USE_TRUE_3D_BACKGROUND = false;
    public static final boolean USE_VIRTUAL_KEYPAD = false;
    public static final boolean USE_YIELD_TO_INTERRUPT = false;
    public static final int VIRTUAL_KEY_ICON_HEIGHT = 0;
    public static final int VIRTUAL_KEY_ICON_WIDTH = 0;
    public static final int VODAFONE_MENU_X_MARGIN = 5;
    public static final int VODAFONE_MENU_Y_MARGIN = 6;
    public static final int VODAFONE_MENU_Y_OFFSET = 0;
    /**
     * WIDE_LANDSCAPE closes the screen-shape set at 5, its highest value. It shares that value
     * with CENTER, so a 5 alone does not say which set it belongs to.
     */
    public static final int WIDE_LANDSCAPE = 5;

}
