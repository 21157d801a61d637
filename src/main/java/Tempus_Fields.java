import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class Tempus_Fields 
{
	public static void main(String[] args) 
	{
		ArrayList<ArrayList> layers = new ArrayList<ArrayList>();
		ArrayList<Monster> monsters = new ArrayList<Monster>();
		String music = "music/forest.mid";
		
		monsters.add(new Monster("Green Slime", "imgbat/monsters/SlimeGreen.png", 1, 2));
		monsters.add(new Monster("Red Slime", "imgbat/monsters/SlimeOrange.png", 2, 2));
		monsters.add(new Monster("Green Mushrooms", "imgbat/monsters/ShroomGreen.png", 1, 2));
		
		/*
		 * MapTile info:
		 * 		new MapTile(image file)
		 * Object info:
		 * 		new Obj((int)xcoord, (int)ycoord, (int)width, (int)height)
		 * ActionObject info:
		 * 		new ActionObj((int)xcoord, (int)ycoord, (int)xsize, (int)ysize, (int)action, (String)actiondetails, (optional)(boolean))
		 */
		layers.add(new ArrayList());
		layers.get(0).add(new MapTile("imgmap/Tempus Fields/tf.png"));
		
			((MapTile)layers.get(0).get(0)).addObject(new Obj(45, 32, 59, 74));
			((MapTile)layers.get(0).get(0)).addObject(new Obj(278, 179, 62, 73));
			((MapTile)layers.get(0).get(0)).addObject(new Obj(515, 38, 56, 75));
			((MapTile)layers.get(0).get(0)).addObject(new Obj(509, 357, 59, 73));
			((MapTile)layers.get(0).get(0)).addObject(new Obj(47, 361, 56, 77));
			
			((MapTile)layers.get(0).get(0)).addActionObject(new ActionObj(0, 470, 639, 10, 4, "Beech Hills,2,0,285,80"));
			((MapTile)layers.get(0).get(0)).addActionObject(new ActionObj(280, 30, 30, 40, 4, "Valen Castle,2,4,300,300"));
			
			saveArea("Tempus Fields", layers,monsters, music);
	}
	
	/**
	 * Writes the area to mapdata/<area>.mpd as three serialized objects. The area name here
	 * matches the first field of area-transition details such as "Tempus Fields,0,0,300,100".
	 */
	public static void saveArea(String area, ArrayList tiles, ArrayList<Monster> monsters, String music)
	{
		String file = "mapdata/" + area + ".mpd";
		try 
		{
			FileOutputStream fileout = new FileOutputStream(file);
			ObjectOutputStream out = new ObjectOutputStream(fileout);
			
			// Whatever reads the file back must read tiles, monsters and music in this same order.
			out.writeObject(tiles);
			out.writeObject(monsters);
			out.writeObject(music);
			out.close();
		} 
		catch (IOException e) 
		{
			// Failures, including a missing mapdata directory, are printed and end the generator
			// with status 1.
			System.out.println(e);
			System.exit(1);
		}
	}
}
