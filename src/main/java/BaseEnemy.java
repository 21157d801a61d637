/*
 * Holds an enemy's stat template. Most stats default to 4 and strength to 5. On construction the
 * enemy's image is registered with SuperImage, and the int that SuperImage.addPic returns is kept
 * in picture. createMe copies these values into a new BattleChars at full health and magic.
 */
import javax.swing.ImageIcon;

public class BaseEnemy {
    
    private int healthPoints;
    private int magicPoints;
    private int maxHP, maxMP;

    private int speed = 4;
    private int physicalEvasion = 4;
    private int strength = 5;
    private int resistance = 4;
    private int defense = 4;
    private int wisdom = 4;
    private int physicalHit = 4;
    private int magicalHit = 4;
    private int magicEvasion = 4;
    
    public int picture;
    
    /**
     * This constructor keeps every default stat and always loads the ogre.png picture.
     */
    public BaseEnemy(int health, int magic){
        this.healthPoints = health;
        this.maxHP = health;
        this.magicPoints = magic;
        this.maxMP = magic;
        picture = SuperImage.addPic(new ImageIcon("imgbat/ogre.png").getImage());
    }
    
    /**
     * The last argument, s, is the path of the image file.
     */
    public BaseEnemy(int health, int magic, int speed, int pEvadem, int str, int res, int def, int wis, int pHit, int mHit, int mEvad, String s){
        this.speed = speed ;
        this.physicalEvasion = pEvadem;
        this.strength = str;
        this.resistance = res;
        this.defense = def;
        this.wisdom = wis;
        this.physicalHit = pHit;
        this.magicalHit = mHit;
        this.magicEvasion = mEvad;
        this.healthPoints = health;
        this.magicPoints = magic;
        this.maxHP = health;
        this.maxMP = magic;
        this.picture = SuperImage.addPic(new ImageIcon(s).getImage());
    }
    
    //Creates the BattleCharacters representation of this creature
    public BattleChars createMe(){
        // BattleChars takes its arguments in another order, with magic evasion and defense ahead
        // of strength. Each call builds a new object, so battle damage never changes this
        // template.
        return new BattleChars(speed, physicalEvasion, magicEvasion, defense, 
        strength, resistance, wisdom, physicalHit, magicalHit, healthPoints,
        maxHP, magicPoints, maxMP, picture);
    }

}
