/*
 * Runs a timed battle between the player's party and a group of enemies, split into a drawing loop
 * (drawInBattle) and a logic loop (actInBattle) that both run until the static battle flag turns
 * false. drawBattle resets the tallies, builds one sprite per fighter in GraphicsStartUp and then
 * blocks in drawInBattle. actInBattle reads the mouse and turns a click on an ally's menu row into
 * that ally's action. When the ally's timer allows, it runs doAction, lets one ready enemy act
 * through compFight and advances every timer by the elapsed wall time. goodGuys, goodImages and
 * otherImages share indexes, as do badGuys and badImages, and the sprite lists are locked wherever
 * they are read or changed. A win, a loss or a successful flee ends the battle, and cleanUp then
 * empties the sprite lists.
 */
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.ImageIcon;

public class BattleSystem  {
	/**
	 * Target groups for selecting(): ENEMIES checks badImages, ALLIES checks goodImages, and ALL
	 * or any other value gives an empty list to check.
	 */
	public final static int ALLIES=1;
	public final static int ENEMIES=2;
	public final static int ALL=3;
	
	static int char1;
		
	/**
	 * One pointer sprite per party member, shown beside that member's menu; index i belongs to
	 * goodGuys index i.
	 */
	volatile ArrayList<Sprite> otherImages;
	
	/**
	 * Shallow copy of the current party list, so it holds the same Characters objects as
	 * GameObject.currentChar; HP, MP and experience are written back to currentChar after a win.
	 */
	public static ArrayList<Characters> goodGuys;
	volatile ArrayList<Sprite> goodImages;
	
	/**
	 * Static, so GraphicsStartUp's this.badGuys assignment replaces the one shared list; entries
	 * are removed together with the badImages entry at the same index.
	 */
	public static ArrayList<Characters> badGuys;
	volatile ArrayList<Sprite> badImages;
	/**
	 * Picture ids returned by game.mainchar.addPic; Sprite draws by id, and getPict looks the
	 * image up again.
	 */
	static int pointerOne;
	static int enemyPointerImg;
	static int allyPointerImg;
	
	public final static int COMPARESPEED=8000;
	public static String battleMsg="";
	static int magicalY=0; // used for the Y value while magic is being cast
	private int fontSize=13;
	
	/**
	 * Sum of the defense of each enemy defeated by an ally; added to GameObject.cash only on a
	 * win.
	 */
	int earnedmoney;
	private GameObject game;
	public boolean lost=false;
	public boolean doItems=false; // set to true when it comes time to do items
	public boolean started=false; // boolean for if the battle graphics have been loaded for this battle
	public boolean ran=false; // boolean for running
	public boolean canrun=true; //boolean that says wether or not you can run
	public boolean selecting=false; 
	public static boolean battle=false; // is it battle?
	Image batbox;
	
	/**
	 * Index into game.items of the highlighted entry while the item menu is open.
	 */
	int menuitem=0;
	
	/**
	 * Time stamp of the last timer update in actInBattle; each tick adds now minus this to every
	 * fighter's timer.
	 */
	long firstTime;
	long timeElapsed;
	
	ArrayList<String> slash=new ArrayList<String>();
	
	/**
	 * Both use the three slash frames; the ally version is built with makeAttack and the enemy
	 * version with makeDefense.
	 */
	Magic goodSlash; // the attack command
	Magic badSlash;

	Sprite enemyPointer;
	Sprite allyPointer;
	
	float trans=0.65f;
	/**
	 * Experience gained so far, strength*2 per enemy defeated by an ally, given to every party
	 * member on a win.
	 */
	int incexp;
	
	int transtype=AlphaComposite.SRC_OVER;
	AlphaComposite composite;
	Color grayBox;
	Color colorbg;
	
	/**
	 * Loads the pointer and box images, builds the slash attacks and places one pointer sprite per
	 * ally; enemies are supplied later through drawBattle.
	 */
	public BattleSystem(GameObject game){
		this.game=game;
		composite=AlphaComposite.getInstance(transtype,trans);
		grayBox=new Color(0,0,0,trans);
		colorbg=new Color(0,0,0,0.35f);
		goodImages=new ArrayList<Sprite>();
		badImages=new ArrayList<Sprite>();
		otherImages=new ArrayList<Sprite>();
				
		goodGuys=(ArrayList<Characters>)GameObject.currentChar.clone();
		badGuys=new ArrayList<Characters>();
		
		pointerOne=game.mainchar.addPic(new ImageIcon("imgbat/itempick.png").getImage());
		enemyPointerImg=game.mainchar.addPic(new ImageIcon("imgbat/redpointer.png").getImage());
		allyPointerImg=game.mainchar.addPic (new ImageIcon("imgbat/bluepointer.png").getImage());
		batbox=new ImageIcon("imgbat/batbox.png").getImage();
		
		slash.add("imgbat/magic/slash1.png");
		slash.add("imgbat/magic/slash2.png");
		slash.add("imgbat/magic/slash3.png");
		goodSlash=Magic.makeAttack("Slash", 0, 0, slash, 1, false);
		badSlash=Magic.makeDefense("Slash", 0, 0, slash, 1, false);
		
		allyPointer=new Sprite(0,0,0,0,0,0,allyPointerImg,0);
		enemyPointer=new Sprite(0,0,0,0,0,0,enemyPointerImg,0);
		
		// Pointers start at x 20, 120, 220 and so on at y 415; actInBattle moves x each tick to
		// the column width times the index plus 7.
		for(int i=0;i<goodGuys.size();i++)
			otherImages.add(i,new Sprite(20+100*i,415,0,0,0,0,pointerOne,0));
		firstTime=0;timeElapsed=0;
	}
	
	/**
	 * draws the initial battle graphics and sets up the battle.
	 * @param badGuys - an arrayList of Characters of bad guys
	 */
	public void GraphicsStartUp(ArrayList<Characters> badGuys){
		started=false;
		// Zoom-in transition over 40 frames: a black rectangle centred on (320,240) grows by 16x12
		// per frame, so at i=39 it is 624x468 starting at (8,6).
		for(int i=0;i<40;i++){
			if(game.pressedkeys[4].pressedNow())
					game.modeSwitch();
			game.g.setColor(Color.BLACK);
			game.g.fillRect(320-8*i,240-6*i,16*i,12*i);
			game.basic.renewScreen();
		}
		// Allies are stacked at x 50 and enemies at x 450, 50 pixels apart from y 100, each sprite
		// sized to its battle picture.
		for(int i=0;i<goodGuys.size();i++){
			goodImages.add(new Sprite(50,100+i*50,0,0,game.mainchar.getPict(goodGuys.get(i).getBattleImage()).getWidth(null),game.mainchar.getPict(goodGuys.get(i).getBattleImage()).getHeight(null),goodGuys.get(i).getBattleImage(),0));
		}
	
		this.badGuys=badGuys;
		for(int i=0;i<this.badGuys.size();i++){
			badImages.add(new Sprite(450,100+i*50,0,0,game.mainchar.getPict(this.badGuys.get(i).getBattleImage()).getWidth(null),game.mainchar.getPict(this.badGuys.get(i).getBattleImage()).getHeight(null),this.badGuys.get(i).getBattleImage(),0));
		}
		// Set last, so drawInBattle's loop only starts once every sprite exists.
		battle=true;

	}
/**
 * This method creates monster parties based on a vector of monsters inputed.
 * @param monsterlist - a vector of monsters
 */
	public ArrayList<Characters> createMonsters(ArrayList<Monster> monsterlist){
		// Local list that shadows the static field; the caller decides whether to pass it on to
		// drawBattle.
		ArrayList<Characters> badGuys=new ArrayList<Characters>();
		Random ran=new Random();
		game.changeSong("music/battle.mid");
		// nextInt(5)+1 yields 1 to 5 monsters, each drawn uniformly from the list with repeats
		// allowed; an empty list makes nextInt(0) throw IllegalArgumentException.
		int monstercount=ran.nextInt(5)+1;
		for(int i=0;i<monstercount;i++){
			badGuys.add(monsterlist.get(ran.nextInt(monsterlist.size())).makeCharacter());
		}
		
		return badGuys;
	}
	
	/**
	 * changes wether or not the battle can be run
	 * @param canrun
	 */
	public void changeRun(boolean canrun){
		this.canrun=canrun;
	}
	
	/**
	 * Draws a battle given an ArrayList of characters
	 * @param badGuys
	 */
	public void drawBattle(ArrayList<Characters> badGuys){
		// Per-battle results are cleared before setup, since a loss or a flee leaves them set.
		incexp=0;
		lost=false;
		ran=false;
		earnedmoney=0;
		game.changeSong("music/battle.mid");
		GraphicsStartUp(badGuys);
		// Blocks until battle turns false, so drawBattle returns only after the battle has ended.
		drawInBattle();
	}
	/**
	 * Fixed encounter of two ogres sharing one picture, which is added to the picture store again
	 * on every call.
	 */
	public void drawBattle(){
		ArrayList<Characters> badGuys=new ArrayList<Characters>();
		int ogreimg=game.mainchar.addPic(new ImageIcon("imgbat/ogre.png").getImage());
		badGuys.add(new Characters(8, 12, "Super Ogre", ogreimg));
		badGuys.add(new Characters(6, 8, "Stinky Ogre", ogreimg));
		drawBattle(badGuys);
	}
	/**
	 * draws the battle screen until the battle ends
	 * also draws any text that needs to go with the graphics
	 */
	public void drawInBattle(){
		while(battle){
			// While a popup is open the frame is not redrawn and the loop polls once a second, but
			// the screen is still renewed below.
			if(game.popups.isActive()){
				try{
					Thread.sleep(1000);
				}catch(InterruptedException e){}
			}else{
				if(game.pressedkeys[4].pressedNow())
					game.modeSwitch();
				game.g.setFont(new Font("Dialog",Font.PLAIN, fontSize));
				
				game.g.drawImage(game.currentBG, 0,0,null);
				game.g.setColor(colorbg);
				// A translucent black fill dims the background behind the battle.
				game.g.fillRect(0, 0, 640, 480);

				game.g.drawImage(batbox,0,340,null);
				game.g.setColor(Color.GRAY);
				game.g.fillRect(10,326,620, 20);
				game.g.setColor(Color.RED);
				game.g.drawString(battleMsg,15,328+fontSize);
				
				int x;
				int health;
				Characters currentGuy;
				for(int i=0;i<goodGuys.size();i++){
					currentGuy=goodGuys.get(i);
					// Columns split 600 pixels evenly: with 3 allies x is 20, 220 and 420;
					// multiplying before dividing avoids losing the remainder.
					x=20+(i*600/goodGuys.size());
					if(currentGuy.getHealth()<=0)game.g.setColor(Color.LIGHT_GRAY);
					else game.g.setColor(Color.RED);
					game.g.drawString(currentGuy.getName(),x,360);
					game.g.drawString("HP: "+currentGuy.getHealth()+"/"+currentGuy.getMaxHP(),x,375);
					game.g.drawString("MP: "+currentGuy.getMagic()+"/"+currentGuy.getMaxMP(),x,390);
					// Menu rows are 15 pixels apart from y 410; actInBattle hit-tests the same
					// rows.
					for(int n=0;n<currentGuy.numberOfItems();n++)
						game.g.drawString(""+currentGuy.getMenuItem(n), x, 410+(n*15));
					game.g.setColor(Color.RED);
				}
				
				synchronized(goodImages){
					for(int i=0;i<goodGuys.size();i++){
						health=goodGuys.get(i).getHealth();
						// Under each sprite, health is drawn one font height down and the action
						// timer three font heights down.
						game.g.drawString(health+"",goodImages.get(i).getX(),goodImages.get(i).getY()+fontSize+goodImages.get(i).getHeight());
						game.g.drawString(goodGuys.get(i).getTime()+"",goodImages.get(i).getX(),goodImages.get(i).getY()+3*fontSize+goodImages.get(i).getHeight());
					}
					for(Sprite m: goodImages)m.drawPicture(game.g);
				}
				synchronized(badImages){
					for(int i=0;i<badGuys.size();i++){
						health=badGuys.get(i).getHealth();
						game.g.drawString(health+"",badImages.get(i).getX(),badImages.get(i).getY()+fontSize+badImages.get(i).getHeight());
						game.g.drawString(badGuys.get(i).getTime()+"",badImages.get(i).getX(),badImages.get(i).getY()+3*fontSize+badImages.get(i).getHeight());
					}
					for(Sprite m: badImages)m.drawPicture(game.g);
				}
				
				// Only one overlay is drawn per frame, in this order: target selection, then the
				// item menu, then a running magic frame.
				if(selecting){
					allyPointer.drawPicture(game.g);
					enemyPointer.drawPicture(game.g);
					game.g.setColor(grayBox);
					game.g.fillRect(0,340,640,140);
					game.g.setColor(Color.RED);
					game.g.setFont(new Font("Dialog",Font.PLAIN, fontSize+10));
					// With fontSize 13 the prompt sits at y 387, inside the grey box.
					game.g.drawString("Select a character",200,410-fontSize-10);
					game.g.setFont(new Font("Dialog",Font.PLAIN, fontSize));
				}else if(doItems){
					game.g.setColor(grayBox);
					game.g.fillRect(0,340,640,140);
					
					game.g.setColor(Color.BLUE);
					game.g.fillRect(0,0,300,340);
					game.g.setColor(Color.RED);
					game.g.setFont(new Font("Dialog",Font.PLAIN, fontSize+3));
					game.g.drawString("Items",130,55);
					game.g.setFont(new Font("Dialog",Font.PLAIN, fontSize));
					for(int i=0;i<game.items.size();i++){
						// The highlighted item is green, and only its description is wrapped below
						// the divider line at y 288.
						if(menuitem==i)
							game.g.setColor(Color.GREEN);
						else game.g.setColor(Color.RED);
						game.g.drawString(""+game.items.get(i).getName(),20,60+(i+1)*12);
						game.g.setColor(Color.BLACK);
						game.g.drawLine(0,288,300,288);
						game.g.setColor(Color.RED);
						game.g.setFont(new Font("Dialog",Font.PLAIN, fontSize-4));
						if(menuitem==i) game.drawStringWrapped(game.items.get(i).getDesc(), 20, 300, 50);
						game.g.setFont(new Font("Dialog",Font.PLAIN, fontSize));
					}			
				}else if(Magic.drawingMagic()){
					game.g.drawImage(Magic.getFrame(),Magic.getX(),Magic.getY(),null);
				}
				// Pointers of fallen allies are hidden; the loop reads goodGuys at the same index
				// as otherImages.
				for(int i=0;i<otherImages.size();i++){
					if(goodGuys.get(i).getHealth()>0)
						otherImages.get(i).drawPicture(game.g);
				}
			}//end of !isactive else
			game.basic.renewScreen();
		}//end of battle while loop
	}

	/**
	 * Runs the battle logic until the battle ends
	 */
	public void actInBattle(){
		// The click key is set to count a press once, so one click cannot set several actions; the
		// normal mode is restored when the loop ends.
		game.pressedkeys[7].setCondition(Commande.TypeOfPress.NOTICE_ONCE);
		firstTime=System.currentTimeMillis();
		while(battle&&game.move){
			int mouseX=game.keyGetter.getX();
			int mouseY=game.keyGetter.getY();
			
			// Column width used for the menu hit zones and the pointer positions; with 3 allies it
			// is 200.
			int xGuySize=600/goodGuys.size();
			int countDeaths=0;
			for(int i=0;i<goodGuys.size();i++)
				if(goodGuys.get(i).getHealth()==0)
					countDeaths++;
			// Every ally at exactly 0 health means a loss; the party is fully restored, cash drops
			// to 75 percent with the cast truncating (101 becomes 75) and the game is saved if
			// button 0, "Save", is chosen.
			if(countDeaths==goodGuys.size()){
				battle=false;
				lost=true;
				setBattleMessage("Game Over");
				ArrayList<String>saveOrNot=new ArrayList<String>();
				saveOrNot.add("Save");
				saveOrNot.add("Don't Save");
				int b=this.game.popups.drawCustomButtonPopup("Game Over", "You lost the game. Would you like to save before you continue?", saveOrNot);
				game.loadMain();
				for(int i=0;i<goodGuys.size();i++){
					GameObject.currentChar.get(i).setHP(goodGuys.get(i).getMaxHP());
					GameObject.currentChar.get(i).setMP(goodGuys.get(i).getMaxMP());
				}
				GameObject.cash=(int)(0.75*GameObject.cash);
				if(b==0)
					game.saveGame();
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {}
				// Leaves the loop at once, skipping the rest of this tick.
				break;
			}
			synchronized(otherImages){
				for(int i=0;i<goodGuys.size();i++)
					otherImages.get(i).setX(i*xGuySize+7);
			}
			int pressValue;
			pressValue=game.pressedkeys[5].findAmount()-game.pressedkeys[6].findAmount();
			for(int i=0;i<goodGuys.size();i++){
				Characters currentChar=goodGuys.get(i);
				if((mouseX>20+xGuySize*i)&&(mouseX<xGuySize*i+80)){
					synchronized(goodImages){
						for(int m=0;m<currentChar.numberOfItems();m++){
							// Row m covers y from 410+m*15-fontSize to 410+m*15, exclusive at both
							// ends; with fontSize 13, row 1 is 412 to 425. Hovering moves the
							// pointer there, and a click sets action m.
							if((mouseY>410+m*15-fontSize)&&(mouseY<410+m*15)){
								otherImages.get(i).setY(410+m*15-fontSize);
								if(game.pressedkeys[7].isDown())
									currentChar.menuSetAction(m);
							}
						}
					}
				}
			}
			
			// Cleared every tick so one click is not read again on the next pass.
			game.pressedkeys[7].reset();
			// On a win, the money and the copied HP and MP go back to the party and each member
			// gains incexp experience.
			if(badGuys.size()<=0){// if the enemies are dead
				setBattleMessage("You won the battle!");
				battle=false;
				GameObject.cash+=earnedmoney;
				for(int x=0;x<goodGuys.size();x++){
					game.currentChar.get(x).setHP(goodGuys.get(x).getHP());
					game.currentChar.get(x).setMP(goodGuys.get(x).getMP());
					game.currentChar.get(x).incExp(incexp);
				}
				game.popups.drawBasicPopup("You won!", "You won the battle! You gained "+incexp+" experience points and earned "+earnedmoney+" Darna.");
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {}
			}
			if(battle){
				for(int i=0;i<goodGuys.size();i++){
					Characters good=goodGuys.get(i);
					// At most one ally and then at most one enemy act per tick. Blocking is never
					// carried out here.
					if(good.canAct()&&good.isActing()&&(good.getAction()!=Characters.BLOCK)){
						// doAction can block for target selection, the item menu and pauses;
						// startWaiting is called only after it returns.
						doAction(good,i);
						good.startWaiting();
						break;
					}
				}
				for(int m=0;m<badGuys.size();m++){
					Characters bad=badGuys.get(m);
					// compFight sets the enemy's action to ATTACK, so the same enemy is skipped
					// here until its action is set back to NOTHING.
					if((bad.getAction()==Characters.NOTHING)&&bad.canAct()){
						compFight(bad,m);
						bad.startWaiting();
						break;
					}
				} 
				long sysTime=System.currentTimeMillis();
				for(int l=0;l<goodGuys.size();l++){
					// Every timer moves forward by the wall time since the last tick, which already
					// holds the time the enemy's turn took.
					goodGuys.get(l).updateTime((int)(sysTime-firstTime));
				}
				for(int l=0;l<badGuys.size();l++){
					badGuys.get(l).updateTime((int)(sysTime-firstTime));
				}
				// Moves the reference time to now, so the next tick adds only the time since this
				// one.
				firstTime=sysTime;
			}
		}//end of while battle
		game.pressedkeys[7].setCondition(Commande.TypeOfPress.NORMAL_ACTION);
	}

	/**
	 * Blocks until the player clicks a sprite of the chosen group and returns its index, also
	 * clearing the selecting flag that drives the overlay in drawInBattle.
	 */
	public int selecting(int partyChoice){
		int Xselect=game.keyGetter.getX();
		int Yselect=game.keyGetter.getY();
			int there=0;
			int thisguy=-1;
			selecting=true;
			enemyPointer.setX(0);
			enemyPointer.setY(0);
			ArrayList<Sprite> checklist=new ArrayList<Sprite>();
			if(partyChoice==ENEMIES){
				checklist=badImages;
			}else if(partyChoice==ALLIES){
				checklist=goodImages;
			}else{
				checklist=new ArrayList<Sprite>();
			}
			while(selecting){
				// Busy-waits for a click; meanwhile the pointer follows whichever sprite is under
				// the mouse.
				while(there==0){
					if(game.pressedkeys[7].pressedNow()){
						there=(there==0)?1:0;
						Xselect=game.keyGetter.getX();
						Yselect=game.keyGetter.getY();
					}
					for(int i=0;i<checklist.size();i++)
						if(checklist.get(i).checkCollision(game.keyGetter.getX(), game.keyGetter.getY(), 1, 1)){
							// The pointer is drawn 10 pixels right of and 25 pixels above the
							// hovered sprite.
							enemyPointer.setX(checklist.get(i).getX()+10);
							enemyPointer.setY(checklist.get(i).getY()-25);
						}
				}
				// The click position is tested against each sprite in order and the first one that
				// contains it is chosen.
				for(int i=0;i<checklist.size();i++){
					if(checklist.get(i).checkCollision(Xselect, Yselect, 1, 1)){
						thisguy=i;
						selecting=false;
						break;
					}
				}
				// Sets there back to 0 so a click that missed every sprite restarts the wait.
				there=(there==0)?1:0;
			}
			return thisguy;
	}
	
	/**
	 * carries out the chosen action of an ally
	 * @param charac
	 * @return the time the action took in milliseconds
	 */
	public int doAction(Characters charac, int partyIndex){
		// Returns the milliseconds the whole action took, including any time spent waiting for the
		// player.
		long a=System.currentTimeMillis();
		allyPointer.setX(goodImages.get(partyIndex).getX()+10);
		allyPointer.setY(goodImages.get(partyIndex).getY()-25);
		
		int guyToAttack=0;
		int menuchoice;
		
		synchronized(goodImages){
			// The sprite steps forward by moveDistance and steps back only if the battle is still
			// on afterwards.
			goodImages.get(partyIndex).setX(goodImages.get(partyIndex).getX()+charac.moveDistance());
		}
		if(charac.getAction()==Characters.ATTACK){
			guyToAttack=selecting(ENEMIES);
			charac.setAttack(badGuys.get(guyToAttack));
			setMagicalY(badImages.get(guyToAttack).getY());
			goodSlash.doMagic(charac, badGuys.get(guyToAttack));
			setBattleMessage(charac.getName()+" attacks "+badGuys.get(guyToAttack).getName());
			charac.attack();
		}else if(charac.getAction()==Characters.ITEMS&&game.items.size()>0){
			// Blocks until the menu is closed and returns the highlighted index; it is only
			// reached when at least one item exists.
			menuchoice=showItemMenu();
			
			// A non-weapon item that needs a character targets a chosen ally, a weapon targets a
			// chosen enemy, and any other item is used with index 0.
			if((game.items.get(menuchoice).needsCharacter())&&!game.items.get(menuchoice).isWeapon()){
				guyToAttack=selecting(ALLIES);
				setBattleMessage(charac.getName()+" uses "+game.items.get(menuchoice).getName()+" on "+goodGuys.get(guyToAttack).getName());
				game.items.get(menuchoice).useItem(guyToAttack);
			}else if((game.items.get(menuchoice).needsCharacter()&&game.items.get(menuchoice).isWeapon())){
				guyToAttack=selecting(ENEMIES);
				setBattleMessage(charac.getName()+" uses "+game.items.get(menuchoice).getName()+" on "+badGuys.get(guyToAttack).getName());
				game.items.get(menuchoice).useItem(guyToAttack);
			}else{
				game.items.get(menuchoice).useItem(0);
				setBattleMessage(charac.getName()+" uses "+game.items.get(menuchoice).getName());
			}
			// The used item is consumed whichever branch ran.
			game.items.remove(menuchoice);
		}else if(charac.getAction()==Characters.RUN){
			setBattleMessage(charac.getName()+" attempts to flee from the battle");
			// Fleeing needs both a 50 percent roll and canrun; on failure " and fails" is appended
			// to the message just set.
			if(Math.random()>0.5&&canrun){
				setBattleMessage("You've fled the battle!");
				battle=false;
				game.popups.drawBasicPopup("Successfully Escaped", "You successfully escaped the battle.");
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {}
			}else{
				setBattleMessage(BattleSystem.battleMsg+" and fails");
			}
		}else if((charac.getAction()>=Characters.MAGIC1)&&(charac.getAction()<=Characters.MAGIC3)){
			// MAGIC1 to MAGIC3 map to magic slots 0 to 2.
			Magic magic=charac.getMagic(charac.getAction()-Characters.MAGIC1);
			// When MP is too low a popup is shown and nothing is cast, but the caller still starts
			// this ally's wait.
			if(magic.getCost()>charac.getMP()){
				game.popups.drawBasicPopup("Not enough MP", "You do not have enough MP for this action."); 
			}else{
				// Only the first target of a group spell gets the animated doMagic.
				if((magic.getType()!=Magic.ONENEMY)&&(magic.getType()!=Magic.PROJECTILE)){
					// Beyond the single-enemy types: ONCHARACTER or REVPROJECTILE target a chosen
					// ally, ONALLENEMIES or PROJECTILEALL hit every enemy, ONALLCHARS or
					// REVPROJECTILEALL hit every ally, and any other type casts nothing.
					if((magic.getType()!=Magic.ONCHARACTER)&&(magic.getType()!=Magic.REVPROJECTILE)){
						if((magic.getType()!=Magic.ONALLENEMIES)&&(magic.getType()!=Magic.PROJECTILEALL)){
							if((magic.getType()==Magic.ONALLCHARS)||(magic.getType()==Magic.REVPROJECTILEALL)){
								BattleSystem.setMagicalY(goodImages.get(0).getY());
								magic.doMagic(charac, goodGuys.get(0));
								for(int i=1;i<goodGuys.size();i++)
									magic.doQuietMagic(charac, goodGuys.get(i));
							}
						}else{
							BattleSystem.setMagicalY(badImages.get(0).getY());
							magic.doMagic(charac, badGuys.get(0));
							for(int i=1;i<badGuys.size();i++)
								magic.doQuietMagic(charac, badGuys.get(i));
						}
					}else{
						guyToAttack=selecting(ALLIES);
						BattleSystem.setMagicalY(goodImages.get(guyToAttack).getY());
						magic.doMagic(charac, goodGuys.get(guyToAttack));
					}
				}else{
					guyToAttack=selecting(ENEMIES);
					BattleSystem.setMagicalY(badImages.get(guyToAttack).getY());
					magic.doMagic(charac, badGuys.get(guyToAttack));
				}
			}
		}
		// Skipped after a successful flee, so the sprite is not moved back and rewards are not
		// counted.
		if(battle){
			synchronized(badImages){
				// The reward for each defeated enemy is strength*2 experience plus its defense as
				// money; strength 5 and defense 3 give 10 exp and 3 money. A group spell can defeat
				// several at once.
				for(int d=badGuys.size()-1;d>=0;d--)
				if(badGuys.get(d).getHealth()<=0){
					incexp+=(badGuys.get(d)).getStrength()*2;
					earnedmoney+=badGuys.get(d).getDefense();
					// Walking from the back keeps the indexes still to be visited valid, and
					// removing from both lists at the same index keeps them aligned.
					badGuys.remove(d);
					badImages.remove(d);
				}
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {}
			synchronized(goodImages){
				goodImages.get(partyIndex).setX(goodImages.get(partyIndex).getX()-charac.moveDistance());
			}
		}
		long b=System.currentTimeMillis();
		return (int)(b-a);
	}

	/**
	 * Polls every 100 ms. A click inside (0,0,200,315) picks the last row whose band contains the
	 * mouse, keys 0 and 2 move up, and keys 1 and 3 move down, both wrapping (with 3 items, up
	 * from 0 gives 2); key 5 or 9 closes the menu.
	 */
	public int showItemMenu(){
		menuitem=0;	
		doItems=true;
		while(doItems){
			if(game.pressedkeys[7].pressedNow()){
				if(game.testMouse(0,0,200,315)){
					for(int i=0;i<game.items.size();i++){
						if(game.testMouseY(60+12*i,74+12*(i+2))){
							menuitem=i;
						}
					}
				}
			}else if(game.pressedkeys[0].pressedNow()||game.pressedkeys[2].pressedNow()){
					menuitem--;
					if(menuitem<0) menuitem=game.items.size()-1;
			}else if(game.pressedkeys[1].pressedNow()||game.pressedkeys[3].pressedNow()){
					menuitem++;
					if(menuitem>=game.items.size()) menuitem=0;
			}else if(game.pressedkeys[5].pressedNow()||game.pressedkeys[9].pressedNow()){
					doItems=false;
			}
			try{
				Thread.sleep(100);
			}catch(InterruptedException e){}
			
		}
		// There is no cancel: closing the menu always returns the highlighted item.
		return menuitem;	
	}

	/**
	 * Runs one turn for the enemy at partyIndex and returns the milliseconds it took.
	 */
	public int compFight(Characters target, int partyIndex){
		long a=System.currentTimeMillis();
		// Retries random picks until it finds an ally with health above 0.
		int x=(int)(Math.random()*goodGuys.size());
		while(goodGuys.get(x).getHealth()<=0){
			x=(int)(Math.random()*goodGuys.size());
		}
		// luck is 1 to 100: 1 or 2 tries to flee, 3 to 9 tries magic when the enemy has MP, and
		// anything else is a plain attack.
		int luck=(int)(Math.random()*100.0)+1;
		int magicUsed=0;
		target.setAction(Characters.ATTACK);
		synchronized (badImages){
			// The enemy sprite steps left by moveDistance and steps back at the end of the turn.
			badImages.get(partyIndex).setX(badImages.get(partyIndex).getX()-target.moveDistance());
		}
		if(luck<=2){
			setBattleMessage(target.getName()+" attempts to flee from the battle");
			if(Math.random()>0.5&&canrun){
				synchronized (badImages){
					// A fleeing enemy is removed without adding experience or money.
					badGuys.remove(partyIndex);
					badImages.remove(partyIndex);
				}
				setBattleMessage(BattleSystem.battleMsg+" and succeeds");
			}
		}else if(target.getMagic()>0&&luck>2&&luck<10){
			// When slots 0 and 1 both exist and both cost more than the current MP, magicUsed
			// becomes 1, which skips every cast below and the rest message.
			if((target.getMagic(0)!=null)&&(target.getMagic(0).getCost()>target.getMagic())&&(target.getMagic(1)!=null)&&(target.getMagic(1).getCost()>target.getMagic()))
				magicUsed=1;
			if((target.getMagic(2)!=null)&&(magicUsed==0)){
				// Slot 2 goes to the last enemy at no more than a quarter of its max HP (max 40
				// means HP 10 or less), and only if its cost is strictly below the current MP.
				int weak=-1;
				for(int i=0;i<badGuys.size();i++)
					if(badGuys.get(i).getHP()<=(badGuys.get(i).getMaxHP()/4))
						weak=i;
				if((weak>-1)&&(target.getMagic(2).getCost()<target.getMagic())){
					BattleSystem.setMagicalY(badImages.get(weak).getY());
					target.getMagic(2).doMagic(target,badGuys.get(weak));
					magicUsed=1;
				}
			}
			if(magicUsed!=1){
				// Otherwise a coin flip picks slot 0 or slot 1 against the chosen ally; a missing
				// or too costly slot leaves the enemy resting.
				if(Math.random()>0.5){
					if((target.getMagic(0)!=null)&&(target.getMagic(0).getCost()<=target.getMagic())){
						BattleSystem.setMagicalY(goodImages.get(x).getY());
						target.getMagic(0).doMagic(target, goodGuys.get(x));
						magicUsed=1;
					}
				}else{
					if((target.getMagic(1)!=null)&&(target.getMagic(1).getCost()<=target.getMagic())){
						BattleSystem.setMagicalY(goodImages.get(x).getY());
						target.getMagic(1).doMagic(target, goodGuys.get(x));
						magicUsed=1;
					}
				}
			}
			if(magicUsed!=1){
				setBattleMessage(target.getName()+" rests ");
			}
		}else{
			try {
				Thread.sleep(500);
				setMagicalY(goodImages.get(x).getY());
				badSlash.doMagic(target, goodGuys.get(x));
				setBattleMessage(target.getName()+" attacks "+goodGuys.get(x).getName());
				target.setAttack(goodGuys.get(x));
				target.attack();
			} catch (InterruptedException e) {}
		}
		synchronized (badImages) {
			// An ally left at exactly 0 health has its sprite and its pointer marked dead.
			if((x<goodGuys.size())&&goodGuys.get(x).getHealth()==0){
				(goodImages.get(x)).die();
				otherImages.get(x).die();
			}
			try{
				// After a flee the index may no longer exist, so the IndexOutOfBoundsException is
				// caught and the step back is skipped.
				badImages.get(partyIndex).setX(badImages.get(partyIndex).getX()+target.moveDistance());
			}catch(IndexOutOfBoundsException e){}
		}
		long b=System.currentTimeMillis();
		return (int)(b-a);
	}
	
	/**
	 * Restarts the music, empties both sprite lists under their locks and allows running again;
	 * goodGuys and badGuys are left as they are.
	 */
	public void cleanUp(){
		game.restartMusic();
		started=false;
		synchronized(goodImages){
			while(goodImages.size()!=0)
				goodImages.remove(0);
		}
		canrun=true;
		int i;
		synchronized(badImages){ 
			while(badImages.size()!=0)
				badImages.remove(0);
			
		}
		for(i=0;i<goodGuys.size();i++){
			if(lost)
			{
				
			}
		}
	}
	
	public static int getMagicalY() {
		return magicalY;
	}
	
	/**
	 * Set to the target sprite's y before each doMagic call.
	 */
	public static void setMagicalY(int magicy) {
		magicalY=magicy;
	}
	public static void setBattleMessage(String msg){
		battleMsg=msg;
	}

}//end of battle class
