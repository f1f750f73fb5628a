/*
 * Mutable integer x, y, z triple; the constructor leaves zCoord zero.
 */
package app.ui;

public class Coordinates
{
	public int xCoord;
	public int yCoord;
	public int zCoord;

	public Coordinates(int i, int j)
	{
		xCoord = 0;
		yCoord = 0;
		zCoord = 0;
		xCoord = i;
		yCoord = j;
	}
}
