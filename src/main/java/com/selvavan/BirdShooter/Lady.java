/*
 * A 2-by-6 game object whose type GameScreen switches between normal and ADV, and whose stateTime
 * adds up the seconds passed to update.
 */
package com.selvavan.BirdShooter;

public class Lady extends GameObject 
{
	public static final float	LADY_WIDTH	= 2;
	public static final float	LADY_HEIGHT	= 6;
	
	public static final int LADY_TYPE_NORMAL=0;
	public static final int LADY_TYPE_ADV=1;
	
	int type=0;
	
	float stateTime = 0;


	public Lady(int type, float x, float y) 
	{
		super(x, y, LADY_WIDTH, LADY_HEIGHT);
	this.type = type;
	}
	
	public void update (float deltaTime) 
	{
		stateTime+=deltaTime;
	}
}
