/*
 * Turns AWT keyboard and mouse events on one component into calls on registered Commande objects.
 * Keys are looked up by key code: a press calls hit and a release calls release. Pointer motion is
 * turned into a distance since the last seen position, and the wheel into a rotation amount. Each
 * fires hit with that magnitude, followed at once by release, in a matching direction slot. The
 * instance registers itself as all four listener types in its constructor.
 */
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class InputControl implements KeyListener,MouseListener,MouseMotionListener,MouseWheelListener{
     
    /**
     * Indexed directly by KeyEvent key code. Codes of 480 or more have no slot and are ignored by
     * the key handlers.
     */
    Commande keyboardCommands[];
    Commande mouseCommands[];
    /**
     * Slot indexes into mouseCommands: 0–3 for pointer directions, 4–5 for the wheel, 6–8 for
     * buttons. The array length of 9 follows from BUTTON3 being 8.
     */
    public static final int MOUSE_LEFT=0;
    public static final int MOUSE_RIGHT=1;
    public static final int MOUSE_UP=2;
    public static final int MOUSE_DOWN=3;
    public static final int WHEEL_UP=4;
    public static final int WHEEL_DOWN=5;
    public static final int BUTTON1=6;
    public static final int BUTTON2=7;
    public static final int BUTTON3=8;
    /**
     * Last pointer position seen by mouseMoved. It starts at 0,0, so the first movement is
     * measured from the component's origin.
     */
    private int x;
    private int y;
    private Component comp;
     
    public InputControl(Component comp){
        this.comp=comp;
        x=y=0;
        keyboardCommands = new Commande[480];
        mouseCommands = new Commande[9];
        this.comp.addKeyListener(this);
        this.comp.addMouseListener(this);
        this.comp.addMouseMotionListener(this);
        this.comp.addMouseWheelListener(this);
    }//PD:  InputControl w/component parameter.
     
/**
 * Detaches this instance from its old component and returns a new one listening on the new
 * component. The new one shares the same command arrays, so later bindings made through either
 * object affect both. Its pointer position restarts at 0,0.
 */
public InputControl changeComp(Component comp){
	this.comp.removeKeyListener(this);
	this.comp.removeMouseListener(this);
	this.comp.removeMouseMotionListener(this);
	this.comp.removeMouseWheelListener(this);
	InputControl ic = new InputControl(comp);
	ic.keyboardCommands = keyboardCommands;
	ic.mouseCommands = mouseCommands;
	return ic;
}

    /**
     * No bounds check: a code below 0 or of 480 or more throws ArrayIndexOutOfBoundsException.
     */
    public void createKeyboardCommand(int keyEventShortcut,Commande command){
        keyboardCommands[keyEventShortcut]=command;
    }//PD: Puts a keycode onto a command.
     
    public void createMouseCommand(int mouseDirection,Commande command){
        mouseCommands[mouseDirection]=command;
    }//PD: Puts a mouse command and direction into the array.
     
    /**
     * Unbound or out-of-range codes are skipped, but the event is still marked consumed.
     */
    public void keyPressed(KeyEvent e){
        if(e.getKeyCode()<keyboardCommands.length){
            if(keyboardCommands[e.getKeyCode()]!=null)
                keyboardCommands[e.getKeyCode()].hit();
        }
        e.consume();
    }
     
    public void keyReleased(KeyEvent e){
        if(e.getKeyCode()<keyboardCommands.length){
            if(keyboardCommands[e.getKeyCode()]!=null)
                keyboardCommands[e.getKeyCode()].release();
        }
        e.consume();
    }
     
    public void keyTyped(KeyEvent e){
        e.consume();
    }
     
    public void mouseClicked(MouseEvent e){
         
    }
     
    public void mouseDragged(MouseEvent e){
        // Dragging is handled as movement, so direction commands keep firing while a button is
        // held.
        mouseMoved(e);
    }
     
    public void mouseEntered(MouseEvent e){
         
    }
     
    public void mouseExited(MouseEvent e){
         
    }
     
    /**
     * Example: from 100,50 a move to 90,58 gives xx=-10, firing MOUSE_LEFT with 10, and yy=8,
     * firing MOUSE_UP with 8. A zero delta on an axis fires nothing for that axis.
     */
    public void mouseMoved(MouseEvent e){
        int xx= e.getX()-x;
        int yy= e.getY()-y;
        if(xx<0 && mouseCommands[MOUSE_LEFT]!=null){
            mouseCommands[MOUSE_LEFT].hit(Math.abs(xx));
            mouseCommands[MOUSE_LEFT].release();
        }
        else if(xx>0 && mouseCommands[MOUSE_RIGHT]!=null){
            mouseCommands[MOUSE_RIGHT].hit(Math.abs(xx));
            mouseCommands[MOUSE_RIGHT].release();
        }
        // Y grows downward in AWT, so moving the pointer up the screen (yy<0) fires MOUSE_DOWN,
        // and moving it down fires MOUSE_UP.
        if(yy<0 && mouseCommands[MOUSE_DOWN]!=null){
            mouseCommands[MOUSE_DOWN].hit(Math.abs(yy));
            mouseCommands[MOUSE_DOWN].release();
        }
        else if(yy>0 && mouseCommands[MOUSE_UP]!=null){
            mouseCommands[MOUSE_UP].hit(Math.abs(yy));
            mouseCommands[MOUSE_UP].release();
        }
        // Stored after the comparisons, so the next event's delta is relative to this one.
        x=e.getX();
        y=e.getY();
    }
     
    public void mousePressed(MouseEvent e){
        int direction = 0;
        switch(e.getButton()){
            case MouseEvent.BUTTON1: direction=BUTTON1;break;
            case MouseEvent.BUTTON2: direction=BUTTON2;break;
            case MouseEvent.BUTTON3: direction=BUTTON3;break;
            //Out of range, so no command is triggered
            default: direction=BUTTON3+1;break;
        }
        // Rejects the out-of-range slot 9 chosen for buttons other than the three standard ones.
        if(direction<mouseCommands.length){
            if(mouseCommands[direction]!=null)
                mouseCommands[direction].hit();
        }
    }
     
    public void mouseReleased(MouseEvent e){
        int direction = 0;
        switch(e.getButton()){
            case MouseEvent.BUTTON1: direction=BUTTON1;break;
            case MouseEvent.BUTTON2: direction=BUTTON2;break;
            case MouseEvent.BUTTON3: direction=BUTTON3;break;
            //Out of range, so no command is triggered
            default: direction=BUTTON3+1;break;
        }
        // Mirrors mousePressed so each bound button gets release for its hit.
        if(direction<mouseCommands.length){
            if(mouseCommands[direction]!=null)
                mouseCommands[direction].release();
        }
    }
     
    public void mouseWheelMoved(MouseWheelEvent e){
        int wheelRotation= e.getWheelRotation();
        // A negative rotation (wheel moved away from the user) fires WHEEL_UP, a positive one
        // WHEEL_DOWN, and zero does nothing. The hit amount is the number of notches, for example
        // 3 for a rotation of -3.
        if(wheelRotation<0){
            if(mouseCommands[WHEEL_UP]!=null){
                mouseCommands[WHEEL_UP].hit(Math.abs(wheelRotation));
                mouseCommands[WHEEL_UP].release();
            }
        }
        else if(wheelRotation>0){
            if(mouseCommands[WHEEL_DOWN]!=null){
                mouseCommands[WHEEL_DOWN].hit(Math.abs(wheelRotation));
                mouseCommands[WHEEL_DOWN].release();
            }
        }
    }
     
    public int getX(){
        return x;
    }
     
    public int getY(){
        return y;
    }
     
}
