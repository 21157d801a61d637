import java.io.Serializable;

/**
 * Obj is a plain rectangle on a map tile that blocks the player. It is kept in
 * MapTile's object list and written into the .mpd files with it.
 */
class Obj implements Serializable {

    int X;                          //The X position on the map
    int Y;                          //The Y position on the map
    int width;                      //The object's width, height
    int height;                     //

    public Obj(int x, int y, int width, int height) {
        this.X = x;
        this.Y = y;
        this.width = width;
        this.height = height;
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
}
