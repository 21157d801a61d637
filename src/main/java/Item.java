/*
 * A serializable game item whose integer type code decides how it behaves. isWeapon, usable and
 * needsCharacter classify an item by numeric ranges of that code. useItem then applies value to
 * party members or enemies. In battle it works on BattleSystem.goodGuys/badGuys, and outside
 * battle on GameObject.currentChar, chosen by the static BattleSystem.battle flag. Items can be
 * built directly, from a pipe-delimited text line with makeItem, or as potion/ether shortcuts.
 */
import java.io.Serializable;

public class Item implements Serializable, Cloneable{
	//Names & Descriptions
	private String name;
	private String description;
	//Type is a code describing the type of item.
	private int type;
	//Is for objects that have a numerical value, such as potions or weapon damages
	private int value;
	//Is for game mechanics that have variation, such as in weapons
	private int variation;
	//"Price" is for trading in and out of shops.
	private int price;
	//If the player can drop this item or not.
	private boolean drop;
	/**
	 * Restore codes: the single-target versions (2, 5) need a character index, while the ALL
	 * versions (3, 6) apply to the whole party.
	 */
	public final static int HEAL = 2, HEALALL = 3, REGAINMAGIC = 5, REGAINMAGICALL = 6;
	public final static int NOTHING = 0, MONEY = 7;
	/**
	 * Stat codes 101–109 are single-target boosts. Adding 100 (201–209) gives the team versions,
	 * and adding 200 (301–309) gives equipment-style changes that also alter the character's
	 * stored stats.
	 */
	public final static int STRENGTH = 101, DEFENSE = 102, SPEED = 103, PEVADE = 104,MEVADE = 105;
	public final static int RESISTANCE = 106, WISDOM = 107, PHYSHIT = 108, MAGHIT = 109;
	/**
	 * These sit in the 300 band, so usable and needsCharacter treat them like the equipment stat
	 * codes: out of battle only, with a target.
	 */
	public final static int MAXHP = 310, MAXMP = 311;
	public final static int ATTACK = 500;
	/**
	 * At or above 800, so usable always reports false, and useItem has no case for it.
	 */
	public final static int SPECIAL = 900;

/**
 * Shallow copy through Object.clone. As the class implements Cloneable, the null branch is reached
 * only if CloneNotSupportedException is thrown.
 */
@Override
public Object clone() {
    try {
        return super.clone();
    } catch(CloneNotSupportedException e) {
        return null;
	}
}

//Assumes droppable.
public Item(String name, String desc, int type, int value, int variation, int price){
	this.name = name;
	this.description = desc;
	this.type = type;
	this.value = value;
	this.variation = variation;
	this.drop = true;
	this.price = price;
}
	
public Item(String name, String desc, int type, int value, int variation, boolean drop, int price){
	this.name = name;
	this.description = desc;
	this.type = type;
	this.value = value;
	this.variation = variation;
	this.drop = drop;
	this.price = price;
}
	
/**
 * For example, makePotion("Tonic", 50, 20) gives the description "This Tonic restores up to 50
 * health points." with type HEAL, value 50 and variation 0. The item is droppable.
 */
public Item makePotion(String name, int potency, int price){
	return new Item(name, "This "+name+" restores up to "+potency+" health points.", HEAL, potency, 0, price);	
}
public Item makeEther(String name, int potency, int price){
	return new Item(name, "This "+name+" restores up to "+potency+" magic points.", REGAINMAGIC, potency, 0, price);	
}

//Takes a string from a text file and makes an item from it.
public static Item makeItem(String decode){
	// Expects at least seven fields: name|description|type|value|variation|drop|price, such as
	// "Tonic|Heals|2|50|0|true|20". The pipe is escaped because split takes a regular expression.
	// With fewer fields, the ArrayIndexOutOfBoundsException is not caught here.
	String[] item = decode.split("\\|");
	int type, value, vary, price;
	boolean drop;
	try{
		 type = Integer.parseInt(item[2]);
		 value = Integer.parseInt(item[3]);
		 vary = Integer.parseInt(item[4]);
		 price = Integer.parseInt(item[6]);
	} catch (NumberFormatException nfex) {
		//Puts up an error message and returns null
		System.out.println("Uh oh... "+nfex);
		return null;
	}
	// Only the exact lowercase text "true" makes the item droppable. "True", "yes" or a blank
	// field give false.
	if("true".equals(item[5])){
		drop=true;
	}
	else{
		drop=false;
	}
	return new Item(item[0], item[1], type, value, vary, drop, price);
}
	
//Gets the name
public String getName(){
	return name;
}//Gets the description
public String getDesc(){
	return description;
}
//Gets the type
public int getType(){
	return type;
}
//Gets the value 
public int getValue(){
	return value;
}

public int getvary(){
	return variation;
}
//Gets the price
public int getPrice(){
	return price;
}

public void setPrice(int p){
	price = p;
}
//Returns true if can be simply discarded.
public boolean droppable(){
	return drop;
}

public boolean isWeapon(){
	// Only codes 500–599 count: ATTACK (500) is a weapon, ATTACK+100 (600) is not.
	if(type>=ATTACK && type<ATTACK+100)
		return true;
	else
		return false;
}

//Returns true if the item can be used at all.
public boolean usable(){
	// NOTHING and SPECIAL-range codes are never usable.
	if(type==NOTHING || type>=800)
		return false;
	// In battle, everything except the 300 band is allowed: restores, money, single and team
	// boosts, and attacks. Out of battle, only restores, money and the 300 band pass. So 301
	// (STRENGTH+200) is usable only in the field, and 101 (STRENGTH) only in battle.
	if(BattleSystem.battle){
		//In battle
		if(type<400 && type>=300)
			return false;
		return true;
	} else {
		//else-- out of battle
		if((type>=100 && type<300) || type>=500)
			return false;
		return true;
	}
}
//Returns true if the item needs a character to be targeted
//false if it effects the party or an enemy.

public boolean needsCharacter(){
	// True for the single-target restores, single boosts (100s), stat and max changes (300s) and
	// single attacks (500s). For ATTACK, the index picks an enemy in badGuys rather than a party
	// member.
	if(type == HEAL || type == REGAINMAGIC || (type>=100 && type < 200) || (type>=300 && type<400) || (type>=500 && type<600))
		return true;
	else
		return false;


}

public void useItem(int character){
	// character is a list index: into goodGuys in battle, into currentChar outside, and into
	// badGuys for ATTACK. Team cases ignore it. A code with no case, such as NOTHING or SPECIAL,
	// has no effect.
	switch(type){
		case HEAL:
			// In battle, health is raised on the battle copy and then passed through fixHP.
			// Outside battle, HealthChange and fixHP act on the stored character.
			if(BattleSystem.battle){
				BattleSystem.goodGuys.get(character).setHealth(BattleSystem.goodGuys.get(character).getHealth() + value);
				BattleSystem.goodGuys.get(character).fixHP();
				
			} else {
				GameObject.currentChar.get(character).HealthChange(value);
				GameObject.currentChar.get(character).fixHP();
			}break;
		case HEALALL:
			if(BattleSystem.battle){
				for(int q = 0; q < GameObject.currentChar.size(); q++){
					BattleSystem.goodGuys.get(q).setHealth(BattleSystem.goodGuys.get(q).getHealth() + value);
					BattleSystem.goodGuys.get(q).fixHP();
				}
				
			} else {
				for(int q = 0; q < GameObject.currentChar.size(); q++){
					GameObject.currentChar.get(q).HealthChange(value);
					GameObject.currentChar.get(q).fixHP();
				}
			}break;
		case REGAINMAGIC:
			if(BattleSystem.battle){
				BattleSystem.goodGuys.get(character).setMagic(BattleSystem.goodGuys.get(character).getMagic() + value);
				BattleSystem.goodGuys.get(character).fixMP();
				
			} else {
				// Outside battle, only MagicChange is called here, unlike the in-battle branch and
				// REGAINMAGICALL, which also call fixMP.
				GameObject.currentChar.get(character).MagicChange(value);
			}break;
		case REGAINMAGICALL:
			if(BattleSystem.battle){
				for(int q = 0; q < GameObject.currentChar.size(); q++){
					BattleSystem.goodGuys.get(q).setMagic(BattleSystem.goodGuys.get(q).getMagic() + value);
					BattleSystem.goodGuys.get(q).fixMP();
				}
				
			} else {
				for(int q = 0; q < GameObject.currentChar.size(); q++){
					GameObject.currentChar.get(q).MagicChange(value);
					GameObject.currentChar.get(q).fixMP();
				}
			}break;
		case MONEY:
				// Adds to the party's money whatever the target index, and in or out of battle.
				GameObject.cash += value;
			break;
		case STRENGTH:
			// Single boosts change only the battle copy in goodGuys, so they last only as long as
			// that list. usable allows them only during a battle.
			BattleSystem.goodGuys.get(character).setStrength(BattleSystem.goodGuys.get(character).getStrength() + value);
			break;
		case DEFENSE:
			BattleSystem.goodGuys.get(character).setDefense(BattleSystem.goodGuys.get(character).getDefense() + value);
			break;
		case SPEED:
			BattleSystem.goodGuys.get(character).setSpeed(BattleSystem.goodGuys.get(character).getSpeed() + value);
			break;
		case PEVADE:

			BattleSystem.goodGuys.get(character).setPhysicalEvasion(BattleSystem.goodGuys.get(character).getPhysicalEvasion() + value);
			break;
		case MEVADE:
			BattleSystem.goodGuys.get(character).setMagicalEvasion(BattleSystem.goodGuys.get(character).getMagicalEvasion() + value);
			break;
		case RESISTANCE:
			BattleSystem.goodGuys.get(character).setResistance(BattleSystem.goodGuys.get(character).getResistance() + value);
			break;
		case WISDOM:
			BattleSystem.goodGuys.get(character).setWisdom(BattleSystem.goodGuys.get(character).getWisdom() + value);
			break;
		case PHYSHIT:
			BattleSystem.goodGuys.get(character).setPhysicalHit(BattleSystem.goodGuys.get(character).getPhysicalHit() + value);
			break;
		case MAGHIT:
			BattleSystem.goodGuys.get(character).setMagicalHit(BattleSystem.goodGuys.get(character).getMagicalHit() + value);
			break;
		//VVVVVVVVVVVV TEAM CASES VVVVVVVVVVVVVVVVVVVVVVVVVVVVV//
		case STRENGTH+100:
			// The loop bound comes from currentChar's size while goodGuys is indexed, so the two
			// lists must have matching length and order.
			for(int q = 0; q < GameObject.currentChar.size(); q++){
			BattleSystem.goodGuys.get(q).setStrength(BattleSystem.goodGuys.get(q).getStrength() + value);
			}
			break;
		case DEFENSE+100:
			for(int q = 0; q < GameObject.currentChar.size(); q++){
			BattleSystem.goodGuys.get(q).setDefense(BattleSystem.goodGuys.get(q).getDefense() + value);
			}
			break;
		case SPEED+100:
			for(int q = 0; q < GameObject.currentChar.size(); q++){
			BattleSystem.goodGuys.get(q).setSpeed(BattleSystem.goodGuys.get(q).getSpeed() + value);
			}
			break;
		case PEVADE+100:
			for(int q = 0; q < GameObject.currentChar.size(); q++){
			BattleSystem.goodGuys.get(q).setPhysicalEvasion(BattleSystem.goodGuys.get(q).getPhysicalEvasion() + value);
			}
			break;
		case MEVADE+100:
			for(int q = 0; q < GameObject.currentChar.size(); q++){
			BattleSystem.goodGuys.get(q).setMagicalEvasion(BattleSystem.goodGuys.get(q).getMagicalEvasion() + value);
			}
			break;
		case RESISTANCE+100:
			for(int q = 0; q < GameObject.currentChar.size(); q++){
			BattleSystem.goodGuys.get(q).setResistance(BattleSystem.goodGuys.get(q).getResistance() + value);
			}
			break;
		case WISDOM+100:
			for(int q = 0; q < GameObject.currentChar.size(); q++){
			BattleSystem.goodGuys.get(q).setWisdom(BattleSystem.goodGuys.get(q).getWisdom() + value);
			}
			break;
		case PHYSHIT+100:
			for(int q = 0; q < GameObject.currentChar.size(); q++){
			BattleSystem.goodGuys.get(q).setPhysicalHit(BattleSystem.goodGuys.get(q).getPhysicalHit() + value);
			}
			break;
		case MAGHIT+100:
			for(int q = 0; q < GameObject.currentChar.size(); q++){
			BattleSystem.goodGuys.get(q).setMagicalHit(BattleSystem.goodGuys.get(q).getMagicalHit() + value);
			}
			break;
		//VVVVVVVVVVVVVV EQUIPMENT VVVVVVVVVVVVVVVVVVVVVVVVVVVVVV//
		case STRENGTH+200:
			// Changes the stored character through chgStrength. In battle, the same amount is also
			// added to the battle copy so both stay in step, for example +5 on each.
			GameObject.currentChar.get(character).chgStrength(value);
			if(BattleSystem.battle)
				BattleSystem.goodGuys.get(character).setStrength(BattleSystem.goodGuys.get(character).getStrength() + value);
			break;
		case DEFENSE+200:
			GameObject.currentChar.get(character).chgDefense(value);
			if(BattleSystem.battle)
				BattleSystem.goodGuys.get(character).setDefense(BattleSystem.goodGuys.get(character).getDefense() + value);
			break;
		case SPEED+200:
			GameObject.currentChar.get(character).chgSpeed(value);
			if(BattleSystem.battle)
				BattleSystem.goodGuys.get(character).setSpeed(BattleSystem.goodGuys.get(character).getSpeed() + value);
			break;
		case PEVADE+200:
			GameObject.currentChar.get(character).chgPhysicalEvasion(value);
			if(BattleSystem.battle)
				BattleSystem.goodGuys.get(character).setPhysicalEvasion(BattleSystem.goodGuys.get(character).getPhysicalEvasion() + value);
			break;
		case MEVADE+200:
			GameObject.currentChar.get(character).chgMagicalEvasion(value);
			if(BattleSystem.battle)
				BattleSystem.goodGuys.get(character).setMagicalEvasion(BattleSystem.goodGuys.get(character).getMagicalEvasion() + value);
			break;
		case RESISTANCE+200:
			GameObject.currentChar.get(character).chgResistance(value);
			if(BattleSystem.battle)
				BattleSystem.goodGuys.get(character).setResistance(BattleSystem.goodGuys.get(character).getResistance() + value);
			break;
		case WISDOM+200:
			GameObject.currentChar.get(character).chgWisdom(value);
			if(BattleSystem.battle)
				BattleSystem.goodGuys.get(character).setWisdom(BattleSystem.goodGuys.get(character).getWisdom() + value);
			break;
		case PHYSHIT+200:
			GameObject.currentChar.get(character).chgPhysicalHit(value);
			if(BattleSystem.battle)
				BattleSystem.goodGuys.get(character).setPhysicalHit(BattleSystem.goodGuys.get(character).getPhysicalHit() + value);
			break;
		case MAGHIT+200:
			GameObject.currentChar.get(character).chgMagicalHit(value);
			if(BattleSystem.battle)
				BattleSystem.goodGuys.get(character).setMagicalHit(BattleSystem.goodGuys.get(character).getMagicalHit() + value);
			break;
		//VVVVVVVVVVVVVVVVVVVVVVVVVVVV MAX HP & MP VVVVVVVVVVVVVVVVVVVVV
		case MAXHP:
			// Raises the stored maximum, and in battle the battle copy's maximum, without changing
			// current health.
			GameObject.currentChar.get(character).chgMaxHP(value);
			if(BattleSystem.battle)
				BattleSystem.goodGuys.get(character).setMaxHP(BattleSystem.goodGuys.get(character).getMaxHP() + value);
			break;
		case MAXMP:
			GameObject.currentChar.get(character).chgMaxMP(value);
			if(BattleSystem.battle)
				BattleSystem.goodGuys.get(character).setMaxMP(BattleSystem.goodGuys.get(character).getMaxMP() + value);
			break;
		//VVVVVVVVVVVVVVVVVVVVVVVVVVVV ATTACKS VVVVVVVVVVVVVVVVVVVVVVVVVV
		case ATTACK:
			// Subtracts value from the chosen enemy's health. For example, 40 health minus value
			// 15 leaves 25.
			BattleSystem.badGuys.get(character).setHealth(BattleSystem.badGuys.get(character).getHealth() - value);
			break;
		case ATTACK+100:
			// Attack-all hits each enemy in badGuys for the same value.
			for(int q = 0; q < BattleSystem.badGuys.size(); q++){
			BattleSystem.badGuys.get(q).setHealth(BattleSystem.badGuys.get(q).getHealth() - value);
			}
			break;
		}
	
}	
}
