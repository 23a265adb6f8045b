/*
 * Drives a menu flow as a state machine. The constructor reads its states, branches, menu items,
 * soft keys and event rules once from a text resource. Each frame, logicUpdate first enters the
 * start state, then runs any pending loading steps, advances the fade-in timer and asks the
 * handler for a result; the menu runs only when the handler returns no action. A move goes through
 * go, which walks branches and skipped menus and keeps a history. It then goes through switchTo,
 * which unloads and schedules loading, and finally through enter, which builds the menu and starts
 * the transition. Input reaches the handler only while a state is entered and nothing is loading.
 */
package com.talriro.androiddistrictzeus;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Runs the menu flow read from a flow resource (plain text, described in the resource itself):
 * screen states drawn by the handler or built as menus, branch states, state groups, history and
 * loading. Every state-specific decision is the handler's.
 */
public class FlowProcessor
{
    /**
     * State ids and group ids from the resource index these arrays, so they must be below 59 and
     * 6.
     */
    private static final int STATE_COUNT = 59;
    private static final int GROUP_COUNT = 6;

    /**
     * A state never listed keeps kind 0 and is entered like a drawn state, without a menu.
     */
    private static final int KIND_DRAWN = 1;
    private static final int KIND_MENU = 2;
    private static final int KIND_BRANCH = 3;

    /**
     * Targets and actions: NONE stays, BACK goes back through the history. An action of GOTO + n
     * goes to state n without an event; an action from 0 to GOTO - 1 is an event.
     */
    private static final int NONE = -1;
    private static final int BACK = -3;
    /**
     * Example: action 112 goes to state 12 and action 7 fires event 7; act ignores negative
     * actions other than BACK.
     */
    private static final int GOTO = 100;

    /**
     * A frame runs loading steps for up to this many milliseconds (at least one step), so that
     * the bar redraws between frames without light steps taking a frame each.
     */
    private static final int LOADING_TIME_PER_FRAME = 50;

    private final FlowHandler mHandler;

    private int mStartState;
    private final int[] mKind = new int[STATE_COUNT];
    private final int[] mGroup = new int[STATE_COUNT];
    /** The next state of a drawn or menu state, the false target of a branch. */
    private final int[] mNext = new int[STATE_COUNT];
    /**
     * The target of a branch whose condition holds.
     */
    private final int[] mTrueTarget = new int[STATE_COUNT];
    /** {screen type, slots, alignment, style, title text}. */
    private final int[][] mMenuDefinitions = new int[STATE_COUNT][];
    /** {state, id, type, text, action, option texts...}. */
    private final Vector mItems = new Vector();
    /** {state, soft key, slot, action}. */
    private final Vector mSoftKeys = new Vector();
    /** {state or -1 for any state, event, target}. */
    private final Vector mRules = new Vector();

    private int mState = -1;
    private int mPreviousState = -1;
    private MenuObject mMenu;
    /**
     * Stack of states to go back to; mHistorySize is its depth.
     */
    private final int[] mHistory = new int[STATE_COUNT];
    private int mHistorySize;
    /**
     * Which state groups are loaded; a group is marked as soon as its loading is scheduled.
     */
    private final boolean[] mGroupLoaded = new boolean[GROUP_COUNT];

    private boolean mLoading;
    /**
     * Cleared in enter, the first time any state is entered.
     */
    private boolean mInitialLoading = true;
    /**
     * Group steps run first, then the state's own steps; mStep counts across both.
     */
    private int mGroupSteps;
    private int mStateSteps;
    private int mStep;

    /**
     * Fade-in length from the handler and the time spent in it, both in ms; equal values mean no
     * transition is running.
     */
    private int mTransitionDuration;
    private int mTransitionTimer;

    public FlowProcessor(int flowResourceId, FlowHandler handler)
    {
        mHandler = handler;
        parse(flowResourceId);
    }

    public void logicUpdate(int deltaTime)
    {
        // The first call only starts the flow: go may begin loading, or enter the start state at
        // once.
        if (mState < 0 && !mLoading)
        {
            go(mStartState);
            return;
        }
        if (mLoading)
        {
            runLoadingSteps();
            // Once loading finishes, the state has just been entered, and the same frame carries
            // on with it.
            if (mLoading)
            {
                return;
            }
        }
        if (mTransitionTimer < mTransitionDuration)
        {
            // Example: a 300 ms transition with 33 ms frames reads 33, 66 and so on, and is capped
            // at 300 on the tenth frame, when the handler is told it ended.
            mTransitionTimer = Math.min(mTransitionTimer + deltaTime, mTransitionDuration);
            mHandler.updateStateTransition(1, mState, mPreviousState, mTransitionTimer, null);
            if (mTransitionTimer == mTransitionDuration)
            {
                mHandler.setStateTransition(mState, false);
            }
        }

        // The handler decides first; the menu runs only when the result is none of these codes, so
        // a handler action in the same frame overrides menu input.
        int result = mHandler.logicUpdate(mState, deltaTime);
        if (result >= 0)
        {
            fire(result);
        }
        else if (result == -2)
        {
            go(mNext[mState]);
        }
        else if (result == BACK)
        {
            back();
        }
        else if (mMenu != null)
        {
            int[] menuEvent = mMenu.logicUpdate(deltaTime);
            if (menuEvent != null)
            {
                // {1, item action} for an activated item, {0, soft key id} for a soft key.
                act(menuEvent[0] == 1 ? menuEvent[1] : softKeyAction(menuEvent[1]));
            }
        }
    }

    /**
     * 0..100 while the first state loads (DCDistrict draws that bar itself), -1 from then on.
     */
    public int getLoadingPercentage()
    {
        return mInitialLoading ? loadingPercentage() : -1;
    }

    public void doDraw(Graphics g)
    {
        if (mLoading)
        {
            // Passes the percent of all steps, group 0 of 1, and whether the group's steps are
            // still running.
            mHandler.drawLoadingScreen(g, loadingPercentage(), 0, 1, mStep < mGroupSteps);
            return;
        }
        if (mState >= 0)
        {
            mHandler.doDraw(mState, g);
            if (mMenu != null)
            {
                mHandler.drawMenu(mState, g, mMenu);
            }
        }
    }

    /**
     * A state is faded in only when the handler gives its transition a duration.
     */
    public void doPostDraw(Graphics g)
    {
        if (!mLoading && mTransitionTimer < mTransitionDuration)
        {
            mHandler.drawPostStateTransition(1, mState, mPreviousState, mTransitionTimer, g, null);
        }
    }

    public void keyEventOccurred(int key, int type)
    {
        if (mLoading || mState < 0)
        {
            return;
        }
        if (mMenu != null)
        {
            mMenu.keyEventOccurred(key, type);
        }
        // The menu sees the key before the handler, and the handler gets it whether or not a menu
        // exists.
        mHandler.keyEventOccurred(mState, key, type, 0);
    }

    /**
     * The arguments go on in the order they came; Game hands them to the engine in that order.
     */
    public void keyEventOccurred(int type, int vKey, int modifiers, char[] keyChars)
    {
        if (!mLoading && mState >= 0)
        {
            mHandler.keyEventOccurred(mState, type, vKey, modifiers, keyChars);
        }
    }

    public void touchEventOccurred(int[][] touchEvents, int[] identifiers)
    {
        if (!mLoading && mState >= 0)
        {
            mHandler.touchEventOccurred(mState, touchEvents, identifiers);
        }
    }

    public void pointerEventOccurred(int eventType, int x, int y)
    {
        if (mLoading || mState < 0)
        {
            return;
        }
        if (mMenu != null)
        {
            mMenu.pointerEventOccurred(x, y, eventType);
        }
        mHandler.pointerEventOccurred(mState, x, y, eventType, 0);
    }

    public void controllerEventOccurred(int controller, int eventType, int data0, int data1, int data2)
    {
        // Passed on without the loading and state checks, with 0 as the last argument.
        mHandler.controllerEventOccurred(controller, eventType, data0, data1, data2, 0);
    }

    public void pause()
    {
        mHandler.pauseGame();
    }

    public void licenseManagerActivated()
    {
        mHandler.licenseManagerActivated();
    }

    /**
     * Nothing to do: the language changes only through events that leave the current menu, and
     * the next menu is built with the new language.
     */
    public void languageChanged()
    {
    }

    private void act(int action)
    {
        if (action == BACK)
        {
            back();
        }
        else if (action >= GOTO)
        {
            go(action - GOTO);
        }
        else if (action >= 0)
        {
            fire(action);
        }
    }

    /**
     * The handler sees the event before the state is left; the state's own rule wins over a rule
     * for any state, and with no rule the state stays.
     */
    private void fire(int event)
    {
        mHandler.eventOccurred(mState, event);
        // An any-state rule only sets a candidate and the scan goes on, so a later rule for this
        // state still wins; among any-state rules, the last one listed wins.
        int target = NONE;
        for (int i = 0; i < mRules.size(); i++)
        {
            int[] rule = (int[]) mRules.elementAt(i);
            if (rule[1] == event && rule[0] == mState)
            {
                target = rule[2];
                break;
            }
            if (rule[1] == event && rule[0] == -1)
            {
                target = rule[2];
            }
        }
        // go(NONE) returns without a move, and a target of BACK goes back.
        go(target);
    }

    private int softKeyAction(int softKey)
    {
        for (int i = 0; i < mSoftKeys.size(); i++)
        {
            int[] key = (int[]) mSoftKeys.elementAt(i);
            if (key[0] == mState && key[1] == softKey)
            {
                // The first record for this state and soft key wins; NONE makes act do nothing.
                return key[3];
            }
        }
        return NONE;
    }

    /**
     * Branches are evaluated once each on the way; a menu the handler does not need is passed by
     * to its next state.
     */
    private void go(int target)
    {
        // Example: a branch whose condition holds leads to its true target; if that target is a
        // menu the handler does not need, its next state is taken, and so on until a drawn state,
        // a needed menu or a negative target.
        while (target >= 0 && (mKind[target] == KIND_BRANCH
                || (mKind[target] == KIND_MENU && !mHandler.isMenuNeeded(target))))
        {
            if (mKind[target] == KIND_BRANCH && mHandler.evaluateBranchCondition(target))
            {
                target = mTrueTarget[target];
            }
            else
            {
                target = mNext[target];
            }
        }
        if (target == BACK)
        {
            back();
            return;
        }
        if (target < 0)
        {
            return;
        }
        // The current state is pushed before the trim below, so going to the current state itself
        // drops it again.
        if (mState >= 0 && mHandler.shouldStoreStateToHistory(mState))
        {
            mHistory[mHistorySize++] = mState;
        }
        // Returning to a state in the history drops it and everything after it.
        for (int i = 0; i < mHistorySize; i++)
        {
            if (mHistory[i] == target)
            {
                // Only the first match counts, because the loop stops once i passes the new size:
                // history [2, 5, 9] with target 5 becomes [2].
                mHistorySize = i;
            }
        }
        switchTo(target);
    }

    private void back()
    {
        if (mHistorySize > 0)
        {
            // Goes straight to the popped state: no branches are evaluated and nothing is pushed,
            // so repeated backs walk down the stack; with an empty history nothing happens.
            switchTo(mHistory[--mHistorySize]);
        }
    }

    /**
     * Leaves the current state, unloads the groups the new state's group is not a child of, and
     * loads what the new state needs before entering it.
     */
    private void switchTo(int state)
    {
        // Soft keys and the old menu's screen are released before the old state is unloaded.
        Toolkit.releaseSoftKeys();
        if (mMenu != null)
        {
            mMenu.releaseScreen();
            mMenu = null;
        }
        if (mState >= 0)
        {
            mHandler.unloadState(mState, 0);
        }
        mPreviousState = mState;
        mState = state;

        int group = mGroup[state];
        mGroupSteps = 0;
        // A state with group -1 ("*") unloads no group and loads only its own steps.
        if (group >= 0)
        {
            for (int i = 0; i < GROUP_COUNT; i++)
            {
                // The new group and every group it is a child of stay loaded, so moving into a
                // child group keeps its parent.
                if (mGroupLoaded[i] && i != group && !mHandler.isChildGroup(group, i))
                {
                    mHandler.unloadStateGroup(i, 0);
                    mGroupLoaded[i] = false;
                }
            }
            if (!mGroupLoaded[group])
            {
                // Marked at once, so entering another state of the same group later does not
                // schedule the group's steps again.
                mGroupLoaded[group] = true;
                mGroupSteps = mHandler.getStateGroupLoadingCount(group);
            }
        }
        mStateSteps = mHandler.getStateLoadingCount(state);
        mStep = 0;
        // Example: an unloaded group with 3 steps and a state with 4 gives 7 steps, group steps
        // 0-2 and then state steps 0-3. With no steps at all, the state is entered at once, inside
        // this call.
        if (mGroupSteps + mStateSteps > 0)
        {
            mLoading = true;
            mHandler.setLoading(group, true);
        }
        else
        {
            enter();
        }
    }

    private void runLoadingSteps()
    {
        long end = System.currentTimeMillis() + LOADING_TIME_PER_FRAME;
        // At least one step runs, even if it takes longer than the budget; mLoading is set only
        // when there are steps, so the first step index is in range.
        do
        {
            if (mStep < mGroupSteps)
            {
                mHandler.loadStateGroup(mGroup[mState], mStep);
            }
            else
            {
                // State steps are numbered from 0 after the group steps.
                mHandler.loadState(mState, mStep - mGroupSteps);
            }
            mStep++;
        }
        while (mStep < mGroupSteps + mStateSteps && System.currentTimeMillis() < end);

        if (mStep == mGroupSteps + mStateSteps)
        {
            mLoading = false;
            mHandler.setLoading(mGroup[mState], false);
            enter();
        }
    }

    private int loadingPercentage()
    {
        int total = mGroupSteps + mStateSteps;
        // Integer percent rounded down: 3 of 7 steps gives 42; it is 0 while no steps are
        // scheduled.
        return total == 0 ? 0 : mStep * 100 / total;
    }

    private void enter()
    {
        if (mKind[mState] == KIND_MENU)
        {
            // Built before switchState, so the handler gets the finished menu; for a drawn state,
            // mMenu stays null from switchTo.
            mMenu = buildMenu(mState);
        }
        mHandler.switchState(mPreviousState, mState, mMenu);
        if (mMenu != null)
        {
            mMenu.setVisible();
            mHandler.processMenu(mState, mMenu, 3);
        }
        mInitialLoading = false;

        mTransitionTimer = 0;
        // Asked on every entry, so a state without a transition gets 0 and the timer check in
        // logicUpdate stays false.
        mTransitionDuration = mHandler.getStateTransitionDuration(1, mState, mPreviousState);
        if (mTransitionDuration > 0)
        {
            mHandler.setStateTransition(mState, true);
        }
    }

    /**
     * The order is MenuObject's: the screen first (it resets style, fonts and soft keys), fonts
     * (processMenu 1) before the size, switch values (processMenu 2) after it. Item actions are
     * what the menu hands back when an item is activated.
     */
    private MenuObject buildMenu(int state)
    {
        int[] definition = mMenuDefinitions[state];
        MenuObject menu = new MenuObject();
        mHandler.menuSetScreen(state, menu, definition[0], definition[1], definition[2]);
        mHandler.menuSetStyle(state, menu, definition[3]);
        // A title text below 0, such as "*", means no title bar.
        if (definition[4] >= 0)
        {
            mHandler.menuSetTitleBar(state, menu, mHandler.processText(state, definition[4], -1), null,
                    Statics.DEFAULT_TITLE_BAR_ALIGNMENT);
        }
        for (int i = 0; i < mItems.size(); i++)
        {
            int[] item = (int[]) mItems.elementAt(i);
            if (item[0] != state)
            {
                continue;
            }
            // The handler reads the item id from the text call: labels of main menu items and
            // the free-trial text depend on it.
            String text = mHandler.processText(state, item[3], item[1]);
            // Type 5 is a switch: the numbers after the fifth are option text ids, and the fifth
            // is passed as its selected value.
            if (item[2] == 5)
            {
                String[] options = new String[item.length - 5];
                for (int j = 0; j < options.length; j++)
                {
                    options[j] = mHandler.processText(state, item[5 + j], -1);
                }
                mHandler.menuSetSwitchItem(state, menu, item[1], text, null, null, options, null, null, item[4]);
            }
            else
            {
                mHandler.menuSetItem(state, menu, item[1], item[2], text, null, null, item[4]);
            }
        }
        for (int i = 0; i < mSoftKeys.size(); i++)
        {
            int[] key = (int[]) mSoftKeys.elementAt(i);
            if (key[0] == state)
            {
                // The slot goes to the handler as the last argument; the action is looked up later
                // by softKeyAction, from the soft key id the menu returns.
                mHandler.menuSetSoftkey(state, menu, key[1], key[2]);
            }
        }
        mHandler.processMenu(state, menu, 1);
        mHandler.menuSetSize(state, menu);
        mHandler.processMenu(state, menu, 2);
        return menu;
    }

    /**
     * One record a line, blank-separated decimal numbers after the keyword, '#' to the end of the
     * line is a comment and '*' stands for any state.
     */
    private void parse(int resourceId)
    {
        StringBuffer text = new StringBuffer();
        try
        {
            DataInputStream in = Toolkit.getResourceStream(resourceId);
            int c;
            while ((c = in.read()) != -1)
            {
                // Each byte becomes one char, so the resource is read as single-byte text; after a
                // read error, the text read so far is still parsed.
                text.append((char) c);
            }
            in.close();
        }
        catch (IOException e)
        {
        }

        Vector tokens = new Vector();
        StringBuffer token = new StringBuffer();
        boolean comment = false;
        // A final newline flushes the last token and record even when the text does not end with
        // one.
        text.append('\n');
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            // A '#' starts a comment that lasts until the newline, which ends both the comment and
            // the record.
            comment = c != '\n' && (comment || c == '#');
            // Characters up to ' ', tabs and carriage returns among them, only separate tokens.
            // Example: "on * 4 112 # back" gives the rule {-1, 4, 112}.
            if (!comment && c > ' ')
            {
                token.append(c);
                continue;
            }
            if (token.length() > 0)
            {
                tokens.addElement(token.toString());
                token.setLength(0);
            }
            if (c == '\n' && tokens.size() > 0)
            {
                record(tokens);
                tokens.removeAllElements();
            }
        }
    }

    private void record(Vector tokens)
    {
        String keyword = (String) tokens.elementAt(0);
        int[] v = new int[tokens.size() - 1];
        for (int i = 0; i < v.length; i++)
        {
            String token = (String) tokens.elementAt(i + 1);
            // "*" becomes -1 in any position; any other non-numeric token throws
            // NumberFormatException.
            v[i] = token.equals("*") ? -1 : Integer.parseInt(token);
        }

        // Records with an unknown keyword are ignored.
        if (keyword.equals("start"))
        {
            mStartState = v[0];
        }
        else if (keyword.equals("state") || keyword.equals("menu"))
        {
            // A "state" record with five more numbers also stores a definition, but only "menu"
            // states build a menu from it.
            mKind[v[0]] = keyword.equals("menu") ? KIND_MENU : KIND_DRAWN;
            mGroup[v[0]] = v[1];
            mNext[v[0]] = v[2];
            if (v.length > 3)
            {
                mMenuDefinitions[v[0]] = new int[] {v[3], v[4], v[5], v[6], v[7]};
            }
        }
        else if (keyword.equals("branch"))
        {
            mKind[v[0]] = KIND_BRANCH;
            mTrueTarget[v[0]] = v[1];
            mNext[v[0]] = v[2];
        }
        else if (keyword.equals("item"))
        {
            mItems.addElement(v);
        }
        else if (keyword.equals("key"))
        {
            mSoftKeys.addElement(v);
        }
        else if (keyword.equals("on"))
        {
            // Rules keep file order, which fire relies on when several of them match.
            mRules.addElement(v);
        }
    }
}
