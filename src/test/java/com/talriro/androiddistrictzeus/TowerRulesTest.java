/*
 * Checks lives, residents, the time-attack clock and quick-game checkpoints on a tower built
 * directly and stepped by hand. newTower builds it, aim and drop time each block against the
 * crane's swing, and run advances it in 20 ms updates and reports game over. addHeight adds
 * perfect floors quickly.
 */
package com.talriro.androiddistrictzeus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tower game's rules on a TowerLogic set up as GameEngine sets it up (init, then reset), run
 * in steps of 20 ms game time.
 */
public class TowerRulesTest
{
    /**
     * 1200 ms is 60 updates; a length that is not a multiple of 20 rounds up to whole steps.
     */
    private static final int STEP = 20;

    @BeforeClass
    public static void setUp()
    {
        MicroEmuTestSupport.init();
        Utils.initMath();
        Utils.initSinTable();
    }

    private static TowerLogic newTower(int gameType)
    {
        // The type is set on GameEngine before the engine is built, and it is passed again to
        // init.
        GameEngine.setGameType(gameType);
        TowerLogic tower = new TowerLogic(new GameEngine(null, null, null, null, null, null));
        tower.init(gameType, 0);
        tower.reset();
        return tower;
    }

    /** Runs ms of game time; true when the game ended in it. */
    private static boolean run(TowerLogic tower, int ms)
    {
        boolean over = false;
        for (int time = 0; time < ms; time += STEP)
        {
            // The |= keeps a game over seen in any step, and the remaining steps still run.
            over |= tower.logicUpdate(STEP) == TowerLogic.EVENT_GAME_OVER;
        }
        return over;
    }

    /**
     * Runs until the hook has turned at one end of its swing (side 1 right, -1 left) and come back
     * to x on the way (side * x), where the block is to be dropped.
     */
    private static void aim(TowerLogic tower, int side, int x)
    {
        int previous = tower.mTowerCrane.getRopeX();
        boolean turned = false;
        // With side 1 and x 1000, the hook passes 1000 going out, turns past 400, and the loop
        // stops once its x is back at 1000 or below.
        while (!turned || side * tower.mTowerCrane.getRopeX() > x)
        {
            run(tower, STEP);
            int current = tower.mTowerCrane.getRopeX();
            turned |= side * current < side * previous && side * previous > 400;
            previous = current;
        }
    }

    /** Drops the block where aim stops and lets it land; true when the game ended. */
    private static boolean drop(TowerLogic tower, int side, int x)
    {
        aim(tower, side, x);
        tower.dropBlock();
        // The 1200 ms let the block land; the result tells whether the game ended meanwhile.
        return run(tower, 1200);
    }

    /**
     * The first block lands anywhere and brings nobody. A perfect drop (within 43 of the block
     * below) raises the residents a block brings by one, an imperfect one lowers it by one; a
     * block that lands outside the tower's edge falls off (misaligned floors with it) and costs one
     * of the three lives. The game ends when the next block comes with no life left.
     */
    @Test
    public void blockRatingAndLives()
    {
        // Reset first, because a checkpoint saved by quickGameCheckpoints would otherwise start
        // this game at 30 floors.
        GameProgression.getInstance().reset();
        TowerLogic tower = newTower(TowerLogic.GAME_MODE_QUICK);
        assertEquals(3, tower.getLives());

        drop(tower, 1, 1000);
        assertEquals(1, tower.getTowerHeight());
        assertEquals(0, tower.getPopulation());
        // The blocks bring 0, then 2, then 3 (2 + 1) for 5 in all, then 2 (3 - 1) for the
        // imperfect drop at 400.
        drop(tower, 1, 1000);
        assertEquals(2, tower.getTowerHeight());
        assertEquals(2, tower.getPopulation());
        drop(tower, 1, 1000);
        assertEquals(5, tower.getPopulation());
        drop(tower, 1, 400);
        assertEquals(4, tower.getTowerHeight());
        assertEquals(7, tower.getPopulation());
        assertEquals("7", tower.getPopulationText());

        // The far end misses, so each of these costs a life (3 down to 1) without ending the game,
        // and floors may fall with the block.
        assertFalse(drop(tower, -1, 1000));
        assertFalse(drop(tower, -1, 1000));
        assertEquals(1, tower.getLives());
        assertTrue(tower.getTowerHeight() <= 4);
        // With no life left, the game ends within the 1200 ms, when the next block comes.
        assertTrue(drop(tower, -1, 1000));
        assertEquals(0, tower.getLives());
    }

    /**
     * 0:30 on the clock, which starts with the first drop; a perfect drop adds a second and the
     * tenth floor twelve more; at 0:00 the game ends and the height stays as the score.
     */
    @Test
    public void timeAttackClock()
    {
        TowerLogic tower = newTower(TowerLogic.GAME_MODE_TIME_ATTACK);
        assertEquals("0:30", tower.getTimerText());
        // The clock stays at 30000 until the first drop.
        run(tower, 2000);
        assertEquals(30000, tower.getTimeLeft());

        drop(tower, 1, 1000);
        assertEquals(1, tower.getTowerHeight());
        int left = tower.getTimeLeft();
        run(tower, 1000);
        assertEquals(left - 1000, tower.getTimeLeft());

        aim(tower, 1, 1000);
        left = tower.getTimeLeft();
        tower.dropBlock();
        run(tower, 1200);
        assertEquals(2, tower.getTowerHeight());
        // On this perfect drop 1200 ms pass and 1000 come back, so 28000 left would become 27800.
        assertEquals(left - 1200 + 1000, tower.getTimeLeft());

        // The floors up to the tenth by the cheat key's perfect drop.
        while (tower.getTowerHeight() < 10)
        {
            left = tower.getTimeLeft();
            tower.addHeight();
            // The tenth floor adds 12000 on top of its perfect drop's 1000.
            if (tower.getTowerHeight() == 10)
            {
                assertEquals(left + 1000 + 12000, tower.getTimeLeft());
            }
            run(tower, STEP);
        }

        // Steps one update at a time until run reports the end, at exactly 0:00.
        while (!run(tower, STEP))
        {
        }
        assertEquals(0, tower.getTimeLeft());
        assertEquals("0:00", tower.getTimerText());
        assertEquals(10, tower.getTowerHeight());
    }

    /**
     * A quick game saves the last checkpoint passed (30, 60, ... 400 floors) with its lives and
     * residents, and the next quick game starts from there, also once all ten are passed.
     */
    @Test
    public void quickGameCheckpoints()
    {
        GameProgression.getInstance().reset();
        TowerLogic tower = newTower(TowerLogic.GAME_MODE_QUICK);
        drop(tower, 1, 1000);
        while (tower.getTowerHeight() < 35)
        {
            tower.addHeight();
            run(tower, STEP);
        }
        // Height 35 is past the first checkpoint, at 30.
        assertEquals(1, tower.getCheckpoint());
        int population = tower.getPopulation();
        tower.saveGame(true);

        tower = newTower(TowerLogic.GAME_MODE_QUICK);
        assertEquals(30, tower.getTowerHeight());
        assertEquals(3, tower.getLives());
        // Residents restart at the saved amount, which is fewer than the 35 floors had.
        assertTrue(tower.getPopulation() > 0 && tower.getPopulation() < population);
        while (tower.getTowerHeight() < 400)
        {
            tower.addHeight();
            run(tower, STEP);
        }
        assertEquals(400, tower.getCheckpoint());
        tower.saveGame(true);
        // Value 0 counts the checkpoints passed: all ten.
        assertEquals(10, GameProgression.getInstance().getValue(0));

        tower = newTower(TowerLogic.GAME_MODE_QUICK);
        assertEquals(400, tower.getTowerHeight());
        drop(tower, 1, 1000);
        // Either the height changed or a life was lost, so play goes on past 400.
        assertTrue(tower.getTowerHeight() != 400 || tower.getLives() != 3);
    }
}
