/*
 * Runs a pooled particle effect: a fixed array of ParticleObject slots is recycled, and each
 * emission takes a dead slot and gives it an animation, a start point inside the emitter
 * rectangle, a life, velocity, acceleration, angle and gravity drawn from the configured ranges.
 * Time is driven from outside through setElapsedTime, which takes an absolute time, resets on zero
 * and otherwise forwards the positive difference to update. update ages the live particles, then
 * emits by interval while the emitter is active. setMaxParticleCount builds the pool and clone
 * needs it, and setAnimations must supply a non-empty array before any particle is emitted, since
 * addParticle indexes into it.
 */
package com.talriro.androiddistrictzeus;

public class ParticleEmitter 
{

	/**
	 * Created by setMaxParticleCount; slots are never added or removed during a run, only flagged
	 * alive or dead and reused.
	 */
	private ParticleObject[] particles;
	private SpriteObject[]   animations;
	
	private int    x;
	private int    y;
	private int    width;
	private int    height;	
	private int    id;
	
	private int    duration;
	private int    elapsedTime;
	private int    emissionInterval;
	private int    lastEmissionTime;
	
	/**
	 * Decides which end of the pool addParticle searches first. This matters because render draws
	 * slots from index 0 upward, so higher slots land on top.
	 */
	private boolean drawNewestParticleFirst   = true;
	private boolean randomizeAnimationSelection = true;
	private boolean dynamicEmitterPosition    = false;
	/**
	 * When true, a particle's life equals its animation's length instead of a value between
	 * particleMinLife and particleMaxLife.
	 */
	private boolean fixedParticleLife			= false;
	private boolean randomizeParticleSpread = true;
	
	/**
	 * Degrees the angle advances per emitted particle when randomizeParticleSpread is false.
	 */
	private int     particleSpreadStep;
	private int     particleMinLife;
	private int     particleMaxLife;	
	private int     particleMinStartVelocity;
	private int     particleMaxStartVelocity;
	private int     particleMinEndVelocity;
	private int     particleMaxEndVelocity;
	private int     particleMinAcceleration;
	private int     particleMaxAcceleration;
	private int     particleMinAngle;	
	private int     particleMaxAngle;
	private int     gravityX;
	private int     gravityY;
	/**
	 * Integer.MIN_VALUE marks that stepped spread has not started, so the next stepped emission
	 * begins at particleMinAngle; reset restores this marker.
	 */
	private int     currentAngle    = Integer.MIN_VALUE;

	/**
	 * Next index for round-robin animation selection; it wraps by modulo and reset sets it back to
	 * 0.
	 */
	private int     animationIndex;

	/**
	 * Bound for every pool loop, kept equal to particles.length by setMaxParticleCount.
	 */
	private int     maxParticleCount;
	
	
	public ParticleEmitter ()
	{
	}
	
	public ParticleEmitter (int x, int y, int width, int height)
	{		
		setBounds (x, y, width, height);
	}
	
	/**
	 * Fills one dead slot from the emitter's ranges. The start point is x plus a MathUtils.random
	 * value over width plus rx, and the same on the y axis with height and ry, so rx and ry shift
	 * the spawn area without moving the emitter.
	 */
	private void addParticle (int rx, int ry)
	{
		ParticleObject particle = null;		
		// The newest particle takes the lowest free index when this is set, otherwise the highest.
		// Because render draws upward, a lowest-index particle is drawn beneath older ones.
		if (drawNewestParticleFirst)
		{
			for (int i = 0; i < maxParticleCount; i++)
			{
				if (!(particles[i].isAlive ()))
				{
					particle = particles[i];
					break;
				}
			}
		}
		else
		{
			for (int i = maxParticleCount; --i >= 0;)
			{
				if (!(particles[i].isAlive ()))
				{
					particle = particles[i];
					break;
				}
			}
		}
		
		// With every slot alive no particle is found and the emission is skipped without notice.
		if (particle != null)
		{
			int index;
			
			// figure out which animation to use
			if (randomizeAnimationSelection)
			{
				index = MathUtils.random (animations.length);
			}
			else
			{
				// Round-robin: with three animations, successive particles use 0, 1, 2, 0 and so
				// on.
				index = animationIndex;
				animationIndex++;
				animationIndex %= animations.length;
			}

			// get the animation and set it
			particle.setAnimation (animations[index]);
			
			// set random starting location
			particle.setStartLocation (x + MathUtils.random (width) + rx, y + MathUtils.random (height) + ry);
			
			// set life and interval
			if (fixedParticleLife)
			{
				// With duration equal to the animation length, ParticleObject.render advances the
				// animation at the same rate as the particle's own time, so it plays once over the
				// particle's life.
				particle.setDuration (animations[index].getAnimationLength ());
			}
			else
			{			
				// particleMinLife plus a MathUtils.random value over the span up to
				// particleMaxLife.
				particle.setDuration (particleMinLife + MathUtils.random (particleMaxLife - particleMinLife));
			}
			
			particle.setGravity (gravityX, gravityY);
			
			
			// get a random velocity within the allowable range
			particle.setVelocity (particleMinEndVelocity, particleMaxEndVelocity);
			// Equal bounds add zero without calling MathUtils.random, so a fixed start velocity
			// involves no randomness.
			int startVelocity = particleMinStartVelocity + 
                          (particleMaxStartVelocity == particleMinStartVelocity ? 
                                  0 :
                                      MathUtils.random (particleMaxStartVelocity - particleMinStartVelocity));
			// Clamped by the end-velocity limits passed just above, so those limits must be stored
			// first; for example limits 10..50 turn a start velocity of 60 into 50.
			particle.setVelocity (startVelocity);

			// get a random acceleration within the allowable range
			int acceleration = particleMinAcceleration +
                                 (particleMaxAcceleration == particleMinAcceleration ?
                                         0 : MathUtils.random (particleMaxAcceleration - particleMinAcceleration));			
			// Same equal-bounds shortcut as the start velocity: equal bounds give every particle
			// exactly particleMinAcceleration.
			particle.setAcceleration (acceleration);
			
			// get a random angle within the allowable range
			int angle = particleMinAngle;
			// Equal bounds give every particle particleMinAngle and leave the stepped cursor
			// untouched.
			if (particleMaxAngle != particleMinAngle)
			{
			    if (isRandomizeParticleSpread ())
			    {
			        angle += MathUtils.random (particleMaxAngle - particleMinAngle);
			    }
			    else
			    {
			        // Stepped spread example: min 0, max 90 and step 30 emit 0, 30, 60, 90, and
			        // the cursor then reaches 120, exceeds the max and restarts at 0.
			        if (currentAngle == Integer.MIN_VALUE)
			        {
			            currentAngle = particleMinAngle;
			        }
			        angle = currentAngle;
			        currentAngle += particleSpreadStep;
			        // A negative step that drops below the min jumps to the max instead, so the
			        // sweep runs backwards and wraps at the top.
			        if (currentAngle < particleMinAngle)
			        {
			            currentAngle = particleMaxAngle;
			        }
			        else if (currentAngle > particleMaxAngle)
			        {
			            currentAngle = particleMinAngle;
			        }			        
			    }
			}
			// ParticleObject.setAngle divides by 360, so the angle is taken in degrees.
			particle.setAngle (angle);
			
			// start the particle
			particle.setAlive (true);
		}
	}
	
	/**
	 * Kills every slot and rewinds the round-robin index, the angle cursor and the elapsed time.
	 * lastEmissionTime is left as it is; update handles that by clamping it when it is ahead of
	 * elapsedTime.
	 */
	private void reset ()
	{
		for (int i = maxParticleCount; --i >= 0;)
		{
			particles[i].setAlive (false);
		}
		animationIndex  = 0;
		currentAngle    = Integer.MIN_VALUE;
		elapsedTime     = 0;
	}
	
	/**
	 * Ages live particles first, then emits only while isActive. An emitter past its duration
	 * keeps moving its existing particles but adds no new ones.
	 */
	private void update (int dt, int rx, int ry)
	{
		elapsedTime += dt;
		
		// update and count active particles
		int activeParticles = maxParticleCount;
		// activeParticles starts at the pool size and drops by one for each slot alive before this
		// tick, ending as the count of free slots. A particle that dies during its update here
		// still counts as taken until the next tick.
		for (int i = maxParticleCount; --i >= 0;)
		{
			ParticleObject particle = particles[i];
			if (particle.isAlive ())
			{
				particle.update (dt);
				activeParticles--;
			}
		}
		
		// add a particles if required
		if (isActive ())
		{
			// add all possible particles if interval is 0
			if (emissionInterval == 0)
			{
				// A zero interval fills every free slot at once on each tick.
				for (int i = activeParticles; --i >= 0;)
				{
					addParticle (rx, ry);
				}
			}
			else
			{
				// make sure elapsedTime >= lastEmissionTime
				if (lastEmissionTime > elapsedTime)
				{
					// After reset or a backward setElapsedTime, lastEmissionTime can be ahead of
					// elapsedTime; restarting it at 0 keeps tdt from going negative.
					lastEmissionTime = 0;
				}
				
				int tdt = elapsedTime - lastEmissionTime;
				if (tdt >= emissionInterval)
				{
					// add required particles
					int ai = tdt / emissionInterval;
					// Example: interval 100, lastEmissionTime 0 and elapsedTime 350 give tdt 350
					// and three particles. The count is lowered to the free-slot count when fewer
					// slots are free.
					if (ai > activeParticles)
					{
						ai = activeParticles;
					}
					for (int i = ai; --i >= 0;)
					{
						addParticle (rx, ry);
					}
					// Jumping straight to elapsedTime drops the remainder, which is 50 in the
					// example above, rather than carrying it into the next interval.
					lastEmissionTime = elapsedTime;
				}
			}
		}
	}
	
	/**
	 * Builds a new emitter with a pool of the same size and its own array filled with
	 * SpriteObject.clone results. Configuration is copied, but timing state starts fresh:
	 * lastEmissionTime is 0, and the reset inside setMaxParticleCount zeroes the elapsed time, the
	 * round-robin index and the angle cursor. particles must already exist, since its length sizes
	 * the new pool.
	 */
	public ParticleEmitter clone ()
	{		
		ParticleEmitter clonedEmitter = new ParticleEmitter ();
		clonedEmitter.setMaxParticleCount (particles.length);
		clonedEmitter.animations = new SpriteObject[animations.length];
		for (int i = 0; i < animations.length; i++)
		{
			clonedEmitter.animations[i] = animations[i].clone ();
		}
		clonedEmitter.x                           = x;		
		clonedEmitter.y                           = y;		
		clonedEmitter.width                       = width;
		clonedEmitter.height                      = height;
		clonedEmitter.id                          = id;
		clonedEmitter.duration                    = duration;
		clonedEmitter.emissionInterval            = emissionInterval;
		clonedEmitter.lastEmissionTime            = 0;
		clonedEmitter.drawNewestParticleFirst     = drawNewestParticleFirst;
		clonedEmitter.randomizeAnimationSelection = randomizeAnimationSelection;
		clonedEmitter.dynamicEmitterPosition      = dynamicEmitterPosition;
		clonedEmitter.fixedParticleLife				  = fixedParticleLife;
		clonedEmitter.randomizeParticleSpread     = randomizeParticleSpread;
		clonedEmitter.particleSpreadStep          = particleSpreadStep;
		clonedEmitter.particleMinLife             = particleMinLife;
		clonedEmitter.particleMaxLife             = particleMaxLife;
		clonedEmitter.particleMinStartVelocity    = particleMinStartVelocity;
		clonedEmitter.particleMaxStartVelocity    = particleMaxStartVelocity;
		clonedEmitter.particleMinEndVelocity      = particleMinEndVelocity;
		clonedEmitter.particleMaxEndVelocity      = particleMaxEndVelocity;
		clonedEmitter.particleMinAcceleration     = particleMinAcceleration;
		clonedEmitter.particleMaxAcceleration     = particleMaxAcceleration;
		clonedEmitter.particleMinAngle            = particleMinAngle;
		clonedEmitter.particleMaxAngle            = particleMaxAngle;
		clonedEmitter.gravityX                    = gravityX;
		clonedEmitter.gravityY                    = gravityY;
		
		return clonedEmitter;
	}
	
	public SpriteObject[] getAnimationList ()
	{
		return animations;
	}
	
	public int getDuration ()
	{
		return duration;
	}
	
	public int getEmissionInterval ()
	{
		return emissionInterval;
	}
	
	public int getGravityX ()
	{
		return gravityX;
	}
	
	public int getGravityY ()
	{
		return gravityY;
	}
	
	public int getHeight ()
	{
		return height;
	}
	
	public int getId ()
	{
		return id;
	}	
	
	public int getMaxParticleCount ()
	{
		return maxParticleCount;
	}
	
	public int getParticleMaxAcceleration ()
	{
		return particleMaxAcceleration;
	}

	public int getParticleMaxAngle ()
	{
		return particleMaxAngle;
	}

	public int getParticleMaxEndVelocity ()
	{
		return particleMaxEndVelocity;
	}
	
	public int getParticleMaxLife ()
	{
		return particleMaxLife;
	}
	
	public int getParticleMaxStartVelocity ()
	{
		return particleMaxStartVelocity;
	}

	public int getParticleMinAcceleration ()
	{
		return particleMinAcceleration;
	}
	
	public int getParticleMinAngle ()
	{
		return particleMinAngle;
	}
	
	public int getParticleMinEndVelocity ()
	{
		return particleMinEndVelocity;
	}
	
	public int getParticleMinLife ()
	{
		return particleMinLife;
	}
	
	public int getParticleMinStartVelocity ()
	{
		return particleMinStartVelocity;
	}
	
	public int getParticleSpreadStep ()
	{
		return particleSpreadStep;
	}
	
	public int getWidth ()
	{
		return width;
	}	
	
	public int getX ()
	{
		return x;
	}
	
	public int getY ()
	{
		return y;
	}
	
	/**
	 * Differs from isActive: an emitter past its duration can still hold live particles, which
	 * update keeps aging until each reaches its own duration.
	 */
	public boolean hasLiveParticles ()
	{
		for (int i = maxParticleCount; --i >= 0;)
		{
			if (particles[i].isAlive ())
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean isActive ()
	{
		// A duration of 0 means emission never ends. Otherwise the emitter emits while elapsedTime
		// is below duration; for example, duration 1000 is active through 999.
		return (duration == 0 ? true : elapsedTime < duration);
	}	
	
	public boolean isDrawNewestParticleFirst ()
	{
		return drawNewestParticleFirst;
	}
	
	public boolean isDynamicEmitterPosition ()
	{
		return dynamicEmitterPosition;
	}
	
	public boolean isFixedParticleLife ()
	{
		return fixedParticleLife;
	}
	
	public boolean isRandomizeAnimationSelection ()
	{
		return randomizeAnimationSelection;
	}

	public boolean isRandomizeParticleSpread ()
	{
		return randomizeParticleSpread;
	}
		
	/**
	 * Every slot is passed, dead ones included, because ParticleObject.render skips dead particles
	 * itself. tx and ty offset each drawn position.
	 */
	public void render (int tx, int ty)
	{
		for (int i = 0; i < maxParticleCount; i++)
		{
			particles[i].render (tx, ty);
		}
	}
	
	public void setAnimations (SpriteObject[] animations)
	{
		this.animations = animations;
	}
	
	public void setBounds (int x, int y, int width, int height)
	{
		this.x      = x;
		this.y      = y;
		this.width  = width;
		this.height = height;
	}
	
	public void setDrawNewestParticleFirst (boolean drawNewFirst)
	{
		this.drawNewestParticleFirst = drawNewFirst;
	}
	
	public void setDuration (int duration)
	{
		this.duration = duration;
	}
	
	public void setDynamicEmitterPosition (boolean dynamicEmitterPosition)
	{
		this.dynamicEmitterPosition = dynamicEmitterPosition;
	}
	
	/**
	 * Takes an absolute time, not a delta. Zero resets the emitter, a later time runs update with
	 * the difference, and an equal or earlier time only records the value. Example: 100 then 250
	 * runs update(150); a following 200 runs nothing and stores 200, so a later 300 updates by
	 * 100.
	 */
	public void setElapsedTime (int elapsedTime, int rx, int ry)
	{
		if (elapsedTime == 0)
		{
			reset ();
		}
		else
		{
			int tdt = elapsedTime - this.elapsedTime;
			if (tdt > 0)
			{
				update (tdt, rx, ry);
			}
		}
		// After an update this matches the value update reached. It also records backward moves
		// and keeps 0 after a reset.
		this.elapsedTime = elapsedTime;
	}
	
	public void setEmissionInterval (int emissionInterval)
	{
		this.emissionInterval = emissionInterval;
	}
	
	public void setFixedParticleLife (boolean fixedParticleLife)
	{
		this.fixedParticleLife = fixedParticleLife;
	}
	
	public void setGravity (int xComponent, int yComponent)
	{
		this.gravityX = xComponent;
		this.gravityY = yComponent;
	}
	
	public void setGravityX (int xComponent)
	{
		this.gravityX = xComponent;
	}
	
	public void setGravityY (int yComponent)
	{
		this.gravityY = yComponent;
	}	
	
	public void setHeight (int height)
	{
		this.height = height;
	}	
	
	public void setId (int id)
	{
		this.id = id;
	}
	
	/**
	 * Replaces the whole pool with fresh dead particles, discarding any live ones, then calls
	 * reset so the counters restart. A negative count makes the array allocation throw.
	 */
	public void setMaxParticleCount (int maxParticleCount)
	{
		this.maxParticleCount = maxParticleCount;
		
		// init particles
		particles = new ParticleObject[maxParticleCount];
		for (int i = maxParticleCount; --i >= 0;)
		{
			particles[i] = new ParticleObject ();
		}
		reset ();
	}
	
	public void setParticleMaxAcceleration (int maxAcceleration)
	{
		particleMaxAcceleration = maxAcceleration;
	}
	
	public void setParticleMaxAngle (int maxAngle)
	{
		particleMaxAngle = maxAngle;
	}	

	public void setParticleMaxEndVelocity (int maxEndVelocity)
	{
		particleMaxEndVelocity = maxEndVelocity;
	}
	
	public void setParticleMaxLife (int maxParticleLife)
	{
		particleMaxLife = maxParticleLife;
	}
	
	public void setParticleMaxStartVelocity (int maxStartVelocity)
	{
		particleMaxStartVelocity = maxStartVelocity;
	}	
	
	public void setParticleMinAcceleration (int minAcceleration)
	{
		particleMinAcceleration = minAcceleration;
	}
	
	public void setParticleMinAngle (int minAngle)
	{
		particleMinAngle = minAngle;
	}	
	
	public void setParticleMinEndVelocity (int minEndVelocity)
	{
		particleMinEndVelocity = minEndVelocity;
	}
	
	public void setParticleMinLife (int minParticleLife)
	{
		particleMinLife = minParticleLife;		
	}
	
	public void setParticleMinStartVelocity (int minStartVelocity)
	{
		particleMinStartVelocity = minStartVelocity;
	}
	
	public void setParticleSpreadStep (int particleSpreadStep)
	{
	    this.particleSpreadStep = particleSpreadStep;
	}
	
	public void setRandomizeAnimationSelection (boolean randomize)
	{
		randomizeAnimationSelection = randomize;
	}
	
	public void setRandomizeParticleSpread (boolean randomizeParticleSpread)
	{
	    this.randomizeParticleSpread = randomizeParticleSpread;
	}
	
	public void setWidth (int width)
	{
		this.width = width;
	}	
	
	/**
	 * Returns the newly assigned x; setY does the same for y.
	 */
	public int setX (int x)
	{
		return this.x = x;
	}
	
	public int setY (int y)
	{
		return this.y = y;
	}
	
	/**
	 * Moves only the spawn area. Particles already emitted keep the absolute start location they
	 * were given, so they do not follow the move.
	 */
	public void translate (int x, int y)
	{
		this.x += x;
		this.y += y;
	}
}
