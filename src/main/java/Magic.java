/*
 * Defines a spell as a name, strength, MP cost, frame image paths, a target type and a repeat
 * count, built through the static factories and played with doMagic. doMagic animates by writing
 * the current frame list, frame index and screen position into static fields, which a drawer can
 * poll through drawingMagic, getFrame, getX and getY while the casting thread sleeps between
 * steps. That animation state belongs to the class, not to an instance, so it always describes
 * whichever spell last started. After the animation the effect is applied once through the
 * defender's magicAttacked.
 */
import java.awt.Image;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.ImageIcon;

public class Magic implements Serializable{
	private String name;
	private int strength;
	private int repeat;
	/**
	 * Static animation state, set by doMagic and read by getFrame, getX and getY; the volatile
	 * ones let another thread see each update.
	 */
	private static volatile int frameIndex = -1;
	private static int step = 0;
	private static volatile int imgX = 0;
	private static volatile int imgY = 0;
	private int type;
	private int cost;
	private ArrayList<String> images;
	private static volatile ArrayList<String> currImages;
	Characters owner;	
	
	
	private static volatile boolean drawingMagic = false;
	/**
	 * Target types: ONCHARACTER, ONALLCHARS and both REV projectile types get their strength
	 * negated in doMagic before the hit; PROJECTILE types move right from x 50, REV types move
	 * left from x 450.
	 */
	public static final int PROJECTILE = 1;
	public static final int ONENEMY = 2;
	public static final int ONCHARACTER = 3;
	public static final int ONALLCHARS = 4;
	public static final int ONALLENEMIES = 5;
	public static final int PROJECTILEALL = 6;
	public static final int REVPROJECTILE = 7;
	public static final int REVPROJECTILEALL = 8;

	public Magic(String name, int strength, int cost, ArrayList<String> images, int type, int repeat){
		this.name=name;
		this.strength=strength;
		this.images=images;
		this.type=type;
		this.cost = cost;
		this.repeat = repeat;
	}
	
	public static Magic makeProjectile(String name, int strength, int cost, ArrayList<String> images, boolean all){
		int type = PROJECTILE;
		if (all)
			type = PROJECTILEALL;
		return new Magic(name,strength,cost, images,type,1);		
	}
	
	public static Magic makeRevProjectile(String name, int strength, int cost, ArrayList<String> images, boolean all){
		int type = REVPROJECTILE;
		if (all)
			type = REVPROJECTILEALL;
		return new Magic(name,strength,cost, images,type,1);		
	}

	public static Magic makeAttack(String name, int strength, int cost, ArrayList<String> images,int repeat,boolean all){
		int type = ONENEMY;
		if (all)
			type = ONALLENEMIES;
		return new Magic(name,strength,cost, images,type,repeat);
	}
	
	/**
	 * Same as the overload taking repeat, with repeat fixed at 1.
	 */
	public static Magic makeAttack(String name, int strength, int cost, ArrayList<String> images,boolean all){
		int type = ONENEMY;
		if (all)
			type = ONALLENEMIES;
		return new Magic(name,strength,cost, images,type,1);
	}
	
	public static Magic makeDefense(String name, int strength, int cost, ArrayList<String> images,boolean all){
		int type = ONCHARACTER;
		if (all)
			type = ONALLCHARS;
		return new Magic(name,strength,cost, images,type,1);
	}
	
	public static Magic makeDefense(String name, int strength, int cost, ArrayList<String> images,int repeat,boolean all){
		int type = ONCHARACTER;
		if (all)
			type = ONALLCHARS;
		return new Magic(name,strength,cost, images,type,repeat);
	}
	
	public static Magic makeHealer(String name, int strength, int cost){
		ArrayList<String> list = new ArrayList<String>();
		list.add("imgbat/magic/heal1.png");
		list.add("imgbat/heal2.png");
		return new Magic(name,strength,cost,list,ONCHARACTER,10);
	}
	
	public static Magic makeFireMagic(String name, int strength, int cost){
		ArrayList<String> list = new ArrayList<String>();
		list.add("imgbat/magic/fire1.png");
		list.add("imgbat/magic/fire2.png");
		list.add("imgbat/magic/fire3.png");
		list.add("imgbat/magic/fire4.png");
		return new Magic(name,strength,cost,list,ONENEMY,5);
	}
	
	public static Magic makeLightningMagic(String name, int strength, int cost){
		ArrayList<String> list = new ArrayList<String>();
		list.add("imgbat/magic/spark1.png");
		list.add("imgbat/magic/spark2.png");
		list.add("imgbat/magic/spark3.png");
		return new Magic(name,strength,cost,list,ONENEMY,5);
	}
	
	public static Magic makeFireball(String name, int strength, int cost){
		ArrayList<String> list = new ArrayList<String>();
		list.add("imgbat/magic/fireballr.png");
		return new Magic(name,strength,cost, list, PROJECTILE,1);
	}
	
	public static Magic makeRevFireball(String name, int strength, int cost){
		ArrayList<String> list = new ArrayList<String>();
		list.add("imgbat/magic/fireballl.png");
		return new Magic(name,strength,cost, list, REVPROJECTILE,1);
	}
	
	public void doMagic(Characters a, Characters d){
		//Drawing
		int delay = 100;
		// When the attacker's MP is below cost nothing happens, not even the battle message.
		if (a.getMagic()<cost)
			return;
		if (!"Slash".equals(getName()))
			BattleSystem.setBattleMessage(a.getName()+" uses "+getName()+" on "+d.getName());
		
		// Negated for the ally-side types and negated back at the end, so the stored strength
		// stays positive between casts; the early return above comes before this, so it needs no
		// undo.
		if (type==ONCHARACTER || type == ONALLCHARS || type == REVPROJECTILE || type == REVPROJECTILEALL)
			strength = -strength;
		
		currImages = images;
		frameIndex = 0;
		a.chgMP(-cost);
		// Step cap from the first frame's width using integer division: width 70 gives 350/70*2 =
		// 10 steps; a frame wider than 350 gives 0 and skips the loop, and a width of 0 throws
		// ArithmeticException.
		int limit = 350/getFrame().getWidth(null)*2;
		step = 0;
		imgY=100;
		imgX=100;
		int repCounter = 0;
		if (type==ONCHARACTER){//on character defense
			imgY = BattleSystem.getMagicalY();
			imgX = 50;
		}
		else if (type==ONENEMY){//on enemy attack
			imgX = 450;
			imgY = BattleSystem.getMagicalY();
		}
		else if (type==ONALLCHARS){//on all characters defense
			imgY = 180;
			imgX = 50;
		}
		else if (type==ONALLENEMIES){//on all enemies
			imgX = 450;
			imgY = 180;
		}
		else if (type==PROJECTILE){
			imgX = 50;
			imgY=BattleSystem.getMagicalY();
		}
		else if (type==REVPROJECTILE){//on one enemy projectile reversed
			imgX = 450;
			imgY=BattleSystem.getMagicalY();
		}
		else if (type==PROJECTILEALL){
			imgX = 50;
			imgY=100;
		}
		else if (type==REVPROJECTILEALL){
			imgX = 450;
			imgY=100;
		}
			
		drawingMagic = true;
		// Ends after repeat full frame cycles or limit steps, whichever comes first; each step
		// sleeps delay ms, so the caller is blocked for the whole animation.
		while (step < limit && repCounter < repeat){
			Image frame = getFrame();
			if (type==PROJECTILE || type==PROJECTILEALL){
				imgX+= frame.getWidth(null);
			}
			if (type==REVPROJECTILE || type==REVPROJECTILEALL){
				imgX-= frame.getWidth(null);
			}
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {}
			step++;
			if (type!=PROJECTILE && type!=PROJECTILEALL && type!=REVPROJECTILE && type!=REVPROJECTILEALL){//not a projectile
				if (frameIndex+1<currImages.size()){
					frameIndex++;
				}
				else {
					repCounter++;
					frameIndex = 0;
				}
			}
			else {
				if (type==PROJECTILE || type==PROJECTILEALL){
					// Forward projectiles keep their first frame until step times width reaches
					// 450: with width 50, frames start cycling at step 9.
					if (((step)*frame.getWidth(null)) >= 450){//fly across screen
						if (frameIndex+1<currImages.size()){
							frameIndex++;
						}
						else {
							repCounter++;
							frameIndex = 0;
						}
					}
				}
				else if (type==REVPROJECTILE || type==REVPROJECTILEALL){
					// Reverse projectiles only cycle frames once step times width halved reaches
					// 350, e.g. at step 14 for width 50.
					if (350-((step)*frame.getWidth(null))/2 > 0){
						continue;//not in position
					}
					else{
						if (frameIndex+1<currImages.size()){//in position
							frameIndex++;
						}
						else {
							repCounter++;
							frameIndex = 0;
						}
					}
				}
			}
		}
		// Applied once per call, after the animation, with the possibly negated strength.
		d.magicAttacked(a,strength);
		drawingMagic = false;
		if (type==ONCHARACTER || type == ONALLCHARS || type == REVPROJECTILE || type == REVPROJECTILEALL)
			strength = -strength;
	}
	
	/**
	 * Applies the hit with no MP cost and no animation. The group types on allies, ONALLCHARS and
	 * REVPROJECTILEALL, hand a negative strength to magicAttacked as doMagic does.
	 */
	public void doQuietMagic(Characters a, Characters d){
		d.magicAttacked(a,(type == ONALLCHARS || type == REVPROJECTILEALL) ? -strength : strength);
	}
	
	public static boolean drawingMagic(){
		return drawingMagic;
	}
	
	/**
	 * Loads the image from its path on every call; currImages is null until the first doMagic, so
	 * calling this earlier throws.
	 */
	public static Image getFrame(){
		return new ImageIcon(currImages.get(frameIndex)).getImage();
	}
	
	public static int getX(){
		return imgX;
	}
	
	public static int getY(){
		return imgY;
	}
	
	public int getCost(){
		return cost;
	}
	
	public int getType(){
		return type;
	}
	
	public String getName(){
		return name;
	}
}
