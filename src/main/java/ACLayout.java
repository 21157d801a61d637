/*
 * Builds the game's one frame and swaps it between two setups: a decorated 800x600 window, or an
 * undecorated full-screen frame with the display switched to 800x600, 16-bit, 75 Hz. Both setups
 * give the frame two buffers. The constructor takes the default screen device and opens the
 * windowed setup. Each frame, the render loop draws through getGraphics into the back buffer and
 * then calls renewScreen to show it. In full screen, wRatio and hRatio say how far to scale
 * 800x600 drawing to fit the physical screen. The mode field records the last setup built, and
 * createWindowedScreen reads it to leave full screen first.
 */
import java.awt.DisplayMode;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

/**
 *
 * Adventure Candle's Layout. An 800 x 600 version of the basic layout.
 */
public class ACLayout {

    public static final int WINDOWED_SCREEN = 1;
    public static final int FULL_SCREEN = 2;
    BufferStrategy toShow;
    /**
     * Width and height start as the physical screen size, read once when the object is made. Full
     * screen sizes the frame with them, and setLocation uses them as the bounds.
     */
    private int width = screenWidth();
    private int height = screenHeight();
    private float wRatio, hRatio;
    /**
     * Stays -1 until the constructor's first createWindowedScreen call, so that call skips leaving
     * full screen.
     */
    private int mode = -1;
    private String title = "";
    private GraphicsDevice tool;
    private JFrame theScreen;
    /**
     * The display mode is 800x600 pixels at 16 bits per pixel and a 75 Hz refresh.
     */
    private DisplayMode fullDisplay = new DisplayMode(800, 600, 16, 75);

    public ACLayout() {
        tool = GraphicsEnvironment.getLocalGraphicsEnvironment().
                getDefaultScreenDevice();
        wRatio = 1.0f;
        hRatio = 1.0f;
        createWindowedScreen();
    }

    public void createFullScreenWindow() {
        // The old frame is hidden and disposed before a new one replaces it, so the layout holds
        // one frame at a time.
        if (theScreen != null) {
            theScreen.setVisible(false);
            theScreen.dispose();
        }
        theScreen = new JFrame();
        theScreen.setTitle(title);
        theScreen.setIgnoreRepaint(true);
        theScreen.setResizable(false);
        theScreen.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        theScreen.setUndecorated(true);
        theScreen.setSize(width, height);
        theScreen.setVisible(true);
        // The buffer strategy is made after setVisible, because AWT needs the frame to be
        // displayable first.
        theScreen.createBufferStrategy(2);
        tool.setFullScreenWindow(theScreen);
        tool.setDisplayMode(fullDisplay);
        // Ratios use the screen size after the display mode changes, so 800x600 gives 1.0 and 1.0.
        wRatio = screenWidth() / 800f;
        hRatio = screenHeight() / 600f;
        mode = FULL_SCREEN;
    }

    public void createWindowedScreen() {
        // Leaves full-screen mode before the frame that held it is disposed.
        if (mode == FULL_SCREEN) {
            tool.setFullScreenWindow(null);
        }
        if (theScreen != null) {
            theScreen.setVisible(false);
            theScreen.dispose();
        }
        theScreen = new JFrame();
        theScreen.setTitle(title);
        theScreen.setIgnoreRepaint(true);
        theScreen.setResizable(false);
        theScreen.setUndecorated(false);
        theScreen.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The windowed frame is sized 800x600 here, whatever the width and height fields hold.
        theScreen.setSize(800, 600);
        wRatio = 1.0f;
        hRatio = 1.0f;
        theScreen.setVisible(true);
        theScreen.createBufferStrategy(2);
        mode = WINDOWED_SCREEN;
    }
    
    public void exit(){
        System.exit(0);
    }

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
        // Only windowed mode takes new dimensions; in full screen this call changes nothing.
        if (mode == WINDOWED_SCREEN) {
            this.width = width;
            wRatio = width / 800;
            hRatio = height / 600;
            this.height = height;
            createWindowedScreen();
        }
    }

    public void setLocation(int x, int y) {
        // Uses the stored width and height, not the frame's current size.
        theScreen.setBounds(x, y, width, height);
    }

    public float getWRatio() {
        return wRatio;
    }

    public float getHRatio() {
        return hRatio;
    }

    public void renewScreen() {
        // Shows the back buffer that was drawn through getGraphics.
        toShow = strategy();
        toShow.show();
    }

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
