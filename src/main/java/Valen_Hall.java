/*
 * Builds the tile maps of one area in code and saves them as a serialized file. main fills a list
 * of layers, each a list of MapTile images carrying their Obj and ActionObj entries. It then
 * passes the layers, an empty monster list and a music path to saveArea. saveArea writes these
 * three objects one after another with Java serialization, so whatever loads the file must read
 * them back in that same order.
 */
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class Valen_Hall{
	static public void main(String args[]){
		// Layers are reached as maps.get(layer).get(tile), so a layer list must be added before
		// its tiles, and each tile before objects are attached to it by index.
		ArrayList maps = new ArrayList();
		ArrayList monsters = new ArrayList();
		String music = "music/castle.mid";
	
		// Layer 0 gets two tiles, A1 at index 0 and A2 at index 1; the get(1) calls below rely on
		// this add order.
		maps.add(new ArrayList());
		((ArrayList)maps.get(0)).add(new MapTile("imgmap/Valen Hall/A1.png"));
		((MapTile)((ArrayList)maps.get(0)).get(0)).addObject(new Obj(0,1,17,477));
		((MapTile)((ArrayList)maps.get(0)).get(0)).addObject(new Obj(15,414,266,64));
		((MapTile)((ArrayList)maps.get(0)).get(0)).addObject(new Obj(345,415,294,63));
		((MapTile)((ArrayList)maps.get(0)).get(0)).addObject(new Obj(623,272,16,154));
		((MapTile)((ArrayList)maps.get(0)).get(0)).addObject(new Obj(623,0,15,223));
		((MapTile)((ArrayList)maps.get(0)).get(0)).addObject(new Obj(10,0,617,63));
		((MapTile)((ArrayList)maps.get(0)).get(0)).addActionObject(new ActionObj(15,58,18,16,4,"Tempus Fields,0,0,300,40"));
		((ArrayList)maps.get(0)).add(new MapTile("imgmap/Valen Hall/A2.png"));
		((MapTile)((ArrayList)maps.get(0)).get(1)).addObject(new Obj(0,110,155,65));
		((MapTile)((ArrayList)maps.get(0)).get(1)).addObject(new Obj(138,176,17,208));
		((MapTile)((ArrayList)maps.get(0)).get(1)).addObject(new Obj(0,319,158,72));
		((MapTile)((ArrayList)maps.get(0)).get(1)).addObject(new Obj(0,173,17,50));
		((MapTile)((ArrayList)maps.get(0)).get(1)).addObject(new Obj(0,274,14,52));
		((MapTile)((ArrayList)maps.get(0)).get(1)).addActionObject(new ActionObj(57,222,25,47,1,"Oh thank goodness you guys came. I got swept up by the birdmen earlier when I was out walking. I didn't bring my staff, as I never thought anyone would want to attack me. I guess I was wrong... Anyway let's get out of here and back to town!"));
		
		maps.add(new ArrayList());
		((ArrayList)maps.get(1)).add(new MapTile("imgmap/Valen Hall/B1.png"));
		((MapTile)((ArrayList)maps.get(1)).get(0)).addObject(new Obj(237,0,13,206));
		((MapTile)((ArrayList)maps.get(1)).get(0)).addObject(new Obj(243,142,152,68));
		((MapTile)((ArrayList)maps.get(1)).get(0)).addObject(new Obj(375,0,29,163));
		((MapTile)((ArrayList)maps.get(1)).get(0)).addObject(new Obj(344,0,30,63));
		((MapTile)((ArrayList)maps.get(1)).get(0)).addObject(new Obj(247,1,34,63));
		((MapTile)((ArrayList)maps.get(1)).get(0)).addActionObject(new ActionObj(306,76,15,27,1,"If you wish to fight, I refuse. Devona is in the other room. Please leave my castle."));
		((ArrayList)maps.get(1)).add(new MapTile("mgmap/null"));
		// No monsters are added here, so the saved monster list is empty.
		saveArea("Valen Hall" ,maps, monsters, music);
	}
	
	public static void saveArea(String name, ArrayList mapLayers, ArrayList<Monster> monsters, String music){
		// The path is relative to the working directory and named after the area, e.g.
		// mapdata/Valen Hall.mpd.
		String path = "mapdata/"+name+".mpd";
		try {
			FileOutputStream fileOut = new FileOutputStream(path);
			ObjectOutputStream objOut = new ObjectOutputStream(fileOut);

			// The types and order written here are what a loader must match: an ArrayList of
			// layers, then an ArrayList of monsters, then the music String.
			objOut.writeObject(mapLayers);
			objOut.writeObject(monsters);
			objOut.writeObject(music);
			objOut.close();
		} catch(IOException e){
			// An I/O failure is printed and ends the generator with status 1, as the file was not
			// written whole.
			System.out.println(e);
			System.exit(1);
		}
	}
}
