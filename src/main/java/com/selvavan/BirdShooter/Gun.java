/*
 * A 1-by-4 game object whose angle, in degrees, starts at 100 and is set by GameScreen taps;
 * rotate turns its position vector about the origin.
 */
package com.selvavan.BirdShooter;

public class Gun extends GameObject
{
	public static final float	GUN_WIDTH	= 1;
	public static final float	GUN_HEIGHT	= 4;
	
	public static final int		GUN_TYPE_NORMAL	= 0;
	public static final int		GUN_TYPE_ADV	= 1;
	
	int							type;
	public float angle;
	
	
	public Gun(int type, float x, float y)
	{
		super(x, y, GUN_WIDTH, GUN_HEIGHT);
		this.type=type;
		angle=100f;
	}
	
	public void update(float deltaTime)
	{
	
	}
	
	public void rotate(float angle)
	{
		position.rotate(angle);
	}
}
