/*
 * Simulates one pooled particle whose position is computed in closed form from its elapsed time:
 * render recalculates it from the start location each frame instead of accumulating motion. The
 * emitter configures the particle in order, with velocity limits before the start velocity, then
 * sets it alive. update adds time and marks the particle dead at its duration, which also zeroes
 * its clock for reuse.
 */
package com.talriro.androiddistrictzeus;

public class ParticleObject
{
	/**
	 * Used as a shift count: shifting right by 10 divides by 1024, the fixed-point scale for the
	 * time products below.
	 */
	public static final int MILLISECONDS_TO_SECONDS = 10;
	
	private boolean    isAlive;
	
	private int        duration;
	private int        elapsedTime;
	private int        acceleration;
	private int        velocity;
	private int        minVelocity;
	
	private int        maxVelocity;
	private int        dx;
	private int        dy;	
	private int        gravityX;
	private int        gravityY;
	private int        x;
	private int        y;
	private SpriteObject animation;
	
	public boolean isAlive ()
	{
		return isAlive;
	}
	
	public void render (int rx, int ry)
	{
		if (isAlive)
		{
			int s;
			int vt;
			int at;			
			// Elapsed time squared, divided by 1024; for example, 2048 gives 4096.
			int et2 = (elapsedTime * elapsedTime) >> MILLISECONDS_TO_SECONDS;			
			
			// derived parameters for current particle life time
			if (acceleration == 0)
			{
				at = 0;
				vt = 0;
			}
			else
			{
				// Positive acceleration heads toward maxVelocity and negative acceleration toward
				// minVelocity. at is the fixed-point time to reach that cap; for example, velocity
				// 0, maxVelocity 100 and acceleration 50 give (100 << 10) / 50 = 2048.
				if (acceleration > 0)
				{
					vt = maxVelocity;
				}
				else if (acceleration < 0)
				{
					vt = minVelocity;
				}
				else
				{
					vt =  0;
				}				
				
				// (vf - vo) / a - fixed point
				at = ((vt - velocity) << MILLISECONDS_TO_SECONDS) / acceleration;									
			}
			
			// velocity displacement using a very generalized displacement formula
			// s = vo * t + 0.5 * a * t2
			// (fixed point)
			if (at == 0)
			{
				// constant velocity
				s = (velocity * elapsedTime) >> MILLISECONDS_TO_SECONDS;
			}
			else if (elapsedTime < at)
			{
				// acceleration in this range
				s = ((velocity * elapsedTime) >> MILLISECONDS_TO_SECONDS) + 
                    (((acceleration * et2)) >> (MILLISECONDS_TO_SECONDS + 1));
			}
			else
			{
				// uniform after acceleration
				int tat     = elapsedTime - at;
				// Past the cap time, distance is the accelerated part up to at plus vt times the
				// remaining time tat.
				int s1      = (velocity * at) >> MILLISECONDS_TO_SECONDS;			
				int s2      = ((((at * at) >> MILLISECONDS_TO_SECONDS) * acceleration) >> (MILLISECONDS_TO_SECONDS + 1));
				int s3      = (vt * tat) >> MILLISECONDS_TO_SECONDS;					
				s = s1 + s2 + s3;
			}
			
			// get new position based on distance and direction
			// (fixed point)							
			int nx = x + ((s * dx) >> 15);
			int ny = y + ((s * dy) >> 15);

			// get new position based on gravity (fixed point)								
			nx += ((et2 * gravityX) >> (MILLISECONDS_TO_SECONDS + 1));
			// Gravity adds g times t squared over 2 in the same fixed point, which is why the
			// shift is one more than the time scale.
			ny += ((et2 * gravityY) >> (MILLISECONDS_TO_SECONDS + 1));
			
			// set animation and display
			animation.setElapsedTime ((elapsedTime * animation.getAnimationLength ()) / duration);			
			// Maps particle life onto the animation length, so halfway through its life the
			// particle is halfway through its animation.
			animation.draw (nx + rx, ny + ry);
		}
	}
	
	public void setAcceleration (int acceleration)
	{
		this.acceleration = acceleration;
	}
	
	public void setAlive (boolean isAlive)
	{
		this.isAlive = isAlive;
		if (!isAlive)
		{
			elapsedTime = 0;
		}
	}
	
	public void setAngle (int angle)
	{
		// Scales degrees to 65536 per full turn for MathUtils; for example, 90 becomes 16384.
		int p = (angle << 16) / 360;
		dx    = MathUtils.cos (p);
		dy    = -MathUtils.sin (p);
	}
	
	public void setAnimation (SpriteObject spriteObject)
	{
		this.animation = spriteObject;
	}
	
	public void setDuration (int duration)
	{
		this.duration = duration;
	}
	
	public void setGravity (int xComponent, int yComponent)
	{
		gravityX = xComponent;
		gravityY = yComponent;
	}
	
	public void setStartLocation (int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	public void setVelocity (int velocity)
	{
		// Clamped to the limits already stored, so setVelocity(min, max) must be called before
		// this.
		this.velocity = Math.min (maxVelocity, Math.max (minVelocity, velocity));
	}
	
	public void setVelocity (int minVelocity, int maxVelocity)
	{
		this.minVelocity = minVelocity;
		this.maxVelocity = maxVelocity;
	}
	
	public void update (int dt)
	{
		elapsedTime += dt;
		// Reaching duration kills the particle, and setAlive(false) zeroes elapsedTime so a
		// recycled slot starts from time 0.
		if (elapsedTime >= duration)
		{
			// die
			setAlive (false);
		}
	}
}
