import java.awt.DisplayMode;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

/**
 *
 * BasicLayout Basic layout sets up a 640 x 480 screen if windowed, or
 * 640 x 480 x 16-bit color if full screen. Sets up a JFrame to represent the
 * screen, with no decorations (no title-bar) in full screen.
 */
public class BasicLayout {

    //Integer constants representing windowed and full screen mode.
    public static final int WINDOWED_SCREEN = 1;
    public static final int FULL_SCREEN = 2;
    //Where all the images get dumped
    BufferStrategy toShow;
    //Variables
    private int width = screenWidth();
    /**
     * Starts at the physical desktop size. Only full-screen mode and setLocation use these; the
     * windowed frame is always 640x480.
     */
    private int height = screenHeight();
    private float wRatio, hRatio;
    /**
     * Stays -1 only until the constructor builds the first window.
     */
    private int mode = -1;
    private String title = "";
    private GraphicsDevice tool;
    private JFrame theScreen;
    /**
     * The refresh rate asked for in full screen is 75 Hz.
     */
    private DisplayMode fullDisplay = new DisplayMode(640, 480, 16, 75);

    //Constructor
    public BasicLayout() {
        tool = GraphicsEnvironment.getLocalGraphicsEnvironment().
                getDefaultScreenDevice();
        wRatio = 1.0f;
        hRatio = 1.0f;
        createWindowedScreen();
    }

    //Create a full screen that is set to 640x480
    public void createFullScreenWindow() {
        //Hide any screen that already exists
        if (theScreen != null) {
            theScreen.setVisible(false);
            theScreen.dispose();
        }
        //Create a JFrame for use
        theScreen = new JFrame();
        //Setting all the properties
        theScreen.setTitle(title);
        theScreen.setIgnoreRepaint(true);
        theScreen.setResizable(false);
        theScreen.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Decoration can only change while the frame isn't displayable, so every mode switch
        // builds a fresh JFrame.
        theScreen.setUndecorated(true);
        theScreen.setSize(width, height);

        //Make sure it is visible when it is supposed to...
        theScreen.setVisible(true);
        // Needs a displayable frame, so it must follow setVisible. Two buffers allow page
        // flipping.
        theScreen.createBufferStrategy(2);
        tool.setFullScreenWindow(theScreen);
        // The display mode can only change after the device holds the full-screen window.
        // A display that refuses the mode keeps its own, and the frame stays full screen.
        try {
            tool.setDisplayMode(fullDisplay);
        } catch (IllegalArgumentException e) {
            System.out.println("Display mode refused: " + e);
        }
        //Ratio of the physical to the virtual screen, read once the display mode has changed. Used
        //for scaling up under full screen modes, 0 purpose under windowed mode
        wRatio = screenWidth() / 640f;
        hRatio = screenHeight() / 480f;
        mode = FULL_SCREEN;
    }

    //Create a windowed layout
    public void createWindowedScreen() {
        //If it set up that it is a full screen, have it go to a windowed screen
        if (mode == FULL_SCREEN) {
            // Leaving full-screen mode also restores the device's original display mode.
            tool.setFullScreenWindow(null);
        }
        //If it is visible, make it invisible
        if (theScreen != null) {
            theScreen.setVisible(false);
            theScreen.dispose();
        }
        
        //Create a JFrame
        theScreen = new JFrame();
        //Make sure to set all the properties
        theScreen.setTitle(title);
        theScreen.setIgnoreRepaint(true);
        theScreen.setResizable(false);
        theScreen.setUndecorated(false);
        theScreen.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        theScreen.setSize(640, 480);
        //Ratios are always 1 in windowed mode
        wRatio = 1.0f;
        hRatio = 1.0f;
        theScreen.setVisible(true);
        theScreen.createBufferStrategy(2);
        mode = WINDOWED_SCREEN;
    }
    
    //Exit the system completely and unconditionally
    public void exit(){
        // EXIT_ON_CLOSE on the frames ends the program the same way when the window is closed.
        System.exit(0);
    }
    
    //Getters
    public int getMode() {
        return mode;
    }

    public static int screenWidth() {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds().width;
    }

    public static int screenHeight() {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds().height;
    }

    public BufferedImage CompatibleImage(int width, int height, int transparency) {
        // Images matching the device's configuration can be drawn without a format conversion.
        return tool.getDefaultConfiguration().createCompatibleImage(width, height, transparency);
    }

    public JFrame getScreen() {
        return theScreen;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setDimensions(int width, int height) {
        //If it is full screen, we don't want to change a default width-height (640x480, 800x600,etc)
        if (mode == WINDOWED_SCREEN) {
            this.width = width;
            wRatio = width / 640;
            hRatio = height / 480;
            this.height = height;
            createWindowedScreen();
        }
    }

    public void setLocation(int x, int y) {
        theScreen.setBounds(x, y, width, height);
    }

    public float getWRatio() {
        return wRatio;
    }

    public float getHRatio() {
        return hRatio;
    }

    public void renewScreen() {
        toShow = strategy();
        toShow.show();
    }

    /**
     * Each call returns a Graphics for the current back buffer. Draw, then call renewScreen to
     * flip it.
     */
    public Graphics2D getGraphics() {
        toShow = strategy();
        return (Graphics2D) toShow.getDrawGraphics();
    }

    /**
     * Swing puts a strategy of its own on the frame when it paints it, and the frame has none in
     * between; one is made again then.
     */
    private BufferStrategy strategy() {
        BufferStrategy s;
        while ((s = theScreen.getBufferStrategy()) == null) {
            theScreen.createBufferStrategy(2);
        }
        return s;
    }
}
