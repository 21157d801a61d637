/*
 * Models an item that adds fixed stat bonuses to a Characters object while it is worn. equip
 * checks the wearer code, unequips whatever fills the same slot through removeOthers, adds each
 * bonus with the chg methods and stores the wearer's name in holder. remove subtracts the same
 * amounts and clears holder and the slot. Types 1, 2 and 3 select the weapon, armor and accessory
 * slots.
 */
import java.awt.Image;
import java.io.Serializable;

import javax.swing.ImageIcon;

public class Equipment implements Serializable, Cloneable{

	private String name,description,img;
	/**
	 * type picks the slot; chr is a wearer code where 9 allows anyone and 1 to 3 each match one
	 * preset character name. The other fields are bonuses or price.
	 */
	private int type,chr,hp,mp,str,wis,def,res,pevd,mevd,phit,mhit,spd,price;
	/**
	 * Wearer's name, or null when the item is not worn; equip refuses the item while this is set.
	 */
	private String holder;


	public Equipment(String name, String description, String image,int type,
			int character, int hp, int mp, int str,
			int wis, int def, int res, int pevd, int mevd, int phit, int mhit, int spd, int price) {
		this.name = name;
		this.description = description;
		this.type=type;
		this.hp=hp;
		this.mp=mp;
		this.img=image;
		this.chr = character;
		this.str=str;
		this.wis=wis;
		this.def=def;
		this.res=res;
		this.pevd=pevd;
		this.mevd=mevd;
		this.phit=phit;
		this.mhit=mhit;
		this.spd=spd;
		this.price=price;
		this.holder = null;
	}

	public static Equipment makeEquipment(String d){
		// Expects 17 pipe-separated fields: name, description and image path, then type, wearer
		// code, the eleven bonuses in constructor order, and price. Only a non-numeric field is
		// caught, which prints a message and returns null.
		String[] s=d.split("\\|");
		int type;
		int c,h,m,s1,w,def,r,p,me,ph,mh,sp,price;
		try{
		type = Integer.parseInt(s[3]);
		c = Integer.parseInt(s[4]);
		h = Integer.parseInt(s[5]);
		m = Integer.parseInt(s[6]);
		s1 = Integer.parseInt(s[7]);
		w = Integer.parseInt(s[8]);
		def = Integer.parseInt(s[9]);
		r = Integer.parseInt(s[10]);
		p = Integer.parseInt(s[11]);
		me = Integer.parseInt(s[12]);
		ph = Integer.parseInt(s[13]);
		mh = Integer.parseInt(s[14]);
		sp = Integer.parseInt(s[15]);
		price = Integer.parseInt(s[16]);
		}
		catch(NumberFormatException mes){
			System.out.println("Fatal error while loading equipment from ActionObject");
			return null;
		}
		return new Equipment(s[0], s[1], s[2], type, c, h, m, s1, w, def, r, p, me, ph
				, mh, sp, price);
	}

	public Object clone() { 
		try{ 
			return super.clone(); 
		}catch(CloneNotSupportedException e){ 
			return null; 
		}
	}

	public static Equipment makeWeapon(String name, String description,String image,
			int character, int str,int price) {
		// Type 1 with only strength and price set; the overload below adds speed.
		return new Equipment(name,description,image,1,character,0,0,str,0,0,0,0,0,0,0,0,price);
	}

	public static Equipment makeArmor(String name, String description,String image,
			int character, int def,int price) {
		return new Equipment(name,description,image,2,character,0,0,0,0,def,0,0,0,0,0,0,price);
	}

	public static Equipment makeWeapon(String name, 
			String description,String image,int character, int str,int spd,int price) {
		return new Equipment(name,description,image,1,character,0,0,str,0,0,0,0,0,0,0,spd,price);
	}

	public static Equipment makeArmor(String name, String description,String image,
			int character, int def,int spd,int price) {
		return new Equipment(name,description,image,2,character,0,0,0,0,def,0,0,0,0,0,spd,price);
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public boolean isHeld(){
		return holder!=null;
	}

	public String getHolder(){
		return holder;
	}

	public int getType(){
		return type;
	}

	public int getCharacter(){
		return chr;
	}

	public int getPrice(){
		return price;
	}

	public Image getImage(){
		// Builds a new ImageIcon from the stored path on each call.
		return new ImageIcon(img).getImage();
	}
	//determines if this equipment can be "thrown" out of the users inventory
	public boolean droppable(){
		return true;
	}

	//determines if this equipment can be equipped
	public boolean equippable(Characters user){
		//if all characters can use this
		if(chr==9){return true;}
		//if devona can equip this
		if("Devona".equals(user.getName())&&chr==3){return true;}
		//if sousuke can equip this
		if("Sousuke".equals(user.getName())&&chr==1){return true;}
		//if bayel can equip this
		if("Bayel".equals(user.getName())&&chr==2){return true;}
		//used for testing only
		if("Tester".equals(user.getName())){return true;}
		// Reached when the code is not 9 and does not match the user's name.
		return false;
	}

	//equips if possible
	public void equip(Characters equipper){
		// An item worn by anyone is left unchanged.
		if(this.isHeld()){return;}
		if(this.equippable(equipper)){
			// Takes off the current item of the same type first, so its bonuses come off before
			// the new ones go on.
			this.removeOthers(equipper);
			equipper.chgMaxHP(hp);
			equipper.chgMaxMP(mp);
			equipper.chgStrength(str);
			equipper.chgWisdom(wis);
			equipper.chgDefense(def);
			equipper.chgResistance(res);
			equipper.chgPhysicalEvasion(pevd);
			equipper.chgMagicalEvasion(mevd);
			equipper.chgPhysicalHit(phit);
			equipper.chgMagicalHit(mhit);
			equipper.chgSpeed(spd);
			holder=equipper.getName();
			if(this.getType()==1){equipper.setWeapon(this);}
			else if(this.getType()==2){equipper.setArmor(this);}
			else if(this.getType()==3){equipper.setAccessory(this);}
		}
	}

	private void removeOthers(Characters e){
		//takes off equipment of the same type in order to avoid
		//redundancy
		if(this.getType()==1&&e.getWeapon()!=null){
			e.getWeapon().remove(e);
		}
		else if(this.getType()==2&&e.getArmor()!=null){
			e.getArmor().remove(e);
		}
		else if(this.getType()==3&&e.getAccessory()!=null){
			e.getAccessory().remove(e);
		}
	}

	public void remove(Characters equipper){
		if(!this.isHeld()){return;}
		// Only the recorded holder, or a user with the testing name, can take the item off.
		if(!equipper.getName().equals(holder)&&!"Tester".equals(equipper.getName())){return;}
		
			equipper.chgMaxHP(-hp);
			// Clamping right after the maximum drops pulls current HP down: at 35 of 35 HP,
			// removing a +5 HP item leaves 30 of 30.
			equipper.fixHP();
			equipper.chgMaxMP(-mp);
			equipper.fixMP();
			equipper.chgStrength(-str);
			equipper.chgWisdom(-wis);
			equipper.chgDefense(-def);
			equipper.chgResistance(-res);
			equipper.chgPhysicalEvasion(-pevd);
			equipper.chgMagicalEvasion(-mevd);
			equipper.chgPhysicalHit(-phit);
			equipper.chgMagicalHit(-mhit);
			equipper.chgSpeed(-spd);
			// For the testing name, the bonuses are subtracted but holder and slot stay set.
			if(!"Tester".equals(equipper.getName())){holder=null;
			if(this.getType()==1){equipper.removeWeapon();}
			else if(this.getType()==2){equipper.removeArmor();}
			else if(this.getType()==3){equipper.removeAccessory();}
		}
	}
}
