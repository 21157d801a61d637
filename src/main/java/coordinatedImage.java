import java.awt.Graphics2D;
import java.awt.Image;

/**
 * An image drawn at a map position over the background, such as the monster
 * that waits on the map for a fixed battle.
 */
class coordinatedImage {

    Image image;                    //The picture to draw
    int X;                          //The X position on the map
    int Y;                          //The Y position on the map

    public coordinatedImage(Image image, int x, int y) {
        this.image = image;
        this.X = x;
        this.Y = y;
    }

    public void drawMe(Graphics2D g) {
        g.drawImage(image, X, Y, null);
    }

    public int getY() {
        return Y;
    }
}
