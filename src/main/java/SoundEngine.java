import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;

//Plays the game's MIDI music, one song at a time
public class SoundEngine {
	
	Sequencer sequencer;
	
	//Reads a MIDI file; null when it cannot be read
	public Sequence getSequence(String file){
		try{
			return MidiSystem.getSequence(new File(file));
		}catch(InvalidMidiDataException i){
			System.out.println("Error in loading music: "+i);
		}catch(IOException i){
			System.out.println("Error in loading music: "+i);
		}
		return null;
	}
	
	//Plays the sequence in place of whatever played before
	public void playMidi(Sequence seq){
		try{
			if(sequencer == null){
				sequencer = MidiSystem.getSequencer();
				sequencer.open();
			}
			sequencer.stop();
			if(seq != null){
				sequencer.setSequence(seq);
				sequencer.start();
			}
		}catch(MidiUnavailableException m){
			System.out.println("Error in playing music: "+m);
			sequencer = null;
		}catch(InvalidMidiDataException i){
			System.out.println("Error in playing music: "+i);
		}
	}
}
