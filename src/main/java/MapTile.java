/*
 * Holds one map screen: a background path, lists of plain and action objects, and a flag marking
 * it as a battle tile, which is false unless set through the four-argument constructor. The lists
 * passed in are stored by reference, so the getters and add methods share them with the caller.
 */
import java.io.Serializable;
import java.util.ArrayList;

public class MapTile implements Serializable{
	String background;
	ArrayList<Obj> objects;
	ArrayList<ActionObj> actionObjects;
	boolean battle;
	
	public MapTile(String background, ArrayList<Obj> objects, ArrayList<ActionObj> actionObjects){
		this.background = background;
		this.objects=objects;
		this.actionObjects = actionObjects;
		this.battle = false;
	}
	
	public MapTile(String background, ArrayList<Obj> objects){
		this.background = background;
		this.objects=objects;
		this.actionObjects = new ArrayList<ActionObj>();
		this.battle = false;
	}
	
	public MapTile(String background){
		this.background = background;
		this.objects= new ArrayList<Obj>();
		this.actionObjects = new ArrayList<ActionObj>();
		this.battle = false;
	}
	
	public MapTile(String background, ArrayList<Obj> objects, ArrayList<ActionObj> actionObjects, boolean battle){
		this.background = background;
		this.objects=objects;
		this.actionObjects = actionObjects;
		this.battle=battle;
	}

	/**
	 * Tests only for null, not emptiness; tiles from the one- or two-argument constructor always
	 * hold a list, so this returns true for them even when it is empty.
	 */
	public boolean hasActionObjects(){
		return actionObjects!=null;
	}
	
	public String getBackground(){
		return background;
	}
	
	public ArrayList<Obj> getObjects(){
		return objects;
	}
	
	public ArrayList<ActionObj> getActionObjects(){
		return actionObjects;
	}
	
	public void addObject(Obj obj){
		objects.add(obj);
	}
	
	public void addActionObject(ActionObj obj){
		actionObjects.add(obj);
	}
	
	public void removeActionObject(ActionObj obj){
	}
	
	public boolean battle(){
		return battle;
	}
}
