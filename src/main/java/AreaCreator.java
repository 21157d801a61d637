import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Image;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class AreaCreator
{
	public static void main(String[]args) { AreaCreator ws = new AreaCreator(); ws.init(); ws.begin(); }

	// Important stuff for the components of the area creator, including
	String picturename=null;	// The images, the window, the input control class, and the graphics object
	int currentAction=0;
	ArrayList<Monster> monsters=new ArrayList<Monster>();
	ACLayout basic;
	SuperImage useImages;
	InputControl keyGetter;
	int openOrNew;
	Image prettyBG; Image undobutton; Image donebutton; Image nexttilebutton; Image nextrowbutton; Image speechbutton; Image warpbutton; Image normalbutton; Image arrow; Image storebutton; Image itembutton; Image equipbutton; Image innbutton; Image moneybutton;

	Commande[] pressedkeys; // Pressed keys holds references to every key being used (or potentially used!) so that we can avoid overlapping actions.

	int mX, mY, tileX=1, tileY=1, tilesPerRow, rowsInMap; // Some variables - these are important for calculated purposes.
	String strBackIMG; // The string used to store the background image
	Image backIMG; // The background image itself, to be displayed on the screen.
	Thread updateThread; // This is the main loop that renders the screen
	String townName; // The name of the map we're working with
	String mpdFile; // if we're working with an old map, the mpd file with original data will be stored here
	ArrayList<Coords> boxes; // This is a little class fun - the Coords class will store internal information, and the boxes will be stored in here.
	ArrayList<MapTile> maptiles; // A list of the maptiles that will be used in our ArrayList
	Graphics2D g;
	
	float trans=0.75f;
	int transtype=AlphaComposite.SRC_OVER;
	AlphaComposite composite;
	Color redBox; // The color of the boxes that appear around an object. Alpha blending is done here.

	/**
	 * Sets up the editor window, the mouse commands and the images used
	 * for the buttons and background.*/
	public AreaCreator()
	{
		basic=new ACLayout();
		useImages=new SuperImage();
		keyGetter=new InputControl(basic.getScreen());
		pressedkeys=new Commande[10];
		g=basic.getGraphics();
		pressedkeys[0]=new Commande ("mousebutton1",Commande.TypeOfPress.NORMAL_ACTION);	 keyGetter.createMouseCommand(InputControl.BUTTON1, pressedkeys[0]);
		pressedkeys[1]=new Commande ("mousebutton2",Commande.TypeOfPress.NORMAL_ACTION); keyGetter.createMouseCommand(InputControl.BUTTON3, pressedkeys[1]);

		prettyBG=new ImageIcon("acimg/bg.jpg").getImage();
		arrow=new ImageIcon("acimg/arrow.gif").getImage();
		undobutton=new ImageIcon("acimg/undo.png").getImage();
		donebutton=new ImageIcon("acimg/done.png").getImage();
		nexttilebutton=new ImageIcon("acimg/nexttile.png").getImage();
		nextrowbutton=new ImageIcon("acimg/nextrow.png").getImage();
		speechbutton=new ImageIcon("acimg/speech.png").getImage();
		warpbutton=new ImageIcon("acimg/warp.png").getImage();
		normalbutton=new ImageIcon("acimg/normalobject.png").getImage();
		storebutton=new ImageIcon("acimg/store.png").getImage();
		itembutton=new ImageIcon("acimg/item.png").getImage();
		equipbutton=new ImageIcon("acimg/equipment.png").getImage();
		innbutton=new ImageIcon("acimg/inn.png").getImage();
		moneybutton=new ImageIcon("acimg/money.png").getImage();
			composite=AlphaComposite.getInstance(transtype,trans);
		redBox= new Color(1.0f, 0.0f, 0.0f, trans);
	}

	/**
	 * This method is used to initialize the map.
	 Here the user chooses whether to open an existing file or make a new one.
	 For a new map, the name, tiles per row and rows in the map are asked for.
	 For an existing map, the mpd file is loaded and the user picks which tile to edit; its objects are turned into boxes.
	*/
	public void init()
	{
		openOrNew=JOptionPane.showConfirmDialog(null,"Would you like to open an existing file?","Open?",JOptionPane.YES_NO_OPTION);
		if(openOrNew==1)
		{
			townName=JOptionPane.showInputDialog("Name of Map");
			String tilesPerRowInput=JOptionPane.showInputDialog("Number of tiles per row");
			String rowsInMapInput=JOptionPane.showInputDialog("Number of rows in map");
			if(townName==null||"".equals(townName)||"".equals(tilesPerRowInput)||tilesPerRowInput==null||"".equals(rowsInMapInput)||rowsInMapInput==null)					
			{
				JOptionPane.showMessageDialog(null,"You did not input data for one of the fields. The program will now exit.","Error",JOptionPane.ERROR_MESSAGE);
				System.exit(0);
			}
			try
			{
				tilesPerRow=Integer.parseInt(tilesPerRowInput);
				rowsInMap=Integer.parseInt(rowsInMapInput);
			}
			catch(NumberFormatException e)
			{
				JOptionPane.showMessageDialog(null,"You entered something other than a number in a numerical field. The program will now exit.","Error",JOptionPane.ERROR_MESSAGE);
				System.exit(0);
			}
			maptiles=new ArrayList<MapTile>();

			g.drawImage(prettyBG,0,0,null);
			nextTile();
		}

		else
		{
			mpdFile=loadFile(new Frame(),"Which Map?","mapdata","*.mpd");
			ArrayList map=new ArrayList();
			try
			{
				FileInputStream fis=new FileInputStream(mpdFile);
				ObjectInputStream ois=new ObjectInputStream(fis);	   // Open an inputstream into an objectinputstream to a file. The file name is gonna be some sort of mpd - that's really all we want to know.
				map=(ArrayList)ois.readObject();										 // Read the map arraylist first, and then the monsters.
				monsters=(ArrayList)ois.readObject();
				ois.close();
			}
			catch (IOException e) { System.out.println(e); }
			catch (ClassNotFoundException e) { System.out.println(e); }
			if(map.size()==0) { JOptionPane.showMessageDialog(null,"The map could not be read. The program will now exit.","Error",JOptionPane.ERROR_MESSAGE); System.exit(0); }

			rowsInMap=map.size();
			tilesPerRow=((ArrayList)(map.get(0))).size();
			String tileXS=JOptionPane.showInputDialog("X coordinate of tile (1-"+tilesPerRow+"): ");
			String tileYS=JOptionPane.showInputDialog("Y coordinate of tile (1-"+rowsInMap+"): ");
			try
			{
				tileX=Integer.parseInt(tileXS);
				tileY=Integer.parseInt(tileYS);
			}
			catch(NumberFormatException e)
			{
				JOptionPane.showMessageDialog(null,"You did not input a number. The program will now exit.","Error",JOptionPane.ERROR_MESSAGE);
				System.exit(0);
			}
			if(tileX<1||tileY<1||tileX>tilesPerRow||tileY>rowsInMap) { JOptionPane.showMessageDialog(null,"A value you entered is invalid. The program will now exit.","Error",JOptionPane.ERROR_MESSAGE); System.exit(0); }

			MapTile tileToDisplay=(MapTile)(((ArrayList)(map.get(tileY-1))).get(tileX-1));
			boxes=new ArrayList<Coords>();
			backIMG=new ImageIcon(tileToDisplay.getBackground()).getImage();
			strBackIMG=tileToDisplay.getBackground();
			ArrayList<Obj> regobs=tileToDisplay.getObjects();
			for(int x=0;x<regobs.size();x++)
			{
				Obj currentObj=regobs.get(x);
				boxes.add(new Coords(currentObj.getX()+10,currentObj.getY()+35,currentObj.getWidth(),currentObj.getHeight()));
				boxes.get(boxes.size()-1).setAct(0);
			}
			ArrayList<ActionObj> actobs=tileToDisplay.getActionObjects();
			for(int x=0;x<actobs.size();x++)
			{
				ActionObj currentActObj=actobs.get(x);
				boxes.add(new Coords(currentActObj.getX()+10,currentActObj.getY()+35,currentActObj.getWidth(),currentActObj.getHeight()));
				boxes.get(boxes.size()-1).setAct(currentActObj.getType());
				boxes.get(boxes.size()-1).setText(currentActObj.getArgs());
				if(currentActObj.getType()==4)
				{
					String[] breakdown=currentActObj.getArgs().split(",");
					boxes.get(boxes.size()-1).setWarp(breakdown[0],Integer.parseInt(breakdown[1]),Integer.parseInt(breakdown[2]),Integer.parseInt(breakdown[3]),Integer.parseInt(breakdown[4]));
				}
			}
		}
	}

	/**
	 * This method will, once the information is read from the file, force the program to begin displaying and rendering what's going on. The only thing it contains is code to call up and start the updater thread.*/
	public void begin()
	{
		updateThread=new Thread(new UpdateLoop());
		updateThread.start();
	}

	/**This class will consistantly update the screen.
		Every frame it draws the window, the buttons and the boxes, and runs the mouse checks.
	*/
	class UpdateLoop implements Runnable
	{
		boolean whiletrue=true;
		boolean creatingOBJ=false;
		long newTime, oldTime;
		/** This method begins the process. It's the loop that never ends.*/
		public void run()
		{
		while(whiletrue)
		{
			oldTime=System.currentTimeMillis();
			// Each frame draws on the current back buffer, which the frame may have replaced.
			g=basic.getGraphics();

			g.setColor(Color.RED);
			g.drawImage(prettyBG,0,0,null);
			g.drawRect(9,34,641,481);
			g.drawImage(backIMG,10,35,null);
			g.drawImage(undobutton,15,530,null);
			g.drawImage(donebutton,600,530,null);
			g.drawImage(normalbutton,665,140,null);
			g.drawImage(speechbutton,665,170,null);
			g.drawImage(warpbutton,665,200,null);
			g.drawImage(storebutton,665,230,null);
			g.drawImage(itembutton,665,260,null);
			g.drawImage(equipbutton,665,290,null);
			g.drawImage(innbutton,665,320,null);
			g.drawImage(moneybutton,665,350,null);
			g.drawImage(arrow,720,138+30*currentAction,null);
			g.drawString("Name: "+townName,660,45);
			g.drawString("Tile X: "+tileX+"/"+tilesPerRow,660,60);
			g.drawString("Tile Y: "+tileY+"/"+rowsInMap,660,75);
			g.drawString("Type of Object: ",660,130);
			if((keyGetter.getX()>9&&keyGetter.getX()<651)&&(keyGetter.getY()>34&&keyGetter.getY()<516))
			{
				mX=keyGetter.getX()-10;
				mY=keyGetter.getY()-35;
				g.drawString("Mouse X: "+mX,660,95);
				g.drawString("Mouse Y: "+mY,660,110);
			}
			else { mX=-42; mY=-42; g.drawString("Mouse X: null",660,95); g.drawString("Mouse Y: null",660,110); }

			drawCrosshairs();
			doMouseChecks();
			g.setColor(redBox);
			for(int x=0;x<boxes.size();x++)
			{
				g.fillRect(boxes.get(x).X(),boxes.get(x).Y(),boxes.get(x).W(),boxes.get(x).H());
			}
			// The undo button removes the last box.
			if(boxes.size()>0&&pressedkeys[0].pressedNow()&&(keyGetter.getX()>15&&keyGetter.getX()<65)&&(keyGetter.getY()>530&&keyGetter.getY()<550)) boxes.remove(boxes.size()-1);

			basic.renewScreen();
			newTime=System.currentTimeMillis();
			if(oldTime+150-newTime>0) try {updateThread.sleep((oldTime+150-newTime));} catch(InterruptedException e) { }
		}
		}
	}

	/**This just acts as an easy call for all the mouse checks.*/
	public void doMouseChecks()
	{
		if(pressedkeys[0].pressedNow())
		{
		if((keyGetter.getX()>9&&keyGetter.getX()<651)&&(keyGetter.getY()>34&&keyGetter.getY()<515))	 // If you click the left mouse button somewhere where boxes can be created.
		{
			if(boxes.size()!=0)
			{
				if(boxes.get(boxes.size()-1).W()==0)
				{
					if(keyGetter.getX()>(boxes.get(boxes.size()-1).X())&&keyGetter.getY()>boxes.get(boxes.size()-1).Y())
					{
						boxes.get(boxes.size()-1).setWH((keyGetter.getX()-boxes.get(boxes.size()-1).X()),(keyGetter.getY()-boxes.get(boxes.size()-1).Y()));
					}
					else if(keyGetter.getX()<boxes.get(boxes.size()-1).X()&&keyGetter.getY()<boxes.get(boxes.size()-1).Y())
					{
						boxes.get(boxes.size()-1).setWH((boxes.get(boxes.size()-1).X()-keyGetter.getX()),(boxes.get(boxes.size()-1).Y()-keyGetter.getY()));
						boxes.get(boxes.size()-1).setXY(keyGetter.getX(),keyGetter.getY());
					}
					else if(keyGetter.getX()<boxes.get(boxes.size()-1).X()&&keyGetter.getY()>boxes.get(boxes.size()-1).Y())
					{
						boxes.add(new Coords(keyGetter.getX(),boxes.get(boxes.size()-1).Y(),boxes.get(boxes.size()-1).X()-keyGetter.getX(),keyGetter.getY()-boxes.get(boxes.size()-1).Y));
						boxes.remove(boxes.size()-2);
					}
					else
					{
						boxes.add(new Coords(boxes.get(boxes.size()-1).X(),keyGetter.getY(),keyGetter.getX()-boxes.get(boxes.size()-1).X(),boxes.get(boxes.size()-1).Y()-keyGetter.getY()));
						boxes.remove(boxes.size()-2);
					}
					if(currentAction==1)
					{
						String askText=JOptionPane.showInputDialog("Text for char to say? (Text will be autoformatted to fit text box)");
						boxes.get(boxes.size()-1).setText(askText==null?"":askText);		   // Here we warn them if there's no text.
						boxes.get(boxes.size()-1).setAct(1);
						if(boxes.get(boxes.size()-1).text().equals("")) { if(JOptionPane.showConfirmDialog(null,"This actionObject is of the text type, but says nothing.\nWould you like to keep it?","Null Text",JOptionPane.YES_NO_OPTION)==1) boxes.remove(boxes.size()-1); }
						currentAction=0;
					}

					else if(currentAction==2)
					{
						int CNM=-21,RNM=-21,WX=-21,WY=-21;
						String whichMap=JOptionPane.showInputDialog("Map to warp to");
						if(whichMap==null||"".equals(whichMap)) { JOptionPane.showMessageDialog(null,"You did not enter a map to warp to.","Error",JOptionPane.ERROR_MESSAGE); boxes.remove((boxes.size()-1)); }
						else
						{
							try { CNM=Integer.parseInt(JOptionPane.showInputDialog("Column Number (Left/Right)")); RNM=Integer.parseInt(JOptionPane.showInputDialog("Row Number (Up/Down)")); WX=Integer.parseInt(JOptionPane.showInputDialog("X Coordinate")); WY=Integer.parseInt(JOptionPane.showInputDialog("Y Coordinate")); } // Simple try/catches for bad inputs.
							catch(NumberFormatException e) { JOptionPane.showMessageDialog(null,"You entered invalid data. This box will now be removed.","Error",JOptionPane.ERROR_MESSAGE); boxes.remove(boxes.size()-1); }
							if(WY!=-21) boxes.get(boxes.size()-1).setWarp(whichMap,CNM-1,RNM-1,WX,WY);
						}
						currentAction=0;
					}

					else if(currentAction==3)
					{
						String whichStore=JOptionPane.showInputDialog("Which store number?");
						if(whichStore!=null&&!"".equals(whichStore))
						{
							int theNum=0;
							try
							{
								theNum=Integer.parseInt(whichStore);
								boxes.get(boxes.size()-1).setText(""+theNum);
								boxes.get(boxes.size()-1).setAct(6);
							}
							catch(NumberFormatException e) { JOptionPane.showMessageDialog(null,"You did not enter a number. This box will now be removed.","Error",JOptionPane.ERROR_MESSAGE); boxes.remove(boxes.size()-1); }
						}
						else { JOptionPane.showMessageDialog(null,"You did not enter a store number. This box will now be removed.","Error",JOptionPane.ERROR_MESSAGE); boxes.remove(boxes.size()-1); }
						currentAction=0;
					}

					else if(currentAction==4)
					{
							String itemName=JOptionPane.showInputDialog("What would you like to name the item?");
							String itemDescription=JOptionPane.showInputDialog("Enter a description for the item.");
							String whichItem=(String)JOptionPane.showInputDialog(null,"What should the item do?","Type of Item", JOptionPane.QUESTION_MESSAGE,null,new Object[]{"Heal","Heal All","Restore Magic","Restore Magic All","Give Money","Change Strength","Change Defense","Change Speed","Change Physical Evasion","Change Magical Evasion","Change Resistance","Change Wisdom","Change Physical Hit","Change Magical Hit","Change Strength All","Change Defense All","Change Speed All","Change Physical Evasion All","Change Magical Evasion All","Change Resistance All","Change Wisdom All","Change Physical Hit All","Change Magical Hit All","Permanently Change Strength","Permanently Change Defense","Permanently Change Speed","Permanently Change Physical Evasion","Permanently Change Magical Evasion","Permanently Change Resistance","Permanently Change Wisdom","Permanently Change Physical Hit","Permanently Change Magical Hit","Change Max HP","Change Max MP","Generic Attack","Attack All Enemies","Special Item"},"Heal");
							if(whichItem==null) { boxes.remove(boxes.size()-1); currentAction=0; pressedkeys[0].reset(); return; }
							int typeOfItem=-1;
							if(whichItem=="Heal") typeOfItem=Item.HEAL;
							else if(whichItem=="Heal All") typeOfItem=Item.HEALALL;
							else if(whichItem=="Restore Magic") typeOfItem=Item.REGAINMAGIC;
							else if(whichItem=="Restore Magic All") typeOfItem=Item.REGAINMAGICALL;
							else if(whichItem=="Give Money") typeOfItem=Item.MONEY;
							else if(whichItem=="Change Strength") typeOfItem=Item.STRENGTH;
							else if(whichItem=="Change Strength All") typeOfItem=Item.STRENGTH+100;
							else if(whichItem=="Permanently Change Strength") typeOfItem=Item.STRENGTH+200;
							else if(whichItem=="Change Defense") typeOfItem=Item.DEFENSE;
							else if(whichItem=="Change Defense All") typeOfItem=Item.DEFENSE+100;
							else if(whichItem=="Permanently Change Defense") typeOfItem=Item.DEFENSE+200;
							else if(whichItem=="Change Speed") typeOfItem=Item.SPEED;
							else if(whichItem=="Change Speed All") typeOfItem=Item.SPEED+100;
							else if(whichItem=="Permanently Change Speed") typeOfItem=Item.SPEED+200;
							else if(whichItem=="Change Physical Evasion") typeOfItem=Item.PEVADE;
							else if(whichItem=="Change Physical Evasion All") typeOfItem=Item.PEVADE+100;
							else if(whichItem=="Permanently Change Physical Evasion") typeOfItem=Item.PEVADE+200;
							else if(whichItem=="Change Magical Evasion") typeOfItem=Item.MEVADE;
							else if(whichItem=="Change Magical Evasion All") typeOfItem=Item.MEVADE+100;
							else if(whichItem=="Permanently Change Magical Evasion") typeOfItem=Item.MEVADE+200;
							else if(whichItem=="Change Resistance") typeOfItem=Item.RESISTANCE;
							else if(whichItem=="Change Resistance All") typeOfItem=Item.RESISTANCE+100;
							else if(whichItem=="Permanently Change Resistance") typeOfItem=Item.RESISTANCE+200;
							else if(whichItem=="Change Wisdom") typeOfItem=Item.WISDOM;
							else if(whichItem=="Change Wisdom All") typeOfItem=Item.WISDOM+100;
							else if(whichItem=="Permanently Change Wisdom") typeOfItem=Item.WISDOM+200;
							else if(whichItem=="Change Physical Hit") typeOfItem=Item.PHYSHIT;
							else if(whichItem=="Change Physical Hit All") typeOfItem=Item.PHYSHIT+100;
							else if(whichItem=="Permanently Change Physical Hit") typeOfItem=Item.PHYSHIT+200;
							else if(whichItem=="Change Magical Hit") typeOfItem=Item.MAGHIT;
							else if(whichItem=="Change Magical Hit All") typeOfItem=Item.MAGHIT+100;
							else if(whichItem=="Permanently Change Magical Hit") typeOfItem=Item.MAGHIT+200;
							else if(whichItem=="Change Max HP") typeOfItem=Item.MAXHP;
							else if(whichItem=="Change Max MP") typeOfItem=Item.MAXMP;
							else if(whichItem=="Generic Attack") typeOfItem=Item.ATTACK;
							else if(whichItem=="Attack All Enemies") typeOfItem=Item.ATTACK+100;
							else if(whichItem=="Special Item") typeOfItem=Item.SPECIAL;

							if(typeOfItem!=-1)
							{
									String howMuch=JOptionPane.showInputDialog("How much should the item impact it?");
									String price=JOptionPane.showInputDialog("What price should the item be?");
									int amount=-1, cost=-1;
									boolean droppable=true;
									try { cost=Integer.parseInt(price); amount=Integer.parseInt(howMuch); }
									catch(NumberFormatException e) { JOptionPane.showMessageDialog(null,"You did not enter a number. This box will now be removed.","Error",JOptionPane.ERROR_MESSAGE); boxes.remove(boxes.size()-1); return; }
									if(JOptionPane.showConfirmDialog(null,"Can this item be dropped?","Droppable?",JOptionPane.YES_NO_OPTION)==1) droppable=false;


									boxes.get(boxes.size()-1).setAct(7);
									boxes.get(boxes.size()-1).setText(itemName+"|"+itemDescription+"|"+typeOfItem+"|"+amount+"|"+0+"|"+droppable+"|"+cost);
							/*
							 * STRING TEXT FOR ITEMS GOES AS FOLLOWS
							 * ------> itemname | item description | item type | item stat impact | 0 | droppable? (true/false) | item cost
							 */
									currentAction=0;
						}

							else { JOptionPane.showMessageDialog(null,"There was an error in the program - it did not recognize the item you selected. Please report the type of item you tried to create to areadev ASAP so this can be fixed.","Script Error",JOptionPane.ERROR_MESSAGE); boxes.remove(boxes.size()-1); return; }

					}

					else if(currentAction==5)
					{
						int hp=0,mp=0,str=0,wis=0,def=0,res=0,pevd=0,mevd=0,phit=0,mhit=0,spd=0,price=0;
						String whichEquip=(String)JOptionPane.showInputDialog(null,"What type","What type of equipment would you like to make?",JOptionPane.QUESTION_MESSAGE,null,new Object[]{"Default Weapon","Default Armor","Default Accessory","Custom Weapon","Custom Armor","Custom Accessory"},"Default Weapon");
						if(whichEquip==null) { boxes.remove(boxes.size()-1); currentAction=0; pressedkeys[0].reset(); return; }
						String eqName=JOptionPane.showInputDialog("What would you like to name this equipment?");
						String eqDescrip=JOptionPane.showInputDialog("Please enter a description of the equipment.");
						String imgLink=loadFile(new Frame(),"Which Map?","imgequip","*.png");
						String whichCharacter=(String)JOptionPane.showInputDialog(null,"Which character","Which character(s) will be able to use this equipment?",JOptionPane.QUESTION_MESSAGE,null,new Object[]{"Sousuke","Bayel","Devona","All"},"All");
						int character=-1;
						if(whichCharacter=="Sousuke") character=1;
						else if(whichCharacter=="Bayel") character=2;
						else if(whichCharacter=="Devona") character=3;
						else character=9;
						String cost=JOptionPane.showInputDialog("What should this equipment cost?");
						try { price=Integer.parseInt(cost); } catch(NumberFormatException e) { System.out.println("Error: "+e); }

						int eType=-1;
						String theStat, statAmounts;
						if(whichEquip=="Default Weapon")
						{
							eType=1;
							theStat=JOptionPane.showInputDialog("How much should it increase strength?");
							statAmounts=JOptionPane.showInputDialog("How should it affect speed? (Negative numbers decrease the character's speed; Enter 0 for no change.)");
							if("".equals(statAmounts)) statAmounts="0";
							try { str=Integer.parseInt(theStat); spd=Integer.parseInt(statAmounts); } catch(NumberFormatException e) { System.out.println("Strength or Speed was not inputted properly."); str=0; spd=0; }
						}
						else if(whichEquip=="Default Armor")
						{
							eType=2;
							theStat=JOptionPane.showInputDialog("How much should it increase defense?");
							statAmounts=JOptionPane.showInputDialog("How much should it increase resistance?");
							String speedAmount=JOptionPane.showInputDialog("How much should it affect speed? (Negative numbers decrease the character's speed; Enter 0 for no change.)");
							if("".equals(statAmounts)) statAmounts="0";
							if("".equals(speedAmount)) speedAmount="0";
							try { def=Integer.parseInt(theStat); res=Integer.parseInt(statAmounts); spd=Integer.parseInt(speedAmount); }
							catch(NumberFormatException e) { System.out.println("You inputted something incorrectly."); str=0; spd=0; }
						}
						else if(whichEquip=="Default Accessory")
						{
							eType=3; String theStatName=null;
							theStatName=(String)JOptionPane.showInputDialog(null,"Which statistic","What statistic should this accessory affect?",JOptionPane.QUESTION_MESSAGE,null,new Object[]{"Speed","Max HP","Max MP","Strength","Wisdom","Defense","Resistance","Physical Evasion","Magical Evasion","Physical Hit","Magical Hit"},"Speed");
							statAmounts=JOptionPane.showInputDialog("How much should this accessory affect "+theStatName+"?");
							int statAmountNum=-1;
							try { statAmountNum=Integer.parseInt(statAmounts); } catch(NumberFormatException e) { System.out.println("You did not enter a numerical value"); }
							if(theStatName=="Speed") spd=statAmountNum;
							else if(theStatName=="Max HP") hp=statAmountNum;
							else if(theStatName=="Max MP") mp=statAmountNum;
							else if(theStatName=="Strength") str=statAmountNum;
							else if(theStatName=="Wisdom") wis=statAmountNum;
							else if(theStatName=="Defense") def=statAmountNum;
							else if(theStatName=="Resistance") res=statAmountNum;
							else if(theStatName=="Physical Evasion") pevd=statAmountNum;
							else if(theStatName=="Magical Evasion") mevd=statAmountNum;
							else if(theStatName=="Physical Hit") phit=statAmountNum;
							else if(theStatName=="Magical Hit") mhit=statAmountNum;
							else System.out.println("Error: That did not work properly; Please report this error to areadev so it can be fixed. Be sure to note what you tried to do. ("+theStatName+")");
						}
						else
						{
							if(whichEquip=="Custom Weapon") eType=1;
							else if(whichEquip=="Custom Armor") eType=2;
							else eType=3;
							String rawInfo=JOptionPane.showInputDialog("Please enter the raw information for this "+whichEquip+".\nThe format is: hp, mp, str, wis, def, res, pevd, mevd, phit, mhit, spd, price.");
							rawInfo=rawInfo.replaceAll(",","\\|");

							boxes.get(boxes.size()-1).setText(eqName+"|"+eqDescrip+"|"+imgLink+"|"+eType+"|"+character+"|"+rawInfo);
						}
						if(whichEquip.indexOf("Default")>=0)
						{
							boxes.get(boxes.size()-1).setText(eqName+"|"+eqDescrip+"|"+imgLink+"|"+eType+"|"+character+"|"+hp+"|"+mp+"|"+str+"|"+wis+"|"+def+"|"+res+"|"+pevd+"|"+mevd+"|"+phit+"|"+mhit+"|"+spd+"|"+price);
						}
						/*
						 * Text Format Goes As Follows
						 * -----> Equipment Name | Equipment Description | Equipment Image Filename | Weapon (1), Armor (2) or Accessory (3) | Which character this is for (1 is Sousuke, 2 is Bayel, 3 is Devona, 9 is All)
						 * | hp | mp | str | wis | def | res | pevd | mevd | phit | mhit | spd | price
						 */
						boxes.get(boxes.size()-1).setAct(8);
						currentAction=0;
					}

					else if(currentAction==6)
					{
						String txt=JOptionPane.showInputDialog("How much should it cost to stay at the inn?");
						boxes.get(boxes.size()-1).setText(txt);
						boxes.get(boxes.size()-1).setAct(9);
						if(boxes.get(boxes.size()-1).text()==null||boxes.get(boxes.size()-1).text().equals("")) { JOptionPane.showConfirmDialog(null,"You did not enter a cost. This could cause problems. As such, the box will be deleted.","Null Text",JOptionPane.YES_NO_OPTION); boxes.remove(boxes.size()-1); }
						currentAction=0;
					}

					else if(currentAction==7)
					{
						String howMuchMoney=JOptionPane.showInputDialog("How much money should be given? (You can take away money if you make the number negative)");
						boxes.get(boxes.size()-1).setText(howMuchMoney);
						boxes.get(boxes.size()-1).setAct(10);
						currentAction=0;
					}
				}
				else boxes.add(new Coords(keyGetter.getX(),keyGetter.getY()));
			}
			else boxes.add(new Coords(keyGetter.getX(),keyGetter.getY()));
		}
		}

		// The right mouse button removes an unfinished box, or the box under the cursor.
		if(pressedkeys[1].pressedNow())
		{
			if((keyGetter.getX()>9&&keyGetter.getX()<651)&&(keyGetter.getY()>34&&keyGetter.getY()<515))
			{
				if(boxes.size()!=0)
				{
					if(boxes.get(boxes.size()-1).W()==0) boxes.remove(boxes.size()-1);
					else
					{
						int boxesInQuestion=-1;
						for(int x=0;x<boxes.size();x++)
						{
							if((keyGetter.getX()>boxes.get(x).X()&&keyGetter.getX()<(boxes.get(x).W()+boxes.get(x).X()))&&(keyGetter.getY()>boxes.get(x).Y()&&keyGetter.getY()<(boxes.get(x).H()+boxes.get(x).Y))) boxesInQuestion=x;
						}
						if(boxesInQuestion!=-1)
						{
							boxes.remove(boxesInQuestion);
						}
					}
				}
			}
		}
		if(pressedkeys[0].pressedNow())
		{
			if((keyGetter.getX()>665&&keyGetter.getX()<715))
			{
				if((keyGetter.getY()>140&&keyGetter.getY()<160)) currentAction=0;
				else if((keyGetter.getY()>170&&keyGetter.getY()<190)) currentAction=1;
				else if((keyGetter.getY()>200&&keyGetter.getY()<220)) currentAction=2;
				else if((keyGetter.getY()>230&&keyGetter.getY()<250)) currentAction=3;
				else if((keyGetter.getY()>260&&keyGetter.getY()<280)) currentAction=4;
				else if((keyGetter.getY()>290&&keyGetter.getY()<310)) currentAction=5;
				else if((keyGetter.getY()>320&&keyGetter.getY()<340)) currentAction=6;
				else if((keyGetter.getY()>350&&keyGetter.getY()<370)) currentAction=7;
			}
		}

		if(pressedkeys[0].pressedNow())  // The done button does different things depending on if you're creating a new map or editing an existing one.
		{
			if((keyGetter.getX()>599&&keyGetter.getX()<651))
			{
				if((keyGetter.getY()>529&&keyGetter.getY()<551))
				{
					if(openOrNew==0)
					{
						System.out.println("Attempting to overwrite old part of mpd...");
						saveOpenMPD();
						System.out.println("Unless there are errors above, the write was successful!");
						JOptionPane.showMessageDialog(null,"This section of the map was rewritten! You can now safely exit the program.","Success!",JOptionPane.PLAIN_MESSAGE);
					}
					else
					{
						if(tileX>=tilesPerRow) { tileX=0; tileY++;
							if(tileY>rowsInMap) { exportBoxes(); exportFiles(); }
						}
						tileX++;
						if(tileY<=rowsInMap) nextTile();
					}
				}
			}
		}
		pressedkeys[0].release();
		pressedkeys[1].release();
	}

	/**Draws a small crosshair at the corner of a box that is still being placed.*/
	public void drawCrosshairs()
	{
		 if(boxes.size()!=0&&boxes.get(boxes.size()-1).W()==0)
		 {
			 g.drawLine(boxes.get(boxes.size()-1).X()-2,boxes.get(boxes.size()-1).Y(),boxes.get(boxes.size()-1).X()+2,boxes.get(boxes.size()-1).Y());
			 g.drawLine(boxes.get(boxes.size()-1).X(),boxes.get(boxes.size()-1).Y()-2,boxes.get(boxes.size()-1).X(),boxes.get(boxes.size()-1).Y()+2);
		 }
	}

	/**
	 * This method saves the mpd information as well as java code to recreate said map file.*/
	public void exportFiles()
	{
		System.out.println("Saving information to file: maps_java/"+townName+".java");
		Calendar cal=Calendar.getInstance();

		try {
		FileOutputStream fos= new FileOutputStream("maps_java/"+townName.replaceAll(" ","_")+".java");
		PrintStream ps=new PrintStream(fos);
		System.out.println("Building Headers...");
		ps.println("// MapTile Output for town: "+townName+"\n// Created by AreaCreator on "+(cal.get(Calendar.MONTH)+1)+"/"+(cal.get(Calendar.DAY_OF_MONTH))+"/"+(cal.get(Calendar.YEAR))+" at "+(cal.get(Calendar.HOUR))+":"+(cal.get(Calendar.MINUTE))+(cal.get(Calendar.AM_PM)==Calendar.AM?"AM":"PM"));
		ps.println("// This file must be kept with a copy of MapTile.class and a copy of SuperImage.class\nimport java.awt.*;\nimport javax.swing.*;\nimport java.io.*;\nimport java.util.ArrayList;");
		ps.println("public class "+townName.replaceAll(" ","_")+" {");
		ps.println("public static void main(String[] args) {\nArrayList<ArrayList<MapTile>> theTiles=new ArrayList<ArrayList<MapTile>>();");
		ps.println("ArrayList<Monster> monsters = new ArrayList<Monster>();");

		System.out.println("Outputting Data... (This step will take the longest)");
		for(int y=0;y<rowsInMap;y++)
		{
			ps.println("theTiles.add(new ArrayList<MapTile>());");
			for(int x=0;x<tilesPerRow;x++)
			{
				MapTile currentTile=(maptiles.get(y*tilesPerRow+x));
				ps.println("theTiles.get("+y+").add(new MapTile(\""+(currentTile.getBackground()).replace("\\","\\\\")+"\"));");
				ArrayList<Obj> regulars=currentTile.getObjects();
				ArrayList<ActionObj> actions=currentTile.getActionObjects();
				for(int a=0;a<regulars.size();a++)
				{
						ps.println("theTiles.get("+y+").get("+x+").addObject(new Obj("+regulars.get(a).getX()+","+regulars.get(a).getY()+","+regulars.get(a).getWidth()+","+regulars.get(a).getHeight()+"));");
				}
				for(int a=0;a<actions.size();a++)
				{
					if(actions.get(a).getType()==7||actions.get(a).getType()==8||actions.get(a).getType()==10) ps.println("theTiles.get("+y+").get("+x+").addActionObject(new ActionObj("+actions.get(a).getX()+","+actions.get(a).getY()+","+actions.get(a).getWidth()+","+actions.get(a).getHeight()+","+actions.get(a).getType()+","+"\""+actions.get(a).getArgs().replace("\\","\\\\").replace("\"","\\\"")+"\",true));");
					else ps.println("theTiles.get("+y+").get("+x+").addActionObject(new ActionObj("+actions.get(a).getX()+","+actions.get(a).getY()+","+actions.get(a).getWidth()+","+actions.get(a).getHeight()+","+actions.get(a).getType()+","+"\""+actions.get(a).getArgs().replace("\\","\\\\").replace("\"","\\\"")+"\""+"));");
				}
			}
		}
		ps.println("// Next we must place the arraylists into a mpd");
		ps.println("saveArea(\""+townName+"\",theTiles,monsters);");
		ps.println("}"); // Close 1 - main method
		ps.println("    public static void saveArea(String areaname, ArrayList thing, ArrayList<Monster> mons) {\nString filename = \"mapdata/\"+areaname+\".mpd\";\ntry {\n");
		ps.println("FileOutputStream fos = new FileOutputStream(filename);\nObjectOutputStream oos = new ObjectOutputStream(fos);\noos.writeObject(thing);\noos.writeObject(mons);\noos.close();");
		ps.println("} catch(IOException ioe) { System.out.println(ioe); }\n}\n}"); // Close 2 - saveArea Method, and the class
		ps.close();

		} catch (Exception e) { System.out.println("Error in printing to file"); }

		// Now the mpd file itself.
		System.out.println("Saving information to file: mapdata/"+townName+".mpd\nThis may take a few moments...");
		ArrayList map=new ArrayList();

		for(int i=0;i<rowsInMap;i++)
		{
			map.add(new ArrayList());
			for(int z=0;z<tilesPerRow;z++)
			{
				((ArrayList)map.get(i)).add(maptiles.get(i*tilesPerRow+z));
			}
		}

		saveArea(townName,map,monsters);
		System.out.println("File Saved!");
		JOptionPane.showMessageDialog(null,"Your map has been saved under the name "+townName+", and is ready to be used.\nThe java code that comrpises it has also been saved.","Success!",JOptionPane.PLAIN_MESSAGE);

	}

	/**Saves the current boxes as a tile. When you have more object boxes to manipulate, they need to be handled here.*/
	public void exportBoxes()
	{
		MapTile currentMap=new MapTile(strBackIMG);
		for(int q=0;q<boxes.size();q++)
		{
			Coords currentObj=boxes.get(q);
			if(currentObj.getAct()==4) currentMap.addActionObject(new ActionObj(currentObj.X()-10,currentObj.Y()-35,currentObj.W(),currentObj.H(),4,""+currentObj.text()+","+currentObj.WMx()+","+currentObj.WMy()+","+currentObj.Wx()+","+currentObj.Wy())); // Warp object is saved like this
			else if(currentObj.getAct()==7||currentObj.getAct()==8||currentObj.getAct()==10) currentMap.addActionObject(new ActionObj(currentObj.X()-10,currentObj.Y()-35,currentObj.W(),currentObj.H(),currentObj.getAct(),currentObj.text(),true)); // Item/equip/money thing is saved like this
			else if(currentObj.getAct()!=0) currentMap.addActionObject(new ActionObj(currentObj.X()-10,currentObj.Y()-35,currentObj.W(),currentObj.H(),currentObj.getAct(),currentObj.text())); // Any other action object is saved like this
			// Note that when you add more actions, you're going to have to add them in here.
			else currentMap.addObject(new Obj(currentObj.X()-10,currentObj.Y()-35,currentObj.W(),currentObj.H())); // Regular boxes are saved like this.
		}
		maptiles.add(currentMap);
	}

	/**
	 * If you're working with an open file, you don't want to have to export everything into a java file.
	 This builds the tile from the boxes, puts it into the loaded mpd and writes the mpd back.*/
	public void saveOpenMPD()
	{
			MapTile currentMap=new MapTile(strBackIMG);
			for(int q=0;q<boxes.size();q++)
			{
				Coords currentObj=boxes.get(q);
				if(currentObj.getAct()==4) currentMap.addActionObject(new ActionObj(currentObj.X()-10,currentObj.Y()-35,currentObj.W(),currentObj.H(),4,""+currentObj.text()+","+currentObj.WMx()+","+currentObj.WMy()+","+currentObj.Wx()+","+currentObj.Wy())); // Warp object is saved like this
				else if(currentObj.getAct()==7||currentObj.getAct()==8||currentObj.getAct()==10) currentMap.addActionObject(new ActionObj(currentObj.X()-10,currentObj.Y()-35,currentObj.W(),currentObj.H(),currentObj.getAct(),currentObj.text(),true));
				else if(currentObj.getAct()!=0) currentMap.addActionObject(new ActionObj(currentObj.X()-10,currentObj.Y()-35,currentObj.W(),currentObj.H(),currentObj.getAct(),currentObj.text())); // Any other action object is saved like this
				// Note that when you add more actions, you're going to have to add them in here.
				else currentMap.addObject(new Obj(currentObj.X()-10,currentObj.Y()-35,currentObj.W(),currentObj.H())); // Regular boxes are saved like this.
			}
			ArrayList map=new ArrayList();
			Object music=null;

			try
			{
				FileInputStream fis=new FileInputStream(mpdFile);
				ObjectInputStream ois=new ObjectInputStream(fis);
				map=(ArrayList)ois.readObject();
				// The monsters come from init; the music path, where the map has one, is kept.
				ois.readObject();
				try { music=ois.readObject(); } catch (EOFException e) { }
				ois.close();
			}
			catch (IOException e) { System.out.println(e); }
			catch (ClassNotFoundException e) { System.out.println(e); }

			((ArrayList)(map.get(tileY-1))).set(tileX-1,currentMap);
			saveAreaFN(mpdFile,map,monsters,music); // Save the area
	}

	/**This method saves the current tile's boxes, if any, then starts a new box list and loads the next tile graphic.*/
	public void nextTile()
	{
		if(boxes!=null) exportBoxes();
		boxes=new ArrayList<Coords>();
		strBackIMG=loadFile(new Frame(),"Image to use for the tile at "+tileX+","+tileY,"imgmap","*.png");
		File map=new File(".");
		try
		{
			// Make the path relative to the working directory.
			strBackIMG=strBackIMG.replace("\\\\","\\");
			strBackIMG=strBackIMG.replace(""+(map.getCanonicalPath()),"");
			strBackIMG=strBackIMG.substring(1,strBackIMG.length());
		}
		catch (Exception e) { System.out.println("Ah fuck, "+e); }
		System.out.println("backimg:"+strBackIMG);
		if(strBackIMG==("."+System.getProperty("file.separator").charAt(0)+"null")) { }
		backIMG=new ImageIcon(strBackIMG).getImage();
		pressedkeys[0].reset();
		pressedkeys[1].reset();
	}

/**
 * This displays a loading file dialog.
 * @param frame is the frame to set to.
 * @param title is the title of the dialog.
 * @param def is the directory to default to.
 * @param ff is the file filter.*/
	public String loadFile(Frame frame,String title,String def,String ff)
	{
		FileDialog loadChoose=new FileDialog(frame,title,FileDialog.LOAD);
		loadChoose.setFile(ff);
		loadChoose.setDirectory(def);
		loadChoose.setLocation(50, 50);
		loadChoose.show();
		return loadChoose.getDirectory() + System.getProperty("file.separator").charAt(0) + loadChoose.getFile();
	}

/**
 * This displays a saving file dialog.
 * @param frame is the frame to set to.
 * @param title is the title of the dialog.
 * @param def is the directory to default to.
 * @param ff is the file filter.*/
	public String saveFile(Frame frame,String title,String def,String ff)
	{
		FileDialog loadChoose=new FileDialog(frame,title,FileDialog.SAVE);
		loadChoose.setFile(ff);
		loadChoose.setDirectory(def);
		loadChoose.setLocation(50, 50);
		loadChoose.show();
		return loadChoose.getDirectory() + System.getProperty("file.separator").charAt(0) + loadChoose.getFile();
	}

	/**
	 * Holds a box's position, size, action type, text and warp data.*/
	class Coords
	{
		int X,Y,W,H,act;
		String text;
		int WMx,WMy,Wx,Wy;
/** Constructors and getters.*/
		public Coords(int coordX, int coordY, int width, int height)
		{
			X=coordX;
			Y=coordY;
			W=width;
			H=height;
			act=0;
		}
		public Coords(int coordX, int coordY) { X=coordX; Y=coordY; W=0; H=0; act=0; }
					 public int X() { return X; }
					 public int Y() { return Y; }
					 public int W() { return W; }
					 public int H() { return H; }
					 public int getAct() { return act; }
					 public String text() { return text; }
					 public int WMx() { return WMx; }
					 public int WMy() { return WMy; }
					 public int Wx() { return Wx; }
					 public int Wy() { return Wy; }
/** Setters.*/
		 public void setText(String txt) { this.text=txt; }
		 public void setWarp(String mapToWarpTo, int mapX, int mapY, int warpX, int warpY) { WMx=mapX; WMy=mapY; this.Wx=warpX; this.Wy=warpY; this.text=mapToWarpTo; this.act=4; }
		public void setWH(int width, int height) { W=width; H=height; }
		public void setXY(int coordX, int coordY) { X=coordX; Y=coordY; }
		public void setAct(int act) { this.act=act; }
	}

	/** This is the method that saves our array of maptiles and monsters to mapdata/areaname.mpd.*/
	public static void saveArea(String areaname, ArrayList thing, ArrayList mons)
	{
		String filename = "mapdata/"+areaname+".mpd";
		try
		{
			FileOutputStream fos=new FileOutputStream(filename);
			ObjectOutputStream oos=new ObjectOutputStream(fos);
			oos.writeObject(thing);
			oos.writeObject(mons);
			oos.close();
		}
		catch (IOException e) { System.out.println(e); }
	}

	/** Same as previous saveArea method but takes in a filename instead of an object name, and writes the music path after them if there is one.*/
	public static void saveAreaFN(String filename, ArrayList thing, ArrayList mons, Object music)
	{
		try
		{
			FileOutputStream fos=new FileOutputStream(filename);
			ObjectOutputStream oos=new ObjectOutputStream(fos);
			oos.writeObject(thing);
			oos.writeObject(mons);
			if(music!=null) oos.writeObject(music);
			oos.close();
		}
		catch (IOException e) { System.out.println(e); }
	}
}
