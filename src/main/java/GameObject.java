/*
 * Runs a single-player tile-map role-playing game. It starts with a title screen and a save
 * picker, then splits into two loops that share this object's fields. drawLoop paints each frame
 * on the calling thread. UpdateLoop runs on updateThread, reads input, moves the player, checks
 * collisions with the map and its action objects, and drives the menu, store and battle screens.
 * The flags inMenu, inStore, popups.isActive() and bat.battle choose which branch each loop takes.
 * The move flag gates UpdateLoop: modeSwitch clears it, waits for the thread to end, rebuilds the
 * screen and starts a fresh thread. Game state is read during init from files under
 * savedgames/<user>/ and written back through saveGame.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Random;

import javax.sound.midi.Sequence;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class GameObject
{
	/**
	 * Builds the screen, input and sound, then runs init, which blocks through the title screen
	 * and the load dialog. playGame never returns, because drawLoop loops forever on this thread.
	 */
	public static void main(String[] args)
	{
		GameObject o = new GameObject();
		o.init();
		o.playGame();
	}

	/**
	 * Holds both the title loop in init and UpdateLoop's while condition. It becomes true when the
	 * title is left, and modeSwitch clears it while it replaces the update thread.
	 */
	boolean move = false;
	public Thread updateThread;
	BasicLayout basic;
	/**
	 * Names the folder under savedgames that every save and load path is built from.
	 */
	public static String user; // For saving.
	/**
	 * While true, checkCollisions adds the overlay images of type 11 action objects to drawUs. The
	 * first pass over an area with action objects sets it false. It is static and is not reset
	 * when the area changes.
	 */
	public static boolean firstRun = true;
	/**
	 * Index of the first of the four dialog lines shown in the text box; each space press moves it
	 * on by 4.
	 */
	int lts;
	static boolean battleopen = false;
	/**
	 * With inMenu set, UpdateLoop runs doMenu and drawLoop runs doMenuDraw in place of the map.
	 */
	boolean inMenu = false, temporary = false;
	public static ArrayList<Monster> monsters;
	public static SuperImage mainchar;
	InputControl keyGetter;
	BattleSystem bat;
	/**
	 * Page being shown. In the menu: 0 main, 1 items, 2 status, 3 equipment, 4 magic, 5 config, 6
	 * save, 7 quit. In the store: 0 no choice yet, 1 buy, 2 sell items, 3 sell equipment.
	 */
	int menuStatus = 0;
	/**
	 * Slots filled by init: 0-3 arrow keys, 4 Escape, 5 space, 6 E, 7 left mouse button, 8 B, 9
	 * Enter.
	 */
	Commande[] pressedkeys;
	Image menuBG;
	public static SoundEngine snd;
	/**
	 * Letters l, r, u and d for the directions the player may move on this update. Each pass
	 * resets it to all four, checkCollisions removes letters for edges and blocking objects, and
	 * mainCharVelocity reads it.
	 */
	String alloweddirections;
	public static Sequence sndseq;
	public static String nowPlaying;
	String areaname = "Beech Hills";
	ArrayList<Sprite> sprites;
	MapTile localarea;
	static ArrayList<Characters> currentChar;
	static ArrayList<Item> items;
	static ArrayList<Equipment> equip;
	/**
	 * Enemy party queued by a type 11 action object on the update thread. drawLoop runs that
	 * battle and sets this back to null.
	 */
	ArrayList<Characters> pendingBattle = null;
	ArrayList<Equipment> storeEquip;
	ArrayList<Item> storeItems;
	/**
	 * With inStore set, UpdateLoop runs doStore and drawLoop runs drawStore.
	 */
	boolean inStore = false, inPopup = false;
	PopUpManager popups;
	SuperImage areaimages;
	public static ArrayList<coordinatedImage> drawUs = new ArrayList<coordinatedImage>(); // extra images drawn over the map
	int numsprites = 0;
	Image currentBG;
	Image backArrow;
	ArrayList<Image> charImages;
	boolean hasBeenSaid = false; // For talking.
	Graphics2D g;
	/**
	 * Dialog lines of the object being talked to. drawLoop pads the list to a multiple of four and
	 * shows it four lines at a time, starting at lts.
	 */
	ArrayList<String> dispTXT;
	/**
	 * Picture indices for the walking show, one row per direction in the order up, down, left,
	 * right.
	 */
	int[][] mc;
	int[][] lengths;
	/**
	 * Index of the walking show inside mainchar, as returned by createShow.
	 */
	int placement;
	/**
	 * Speed set on the player sprite along one axis. mainCharVelocity also compares the current
	 * velocity with it.
	 */
	static float VELOCITY = 0.1f;
	/**
	 * menusel is the selected row on the menu and store pages. On the equipment page, oldmenusel
	 * is -1 while a character is being chosen, -2 after a choice or cancel, and otherwise the last
	 * row whose image was loaded. whichChar is the character on the status page. locx and locy are
	 * the player's map cell within the area.
	 */
	int battleint = -1, menuchr = 0, menusel = 0, oldmenusel = -2, whichChar = 0, locx = 0, locy = 0;
	static int cash = 500;
	Image equipimg;
	/**
	 * Colour for a stat that the equipment preview would lower.
	 */
	Color brown = new Color(184,134,11);


	/**
	 * Creation order matters: keyGetter needs basic's screen, g comes from basic, and popups gets
	 * g, keyGetter and the still-empty pressedkeys array, which init fills in place later.
	 */
	public GameObject()
	{
		basic = new BasicLayout();
		mainchar = new SuperImage();
		keyGetter = new InputControl(basic.getScreen());
		snd = new SoundEngine();
		pressedkeys = new Commande[10];
		g = basic.getGraphics();
		popups = new PopUpManager(g,keyGetter,pressedkeys);
	}



	public void init() // defines most of our variables.
	{
		// drawLoop watches Escape and runs modeSwitch on it to toggle full screen.
		pressedkeys[4] = new Commande("Exit",Commande.TypeOfPress.NOTICE_ONCE);
		keyGetter.createKeyboardCommand(KeyEvent.VK_ESCAPE, pressedkeys[4]);

		pressedkeys[5] = new Commande("space",Commande.TypeOfPress.NOTICE_ONCE);
		keyGetter.createKeyboardCommand(KeyEvent.VK_SPACE, pressedkeys[5]);

		pressedkeys[6] = new Commande("zzap",Commande.TypeOfPress.NOTICE_ONCE);
		keyGetter.createKeyboardCommand(KeyEvent.VK_E, pressedkeys[6]);

		// Created without a press type. The menu and the store switch it to NOTICE_ONCE, so one
		// click is one action, and back to NORMAL_ACTION for walking, where holding the button
		// keeps the player moving.
		pressedkeys[7] = new Commande("move");
		keyGetter.createMouseCommand(InputControl.BUTTON1, pressedkeys[7]);

		pressedkeys[8] = new Commande("Battlekey",Commande.TypeOfPress.NOTICE_ONCE);
		keyGetter.createKeyboardCommand(KeyEvent.VK_B, pressedkeys[8]);


		pressedkeys[9] = new Commande("MenuKey",Commande.TypeOfPress.NOTICE_ONCE);
		keyGetter.createKeyboardCommand(KeyEvent.VK_ENTER, pressedkeys[9]);

		pressedkeys[0] = new Commande("up",Commande.TypeOfPress.NOTICE_ONCE);
		pressedkeys[1] =  new Commande("down",Commande.TypeOfPress.NOTICE_ONCE);
		pressedkeys[2] =  new Commande("left",Commande.TypeOfPress.NOTICE_ONCE);
		pressedkeys[3] =  new Commande("right",Commande.TypeOfPress.NOTICE_ONCE);
		keyGetter.createKeyboardCommand(KeyEvent.VK_UP, pressedkeys[0]);
		keyGetter.createKeyboardCommand(KeyEvent.VK_DOWN,pressedkeys[1]);
		keyGetter.createKeyboardCommand(KeyEvent.VK_LEFT, pressedkeys[2]);
		keyGetter.createKeyboardCommand(KeyEvent.VK_RIGHT, pressedkeys[3]);


		// Plays the title music through the shared SoundEngine.
		changeSong("music/opening.mid");

		currentBG = new ImageIcon("title.png").getImage();
		// Redraws the title image every 100 ms until a click, space or Enter. Setting move here
		// also lets UpdateLoop run once playGame starts it.
		while(!move)
		{
			// Each pass draws on the current back buffer, as drawLoop does.
			g = basic.getGraphics();
			g.drawImage(currentBG,0,0,null);
			basic.renewScreen();
			if(pressedkeys[7].pressedNow() || pressedkeys[5].pressedNow() || pressedkeys[9].pressedNow())
			{
				move = true;
			}
			try 
			{
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		// The click that left the title may be released on the load dialog, which the game never
		// hears.
		pressedkeys[7].reset();

		// Sprite 0 becomes the player and sprite 1 the dialog box. Both are added further down.
		sprites=new ArrayList<Sprite>();
		// addPic returns the index of each stored picture. The int fields at the end of the class
		// keep these indices for later calls.
		obj = mainchar.addPic(new ImageIcon("jack.png").getImage());
		ima = mainchar.addPic (new ImageIcon("test.png").getImage()); 
		las = mainchar.addPic (new ImageIcon("projectile.png").getImage());

		up1 = mainchar.addPic (new ImageIcon("imgchar/up1.png").getImage());
		up2 = mainchar.addPic (new ImageIcon("imgchar/up2.png").getImage());
		up3 = mainchar.addPic (new ImageIcon("imgchar/up3.png").getImage());

		down1 = mainchar.addPic (new ImageIcon("imgchar/down1.png").getImage());
		down2 = mainchar.addPic (new ImageIcon("imgchar/down2.png").getImage());
		down3 = mainchar.addPic (new ImageIcon("imgchar/down3.png").getImage());

		left1 = mainchar.addPic (new ImageIcon("imgchar/left1.png").getImage());
		left2 = mainchar.addPic (new ImageIcon("imgchar/left2.png").getImage());
		left3 = mainchar.addPic (new ImageIcon("imgchar/left3.png").getImage());

		right1 = mainchar.addPic (new ImageIcon("imgchar/right1.png").getImage());
		right2 = mainchar.addPic (new ImageIcon("imgchar/right2.png").getImage());
		right3 = mainchar.addPic (new ImageIcon("imgchar/right3.png").getImage());

		batimg = mainchar.addPic (new ImageIcon("imgbat/mainchar.png").getImage());
		txtbox = mainchar.addPic(new ImageIcon("imgbat/batbox.png").getImage());
		bgd = mainchar.addPic (new ImageIcon("imgmap/mapbg1.png").getImage());

		menuBG=new ImageIcon("imgbat/menubg.png").getImage();
		backArrow=new ImageIcon("imgbat/backarrow.png").getImage();

		// Each row is one direction and cycles through frames 1, 2, 1, 3, so the standing frame
		// comes back between steps. The row order matches the switchShown indices 0 to 3 used in
		// mainCharVelocity.
		mc = new int[][] {{up1, up2, up1, up3}, {down1, down2, down1, down3},
				{left1, left2, left1, left3}, {right1, right2, right1, right3}};

		lengths = new int[][] {{15000, 15000, 15000, 15000}, //How long each pic is show for, indexed the same
				{ 15000, 15000, 15000, 15000},
				{ 15000, 15000, 15000, 15000},
				{ 15000, 15000, 15000, 15000}};

		placement = mainchar.createShow(mc, lengths); // returns the show's index



		// Each entry in the savedgames folder becomes a choice, and "New Game" is appended as the
		// last choice. For example, saves a and b give the choices a, b, New Game, with a as the
		// default.
		String[] items_viable =  (new File("savedgames")).list();
		String items_include[]=new String [items_viable.length+1];
		System.arraycopy(items_viable, 0,items_include , 0, items_viable.length);

		items_include[items_include.length-1]= "New Game";
		try
		{
			// Cancel makes the dialog return null. The toString call then throws, and the catch
			// ends the program.
			user = JOptionPane.showInputDialog(null, "Which game would you like to load?","Load Game?",JOptionPane.QUESTION_MESSAGE, null,items_include ,items_include[0]).toString();
		}
		catch (NullPointerException npe)
		{
			System.exit(0);
		}

		// A save that has characters.db reloads its party. Otherwise the party is three fresh
		// characters, each created with the right1 picture index.
		if(new File("savedgames/" + user + "/characters.db").exists())
		{
			currentChar = FileIO.loadCharacters();
		}
		else
		{
			currentChar = new ArrayList<Characters>();
			currentChar.add(new Characters("Sousuke",right1));
			currentChar.add(new Characters("Bayel",right1));
			currentChar.add(new Characters("Devona",right1));
		}
		charImages = new ArrayList<Image>();
		// Portraits are indexed like currentChar. Only the first three are loaded, which matches
		// the three rows that the menu pages draw.
		charImages.add(new ImageIcon(currentChar.get(0).getPicture()).getImage());
		charImages.add(new ImageIcon(currentChar.get(1).getPicture()).getImage());
		charImages.add(new ImageIcon(currentChar.get(2).getPicture()).getImage());


		// BattleSystem gets this object, so battles can reach the game's state.
		bat = new BattleSystem(this);

		// The player sprite uses the walking show. The text box sprite covers the strip from y 360
		// to 480 across the full 640 width. Drawing code relies on indices 0 and 1 staying in this
		// order.
		sprites.add(new Sprite(290,290,0,0,14,29,placement,1));
		numsprites++;
		sprites.add (new Sprite(0,360,0,0,640,120,txtbox,0));

		if(new File("savedgames/"+ user+"/equip.db").exists())
		{
			// equip.db holds every piece, worn or not. The loop gives each character the pieces
			// whose holder name matches.
			equip = FileIO.loadEquipment();
			// characters.db and equip.db are read by two streams, so a worn piece comes back as
			// two objects. The wearer takes the list's object, so both hold the same one.
			for(int i=0;i<equip.size();i++)
			{
				for(int c=0;c<currentChar.size();c++)
				{
					if(currentChar.get(c).getName().equals(equip.get(i).getHolder()))
					{
						// Type 1 is worn as a weapon, type 2 as armor and type 3 as an accessory.
						// Other types are skipped.
						if(equip.get(i).getType()==1) currentChar.get(c).setWeapon(equip.get(i));
						else if(equip.get(i).getType()==2) currentChar.get(c).setArmor(equip.get(i));
						else if(equip.get(i).getType()==3) currentChar.get(c).setAccessory(equip.get(i));
					}
				}
			}
		}
		else
		{
			// A new game starts with one armor and five swords. Sword i has i and 10*i as its last
			// two arguments, for example Sword 3 gets 3 and 30.
			equip = new ArrayList<Equipment>();
			// default equipment for a new game
			equip.add(Equipment.makeArmor("Fish Scale Armor", "Armor made from the scales of fish! This stuff is very strong... ", "imgequip/asword.png", 2, 10, 50));
			for(int i=0;i<5;i++)
			{
				equip.add(Equipment.makeWeapon("Sword "+i, "Just a sword... nothing more.", "imgequip/asword.png", 9, i, 10*i));
			}

		}
		// Start cell (1,2) at pixel (290,320). loadMain overwrites these, and areaname, when
		// main.db exists.
		locx= 1;
		locy= 2;
		sprites.get(0).setX(290);
		sprites.get(0).setY(320);
		if(new File("savedgames/"+ user+"/main.db").exists())
		{
			loadMain();
		}

		if(new File("savedgames/"+ user+"/items.db").exists())
		{
			items = FileIO.loadItems();
		}
		else
		{
			items = new ArrayList<Item>();
			// Fifteen placeholder items. The first eight pass i as their third argument, and the
			// rest pass 100+i-7, so i=8 gives 101 and i=14 gives 107.
			for(int i=0;i<15;i++)
			{
				if(i<8)
				{
					items.add(new Item("Item"+i,"Does some thing or another...What does it do? Nobody knows! Pie is a terrible thing to waste. Why would you ever want to waste pie? ...@_o "+i+" BLAH BLAH BLAH BLAH BLAH BLAH BLAH BLAH BLAH BLAH BLAH BLAH BLAH" ,i,i,i,10+i));
				}
				else
				{
					items.add(new Item("Item"+i,"Does stat thing or another..."+i,100+i-7,i,i,10+i));
				}
			}
			// Passes false for its sixth argument, unlike the items above, and uses the
			// Item.SPECIAL kind.
			items.add(new Item("Fish Canister","This is an old can that smells of rotten fish. " +
					"It surely must be useful somewhere, so you can't drop it.",Item.SPECIAL, 0, 0, false, 50));
		}
		// The reference comparison matches because the dialog returns the chosen array element.
		// That element's toString is itself, and it is the same interned "New Game" literal.
		if(user == "New Game")
		{
			// Asks again until a name is given that is not "New Game", not empty and not already used
			// by a save.
			while(user == null || "New Game".equals(user) || "".equals(user) || new File("savedgames/"+ user+"/items.db").exists())
			{
				user = JOptionPane.showInputDialog("What would you like your character's name to be?");
			}

			// Creates the save folder before saveGame writes into it.
			new File("savedgames/"+ user).mkdir();
		}
		// Loads the starting cell's map and background, then saves at once, so the save exists
		// from the start.
		lts = 0;
		alloweddirections = "lrud";
		localarea = FileIO.loadArea(areaname, locx, locy, areaimages);
		currentBG = new ImageIcon(localarea.getBackground()).getImage();
		this.saveGame(); // basically to indicate that a savegame has been created...
	}

	/**
	 * The update thread starts first. The calling thread then stays in drawLoop for good.
	 */
	public void playGame()
	{
		updateThread=new Thread(new UpdateLoop());
		updateThread.start();
		drawLoop();
	}

	/**
	 * Reads the flags and data that the update thread writes, and draws one of popup wait, store,
	 * menu or map each frame.
	 */
	public void drawLoop()
	{
		while (true)
		{			
			// Each frame draws on the current back buffer, which the frame may have replaced.
			g = basic.getGraphics();
			popups.gr = g;
			// Escape toggles full screen from this thread, because modeSwitch must join the update
			// thread.
			if(pressedkeys[4].pressedNow())
			{
				modeSwitch();
			}
			// Battles that action objects start on the update thread are only recorded in
			// pendingBattle. They are run here, then cleared so they run only once.
			if(pendingBattle != null)
			{
				bat.changeRun(false);
				bat.drawBattle(pendingBattle);
				bat.cleanUp();
				pendingBattle = null;
			}
			// Random encounter: a chance of 0.001 per frame while the player has any velocity and
			// no menu, store or popup is open. It depends on monsters having been set through
			// setMonsters, and on the list being non-empty.
			if(Math.random() < .001 && monsters.size() > 0 && (sprites.get(0).getVX() != 0 || sprites.get(0).getVY() != 0) && !inMenu && !inStore && !popups.isActive())
			{
				ArrayList<Characters> temp = makeMonsters();
				bat.drawBattle(temp);
				bat.cleanUp();
			}
			// B forces a battle. It uses random monsters when there are any, and otherwise the
			// no-argument drawBattle.
			if(pressedkeys[8].pressedNow())
			{
				if(monsters.size() > 0)
				{
					ArrayList<Characters> temp = makeMonsters();
					bat.drawBattle(temp);
				}
				else
				{
					bat.drawBattle();
				}
				bat.cleanUp();
			}
			// While a popup is open this loop only sleeps in one-second steps, leaving the screen
			// to the popup, which draws through popups.gr.
			if(popups.isActive())
			{
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
			}
			else if(inStore)
			{
				drawStore();
			}
			else if(inMenu)
			{
				doMenuDraw();
			}
			else
			{
				// Map frame: background, then the player, then every overlay in drawUs, so
				// overlays appear above the player.
				g.drawImage(currentBG , 1, 1,null);
				g.setFont(new Font("Dialog",Font.PLAIN,12));
				(sprites.get(0)).drawPicture(g);
				for(int b=0;b<drawUs.size();b++)
				{
					drawUs.get(b).drawMe(g);
				}

				if(dispTXT!=null)
				{
					// Dialog shows only while hasBeenSaid is set and lts is still inside the list.
					// After the last page, the box disappears until the player steps away and
					// touches the object again.
					if(hasBeenSaid && lts<dispTXT.size())
					{
						// Pads with empty strings so every page has four entries. For example, 6
						// lines become 8, giving pages 0-3 and 4-7.
						if(dispTXT.size()%4 != 0)
						{
							while(dispTXT.size()%4!=0)
							{
								dispTXT.add("");
							}
						}
						// Space moves to the next page of four lines.
						if(pressedkeys[5].pressedNow())
						{
							lts+=4;
						}
						sprites.get(1).drawPicture(g);
						g.setColor(Color.RED);
						// Draws lines lts to lts+3 in red at y 400, 420, 440 and 460, inside the
						// text box sprite.
						for(int i = lts;i<lts+4;i++)
						{
							if(dispTXT != null)
							{
								if(i<=dispTXT.size()-1)
								{
									g.drawString(""+dispTXT.get(i), 10, 400+20*(i-lts));
								}
							}
						}
					}
				}
			}
			// Presents the finished frame.
			basic.renewScreen();
			// Paints at about a screen's pace rather than as fast as it can.
			try 
			{
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Runs on updateThread while move is true and does all input, movement, menu, store and
	 * battle logic. drawLoop only paints, apart from handing battles over.
	 */
	class UpdateLoop implements Runnable // handles input, movement, menus and battles while move is true
	{
		/**
		 * Elapsed milliseconds passed to updateSprite and updateShow. The first two passes use 0,
		 * because both timestamps start equal. After that, e is the gap between the two previous
		 * timestamps, so it trails the real pass by one.
		 */
		long e = 0;
		long newTime = System.currentTimeMillis();
		long oldTime = newTime;
		public void run()
		{

			while (move)
			{

				// Any open screen freezes the player at once, so the sprite does not drift while
				// the map is hidden.
				if(bat.battle || inMenu || popups.isActive() || inStore)
				{
					stopCharacter();
				}
				// Map mode: collisions, mouse-driven movement, the Enter menu, sprite and
				// animation updates, and the E map loader.
				if(!(bat.battle || inMenu || popups.isActive() || inStore))
				{
					alloweddirections = "lrud";
					checkCollisions();
					// Velocity is cleared before every update, so the player moves only on ticks
					// where mainCharVelocity set it again. It stays set through the pause below,
					// so drawLoop sees a moving player.
					stopCharacter();
					if(pressedkeys[7].pressedNow())
					{
						// Only while the left button is held does the player get a velocity toward
						// the mouse.
						mainCharVelocity();
					}
					if(pressedkeys[9].pressedNow())
					{
						// Opening the menu clears Enter so the same press does not close the menu
						// again in doMenu. It also switches the mouse to one action per click.
						inMenu = true;
						pressedkeys[9].reset();
						menuStatus = 0;
						pressedkeys[7].setCondition(Commande.TypeOfPress.NOTICE_ONCE);
					}
					Sprite temp = sprites.get(0);
					// Moves the player by its velocity over e milliseconds.
					temp.updateSprite(e);
					
					if((temp.getVX() != 0 || temp.getVY() != 0))
					{
						// Advances the walking frames only while moving, so a standing player
						// keeps its last frame.
						mainchar.updateShow(placement, e);
					}




					if(pressedkeys[6].pressedNow())
					{
						// E asks for a map name and loads that area's cell (0,0), putting the
						// player at (100,100).
						areaname = JOptionPane.showInputDialog("Please enter the name of the map you would like to load, without \".mpd\"");
						reloadArea(areaname, 0, 0, 100, 100);
						locx = 0;
						locy = 0;
					}

				}
				else if(!popups.isActive())
				{
					
					// Store, then menu, then battle: only the first active mode is handled on each
					// pass.
					if(inStore)
					{
						doStore();
					}
					else if(inMenu)
					{
						doMenu();
					}
					else if(bat.battle)
					{
						bat.actInBattle();
					}
				}
				// Each pass pauses 10 ms, so the player moves VELOCITY * e whole pixels a pass.
				try 
				{
					Thread.sleep(10);
				} catch (InterruptedException ie) {
				}
				// Shifts the timestamps used for the next pass's e.
				e = newTime - oldTime;
				oldTime = newTime;
				newTime = System.currentTimeMillis();
			}
		}

	}
	/**
	 * Zeroes both axes of the player's velocity.
	 */
	public void stopCharacter()
	{
		sprites.get(0).setVX(0);
		sprites.get(0).setVY(0);
	}
	/**
	 * Called from drawLoop. It waits for the update thread to finish, switches the mode while
	 * nothing else reads input, then starts a fresh UpdateLoop. If interrupted, the rest is
	 * skipped.
	 */
	public void modeSwitch()
	{
		try 
		{
			move = false;
			// Crossing a map edge sets move again on the update thread, so it is cleared until that
			// thread has ended.
			while(updateThread.isAlive())
			{
				move = false;
				updateThread.join(10);
			}
			switchMode();
			move = true;
			updateThread=new Thread(new UpdateLoop());
			updateThread.start();
		}
		catch (InterruptedException ie)
		{
			// Do nothing.
		}
	}
	/**
	 * Toggles between full screen and windowed. The input listener moves to the new screen
	 * component and g is taken from the new buffer.
	 */
	private void switchMode()
	{
		if(basic.getMode() == BasicLayout.FULL_SCREEN)
		{
			basic.createWindowedScreen();
			keyGetter = keyGetter.changeComp(basic.getScreen());
			g = basic.getGraphics();
		}
		else if(basic.getMode() == BasicLayout.WINDOWED_SCREEN)
		{
			basic.createFullScreenWindow();
			keyGetter = keyGetter.changeComp(basic.getScreen());
			g = basic.getGraphics();
		}
		// Popups draw on and read the mouse of the current screen.
		popups.gr = g;
		popups.keyMGR = keyGetter;
		// The release of the click that switched goes to the old screen, and the Fullscreen box's
		// Escape is released before drawLoop reads it, which would leave it waiting for a release.
		pressedkeys[4].reset();
		pressedkeys[7].reset();
	}


	/**
	 * Chooses one axis from the player toward the mouse pointer. For a player at (290,320) and the
	 * mouse at (300,200): dx=10 and dy=-120, so |dx| <= 120 and the move is up. On a tie, such as
	 * dx=dy=50, both the down and right tests pass, and the right block, coming last, wins. If the
	 * dominant direction is missing from alloweddirections, no other test passes unless |dx|=|dy|,
	 * so the player stays still.
	 */
	public void mainCharVelocity()
	{
		Sprite temp = sprites.get(0);


		int dx = keyGetter.getX() - temp.getX();
		int dy = keyGetter.getY() - temp.getY();



		if(dy<0 && Math.abs(dx) <= -dy && alloweddirections.contains("u"))
		{
			if(temp.getVY()!=-VELOCITY)
			{
				// Shows row 0 (up) of the walking show; rows 1, 2 and 3 below are down, left and
				// right.
				mainchar.switchShown(placement, 0);
			}

			temp.setVX(0);
			temp.setVY(-VELOCITY);
		}
		if(dy>0 && Math.abs(dx) <= dy && alloweddirections.contains("d"))
		{
			if(temp.getVY()!=VELOCITY)
			{
				mainchar.switchShown(placement, 1);
			}
			temp.setVX(0);
			temp.setVY(VELOCITY);
		}
		if(dx<0 && Math.abs(dy) <= -dx && alloweddirections.contains("l"))
		{
			if(temp.getVX()!=-VELOCITY)
			{
				mainchar.switchShown(placement, 2);
			}
			temp.setVX(-VELOCITY);
			temp.setVY(0);
		}
		if(dx>0 && Math.abs(dy) <= dx && alloweddirections.contains("r"))
		{
			if(temp.getVX()!=VELOCITY)
			{
				mainchar.switchShown(placement, 3);
			}
			temp.setVX(VELOCITY);
			temp.setVY(0);

		}
	}
	/**
	 * Static, so BattleSystem or others can change the music. It keeps the loaded sequence in
	 * sndseq.
	 */
	public static void changeSong(String file)
	{
		sndseq = snd.getSequence(file); // loads the midi file
		snd.playMidi(sndseq); // plays the loaded sequence
	}
	/**
	 * Draws only the first sprite of the given list, onto the current g.
	 */
	public void drawVisibleArea (ArrayList<Sprite> sprites)
	{
		sprites.get(0).drawPicture(g);
	}

	public void checkCollisions() // handles map edges, blocking objects and action objects
	{
		Sprite temp = sprites.get(0);
		// At the right edge (x >= 625), the next cell loads and the player reappears at x 20,
		// which is past the left trigger at 15, so it does not bounce back. For example, x 626 in
		// cell 1 of a 3-wide area moves to cell 2. In the last column, only right movement is
		// blocked.
		if(temp.getX()>= 625)
		{
			if(locx < FileIO.getMapWidth() -1)
			{

				locx++;
				move = false;
				localarea = FileIO.loadArea(areaname, locx, locy, areaimages);
				currentBG = new ImageIcon(localarea.getBackground()).getImage();
				sprites.get(0).setX(20);
				move = true;
			}
			else
			{
				alloweddirections = alloweddirections.replaceAll("r", "");
			}
		}
		// At the left edge, the player reappears at x 620, under the right trigger at 625.
		if(temp.getX()<=15)
		{
			if(locx > 0)
			{
				locx--;
				move = false;
				localarea = FileIO.loadArea(areaname, locx, locy, areaimages);
				currentBG = new ImageIcon(localarea.getBackground()).getImage();
				sprites.get(0).setX(620);
				move = true;
			}
			else
			{
				alloweddirections = alloweddirections.replaceAll("l", "");
			}
		}
		// At the bottom edge (y >= 465), the next row loads and the player reappears at y 20.
		if(temp.getY()>=465)
		{
			if(locy < FileIO.getMapHeight() -1)
			{
				locy++;
				move = false;
				localarea = FileIO.loadArea(areaname, locx, locy, areaimages);
				currentBG = new ImageIcon(localarea.getBackground()).getImage();
				sprites.get(0).setY(20);
				move = true;
			}
			else
			{
				alloweddirections = alloweddirections.replaceAll("d", "");
			}
		}
		// At the top edge, the player reappears at y 460, under the bottom trigger at 465.
		if(temp.getY()<=15)
		{
			if(locy > 0)
			{
				locy--;
				move = false;
				localarea = FileIO.loadArea(areaname, locx, locy, areaimages);
				currentBG = new ImageIcon(localarea.getBackground()).getImage();
				sprites.get(0).setY(460);
				move = true;
			}
			else
			{
				alloweddirections = alloweddirections.replaceAll("u", "");
			}
		}
		// plain objects only block movement
		ArrayList<Obj> objects = localarea.getObjects();
		for(int i = 0;i<objects.size();i++)
		{
			Obj obj = objects.get(i);
			// On overlap, blocks the directions that lead into the object. For example, a player
			// at (100,100) overlapping an object at (110,90) loses r, because 100 <= 110, and u,
			// because 100 > 90, leaving l and d.
			if(sprites.get(0).checkCollision(obj.getX(), obj.getY(), obj.getWidth(), obj.getHeight()))
			{
				if(sprites.get(0).getX() <= obj.getX())
				{
					alloweddirections = alloweddirections.replaceAll("r", "");
				}
				else if(sprites.get(0).getX() >= obj.getX())
				{
					alloweddirections = alloweddirections.replaceAll("l", "");
				}
				if(sprites.get(0).getY() <= obj.getY())
				{
					alloweddirections = alloweddirections.replaceAll("d", "");
				}
				else if(sprites.get(0).getY() >= obj.getY())
				{
					alloweddirections = alloweddirections.replaceAll("u", "");
				}
			}
		}
		//collide with action objects 
		if(localarea.hasActionObjects())
		{
			// Set when any action object overlaps the player on this pass. If none does, the
			// dialog and hasBeenSaid are cleared, so the next contact fires again.
			boolean actionoccured = false;
			ArrayList<ActionObj> actobjects = localarea.getActionObjects();
			for(int i = 0;i<actobjects.size();i++)
			{
				// A true action makes the object passable, and no event fires. That is the case
				// for type 12 when an item with the name in its args is held, and for type 11 once
				// it has acted.
				boolean action = false;
				ActionObj obj = actobjects.get(i);
				if(actobjects.get(i).getType() == 12)
				{
					for(int b=0;b<items.size();b++)
					{
						if(items.get(b).getName().equals(actobjects.get(i).getArgs()))
						{
							action = true;
						}
					}
				}
				if(actobjects.get(i).getType() == 11 && actobjects.get(i).hasActed())
				{
					action = true;
				}
				else if(actobjects.get(i).getType() == 11 && !actobjects.get(i).hasActed())
				{
					String[] args = obj.getArgs().split("\\|"); // split takes a regex, so | must be escaped
					if(firstRun)
					{
						try
						{

							// args[1] is the overlay image path, drawn at the object's position.
							// When the battle starts, the matching overlay is removed by its y
							// coordinate.
							drawUs.add(new coordinatedImage(new ImageIcon(args[1]).getImage(),obj.getX(),obj.getY()));
						}
						catch(NumberFormatException nfe)
						{
							System.out.println(nfe);
						}
					}
				}
				// Only objects still blocking and overlapping the player fire their events, and
				// they keep firing on every update while contact lasts.
				if(action == false && sprites.get(0).checkCollision(obj.getX(), obj.getY(), obj.getWidth(), obj.getHeight()))
				{
					if(sprites.get(0).getX() <= obj.getX())
					{
						alloweddirections = alloweddirections.replaceAll("r", "");
					}
					else if(sprites.get(0).getX() >= obj.getX())
					{
						alloweddirections = alloweddirections.replaceAll("l", "");
					}
					if(sprites.get(0).getY() <= obj.getY())
					{
						alloweddirections = alloweddirections.replaceAll("d", "");
					}
					else if(sprites.get(0).getY() >= obj.getY())
					{
						alloweddirections = alloweddirections.replaceAll("u", "");
					}

					// TALKING:
					if(hasBeenSaid == false && obj.getType() == 1 && obj.canAct())
					{
						dispTXT = obj.getArrayListDialog();
						hasBeenSaid = true;
						lts = 0;
						pressedkeys[5].reset(); // won't land right on the box...
					}
					else if(obj.getType() == 4)
					{
						// teleport
						reloadArea(obj.getArgs());
					}
					else if(obj.getType() == 6 && !hasBeenSaid)
					{
						hasBeenSaid = true;
						// open the shop given by the arguments
						initStore(Integer.parseInt(obj.getArgs()));


					}
					else if(obj.getType() == 7)
					{
						// pick up an item
						if(items.size() < 20 && obj.canAct())
						{
							items.add(Item.makeItem(obj.getArgs()));
							popups.drawBasicPopup("Found Item", "You obtained a "+items.get(items.size()-1).getName()+"!",true);
						}
						else if(items.size() >= 20 && hasBeenSaid == false && obj.canAct())
						{
							popups.drawBasicPopup("You cannot hold this","You have no room in your inventory for this item.", true);
							hasBeenSaid = true;
							obj.allowAct(true);
						}
					}
					else if(obj.getType() == 8)
					{
						// pick up a piece of equipment
						if(equip.size() < 20 && obj.canAct())
						{
							equip.add(Equipment.makeEquipment(obj.getArgs()));
							popups.drawBasicPopup("Found Item","You obtained a "+equip.get(equip.size()-1).getName()+"!",true);
						}
						else if(equip.size() >= 20 && hasBeenSaid == false && obj.canAct())
						{
							popups.drawBasicPopup("You cannot hold this","You have no room in your inventory for this piece of equipment.", true);
							hasBeenSaid = true;
							obj.allowAct(true);
						}
					}
					else if(obj.getType() == 9)
					{
						// inn: charge the fee and heal everyone to max
						if(hasBeenSaid == false)
						{
							// Args hold the fee. Yes blacks the screen for three seconds, takes
							// the fee (for example 500 cash with fee 30 leaves 470), queues a
							// thank-you line, and restores full HP and MP for every party member.
							if(popups.drawBooleanPopup("Inn", "Would you like to stay the night? It will cost you "+obj.getArgs()+" darna.",PopUpManager.YESNO,true))
							{
								g.setColor(Color.BLACK);
								g.fillRect(0, 0, 640, 480);
								try {
									Thread.sleep(3000); // waiting for 3 seconds			
								} catch (InterruptedException e) {}
								basic.renewScreen();
								ArrayList<String> lines = new ArrayList<String>();
								lines.add("Thank you for staying with us! We hope you enjoyed your time here!");
								dispTXT = lines;
								lts = 0;
								pressedkeys[5].reset();
								try
								{
									cash -= Integer.parseInt(obj.getArgs());
								}
								catch (NumberFormatException nfe)
								{
									System.out.println("The inn's fee in the mpd is corrupt.");
								}
								for(int c =0;c<currentChar.size();c++)
								{
									currentChar.get(c).setHP(currentChar.get(c).getMaxHP());
									currentChar.get(c).setMP(currentChar.get(c).getMaxMP());
								}
							}
							// Yes or No, the question is not asked again until the player steps
							// away.
							hasBeenSaid = true;
						}
					}
					else if(obj.getType() == 10)
					{
						// Args hold the amount. A non-numeric amount leaves cash unchanged, but
						// the popup still shows.
						if(obj.canAct())
						{
							try
							{
								cash+= Integer.parseInt(obj.getArgs());

							}
							catch (NumberFormatException nfe)
							{
								System.out.println("Error in cash modification");
							}
							popups.drawBasicPopup("Found Money", "You found "+obj.getArgs()+" darna!", true);
						}
					}
					else if(obj.getType() == 12)
					{
					}
					else if(obj.getType() == 11 && obj.canAct())
					{
						// Args split on '|': two strings, then two integers, which build one
						// Monster, turned into a battle character. Any failure prints the
						// exception and leaves the list empty, so no battle is queued.
						ArrayList<Characters> enemies = new ArrayList<Characters>();
						String[] args = obj.getArgs().split("\\|");
						try
						{
							enemies.add((new Monster(args[0],args[1],Integer.parseInt(args[2]),Integer.parseInt(args[3]))).makeCharacter());
						}
						catch(NumberFormatException nfe)
						{
							System.out.println(nfe);
						}
						catch(Exception e)
						{
							System.out.println(e);
						}

						if(enemies.size()>0)
						{
							pendingBattle = enemies;
						}
						else
						{
							System.out.println("o_o;;");
						}
						// Removes the first overlay with the same y as this object, the one added
						// for it at the first run.
						for(int a=0;a<drawUs.size();a++)
						{
							if(drawUs.get(a).getY() == obj.getY())
							{
								drawUs.remove(a);
								break;
							}
						}
					}
					actionoccured = true;
				}
			}
			// After the first pass over an area with action objects, overlays are no longer added.
			firstRun = false;
			if(!actionoccured)
			{
				dispTXT = null;
				hasBeenSaid = false;
			}
		}
	}

	/**
	 * Runs on the update thread while inMenu is set. Enter closes the menu and gives the mouse
	 * back its walking behaviour.
	 */
	public void doMenu()
	{
		if(pressedkeys[9].pressedNow())
		{
			inMenu = false;
			pressedkeys[9].reset(); // Just to be safe.
			pressedkeys[7].setCondition(Commande.TypeOfPress.NORMAL_ACTION);
		}
		else
		{
			if (menuStatus == 7)
			{
				// Yes exits the program. No returns to the main page.
				if(popups.drawBooleanPopup("Quit", "Are you sure you want to quit the game? Any progress made since your last save will be lost.", PopUpManager.YESNO))
				{
					move = false;
					System.exit(0);
					updateThread.stop();
				}
				else
				{
					menuStatus = 0;
				}

			}
			// Menu input is read only while a click, an arrow key or space is down.
			if(pressedkeys[7].isDown() || pressedkeys[0].isDown() || pressedkeys[1].isDown() || pressedkeys[2].isDown() || pressedkeys[3].isDown() || pressedkeys[5].isDown())
			{
				// Takes x range then y range, matching the back arrow image drawn at (16,430) at
				// 32 pixels square.
				if(testMousexxyy(16,48,430,462))
				{
					menuStatus = 0;
				}
				else if(menuStatus == 0 && pressedkeys[7].pressedNow())
				{
					// Main page rows are 20 pixels tall from y 40. For example, y 95 falls in
					// 80-100, which is page 3, Equip. A y exactly on a boundary, such as 60,
					// matches no row.
					if(keyGetter.getX() > 530 && keyGetter.getX() < 620)
					{
						if(keyGetter.getY() > 40 && keyGetter.getY() < 60)
						{
							menuStatus = 1;
						}
						else if(keyGetter.getY() > 60 && keyGetter.getY() < 80)
						{
							menuStatus = 2;
						}
						else if(keyGetter.getY() > 80 && keyGetter.getY() < 100)
						{
							menuStatus = 3;
						}
						else if(keyGetter.getY() > 100 && keyGetter.getY() < 120)
						{
							menuStatus = 4;
						}
						else if(keyGetter.getY() > 120 && keyGetter.getY() < 140)
						{
							menuStatus = 5;
						}
						else if(keyGetter.getY() > 140 && keyGetter.getY() < 160)
						{
							menuStatus = 6;
						}
						else if(keyGetter.getY() > 160 && keyGetter.getY() < 180)
						{
							menuStatus = 7;
						}
					}
				}
				else if(menuStatus == 5 && pressedkeys[7].pressedNow())
				{
					// The checkbox drawn at (175,230) on the config page. actOnce acts on the
					// Escape command, which drawLoop watches to call modeSwitch.
					if(testMouse(175,230,185,240))
					{
						pressedkeys[4].actOnce(); 
					}
				}
				else if(menuStatus == 2 && pressedkeys[7].pressedNow())
				{
					if(testMouse(50,425,110,445))
					{
						// Previous and next wrap around: with three characters, 0 goes back to 2
						// and 2 goes forward to 0.
						if(whichChar < 1)
						{
							whichChar = currentChar.size()-1;
						}
						else
						{
							whichChar--;
						}
					}
					else if(testMouse(555,425,585,445))
					{
						if(whichChar > currentChar.size()-2)
						{
							whichChar = 0;
						}
						else
						{
							whichChar++;
						}
					}

				}
				else if(menuStatus == 1)
				{
					if(items.size() > 0)
					{
						// Left or up selects the previous item, right or down the next, with
						// wrap-around at both ends.
						if(pressedkeys[2].pressedNow() || pressedkeys[0].pressedNow())
						{
							menusel--;
							if(menusel<0)
							{
								menusel = items.size()-1;
							}
						}
						else if(pressedkeys[3].pressedNow() || pressedkeys[1].pressedNow())
						{
							menusel++;
							if(menusel > items.size()-1)
							{
								menusel = 0;
							}
						}
						if(pressedkeys[7].pressedNow())
						{
							// Clicks in the list area pick a row. Rows are 20 pixels from y 70:
							// the first ten are left of x 300 and the next ten are to the right.
							// For example, a click at (350,95) selects i=11, because 90-109 is the
							// second row and x > 300.
							if(testMouse(50,70,585,277))
							{
								for(int i = 0;i<items.size();i++)
								{
									if(testMouseY(70+20*i,70+20*i+19) && keyGetter.getX() < 300 && i<10 || testMouseY(70+20*(i-10),70+20*(i-10)+19) && keyGetter.getX() > 300 && i > 9)
									{
										menusel = i;
									}
								}
							}
							else if(testMouse(50,278,140,300))
							{
								// The Use button covers x 50-90 and Drop covers x 100-140, both in
								// the band y 278-300 under the list.
								if(testMouseX(50,90))
								{
									if(items.get(menusel).usable())
									{
										// Items that need a target ask through a picture popup
										// listing the first three characters. Otherwise the target
										// index stays 0.
										int chosen = 0;
										if(items.get(menusel).needsCharacter())
										{
											ArrayList<String> names = new ArrayList<String>();
											for(int c=0;c<3;c++)
											{
												names.add(currentChar.get(c).getName());
											}
											chosen = popups.drawPicturePopup("Select a Character","Which character would you like to use your "+items.get(menusel).getName()+" on?",charImages, names);
										}
										items.get(menusel).useItem(chosen);
										// The item is removed after use.
										items.remove(menusel);
									}
								}
								else if(testMouseX(100,140))
								{
									if(items.get(menusel).droppable())
									{
										items.remove(menusel);
									}
								}
							}
						}
					}
				}
				else if(menuStatus == 3)
				{
					// Equipping takes two steps. Space on a piece nobody holds sets oldmenusel to
					// -1, which switches to the second branch, where a click on a character's
					// panel equips the piece.
					if(equip.size() > 0  && oldmenusel != -1)
					{
						if(pressedkeys[0].pressedNow())
						{
							menusel--;
							if(menusel<0)
							{
								menusel = equip.size()-1;
							}
						}
						else if(pressedkeys[1].pressedNow())
						{
							menusel++;
							if(menusel>equip.size()-1)
							{
								menusel = 0;
							}
						}
						else if(pressedkeys[5].pressedNow())
						{
							if(!equip.get(menusel).isHeld())
							{
								oldmenusel = -1;
							}
						}
						if(pressedkeys[7].pressedNow())
						{
							// List rows are 15 pixels tall from y 85. A click on a shared edge
							// goes to the later row, because the last match wins.
							if(testMouse(400,80,620,400))
							{
								for(int i=0;i<equip.size();i++)
								{
									if(testMouseY(85+15*i,85+15*i+15))
									{
										menusel = i;
									}
								}
							}
							else
							{
								// Each character's panel starts at y 80*(c+1). Its weapon, armor
								// and accessory names are hit-tested in 10-pixel bands from +20,
								// +30 and +40. For example, character 1's weapon band is y 180-189
								// at x 295-380.
								for(int chars = 0;chars<currentChar.size();chars++)
								{
									if(testMouse(295,80*(chars+1)+20,380,80*(chars+1)+29) && currentChar.get(chars).getWeapon() != null)
									{
										// Confirm, remove slot
										if(popups.drawBooleanPopup("Remove Weapon?", "Would you like to remove "+currentChar.get(chars).getWeapon().getName()+
												" from "+currentChar.get(chars).getName()+"?",PopUpManager.YESNO))
										{
											currentChar.get(chars).getWeapon().remove(currentChar.get(chars));
										}
									}
									else if(testMouse(295,80*(chars+1)+30,380,80*(chars+1)+39) && currentChar.get(chars).getArmor() != null)
									{
										if(popups.drawBooleanPopup("Remove Armor?", "Would you like to remove "+currentChar.get(chars).getArmor().getName()+
												" from "+currentChar.get(chars).getName()+"?",PopUpManager.YESNO))
										{
											currentChar.get(chars).getArmor().remove(currentChar.get(chars));
										}
									}
									else if(testMouse(295,80*(chars+1)+40,380,80*(chars+1)+49) && currentChar.get(chars).getAccessory() != null)
									{
										if(popups.drawBooleanPopup("Remove Accessory?", "Would you like to remove "+currentChar.get(chars).getAccessory().getName()+
												" from "+currentChar.get(chars).getName()+"?",PopUpManager.YESNO))
										{
											currentChar.get(chars).getAccessory().remove(currentChar.get(chars));
										}
									}
								}
							}
						}
					}
					else if(equip.size() > 0 && oldmenusel == -1)
					{
						// Clicking inside a character's panel equips the selected piece. The click
						// is then reset so the same press does not also act on the list.
						for(int a = 0;a<currentChar.size();a++)
						{
							if(testMouse(20,80*(a+1),400,80*(a+2)-1))
							{
								equip.get(menusel).equip(currentChar.get(a));
								oldmenusel = -2;
								pressedkeys[7].reset();
							}
						}
						// Space cancels the choice of character.
						if(pressedkeys[5].pressedNow())
						{
							oldmenusel = -2;
						}
					}
				}
				else if(menuStatus == 6)
				{
					saveGame(); // saves without asking for confirmation
					menuStatus = 0;
				}
				else
				{
					menuStatus = 0;
				}
				System.out.println(""+menuStatus);
			}
		}

	}
	/**
	 * Runs on the draw thread and reads the state that doMenu changes. It also resets menusel when
	 * a list has shrunk under it.
	 */
	public void doMenuDraw()
	{
		g.drawImage(menuBG,0,0,null);
		if(menuStatus != 0)
		{

			g.drawImage(backArrow,16,430,null);
		}
		g.setFont(new Font("Dialog",Font.PLAIN,15));
		if(menuStatus == 0)
		{
			g.setColor(Color.BLACK);
			g.drawRect(530, 32, 90, 148);
			g.drawRect(530,180,90,50);

			//options
			g.setColor(Color.RED);
			g.setFont(new Font("Dialog",Font.PLAIN,15));
			g.drawString("Items",545,50);
			g.drawString("Status",545,70);
			g.drawString("Equip",545,90);
			g.setColor(Color.GRAY);
			g.drawString("Magic",545,110);
			g.setColor(Color.RED);
			g.drawString("Config",545,130);
			g.drawString("Save",545, 150);
			g.drawString("Quit",545,170);

			g.drawString("Money:",535,200);
			g.setFont(new Font("Dialog",Font.PLAIN,12));
			g.drawString(""+cash+" Darna",545,220); // reason for separate: 2 fonts
			g.setFont(new Font("Dialog",Font.PLAIN,15));
			// Snaps the pointer to the 20-pixel row grid. For example, mouse y 95 draws at 95-15-5
			// = 75, beside the Equip label at baseline 90.
			if(keyGetter.getY() > 40 && keyGetter.getY() < 170 && keyGetter.getX() > 530 && keyGetter.getX() < 620)
			{
				g.drawImage(mainchar.getPict(BattleSystem.pointerOne), 532, keyGetter.getY()-(keyGetter.getY()%20)-5,null);
			}

			//draw status for each character
			for(int i = 0;i<currentChar.size();i++)
			{
				g.setColor(Color.RED);
				g.setFont(new Font("Dialog",Font.BOLD,28));
				g.drawString(""+currentChar.get(i).getName(),100,(32+(i*140)) +30);
				g.setFont(new Font("Dialog",Font.PLAIN,28));
				g.setColor(Color.BLACK);
				g.drawRect(20, 32+i*140, 500, 130);
				g.setColor(Color.RED);
				g.drawImage(charImages.get(i), 35, 70+140*i, null);
				g.drawString("Health:",102,(32+(i*140)) +70);
				g.drawString(""+currentChar.get(i).getHealth()+"/"+currentChar.get(i).getMaxHP(),310,(32+(i*140)) +70);
				g.drawString("Magic:",102,32+(i*140) + 110);
				g.drawString(""+currentChar.get(i).getMagic()+"/"+currentChar.get(i).getMaxMP(),310,32+(i*140) + 110);

				g.setColor(Color.BLACK);
				g.drawRect(200,32+i*140 +55,100,14);
				g.drawRect(200,32+i*140 +95,100,14);

				g.setColor(Color.GREEN);
				// Bars are 100 pixels wide: green for the share left and red for the rest. For
				// example, 45 of 60 HP gives 75 green and 25 red.
				float healthRatio = ((float)currentChar.get(i).getHealth()) / currentChar.get(i).getMaxHP();
				float magicRatio = ((float) (currentChar.get(i).getMagic()))/currentChar.get(i).getMaxMP();


				g.fillRect(200,32+i*140+55,(int) (healthRatio*100),14);
				g.fillRect(200,32+i*140+95,(int) (magicRatio*100),14);
				g.setColor(Color.RED);
				g.fillRect(200+ (int)(healthRatio*100),32+i*140+55, 100-((int)(healthRatio*100)),14);
				g.fillRect(200+ (int)(magicRatio*100),32+i*140+95, 100-((int)(magicRatio*100)),14);
			}	
		}
		else if(menuStatus == 1)
		{
			g.setColor(Color.BLACK);
			g.drawRect(50, 70, 535, 350);
			g.drawLine(50, 300, 585, 300);
			g.drawLine(50, 278, 140, 278);
			g.drawLine(140, 278, 140, 300);
			g.setColor(Color.RED);
			g.drawString("Items",280,50);
			// Resets a selection past the end, for example after the last item was used, and shows
			// at most 20 items.
			int max = items.size();
			if(max <= menusel)
			{
				menusel = 0;
			}
			if(max > 20)
			{
				max = 20;
			}
			if(max > 0)
			{
				for(int i = 0;i<max;i++)
				{
					if(items.get(i).usable() )
					{
						if(i == menusel)
						{
							g.setColor(Color.GREEN);
						}
						else
						{
							g.setColor(Color.RED);
						}
					}
					else
					{
						if(i == menusel)
						{	
							g.setColor(new Color(200,200,200));
						}
						else
						{
							g.setColor(Color.GRAY);
						}
					}
					// Two columns of ten on the same rows: item 12 is drawn at x 320, y 90+240-200
					// = 130, level with item 2.
					if(i<10)
					{
						g.drawString(items.get(i).getName(),60,90+20*i);
					}
					else
					{
						g.drawString(items.get(i).getName(),320,90+20*i-200);
					}
				}
				if(items.get(menusel).droppable())
				{
					g.setColor(Color.RED);
				}
				else
				{
					g.setColor(Color.GRAY);
				}
				g.drawString("Drop",100,295);
				if(items.get(menusel).usable() )
				{
					g.setColor(Color.RED);
				}
				else
				{
					g.setColor(Color.GRAY);
				}
				g.drawString("Use",60,295);
				// Wraps the description at 60 characters, one font height per line.
				drawStringWrapped(items.get(menusel).getDesc(),60, 320, 60);
			}
			else
			{
				g.setColor(Color.GRAY);
				g.drawString("You have no items!", 60, 90);
			}



		}
		else if(menuStatus == 2)
		{
			g.setColor(Color.BLACK);
			g.drawRect(50, 70, 535, 110);
			g.drawRect(50, 180, 267, 250);
			g.drawRect(317, 180, 268, 250);
			g.setColor(Color.RED);
			g.setFont(new Font("Dialog",Font.BOLD,28));
			g.drawString("Status", 280, 50);
			g.setFont(new Font("Dialog",Font.PLAIN,28));
			Characters draw = currentChar.get(whichChar);
			g.drawImage(charImages.get(whichChar), 70, 100, null);
			g.setFont(new Font("Dialog",Font.BOLD,15));
			g.drawString("Physical",300,90);
			g.drawString("Magical",450,90);
			g.drawString("Details",140,90);
			g.drawString("Special Skills",125, 200);
			g.drawString("Magical Skills",400,200);
			//drawing stats.	
			g.setFont(new Font("Dialog",Font.PLAIN,15));
			g.drawString("Name: "+draw.getName(),140,110);
			g.drawString("Health Points: "+draw.getHealth()+"/"+draw.getMaxHP(),140,130);
			g.drawString("Magic Points: "+draw.getMagic()+"/"+draw.getMaxMP(),140,150);
			g.drawString("Speed: "+draw.getSpeed(),140,170);
			g.drawString("Strength: "+draw.getStrength(),300,110);
			g.drawString("Defense: "+draw.getDefense(),300,130);
			g.drawString("Accuracy: "+draw.getPhysicalHit(),300,150);
			g.drawString("Evasion: "+draw.getPhysicalEvasion(),300,170);
			g.drawString("Wisdom: "+draw.getWisdom(),450,110);
			g.drawString("Resistance: "+draw.getResistance(),450,130);
			g.drawString("Evasion: "+draw.getMagicalEvasion(),450,150);
			g.drawString("Accuracy: "+draw.getMagicalHit(),450,170);

			//go back, forward arrows
			g.drawString("Previous",50,445);
			g.drawString("Next",555,445);
			// Lists up to three magic slots, skipping empty ones.
			for(int m = 0;m<3;m++)
			{
				if(draw.getMagic(m) != null)
				{
					g.drawString(draw.getMagic(m).getName(),357,220+m*20);
				}
			}	
		}
		else if(menuStatus == 3)
		{
			// Resets a selection left past the end by the Items page.
			if(equip.size() <= menusel)
			{
				menusel = 0;
			}
			g.setColor(Color.RED);
			g.drawString("Equipment",280,50);
			g.setColor(Color.BLACK);
			g.drawRect(20, 80, 380, 80);
			// Draws one panel per character for up to three, plus the image and description box at
			// y 320 and the equipment list on the right.
			if(currentChar.size() > 1)
			{
				g.drawRect(20,160,380,80);
				if(currentChar.size() > 2)
				{
					g.drawRect(20,240,380,80);
				}
			}

			g.drawRect(20, 320, 380, 80);
			g.drawRect(400, 80, 220, 320);

			// equipment panel for each character
			for(int i = 0;i<currentChar.size();i++)
			{
				g.drawImage(charImages.get(i), 25, 80*(i+1)+5, null);

				if(oldmenusel == -1)
				{
					// While a character is being chosen, those who cannot use the piece are grey.
					// Hovering an eligible one previews the stats they would have.
					if(!equip.get(menusel).equippable(currentChar.get(i)))
					{
						g.setColor(Color.GRAY);
					}
					else
					{
						g.setColor(Color.RED);
						if(testMouse(20,80*(i+1),400,80*(i+2)-1))
						{
							menuchr = 0;
							g.drawImage(mainchar.getPict(BattleSystem.pointerOne), 10, 80*(i+1)+40 ,null);
							// The preview works on clones of the character and the piece, so the
							// real ones are unchanged. A stat is green if higher, brown if lower
							// and red if equal.
							Characters temp = (Characters) currentChar.get(i).clone();
							temp.setName("Tester");
							Characters before = currentChar.get(i);
							Equipment tempequip = (Equipment) equip.get(menusel).clone();

							tempequip.equip(temp);

							g.setFont(new Font("Dialog",Font.PLAIN,10)); // smaller
							if(temp.getStrength() > before.getStrength())
							{
								g.setColor(Color.GREEN);
							}
							else if(temp.getStrength() < before.getStrength())
							{
								g.setColor(brown);
							}
							else
							{
								g.setColor(Color.RED);
							}
							g.drawString(""+temp.getStrength(), 145,80*(i+1)+30);
							if(temp.getDefense() > before.getDefense())
							{
								g.setColor(Color.GREEN);
							}
							else if(temp.getDefense() < before.getDefense())
							{
								g.setColor(brown);
							}
							else
							{
								g.setColor(Color.RED);
							}
							g.drawString(""+temp.getDefense(), 145,80*(i+1)+40);
							if(temp.getPhysicalHit() > before.getPhysicalHit())
							{
								g.setColor(Color.GREEN);
							}
							else if(temp.getPhysicalHit() < before.getPhysicalHit())
							{
								g.setColor(brown);
							}
							else
							{
								g.setColor(Color.RED);
							}
							g.drawString(""+temp.getPhysicalHit(), 145,80*(i+1)+50);
							if(temp.getPhysicalEvasion() > before.getPhysicalEvasion())
							{
								g.setColor(Color.GREEN);
							}
							else if(temp.getPhysicalEvasion() < before.getPhysicalEvasion())
							{
								g.setColor(brown);
							}
							else
							{
								g.setColor(Color.RED);
							}
							g.drawString(""+temp.getPhysicalEvasion(), 145,80*(i+1)+60);
							if(temp.getSpeed() > before.getSpeed())
							{
								g.setColor(Color.GREEN);
							}
							else if(temp.getSpeed() < before.getSpeed())
							{
								g.setColor(brown);
							}
							else
							{
								g.setColor(Color.RED);
							}
							g.drawString(""+temp.getSpeed(), 145,80*(i+1)+70);
							if(temp.getWisdom() > before.getWisdom())
							{
								g.setColor(Color.GREEN);
							}
							else if(temp.getWisdom() < before.getWisdom())
							{
								g.setColor(brown);
							}
							else
							{
								g.setColor(Color.RED);
							}
							g.drawString(""+temp.getWisdom(), 220,80*(i+1)+30);
							if(temp.getResistance() > before.getResistance())
							{
								g.setColor(Color.GREEN);
							}
							else if(temp.getResistance() < before.getResistance())
							{
								g.setColor(brown);
							}
							else
							{
								g.setColor(Color.RED);
							}
							g.drawString(""+temp.getResistance(), 220,80*(i+1)+40);
							if(temp.getMagicalHit() > before.getMagicalHit())
							{
								g.setColor(Color.GREEN);
							}
							else if(temp.getMagicalHit() < before.getMagicalHit())
							{
								g.setColor(brown);
							}
							else
							{
								g.setColor(Color.RED);
							}
							g.drawString(""+temp.getMagicalHit(), 220,80*(i+1)+50);
							if(temp.getMagicalEvasion() > before.getMagicalEvasion())
							{
								g.setColor(Color.GREEN);
							}
							else if(temp.getMagicalEvasion() < before.getMagicalEvasion())
							{
								g.setColor(brown);
							}
							else
							{
								g.setColor(Color.RED);
							}
							g.drawString(""+temp.getMagicalEvasion(), 220,80*(i+1)+60);
							// Takes the piece off the clone again.
							tempequip.remove(temp);
						}
					}
				}
				else
				{
					g.setColor(Color.RED);
				}


				g.setFont(new Font("Dialog",Font.PLAIN,15));
				g.drawString(currentChar.get(i).getName(), 25, 80*(i+1)+70);
				g.setFont(new Font("Dialog",Font.BOLD,10));
				g.drawString("Physical", 100, 80*(i+1)+15);
				g.drawString("Magical", 170, 80*(i+1)+15);
				g.drawString("Equipment", 265, 80*(i+1)+15);
				g.setFont(new Font("Dialog",Font.PLAIN,10));
				g.drawString("Strength:", 90, 80*(i+1)+30);
				g.drawString("Defense:", 90, 80*(i+1)+40);
				g.drawString("Accuracy:", 90, 80*(i+1)+50);
				g.drawString("Evasion:", 90, 80*(i+1)+60);
				g.drawString("Speed:", 90, 80*(i+1)+70);
				g.drawString("Wisdom:", 160, 80*(i+1)+30);
				g.drawString("Resistance:", 160, 80*(i+1)+40);
				g.drawString("Accuracy:", 160, 80*(i+1)+50);
				g.drawString("Evasion:", 160, 80*(i+1)+60);
				g.drawString("Weapon:", 235, 80*(i+1)+30);
				g.drawString("Armor:", 235, 80*(i+1)+40);
				g.drawString("Accessory:", 235, 80*(i+1)+50);
				// Draws the real stats unless the preview above has already drawn numbers in the
				// same places.
				if(oldmenusel != -1 || (oldmenusel == -1 && (!equip.get(menusel).equippable(currentChar.get(i)) || !testMouse(20,80*(i+1),400,80*(i+2)-1))))
				{
					// skipped while the preview stats above are shown
					g.drawString(""+currentChar.get(i).getStrength(), 145,80*(i+1)+30);
					g.drawString(""+currentChar.get(i).getDefense(), 145,80*(i+1)+40);
					g.drawString(""+currentChar.get(i).getPhysicalHit(), 145,80*(i+1)+50);
					g.drawString(""+currentChar.get(i).getPhysicalEvasion(), 145,80*(i+1)+60);
					g.drawString(""+currentChar.get(i).getSpeed(), 145,80*(i+1)+70);
					g.drawString(""+currentChar.get(i).getWisdom(), 220,80*(i+1)+30);
					g.drawString(""+currentChar.get(i).getResistance(), 220,80*(i+1)+40);
					g.drawString(""+currentChar.get(i).getMagicalHit(), 220,80*(i+1)+50);
					g.drawString(""+currentChar.get(i).getMagicalEvasion(), 220,80*(i+1)+60);
				}
				if(currentChar.get(i).getWeapon() == null)
				{
					g.drawString("None", 295, 80*(i+1)+30);
				}
				else
				{
					g.drawString(""+currentChar.get(i).getWeapon().getName(), 295, 80*(i+1)+30);
				}
				if(currentChar.get(i).getArmor() == null)
				{
					g.drawString("None", 295, 80*(i+1)+40);
				}
				else
				{
					g.drawString(""+currentChar.get(i).getArmor().getName(), 295, 80*(i+1)+40);
				}
				if(currentChar.get(i).getAccessory() == null)
				{
					g.drawString("None", 295, 80*(i+1)+50);
				}
				else
				{
					g.drawString(""+currentChar.get(i).getAccessory().getName(), 295, 80*(i+1)+50);
				}
			}
			g.setFont(new Font("Dialog",Font.PLAIN,15));
			if(equip.size()>0)
			{
				for(int i=0;i<equip.size();i++)
				{
					// Held pieces are grey, and so is every row but the chosen piece while a
					// character is being chosen.
					if(equip.get(i).isHeld() || (oldmenusel == -1 && i != menusel) )
					{
						g.setColor(Color.GRAY);
					}
					else if(menusel == i)
					{
						g.setColor(Color.GREEN);
					}
					else
					{
						g.setColor(Color.RED);
					}

					if(!equip.get(i).isHeld())
					{
						g.drawString(equip.get(i).getName(),410, 100+15*i);
					}
					else
					{
						g.drawString("Equipped: "+equip.get(i).getName(),410, 100+15*i);
					}
				}
				// Reloads the piece's image only when the selection changes, and never while a
				// character is being chosen, so equipimg stays cached between frames.
				if(menusel != oldmenusel && oldmenusel != -1)
				{
					oldmenusel = menusel;
					equipimg = equip.get(menusel).getImage();
				}
				g.drawImage(equipimg,25,325, null);
				g.setFont(new Font("Dialog",Font.PLAIN,10));
				if(!equip.get(menusel).isHeld())
				{
					g.setColor(Color.RED);
				}
				else
				{
					g.setColor(Color.GRAY);
				}
				this.drawStringWrapped(equip.get(menusel).getDescription(), 120, 335, 60);
				g.drawString(equip.get(menusel).getName(), 25, 375);
			}
			else
			{
				g.setColor(Color.GRAY);
				g.drawString("You have no Equipment",405,85);
			}
		}
		else if(menuStatus == 4)
		{
			g.setColor(Color.RED);
			g.drawString("No magical skills yet",280,50);
		}
		else if(menuStatus == 5)
		{
			g.setColor(Color.BLACK);
			g.drawRect(50, 80, 200, 180);
			// config screen: display mode and fullscreen toggle
			g.setColor(Color.RED);
			g.drawString("Configuration", 280, 50);
			g.drawString("Display Mode", 100, 100);
			g.setColor(Color.GRAY);
			g.drawString("640x480",70,135);
			g.setColor(Color.RED);
			g.drawString("800x600",160,135);
			g.setColor(Color.GRAY);
			g.drawString("1024x768",70,170);
			g.drawString("1280x1024", 160,170);
			g.setColor(Color.RED);
			g.drawString("Fullscreen:",100,240);
			g.drawRect(175,230,10,10); // checkbox
			// The checkbox is filled while in full screen mode.
			if(basic.getMode() == BasicLayout.FULL_SCREEN)
			{
				g.fillRect(177,232,8,8);
			}

		}
		else if(menuStatus == 6)
		{
			g.setColor(Color.RED);
			drawStringWrapped("Your game will be saved when you click... "
					+ "This currently saves: Items, Characters, Equipment. "
					+ "The saving system will be prettied up at a later date.",90,50,50);
		}
		else if(menuStatus == 7)
		{
			
		}
	}
	/**
	 * The store number comes from the action object's args. The mouse switches to one action per
	 * click, and the press is reset so the contact click does not buy anything.
	 */
	public void initStore(int which)
	{
		inStore = true;
		storeEquip = StoreItems.loadEquipment(which);
		storeItems = StoreItems.loadItems(which);	
		menuStatus = 0;
		menusel = 0;
		oldmenusel = 0;
		stopCharacter();
		pressedkeys[7].setCondition(Commande.TypeOfPress.NOTICE_ONCE);
		pressedkeys[7].reset();
	}
	/**
	 * Empties the store lists and gives the mouse back its walking behaviour.
	 */
	public void endStore()
	{
		inStore = false;
		storeEquip = new ArrayList<Equipment>();
		storeItems = new ArrayList<Item>();
		stopCharacter();
		pressedkeys[7].setCondition(Commande.TypeOfPress.NORMAL_ACTION);
		pressedkeys[7].reset();
	}
	/**
	 * Runs on the draw thread while inStore is set.
	 */
	public void drawStore()
	{
		g.drawImage(menuBG,0,0,null);
		g.drawImage(backArrow,16,430,null);
		g.setColor(Color.RED);
		g.setFont(new Font("Dialog",Font.PLAIN,15));
		g.drawString("Shopping", 280, 50);
		g.setColor(Color.BLACK);
		g.drawRect(50, 60, 200, 85);
		g.drawRect(50, 145,200,60);
		g.drawLine(50, 185, 250, 185);
		g.drawLine(100, 185, 100, 205);
		g.drawLine(150, 185, 150, 205);
		g.drawRect(300, 60, 250, 330);
		g.setColor(Color.RED);
		g.drawString("What would you like to do?", 65, 80);
		g.drawString("Money:", 65, 160);
		g.setFont(new Font("Dialog",Font.PLAIN,12));
		g.drawString(""+cash+" Darna", 70, 175);
		g.setFont(new Font("Dialog",Font.PLAIN,15));
		// Buy is lit only on the buy page, with both store lists non-empty and the selection's
		// price below cash.
		if((menuStatus == 1 && !(storeItems.isEmpty()) && !(storeEquip.isEmpty()) && storePrice(menusel) < cash))
		{
			g.setColor(Color.RED);
		}
		else
		{
			g.setColor(Color.GRAY);
		}
		g.drawString("Buy", 60, 200);
		// Sell is lit when the selected item or piece can be dropped.
		if(menuStatus == 2 && !items.isEmpty() && items.get(menusel).droppable() || menuStatus == 3 && !equip.isEmpty() && equip.get(menusel).droppable())
		{
			g.setColor(Color.RED);
		}
		else
		{
			g.setColor(Color.GRAY);
		}
		g.drawString("Sell", 110, 200);
		g.drawString("Discard", 180, 200);

		if(menuStatus == 1)
		{
			g.setColor(Color.GREEN);
		}
		else
		{
			g.setColor(Color.RED);
		}
		g.drawString("Buy Items",100,105);
		if(menuStatus == 2)
		{
			g.setColor(Color.GREEN);
		}
		else
		{
			g.setColor(Color.RED);
		}
		g.drawString("Sell Items",100,120);
		if(menuStatus == 3)
		{
			g.setColor(Color.GREEN);
		}
		else
		{
			g.setColor(Color.RED);
		}
		g.drawString("Sell Equipment",100,135);

		// Points at the option under the mouse: rows at y 90, 105 and 120, in the x range 50-250.
		if(testMouseX(50,250))
		{
			if(testMouseY(90,105))
			{
				g.drawImage(mainchar.getPict(BattleSystem.pointerOne), 90, 90, null);
			}
			else if(testMouseY(106,120))
			{
				g.drawImage(mainchar.getPict(BattleSystem.pointerOne), 90, 105, null);
			}
			else if(testMouseY(121,135))
			{
				g.drawImage(mainchar.getPict(BattleSystem.pointerOne), 90, 120, null);
			}
		}
		g.setColor(Color.RED);
		if(menuStatus == 0 || (menuStatus == 1 && (!storeItems.isEmpty() || !storeEquip.isEmpty())))
		{
			// Store rows are one combined list: items first, then equipment continuing the
			// numbering. With 3 items, equipment 0 is row and index 3; with none, it is row 0.
			int newcom = -1;
			if(menuStatus == 1)
			{
				g.drawString("What would you like to buy?", 305, 80);
			}
			for(int i = 0;i<storeItems.size();i++)
			{
				if(menusel == i && menuStatus == 1)
				{
					// Lit only when cash is strictly greater than the price. Cash equal to the
					// price shows dark grey, matching doStore's strict test.
					if(cash>storeItems.get(i).getPrice())
					{
						g.setColor(Color.GREEN);
					}
					else
					{
						g.setColor(Color.DARK_GRAY);
					}
				}
				else if(menuStatus == 1)
				{
					if(cash>storeItems.get(i).getPrice())
					{
						g.setColor(Color.RED);
					}
					else
					{
						g.setColor(Color.GRAY);
					}
				}
				else
				{
					g.setColor(Color.GRAY);
				}
				g.drawString(storeItems.get(i).getName(), 310, 100+15*i);
				g.drawString(""+storeItems.get(i).getPrice(), 520,100+15*i);
				newcom = i;
			}
			for(int i=0;i<storeEquip.size();i++)
			{
				newcom++;
				if(menusel == newcom && menuStatus == 1)
				{
					if(cash>storeEquip.get(i).getPrice())
					{
						g.setColor(Color.GREEN);
					}
					else
					{
						g.setColor(Color.DARK_GRAY);
					}
				}
				else if(menuStatus == 1)
				{
					if(cash>storeEquip.get(i).getPrice())
					{
						g.setColor(Color.RED);
					}
					else
					{
						g.setColor(Color.GRAY);
					}
				}
				else
				{
					g.setColor(Color.GRAY);
				}
				g.drawString(storeEquip.get(i).getName(), 310, 100+15*newcom);
				g.drawString(""+storeEquip.get(i).getPrice(), 520,100+15*newcom);
			}
		}
		else if(menuStatus == 2 && !items.isEmpty())
		{
			g.drawString("What would you like to sell?", 305, 80);
			for(int i=0;i<items.size();i++)
			{
				if(items.get(i).droppable())
				{
					if(i == menusel)
					{
						g.setColor(Color.GREEN);
					}
					else
					{
						g.setColor(Color.RED);
					}
				}
				else
				{
					if(i == menusel)
					{
						g.setColor(Color.DARK_GRAY);
					}
					else
					{
						g.setColor(Color.GRAY);
					}
				}
				g.drawString(items.get(i).getName(), 310, 100+15*i);
				// Items sell for three quarters of their price, rounded down by integer division:
				// 15 gives 45/4 = 11.
				g.drawString(""+(items.get(i).getPrice()*3/4), 520,100+15*i);
			}
		}
		else if(menuStatus == 3 && !equip.isEmpty())
		{
			g.drawString("What would you like to sell?", 305, 80);
			for(int i=0;i<equip.size();i++)
			{
				if(equip.get(i).droppable())
				{
					if(i==menusel)
					{
						g.setColor(Color.GREEN);
					}
					else
					{
						g.setColor(Color.RED);
					}
				}
				else
				{
					if(i == menusel)
					{
						g.setColor(Color.DARK_GRAY);
					}
					else
					{
						g.setColor(Color.GRAY);
					}
				}
				String added = "";
				if(equip.get(i).isHeld())
				{
					added = "Equipped: ";
				}
				g.drawString(added+equip.get(i).getName(), 310, 100+15*i);
				g.drawString(""+(equip.get(i).getPrice()*3/4), 520, 100+15*i);
			}
		}
		else
		{
			g.drawString("There are no items here", 305, 80);
		}
	}

	/**
	 * Maps a combined row to a price. With 3 items and 2 pieces, row 4 is equipment 1, and row 5
	 * is past the end and gives 0.
	 */
	public int storePrice(int selected)
	{
		if(selected >= storeItems.size() && storeEquip.size() > selected-storeItems.size())
		{
			return storeEquip.get(selected-storeItems.size()).getPrice();
		}
		else if(selected < storeItems.size())
		{
			return storeItems.get(selected).getPrice();
		}
		else
		{
			return 0;
		}
	}
	/**
	 * Rows below the item count are items; the rest are equipment.
	 */
	public boolean isItem(int selected)
	{
		if(selected < storeItems.size())
		{
			return true;
		}
		return false;
	}
	/**
	 * Adds a clone, so the bought copy is separate from the store's list, and takes its price from
	 * cash.
	 */
	public void addPurchasedItem(int selected)
	{
		if(selected >= storeItems.size())
		{
			equip.add((Equipment) storeEquip.get(selected - storeItems.size()).clone());
			cash-=storeEquip.get(selected - storeItems.size()).getPrice();
		}
		else
		{
			items.add((Item)storeItems.get(selected).clone());
			cash-=storeItems.get(selected).getPrice();
		}
	}
	/**
	 * Runs on the update thread. The top options react while the mouse button is down. The back
	 * arrow at (16,430) closes the store.
	 */
	public void doStore()
	{
		if(pressedkeys[7].isDown())
		{
			if(testMouseX(50,250))
			{
				if(testMouseY(90,105))
				{
					menuStatus = 1;
					menusel = 0;
				}
				else if(testMouseY(106,120))
				{
					menuStatus = 2;
					menusel = 0;
				}
				else if(testMouseY(121,135))
				{
					menuStatus = 3;
					menusel = 0;
				}
			}
			else if(testMousexxyy(16,48, 430 ,462))
			{
				this.endStore();
			}
		}
		// max is the row count of the current page: both store lists on the buy page, or the
		// player's items or equipment.
		if(menuStatus > 0)
		{
			int max = 0;
			if(menuStatus == 1)
			{
				max = storeItems.size() + storeEquip.size();
			}
			else if(menuStatus == 2)
			{
				max = items.size();
			}
			else if(menuStatus == 3)
			{
				max = equip.size();	
			}
			// Up and down move the selection without wrapping.
			if(pressedkeys[0].pressedNow())
			{
				if(menusel > 0)
				{
					menusel--;
				}
			}
			else if(pressedkeys[1].pressedNow())
			{
				if(menusel < max-1)
				{
					menusel++;
				}
			}
			else if(pressedkeys[7].isDown() && testMouseX(300,550))
			{
				// Rows are 15 pixels tall from y 85. Mouse y 100 matches both row 0 (85-100) and
				// row 1 (100-115), and the later row wins.
				for(int i=0;i<max;i++)
				{
					if(testMouseY(85+15*i,85+15*(i+1)))
					{
						menusel = i;
					}
				}
			}
		}
		if(menuStatus == 1 && (!storeItems.isEmpty() || !storeEquip.isEmpty()))
		{
			// The Buy button covers x 50-100 and y 180-200. The price must be below cash, and the
			// target list must have room under 20.
			if(pressedkeys[7].pressedNow() && testMouse(50,180,100,200))
			{
				if(storePrice(menusel) < cash)
				{
					// only buy if there is room for it
					if(isItem(menusel) && items.size() < 20)
					{
						addPurchasedItem(menusel);
					}
					else if(!isItem(menusel) && equip.size() < 20)
					{
						addPurchasedItem(menusel);
					}
					else
					{
						popups.drawBasicPopup("Sorry","Sorry, but it looks like you cannot hold any more.");
					}
				}
			}
		}
		else if(menuStatus == 2 && !items.isEmpty())
		{
			if(pressedkeys[7].pressedNow())
			{
				if(testMouse(100,180,150,200) && items.get(menusel).droppable())
				{
					// Selling pays three quarters of the price, rounded down, then removes the
					// entry and resets the selection to 0.
					cash+=(items.get(menusel).getPrice()*3)/4;
					items.remove(menusel);
					menusel = 0;
				}
				else if(testMouse(150,180,250,200) && items.get(menusel).droppable())
				{
					// Discard removes the entry without pay. It applies only to droppable entries.
					items.remove(menusel);
					menusel = 0;
				}
			}
		}
		else if(menuStatus == 3 && !equip.isEmpty())
		{
			if(pressedkeys[7].pressedNow())
			{

				if(testMouse(100,180,150,200) && equip.get(menusel).droppable())
				{
					cash+=(equip.get(menusel).getPrice()*3)/4;
					equip.remove(menusel);
					menusel = 0;
				}
				else if(testMouse(150,180,250,200) && equip.get(menusel).droppable())
				{
					equip.remove(menusel);
					menusel = 0;
				}
			}
		}
	}



	/**
	 * Loads the given cell of the named area and puts the player at (whereX, whereY), with every
	 * direction allowed again.
	 */
	public void reloadArea(String areaname,int x,int y, int whereX, int whereY)
	{
		this.areaname = areaname;
		locx = x;
		locy = y;
		localarea = FileIO.loadArea(this.areaname, locx, locy, areaimages);
		currentBG = new ImageIcon(localarea.getBackground()).getImage();
		alloweddirections = "lrud";
		sprites.get(0).setX(whereX);
		sprites.get(0).setY(whereY);
	}
	public void reloadArea(String code) // MUST FORMAT AREA AS: AREANAME,X,Y,xLOC,YLOC
	{
		// For example, "town,2,0,300,200" loads cell (2,0) of area town and puts the player at
		// (300,200). Fewer than five fields or a non-number stops with an exception before
		// anything changes.
		String[] areaout = code.split(",");
		// splits each portion
		locx = Integer.parseInt(areaout[1]);
		locy = Integer.parseInt(areaout[2]);
		int whereX = Integer.parseInt(areaout[3]);
		int whereY = Integer.parseInt(areaout[4]);
		areaname = areaout[0];
		// Loads in the specific area
		localarea = FileIO.loadArea(areaname, locx, locy, areaimages);
		currentBG = new ImageIcon(localarea.getBackground()).getImage(); // loads the new background
		alloweddirections = "lrud";
		sprites.get(0).setX(whereX);
		sprites.get(0).setY(whereY);
	}
	/**
	 * Takes the x range and then the y range, inclusive at both ends.
	 */
	boolean testMousexxyy(int ax, int bx, int ay, int by)
	{
		if(keyGetter.getX() >= ax && keyGetter.getX() <= bx && keyGetter.getY() >= ay && keyGetter.getY() <= by)
		{
			return true;
		}
		return false;
	}
	/**
	 * Takes the top-left and bottom-right corners, inclusive, unlike testMousexxyy's order.
	 */
	boolean testMouse(int ax, int ay,int bx, int by)
	{
		if(keyGetter.getX() >= ax && keyGetter.getX() <= bx && keyGetter.getY() >= ay && keyGetter.getY() <= by)
		{
			return true;
		}
		return false;
	}
	boolean testMouseX(int ax, int bx)
	{
		if(keyGetter.getX() >= ax && keyGetter.getX() <= bx)
		{
			return true;
		}
		return false;
	}
	boolean testMouseY(int ay, int by)
	{
		if(keyGetter.getY() >= ay && keyGetter.getY() <= by)
		{
			return true;
		}
		return false;
	}
	/**
	 * Writes items, characters and equipment through FileIO, then cash, area and position through
	 * saveMain.
	 */
	public void saveGame()
	{
		FileIO.saveItems(items);
		FileIO.saveCharacters(currentChar);
		FileIO.saveEquipment(equip);	
		this.saveMain();
	}
	public void saveMain()
	{
		// saves cash, current area and position
		String out = ("savedgames/"+ user+"/main.db");

		try
		{
			// Write order is int cash, the area name, then the ints locx, locy, x and y. loadMain
			// reads them back in exactly this order.
			FileOutputStream fos = new FileOutputStream(out);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeInt(cash);
			oos.writeObject(areaname);
			oos.writeInt(locx);
			oos.writeInt(locy);
			oos.writeInt(sprites.get(0).getX());
			oos.writeInt(sprites.get(0).getY());
			oos.close();
		}
		catch (IOException ioe)
		{
			System.out.println("Error in saving main file: "+ioe);
		}
	}
	/**
	 * Reads main.db in saveMain's order. It then reloads the area even after a read error, using
	 * whatever values were set at that point.
	 */
	public void loadMain()
	{
		String out = ("savedgames/"+ user+"/main.db");
		try
		{
			FileInputStream fis = new FileInputStream(out);
			ObjectInputStream ois = new ObjectInputStream(fis);
			cash = ois.readInt();
			areaname = (String)ois.readObject();
			locx = ois.readInt();
			locy = ois.readInt();
			sprites.get(0).setX(ois.readInt());
			sprites.get(0).setY(ois.readInt());
			ois.close();
		}
		catch (IOException ioe)
		{
			System.out.println("Error in loading main file: "+ioe);
		}
		catch(ClassNotFoundException nc)
		{
			System.out.println("String class not found... yep... You're pretty well fucked.");
		}
		localarea = FileIO.loadArea(areaname, locx, locy, areaimages);
	}
	void drawStringWrapped(String input, int xloc, int yloc, int length)
	{
		// breaks the text at spaces into lines of at most length characters
		ArrayList<String> lines = new ArrayList<String>();
		// Breaks at the last space at or before index length. For length 60 with no space at 60
		// but one at 55, the line is characters 0-54 and the rest starts at 56. The text needs a
		// space within every length+1 characters, and line spacing is the current font size.
		while(input.length() > length+1)
		{
			if(input.charAt(0) == ' ')
			{
				input = input.substring(1);
			}
			if(input.charAt(length) == ' ')
			{
				lines.add(input.substring(0, length));
				input = input.substring(length);
			}
			else
			{
				int amount = 0;
				while(input.charAt(length-amount) != ' ')
				{
					amount++;
				}
				lines.add(input.substring(0, length-amount));
				input = input.substring(length-amount+1);
			}
		}
		lines.add(input); // Add last bit in.
		Font f = g.getFont();
		int size = f.getSize();
		// draws the lines after its done.
		for(int i = 0;i<lines.size();i++)
		{
			g.drawString(lines.get(i), xloc, yloc+size*i);
		}
	}

	public ArrayList<Characters> makeMonsters()
	{
		ArrayList<Characters> temp = new ArrayList<Characters>();
		Random rando = new Random();
		// One to three enemies, each picked at random from monsters, so repeats are possible. The
		// list must not be empty.
		int random1 = rando.nextInt(3) + 1; // Range from 1 to 3
		for(int i = 0;i<random1;i++)
		{
			temp.add(monsters.get(rando.nextInt(monsters.size())).makeCharacter());
		}
		return temp;
	}

	/**
	 * Static, so other code can set the random-encounter pool before drawLoop uses it.
	 */
	public static void setMonsters(ArrayList<Monster> input)
	{
		monsters = input;
		System.out.println("Monsters size is now: "+monsters.size()+"/"+input.size());
	}
	/**
	 * Remembers the song so restartMusic can play it again.
	 */
	public static void setMusic(String input)
	{
		nowPlaying = input;
		changeSong(nowPlaying);
	}
	public static void restartMusic()
	{
		changeSong(nowPlaying);
	}
	/**
	 * Picture indices returned by mainchar.addPic in init, used for the walking show, the battle
	 * image, the text box and the map background.
	 */
	int obj,ima,las,up1,up2,up3,down1,down2,down3,left1,left2,left3,right1,right2,right3,batimg,txtbox,bgd;
}
