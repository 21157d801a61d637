/*
 * Serves as a template for enemies: stats are stored once, duplicated with copy, and turned into a
 * fresh Characters by makeCharacter, which registers the picture with SuperImage and can jitter
 * each stat by the variation amount.
 */
import java.io.Serializable;
import java.util.Random;

import javax.swing.ImageIcon;

public class Monster  implements Serializable{
	private int HP;//max hp
	private int MP;//max mp
	private int variation;
	private String name;
	private String picture;
	private Magic magic[];

	private int speed;
	private int physicalEvasion;
	private int strength;
	private int resistance;
	private int defense;
	private int wisdom;
	private int physicalHit;
	private int magicalHit;
	private int magicEvasion;

	
	public Monster(String name, String pictureSrc, int variation, int HP, int MP, int speed, int physicalEvasion, int magicEvasion, int strength, int resistance, int defense, int wisdom, int physicalHit, int magicalHit, Magic[] magic){
		this.name = name;
		picture = pictureSrc;
		
		this.HP = HP;
		this.MP = MP;
		this.speed = speed;
		this.physicalEvasion = physicalEvasion;
		this.strength = strength;
		this.resistance=resistance;
		this.defense = defense;
		this.wisdom = wisdom;
		this.physicalHit = physicalHit;
		this.magicalHit = magicalHit;
		this.magicEvasion = magicEvasion;
		this.magic= magic;
		this.variation = variation;
	}
	
	/**
	 * Derives every stat from one level: level 3 gives HP 25, MP 17 and 5 for each other stat; the
	 * magic array holds three empty slots.
	 */
	public Monster(String name, String pictureSrc, int strength, int variation){
		this.name = name;
		picture = pictureSrc;
		
		this.HP = 10+5*strength;
		this.MP = 5+4*strength;
		this.speed = 2+strength;
		this.physicalEvasion = 2+strength;
		this.strength = 2+strength;
		this.resistance=2+strength;
		this.defense = 2+strength;
		this.wisdom = 2+strength;
		this.physicalHit = 2+strength;
		this.magicalHit = 2+strength;
		this.magicEvasion = 2+strength;
		this.magic= new Magic[] {null,null,null};
		this.variation = variation;
	}
	
	/**
	 * The new Monster shares this one's magic array rather than a copy of it.
	 */
	public Monster copy(){
		return new Monster(name,picture,variation,HP,MP,speed,physicalEvasion,magicEvasion,strength,resistance,defense,wisdom,physicalHit,magicalHit,magic);
	}
	
	public Characters makeCharacter(){
		Random true_rand = new Random();
		int pid = SuperImage.addPic((new ImageIcon(picture)).getImage());
		// A pid of -1 only prints a message; the Characters is still built with that pid.
		if (pid==-1){
			System.out.println("An error has occurred: couldn't add picture to mainchar");
		}
		// Each stat gets nextInt(2*variation) - variation, drawn separately, a value from
		// -variation to variation-1: variation 3 adds between -3 and 2. A negative variation makes
		// nextInt throw. The last argument, strength-2, gives back the level when this Monster
		// came from the level constructor.
		if (variation!=0){
			return new Characters(name,picture,pid,HP+true_rand.nextInt(2*variation) - variation,MP+true_rand.nextInt(2*variation) - variation,speed+true_rand.nextInt(2*variation) - variation,physicalEvasion+true_rand.nextInt(2*variation) - variation,magicEvasion+true_rand.nextInt(2*variation) - variation,strength+true_rand.nextInt(2*variation) - variation,resistance+true_rand.nextInt(2*variation) - variation,defense+true_rand.nextInt(2*variation) - variation,wisdom+true_rand.nextInt(2*variation) - variation,physicalHit+true_rand.nextInt(2*variation) - variation,magicalHit+true_rand.nextInt(2*variation) - variation,strength-2);
		} else
			return new Characters(name,picture,pid,HP,MP,speed,physicalEvasion,magicEvasion,strength,resistance,defense,wisdom,physicalHit,magicalHit,strength-2);
		
	}
	
}
