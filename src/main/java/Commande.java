/**
 * Tracks presses of one key or button. Every method is synchronized, so hits from the input thread
 * and reads from the game loop see one consistent state.
 */
class Commande{

public enum TypeOfPress{
	NORMAL_ACTION, NOTICE_ONCE
}

public enum StateOfKey{
	PRESSED,RELEASED, 
	//to release marks that the keyPress must be held before it can be pressed again.
	TO_RELEASE
}

private boolean condition = true; private String keyName; private TypeOfPress keyType;

//number of presses since last check
private int times;
/**
 * Null until the first hit, release or reset. Null is not TO_RELEASE, so the first hit counts.
 */
private StateOfKey keyState;

/**
 @param name name of the key being pressed.
 */
public Commande (final String name){
this.keyName = name;
keyType = TypeOfPress.NORMAL_ACTION;
}

/**
 @param name gets name of the key being pressed.
 @param key type of key being pressed.
 */
public Commande(final String name, final TypeOfPress key) {
this.keyName = name;
keyType = key;
}

public void setCondition(TypeOfPress key) {
keyType = key;
				}

public String getKeyName() { 
	return keyName; 
}

/**
 Resets this Command: clears the press count and marks the key as released.
 */
public synchronized void reset() {
times = 0; release(); }

/**
 Tells this Command that the keyboard or mouse button associated with this
Command has been released. Key states are now marked as released.
 */
public synchronized void release() {
keyState = StateOfKey.RELEASED; }

/**
 Tell this Command that the keyboard or mouse button for this Command has 
 been pressed once.
 */
public synchronized void hit() {
	hit(1);
}

/**
 Tells this Command that the keyboard or mouse button for this command has been pressed a 
 specified number of times. Ignored while the key is marked as to be released.
 @param count The number of times the key was actually pressed.
 */
public synchronized void hit(final int count) {
// While TO_RELEASE, presses are dropped until release() is called.
if (keyState != StateOfKey.TO_RELEASE) {
 times += count;
 keyState = StateOfKey.PRESSED;
 }
}

/**
 Registers a single press followed immediately by a release.
 */
public synchronized void actOnce() {
// The count survives the release until the next findAmount, which returns 1 and clears it.
hit();
release(); }

/**
 Returns true if the command was recently pressed, or if the key is pressed
 and is not marked as toRelease (behaves like a normal action).
 This is used ultimately as a check for the state of a key.
 */
public synchronized boolean pressedNow() {
	return (findAmount() != 0) && condition;
}

/**
 Returns true if the command was recently pressed, or if the key is still
 pressed.
 Use this instead of pressedNow() if you're moving something, and pressedNow()
 if you're, for example, activating a test. 
 */
public synchronized boolean isDown() {
	return (findAmountSafe() != 0) && condition;
}

/**
 Returns the number of key presses since the last check. The count is cleared
 once the key has been released; a NOTICE_ONCE key is also marked to be released
 and its count cleared.
 */
public synchronized int findAmount() {

int times = this.times;
//if times is not 0
if (!(times == 0)) {
// A held NORMAL_ACTION key keeps its count, so repeated checks keep reporting it.
if (keyState == StateOfKey.RELEASED) {
 this.times = 0; }
//if it's not a normal action
if (keyType == TypeOfPress.NOTICE_ONCE) {
 // A NOTICE_ONCE key reports a held press once, and further hits are ignored until release().
 keyState = StateOfKey.TO_RELEASE;
 this.times = 0;
 }
}
return times;
}

/**
 Returns the number of times this Command was pressed. Unlike findAmount(),
 this method resets the count only if the key has been released.
 */ 
public synchronized int findAmountSafe() {
// This never sets TO_RELEASE, so a NOTICE_ONCE key held down keeps reading as down.
int amount = times;
if (amount != 0) {
 if (keyState == StateOfKey.RELEASED) times = 0;
 }
return amount;
}
}
