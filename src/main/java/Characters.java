/*
 * Holds one battle participant's stats, its HP and MP pools, its equipment slots and up to three
 * spells, and runs its turn cycle in a timed battle. startWaiting sets a countdown from speed, and
 * updateTime drains it and returns the action to NOTHING. From there getMenuItem and menuSetAction
 * move the player through nested menus, each encoded as a value of the action field. setAttack
 * stores a target, and attack later deals strength-against-defense damage through the target's
 * attacked method. After construction, every change to current HP or MP passes through fixHP or
 * fixMP, which clamp it between zero and the maximum.
 */
import java.io.Serializable;

public class Characters implements Serializable,Cloneable{

	/**
	 * Action codes kept in action. READY shares the value 0 with NOTHING, and isActing counts
	 * every code from BLOCK (7) upward, MAGIC1 to MAGIC3 and DONE included, as acting.
	 */
	public static final int WAITING=-1,NOTHING=0,ATTACK=1,ABILITY=2,DEFENSE=3,ITEMS=4,MAGIC=5,SKILLS=6,BLOCK=7,RUN=8,MAGIC1=11,MAGIC2=12,MAGIC3=13,READY=0,DONE=100;
	public static final int SKILL1=21,SKILL2=22,SKILL3=23;
	private int lvl,lvlpts;
	private int action=0;
	/**
	 * Set by setAttack, then read and cleared by attack, which needs it to be non-null.
	 */
	private Characters target=null;
	/**
	 * True from setAttack until attack runs; while it is true, getMenuItem shows "Action Set".
	 */
	private boolean damage=false;
	/**
	 * time is the countdown that startWaiting sets; menuItems is the entry count of the menu that
	 * getMenuItem last produced.
	 */
	private int healthPoints,magicPoints, maxHP,maxMP,time,menuItems=4;
	private String name,picture,battlepicture;
	private Equipment weapon,armor,accessory;
	private Magic[] magic;
	
  private int speed,physicalEvasion,strength,resistance,defense
		,wisdom,physicalHit,magicalHit,magicEvasion;
	
	/**
	 * Base wait length; startWaiting subtracts 100 per speed point, so speed 4 waits 7600 units
	 * and speed 80 or more leaves no wait at all.
	 */
	public static final int WAITAMOUNT=8000;
	int battlePict;
	
	public Characters(int healthPoints,int magicPoints, String name,
			int battlePict){//simple
		speed=4;
		physicalEvasion=4;
		strength=4;
		resistance=4;
		defense=4;
		wisdom=4;
		physicalHit=4;
		magicalHit=4;
		magicEvasion=4;
		this.healthPoints=healthPoints;
		this.maxHP=healthPoints;
		this.magicPoints=magicPoints;
		this.maxMP=magicPoints;
		lvlpts=0;
		time=0;
		lvl=1;
		this.battlePict = battlePict;
		this.picture = "imgbat//"+name+".png";
		this.name = name;
		weapon=null;
		armor=null;
		accessory=null;
		action=Characters.NOTHING;
		Magic m=Magic.makeRevFireball("Fireball",5,4);
		magic = new Magic[] { m,null,null 
		};
		
	}

	public Characters(String name,int battlePict){//default characters
		// Only three preset names are recognised; each one sets fixed level-3 stats and its own
		// spells. Any other name leaves every field at its Java default, including a null name and
		// a null magic array.
		if("Sousuke".equals(name)){
			speed=4;
			strength=5;
			resistance=3;
			defense=4;
			wisdom=4;
			physicalHit=5;
			physicalEvasion=4;
			magicalHit=4;
			magicEvasion=3;
			healthPoints=30;
			maxHP=30;
			magicPoints=10;
			maxMP=10;
			lvlpts=0;
			time=0;
			lvl=3;
			this.battlePict = battlePict;
			this.picture = "imgbat//Sousuke.png";
			this.name = "Sousuke";
			Magic m=Magic.makeFireMagic("Ignite",15,5);
			weapon=null;
			armor=null;
			accessory=null;
			action=Characters.NOTHING;
			magic = new Magic[] { m,null,null 
			};
		}
		else if("Bayel".equals(name)){
			speed=3;
			strength=6;
			resistance=4;
			defense=4;
			wisdom=3;
			physicalHit=4;
			physicalEvasion=3;
			magicalHit=4;
			magicEvasion=2;
			healthPoints=40;
			maxHP=40;
			magicPoints=10;
			maxMP=10;
			lvlpts=0;
			time=0;
			lvl=3;
			this.battlePict = battlePict;
			this.picture = "imgbat//Bayel.png";
			this.name = "Bayel";
			Magic m=Magic.makeLightningMagic("Zapper",20,5);
			weapon=null;
			armor=null;
			accessory=null;
			action=Characters.NOTHING;
			magic = new Magic[] { m,null,null 
			};
		}
		else if("Devona".equals(name)){
			speed=7;
			strength=3;
			resistance=4;
			defense=3;
			wisdom=5;
			physicalHit=3;
			physicalEvasion=2;
			magicalHit=5;
			magicEvasion=5;
			healthPoints=25;
			maxHP=25;
			magicPoints=25;
			maxMP=25;
			lvlpts=0;
			time=0;
			lvl=3;
			this.battlePict = battlePict;
			this.picture = "imgbat//Devona.png";
			this.name = "Devona";
			Magic m=Magic.makeHealer("Heal",50,5);
			Magic f=Magic.makeFireball("Fireball",10,3);
			weapon=null;
			armor=null;
			accessory=null;
			action=Characters.NOTHING;
			magic = new Magic[] { m,f,null 
			};
		}
	}

	//a thorough character creator that allows any stats to be in place
	//use for special cases for enemies and NPCS or just customize
	//default characters
	public Characters(String name, String picture,int battlePict,int healthPoints,
			int magicPoints,int speed, int physicalEvasion, int magicEvasion,
			int strength, int resistance, int defense, int wisdom, 
			int physicalHit, int magicalHit,int lvl){
		this.name = name;
		this.picture = picture;
		this.battlePict = battlePict;
		this.healthPoints=healthPoints;
		this.magicPoints=magicPoints;
		this.maxHP=healthPoints;
		this.maxMP=magicPoints;
		this.speed=speed;
		this.physicalEvasion=physicalEvasion;
		this.strength=strength;
		this.resistance=resistance;
		this.defense=defense;
		this.wisdom=wisdom;
		this.physicalHit=physicalHit;
		this.magicalHit=magicalHit;
		this.magicEvasion=magicEvasion;
		lvlpts=0;
		time=0;
		this.lvl=lvl;
		this.weapon=null;
		this.armor=null;
		this.accessory=null;
		this.action=Characters.NOTHING;
		magic = new Magic[] { null,null,null 
		};
	}

	public Characters copy(){
		// The maximums go in as the starting pools, and setHP and setMP then restore the current
		// values, clamped to those maximums. Time, experience, action and equipment start fresh,
		// while the three Magic references are shared with this object.
		Characters r=new Characters(name, picture,battlePict,maxHP,maxMP,speed,physicalEvasion,magicEvasion,strength
				,resistance,defense,wisdom,physicalHit,magicalHit,lvl);
		r.setHP(healthPoints);
		r.setMP(magicPoints);
		r.magic[0]=magic[0];
		r.magic[1]=magic[1];
		r.magic[2]=magic[2];
		return r;
	}

	public int getBattleImage(){
		return battlePict;
	}

	public void setBattleImage(int bat){
		this.battlePict = bat;
	}

	public boolean isActing(){
		// Codes -1, 0, 2, 3, 5 and 6 (waiting, idle and the submenu states) return false.
		if(action==ITEMS||action==ATTACK||(action>=BLOCK)){return true;}
		else {return false;}
	}

	public void setAction(int a){
		this.action=a;
	}

	public int getAction(){
		return action;
	}

	public void incExp(int v){
		this.lvlpts+=v;
	}

	public int getExp(){
		return lvlpts;
	}

	public void setExp(int e){
		this.lvlpts=e;
	}

	public Object clone() { 
		try{ 
			// Shallow copy: the clone shares this object's magic array, equipment and target.
			return super.clone(); 
		}catch(CloneNotSupportedException e){ 
			return null; 
		}
	}

	public String getPicture(){
		return this.picture;
	}

	public void setPicture(String pt){
		this.picture=pt;
	}

	public String getName(){
		return this.name;
	}

	public Magic getMagic(int spaceNumber){
		// spaceNumber must be 0 to 2. The no-argument getMagic overload returns current MP instead
		// of a spell.
		return magic[spaceNumber];
	}

	public void setMagic(int space,Magic magic){
		this.magic[space]=magic;
	}

	public void HealthChange(int a){//changes the health
		this.healthPoints+=a;
		fixHP();
	}

	public void MagicChange(int a){//changes magical pnts
		this.magicPoints+=a;
		fixMP();
	}

	//checks all bounds involving health changes
	public void fixHP(){
		if(healthPoints>maxHP){
			healthPoints=maxHP;
		}
		else if(healthPoints<0){
			this.healthPoints=0;
		}
	}

	//checks all bounds involving magic changes
	public void fixMP(){
		if(magicPoints>maxMP){
			magicPoints=maxMP;
		}
		else if(magicPoints<0){
			this.magicPoints=0;
		}
	}

	public int getHealth(){
		return healthPoints;
	}

	public int getMagic(){
		return magicPoints;
	}

	public int getHP(){
		return healthPoints;
	}

	public int getMP(){
		return magicPoints;
	}

	public int getMaxHP(){
		return maxHP;
	}

	public int getMaxMP(){
		return maxMP;
	}

	public int getSpeed(){
		return speed;
	}

	public int getPhysicalEvasion(){
		return physicalEvasion;
	}

	public int getMagicalEvasion(){
		return magicEvasion;
	}

	public int getStrength(){
		return strength;
	}

	public int getResistance(){
		return resistance;
	}

	public int getWisdom(){
		return wisdom;
	}

	public int getPhysicalHit(){
		return physicalHit;
	}

	public int getMagicalHit(){
		return magicalHit;
	}

	public int getDefense(){
		return defense;
	}

	public Equipment getWeapon(){
		return weapon;
	}

	public Equipment getArmor(){
		return armor;
	}

	public Equipment getAccessory(){
		return accessory;
	}

	public void setName(String a){
		this.name=a;
	}

	public void setMaxHP(int a){
		this.maxHP=a;
	}

	public void setMaxMP(int a){
		this.maxMP=a;
	}

	public void setHP(int a){
		// Values are clamped, so setHP(-5) stores 0.
		this.healthPoints=a;
		this.fixHP();
	}

	public void setMP(int a){
		this.magicPoints=a;
		this.fixMP();
	}

	public void setHealth(int a){
		this.setHP(a);
	}

	public void setMagic(int a){
		this.setMP(a);
	}

	public void setSpeed(int a){
		this.speed=a;
	}

	public void setPhysicalEvasion(int a){
		this.physicalEvasion=a;
	}

	public void setMagicalEvasion(int a){
		this.magicEvasion=a;
	}

	public void setStrength(int a){
		this.strength=a;
	}

	public void setResistance(int a){
		this.resistance=a;
	}

	public void setWisdom(int a){
		this.wisdom=a;
	}

	public void setPhysicalHit(int a){
		this.physicalHit=a;
	}

	public void setMagicalHit(int a){
		this.magicalHit=a;
	}

	public void setDefense(int a){
		this.defense=a;
	}

	public void setWeapon(Equipment a){
		this.weapon=a;
	}

	public void removeWeapon(){
		this.weapon=null;
	}

	public void setArmor(Equipment a){
		this.armor=a;
	}

	public void removeArmor(){
		this.armor=null;
	}

	public void setAccessory(Equipment a){
		this.accessory=a;
	}

	public void removeAccessory(){
		this.accessory=null;
	}



	public void chgMaxHP(int a){
		this.maxHP+=a;
	}

	public void chgMaxMP(int a){
		this.maxMP+=a;
	}

	public void chgHP(int a){
		this.HealthChange(a);
		this.fixHP();
	}

	public void chgMP(int a){
		this.MagicChange(a);
		this.fixMP();
	}

	public void chgSpeed(int a){
		this.speed+=a;
	}

	public void chgPhysicalEvasion(int a){
		this.physicalEvasion+=a;
	}

	public void chgMagicalEvasion(int a){
		this.magicEvasion+=a;
	}

	public void chgStrength(int a){
		this.strength+=a;
	}

	public void chgResistance(int a){
		this.resistance+=a;
	}

	public void chgWisdom(int a){
		this.wisdom+=a;
	}

	public void chgPhysicalHit(int a){
		this.physicalHit+=a;
	}

	public void chgMagicalHit(int a){
		this.magicalHit+=a;
	}

	public void chgDefense(int a){
		this.defense+=a;
	}

	public void updateTime(int a){
		// Subtracts the elapsed amount. Once time reaches zero or below, a waiting character
		// becomes NOTHING, which opens its command menu; other actions are left unchanged.
		this.time-=a;
		if(time<=0 && action==WAITING){
			action=NOTHING;
		}
	}

	public void setTime(int a){
		this.time=a;
	}

	public int getTime(){
		return this.time;
	}

	public boolean canAct(){
		return this.time<=0;
	}

	public void setAttack(Characters targeted){
		// Only records the target; the damage is dealt later by attack.
		this.target=targeted;
		damage=true;
	}

	public void attack(){
		// The target's defense is halved with integer division and the result is floored at 1,
		// then halved again if the target blocks. Strength 5 against defense 4 gives 3, or 1 when
		// blocked.
		int b=this.getStrength()-(target.getDefense()/2);
		if(b<=1){b=1;}
		damage=true;
		if(target.getAction()==BLOCK){b/=2;}
		// Target and flag are cleared afterwards so the next turn starts unset.
		target.attacked(this,b);
		target=null;
		damage=false;
	}

	public void startWaiting(){
		time=WAITAMOUNT-(100*speed);
		action=WAITING;
	}

	public void magicAttacked(Characters attacker, int amount){
		// Spell power plus the attacker's wisdom, minus half this character's resistance, divided
		// by 3 when blocking. Power 15, wisdom 4 and resistance 4 give 17, or 5 while blocking.
		int dmg=amount+ attacker.getWisdom() -(this.getResistance()/2);
		if(this.getAction()==Characters.BLOCK){dmg/=3;}
		this.chgHP(-dmg);
		this.fixHP();
	}

	public void attacked(Characters attacker, int amount){
		this.chgHP(-amount);
		this.fixHP();
	}

	public String getMenuItem(int item){
		// As a side effect, records the menu size that numberOfItems returns, so call this first
		// for the current state. Checks run in order (death, blocking, waiting, a set attack, then
		// the current menu), and the first match decides.
		menuItems=1;
		if(this.healthPoints<=0){return "Dead";}
		if(this.action==BLOCK){
			menuItems=2;
			if(item==0){return "Blocking Attacks";}
			else if(item==1){return "Stop Blocking";}
		}
		if(this.action==WAITING){
			if(item==0){return "Waiting...";}
			else{return "";}
		}
		if(this.damage){
			if(item==0){return "Action Set";}
			else{return "";}
		}
		if(this.action==NOTHING){
			menuItems=4;
			if(item==0){
				return "Attack";
			}
			else if(item==1){
				return "Magic";
			}
			else if(item==2){
				return "Defend";
			}
			else if(item==3){
				return "Items";
			}
		}
		if(this.action==DEFENSE){
			menuItems=3;
			if(item==0){
				return "Block";
			}
			else if(item==1){
				return "Run";
			}
			else if(item==2){
				return "Back";
			}

		}
		if(this.action==MAGIC){
			// Three spell entries plus "Back" at index 3; an empty slot reads "Nothing".
			menuItems=4;
			if(item==0&&magic[0]!=null){
				return magic[0].getName();
			}
			else if(item==0){
				return "Nothing";
			}
			else if(item==1&&magic[1]!=null){
				return magic[1].getName();
			}
			else if(item==1){
				return "Nothing";
			}
			else if(item==2&&magic[2]!=null){
				return magic[2].getName();
			}
			else if(item==2){
				return "Nothing";
			}
			else{return "Back";}
		}
		if(this.action==Characters.ITEMS&&item==0){return "Selecting Item...";}
		return "";
	}

	public int moveDistance(){
		// Attacks, items and magic step toward the enemy, and running steps back.
		if(action==ATTACK||action==ITEMS||action==MAGIC){return 20;}
		if(action==RUN){return -20;}
		return 0;
	}

	public int numberOfItems(){
		return menuItems;
	}

	public void menuSetAction(int item){
		// Maps a menu index to the next action for the menu on screen, matching the entries
		// getMenuItem returns; out-of-range indexes change nothing.
		if(this.action==NOTHING){
			if(item==0){
				this.setAction(ATTACK);
			}
			else if(item==1){
				this.setAction(MAGIC);
			}
			else if(item==2){
				this.setAction(DEFENSE);
			}
			else if(item==3){
				this.setAction(ITEMS);
			}
		}

		else if(this.action==Characters.DEFENSE){
			if(item==0){
				this.setAction(BLOCK);
				BattleSystem.setBattleMessage(name+" begins defending himself");
			}
			else if(item==1){
				this.setAction(RUN);
			}
			else if(item==2){
				this.setAction(NOTHING);
			}
		}
		else if(this.action==MAGIC){
			// An empty spell slot cannot be chosen, so the action stays MAGIC and the menu stays
			// open.
			if(item==0&&magic[0]!=null){
				this.setAction(MAGIC1);
			}

			else if(item==1&&magic[1]!=null){
				this.setAction(MAGIC2);
			}

			else if(item==2&&magic[2]!=null){
				this.setAction(MAGIC3);
			}
			else if(item==3){this.setAction(NOTHING);}
		}	
		else if(this.action==Characters.BLOCK &&item==1){
			this.setAction(Characters.NOTHING);
		}
	}
}
