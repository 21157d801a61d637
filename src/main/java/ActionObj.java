import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * ActionObj is basically an object that is sitting on the map, it is known to
 * be an area and an action that needs to take place.
 */
class ActionObj implements Serializable {

    int X;                          //The X position on the map
    int Y;                          //The Y position on the map
    float vX;
    float vY;
    int width;                      //The object's width, height
    int height;                     //
    boolean onlyonce;               //Is the action only executed once?
    boolean beenDone = false;       //It hasn't been done yet if just created
    int actiontype;                 //The kind of action to perform
    String args;                    //A string that is the bread and butter.
    ArrayList<String> stringlist;   //Used for the special Dialogue option

    /**
     * Without the onlyonce argument the action can run any number of times.
     */
    public ActionObj(int x, int y, int width, int height, int actiontype, String args) {
        this.X = x;
        this.Y = y;
        this.width = width;
        this.height = height;
        this.actiontype = actiontype;
        this.args = args;
        //Dialogue action types get their text split into lines
        if (actiontype == 1 || actiontype == 9) {
            createDS();
        }
    }

    public ActionObj(int x, int y, int width, int height, int actiontype, String args, boolean onlyonce) {
        this.X = x;
        this.Y = y;
        this.width = width;
        this.height = height;
        this.actiontype = actiontype;
        this.args = args;
        this.onlyonce = onlyonce;
        if (actiontype == 1 || actiontype == 9) {
            createDS();
        }
    }

    public int getX() {
        return X;
    }

    public int getY() {
        return Y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return actiontype;
    }

    public String getArgs() {
        return args;
    }

    /**
     * Allowed unless onlyonce is set and it has already run. Every allowed call marks it done.
     */
    public boolean canAct() {
        if (onlyonce && !(onlyonce && !beenDone)) {
            return false;
        }
        beenDone = true;
        return true;
    }

    /**
     * allowAct(true) re-arms a once-only action, and allowAct(false) marks it as done.
     */
    public void allowAct(boolean b) {
        beenDone = !b;
    }

    public boolean hasActed() {
        if (onlyonce && beenDone) {
            return true;
        }
        return false;
    }

    //Splits the dialogue text into lines of at most 100 characters, breaking at spaces
    private void createDS() {
        String s = args;
        int i = 100;
        stringlist = new ArrayList();
        // Loops while more than 101 chars remain. If char 100 is a space, the line is chars 0-99
        // and the rest begins with that space, which the next pass strips.
        while (s.length() > i + 1) {
            if (s.charAt(0) == ' ') {
                s = s.substring(1);
            }
            if (s.charAt(i) == ' ') {
                stringlist.add(s.substring(0, i));
                s = s.substring(i);
                continue;
            }
            int j = 0;
            // Steps back from char 100 to the nearest space. That space is dropped from both
            // lines.
            while (true) {
                if (s.charAt(i - j) == ' ') {
                    break;
                }
                j++;
            }
            stringlist.add(s.substring(0, i - j));
            s = s.substring(i - j + 1);
        }
        // The remainder, at most 101 chars, becomes the last line. A short text gives a single
        // line.
        stringlist.add(s);
    }

    public ArrayList getArrayListDialog() {
        return stringlist;
    }
}
