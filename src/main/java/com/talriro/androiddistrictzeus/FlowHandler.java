/*
 * Declares the callbacks through which a game supplies everything state-specific to a flow engine.
 * FlowProcessor owns the state machine and calls in. Every frame it calls logicUpdate, doDraw and
 * drawMenu. When a state is switched it calls the loading counts, the load and unload calls and
 * setLoading. When a state is entered it calls switchState, the menuSet* calls and processMenu. It
 * calls eventOccurred before a fired event moves the flow. Every method that takes a state gets
 * the id of the state running or being entered.
 */
package com.talriro.androiddistrictzeus;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Inferred from Game's public callbacks that the project never calls itself. */
public interface FlowHandler {
    /**
     * FlowProcessor reads the result. A value of 0 or more fires that event, -2 goes to the
     * state's next state, and -3 goes back. Any other value lets the menu, if there is one, run
     * this frame.
     */
    int logicUpdate(int state, int timeElapsed);
    void doDraw(int state, Graphics g);
    void drawMenu(int state, Graphics g, MenuObject menu);
    void drawLoadingScreen(Graphics g, int loadingPercent, int currentGroup, int totalGroups, boolean isGroupLoading);
    void drawPostLoadingScreenTransition(int mode, int nextState, int currentState, int timer, Graphics g);
    void drawPostStateTransition(int mode, int nextState, int currentState, int timer, Graphics g, MenuObject overlay);
    void updateLoadingScreenTransition(int mode, int nextState, int currentState, int timer);
    void updateStateTransition(int mode, int nextState, int currentState, int timer, MenuObject overlay);
    int getLoadingScreenTransitionDuration(int mode, int nextState, int currentState);
    /**
     * FlowProcessor asks with mode 1; a duration above 0 makes the new state fade in over that
     * many milliseconds.
     */
    int getStateTransitionDuration(int mode, int nextState, int currentState);
    void setLoadingScreenTransition(int state, boolean enabled);
    void setStateTransition(int state, boolean enabled);
    /**
     * Receives a branch state's id; true leads to the branch's true target, false to its next
     * state.
     */
    boolean evaluateBranchCondition(int branchCondition);
    void eventOccurred(int source, int event);
    void switchState(int previousState, int currentState, MenuObject menu);
    boolean shouldStoreStateToHistory(int state);
    /**
     * FlowProcessor asks isChildGroup(newGroup, loadedGroup) and keeps the loaded group when the
     * answer is true.
     */
    boolean isChildGroup(int stateGroup, int parentStateGroup);
    boolean isMenuNeeded(int state);
    int getDavinciLoadingPercentage(int loadingGroup);
    /**
     * These are loading step counts; FlowProcessor then calls loadStateGroup or loadState once per
     * step, with step indices counted from 0.
     */
    int getStateGroupLoadingCount(int stateGroup);
    int getStateLoadingCount(int state);
    void loadState(int state, int mode);
    void loadStateGroup(int stateGroup, int step);
    void unloadState(int state, int mode);
    void unloadStateGroup(int stateGroup, int mode);
    void setLoading(int stateGroup, boolean isLoading);
    void menuSetInputItem(int state, MenuObject menu, int id, int style, String text, String infoText, SpriteObject iconsAnimation, Image[] iconsPicture, int iconWidth, int mode);
    void menuSetItem(int state, MenuObject menu, int id, int style, String text, SpriteObject icons, Image[] iconPicture, int loopCount);
    void menuSetScreen(int state, MenuObject menu, int menuItems, int visibleItems, int layout);
    void menuSetSize(int state, MenuObject menu);
    void menuSetSliderItem(int state, MenuObject menu, int id, String text, SpriteObject iconsAnimation, Image[] iconsPicture, int fromValue, int toValue, int selectedValue);
    void menuSetSoftkey(int state, MenuObject menu, int softkey, int event);
    void menuSetStyle(int state, MenuObject menu, int style);
    void menuSetSwitchItem(int state, MenuObject menu, int id, String text, SpriteObject iconsAnimation, Image[] iconsPicture, String[] optionsText, SpriteObject optionsAnimation, Image[] optionsPicture, int selectedValue);
    void menuSetTitleBar(int state, MenuObject menu, String text, Image image, int alignmentStyle);
    void menuSetTitleBarDvc(int state, MenuObject menu, String text, SpriteObject animation, int alignmentStyle);
    /**
     * Command 1 comes before the menu is sized, 2 right after it, and 3 once the built menu is
     * visible.
     */
    void processMenu(int state, MenuObject menu, int command);
    /**
     * FlowProcessor passes a text id as key, and as type either the item id or -1 for titles and
     * switch options.
     */
    String processText(int stateGroup, int key, int type);
    void keyEventOccurred(int state, int key, int type, int iphoneType);
    void keyEventOccurred(int state, int key, int type, int iphoneType, char[] keyChar);
    void pointerEventOccurred(int state, int x, int y, int eventType, int iphoneType);
    void touchEventOccurred(int state, int[][] touches, int[] actions);
    void controllerActivated();
    void controllerEventOccurred(int port, int axesState, int buttonStates, int acceleration, int deceleration, int turnRate);
    void licenseManagerActivated();
    void pauseGame();
    void screenSizeChanged();
}
