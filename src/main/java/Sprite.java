import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

class Sprite implements Serializable
	{
	private float vY;
	private float vX;
	private Rectangle2D.Float bounds;
	/**
	 * With type 0 this is a SuperImage picture index; otherwise it is a show index. A negative
	 * value hides the sprite.
	 */
	int pictureOrShow;
	int type;

	public Sprite(float x, float y, float vx, float vy, 
                int w, int h, int p, int t)
		{
		vX = vx;
		vY = vy;
		bounds = new Rectangle2D.Float(x,y,w,h);
		pictureOrShow = p;
		type = t;
		}
		
	/**
	 * Leaves pictureOrShow and type at 0, so the sprite draws picture 0 until setPicture is
	 * called.
	 */
	public Sprite(float x, float y, float vx, float vy, int w, int h)
		{
		vX = vx;
		vY = vy;
		bounds = new Rectangle2D.Float(x,y,w,h);
		}
		
	public void setPicture(int p)
		{
		pictureOrShow = p;
		}
		
	public void die()
		{
		// Negating hides the sprite, and a second call shows it again. Index 0 stays 0, so a
		// sprite on index 0 keeps drawing.
		pictureOrShow = -pictureOrShow;
		}
		
	public void drawPicture(Graphics2D g)
		{
		if (pictureOrShow >= 0)
			{
			if (type == 0) g.drawImage(SuperImage.getPict(pictureOrShow), getX(), getY(), null);
			else g.drawImage(SuperImage.getFrame(pictureOrShow), getX(), getY(), null);
			}
		}
		
	public void drawPictureTranslated(Graphics2D g, int x, int y)
		{
		if (pictureOrShow >= 0)
			{
			if (type == 0) g.drawImage(SuperImage.getPict(pictureOrShow), x - getX(), y - getY(), null);
			else g.drawImage(SuperImage.getFrame(pictureOrShow), x - getX(), y - getY(), null);
			}
		}
		
	//Get bounds to check collision
	public Rectangle2D.Float getBounds()
		{
		// Returns the sprite's own rectangle, so changing it moves the sprite.
		return bounds;
		}
	
	//Check collision with Rectangle2D
	public boolean checkCollision(Rectangle2D.Float r)
		{
		return bounds.intersects(r.x,r.y,r.width,r.height);
		}
		
	//Check collision with 4 ints
	public boolean checkCollision(int a, int b, int c, int d)
		{
		return bounds.intersects(a,b,c,d);
		}
	
	//Update sprite
	public synchronized void updateSprite(long elapsed)
		{
		// Each step's movement is kept in fractions of a pixel. vX 0.05 over 16 ms gives 0.8, which
		// adds up over the steps.
		float moveAmount;
		//get movement in x direction
		moveAmount = vX*elapsed;
		bounds.x = bounds.x + moveAmount;
		
		//get movement in y direction
		moveAmount = vY*elapsed;
		bounds.y = bounds.y + moveAmount;
		}
		
	//Set x location
	public synchronized void setX(float x)
		{
		bounds.x = x;
		}
		
	//Set y location
	public synchronized void setY(float y)
		{
		bounds.y = y;
		}
		
	//set x velocity
	public synchronized void setVX(float x)
		{
		vX = x;
		}
		
	//Set y velocity
	public synchronized void setVY(float y)
		{
		vY = y;
		}
	
	//Get x location
	public synchronized int getX()
		{
		return Math.round(bounds.x);
		}

	//Get y location
	public synchronized int getY()
		{
		return Math.round(bounds.y);
		}

	//Get width
	public synchronized int getWidth()
		{
		return Math.round(bounds.width);
		}

	//Get height
	public synchronized int getHeight()
		{
		return Math.round(bounds.height);
		}

	//Get X velocity
	public synchronized float getVX()
		{
		return vX;
		}

	//Get Y velocity
	public synchronized float getVY()
		{
		return vY;
		}
		
	//Get translated x distance between object and other sprite
	public int getTX(Sprite s)
		{
		return (s.getX() - getX());
		}

	//Get translated y distance between object and other sprite
	public int getTY(Sprite s)
		{
		return (s.getY() - getY());
		}
		
	//Convert to an Obj with truncated bounds
	public Obj toObj()
		{
		// The getters round but this truncates, so x 3.6 gives getX 4 but an Obj at 3.
		return new Obj((int)bounds.x, (int)bounds.y, (int)bounds.width, (int)bounds.height);
		}
		
	public int getPicture()
		{
		return pictureOrShow;
		}
	}
