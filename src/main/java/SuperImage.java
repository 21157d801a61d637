import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;

public class SuperImage
	{
	private AffineTransform transform = new AffineTransform();
	
	/**
	 * These are static registries shared by all callers. The index returned by addPic and
	 * createShow is the id that Sprite and the getters use.
	 */
	private static int numPic = 0;
	private static Pict[] collection = new Pict[1];
	
	private static int numPicShow = 0;
	private static PictShow[] shows = new PictShow[5];

	public SuperImage()
		{				
		}
		
	//Draw image to screen
	public void drawImage(Image i, int x, int y, Graphics2D g)
		{
		// The translation is undone after drawing, so the shared transform is back where it
		// started for the next call.
		transform.translate(x,y);
		g.drawImage(i, transform, null);
		transform.translate(-x,-y);
		}	
		
	//Add Picture to picture collection
	public static int addPic(Image i)
		{
		// The array starts with one slot and grows by one when full. A slot emptied by deletePic
		// is reused before a new one is appended.
		int retValue = -1;
	
		if (numPic == 0) 
			{
			collection[numPic] = new Pict(i);
			retValue = 0;
			}
		else
			{
			if (numPic < collection.length)
				{
				for (int a = 0; a < numPic; a++)
					{
					if (collection[a] == null)
						{
						collection[a] = new Pict(i);
						retValue = a;
						numPic++;
						return retValue;
						}
					}
				//No gap among the first entries, so the next slot is free
				collection[numPic] = new Pict(i);
				retValue = numPic;
				}
			else //Increase size of picture collection
				{
				Pict[] c = new Pict[numPic + 1];
				for (int a = 0; a < numPic; a++) c[a] = collection[a];
				collection = new Pict[numPic + 1];
				for (int a = 0; a < numPic; a++) collection[a] = c[a];
				collection[numPic] = new Pict(i);
				retValue = numPic;
				}
			}
			
		numPic++;
		return retValue;
		}
		
	//Delete Picture
	public static void deletePic(int pict)
		{
		// Leaves a null slot, so getPict on this index fails until addPic fills it again.
		collection[pict] = null;
		numPic--;
		}		
		
	//Get Image
	public static Image getPict(int pict)
		{
		return collection[pict].image;
		}
		
	//Create a new picture show
	public static int createShow(int[] input, int[] time)
		{
		// Wraps one animation as row 0 of a show. time needs at least as many entries as input.
		int[][] small = new int[1][input.length];
		int[][] smalltime = new int[1][input.length];
		for (int a = 0; a < input.length; a++)
			{
			small[0][a] = input[a];
			smalltime[0][a] = time[a];
			}
		return createShow(small, smalltime);
		}
	
	//Create a new picture show
	//This is the Supercreate method, that both create methods use
	public static int createShow(int[][] frames, int[][] displayTime)
		{
		int retValue = -1;
		
		if (numPicShow == 0)
			{
			shows[numPicShow] = new PictShow(frames, displayTime);
			retValue = 0;
			}
		else
			{
			if (shows.length > numPicShow)
				{
				boolean complete = false;
				for (int a = 0; a < numPicShow && !complete; a++)
					{
					if (shows[a] == null)
						{
						shows[a] = new PictShow(frames, displayTime);
						complete = true;
						retValue = a;
						}
					}
				if (!complete)
					{
					shows[numPicShow] = new PictShow(frames, displayTime);
					retValue = numPicShow;
					}
				}
			else
				{
				// The show array grows five slots at a time.
				PictShow[] copy = new PictShow[numPicShow + 5];
				for (int b = 0; b < numPicShow; b++)
					copy[b] = shows[b];
				shows = new PictShow[numPicShow + 5];
				for (int c = 0; c < numPicShow; c++)
					shows[c] = copy[c];
				shows[numPicShow] = new PictShow(frames, displayTime);
				retValue = numPicShow;
				}
			}
			
		numPicShow++;
		return retValue;
		}
		
	//Delete a show
	public static void deleteShow(int show)
		{
		shows[show] = null;
		numPicShow--;
		}
		
	//Update a show
	public static void updateShow(int show, long time)
		{
		shows[show].updateShow(time);
		}
		
	//Get the current frame of a show
	public static Image getFrame(int show)
		{
		return shows[show].getFrame();
		}
		
	//Switch which picture is being shown in a show
	public static void switchShown(int show, int which)
		{
		shows[show].switchShown(which);
		}
	
	//Get which animation of a show is shown
	public static int getShown(int show)
		{
		return shows[show].shown;
		}
	
	//Stores a single picture
	static class Pict
		{
		private Image image;
		
		private Pict(Image i)
			{
			image = i;
			}
		}
		
	//Stores a animation, with length and reference to pictures
	static class PictShow
		{
		private float x;
		private float y;
		private float vY;
		private float vX;
		private int currentFrame;
		private int shown = 0;
		private int totalTime;
		private int[][] lengths;
		private int[][] frames;
		private int[] totalLength;
	
		private PictShow(int[][] frames, int[][] displayTime)
			{
			// Rows are animations and columns are frames, and every row is read with row 0's
			// length. totalLength holds each row's summed display time.
			totalLength = new int[frames.length];
			lengths = new int[displayTime.length][displayTime[0].length];
			this.frames = new int[frames.length][frames[0].length];
			for (int a = 0; a < this.frames.length; a++)
				for (int b = 0; b < frames[0].length; b++)
					{
					lengths[a][b] = displayTime[a][b];
					totalLength[a] += lengths[a][b];
					this.frames[a][b] = frames[a][b];
					}
			}
		
		//Return image that matches current frame of animation
		private Image getFrame()
			{
			// frames holds picture ids from addPic, which are looked up through getPict.
			return getPict(frames[shown][currentFrame]);
			}
		
		//Update animation
		public void updateShow(long time)
			{
			totalTime += time;
			// Wraps the time into the current animation's cycle. With times 100, 50, 50 the cycle
			// is 200, so 260 becomes 60 and picks frame 0, while 120 picks frame 1. A cycle of 0
			// makes the modulo throw.
			totalTime = totalTime % totalLength[shown];
			int tot = 0;
			for (int c = 0; c < frames[0].length; c++)
				{
				tot += lengths[shown][c];
				if (totalTime < tot)
					{
					currentFrame = c;
					break;
					}
				}
			}
			
		//Change which animation is drawn
		public void switchShown(int which)
			{
			// Neither the frame nor the elapsed time is reset, so the new animation starts from
			// the old frame index until the next update.
			shown = which;	
			}
			
		}
	}
