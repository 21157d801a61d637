/**
 *
 * BattleChars This accounts for HP, MP, physical + magic hit, evasion, and
 * the pictures that go with these characters
 */
public class BattleChars {
    
    //Static ints for the fight status of a character
    public static final int WAITING = -1;
    public static final int READY = 0;
    public static final int FINISHED = 1;
    
    
    private int fightStat = -1; //The relative time status: WAITING, READY, FINISHED
    private int actionSet = -1; //What type of action is this creature about to perform?
    
    private int speed;
    private int physicalEvasion;
    private int strength;
    private int resistance;
    private int defense;
    private int wisdom;
    private int physicalHit;
    private int magicalHit;
    private int magicEvasion;
    private int hp;
    private int maxhp;
    private int mp;
    private int maxmp;
    private int attack = 0;
    private int physicalhitBonus = 0;
    private int magicalhitBonus = 0;
    
    private int time = 0;
    private int tempTime;
    private int picture;
    
    

    
    //Constructor
    public BattleChars(int speed, int pEvade, int mEvade, int defense, int strength, 
    int resist, int wisdom, int pHit, int mHit,int hp, int maxhp, int mp, 
    int maxmp, int picture){
        this.speed = speed;
        this.physicalEvasion = pEvade;
        this.magicEvasion = mEvade;
        this.strength = strength;
        this.resistance = resist;
        this.wisdom = wisdom;
        this.physicalHit = pHit;
        this.magicalHit = mHit;
        this.defense = defense;
        this.hp = hp; 
        this.maxhp = maxhp; 
        this.mp = mp; 
        this.maxmp = maxmp; 
        this.picture = picture;
        // physicalhitBonus is still 0 here, so physicalHit keeps its passed value and attack
        // becomes strength.
        setPhysicalAttack(strength, physicalhitBonus);        
    }
    
    public int getPict(){
        return picture;
    }
    
    //Marks the character as dead by negating its picture
    public void die(){
        // Calling it twice restores the original picture value.
        picture = -picture;
    }
    
    //Overhead methods
    
    //Set this character's Battling time, first time is different than normal
    //because the first wait is 3000 shorter than the normal one
    public void setTime(int time){
        this.time = time;
        // Example: setTime(5000) gives a first wait of 2000. Later waits after a turn are the full
        // 5000.
        tempTime = time - 3000;
    }
    
    public int getTime(){
        return this.tempTime;
    }
    
    //Updates the character's battle time when turns occur
    public void updateTime(int x){
        // The countdown runs only while waiting and still positive.
        if(tempTime > 0 && fightStat == WAITING){
            tempTime -= x;
        }
        if(fightStat == FINISHED){
            // A finished character reloads the full wait and already spends this tick's x, so no
            // tick is lost.
            fightStat = WAITING;
            tempTime = time;
            tempTime -= x;
        }
        // Reaching zero flags READY. The character stays READY until an attack sets FINISHED.
        if(tempTime <= 0){
            fightStat = READY;
        }
    }
    
    //Fight status of this battle char
    public int getFightStatus(){
        return fightStat;
    }
    
    //Sets the physical attack of this character
    public void setPhysicalAttack(int strength, int hitRate){
        this.attack = strength;
        // The previous bonus is removed before the new one is added, so bonuses replace each other
        // instead of stacking. Example: physicalHit 4 with bonus 10 becomes 14, and a later bonus
        // of 3 makes it 7.
        this.physicalHit -= (this.physicalhitBonus);
        this.physicalhitBonus = hitRate;
        this.physicalHit += (physicalhitBonus);
    }
    
    //Sets the magical attack of this character
    public void setMagicalAttack(int strength, int hitRate){
        // Shares the attack field with setPhysicalAttack, so whichever ran last sets the strength
        // used by both attack kinds.
        this.attack = strength;
        this.magicalHit -= (this.magicalhitBonus);
        this.magicalhitBonus = hitRate;
        this.magicalHit += (magicalhitBonus);
    }
    
    //This method is called when the program wants to access the physical attack
    //of this BattleChar. One BattleChar attacks another and is attacked by another
    public void physicalAttack(BattleChars target){
        target.physicalAttacked(attack, physicalHit);
        fightStat = FINISHED;
    }
    
    //This method is called when the BattleChar is physically attacked. Takes
    //into account the other's hitbonus
    public void physicalAttacked(int strength, int hitBonus){
        //If the chance is good enough
        if((100 - physicalEvasion - Math.random()*100 + hitBonus) > 0){
            // Damage is strength minus defense, never below zero, so a weak hit does not heal.
            // Only the zero floor of hp is enforced here; fixHP also caps at maxhp.
            hp -= Math.max(0, strength - defense);
            if(hp < 0){
                hp = 0;                 //Failsafe in case they take more = negative
            }
        }
    }
    
    //This method is called when the program wants to access the magic attack
    //of this BattleChar. One BattleChar attacks another and is attacked by another
    public void magicAttack(BattleChars target){
        target.magicalAttacked(attack, magicalHit);
        fightStat = FINISHED;
    }
    
    //This method is called when the BattleChar is magically attacked. Takes
    //into account the other's hitbonus
    public void magicalAttacked(int strength, int hitBonus){
        //If the chance is good enough
        if((100 - magicEvasion - Math.random()*100 + hitBonus) > 0){
            hp -= Math.max(0, strength - resistance);
            if(hp < 0){
                hp = 0;                 //Failsafe in case they take more = negative
            }
        }
    }
    
    //Retrieves the health of this BattleChar
    public int getHealth(){
        return hp;
    }
    
    //Retrieves the magic of this BattleChar
    public int getMagic(){
        return mp;
    }

    //Gets max HP of this char
    public int getMaxHP(){
        return maxhp;
    }
    
    //Gets max MP of this char
    public int getMaxMP(){
        return maxmp;
    }
    
    //Sets the max HP of this char
    public void setMaxHP(int x){
        maxhp = x;
    }
    
    //Sets the max MP of this char
    public void setMaxMP(int x){
        maxmp = x;
    }
    
    //Sets the current HP of this char
    public void setHealth(int x){
        hp = x;
    }
    
    //Sets the current MP of this char
    public void setMagic(int x){
        mp = x;
    }
    
    //Get and set for all the different variables
    public int getSpeed(){
        return speed;
    }
    
    public int getPhysicalEvasion(){
        return this.physicalEvasion;
    }
    
    public int getMagicalEvasion(){
        return magicEvasion;
    }
    
    public int getStrength(){
        return this.strength;
    }
    
    public int getResistance(){
        return this.resistance;
    }
    
    public int getWisdom(){
        return this.wisdom;
    }
    
    public int getPhysicalHit(){
        return this.physicalHit;
    }
    
    public int getMagicalHit(){
        return this.magicalHit;
    }
    
    public int getDefense(){
        return this.defense;
    }
    
    public void setSpeed(int x){
        speed = x;
    }
    
    public void setPhysicalEvasion(int x){
        this.physicalEvasion = x;
    }
    
    public void setMagicalEvasion(int x){
        this.magicEvasion = x;
    }
    
    public void setStrength(int x){
        this.strength = x;
    }
    
    public void setResistance(int x){
        this.resistance = x;
    }
    
    public void setWisdom(int x){
        this.wisdom = x;
    }
    
    public void setPhysicalHit(int x){
        this.physicalHit = x;
    }
    
    public void setMagicalHit(int x){
        this.magicalHit = x;
    }
    
    public void setDefense(int x){
        this.defense = x;
    }
    
    //This fixes the HP to make sure it doesn't go over the max or under 0
    public void fixHP(){
        // The setters don't clamp, so this is where HP gets capped at maxhp.
        if (hp > maxhp){
            hp = maxhp;
        }else if (hp < 0){
            hp = 0;
        }
    }
    //Ditto for MP
    public void fixMP(){
        if (mp > maxmp){
            mp = maxmp;
        }else if (mp < 0){
            mp = 0;
        }
    }
    
    
    

}
