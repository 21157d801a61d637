import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;

//Draws PopUpMenus
public class PopUpManager
	{
	Graphics gr;
	boolean inpopup;
	InputControl keyMGR;
	/**
	 * pressedkeys[7] is the command polled as the click that picks a button. The notice variants
	 * change its condition only while a popup is open.
	 */
	Commande[] pressedkeys;
	
	Color fore = Color.RED;
	Color back = Color.BLUE;
	Color bord = Color.BLACK;
	
	int wrap = 80;
	int Xpos = 100;
	int Ypos = 180;
	
	/**
	 * These codes are the type argument of drawButtonPopup and drawBooleanPopup. Each one picks a
	 * fixed set of button labels.
	 */
	public static final int OK = 1;
	public static final int YES = 2;
	public static final int NO = 3;
	public static final int CANCEL = 4;
	public static final int CONTINUE = 5;
	public static final int YESNO = 6;
	public static final int YESNOCANCEL = 7;
	public static final int OKCANCEL = 8;
	public static final int CONTINUESTOP = 9;	
	
	//Constructor stores the needed parameters
	public PopUpManager(Graphics g, InputControl k, Commande[] c)
		{
		gr = g;
		inpopup = false;
		keyMGR = k;
		pressedkeys = c;
		}
	
	//Set foreground color
	//Text is this color
	public void setForeground(Color c)
		{
		fore = c;
		}
		
	//Set background color
	public void setBackground(Color c)
		{
		back = c;
		}
	
	//Set border color
	//The border of the text and title are this color
	public void setBorder(Color c)
		{
		bord = c;
		}
	
	//Set the amount of characters in each line
	//Longer text is wrapped at a space
	public void setTextWrap(int c)
		{
		wrap = c;
		}
	
	//Set Xposition of the PopUpManager
	public void setXPos(int c)
		{
		Xpos = c;
		}
		
	//Set Yposition of the PopUpManager
	public void setYPos(int c)
		{
		Ypos = c;
		}
	
	//Return whether currently a PopUp window is present
	public boolean isActive()
		{
		return inpopup;
		}
		
	//Draw a basic popup menu
	public void drawBasicPopup(String title, String text)
		{
		drawBasicPopup(title, text, false);
		}
	
	//Draw a basic popup menu
	//Set notice to true to switch pressedkeys[7] to NOTICE_ONCE while the window is open
	public void drawBasicPopup(String title, String text, boolean notice)
		{
		// The condition is set before the blocking draw and set back to NORMAL_ACTION after it
		// returns, so it applies only while this popup waits.
		if (notice) pressedkeys[7].setCondition(Commande.TypeOfPress.NOTICE_ONCE);
	
		ArrayList<String> button = new ArrayList();
		button.add("OK");
		drawPopup(title, text, button, 0, back, fore, bord, wrap, Xpos, Ypos);
		if (notice) pressedkeys[7].setCondition(Commande.TypeOfPress.NORMAL_ACTION);
		}

	//Draw a multibutton PopUp menu
	//Use YES, NO, OK, CANCEL, OKCANCEL, and CONTINUE to tell which buttons appear
	public int drawButtonPopup(String title, String text, int type)
		{
		return drawButtonPopup(title, text, type, false);
		}
	
	//Draw a multibutton PopUp menu
	//Use YES, NO, OK, CANCEL, OKCANCEL, and CONTINUE to tell which buttons appear
	//Set notice to true to switch pressedkeys[7] to NOTICE_ONCE while the window is open
	public int drawButtonPopup(String title, String text, int type, boolean notice)
		{
		if (notice) pressedkeys[7].setCondition(Commande.TypeOfPress.NOTICE_ONCE);
		
		ArrayList<String> button = new ArrayList();
		// Any type not listed leaves the button list empty, and drawPopup needs at least one
		// label.
		switch(type)
			{
			case OK: button.add("OK"); break;
			case YES: button.add("Yes"); break;
			case NO: button.add("No"); break;
			case CANCEL: button.add("Cancel"); break;
			case CONTINUE: button.add("Continue"); break;
			case YESNO: button.add("Yes"); button.add("No"); break;
			case YESNOCANCEL: button.add("Yes"); button.add("No");
								button.add("Cancel"); break;
			case OKCANCEL: button.add("OK"); button.add("Cancel");
							break;
			case CONTINUESTOP: button.add("Continue"); button.add("Stop");
							break;
			}
		
		int k = drawPopup(title, text, button, 0, back, fore, bord, wrap, Xpos, Ypos);
		if (notice) pressedkeys[7].setCondition(Commande.TypeOfPress.NORMAL_ACTION);
		return k;
		}
		
	//Draw a multibutton PopUp menu that returns boolean
	//Use YESNO, OKCANCEL, and CONTINUESTOP to tell which buttons appear
	public boolean drawBooleanPopup(String title, String text, int type)
		{
		return drawBooleanPopup(title, text, type, false);
		}
		
	//Draw a multibutton PopUp menu that returns boolean
	//Use YESNO, OKCANCEL, and CONTINUESTOP to tell which buttons appear
	//Set notice to true to switch pressedkeys[7] to NOTICE_ONCE while the window is open
	public boolean drawBooleanPopup(String title, String text, int type, boolean notice)
		{
		if (notice) pressedkeys[7].setCondition(Commande.TypeOfPress.NOTICE_ONCE);
		
		ArrayList<String> button = new ArrayList();
		// Only YESNO, OKCANCEL and CONTINUESTOP fill the list. Any other type leaves it empty.
		switch(type)
			{
			case YESNO: button.add("Yes"); button.add("No"); break;
			case OKCANCEL: button.add("OK"); button.add("Cancel");
							break;
			case CONTINUESTOP: button.add("Continue"); button.add("Stop");
							break;
			}
		
		int k = drawPopup(title, text, button, 0, back, fore, bord, wrap, Xpos, Ypos);
		if (notice) pressedkeys[7].setCondition(Commande.TypeOfPress.NORMAL_ACTION);
		// True only for the first button, which is Yes, OK or Continue.
		if (k == 0) return true;
		else return false;
		}
		
	//Draw a picture PopUp menu, with no request for notice keys
	public int drawPicturePopup(String title, String text, ArrayList<Image> pictures, ArrayList<String> buttons)
		{
		return drawPicturePopup(title, text, pictures, buttons, false);
		}
		
	//Draw a picture PopUp menu
	//Has up to three buttons, and names can be customized to 'No File' 'New File' etc.
	//Set notice to true to switch pressedkeys[7] to NOTICE_ONCE while the window is open
	public int drawPicturePopup(String title, String text, ArrayList<Image> pictures, ArrayList<String> buttons, boolean notice)
		{
		if (notice) pressedkeys[7].setCondition(Commande.TypeOfPress.NOTICE_ONCE);
	
		// All pictures are laid out with the first one's size. Image.getWidth and getHeight return
		// -1 while that size is not yet known.
		int width = pictures.get(0).getWidth(null);
		int height = pictures.get(0).getHeight(null);
		
		int k = drawImagePopup(title, text, buttons, 0, back, fore, bord, wrap, Xpos, Ypos, pictures, width, height);
		if (notice) pressedkeys[7].setCondition(Commande.TypeOfPress.NORMAL_ACTION);
		return k;
		}
	
	//Draw a custom button popup, with no request for notice keys
	public int drawCustomButtonPopup(String title, String text, ArrayList<String> buttons)
		{
		return drawCustomButtonPopup(title, text, buttons, false);
		}
	
	//Draw a custom button popup with little restrictions (besides text wrap)
	public int drawCustomButtonPopup(String title, String text, ArrayList<String> buttons, boolean notice)
		{
		if (notice) pressedkeys[7].setCondition(Commande.TypeOfPress.NOTICE_ONCE);
	
		int k = drawPopup(title, text, buttons, 0, back, fore, bord, wrap, Xpos, Ypos);
		if (notice) pressedkeys[7].setCondition(Commande.TypeOfPress.NORMAL_ACTION);
		return k;
		}
	
	//This method does all the work of drawing basic buttons
	private int drawPopup(String title, String text, ArrayList<String> button, int tot,
			                Color back, Color fore, Color bord, int wrap, int px, int py)
		{
		// Blocks the calling thread, redrawing every 100 ms until a click lands inside a button. A
		// position of -2 means no choice yet, and the result is the index 0 to 2 of the chosen
		// label.
		inpopup = true;
		int position = -2;
		int current = 0;
		
		int movey = 75; int movex = 50;
		// The box grows with the text. With wrap 80 and 200 characters, 200 / 80 gives 2 extra
		// rows, so movey is 115 and movex is 450.
		movey += ((text.length()) / wrap) * 20;
		movex += wrap * 5;
		
		while (position == -2)
			{
			gr.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
			gr.setColor(back);
			gr.fillRect(px+1, py+1, movex - 1, movey - 1);
			gr.setColor(fore);
			gr.drawString(title, px+10, py+15);
			
			drawStringWrapped(text, px+5, py+35, wrap);
			
			gr.setColor(bord);
			gr.drawRect(px, py, movex, movey);
			gr.drawLine(px, py+20, px+movex, py+20);
			
			// Button 1, or the only button, starts 25 px left of the box centre. Button 0 sits to
			// its left and button 2 to its right, each one label length * 10 + 10 wide.
			int offsetx = px + movex/2 - 25;
			int offsety = py + 45 + ((text.length()) / wrap) * 20;
			if (button.size() == 1)
				gr.drawRoundRect(offsetx, offsety, (button.get(0).length() * 10) + 10, 20, 10, 5);
			if (button.size() > 1)
				{
				gr.drawRoundRect(offsetx, offsety, (button.get(1).length() * 10) + 10, 20, 10, 5);
				gr.drawRoundRect(offsetx - (button.get(0).length() * 10) - 40, offsety, (button.get(0).length() * 10) + 10, 20, 10, 5);
				}
			// The third label is drawn only when there are exactly three. With four or more, only
			// the first two are drawn and clickable.
			if (button.size() == 3)
				gr.drawRoundRect(offsetx + (button.get(1).length() * 10) + 40, offsety,
									(button.get(2).length() * 10) + 10, 20, 10, 5);
			
			gr.setColor(fore);
			if (button.size() == 1) gr.drawString(button.get(0), offsetx + 5, offsety + 15);
			else
				{
				gr.drawString(button.get(0), offsetx - (button.get(0).length() * 10) - 35, offsety + 15);
				gr.drawString(button.get(1), offsetx + 5, offsety + 15);
				if (button.size() == 3) gr.drawString(button.get(2), offsetx + (button.get(1).length() * 10) + 45, offsety + 15);
				}
				
			// A click outside every button leaves position at -2, so the loop goes on. The else-if
			// order favours the leftmost box.
			if (pressedkeys[7].pressedNow())
				{
				if (button.size() == 1)
					{
					if (testMouse(offsetx, offsety, offsetx + (button.get(0).length() * 10) + 10, offsety + 20)) position = 0;
					}
				else
					{
					if (testMouse(offsetx - (button.get(0).length() * 10) - 40, offsety, offsetx - 30, offsety + 20)) position = 0;
					else if (testMouse(offsetx, offsety, offsetx + (button.get(1).length() * 10) + 10, offsety + 20)) position = 1;
					else if (button.size() == 3)
							{
							if (testMouse(offsetx + (button.get(1).length() * 10) + 40, offsety, offsetx + 
									(button.get(1).length() * 10) + (button.get(2).length() * 10) + 50, offsety + 20))
									position = 2;
							}
					}
				}
			
			try
				{
				// An interrupt only cuts this pause short; the loop still waits for a click.
				Thread.sleep(100);
				}
			catch(InterruptedException e)
				{		
				}
			}
		inpopup = false;
		return position;	
		}
	
		
	//This method does all the work for image popups
	private int drawImagePopup(String title, String text, ArrayList<String> button, int tot,
			                Color back, Color fore, Color bord, int wrap, int px, int py, ArrayList<Image> pictures, int width, int height)
		{
		inpopup = true;
		int position = -2;
		int current = 0;
		
		int movey = 75; int movex = 100;
		// Adds room for the pictures. With width 64, three pictures and wrap 80, movex is 64 * 3 +
		// 100 = 292, which is raised to the minimum of 80 * 5 + 50 = 450.
		movey += ((text.length()) / wrap) * 20 + height;
		movex = (width*pictures.size()) + 100;
		if (movex < (wrap * 5) + 50) movex = (wrap * 5) + 50;
		
		while (position == -2)
			{
			gr.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
			gr.setColor(back);
			gr.fillRect(px+1, py+1, movex - 1, movey - 1);
			gr.setColor(fore);
			gr.drawString(title, px+10, py+15);
			
			drawStringWrapped(text, px+5, py+35, wrap);
			
			gr.setColor(bord);
			gr.drawRect(px, py, movex, movey);
			gr.drawLine(px, py+20, px+movex, py+20);
			
			// Each box is width + 10 wide and height + 20 tall, with the label at the top and the
			// picture 20 px below it. pictures needs one entry per label.
			int offsetx = px + movex/2 - (width + 10)/2;
			int offsety = py + 45 + ((text.length()) / wrap) * 20;
			if (button.size() == 1)
				gr.drawRoundRect(offsetx, offsety, width + 10, height + 20, 10, 5);
			if (button.size() > 1)
				{
				gr.drawRoundRect(offsetx, offsety, width + 10, height + 20, 10, 5);
				gr.drawRoundRect(offsetx - width - 10, offsety, width + 10, height + 20, 10, 5);
				}
			if (button.size() == 3)
				gr.drawRoundRect(offsetx + width + 10, offsety,
									width + 10, height + 20, 10, 5);
			
			gr.setColor(fore);
			if (button.size() == 1)
				{
				gr.drawImage(pictures.get(0), offsetx + 5, offsety + 20, null);
				gr.drawString(button.get(0), offsetx + 5, offsety + 15);
				}
			else
				{
				gr.drawImage(pictures.get(0), offsetx - width - 5, offsety + 20, null);
				gr.drawString(button.get(0), offsetx - width - 5, offsety + 15);
				gr.drawImage(pictures.get(1), offsetx + 5, offsety + 20, null);
				gr.drawString(button.get(1), offsetx + 5, offsety + 15);
				if (button.size() == 3)
					{
					gr.drawImage(pictures.get(2), offsetx + width + 15, offsety + 20, null);
					gr.drawString(button.get(2), offsetx + width + 15, offsety + 15);
					}
				}
				
			if (pressedkeys[7].pressedNow())
				{
				if (button.size() == 1)
					{
					if (testMouse(offsetx, offsety, offsetx + (width) + 10, offsety + (height)+ 20)) position = 0;
					}
				else
					{
					if (testMouse(offsetx - width - 10, offsety, offsetx, offsety + height + 20)) position = 0;
					else if (testMouse(offsetx, offsety, offsetx + width + 10, offsety + height + 20)) position = 1;
					else if (button.size() == 3)
							{
							if (testMouse(offsetx + width + 10, offsety, offsetx + 
									width*2 + 20, offsety + height + 20))
									position = 2;
							}
					}
				}
			
			try
				{
				Thread.sleep(100);
				}
			catch(InterruptedException e)
				{		
				}
			}
		inpopup = false;
		return position;	
		}
		
	//Draws a string, wordwrapping it
	void drawStringWrapped(String data, int offsetx, int offsety, int wrap)
		{
		ArrayList<String> processed = new ArrayList();
		
		// Text up to wrap + 1 characters stays on one line. Longer text breaks at the space at
		// index wrap or the nearest one before it, so every stretch of wrap characters needs a
		// space. With wrap 10, "hello big world" gives "hello big" and "world".
		while (data.length() > (wrap + 1))
			{
			String use = data;
			
			// When the break falls exactly at index wrap, the space stays as the first character
			// of the next line. The other branch drops it.
			if (use.charAt(wrap) == ' ')
				{
				use = use.substring(0, wrap);
				processed.add(use);
				data = data.substring(wrap);
				}
			else
					{
					int current = 0;
					while (use.charAt(wrap - current) != ' ') current++;
					use = use.substring(0, wrap - current);
					processed.add(use);
					data = data.substring(wrap - current + 1);
					}
			}
			
		processed.add(data);
		
		// Lines are drawn 20 px apart, the same row height used to size the box.
		for (int a = 0; a < processed.size(); a++)
			gr.drawString(processed.get(a), offsetx, offsety + (a * 20));
		}
		
	boolean testMouse(int x, int y, int wx, int wy)
		{
		// Both edges count, so a click on a box outline selects it.
		return (keyMGR.getX() >= x && (keyMGR.getX() <= wx && keyMGR.getY() >= y && keyMGR.getY() <= wy));
		}
		
	}
